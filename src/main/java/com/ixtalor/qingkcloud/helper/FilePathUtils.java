/*
 * Shrinks bitmaps for sharing in two independent ways. comp lowers the pixel size by subsampling a
 * JPEG copy. compressImage lowers JPEG quality until the encoded size fits and then decodes the
 * result back. Each returns the input bitmap if decoding fails.
 */
package com.ixtalor.qingkcloud.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * 图片压缩工具类（分享时压缩缩略图）
 */
public class FilePathUtils {

    /** 按比例压缩后的最大宽高 */
    private static final float MAX_WIDTH = 480f;
    private static final float MAX_HEIGHT = 800f;
    /** 质量压缩的目标大小（KB） */
    private static final int MAX_KB = 100;

    /**
     * 按尺寸压缩：宽高超过 480x800 时按整数倍缩小采样
     */
    public static Bitmap comp(Bitmap image) {
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] data = baos.toByteArray();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Decodes bounds only, so width and height are read without allocating pixels.
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int w = options.outWidth > 0 ? options.outWidth : image.getWidth();
        int h = options.outHeight > 0 ? options.outHeight : image.getHeight();
        int be = 1;
        // The longer side sets the factor, e.g. 1920x1080 gives 1920 / 480 = 4, while 700x1000
        // gives 1000 / 800 = 1.25, cut to 1; the Android decoder may round the sample size down to
        // a power of two.
        if (w > h && w > MAX_WIDTH) {
            be = (int) (w / MAX_WIDTH);
        } else if (w <= h && h > MAX_HEIGHT) {
            be = (int) (h / MAX_HEIGHT);
        }
        if (be <= 0) {
            be = 1;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = be;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        return bitmap != null ? bitmap : image;
    }

    /**
     * 质量压缩：逐步降低 JPEG 质量，直到不超过 100KB（最低质量 10）
     */
    public static Bitmap compressImage(Bitmap image) {
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Integer division in KB lets up to 102,399 bytes count as 100 and end the loop; at
        // quality 10 it ends even if the data is still larger.
        while (baos.size() / 1024 > MAX_KB && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // The decoded bitmap keeps the original width and height; only the JPEG detail is reduced.
        Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
        return bitmap != null ? bitmap : image;
    }
}
