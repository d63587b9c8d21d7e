package com.weltato.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files for camera pictures and compressed uploads.
 */
public class FileUtils {

    /**
     * The one file that the camera writes to and the recognition reads from.
     */
    public static File getSaveFile(Context context) {
        // A fixed name, so each picture overwrites the last.
        return new File(context.getFilesDir(), "pic.jpg");
    }

    /**
     * Scales the picture down by powers of two until it fits maxWidth x maxHeight, then lowers
     * the JPEG quality until it is at most maxSizeKb, and writes it to a new file in the cache
     * folder.
     *
     * @return the path of the compressed file
     */
    public static String compressImage(Context context, String filePath, int maxWidth, int maxHeight, int maxSizeKb)
            throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sampleSize = 1;
        // E.g. 4000x3000 into 1280x1280: sample 4 gives 1000x750. An unreadable file leaves
        // outWidth at -1, so the loop stops at 1.
        while (options.outWidth / sampleSize > maxWidth || options.outHeight / sampleSize > maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + filePath);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality stops at 10, so the result may stay above maxSizeKb. Integer division lets up to
        // 1023 extra bytes pass, e.g. 103423 bytes for 100.
        while (out.size() / 1024 > maxSizeKb && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        // Each call makes a new file, and nothing here removes old ones.
        File file = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = new FileOutputStream(file);
        try {
            out.writeTo(fos);
        } finally {
            fos.close();
        }
        return file.getAbsolutePath();
    }
}
