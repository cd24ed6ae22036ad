/*
 * Lets a screen ask its host for the height of the bottom tab bar.
 */
package com.veldadex.xjbs_media.common;

/**
 * 名称：TabHeightProvider.java <br>
 * 描述：提供主界面底部标签栏的高度<br>
 */
public interface TabHeightProvider {

	int getTabHeight();
}
