/*
 * Checks under Robolectric that ActivityFixes.fixActivity reads a fullscreen theme from a live
 * activity and turns it into FLAG_FULLSCREEN on the window, and that it sets the task description
 * label to the application's label.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.app.ActivityManager;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ActivityFixesTest {

    /** A fullscreen theme read through the internal styleable ids makes the window fullscreen. */
    @Test
    public void fixActivityAppliesFullscreenThemeAndTaskLabel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set after setup has already created the window, so the fullscreen flag
        // checked below is expected to come from fixActivity.
        activity.setTheme(android.R.style.Theme_Material_NoActionBar_Fullscreen);

        ActivityFixes.fixActivity(activity);

        assertNotEquals(0, activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActivityManager.TaskDescription description =
                ReflectionHelpers.getField(activity, "mTaskDescription");
        assertEquals(activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString(),
                description.getLabel());
    }
}
