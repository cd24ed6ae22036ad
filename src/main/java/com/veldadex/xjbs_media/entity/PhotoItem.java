/*
 * A plain, mutable list row with public fields and no checks or defaults beyond Java's own.
 */
package com.veldadex.xjbs_media.entity;

/**
 * 名称：PhotoItem.java <br>
 * 描述：列表的一条：路径（实时路况用作路况内容）、标题（发布时间）、大小（编号）<br>
 */
public class PhotoItem {

	public String path;
	public String title;
	public int size;
}
