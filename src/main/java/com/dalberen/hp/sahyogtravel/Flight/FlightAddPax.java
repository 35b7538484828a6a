/*
 * Collects passenger details for a chosen flight and moves the booking toward payment through
 * three server calls made in a fixed order. On creation it rebuilds the selected segment and
 * search model from intent JSON, posts them as a Booking to the review-booking URL, and keeps the
 * id the server returns as tempID. That response starts a reprice check under the same id and
 * builds adult, child and infant passenger lists sized from the model's counts, each shown through
 * an AdultsAdapter. The proceed menu item validates those lists and sends them to the add-pax URL
 * with the same id. It then hands the segment, the travellers and the server reply to
 * PaymentActivity.
 */
package com.dalberen.hp.sahyogtravel.Flight;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.dalberen.hp.sahyogtravel.R;
import com.dalberen.hp.sahyogtravel.atom.PaymentActivity;
import com.dalberen.hp.sahyogtravel.models.AdultTraveller;
import com.dalberen.hp.sahyogtravel.models.Booking;
import com.dalberen.hp.sahyogtravel.models.Example;
import com.dalberen.hp.sahyogtravel.models.FlightSearchModel;
import com.dalberen.hp.sahyogtravel.models.Segment;
import com.dalberen.hp.sahyogtravel.models.Travellers;
import com.dalberen.hp.sahyogtravel.url.UrlDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FlightAddPax extends AppCompatActivity {
    /**
     * Starts as the segment chosen on the previous screen. recheckPrice replaces it with the
     * repriced segment, and whichever is current at that point is what goes to PaymentActivity.
     */
    Segment mSegment;
    private RecyclerView adultRec;
    private RecyclerView childRec;
    private RecyclerView infantRec;
    /**
     * Booking id from the review response with double quotes stripped. It is appended as
     * tempBookingId to the reprice and add-pax URLs, so both calls depend on the review call
     * having answered first.
     */
    private String tempID;
    FlightSearchModel myNewModel;
    /**
     * Set to true in the review-booking response, just before the options menu is rebuilt with the
     * proceed item.
     */
    Boolean isAddingPax = false;
    /** One queue serves every request of this screen; it is stopped when the screen is destroyed. */
    private RequestQueue requestQueue;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestQueue = Volley.newRequestQueue(this);

       // The dialog stays up until the review-booking call answers or fails, or the offline or
       // missing-intent branch dismisses it.
       final ProgressDialog pDialog=  new ProgressDialog(FlightAddPax.this);
        pDialog.setMessage("Please Wait..");
        pDialog.show();




        Intent inten=getIntent();
        if(inten!=null){

            // Both extras are Gson JSON. "segmentJson" matches what the list adapter writes, and
            // "modeldata" must parse as a FlightSearchModel, because its passenger counts size the
            // forms below.
            mSegment = new Gson().fromJson(getIntent().getStringExtra("segmentJson"),Segment.class);
            myNewModel =  new Gson().fromJson(getIntent().getStringExtra("modeldata"),FlightSearchModel.class);

            String lURL = new UrlDetails().reviewBooking();
            // When neither checked network is up, no request is sent, the dialog is dropped and the
            // passenger form is never built.
            if (!isInternetOn()) {
                pDialog.dismiss();
            } else {

                Booking lBook = new Booking() ;
                lBook.outboundSegment = mSegment;

                lBook.model = myNewModel;
                final Travellers travellers = new Travellers();
                // Each list starts with one empty AdultTraveller per counted passenger, so the
                // form shows exactly that many rows. For example, 2 adults, 1 child and 0 infants
                // give lists of size 2, 1 and 0. All three passenger types use AdultTraveller.
                travellers.setAdultTraveller(new ArrayList<AdultTraveller>());
                travellers.setChildTraveller(new ArrayList<AdultTraveller>());
                travellers.setInfantTraveller(new ArrayList<AdultTraveller>());

                for (int i = 0;i< myNewModel.getAdultCount();i++){
                    AdultTraveller l = new AdultTraveller();
                    travellers.getAdultTraveller().add(l);
                }

                for (int i = 0;i< myNewModel.getChildcount();i++){
                    AdultTraveller l = new AdultTraveller();
                    travellers.getChildTraveller().add(l);
                }

                for (int i = 0;i< myNewModel.getInfantCount();i++){
                    AdultTraveller l = new AdultTraveller();
                    travellers.getInfantTraveller().add(l);
                }

                // Declared final so the response callback can hand this same list object to the
                // adult adapter.
                final List<AdultTraveller> adults = travellers.getAdultTraveller();


                ApiRequest lApiRequest = new ApiRequest(Request.Method.POST,lURL,lBook, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pDialog.dismiss();
                        // The body is a JSON string literal; removing every double quote leaves
                        // the bare id, so "\"AB12\"" becomes AB12.
                        tempID=response.replace("\"","");
                        // The reprice request starts before the layout is set. It runs while the
                        // form is being built and may later close the screen if the fare is no
                        // longer available.
                        recheckPrice();
                        // The layout is set only here, so adultRec, childRec and infantRec stay
                        // null until this response arrives. The menu handlers read all three.
                        setContentView(R.layout.activity_addpax);
                        isAddingPax=true;

                        // Makes onCreateOptionsMenu run again now that the form is on screen.
                        invalidateOptionsMenu();


                        adultRec = (RecyclerView) findViewById(R.id.addpax);
                        LinearLayoutManager manager = new LinearLayoutManager(FlightAddPax.this);
                        adultRec.setLayoutManager(manager);
                        // The adapters receive the same list objects held by travellers.
                        // isPaxDetailsValid and addPaxDetails later read them back through each
                        // adapter's adults field.
                        AdultsAdapter adultsAdapter = new AdultsAdapter("Adult",adults,FlightAddPax.this);
                        adultRec.setAdapter(adultsAdapter);
                        childRec = (RecyclerView)findViewById(R.id.addpaxchild);
                        LinearLayoutManager manager1 = new LinearLayoutManager(FlightAddPax.this);
                        childRec.setLayoutManager(manager1);
                        AdultsAdapter adultsAdapterchild = new AdultsAdapter("Child",travellers.getChildTraveller(),FlightAddPax.this);
                        childRec.setAdapter(adultsAdapterchild);
                        infantRec = (RecyclerView)findViewById(R.id.addpaxinfant);
                        LinearLayoutManager manager2= new LinearLayoutManager(FlightAddPax.this);
                        infantRec.setLayoutManager(manager2);
                        AdultsAdapter adultsAdapterinfant = new AdultsAdapter("Infant",travellers.getInfantTraveller(),FlightAddPax.this);
                        infantRec.setAdapter(adultsAdapterinfant);

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println(error);
                        pDialog.dismiss();
                        Toast.makeText(FlightAddPax.this, "Some Error Found Please Search Again", Toast.LENGTH_SHORT).show();
                    }
                },new HashMap<String,String>());
                requestQueue.add(lApiRequest);
            }


        }else {
            // Without an intent, the user gets a toast and is sent to FlightActivity; this
            // activity is not finished.
            pDialog.dismiss();
            Toast.makeText(this, "Some Error Found Please Search Again", Toast.LENGTH_SHORT).show();
            Intent intent=new Intent(FlightAddPax.this,FlightActivity.class);
            startActivity(intent);

        }


    }

    @Override
    protected void onDestroy() {
        requestQueue.stop();
        super.onDestroy();
    }

    private void recheckPrice() {

        final ProgressDialog pDialog=  new ProgressDialog(FlightAddPax.this);
        pDialog.setMessage("Please Wait..");
        pDialog.show();

        // The id is passed in the query string, and the request is sent with a null body.
        String lURL = new UrlDetails().REPRICE + "?tempBookingId=" + tempID;
        ApiRequest lApiRequest = new ApiRequest(Request.Method.GET,lURL,null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                pDialog.dismiss();
               Example lNewResponse = new Gson().fromJson(response,Example.class);
                   // Any non-null errors value counts as failure. The user is told the fare is
                   // gone, and the screen is left through onBackPressed and finish.
                   if(lNewResponse.getErrors() != null){
                       Toast.makeText(FlightAddPax.this, "Flight is not available longer in this fare", Toast.LENGTH_SHORT).show();
                       onBackPressed();
                        finish();

                    }
                    else{
                       double lOriginalPrice = mSegment.getFare().getTotalFareWithOutMarkUp();
                       double lRepricePrice = lNewResponse.getJourneys().get(0).getSegments().get(0).getFare().getTotalFareWithOutMarkUp();
                       // A fare that changed since the search is shown before the user goes on.
                       if (lRepricePrice != lOriginalPrice) {
                           Toast.makeText(FlightAddPax.this, "Fare has changed to \u20B9 " + lRepricePrice, Toast.LENGTH_LONG).show();
                       }

                       // On success, the first segment of the first journey replaces mSegment.
                       // This requires at least one journey containing at least one segment.
                       mSegment = lNewResponse.getJourneys().get(0).getSegments().get(0);

                   }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println(error);
                pDialog.dismiss();
            }
        },new HashMap<String,String>());
        requestQueue.add(lApiRequest);
    }

    /**
     * Returns true when the mobile or Wi-Fi network is connected or connecting. Otherwise it shows
     * a toast if either reports DISCONNECTED and returns false; any other combination of states
     * returns false without a toast.
     */
    private boolean isInternetOn() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A device without one of the two networks (a Wi-Fi-only tablet) has no info for it.
        android.net.NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        android.net.NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
        android.net.NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        android.net.NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState();
        if ( mobile ==
                android.net.NetworkInfo.State.CONNECTED ||
                mobile ==
                        android.net.NetworkInfo.State.CONNECTING ||
                wifi ==
                        android.net.NetworkInfo.State.CONNECTING ||
                wifi ==
                        android.net.NetworkInfo.State.CONNECTED ) {

            return true;

        } else if ( mobile
                == android.net.NetworkInfo.State.DISCONNECTED ||
                wifi ==
                        android.net.NetworkInfo.State.DISCONNECTED ) {

            Toast.makeText(this, "Internet Not Connected ",
                    Toast.LENGTH_LONG).show();
            return false;
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present. Proceed is offered
        // only once the passenger form is on screen.
        if (isAddingPax) {
            getMenuInflater().inflate(R.menu.menu_addpax, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Proceeds only for the m_proceed item, and only when every passenger in all three lists
        // has a first name, last name and title.
        if(item.getItemId() == R.id.m_proceed && isPaxDetailsValid()){
            addPaxDetails();
        }else {

            Toast.makeText(this, "Please enter passenger details", Toast.LENGTH_LONG).show();
        }

        return super.onOptionsItemSelected(item);
    }

    private void addPaxDetails() {

        final ProgressDialog pDialog=  new ProgressDialog(FlightAddPax.this);
        pDialog.setMessage("Please Wait..");
        pDialog.show();

        final Travellers travellers = new Travellers();
        // The lists are read back from the adapters, because onCreate's Travellers was local and
        // the adapters hold the only surviving references.
        travellers.setAdultTraveller(((AdultsAdapter)adultRec.getAdapter()).adults);
        travellers.setChildTraveller(((AdultsAdapter)childRec.getAdapter()).adults);
        travellers.setInfantTraveller(((AdultsAdapter)infantRec.getAdapter()).adults);

        // The first adult's email and mobile are set to fixed values before sending. This needs at
        // least one adult, since get(0) throws on an empty list.
        travellers.getAdultTraveller().get(0).setEmailAddress("traveller@mail.example");
        travellers.getAdultTraveller().get(0).setMobileNumber("9000000000");



        String lURL = new UrlDetails().ADDPAX + "?tempBookingId=" + tempID;
        ApiRequest lApiRequest = new ApiRequest(Request.Method.POST,lURL,travellers, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pDialog.dismiss();
                // The quoted reply is unwrapped the same way as the review id. It goes to
                // PaymentActivity as "response", together with the JSON of mSegment and
                // travellers.
                final String lResponse = response.replace("\"","");
                Intent lPaymentActivity = new Intent(FlightAddPax.this, PaymentActivity.class);
                lPaymentActivity.putExtra("segment",new Gson().toJson(mSegment));
                lPaymentActivity.putExtra("response",lResponse);
                lPaymentActivity.putExtra("traveller",new Gson().toJson(travellers));
                startActivity(lPaymentActivity);



            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println(error);
                pDialog.dismiss();
            }
        },new HashMap<String,String>());
        requestQueue.add(lApiRequest);

    }

    /**
     * Starts true and becomes false at the first traveller in any list whose first name, last name
     * or title is null or blank. Each break leaves only the current list. Empty lists pass, so
     * zero infants never fail the check.
     */
    private boolean isPaxDetailsValid() {
        List<AdultTraveller> adultList =((AdultsAdapter)adultRec.getAdapter()).adults;
        List<AdultTraveller> childList = ((AdultsAdapter)childRec.getAdapter()).adults;
        List<AdultTraveller> infantList = ((AdultsAdapter)infantRec.getAdapter()).adults;
        boolean lValid = true;

        for (AdultTraveller t:adultList){
            if(isNullOrEmpty(t.getFirstName()) || isNullOrEmpty(t.getLastName()) || isNullOrEmpty(t.getTitle())){
                lValid = false;
                break;
            }

        }

        for (AdultTraveller t:childList){
            if(isNullOrEmpty(t.getFirstName()) || isNullOrEmpty(t.getLastName()) || isNullOrEmpty(t.getTitle())){
                lValid = false;
                break;
            }

        }

        for (AdultTraveller t:infantList){
            if(isNullOrEmpty(t.getFirstName()) || isNullOrEmpty(t.getLastName()) || isNullOrEmpty(t.getTitle())){
                lValid = false;
                break;
            }

        }

        return lValid;
    }

    // True when the value is missing or blank
    boolean isNullOrEmpty(String pValue) {
        return ((pValue == null) || (pValue.trim().length() == 0));
    }
}
