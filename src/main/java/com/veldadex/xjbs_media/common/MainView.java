/*
 * Title-bar hooks that Main implements for the pages it hosts: the title text and the visibility
 * of the back, setting, programme-guide and login views.
 */
package com.veldadex.xjbs_media.common;

import android.view.View;

/**
 * 名称：MainView.java <br>
 * 描述：主界面的标题栏，供各个页面设置<br>
 */
public interface MainView {

	void setTitle(String title);

	void setBackAndSettingVisible(boolean backHidden, boolean settingVisible);

	void setEpgAndLoginVisible(boolean epgHidden, boolean loginVisible);

	View getTitleView();
}
