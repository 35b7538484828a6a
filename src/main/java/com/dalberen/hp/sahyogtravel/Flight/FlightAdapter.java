/*
 * Binds a list of flight segments to rows of the flight_list layout, one row per segment, and
 * opens ReviewFlight when a row is tapped. Each row is built from the segment's first bond. Its
 * first leg supplies airline, flight number, origin, departure time, baggage and cabin, and its
 * last leg supplies the final destination and arrival time. The tap handler looks the segment up
 * in the same list by adapter position, so that list must match the rows shown. The search model
 * JSON given to the constructor is passed on unchanged with every tap.
 */
package com.dalberen.hp.sahyogtravel.Flight;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyLog;
import com.google.gson.Gson;
import com.dalberen.hp.sahyogtravel.R;
import com.dalberen.hp.sahyogtravel.models.Bond;
import com.dalberen.hp.sahyogtravel.models.Leg;
import com.dalberen.hp.sahyogtravel.models.PaxFares;
import com.dalberen.hp.sahyogtravel.models.Segment;

import java.util.List;

class FlightAdapter extends RecyclerView.Adapter<FlightAdapter.MyViewHolder> {
    /**
     * Sent unchanged as the "modeldata" extra on every row tap; this adapter never parses it.
     */
    String mModelData;
    private String DepartureCity;
    private String DestinationCity;
    private String DepartureDate;
    private String ReturnDate;
    private String AdultCount;
    private String ChildCount;
    private String InfantCount;
    /**
     * Backing list for both binding and tap lookup; getItemCount returns its size, so it must be
     * non-null before the first layout pass.
     */
    List<Segment> mOutbondSegments;
    int ClassType;
    int TripType;
    double Price;
    int stops;
    double totalFareWithoutMarkup;
    private String Segment;
    /**
     * Overwritten on every bind from the segment being bound, so it holds only the value of the
     * row bound most recently.
     */
    Boolean  refundable=false;
    Context context;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView carrierName, totalFare, originCity, destinationCity, arrivalTime, departureTime, totalTime, noStops, tvbaggage, tvclass,tvrefund;
        ImageView carrier;
        LinearLayout llMain;


        public MyViewHolder(View view) {
            super(view);
            llMain = (LinearLayout) view.findViewById(R.id.lMain);
            carrier = (ImageView) view.findViewById(R.id.carrier);
            carrierName = (TextView) view.findViewById(R.id.carriername);
            originCity = (TextView) view.findViewById(R.id.origin);
            arrivalTime = (TextView) view.findViewById(R.id.atime);
            totalTime = (TextView) view.findViewById(R.id.duration);
            noStops = (TextView) view.findViewById(R.id.stops);
            destinationCity = (TextView) view.findViewById(R.id.destination);
            departureTime = (TextView) view.findViewById(R.id.dtime);
            totalFare = (TextView) view.findViewById(R.id.flightprice);
            tvbaggage = (TextView) view.findViewById(R.id.tvbaggage);
            tvrefund = (TextView) view.findViewById(R.id.tvrefund);
            tvclass=(TextView) view.findViewById(R.id.tvclass);




            // The listener is set once per holder but resolves the segment at tap time through
            // getAdapterPosition, so a recycled holder opens the segment it currently shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    // A row tapped while the list is being refreshed has no position yet.
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Segment lSegment = mOutbondSegments.get(pos);
                    Intent lReviewFlight = new Intent(view.getContext(), ReviewFlight.class);
                    // The segment is serialized with Gson so the next screen can rebuild it from
                    // the "segmentJson" extra with fromJson.
                    lReviewFlight.putExtra("segmentJson", new Gson().toJson(lSegment));
                    lReviewFlight.putExtra("modeldata",mModelData);


                    view.getContext().startActivity(lReviewFlight);
                }
            });

        }
    }


    public FlightAdapter(List<Segment> pOutbondSegments,String pModelData,Context context) {
        this.context = context;
        mModelData=pModelData;

        mOutbondSegments = pOutbondSegments;
    }

    @Override
    public FlightAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.flight_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        Segment lSegment = mOutbondSegments.get(position);
        // Only the first bond is read. With several legs the first leg is where the journey starts
        // and the leg at index size-1 is where it ends; with a single leg both refer to the same
        // leg.
        Leg lFirstLeg = lSegment.getBonds().get(0).getLegs().get(0);
        Leg lLastLeg = lSegment.getBonds().get(0).getLegs().get(lSegment.getBonds().get(0).getLegs().size() - 1);
        Bond b = lSegment.getBonds().get(0);
        // Refundability comes from the first passenger-fare entry only, so the fare must have at
        // least one PaxFares entry.
        refundable=lSegment.getFare().getPaxFares().get(0).getRefundable();
        if(refundable){
            holder.tvrefund.setText("Refundable");
        }else {
            holder.tvrefund.setText("Non-Refundable");
        }

        String lCarrierName = lFirstLeg.getAirlineName().toLowerCase();
        // The lowercased airline name is used as a drawable name. getIdentifier returns 0 when no
        // drawable has that name; for example, name "XY" looks for drawable "xy" and falls through
        // to defaultlogo.
        int resID = holder.tvbaggage.getContext().getResources().getIdentifier(lCarrierName, "drawable", holder.tvbaggage.getContext().getPackageName());
        // The codes "9W" and "6E" are checked before the lookup result, so they always get the jet
        // and indigo drawables.
        if (lFirstLeg.getAirlineName().equals("9W")) {
            holder.carrier.setImageResource(R.drawable.jet);
        } else if (lFirstLeg.getAirlineName().equals("6E")) {
            holder.carrier.setImageResource(R.drawable.indigo);
        } else if (resID > 0) {
            holder.carrier.setImageResource(resID);

        } else {
            holder.carrier.setImageResource(R.drawable.defaultlogo);
        }

        holder.carrierName.setText(lFirstLeg.getAirlineName() + " "+lFirstLeg.getFlightNumber() );
        holder.originCity.setText(lFirstLeg.getOrigin());
        holder.destinationCity.setText(lLastLeg.getDestination());
        holder.departureTime.setText(lFirstLeg.getDepartureTime());
        holder.arrivalTime.setText(lLastLeg.getArrivalTime());

        holder.totalTime.setText(lSegment.getBonds().get(0).getJourneyTime());
        holder.tvbaggage.setText("Baggage: "+lFirstLeg.getBaggageWeight()+lFirstLeg.getBaggageUnit());
        holder.tvclass.setText(lFirstLeg.getCabin());

        // Stops are counted as legs minus one: 1 leg shows "Non Stop", 2 legs show "1 Stop", 3
        // legs show "2 Stops".
        int lStopCount = b.getLegs().size() - 1;
        Log.d(VolleyLog.TAG, "onBindViewHolder: " + lStopCount);

        if (lStopCount == 0) {
            holder.noStops.setText("Non Stop");

        } else {
            if (lStopCount == 1)
                holder.noStops.setText(lStopCount + " Stop");
            else
                holder.noStops.setText(lStopCount + " Stops");

        }

        totalFareWithoutMarkup = lSegment.getFare().getTotalFareWithOutMarkUp();
        // The int cast drops the fraction, so a fare of 4599.75 is shown as "₹ 4599".
        int intValue = (int) totalFareWithoutMarkup;
        holder.totalFare.setText("₹ " + intValue);
    }

    @Override
    public int getItemCount() {
        return mOutbondSegments.size();
    }



}
