/*
 * Gson model of one journey: origin, destination, begin and end dates, cabin, currency and engine
 * id. Dates are kept as raw strings, so no date parsing or validation happens here.
 */
package com.dalberen.hp.sahyogtravel.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JourneyDetail {

    @SerializedName("BeginDate")
    @Expose
    private String beginDate;
    /**
     * The cabin code and engine id are boxed Integers, so absent keys give null rather than 0.
     */
    @SerializedName("Cabin")
    @Expose
    private Integer cabin;
    @SerializedName("CurrencyCode")
    @Expose
    private String currencyCode;
    /**
     * Origin and destination are stored exactly as given; nothing here checks that they differ or
     * are well-formed.
     */
    @SerializedName("Destination")
    @Expose
    private String destination;
    /**
     * Kept as text in whatever format the JSON uses, so comparing begin and end dates needs
     * parsing elsewhere.
     */
    @SerializedName("EndDate")
    @Expose
    private String endDate;
    @SerializedName("EngineID")
    @Expose
    private Integer engineID;
    @SerializedName("Origin")
    @Expose
    private String origin;

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public Integer getCabin() {
        return cabin;
    }

    public void setCabin(Integer cabin) {
        this.cabin = cabin;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Integer getEngineID() {
        return engineID;
    }

    public void setEngineID(Integer engineID) {
        this.engineID = engineID;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

}
