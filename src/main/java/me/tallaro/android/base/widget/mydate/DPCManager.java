/*
 * Holds a process-wide set of day strings to decorate, reached through a lazily created singleton.
 * setDecorBG adds to the set, clearnDATE_CACHE empties it, and isDecorBG tests exact string
 * membership.
 */
package me.tallaro.android.base.widget.mydate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 日历数据：需要装饰（如有任务的日子）的日期，格式 “yyyy-M-d”。
 */
public class DPCManager {

    private static DPCManager sManager;
    private final Set<String> decorBG = new HashSet<>();

    private DPCManager() {
    }

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized DPCManager getInstance() {
        if (sManager == null) {
            sManager = new DPCManager();
        }
        return sManager;
    }

    /**
     * 清除已设置的装饰日期。
     */
    public void clearnDATE_CACHE() {
        decorBG.clear();
    }

    /**
     * 追加需要装饰的日期。
     */
    public void setDecorBG(List<String> days) {
        if (days != null) {
            // Adds to the existing days; duplicates collapse in the set, and a null list changes
            // nothing.
            decorBG.addAll(days);
        }
    }

    public boolean isDecorBG(String day) {
        // Matching is exact, so zero-padded months or days do not match the "yyyy-M-d" form.
        return decorBG.contains(day);
    }
}
