/*
 * Carries one flight search: cities, countries, dates, trip type, cabin class and the three
 * passenger counts. @SerializedName fixes the JSON keys, so Java spellings such as
 * departurecountry or childcount do not change the names sent. The codes and counts are boxed
 * Integers, so a value that was never set stays null, and default Gson leaves it out of the JSON
 * rather than writing 0. FlightActivityTest parses this model back from the one-way search intent
 * to check the cities, class, trip type and return date.
 */
package com.dalberen.hp.sahyogtravel.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FlightSearchModel {

    @SerializedName("DepartureCity")
    @Expose
    private String departureCity;
    @SerializedName("DestinationCity")
    @Expose
    private String destinationCity;
    @SerializedName("DepartureCountry")
    @Expose
    private String departurecountry;
    @SerializedName("DestinationCountry")
    @Expose
    private String destinationcountry;
    @SerializedName("DepartureDate")
    @Expose
    private String departureDate;
    /**
     * FlightActivityTest expects this to be null for a one-way search, where no return date was
     * picked.
     */
    @SerializedName("ReturnDate")
    @Expose
    private String returndate;
    /**
     * In FlightActivityTest, a one-way search carries 0 here.
     */
    @SerializedName("TripType")
    @Expose
    private Integer triptype;
    /**
     * In FlightActivityTest, tapping the Business button makes this 1.
     */
    @SerializedName("ClassType")
    @Expose
    private Integer classType;
    @SerializedName("AdultCount")
    @Expose
    private Integer adultCount;
    @SerializedName("ChildCount")
    @Expose
    private Integer childcount;
    @SerializedName("InfantCount")
    @Expose
    private Integer infantCount;

    public String getDepartureCity() {
        return departureCity;
    }

    public void setDepartureCity(String departureCity) {
        this.departureCity = departureCity;
    }

    public String getDestinationCity() {
        return destinationCity;
    }

    public void setDestinationCity(String destinationCity) {
        this.destinationCity = destinationCity;
    }

    public String getDeparturecountry() {
        return departurecountry;
    }

    public void setDeparturecountry(String departurecountry) {
        this.departurecountry = departurecountry;
    }

    public String getDestinationcountry() {
        return destinationcountry;
    }

    public void setDestinationcountry(String destinationcountry) {
        this.destinationcountry = destinationcountry;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getReturndate() {
        return returndate;
    }

    public void setReturndate(String returndate) {
        this.returndate = returndate;
    }

    public Integer getTriptype() {
        return triptype;
    }

    public void setTriptype(Integer triptype) {
        this.triptype = triptype;
    }

    public Integer getClassType() {
        return classType;
    }

    public void setClassType(Integer classType) {
        this.classType = classType;
    }

    public Integer getAdultCount() {
        return adultCount;
    }

    public void setAdultCount(Integer adultCount) {
        this.adultCount = adultCount;
    }

    public Integer getChildcount() {
        return childcount;
    }

    public void setChildcount(Integer childcount) {
        this.childcount = childcount;
    }

    public Integer getInfantCount() {
        return infantCount;
    }

    public void setInfantCount(Integer infantCount) {
        this.infantCount = infantCount;
    }
}
