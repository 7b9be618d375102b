/*
 * Declares an interface with no methods.
 */
package me.tallaro.android.base.repo;

public interface IRecructJpbRepo {
}
