/*
 * A ViewPager that turns pages on a timer and changes how swipes at its ends are handled.
 * startAutoScroll posts a message to an inner Handler, and each message calls scrollToNext and
 * posts the next one after interval; stopAutoScroll removes any pending message, so at most one is
 * queued. Touch handling can pause the timer while a finger is down and, depending on
 * slideBorderMode, hand edge swipes to the parent or jump to the opposite end. Page animation goes
 * through a scroller swapped into ViewPager by reflection.
 */
package com.veldadex.xjbs_media.customerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

public class AutoScrollViewPager extends ViewPager {

    /**
     * Values for direction: DIRECTION_LEFT moves to lower indexes, and any other value moves to
     * higher ones.
     */
    public final static int DIRECTION_LEFT = 0;
    public final static int DIRECTION_RIGHT = 1;
    /**
     * Values for slideBorderMode, read by onTouchEvent: NONE leaves edge swipes to ViewPager,
     * TO_PARENT lets the parent intercept them, and CYCLE jumps to the mirrored page.
     */
    public final static int SLIDE_BORDER_MODE_NONE = 0;
    public final static int SLIDE_BORDER_MODE_CYCLE = 1;
    public final static int SLIDE_BORDER_MODE_TO_PARENT = 2;
    public final static int SLIDE_BORDER_MODE_DEFAULT = SLIDE_BORDER_MODE_NONE;

    public static final int DEFAULT_INTERVAL = 1500;

    /**
     * The only message code the handler acts on.
     */
    private final static int SCROLL_WHAT = 0;

    private long interval = DEFAULT_INTERVAL;// 自动滚动的间隔时长(单位:毫秒)
    private int direction = DIRECTION_RIGHT;
    private boolean isCycle = true;
    private boolean stopScrollWhenTouch = true;
    private boolean borderAnimation = true;
    private int slideBorderMode = SLIDE_BORDER_MODE_DEFAULT;

    private Handler handler;
    /**
     * isAutoScroll tracks whether the timer should run. isStopByTouch records that a touch paused
     * it, so only a pause made by touch is resumed on ACTION_UP.
     */
    private boolean isAutoScroll = false;
    private boolean isStopByTouch = false;
    /**
     * These hold x positions for the border checks: touchX from the latest event and downX from
     * ACTION_DOWN.
     */
    private float touchX = 0;
    private float downX = 0;
    private FixedSpeedScroller scroller = null;

    public AutoScrollViewPager(Context paramContext) {
        super(paramContext);
        initialize();
    }

    public AutoScrollViewPager(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        initialize();
    }

    private void initialize() {
        handler = new ScrollHandler();
        replaceScroller();
    }

