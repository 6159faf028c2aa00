/*
 * Opens both databases once in onCreate and hands them out through getters, which return null if
 * called before onCreate has run.
 */
package com.ixvemex.letter_templates.Room_DB;

import android.app.Application;

public class MainApplication extends Application {

    private External_Database externalDatabase;
    private Internal_Database internalDatabase;

    public Internal_Database getInternalDatabase() {
        return internalDatabase;
    }

    public External_Database getExternalDatabase() {
        return externalDatabase;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        externalDatabase=External_Database.getDatabase(this);
        internalDatabase=Internal_Database.getInstance(this);
    }
}
