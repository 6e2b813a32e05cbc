/*
 * Drives the wallet's payment-method screens through MainActivity as a signed-in user, against one
 * server kept in static fields. Each test calls openList to sign in and reach the list. It then
 * acts through addCard and the view helpers and reads what is shown: type sets text, click finds a
 * clickable ancestor, row finds a list row, and texts reads the screen. print logs the visible
 * texts and any showing dialog after each step. Assertions check both the screen and the server's
 * request log. One test's feature flag is cleared after every test.
 */
package com.bp.mobile.bpme.walletlibrary.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bp.mobile.bpme.MainActivity;
import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.us.R;
import com.google.android.material.navigation.NavigationView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * The wallet's payment methods, as a signed-in person reaches them: the drawer's wallet, "Payment
 * card", then the list's own menus, rows and screens.
 */
// Its own sandbox and server (the gateway clients keep the first server address they were built with).
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "com.bp.mobile.bpme.walletlibrary")
public class WalletCardsTest {

    /**
     * Static so every test instance reuses one server. JUnit builds a new instance for each test,
     * and a new server per test would have an address the clients do not follow.
     */
    private static StandInServer server;
    /**
     * The address start() returned, kept so each later instance can publish it again.
     */
    private static String base;
    private MainActivity activity;

    /**
     * The server starts only on the first construction. server.url is set on every construction so
     * each test reads the same base address.
     */
    public WalletCardsTest() throws Exception {
        if (server == null) {
            server = new StandInServer();
            base = server.start();
        }
        System.setProperty("server.url", base);
    }

    @After
    public void clearFlags() {
        // Only the billing test sets this flag. Clearing it after every test keeps the other tests
        // off the billing form.
        System.clearProperty("flag.3ds2-enable-card-data-capture");
    }

