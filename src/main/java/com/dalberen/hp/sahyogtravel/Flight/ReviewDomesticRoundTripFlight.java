/*
 * Rebuilds two flight segments, one per direction, from JSON extras with Gson and fills a
 * two-column review layout from them. All the work happens once in onCreate. Each direction's
 * first bond supplies its endpoints, journey time, baggage line and list of legs, while the three
 * fare figures are sums over both segments. The extras are read under "segmentJsonInBound" and
 * "segmentJsonOutBound", and each must hold at least one bond, one leg and one passenger fare,
 * because every lookup takes element 0 without a check.
 */
package com.dalberen.hp.sahyogtravel.Flight;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalberen.hp.sahyogtravel.R;
import com.dalberen.hp.sahyogtravel.models.Bond;
import com.dalberen.hp.sahyogtravel.models.Leg;
import com.dalberen.hp.sahyogtravel.models.PaxFares;
import com.dalberen.hp.sahyogtravel.models.Segment;

import java.util.List;

/**
 * Review screen for a domestic round trip. It shows the outbound and inbound segments chosen in
 * RoundTripDomestic side by side. Each is priced on its own, so the fare breakdown adds up both.
 */
public class ReviewDomesticRoundTripFlight extends AppCompatActivity {

    /**
     * One list of legs per direction; each is bound to its own FligthStop adapter at the end of
     * onCreate.
     */
    private RecyclerView recyclerViewInBounds,recyclerViewOutBounds;

    private String firstAirlinceCode;
    private String firstFlight;
    private String flightNumber;
    private String flightName;
    private String stringOriginInBound;
    private String stringDestinationInBound;
    private String stringDestinationOutBound;

