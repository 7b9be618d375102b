/*
 * Maps an evaluation level from 1 to 5 to one of five fixed labels; any other value, including 0,
 * negatives and values above 5, gets an empty label.
 */
package me.tallaro.qiye.secretaries.module.flows.evaluate.level;

public class EvaluateLevel {

    public static String levelName(int level) {
        return (
                level == 1 ? "糟糕" :
                        level == 2 ? "及格" :
                                level == 3 ? "一般" :
                                        level == 4 ? "良好" :
                                                level == 5 ? "优秀" : "");
    }
}
