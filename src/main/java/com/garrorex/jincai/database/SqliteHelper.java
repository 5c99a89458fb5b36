/*
 * Opens the app's SQLite database through ORMLite and hands out one DAO per entity: ChildMusic,
 * TextBookVoice, Bgmusic and SoundTestVoice. A single lazily created instance, bound to the
 * application context, serves the DAO classes in this package. Each DAO is fetched with getDao on
 * first request and cached in a field until close clears it. Schema creation and upgrade run
 * through onCreate and onUpgrade, and the ChildMusic table is handled so that it survives an
 * upgrade.
 */
package com.garrorex.jincai.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.garrorex.jincai.app.MyApplication;
import com.garrorex.jincai.database.dbbean.Bgmusic;
import com.garrorex.jincai.database.dbbean.ChildMusic;
import com.garrorex.jincai.database.dbbean.SoundTestVoice;
import com.garrorex.jincai.database.dbbean.TextBookVoice;

import java.sql.SQLException;

public class SqliteHelper extends OrmLiteSqliteOpenHelper
{
    /**
     * Cached DAOs stay null until their getter first succeeds, and close resets them to null.
     */
    private Dao<ChildMusic, Integer> mChildMusicDao = null;
    private Dao<TextBookVoice, Integer> mTextBookVoiceDao = null;
    private Dao<Bgmusic, Integer> mBgmusicDao = null;
    private Dao<SoundTestVoice, Integer> mSoundTestVoiceDao = null;

    private static final String DATABASE_NAME = "jincai.db";

    /**
     * Raising this number makes the open helper call onUpgrade on databases created with a lower
     * version.
     */
    private static final int DATABASE_VERSION = 1;

    public SqliteHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    private static SqliteHelper mInstance;

    public static SqliteHelper getInstance()
    {
        // The instance is created on the first call with the application context; later calls
        // return that same object.
        if (mInstance == null)
        {
            mInstance = new SqliteHelper(MyApplication.applicationContext);
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource)
    {
        try
        {
            // ChildMusic uses createTableIfNotExists because onUpgrade keeps its table and then
            // calls onCreate. A plain createTable would fail on the existing table and skip the
            // creates after it.
            TableUtils.createTableIfNotExists(connectionSource, ChildMusic.class);
            // These three use plain createTable, so their tables must not exist yet. That holds on
            // first creation and again after onUpgrade drops them.
            TableUtils.createTable(connectionSource, TextBookVoice.class);
            TableUtils.createTable(connectionSource, Bgmusic.class);
            TableUtils.createTable(connectionSource, SoundTestVoice.class);

        }
        catch (SQLException e)
        {
            e.printStackTrace();
            Log.e(SqliteHelper.class.getName(), "Unable to create datbases", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion)
    {
        Log.e("Bgmusic", "oldVer=" + oldVersion + " newVer=" + newVersion);
        try
        {
            // 更新前先删除除ChildMusic外的表,然后用onCreate重新创建

            TableUtils.dropTable(connectionSource, TextBookVoice.class, true);

            // The true argument makes dropTable ignore errors such as a missing table, so the
            // upgrade proceeds even if an earlier create failed.
            TableUtils.dropTable(connectionSource, Bgmusic.class, true);

            TableUtils.dropTable(connectionSource, SoundTestVoice.class, true);

            // Recreates the dropped tables. ChildMusic rows carry over untouched, while
            // TextBookVoice, Bgmusic and SoundTestVoice rows are lost.
            onCreate(database, connectionSource);
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            Log.e(SqliteHelper.class.getName(), "Unable to upgrade database from version " + oldVersion + " to new " + newVersion, e);
        }
    }

    public Dao<ChildMusic, Integer> getChildMusicDao() throws android.database.SQLException
    {
        // If getDao throws, the error is printed and null is returned. The field stays null, so
        // the next call tries again.
        if (mChildMusicDao == null)
        {
            try
            {
                mChildMusicDao = getDao(ChildMusic.class);
            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }
        }
        return mChildMusicDao;
    }

    public Dao<TextBookVoice, Integer> getTextBookVoiceDao() throws android.database.SQLException
    {
        if (mTextBookVoiceDao == null)
        {
            try
            {
                mTextBookVoiceDao = getDao(TextBookVoice.class);
            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }
        }
        return mTextBookVoiceDao;
    }

    public Dao<SoundTestVoice, Integer> getSoundTestVoiceDao() throws android.database.SQLException
    {
        if (mSoundTestVoiceDao == null)
        {
            try
            {
                mSoundTestVoiceDao = getDao(SoundTestVoice.class);
            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }
        }
        return mSoundTestVoiceDao;
    }

    public Dao<Bgmusic, Integer> getBgmusicDao() throws android.database.SQLException
    {
        if (mBgmusicDao == null)
        {
            try
            {
                mBgmusicDao = getDao(Bgmusic.class);
            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }
        }
        return mBgmusicDao;
    }

    @Override
    public void close()
    {
        super.close();

        // Clearing the cached DAOs after the connection closes makes each getter call getDao again
        // on its next use.
        mChildMusicDao = null;
        mTextBookVoiceDao = null;
        mBgmusicDao = null;
        mSoundTestVoiceDao = null;
    }
}
