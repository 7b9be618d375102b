/*
 * Opens the SMS composer through an ACTION_VIEW "smsto:" intent with the body in "sms_body".
 * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start it. The multi-recipient form
 * joins numbers with a separator chosen by device manufacturer and also passes the raw list as the
 * "address" extra.
 */
package me.tallaro.android.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;

import framework.utils.CollectionUtil;

public class SmsUtils {

    public static void sendSmsToMany(Context context, ArrayList<String> phoneNumbers, String content) {
        // An empty list or empty content sends nothing, whereas sendSms accepts empty content.
        if(CollectionUtil.isEmpty(phoneNumbers) || TextUtils.isEmpty(content)) {
            return;
        }

        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
        StringBuilder data = new StringBuilder();
        String smsSeparator = getSmsSeparator();
        for (int i = 0; i < phoneNumbers.size(); i++) {
            data.append(phoneNumbers.get(i));
            data.append(smsSeparator);
        }

        // Drops the trailing one-character separator: ["111", "222"] gives "111;222".
        data.deleteCharAt(data.length() - 1);
        intent.setData(Uri.parse("smsto:" + data.toString()));
        intent.putExtra("address", phoneNumbers);
        intent.putExtra("sms_body", content);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void sendSms(Context context, String phoneNumber, String content) {
        // Only the number is checked; the content may be empty or null.
        if(TextUtils.isEmpty(phoneNumber)) {
            return;
        }

        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
        intent.setData(Uri.parse("smsto:" + phoneNumber));
        intent.putExtra("sms_body", content);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * samsung 使用的分割符号是 ,
     */
    private static String getSmsSeparator() {
        // The manufacturer matched here, compared ignoring case, gets a comma; every other device
        // gets a semicolon.
        if(Build.MANUFACTURER.equalsIgnoreCase("Samsung")) {
            return ",";
        }

        return ";";
    }
}
