package com.bp.mobile.bpme.commonlibrary.registry;

import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.commonlibrary.mainview.ScreenFactory;
import com.bp.mobile.bpme.commonlibrary.model.PausableErrorView;
import com.bp.mobile.bpme.commonlibrary.utils.ObserverAdapter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Observable;

import java.util.Map;
import java.util.Set;

/**
 * Carries the shared state of one createPriorityViews call. For each generator it runs
 * createScreen through a ViewCallable and hands the result to a ViewObserver.
 */
class GeneratorObserver extends ObserverAdapter<ScreenFactory> {

    final PausableErrorView errorView;
    final Object host;
    final Fragment fragment;
    final Map completed;
    final c_2 notifier;
    final  Set views;


    GeneratorObserver(final GeneratorRegistry registry, final String tag,
                      final PausableErrorView errorView, final Object host, final Fragment fragment,
                      final Map completed, final c_2 notifier, Set views) {
        super(tag);
        this.errorView = errorView;
        this.host = host;
        this.fragment = fragment;
        this.completed = completed;
        this.notifier = notifier;
        this.views = views;
    }
    @Override
    public void a(final ScreenFactory generator) {
        k_2.a(new ViewCallable(this, generator))
                .b(a_2.b())
                .a(a_2.b())
                .a(new ViewObserver(this, GeneratorRegistry.TAG, generator));
    }
}
