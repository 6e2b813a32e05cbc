/*
 * Sets the shared error state to true when a Result is a ResponseError.SSLException and to false
 * for any other Result, so a later non-SSL result clears it.
 */
package com.bp.mobile.bpme.mbasslibrary.model;

import o.ComposerErrorView;
import o.Consumer;

/**
 * Publishes whether a result is an SSL error.
 */
public final class SslErrorConsumer implements Consumer {

    public static final SslErrorConsumer INSTANCE = new SslErrorConsumer();

    private SslErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        Result it = (Result) obj;
        ComposerErrorView errorView = ComposerErrorView.INSTANCE;
        ComposerErrorView.errorState().setValue(it instanceof ResponseError.SSLException);
    }
}
