/*
 * Wraps a list of report results with a separate total count. totalItems is stored independently,
 * so it need not equal the list's size, and result stays null until set.
 */
package me.tallaro.android.base.entity.task;

import java.util.List;

public class TaskReportListEntity {

    private int totalItems;
    private List<TaskReportEntity> result;

    public int getTotalItems() {
        return totalItems;
    }

    public TaskReportListEntity setTotalItems(int totalItems) {
        this.totalItems = totalItems;
        return this;
    }

    public List<TaskReportEntity> getResult() {
        return result;
    }

    public TaskReportListEntity setResult(List<TaskReportEntity> result) {
        this.result = result;
        return this;
    }
}
