package model;

/**
 * One comprehension question, as QuestionLoader reads it from the comprehenson table: the passage
 * (Para) it belongs to, the four options, the answer as an option code "1" to "4", and the option
 * the user picked ("" while unanswered).
 */
public class Question {
	private String catId, cat, passage, paraId, questionNo, question;
	private String optionA, optionB, optionC, optionD, answer;
	private String selected = "";

	public void setCatId(String catId) { this.catId = catId; }
	public void setCat(String cat) { this.cat = cat; }
	public void setPara(String para) { this.passage = para; }
	public void setParaId(String paraId) { this.paraId = paraId; }
	public void setQuestionNo(String questionNo) { this.questionNo = questionNo; }
	public void setQuestion(String question) { this.question = question; }
	public void setOption1(String option) { this.optionA = option; }
	public void setOption2(String option) { this.optionB = option; }
	public void setOption3(String option) { this.optionC = option; }
	public void setOption4(String option) { this.optionD = option; }
	public void setAnswer(String answer) { this.answer = answer; }
	public void setUserAnswer(String userAnswer) { this.selected = userAnswer; }
	public void setSelected(String selected) { this.selected = selected; }

	public String getPassage() { return passage; }
	public String getQuestion() { return question; }
	public String getOptionA() { return optionA; }
	public String getOptionB() { return optionB; }
	public String getOptionC() { return optionC; }
	public String getOptionD() { return optionD; }
	public String getAnswer() { return answer; }
	public String getSelected() { return selected; }
}
