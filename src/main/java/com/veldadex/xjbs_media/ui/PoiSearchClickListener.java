/*
 * Starts a Baidu POI city search on Navigation's poiSearch. It combines Navigation's city and
 * pageNum with the keyword read from the searchkey field at click time.
 */
package com.veldadex.xjbs_media.ui;

import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.veldadex.xjbs_media.R;

class PoiSearchClickListener implements android.view.View.OnClickListener {

	@Override
	public void onClick(View v) {
		// 按所在城市和输入的关键词发起poi检索
		
		EditText et = (EditText) navigation.findView(R.id.searchkey);
		navigation.poiSearch.searchInCity((new PoiCitySearchOption()).city(navigation.city).keyword(et.getText().toString()).pageNum(navigation.pageNum));
	}


	final Navigation navigation;

    PoiSearchClickListener(Navigation navigation) {
        this.navigation = navigation;

    }
}
