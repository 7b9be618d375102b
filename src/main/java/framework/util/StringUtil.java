package framework.util;

public class StringUtil {

    /**
     * True for null or for a string of length 0.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
