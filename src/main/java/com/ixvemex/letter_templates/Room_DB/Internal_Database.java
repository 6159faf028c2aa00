package com.ixvemex.letter_templates.Room_DB;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import dao.TemplateDao;

/**
 * The part's own Room database (tables noti_cal, draft_table and notes_table; Internal_Database_Impl
 * is its generated code), one instance for the process.
 */
public abstract class Internal_Database extends RoomDatabase {
    private static Internal_Database instance;

    public abstract TemplateDao getTemplateDao();

    /** The screens read and write on the main thread, as the app always did. */
    public static synchronized Internal_Database getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), Internal_Database.class, "letter_templates")
                    .allowMainThreadQueries().build();
        }
        return instance;
    }
}
