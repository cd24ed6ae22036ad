/*
 * Media controller whose control bar comes from the app's own mediacontroller layout. The
 * constructor keeps the context and then calls makeControllerView, which inflates that layout into
 * this view.
 */
package com.veldadex.xjbs_media.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.veldadex.xjbs_media.R;

import tv.danmaku.ijk.media.widget.MediaController;

/**
 * 自定义多媒体控制器
 * 
 */
public class CustomMediaController extends MediaController {

	private Context context;

	/**
	 * 自定义构造器
	 */
    public CustomMediaController(final Context context) {
        super(context);

        this.context = context;
        makeControllerView();
    }

    /**
     * 将自定义的媒体控制器的视图加载进来
     */
    @Override
    protected View makeControllerView() {
        return ((LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.mediacontroller, this);
    }
    
}
