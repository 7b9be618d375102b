/*
 * Describes the evaluation page of a task in three levels: the executors to rate, a list of
 * TempBean templates, and inside each template a list of ItemsBean rating items. The top level and
 * ExecutorsBean have getters only. TempBean and ItemsBean have setters as well, so their titles,
 * stars, scores and texts can be changed in place. FlowEvaluateTemplateEntity reuses TempBean and
 * ItemsBean, so a change to these nested types affects both classes.
 */
package me.tallaro.android.base.entity.enterprise;

import java.util.List;

/**
 * The evaluation page of a task: the executors to evaluate and the templates (temp) to use.
 */
public class FlowEvaluateEntity {

    /**
     * One entry per person to be rated, each holding only a user id and a name.
     */
    private List<ExecutorsBean> executors;
    private List<TempBean> temp;

    public List<ExecutorsBean> getExecutors() {
        return executors;
    }

    public List<TempBean> getTemp() {
        return temp;
    }

    /**
     * Read-only. The userId is a primitive long, so a missing id reads as 0.
     */
    public static class ExecutorsBean {

        private long userId;
        private String name;

        public long getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * A template: a title, a flag that says whether that title is shown, and the rating items
     * under it.
     */
    public static class TempBean {

        private String tempTitle;
        private boolean visibleTempTitle;
        /**
         * Its element type is ItemsBean, unlike ItemsBean's own items field, which holds plain
         * strings.
         */
        private List<ItemsBean> items;

        public String getTempTitle() {
            return tempTitle;
        }

        public void setTempTitle(String tempTitle) {
            this.tempTitle = tempTitle;
        }

        public boolean isVisibleTempTitle() {
            return visibleTempTitle;
        }

        public void setVisibleTempTitle(boolean visibleTempTitle) {
            this.visibleTempTitle = visibleTempTitle;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * A single rating item. It repeats tempTitle and visibleTempTitle at item level, and
         * nothing in this code keeps them in step with the enclosing TempBean's values.
         */
        public static class ItemsBean {

            private String name;
            /**
             * starNum and score are separate ints; nothing here derives one from the other, so
             * each must be set on its own.
             */
            private int starNum;
            private int score;
            private String code;
            private String tempTitle;
            private boolean visibleTempTitle;
            /**
             * evaluatePlaceholder, evaluateDesc and evaluateContent are independent fields with no
             * checks between them; for example, evaluateContent can be set while evaluateDesc is
             * false.
             */
            private String evaluatePlaceholder;
            private boolean evaluateDesc;
            private String evaluateContent;
            /**
             * Holds plain strings, not nested ItemsBean objects, despite sharing the items name
             * with TempBean.
             */
            private List<String> items;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getStarNum() {
                return starNum;
            }

            public void setStarNum(int starNum) {
                this.starNum = starNum;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getTempTitle() {
                return tempTitle;
            }

            public void setTempTitle(String tempTitle) {
                this.tempTitle = tempTitle;
            }

            public boolean isVisibleTempTitle() {
                return visibleTempTitle;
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

            public boolean isEvaluateDesc() {
                return evaluateDesc;
            }

            public void setEvaluateDesc(boolean evaluateDesc) {
                this.evaluateDesc = evaluateDesc;
            }

            public String getEvaluateContent() {
                return evaluateContent;
            }

            public void setEvaluateContent(String evaluateContent) {
                this.evaluateContent = evaluateContent;
            }

            public List<String> getItems() {
                return items;
            }

            public void setItems(List<String> items) {
                this.items = items;
            }
        }
    }
}
