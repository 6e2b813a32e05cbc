/*
 * A SplashFragment subclass whose view teardown only defers to its parent.
 */
package com.bp.mobile.bpme.commonlibrary.ui.fragment

class CacheFragment : SplashFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
