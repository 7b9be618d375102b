/*
 * Holds the text of one breadcrumb entry, which the adapter shows in its row.
 */
package me.tallaro.qiye.secretaries.module.extra.view.breadcrumb;

public class BreadcrumbItem {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public BreadcrumbItem(){

    }

    public BreadcrumbItem(String text){
        this.text = text;
    }

}
