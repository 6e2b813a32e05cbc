/*
 * Receives each ScreenFactory that createPriorityViews emits and starts that factory's screen
 * creation on an io thread. Its fields hold the state of one createPriorityViews call: the
 * createScreen arguments, the completed map, the notifier and the sorted views set. ViewCallable
 * and ViewObserver read this state through those fields.
 */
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

class GeneratorObserver extends ObserverAdapter<ScreenFactory> {

    final PausableErrorView errorView;
    final Object host;
    final Fragment fragment;
    final Map completed;
    final BehaviorSubject<Object> notifier;
    final  Set views;


    GeneratorObserver(final GeneratorRegistry registry, final String tag,
                      final PausableErrorView errorView, final Object host, final Fragment fragment,
                      final Map completed, final BehaviorSubject<Object> notifier, Set views) {
        super(tag);
        this.errorView = errorView;
        this.host = host;
        this.fragment = fragment;
        this.completed = completed;
        this.notifier = notifier;
        this.views = views;
    }
    @Override
    public void onNext(final ScreenFactory generator) {
        // A separate Observable for each factory lets several createScreen calls run at the same
        // time on the io pool.
        Observable.fromCallable(new ViewCallable(this, generator))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ViewObserver(this, GeneratorRegistry.TAG, generator));
    }
}
