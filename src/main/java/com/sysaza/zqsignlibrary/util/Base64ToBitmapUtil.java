/*
 * Turns Base64 image strings, optionally prefixed by a header that ends in a comma, into Bitmaps
 * or raw bytes. Each method drops everything up to the first comma, decodes the rest with
 * Base64Utils and hands the bytes to BitmapFactory. The variants differ in their fallback image
 * and how much they downsample. The reqWidth/reqHeight overload first reads only the image bounds,
 * then uses calculateInSampleSize to choose a subsampling factor before the real decode.
 */
package com.sysaza.zqsignlibrary.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Base64ToBitmapUtil {

    /**
     * The default resource is decoded first and is returned for null or empty input. Otherwise it
     * is replaced by the decoded image, which is subsampled by a fixed factor of 5 per side to
     * save memory.
     */
    public static Bitmap getBitmapByBase64(String imageStr, int defaultImage, Context context) {
        Bitmap mbitmap = BitmapFactory.decodeResource(context.getResources(), defaultImage);
        if (imageStr == null || imageStr.length() == 0) {
            return mbitmap;
        }
        // With no comma, indexOf gives -1, so substring(0) keeps the whole string; for
        // "header,payload" only "payload" is decoded.
        int index = imageStr.indexOf(",");
        String image = imageStr.substring(index + 1);
        byte[] data = Base64Utils.decode(image);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 5;
        mbitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        return mbitmap;
    }


    /**
     * Same steps as getBitmapByBase64, but decodes at full resolution.
     */
    public static Bitmap getBitmapByBase64Original(String imageStr, int defaultImage, Context context) {
        Bitmap mbitmap = BitmapFactory.decodeResource(context.getResources(), defaultImage);
        if (imageStr == null || imageStr.length() == 0) {
            return mbitmap;
        }
        int index = imageStr.indexOf(",");
        String image = imageStr.substring(index + 1);
        byte[] data = Base64Utils.decode(image);
        mbitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        return mbitmap;
    }

    /**
     * 防止oom图片压缩
     */
    public static Bitmap getBitmapByBase64Original(String imageStr,
                                                   int reqWidth,
                                                   int reqHeight) {
        // imageStr must be non-null, since this overload has no empty check or fallback image.
        int index = imageStr.indexOf(",");
        String image = imageStr.substring(index + 1);
        byte[] data = Base64Utils.decode(image);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels. It must be
        // switched off again before the second decode, or that decode returns no Bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inDither = false;
        options.inPreferredConfig = null;
        options.inPurgeable = true;
        options.inInputShareable = true;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * 防止oom图片压缩
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth,
                                            int reqHeight) {
        // Scales by the ratio on the shorter side: a 4000x3000 image with an 800x600 request gives
        // round(3000/600) = 5. If both sides already fit, the result stays 1.
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if ((height > reqHeight) || (width > reqWidth)) {
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }
        return inSampleSize;
    }

    public static byte[] getBytesByBase64(String signImgStr) {
        // Returns null when ValidateUtil.isEmpty reports the string empty; otherwise returns the
        // bytes decoded from the text after the first comma.
        byte[] imgDatas = null;
        if (!ValidateUtil.isEmpty(signImgStr)) {
            int index = signImgStr.indexOf(",");
            String image = signImgStr.substring(index + 1);
            imgDatas = Base64Utils.decode(image);
        }
        return imgDatas;
    }
}
