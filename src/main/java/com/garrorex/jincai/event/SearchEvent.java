package com.garrorex.jincai.event;

/**
 * Carries a new search keyword from TextSearchActivity to its result fragments.
 */
public class SearchEvent {

    private String content;

    public SearchEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
