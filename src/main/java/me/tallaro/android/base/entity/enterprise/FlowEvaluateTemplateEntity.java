/*
 * Holds the state of one evaluation being written: the person's id and name, the template title
 * and placeholder, the rating items, the templates, the free text and the eval text. It reuses
 * FlowEvaluateEntity's TempBean and ItemsBean types, so edits made through their setters show up
 * in both classes. items and temps are separate lists, and nothing here derives one from the other
 * or keeps them in step.
 */
package me.tallaro.android.base.entity.enterprise;

import java.util.List;

/**
 * One evaluation being written: whom it is for, its rating items and its text. eval is the JSON of
 * the templates (temps) with their stars.
 */
public class FlowEvaluateTemplateEntity {

    private long userId;
    private String name;
    private String tempTitle;
    /**
     * Has a setter but no getter, so nothing in the shown code reads it back.
     */
    private boolean visibleTempTitle;
    private String evaluatePlaceholder;
    /**
     * A flat list of rating items, apart from the items that sit inside each TempBean of temps.
     */
    private List<FlowEvaluateEntity.TempBean.ItemsBean> items;
    private List<FlowEvaluateEntity.TempBean> temps;
    private String content;
    /**
     * Like visibleTempTitle, this field is set but never read by any method here. It has no link
     * to temps or items in this code, so it has to be built and set apart from them.
     */
    private String eval;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTempTitle() {
        return tempTitle;
    }

    public void setTempTitle(String tempTitle) {
        this.tempTitle = tempTitle;
    }

    public void setVisibleTempTitle(boolean visibleTempTitle) {
        this.visibleTempTitle = visibleTempTitle;
    }

    public String getEvaluatePlaceholder() {
        return evaluatePlaceholder;
    }

    public void setEvaluatePlaceholder(String evaluatePlaceholder) {
        this.evaluatePlaceholder = evaluatePlaceholder;
    }

    public List<FlowEvaluateEntity.TempBean.ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<FlowEvaluateEntity.TempBean.ItemsBean> items) {
        this.items = items;
    }

    public List<FlowEvaluateEntity.TempBean> getTemps() {
        return temps;
    }

    public void setTemps(List<FlowEvaluateEntity.TempBean> temps) {
        this.temps = temps;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEval(String eval) {
        this.eval = eval;
    }
}
