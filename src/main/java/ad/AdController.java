package ad;

/** A screen's ad loader: it can be cancelled, stopped or destroyed once. */
public class AdController {
    private boolean cancelled, stopped, destroyed;

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void stop() {
        stopped = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
    }
}
