package com.garrorex.jincai.database.dbbean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Table SoundTestVoice: a locally recorded test voice for a teacher's order, one per page.
 * sound_url is the local path and the lookup key of SoundTestVoiceDao.
 */
@DatabaseTable(tableName = "SoundTestVoice")
public class SoundTestVoice {

    @DatabaseField(generatedId = true)
    private int id;//自增长id
    @DatabaseField
    private String sound_url;//本地音频路径
    @DatabaseField
    private String teacher_id;
    @DatabaseField
    private String order_id;
    @DatabaseField
    private int page_num;

    public SoundTestVoice() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSound_url() {
        return sound_url;
    }

    public void setSound_url(String sound_url) {
        this.sound_url = sound_url;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getPage_num() {
        return page_num;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }
}
