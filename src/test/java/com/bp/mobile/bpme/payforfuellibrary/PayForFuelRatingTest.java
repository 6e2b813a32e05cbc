/*
 * Drives a full payment to the "All done" screen and opens the transaction details. It then taps
 * the details' rating bar at 30% of its width with synthetic touch events, and checks the feedback
 * prompt. Pressing "Give feedback" on that prompt must open the form with a rating of exactly two.
 */
package com.bp.mobile.bpme.payforfuellibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.us.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import org.junit.Test;

/**
 * "All done", then the transaction's details: two stars on the details' rating bar bring up the
 * feedback prompt, whose "Give feedback" opens the feedback form with those two stars.
 */
public class PayForFuelRatingTest extends PayForFuelServer {

    @Test
    public void twoStarsOnTheDetailsBringUpTheFeedbackPrompt() throws Exception {
        Activity activity = payAtPump3("4111111111111111");
        // Long enough, at the 3 s pump pace set in PayForFuelServer, for the flow to reach the
        // receipt, which the next line asserts.
        Ui.settleFor(activity, 24000);
        assertTrue(Ui.visibleTexts(activity.getWindow().getDecorView()).toString().contains("toolbar_text_title: All done"));
        activity.findViewById(R.id.transaction_details_row).performClick();
        Ui.settleFor(activity, 1000);
        ViewGroup details = activity.findViewById(R.id.dynamic_content_container);
        // The rating bar is taken as the container's last child, so the instanceof check fails
        // with the view's description if the layout order changes.
        View stars = details.getChildAt(details.getChildCount() - 1);
        assertTrue(String.valueOf(stars), stars instanceof SimpleRatingBar);
        long now = SystemClock.uptimeMillis();
        // A DOWN then an UP at the same timestamp and the same x; the x at 0.3 of the width is
        // what the assertion at the end expects to read as two stars.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            stars.dispatchTouchEvent(MotionEvent.obtain(now, now, action, stars.getWidth() * 0.3f, 0, 0));
        }
        Ui.settleFor(activity, 500);

        Dialog prompt = Ui.shownDialog();
        assertNotNull(prompt);
        String shown = Ui.visibleTexts(prompt.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("How can we do it better?") && shown.contains("give_feedback_button: Give feedback"));
        // "Give feedback": the feedback form, its stars at the two given.
        Ui.press(activity, Ui.findText(prompt.getWindow().getDecorView(), "Give feedback"));
        assertTrue(Ui.visibleTexts(activity.getWindow().getDecorView()).toString().contains("rating_bar_text: Rate your experience"));
        // Zero delta: the rating must be exactly 2.
        assertEquals(2f, ((SimpleRatingBar) activity.findViewById(R.id.rating_bar)).getRating(), 0f);
    }
}
