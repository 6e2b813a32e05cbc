package com.bp.mobile.bpme.commonlibrary.ui.nointernet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bp.mobile.bpme.commonlibrary.R

/**
 * The screen shown in place of content while the device is offline.
 */
class NoInternetFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_no_internet, container, false)
}
