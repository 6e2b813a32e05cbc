/*
 * Shows the landing screen with a PayPal account option and opens the PayPal terms screen when
 * that button is tapped. It builds on BaseLandingFragment and reuses its root view when the view
 * is recreated. The first time the view is built, the four landing controls are either animated in
 * or put straight into their final state. Later calls only ask the host activity to refresh.
 */
package com.bp.mobile.bpme.onboardinglibrary.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.bp.mobile.bpme.commonlibrary.mainview.ScreenView as ScreenChangeListener
import com.bp.mobile.bpme.onboardinglibrary.R
import com.bp.mobile.bpme.onboardinglibrary.paypal.terms.PayPalTermsFragment

class PayPalAccountFragment : BaseLandingFragment(), View.OnClickListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Animation defaults to on in two cases: when there is no saved state, and when the saved
        // state lacks the startWithAnimation key.
        animateOnStart = savedInstanceState?.getBoolean("startWithAnimation", true)
            ?: true
        // A retained root means the view was built before, so click wiring and the intro animation
        // are skipped and the same view is returned.
        if (root == null) {
            root = super.onCreateView(inflater, container, savedInstanceState)
            root!!.apply {
                (findViewById<Button>(R.id.btn_paypal_account))
                    .setOnClickListener(this@PayPalAccountFragment)
                if (animateOnStart) {
                    playIntroAnimation(
                        root!!.findViewById(R.id.login_button),
                        root!!.findViewById(R.id.btn_paypal_account),
                        root!!.findViewById(R.id.separating_layout),
                        root!!.findViewById(R.id.btn_register_account)
                    )
                } else {
                    showFinalState(
                        root!!.findViewById(R.id.login_button),
                        root!!.findViewById(R.id.btn_paypal_account),
                        root!!.findViewById(R.id.separating_layout),
                        root!!.findViewById(R.id.btn_register_account)
                    )
                }
            }
        } else {
            (activity as ScreenChangeListener).refresh()
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun openLogin() {
        onStationSelected {
            val hostActivity: ScreenChangeListener? = activity as? ScreenChangeListener
            // The terms screen is shown animated and is not added to the back stack.
            hostActivity?.popFragment(PayPalTermsFragment.newInstance(), true, false)
        }
    }

    override fun onClick(v: View) {
        // The base class handles its own buttons first; this fragment adds only the PayPal account
        // button.
        super.onClick(v)
        when (v.id) {
            R.id.btn_paypal_account -> openLogin()
        }
    }
}
