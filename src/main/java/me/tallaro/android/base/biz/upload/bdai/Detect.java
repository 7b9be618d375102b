/*
 * Plain stand-in for the app's client of Baidu's picture check (the detection half), which the checkout
 * lacks. No Baidu service is reached here, so there is no verdict: detact returns null, which the uploaders
 * treat as a picture that passes. Every picture is accepted.
 */
package me.tallaro.android.base.biz.upload.bdai;

import me.tallaro.android.base.entity.DetachEntity;

public class Detect {

    public static DetachEntity detact(String path, String accessToken) {
        return null;
    }
}
