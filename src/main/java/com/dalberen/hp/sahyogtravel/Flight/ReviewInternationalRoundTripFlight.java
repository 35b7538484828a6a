package com.dalberen.hp.sahyogtravel.Flight;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dalberen.hp.sahyogtravel.R;

public class ReviewInternationalRoundTripFlight extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen reuses the domestic round-trip layout but fills none of its views.
        setContentView(R.layout.activity_review_domestic_roundtrip_flight);
    }
}
