/*
 * Holds one game row as a nullable Integer row id and ten strings, read through getters and
 * changed through setters. No constructor or setter here checks for null, so every field may hold
 * null, unlike the daily and sub-table entities. The mask constructor fills chosen arguments with
 * a null row id or empty strings. The no-argument constructor calls it with all eleven bits set.
 * equals, hashCode and toString read the same eleven fields, so any field added must go into all
 * three.
 */
package app.database;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GameEntity {
   private Integer rowId;
   /**
    * Set from the constructor's id parameter and exposed through getKey and setKey.
    */
   private String key;
   private String gameId;
   private String levelId;
   private String letters;
   /**
    * Stored under this name but read and written through getAnswer and setAnswer.
    */
   private String answerText;
   private String hints;
   private String imageName;
   private String isFinish;
   private String isDownload;
   private String gameType;

   /**
    * May return null, since neither the constructors nor setAnswer reject a null value.
    */
   public final String getAnswer() {
      return this.answerText;
   }

   public final String getGameId() {
      return this.gameId;
   }

   public final String getGameType() {
      return this.gameType;
   }

   public final String getHints() {
      return this.hints;
   }

   public final String getKey() {
      return this.key;
   }

   /**
    * The row id has a getter but no setter, so only the constructor fixes it.
    */
   public final Integer getRowId() {
      return this.rowId;
   }

   public final String getImageName() {
      return this.imageName;
   }

   public final String getIsDownload() {
      return this.isDownload;
   }

   public final String getIsFinish() {
      return this.isFinish;
   }

   public final String getLetters() {
      return this.letters;
   }

   public final String getLevelId() {
      return this.levelId;
   }

   /**
    * Unlike the other entities, these setters store the value with no Intrinsics.checkNotNullParameter call, so a
    * field can be set to null.
    */
   public final void setAnswer(String value) {
      this.answerText = value;
   }

   public final void setGameId(String value) {
      this.gameId = value;
   }

   public final void setGameType(String value) {
      this.gameType = value;
   }

   public final void setHints(String value) {
      this.hints = value;
   }

   public final void setKey(String value) {
      this.key = value;
   }

   public final void setImageName(String value) {
      this.imageName = value;
   }

   public final void setIsDownload(String value) {
      this.isDownload = value;
   }

   public final void setIsFinish(String value) {
      this.isFinish = value;
   }

   public final void setLetters(String value) {
      this.letters = value;
   }

   public final void setLevelId(String value) {
      this.levelId = value;
   }

   /**
    * No argument goes through Intrinsics.checkNotNullParameter here. The answer parameter goes into
    * answerText.
    */
   public GameEntity(Integer rowId, String id, String gameId, String levelId, String letters, String answer, String hints, String imageName, String isFinish, String isDownload, String gameType) {
      this.rowId = rowId;
      this.key = id;
      this.gameId = gameId;
      this.levelId = levelId;
      this.letters = letters;
      this.answerText = answer;
      this.hints = hints;
      this.imageName = imageName;
      this.isFinish = isFinish;
      this.isDownload = isDownload;
      this.gameType = gameType;
   }

   // Replaces every argument whose bit is set in mask with its default value
   public GameEntity(Integer rowId, String id, String gameId, String levelId, String letters, String answer, String hints, String imageName, String isFinish, String isDownload, String gameType, int mask, DefaultConstructorMarker marker) {
      // Bit 1 stands for rowId and each later bit for the next parameter, up to 1024 for gameType.
      // Example: mask 32 replaces only answer with an empty string. The delegated constructor does
      // no null check, so a cleared bit passes the caller's value, null included, straight
      // through.
      this((mask & 1) != 0 ? null : rowId,
            (mask & 2) != 0 ? "" : id,
            (mask & 4) != 0 ? "" : gameId,
            (mask & 8) != 0 ? "" : levelId,
            (mask & 16) != 0 ? "" : letters,
            (mask & 32) != 0 ? "" : answer,
            (mask & 64) != 0 ? "" : hints,
            (mask & 128) != 0 ? "" : imageName,
            (mask & 256) != 0 ? "" : isFinish,
            (mask & 512) != 0 ? "" : isDownload,
            (mask & 1024) != 0 ? "" : gameType);
   }

   public GameEntity() {
      // 2047 is 2^11 − 1, which sets all eleven bits, so the object starts with a null row id and
      // ten empty strings rather than the nulls passed here.
      this((Integer)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, 2047, (DefaultConstructorMarker)null);
   }

   /**
    * Two objects are equal only when the other is a GameEntity and every field matches;
    * Intrinsics.areEqual treats two nulls as equal.
    */
   public boolean equals(Object other) {
      boolean result;
      if (this != other) {
         check: {
            if (other instanceof GameEntity) {
               GameEntity entity = (GameEntity)other;
               // All eleven fields are compared, the row id first.
               if (Intrinsics.areEqual(this.rowId, entity.rowId) && Intrinsics.areEqual(this.key, entity.key) && Intrinsics.areEqual(this.gameId, entity.gameId) && Intrinsics.areEqual(this.levelId, entity.levelId) && Intrinsics.areEqual(this.letters, entity.letters) && Intrinsics.areEqual(this.answerText, entity.answerText) && Intrinsics.areEqual(this.hints, entity.hints) && Intrinsics.areEqual(this.imageName, entity.imageName) && Intrinsics.areEqual(this.isFinish, entity.isFinish) && Intrinsics.areEqual(this.isDownload, entity.isDownload) && Intrinsics.areEqual(this.gameType, entity.gameType)) {
                  result = true;
                  break check;
               }
            }

            // Reached when other is not a GameEntity or any field differs.
            result = false;
         }
      } else {
         result = true;
      }

      return result;
   }

   /**
    * There is no date field, so gameType is the last term and is added without a multiply by 31.
    * The row id comes first.
    */
   public int hashCode() {
      int lastHash = 0;
      Integer rowIdValue = this.rowId;
      int hash;
      if (rowIdValue != null) {
         hash = rowIdValue.hashCode();
      } else {
         hash = 0;
      }

      // Example: with every field null or empty, each term is 0, so the result is 0. A null field
      // and an empty string give the same contribution.
      hash *= 31;
      String value = this.key;
      int valueHash;
      if (value != null) {
         valueHash = value.hashCode();
      } else {
         valueHash = 0;
      }

      hash = (hash + valueHash) * 31;
      value = this.gameId;
      if (value != null) {
         valueHash = value.hashCode();
      } else {
         valueHash = 0;
      }

      hash = (hash + valueHash) * 31;
      value = this.levelId;
      if (value != null) {
         valueHash = value.hashCode();
      } else {
         valueHash = 0;
      }

      hash = (hash + valueHash) * 31;
      value = this.letters;
      if (value != null) {
         valueHash = value.hashCode();
      } else {
         valueHash = 0;
      }

      hash = (hash + valueHash) * 31;
      value = this.answerText;
      if (value != null) {
         valueHash = value.hashCode();
      } else {
         valueHash = 0;
      }

      hash = (hash + valueHash) * 31;
      value = this.hints;
      if (value != null) {
         valueHash = value.hashCode();
      } else {
         valueHash = 0;
      }

      hash = (hash + valueHash) * 31;
      value = this.imageName;
      if (value != null) {
         valueHash = value.hashCode();
      } else {
         valueHash = 0;
      }

      hash = (hash + valueHash) * 31;
      value = this.isFinish;
      if (value != null) {
         valueHash = value.hashCode();
      } else {
         valueHash = 0;
      }

      hash = (hash + valueHash) * 31;
      value = this.isDownload;
      if (value != null) {
         valueHash = value.hashCode();
      } else {
         valueHash = 0;
      }

      hash = (hash + valueHash) * 31;
      value = this.gameType;
      if (value != null) {
         // lastHash stays 0 when gameType is null.
         lastHash = value.hashCode();
      }

      return hash + lastHash;
   }

   /**
    * Prints under the label DatabaseCall, and a null field prints as null.
    */
   public String toString() {
      // "ids" prints the row id, and "answer" prints answerText.
      return "DatabaseCall(ids=" + this.rowId + ", id=" + this.key + ", gameid=" + this.gameId + ", levelid=" + this.levelId + ", letters=" + this.letters + ", answer=" + this.answerText + ", hints=" + this.hints + ", imagename=" + this.imageName + ", isfinish=" + this.isFinish + ", isdownload=" + this.isDownload + ", gametype=" + this.gameType + ")";
   }
}
