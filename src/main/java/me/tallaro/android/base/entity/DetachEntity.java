package me.tallaro.android.base.entity;

/**
 * Result of the picture check: illegal when the picture must not be uploaded.
 */
public class DetachEntity {

    private int error_code;
    private String error_msg;
    private boolean illegal;

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isIllegal() {
        return illegal;
    }
}
