/*
 * Declares one no-argument void method, so implementations can be written as lambdas.
 */
package com.bp.mobile.bpme.commonlibrary;

public interface Callback {
    void execute();
}
