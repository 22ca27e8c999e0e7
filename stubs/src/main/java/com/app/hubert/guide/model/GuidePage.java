// Stand-in for the guide-overlay library: one page, a dimmed screen with clear circles and a layout.
package com.app.hubert.guide.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {

    private final List<HighLight> highLights = new ArrayList<>();
    private int layoutRes;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    /**
     * Shape, round and relativeGuide are ignored in this stub, so every highlight is a plain
     * circle; the library draws the highlight in the given shape and corner radius and places the
     * relative guide's layout next to it.
     */
    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, int padding, Object relativeGuide) {
        highLights.add(new HighLight(view, padding));
        return this;
    }

    public GuidePage setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public View createView(Context context, FrameLayout parent) {
        FrameLayout page = new FrameLayout(context) {
            private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

            {
                setWillNotDraw(false);
                setLayerType(LAYER_TYPE_SOFTWARE, null);
                clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            }

            @Override
            protected void onDraw(Canvas canvas) {
                canvas.drawColor(0xB3000000);
                int[] origin = new int[2];
                getLocationOnScreen(origin);
                for (HighLight highLight : highLights) {
                    RectF rect = highLight.getRect();
                    rect.offset(-origin[0], -origin[1]);
                    canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, clear);
                }
            }
        };
        if (layoutRes != 0) {
            LayoutInflater.from(context).inflate(layoutRes, page, true);
        }
        return page;
    }
}
