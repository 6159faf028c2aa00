/*
 * Implements GameDatabase on Room's open helper for maintable and subTable at schema version 2. On
 * opening, the helper creates the tables, drops them for a destructive migration, or checks the
 * live columns against the expected layout. onOpen then starts change tracking for both tables.
 * getDao hands out one shared GameDaoImpl, and getRequiredTypeConverters tells Room which
 * converters it needs.
 */
package com.brinoria.solliadi.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.quiz.data.GameDao;
import app.quiz.data.GameDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GameDatabase_Impl extends GameDatabase {
  /**
   * Volatile, so a DAO published under the lock is seen fully built by threads that read it
   * outside the lock.
   */
  private volatile GameDao dao;

  @Override
  public GameDao getDao() {
    // Double-checked locking: the unlocked read serves the usual case, and the second null check
    // inside the lock stops two threads that both saw null from building two DAOs.
    if (dao != null) {
      return dao;
    } else {
      synchronized(this) {
        if(dao == null) {
          dao = new GameDaoImpl(this);
        }
        return dao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two tables are watched, and a write to either notifies Room observers such as
    // LiveData queries; the empty maps mean there are no shadow or view tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "maintable","subTable");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 2 is the schema version; if the stored version differs and no migration is supplied,
    // fallbackToDestructiveMigration leads Room through dropAllTables and then createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // ids is a lone INTEGER primary key, so SQLite uses it as the rowid and assigns a fresh
        // key when null is inserted; every other column rejects null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `maintable` (`ids` INTEGER, `id` TEXT NOT NULL, `gameid` TEXT NOT NULL, `levelid` TEXT NOT NULL, `letters` TEXT NOT NULL, `answer` TEXT NOT NULL, `hints` TEXT NOT NULL, `imagename` TEXT NOT NULL, `isfinish` TEXT NOT NULL, `isdownload` TEXT NOT NULL, `gametype` TEXT NOT NULL, PRIMARY KEY(`ids`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subTable` (`id` INTEGER, `gameid` TEXT NOT NULL, `questionid` TEXT NOT NULL, `question` TEXT NOT NULL, `answer` TEXT NOT NULL, `isfinish` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The identity hash stored under id 42 is read back on later opens and compared with the
        // hash passed below, which catches a schema change made without a version bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1781f95eb668870256125c30371c3e0c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `maintable`");
        _db.execSQL("DROP TABLE IF EXISTS `subTable`");
        // Builder callbacks hear of the destructive migration only after both tables are gone.
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and tracking initialised before user callbacks run, so any query they
        // issue finds an open database with watched tables.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears Room's full-text-search sync triggers before migrating; this schema declares no
        // FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsMaintable = new HashMap<String, TableInfo.Column>(11);
        // Arguments are name, type, not-null flag, primary-key position, default and origin. ids
        // is nullable at key position 1, and the other columns are not-null at position 0,
        // matching the CREATE statement.
        _columnsMaintable.put("ids", new TableInfo.Column("ids", "INTEGER", false, 1, null, 1));
        _columnsMaintable.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsMaintable.put("gameid", new TableInfo.Column("gameid", "TEXT", true, 0, null, 1));
        _columnsMaintable.put("levelid", new TableInfo.Column("levelid", "TEXT", true, 0, null, 1));
        _columnsMaintable.put("letters", new TableInfo.Column("letters", "TEXT", true, 0, null, 1));
        _columnsMaintable.put("answer", new TableInfo.Column("answer", "TEXT", true, 0, null, 1));
        _columnsMaintable.put("hints", new TableInfo.Column("hints", "TEXT", true, 0, null, 1));
        _columnsMaintable.put("imagename", new TableInfo.Column("imagename", "TEXT", true, 0, null, 1));
        _columnsMaintable.put("isfinish", new TableInfo.Column("isfinish", "TEXT", true, 0, null, 1));
        _columnsMaintable.put("isdownload", new TableInfo.Column("isdownload", "TEXT", true, 0, null, 1));
        _columnsMaintable.put("gametype", new TableInfo.Column("gametype", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMaintable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMaintable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMaintable = new TableInfo("maintable", _columnsMaintable, _foreignKeysMaintable, _indicesMaintable);
        // TableInfo.read describes the live table, and equals compares its columns, foreign keys
        // and indices. A mismatch returns at once, so subTable is then not checked.
        final TableInfo _existingMaintable = TableInfo.read(_db, "maintable");
        if (! _infoMaintable.equals(_existingMaintable)) {
          // The message names the table and its entity class and prints the expected and found
          // layouts; Room raises it as an error while opening.
          return new RoomOpenHelper.ValidationResult(false, "maintable(com.brinoria.solliadi.Database.modelentity.DatabaseCall).\n"
                  + " Expected:\n" + _infoMaintable + "\n"
                  + " Found:\n" + _existingMaintable);
        }
        final HashMap<String, TableInfo.Column> _columnsSubTable = new HashMap<String, TableInfo.Column>(6);
        // Same pattern as maintable: id is the nullable INTEGER key at position 1, and the five
        // text columns are required.
        _columnsSubTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsSubTable.put("gameid", new TableInfo.Column("gameid", "TEXT", true, 0, null, 1));
        _columnsSubTable.put("questionid", new TableInfo.Column("questionid", "TEXT", true, 0, null, 1));
        _columnsSubTable.put("question", new TableInfo.Column("question", "TEXT", true, 0, null, 1));
        _columnsSubTable.put("answer", new TableInfo.Column("answer", "TEXT", true, 0, null, 1));
        _columnsSubTable.put("isfinish", new TableInfo.Column("isfinish", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubTable = new TableInfo("subTable", _columnsSubTable, _foreignKeysSubTable, _indicesSubTable);
        final TableInfo _existingSubTable = TableInfo.read(_db, "subTable");
        if (! _infoSubTable.equals(_existingSubTable)) {
          return new RoomOpenHelper.ValidationResult(false, "subTable(com.brinoria.solliadi.Database.modelentity.DataSubTableEntity).\n"
                  + " Expected:\n" + _infoSubTable + "\n"
                  + " Found:\n" + _existingSubTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1781f95eb668870256125c30371c3e0c", "8ad75fac4cc83a301f16cfda2e20f3d7");
    // The helper takes the file name and context from Room's configuration and uses the callback
    // above for create, open, migrate and validation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lets Room match the converters GameDaoImpl reports against those given to the builder.
    _typeConvertersMap.put(GameDao.class, GameDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
