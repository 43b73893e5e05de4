package com.oblarel.pregnancyfree.Crop;

import android.net.Uri;

import java.io.File;

public class Utils {

    /**
     * The file Uri of the picture at path.
     */
    public static Uri getImageUri(String path) {
        return Uri.fromFile(new File(path));
    }
}
