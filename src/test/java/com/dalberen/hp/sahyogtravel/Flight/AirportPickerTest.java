/*
 * Drives the airport picker against the booking API server that the rule starts. The test opens
 * the destination picker from the search form, types queries, waits for the server's matches to
 * appear as rows, and clicks one, which starts the form again with the chosen airport. That form
 * then opens the source picker, and the intent from that picker must carry both the new departure
 * and the earlier destination. The test also checks that typing a query starts no new Volley
 * NetworkDispatcher threads beyond those already running when the picker opened.
 */
package com.dalberen.hp.sahyogtravel.Flight;

import static com.dalberen.hp.sahyogtravel.AppDriver.nextToast;
import static com.dalberen.hp.sahyogtravel.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.dalberen.hp.sahyogtravel.AppDriver;
import com.dalberen.hp.sahyogtravel.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AirportPickerTest {

    @Rule
    public final ExternalResource api = AppDriver.api();

    /**
     * Types into the picker and waits until its list (a row and a divider for each airport) starts
     * with the given airport code.
     */
    private static ViewGroup search(Activity picker, String query, String firstCode) {
        ViewGroup list = picker.findViewById(R.id.labelitalist);
        ((TextView) picker.findViewById(R.id.sourcesearch)).setText(query);
        // The list can still hold rows from the previous query, so a non-empty list alone could
        // pass too early. Matching the first code makes the wait end only once this query's answer
        // is drawn.
        waitUntil(() -> list.getChildCount() > 0 && code(list, 0).equals(firstCode));
        return list;
    }

    private static String code(ViewGroup list, int airport) {
        // Rows and dividers alternate, so airport n is child 2n. Inside a row, child 0 is the code
        // text and child 2 is the flag image.
        return ((TextView) ((ViewGroup) list.getChildAt(2 * airport)).getChildAt(0)).getText().toString();
    }

    private static int flag(ViewGroup list, int airport) {
        ImageView flag = (ImageView) ((ViewGroup) list.getChildAt(2 * airport)).getChildAt(2);
        // Flags are compared by the drawable resource id the image was created from.
        return shadowOf(flag.getDrawable()).getCreatedFromResId();
    }

    /** Volley's network threads now running. */
    private static Set<Thread> volleyThreads() {
        Set<Thread> threads = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
        // Keeps only Volley's network dispatcher threads, the threads a Volley request queue
        // starts.
        threads.removeIf(thread -> !(thread instanceof NetworkDispatcher));
        return threads;
    }

    @Test
    public void destinationThenSourcePickedFromTheServerReachTheSearchForm() {
        FlightActivity form = FlightActivityTest.searchForm();
        form.findViewById(R.id.destinationita).performClick();
        Activity destinations = AppDriver.open(shadowOf(form).getNextStartedActivity());
        // Captured with the picker already open, so the containsAll checks below fail only if
        // typing a query starts further dispatchers.
        Set<Thread> threads = volleyThreads();
        ((TextView) destinations.findViewById(R.id.sourcesearch)).setText("zzz");
        // A query with no match gives a toast instead of rows.
        assertEquals("No Airport Found.", nextToast());
        ViewGroup list = search(destinations, "new del", "DEL");
        // One airport means two children: its row and its divider.
        assertEquals(2, list.getChildCount());
        assertEquals(R.drawable.flag_in, flag(list, 0));
        list = search(destinations, "jak", "CGK");
        assertEquals(2, list.getChildCount());
        assertEquals(R.drawable.flag_ie, flag(list, 0));
        // Every search typed on a picker goes through the picker's own threads.
        assertTrue(threads.containsAll(volleyThreads()));
        list.getChildAt(0).performClick();
        Intent toJakarta = shadowOf(destinations).getNextStartedActivity();
        assertEquals("CGK", toJakarta.getStringExtra("destinationCity"));
        assertEquals("Indonesia", toJakarta.getStringExtra("destinationCountry"));

        // Opening the form from the picker's intent gives it the destination extras, and the form
        // then shows CGK in the destination field.
        FlightActivity picked = AppDriver.open(toJakarta);
        assertEquals("CGK", AppDriver.text(picked, R.id.destinationita));
        picked.findViewById(R.id.sourceita).performClick();
        Activity sources = AppDriver.open(shadowOf(picked).getNextStartedActivity());
        threads = volleyThreads();
        list = search(sources, "mum", "BOM");
        assertTrue(threads.containsAll(volleyThreads()));
        list.getChildAt(0).performClick();
        // The source picker's intent returns the destination extras it was opened with, alongside
        // the new departure extras.
        Intent fromMumbai = shadowOf(sources).getNextStartedActivity();
        assertEquals(FlightActivity.class.getName(), fromMumbai.getComponent().getClassName());
        assertEquals("BOM", fromMumbai.getStringExtra("departureCity"));
        assertEquals("Mumbai", fromMumbai.getStringExtra("departureCityname"));
        assertEquals("CGK", fromMumbai.getStringExtra("destinationCity"));
        assertEquals("Indonesia", fromMumbai.getStringExtra("destinationCountry"));
    }
}
