package initializer;

import android.content.Context;

/**
 * Sets up the services a screen uses before it reads from them. The jobs search calls it before it
 * opens the keyword database; that database (Firebase's stand-in here) needs no set-up.
 */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static void initialize(Context context) {
    }
}
