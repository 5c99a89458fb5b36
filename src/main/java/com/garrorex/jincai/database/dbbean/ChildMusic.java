/*
 * Describes one music item stored in the ChildMusic table by ORMLite, holding its ids, titles,
 * owner, duration, URL, upload state and type. Only fields marked @DatabaseField are saved.
 * pcmUrl, the pause flag, the checked and visible flags and pos exist in memory only, and they
 * come back at their defaults on any row read from the database. Being Serializable, an instance
 * can be written out with Java serialization together with those in-memory fields.
 */
package com.garrorex.jincai.database.dbbean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "ChildMusic")
public class ChildMusic implements Serializable {

    /**
     * generatedId lets the database assign id on insert, so a new object can leave it at zero.
     */
    @DatabaseField(generatedId = true)
    private int id;//自增长id
    @DatabaseField
    private String sound_id;
    @DatabaseField
    private String sound_title;
    @DatabaseField
    private String subject_title;
    @DatabaseField
    private String user_id;
    @DatabaseField
    private String duration;
    @DatabaseField
    private String url;
    @DatabaseField
    private String uploadId;
    /**
     * Persisted upload flag, read and written through isUpload() and setUpload().
     */
    @DatabaseField
    private boolean isUpload;//是否已上传
    @DatabaseField
    private int music_type;
    private String pcmUrl;//pcm地址
    private boolean isPause;//播放暂停
    /**
     * isChecked and isVisible are separate flags, and toggle changes only isChecked.
     */
    private boolean isChecked;
    private boolean isVisible;
    private int pos;

    public String getSound_title() {
        return sound_title;
    }

    public void setSound_title(String sound_title) {
        this.sound_title = sound_title;
    }

    public String getSubject_title() {
        return subject_title;
    }

    public void setSubject_title(String subject_title) {
        this.subject_title = subject_title;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public int getMusic_type() {
        return music_type;
    }

    public void setMusic_type(int music_type) {
        this.music_type = music_type;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSound_id() {
        return sound_id;
    }

    public void setSound_id(String sound_id) {
        this.sound_id = sound_id;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Flips the checked flag, for example false to true on the first call and back to false on the
     * second.
     */
    public void toggle() {
        isChecked = !isChecked;
    }

    public String getPcmUrl() {
        return pcmUrl;
    }

    public void setPcmUrl(String pcmUrl) {
        this.pcmUrl = pcmUrl;
    }

    public boolean isPause() {
        return isPause;
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Lists id, sound_id, duration, url, the upload flag, the type and every in-memory field, but
     * leaves out the titles, user_id and uploadId.
     */
    @Override
    public String toString() {
        return "ChildMusic{" +
                "id=" + id +
                ", sound_id='" + sound_id + '\'' +
                ", duration='" + duration + '\'' +
                ", url='" + url + '\'' +
                ", isUpload=" + isUpload +
                ", music_type=" + music_type +
                ", pcmUrl='" + pcmUrl + '\'' +
                ", isPause=" + isPause +
                ", isChecked=" + isChecked +
                ", isVisible=" + isVisible +
                ", pos=" + pos +
                '}';
    }
}
