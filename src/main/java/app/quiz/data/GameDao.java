package app.quiz.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.database.GameEntity;
import app.database.SubTableEntity;

import java.util.List;

/**
 * Queries of the word games. maintable holds one row per level (gameid, levelid; isfinish "0"
 * until the level is solved); subTable holds one row per answer of a level that has several
 * (gameid, questionid = the level; isfinish "0" until that answer is found).
 */
@Dao
public interface GameDao {
    @Query("SELECT * FROM maintable")
    List<GameEntity> getData();

    /** The unsolved levels of a game, oldest first; the games play the first. */
    @Query("SELECT * FROM maintable WHERE gameid = :gameid AND isfinish = '0' ORDER BY ids")
    List<GameEntity> getNewGames(String gameid);

    /** The solved levels of a game; the games show their count plus one as the level number. */
    @Query("SELECT * FROM maintable WHERE gameid = :gameid AND isfinish = '1'")
    List<GameEntity> getFinishedGames(String gameid);

    @Query("SELECT * FROM maintable WHERE gameid = :gameid")
    List<GameEntity> getAllGames(String gameid);

    @Query("SELECT * FROM maintable WHERE gameid = :gameid AND levelid = :levelid")
    List<GameEntity> getNextGame(String gameid, String levelid);

    /** The level's row when answer is its answer. */
    @Query("SELECT * FROM maintable WHERE gameid = :gameid AND levelid = :levelid AND answer = :answer")
    List<GameEntity> findGame(String gameid, String levelid, String answer);

    @Query("UPDATE maintable SET isfinish = '1' WHERE gameid = :gameid AND levelid = :levelid")
    void markFinished(String gameid, String levelid);

    @Insert
    void insertGame(GameEntity game);

    @Query("SELECT * FROM subTable")
    List<SubTableEntity> getSubTableData();

    @Query("SELECT * FROM subTable WHERE gameid = :gameid AND questionid = :questionid")
    List<SubTableEntity> getSubRowList(String gameid, String questionid);

    /** The answers of a level found so far, in the order they were stored. */
    @Query("SELECT * FROM subTable WHERE gameid = :gameid AND questionid = :questionid AND isfinish = '1' ORDER BY id")
    List<SubTableEntity> loadAnswers(String gameid, String questionid);

    @Query("SELECT * FROM subTable WHERE gameid = :gameid AND questionid = :questionid AND isfinish = '0' ORDER BY id")
    List<SubTableEntity> getUnfilledRows(String gameid, String questionid);

    @Query("SELECT * FROM subTable WHERE gameid = :gameid AND questionid = :questionid AND answer = :answer")
    List<SubTableEntity> checkAnswer(String gameid, String questionid, String answer);

    @Query("UPDATE subTable SET isfinish = '1' WHERE gameid = :gameid AND questionid = :questionid AND answer = :answer")
    void saveAnswer(String gameid, String questionid, String answer);

    @Insert
    void insertSubRow(SubTableEntity row);
}
