/*
 * Holds one question row for a game: a fixed, nullable row id plus gameId, questionId, question,
 * answer and isFinish as strings. The constructor and every setter reject null strings through
 * Intrinsics.checkNotNullParameter, so those five fields stay non-null once built. The mask
 * constructor substitutes a null row id or empty strings for chosen arguments. The no-argument
 * constructor sets all six bits to get an empty entity. equals, hashCode and toString read the
 * same six fields.
 */
package app.database;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SubTableEntity {
   /**
    * Final with a getter and no setter, so the row id cannot change after construction; it may be
    * null.
    */
   private final Integer rowId;
   private String gameId;
   private String questionId;
   private String question;
   private String answer;
   private String isFinish;

   public final String getAnswer() {
      return this.answer;
   }

   public final String getGameId() {
      return this.gameId;
   }

   public final Integer getRowId() {
      return this.rowId;
   }

   public final String getIsFinish() {
      return this.isFinish;
   }

   public final String getQuestion() {
      return this.question;
   }

   public final String getQuestionId() {
      return this.questionId;
   }

   /**
    * Each setter throws through Intrinsics.checkNotNullParameter on null before storing anything.
    */
   public final void setAnswer(String value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.answer = value;
   }

   public final void setGameId(String value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.gameId = value;
   }

   public final void setIsFinish(String value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.isFinish = value;
   }

   public final void setQuestion(String value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.question = value;
   }

   public final void setQuestionId(String value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.questionId = value;
   }

   /**
    * rowId is the only argument not passed to Intrinsics.checkNotNullParameter.
    */
   public SubTableEntity(Integer rowId, String gameId, String questionId, String question, String answer, String isFinish) {
      Intrinsics.checkNotNullParameter(gameId, "gameid");
      Intrinsics.checkNotNullParameter(questionId, "questionid");
      Intrinsics.checkNotNullParameter(question, "question");
      Intrinsics.checkNotNullParameter(answer, "answer");
      Intrinsics.checkNotNullParameter(isFinish, "isfinish");
      this.rowId = rowId;
      this.gameId = gameId;
      this.questionId = questionId;
      this.question = question;
      this.answer = answer;
      this.isFinish = isFinish;
   }

   // Replaces every argument whose bit is set in mask with its default value
   public SubTableEntity(Integer rowId, String gameId, String questionId, String question, String answer, String isFinish, int mask, DefaultConstructorMarker marker) {
      // Bit 1 stands for rowId, bit 2 for gameId, and so on up to 32 for isFinish. Example: mask
      // 24 (8 + 16) replaces question and answer with empty strings and keeps the rest.
      this((mask & 1) != 0 ? null : rowId,
            (mask & 2) != 0 ? "" : gameId,
            (mask & 4) != 0 ? "" : questionId,
            (mask & 8) != 0 ? "" : question,
            (mask & 16) != 0 ? "" : answer,
            (mask & 32) != 0 ? "" : isFinish);
   }

   public SubTableEntity() {
      // 63 is 2^6 − 1, so all six arguments are replaced: a null row id and five empty strings.
      this((Integer)null, (String)null, (String)null, (String)null, (String)null, (String)null, 63, (DefaultConstructorMarker)null);
   }

   /**
    * Intrinsics.areEqual compares each field null-safely; an object that is not a SubTableEntity,
    * or any differing field, falls through to false.
    */
   public boolean equals(Object other) {
      boolean result;
      if (this != other) {
         check: {
            if (other instanceof SubTableEntity) {
               SubTableEntity entity = (SubTableEntity)other;
               if (Intrinsics.areEqual(this.rowId, entity.rowId) && Intrinsics.areEqual(this.gameId, entity.gameId) && Intrinsics.areEqual(this.questionId, entity.questionId) && Intrinsics.areEqual(this.question, entity.question) && Intrinsics.areEqual(this.answer, entity.answer) && Intrinsics.areEqual(this.isFinish, entity.isFinish)) {
                  result = true;
                  break check;
               }
            }

            result = false;
         }
      } else {
         result = true;
      }

      return result;
   }

   /**
    * Computes ((((rowId·31 + gameId)·31 + questionId)·31 + question)·31 + answer)·31 + isFinish
    * from the field hashes, with 0 for null and no multiply after the last term. Example: a
    * default entity yields 0.
    */
   public int hashCode() {
      Integer rowIdValue = this.rowId;
      int hash;
      if (rowIdValue != null) {
         hash = rowIdValue.hashCode();
      } else {
         hash = 0;
      }

      hash *= 31;
      String value = this.gameId;
      int valueHash;
      if (value != null) {
         valueHash = value.hashCode();
      } else {
         valueHash = 0;
      }

      hash = (hash + valueHash) * 31;
      value = this.questionId;
      if (value != null) {
         valueHash = value.hashCode();
      } else {
         valueHash = 0;
      }

      hash = (hash + valueHash) * 31;
      value = this.question;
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
      value = this.isFinish;
      if (value != null) {
         valueHash = value.hashCode();
      } else {
         valueHash = 0;
      }

      return hash + valueHash;
   }

   public String toString() {
      // Prints under the label DataSubTableEntity, with the row id shown as id.
      return "DataSubTableEntity(id=" + this.rowId + ", gameid=" + this.gameId + ", questionid=" + this.questionId + ", question=" + this.question + ", answer=" + this.answer + ", isfinish=" + this.isFinish + ")";
   }
}
