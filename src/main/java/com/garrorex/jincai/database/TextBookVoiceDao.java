/*
 * Saves and reads recorded textbook audio rows through the ORMLite DAO from SqliteHelper, treating
 * the local sound_url path as the key of a recording. createOrUpdate looks up the path first, so
 * saving the same path again rewrites that row instead of adding another. queryAll deletes rows
 * whose audio file no longer exists and returns the rest that belong to the given user. Each
 * method catches SQLException and answers with null, false or an empty list instead of throwing.
 */
package com.garrorex.jincai.database;

import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.j256.ormlite.dao.Dao;
import com.garrorex.jincai.database.dbbean.TextBookVoice;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TextBookVoiceDao {

    /**
     * Returns the first row whose sound_url equals the path, or null when nothing matches or the
     * query fails.
     */
    public static TextBookVoice getMusicByUrl(String pcmUrl) {
        Dao<TextBookVoice, Integer> dao = SqliteHelper.getInstance().getTextBookVoiceDao();
        TextBookVoice musicInfo = null;
        try {
            musicInfo = dao.queryBuilder().where().eq("sound_url", pcmUrl).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return musicInfo;
    }

    public static boolean createOrUpdate(final TextBookVoice textBookVoice) {
        if (null == textBookVoice)
            return false;
        try {
            Dao<TextBookVoice, Integer> dao = SqliteHelper.getInstance().getTextBookVoiceDao();
            int rate = -1;
            TextBookVoice musicInfo = getMusicByUrl(textBookVoice.getSound_url());
            if (null == musicInfo) {
                rate = dao.create(textBookVoice);
            } else {
                // Copying the stored id makes update() rewrite the matched row, since ORMLite
                // updates by id.
                textBookVoice.setId(musicInfo.getId());
                rate = dao.update(textBookVoice);
            }
            // rate counts the rows created or updated, so a result of zero returns false.
            if (rate > 0) {
                Log.i("TextBookVoiceDao", "操作成功~");
                return true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
            Log.e("TextBookVoiceDao", "操作异常~");
        }
        return false;
    }

    /**
     * 删除数据
     */
    public static void delete(final TextBookVoice textBookVoice) {
        Dao<TextBookVoice, Integer> dao = SqliteHelper.getInstance().getTextBookVoiceDao();
        try {
            dao.delete(textBookVoice);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /*
     * 查询所有信息
     */
    public static List<TextBookVoice> queryAll(String user_id) {
        Dao<TextBookVoice, Integer> dao = SqliteHelper.getInstance().getTextBookVoiceDao();
        List<TextBookVoice> infoList = new ArrayList<>();
        try {
            List<TextBookVoice> allList = dao.queryForAll();
            for (TextBookVoice textBookVoice : allList) {
                // A missing file removes its row even when that row belongs to another user.
                if (!FileUtils.isFileExists(textBookVoice.getSound_url())) {
                    // 本地文件已不存在，删除对应记录
                    delete(textBookVoice);
                } else {
                    if (textBookVoice.getUser_id().equals(user_id)) {
                        infoList.add(textBookVoice);
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return infoList;
    }
}
