/*
 * A base fragment for screens driven by a presenter. At construction it looks up the host MainView
 * through the session, and it forwards messages, loading and progress to that host. onViewCreated
 * creates the presenter once through createPresenter. onScreenResumed or refreshScreen attaches
 * the presenter, and onDestroyView or cleanUp detaches it. runWhenOnline runs an action only when
 * there is a connection; otherwise it shows a no-internet dialog and runs an optional fallback.
 */
package com.bp.mobile.bpme.commonlibrary.ui.base

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bp.mobile.bpme.commonlibrary.core.SessionManager
import com.bp.mobile.bpme.commonlibrary.mainview.MainView
import com.bp.mobile.bpme.commonlibrary.ui.dialogs.NoInternetDialogFragment
import com.bp.mobile.bpme.commonlibrary.utils.ConnectivityUtils
import com.bp.mobile.bpme.commonlibrary.utils.KeyboardUtils

abstract class BaseFragment<T : Presenter> : Fragment(), MvpView {
    private val mainView: MainView?
    protected lateinit var presenter: T

    init {
        // This runs once, when the fragment object is built. If the session activity is null,
        // mainView is null and every forwarding call below does nothing. A non-null activity that
        // is not a MainView makes the cast throw.
        mainView = SessionManager.getInstance().activity as MainView?
    }

    open fun showKeyboard() {
        KeyboardUtils.toggleKeyboard(activity)
    }

    protected open fun showNoInternetDialog() {
        if (isAdded) {
            // With no activity there is no fragment manager, and no dialog is shown.
            val fm = (if (activity != null) activity else null)?.supportFragmentManager
            val internetConnectionDialog: NoInternetDialogFragment = NoInternetDialogFragment.getInstance()
            // The dialog is shown only when it is not already added, and it is shown under an
            // empty tag.
            if (!internetConnectionDialog.isAdded && fm != null)
                internetConnectionDialog.show(fm, "")
        }
    }

    open fun showMessage2(text: String) {
        mainView?.showMessage(text)
    }

    fun setLoading2(loading: Boolean) {
        mainView?.setLoading(loading)
    }

    /**
     * Both lambdas run synchronously on the caller's thread. When offline, the dialog is requested
     * first and then the fallback, if one is given, runs. doAfter runs only when online.
     */
    fun runWhenOnline(doAfter: () -> Unit, fallback: (() -> Unit)?) {
        if (!ConnectivityUtils.isOnline(context)) {
            showNoInternetDialog()
            if (fallback != null) fallback()
        } else
            doAfter()
    }

    fun runWhenOnline(doAfter: () -> Unit) {
        runWhenOnline(doAfter, null)
    }

    /**
     * The same as runWhenOnline(doAfter): nothing about a station is checked here.
     */
    fun onStationSelected(doAfter: () -> Unit) {
        runWhenOnline(doAfter, null)
    }

    override fun showLoading() {
        mainView?.showProgress()
    }

    override fun hideProgress() {
        mainView?.hideProgress()
    }

    /**
     * This method and hideProgress both end in the host's hideProgress.
     */
    override fun hideLoading() {
        mainView?.hideProgress()
    }

    override fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(activity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This sets loading to true on the host, not false. presenter must already exist:
        // onViewCreated normally creates it, and an uninitialized lateinit access throws.
        setLoading2(true)
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //validate the presenter is not null:
        initPresenter()
    }

    /**
     * The presenter is created only once. Later calls, such as after the view is recreated, keep
     * the same instance for the fragment's lifetime.
     */
    fun initPresenter() {
        if (!this::presenter.isInitialized) {
            presenter = createPresenter()
        }
    }

    fun attachPresenter() {
        // This needs initPresenter to have run first; otherwise the lateinit access throws.
        presenter.attachView(this)
    }

    /** On resume the presenter is attached to this view again (as attachPresenter). */
    open fun onScreenResumed() {
        attachPresenter()
    }

    /**
     * It has the same effect as onScreenResumed: the presenter is attached to this view again.
     */
    open fun refreshScreen() {
        attachPresenter()
    }

    /** On destroy the presenter lets go of this view. */
    open fun cleanUp() {
        // The guard makes this method do nothing when no presenter was ever created.
        if (this::presenter.isInitialized) {
            presenter.detachView()
        }
    }

    protected abstract fun createPresenter(): T

    /**
     * This only hides the keyboard for the given view.
     */
    open fun attachViewToActivity(view: View, activity: FragmentActivity) {
        KeyboardUtils.hideKeyboardFor(view, activity)
    }

    override fun showAlertDialog(title: String, message: String, messagePositiveButton: String) {
        // Dialogs from the MvpView entry point are always cancelable.
        showAlertDialogWithCancel(title, message, true, messagePositiveButton)
    }

    open fun showAlertDialogWithCancel(title: String, message: String, cancelable: Boolean, messagePositiveButton: String) {
        // The dialog is built on the fragment's context. Its single positive button dismisses it
        // through the shared DismissClickListener.
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(message).setCancelable(cancelable)
        builder.setPositiveButton(messagePositiveButton, DismissClickListener).show()
    }

    /**
     * A stateless, shared listener: it dismisses whichever dialog invokes it and ignores the
     * button index.
     */
    internal object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            di.dismiss()
        }
    }
}
