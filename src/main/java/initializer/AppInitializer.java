package initializer;

import android.content.Context;

/**
 * Sets up the services a screen uses before it reads from them. The jobs search calls it before it
 * opens the keyword database, and the letters' front page makes one when its class loads; the
 * services here (Firebase's stand-in) need no set-up.
 */
public final class AppInitializer {

    public static void initialize(Context context) {
    }
}
