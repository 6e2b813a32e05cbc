/*
 * Takes deep-link intents at launch and on reuse, and checks ActivityTracker to decide how to
 * route them. If no activity is found, the link goes to DeepLinkHandler and the splash screen
 * opens. If a splash or main navigation activity is found, only the handler runs. Either way, this
 * screen closes.
 */
package com.bp.mobile.bpme.deeplink

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.appsflyer.AppsFlyerLib
import com.bp.mobile.bpme.ActivityTracker
import com.bp.mobile.bpme.MainNavigationActivity
import com.bp.mobile.bpme.SplashScreenActivity
import com.bp.mobile.bpme.commonlibrary.utils.deeplink.DeepLinkHandler

class DeepLinkForwardingActivity : AppCompatActivity() {

    private fun openSplashScreen() {
        finishOnMainThread()
        startActivity(Intent(this, SplashScreenActivity::class.java))
    }

    private fun handleIntent(intent: Intent) {
        val activity = ActivityTracker.findActivity(DeepLinkForwardingActivity::class.java)

        // Activity found
        activity?.let {
            // Only splash and main navigation activities get the intent passed on; any other found
            // activity means the link is not handled and this screen just closes.
            when (it) {
                is SplashScreenActivity,
                is MainNavigationActivity -> {
                    DeepLinkHandler.handleIntent(intent)
                    finishOnMainThread()
                }
                else -> {
                    finishOnMainThread()
                }
            }
        } ?: kotlin.run {
            // No activity found
            DeepLinkHandler.handleIntent(intent)

            openSplashScreen()
        }
    }

    /**
     * finish() is posted to the main looper, so it runs after the current callback returns; a
     * startActivity call made right after it still launches first.
     */
    private fun finishOnMainThread() {
        Handler(Looper.getMainLooper()).post {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppsFlyerLib.getInstance().performOnDeepLinking(intent, this)
        val intent = intent
        handleIntent(intent)

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }
}
