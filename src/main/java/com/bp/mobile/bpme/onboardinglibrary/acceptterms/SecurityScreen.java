/*
 * An empty marker interface that SafetyFragment implements; it declares no methods.
 */
package com.bp.mobile.bpme.onboardinglibrary.acceptterms;

public interface SecurityScreen {
}
