/*
 * Shows the set-password page in a web view. Cookies are accepted from bindViews until
 * onDestroyView. The presenter catches the OAuth redirect and calls onAuthCodeReceived, which
 * either opens login with the code or falls back to the landing screen. navigateBack also goes to
 * the landing screen.
 */
package com.bp.mobile.bpme.onboardinglibrary.setpassword

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.ImageView
import com.bp.mobile.bpme.commonlibrary.mainview.ActionCallback
import com.bp.mobile.bpme.commonlibrary.mainview.ScreenView as ScreenChangeListener
import com.bp.mobile.bpme.commonlibrary.ui.webview.WebViewFragment
import com.bp.mobile.bpme.onboardinglibrary.R
import com.bp.mobile.bpme.onboardinglibrary.landing.BaseLandingFragment
import com.bp.mobile.bpme.onboardinglibrary.login.LoginFragment

class SetPasswordFragment : WebViewFragment(), SetPasswordView {

    override fun bindViews(root: View) {
        super.bindViews(root)
        CookieManager.getInstance().setAcceptCookie(true)
        val backIcon = root.findViewById<ImageView>(R.id.back_image_view)
        backIcon.setImageResource(R.drawable.ic_nav_close)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        CookieManager.getInstance().setAcceptCookie(false)
    }

    override fun navigateBack() {
        openNextScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as ScreenChangeListener?)?.setScreenTarget(object : ActionCallback {
            // The activity's back target runs the presenter's onBackClicked, which clears cookies
            // before the base handling.
            override fun run() {
                presenter.onBackClicked()
            }
        })
    }

    override fun onAuthCodeReceived(code: String?) {
        // runWhenOnline receives two actions: replace this screen with login carrying the code, or
        // fall back to openNextScreen.
        runWhenOnline({
            (activity as ScreenChangeListener?)?.popFragment(LoginFragment.newInstance(code), false, true)
        }, { openNextScreen() })
    }

    fun openNextScreen() {
        // Loading is hidden before the landing screen replaces this one.
        hideLoading()
        (activity as ScreenChangeListener?)?.popFragment(BaseLandingFragment.newInstance(true), false, false)
    }

    override fun createPresenter(): SetPasswordPresenter {
        return SetPasswordPresenterImpl(this)
    }

    override fun shouldOverrideUrl(view: WebView, url: Uri): Boolean {
        // The cast holds because createPresenter returns a SetPasswordPresenter; true means
        // handleUrl consumed the redirect.
        return (presenter as SetPasswordPresenter).handleUrl(url)
    }

    companion object {

        @JvmStatic
        fun newInstance(context: Context, url: String): SetPasswordFragment {
            // The title and URL go into the arguments under the keys title and url, and Android
            // restores fragment arguments when the fragment is recreated.
            val arguments = Bundle()
            arguments.putString("title", context.getString(R.string.set_password_screen_title))
            arguments.putString("url", url)

            val fragment = SetPasswordFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
