/*
 * Tests the sell action on the 4S home screen. For a merchant with consumer loans, a dialog offers
 * a web form or the native wizard; otherwise the wizard opens at once. Both tests clear the
 * started-activity queue after start-up, so only activities started by the tap are seen.
 */
package com.lanmerio.three.ui.main;

import android.app.Dialog;
import android.content.Intent;

import com.lanmerio.three.R;
import com.lanmerio.three.Stage;
import com.lanmerio.three.ui.order4s.SubmitCarInfo4sActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import weltato.framework.page.WebView4sActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** "我要销售" on the 4S home screen. */
@RunWith(RobolectricTestRunner.class)
public class SelectProjectTest {

    @Test
    public void withConsumerLoansTheDialogOffersTheWizardOrTheWebForm() {
        String token = Stage.login("13800000001", "2").getMerchantMsg().getToken();
        MainActivity_4s home = Stage.start(MainActivity_4s.class, null);
        // Without this, an activity started during start-up would be returned as the next started
        // activity.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.item0).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Showing the dialog starts nothing by itself.
        assertNull(shadowOf(home).getNextStartedActivity());
        d.findViewById(R.id.project2).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebView4sActivity.class.getName(), web.getComponent().getClassName());
        // The URL is the server base URL plus the form path and the merchant's token, so it
        // differs for each login.
        assertEquals(Stage.server().url() + "app/consumer/edit-order?token=" + token, web.getExtras().get("URL_KEY"));
        // Picking an option dismisses the dialog.
        assertFalse(d.isShowing());

        home.findViewById(R.id.item0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.project1).performClick();
        assertEquals(SubmitCarInfo4sActivity.class, Stage.follow(home).getClass());
    }

    @Test
    public void withoutThemItGoesStraightToTheWizard() {
        // This merchant has no consumer loans, so the tap skips the dialog.
        Stage.login("13800000051", "2");
        MainActivity_4s home = Stage.start(MainActivity_4s.class, null);
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.item0).performClick();
        assertEquals(SubmitCarInfo4sActivity.class, Stage.follow(home).getClass());
    }
}
