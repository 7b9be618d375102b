/*
 * Wraps one string as a NameItem and returns it unchanged from getName.
 */
package me.tallaro.android.base.dialog;

public class StringNameItem implements NameItem{

    private String name;

    public StringNameItem(String name){
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
