/*
 * Runs one factory's createScreen with the arguments stored on its GeneratorObserver and emits the
 * resulting view.
 */
package com.bp.mobile.bpme.commonlibrary.registry;

import com.bp.mobile.bpme.commonlibrary.mainview.ScreenFactory;
import com.bp.mobile.bpme.commonlibrary.model.PrioritizedView;

import java.util.concurrent.Callable;

class ViewCallable implements Callable<PrioritizedView> {
    final GeneratorObserver observer;
    final ScreenFactory generator;

    ViewCallable(GeneratorObserver observer, ScreenFactory generator) {
        this.observer = observer;
        this.generator = generator;
    }

    @Override
    public PrioritizedView call() throws Exception {
        PrioritizedView view = this.generator.createScreen(
                observer.errorView, observer.host, observer.fragment);
        if (view != null)
            return view;
        else {
            // A null view never reaches ViewObserver.onNext. So the factory is marked done and the
            // waiter is signalled here, before the throw ends the stream with an error.
            observer.completed.put(generator, true);
            observer.notifier.onNext(new Object());
            throw new RuntimeException("PriorityView is null");
        }
    }
}
