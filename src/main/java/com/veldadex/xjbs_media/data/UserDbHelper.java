/*
 * Single shared SQLite helper for the current user's database. getInstance creates it once from
 * the application context and names the file after the session's user name. onCreate builds the
 * contact and friend-request tables, and onUpgrade adds the avatar column to version 1 databases.
 * closeDatabase closes the database and drops the instance, so the next getInstance opens a file
 * for whoever is logged in then.
 */
package com.veldadex.xjbs_media.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.veldadex.xjbs_media.easemob.UserSession;

/**
 * Description：数据库帮助类
 
 */
public class UserDbHelper extends SQLiteOpenHelper {

    /**
     * Raising this value runs onUpgrade on existing databases.
     */
    private static final int DB_VERSION = 2;

    private static UserDbHelper instance;

    private static final String CREATE_USERS_TABLE_SQL = "CREATE TABLE "
            + UserDao.TABLE_USERS + " (" + UserDao.COLUMN_NICK + " TEXT, "
            + UserDao.COLUMN_AVATAR + " TEXT, "
            + UserDao.COLUMN_USERNAME + " TEXT PRIMARY KEY);";

    // 添加新的表，创建语句
    private static final String CREATE_NEW_FRIENDS_TABLE_SQL = "CREATE "
            + "TABLE " + "new_friends_msgs (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, groupid TEXT, "
            + "groupname TEXT, reason TEXT, status INTEGER, isInviteFromMe INTEGER, time TEXT); ";

    private UserDbHelper(Context context) {
        super(context, buildDbName(), null, DB_VERSION);
    }

    public static UserDbHelper getInstance(Context context) {
        if (instance == null) {
            // The file name is fixed at this first call. A later change of user takes effect only
            // after closeDatabase.
            instance = new UserDbHelper(
                    context.getApplicationContext());
        }
        return instance;
    }

    private static String buildDbName() {
        // String.valueOf turns a null user name into "null", which gives "null_demo.db".
        return String.valueOf(UserSession.getInstance().getCurrentUserName()) + "_demo.db";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_USERS_TABLE_SQL);
        db.execSQL(CREATE_NEW_FRIENDS_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 从版本1升级时，为用户表添加头像列
        if (oldVersion < 2) {
            db.execSQL("ALTER TABLE " + UserDao.TABLE_USERS + " ADD COLUMN "
                    + UserDao.COLUMN_AVATAR + " TEXT ;");
        }
    }

    public void closeDatabase() {
        if (instance != null) {
            try {
                SQLiteDatabase db = instance.getWritableDatabase();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            instance = null;
        }
    }
}
