package com.garrorex.jincai.database.dbbean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Table Bgmusic: a downloaded background-music file of a user. fileUrl is the local path and the
 * lookup key of BgmBaseDao.
 */
@DatabaseTable(tableName = "Bgmusic")
public class Bgmusic {

    @DatabaseField(generatedId = true)
    private int id;//自增长id
    @DatabaseField
    private String fileName;//文件名
    @DatabaseField
    private String fileUrl;//本地路径
    @DatabaseField
    private String user_id;//会员id

    public Bgmusic() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
