/*
 * Binds each leg of a flight to a row showing its carrier logo, flight and cabin, origin and
 * destination with terminals, dated departure and arrival times, and duration. The constructor
 * keeps the leg list and onCreateViewHolder inflates flight_stops for each new holder.
 * onBindViewHolder reads the leg at the row's position, picks its logo, trims its dates to a short
 * form and fills the text views.
 */
package com.dalberen.hp.sahyogtravel.Flight;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberen.hp.sahyogtravel.R;
import com.dalberen.hp.sahyogtravel.models.Leg;

import java.util.List;

class FligthStop extends RecyclerView.Adapter<FligthStop.MyHolder> {
    Context context;
    /**
     * Kept by reference; item count and binding both read it, and each position maps to one leg.
     */
    List<Leg> mOutbondLegs;

    /**
     * Finds each view once when the row is inflated, so binding only sets values.
     */
    public class MyHolder extends RecyclerView.ViewHolder{

        private final TextView rOriginCity,rDepartureTerminal,rDestinationCity,rDuration,rArrivalTerminal,rStops,rArrival,rDeparture,rFlightDetails,rClassDetails;
        private final LinearLayout llCarrier;
        private final ImageView rCarrier;

        public MyHolder(View itemView) {
            super(itemView);
            // Used only for its context, which resolves the drawable lookup below.
            llCarrier = (LinearLayout) itemView.findViewById(R.id.rcarrier);
            rCarrier = (ImageView) itemView.findViewById(R.id.r_carrier);
            rFlightDetails = (TextView) itemView.findViewById(R.id.r_flight_details);
            rClassDetails = (TextView) itemView.findViewById(R.id.r_class_details);
            rOriginCity = (TextView) itemView.findViewById(R.id.rorigin);
            rDepartureTerminal = (TextView) itemView.findViewById(R.id.roriginterminal);
            rStops = (TextView) itemView.findViewById(R.id.rstops);
            rDestinationCity = (TextView) itemView.findViewById(R.id.rdestination);
            rDeparture=(TextView)itemView.findViewById(R.id.rdeparture);
            rArrival = (TextView) itemView.findViewById(R.id.rarrival);
            rArrivalTerminal=(TextView)itemView.findViewById(R.id.rdestinationterminal);
            rDuration = (TextView) itemView.findViewById(R.id.rduration);
        }
    }

    public FligthStop(List<Leg> pOutbondLegs, Context context) {
        this.context=context;
        this.mOutbondLegs = pOutbondLegs;
    }
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.flight_stops, parent, false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

        Leg flightLeg = mOutbondLegs.get(position);

        String airlineName =flightLeg.getFlightName();
        String flightCode = flightLeg.getFlightNumber();
        String carrierCode = flightLeg.getCarrierCode();
        String rClass = flightLeg.getCabin();

        // The lowercased carrier code is looked up as a drawable name, and 0 means none was found.
        // The 9W and 6E checks win over a same-named drawable. carrierCode must not be null.
        String drawableName = carrierCode.toLowerCase();
        int resID = holder.llCarrier.getContext().getResources().getIdentifier(drawableName, "drawable", holder.llCarrier.getContext().getPackageName());

        if(carrierCode.equals("9W")){
            holder.rCarrier.setImageResource(R.drawable.jet);
        }else if(carrierCode.equals("6E")){
            holder.rCarrier.setImageResource(R.drawable.indigo);
        }
        else if(resID > 0) {
            holder.rCarrier.setImageResource(resID);
        }else {
            holder.rCarrier.setImageResource(R.drawable.defaultlogo);
        }

        String departureDateTime = flightLeg.getDepartureDate();
        String arrivalDateTime = flightLeg.getArrivalDate();

        // Each date shows the five characters just after its first '-': "Thu-17Dec2026" shows
        // "17Dec" and "2026-12-17" shows "12-17". A string with no '-' is read from index 0.
        int startPosDeparture = departureDateTime.indexOf("-");
        int startPosArrival = arrivalDateTime.indexOf("-");
        int endPosDeparture;
        int endPosArrival;
        String departureDate,arrivalDate;
        // The end is six past the '-', so five characters must follow it. "Mon-5Jan" has only four
        // after the '-', and substring throws StringIndexOutOfBoundsException. With no '-',
        // indexOf gives -1 and the slice is characters 0 to 4.
        endPosDeparture=startPosDeparture+6;
        endPosArrival=startPosArrival+6;
        departureDate = departureDateTime.substring(startPosDeparture+1,endPosDeparture);
        arrivalDate = arrivalDateTime.substring(startPosArrival+1,endPosArrival);

        // Flight name, carrier code and number share one line, so "Sky", "AB" and "123" give "Sky
        // AB 123"; the cabin goes in its own view.
        holder.rFlightDetails.setText(airlineName+" "+carrierCode+" "+ flightCode);
        holder.rClassDetails.setText(rClass);
        holder.rOriginCity.setText(flightLeg.getOrigin());
        holder.rDestinationCity.setText(flightLeg.getDestination());
        // Date and time share one view: "17Dec" and "10:45" show as "17Dec 10:45".
        holder.rArrival.setText(arrivalDate+" "+flightLeg.getArrivalTime());
        holder.rArrivalTerminal.setText("Terminal: "+flightLeg.getArrivalTerminal());
        holder.rDeparture.setText(departureDate+" "+flightLeg.getDepartureTime());
        holder.rDepartureTerminal.setText("Terminal: "+flightLeg.getDepartureTerminal());
        holder.rDuration.setText(flightLeg.getDuration());
    }

    @Override
    public int getItemCount() {
        // One row per leg; an empty list shows none.
        return mOutbondLegs.size();
    }

}
