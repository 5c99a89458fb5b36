/*
 * Stores background-music rows through the ORMLite DAO from the shared SqliteHelper, using the
 * fileUrl column as the practical key. createOrUpdate looks a row up by that URL and reuses its
 * id, so it updates the row instead of inserting a duplicate. delete removes the row and then the
 * file on disk. queryAll deletes rows whose files are gone before it filters by user. SQL errors
 * are printed and become null, false or a partial list rather than being thrown.
 */
package com.garrorex.jincai.database;

import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.garrorex.jincai.database.dbbean.Bgmusic;
import com.garrorex.jincai.recorder.function.FileFunction;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 背景音列表
 */
public class BgmBaseDao
{

    //按url查询背景音
    public static Bgmusic getMusicByUrl(String url)
    {
        Dao<Bgmusic, Integer> bgmusicDao = SqliteHelper.getInstance().getBgmusicDao();
        Bgmusic music;
        try
        {
            // Only the first match is returned, so if several rows share a URL the rest are
            // ignored. The result is null when nothing matches or the query fails.
            music = bgmusicDao.queryBuilder().where().eq("fileUrl", url).queryForFirst();
            return music;
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 添加或更新背景音
     */
    public static boolean createOrUpdate(Bgmusic se)
    {
        if (se == null)
        {
            return false;
        }

        try
        {

            Dao<Bgmusic, Integer> bgmusicDao = SqliteHelper.getInstance().getBgmusicDao();
            int num = 0;
            Bgmusic music = getMusicByUrl(se.getFileUrl());

            if (music == null)
            {
                num = bgmusicDao.create(se);
            }
            else
            {
                // Copying the stored id makes update target the existing row. Saving the same URL
                // twice therefore replaces that row rather than adding a second one.
                se.setId(music.getId());
                num = bgmusicDao.update(se);
            }

            if (num > 0)
            {
                Log.i("BgmBaseDao","操作成功~") ;

                return true;
            }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            Log.e("BgmBaseDao","操作异常~") ;
        }
        return false;
    }

    /**
     * 删除
     */
    public static void delete(Bgmusic item)
    {

        Dao<Bgmusic, Integer> bgmusicDao = SqliteHelper.getInstance().getBgmusicDao();
        try
        {

            bgmusicDao.delete(item);
            // The file is removed only after the row delete returns; a SQLException from the
            // delete jumps to the catch and leaves the file in place.
            FileFunction.DeleteFile(item.getFileUrl());

        }
        catch (SQLException e)
        {
            e.printStackTrace();

        }
    }

    public static List<Bgmusic> queryAll(String userId)
    {
        List<Bgmusic> list = new ArrayList<>();
        Dao<Bgmusic, Integer> bgmusicDao = SqliteHelper.getInstance().getBgmusicDao();
        try
        {
            List<Bgmusic> temp = bgmusicDao.queryForAll();
            for (Bgmusic music : temp)
            {
                // Rows whose file is missing are deleted as a side effect, for every user and not
                // only userId, so each call also prunes stale records.
                if (!FileFunction.IsFileExists(music.getFileUrl()))
                {
                    delete(music) ;
                    continue ;
                }

                if (music.getUser_id().equals(userId))
                    list.add(music);
            }

        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }

        return list;
    }
}
