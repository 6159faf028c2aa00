/*
 * Holds one daily-game row as twelve fields: a nullable Integer row id and eleven strings. The
 * public constructor rejects any null string argument through Kotlin's Intrinsics checks. The mask
 * constructor fills chosen arguments with defaults before delegating to it. The no-argument
 * constructor sets every mask bit, so the object starts with a null row id and empty strings.
 * equals, hashCode and toString all read the same twelve fields, so a field added must go into all
 * three to keep equal objects hashing alike.
 */
package app.database;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DailyGameEntity {
   /**
    * The only field the constructor lets be null, and no method in the class changes it after
    * construction.
    */
   private Integer rowId;
   /**
    * Filled from the constructor's id parameter and changed through setKey.
    */
   private String key;
   private String gameId;
   private String levelId;
   private String letters;
   private String answer;
   private String hints;
   private String imageName;
   /**
    * isFinish and isDownload are plain strings, so they are compared and hashed by string value
    * like the other fields.
    */
   private String isFinish;
   private String isDownload;
   private String gameType;
   /**
    * Like rowId and imageName, set only by the constructor, since no setter writes it.
    */
   private String date;

   /**
    * Each setter below throws through Intrinsics.checkNotNullParameter when given null, so the
    * string fields keep the non-null state the constructor requires.
    */
   public final void setAnswer(String value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.answer = value;
   }

   public final void setGameId(String value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.gameId = value;
   }

   public final void setGameType(String value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.gameType = value;
   }

   public final void setHints(String value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.hints = value;
   }

   public final void setKey(String value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.key = value;
   }

   public final void setIsDownload(String value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.isDownload = value;
   }

   public final void setIsFinish(String value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.isFinish = value;
   }

   public final void setLetters(String value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.letters = value;
   }

   public final void setLevelId(String value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.levelId = value;
   }

   public DailyGameEntity(Integer rowId, String id, String gameId, String levelId, String letters, String answer, String hints, String imageName, String isFinish, String isDownload, String gameType, String date) {
      // rowId is the only argument not passed to Intrinsics.checkNotNullParameter. The string checks use the
      // lower-case column-style names, not the Java parameter names.
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(gameId, "gameid");
      Intrinsics.checkNotNullParameter(levelId, "levelid");
      Intrinsics.checkNotNullParameter(letters, "letters");
      Intrinsics.checkNotNullParameter(answer, "answer");
      Intrinsics.checkNotNullParameter(hints, "hints");
      Intrinsics.checkNotNullParameter(imageName, "imagename");
      Intrinsics.checkNotNullParameter(isFinish, "isfinish");
      Intrinsics.checkNotNullParameter(isDownload, "isdownload");
      Intrinsics.checkNotNullParameter(gameType, "gametype");
      Intrinsics.checkNotNullParameter(date, "date");
      // Assignment starts only after all eleven checks have passed, so a null in any argument
      // throws before any field is written.
      this.rowId = rowId;
      this.key = id;
      this.gameId = gameId;
      this.levelId = levelId;
      this.letters = letters;
      this.answer = answer;
      this.hints = hints;
      this.imageName = imageName;
      this.isFinish = isFinish;
      this.isDownload = isDownload;
      this.gameType = gameType;
      this.date = date;
   }

   // Replaces every argument whose bit is set in mask with its default value
   public DailyGameEntity(Integer rowId, String id, String gameId, String levelId, String letters, String answer, String hints, String imageName, String isFinish, String isDownload, String gameType, String date, int mask, DefaultConstructorMarker marker) {
      // Each mask bit matches one parameter in order, from bit 1 for rowId up to bit 2048 for
      // date. For example, mask 6 (2 + 4) swaps id and gameId for empty strings and keeps the
      // rest. A replaced string is never null, so it passes the checks in the delegated
      // constructor.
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
            (mask & 1024) != 0 ? "" : gameType,
            (mask & 2048) != 0 ? "" : date);
   }

   /**
    * 4095 is 2^12 − 1, which sets all twelve bits, so every null passed here is replaced: rowId
    * stays null and each string becomes empty, which the null checks accept.
    */
   public DailyGameEntity() {
      this((Integer)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, 4095, (DefaultConstructorMarker)null);
   }

   /**
    * Compares all twelve fields with Intrinsics.areEqual, which treats two nulls as equal. The
    * first differing field ends the && chain.
    */
   public boolean equals(Object other) {
      boolean result;
      if (this != other) {
         check: {
            if (other instanceof DailyGameEntity) {
               DailyGameEntity entity = (DailyGameEntity)other;
               if (Intrinsics.areEqual(this.rowId, entity.rowId) && Intrinsics.areEqual(this.key, entity.key) && Intrinsics.areEqual(this.gameId, entity.gameId) && Intrinsics.areEqual(this.levelId, entity.levelId) && Intrinsics.areEqual(this.letters, entity.letters) && Intrinsics.areEqual(this.answer, entity.answer) && Intrinsics.areEqual(this.hints, entity.hints) && Intrinsics.areEqual(this.imageName, entity.imageName) && Intrinsics.areEqual(this.isFinish, entity.isFinish) && Intrinsics.areEqual(this.isDownload, entity.isDownload) && Intrinsics.areEqual(this.gameType, entity.gameType) && Intrinsics.areEqual(this.date, entity.date)) {
                  result = true;
                  break check;
               }
            }

            // Reached when other is not a DailyGameEntity or some field differs; the matching case
            // skips it through break check.
            result = false;
         }
      } else {
         result = true;
      }

      return result;
   }

   /**
    * Folds the fields as hash = hash * 31 + fieldHash in declaration order, with 0 for a null
    * field. Example: a default-constructed entity has a null row id and empty strings, each
    * hashing to 0, so the result is 0. Int overflow wraps silently.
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
      value = this.answer;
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
         valueHash = value.hashCode();
      } else {
         valueHash = 0;
      }

      hash = (hash + valueHash) * 31;
      value = this.date;
      if (value != null) {
         // date is the last term, so its hash is added without a further multiply by 31; lastHash
         // stays 0 when date is null.
         lastHash = value.hashCode();
      }

      return hash + lastHash;
   }

   public String toString() {
      // Prints under the label DailyGamesDatabaseCall with lower-case keys; ids carries the row id
      // and id carries key, and a null row id prints as null.
      return "DailyGamesDatabaseCall(ids=" + this.rowId + ", id=" + this.key + ", gameid=" + this.gameId + ", levelid=" + this.levelId + ", letters=" + this.letters + ", answer=" + this.answer + ", hints=" + this.hints + ", imagename=" + this.imageName + ", isfinish=" + this.isFinish + ", isdownload=" + this.isDownload + ", gametype=" + this.gameType + ", date=" + this.date + ")";
   }
}
