/*
 * Checks the settings presenter against the consent store. A user-consents response with one
 * accepted General Marketing record on SMS is parsed into the UserConsentState singleton, and the
 * presenter loads it into a view that records the switches. saveConsents is then called twice with
 * built SettingsModel values. The first call repeats the loaded state and must return null. The
 * second turns email on and must return a ConsentManager whose request carries the same record id
 * with both channels. The singleton is filled before the presenter is built and loaded, so
 * loadConsents finds the SMS record.
 */
package com.bp.mobile.bpme.settingslibrary.settings.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.bp.mobile.bpme.commonlibrary.core.ConsentManager;
import com.bp.mobile.bpme.commonlibrary.model.ConsentResponse;
import com.bp.mobile.bpme.commonlibrary.model.UserConsentState;
import com.bp.mobile.bpme.commonlibrary.model.UserConsentsResponse;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl;
import com.bp.mobile.bpme.settingslibrary.feature.settings.DefaultConsentSource;
import com.bp.mobile.bpme.settingslibrary.feature.settings.model.SettingsModel;
import com.google.gson.Gson;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The settings page shows the user's marketing channels and, on leaving, sends only what changed:
// a channel switched on resubmits General Marketing (same record) with every channel now on.
@RunWith(RobolectricTestRunner.class)
public class SettingsConsentsTest {

    @Test
    public void switchesShowStoredChannelsAndOnlyAChangeIsSent() {
        Context context = RuntimeEnvironment.getApplication();
        // The JSON uses the response's own field names (Id, Type__c, Accepted__c, Channel__c) and
        // holds one accepted record on SMS only, so after loading SMS is checked and email is not.
        UserConsentState.getInstance().setResponseGetUserConsents(new Gson().fromJson(
                "{\"userConsents\":[{\"Id\":\"c1\",\"Type__c\":\"General Marketing\",\"Accepted__c\":true,\"Channel__c\":\"SMS\"}]}",
                UserConsentsResponse.class));
        Page page = new Page();
        ConsentManager consents = new ConsentManager(context);
        SettingsPresenterImpl presenter = new SettingsPresenterImpl(page, context, new DefaultConsentSource(), consents, SchedulerProviderImpl.getInstance());

        presenter.loadConsents();
        assertTrue(page.sms);
        assertFalse(page.email);
        // model(false, true) matches what was loaded (email off, SMS on), so nothing has changed
        // and saveConsents returns null instead of a manager with something to send.
        assertNull(presenter.saveConsents(model(false, true)));

        // With email switched on, the returned manager holds the change, and buildConsentRequest
        // turns it into the request data checked below.
        ConsentManager changed = presenter.saveConsents(model(true, true));
        List<ConsentResponse> sent = changed.buildConsentRequest(context).getRequestData();
        assertEquals(1, sent.size());
        assertEquals("c1", sent.get(0).getConsentId());
        // One entry on record c1 rather than a new record, listing email then SMS, which are every
        // channel now on.
        assertEquals(Arrays.asList("email", "sms"), sent.get(0).getChannelList());
    }

    /**
     * Builds a settings model with only the two switches this test uses; no other field is set
     * here.
     */
    private static SettingsModel model(boolean email, boolean sms) {
        SettingsModel.Builder builder = new SettingsModel.Builder();
        builder.setEmail(email);
        builder.setSms(sms);
        return builder.build();
    }

    /**
     * A view that keeps only the email and SMS states the presenter pushes, so the test can read
     * them; every other view call is ignored.
     */
    private static class Page implements SettingsView {
        boolean email, sms;

        @Override public void setEmailChecked(boolean isChecked) { email = isChecked; }
        @Override public void setSmsChecked(boolean isChecked) { sms = isChecked; }
        @Override public void setMessageUsVisible(boolean isVisible) {}
        @Override public void setPostalChecked(boolean isChecked) {}
        @Override public void setPersonalChecked(boolean isChecked) {}
        @Override public void setCarbonChecked(boolean isChecked) {}
        @Override public void setCarbonVisible(boolean show) {}
        @Override public void hideFeedbackOptions() {}
        @Override public void setVersion(String version) {}
        @Override public void showLoading() {}
        @Override public void hideProgress() {}
        @Override public void hideLoading() {}
        @Override public void hideKeyboard() {}
        @Override public void showAlertDialog(String title, String message, String messagePositiveButton) {}
    }
}
