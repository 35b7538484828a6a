package com.dalberen.hp.sahyogtravel.Flight;

import static com.dalberen.hp.sahyogtravel.AppDriver.click;
import static com.dalberen.hp.sahyogtravel.AppDriver.filled;
import static com.dalberen.hp.sahyogtravel.AppDriver.nextToast;
import static com.dalberen.hp.sahyogtravel.AppDriver.row;
import static com.dalberen.hp.sahyogtravel.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalberen.hp.sahyogtravel.AppDriver;
import com.dalberen.hp.sahyogtravel.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RoundTripTest {

    @Rule
    public final ExternalResource api = AppDriver.api();

    private static <T extends Activity> T search(FlightActivity form) {
        FlightActivityTest.pickReturnDate(form);
        click(form, R.id.btnsearchflight, 1);
        return AppDriver.open(shadowOf(form).getNextStartedActivity());
    }

    private static int shade(View row) {
        return row.getBackground() == null ? Color.TRANSPARENT : ((ColorDrawable) row.getBackground()).getColor();
    }

    @Test
    public void domesticPicksOneFlightEachWayAndReviewsBoth() {
        AppDriver.network(null, NetworkInfo.State.CONNECTED);
        FlightActivity form = FlightActivityTest.searchForm();
        click(form, R.id.iconaddchild, 1);
        RoundTripDomestic results = search(form);
        assertEquals("2Pax", text(results, R.id.tvtraveller));
        RecyclerView out = filled(results, R.id.roundtripflightlist);
        RecyclerView in = filled(results, R.id.roundtripinbound);
        assertEquals(3, out.getAdapter().getItemCount());
        assertEquals(2, in.getAdapter().getItemCount());
        assertEquals("6E 2041", text(row(out, 0), R.id.routflightnumber));
        assertEquals("9W 306", text(row(in, 1), R.id.routflightnumber));

        row(out, 0).performClick();
        assertEquals("₹ 9400.0", text(results, R.id.totalamt));
        row(out, 2).performClick();
        assertEquals("₹ 12440.0", text(results, R.id.totalamt));
        row(in, 1).performClick();
        assertEquals("₹ 24220.0", text(results, R.id.totalamt));
        int grey = results.getColor(R.color.LightGrey);
        assertEquals(Color.TRANSPARENT, shade(row(out, 0)));
        assertEquals(grey, shade(row(out, 2)));
        assertEquals(Color.TRANSPARENT, shade(row(in, 0)));
        assertEquals(grey, shade(row(in, 1)));

        click(results, R.id.proceed, 1);
        Activity review = AppDriver.open(shadowOf(results).getNextStartedActivity());
        assertEquals(ReviewDomesticRoundTripFlight.class, review.getClass());
        assertEquals("DEL GOI", text(review, R.id.r_sourceoutbound) + " " + text(review, R.id.r_destinationoutbound));
        assertEquals("GOI DEL", text(review, R.id.r_sourceinbound) + " " + text(review, R.id.r_destinationinbound));
        assertEquals("2h 40m", text(review, R.id.rtdurationoutbounds));
        assertEquals("2h 35m", text(review, R.id.rtdurationinbound));
        assertEquals("Baggage: 20 Kg", text(review, R.id.rbaggageinbound));
        assertEquals("₹ 24220.0", text(review, R.id.rtotal));
    }

    @Test
    public void internationalRowsCarryBothDirectionsAndThePickIsReviewed() {
        AppDriver.network(null, NetworkInfo.State.CONNECTED);
        FlightActivity form = FlightActivityTest.formToDubai();
        click(form, R.id.iconaddinfant, 1);
        RoundTripInternational results = search(form);
        assertEquals("2Pax", text(results, R.id.tvtraveller));
        RecyclerView list = filled(results, R.id.roundtripflightlistint);
        assertEquals(4, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("EK 511", text(first, R.id.routflightnumber));
        assertEquals("04:15", text(first, R.id.routarrival));
        assertEquals("₹ 43220.0", text(first, R.id.routfare));
        assertEquals("EK 510", text(first, R.id.rinflightnumber));
        assertEquals("22:10", text(first, R.id.rinarrival));
        assertEquals("03:10", text(first, R.id.rindeparture));
        assertEquals("3h 30m", text(first, R.id.rintotaltime));
        assertEquals("Non Stop", text(first, R.id.rinstops));

        row(list, 1).performClick();
        assertEquals("₹ 40510.0", text(results, R.id.totalamt));
        click(results, R.id.proceed, 1);
        Activity review = AppDriver.open(shadowOf(results).getNextStartedActivity());
        assertEquals(ReviewInternationalRoundTripFlight.class, review.getClass());
        assertEquals("DEL DXB", text(review, R.id.r_sourceoutbound) + " " + text(review, R.id.r_destinationoutbound));
        assertEquals("DXB DEL", text(review, R.id.r_sourceinbound) + " " + text(review, R.id.r_destinationinbound));
        assertEquals("3h 45m", text(review, R.id.rtdurationoutbounds));
        assertEquals("3h 35m", text(review, R.id.rtdurationinbound));
        assertEquals("Baggage: 30 Kg", text(review, R.id.rbaggageoutbounds));
        assertEquals("Air India AI 916", text(row(filled(review, R.id.flightstopsinbound), 0), R.id.r_flight_details));
        assertEquals("₹ 40510.0", text(review, R.id.rtotal));
    }

    @Test
    public void roundTripsThatFindNothingOrAreOfflineSaySoAndDropTheirDialog() {
        Intent toGoa = new Intent(RuntimeEnvironment.getApplication(), FlightActivity.class)
                .putExtra("departureCity", "BOM").putExtra("destinationCity", "GOI");
        Intent toLondon = new Intent(RuntimeEnvironment.getApplication(), FlightActivity.class)
                .putExtra("destinationCity", "LHR").putExtra("destinationCountry", "United Kingdom");
        assertEquals(RoundTripDomestic.class, search(AppDriver.open(toGoa)).getClass());
        assertEquals("We haven't Find Any Flight For You. Kindly Search Again", nextToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(RoundTripInternational.class, search(AppDriver.open(toLondon)).getClass());
        assertEquals("We haven't Find Any Flight For You. Kindly Search Again", nextToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        AppDriver.network(NetworkInfo.State.DISCONNECTED, NetworkInfo.State.DISCONNECTED);
        for (FlightActivity form : new FlightActivity[]{FlightActivityTest.searchForm(), FlightActivityTest.formToDubai()}) {
            search(form);
            assertEquals(1, ShadowToast.shownToastCount());
            assertEquals("Internet Not Connected ", nextToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
