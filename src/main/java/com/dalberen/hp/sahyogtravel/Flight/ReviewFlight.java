/*
 * Shows the review of one segment passed as JSON under "segmentJson" and forwards it to passenger
 * entry. onCreate parses the segment and the search model from "modeldata". It fills origin,
 * destination, baggage, fares, duration and a list of legs from the segment's first bond, then
 * wires the proceed button. The button serialises the same two objects again and starts
 * FlightAddPax with them under the same two keys, so that screen receives what this one was given.
 * The segment must hold at least one bond, one leg and one passenger fare, since each lookup takes
 * element 0.
 */
package com.dalberen.hp.sahyogtravel.Flight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalberen.hp.sahyogtravel.R;
import com.dalberen.hp.sahyogtravel.models.Bond;
import com.dalberen.hp.sahyogtravel.models.FlightSearchModel;
import com.dalberen.hp.sahyogtravel.models.Leg;
import com.dalberen.hp.sahyogtravel.models.PaxFares;
import com.dalberen.hp.sahyogtravel.models.Segment;

import java.util.List;

public class ReviewFlight extends AppCompatActivity {

    private RecyclerView recyclerView;

   /**
    * The parsed segment; the proceed listener reads this field at click time, so it sends the
    * object built in onCreate.
    */
   Segment mSegment;
    FlightSearchModel myModel;
    LinearLayout lExtra,lCarrier,lStations,lFlightDetails;

    private String firstAirlinceCode;
    private String firstFlight;
    private String flightNumber;
    private String flightName;
    private String stringDepart;
    private String stringDestination;
    private String cabinClass;
    private String cabin;
    private String baggageWeight;
    private String baggageUnit;
    private String depatrureDate;
    private String arrivalDate;
    private String departureCity;
  private String destination;
   private String flightclass;
    private String origin;
    private String firstAircraft;
    private String firstArrival;
    private String departureTime;
    private String arrivalTIme;
  private String departureTerminal;
    private String arrivalTerminal;
    private String totalDuration;
    private String FirstArrivalTime;
   private String flightCode;
    private String segmentId,itineraryKey;
    private String segment;
    private String adult,child,intfant;
    Context context;
    Double totalFareWithoutMarkup;
    Double totalTaxWithoutMarkup;
   Double basicFare;
    Boolean refundable;
    int stops;


