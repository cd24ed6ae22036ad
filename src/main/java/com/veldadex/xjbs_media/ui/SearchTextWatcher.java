/*
 * Runs on every edit of the navigation's search field and sends the whole current text as the
 * keyword, together with the navigation's current city, to the navigation's shared suggestion
 * search.
 */
package com.veldadex.xjbs_media.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.mapapi.search.sug.SuggestionSearchOption;

/**
 * Asks the suggestion search for the typed text in the navigation's city.
 */
class SearchTextWatcher implements TextWatcher {
	final Navigation navigation;

	SearchTextWatcher(Navigation navigation) {
		this.navigation = navigation;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Empty text, as after clearing the field, sends no request.
		if (s.length() <= 0) {
			return;
		}
		navigation.suggestionSearch.requestSuggestion(new SuggestionSearchOption()
				.keyword(s.toString()).city(navigation.city));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
