/*
 * Exposes one long through getValue. The class declares no constructor or setter, so the field
 * stays at its default of 0.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.model;

public class LongHolder {
    private long value;

    public long getValue(){
        return value;
    }
}
