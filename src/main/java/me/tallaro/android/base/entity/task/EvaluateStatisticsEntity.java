/*
 * Holds evaluation statistics for one department or person: an id, a name, a degree string, a
 * float average, a total count and the individual evaluations. The fields are assigned only by
 * reflection.
 */
package me.tallaro.android.base.entity.task;

import me.tallaro.android.base.entity.enterprise.FlowPersonEvaluateEntity;

import java.util.List;

/**
 * Evaluation statistics of a department or person (degree "EMP" for a person).
 */
public class EvaluateStatisticsEntity {

    private long depId;
    private String depName;
    private String degree;
    /**
     * avgStart is kept as delivered; nothing here recomputes it from evaluates or totalNum, so it
     * can disagree with the list.
     */
    private float avgStart;
    private int totalNum;
    private List<FlowPersonEvaluateEntity> evaluates;

    public long getDepId() {
        return depId;
    }

    public String getDepName() {
        return depName;
    }

    public String getDegree() {
        return degree;
    }

    public float getAvgStart() {
        return avgStart;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public List<FlowPersonEvaluateEntity> getEvaluates() {
        return evaluates;
    }
}
