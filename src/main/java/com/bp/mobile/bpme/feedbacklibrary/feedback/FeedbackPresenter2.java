/*
 * Drives the feedback form. Each rating change or text edit re-checks whether a rating above zero
 * has been given and switches the view's submit state. Sending subscribes to the checkout
 * manager's results before handing the feedback to the data source. Contact choices come from the
 * data source's option array, and the view is told which label or index to show. The rating is the
 * only form state the presenter keeps.
 */
package com.bp.mobile.bpme.feedbacklibrary.feedback;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.Feedback;
import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter;
import com.bp.mobile.bpme.commonlibrary.utils.z0.ResponseStatus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * Presenter of the feedback form: submit is enabled once a rating is given; a sent feedback shows
 * the thank-you dialog when the checkout manager reports success.
 */
public class FeedbackPresenter2 extends BasePresenter<FeedbackView> implements FeedbackPresenter {

    private final FeedbackView view;
    private final FeedbackDataSource model;
    /**
     * Starts at 0, so the form counts as unrated until setRating gives a positive value.
     */
    private float rating;

    public FeedbackPresenter2(FeedbackView view, FeedbackDataSource model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public String[] getContactOptions() {
        return model.getContactOptions();
    }

    @Override
    public void validateForm() {
        // Only a positive rating counts: 0 or a negative value leads to hideProgress2, while
        // setRating(3.5f), for example, leads to showProgress.
        if (rating > 0) {
            view.showProgress();
        } else {
            view.hideProgress2();
        }
    }

    @Override
    public void sendFeedback(Feedback feedback) {
        // Submit is switched off while the send runs, and a non-success result switches it back on
        // through showProgress.
        view.hideProgress2();
        // Subscribing before model.sendFeedback means a result emitted during the send already has
        // a listener. take(1) handles only the first result and then ends, and observeOn moves the
        // view calls to the main thread. The disposable is kept with the presenter's others.
        getDisposables().add(SessionManager.getInstance().getCheckoutManager().observeResults()
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseStatus>() {
                    @Override
                    public void accept(ResponseStatus status) {
                        if (status == ResponseStatus.RESPONSE_SUCCESS) {
                            view.showSuccess();
                        } else {
                            view.showProgress();
                        }
                    }
                }));
        model.sendFeedback(feedback);
    }

    @Override
    public String mapContactChoice(String choice) {
        return model.mapContactChoice(choice);
    }

    @Override
    public void setRating(float rating) {
        this.rating = rating;
        validateForm();
    }

    @Override
    public void restoreContactIndex(int selectedContactIndex) {
        view.showMessage(selectedContactIndex);
    }

    @Override
    public void updateFeedbackText(CharSequence text) {
        // The text itself is not kept; an edit only re-runs the rating check.
        validateForm();
    }

    @Override
    public void showActionBar() {
        view.showEmpty();
    }

    @Override
    public void selectContact(int contactOption) {
        // contactOption indexes the data source's options array, and an index outside it throws
        // ArrayIndexOutOfBoundsException.
        view.showItem(model.getContactOptions()[contactOption]);
    }
}
