/*
 * Describes one recorded textbook audio clip stored in the TextBookVoice table by ORMLite: its
 * title, owning user id, courseware id, duration, local file path and upload flag.
 * TextBookVoiceDao finds rows by sound_url, so that path acts as the identity of a clip. The pause
 * flag is not annotated, so it is kept only in memory and reads back false from the database.
 */
package com.garrorex.jincai.database.dbbean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "TextBookVoice")
public class TextBookVoice {

    /**
     * Assigned by the database on insert; TextBookVoiceDao copies it from an existing row before
     * an update.
     */
    @DatabaseField(generatedId = true)
    private int id;//自增长id
    @DatabaseField
    private String title;//标题
    @DatabaseField
    private String user_id;//会员id
    @DatabaseField
    private String courseware_id;
    @DatabaseField
    private int sound_duration;
    /**
     * TextBookVoiceDao.queryAll also checks that this file exists on disk and deletes the row when
     * it is gone.
     */
    @DatabaseField
    private String sound_url;//本地音频路径
    @DatabaseField
    private boolean isUpload;//是否已上传
    private boolean isPause;//播放暂停

    public boolean isPause() {
        return isPause;
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCourseware_id() {
        return courseware_id;
    }

    public void setCourseware_id(String courseware_id) {
        this.courseware_id = courseware_id;
    }

    public int getSound_duration() {
        return sound_duration;
    }

    public void setSound_duration(int sound_duration) {
        this.sound_duration = sound_duration;
    }

    public String getSound_url() {
        return sound_url;
    }

    public void setSound_url(String sound_url) {
        this.sound_url = sound_url;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    @Override
    public String toString() {
        return "TextBookVoice{" +
                "id=" + id +
                ", user_id='" + user_id + '\'' +
                ", courseware_id='" + courseware_id + '\'' +
                ", sound_duration='" + sound_duration + '\'' +
                ", sound_url='" + sound_url + '\'' +
                ", isUpload=" + isUpload +
                '}';
    }
}
