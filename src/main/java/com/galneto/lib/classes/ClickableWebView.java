/*
 * A WebView that counts a touch as a click only when finger-up follows finger-down within 200
 * milliseconds, and that consumes every touch event itself.
 */
package com.galneto.lib.classes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import java.util.Calendar;

public class ClickableWebView extends WebView {
    public long pressTime;

    protected ClickableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * It returns true for every action and never calls super, so WebView's own touch handling
     * never runs; moves and cancels are ignored.
     */
    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressTime = Calendar.getInstance().getTimeInMillis();
                break;
            case MotionEvent.ACTION_UP:
                if (Calendar.getInstance().getTimeInMillis() - pressTime < 200)
                    performClick();
                break;
        }
        return true;
    }


    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }

}
