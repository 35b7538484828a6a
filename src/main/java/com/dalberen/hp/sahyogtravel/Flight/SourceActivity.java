/*
 * Looks up airports as the user types and turns the chosen one into the departure of a new flight
 * search. Each text change longer than two characters sends a JSON-array request on the screen's
 * single Volley queue. A reply that still matches the typed text rebuilds the result list row by
 * row in code. Tapping a row starts the flight screen with that airport as departure, carries over
 * the destination extras this screen was started with, and closes this screen.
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
import android.support.v7.widget.RecyclerView;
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

public class SourceActivity extends AppCompatActivity{

	private RecyclerView recyclerView;
	String urlJsonArry = null;
	private static final int REQUEST_RESPONSE = 1;
	private String strIta;
	private Context mContext;
	Boolean internetResult;
	/** One queue serves every search typed here; it is stopped when the screen is destroyed. */
	private RequestQueue requestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activty_source);
		requestQueue = Volley.newRequestQueue(this);

		final TextView itasearch = (TextView) findViewById(R.id.sourcesearch);

		final LinearLayout tvLinear = (LinearLayout) findViewById(R.id.labelitalist);

		strIta = itasearch.getText().toString();

		itasearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				UrlDetails url = new UrlDetails();
				urlJsonArry = url.searchita();

				strIta = itasearch.getText().toString();

				// Text of two characters or fewer sends nothing and leaves the last list on
				// screen. For example, "Del" triggers a search, while "De" does not.
				if (strIta.length() > 2) {

					// The query is URI-encoded; each keystroke past two characters sends a new
					// request on the screen's queue.
					final String query = strIta;
					JsonArrayRequest itareq = new JsonArrayRequest(urlJsonArry + "?query=" + Uri.encode(strIta),
							new Response.Listener<JSONArray>() {
								@Override
								@SuppressLint("ResourceAsColor")
								public void onResponse(JSONArray response) {
									Log.d(VolleyLog.TAG, response.toString());
									// An answer to text typed before is late: the list stays for the text now typed.
									if (!query.equals(itasearch.getText().toString())) {
										return;
									}

									try {

									// An empty array only shows a toast; the rows from the
									// previous query are not cleared.
									if(response.length() == 0)
									{
										Toast.makeText(SourceActivity.this, "No Airport Found.", Toast.LENGTH_SHORT).show();
									}
									else {
										// Clearing happens before any row is parsed, so if a
										// getString fails part-way the rows built so far stay, and
										// the catch shows the JSON error message.
										tvLinear.removeAllViews();
										for (int i = 0; i < response.length(); i++) {

											TextView tvAirportCode = new TextView(SourceActivity.this);
											TextView AirportDetails = new TextView(SourceActivity.this);
											LinearLayout llDetails = new LinearLayout(SourceActivity.this);
											ImageView ivFlag = new ImageView(SourceActivity.this);

											View vline = new View(SourceActivity.this);

											JSONObject jsonObject = (JSONObject) response.get(i);

											// Each object has to carry these five string keys;
											// org.json's getString throws JSONException for a
											// missing key, which the catch below handles.
											final String AirportCode = jsonObject.getString("AirportCode");
											String airportName = jsonObject.getString("AirportName");
											String CityCode = jsonObject.getString("CityCode");
											final String CityName = jsonObject.getString("CityName");
											final String Country = jsonObject.getString("Country");

											llDetails.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
											// Layout sizes here are in pixels: a 2-pixel black
											// divider follows each row, and the airport code cell
											// is 110 pixels wide.
											vline.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,2));
											vline.setBackgroundColor(ContextCompat.getColor(SourceActivity.this, R.color.Black));

											tvAirportCode.setText(AirportCode);
											AirportDetails.setText(airportName + ", " + CityName + ", " +Country);

											tvAirportCode.setTextSize(22);
											tvAirportCode.setLayoutParams(new ViewGroup.LayoutParams(110, ViewGroup.LayoutParams.MATCH_PARENT));
											tvAirportCode.setBackgroundColor(Color.BLACK);
											tvAirportCode.setTextColor(Color.WHITE);
											tvAirportCode.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
											tvAirportCode.setTypeface(null, Typeface.BOLD);

											AirportDetails.setPadding(10,10,10,10);
											AirportDetails.setTextSize(16);
											AirportDetails.setTypeface(Typeface.DEFAULT_BOLD);

											// Detail views get the array index as their id, so ids
											// repeat 0, 1, 2 and onward on every rebuild.
											AirportDetails.setId(i);
											llDetails.setOrientation(LinearLayout.HORIZONTAL);

											llDetails.setPadding(10, 10, 10, 10);

											llDetails.addView(tvAirportCode);
											llDetails.addView(AirportDetails);

											// flag drawable name is built from the first two letters of the country
											String countryWithoutSpace = Country.replaceAll(" ", "");
											// After spaces are removed, the country must have at
											// least two characters or substring throws, and that
											// exception is not a JSONException. For example,
											// "United Kingdom" gives "Un" and the lookup name
											// flag_un.
											String countryShortCode = countryWithoutSpace.substring(0, 2);

											// getIdentifier returns 0 when no drawable has that
											// name, which sends the row to the flag_in fallback.
											// Indonesia is set to flag_ie instead, but only when
											// its own lookup found a drawable.
											int resId = getApplicationContext().getResources().getIdentifier("flag_" + countryShortCode.toLowerCase(), "drawable", getApplicationContext().getPackageName());
											if(resId > 0 ) {
												if (Country.equals("Indonesia")) {
													ivFlag.setImageResource(R.drawable.flag_ie);
												} else {
													ivFlag.setImageResource(resId);
												}
											}
											else
											{
												ivFlag.setImageResource(R.drawable.flag_in);
											}

											llDetails.addView(ivFlag);
											tvLinear.addView(llDetails);
											tvLinear.addView(vline);

											llDetails.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													// Destination extras are copied from this screen's
													// own intent, so a destination chosen earlier is
													// passed on. Each one is null if it was not
													// supplied.
													String destCity = getIntent().getStringExtra("destinationCity");
													String destCityname = getIntent().getStringExtra("destinationCityname");
													String destCountry = getIntent().getStringExtra("destinationCountry");

													Intent i = new Intent(SourceActivity.this, FlightActivity.class);
													i.putExtra("departureCity", AirportCode);
													i.putExtra("departureCityname", CityName);
													i.putExtra("departureCountry", Country);
													i.putExtra("destinationCity", destCity);
													i.putExtra("destinationCityname", destCityname);
													i.putExtra("destinationCountry", destCountry);
													startActivityForResult(i, REQUEST_RESPONSE);
													finish();

												}
											});
										}
									}

								} catch (JSONException e) {
										e.printStackTrace();
										Toast.makeText(SourceActivity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
									}

							}

							},new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// Handle error
							VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
						}
					});

					// Older requests are not cancelled when newer text arrives; the text
					// comparison in onResponse discards their replies instead.
					requestQueue.add(itareq);

					}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	@Override
	protected void onDestroy() {
		// The queue is created first thing in onCreate, so it is non-null here.
		requestQueue.stop();
		super.onDestroy();
	}
}
