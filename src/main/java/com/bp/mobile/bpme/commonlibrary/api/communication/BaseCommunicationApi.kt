/*
 * Declares one contract that mixes input checks, toolbar and button setup, fragment display,
 * intent building, action sending with an enabled flag, and several reload and update hooks. It
 * fixes only signatures and default arguments, so any call order or shared state comes from the
 * classes that implement it.
 */
package com.bp.mobile.bpme.commonlibrary.api.communication

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.bp.mobile.bpme.us.R
import com.launchdarkly.sdk.android.LaunchDarklyException
import o.`DateTime$Companion`
import o.getMessages
import o.`names$apptentive_feedback_release`
import o.onContentChanged

interface BaseCommunicationApi {
    fun isValid(value: String): Boolean
    fun getItemTitle(): String
    fun getContent(): onContentChanged
    fun clearSearch()
    fun getDescription(): String
    fun reloadMetadata()
    fun reloadMetadataAsync()
    fun showQueue()
    fun showQueueDetails()

    /**
     * Java callers see LaunchDarklyException as a checked exception here and must catch or declare
     * it when they call onSessionResult.
     */
    @Throws(LaunchDarklyException::class)
    fun onSessionResult()
    fun updateVolume()
    fun updatePlayback()
    fun updatePlaybackState()
    fun applyCustomAction()
    fun getRating(): `names$apptentive_feedback_release`
    fun sendAction(action: String)
    fun sendAction(messages: getMessages)
    fun setActionEnabled(enabled: Boolean)
    fun isActionEnabled(): Boolean
    fun onResultReceived()
    fun addOnConfigurationChangedListener()
    /**
     * Overrides cannot declare their own defaults and inherit these, so a call with no arguments
     * always gets a null title, the grey menu icon and colour id 0.
     */
    fun setupCustomToolbar(
        title: String? = null,
        iconResId: Int = R.drawable.ic_menu_grey,
        colorResId: Int = 0
    )

    fun addButton(
        text: String,
        iconResId: Int,
        colorResId: Int,
        listener: View.OnClickListener,
        position: Int
    )

    fun startFragment(
        fragment: Fragment,
        dateTime: `DateTime$Companion`
    )

    fun showFragment(
        fragment: Fragment,
        addToBackStack: Boolean,
        animate: Boolean,
        dateTime: `DateTime$Companion`
    )

    fun refresh()
    fun createIntent(action: String): Intent
    fun showActivity()
}
