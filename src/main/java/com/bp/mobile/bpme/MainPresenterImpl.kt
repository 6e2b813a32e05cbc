/*
 * Connects the SessionManager's user account to a MainView. startEnrolment marks enrolment as in
 * progress and asks the account to refresh its token. subscribeEnrolmentStatus turns each observed
 * status into a view call on the provider's main thread scheduler. onEnrolmentError marks the
 * error, starts watching car wash auth events for token revocation, and sends the view to
 * enrolment. All subscriptions share one CompositeDisposable, which clear() empties.
 */
package com.bp.mobile.bpme

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.core.SessionManager
import com.bp.mobile.bpme.commonlibrary.state.EnrolmentStatus
import com.bp.mobile.bpme.commonlibrary.utils.ConnectivityUtils
import com.bp.mobile.bpme.commonlibrary.utils.z0.AuthEvent
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider

class MainPresenterImpl(private val context: Context, private val mainView: MainView, private val schedulerProvider: SchedulerProvider, mainInteractor: MainInteractor) : MainPresenter {

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private fun refreshMainView() {
        mainView.apply {
            showLoading()
            hideLoading()
        }
    }

    /**
     * Nothing is subscribed when carWashFeature is null. The view hears onSessionRevoked on either
     * revoke outcome, or on any event that arrives while the device has no connection.
     */
    private fun checkTokenRevoked() {
        SessionManager.getInstance().carWashFeature?.let {
            disposables.add(SessionManager.getInstance().carWashFeature.observeCarWashState()
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe { authEvent ->
                        if (!ConnectivityUtils.isConnectionAvailable(context) || authEvent == AuthEvent.REVOKE_TOKEN_FAILURE || authEvent == AuthEvent.REVOKE_TOKEN_SUCCESS) {
                            mainView.onSessionRevoked()
                        }
                    })
        }
    }

    override fun onEnrolmentError() {
        updateEnrolmentStatus(EnrolmentStatus.ENROLMENT_ERROR)
        checkTokenRevoked()
        mainView.navigateToEnrolment()
    }

    /**
     * CompositeDisposable.clear disposes the held subscriptions but keeps the container usable, so
     * later subscriptions can still be added.
     */
    override fun clear() {
        if (!disposables.isDisposed())
            disposables.clear()
    }

    override fun startEnrolment() {
        updateEnrolmentStatus(EnrolmentStatus.ENROLMENT_IN_PROGRESS)
        SessionManager.getInstance().userAccount?.refreshToken(context)
    }

    override fun subscribeEnrolmentStatus() {
        // Subscribes only when userAccount is non-null.
        if (SessionManager.getInstance().userAccount != null) {
            disposables.add(SessionManager.getInstance().userAccount.observeSession()
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe { status ->
                        when (status) {
                            // A null status is only logged, and statuses not listed here are
                            // ignored.
                            null -> Logger.formatMessage("MainPresenterImpl", "received null")
                            EnrolmentStatus.ENROLMENT_IN_PROGRESS -> mainView.showLoading()
                            EnrolmentStatus.ENROLMENT_SUCCESS -> mainView.showEnrolmentSuccess()
                            EnrolmentStatus.ENROLMENT_ERROR -> mainView.showEnrolmentError()
                            else -> {
                            }
                        }
                    })
        }
    }

    override fun refresh() {
        refreshMainView()
    }

    /**
     * Does nothing when there is no user account.
     */
    private fun updateEnrolmentStatus(status: EnrolmentStatus) {
        SessionManager.getInstance().userAccount?.apply {
            setAccountListener(status)
        }
    }


}
