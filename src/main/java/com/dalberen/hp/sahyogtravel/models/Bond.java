/*
 * Gson model for one bound of an itinerary, holding its legs and special services. @SerializedName
 * maps each capitalized JSON key to a field. @Expose matters only when Gson is built to exclude
 * fields that lack it.
 */
package com.dalberen.hp.sahyogtravel.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Bond {

    @SerializedName("BoundType")
    @Expose
    private String boundType;
    /**
     * Boxed Booleans stay null, not false, when the JSON omits the key, so callers that unbox them
     * must allow for that.
     */
    @SerializedName("IsBaggageFare")
    @Expose
    private Boolean isBaggageFare;
    @SerializedName("IsSSR")
    @Expose
    private Boolean isSSR;
    @SerializedName("ItineraryKey")
    @Expose
    private String itineraryKey;
    @SerializedName("JourneyTime")
    @Expose
    private String journeyTime;
    /**
     * Stays null rather than empty when "Legs" is absent, because Gson builds the list only if the
     * key is present.
     */
    @SerializedName("Legs")
    @Expose
    private List<Leg> legs = null;
    @SerializedName("SpecialServices")
    @Expose
    private List<SpecialService> specialServices = null;

    /**
     * Getters and setters pass values straight through with no copying or checks, so a returned
     * list is the object's own.
     */
    public String getBoundType() {
        return boundType;
    }

    public void setBoundType(String boundType) {
        this.boundType = boundType;
    }

    public Boolean getIsBaggageFare() {
        return isBaggageFare;
    }

    public void setIsBaggageFare(Boolean isBaggageFare) {
        this.isBaggageFare = isBaggageFare;
    }

    public Boolean getIsSSR() {
        return isSSR;
    }

    public void setIsSSR(Boolean isSSR) {
        this.isSSR = isSSR;
    }

    public String getItineraryKey() {
        return itineraryKey;
    }

    public void setItineraryKey(String itineraryKey) {
        this.itineraryKey = itineraryKey;
    }

    public String getJourneyTime() {
        return journeyTime;
    }

    public void setJourneyTime(String journeyTime) {
        this.journeyTime = journeyTime;
    }

    public List<Leg> getLegs() {
        return legs;
    }

    public void setLegs(List<Leg> legs) {
        this.legs = legs;
    }

    public List<SpecialService> getSpecialServices() {
        return specialServices;
    }

    public void setSpecialServices(List<SpecialService> specialServices) {
        this.specialServices = specialServices;
    }


}
