/*
 * Collects a flight search on one screen: route, departure and return dates, passenger counts,
 * cabin class and trip type. Route values come from launch extras or built-in defaults, and the
 * click listeners write their choices into shared activity fields. The passenger counters keep
 * their values in the text views, and the plus and minus buttons hold the total between one and
 * nine. The search button reads all of these fields. With no return date it sends a
 * Gson-serialized FlightSearchModel to the one-way screen; otherwise it passes string extras to a
 * domestic or international round-trip screen, chosen by the two countries.
 */
package com.dalberen.hp.sahyogtravel.Flight;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dalberen.hp.sahyogtravel.R;
import com.dalberen.hp.sahyogtravel.models.FlightSearchModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * All listeners are anonymous inner classes created in onCreate; they share state through the
 * fields below rather than through parameters, so the search handler sees whatever the last tap on
 * any control left behind.
 */
public class FlightActivity extends AppCompatActivity {

    /**
     * Today's date, refreshed each time either picker opens and used only as the dialog's starting
     * selection.
     */
    private int mYear, mMonth, mDay;
    /**
     * Scratch copies of the counters; each handler re-parses them from the text views first, so
     * the views, not these fields, are the source of truth.
     */
    int noAdults,noChild,noInfant,nopax;
    ImageButton icPlane,imgAdultadd,imgChildadd, imgInfantAdd,imgAdultminus,imgChildminus, imgInfantminus;
    /**
     * Defaults used when the launching intent carries no city or country extras. strclass holds
     * "0", "1" or "2" for economy, business or first class. strReturn stays null until a return
     * date is picked or round trip is tapped, and that null is what makes a search one-way.
     */
    String months,strSource="DEL",strDestination="GOI",strclass="0",strScity="New Delhi",strDcity="GOA",strsCountry="India",strdCountry="India",strDepart,strReturn;

