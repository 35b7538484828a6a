/*
 * Lets the user choose a destination airport. Each edit that leaves more than two characters in
 * the search field sends a Volley request, and the JSON array it returns is drawn as a hand-built
 * list of rows, each holding an airport code, a name line and a country flag. Tapping a row starts
 * FlightActivity with the chosen destination plus the departure values this screen received in its
 * own intent extras, then finishes this screen. All searches share one RequestQueue created in
 * onCreate and stopped in onDestroy.
 */
package com.dalberen.hp.sahyogtravel.Flight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.dalberen.hp.sahyogtravel.R;
import com.dalberen.hp.sahyogtravel.url.UrlDetails;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DestinationActivity extends AppCompatActivity {

    /**
     * Base search address, re-read from UrlDetails on every edit; each request appends its own
     * query parameter.
     */
    String urlJsonArry = null;
    private Context mContext;
    /**
     * Latest text of the search field, refreshed on each edit before the length check.
     */
    private String strIta;
    /**
     * Request code passed when FlightActivity is started.
     */
    private static final int REQUEST_RESPONSE = 1;
    Boolean internetResult;
    /** One queue serves every search typed here; it is stopped when the screen is destroyed. */
    private RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_source);
        // Created before the watcher is attached, so the first qualifying edit already has a queue
        // to use.
        requestQueue = Volley.newRequestQueue(this);


        final TextView itasearch = (TextView)findViewById(R.id.sourcesearch);
        final LinearLayout tvLinear = (LinearLayout) findViewById(R.id.labelitalist);

        strIta = itasearch.getText().toString();
        // Search airports once more than two characters are typed
        itasearch.addTextChangedListener(new TextWatcher() {
            // Runs on every edit. Each qualifying keystroke sends its own request through the
            // screen's queue. Responses can arrive in any order; only one for the text now typed
            // redraws the list.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                UrlDetails db= new UrlDetails();
                urlJsonArry = db.searchita();
                strIta = itasearch.getText().toString();
                // More than two means three or more characters: typing ab sends nothing, and abc
                // sends the first request.
                if (strIta.length()>2) {
                    // Captured per request, so the response can tell whether the field still shows
                    // the text it was sent for.
                    final String query = strIta;
                    // Uri.encode escapes spaces and reserved characters, so new york is sent as
                    // new%20york.
                    JsonArrayRequest req = new JsonArrayRequest(urlJsonArry + "?query=" + Uri.encode(strIta),
                            new Response.Listener<JSONArray>() {
                                @SuppressLint("ResourceAsColor")
                                @Override
                                public void onResponse(JSONArray response) {
                                    Log.d(VolleyLog.TAG, response.toString());
                                    // The match is on exact text: if the user types abc, then
                                    // abcd, then deletes back to abc, a late response for either
                                    // abc request still redraws the list.
                                    if (!query.equals(itasearch.getText().toString())) {
                                        return;
                                    }

                                    try {
                                        // An empty array only shows a toast; the rows from the
                                        // last successful search stay, because the list is cleared
                                        // only when there are results to draw.
                                        if (response.length() == 0) {
                                            Toast.makeText(DestinationActivity.this, "No Airport Found.", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // Cleared once per response, then rebuilt in response
                                            // order.
                                            tvLinear.removeAllViews();
                                            for (int i = 0; i < response.length(); i++) {
                                                TextView tvAirPortcode = new TextView(DestinationActivity.this);
                                                TextView tvAirPortname = new TextView(DestinationActivity.this);
                                                final ImageView ivFlag = new ImageView(DestinationActivity.this);
                                                LinearLayout linearLayout2 = new LinearLayout(DestinationActivity.this);
                                                View view = new View(DestinationActivity.this);


                                                // get JSON object
                                                JSONObject obj = (JSONObject) response.get(i);


                                                // getString throws JSONException if any key is
                                                // missing, which ends the loop in the catch below;
                                                // rows added before that element stay on screen.
                                                final String AirportCode = obj.getString("AirportCode");
                                                final String AirportName = obj.getString("AirportName");
                                                final String CityCode = obj.getString("CityCode");
                                                final String CityName = obj.getString("CityName");
                                                final String Countryname = obj.getString("Country");


                                                /** Creating a LinearLayout with the airport code,
                                                 the airport name and the country flag, then adding
                                                 it and a divider to the main linear layout */

                                                linearLayout2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                                // Divider: full width and 2 pixels high, drawn in
                                                // black.
                                                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
                                                view.setBackgroundColor(ContextCompat.getColor(DestinationActivity.this, R.color.Black));

                                                tvAirPortcode.setText(AirportCode);
                                                tvAirPortname.setText(AirportName + ", " + CityName + ", " + Countryname);

                                                tvAirPortcode.setTextSize(22);
                                                // A fixed width of 110 pixels keeps the codes lined
                                                // up in one column across rows.
                                                tvAirPortcode.setLayoutParams(new ViewGroup.LayoutParams(110, ViewGroup.LayoutParams.MATCH_PARENT));
                                                tvAirPortcode.setBackgroundColor(Color.BLACK);
                                                tvAirPortcode.setTextColor(Color.WHITE);
                                                tvAirPortcode.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                                tvAirPortcode.setTypeface(null, Typeface.BOLD);
                                                tvAirPortname.setPadding(10, 10, 10, 10);
                                                tvAirPortname.setTextSize(16);
                                                tvAirPortname.setTypeface(Typeface.DEFAULT_BOLD);
                                                // Ids restart at 0 on every redraw, so they identify
                                                // a name line only within the current list.
                                                tvAirPortname.setId(i);
                                                linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                                                linearLayout2.setPadding(10, 10, 10, 10);
                                                linearLayout2.addView(tvAirPortcode);
                                                linearLayout2.addView(tvAirPortname);

                                                // The flag name is flag_ plus the first two letters
                                                // of the country with spaces removed, lower-cased:
                                                // United States gives UnitedStates, then Un, then
                                                // flag_un. The country name needs at least two
                                                // non-space characters for substring to succeed.
                                                String flags = "flag_"+Countryname.replaceAll(" ","").substring(0,2).toLowerCase();
                                                // getIdentifier returns 0 when no drawable has that
                                                // name, which selects the fallback branch.
                                                int resID=getApplicationContext().getResources().getIdentifier(flags,"drawable",getApplicationContext().getPackageName());
                                                if(resID>0)
                                                {
                                                    // Indonesia would derive flag_in; this branch shows
                                                    // flag_ie for it instead.
                                                    if(Countryname.equals("Indonesia")){
                                                        ivFlag.setImageResource(R.drawable.flag_ie);
                                                    }else {
                                                        ivFlag.setImageResource(resID);
                                                    }

                                                }
                                                else {
                                                    // Any country with no matching drawable is shown
                                                    // with flag_in.
                                                    ivFlag.setImageResource(R.drawable.flag_in);
                                                }
                                                linearLayout2.addView(ivFlag);

                                                // Row first, then divider, so every result is
                                                // followed by its own line.
                                                tvLinear.addView(linearLayout2);
                                                tvLinear.addView(view);

                                                //Gets the Onclick from itaList
                                                linearLayout2.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {


                                                        // Read at click time from this screen's own intent
                                                        // and forwarded unchanged; getStringExtra yields
                                                        // null for any extra that was not supplied.
                                                        String fromcode=getIntent().getStringExtra("departureCity");
                                                        String departureCityName=getIntent().getStringExtra("departureCityname");
                                                        String departureCountry=getIntent().getStringExtra("departureCountry");

                                                        // The destination values come from the final locals
                                                        // captured for the tapped row.
                                                        Intent i = new Intent(DestinationActivity.this, FlightActivity.class);
                                                        i.putExtra("destinationCity", AirportCode);
                                                        i.putExtra("destinationCityname", CityName);
                                                        i.putExtra("destinationCountry", Countryname);
                                                        i.putExtra("departureCity", fromcode);
                                                        i.putExtra("departureCityname", departureCityName);
                                                        i.putExtra("departureCountry", departureCountry);
                                                        startActivityForResult(i,REQUEST_RESPONSE);
                                                        // Finishing right after the launch takes this screen
                                                        // off the back stack, so Back from FlightActivity
                                                        // does not return to the search.
                                                        finish();
                                                    }
                                                });
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // The parser's message is shown to the user as is.
                                        Toast.makeText(DestinationActivity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network and server errors are only logged; the list keeps its
                            // previous rows and the user sees no message.
                            VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
                        }
                    });
                    requestQueue.add(req);
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatch threads before the activity's own teardown in
        // super.onDestroy.
        requestQueue.stop();
        super.onDestroy();
    }
}
