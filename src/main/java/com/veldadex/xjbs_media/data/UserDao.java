/*
 * Reads and writes the contact table through the shared UserDbHelper. replaceAll clears the table
 * and writes a new list, while save and deleteByUsername change single rows keyed by username.
 * loadAll reads every row back into a map keyed by username and computes each user's index header
 * on the way. A user's remark is stored in the avatar column and read back from it into the remark
 * field.
 */
package com.veldadex.xjbs_media.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.easemob.util.HanziToPinyin;
import com.veldadex.xjbs_media.entity.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description：数据库操作类
 
 */
public class UserDao {
    /**
     * Table name as created by UserDbHelper, used there and in every query here.
     */
    public static final String TABLE_USERS = "uers";
    public static final String COLUMN_USERNAME = "username";
    public static final String COLUMN_NICK = "nick";
    public static final String COLUMN_AVATAR = "avatar";


    private UserDbHelper dbHelper;

    public UserDao(Context context) {
        dbHelper = UserDbHelper.getInstance(context);
    }

    /**
     * 保存好友list
     * 
     * @param contactList
     */
    public void replaceAll(List<User> contactList) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // If the database is not open, nothing is deleted or written and the call returns
        // silently.
        if (db.isOpen()) {
            // 删除之前的数据
            db.delete(TABLE_USERS, null, null);
            for (User user : contactList) {
                ContentValues values = new ContentValues();
                values.put(COLUMN_USERNAME, user.getUsername());
                // A null nick or remark is left out of the values, so that column stays NULL in
                // the new row.
                if (user.getNick() != null)
                    values.put(COLUMN_NICK, user.getNick());
                if (user.getRemark() != null)
                    values.put(COLUMN_AVATAR, user.getRemark());

                // replace keys on the username primary key, so when a username appears twice in
                // the list only its last entry remains.
                db.replace(TABLE_USERS, null, values);
            }
        }
    }

    /**
     * 获取好友list
     * 
     * @return
     */
    public Map<String, User> loadAll() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Map<String, User> users = new HashMap<String, User>();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from " + TABLE_USERS, null);

            while (cursor.moveToNext()) {
                String username = cursor.getString(cursor.getColumnIndex(COLUMN_USERNAME));
                String nick = cursor.getString(cursor.getColumnIndex(COLUMN_NICK));
                String remark = cursor.getString(cursor.getColumnIndex(COLUMN_AVATAR));
                User user = new User();
                user.setUsername(username);
                user.setNick(nick);
                user.setRemark(remark);
                // The header source is the nick when it is non-empty, otherwise the username.
                String headerName = null;
                if (!TextUtils.isEmpty(user.getNick())) {
                    headerName = user.getNick();
                } else {
                    headerName = user.getUsername();
                }
                // The header holds the index letter, e.g. nick "bob" gives "B", "3d" gives
                // "#", and a first letter outside a–z gives "#".
                if (username.equals(SystemKeys.NEW_FRIENDS_ITEM) || username.equals(SystemKeys.GROUPS_ITEM)) {
                    user.setHeader("");
                } else if (Character.isDigit(headerName.charAt(0))) {
                    user.setHeader("#");
                } else {
                    // Only the first character is converted to pinyin. The first letter of the
                    // first token's target, upper-cased, becomes the header.
                    ArrayList<HanziToPinyin.Token> tokenList = HanziToPinyin.getInstance().get(headerName.substring(0, 1));
                    HanziToPinyin.Token t = tokenList.get(0);
                    String target = t.target;
                    String sub = target.substring(0, 1);
                    String upperCase = sub.toUpperCase();
                    user.setHeader(upperCase);
                    char header = user.getHeader().toLowerCase().charAt(0);
                    if (header < 'a' || header > 'z') {
                        user.setHeader("#");
                    }
                }
                // Keyed by username, which is unique in the table because it is the primary key.
                users.put(username, user);
            }
            cursor.close();
        }
        return users;
    }

    public void deleteByUsername(String uid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if(db.isOpen()) {
            // Deletes the row whose username equals uid. If no row matches, the table is
            // unchanged.
            db.delete(TABLE_USERS, COLUMN_USERNAME + " = ?", new String[]{uid});
        }
    }

    public void save(User user) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(COLUMN_USERNAME, user.getUsername());

        if (user.getNick() != null)
            values.put(COLUMN_NICK, user.getNick());
        if (user.getRemark() != null)
            values.put(COLUMN_AVATAR, user.getRemark());

        if(db.isOpen()) {
            // Inserts the row, or overwrites the existing row with this username.
            db.replace(TABLE_USERS, null, values);
        }

    }

}
