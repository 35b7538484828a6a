/*
 * Shows the fare for a chosen flight segment, hands payment to the PayActivity screen, and books
 * the ticket once payment succeeds. onCreate rebuilds the Segment from the "segment" JSON extra
 * with Gson and keeps the "response" extra as the temporary booking id. The process button fills
 * an Intent with fixed merchant values, the computed total and the customer's typed details, then
 * starts PayActivity for a result with request code 1. onActivityResult reads the returned status.
 * Only on the exact success text does it post the temporary id to the booking URL, showing a
 * progress dialog until Volley answers.
 */
package com.dalberen.hp.sahyogtravel.atom;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.atom.mobilepaymentsdk.PayActivity;
import com.google.gson.Gson;
import com.dalberen.hp.sahyogtravel.Flight.ApiRequest;
import com.dalberen.hp.sahyogtravel.R;
import com.dalberen.hp.sahyogtravel.models.Segment;
import com.dalberen.hp.sahyogtravel.models.Travellers;
import com.dalberen.hp.sahyogtravel.url.UrlDetails;
import com.sun.org.apache.xerces.internal.impl.dv.util.Base64;

import java.util.HashMap;

public class PaymentActivity extends AppCompatActivity {

    /**
     * Filled from the launching Intent in onCreate and used there to show and total the fare.
     */
    Segment mSegment;
    Travellers myTraveller;
    /**
     * Temporary booking id from the "response" extra; it is appended to the booking URL once
     * payment succeeds.
     */
    String tempId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The whole segment is parsed from JSON, but this screen reads only its Fare.
        mSegment = new Gson().fromJson(intent.getStringExtra("segment"), Segment.class);
        tempId= intent.getStringExtra("response");
        setContentView(R.layout.activity_payment);
        TextView tvBasefare = (TextView) findViewById(R.id.tvbasefare);
        TextView tvTax = (TextView) findViewById(R.id.tvtax);
        TextView tvTotal = (TextView) findViewById(R.id.tvtotal);
        final Button btnProcess = (Button) findViewById(R.id.btnfprocess);
        final EditText etEmail = (EditText) findViewById(R.id.payuseremail);
        final EditText  etMobile = (EditText) findViewById(R.id.payusermobile);
        final EditText etName = (EditText) findViewById(R.id.payusername);
        tvBasefare.setText(mSegment.getFare().getBasicFare().toString());
        tvTax.setText(mSegment.getFare().getTotalTaxWithOutMarkUp().toString());
        // The total is base fare plus tax without markup. For example, 1000.0 + 150.5 gives
        // 1150.5, which is shown in tvTotal and sent as the "amt" extra "1150.5". It is final so
        // the click listener can capture it.
        final Double totalFare = mSegment.getFare().getBasicFare() + mSegment.getFare().getTotalTaxWithOutMarkUp();
        tvTotal.setText(totalFare.toString());
        btnProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The payment screen receives each value below under its exact key. The customer
                // name, email and mobile are read from the three edit texts at click time, not
                // when the screen opens.
                Intent in = new Intent(PaymentActivity.this, PayActivity.class);
                String email = etEmail.getText().toString();
                String mobile = etMobile.getText().toString();
                String customerName = etName.getText().toString();

                in.putExtra("merchantId", "YOUR_MERCHANT_ID");

                in.putExtra("txnscamt","0");
                in.putExtra("loginid","YOUR_MERCHANT_ID");
                in.putExtra("password","YOUR_PASSWORD");
                in.putExtra("prodid", "YOUR_PRODUCT_ID");
                in.putExtra("txncurr","INR");
                // The client code is passed Base64-encoded rather than as plain text.
                String clientCode = encodeBase64("001");
                in.putExtra("clientcode",clientCode);
                in.putExtra("custacc","YOUR_CUSTOMER_ACCOUNT");
                in.putExtra("amt",totalFare.toString());
                in.putExtra("txnid", "013");
                in.putExtra("date","09/05/2018 15:31:00");
                in.putExtra("bankid","40");
                in.putExtra("discriminator", "ALL");
                in.putExtra("signature_request","YOUR_REQUEST_HASH_KEY");
                in.putExtra("signature_response","YOUR_RESPONSE_HASH_KEY");
                in.putExtra("ru", "https://payment.atomtech.in/mobilesdk/param");

