/*
 * Stand-in for PictureSelector 2.0.x (com.luck.picture.lib), which no registry serves:
 * the limits of the picture compressor: the longest side in pixels and the JPEG quality.
 */
package com.luck.picture.lib.compress;

public class CompressConfig {

    private int maxPixel = 1280;
    private int quality = 80;

    public static CompressConfig ofDefaultConfig() {
        return new CompressConfig();
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public int getQuality() {
        return quality;
    }
}
