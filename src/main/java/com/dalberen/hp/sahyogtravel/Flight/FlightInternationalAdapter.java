/*
 * Fills round-trip rows from a list of search segments. onBindViewHolder takes the segment at the
 * row's position and passes its outbound and inbound bonds in turn to bindBond, each with the
 * matching half's views, and it writes the fare itself. The adapter and its holders share the list
 * and context from the constructor. The context is cast to the listener on every tap, so a context
 * that lacks it throws ClassCastException there.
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
import com.dalberen.hp.sahyogtravel.models.Bond;
import com.dalberen.hp.sahyogtravel.models.Leg;
import com.dalberen.hp.sahyogtravel.models.Segment;

import java.util.List;

/**
 * Shows one row per segment for a round-trip international search: the outbound half of each row
 * from the first bond, the inbound half from the inbound bond, and one fare for both. A tapped row
 * reports its segment to the activity given, which implements IOnFlightSegmentSelectedListener.
 */
class FlightInternationalAdapter extends RecyclerView.Adapter<FlightInternationalAdapter.MyViewHolder>{
    Context context;
    /**
     * Kept by reference: the row count, each bind and each tap all read this same list.
     */
    List<Segment> mOutBoundSegment;
    /**
     * Rewritten on every bind, so it holds the fare of whichever row was bound last.
     */
    Double totalFareWithoutMarkup;
    public class MyViewHolder extends RecyclerView.ViewHolder{
        LinearLayout lloutbound,llinbound;
        public TextView rincarrieName,rinarrivalTime,rintotalTime,rinnoStops,rindestinationTime,rintotalFare,routcarrieName,routarrivalTime,routtotalTime,routnoStops,routdestinationTime,routtotalFare;
        ImageView rincarrier,routcarrier;

        public MyViewHolder(View v) {
            super(v);


            lloutbound = (LinearLayout)v.findViewById(R.id.lloutbound);
            llinbound = (LinearLayout)v.findViewById(R.id.llinbound);

            // Inbound Flight
            rincarrier=(ImageView)v.findViewById(R.id.rincarrier);
            rincarrieName = (TextView)v.findViewById(R.id.rinflightnumber);
            rinarrivalTime = (TextView)v.findViewById(R.id.rindeparture);
            rintotalTime = (TextView)v.findViewById(R.id.rintotaltime);
            rinnoStops = (TextView)v.findViewById(R.id.rinstops);
            rindestinationTime = (TextView)v.findViewById(R.id.rinarrival);
            rintotalFare = (TextView)v.findViewById(R.id.rinfare);


            // Outbound Flight
            routcarrier=(ImageView)v.findViewById(R.id.routcarrier);
            routcarrieName = (TextView)v.findViewById(R.id.routflightnumber);
            routarrivalTime = (TextView)v.findViewById(R.id.routdeparture);
            routtotalTime = (TextView)v.findViewById(R.id.routtotaltime);
            routnoStops = (TextView)v.findViewById(R.id.routstops);
            routdestinationTime = (TextView)v.findViewById(R.id.routarrival);
            routtotalFare = (TextView)v.findViewById(R.id.routfare);

            // The segment is looked up by getAdapterPosition at tap time, so a recycled holder
            // reports the segment it shows now.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((IOnFlightSegmentSelectedListener) context).onSegmentSelected(mOutBoundSegment.get(getAdapterPosition()));
                }
            });
        }
    }

    public FlightInternationalAdapter(List<Segment> pOutBoundSegments, Context context) {
        this.context=context;
        this.mOutBoundSegment = pOutBoundSegments;
    }

    @Override
    public FlightInternationalAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is still
        // passed so the layout's params are read from it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_round_trip_international, parent, false);
        return new MyViewHolder(v);
    }

    /**
     * Each segment needs at least two bonds: getBonds().get(1) throws on a one-bond segment, even
     * when its only bond is inbound.
     */
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Segment segment = mOutBoundSegment.get(position);

        bindBond(segment.getBonds().get(0), holder.routcarrier, holder.routcarrieName, holder.routdestinationTime,
                holder.routarrivalTime, holder.routtotalTime, holder.routnoStops);

        // Double.toString keeps a decimal part, so a fare of 4520 shows as "₹ 4520.0".
        totalFareWithoutMarkup = segment.getFare().getTotalFareWithOutMarkUp();
        holder.routtotalFare.setText("\u20B9 "+totalFareWithoutMarkup.toString());



        Bond outBond = segment.getBonds().get(0);
        Bond inbond=segment.getBonds().get(1);

        // The check ignores case, so "Inbound" or "INBOUND" moves the inbound half to the first
        // bond. A null bound type throws.
        if(outBond.getBoundType().toLowerCase().equals("inbound")){
            inbond=segment.getBonds().get(0);
        }
        bindBond(inbond, holder.rincarrier, holder.rincarrieName, holder.rindestinationTime,
                holder.rinarrivalTime, holder.rintotalTime, holder.rinnoStops);
    }

    /**
     * Fills one half of a row from a bond. The first and last legs give the departure and the final
     * arrival. A bond with no legs throws here.
     */
    private void bindBond(Bond bond, ImageView carrier, TextView carrierName, TextView departureTime,
                          TextView arrivalTime, TextView totalTime, TextView noStops) {
        // With one leg, both names point to the same leg.
        Leg firstLeg = bond.getLegs().get(0);
        Leg lastLeg= bond.getLegs().get(bond.getLegs().size()-1);


        // The airline code is lowered to form a drawable name, so "AI" gives "ai". getIdentifier
        // returns 0 when no such drawable exists, and that falls through to defaultlogo.
        String drawableName = firstLeg.getAirlineName().toLowerCase();
        int resID = carrier.getContext().getResources().getIdentifier(drawableName, "drawable", carrier.getContext().getPackageName());
        if(firstLeg.getAirlineName().equals("9W")){
            carrier.setImageResource(R.drawable.jet);
        }else if(firstLeg.getAirlineName().equals("6E")){
            carrier.setImageResource(R.drawable.indigo);
        }else if(resID > 0) {
            carrier.setImageResource(resID);
        }
        else {
            carrier.setImageResource(R.drawable.defaultlogo);
        }


        // "AI" and "101" show as "AI 101".
        carrierName.setText(firstLeg.getAirlineName()+" "+firstLeg.getFlightNumber());
        departureTime.setText(firstLeg.getDepartureTime());
        arrivalTime.setText(lastLeg.getArrivalTime());
        totalTime.setText(bond.getJourneyTime());
        // Stops are legs minus one: one leg shows "Non Stop", two show "1 Stop" and three show "2
        // Stops".
        if(bond.getLegs().size()-1==0){
            noStops.setText("Non Stop");
        }else{
            if((bond.getLegs().size()-1)==1){
                noStops.setText((bond.getLegs().size()-1)+" Stop");
            }else{
                noStops.setText((bond.getLegs().size()-1)+" Stops");
            }
        }
    }
    @Override
    public int getItemCount() {
        return mOutBoundSegment.size();
    }
}
