package com.veldadex.xjbs_media.common;

import android.view.View;

/**
 * 名称：MainView.java <br>
 * 描述：主界面的标题栏，供各个页面设置<br>
 */
public interface MainView {

	void setTitle(String title);

	void setBackAndSettingVisible(boolean backVisible, boolean settingVisible);

	void setEpgAndLoginVisible(boolean epgVisible, boolean loginVisible);

	View getTitleView();
}
