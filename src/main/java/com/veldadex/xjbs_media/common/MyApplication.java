/*
 * Application singleton. onCreate stores the instance and reads the package version name. Static
 * fields hold the service endpoints, the login flags and the list of activities. Each instance
 * keeps the API URL tables that getMediaApiUrl and getNewsApiUrl read with a fallback, the cached
 * group and banner data, and the signed-in user's profile and chat credentials; logout clears the
 * credentials and local session state.
 */
package com.veldadex.xjbs_media.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.android.volley.RequestQueue;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.veldadex.xjbs_media.data.UserDbHelper;
import com.veldadex.xjbs_media.easemob.EaseMobHelper;
import com.veldadex.xjbs_media.easemob.UserSession;
import com.veldadex.xjbs_media.entity.User;
import com.veldadex.xjbs_media.entity.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 名称：MyApplication.java <br>
 * 描述：应用入口，保存接口地址、接口地址缓存和登录用户的状态<br>
 */
public class MyApplication extends Application {

	/** 服务器地址，来自设置 xjbs.server，默认指向本机 */
	private static final String SERVER = System.getProperty("xjbs.server", "http://127.0.0.1:18090");
	/**
	 * Every endpoint is built once, when the class loads, from the same base; the fields are
	 * public and can be reassigned.
	 */
	public static String serverUrl = SERVER + "/user";
	public static String codeServerUrl = SERVER + "/code";
	public static String verificationCodeUrl = SERVER + "/vcode";
	public static String customerUrl = SERVER + "/customer";
	public static String advertisementUrl = SERVER + "/adv";
	public static String n3Url = SERVER + "/n3?nns_output=json";
	public static String n260Url = SERVER + "/n260";
	public static String newsUrl = SERVER + "/news?output=json";
	public static String lkListUrl = SERVER + "/lk_list?nns_output=json";
	public static String lkAccountListUrl = SERVER + "/lk_account_list";
	public static String liveAccountListUrl = SERVER + "/hd_account_list";
	/**
	 * Keeps this value only if the package lookup in onCreate fails.
	 */
	public static String versionName = "1.0";
	public static boolean isLogin;
	public static boolean initialized;

	/**
	 * Set in onCreate; getInstance and getContext return null before that.
	 */
	private static MyApplication instance;
	/**
	 * Private, and only appended to through addActivity.
	 */
	private static List<Activity> activities = new ArrayList<Activity>();

	/**
	 * Empty until setMediaApiUrls runs; until then every lookup returns its default.
	 */
	private HashMap<String, Object> mediaApiUrls = new HashMap<String, Object>();
	private HashMap<String, Object> newsApiUrls = new HashMap<String, Object>();
	private List<Map<String, Object>> groupData;
	private List<Map<String, Object>> bannerData;

	private UserInfo userInfo = new UserInfo();
	private String openId;
	private String picUrl;
	private String imId;
	private String imPassword;
	private Map<String, User> contacts;
	/** The one queue of the JSON requests, made and started by CommonUtils on the first of them. */
	RequestQueue requestQueue;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static MyApplication getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance;
	}

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	/** 刷新时间的显示文字 */
	public static String getCurrentTime() {
		// The pattern gives year-month-day and 24-hour time, e.g. 2:05 pm ends in 14:05.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
	}

	public void setMediaApiUrls(HashMap<String, Object> urls) {
		// Replaces the whole table with the caller's map object itself, not a copy.
		mediaApiUrls = urls;
	}

	public void setNewsApiUrls(HashMap<String, Object> urls) {
		newsApiUrls = urls;
	}

	public String getMediaApiUrl(String key, String defaultValue) {
		Object value = mediaApiUrls.get(key);
		// A key that is missing and a key mapped to an empty string both give defaultValue; any
		// other value goes through toString.
		return value == null || "".equals(value) ? defaultValue : value.toString();
	}

	public String getNewsApiUrl(String key, String defaultValue) {
		Object value = newsApiUrls.get(key);
		// Same fallback rule as getMediaApiUrl, applied to the news table.
		return value == null || "".equals(value) ? defaultValue : value.toString();
	}

	public List<Map<String, Object>> getGroupData() {
		return groupData;
	}

	public void setGroupData(List<Map<String, Object>> groupData) {
		this.groupData = groupData;
	}

	public List<Map<String, Object>> getBannerData() {
		return bannerData;
	}

	public void setBannerData(List<Map<String, Object>> bannerData) {
		this.bannerData = bannerData;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	/** 第三方登录的用户标识 */
	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setImId(String imId) {
		this.imId = imId;
	}

	public void setImPassword(String imPassword) {
		this.imPassword = imPassword;
	}

	public Map<String, User> getContacts() {
		// Created lazily so callers always get a map; if setContactList stores null, the next call
		// makes a new empty one.
		if (contacts == null) {
			contacts = new HashMap<String, User>();
		}
		return contacts;
	}

	public void setContactList(Map<String, User> contacts) {
		this.contacts = contacts;
	}

	/** 退出聊天服务并清除登录状态 */
	public void logout(EMCallBack callback) {
		// Local state is cleared before the chat logout is requested, so it is already gone
		// whether that logout succeeds or fails.
		EaseMobHelper.getInstance().setLoggedIn(false);
		UserDbHelper.getInstance(this).closeDatabase();
		UserSession.getInstance().setCurrentUserName(null);
		openId = null;
		picUrl = null;
		imId = null;
		imPassword = null;
		EMChatManager.getInstance().logout(callback);
	}
}
