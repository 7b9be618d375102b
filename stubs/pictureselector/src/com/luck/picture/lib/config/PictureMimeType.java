/*
 * Stand-in for PictureSelector 2.0.x (com.luck.picture.lib), which no registry serves:
 * the media types a request can ask for. b() is the image type (ofImage), under the name the app calls.
 */
package com.luck.picture.lib.config;

public class PictureMimeType {

    public static int b() {
        return 1;
    }

    public static int ofAudio() {
        return 3;
    }
}
