package com.privovia.supermall.bean;

/**
 * A customer-service question and its answer, from im/app/question/questionInfo.
 */
public class Question {

    /**
     * A plain bean: a field the reply leaves out stays at its default, 0 for id and null for the
     * strings.
     */
    private int id;
    private String title;
    private String content;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
