/*
 * Shows one editable card per adult traveller in a RecyclerView and writes what the user types or
 * taps straight into the AdultTraveller objects of the list handed to the constructor. Each view
 * holder attaches its text watchers and title-button listeners once, when it is created, and every
 * callback looks the traveller up by the holder's current position. onBindViewHolder updates that
 * position before refilling the fields, so a recycled view writes to the right traveller. The
 * adapter keeps the caller's list itself, so the caller reads the entered names and titles from
 * that same list.
 */
package com.dalberen.hp.sahyogtravel.Flight;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberen.hp.sahyogtravel.R;
import com.dalberen.hp.sahyogtravel.models.AdultTraveller;

import java.util.List;

/**
 * Rows and item count both come from adults, so a caller that adds or removes travellers must also
 * notify the adapter for the cards to match.
 */
public class AdultsAdapter extends RecyclerView.Adapter<AdultsAdapter.MyViewHolder> {
    String mResponse;

    Context context;

    int stops,ClassType,TripType;
    double Price;
    Boolean refundable=false;
    double totalFareWithoutMarkup;
    /**
     * Shared with the caller: edits in row n land in element n, and no copy is taken.
     */
    public List<AdultTraveller> adults;

    /**
     * Label prefix shown on every card, followed by that card's 1-based number.
     */
    private final String myTitle;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTitle;
        String title, fName, lName;
        Integer gender;
        LinearLayout paxDetails;
        /**
         * Index into adults that every listener reads at event time; it is 0 until setPosition
         * runs on bind.
         */
        private int position;

        public MyViewHolder(View view) {
            super(view);

            paxDetails = (LinearLayout) view.findViewById(R.id.llpaxdetails);
            tvTitle = (TextView)view.findViewById(R.id.tvTitle);

            EditText etFirstName = (EditText) view.findViewById(R.id.etfirstname);
            EditText etLastName = (EditText) view.findViewById(R.id.etlastname);


            // Each change copies the whole current text into the traveller's first name, so the
            // model matches the field without a save step; the setText calls in onBindViewHolder
            // also fire this watcher.
            etFirstName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // The lookup uses position when the text changes, so position must be a valid
                    // index into adults at that moment.
                    adults.get(position).setFirstName(s.toString());
                }
                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            etLastName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    adults.get(position).setLastName(s.toString());
                }
                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            final Button btnMr = (Button) view.findViewById(R.id.btnmr);
            final Button btnmiss = (Button) view.findViewById(R.id.btnmiss);
            final Button btnmrs = (Button) view.findViewById(R.id.btnmrs);

            // The three title buttons form a toggle: the tapped one gets shape_selected with white
            // text, and the other two get shape with black text.
            btnMr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The stored title must be exactly MR, MISS or MRS, because onBindViewHolder
                    // matches these strings to restore the highlight.
                    adults.get(position).setTitle("MR");
                    title = "MR";
                    // title and gender live on the holder, not the traveller; MR sets gender 0,
                    // and both MISS and MRS set 1.
                    gender = 0;
                    btnMr.setBackground(context.getResources().getDrawable(R.drawable.shape_selected));
                    btnmiss.setBackground(context.getResources().getDrawable(R.drawable.shape));
                    btnmrs.setBackground(context.getResources().getDrawable(R.drawable.shape));

                    btnMr.setTextColor(context.getResources().getColor(R.color.White));
                    btnmiss.setTextColor(context.getResources().getColor(R.color.Black));
                    btnmrs.setTextColor(context.getResources().getColor(R.color.Black));

                }
            });

            btnmiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    adults.get(position).setTitle("MISS");
                    title = "Miss";
                    gender = 1;
                    btnMr.setBackground(context.getResources().getDrawable(R.drawable.shape));
                    btnmiss.setBackground(context.getResources().getDrawable(R.drawable.shape_selected));
                    btnmrs.setBackground(context.getResources().getDrawable(R.drawable.shape));

                    btnMr.setTextColor(context.getResources().getColor(R.color.Black));
                    btnmiss.setTextColor(context.getResources().getColor(R.color.White));
                    btnmrs.setTextColor(context.getResources().getColor(R.color.Black));
                }
            });

            btnmrs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    adults.get(position).setTitle("MRS");
                    title = "MRS";
                    gender = 1;
                    btnMr.setBackground(context.getResources().getDrawable(R.drawable.shape));
                    btnmiss.setBackground(context.getResources().getDrawable(R.drawable.shape));
                    btnmrs.setBackground(context.getResources().getDrawable(R.drawable.shape_selected));


                    btnMr.setTextColor(context.getResources().getColor(R.color.Black));
                    btnmiss.setTextColor(context.getResources().getColor(R.color.Black));
                    btnmrs.setTextColor(context.getResources().getColor(R.color.White));

                }
            });
        }
        /**
         * Called first on bind so the listeners write to the newly bound traveller; with the title
         * Adult, position 2 shows Adult 3.
         */
        public void setPosition(int position) {
            this.position = position;

            tvTitle.setText(myTitle + " " + (position + 1));

        }

    }

    public AdultsAdapter(String title, List<AdultTraveller> adults, Context context) {
        this.context = context;
        this.adults = adults;
        myTitle = title;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // gives the row that parent's layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_addpax, parent, false);
        return new MyViewHolder(itemView);
    }



    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The position is set first, so the fields filled below write to the traveller now bound.
        // The name fields and title buttons then show that traveller, not what the view last held.
        holder.setPosition(position);
        AdultTraveller traveller = adults.get(position);
        ((EditText) holder.itemView.findViewById(R.id.etfirstname)).setText(traveller.getFirstName());
        ((EditText) holder.itemView.findViewById(R.id.etlastname)).setText(traveller.getLastName());
        // Index i pairs a button id with the title its click handler stores, so the two arrays
        // must stay in the same order.
        int[] titleButtons = {R.id.btnmr, R.id.btnmiss, R.id.btnmrs};
        String[] titles = {"MR", "MISS", "MRS"};
        for (int i = 0; i < titleButtons.length; i++) {
            Button button = (Button) holder.itemView.findViewById(titleButtons[i]);
            // A null or unmatched title leaves all three buttons unselected, since equals on a
            // non-null literal returns false for null.
            boolean selected = titles[i].equals(traveller.getTitle());
            button.setBackground(context.getResources().getDrawable(selected ? R.drawable.shape_selected : R.drawable.shape));
            button.setTextColor(context.getResources().getColor(selected ? R.color.White : R.color.Black));
        }
    }



    @Override
    public int getItemCount() {
        return adults.size();
    }
}
