/*
 * Groups a booking's travellers into three lists that Gson fills from, or writes to, the
 * AdultTraveller, ChildTraveller and InfantTraveller JSON keys. All three lists hold
 * AdultTraveller objects, so one element type serves every age group.
 */
package com.dalberen.hp.sahyogtravel.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Travellers {

    /**
     * Each list starts null and stays null when its key is absent, so a booking with no infants
     * yields null, not an empty list; check before iterating.
     */
    @SerializedName("AdultTraveller")
    @Expose
    private List<AdultTraveller> adultTraveller = null;
    @SerializedName("ChildTraveller")
    @Expose
    private List<AdultTraveller> childTraveller = null;
    @SerializedName("InfantTraveller")
    @Expose
    private List<AdultTraveller> infantTraveller = null;

    public List<AdultTraveller> getAdultTraveller() {
        return adultTraveller;
    }

    public void setAdultTraveller(List<AdultTraveller> adultTraveller) {
        this.adultTraveller = adultTraveller;
    }

    public List<AdultTraveller> getChildTraveller() {
        return childTraveller;
    }

    public void setChildTraveller(List<AdultTraveller> childTraveller) {
        this.childTraveller = childTraveller;
    }

    public List<AdultTraveller> getInfantTraveller() {
        return infantTraveller;
    }

    public void setInfantTraveller(List<AdultTraveller> infantTraveller) {
        this.infantTraveller = infantTraveller;
    }

}
