package com.dalberen.hp.sahyogtravel.Flight;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalberen.hp.sahyogtravel.R;
import com.dalberen.hp.sahyogtravel.models.Bond;
import com.dalberen.hp.sahyogtravel.models.Fare;
import com.dalberen.hp.sahyogtravel.models.Leg;
import com.dalberen.hp.sahyogtravel.models.Segment;

import java.util.List;

public class ReviewInternationalRoundTripFlight extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen reuses the domestic round-trip layout. It is filled from the one segment
        // picked in RoundTripInternational, whose bond 0 is the outbound flight, bond 1 the inbound
        // one, and whose fare covers both.
        setContentView(R.layout.activity_review_domestic_roundtrip_flight);

        Segment segment = new Gson().fromJson(getIntent().getStringExtra("segmentJsonOutBound"), Segment.class);
        fillBond(segment.getBonds().get(0), R.id.r_sourceoutbound, R.id.r_destinationoutbound, R.id.rtdurationoutbounds,
                R.id.rbaggageoutbounds, R.id.flightstopsoutbounds);
        fillBond(segment.getBonds().get(1), R.id.r_sourceinbound, R.id.r_destinationinbound, R.id.rtdurationinbound,
                R.id.rbaggageinbound, R.id.flightstopsinbound);

        Fare fare = segment.getFare();
        ((TextView)findViewById(R.id.rbasefare)).setText("₹ "+fare.getBasicFare());
        ((TextView)findViewById(R.id.rariporttax)).setText("₹ "+fare.getTotalTaxWithOutMarkUp());
        // The fuel charge is always shown as zero and is not read from the segment fare.
        ((TextView)findViewById(R.id.rfuelcharge)).setText("₹ "+"0");
        ((TextView)findViewById(R.id.rtotal)).setText("₹ "+fare.getTotalFareWithOutMarkUp());
    }

    /**
     * Shows one direction: from its first leg's origin to its last leg's destination, its journey
     * time, the first leg's baggage allowance and one row per leg.
     */
    private void fillBond(Bond bond, int source, int destination, int duration, int baggage, int stops) {
        List<Leg> legs = bond.getLegs();
        ((TextView)findViewById(source)).setText(legs.get(0).getOrigin());
        ((TextView)findViewById(destination)).setText(legs.get(legs.size()-1).getDestination());
        ((TextView)findViewById(duration)).setText(bond.getJourneyTime());
        ((TextView)findViewById(baggage)).setText("Baggage: "+legs.get(0).getBaggageWeight()+" "+legs.get(0).getBaggageUnit());
        RecyclerView recyclerView = (RecyclerView)findViewById(stops);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new FligthStop(legs,this));
    }
}
