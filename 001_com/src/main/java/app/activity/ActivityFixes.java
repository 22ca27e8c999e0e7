/*
 * Patches an activity after it is set up. It reads the window attributes of the activity's theme
 * to apply a wallpaper background and the fullscreen flag. Then, if the activity has an intent and
 * is the root of its task, it sets the task description from the application label and icon. Each
 * of the two parts catches and prints any Throwable, so a failure in one does not stop the other
 * or reach the caller.
 */
package app.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.WindowManager;

import hiddenapi.InternalR;

/**
 * An utility class to quickly fix various abnormal activity actions.
 */
public final class ActivityFixes {

    private ActivityFixes() {
    }

    public static void fixActivity(Activity activity) {
        final Context hostContext = activity.getBaseContext();
        // fix wallpaper.
        try {
            // obtainStyledAttributes resolves the array against the activity's current theme, so
            // the theme must already be applied when this runs.
            TypedArray attributes = activity.obtainStyledAttributes(InternalR.Styleable.Window.get());
            if (attributes != null) try {
                if (attributes.getBoolean(InternalR.Styleable.Window_windowShowWallpaper.get(), false)) {
                    Drawable wallpaperDrawable = WallpaperManager.getInstance(activity).getDrawable();
                    activity.getWindow().setBackgroundDrawable(wallpaperDrawable);
                }

                if (attributes.getBoolean(InternalR.Styleable.Window_windowFullscreen.get(), false)) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            } finally {
                // also when a step above throws
                attributes.recycle();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // fix setTaskDescription.
        Intent intent = activity.getIntent();
        // The label and icon come from the base context's application info, not from the
        // activity's own component info.
        PackageItemInfo appInfo = hostContext.getApplicationInfo();
        PackageManager pm = activity.getPackageManager();
        if (intent != null && activity.isTaskRoot()) {
            try {
                // String concatenation turns the CharSequence label into a String.
                String label = "" + appInfo.loadLabel(pm);
                Drawable icon = appInfo.loadIcon(pm);
                Bitmap bitmap = null;
                // Only a BitmapDrawable icon yields a bitmap; any other drawable leaves it null,
                // and the task description then carries only the label.
                if (icon instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) icon).getBitmap();
                }

                activity.setTaskDescription(new ActivityManager.TaskDescription(label, bitmap));

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
