// Stand-in for CoCo (com.qw.photo): decodes the image file into a smaller bitmap
// (CompressStrategy.MATRIX: sampled down to at most MAX_SIDE px, then scaled down by degree() percent
// with a Matrix).
package com.qw.photo.dispose;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.qw.photo.constant.CompressStrategy;

import java.io.File;

public class ImageDisposer {
    private static final int MAX_SIDE = 1080;
    private int degree;
    private CompressStrategy strategy = CompressStrategy.MATRIX;

    public ImageDisposer degree(int degree) {
        this.degree = degree;
        return this;
    }

    public ImageDisposer strategy(CompressStrategy strategy) {
        this.strategy = strategy;
        return this;
    }

    public Bitmap dispose(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        if (strategy == CompressStrategy.MATRIX) {
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null || strategy != CompressStrategy.MATRIX || degree <= 0 || degree >= 100) {
            return bitmap;
        }
        float scale = (100 - degree) / 100f;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
