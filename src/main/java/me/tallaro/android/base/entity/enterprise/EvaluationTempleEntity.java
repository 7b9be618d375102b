/*
 * Describes an evaluation template: a title, whether that title is shown, and a list of ItemsBean
 * entries, each holding one rated item. Each ItemsBean starts at five stars and a score of five
 * with a fixed placeholder text. It keeps the entered score, the written content and two position
 * indexes. The outer and inner tempTitle and visibleTempTitle fields are separate values, and
 * nothing here copies one into the other.
 */
package me.tallaro.android.base.entity.enterprise;

import java.util.List;

public class EvaluationTempleEntity {

    private String tempTitle;
    private boolean visibleTempTitle;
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
     * A static nested class, so an item can be created and used without an EvaluationTempleEntity
     * instance and holds no reference to one.
     */
    public static class ItemsBean {

        /**
         * The field initializer runs before the constructor body, so every new item starts with
         * this placeholder until setEvaluatePlaceholder replaces it.
         */
        private String evaluatePlaceholder="请输入您的客观评价...";
        private int starNum;
        private String name;
        private boolean evaluateDesc;
        private String tempTitle;
        private boolean visibleTempTitle;
        private int score;
        private String evaluateContent;
        /**
         * parentPosition and childPosition are stored as given and never checked against any list
         * size.
         */
        private int parentPosition;
        private int childPosition;

        /**
         * Sets starNum and score to 5, so an item that is never rated reports 5 rather than the
         * int default of 0.
         */
        public ItemsBean() {
            starNum=5;
            score=5;
        }

        public int getParentPosition() {
            return parentPosition;
        }

        public String getEvaluateContent() {
            return evaluateContent;
        }

        public void setEvaluateContent(String evaluateContent) {
            this.evaluateContent = evaluateContent;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setParentPosition(int parentPosition) {
            this.parentPosition = parentPosition;
        }

        public int getChildPosition() {
            return childPosition;
        }

        public void setChildPosition(int childPosition) {
            this.childPosition = childPosition;
        }

        public String getTempTitle() {
            return tempTitle;
        }

        public void setTempTitle(String tempTitle) {
            this.tempTitle = tempTitle;
        }

        public String getEvaluatePlaceholder() {
            return evaluatePlaceholder;
        }

        public void setEvaluatePlaceholder(String evaluatePlaceholder) {
            this.evaluatePlaceholder = evaluatePlaceholder;
        }

        public int getStarNum() {
            return starNum;
        }

        public void setStarNum(int starNum) {
            this.starNum = starNum;
        }

        public boolean isVisibleTempTitle() {
            return visibleTempTitle;
        }

        public void setVisibleTempTitle(boolean visibleTempTitle) {
            this.visibleTempTitle = visibleTempTitle;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isEvaluateDesc() {
            return evaluateDesc;
        }

        public void setEvaluateDesc(boolean evaluateDesc) {
            this.evaluateDesc = evaluateDesc;
        }
    }


}
