package com.bp.mobile.bpme.commonlibrary.model;

import android.view.View;
import com.bp.mobile.bpme.commonlibrary.state.SummaryPriority;

/**
 * Pairs a view with a {@link SummaryPriority} so that
 * views can be ordered by priority.
 */
public class PrioritizedView {

    private final SummaryPriority priority;
    private final View view;

    public PrioritizedView(SummaryPriority priority, View view) {
        this.priority = priority;
        this.view = view;
    }

    /**
     * Delegates to the priority given at construction. That priority must be non-null, or this
     * call throws.
     */
    public int getPriority() {
        return priority.getPriority();
    }

    public View getView() {
        return view;
    }
}