    @SuppressLint("HandlerLeak")
    private class ScrollHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            // Each turn posts the next one after interval, so turns repeat until stopAutoScroll
            // removes the pending message.
            case SCROLL_WHAT:
                scrollToNext();
                scheduleNextScroll(interval);
            default:
                break;
            }

        }
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        scheduleNextScroll(interval);
    }

    /**
     * The first turn comes after paramInt ms, and later turns use interval.
     */
    public void startAutoScrollDelayed(int paramInt) {
        isAutoScroll = true;
        scheduleNextScroll(paramInt);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        // Removing the pending message ends the loop, because the next message is posted only from
        // handleMessage.
        handler.removeMessages(SCROLL_WHAT);
    }

    public void setScrollFactor(double scrollFactor) {
        scroller.setScrollFactor(scrollFactor);
    }

    private void scheduleNextScroll(long paramLong) {
        // Removing first keeps a single pending message even when this is called while one is
        // already queued, for example when startAutoScroll is called twice.
        handler.removeMessages(SCROLL_WHAT);
        handler.sendEmptyMessageDelayed(SCROLL_WHAT, paramLong);
    }

    // 通过反射替换ViewPager内部的Scroller，以便控制滚动速度
    private void replaceScroller() {
        try {
            // Reads ViewPager's private mScroller and static sInterpolator fields, builds the new
            // scroller with that same interpolator and sets it on this pager. If a field is
            // missing or access fails, the trace is printed and ViewPager's own scroller stays in
            // place.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            Interpolator interpolator = (Interpolator) interpolatorField.get(null);
            scroller = new FixedSpeedScroller(getContext(), interpolator);
            scrollerField.set(this, scroller);
            return;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    /**
     * Nothing happens while i is at most 1. Past either end, wrapping happens only when isCycle is
     * set. Example: i = 3, currentItem = 2, direction right gives j = 3, equal to i, so
     * setCurrentItem(0, borderAnimation) is called.
     */
    public void scrollToNext() {
        
        PagerAdapter localPagerAdapter = getAdapter();
        int i = 0;
        if (localPagerAdapter != null) {
            i = localPagerAdapter.getCount();
        }
        if (i > 1) {
            int currentItem = getCurrentItem();
            int j = 0;
            if (direction == DIRECTION_LEFT) {
                j = currentItem - 1;
            } else {
                j = currentItem + 1;
            }
            if (j < 0) {
                if (isCycle) {
                    setCurrentItem(i - 1, borderAnimation);
                }
            } else if (j == i) {
                if (isCycle) {
                    setCurrentItem(0, borderAnimation);
                }
            } else {
                // Inside the range the move is always animated; only the wraps use
                // borderAnimation.
                setCurrentItem(j, true);
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        int pageCount = 0;
        // With stopScrollWhenTouch set, ACTION_DOWN pauses a running timer, and the matching
        // ACTION_UP restarts it with the full interval.
        if (stopScrollWhenTouch) {
            if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN && isAutoScroll) {
                isStopByTouch = true;
                stopAutoScroll();
            } else if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP && isStopByTouch) {
                isStopByTouch = false;
                startAutoScroll();
            }
        }
        // downX comes from ACTION_DOWN and touchX from the latest event; the border case is i == 0
        // with a rightward drag, or i == pageCount - 1 with a leftward drag.
        if ((slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT) || (slideBorderMode == SLIDE_BORDER_MODE_CYCLE)) {
            this.touchX = paramMotionEvent.getX();
            if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                this.downX = this.touchX;
            }
            int i = getCurrentItem();
            PagerAdapter localPagerAdapter = getAdapter();
            if (localPagerAdapter == null) {
                pageCount = 0;
            } else  {
                pageCount = localPagerAdapter.getCount();
            } 
            if ((i == 0 && downX <= touchX)
                    || (i == pageCount - 1 && downX >= touchX)) {
                if (slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT) {
                    // Lets an enclosing view take over this edge swipe.
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {

                    if (pageCount > 1) {
                        // Mirror jump: with pageCount = 5, i = 0 gives setCurrentItem(4, ...) and
                        // i = 4 gives setCurrentItem(0, ...).
                        setCurrentItem(pageCount - i - 1, borderAnimation);
                    }
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                return super.onTouchEvent(paramMotionEvent);
            }
        }

        // Outside the border case, the parent is kept from intercepting so the pager itself
        // handles the drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(paramMotionEvent);

    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public int getDirection() {
        // Any value other than DIRECTION_LEFT reads back as DIRECTION_RIGHT, matching how
        // scrollToNext treats it.
        return this.direction == DIRECTION_LEFT ? DIRECTION_LEFT : DIRECTION_RIGHT;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public boolean isCycling() {
        return isCycle;
    }

    public void setCycling(boolean cycling) {
        isCycle = cycling;
    }

    public boolean isStopScrollWhenTouch() {
        return stopScrollWhenTouch;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public int getSlideBorderMode() {
        return this.slideBorderMode;
    }

    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    public boolean isBorderAnimation() {
        return borderAnimation;
    }

    public void setBorderAnimation(boolean isBorderAnimation) {
        this.borderAnimation = isBorderAnimation;
    }

}
