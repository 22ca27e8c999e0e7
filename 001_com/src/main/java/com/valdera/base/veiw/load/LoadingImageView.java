/*
 * Ties the frame animation of the image's drawable to the view's own visibility. Each
 * setVisibility call starts an AnimationDrawable when the view becomes VISIBLE and stops it for
 * INVISIBLE or GONE. A drawable of any other kind is left untouched.
 */
package com.valdera.base.veiw.load;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * A loading picture: its frame animation runs while the view is shown.
 */
public class LoadingImageView extends AppCompatImageView {

    public LoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        Drawable drawable = getDrawable();
        // The drawable is read again on every call, so a picture set later is still started or
        // stopped.
        if (drawable instanceof AnimationDrawable) {
            if (visibility == VISIBLE) {
                ((AnimationDrawable) drawable).start();
            } else {
                ((AnimationDrawable) drawable).stop();
            }
        }
    }
}
