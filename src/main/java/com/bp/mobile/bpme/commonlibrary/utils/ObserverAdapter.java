package com.bp.mobile.bpme.commonlibrary.utils;

import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An observer with nothing to do by default; errors are logged under the tag. Subclasses override
 * what they handle and call super.
 */
public class ObserverAdapter<T> implements Observer<T> {

    private final String tag;

    public ObserverAdapter() {
        this("");
    }

    public ObserverAdapter(String tag) {
        this.tag = tag;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T value) {
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(tag, "error", e);
    }

    @Override
    public void onComplete() {
    }
}
