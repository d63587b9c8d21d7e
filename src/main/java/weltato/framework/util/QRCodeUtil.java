/*
 * Turns text into a QR code picture file. createQRImage encodes the text with ZXing into a bit
 * matrix, copies it into an ARGB bitmap, optionally draws a logo in the centre through addLogo,
 * and saves the result as a JPEG. Every failure inside is caught and reported as false.
 */
package weltato.framework.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Draws QR codes.
 */
public class QRCodeUtil {

    /**
     * Encodes the content as a black on white QR code of the given size, puts the logo (if any)
     * in the middle at a fifth of the width, and writes it as a JPEG to filePath.
     *
     * @return whether the file was written
     */
    public static boolean createQRImage(String content, int widthPix, int heightPix, Bitmap logoBm, String filePath) {
        // Null or empty content returns false before anything is encoded or written.
        if (content == null || content.length() == 0) {
            return false;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // High correction keeps the code readable under the logo.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // A margin of 1 keeps a thin quiet border around the code.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            // Row-major pixel buffer: with a width of 200, the module at x=3, y=2 lands at index
            // 2*200+3 = 403.
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    // Fully opaque black for set modules and opaque white for the rest.
                    pixels[y * widthPix + x] = bitMatrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            if (logoBm != null) {
                bitmap = addLogo(bitmap, logoBm);
            }
            // The stream is closed in the finally block even when compress fails or throws; an
            // error from opening or closing is caught below and becomes false.
            FileOutputStream out = new FileOutputStream(filePath);
            try {
                // JPEG at quality 100; compress returns false if the bitmap could not be written.
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static Bitmap addLogo(Bitmap src, Bitmap logo) {
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        // A zero-sized logo is skipped, which also avoids dividing by zero in the scale below.
        if (logoWidth == 0 || logoHeight == 0) {
            return src;
        }
        // The logo is sized to a fifth of the code's width: for a 500 px code and a 250 px logo
        // the scale is 500/5/250 = 0.4, so the logo is drawn 100 px wide. Height uses the same
        // factor, so the logo keeps its aspect ratio.
        float scale = srcWidth / 5f / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(src, 0, 0, null);
        // Scaling around the centre keeps a centred drawing centred: the logo drawn at 125 within
        // a 500 px code ends up at 250 + (125 - 250) * 0.4 = 200, spanning 200 to 300.
        canvas.scale(scale, scale, srcWidth / 2f, srcHeight / 2f);
        canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2f, (srcHeight - logoHeight) / 2f, null);
        return bitmap;
    }
}
