/*
 * Stand-in for PictureSelector 2.0.x (com.luck.picture.lib), which no registry serves:
 * its screen helper (ScreenUtils); b(Context) is the screen height in pixels, under the name the app calls.
 */
package com.luck.picture.lib.b;

import android.content.Context;

public class h {

    public static int b(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
