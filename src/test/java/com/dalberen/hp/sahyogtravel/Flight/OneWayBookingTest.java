/*
 * Follows a one-way booking against the API server from the rule: results, the review of one
 * flight, the passenger form that fetches a booking id, the payment screen and the payment SDK's
 * answer. The static helpers chain in that order. Each one opens the next activity from the intent
 * the previous one started, because Robolectric records started activities instead of running
 * them. To make one call fail, tests point the travel.api property at an address where nothing
 * answers. They also set PayActivity's paid flag, which the rule clears after each test. The last
 * test shows that once a booking is paid, proceeding again on that fare is refused.
 */
package com.dalberen.hp.sahyogtravel.Flight;

import static com.dalberen.hp.sahyogtravel.AppDriver.click;
import static com.dalberen.hp.sahyogtravel.AppDriver.filled;
import static com.dalberen.hp.sahyogtravel.AppDriver.nextStarted;
import static com.dalberen.hp.sahyogtravel.AppDriver.nextToast;
import static com.dalberen.hp.sahyogtravel.AppDriver.row;
import static com.dalberen.hp.sahyogtravel.AppDriver.text;
import static com.dalberen.hp.sahyogtravel.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.atom.mobilepaymentsdk.PayActivity;
import com.dalberen.hp.sahyogtravel.AppDriver;
import com.dalberen.hp.sahyogtravel.R;
import com.dalberen.hp.sahyogtravel.atom.PaymentActivity;
import com.dalberen.hp.sahyogtravel.models.Segment;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class OneWayBookingTest {

    @Rule
    public final ExternalResource api = AppDriver.api();

    /** From the search form as it is filled in: Search, and the results once the server answered. */
    static OnewayActivity search(FlightActivity form) {
        click(form, R.id.btnsearchflight, 1);
        OnewayActivity results = AppDriver.open(shadowOf(form).getNextStartedActivity());
        // Results come back asynchronously, so this returns only once the list has an adapter and
        // at least one row.
        filled(results, R.id.flightlist);
        return results;
    }

    static ReviewFlight review(OnewayActivity results, int flight) {
        // The flight index is an adapter position, and that row must already be laid out, because
        // row() does not scroll to it.
        row(results.findViewById(R.id.flightlist), flight).performClick();
        return AppDriver.open(shadowOf(results).getNextStartedActivity());
    }

    /** Proceed from the review, and the passenger form once the booking id came back. */
    static FlightAddPax passengers(ReviewFlight review) {
        click(review, R.id.btnproceedbooking, 1);
        FlightAddPax form = AppDriver.open(shadowOf(review).getNextStartedActivity());
        // The wait ends once the adult passenger list exists in the form's view tree.
        waitUntil(() -> form.findViewById(R.id.addpax) != null);
        return form;
    }

    /**
     * Fills the first rows of the given passenger list. Each row gets a first name ending in its
     * index, a shared last name and the Mrs title, so every traveller's name is distinct.
     */
    static void fill(FlightAddPax form, int list, int rows) {
        for (int i = 0; i < rows; i++) {
            View row = row(form.findViewById(list), i);
            ((TextView) row.findViewById(R.id.etfirstname)).setText("Asha" + i);
            ((TextView) row.findViewById(R.id.etlastname)).setText("Rao");
            row.findViewById(R.id.btnmrs).performClick();
        }
    }

    /** Pay: the payment SDK stand-in runs and its answer comes back to the payment screen. */
    static void pay(PaymentActivity payment) {
        click(payment, R.id.btnfprocess, 1);
        // The payment screen starts the SDK for a result. The test takes that request from the
        // shadow and builds the SDK activity itself.
        ShadowActivity.IntentForResult request = shadowOf(payment).getNextStartedActivityForResult();
        PayActivity sdk = Robolectric.buildActivity(PayActivity.class, request.intent).setup().get();
        // Hands the SDK's result code and intent back to the payment screen the way
        // onActivityResult would. Success or failure follows PayActivity's paid flag.
        shadowOf(payment).receiveResult(request.intent, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
    }

    @Test
    public void resultsListTheServersFlightsInTheClassPickedAndOpenTheReview() {
        FlightActivity form = FlightActivityTest.searchForm();
        // One added adult makes 2 travellers, shown as 2Pax.
        click(form, R.id.iconaddadults, 1);
        click(form, R.id.btnbusiness, 1);
        OnewayActivity results = search(form);
        RecyclerView list = results.findViewById(R.id.flightlist);
        assertEquals("2Pax", text(results, R.id.tvtraveller));
        // For this search the server gives two flights: the first with one stop, the second
        // non-stop.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("9W 305", text(first, R.id.carriername));
        assertEquals("1 Stop", text(first, R.id.stops));
        assertEquals("Business", text(first, R.id.tvclass));
        assertEquals("Refundable", text(first, R.id.tvrefund));
        // The list shows the price with the rupee sign and no decimals, while the review shows
        // fares with ".0".
        assertEquals("₹ 32900", text(first, R.id.flightprice));
        assertEquals("Non Stop", text(row(list, 1), R.id.stops));

        row(list, 1).performClick();
        Intent review = shadowOf(results).getNextStartedActivity();
        assertEquals(ReviewFlight.class.getName(), review.getComponent().getClassName());
        // The review receives the whole chosen segment as Gson JSON. It is parsed back to check
        // the flight number of its first leg.
        Segment picked = new Gson().fromJson(review.getStringExtra("segmentJson"), Segment.class);
        assertEquals("853", picked.getBonds().get(0).getLegs().get(0).getFlightNumber());

        // BOM to GOI is a route for which the server returns no flights.
        Intent nowhere = new Intent(RuntimeEnvironment.getApplication(), FlightActivity.class)
                .putExtra("departureCity", "BOM").putExtra("destinationCity", "GOI");
        FlightActivity noFlights = AppDriver.open(nowhere);
        click(noFlights, R.id.btnsearchflight, 1);
        // The results screen is opened but not waited on, because the toast is the outcome
        // checked.
        AppDriver.open(shadowOf(noFlights).getNextStartedActivity());
        assertEquals("We haven't Find Any Flight For You. Kindly Search Again", nextToast());

        AppDriver.network(NetworkInfo.State.DISCONNECTED, NetworkInfo.State.DISCONNECTED);
        click(noFlights, R.id.btnsearchflight, 1);
        AppDriver.open(shadowOf(noFlights).getNextStartedActivity());
        // nextToast cleared the earlier toasts, so a count of 1 means the offline message is the
        // only toast this search raised.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Internet Not Connected ", nextToast());
        // The latest dialog must not be left showing after the offline toast.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void reviewShowsRouteBaggageFaresAndOneRowPerLegThenProceeds() {
        ReviewFlight review = review(search(FlightActivityTest.searchForm()), 1);
        assertEquals("DEL", text(review, R.id.r_source));
        assertEquals("GOI", text(review, R.id.r_destination));
        assertEquals("Baggage: 20 Kg", text(review, R.id.rbaggage));
        // Base 5100.0 plus tax 780.0 gives the total 5880.0. Fares are shown as doubles with one
        // decimal.
        assertEquals("₹ 5100.0", text(review, R.id.rbasefare));
        assertEquals("₹ 780.0", text(review, R.id.rariporttax));
        assertEquals("₹ 5880.0", text(review, R.id.rtotal));
        assertEquals("Total Duration: 4h 55m", text(review, R.id.rtduration));
        RecyclerView legs = filled(review, R.id.flightstops);
        assertEquals(2, legs.getAdapter().getItemCount());
        // The server's leg dates are today's, shown as two-digit day and English short month with
        // no separator.
        String today = new SimpleDateFormat("ddMMM", Locale.ENGLISH).format(new Date());
        assertEquals("Jet Airways 9W 305", text(row(legs, 0), R.id.r_flight_details));
        assertEquals(today + " 09:30", text(row(legs, 0), R.id.rdeparture));
        assertEquals("BOM", text(row(legs, 1), R.id.rorigin));
        assertEquals("Terminal: 1", text(row(legs, 1), R.id.rdestinationterminal));
        // A leg date given year first shows its month and day.
        String json = review.getIntent().getStringExtra("segmentJson");
        String legDate = new Gson().fromJson(json, Segment.class).getBonds().get(0).getLegs().get(0).getDepartureDate();
        // String.replace swaps every occurrence of that date text, so any other leg with the same
        // date is changed too.
        ReviewFlight isoDates = AppDriver.open(new Intent(review.getIntent()).putExtra("segmentJson", json.replace(legDate, "2026-12-17")));
        // The year is dropped and month-day is kept in front of the time.
        assertEquals("12-17 09:30", text(row(filled(isoDates, R.id.flightstops), 0), R.id.rdeparture));

        click(review, R.id.btnproceedbooking, 1);
        Intent toForm = shadowOf(review).getNextStartedActivity();
        assertEquals(FlightAddPax.class.getName(), toForm.getComponent().getClassName());
        // A fare that changed since the search is shown when the price is checked again.
        Segment stale = new Gson().fromJson(toForm.getStringExtra("segmentJson"), Segment.class);
        // Lowering the stored total to 5000.0 makes the recheck differ, and the toast reports the
        // server's current 5880.0.
        stale.getFare().setTotalFareWithOutMarkUp(5000.0);
        AppDriver.open(toForm.putExtra("segmentJson", new Gson().toJson(stale)));
        assertEquals("Fare has changed to ₹ 5880.0", nextToast());
    }

    @Test
    public void withoutABookingIdThePassengerFormSaysSoAndOffersNoProceed() {
        ReviewFlight review = review(search(FlightActivityTest.searchForm()), 0);
        // Later API calls go to an address where no server answers, so the booking id request
        // fails. The rule's before() sets the property again for the next test.
        System.setProperty("travel.api", "http://127.0.0.1:1");
        click(review, R.id.btnproceedbooking, 1);
        FlightAddPax form = AppDriver.open(shadowOf(review).getNextStartedActivity());
        assertEquals("Some Error Found Please Search Again", nextToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With no booking id, the Proceed menu item is never added.
        assertNull(shadowOf(form).getOptionsMenu().findItem(R.id.m_proceed));
    }

    @Test
    public void passengerNamesAreNeededThenTheyReachTheServerAndPaymentShowsTheFare() {
        FlightActivity search = FlightActivityTest.searchForm();
        // A Wi-Fi-only device, with no mobile network at all, still gets through to the server.
        AppDriver.network(null, NetworkInfo.State.CONNECTED);
        // Three children plus the default adult make four passengers.
        click(search, R.id.iconaddchild, 3);
        FlightAddPax form = passengers(review(search(search), 0));
        assertNotNull(shadowOf(form).getOptionsMenu().findItem(R.id.m_proceed));
        RecyclerView adults = filled(form, R.id.addpax);
        RecyclerView children = filled(form, R.id.addpaxchild);
        assertEquals(1, adults.getAdapter().getItemCount());
        assertEquals(3, children.getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) form.findViewById(R.id.addpaxinfant)).getAdapter().getItemCount());
        // The children's list starts on the first screen and runs past it: scrolled to its end,
        // the form has laid out a row for every passenger.
        ViewGroup page = (ViewGroup) ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0);
        // Scrolling by the first child's height brings the lower rows on screen so RecyclerView
        // lays them out. Before this, only rows on screen exist.
        page.scrollTo(0, page.getChildAt(0).getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, adults.getChildCount());
        assertEquals(3, children.getChildCount());
        assertEquals("Child 3", text(row(children, 2), R.id.tvTitle));

        fill(form, R.id.addpax, 1);
        // Only the adult has a name, so proceeding is refused and no activity is started.
        shadowOf(form).clickMenuItem(R.id.m_proceed);
        assertEquals("Please enter passenger details", nextToast());
        assertNull(shadowOf(form).getNextStartedActivity());

        fill(form, R.id.addpaxchild, 3);
        // A row view bound again to another traveller shows that traveller's name.
        RecyclerView.ViewHolder reused = children.findViewHolderForAdapterPosition(0);
        // Binding position 1 into position 0's view must show the second child's typed name.
        // Binding 0 back afterwards restores the row before proceeding.
        children.getAdapter().bindViewHolder(reused, 1);
        assertEquals("Asha1", text(reused.itemView, R.id.etfirstname));
        children.getAdapter().bindViewHolder(reused, 0);
        shadowOf(form).clickMenuItem(R.id.m_proceed);
        Intent toPayment = nextStarted(form);
        // The server's booking id reaches the payment screen in the "response" extra.
        assertEquals("TB1001", toPayment.getStringExtra("response"));
        PaymentActivity payment = AppDriver.open(toPayment);
        // Base 15900.0 plus tax 2600.0 gives the total 18500.0 for these four passengers.
        assertEquals("15900.0", text(payment, R.id.tvbasefare));
        assertEquals("2600.0", text(payment, R.id.tvtax));
        assertEquals("18500.0", text(payment, R.id.tvtotal));
    }

    @Test
    public void onlyAPaidBookingIsCompletedAndTakesTheSeatsOfTheFare() {
        FlightActivity search = FlightActivityTest.searchForm();
        // Four more adults make five, and all five are filled below.
        click(search, R.id.iconaddadults, 4);
        ReviewFlight review = review(search(search), 2);
        FlightAddPax form = passengers(review);
        fill(form, R.id.addpax, 5);
        shadowOf(form).clickMenuItem(R.id.m_proceed);
        PaymentActivity payment = AppDriver.open(nextStarted(form));

        // The paid flag is false here, since the rule resets it, so the SDK reports a failed
        // transaction.
        pay(payment);
        assertEquals("Transaction Failed!", nextToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After the failed payment, proceeding again still gives a booking form, and its price
        // check closes with no toast.
        FlightAddPax stillFree = passengers(review);
        Dialog reprice = ShadowDialog.getLatestDialog();
        waitUntil(() -> !reprice.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(stillFree.isFinishing());

        PayActivity.setPaid(true);
        String api = System.getProperty("travel.api");
        // The payment succeeds, but the booking call to the address where nothing answers fails,
        // so a second toast follows.
        System.setProperty("travel.api", "http://127.0.0.1:1");
        pay(payment);
        assertEquals("Transaction Successful!", nextToast());
        assertEquals("Your Ticket Could Not Be Booked", nextToast());
        // With the server address restored, the same successful payment result completes the
        // booking.
        System.setProperty("travel.api", api);
        pay(payment);
        assertEquals("Transaction Successful!", nextToast());
        assertEquals("Your Ticket Has Been Sent To Your Mail ID", nextToast());

        click(review, R.id.btnproceedbooking, 1);
        FlightAddPax soldOut = AppDriver.open(shadowOf(review).getNextStartedActivity());
        // Once a booking is completed, the same fare is refused and the passenger form finishes
        // itself.
        assertEquals("Flight is not available longer in this fare", nextToast());
        assertTrue(soldOut.isFinishing());
    }
}
