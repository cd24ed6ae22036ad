package com.veldadex.xjbs_media.customerview;

/**
 * 名称：OnScrollChangedListener.java <br>
 * 描述：ScrollListener 的另一个名字<br>
 */
public interface OnScrollChangedListener extends ScrollListener {
}
