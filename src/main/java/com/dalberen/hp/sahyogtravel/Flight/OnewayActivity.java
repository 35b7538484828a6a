/*
 * Runs a one-way flight search and lists its results. onCreate decodes the search from the intent
 * and shows its route, date and traveller count. When isInternetOn reports a network, it sends one
 * GET built from the search through Volley. The response listener parses the body with Gson and
 * hands the first journey's segments to a FlightAdapter on the list, together with the search
 * re-encoded as JSON. The request queue is kept in a field so onDestroy can stop it.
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
import com.google.gson.JsonSyntaxException;
import com.dalberen.hp.sahyogtravel.R;
import com.dalberen.hp.sahyogtravel.models.Example;
import com.dalberen.hp.sahyogtravel.models.FlightSearchModel;
import com.dalberen.hp.sahyogtravel.models.Journey;
import com.dalberen.hp.sahyogtravel.models.Segment;
import com.dalberen.hp.sahyogtravel.url.UrlDetails;

import java.util.List;

public class OnewayActivity extends AppCompatActivity{

    Segment OutBound;
    TextView tvTotal;

    /**
     * A field because the response listener sets its adapter after onCreate has returned.
     */
    private RecyclerView recyclerView;
    /** The search's queue, stopped when the screen is destroyed. */
    private RequestQueue requestQueue;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oneway_flight);

        recyclerView = (RecyclerView) findViewById(R.id.flightlist);
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(llm);
        TextView sourcecity = (TextView)findViewById(R.id.labelsourcecity);
        TextView destinationcity = (TextView)findViewById(R.id.labeldestinationcity);
        TextView dep = (TextView)findViewById(R.id.tvdepdate);
        TextView tvTraveller = (TextView)findViewById(R.id.tvtraveller);

        ImageButton back = (ImageButton)findViewById(R.id.ibback);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //Progress for User
        final ProgressDialog pDialog = new ProgressDialog(OnewayActivity.this);
        pDialog.setMessage("Please Wait..");
        pDialog.show();



        Intent intent=getIntent();

        // The caller must put the search as JSON under "modeldata". Gson returns null for a null
        // string, and the getters below would then throw NullPointerException.
        String data = intent.getStringExtra("modeldata");
        final FlightSearchModel searchModel = new Gson().fromJson(data,FlightSearchModel.class);


        final String departureCity=searchModel.getDepartureCity();
        final String destinationCity=searchModel.getDestinationCity();
        final String departureDate=searchModel.getDepartureDate();
        final Integer adultCount=searchModel.getAdultCount();
        final Integer childcount=searchModel.getChildcount();
        final Integer triptype=searchModel.getTriptype();
        final Integer infantCount=searchModel.getInfantCount();

        final Integer classType=searchModel.getClassType();
        sourcecity.setText(departureCity);
        destinationcity.setText(destinationCity);
        dep.setText(departureDate);
        // The three Integers are unboxed and added before the text is appended: 2 adults, 1 child
        // and 0 infants give "3Pax". A null count throws here.
        tvTraveller.setText(adultCount+childcount+infantCount+"Pax");
        if(isInternetOn()){
            UrlDetails urlDetails = new UrlDetails();
            String url = urlDetails.flightsearch();
            // The progress dialog shown above is dismissed by one of the two listeners on this
            // request, or at once when offline.
            StringRequest stringRequest =  new StringRequest(Request.Method.GET, url+"?departureCity="+departureCity+"&destinationCity="+destinationCity+"&classType="+classType+"&departureDate="+departureDate+"&tripType="+triptype+"&adultCount="+adultCount+"&childCount="+childcount+"&infantCount="+infantCount,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            System.out.println(response);

                             Gson gs=new Gson();
                            Example example;
                            try {
                                example=gs.fromJson(response,Example.class);
                            } catch (JsonSyntaxException e) {
                                example=null;
                            }
                            // A body that is no search result, or one with no journeys, is told
                            // as no flights found. Otherwise only the first journey is listed.
                            if (example == null || example.getJourneys() == null || example.getJourneys().isEmpty()) {
                                pDialog.dismiss();
                                Toast.makeText(OnewayActivity.this,"We haven't Find Any Flight For You. Kindly Search Again",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Only journey 0 is shown, and the search reaches the adapter as a
                            // fresh JSON string rather than as the object.
                            List<Segment>segments=example.getJourneys().get(0).getSegments();
                            String modelJson=new Gson().toJson(searchModel);
                            FlightAdapter adapter = new FlightAdapter(segments,modelJson,OnewayActivity.this);
                            recyclerView.setAdapter(adapter);
                            recyclerView.getAdapter().notifyDataSetChanged();
                            pDialog.dismiss();




                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any Volley failure, such as a timeout, an HTTP error status or a lost
                    // connection, gets the same message as an empty result.
                    pDialog.dismiss();
                    Toast.makeText(OnewayActivity.this,"We haven't Find Any Flight For You. Kindly Search Again",Toast.LENGTH_SHORT).show();
                }
            });
            // A 200000 ms timeout with 0 retries gives the search one attempt that may wait up to
            // 200 seconds before the error listener runs. The backoff multiplier only applies on
            // retries, so it has no effect here.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(200000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Volley.newRequestQueue starts the queue it returns, so the request is sent once it
            // is added; each onCreate makes a new queue.
            requestQueue = Volley.newRequestQueue(OnewayActivity.this);
            requestQueue.add(stringRequest);
        }else{
            // Offline, no request is made and requestQueue stays null, which onDestroy checks for.
            pDialog.dismiss();
        }



    }




    @Override
    protected void onDestroy() {
        // stop() halts the queue's cache and network dispatchers when the screen goes away.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Checks ConnectivityManager networks TYPE_MOBILE and TYPE_WIFI. Either one being
     * connected or connecting counts as online. The toast appears only when one of them reports
     * DISCONNECTED, and false is returned in every other case.
     */
    private boolean isInternetOn() {

        // get Connectivity Manager object to check connection
        ConnectivityManager connect = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        // Check for network connections; a device without one of them (a Wi-Fi-only tablet) has
        // no info for it.
        NetworkInfo mobileInfo = connect.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
        NetworkInfo wifiInfo = connect.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState();
        // With no mobile info and Wi-Fi CONNECTED the result is true; with mobile DISCONNECTED and
        // no Wi-Fi info the toast shows and false comes back.
        if ( mobile == android.net.NetworkInfo.State.CONNECTED ||
                mobile == android.net.NetworkInfo.State.CONNECTING ||
                wifi == android.net.NetworkInfo.State.CONNECTING ||
                wifi == android.net.NetworkInfo.State.CONNECTED ) {
            return true;

        }else if (
                mobile == android.net.NetworkInfo.State.DISCONNECTED ||
                        wifi == android.net.NetworkInfo.State.DISCONNECTED  ) {

            Toast.makeText(this, "Internet Not Connected ",Toast.LENGTH_LONG).show();
            return false;
        }
        // Reached when both infos are null, or when neither network is connecting, connected or
        // disconnected, such as both SUSPENDED; false comes back with no toast.
        return false;
    }
}
