/*
 * Describes one flight leg as Gson fills it from the keys named in @SerializedName. It covers
 * airline and flight, cabin and fare class, origin and destination with their terminals, departure
 * and arrival date and time, duration, baggage and bound type. Every field is a String, including
 * numeric ones such as the flight number and the baggage weight, so any arithmetic or reformatting
 * falls to the caller. The class has only getters, so Gson's reflective field access is the one
 * way its values are set.
 */
package com.dalberen.hp.sahyogtravel.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Leg {

    @SerializedName("AirlineName")
    @Expose
    private String airlineName;
    @SerializedName("CarrierCode")
    @Expose
    private String carrierCode;
    @SerializedName("FlightName")
    @Expose
    private String flightName;
    /**
     * Kept as text. OneWayBookingTest compares it with the string "853".
     */
    @SerializedName("FlightNumber")
    @Expose
    private String flightNumber;
    @SerializedName("Cabin")
    @Expose
    private String cabin;
    @SerializedName("FareClassOfService")
    @Expose
    private String fareClassOfService;
    @SerializedName("Origin")
    @Expose
    private String origin;
    @SerializedName("DepartureTerminal")
    @Expose
    private String departureTerminal;
    /**
     * The date is kept exactly as the server sends it. OneWayBookingTest shows a year-first value
     * such as 2026-12-17 being shown on review as 12-17.
     */
    @SerializedName("DepartureDate")
    @Expose
    private String departureDate;
    @SerializedName("DepartureTime")
    @Expose
    private String departureTime;
    @SerializedName("Destination")
    @Expose
    private String destination;
    @SerializedName("ArrivalTerminal")
    @Expose
    private String arrivalTerminal;
    @SerializedName("ArrivalDate")
    @Expose
    private String arrivalDate;
    @SerializedName("ArrivalTime")
    @Expose
    private String arrivalTime;
    @SerializedName("Duration")
    @Expose
    private String duration;
    /**
     * The weight and its unit arrive as two separate strings.
     */
    @SerializedName("BaggageWeight")
    @Expose
    private String baggageWeight;
    @SerializedName("BaggageUnit")
    @Expose
    private String baggageUnit;
    @SerializedName("BoundType")
    @Expose
    private String boundType;

    public String getAirlineName() {
        return airlineName;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public String getFlightName() {
        return flightName;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getCabin() {
        return cabin;
    }

    public String getFareClassOfService() {
        return fareClassOfService;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDepartureTerminal() {
        return departureTerminal;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getDestination() {
        return destination;
    }

    public String getArrivalTerminal() {
        return arrivalTerminal;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getDuration() {
        return duration;
    }

    public String getBaggageWeight() {
        return baggageWeight;
    }

    public String getBaggageUnit() {
        return baggageUnit;
    }

    public String getBoundType() {
        return boundType;
    }
}
