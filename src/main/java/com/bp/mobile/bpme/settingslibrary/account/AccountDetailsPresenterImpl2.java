/*
 * Presenter for the account details screen that passes field validation and user loading to an
 * AccountStore and drives the view. submitUpdate hands the edited details to the view, then resets
 * the button, progress and validation state. refreshAccount listens to the auth state relay on the
 * main thread and takes a disabled state as a finished update, reloading the user, resetting the
 * store and reporting success.
 */
package com.bp.mobile.bpme.settingslibrary.account;

import com.bp.mobile.bpme.commonlibrary.model.IdTokenClaims;
import com.bp.mobile.bpme.commonlibrary.connectivity.AuthStateRelay;
import com.bp.mobile.bpme.commonlibrary.connectivity.ConnectionState;
import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter;
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider;
import com.bp.mobile.bpme.commonlibrary.utils.z0.FormField;

import io.reactivex.functions.Consumer;

public class AccountDetailsPresenterImpl2<V extends AccountDetailsView>
        extends BasePresenter<AccountDetailsView2> implements AccountDetailsPresenter2 {

    /**
     * View given to the constructor; every view call in this class goes through this field.
     */
    protected V view;
    protected AccountStore store;
    protected SchedulerProvider schedulers;

    /**
     * Log messages appear under the fragment's class name.
     */
    private static final String TAG = AccountDetailsFragment2.class.getName();

    public AccountDetailsPresenterImpl2(AccountStore store,
                                        V view,
                                        SchedulerProvider schedulers) {
        this.view = view;
        this.store = store;
        this.schedulers = schedulers;
    }

    @Override
    public void loadUser() {
        store.loadUser();
    }

    @Override
    public IdTokenClaims getUser() {
        return store.getUser();
    }

    @Override
    public void validateField(String oldValue, String newValue, FormField formField) {
        store.validateField(oldValue, newValue, formField);
    }

    @Override
    public void recordField(String oldValue, String newValue, FormField formField) {
        store.recordField(oldValue, newValue, formField);
    }

    @Override
    public void showDialog(String title, String url) {
        view.showDialog(title, url);
    }

    @Override
    public void submitUpdate() {
        // The view reads the input text first; clearValidation comes last, after which isValid is
        // false until the next edit because the status map is empty.
        view.onSubmitDetails();

        view.setUpdateEnabled(false);
        view.hideProgress();
        store.clearValidation();
    }

    @Override
    public void setUpdateEnabled(boolean enabled) {
        view.setUpdateEnabled(enabled);
    }

    @Override
    public void refreshAccount() {
        // Each call adds a new subscription to the presenter's disposables, and the fragment calls
        // this on every resume.
        getDisposables()
                .add(AuthStateRelay.getInstance()
                        .getStateSubject()
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.mainThread())
                        .subscribe(new Consumer<ConnectionState>() {
                            @Override
                            public void accept(ConnectionState state) {

                                // A disabled state reloads the token payload, resets the store
                                // through commitUpdate and reports success; any other state only
                                // hides the loading indicator.
                                if (!state.getEnabled()) {
                                    store.loadUser();
                                    store.commitUpdate();
                                    view.onUpdateSuccess();
                                } else {
                                    view.hideLoading();
                                }

                                // Runs in both branches and after onUpdateSuccess, which had
                                // disabled the button, so the button ends enabled.
                                view.setUpdateEnabled(true);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // On error the button is re-enabled and loading is hidden, so the
                                // screen is not left blocked.
                                Logger.formatMessage(TAG, "Error getting update user event");
                                view.setUpdateEnabled(true);
                                view.hideLoading();
                            }
                        })
                );
    }

    @Override
    public void updateSubmitState() {
        // Enables the button only when the store reports at least one valid field and no invalid
        // one.
        boolean valid = store.isValid();
        view.setUpdateEnabled(valid);
    }
}
