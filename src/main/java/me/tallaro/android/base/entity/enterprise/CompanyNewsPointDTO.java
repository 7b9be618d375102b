/*
 * Declares an empty class with no fields or methods, so any instance carries no data.
 */
package me.tallaro.android.base.entity.enterprise;

public class CompanyNewsPointDTO {
}
