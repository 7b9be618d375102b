/*
 * Wraps one long id fixed at construction and read through getId.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.model;

public class IdHolder {
    private long id;

    public IdHolder(long id){
        this.id=id;
    }

    public long getId() {
        return id;
    }

}
