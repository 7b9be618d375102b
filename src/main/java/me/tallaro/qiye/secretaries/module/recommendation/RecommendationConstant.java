/*
 * Groups the intent extra keys shared by the recommendation screens as constants on a nested
 * interface, whose fields are implicitly public static final.
 */
package me.tallaro.qiye.secretaries.module.recommendation;

public class RecommendationConstant {
  public interface ExtraKey {
    String EXTRA_DEMAND_ID = "extra_demand_id";
    String EXTRA_NAME = "extra_name";
    String EXTRA_DEP_NAME = "extra_dep_name";
    String EXTRA_DEP_ID = "extra_dep_id";
    String EXTRA_PHONE = "extra_phone";
  }
}
