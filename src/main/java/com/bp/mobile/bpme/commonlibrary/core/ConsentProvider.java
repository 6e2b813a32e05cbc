/*
 * Empty marker interface that ConsentManager implements.
 */
package com.bp.mobile.bpme.commonlibrary.core;

public interface ConsentProvider {

}
