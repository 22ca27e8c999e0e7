/*
 * An image view that is selected while a touch is down and unselected on up or cancel. Both touch
 * paths update that state before handing the event on: onTouchEvent and any listener given to
 * setOnTouchListener. An optional OnTouchStateListener takes over from the default handling in
 * onTouchEvent, and inside a wrapped listener it runs only when that listener returns false.
 */
package com.example.facebeauty.cotrolerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class TouchStateImageView extends AppCompatImageView {
    private OnTouchStateListener touchStateListener;

    public TouchStateImageView(Context context) {
        super(context);
    }

    public TouchStateImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchStateImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only DOWN, UP and CANCEL are matched; MOVE and other actions leave the selected state as it
     * is.
     */
    private void setState(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setSelected(true);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                setSelected(false);
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The state changes before any listener runs, so a listener reading isSelected() sees the
        // new value.
        setState(event);
        if (touchStateListener != null) {
            // When a state listener is set, its result is returned in place of super.onTouchEvent,
            // so the view's own click handling is skipped.
            return touchStateListener.onTouch(this, event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnTouchListener(final OnTouchListener listener) {
        // null clears the listener, as on any view
        super.setOnTouchListener(listener == null ? null : new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setState(event);
                boolean result = listener.onTouch(v, event);
                // The state listener acts as a fallback: it sees the event only when the caller's
                // listener did not consume it.
                if (!result && touchStateListener != null) {
                    return touchStateListener.onTouch(v, event);
                }
                return result;
            }
        });
    }

    public void setOnTouchStateListener(OnTouchStateListener listener) {
        this.touchStateListener = listener;
    }

    public interface OnTouchStateListener {
        boolean onTouch(View v, MotionEvent event);
    }
}
