/*
 * Opens the tutorial inside SplashScreenActivity the way the location step does, through
 * ScreenView.popFragment. It then checks each tab of the TabLayout that marks the tutorial's
 * pages.
 */
package com.bp.mobile.bpme.onboardinglibrary.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.bp.mobile.bpme.SplashScreenActivity;
import com.bp.mobile.bpme.ServedTest;
import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.commonlibrary.mainview.ScreenView;
import com.bp.mobile.bpme.us.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The tutorial's page dots only show the page: each of its tabs is disabled, so tapping one does not switch pages.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TutorialTest extends ServedTest {

    @Test
    public void everyTabOfThePageStripIsDisabled() throws Exception {
        Ui.startProviders(RuntimeEnvironment.getApplication());
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Ui.settleFor(splash, 4000);
        // as the location step opens it
        ((ScreenView) splash).popFragment(TutorialFragment.newInstance(), false, true);
        Ui.settle(splash);

        TabLayout tabs = splash.findViewById(R.id.tabLayout);
        // The tutorial has three pages, so three tabs. Checking the count first stops the loop
        // from passing on an empty strip.
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < tabs.getTabCount(); i++) assertFalse(tabs.getTabAt(i).view.isEnabled());
    }
}
