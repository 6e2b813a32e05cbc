/*
 * Success-or-failure callback that CarWashFeature.fetchItems takes.
 */
package com.bp.mobile.bpme.commonlibrary.core;

public interface ResultCallback {

    void onSuccess();

    void onFailure();
}
