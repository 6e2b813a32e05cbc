/*
 * Declares what a booking module must provide: a label and icon for display, screens as Fragments,
 * policy and enrolment state as RxJava streams, and wallet and card loading that report through
 * callbacks. The dialog and fetch methods receive the caller's CompositeDisposable together with
 * the request. Clearing, resetting and consent methods let the caller drop user data or react to a
 * consent decision.
 */
package com.bp.mobile.bpme.commonlibrary.core;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.commonlibrary.listeners.ResetListener;
import com.bp.mobile.bpme.commonlibrary.listeners.StartupListener;
import com.bp.mobile.bpme.commonlibrary.model.EnrolmentEvent;

public interface BookingFeature {

    String getLabel(Context context);

    int getIconRes();

    void openBookings(Context context);

    void openPolicy(Context context);

    boolean isPolicyAccepted(EnrolmentEvent policyData);

    Fragment getEnrollmentFragment();

    Fragment getRewardsFragment();

    void closeBookings(Context context);

    void refreshBookings();

    void clearBookings();

    void startBookings();

    /**
     * Unlike observeEnrolment, this returns the subject itself, so a new subscriber gets the
     * latest EnrolmentEvent at once and anyone holding it can push events.
     */
    io.reactivex.subjects.BehaviorSubject<EnrolmentEvent> observePolicy();

    void resetBookings();

    /**
     * Both dialog methods take the caller's io.reactivex.disposables.CompositeDisposable together with an id and a listener.
     */
    void showStartupDialog(Context context, io.reactivex.disposables.CompositeDisposable aDisposable, String id, StartupListener listener);

    void showResetDialog(Context context, io.reactivex.disposables.CompositeDisposable aDisposable, String id, ResetListener listener);

    io.reactivex.Observable<EnrolmentEvent> observeEnrolment();

    boolean isEnrolmentComplete(EnrolmentEvent event);

    void fetchWallet(Context context, io.reactivex.disposables.CompositeDisposable disposables, String label,
            com.bp.mobile.bpme.commonlibrary.core.callback.WalletCallback callback);

    void fetchCards(Context context, io.reactivex.disposables.CompositeDisposable disposables, String label,
            com.bp.mobile.bpme.commonlibrary.core.callback.CardsCallback callback);

    void clearUserData(Context context);

    void resetEnrolment();

    void clearWallet();

    void clearCards();

    void onConsentGranted(Context context);

    void onConsentDenied();
}
