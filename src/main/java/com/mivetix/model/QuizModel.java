package com.mivetix.model;

/**
 * One question as served by the quiz host: the question, its four options and the text of the
 * right option.
 */
public class QuizModel {
    /**
     * true_ans1 holds an option's text, not its letter, so it must equal one of ans1 to ans4
     * exactly.
     */
    public String que, ans1, ans2, ans3, ans4, true_ans1;

    public QuizModel(String que, String ans1, String ans2, String ans3, String ans4, String true_ans1) {
        this.que = que;
        this.ans1 = ans1;
        this.ans2 = ans2;
        this.ans3 = ans3;
        this.ans4 = ans4;
        this.true_ans1 = true_ans1;
    }
}
