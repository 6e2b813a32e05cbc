package com.bp.mobile.bpme;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the app "as a program" under Robolectric; not part of the suite (the name matches no Surefire
 * pattern). Usage:
 *   mvn -q test -Dtest=Host -Dsurefire.failIfNoSpecifiedTests=false -Dhost.script=path/to/script.txt
 *   mvn -q test -Dtest=Host -Dsurefire.failIfNoSpecifiedTests=false -Dhost.commands='texts; tap greet_button'
 * One command a line (or ';'-separated): tap ID | taptext TEXT | type ID TEXT | back | texts | shot FILE
 * ID is a resource id name from R.id; TEXT matches a view's text or content description.
 * The stand-in server (stubs/standin) is started first and "server.url" points the app at it.
 * Feature flags: -Dflag.NAME=VALUE (e.g. -Dflag.downtime=true). The content providers the manifest
 * declares are created first, and the start is given host.startMillis (4000) of real time.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Host {

    @Test
    public void run() throws Exception {
        standin.StandInServer server = new standin.StandInServer();
        System.setProperty("server.url", server.start());
        String file = System.getProperty("host.script");
        List<String> commands = file != null ? Files.readAllLines(Paths.get(file))
                : Arrays.asList(System.getProperty("host.commands", "texts").split(";"));

        Ui.startProviders(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(launcherActivity(), null).setup().get();
        Ui.settleFor(activity, Long.getLong("host.startMillis", 4000));
        out("started " + activity.getClass().getName());
        for (String line : commands) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] w = line.split("\\s+", 3);
            out("> " + line);
            switch (w[0]) {
                case "tap": find(activity, w[1]).performClick(); break;
                case "taptext": clickable(findText(activity.getWindow().getDecorView(), line.substring(8).trim())).performClick(); break;
                case "type": ((TextView) find(activity, w[1])).setText(w.length > 2 ? w[2] : ""); break;
                case "back": activity.onBackPressed(); break;
                case "texts": for (String t : Ui.visibleTexts(activity.getWindow().getDecorView())) out("  " + t); break;
                case "shot": out("  saved " + Ui.savePng(Ui.capture(activity), new File(w[1])).getAbsolutePath()); break;
                default: throw new IllegalArgumentException("unknown command: " + line);
            }
            Ui.settle(activity);
            if (activity.isFinishing()) { out("activity finished"); break; }
        }
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launcherActivity() throws ClassNotFoundException {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
        return (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
    }

    private static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View v = id == 0 ? null : activity.findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view with id " + idName);
        return v;
    }

    private static View findText(View v, String text) {
        if (!v.isShown()) return null;
        if ((v instanceof TextView && text.contentEquals(((TextView) v).getText()))
                || text.contentEquals(String.valueOf(v.getContentDescription()))) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = findText(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        return null;
    }

    private static View clickable(View v) {
        if (v == null) throw new IllegalArgumentException("no visible view with that text");
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    private static void out(String s) {
        System.out.println("HOST " + s);
    }
}
