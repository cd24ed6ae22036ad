/*
 * Keeps Map's three tabs in step with its pager. Selecting a page resets all tab colors, paints
 * the chosen label blue and re-adds the badge on tabs 0 and 1. During a swipe, the underline's
 * left margin follows the drag by one third of the screen width per page, using currentPage and
 * the scrolled position.
 */
package com.veldadex.xjbs_media.ui;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.veldadex.xjbs_media.R;

class TabPageChangeListener implements ViewPager.OnPageChangeListener{
	 @Override
	 public void onPageSelected(int position) {
         owner.resetTabColors();
         switch (position) {
         case 0:
             // The badge is removed before it is added again, since adding a view that still has a
             // parent throws. It ends up as the tab's last child.
             owner.realtimeTab.removeView(owner.realtimeBadge);
             owner.realtimeTab.addView(owner.realtimeBadge);
             owner.realtimeLabel.setTextColor(owner.getResources()
                     .getColor(R.color.blue_txt));

             break;
         case 1:
             owner.navigationLabel.setTextColor(owner.getResources().getColor(
                     R.color.blue_txt));

             owner.navigationTab.removeView(owner.navigationBadge);
             owner.navigationTab.addView(owner.navigationBadge);
             break;
         case 2:
             owner.reportLabel.setTextColor(owner.getResources().getColor(
                     R.color.blue_txt));
             break;
         }
         // onPageScrolled picks its formula from currentPage, so currentPage must follow the
         // selected page.
         owner.currentPage = position;
     }

     @Override
     public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
         // Only these four pairings of currentPage and position move the line; any other pairing
         // leaves it where it is.
         if (owner.currentPage == 0 && position == 0) {
             LinearLayout.LayoutParams tabLineLp = (LinearLayout.LayoutParams) owner.tabLine
                     .getLayoutParams();

             // Dragging toward the next page: with screenWidth 1080 and positionOffset 0.5, the
             // margin is 0.5*360 + 0 = 180, halfway to the second tab.
             tabLineLp.leftMargin = (int) (positionOffset * (owner.screenWidth * 1.0 / 3) + owner.currentPage
                     * (owner.screenWidth / 3));

             owner.tabLine.setLayoutParams(tabLineLp);
         } else if (owner.currentPage == 1 && position == 0) {
             LinearLayout.LayoutParams tabLineLp = (LinearLayout.LayoutParams) owner.tabLine
                     .getLayoutParams();
             // When position is one below currentPage, the drag heads to the previous page, so the
             // margin starts a full tab to the left. E.g. currentPage 1, width 1080, offset 0.25
             // gives -0.75*360 + 360 = 90.
             tabLineLp.leftMargin = (int) (-(1 - positionOffset)
                     * (owner.screenWidth * 1.0 / 3) + owner.currentPage
                     * (owner.screenWidth / 3));

             owner.tabLine.setLayoutParams(tabLineLp);
         } else if (owner.currentPage == 1 && position == 1) {
             LinearLayout.LayoutParams tabLineLp = (LinearLayout.LayoutParams) owner.tabLine
                     .getLayoutParams();

             tabLineLp.leftMargin = (int) (positionOffset * (owner.screenWidth * 1.0 / 3) + owner.currentPage
                     * (owner.screenWidth / 3));
             owner.tabLine.setLayoutParams(tabLineLp);
         } else if (owner.currentPage == 2 && position == 1) {
             LinearLayout.LayoutParams tabLineLp = (LinearLayout.LayoutParams) owner.tabLine
                     .getLayoutParams();
             tabLineLp.leftMargin = (int) (-(1 - positionOffset)
                     * (owner.screenWidth * 1.0 / 3) + owner.currentPage
                     * (owner.screenWidth / 3));
             owner.tabLine.setLayoutParams(tabLineLp);
         }
    }

     @Override
     public void onPageScrollStateChanged(int state) {
     }


     final Map owner;


 TabPageChangeListener(Map map)
 {
 	owner = map;
  }
}
