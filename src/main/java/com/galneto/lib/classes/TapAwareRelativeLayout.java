/*
 * Treats a touch sequence as a tap when no movement is seen between down and up, and then calls
 * performClick. The three fields carry state from one intercepted event to the next.
 */
package com.galneto.lib.classes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.galneto.lib.LogSem;

public class TapAwareRelativeLayout extends RelativeLayout {

    public boolean moveOccurred;
    public float downX;
    public float downY;

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // reset state
                moveOccurred = false;
                downX = ev.getX();
                downY = ev.getY();
                break;


            case MotionEvent.ACTION_MOVE:
                // Any nonzero shift counts, even a fraction of a pixel: a down at (10, 10) and a
                // move to (10.5, 10) mark movement and suppress the click.
                if (Math.abs(ev.getX() - downX) > 0 || Math.abs(ev.getY() - downY) > 0) {
                    moveOccurred = true;
                }
                break;

            case MotionEvent.ACTION_UP:
                LogSem.logD("GRAPHCLIC ACTIONUP du TapAwareLayout");
                if (!moveOccurred) {
                    LogSem.logD("GRAPHCLIC mMoveOccured = false => clic");
                    performClick();
                } else {
                    LogSem.logD("GRAPHCLIC mMoveOccured = true => pas clic");
                }
                break;
        }

        // Tap detection only observes the events; the return value is the parent class's own
        // interception decision.
        return super.onInterceptTouchEvent(ev);
    }

    protected TapAwareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
