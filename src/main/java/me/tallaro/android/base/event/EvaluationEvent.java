/*
 * Immutable holder that pairs an evaluation id with a text value; both are set once in the
 * constructor and only read afterwards.
 */
package me.tallaro.android.base.event;

/**
 * 插入评价
 */

public class EvaluationEvent {

    private final long   evaluationId;
    private final String evaluationValue;

    public EvaluationEvent(long evaluationId, String value) {
        this.evaluationId = evaluationId;
        this.evaluationValue = value;
    }

    public long getEvaluationId() {
        return evaluationId;
    }

    public String getEvaluationValue() {
        return evaluationValue;
    }
}
