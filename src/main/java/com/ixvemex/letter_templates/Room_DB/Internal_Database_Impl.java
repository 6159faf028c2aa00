package com.ixvemex.letter_templates.Room_DB;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import b1.g_2;
import dao.TemplateDao;
import dao.TemplateDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Internal_Database_Impl extends Internal_Database {
  /**
   * volatile so that a thread seeing a non-null dao also sees it fully built; the double-checked
   * lock below depends on this.
   */
  private volatile TemplateDao dao;

  @Override
  public TemplateDao getTemplateDao() {
    if (dao != null) {
      return dao;
    } else {
      // The second null check under the lock stops two racing threads from each creating a
      // TemplateDao_Impl, so every caller shares one instance.
      synchronized(this) {
        if(dao == null) {
          dao = new TemplateDao_Impl(this);
        }
        return dao;
      }
    }
  }

  @Override
  protected InvalidationTracker g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "noti_cal","draft_table","notes_table");
  }

  @Override
  protected c1.c_2 h(DatabaseConfiguration configuration) {
    // 1 is the schema version handed to the delegate.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void a(c1.b_2 _db) {
        // Column names, types and NOT NULL flags here must stay in step with the expected columns
        // built in g(), or validation fails when the database opens.
        _db.U("CREATE TABLE IF NOT EXISTS `noti_cal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `message` TEXT, `date` TEXT, `time` TEXT, `isclose` INTEGER NOT NULL, `isshow` INTEGER NOT NULL, `type` INTEGER NOT NULL, `bm` TEXT, `ntype` TEXT, `url` TEXT)");
        _db.U("CREATE TABLE IF NOT EXISTS `draft_table` (`temp_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `temp_title` TEXT, `user_title` TEXT, `template` TEXT)");
        _db.U("CREATE TABLE IF NOT EXISTS `notes_table` (`temp_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notes` TEXT)");
        _db.U("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first string passed to RoomOpenHelper below; changing only one
        // leaves stored and expected identity different.
        _db.U("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd19d0cf77327c8b33a85e3eda62936b9')");
      }

      @Override
      public void b(c1.b_2 _db) {
        // Drops every table, so all stored rows are lost; each element of g gets b(_db) only after
        // the drops.
        _db.U("DROP TABLE IF EXISTS `noti_cal`");
        _db.U("DROP TABLE IF EXISTS `draft_table`");
        _db.U("DROP TABLE IF EXISTS `notes_table`");
        if (Internal_Database_Impl.this.g != null) {
          for (int _i = 0, _size = Internal_Database_Impl.this.g.size(); _i < _size; _i++) {
            Internal_Database_Impl.this.g.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(c1.b_2 _db) {
        if (Internal_Database_Impl.this.g != null) {
          for (int _i = 0, _size = Internal_Database_Impl.this.g.size(); _i < _size; _i++) {
            Internal_Database_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(c1.b_2 _db) {
        // Set before r and the loop run, so both see the field already pointing at _db.
        Internal_Database_Impl.this.a = _db;
        Internal_Database_Impl.this.r(_db);
        if (Internal_Database_Impl.this.g != null) {
          for (int _i = 0, _size = Internal_Database_Impl.this.g.size(); _i < _size; _i++) {
            Internal_Database_Impl.this.g.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(c1.b_2 _db) {
      }

      @Override
      public void f(c1.b_2 _db) {
        b1.c_2.a(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult g(c1.b_2 _db) {
        // Capacity 11 matches the eleven columns of noti_cal.
        final HashMap<String, g_2.a_2> _columnsNoti_cal = new HashMap<String, g_2.a_2>(11);
        _columnsNoti_cal.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsNoti_cal.put("title", new g_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsNoti_cal.put("message", new g_2.a_2("message", "TEXT", false, 0, null, 1));
        _columnsNoti_cal.put("date", new g_2.a_2("date", "TEXT", false, 0, null, 1));
        _columnsNoti_cal.put("time", new g_2.a_2("time", "TEXT", false, 0, null, 1));
        _columnsNoti_cal.put("isclose", new g_2.a_2("isclose", "INTEGER", true, 0, null, 1));
        _columnsNoti_cal.put("isshow", new g_2.a_2("isshow", "INTEGER", true, 0, null, 1));
        _columnsNoti_cal.put("type", new g_2.a_2("type", "INTEGER", true, 0, null, 1));
        _columnsNoti_cal.put("bm", new g_2.a_2("bm", "TEXT", false, 0, null, 1));
        _columnsNoti_cal.put("ntype", new g_2.a_2("ntype", "TEXT", false, 0, null, 1));
        _columnsNoti_cal.put("url", new g_2.a_2("url", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysNoti_cal = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesNoti_cal = new HashSet<g_2.d_2>(0);
        final g_2 _infoNoti_cal = new g_2("noti_cal", _columnsNoti_cal, _foreignKeysNoti_cal, _indicesNoti_cal);
        final g_2 _existingNoti_cal = g_2.a(_db, "noti_cal");
        if (! _infoNoti_cal.equals(_existingNoti_cal)) {
          // The message names the entity class and prints both shapes so the differing column can
          // be found.
          return new RoomOpenHelper.ValidationResult(false, "noti_cal(com.ixvemex.letter_templates.POJO.Noti_cal).\n"
                  + " Expected:\n" + _infoNoti_cal + "\n"
                  + " Found:\n" + _existingNoti_cal);
        }
        final HashMap<String, g_2.a_2> _columnsDraft_table = new HashMap<String, g_2.a_2>(4);
        _columnsDraft_table.put("temp_id", new g_2.a_2("temp_id", "INTEGER", true, 1, null, 1));
        _columnsDraft_table.put("temp_title", new g_2.a_2("temp_title", "TEXT", false, 0, null, 1));
        _columnsDraft_table.put("user_title", new g_2.a_2("user_title", "TEXT", false, 0, null, 1));
        _columnsDraft_table.put("template", new g_2.a_2("template", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysDraft_table = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesDraft_table = new HashSet<g_2.d_2>(0);
        final g_2 _infoDraft_table = new g_2("draft_table", _columnsDraft_table, _foreignKeysDraft_table, _indicesDraft_table);
        final g_2 _existingDraft_table = g_2.a(_db, "draft_table");
        if (! _infoDraft_table.equals(_existingDraft_table)) {
          return new RoomOpenHelper.ValidationResult(false, "draft_table(com.ixvemex.letter_templates.POJO.Draft_table).\n"
                  + " Expected:\n" + _infoDraft_table + "\n"
                  + " Found:\n" + _existingDraft_table);
        }
        final HashMap<String, g_2.a_2> _columnsNotes_table = new HashMap<String, g_2.a_2>(2);
        _columnsNotes_table.put("temp_id", new g_2.a_2("temp_id", "INTEGER", true, 1, null, 1));
        _columnsNotes_table.put("notes", new g_2.a_2("notes", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysNotes_table = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesNotes_table = new HashSet<g_2.d_2>(0);
        final g_2 _infoNotes_table = new g_2("notes_table", _columnsNotes_table, _foreignKeysNotes_table, _indicesNotes_table);
        final g_2 _existingNotes_table = g_2.a(_db, "notes_table");
        if (! _infoNotes_table.equals(_existingNotes_table)) {
          return new RoomOpenHelper.ValidationResult(false, "notes_table(com.ixvemex.letter_templates.POJO.Notes_table).\n"
                  + " Expected:\n" + _infoNotes_table + "\n"
                  + " Found:\n" + _existingNotes_table);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d19d0cf77327c8b33a85e3eda62936b9", "d8f4e734ffe87272e40f8859c51caf6a");
    final c1.c_2.b_2 _sqliteConfig = c1.c_2.b_2.a(configuration.b)
        .c(configuration.c)
        .b(_openCallback)
        .a();
    final c1.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> m() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TemplateDao.class, TemplateDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
