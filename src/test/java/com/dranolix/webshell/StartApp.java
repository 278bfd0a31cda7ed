/*
 * Starts MainActivity against a local SdkServer and prints the visible view tree before and after
 * login, then the URL loaded in the web container, the latest toast and every dialog shown. The
 * server must be running and the app signed through Host before the activity is built. The main
 * looper is idled for three seconds so delayed work posted during setup runs. It is then polled
 * until the web container gains a child or five seconds pass. The two print overloads walk the
 * views recursively, and safeName turns ids into resource entry names.
 */
package com.dranolix.webshell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.SdkServer;
import support.Host;
import support.ShadowWebIconDatabase;

/**
 * Starts the app as a player would: the SDK server stand-in, then MainActivity under Robolectric
 * (the app's host here), through auth's delay and the login; prints what shows. Asserts nothing.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWebIconDatabase.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        SdkServer server = new SdkServer(SdkServer.PORT).start();
        // Done before buildActivity, so the activity's setup runs against the already-signed
        // application.
        Host.signApp(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        print("started", activity);
        // Robolectric's paused main looper runs posted work only when idled; advancing its clock
        // by three seconds lets tasks delayed by up to that long fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The container id is resolved by name through getIdentifier at run time rather than
        // through a compiled R constant.
        ViewGroup web = activity.findViewById(activity.getResources().getIdentifier("layout_web", "id", activity.getPackageName()));
        // Wall-clock deadline: the loop ends once a child view is added or after 5000 ms, idling
        // the looper and sleeping 20 ms each round so work from other threads can post back.
        long end = System.currentTimeMillis() + 5000;
        while (web.getChildCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        print("after login", activity);
        // Guarded because the wait may have timed out with the container still empty; the first
        // child is cast to WebView to read its last loaded URL.
        if (web.getChildCount() > 0) {
            System.out.println("web view loaded: " + shadowOf((WebView) web.getChildAt(0)).getLastLoadedUrl());
        }
        System.out.println("latest toast: " + ShadowToast.getTextOfLatestToast());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            System.out.println("dialog " + dialog.getClass().getSimpleName() + (dialog.isShowing() ? " showing" : " dismissed"));
        }
        server.stop();
    }

    /**
     * Prints a header, then the tree from the window's decor view, starting at a two-space indent.
     */
    private static void print(String when, MainActivity activity) {
        System.out.println("== " + when + ": views showing");
        print(activity.getWindow().getDecorView(), "  ");
    }

    /**
     * Depth-first print: a view that is not VISIBLE is skipped with its whole subtree, TextViews
     * add their quoted text, and a WebView's children are not walked even though it is a
     * ViewGroup.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only positive ids are named; View.NO_ID is -1, so views without an id print no name.
        String name = view.getId() > 0 && view.getResources() != null ? safeName(view) : "";
        System.out.println(indent + view.getClass().getSimpleName() + name
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * getResourceEntryName throws for ids not in the resource table, such as generated ids, so any
     * exception yields an empty name instead of ending the print.
     */
    private static String safeName(View view) {
        try {
            return " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return "";
        }
    }
}
