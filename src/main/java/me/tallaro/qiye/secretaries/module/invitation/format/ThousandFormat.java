/*
 * Rounds a count to the nearest thousand and appends "k": 1500 gives "2k", 1499 gives "1k", 400
 * gives "0k".
 */
package me.tallaro.qiye.secretaries.module.invitation.format;

public class ThousandFormat {

    public static String formatThousands(float count) {
        String result = "0k";

        try {
            result = Math.round(count / 1000) + "k";
        } catch (Exception e) {
        }
        return result;
    }


}
