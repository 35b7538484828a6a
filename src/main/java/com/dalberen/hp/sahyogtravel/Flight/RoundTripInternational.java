/*
 * Shows the flight options for an international round trip and lets the user pick one segment for
 * each direction before review. onCreate reads the search from the launching intent, fills the
 * header and sends one GET search through Volley. Gson parses the reply, and the first journey's
 * segments go to the list adapter, which receives this screen as its selection listener.
 * onSegmentSelected files each pick as inbound or outbound and keeps the running total. The
 * proceed button hands both picks, as JSON, to the review screen.
 */
package com.dalberen.hp.sahyogtravel.Flight;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.dalberen.hp.sahyogtravel.R;
import com.dalberen.hp.sahyogtravel.models.Example;
import com.dalberen.hp.sahyogtravel.models.Segment;
import com.dalberen.hp.sahyogtravel.url.UrlDetails;

import java.util.List;

public class RoundTripInternational extends AppCompatActivity implements IOnFlightSegmentSelectedListener{
    private RecyclerView recyclerView;
    private RecyclerView recyclerView1;
    /** The search's queue, stopped when the screen is destroyed. */
    private RequestQueue requestQueue;
    TextView tvTotalFare;
    Button proceed;

    /**
     * Fare of the current pick for each direction. Both start at 0.0, so until the other direction
     * is picked the total shows a one-sided sum.
     */
    Double inBoundFare = 0.0;
    Double outBoundFare = 0.0;
    Double totalFare;

    /**
     * Latest segment picked for each direction. Each stays null until a segment of that bound is
     * selected, and proceed serializes whatever is held at that moment.
     */
    Segment InBound;
    Segment OutBound;



