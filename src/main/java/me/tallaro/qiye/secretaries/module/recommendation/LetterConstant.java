/*
 * Holds the string keys for the recommendation-letter types and the Intent extra names used to
 * pass a letter type and a demand id.
 */
package me.tallaro.qiye.secretaries.module.recommendation;

/**
 * 推荐信常量
 */

public class LetterConstant {

    public static interface LetterType{
        String ALL = "ALL";
        String ALLSORT = "ALLSORT";
        String PERSON = "PERSON";
        String COMPANY = "COMPANY";
    }

    public static interface Extra {
        String LETTER_TYPE = "letter_type";
        String DEMAND_ID = "demand_id";
    }
}
