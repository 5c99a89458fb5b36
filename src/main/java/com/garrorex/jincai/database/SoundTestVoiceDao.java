/*
 * Persists recordings (SoundTestVoice rows) identified by sound_url through the shared
 * SqliteHelper DAO. createOrUpdate reuses an existing row's id when its sound_url is already
 * stored. Each list query loads the whole table, deletes every row whose file is missing (the row
 * only), and then filters in memory by teacher_id or order_id. Reads therefore also clean the
 * table. SQL errors are printed and give null, false or whatever list was built so far.
 */
package com.garrorex.jincai.database;

import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.garrorex.jincai.database.dbbean.SoundTestVoice;
import com.garrorex.jincai.recorder.function.FileFunction;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SoundTestVoiceDao
{
    //按sound_url查询录音
    public static SoundTestVoice getMusicByUrl(String sound_url)
    {
        Dao<SoundTestVoice, Integer> soundTestVoiceDao = SqliteHelper.getInstance().getSoundTestVoiceDao();
        SoundTestVoice soundTestVoice;
        try
        {
            // Returns the first row with this sound_url, or null when there is none or the query
            // fails.
            soundTestVoice = soundTestVoiceDao.queryBuilder().where().eq("sound_url", sound_url).queryForFirst();
            return soundTestVoice;
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 添加或更新语音
     */
    public static boolean createOrUpdate(SoundTestVoice se)
    {
        if (se == null)
        {
            return false;
        }

        try
        {

            Dao<SoundTestVoice, Integer> soundTestVoiceDao = SqliteHelper.getInstance().getSoundTestVoiceDao();
            int num = 0;
            SoundTestVoice music = getMusicByUrl(se.getSound_url());

            if (music == null)
            {
                num = soundTestVoiceDao.create(se);
            }
            else
            {
                // Copying the id makes update replace the stored row. For example, saving a record
                // whose sound_url already exists under id 7 sets its id to 7 and updates that row
                // in place.
                se.setId(music.getId());
                num = soundTestVoiceDao.update(se);
            }

            if (num > 0)
            {
                Log.i("SoundTestVoice", "操作成功~");

                return true;
            }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            Log.e("SoundTestVoice", "操作异常~");
        }
        return false;
    }

    /**
     * 删除
     */
    public static void delete(SoundTestVoice testVoice)
    {

        Dao<SoundTestVoice, Integer> testVoiceDao = SqliteHelper.getInstance().getSoundTestVoiceDao();
        try
        {
            // Only the row is removed; unlike the other DAOs here, this delete makes no
            // file-deletion call.
            testVoiceDao.delete(testVoice);

        }
        catch (SQLException e)
        {
            e.printStackTrace();

        }
    }

    /**
     * 查询某个老师的所有录音
     */
    public static List<SoundTestVoice> queryAll(String user_id)
    {
        List<SoundTestVoice> list = new ArrayList<>();
        Dao<SoundTestVoice, Integer> soundTestVoiceDao = SqliteHelper.getInstance().getSoundTestVoiceDao();
        try
        {
            List<SoundTestVoice> temp = soundTestVoiceDao.queryForAll();
            for (SoundTestVoice music : temp)
            {
                // Rows with a missing file are deleted no matter which teacher they belong to.
                if (!FileFunction.IsFileExists(music.getSound_url()))
                {
                    delete(music);
                    continue;
                }

                // Matching is exact string equality between the stored teacher_id and the
                // argument.
                if (music.getTeacher_id().equals(user_id))
                    list.add(music);
            }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 查询某个order_id下的录音，按页码排序
     */

    public static List<SoundTestVoice> getMusicListByTeacherId(String user_id)
    {
        List<SoundTestVoice> list = new ArrayList<>();
        Dao<SoundTestVoice, Integer> soundTestVoiceDao = SqliteHelper.getInstance().getSoundTestVoiceDao();
        try
        {
            List<SoundTestVoice> temp = soundTestVoiceDao.queryForAll();
            for (SoundTestVoice music : temp)
            {
                if (!FileFunction.IsFileExists(music.getSound_url()))
                {
                    delete(music);
                    continue;
                }

                // The argument is compared with order_id, not teacher_id.
                if (music.getOrder_id().equals(user_id))
                {
                    list.add(music);
                }

            }
            // Sorts ascending by page_num, and equal pages keep their table order because
            // Collections.sort is stable. For example, pages 3, 1, 2 come back as 1, 2, 3.
            Collections.sort(list, new Comparator<SoundTestVoice>()
            {
                @Override
                public int compare(SoundTestVoice data1, SoundTestVoice data2)
                {
                    if (data1.getPage_num() > data2.getPage_num())
                    {
                        return 1;
                    }
                    else if (data1.getPage_num() < data2.getPage_num())
                    {
                        return -1;
                    }
                    return 0;
                }
            });

        }
        catch (
                SQLException e)
        {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 查询某个老师的录音
     */
    public static List<SoundTestVoice> getMusicListByTeachersId(String user_id)
    {
        List<SoundTestVoice> list = new ArrayList<>();
        Dao<SoundTestVoice, Integer> soundTestVoiceDao = SqliteHelper.getInstance().getSoundTestVoiceDao();
        try
        {
            // Filters the same way as queryAll: rows with missing files are deleted, the rest are
            // matched on teacher_id, and no sorting is applied.
            List<SoundTestVoice> temp = soundTestVoiceDao.queryForAll();
            for (SoundTestVoice music : temp)
            {
                if (!FileFunction.IsFileExists(music.getSound_url()))
                {
                    delete(music);
                    continue;
                }

                if (music.getTeacher_id().equals(user_id))
                {
                    list.add(music);
                }

            }

        }
        catch (
                SQLException e)
        {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 删除所有老师录音
     */
    public static void deleteAll(String user_id)
    {
        Dao<SoundTestVoice, Integer> soundTestVoiceDao = SqliteHelper.getInstance().getSoundTestVoiceDao();
        try
        {
            // Deletes only the rows queryAll returns, meaning this teacher's rows whose files
            // still exist. Rows with missing files were already removed while that query ran.
            soundTestVoiceDao.delete(queryAll(user_id));
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
    }


}
