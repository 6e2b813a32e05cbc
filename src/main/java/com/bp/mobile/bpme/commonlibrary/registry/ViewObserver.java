/*
 * Adds one factory's finished view to the shared sorted set and then reports that factory as done.
 */
package com.bp.mobile.bpme.commonlibrary.registry;

import com.bp.mobile.bpme.commonlibrary.mainview.ScreenFactory;
import com.bp.mobile.bpme.commonlibrary.model.PrioritizedView;
import com.bp.mobile.bpme.commonlibrary.utils.ObserverAdapter;

class ViewObserver extends ObserverAdapter<PrioritizedView> {

    final GeneratorObserver observer;
    final ScreenFactory generator;

    ViewObserver(GeneratorObserver observer, String tag, ScreenFactory generator) {
        super(tag);
        this.observer = observer;
        this.generator = generator;
    }

    @Override
    public void onNext(PrioritizedView view) {
        if (view != null && view.getView() != null)
            observer.views.add(view);
        // The factory is marked done only after the add, so the view is already in the set when
        // the waiting thread wakes. A view whose getView is null is dropped but still counts as
        // done.
        observer.completed.put(generator, true);
        observer.notifier.onNext(new Object());
    }
}
