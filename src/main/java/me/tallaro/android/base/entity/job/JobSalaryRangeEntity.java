package me.tallaro.android.base.entity.job;

/**
 * A salary range to choose from.
 */
public class JobSalaryRangeEntity {

    private String range;
    private boolean select;

    public String getRange() {
        return range;
    }

    public boolean isSelect() {
        return select;
    }
}
