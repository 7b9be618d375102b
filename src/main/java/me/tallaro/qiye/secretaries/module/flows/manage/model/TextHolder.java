/*
 * Wraps a String read through getText. The no-argument constructor leaves text at its empty
 * default, so getText returns null only if null was passed in.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.model;

public class TextHolder {
    String text="";

    public TextHolder(){}

    public TextHolder(String text){
        this.text= text;
    }

    public String getText(){
        return text;
    }


}