    @Test
    public void listSetsDefaultAndDeletesOnlyAfterConfirm() throws Exception {
        openList();
        addCard("4111 1111 1111 1111", "12/29", "123", "94105", "Daily");
        addCard("5555 5555 5555 4444", "11/30", "456", "10001", "Weekend");
        // texts() reports each view as "id: text", so both rows are matched by their text view id
        // and nickname.
        List<String> list = texts();
        assertTrue(list.toString(), list.contains("credit_card_text_view: Daily") && list.contains("credit_card_text_view: Weekend"));

        // Tapping a row makes it the default card.
        click(row("Weekend").findViewById(R.id.list_row_parent));
        Ui.settleFor(activity, 1000);
        print("after default");
        // The icon is looked up inside the Weekend row only, so an icon shown on another row does
        // not count.
        assertTrue(row("Weekend").findViewById(R.id.default_payment_account_icon).isShown());

        // Delete asks first; Cancel keeps the card, Delete removes it.
        click(row("Weekend").findViewById(R.id.more_menu));
        assertTrue(Ui.tapPopupItem(activity, "Delete"));
        settle();
        print("delete dialog");
        // Cancel must keep the row, so the same menu is opened again below for the real delete.
        tapDialogButton("Cancel");
        assertTrue(texts().contains("credit_card_text_view: Weekend"));
        click(row("Weekend").findViewById(R.id.more_menu));
        Ui.tapPopupItem(activity, "Delete");
        settle();
        tapDialogButton("Delete");
        // The longer wait lets the delete request and the list reload finish before the list is
        // read.
        Ui.settleFor(activity, 2000);
        print("after delete");
        assertFalse(texts().contains("credit_card_text_view: Weekend"));
        // The request log is checked too, so a row hidden without a DELETE reaching the server
        // still fails.
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("DELETE /api-gateway.example/v1/wallet/payment-instruments/")));
    }

    @Test
    public void addCardRefusesEmptyNumberAndExpiredDate() throws Exception {
        openList();
        // Verification calls are counted before the bad attempts. An unchanged count afterwards
        // shows neither attempt reached the server.
        int verified = verifiedRequests();
        addCard("", "12/29", "123", "94105", "No number");
        print("empty number");
        // The expiry is in the past. addCard taps Finish only when it is enabled, so a refused
        // form sends nothing.
        addCard("4012 8888 8888 1881", "01/20", "123", "94105", "Expired");
        print("expired");
        assertEquals(verified, verifiedRequests());
        // A valid card after the refusals shows that the form still adds cards and the list
        // updates.
        addCard("4012 8888 8888 1881", "10/31", "321", "94105", "Travel");
        assertTrue(texts().toString(), texts().contains("credit_card_text_view: Travel"));
    }

    @Test
    public void billingFormTakesCountryAndChecksPrefilledFields() throws Exception {
        // The flag makes the billing form follow the card form. clearFlags removes it after the
        // test.
        System.setProperty("flag.3ds2-enable-card-data-capture", "true");
        openList();
        addCard("4000 0566 5566 5556", "09/31", "123", "94105", "Billing");
        print("billing form");
        View finish = activity.findViewById(R.id.finish_button);
        // Kept to check again once the form is filled: Finish stays off until every billing field
        // passes.
        assertFalse("Finish before the form is filled", finish.isEnabled());
        type(R.id.phone_number_edit_text, "5550100123");
        type(R.id.address_edit_text, "1 Main St");
        type(R.id.city_edit_text, "Springfield");
        type(R.id.postcode_edit_text, "94105");
        // The country comes from a popup opened by the value_selected view, not from typing.
        click(activity.findViewById(R.id.value_selected));
        assertTrue(Ui.tapPopupItem(activity, "United States"));
        settle();
        print("billing filled");
        assertTrue("Finish once all fields pass", finish.isEnabled());
        finish.performClick();
        Ui.settleFor(activity, 3000);
        print("billing done");
        // The card is added and the list shows it.
        assertTrue(texts().toString(), texts().contains("credit_card_text_view: Billing"));
    }

    @Test
    public void scanButtonStartsTheCardScanner() throws Exception {
        openList();
        shadowOf(activity).clickMenuItem(R.id.submenu_action_add_card);
        Ui.settleFor(activity, 1500);
        activity.findViewById(R.id.scan_button).performClick();
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(scan);
        assertEquals("io.card.payment.CardIOActivity", scan.getComponent().getClassName());
    }

    @Test
    public void storeCardIsAddedWithTheTextedCode() throws Exception {
        openList();
        // addCard skips the empty expiry and ZIP, so this card is entered with only its number,
        // code and nickname.
        addCard("4784 3300 0000 0013", "", "789", "", "Store");
        print("verify");
        // The one phone on file is chosen already; the code goes by text message.
        click(text("Send me a message"));
        activity.findViewById(R.id.confirm_button).performClick();
        Ui.settleFor(activity, 2000);
        print("code screen");
        // The server records the code it texted to that phone. null means no text was sent.
        String code = server.smsTo("5550100123");
        assertNotNull(code);
        // Picks a code certain to differ from the real one: 000000, or 111111 when the real code
        // is 000000.
        type(R.id.et_validation_otp_code, code.equals("000000") ? "111111" : "000000");
        assertTrue("Confirm once the whole code is typed", activity.findViewById(R.id.bt_verify_code).isEnabled());
        activity.findViewById(R.id.bt_verify_code).performClick();
        Ui.settleFor(activity, 2000);
        print("wrong code");
        // A wrong code must not add the card. The right code is typed into the same field next.
        assertFalse(texts().contains("credit_card_text_view: Store"));
        type(R.id.et_validation_otp_code, code);
        activity.findViewById(R.id.bt_verify_code).performClick();
        Ui.settleFor(activity, 3000);
        print("right code");
        assertTrue(texts().toString(), texts().contains("credit_card_text_view: Store"));
    }

    @Test
    public void editCardSavesANewNicknameButNoEmptyOne() throws Exception {
        openList();
        addCard("4111 1111 1111 1111", "12/29", "123", "94105", "Groceries");
        click(row("Groceries").findViewById(R.id.more_menu));
        assertTrue(Ui.tapPopupItem(activity, "Edit"));
        settle();
        print("edit");
        // An empty nickname must turn Save off before a real name is typed.
        type(R.id.nickname_edit_text, "");
        print("empty nickname");
        assertFalse(activity.findViewById(R.id.save_button).isEnabled());
        type(R.id.nickname_edit_text, "Family");
        activity.findViewById(R.id.save_button).performClick();
        Ui.settleFor(activity, 3000);
        print("saved");
        assertTrue(texts().toString(), texts().contains("credit_card_text_view: Family"));
    }

    @Test
    public void payPalLinksSetsPrimaryAndUnlinks() throws Exception {
        openList();
        shadowOf(activity).clickMenuItem(R.id.submenu_action_add_pay_pal);
        Ui.settleFor(activity, 3000);
        print("paypal linked");
        // Linking must open a session at the server's braintree endpoint before the PayPal row
        // appears.
        assertTrue(server.requests().toString(), server.requests().contains("POST /v1/sessions/braintree"));
        assertNotNull(texts().toString(), row("PayPal"));
        click(row("PayPal").findViewById(R.id.more_menu));
        assertTrue(Ui.tapPopupItem(activity, "Edit"));
        settle();
        print("paypal screen");
        activity.findViewById(R.id.paypal_card_set_as_primary).performClick();
        Ui.settleFor(activity, 2000);
        print("paypal primary");
        assertTrue(row("PayPal").findViewById(R.id.default_payment_account_icon).isShown());
        click(row("PayPal").findViewById(R.id.more_menu));
        Ui.tapPopupItem(activity, "Edit");
        settle();
        activity.findViewById(R.id.unlink_button).performClick();
        Ui.settleFor(activity, 2000);
        print("paypal unlink");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The unlink may ask for confirmation. Delete is tapped only while a dialog is showing.
        if (dialog != null && dialog.isShowing()) tapDialogButton("Delete");
        Ui.settleFor(activity, 2000);
        print("paypal unlinked");
        // The whole visible text is searched, so PayPal remaining in any row or label fails.
        assertFalse(texts().toString(), texts().toString().contains("PayPal"));
    }

    /** Signs in from the launcher, opens the main screen as the splash does, the drawer's wallet and its "Payment card". */
    private void openList() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Ui.startProviders(context);
        // Signs in against the shared server before MainActivity is built, so the activity starts
        // already signed in.
        Ui.signInFromLauncher(server, base);
        Intent main = new Intent(context, MainActivity.class).putExtra("mainActivityStartedFromSplashScreen", true);
        // setup() takes the activity through create, start and resume, so its views exist before
        // the drawer is used.
        activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Waits for the main screen's startup requests; each later wait lets the next screen load
        // its data.
        Ui.settleFor(activity, 3000);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.wallet_navigation_menu_item, 0);
        Ui.settleFor(activity, 2000);
        activity.findViewById(R.id.main_payment_card_text_view).performClick();
        Ui.settleFor(activity, 2000);
        print("list");
    }

    /** The list's Add > Add card, the form typed in and Finish. */
    private void addCard(String number, String expiry, String cvv, String zip, String nickname) throws Exception {
        shadowOf(activity).clickMenuItem(R.id.submenu_action_add_card);
        Ui.settleFor(activity, 1500);
        // the empty form can't be sent
        assertFalse(activity.findViewById(R.id.finish_button).isEnabled());
        type(R.id.card_number_edit_text, number);
        // An empty expiry or ZIP leaves that field untouched instead of setting empty text on it.
        if (!expiry.isEmpty()) type(R.id.expiry_date_edit_text, expiry);
        type(R.id.cvv_edit_text, cvv);
        if (!zip.isEmpty()) type(R.id.postal_edit_text, zip);
        type(R.id.nickname_edit_text, nickname);
        View finish = activity.findViewById(R.id.finish_button);
        // Logged so a run's output tells a refused form apart from a failed request.
        System.out.println("WALLET finish enabled " + finish.isEnabled());
        // Tapped only when enabled, so a refused form is left unsent and each caller checks the
        // outcome itself.
        if (finish.isEnabled()) finish.performClick();
        Ui.settleFor(activity, 2500);
    }

    private int verifiedRequests() {
        // Counts logged requests ending in /payment-instruments/verified. The cast narrows the
        // stream's long count.
        return (int) server.requests().stream().filter(r -> r.endsWith("/payment-instruments/verified")).count();
    }

    /**
     * Sets the text directly on the shown view with that id instead of typing keys, then settles
     * so the screen reacts before the next step.
     */
    private void type(int id, String text) {
        ((TextView) Ui.shown(activity.getWindow().getDecorView(), id)).setText(text);
        Ui.settle(activity);
    }

    private void settle() {
        Ui.settle(activity);
    }

    private List<String> texts() {
        return Ui.visibleTexts(activity.getWindow().getDecorView());
    }

    /**
     * Logs the visible texts, plus the latest dialog's texts when that dialog is showing, for
     * reading a failed run.
     */
    private void print(String step) {
        System.out.println("WALLET " + step + ": " + texts());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) System.out.println("WALLET   dialog " + Ui.visibleTexts(dialog.getWindow().getDecorView()));
    }

    /**
     * Uses the latest dialog ShadowDialog knows of and clicks the view showing the label.
     */
    private void tapDialogButton(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(Ui.findText(dialog.getWindow().getDecorView(), label));
        settle();
    }

    /** The list row showing this card name. */
    private View row(String name) {
        // Climbs from the label to the view directly under the RecyclerView, which is the row.
        // Gives null when the text is not shown.
        View label = text(name);
        while (label != null && !(label.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) label = (View) label.getParent();
        return label;
    }

    /**
     * Searches the whole window for a view showing exactly this text.
     */
    private View text(String text) {
        return Ui.findText(activity.getWindow().getDecorView(), text);
    }

    private void click(View view) {
        while (view != null && !view.isClickable()) view = (View) view.getParent();
        // Reached after climbing to the nearest clickable ancestor, since a row's labels may not
        // be clickable themselves. A null view throws here.
        view.performClick();
        settle();
    }
}
