// Stand-in for CoCo (com.qw.photo): result of a pick request, the image file and its compressed bitmap.
package com.qw.photo.pojo;

import android.graphics.Bitmap;

import java.io.File;

public class PickResult {
    private final Bitmap compressBitmap;
    private final File targetFile;

    public PickResult(Bitmap compressBitmap, File targetFile) {
        this.compressBitmap = compressBitmap;
        this.targetFile = targetFile;
    }

    public Bitmap getCompressBitmap() {
        return compressBitmap;
    }

    public File getTargetFile() {
        return targetFile;
    }
}
