package com.bp.mobile.bpme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import java.io.File;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app "as a program" under Robolectric; not part of the suite (the name matches no Surefire
 * pattern). Usage:
 *   mvn -q test -Dtest=Host -Dsurefire.failIfNoSpecifiedTests=false -Dhost.script=path/to/script.txt
 *   mvn -q test -Dtest=Host -Dsurefire.failIfNoSpecifiedTests=false -Dhost.commands='texts; tap greet_button'
 * One command a line (or ';'-separated); the README lists them. ID is a resource id name from R.id;
 * TEXT matches a view's text or content description.
 * The stand-in server (stubs/standin) is started first and "server.url" points the app at it.
 * Feature flags: -Dflag.NAME=VALUE (e.g. -Dflag.downtime=true). The content providers the manifest
 * declares are created first, and the start is given host.startMillis (4000) of real time.
 * Each activity the app starts becomes the one the commands act on; a finished one hands its
 * result to the one below, which resumes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Host {

    private standin.StandInServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The activities of the stack that are stopped (all but the top). */
    private final java.util.Set<ActivityController<? extends Activity>> stopped = new java.util.HashSet<>();

    @Test
    public void run() throws Exception {
        server = new standin.StandInServer();
        String base = server.start();
        System.setProperty("server.url", base);
        String file = System.getProperty("host.script");
        List<String> commands = file != null ? Files.readAllLines(Paths.get(file))
                : Arrays.asList(System.getProperty("host.commands", "texts").split(";"));

        Ui.startProviders(RuntimeEnvironment.getApplication());
        stack.add(Robolectric.buildActivity(launcherActivity(), null).setup());
        Activity activity = top();
        Ui.settleFor(activity, Long.getLong("host.startMillis", 4000));
        out("started " + activity.getClass().getName());
        activity = follow();
        for (String line : commands) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] w = line.split("\\s+", 3);
            String rest = line.substring(w[0].length()).trim();
            out("> " + line);
            switch (w[0]) {
                case "tap": press(Ui.find(activity, w[1])); break;
                case "tapat": tapAt(Ui.find(activity, w[1]), Float.parseFloat(w[2])); break;
                case "tapatlast": { ViewGroup g = (ViewGroup) Ui.find(activity, w[1]); tapAt(g.getChildAt(g.getChildCount() - 1), Float.parseFloat(w[2])); break; }
                case "taptext": {
                    if (Ui.tapPopupItem(activity, rest)) break;
                    Dialog d = Ui.shownDialog();
                    View hit = d != null ? Ui.findText(d.getWindow().getDecorView(), rest) : null;
                    click(hit != null ? hit : Ui.findText(activity.getWindow().getDecorView(), rest));
                    break;
                }
                case "pick": Ui.pick((android.widget.NumberPicker) Ui.find(activity, w[1]), w[2]); break;
                case "type": ((TextView) Ui.find(activity, w[1])).setText(w.length > 2 ? w[2] : ""); break;
                case "back": activity.onBackPressed(); break;
                case "wait": Ui.settleFor(activity, Long.parseLong(w[1])); break;
                case "texts": {
                    for (String t : Ui.visibleTexts(activity.getWindow().getDecorView())) out("  " + t);
                    Dialog d = Ui.shownDialog();
                    if (d != null) for (String t : Ui.visibleTexts(d.getWindow().getDecorView())) out("  dialog " + t);
                    String toast = ShadowToast.getTextOfLatestToast();
                    if (toast != null) out("  toast " + toast);
                    break;
                }
                case "shot": out("  saved " + Ui.savePng(Ui.capture(activity), new File(w[1])).getAbsolutePath()); break;
                case "login": {
                    WebView page = webView(activity.getWindow().getDecorView());
                    if (page == null) throw new IllegalArgumentException("no web page shown");
                    URL url = new URL(shadowOf(page).getLastLoadedUrl());
                    out("  page " + url);
                    String redirect = Ui.post(url.getProtocol() + "://" + url.getAuthority(), url.getFile(),
                            "application/x-www-form-urlencoded", "username=" + enc(w[1]) + "&password=" + enc(w[2]));
                    out("  redirect " + redirect);
                    if (redirect != null) shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, redirect);
                    Ui.settleFor(activity, 4000);
                    break;
                }
                case "password": {
                    String link = server.mailTo(w[1]);
                    if (link == null) throw new IllegalArgumentException("no mail to " + w[1]);
                    URL mailed = new URL(link);
                    String form = (mailed.getQuery() == null ? "" : mailed.getQuery() + "&") + "password=" + enc(w[2]);
                    out("  opened " + link + " -> " + Ui.post(base, "/" + mailed.getHost() + mailed.getPath(),
                            "application/x-www-form-urlencoded", form));
                    break;
                }
                case "page": {
                    WebView page = webView(activity.getWindow().getDecorView());
                    if (page == null) throw new IllegalArgumentException("no web page shown");
                    out("  page " + shadowOf(page).getLastLoadedUrl());
                    out("  " + fetch(shadowOf(page).getLastLoadedUrl(), rest));
                    break;
                }
                // the shown 3-D Secure step-up page's part, the card holder's answer FORM at the ACS: stepup FORM
                case "stepup": for (String page : Ui.stepUp(activity, rest)) out("  " + page.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim()); break;
                case "mail": out("  " + server.mailTo(w[1])); break;
                case "sms": out("  " + server.smsTo(w[1])); break;
                // the person types the code last texted to NUMBER: typesms ID NUMBER
                case "typesms": ((TextView) Ui.find(activity, w[1])).setText(server.smsTo(w[2])); break;
                // the view ID in the list row that shows TEXT (a row's own button): tapin ID TEXT
                case "tapin": inRow(activity, w[1], w[2]).performClick(); break;
                case "requests": for (String r : server.requests()) out("  " + r); break;
                case "outage": server.outage(w[1]); break;
                // the flag service turns a feature flag: flag NAME VALUE
                case "flag": System.setProperty("flag." + w[1], w[2]); break;
                case "pump": server.pumpPace(Long.parseLong(w[1])); break;
                case "loyalty": server.putLoyaltyAccount(com.bp.mobile.bpme.commonlibrary.utils.session.IdTokenReader.Companion.getUserId(activity),
                        new String(Files.readAllBytes(Paths.get(w[1])))); break;
                // the fuel card issuer gives the wallet a fuel card: fuelcard NUMBER MM-yyyy NICKNAME
                case "fuelcard": {
                    String[] card = rest.split("\\s+", 3);
                    out("  fuel card " + server.addFuelCard(card[0], card[1], card[2]));
                    break;
                }
                // another member has this card fast-linked to their rewards account: fastlinked NUMBER
                case "fastlinked": out("  loyalty id " + server.fastLinkedElsewhere(w[1])); break;
                // the car-wash codes the pumps issue from now on are valid DAYS days: washdays DAYS
                case "washdays": server.washValidity(Long.parseLong(w[1])); break;
                case "location": {
                    String[] allowed = Ui.allowLocation(activity);
                    if (allowed != null) out("  answered the permission request " + Arrays.toString(allowed));
                    Ui.location(Double.parseDouble(w[1]), Double.parseDouble(w[2]));
                    break;
                }
                case "network": network(activity, w[1].equals("on")); break;
                case "menuitem": menuItem(activity, Ui.id(activity, w[1])); break;
                case "tapnav": navigation(activity); break;
                case "marker": marker(activity, rest); break;
                case "scroll": Ui.find(activity, w[1]).scrollBy(0, Ui.find(activity, w[1]).getHeight() / 2); break;
                case "install": shadowOf(activity.getPackageManager()).installPackage(app(w[1])); break;
                // a link opened outside the app (mail, browser): ACTION_VIEW resolved through the
                // manifest's intent filters, the activity found started: link URI
                case "link": {
                    Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(w[1])).addCategory(Intent.CATEGORY_BROWSABLE);
                    List<ResolveInfo> takers = activity.getPackageManager().queryIntentActivities(view, 0);
                    if (takers.isEmpty()) { out("  no activity takes " + w[1]); break; }
                    view.setClassName(takers.get(0).activityInfo.packageName, takers.get(0).activityInfo.name);
                    RuntimeEnvironment.getApplication().startActivity(view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                }
                // a field built in code without an id, by its hint (words), as typed (the last word): typehint HINT TEXT
                case "typehint": {
                    String hint = rest.substring(0, rest.lastIndexOf(' '));
                    android.widget.EditText field = null;
                    for (android.widget.EditText e : views(activity.getWindow().getDecorView(), android.widget.EditText.class)) if (e.isShown() && hint.contentEquals(String.valueOf(e.getHint()))) field = e;
                    if (field == null) throw new IllegalArgumentException("no shown field with hint " + hint);
                    field.setText(rest.substring(hint.length() + 1));
                    break;
                }
                case "enter": { TextView field = (TextView) Ui.find(activity, w[1]); field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION); break; }
                default: throw new IllegalArgumentException("unknown command: " + line);
            }
            Ui.settle(activity);
            activity = follow();
            if (activity == null) { out("activity finished"); break; }
        }
        server.stop();
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Starts the activities the app started, as Android orders it (the one below paused, the new one
     * created and resumed, then the one below stopped); drops finished ones and resumes the one below
     * with the finished one's result. An intent for another app is printed, not followed.
     */
    @SuppressWarnings("unchecked")
    private Activity follow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int round = 0; round < 10; round++) {
            boolean changed = false;
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                ComponentName c = next.getComponent() != null ? next.getComponent() : next.resolveActivity(app.getPackageManager());
                if (c == null || !c.getPackageName().equals(app.getPackageName())) {
                    out("  intent for another app: " + next + (next.getExtras() != null ? " " + next.getExtras() : ""));
                    continue;
                }
                Class<? extends Activity> started;
                try {
                    started = (Class<? extends Activity>) Class.forName(c.getClassName());
                } catch (LinkageError notForThisJvm) {
                    // a library's activity built for Android's runtime only (card.io's scanner)
                    out("  intent for an activity that does not run here: " + next + (next.getExtras() != null ? " " + next.getExtras() : ""));
                    continue;
                }
                ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
                if (below != null) below.pause();
                stack.add(Robolectric.buildActivity(started, next).setup());
                out("  started " + c.getClassName() + " for " + next);
                if (below != null) {
                    below.stop();
                    if (below.get().isFinishing()) finish(below);
                    else stopped.add(below);
                }
                Ui.settleFor(top(), 1500);
                changed = true;
            }
            while (!stack.isEmpty() && top().isFinishing()) {
                ActivityController<? extends Activity> done = stack.get(stack.size() - 1);
                if (!stopped.contains(done)) done.pause();
                ActivityController<? extends Activity> below = stack.size() > 1 ? stack.get(stack.size() - 2) : null;
                if (below != null && !below.get().isFinishing()) {
                    ShadowActivity finished = shadowOf(done.get());
                    try {
                        shadowOf(below.get()).receiveResult(done.get().getIntent(), finished.getResultCode(), finished.getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // it was not started for a result
                    }
                    below.restart().start().resume();
                    stopped.remove(below);
                    Ui.settle(below.get());
                }
                if (!stopped.contains(done)) done.stop();
                finish(done);
                changed = true;
            }
            if (!changed) break;
        }
        return top();
    }

    /** Drops a finished (and stopped) activity from the stack and destroys it, as Android does. */
    private void finish(ActivityController<? extends Activity> done) {
        stack.remove(done);
        stopped.remove(done);
        done.destroy();
        out("  finished " + done.get().getClass().getName());
    }

    /** A finger's tap: a view that is not enabled takes none. */
    private static void press(View view) {
        if (view.isEnabled()) view.performClick();
        else out("  not enabled: " + Ui.idName(view));
    }

    /** A finger's tap on the view at this fraction of its width, halfway down. */
    private static void tapAt(View view, float fraction) {
        long now = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() * fraction, y = view.getHeight() / 2f;
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** The page a browser gets at this URL (the form posted to it, when given): status and text. */
    private static String fetch(String url, String form) throws java.io.IOException {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new URL(url).openConnection();
        if (!form.isEmpty()) {
            http.setDoOutput(true);
            http.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        int status = http.getResponseCode();
        try (java.io.InputStream in = status < 400 ? http.getInputStream() : http.getErrorStream()) {
            String html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            return status + " " + html.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
        }
    }

    /** Another app on the device (e.g. a navigation app the app offers to open). */
    private static android.content.pm.PackageInfo app(String packageName) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.enabled = true;
        return info;
    }

    /** A toolbar's menu item, else the options menu's. */
    private static void menuItem(Activity activity, int id) {
        for (Toolbar toolbar : views(activity.getWindow().getDecorView(), Toolbar.class)) {
            if (toolbar.isShown() && toolbar.getMenu().findItem(id) != null) {
                toolbar.getMenu().performIdentifierAction(id, 0);
                return;
            }
        }
        shadowOf(activity).clickMenuItem(id);
    }

    /** The toolbar's navigation button (up or drawer), else the action bar's home. */
    private static void navigation(Activity activity) {
        for (Toolbar toolbar : views(activity.getWindow().getDecorView(), Toolbar.class)) {
            if (!toolbar.isShown() || toolbar.getNavigationIcon() == null) continue;
            for (ImageButton button : views(toolbar, ImageButton.class)) {
                if (button.getDrawable() == toolbar.getNavigationIcon()) {
                    button.performClick();
                    return;
                }
            }
        }
        shadowOf(activity).clickMenuItem(android.R.id.home);
    }

    /** Taps the map pin nearest to "LAT,LON" on the shown map (the Maps stand-in keeps the markers). */
    private static void marker(Activity activity, String at) {
        String[] p = at.split("[,\\s]+");
        double lat = Double.parseDouble(p[0]), lon = Double.parseDouble(p[1]);
        SupportMapFragment fragment = mapFragment(((FragmentActivity) activity).getSupportFragmentManager());
        if (fragment == null) throw new IllegalArgumentException("no map shown");
        fragment.getMapAsync((GoogleMap map) -> {
            Marker nearest = null;
            for (Marker m : map.getMarkers()) {
                if (nearest == null || distance(m, lat, lon) < distance(nearest, lat, lon)) nearest = m;
            }
            if (nearest == null) throw new IllegalArgumentException("no pin on the map");
            out("  pin " + nearest.getPosition().latitude + "," + nearest.getPosition().longitude);
            map.clickMarker(nearest);
        });
    }

    private static double distance(Marker m, double lat, double lon) {
        return Math.hypot(m.getPosition().latitude - lat, m.getPosition().longitude - lon);
    }

    private static SupportMapFragment mapFragment(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof SupportMapFragment && f.isVisible()) return (SupportMapFragment) f;
            SupportMapFragment inner = f.isAdded() ? mapFragment(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private static String enc(String s) throws java.io.UnsupportedEncodingException {
        return URLEncoder.encode(s, "UTF-8");
    }

    private static <T extends View> List<T> views(View v, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(v)) found.add(type.cast(v));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(views(((ViewGroup) v).getChildAt(i), type));
        return found;
    }

    private static WebView webView(View root) {
        for (WebView page : views(root, WebView.class)) if (page.isShown()) return page;
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launcherActivity() throws ClassNotFoundException {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
        return (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
    }

    private static View inRow(Activity activity, String idName, String text) {
        View row = Ui.findText(activity.getWindow().getDecorView(), text);
        while (row != null && !(row.getParent() instanceof RecyclerView || row.getParent() instanceof AbsListView)) row = (View) row.getParent();
        View v = row == null ? null : row.findViewById(Ui.id(activity, idName));
        if (v == null) throw new IllegalArgumentException("no " + idName + " in a row showing " + text);
        return v;
    }

    /** Taps the view, else its nearest clickable ancestor; a row of a list (a dialog's, a popup menu's) as its item. */
    private static void click(View v) {
        if (v == null) throw new IllegalArgumentException("no visible view with that text");
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            v = (View) v.getParent();
        }
        press(v);
    }

    private static void out(String s) {
        System.out.println("HOST " + s);
    }

    /** The device's network going off or on: the connectivity manager's state and its network callbacks, as the system tells them. */
    private static void network(Activity activity, boolean on) {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(on ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED) : null);
        android.net.Network network = org.robolectric.shadows.ShadowNetwork.newInstance(1);
        for (android.net.ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(manager).getNetworkCallbacks())) {
            if (on) callback.onAvailable(network); else callback.onLost(network);
        }
    }
}
