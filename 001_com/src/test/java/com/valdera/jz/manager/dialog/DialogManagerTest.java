/*
 * Adds three plain dialogs with DialogConfigUtils.addDialog at priorities 1, 5 and 5, and calls
 * DialogManager.showNext after each dismissal. The expected order is higher priority first, equal
 * priorities in the order added, and one dialog showing at a time. On the emptied queue,
 * findConfig("none") returns null.
 */
package com.valdera.jz.manager.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own started activity
     * as the owner of its dialogs.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void showsByPriorityThenInOrderAddedOneAtATime() {
        Dialog low = new Dialog(activity);
        Dialog firstHigh = new Dialog(activity);
        Dialog secondHigh = new Dialog(activity);
        DialogConfigUtils.addDialog(low, 1);
        DialogConfigUtils.addDialog(firstHigh, 5);
        DialogConfigUtils.addDialog(secondHigh, 5);

        DialogManager.getInstance().showNext();
        assertTrue(firstHigh.isShowing());
        assertFalse(secondHigh.isShowing() || low.isShowing());

        // Dismissing alone is not relied on here; the test calls showNext itself to move the queue
        // on.
        firstHigh.dismiss();
        DialogManager.getInstance().showNext();
        assertTrue(secondHigh.isShowing());
        assertFalse(low.isShowing());

        secondHigh.dismiss();
        DialogManager.getInstance().showNext();
        assertTrue(low.isShowing());

        low.dismiss();
        DialogManager.getInstance().showNext();
        assertNull(DialogManager.getInstance().findConfig("none"));
    }
}
