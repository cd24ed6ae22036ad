/*
 * Toggles Navigation's search result list. A hidden list is shown, and a visible list is collapsed
 * or expanded by setListHeight while the arrow image rotates to match over 200 ms.
 */
package com.veldadex.xjbs_media.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

class PanelToggleClickListener implements android.view.View.OnClickListener{

	@Override
	public void onClick(View v) {
		// 展开或折叠
        navigation.arrowAnimation = null;
        if (navigation.searchListView.getVisibility() == View.GONE) {
            navigation.searchListView.setVisibility(View.VISIBLE);

        } else if (navigation.searchListView.getVisibility() == View.VISIBLE) {
            // A list taller than a third of the screen collapses and turns the arrow back to 0
            // degrees. Otherwise, a list shorter than half the screen expands and turns the arrow
            // to 180. E.g. with screenHeight 1800, height 700 collapses and height 500 expands.
            if (navigation.searchListView.getLayoutParams().height > navigation.screenHeight / 3) {
                navigation.setListHeight(0, 0);
                navigation.arrowAnimation = new RotateAnimation(navigation.arrowRotation, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            } else if (navigation.searchListView.getLayoutParams().height < navigation.screenHeight / 2) {
                navigation.setListHeight(1, 0);
                navigation.arrowAnimation = new RotateAnimation(navigation.arrowRotation, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            }
            navigation.arrowAnimation.setDuration(200);
            navigation.arrowAnimation.setFillAfter(true);
            navigation.arrowImage.startAnimation(navigation.arrowAnimation);
        }
		
	}

	final Navigation navigation;
	
	PanelToggleClickListener(Navigation navigation)
	{
		this.navigation = navigation;
		
	}
}
