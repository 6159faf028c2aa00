package app.quadevik;

import retrofit2.Callback;

/**
 * Initializer that does no work on construction.
 */
public final class StoreInitializer implements AppInitializer {

    /**
     * Constructor.
     *
     * @param options Config opts (unused)
     */
    public StoreInitializer(final Callback<?> options) {
    }

}
