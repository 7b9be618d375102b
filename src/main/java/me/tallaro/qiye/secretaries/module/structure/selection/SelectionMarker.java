/*
 * Declares an empty class with no fields or methods.
 */
package me.tallaro.qiye.secretaries.module.structure.selection;

public class SelectionMarker {
}
