/*
 * Hosts the identity provider's login in a web view and reports progress and errors through its
 * LoginView callbacks. On creation it either passes an auth code from its arguments straight to
 * the presenter, or asks the presenter to prepare the login page and then loads the resolved login
 * URL. Cookie acceptance is switched through the process-wide CookieManager. A self-registration
 * request swaps the host screen to the registration start.
 */
package com.bp.mobile.bpme.onboardinglibrary.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.Toast
import com.bp.mobile.bpme.commonlibrary.mainview.ScreenView
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment
import com.bp.mobile.bpme.commonlibrary.utils.ServerUrls
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl
import com.bp.mobile.bpme.onboardinglibrary.OnboardingProvider
import com.bp.mobile.bpme.onboardinglibrary.R
import com.bp.mobile.bpme.onboardinglibrary.login.web.LoginError
import com.bp.mobile.bpme.onboardinglibrary.login.web.LoginWebViewClient

/**
 * The web login: shows the identity provider's login page, or, given an auth code (after the
 * set-password page), exchanges it at once.
 */
class LoginFragment : BaseFragment<LoginPresenter>(), LoginView {

    private lateinit var webView: WebView
    private lateinit var progress: ProgressBar

    /**
     * The presenter gets this fragment as its view, along with the cookie switch, so it can change
     * cookie acceptance for the login page.
     */
    override fun createPresenter(): LoginPresenter =
        LoginPresenterImpl(requireContext(), WebCookies, this, SchedulerProviderImpl.getInstance())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_login, container, false)
        webView = root.findViewById(R.id.login_web_view)
        progress = root.findViewById(R.id.login_progress)
        webView.settings.javaScriptEnabled = true
        // The views are looked up and the presenter attached before either branch, because both
        // branches call the presenter, which may call back into the view at once.
        initPresenter()
        presenter.attachView(this)
        val code = arguments?.getString(ARG_CODE)
        // A Bundle holding a null code, as newInstance(null) makes, also takes the login page
        // path.
        if (code != null) {
            presenter.login(code)
        } else {
            // Runs before loadUrl, so whatever the presenter sets on the view, such as the web
            // view client, is in place for the first page load.
            presenter.showLoginPage()
            webView.loadUrl(ServerUrls.resolve(getString(R.string.login_url)))
        }
        return root
    }

    override fun setWebViewClient(webViewClient: LoginWebViewClient) {
        webView.webViewClient = webViewClient
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Needs the host activity to implement ScreenView; otherwise the cast throws
     * ClassCastException.
     */
    override fun showSelfRegister() {
        (activity as ScreenView).popFragment(OnboardingProvider.getInstance().registrationStartFragment, true, true)
    }

    override fun showError(error: LoginError) {
        showProgress(false)
        showMessage(getString(R.string.login_error_message, error.name))
    }

    /**
     * delay is not used, and the visibility changes at once.
     */
    override fun showProgress(show: Boolean, delay: Long) {
        progress.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showLoader() = showProgress(true)

    override fun hideLoader() = showProgress(false)

    override fun hideWebPage() {
        // INVISIBLE keeps the web view's layout space, unlike GONE.
        webView.visibility = View.INVISIBLE
    }

    private object WebCookies : CookieAcceptor {
        override fun setAcceptCookies(accept: Boolean) {
            // CookieManager is shared by every web view in the process, so this switch affects
            // them all.
            CookieManager.getInstance().setAcceptCookie(accept)
        }
    }

    /** Builds the login screen; loginFragmentFactory.create() is the same for Java callers. */
    class Factory {
        fun create(): LoginFragment = newInstance()
    }

    companion object {
        private const val ARG_CODE = "code"

        @JvmField
        val loginFragmentFactory = Factory()

        @JvmStatic
        fun newInstance(): LoginFragment = LoginFragment()

        @JvmStatic
        fun newInstance(code: String?): LoginFragment = LoginFragment().apply {
            arguments = Bundle().apply { putString(ARG_CODE, code) }
        }
    }
}
