/*
 * Empty abstract base type with no fields or methods of its own.
 */
package com.bp.mobile.bpme.stationfinderlibrary.autocomplete;

public abstract class AutocompleteBase {
}
