package app.overlay;

/**
 * Listener with a single callback.
 */
public interface OverlayListener {
    /**
     * Takes no arguments and returns nothing; being the only method, it can be implemented by a
     * lambda.
     */
    void onReady();
}
