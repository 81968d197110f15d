/*
 * Runs DetailsActivity once from JVM system properties and writes the visible screen to standard
 * output, for inspection rather than assertion. The flow is fixed: build the activity, optionally
 * drop the connection, optionally tap one view, let time pass, then walk the view tree.
 */
package com.telnera.wifidetails;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The start, as the host does it (README): creates DetailsActivity with the "details" extra of
 * -Ddetails, taps the view named by -Dtap if given (without a connection with -Doffline=true),
 * lets 20 s pass and prints each visible text and the latest toast. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        // Sends Robolectric's log output, including the "Ads" lines, to standard output next to
        // the printed texts.
        ShadowLog.stream = System.out;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra("details", System.getProperty("details", ""));
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        // Boolean.getBoolean is true only when the property's value is "true", ignoring case; any
        // other value or no property means online.
        if (Boolean.getBoolean("offline")) {
            shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .setActiveNetworkInfo(null);
        }
        String tap = System.getProperty("tap");
        if (tap != null) {
            // The -Dtap value must be a view id name in the app's package; getIdentifier returns 0
            // for a name it doesn't know.
            activity.findViewById(activity.getResources().getIdentifier(tap, "id", activity.getPackageName()))
                    .performClick();
        }
        // Twenty seconds is long enough to reach the last step of the unlock sequence, the
        // password row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // android.R.id.content holds the activity's own layout, so the printout starts at the
        // app's views.
        print(activity.findViewById(android.R.id.content));
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(View view) {
        // A hidden group returns at once, so nothing below it is printed, even children marked
        // visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextView is tested first, so its subclasses such as buttons print their text; a view
        // that is neither a TextView nor a group prints nothing.
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
