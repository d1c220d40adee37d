package app.thread;

/**
 * Runs the wrapped task on a thread reset to the default priority.
 */
public final class PriorityRunnable implements Runnable {
    public final Runnable delegate;
    @Override
    public final void run() {
        // Set before the delegate runs, so every task starts at default priority whatever the
        // pooled thread had.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
        delegate.run();
    }
    public PriorityRunnable(Runnable delegate, int priority) {
        this.delegate = delegate;
    }
}
