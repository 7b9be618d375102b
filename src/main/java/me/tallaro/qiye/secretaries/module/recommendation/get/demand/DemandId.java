/*
 * Immutable holder of a single long demand id, set once when it is constructed.
 */
package me.tallaro.qiye.secretaries.module.recommendation.get.demand;

public class DemandId {

    private long demandId;

    public long getDemandId() {
        return demandId;
    }

    public DemandId(long demandId) {

        this.demandId = demandId;
    }
}
