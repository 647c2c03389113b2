package app.scheduler;

/**
 * Represents a delayed unit of work that can be cancelled.
 */
public interface CancellableTask {

    public void cancel();

    /**
     * The delay's unit is left to each implementation.
     */
    public void setDelay(long delay);

}
