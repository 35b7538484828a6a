/*
 * Lists flight segments in the roundtrip_flight row layout and reports a tapped segment to an
 * IOnFlightSegmentSelectedListener instead of opening a new screen. Each row is filled from the
 * segment's first bond. Its first leg supplies the carrier logo, flight number and departure time,
 * and the bond and fare supply journey time, stop count and price. The adapter remembers the
 * tapped position so that binding can shade that row light grey.
 */
package com.dalberen.hp.sahyogtravel.Flight;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyLog;
import com.dalberen.hp.sahyogtravel.R;
import com.dalberen.hp.sahyogtravel.models.Bond;
import com.dalberen.hp.sahyogtravel.models.Leg;
import com.dalberen.hp.sahyogtravel.models.Segment;

import java.util.List;

class FlightDomesticAdapter extends RecyclerView.Adapter<FlightDomesticAdapter.MyViewHolder> {
    private String DepartureCity;
    private String DestinationCity;
    private String DepartureDate;
    private String ReturnDate;
    private String AdultCount;
    private String ChildCount;
    private String InfantCount;
    /**
     * Used both for binding and for the tap lookup by adapter position, so it must match the rows
     * shown.
     */
    List<Segment> mOutbondSegments;
    int ClassType;
    int TripType;
    double Price;
    int stops;
    double totalFareWithoutMarkup;
    private String Segment;
    Boolean  refundable=false;
    /**
     * -1 means nothing has been chosen yet. The click handler writes the tapped position and binds
     * the rows again, and onBindViewHolder compares it with each bound position.
     */
    Integer selectedSegmentPosition=-1;
    Context context;
    /**
     * Receives every tapped segment; what a selection means is left to the host that supplies it.
     */
    private final IOnFlightSegmentSelectedListener listener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView routcarrieName,routtotalFare, routarrivalTime, routdestinationTime, routtotalTime,routnoStops,rincarrieName,rintotalFare, rinarrivalTime, rindestinationTime, rintotalTime,rinnoStops;
        ImageView routcarrier,rincarrier;

        LinearLayout lloutbound,llinbound;


        public MyViewHolder(View view) {
            super(view);
                lloutbound = (LinearLayout) view.findViewById(R.id.lloutbound);
                routcarrier = (ImageView) view.findViewById(R.id.routcarrier);
                routcarrieName = (TextView) view.findViewById(R.id.routflightnumber);
                routarrivalTime = (TextView) view.findViewById(R.id.routdeparture);
                routtotalTime = (TextView) view.findViewById(R.id.routtotaltime);
                routnoStops = (TextView) view.findViewById(R.id.routstops);
                routdestinationTime = (TextView) view.findViewById(R.id.routarrival);
                routtotalFare = (TextView) view.findViewById(R.id.routfare);


            // A tap records the position and passes the segment to the listener; no activity is
            // started here.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    Segment lSegment = mOutbondSegments.get(pos);

                    selectedSegmentPosition = pos;
                    notifyDataSetChanged();
                    listener.onSegmentSelected(lSegment);


                }
            });

        }
    }


    public FlightDomesticAdapter(List<Segment> pOutbondSegments,IOnFlightSegmentSelectedListener listener,Context context) {
        this.context = context;
        this.listener=listener;
        mOutbondSegments = pOutbondSegments;
    }

    @Override
    public FlightDomesticAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.roundtrip_flight, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Marked for API level M because context.getColor(int), used to shade the selected row, needs
     * that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Segment lSegment = mOutbondSegments.get(position);
        Leg lFirstLeg = lSegment.getBonds().get(0).getLegs().get(0);
        Leg lLastLeg = lSegment.getBonds().get(0).getLegs().get(lSegment.getBonds().get(0).getLegs().size() - 1);
        Bond b = lSegment.getBonds().get(0);

        String lBoundType = lLastLeg.getBoundType();


        //Outbound View bind//
       String lCarrierName = lFirstLeg.getAirlineName().toLowerCase();
       // The lowercased airline name is used as a drawable name. getIdentifier returns 0 when no
       // such drawable exists, which leads to defaultlogo.
       int resID = holder.routtotalFare.getContext().getResources().getIdentifier(lCarrierName, "drawable", holder.routtotalFare.getContext().getPackageName());

            // The codes "9W" and "6E" get fixed drawables before the lookup result is considered.
            if (lFirstLeg.getAirlineName().equals("9W")) {
                holder.routcarrier.setImageResource(R.drawable.jet);
            } else if (lFirstLeg.getAirlineName().equals("6E")) {
                holder.routcarrier.setImageResource(R.drawable.indigo);
            } else if (resID > 0) {
                holder.routcarrier.setImageResource(resID);

            } else {
                holder.routcarrier.setImageResource(R.drawable.defaultlogo);
            }



            // The Integer is unboxed, so this is a numeric comparison. Only the selected position
            // is given the LightGrey background; every other row is cleared.
            if(position==selectedSegmentPosition){
                holder.itemView.setBackgroundColor(context.getColor(R.color.LightGrey));
            }else {
                holder.itemView.setBackgroundColor(Color.TRANSPARENT);
            }




            holder.routcarrieName.setText(lFirstLeg.getAirlineName() + " " +lFirstLeg.getFlightNumber());
            // The view named routdestinationTime shows the first leg's departure time.
            holder.routdestinationTime.setText(lFirstLeg.getDepartureTime());

            holder.routtotalTime.setText(lSegment.getBonds().get(0).getJourneyTime());

            // Stops are counted as legs minus one: 1 leg shows "Non Stop", 2 legs show "1 Stop", 4
            // legs show "3 Stops".
            int lStopCount = b.getLegs().size() - 1;
            Log.d(VolleyLog.TAG, "onBindViewHolder: " + lStopCount);

            if (lStopCount == 0) {
                holder.routnoStops.setText("Non Stop");

            } else {
                if (lStopCount == 1)
                    holder.routnoStops.setText(lStopCount + " Stop");
                else
                    holder.routnoStops.setText(lStopCount + " Stops");

            }

            totalFareWithoutMarkup = lSegment.getFare().getTotalFareWithOutMarkUp();
            // The int cast drops the fraction, so a fare of 3250.9 is shown as "₹ 3250".
            int intValue = (int) totalFareWithoutMarkup;
            holder.routtotalFare.setText("₹ " + intValue);


    }

    @Override
    public int getItemCount() {
        return mOutbondSegments.size();
    }




}
