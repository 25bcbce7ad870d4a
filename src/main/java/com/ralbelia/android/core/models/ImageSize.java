/*
 * Reads an image file's width and height as strings without decoding its pixels, since
 * inJustDecodeBounds fills only outWidth and outHeight.
 */
package com.ralbelia.android.core.models;

import android.graphics.BitmapFactory;

import java.io.File;

public class ImageSize {

    public String width;
    public String height;

    public ImageSize(String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(new File(path).getAbsolutePath(), options);
            width = String.valueOf(options.outWidth);
            height = String.valueOf(options.outHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