    Button btnProceed;
   public static final String KEY_DEPART = "DepartureCity";
    public static final String KEY_DESTINATION = "DestinationCity";
    public static final String KEY_TRIPTYPE = "TripType";
    public static final String KEY_CLASS = "ClassType";
    public static final String KEY_DEPARTDATE = "ReturnDate";
    public static final String KEY_PRICE="Price";
    public static final String KEY_SEGMENT="segmentId";
    public static final String KEY_ADULATS = "AdultCount";
   public static final String KEY_CHILD = "ChildCount";
    public static final String KEY_INFANT = "InfantCount";
    private String price;
    private String tripType;
    private String stringDate;
    TextView rOrigin,rDestination,rBaggage,rBaseFare,rFuelCharge,rTaxes,rTotal,rcTotal,rcTotalDuration;
    TextView rArrival,rArrivalTerminal,rClassDetails,rDeparture,rDepartureTerminal,rDestinationCity,rFarerules,rFlightDetails,rOriginCity,rStops;
    ImageView rCarrier;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_review);
        // The leg list gets a vertical LinearLayoutManager here; its adapter is set once the
        // segment has been parsed.
        recyclerView = (RecyclerView)findViewById(R.id.flightstops);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ReviewFlight.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        rOrigin = (TextView)findViewById(R.id.r_source);
        rDestination = (TextView)findViewById(R.id.r_destination);
        rBaggage = (TextView)findViewById(R.id.rbaggage);
        rBaseFare = (TextView)findViewById(R.id.rbasefare);
        rFuelCharge = (TextView)findViewById(R.id.rfuelcharge);
        rTaxes = (TextView)findViewById(R.id.rariporttax);
        rTotal = (TextView)findViewById(R.id.rtotal);
        rcTotal = (TextView)findViewById(R.id.rctotal);
        rcTotalDuration = (TextView)findViewById(R.id.rtduration);
        btnProceed = (Button)findViewById(R.id.btnproceedbooking);

        lFlightDetails =(LinearLayout)findViewById(R.id.rfdetails);


        Intent intent = getIntent();
        if(intent!=null){
            Gson gson = new Gson();
            String stringSegmentObject =intent.getStringExtra("segmentJson");
            mSegment = gson.fromJson(stringSegmentObject,Segment.class);

            Gson gsonModel = new Gson();
            String modelObject =intent.getStringExtra("modeldata");
           // The search model is parsed here only so it can be serialised again when the user
           // proceeds.
           myModel = gsonModel.fromJson(modelObject,FlightSearchModel.class);

            stringDepart = mSegment.getBonds().get(0).getLegs().get(0).getOrigin();
            // The destination comes from the last leg, so a trip through stops shows its final
            // airport; with three legs, size()-1 picks index 2.
            stringDestination = mSegment.getBonds().get(0).getLegs().get(mSegment.getBonds().get(0).getLegs().size()-1).getDestination();
            Bond bond = mSegment.getBonds().get(0);
            firstFlight = bond.getLegs().get(0).getAirlineName();
            firstAirlinceCode = bond.getLegs().get(0).getCarrierCode();
            flightNumber = bond.getLegs().get(0).getFlightNumber();
            flightName  = bond.getLegs().get(0).getFlightName();
            cabinClass = bond.getLegs().get(0).getFareClassOfService();
            cabin = bond.getLegs().get(0).getCabin();
            // Baggage is read from the first leg of bond 0, like the carrier and class details
            // above it.
            baggageWeight = bond.getLegs().get(0).getBaggageWeight();
            baggageUnit = bond.getLegs().get(0).getBaggageUnit();
            // Unlike the round-trip review, the fares come straight from this single segment with
            // no summing.
            totalFareWithoutMarkup = mSegment.getFare().getTotalFareWithOutMarkUp();
            totalTaxWithoutMarkup = mSegment.getFare().getTotalTaxWithOutMarkUp();
            basicFare = mSegment.getFare().getBasicFare();
            // Refundability comes from the first passenger fare only.
            refundable = mSegment.getFare().getPaxFares().get(0).getRefundable();
            totalDuration = mSegment.getBonds().get(0).getJourneyTime();

            rOrigin.setText(stringDepart);
            rDestination.setText(stringDestination);
            // The weight and unit are joined into text such as "Baggage: 20 Kg".
            rBaggage.setText("Baggage: "+baggageWeight.toString()+" "+baggageUnit);

            String bs = basicFare.toString();
            rBaseFare.setText("₹ "+bs);

            String tx = totalTaxWithoutMarkup.toString();
            rTaxes.setText("₹ "+tx);
            // The fuel charge is shown as a fixed 0.
            rFuelCharge.setText("₹ "+"0");
            // Concatenation uses Double's toString, so 5200 appears as "₹ 5200.0"; the same value
            // is written again to the summary total below.
            rTotal.setText("₹ "+totalFareWithoutMarkup);

            String cT = totalFareWithoutMarkup.toString();
            rcTotal.setText("₹ "+cT);
            // The total duration is the journey time of bond 0.
            rcTotalDuration.setText("Total Duration: "+totalDuration);
            List<Leg> legList = mSegment.getBonds().get(0).getLegs();
            // FligthStop shows one row per leg of the first bond.
            recyclerView.setAdapter(new FligthStop(legList,this));
            recyclerView.getAdapter().notifyDataSetChanged();

            btnProceed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new local Intent that shadows the one read in onCreate; it carries the
                    // data on to FlightAddPax.
                    Intent intent = new Intent(ReviewFlight.this,FlightAddPax.class);
                    //Create new Gson object and turning segment into json
                    Gson gsonSegment = new Gson();
                    // Gson turns the segment back into JSON so it can travel as a String extra
                    // under the key it arrived with.
                    String jsonSegment = gsonSegment.toJson(mSegment);
                    intent.putExtra("segmentJson",jsonSegment);

                    Gson gsonModel = new Gson();
                    // If "modeldata" was absent, myModel is null and Gson writes the text "null",
                    // which is still put under the key.
                    String jsonModel = gsonModel.toJson(myModel);
                    intent.putExtra("modeldata",jsonModel);

                    startActivity(intent);
                }
            });

        }

    }

}
