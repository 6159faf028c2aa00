package app.quadevik;

import app.quadevik.AppConfig.ConfigOptions;

/**
 * Initializer that does no work on construction.
 */
public final class StoreInitializer implements AppInitializer {

    /**
     * Constructor.
     *
     * @param options Config opts (unused)
     */
    public StoreInitializer(final ConfigOptions options) {
    }

}
