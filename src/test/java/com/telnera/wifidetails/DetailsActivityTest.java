/*
 * Robolectric tests that start DetailsActivity with a "details" extra and check the shown text,
 * the ad log lines and the timed unlock sequence, both online and offline. The helpers build the
 * activity through its full lifecycle, move the main looper's clock forward by whole seconds, and
 * read a view's visibility or text by id. The online tests rely on the emulated device reporting a
 * connection by default. The offline test clears the active network only after setup, so the
 * connection is checked at click time.
 */
package com.telnera.wifidetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    private DetailsActivity start(String details) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra("details", details);
        // setup() runs the activity through create, start, resume and visible, so its ads and
        // click handlers are in place before a test touches any view.
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
    }

    private static void passSeconds(long seconds) {
        // Advancing the clock runs every main-looper task that falls due in that span, so posted
        // delays fire in a fixed order with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static boolean shown(DetailsActivity activity, int id) {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both read as hidden.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(DetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheDetailsOfTheIntent() {
        DetailsActivity activity = start("SSID: Home\nSignal: -40 dBm");

        assertEquals("SSID: Home\nSignal: -40 dBm", text(activity, R.id.textViewDetailsWifi));
    }

    @Test
    public void requestsTheBannerAndShowsTheInterstitialOnceLoaded() {
        start("SSID: Home");

        List<String> logs = new ArrayList<>();
        // Collects, in order, the messages logged under the "Ads" tag, which the ad classes write.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            logs.add(item.msg);
        }
        // The stub posts the interstitial load to the main looper, yet its log line is expected
        // with no time passed, so these checks rely on setup() having run ready looper tasks. The
        // whole list is the failure message, so a mismatch shows every line.
        assertTrue(logs.toString(), logs.get(0).startsWith("banner requested"));
        assertEquals("interstitial details-interstitial loaded, test devices ["
                + AdRequest.DEVICE_ID_EMULATOR + "]", logs.get(1));
        assertEquals("interstitial details-interstitial shown", logs.get(2));
        // Exactly three lines means one banner request and one interstitial shown once, with no
        // repeat.
        assertEquals(3, logs.size());
    }

    @Test
    public void unlockRevealsTheStagesThenAPassword() {
        DetailsActivity activity = start("SSID: Home");

        // Online, tapping the label shows no toast; in the offline test the same tap shows the
        // no-connection toast.
        activity.findViewById(R.id.textViewUnlock).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.imageViewUnlock).performClick();
        assertEquals("Please Wait...", ShadowToast.getTextOfLatestToast());
        // Timeline traced below: at 5 s the image and label hide and "connecting" shows, at 10 s
        // it reads "Connected" and ping shows, at 15 s the obtain-details text shows, and at 20 s
        // the password row shows.
        passSeconds(4);
        assertTrue(shown(activity, R.id.imageViewUnlock));
        assertFalse(shown(activity, R.id.textViewConnecting));

        passSeconds(1);
        assertFalse(shown(activity, R.id.imageViewUnlock));
        assertFalse(shown(activity, R.id.textViewUnlock));
        assertTrue(shown(activity, R.id.textViewConnecting));
        assertFalse(shown(activity, R.id.textViewPing));

        passSeconds(5);
        assertEquals("Connected", text(activity, R.id.textViewConnecting));
        assertTrue(shown(activity, R.id.textViewPing));
        assertFalse(shown(activity, R.id.textViewObtainDetails));

        passSeconds(5);
        assertTrue(shown(activity, R.id.textViewObtainDetails));
        assertFalse(shown(activity, R.id.linearLayoutPassword));

        passSeconds(5);
        assertTrue(shown(activity, R.id.linearLayoutPassword));
        // The password is 12 characters, each from the bracket class; "1" is listed twice, so only
        // 13 distinct characters are allowed.
        assertTrue(text(activity, R.id.textViewPasswordData).matches("[a4c2E1g9ijK1d7]{12}"));
        assertEquals("Please Try with the above password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAConnectionNothingIsRevealed() {
        DetailsActivity activity = start("SSID: Home");
        ConnectivityManager connectivityManager =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Cleared after setup, so the ads have already loaded as if online; only the clicks see
        // the missing connection.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);

        activity.findViewById(R.id.imageViewUnlock).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.textViewUnlock).performClick();
        // Two toasts in total means each tap showed exactly one and "Please Wait..." never
        // appeared.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());

        // Twenty seconds covers the whole online timeline, so nothing was scheduled by either tap.
        passSeconds(20);
        assertTrue(shown(activity, R.id.imageViewUnlock));
        for (int id : new int[] {R.id.textViewConnecting, R.id.textViewPing,
                R.id.textViewObtainDetails, R.id.linearLayoutPassword}) {
            assertFalse(shown(activity, id));
        }
    }
}
