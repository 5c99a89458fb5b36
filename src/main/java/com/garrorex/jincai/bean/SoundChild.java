/*
 * Holder for one sentence clip. All three fields are strings, the duration included, so callers
 * must parse sound_duration themselves and handle null when it was never set.
 */
package com.garrorex.jincai.bean;

/**
 * One sentence of a follow-read sound: its text, its clip and the clip's duration.
 */
public class SoundChild {

    private String content;
    private String sound_children_url;
    private String sound_duration;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSound_children_url() {
        return sound_children_url;
    }

    public void setSound_children_url(String sound_children_url) {
        this.sound_children_url = sound_children_url;
    }

    public String getSound_duration() {
        return sound_duration;
    }

    public void setSound_duration(String sound_duration) {
        this.sound_duration = sound_duration;
    }
}
