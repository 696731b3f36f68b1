package com.belratro;

import android.os.Handler;

/**
 * Posts a single delayed task on a handler, replacing any pending one
 */
public class DelayedTasks {

    /**
     * A single static slot shared by every caller, so at most one task is pending at a time.
     */
    public static Runnable pendingTask;

    /** Encapsulated tasks */
    public interface Task {
        void execute();
    }

    /**
     * Cancels pending task if exists
     */
    public static void cancelTask(final Handler handler) {
        if (pendingTask != null) {
            handler.removeCallbacks(pendingTask);
            pendingTask = null;
        }
    }

    /**
     * Executes a task after a certain delay
     */
    public static void postTask(final Handler handler, final long delayMillis, final Task task) {
        // Posting always cancels the previous pending task first.
        cancelTask(handler);
        pendingTask = new Runnable() {
            @Override
            public void run() {
                // A null task still holds the slot until its delay passes.
                if (task != null) {
                    task.execute();
                }
                // A task that posted a follow-up from execute keeps that follow-up pending.
                if (pendingTask == this) {
                    cancelTask(handler);
                }
            }
        };
        handler.postDelayed(pendingTask, delayMillis);
    }

}