    /**
     * Sets up defaults, overlays route extras from the launching intent, and wires every control;
     * no search work happens until the search button is tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight);

        final TextView tvAdults=(TextView)findViewById(R.id.noadults);
        final TextView tvChild=(TextView)findViewById(R.id.nochild);
        final TextView tvInfant=(TextView) findViewById(R.id.noinfants);
        final TextView tvSource = (TextView) findViewById(R.id.sourceita);
        final TextView tvSourceName = (TextView)findViewById(R.id.sourcename);
        final TextView tvDestination = (TextView) findViewById(R.id.destinationita);
        final TextView tvDestinationName = (TextView)findViewById(R.id.destinationname);
        final TextView tvDepart=(TextView)findViewById(R.id.departdate);
        final TextView tvReturnDate=(TextView)findViewById(R.id.returndate);
        final TextView tvOneway=(TextView)findViewById(R.id.btnoneway);
        final TextView tvRoundtrip=(TextView)findViewById(R.id.btnroundtrip);
        Button btnSearch=(Button)findViewById(R.id.btnsearchflight);
        Button btnEconomy=(Button)findViewById(R.id.btneconomy);
        Button btnBusiness=(Button)findViewById(R.id.btnbusiness);
        Button btnFirstClass=(Button)findViewById(R.id.btnfirstclass);
        imgAdultadd=(ImageButton)findViewById(R.id.iconaddadults);
        imgChildadd=(ImageButton)findViewById(R.id.iconaddchild);
        imgInfantAdd=(ImageButton)findViewById(R.id.iconaddinfant);
        imgAdultminus=(ImageButton)findViewById(R.id.iconminusadults);
        imgChildminus=(ImageButton)findViewById(R.id.iconminuschild);
        imgInfantminus=(ImageButton)findViewById(R.id.iconminusinfant);
        icPlane=(ImageButton)findViewById(R.id.icplane);

        // Departure defaults to today in two forms: "dd MMM" for the label and yyyy-MM-dd for
        // strDepart, which goes into the search.
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd MMM");
        String sDepart = df.format(c);
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
        strDepart = df1.format(c);
        tvDepart.setText(sDepart);

        // Each extra replaces its default only when present, so a screen that sends just the
        // departure side keeps the destination defaults.
        final String dCity= getIntent().getStringExtra("departureCity");
        final String dCityName= getIntent().getStringExtra("departureCityname");
        final String dCountry= getIntent().getStringExtra("departureCountry");
        final String desCity=getIntent().getStringExtra("destinationCity");
        final String desCityName= getIntent().getStringExtra("destinationCityname");
        final String desCountry=getIntent().getStringExtra("destinationCountry");
        if (dCity!=null){tvSource.setText(dCity);strSource=dCity;}
        if (dCityName!=null){tvSourceName.setText(dCityName);strScity=dCityName;}
        // The country extras are never shown, but they decide whether a round trip is routed to
        // the domestic or the international screen.
        if (dCountry!=null) {strsCountry=dCountry;}
        if (desCity!=null){tvDestination.setText(desCity);strDestination=desCity;}
        if (desCityName!=null){tvDestinationName.setText(desCityName);strDcity=desCityName;}
        if (desCountry!=null){strdCountry=desCountry;}

        // Opens the source picker and forwards the destination extras this activity was launched
        // with, not the current field values; absent extras are forwarded as null.
        tvSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(FlightActivity.this,SourceActivity.class);
                intent.putExtra("destinationCity",desCity);
                intent.putExtra("destinationCityname",desCityName);
                intent.putExtra("destinationCountry",desCountry);
                startActivity(intent);
            }
        });

        // Mirror of the source tap: the departure extras received at launch travel with the
        // destination picker.
        tvDestination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strDestination=tvDestination.getText().toString();
                Intent intent=new Intent(FlightActivity.this,DestinationActivity.class);
                intent.putExtra("departureCity",dCity);
                intent.putExtra("departureCityname",dCityName);
                intent.putExtra("departureCountry",dCountry);
                startActivity(intent);
            }
        });
        // Opens a date dialog at today's date; the chosen date replaces both the label and
        // strDepart.
        tvDepart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(FlightActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // The picker's month is zero-based, so it is shifted to 1 to 12
                                // before the name lookup. Picking day 5 of the third month yields
                                // the label "5 Mar" and strDepart of the form year-3-5.
                                monthOfYear=monthOfYear+1;
                                // Each value from 1 to 12 matches exactly one branch; the result
                                // lands in the shared months field, which the return picker also
                                // writes.
                                if (monthOfYear==1){months="Jan";}
                                else if (monthOfYear==2){months="Feb";}
                                else if (monthOfYear==3){months="Mar";}
                                else if (monthOfYear==4){months="Apr";}
                                else if (monthOfYear==5){months="May";}
                                else if (monthOfYear==6){months="Jun";}
                                else if (monthOfYear==7){months="Jul";}
                                else if (monthOfYear==8){months="Aug";}
                                else if (monthOfYear==9){months="Sep";}
                                else if (monthOfYear==10){months="Oct";}
                                else if (monthOfYear==11){months="Nov";}
                                else if (monthOfYear==12){months="Dec";}
                                tvDepart.setText(dayOfMonth + " " + months);
                                strDepart = year+"-"+monthOfYear+"-"+dayOfMonth;
                            }
                        }, mYear, mMonth, mDay);
                // The earliest selectable day is one second before now, so today stays selectable
                // and earlier days do not.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis()-1000);
                datePickerDialog.show();
            }
        });

        tvReturnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noAdults = Integer.parseInt(tvAdults.getText().toString());
                noChild = Integer.parseInt(tvChild.getText().toString());
                noInfant = Integer.parseInt(tvInfant.getText().toString());
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                // Same dialog setup as departure: it starts at today, not at the chosen departure
                // date.
                DatePickerDialog datePickerDialog = new DatePickerDialog(FlightActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Same zero-based month correction and unpadded format as the
                                // departure picker. Setting strReturn here, as tapping round trip
                                // does, turns a search into a round trip.
                                monthOfYear = monthOfYear+1;
                                if (monthOfYear==1){months="Jan";}
                                else if (monthOfYear==2){months="Feb";}
                                else if (monthOfYear==3){months="Mar";}
                                else if (monthOfYear==4){months="Apr";}
                                else if (monthOfYear==5){months="May";}
                                else if (monthOfYear==6){months="Jun";}
                                else if (monthOfYear==7){months="Jul";}
                                else if (monthOfYear==8){months="Aug";}
                                else if (monthOfYear==9){months="Sep";}
                                else if (monthOfYear==10){months="Oct";}
                                else if (monthOfYear==11){months="Nov";}
                                else if (monthOfYear==12){months="Dec";}
                                tvReturnDate.setText(dayOfMonth + " " + months);
                                strReturn = year+"-"+monthOfYear+"-"+dayOfMonth;

                            }
                        }, mYear, mMonth, mDay);
                        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis()-1000);
                        datePickerDialog.show();

            }
        });

        // Adds an adult only while the total across all three categories is under nine. With 4
        // adults, 3 children and 2 infants the total is 9, so a toast appears and nothing changes.
        imgAdultadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noAdults = Integer.parseInt(tvAdults.getText().toString());
                noChild = Integer.parseInt(tvChild.getText().toString());
                noInfant = Integer.parseInt(tvInfant.getText().toString());
                nopax = noAdults+noChild+noInfant;
                if (nopax < 9){
                    noAdults++;
                    // Prefixed with "0" for display; the total is capped at nine, so each count
                    // stays a single digit and the text stays two characters, such as "05", which
                    // parseInt reads back as 5.
                    String s = String.valueOf(noAdults);
                    tvAdults.setText("0"+s);
                }else
                    Toast.makeText(FlightActivity.this, "You Can Add Only 9 Pax"+nopax, Toast.LENGTH_SHORT).show();
            }
        });

        imgAdultminus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noAdults = Integer.parseInt(tvAdults.getText().toString());
                noChild = Integer.parseInt(tvChild.getText().toString());
                noInfant = Integer.parseInt(tvInfant.getText().toString());
                nopax = noAdults+noChild+noInfant;
                // Two guards: the total must stay at least one, and this category must not go
                // negative. With 1 adult and 1 child the total is 2, so adults can drop to zero
                // while the child remains.
                if (nopax > 1 && noAdults > 0){
                    noAdults--;
                    String s = String.valueOf(noAdults);
                    tvAdults.setText("0"+s);
                }else
                    Toast.makeText(FlightActivity.this, "You Must Have At Least One Pax", Toast.LENGTH_SHORT).show();
            }
        });

        // Same nine-passenger cap as the adult counter, applied to children.
        imgChildadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noAdults = Integer.parseInt(tvAdults.getText().toString());
                noChild = Integer.parseInt(tvChild.getText().toString());
                noInfant = Integer.parseInt(tvInfant.getText().toString());
                nopax = noAdults+noChild+noInfant;
                if (nopax < 9){
                    noChild++;
                    String s = String.valueOf(noChild);
                    tvChild.setText("0"+s);
                }else
                    Toast.makeText(FlightActivity.this, "You Can Add Only 9 Pax", Toast.LENGTH_SHORT).show();
            }
        });

        imgChildminus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noAdults = Integer.parseInt(tvAdults.getText().toString());
                noChild = Integer.parseInt(tvChild.getText().toString());
                noInfant = Integer.parseInt(tvInfant.getText().toString());
                nopax = noAdults+noChild+noInfant;
                // Same rule as the adult minus button: a child is removed only if one exists and
                // the total would not fall to zero.
                if (nopax > 1 && noChild > 0){
                    noChild--;
                    String s = String.valueOf(noChild);
                    tvChild.setText("0"+s);
                }else
                    Toast.makeText(FlightActivity.this, "You Must Have At Least One Pax", Toast.LENGTH_SHORT).show();
            }
        });

        imgInfantAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noAdults = Integer.parseInt(tvAdults.getText().toString());
                noChild = Integer.parseInt(tvChild.getText().toString());
                noInfant = Integer.parseInt(tvInfant.getText().toString());
                nopax = noAdults+noChild+noInfant;
                // Infants count toward the same shared cap of nine.
                if (nopax < 9){
                    noInfant++;
                    String s = String.valueOf(noInfant);
                    tvInfant.setText("0"+s);
                }else
                    Toast.makeText(FlightActivity.this, "You Can Add Only 9 Pax", Toast.LENGTH_SHORT).show();
            }
        });

        imgInfantminus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noAdults = Integer.parseInt(tvAdults.getText().toString());
                noChild = Integer.parseInt(tvChild.getText().toString());
                noInfant = Integer.parseInt(tvInfant.getText().toString());
                nopax = noAdults+noChild+noInfant;
                // Removing an infant needs a current infant count above zero and a total above
                // one; otherwise a toast is shown.
                if (nopax > 1 && noInfant > 0){
                    noInfant--;
                    String s = String.valueOf(noInfant);
                    tvInfant.setText("0"+s);
                }else
                    Toast.makeText(FlightActivity.this, "You Can't Set Less Than 0 Infant" , Toast.LENGTH_SHORT).show();
            }
        });

        // The three class buttons only set strclass to "0", "1" or "2"; the search handler later
        // parses it to an int.
        btnEconomy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strclass="0";
            }
        });

        btnBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strclass="1";
            }
        });

        btnFirstClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strclass="2";
            }
        });

        // One-way swaps the toggle colours, restores the "Return" label and clears strReturn,
        // which is what the search handler checks.
        tvOneway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                tvOneway.setBackgroundColor(Color.WHITE);
                tvOneway.setTextColor(Color.BLACK);
                tvRoundtrip.setBackgroundColor(Color.BLACK);
                tvRoundtrip.setTextColor(Color.WHITE);
                tvReturnDate.setText("Return");
                strReturn = null;
            }
        });

        // Round trip flips the same colour pair the other way, giving the selected option a white
        // background with black text.
        tvRoundtrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows today's date and sets it as the return date, so the search is a round trip
                // as shown; a date picked in the return dialog replaces it.
                tvOneway.setBackgroundColor(Color.BLACK);
                tvOneway.setTextColor(Color.WHITE);
                tvRoundtrip.setBackgroundColor(Color.WHITE);
                tvRoundtrip.setTextColor(Color.BLACK);
                Date c = Calendar.getInstance().getTime();
                SimpleDateFormat df = new SimpleDateFormat("dd MMM");
                String sReturn = df.format(c);
                tvReturnDate.setText(sReturn);
                strReturn = new SimpleDateFormat("yyyy-MM-dd").format(c);
            }
        });

        icPlane.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }

        });

        // Re-reads the counters from the views, derives trip type from strReturn, then picks one
        // of three target screens.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noAdults = Integer.parseInt(tvAdults.getText().toString());
                noChild = Integer.parseInt(tvChild.getText().toString());
                noInfant = Integer.parseInt(tvInfant.getText().toString());
                // Integer.toString drops the display zero, so "03" becomes "3" in the round-trip
                // extras.
                String  strAdults= Integer.toString(noAdults);
                String strChild= Integer.toString(noChild);
                String strInfant= Integer.toString(noInfant);
                // Trip type is 0 for one-way and 1 for round trip; it depends only on whether a
                // return date is set.
                Integer triptype = 0;
                if (strReturn==null){
                    triptype = 0;
                }else {
                    triptype = 1;
                }

                // Built on every search, but only the one-way branch sends it; the round-trip
                // branches pass the same values as separate string extras.
                final FlightSearchModel model = new FlightSearchModel();
                model.setAdultCount(noAdults);
                model.setChildcount(noChild);
                model.setInfantCount(noInfant);
                model.setClassType(Integer.parseInt(strclass));
                model.setTriptype(triptype);
                model.setDepartureCity(strSource);
                model.setDestinationCity(strDestination);
                model.setDepartureDate(strDepart);
                model.setReturndate(strReturn);
                model.setDestinationcountry(strdCountry);
                model.setDeparturecountry(strsCountry);

                // Without a return date, the whole model goes as one JSON string under the
                // "modeldata" key.
                if (strReturn==null){
                    Intent intent=new Intent(FlightActivity.this,OnewayActivity.class);
                    Gson gson = new Gson();
                    String myJson = gson.toJson(model);
                    intent.putExtra("modeldata",myJson);
                    startActivity(intent);
                } else {
                    // Exact, case-sensitive match on "India" for both ends; the defaults are both
                    // "India", so without country extras a round trip goes to the domestic screen.
                    if (strdCountry.equals("India") && strsCountry.equals("India")){
                        Intent intent=new Intent(FlightActivity.this,RoundTripDomestic.class);
                        // Unlike the model, this bundle also carries the city display names, under
                        // sCity and dCity; class and counts go as strings.
                        Bundle bundle = new Bundle();
                        bundle.putString("departureCity",strSource);
                        bundle.putString("sCity",strScity);
                        bundle.putString("dCity",strDcity);
                        bundle.putString("dCountry",strdCountry);
                        bundle.putString("sCountry",strsCountry);
                        bundle.putString("destinationCity",strDestination);
                        bundle.putString("departure_date",strDepart);
                        bundle.putString("return_date",strReturn);
                        bundle.putString("adult_count",strAdults);
                        bundle.putString("child_count",strChild);
                        bundle.putString("infant_count",strInfant);
                        bundle.putString("flight_class",strclass);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        // Same keys and values as the domestic branch, so both round-trip screens
                        // receive identical extras and differ only in the target class.
                        Intent intent=new Intent(FlightActivity.this,RoundTripInternational.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("departureCity",strSource);
                        bundle.putString("sCity",strScity);
                        bundle.putString("dCity",strDcity);
                        bundle.putString("dCountry",strdCountry);
                        bundle.putString("sCountry",strsCountry);
                        bundle.putString("destinationCity",strDestination);
                        bundle.putString("departure_date",strDepart);
                        bundle.putString("return_date",strReturn);
                        bundle.putString("adult_count",strAdults);
                        bundle.putString("child_count",strChild);
                        bundle.putString("infant_count",strInfant);
                        bundle.putString("flight_class",strclass);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                }
            }
        });
    }
}
