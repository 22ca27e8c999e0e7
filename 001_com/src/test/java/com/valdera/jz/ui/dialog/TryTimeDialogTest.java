/*
 * Checks, with Robolectric, the trial-time dialog that TryTimeDialog opens and closes through
 * static calls. Type 1 shows the granted view and hides the ad view, type 2 shows the offer, and
 * the seconds are shown in the largest whole unit, rounded down.
 */
package com.valdera.jz.ui.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.valdera.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TryTimeDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void tearDown() {
        // Showing and dismissing go through static calls, so each test closes any dialog it left
        // open.
        TryTimeDialog.dismissDialog();
    }

    private String text(TryTimeDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void grantedTimeIsShownInTheLargestWholeUnit() {
        // 90000 seconds are 25 hours, so the text says 1 day.
        TryTimeDialog dialog = TryTimeDialog.showDialog(activity, 90000, 1);
        assertEquals("恭喜免费获得1天\n试用时长", text(dialog, R.id.dialog_tryout_time_success));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_try_time_get_success).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_try_time_ad).getVisibility());
        TryTimeDialog.dismissDialog();

        // 5400 seconds (1.5 hours) give 1 hour, and 59 seconds give 0 minutes.
        assertEquals("1小时", text(TryTimeDialog.showDialog(activity, 5400, 2), R.id.dialog_tryout_time_ad));
        TryTimeDialog.dismissDialog();
        assertEquals("0分钟", text(TryTimeDialog.showDialog(activity, 59, 2), R.id.dialog_tryout_time_ad));
    }

    @Test
    public void getButtonClosesTheOfferAndTheNextShowIsNew() {
        TryTimeDialog offer = TryTimeDialog.showDialog(activity, 3600, 2);
        offer.findViewById(R.id.dialog_try_time_get).performClick();
        assertEquals(false, offer.isShowing());
        // Once the get button has closed the offer, a new showDialog must show the new time, 2
        // hours.
        assertEquals("2小时", text(TryTimeDialog.showDialog(activity, 7200, 2), R.id.dialog_tryout_time_ad));
    }
}
