package com.bp.mobile.bpme.commonlibrary.model;

import com.bp.mobile.bpme.commonlibrary.state.SummaryType;

import io.reactivex.subjects.PublishSubject;

/**
 * <p>
 * Interface to denote that a child view supports pausing errors.
 * </p>
 */
public interface PausableErrorView {

    /**
     * View should subscribe to the pause-errors publisher in order to pause or resume throwing errors while paused.
     * @return the pause publisher.
     */
    PublishSubject<Object> subscribeToOnPause();

    /**
     * On error thrown, error is passed here.
     * @param error is the error string being thrown.
     */
    void onErrorThrown(String error);

    /**
     * Supplier of the generation label for the given Info View.
     * @return the generation label for the view.
     */
    SummaryType getGenerationLabel();
}
