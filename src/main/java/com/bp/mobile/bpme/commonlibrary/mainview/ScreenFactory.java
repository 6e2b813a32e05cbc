package com.bp.mobile.bpme.commonlibrary.mainview;

import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.commonlibrary.model.PausableErrorView;
import com.bp.mobile.bpme.commonlibrary.model.PrioritizedView;

/**
 * Factory class used to create/load screen view modules.
 */
public interface ScreenFactory {
    /**
     * Defines the factory method for creating screen views. The meaning and intent of the parameters
     * is left up to the caller to use as suited for their purpose.
     *
     * @param errorView      A view used to present errors
     * @param passedData     optional data passed to the view.
     * @param fragment       A fragment passed to the factory
     * @return A new screen view instance
     */
    PrioritizedView createScreen(PausableErrorView errorView, Object passedData, Fragment fragment);
}