                in.putExtra("customerName", customerName);
                in.putExtra("customerEmailID", email);
                in.putExtra("customerMobileNo", mobile);
                in.putExtra("billingAddress", "Mumbai");
                in.putExtra("optionalUdf9", "OPTIONAL DATA 1");

                // Request code 1 is the value onActivityResult checks before handling the result.
                PaymentActivity.this.startActivityForResult(in, 1);
            }
        });


    }


    /**
     * Encodes the string's bytes, in the platform default charset, to Base64. Any exception is
     * printed and null is returned instead.
     */
    public String encodeBase64(String toEncode)
    {
        String encodedString = null;

        try
        {

            System.out.println("[encodeBase64] Base64 encode : " + toEncode);
            encodedString = Base64.encode(toEncode.getBytes());

        }
        catch(Exception e)
        {
            System.out.println("Unable to decode : " + e);
        }
        return encodedString;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("RESULTCODE--->"+resultCode );
        System.out.println("REQUESTCODE--->"+ requestCode );
        System.out.println("RESULT_OK--->-1");

        // Results for any other request code are ignored.
        if (requestCode == 1)
        {
            System.out.println("---------INSIDE-------");
            // With no returned Intent, nothing is shown or booked.
            if(data != null)
            {
                String paynetzTransactionStatus = data.getStringExtra("status");
                String[] previousDataKeyArray = data.getStringArrayExtra("responseKeyArray");
                String[] previousDataValueArray = data.getStringArrayExtra("responseValueArray");

                // Debug dump of the returned key/value pairs. It runs only when both arrays are
                // present, and it indexes both by the key array's length.
                if(previousDataKeyArray != null && previousDataValueArray != null)
                {
                    for(int cnt = 0; cnt < previousDataKeyArray.length; cnt++)
                    {
                        System.out.println("  " + cnt + " resKey : " + previousDataKeyArray[cnt] + " resValue : " + previousDataValueArray[cnt]);
                    }
                }

                // Only this exact status text triggers booking; any other text, such as a failure
                // message, is just shown as a toast.
                if(paynetzTransactionStatus.equals("Transaction Successful!"))
                {
                    // The dialog waits on the booking call only, and either of its listeners drops it.
                    final ProgressDialog pDialog = new ProgressDialog(this);
                    pDialog.setMessage("Please Wait..");
                    pDialog.show();
                    // The temporary id travels as the tempBookingId query parameter, so it must
                    // have arrived in the "response" extra.
                    String bookingUrl = new UrlDetails().BOOKING + "?tempBookingId=" + tempId;
                    // No body map is passed, since the id is already in the query string.
                    ApiRequest bookingRequest = new ApiRequest(Request.Method.POST, bookingUrl, null, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            pDialog.dismiss();
                            Toast.makeText(PaymentActivity.this, "Your Ticket Has Been Sent To Your Mail ID", Toast.LENGTH_SHORT).show();


                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            System.out.println(error);

                            pDialog.dismiss();
                            Toast.makeText(PaymentActivity.this, "Your Ticket Could Not Be Booked", Toast.LENGTH_LONG).show();
                        }
                    }, new HashMap<String, String>());

                    RequestQueue requestQueue = Volley.newRequestQueue(this);
                    requestQueue.add(bookingRequest);

                    // This toast appears right after the request is queued, before the booking
                    // call answers. The user therefore sees the payment status first and the
                    // booking result later.
                    Toast.makeText(this,paynetzTransactionStatus,Toast.LENGTH_LONG).show();
                }
                else
                {
                    Toast.makeText(this,paynetzTransactionStatus,Toast.LENGTH_LONG).show();

                }
            }
        }
    }


    /**
     * Returning true lets the inflated menu be displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.m, menu);
        return true;
    }
}
