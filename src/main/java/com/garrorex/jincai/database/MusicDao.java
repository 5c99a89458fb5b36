/*
 * Manages per-user pronunciation recordings (ChildMusic rows) through the shared SqliteHelper DAO,
 * with lookups by url, user_id and subject_title. createOrUpdate matches an existing row by url
 * alone and reuses its id, so one url maps to one row whatever the user. delete removes the
 * recorded file first and then the row. queryAll and queryAllForUserId also purge rows that lack a
 * subject_title, deleting them from the database while they build the returned list. Query methods
 * print SQL errors and return null instead of throwing.
 */
package com.garrorex.jincai.database;

import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.garrorex.jincai.database.dbbean.ChildMusic;
import com.garrorex.jincai.recorder.function.FileFunction;

import java.sql.SQLException;
import java.util.List;

/**
 * 具体发音列表
 */
public class MusicDao
{
    //按url和用户id查询具体发音
    public static ChildMusic getMusicByUrl(String url, String userId)
    {
        Dao<ChildMusic, Integer> childMusicDao = SqliteHelper.getInstance().getChildMusicDao();
        ChildMusic music;
        try
        {
            // Both url and user_id must match. The first matching row is returned, or null when
            // there is none or the query fails.
            music = childMusicDao.queryBuilder().where().eq("url", url).and().eq("user_id", userId).queryForFirst();
            return music;
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    //按url查询具体发音
    public static ChildMusic getMusicByUrl(String url)
    {
        Dao<ChildMusic, Integer> childMusicDao = SqliteHelper.getInstance().getChildMusicDao();
        ChildMusic music;
        try
        {
            // Unlike the two-argument overload, this ignores user_id, so a row belonging to any
            // user with this url can be returned.
            music = childMusicDao.queryBuilder().where().eq("url", url).queryForFirst();
            return music;
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询某个用户的发音列表
     */
    public static List<ChildMusic> getMusicByUserId(String userId)
    {
        Dao<ChildMusic, Integer> childMusicDao = SqliteHelper.getInstance().getChildMusicDao();
        List<ChildMusic> list = null;
        try
        {
            // The list stays null if the query throws, so the result can be null as well as empty.
            list = childMusicDao.queryBuilder().where().eq("user_id", userId).query();
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 查询某个用户的具体项目发音
     *
     * @param subject_title 项目类型
     * @param userId        用户id
     */
    public static List<ChildMusic> getMusicBySubject(String subject_title, String userId)
    {
        Dao<ChildMusic, Integer> childMusicDao = SqliteHelper.getInstance().getChildMusicDao();
        List<ChildMusic> list = null;
        try
        {
            list = childMusicDao.queryBuilder().where().eq("subject_title", subject_title).and().eq("user_id", userId).query();
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 添加或更新语音
     *
     * @param se ChildMusic实例
     */
    public static boolean createOrUpdate(ChildMusic se)
    {
        if (se == null)
        {
            return false;
        }

        try
        {

            Dao<ChildMusic, Integer> childMusicDao = SqliteHelper.getInstance().getChildMusicDao();
            int num = 0;
            // Matching uses only the url. Saving a record whose url already belongs to another
            // user's row updates that row with every field of se, including its user_id.
            ChildMusic music = getMusicByUrl(se.getUrl());

            if (music == null)
            {
                num = childMusicDao.create(se);
            }
            else
            {
                se.setId(music.getId());
                num = childMusicDao.update(se);
            }

            if (num > 0)
            {
                Log.i("MusicDao", "操作成功~");

                return true;
            }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            Log.e("MusicDao", "操作异常~");
        }
        return false;
    }

    /**
     * 删除
     */
    public static void delete(ChildMusic item)
    {

        Dao<ChildMusic, Integer> childMusicDao = SqliteHelper.getInstance().getChildMusicDao();
        try
        {
            // The file is removed before the database delete is attempted, so it is gone whether
            // or not the row delete then succeeds.
            FileFunction.DeleteFile(item.getUrl());
            childMusicDao.delete(item);

        }
        catch (SQLException e)
        {
            e.printStackTrace();

        }
    }

    /**
     * 删除所有项目发音
     */
    public static void deleteAll()
    {
        Dao<ChildMusic, Integer> childMusicDao = SqliteHelper.getInstance().getChildMusicDao();
        try
        {
            // queryAll first purges untitled rows along with their files. The remaining rows are
            // then deleted in one batch through the DAO, which does not call delete(item) and so
            // leaves their files on disk.
            childMusicDao.delete(queryAll());
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 查询所有
     */
    public static List<ChildMusic> queryAll()
    {

        List<ChildMusic> list = null;
        Dao<ChildMusic, Integer> childMusicDao = SqliteHelper.getInstance().getChildMusicDao();
        try
        {
            list = childMusicDao.queryForAll();
            // Removing an element shifts the later ones left, so i is decremented to look at the
            // same index again. For example, if items 2 and 3 both lack a title, removing item 2
            // moves item 3 into index 2, and the i-- makes the loop check it next.
            for (int i = 0; i < list.size(); i++)
            {
                ChildMusic childMusic = list.get(i);
                // A row is dropped when it is null or when its subject_title is null or empty;
                // TextUtils.isEmpty covers both cases.
                if (childMusic == null || TextUtils.isEmpty(childMusic.getSubject_title()))
                {
                    list.remove(childMusic);
                    delete(childMusic);
                    i--;
                }
            }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }

        return list;
    }

    public static List<ChildMusic> queryAllForUserId(String user_id)
    {
        // Rows come from getMusicByUserId, so the purge of untitled rows here touches only this
        // user's rows.
        List<ChildMusic> list = getMusicByUserId(user_id);
        for (int i = 0; i < list.size(); i++)
        {
            ChildMusic childMusic = list.get(i);
            if (childMusic == null || TextUtils.isEmpty(childMusic.getSubject_title()))
            {
                list.remove(childMusic);
                delete(childMusic);
                i--;
            }
        }
        return list;
    }

}
