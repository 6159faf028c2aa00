// Stand-in for androidx.room.InvalidationTracker (room-runtime, not served here): the tables a database watches. Nothing in the code observes table changes, so it only keeps their names.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Map;
import java.util.Set;

public class InvalidationTracker {
    final RoomDatabase database;
    final String[] tableNames;

    public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTablesMap,
            Map<String, Set<String>> viewTables, String... tableNames) {
        this.database = database;
        this.tableNames = tableNames;
    }

    void internalInit(SupportSQLiteDatabase database) {
    }
}
