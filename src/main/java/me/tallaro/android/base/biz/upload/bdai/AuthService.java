/*
 * Plain stand-in for the app's client of Baidu's picture check (the access-token half), which the checkout
 * lacks. No Baidu service is reached here, so there is never a token: getAuth returns "", and the uploaders
 * then skip the check (FileUploadConnection) or get no verdict from Detect (UploadTask). Every picture is
 * accepted.
 */
package me.tallaro.android.base.biz.upload.bdai;

import android.content.Context;

public class AuthService {

    public static String getAuth(Context context) {
        return "";
    }
}
