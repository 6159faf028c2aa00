/*
 * Keeps one process-wide Room database named solliadi in a static field, built lazily by the
 * companion's getDatabase. The static getDatabase on the class forwards to the companion.
 */
package com.brinoria.solliadi.room.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.quiz.data.GameDao;

public abstract class GameDatabase extends RoomDatabase {
    private static GameDatabase instance;
    public static final GameDatabase.Companion Companion = new GameDatabase.Companion();

    public static final GameDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(GameDatabase database) {
        instance = database;
    }

    public abstract GameDao getDao();

    /** The Kotlin screens reach the companion's getDatabase through the class. */
    public static GameDatabase getDatabase(Context ctx) {
        return Companion.getDatabase(ctx);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Synchronized on the single companion, so concurrent first calls build only one database.
         * The application context keeps the static field from holding an activity, and a missing
         * migration path recreates the tables empty.
         */
        public final synchronized GameDatabase getDatabase(Context ctx) {
            if (GameDatabase.getInstance() == null) {
                GameDatabase.setInstance(Room.databaseBuilder(ctx.getApplicationContext(), GameDatabase.class, "solliadi").fallbackToDestructiveMigration().build());
            }

            return GameDatabase.getInstance();
        }
    }
}
