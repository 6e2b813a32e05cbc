package com.bp.mobile.bpme.commonlibrary.utils.delay;

import android.os.Handler;

import java.util.HashMap;
import java.util.InputMismatchException;
import java.util.Map;

/**
 * This class allows schedule to execute a {@link Runnable} on a later stage.
 * <p>
 * At instantiation is possible to define the accuracy of the execution through
 * a parameter called {@code accuracyMs}
 * <p>
 * Please check for details on {@link #DelayedTaskRunner(int accuracyMs)}.
 * <p>
 * Once instantiated this classes uses the {@link Handler} class internally
 * and undertook the timing of the tasks.
 * <p>
 * On execution, each {@link Runnable} posted to the {@link Handler} through
 * {@link #schedule(Runnable task, long expirationMillis)}  will not be allowed
 * to run until the time has been elapsed.
 * <p>
 * If it is required to change the timing of execution once a {@link Runnable}
 * has been posted to the {@link Handler}, {@link #cancel(Runnable)} allows to
 * safely remove a task from the registry.
 */
public class DelayedTaskRunner {

    /**
     * Check interval; the actual delay rounds up to a multiple of it.
     */
    private final int accuracyMs;
    private final Handler handler;
    /**
     * Task to absolute expiry in epoch millis; no entry means cancelled or already run.
     */
    private final Map<Runnable, Long> pendingTasks;

    /**
     * Creates an instance of this class with a default accuracy of 1second.
     *
     * @see #DelayedTaskRunner(int accuracyMs)
     */
    public DelayedTaskRunner() {
        this(1000);
    }

    /**
     * Creates an instance of this class defining the {@code accuracyMs} of
     * execution of the tasks.
     * <p>
     * Each task will be not be performed until a multiple of {@code accuracyMs}
     * has been elapsed after {@link #schedule(Runnable task, long expirationMillis)}
     * has been invoked.
     * <p>
     * {@code accuracyMs} must be a positive integer number
     *
     * @param accuracyMs value of accuracy of execution expressed in millis.
     *
     * @throws InputMismatchException if {@code accuracyMs <= 0}
     */
    public DelayedTaskRunner(int accuracyMs) {
        if (accuracyMs <= 0) {
            throw new InputMismatchException("The accuracyMs must be greater than 0");
        }
        this.handler = new Handler();
        this.pendingTasks = new HashMap<>();
        this.accuracyMs = accuracyMs;
    }

    /**
     * Receives a task and posts it to the internal {@link Handler} while also
     * recording the expiration time of it.
     * <p>
     * On execution, the method will iterate ed checking if the expiration
     * date has been reached, then it will either request to be rescheduled
     * if there's some time left or it will finally execute the {@link Runnable}
     *
     * @param task Task to run after at least {@code expirationMillis} has been elapsed.
     * @param expirationMillis Amount of time to elapse before running the task.
     *
     * @return {@code true} if the task was successfully posted to the {@link Handler}
     */
    public boolean schedule(final Runnable task, long expirationMillis) {
        // Posts a wrapper that re-checks every accuracyMs. Example: accuracyMs 1000 and
        // expirationMillis 2500 give checks at about 1000, 2000 and 3000 ms, and the task runs at
        // 3000. Zero or negative expiry still waits one tick.
        boolean posted = handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Long expirationTimestamp = pendingTasks.get(task);

                // No entry means the task was cancelled or already run, so the re-check chain
                // stops.
                if (expirationTimestamp != null) {
                    if (System.currentTimeMillis() < expirationTimestamp) {
                        handler.postDelayed(this, accuracyMs);
                    } else {
                        handler.post(task);
                        pendingTasks.remove(task);
                    }
                }
            }
        }, accuracyMs);

        // Scheduling the same task again overwrites its expiry; the first wrapper to see it
        // expired runs the task once.
        if (posted) {
            pendingTasks.put(task, System.currentTimeMillis() + expirationMillis);
        }
        return posted;
    }

    /**
     * Removes the current task from the {@link Handler} and also
     * stops it from being rescheduled for a later execution
     *
     * @param task task that needs to be stopped.
     */
    public void cancel(Runnable task) {
        // This removes the task only once it has itself been posted; the wrapper stops because the
        // entry below is gone.
        handler.removeCallbacks(task);
        pendingTasks.remove(task);
    }
}
