/*
 * Binds airport rows from one JSON object. onBindViewHolder reads five string fields from the
 * object given to the constructor and shows its CityCode in the row. The position is not used, so
 * every bound row reads the same object.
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

import org.json.JSONException;
import org.json.JSONObject;

class ItaAdapter extends RecyclerView.Adapter<ItaAdapter.MyViewHolder>{
    Context context;
    /**
     * Shared by all rows; being final, the adapter stays tied to this one object.
     */
    final JSONObject itaResponse;

    public ItaAdapter(JSONObject itaResponce,Context context) {
        this.context=context;
        itaResponse = itaResponce;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout icItalist;
        ImageView icFlag;
        TextView icIta;

        public MyViewHolder(final View v){
            super(v);

            icItalist = (LinearLayout)v.findViewById(R.id.lMain);
            icFlag = (ImageView)v.findViewById(R.id.icflag);
            icIta = (TextView)v.findViewById(R.id.icita);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ita_list, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // getString throws JSONException when a key is absent. CityCode is written only after all
        // five reads, so a missing key, even Country, skips setText, and the row keeps the text it
        // had before.
        try{
            String AirportCode = itaResponse.getString("AirportCode");
            String AirportName = itaResponse.getString("AirportName");
            String CityCode = itaResponse.getString("CityCode");
            String CityName = itaResponse.getString("CityName");
            String Country = itaResponse.getString("Country");
            holder.icIta.setText(CityCode);
        }catch(JSONException je){
            je.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return 0;
    }

}
