/*
 * Turns each GameDao call into SQL with positional ? placeholders and hands it to one of three
 * helpers. games and subRows run SELECTs and map every cursor row into a GameEntity or a
 * SubTableEntity. update compiles and runs the UPDATE and INSERT statements inside a transaction.
 * All of them share the one RoomDatabase given to the constructor, and only update checks that it
 * is off the main thread.
 */
package app.quiz.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.GameEntity;
import app.database.SubTableEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of GameDao: each method runs its @Query (values bound as arguments) on the
 * database's writable connection, off the main thread.
 */
public final class GameDaoImpl implements GameDao {
  /**
   * The database that every query and statement runs on; it is set once, in the constructor.
   */
  private final RoomDatabase __db;

  public GameDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<GameEntity> getData() {
    return games("SELECT * FROM maintable");
  }

  @Override
  public List<GameEntity> getNewGames(String gameid) {
    return games("SELECT * FROM maintable WHERE gameid = ? AND isfinish = '0' ORDER BY ids", gameid);
  }

  @Override
  public List<GameEntity> getFinishedGames(String gameid) {
    return games("SELECT * FROM maintable WHERE gameid = ? AND isfinish = '1'", gameid);
  }

  @Override
  public List<GameEntity> getAllGames(String gameid) {
    return games("SELECT * FROM maintable WHERE gameid = ?", gameid);
  }

  @Override
  public List<GameEntity> getNextGame(String gameid, String levelid) {
    return games("SELECT * FROM maintable WHERE gameid = ? AND levelid = ?", gameid, levelid);
  }

  @Override
  public List<GameEntity> findGame(String gameid, String levelid, String answer) {
    return games("SELECT * FROM maintable WHERE gameid = ? AND levelid = ? AND answer = ?", gameid, levelid, answer);
  }

  @Override
  public void markFinished(String gameid, String levelid) {
    update("UPDATE maintable SET isfinish = '1' WHERE gameid = ? AND levelid = ?", gameid, levelid);
  }

  @Override
  public void insertGame(GameEntity game) {
    // The eleven values bind to the placeholders in column order, so getRowId goes to ids and
    // getGameType to gametype. A row that breaks a constraint makes the INSERT OR ABORT throw, and
    // update then rolls the transaction back.
    update("INSERT OR ABORT INTO `maintable` (`ids`,`id`,`gameid`,`levelid`,`letters`,`answer`,`hints`,`imagename`,`isfinish`,`isdownload`,`gametype`) VALUES (?,?,?,?,?,?,?,?,?,?,?)",
        game.getRowId(), game.getKey(), game.getGameId(), game.getLevelId(), game.getLetters(), game.getAnswer(),
        game.getHints(), game.getImageName(), game.getIsFinish(), game.getIsDownload(), game.getGameType());
  }

  @Override
  public List<SubTableEntity> getSubTableData() {
    return subRows("SELECT * FROM subTable");
  }

  @Override
  public List<SubTableEntity> getSubRowList(String gameid, String questionid) {
    return subRows("SELECT * FROM subTable WHERE gameid = ? AND questionid = ?", gameid, questionid);
  }

  @Override
  public List<SubTableEntity> loadAnswers(String gameid, String questionid) {
    return subRows("SELECT * FROM subTable WHERE gameid = ? AND questionid = ? AND isfinish = '1' ORDER BY id", gameid, questionid);
  }

  @Override
  public List<SubTableEntity> getUnfilledRows(String gameid, String questionid) {
    return subRows("SELECT * FROM subTable WHERE gameid = ? AND questionid = ? AND isfinish = '0' ORDER BY id", gameid, questionid);
  }

  @Override
  public List<SubTableEntity> checkAnswer(String gameid, String questionid, String answer) {
    return subRows("SELECT * FROM subTable WHERE gameid = ? AND questionid = ? AND answer = ?", gameid, questionid, answer);
  }

  @Override
  public void saveAnswer(String gameid, String questionid, String answer) {
    update("UPDATE subTable SET isfinish = '1' WHERE gameid = ? AND questionid = ? AND answer = ?", gameid, questionid, answer);
  }

  @Override
  public void insertSubRow(SubTableEntity row) {
    // Six values for six columns; a null getRowId binds NULL through update.
    update("INSERT OR ABORT INTO `subTable` (`id`,`gameid`,`questionid`,`question`,`answer`,`isfinish`) VALUES (?,?,?,?,?,?)",
        row.getRowId(), row.getGameId(), row.getQuestionId(), row.getQuestion(), row.getAnswer(), row.getIsFinish());
  }

  /** Binds the values in order (null binds NULL) and runs the statement in a transaction. */
  private void update(String sql, Object... args) {
    // The write throws IllegalStateException if it is called on the main thread, unless the
    // database allows main-thread queries.
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
    // SQLite placeholders count from 1, hence i + 1: an Integer 7 at args[0] binds as bindLong(1,
    // 7), and a String at args[1] binds as bindString(2, ...).
    for (int i = 0; i < args.length; i++) {
      if (args[i] == null) {
        _stmt.bindNull(i + 1);
      } else if (args[i] instanceof Integer) {
        _stmt.bindLong(i + 1, (Integer) args[i]);
      } else {
        // Any other non-null value, Strings included, binds as its toString text.
        _stmt.bindString(i + 1, args[i].toString());
      }
    }
    // The transaction is marked successful only after executeUpdateDelete returns. If that call
    // throws, endTransaction rolls the change back and the exception reaches the caller.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is closed even after a failure. An IOException from close is dropped so that
      // it cannot replace an exception already thrown by the write.
      try {
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }

  private List<GameEntity> games(String sql, Object... args) {
    // Room binds args to the ? placeholders in order; no match gives an empty list, never null.
    final Cursor _cursor = __db.query(sql, args);
    try {
      final List<GameEntity> _result = new ArrayList<GameEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A missing column throws IllegalArgumentException. ids is read as an Integer, so a NULL
        // cell stays null rather than being read as a number.
        final int ids = _cursor.getColumnIndexOrThrow("ids");
        _result.add(new GameEntity(_cursor.isNull(ids) ? null : _cursor.getInt(ids),
            text(_cursor, "id"), text(_cursor, "gameid"), text(_cursor, "levelid"), text(_cursor, "letters"),
            text(_cursor, "answer"), text(_cursor, "hints"), text(_cursor, "imagename"), text(_cursor, "isfinish"),
            text(_cursor, "isdownload"), text(_cursor, "gametype")));
      }
      return _result;
    } finally {
      // Closed on every path, including when mapping a row throws.
      _cursor.close();
    }
  }

  private List<SubTableEntity> subRows(String sql, Object... args) {
    final Cursor _cursor = __db.query(sql, args);
    try {
      final List<SubTableEntity> _result = new ArrayList<SubTableEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Same mapping as games, applied to subTable: a NULL id stays null and the other five
        // columns are read as text.
        final int id = _cursor.getColumnIndexOrThrow("id");
        _result.add(new SubTableEntity(_cursor.isNull(id) ? null : _cursor.getInt(id),
            text(_cursor, "gameid"), text(_cursor, "questionid"), text(_cursor, "question"),
            text(_cursor, "answer"), text(_cursor, "isfinish")));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  private static String text(Cursor cursor, String column) {
    // getString returns null for a NULL cell, so any text field of an entity may be null.
    return cursor.getString(cursor.getColumnIndexOrThrow(column));
  }

  /**
   * Room asks for this list; it is empty because no column here needs a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
