/*
 * A callback that a scrolling view reports to, with its old and new offsets and a first and last
 * pair.
 */
package com.veldadex.xjbs_media.customerview;

/**
 * 名称：ScrollListener.java <br>
 * 描述：MyHorizontalScrollView 的滚动回调<br>
 */
public interface ScrollListener {

	void onScrollChanged(int x, int y, int oldx, int oldy);

	void onScroll(int first, int last);
}
