/*
 * Stand-in for PictureSelector 2.0.x (com.luck.picture.lib), which no registry serves:
 * the media types a request can ask for. ofImage() is the image type.
 */
package com.luck.picture.lib.config;

public class PictureMimeType {

    public static int ofImage() {
        return 1;
    }

    public static int ofAudio() {
        return 3;
    }
}