    /**
     * Extra keys the launching screen must use; return_date is read with a literal key instead.
     */
    public static final String KEY_DEPART = "departureCity";
    public static final String KEY_DESTINATION = "destinationCity";
    public static final String KEY_DEPARTDATE = "departure_date";
    public static final String KEY_ADULATS = "adult_count";
    public static final String KEY_CHILD = "child_count";
    public static final String KEY_INFANT = "infant_count";
    public static final String KEY_CLASS = "flight_class";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_round_trip_international);

        recyclerView = (RecyclerView) findViewById(R.id.roundtripflightlistint);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        final TextView tvSource = (TextView) findViewById(R.id.labelsourcecity);
        final TextView tvDestination = (TextView) findViewById(R.id.labeldestinationcity);
        final TextView tvDepDate = (TextView) findViewById(R.id.tvdepdate);
        TextView tvTraveller = (TextView) findViewById(R.id.tvtraveller);

        proceed = (Button) findViewById(R.id.proceed);

        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both picks travel as Gson JSON strings under these two keys, so the receiving
                // screen has to read the same keys and the Segment type.
                Intent i = new Intent(RoundTripInternational.this , ReviewInternationalRoundTripFlight.class);
                Bundle b = new Bundle();
                b.putString("segmentJsonInBound",new Gson().toJson(InBound));
                b.putString("segmentJsonOutBound",new Gson().toJson(OutBound));
                i.putExtras(b);

                startActivity(i);

            }
        });

        tvTotalFare = (TextView) findViewById(R.id.totalamt);

        ImageButton ibBack = (ImageButton) findViewById(R.id.ibback);
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The dialog is dismissed on each handled path below: offline, empty reply, error reply,
        // success and missing intent.
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please Wait..");
        pDialog.show();

        // Without an intent, the else branch shows a toast and reopens the search screen; finish
        // is not called, so this screen stays on the back stack.
        Intent intent = getIntent();
        if (intent != null)
        {

            final String departureCity = intent.getStringExtra(KEY_DEPART);
            final String destinationCity = intent.getStringExtra(KEY_DESTINATION);
            final String depart_Date = intent.getStringExtra(KEY_DEPARTDATE);
            final String return_date = intent.getStringExtra("return_date");
            final String adultCount = intent.getStringExtra(KEY_ADULATS);
            final String childCount = intent.getStringExtra(KEY_CHILD);
            final String infantCount = intent.getStringExtra(KEY_INFANT);
            final String flightClass = intent.getStringExtra(KEY_CLASS);


            tvSource.setText(departureCity);
            tvDestination.setText(destinationCity);
            tvDepDate.setText(depart_Date);
            // Each count extra must be a whole-number string or parseInt throws. Counts "2", "1"
            // and "0" show as "3Pax", with no space before Pax.
            tvTraveller.setText(Integer.parseInt(adultCount)+Integer.parseInt(childCount)+Integer.parseInt(infantCount)+"Pax");

            // When offline, no request is sent and only the dialog closes. isInternetOn itself
            // shows the toast, and only when a network reports DISCONNECTED.
            if(!isInternetOn())
            {
                pDialog.dismiss();
            }
            else
            {
                UrlDetails urlDetails = new UrlDetails();
                String url = urlDetails.flightsearch();

                // tripType is chosen only by whether a return_date extra was passed, so any
                // non-null value, even an empty string, makes it a round trip.
                final int tripType;

                // trip type: 0 = one way, 1 = round trip
                if(return_date == null) {
                    tripType = 0;
                }
                else
                {
                    tripType = 1;
                }

                // Values are appended as given, with no URL encoding. A missing return date goes
                // out as the text null, alongside tripType 0.
                StringRequest stringRequest = new StringRequest(Request.Method.GET,
                        url+"?departureCity="+departureCity+"&destinationCity="+destinationCity+"&classType="+flightClass+"&returnDate="+return_date+"&departureDate="+depart_Date+"&tripType="+tripType+"&adultCount="+adultCount+"&childCount="+childCount+"&infantCount="+infantCount
                        , new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        System.out.println(response);

                        // Gson maps the whole body onto the Example model; only the journeys list
                        // and the first journey's segments are used afterwards.
                        Example example = new Gson().fromJson(response , Example.class);

                        // A reply with no journeys is told as no flights found; otherwise only
                        // the first journey is shown.
                        if (example.getJourneys() == null || example.getJourneys().isEmpty()) {
                            pDialog.dismiss();
                            Toast.makeText(RoundTripInternational.this, "We haven't Find Any Flight For You. Kindly Search Again", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        List<Segment> itemsList = example.getJourneys().get(0).getSegments();


                        // A new adapter replaces any earlier one. Passing this screen, which
                        // implements the segment-selected listener, is how picks reach
                        // onSegmentSelected.
                        recyclerView.setAdapter(new FlightInternationalAdapter(itemsList , RoundTripInternational.this));


                        pDialog.dismiss();

                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        Toast.makeText(RoundTripInternational.this, "We haven't Find Any Flight For You. Kindly Search Again", Toast.LENGTH_SHORT).show();
                    }

                });
                // Adding request to request queue
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(200000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // The policy set above allows one attempt that may wait up to 200000 ms (200 s);
                // the search's queue is stopped when the screen is destroyed.
                requestQueue = Volley.newRequestQueue(RoundTripInternational.this);
                requestQueue.add(stringRequest);

            }

        }
        else
        {
            pDialog.dismiss();
            Toast.makeText(RoundTripInternational.this, "Some Error Found Please Search Again", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(RoundTripInternational.this ,FlightActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        // requestQueue is only created when a search is sent, so it is still null after the
        // offline or missing-intent paths; hence the check.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Checks the mobile and Wi-Fi networks; CONNECTING counts as online.
     */
    private boolean isInternetOn()
    {
        ConnectivityManager connec =(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // A device without one of the two networks (a Wi-Fi-only tablet) has no info for it.
        NetworkInfo mobileInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
        NetworkInfo wifiInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState();
        // Either network being CONNECTED or CONNECTING is enough, even if the other one is down or
        // has no info.
        if ( mobile == NetworkInfo.State.CONNECTED ||
                mobile == NetworkInfo.State.CONNECTING ||
                wifi == NetworkInfo.State.CONNECTING ||
                wifi == NetworkInfo.State.CONNECTED )
        {
            return true;

        }
        else if ( mobile == NetworkInfo.State.DISCONNECTED ||
                wifi == NetworkInfo.State.DISCONNECTED  )
        {
            Toast.makeText(RoundTripInternational.this, "Internet Not Connected ", Toast.LENGTH_LONG).show();

            return false;
        }
        return false;
    }

    /**
     * The first bond's type decides the direction, compared with inbound after lowercasing; any
     * other value counts as outbound. Each pick replaces that side's fare rather than adding to
     * it. Outbound 4500.0 then inbound 5200.5 shows "₹ 9700.5", and picking inbound 5000.0 next
     * shows "₹ 9500.0".
     */
    @Override
    public void onSegmentSelected(Segment segment) {

        if(segment.getBonds().get(0).getBoundType().toLowerCase().equals("inbound"))
        {
            inBoundFare = segment.getFare().getTotalFareWithOutMarkUp();
            totalFare = outBoundFare + inBoundFare;
            tvTotalFare.setText("\u20B9 " + totalFare);

            InBound = segment;
        }
        else
        {
            outBoundFare = segment.getFare().getTotalFareWithOutMarkUp();
            totalFare = outBoundFare + inBoundFare;
            tvTotalFare.setText("\u20B9 " + totalFare);

            OutBound = segment;
        }
    }
}
