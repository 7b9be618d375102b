/*
 * Holds one executor's evaluation as four fields: user id, name, eval text and content. It has
 * setters but no getters, so the shown code never reads these values back.
 */
package me.tallaro.android.base.entity.enterprise;

/**
 * One executor's evaluation as sent to the server.
 */
public class FlowEvaluatePostEntity {

    private long userId;
    private String name;
    /**
     * eval and content are separate text fields; no setter checks or links them.
     */
    private String eval;
    private String content;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEval(String eval) {
        this.eval = eval;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
