/*
 * Draws a grey track with a coloured fill and a round thumb, and maps touch positions to whole
 * values. Every change, from code or touch, passes through setValue, which clamps to min..max and
 * calls the listener only when the value actually changes.
 */
package com.example.facebeauty.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal bar of whole values from min to max (min may be negative). Dragging reports each new
 * value with fromUser true, and the release once.
 */
public class DiscreteSeekBar extends View {

    public static class ProgressChangeListener {
        public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        }

        public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        }
    }

    private int min = 0;
    private int max = 100;
    private int progress = 0;
    private ProgressChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DiscreteSeekBar(Context context) {
        super(context);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnProgressChangeListener(ProgressChangeListener listener) {
        this.listener = listener;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
        // min wins: raising min above max pulls max up to it.
        if (max < min) {
            max = min;
        }
        setValue(progress, false);
    }

    public void setMax(int max) {
        this.max = max;
        if (min > max) {
            min = max;
        }
        // Re-clamping can change the value: progress 80 after setMax(50) becomes 50 and is
        // reported with fromUser false.
        setValue(progress, false);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        setValue(progress, false);
    }

    private void setValue(int value, boolean fromUser) {
        int clamped = Math.max(min, Math.min(max, value));
        // Setting the same value again neither redraws nor notifies.
        if (clamped != progress) {
            progress = clamped;
            invalidate();
            if (listener != null) {
                listener.onProgressChanged(this, progress, fromUser);
            }
        }
    }

    private int trackStart() {
        // The track is inset by half the view height at each end so the thumb, of radius 0.3 of
        // the height, stays inside the view at both extremes.
        return getPaddingLeft() + getHeight() / 2;
    }

    private int trackWidth() {
        // At least 1, so onTouchEvent never divides by zero before layout gives the view a width.
        return Math.max(1, getWidth() - getPaddingRight() - getHeight() / 2 - trackStart());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // With min -50, max 50, trackStart 20 and trackWidth 200, a touch at x 170 gives
                // fraction 0.75 and value -50 + 75 = 25; touches past either end are clamped by
                // setValue.
                float fraction = (event.getX() - trackStart()) / trackWidth();
                setValue(min + Math.round(fraction * (max - min)), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reported on every release or cancel, even if the value did not change.
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        // At least 1, so a bar with min equal to max draws the thumb at the start instead of
        // dividing by zero.
        float range = Math.max(1, max - min);
        float x = trackStart() + trackWidth() * (progress - min) / range;
        paint.setStrokeWidth(cy / 4);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(trackStart(), cy, trackStart() + trackWidth(), cy, paint);
        paint.setColor(Color.rgb(255, 90, 140));
        canvas.drawLine(trackStart(), cy, x, cy, paint);
        canvas.drawCircle(x, cy, cy * 0.6f, paint);
    }
}
