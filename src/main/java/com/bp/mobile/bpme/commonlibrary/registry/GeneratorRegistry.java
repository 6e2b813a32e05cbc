/*
 * Keeps the registered ScreenFactory set and builds their screens on demand. createPriorityViews
 * marks every factory as pending, hands each one to an io thread through GeneratorObserver, and
 * blocks the caller until every factory reports. It then returns the views sorted by priority.
 */
package com.bp.mobile.bpme.commonlibrary.registry;

import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.commonlibrary.mainview.ScreenFactory;
import com.bp.mobile.bpme.commonlibrary.model.PausableErrorView;
import com.bp.mobile.bpme.commonlibrary.model.PrioritizedView;
import com.bp.mobile.bpme.commonlibrary.utils.ObserverAdapter;
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Observable;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

public class GeneratorRegistry
{

    //region Private Static Variables
    final static String TAG = "com.bp.mobile.bpme.commonlibrary.o.b0.b";
    /**
     * Created on the first getInstance call and then shared by every caller.
     */
    private static GeneratorRegistry instance;
    //endregion

    //region Private Variables
    private final Set<ScreenFactory> generators = new HashSet<>();
    //endregion

    //region Public Static Methods
    public static GeneratorRegistry getInstance()
    {
        if (instance == null)
        {
            instance = new GeneratorRegistry();
        }
        return instance;
    }
    //endregion

    //region Public Methods
    public synchronized boolean registerGenerator(ScreenFactory generator)
    {
        // A null generator skips both log lines and returns false. Duplicates are detected through
        // the generator's equals and hashCode.
        if (generator != null)
        {
            Logger.debug(TAG, "Generator " + generator.getClass().getName() + " tried to register itself.");
        }
        if (generator != null
                && !generators.contains(generator))
        {
            generators.add(generator);
            Logger.debug(TAG, "Generator " + generator.getClass().getName() + " was successfully initialised");
            return true;
        }
        else
        {
            if (generator != null)
            {
                Logger.warn(TAG, "Generator " + generator.getClass().getName() + " was already registered and tried to register itself again");
            }
            return false;
        }
    }

    public Set<PrioritizedView> createPriorityViews(PausableErrorView errorView, Object host, Fragment fragment)
    {
        final Object lock = new Object();
        // Maps each generator to its done flag. It is a concurrent map because io threads write to
        // it while the calling thread reads it.
        final Map completed = new ConcurrentHashMap();
        // Ordered by ascending priority, so priority 1 comes before priority 3. A compare result
        // of 0 makes TreeSet treat two views as one, so of two views that both have priority 2,
        // only the first one added is kept.
        Set views = new TreeSet<>(new Comparator<PrioritizedView>()
        {
            @Override
            public int compare(PrioritizedView q, PrioritizedView q1)
            {
                if (q.getPriority() < q1.getPriority())
                {
                    return -1;
                }
                else if (q.getPriority() > q1.getPriority())
                {
                    return 1;
                }
                else
                {
                    Logger.debug(TAG, "Two PriorityViews had the same priority. This should not happen.");
                    return 0;
                }
            }
        });

        // Each signal re-checks the map and wakes the waiting thread only when no entry is still
        // false.
        BehaviorSubject<Object> notifier = BehaviorSubject.create();
        notifier.observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new ObserverAdapter<Object>(TAG) {
                    @Override
                    public void onNext(Object o) {
                        if (!completed.containsValue(false)) {
                            synchronized (lock) {
                                lock.notify();
                            }
                        }
                    }
                });

        // Every entry is set to false before any factory starts, so the map cannot look finished
        // while factories are still pending.
        for (ScreenFactory generator : generators)
        {
            completed.put(generator, false);
        }

        Observable.fromIterable(generators)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new GeneratorObserver(this, TAG, errorView, host, fragment, completed, notifier, views));
        // Blocks until every generator has reported a result
        try
        {
            // The lock is held from the check through wait(), and notify also takes the lock, so a
            // signal cannot slip in between them. With no generators the map is empty and an empty
            // set returns at once.
            synchronized (lock)
            {
                while (completed.containsValue(false))
                {
                    lock.wait();
                }
            }
        }
        catch (InterruptedException e)
        {
            // After an interrupt, the set returns with only the views that had already arrived.
            e.printStackTrace();
        }
        return views;
    }
}
