/*
 * Carries no data at all; the type of the object is its only content.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.model;

public class EmptyHolder {
    public EmptyHolder(){

    }
}
