/*
 * Resolves a user name to a User from the application's in-memory contacts map, building a new one
 * when the name is absent.
 */
package com.veldadex.xjbs_media.utils;

import android.content.Context;
import android.widget.ImageView;

import com.veldadex.xjbs_media.common.MyApplication;
import com.veldadex.xjbs_media.entity.User;

public class UserHelper {
	/**
     * 根据username获取相应user
     */
    public static User getUser(String username) {
        // A new User built for an unknown name is not put into the contacts map by this code.
        User user = MyApplication.getInstance().getContacts().get(username);
        if (user == null) {
            user = new User(username);
        }
        // The nick is always overwritten with the user name, replacing any nick stored on the
        // contact.
        if (user != null) {
            //设置nick，不让它为空
            user.setNick(username);
        }
        return user;
    }
    
    /**
     * 只获取相应user，不设置头像
     */
    public static void loadAvatar(Context context,String username, ImageView imageView) {
        User user = getUser(username);
    }

}
