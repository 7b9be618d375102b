/*
 * Encodes value as a QR code bitmap sized by realSize, using the library's synchronous encoder.
 */
package me.tallaro.android.base.utils;

import android.graphics.Bitmap;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

public class QrCodeUtils {
    public static Bitmap createQrCode(String value, int realSize) {
        return QRCodeEncoder.syncEncodeQRCode(value, realSize);
    }
}
