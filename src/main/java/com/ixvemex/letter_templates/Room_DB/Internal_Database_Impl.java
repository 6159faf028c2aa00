/*
 * Implements the Room database holding three tables, noti_cal, draft_table and notes_table, at
 * schema version 1. getTemplateDao hands out one lazily built TemplateDao_Impl tied to this
 * database, and the invalidation tracker watches the same three tables for changes.
 * createOpenHelper wraps an anonymous delegate in a RoomOpenHelper and builds the SQLite helper
 * from the configuration's factory. The delegate creates, drops and validates the tables, and
 * forwards create, open and destructive-migration events to any registered callbacks. onOpen
 * stores the open database and starts the tracker before those callbacks run.
 */
package com.ixvemex.letter_templates.Room_DB;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.TemplateDao;
import dao.TemplateDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Internal_Database_Impl extends Internal_Database {
  /**
   * Volatile, so a DAO assigned inside the synchronized block is seen by threads that read the
   * field without taking the lock.
   */
  private volatile TemplateDao dao;

  @Override
  public TemplateDao getTemplateDao() {
    // Double-checked locking: the unlocked check gives a fast path once the DAO exists, and the
    // second check under the lock stops two racing threads from each building a TemplateDao_Impl.
    if (dao != null) {
      return dao;
    } else {
      synchronized(this) {
        if(dao == null) {
          dao = new TemplateDao_Impl(this);
        }
        return dao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty, and only the three listed
    // tables are observed; a table added to the schema has to be listed here too before changes to
    // it are reported.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "noti_cal","draft_table","notes_table");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's 1 is the schema version. The first hash passed after the delegate must equal
    // the identity hash that createAllTables writes into room_master_table, or opening the
    // database fails.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and NOT NULL flags here must stay in step with the expected columns
        // built in onValidateSchema(), or validation fails when the database opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `noti_cal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `message` TEXT, `date` TEXT, `time` TEXT, `isclose` INTEGER NOT NULL, `isshow` INTEGER NOT NULL, `type` INTEGER NOT NULL, `bm` TEXT, `ntype` TEXT, `url` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `draft_table` (`temp_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `temp_title` TEXT, `user_title` TEXT, `template` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notes_table` (`temp_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notes` TEXT)");
        // room_master_table keeps a single row under a fixed id; INSERT OR REPLACE overwrites that
        // row rather than adding another, so the stored identity hash stays unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd19d0cf77327c8b33a85e3eda62936b9')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops every table, so all stored rows are lost; each callback gets onDestructiveMigration(_db) only after
        // the drops.
        _db.execSQL("DROP TABLE IF EXISTS `noti_cal`");
        _db.execSQL("DROP TABLE IF EXISTS `draft_table`");
        _db.execSQL("DROP TABLE IF EXISTS `notes_table`");
        // mCallbacks is null when no callbacks were registered, so the check skips the loop
        // instead of throwing.
        if (Internal_Database_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = Internal_Database_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Internal_Database_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables has built a new database, so each callback sees the tables
        // already present.
        if (Internal_Database_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = Internal_Database_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Internal_Database_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and the invalidation tracker are set before the callbacks run, so
        // a callback that queries or observes tables finds both ready.
        Internal_Database_Impl.this.mDatabase = _db;
        Internal_Database_Impl.this.internalInitInvalidationTracker(_db);
        if (Internal_Database_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = Internal_Database_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Internal_Database_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers before a migration changes the tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives name, type, not-null flag, primary key position and default value. For
        // example, id has not-null true and key position 1, while title has not-null false and
        // position 0, meaning it is outside the key. These must match the CREATE TABLE statement.
        final HashMap<String, TableInfo.Column> _columnsNoti_cal = new HashMap<String, TableInfo.Column>(11);
        _columnsNoti_cal.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNoti_cal.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsNoti_cal.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsNoti_cal.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsNoti_cal.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, 1));
        _columnsNoti_cal.put("isclose", new TableInfo.Column("isclose", "INTEGER", true, 0, null, 1));
        _columnsNoti_cal.put("isshow", new TableInfo.Column("isshow", "INTEGER", true, 0, null, 1));
        _columnsNoti_cal.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsNoti_cal.put("bm", new TableInfo.Column("bm", "TEXT", false, 0, null, 1));
        _columnsNoti_cal.put("ntype", new TableInfo.Column("ntype", "TEXT", false, 0, null, 1));
        _columnsNoti_cal.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNoti_cal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNoti_cal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNoti_cal = new TableInfo("noti_cal", _columnsNoti_cal, _foreignKeysNoti_cal, _indicesNoti_cal);
        // TableInfo.read takes the table's real structure from the database, and equals compares
        // it with the expected one. The method returns at the first table that differs, so later
        // tables are not checked, and the message shows the expected and found definitions.
        final TableInfo _existingNoti_cal = TableInfo.read(_db, "noti_cal");
        if (! _infoNoti_cal.equals(_existingNoti_cal)) {
          return new RoomOpenHelper.ValidationResult(false, "noti_cal(com.ixvemex.letter_templates.POJO.Noti_cal).\n"
                  + " Expected:\n" + _infoNoti_cal + "\n"
                  + " Found:\n" + _existingNoti_cal);
        }
        final HashMap<String, TableInfo.Column> _columnsDraft_table = new HashMap<String, TableInfo.Column>(4);
        _columnsDraft_table.put("temp_id", new TableInfo.Column("temp_id", "INTEGER", true, 1, null, 1));
        _columnsDraft_table.put("temp_title", new TableInfo.Column("temp_title", "TEXT", false, 0, null, 1));
        _columnsDraft_table.put("user_title", new TableInfo.Column("user_title", "TEXT", false, 0, null, 1));
        _columnsDraft_table.put("template", new TableInfo.Column("template", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDraft_table = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDraft_table = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDraft_table = new TableInfo("draft_table", _columnsDraft_table, _foreignKeysDraft_table, _indicesDraft_table);
        final TableInfo _existingDraft_table = TableInfo.read(_db, "draft_table");
        if (! _infoDraft_table.equals(_existingDraft_table)) {
          return new RoomOpenHelper.ValidationResult(false, "draft_table(com.ixvemex.letter_templates.POJO.Draft_table).\n"
                  + " Expected:\n" + _infoDraft_table + "\n"
                  + " Found:\n" + _existingDraft_table);
        }
        final HashMap<String, TableInfo.Column> _columnsNotes_table = new HashMap<String, TableInfo.Column>(2);
        _columnsNotes_table.put("temp_id", new TableInfo.Column("temp_id", "INTEGER", true, 1, null, 1));
        _columnsNotes_table.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotes_table = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotes_table = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotes_table = new TableInfo("notes_table", _columnsNotes_table, _foreignKeysNotes_table, _indicesNotes_table);
        final TableInfo _existingNotes_table = TableInfo.read(_db, "notes_table");
        if (! _infoNotes_table.equals(_existingNotes_table)) {
          return new RoomOpenHelper.ValidationResult(false, "notes_table(com.ixvemex.letter_templates.POJO.Notes_table).\n"
                  + " Expected:\n" + _infoNotes_table + "\n"
                  + " Found:\n" + _existingNotes_table);
        }
        // Reached only when noti_cal, draft_table and notes_table all match their expected
        // definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d19d0cf77327c8b33a85e3eda62936b9", "d8f4e734ffe87272e40f8859c51caf6a");
    // The database file is named from configuration.name, and the RoomOpenHelper built above
    // receives create, open and migrate events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the configuration decides which SQLiteOpenHelper implementation
    // actually opens the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keys TemplateDao to the converter classes its implementation needs, so required converters
    // can be checked per DAO.
    _typeConvertersMap.put(TemplateDao.class, TemplateDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
