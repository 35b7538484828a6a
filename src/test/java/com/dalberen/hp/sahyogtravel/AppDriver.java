package com.dalberen.hp.sahyogtravel;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

import java.io.IOException;

import travelapi.TravelApiServer;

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

    /** Builds and shows the activity that the manifest names as MAIN/LAUNCHER. */
    public static Activity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(launch);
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
}
