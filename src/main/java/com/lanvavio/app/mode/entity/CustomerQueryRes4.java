package com.lanvavio.app.mode.entity;

import java.util.List;

/**
 @类描述：小秘书-功能列表-客户查询-业务员QA评估条件返回值实体类
 */
public class CustomerQueryRes4 {
	
	private String QuestionSimpledesc;//问题简述
	/**
	 * @return QuestionSimpledesc
	 */
	public String getQuestionSimpledesc() {
		return QuestionSimpledesc;
	}
	/**
	 * @param questionSimpledesc 要设置的 QuestionSimpledesc
	 */
	public void setQuestionSimpledesc(String questionSimpledesc) {
		QuestionSimpledesc = questionSimpledesc;
	}
	private String SimpleAnswer;//回答简述
	/**
	 * @return SimpleAnswer
	 */
	public String getSimpleAnswer() {
		return SimpleAnswer;
	}
	/**
	 * @param simpleAnswer 要设置的 SimpleAnswer
	 */
	public void setSimpleAnswer(String simpleAnswer) {
		SimpleAnswer = simpleAnswer;
	}
	/**
	 * The getter returns the stored list itself, so any change a caller makes to it shows up in
	 * this object. It is null until setAnswerList runs.
	 */
	private List<AnswerEntity> AnswerList;//答案列表
	/**
	 * @return AnswerList
	 */
	public List<AnswerEntity> getAnswerList() {
		return AnswerList;
	}
	/**
	 * @param answerList 要设置的 AnswerList
	 */
	public void setAnswerList(List<AnswerEntity> answerList) {
		AnswerList = answerList;
	}
	
}