    private String stringOriginOutBound;
    private String cabinClass;
    private String cabin;
    private String baggageWeight;
    private String baggageUnit;
    private String depatrureDate;
    private String arrivalDate;
    private String departureCity;
    private String destination;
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
    /**
     * The deserialised segments; every value shown on screen is read from these two objects.
     */
    Segment mSegmentOutBound,mSegmentInBound;
    /**
     * Sums over both segments, kept as boxed Doubles whose toString gives the text shown, for
     * example 9700.0.
     */
    Double totalFareWithoutMarkup;
    Double totalTaxWithoutMarkup;
    Double basicFare;
    Boolean refundable;
    TextView tvSourceInBound,tvDestinationInBound,tvSourceOutBound,tvDestinationOutBound,tvDurationInBound,tvDurationOutBound,tvBaggageInBounds;
    TextView tvBaggageOutBounds;
    TextView rBaseFare,rTaxes,rFuelCharge,rTotal;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_domestic_roundtrip_flight);
        recyclerViewInBounds = (RecyclerView)findViewById(R.id.flightstopsinbound);
        // Each RecyclerView gets its own LinearLayoutManager because a layout manager can be
        // attached to only one RecyclerView at a time.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ReviewDomesticRoundTripFlight.this);
        recyclerViewInBounds.setLayoutManager(linearLayoutManager);

        recyclerViewOutBounds = (RecyclerView)findViewById(R.id.flightstopsoutbounds);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(ReviewDomesticRoundTripFlight.this);
        recyclerViewOutBounds.setLayoutManager(linearLayoutManager1);


        tvSourceInBound = (TextView)findViewById(R.id.r_sourceinbound);
        tvDestinationInBound = (TextView)findViewById(R.id.r_destinationinbound);
        tvSourceOutBound = (TextView)findViewById(R.id.r_sourceoutbound);
        tvDestinationOutBound = (TextView)findViewById(R.id.r_destinationoutbound);
        tvDurationInBound = (TextView)findViewById(R.id.rtdurationinbound);
        tvDurationOutBound = (TextView)findViewById(R.id.rtdurationoutbounds);
        tvBaggageOutBounds = (TextView)findViewById(R.id.rbaggageoutbounds);
        tvBaggageInBounds = (TextView)findViewById(R.id.rbaggageinbound);

        rBaseFare = (TextView)findViewById(R.id.rbasefare);
        rFuelCharge = (TextView)findViewById(R.id.rfuelcharge);
        rTaxes = (TextView)findViewById(R.id.rariporttax);
        rTotal = (TextView)findViewById(R.id.rtotal);

        Intent intent = getIntent();
        if(intent!=null){

            Gson gson = new Gson();
            String stringSegmentObject =intent.getStringExtra("segmentJsonInBound");
            // Gson maps the JSON back onto Segment's fields; the same steps repeat below for the
            // outbound extra.
            mSegmentInBound = gson.fromJson(stringSegmentObject,Segment.class);

            Gson gson1 = new Gson();
            String stringSegmentObject1 =intent.getStringExtra("segmentJsonOutBound");
            mSegmentOutBound = gson1.fromJson(stringSegmentObject1,Segment.class);

            // A direction runs from its first leg's origin to its last leg's destination, so stops
            // in between are skipped: legs DEL-BOM and BOM-GOI give size 2 and index 1, and the
            // label pair is DEL to GOI.
            stringOriginOutBound = mSegmentOutBound.getBonds().get(0).getLegs().get(0).getOrigin();
            stringDestinationOutBound = mSegmentOutBound.getBonds().get(0).getLegs().get(mSegmentOutBound.getBonds().get(0).getLegs().size()-1).getDestination();

            stringOriginInBound = mSegmentInBound.getBonds().get(0).getLegs().get(0).getOrigin();
            stringDestinationInBound = mSegmentInBound.getBonds().get(0).getLegs().get(mSegmentInBound.getBonds().get(0).getLegs().size()-1).getDestination();


            Bond bondOutBound = mSegmentOutBound.getBonds().get(0);

            Bond bondInBounds = mSegmentInBound.getBonds().get(0);
            // Carrier, flight, class and baggage details are taken only from the first leg of the
            // outbound bond.
            firstFlight = bondOutBound.getLegs().get(0).getAirlineName();
            firstAirlinceCode = bondOutBound.getLegs().get(0).getCarrierCode();
            flightNumber = bondOutBound.getLegs().get(0).getFlightNumber();
            flightName  = bondOutBound.getLegs().get(0).getFlightName();
            cabinClass = bondOutBound.getLegs().get(0).getFareClassOfService();
            cabin = bondOutBound.getLegs().get(0).getCabin();
            baggageWeight = bondOutBound.getLegs().get(0).getBaggageWeight();
            baggageUnit = bondOutBound.getLegs().get(0).getBaggageUnit();
            // Each fare field is the outbound segment's plus the inbound segment's.
            totalFareWithoutMarkup = mSegmentOutBound.getFare().getTotalFareWithOutMarkUp() + mSegmentInBound.getFare().getTotalFareWithOutMarkUp();
            totalTaxWithoutMarkup = mSegmentOutBound.getFare().getTotalTaxWithOutMarkUp() + mSegmentInBound.getFare().getTotalTaxWithOutMarkUp();
            // With outbound base 4000.0 and inbound base 4600.0, the base fare becomes 8600.0.
            basicFare = mSegmentOutBound.getFare().getBasicFare() + mSegmentInBound.getFare().getBasicFare();
            // Refundability is taken from the outbound segment's first passenger fare alone.
            refundable = mSegmentOutBound.getFare().getPaxFares().get(0).getRefundable();
            // This is the outbound bond's journey time; the inbound duration is read directly
            // where its label is set.
            totalDuration = mSegmentOutBound.getBonds().get(0).getJourneyTime();

            tvSourceOutBound.setText(stringOriginOutBound);
            tvDestinationOutBound.setText(stringDestinationOutBound);
            tvSourceInBound.setText(stringOriginInBound);
            tvDestinationInBound.setText(stringDestinationInBound);
            tvDurationOutBound.setText(totalDuration);
            tvDurationInBound.setText(mSegmentInBound.getBonds().get(0).getJourneyTime());
            // Each baggage line joins the weight and unit of that direction's first leg, giving
            // text such as "Baggage: 15 Kg".
            tvBaggageOutBounds.setText("Baggage: "+baggageWeight.toString()+" "+baggageUnit);
            tvBaggageInBounds.setText("Baggage: "+bondInBounds.getLegs().get(0).getBaggageWeight().toString()+" "+bondInBounds.getLegs().get(0).getBaggageUnit());


            String bs = basicFare.toString();
            rBaseFare.setText("₹ "+bs);

            String tx = totalTaxWithoutMarkup.toString();
            rTaxes.setText("₹ "+tx);
            // The fuel charge is shown as a fixed 0, whatever the segments hold.
            rFuelCharge.setText("₹ "+"0");
            // Concatenation calls the Double's toString, so a total of 9700 shows as "₹ 9700.0",
            // and values of 10000000 or more switch to forms like 1.0E7.
            rTotal.setText("₹ "+totalFareWithoutMarkup);

            String cT = totalFareWithoutMarkup.toString();

            List<Leg> legList = mSegmentOutBound.getBonds().get(0).getLegs();
            List<Leg> legList1 = mSegmentInBound.getBonds().get(0).getLegs();

            // Each direction's legs go to a separate FligthStop adapter, which shows one row per
            // leg.
            recyclerViewOutBounds.setAdapter(new FligthStop(legList,this));
            recyclerViewInBounds.setAdapter(new FligthStop(legList1,this));
            recyclerViewOutBounds.getAdapter().notifyDataSetChanged();

        }

    }
}
