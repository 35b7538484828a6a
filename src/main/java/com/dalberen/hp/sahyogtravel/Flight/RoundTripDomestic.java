/*
 * Searches round-trip flights with one Volley GET built from the launching intent's extras and
 * shows the reply's two journeys as separate lists of segments. Both FlightDomesticAdapter
 * instances report taps to onSegmentSelected, which keeps the latest pick for each direction and
 * redisplays the running total. The proceed button serialises the two picks as JSON and starts
 * ReviewDomesticRoundTripFlight with them. A progress dialog covers the time from early in
 * onCreate until the reply is handled, the request fails or no network is found.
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
import com.dalberen.hp.sahyogtravel.models.Bond;
import com.dalberen.hp.sahyogtravel.models.Example;
import com.dalberen.hp.sahyogtravel.models.Journey;
import com.dalberen.hp.sahyogtravel.models.Segment;
import com.dalberen.hp.sahyogtravel.url.UrlDetails;

import java.util.List;

public class RoundTripDomestic extends AppCompatActivity implements IOnFlightSegmentSelectedListener {

    /**
     * Each list gets its own LinearLayoutManager in onCreate; the adapters are set only when the
     * search reply is handled.
     */
    private RecyclerView recyclerView,recyclerView1;
    /** The search's queue, stopped when the screen is destroyed. */
    private RequestQueue requestQueue;
    /**
     * The latest segment picked in each direction, replaced on every tap. Both are null until a
     * pick is made, and a null pick reaches the review screen as the JSON literal null.
     */
    Segment OutBound,InBound;
    /**
     * Both fares start at 0.0, so after a single pick the total equals that pick's fare.
     */
    Double inBoundFare=0.0;
    Double outBoundFare=0.0;
    /**
     * Recomputed as outBoundFare plus inBoundFare on every pick, then shown in tvTotalFare.
     */
    Double totalFare;
  Button proceed;
  TextView tvTotalFare;

    /**
     * Keys of the extras read from the launching intent; the return date is read under the literal
     * key "return_date".
     */
    public static final String KEY_DEPART = "departureCity";
    public static final String KEY_DESTINATION = "destinationCity";

    public static final String KEY_CLASS = "flight_class";
    public static final String KEY_DEPARTDATE = "departure_date";
    public static final String KEY_ADULATS = "adult_count";
    public static final String KEY_CHILD = "child_count";
    public static final String KEY_INFANT = "infant_count";



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roundtrip_flight);
        recyclerView = (RecyclerView) findViewById(R.id.roundtripflightlist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView1 = (RecyclerView) findViewById(R.id.roundtripinbound);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getApplicationContext());
        recyclerView1.setLayoutManager(linearLayoutManager1);



        TextView tvdepaturecity = (TextView)findViewById(R.id.labelsourcecity);
        TextView tvdestination = (TextView)findViewById(R.id.labeldestinationcity);
        TextView tvdepdate = (TextView)findViewById(R.id.tvdepdate);
        TextView tvTraveller = (TextView)findViewById(R.id.tvtraveller);
         proceed = (Button)findViewById(R.id.proceed);

         proceed.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Only the two picked segments are passed on; the search parameters stay on this
                 // screen.
                 Intent intent = new Intent(RoundTripDomestic.this,ReviewDomesticRoundTripFlight.class);
                 Bundle bundle = new Bundle();
                 //Create new Gson object and turning segment into json
                 Gson gson1 = new Gson();
                 String json = gson1.toJson(InBound);
                 // These keys must match the ones ReviewDomesticRoundTripFlight reads with
                 // getStringExtra.
                 bundle.putString("segmentJsonInBound",json);

                 Gson gson = new Gson();
                 String json1 = gson.toJson(OutBound);
                 bundle.putString("segmentJsonOutBound",json1);

                 intent.putExtras(bundle);
                 startActivity(intent);
             }
         });

         tvTotalFare = (TextView)findViewById(R.id.totalamt);

        ImageButton back = (ImageButton)findViewById(R.id.ibback);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoundTripDomestic.this.onBackPressed();
            }
        });

        // The dialog is shown before the request and dismissed once both lists have adapters, or
        // when the search finds nothing, fails or can't be sent.
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please Wait..");
        pDialog.show();

        Intent intent = getIntent();
        if (intent != null) {
            String departureCity = intent.getStringExtra(KEY_DEPART);
            String destination = intent.getStringExtra(KEY_DESTINATION);
            String depdate = intent.getStringExtra(KEY_DEPARTDATE);
            String retdate = intent.getStringExtra("return_date");
            String adult = intent.getStringExtra(KEY_ADULATS);
            String child = intent.getStringExtra(KEY_CHILD);
            String infant = intent.getStringExtra(KEY_INFANT);
            String flightClass = intent.getStringExtra(KEY_CLASS);

            tvdepaturecity.setText(departureCity);
            tvdestination.setText(destination);
            tvdepdate.setText(depdate);
            // Integer.parseInt needs all three counts present and numeric. The three ints are
            // added before "Pax" is appended, so counts "2", "1" and "0" show "3Pax".
            tvTraveller.setText(Integer.parseInt(adult)+Integer.parseInt(child)+Integer.parseInt(infant)+"Pax");


            // Without a connection the dialog is closed and no request is made; any toast comes
            // from isInternetOn.
            if (!isInternetOn()) {

                pDialog.dismiss();
            } else {
                UrlDetails urlDetails = new UrlDetails();
                String url = urlDetails.flightsearch();
                // tripType is 0 when no return date was passed and 1 otherwise; with no return
                // date, string concatenation puts the text null into returnDate.
                int tripType=0;
                if(retdate==null){
                    tripType =0;
                }else {
                    tripType=1;
                }


                // The query appends each search value to the flightsearch URL in this order, with
                // tripType taken from the check above.
                StringRequest stringRequest = new StringRequest(Request.Method.GET, url + "?departureCity=" + departureCity + "&destinationCity=" + destination+ "&classType=" + flightClass + "&returnDate=" + retdate + "&departureDate=" + depdate + "&tripType="+tripType+"&adultCount=" + adult + "&childCount=" + child + "&infantCount=" + infant, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                      // The raw reply is printed to standard output before it is parsed.
                      System.out.println(response);
                      // Gson maps the reply onto Example, whose journeys each hold a list of
                      // segments.
                      Example example = new Gson().fromJson(response,Example.class);
                      // A reply without both journeys is told as no flights found. Index 0 fills
                      // the upper list and index 1 the lower one, and both adapters report taps
                      // back to this activity.
                      if (example.getJourneys() == null || example.getJourneys().size() < 2) {
                          pDialog.dismiss();
                          Toast.makeText(RoundTripDomestic.this,"We haven't Find Any Flight For You. Kindly Search Again",Toast.LENGTH_SHORT).show();
                          return;
                      }
                      List<Segment> segments = example.getJourneys().get(0).getSegments();
                      List<Segment> segments1 = example.getJourneys().get(1).getSegments();
                      recyclerView.setAdapter(new FlightDomesticAdapter(segments,RoundTripDomestic.this,RoundTripDomestic.this));
                      recyclerView1.setAdapter(new FlightDomesticAdapter(segments1,RoundTripDomestic.this,RoundTripDomestic.this));
                      recyclerView1.getAdapter().notifyDataSetChanged();

                           // The dialog closes only after both lists have their adapters.
                           pDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley failure, including the 200 s timeout, shows the same message
                        // as an empty result.
                        pDialog.dismiss();
                        Toast.makeText(RoundTripDomestic.this,"We haven't Find Any Flight For You. Kindly Search Again",Toast.LENGTH_SHORT).show();
                    }
                });

                // The timeout is 200000 ms (200 s) with zero retries and the default backoff
                // multiplier, so a slow search is waited on once and never resent.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(200000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // A new queue is made for each search and kept in the field so onDestroy can stop
                // it.
                requestQueue = Volley.newRequestQueue(this);
                // Volley delivers the response or error callback on the main thread, so the
                // listeners can update views directly.
                requestQueue.add(stringRequest);
            }
        }else{
            // Without an intent the user is sent to FlightActivity; this screen is not finished,
            // so it stays on the back stack.
            pDialog.dismiss();
            Toast.makeText(this,"Some Error Found Please Search Again",Toast.LENGTH_SHORT).show();
            Intent intent1 =  new Intent(RoundTripDomestic.this,FlightActivity.class);
            startActivity(intent1);
        }

    }

    @Override
    protected void onDestroy() {
        // The null check covers the path where no network was found and no queue was created.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Returns true when the mobile or Wi-Fi network is connected or connecting.
     * The toast appears only when one of them reports DISCONNECTED; other states return false
     * silently.
     */
    private boolean isInternetOn() {

        // get Connectivity Manager object to check connection
        ConnectivityManager connec =
                (ConnectivityManager) getBaseContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

        // Check for network connections; a device without one of them (a Wi-Fi-only tablet) has
        // no info for it.
        NetworkInfo mobileInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
        NetworkInfo wifiInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState();
        // Connected or connecting on either network is enough: mobile DISCONNECTED with Wi-Fi
        // CONNECTED returns true from this branch, with no toast.
        if (mobile == android.net.NetworkInfo.State.CONNECTED ||
                mobile == android.net.NetworkInfo.State.CONNECTING ||
                wifi == android.net.NetworkInfo.State.CONNECTING ||
                wifi == android.net.NetworkInfo.State.CONNECTED) {

            return true;
        } else if (
                mobile == android.net.NetworkInfo.State.DISCONNECTED ||
                        wifi == android.net.NetworkInfo.State.DISCONNECTED) {

            Toast.makeText(this, "Internet Not Connected ", Toast.LENGTH_LONG).show();
            return false;
        }
        // Reached when no state matches, for example when both NetworkInfo objects are null; false
        // is returned with no toast.
        return false;
    }

    /**
     * Called by either adapter when a segment is tapped. The segment's first bond decides the
     * direction, and the matching fare and pick are replaced, not added to. Trace: outbound 4500.0
     * shows ₹ 4500.0, inbound 5200.0 then shows ₹ 9700.0, and a new outbound pick at 4800.0 shows
     * ₹ 10000.0.
     */
    @Override
    public void onSegmentSelected(Segment segment) {

        // The bound type is lowercased before it is compared with "inbound", so "InBound" matches;
        // any other value counts as outbound.
        if(segment.getBonds().get(0).getBoundType().toLowerCase().equals("inbound")){
            inBoundFare = segment.getFare().getTotalFareWithOutMarkUp();
            totalFare = outBoundFare+inBoundFare;
            tvTotalFare.setText("₹ "+totalFare);
           InBound = segment;
        }else {
            outBoundFare = segment.getFare().getTotalFareWithOutMarkUp();
            totalFare = outBoundFare + inBoundFare;
            tvTotalFare.setText("₹ " + totalFare);
            OutBound = segment;
        }
    }
}
