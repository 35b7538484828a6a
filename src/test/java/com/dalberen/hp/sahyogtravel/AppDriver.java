package com.dalberen.hp.sahyogtravel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.atom.mobilepaymentsdk.PayActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import travelapi.TravelApiServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app's activities the way Android does, from the manifest and from their intents. */
public final class AppDriver {

    private AppDriver() {
    }

    /** Starts the booking API stand-in on a free port and points the app's travel.api setting at it. */
    public static TravelApiServer startApi() throws IOException {
        TravelApiServer api = new TravelApiServer().start(Integer.getInteger("api.port", 0));
        System.setProperty("travel.api", api.url());
        return api;
    }

    /** A rule that starts the booking API stand-in before each test and stops it after. */
    public static ExternalResource api() {
        return new ExternalResource() {
            private TravelApiServer api;

            @Override
            protected void before() throws IOException {
                api = startApi();
            }

            @Override
            protected void after() {
                api.stop();
                PayActivity.setPaid(false);
            }
        };
    }

    /** Builds and shows the activity that the manifest names as MAIN/LAUNCHER. */
    public static Activity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(launch);
    }

    /**
     * Puts the device's mobile and Wi-Fi networks in these states; null means that the device has no
     * such network at all, as a Wi-Fi-only tablet has no mobile one.
     */
    public static void network(NetworkInfo.State mobile, NetworkInfo.State wifi) {
        ConnectivityManager networks = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        int[] types = {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI};
        NetworkInfo.State[] states = {mobile, wifi};
        for (int i = 0; i < types.length; i++) {
            shadowOf(networks).setNetworkInfo(types[i], states[i] == null ? null : ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.valueOf(states[i].name()), types[i], 0, true, states[i]));
        }
    }

    /** Runs the main looper, where Volley's answers arrive, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for a Toast, gives its text and clears it, so that the next call waits for a new one. */
    public static String nextToast() {
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    /** Waits until the activity starts another one, and gives its intent. */
    public static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Builds and shows the activity that an intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks a view of the activity a number of times. */
    public static void click(Activity activity, int id, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(id).performClick();
        }
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Waits until the activity's list has its adapter and shows rows, and gives the list. */
    public static RecyclerView filled(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    /** Gives the view of a row once the list has laid it out; the list is not scrolled to it. */
    public static View row(RecyclerView list, int position) {
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
