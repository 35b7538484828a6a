/*
 * Holds 25 values describing one flight as plain fields: identifiers, departure and arrival dates,
 * times and terminals, cabin, baggage, stop count, fare, refundability, and adult, child and
 * infant values. A single positional constructor fills every field, and each getter and setter
 * reads or writes exactly one field, with no checks or derived values. Most parameters are
 * Strings, so two adjacent String arguments swapped at a call site still compile. Callers must
 * therefore follow the parameter order exactly.
 */
package com.dalberen.hp.sahyogtravel.Flight;

public class Flight {
    private String firstFlight;
    private String firstAirlinceCode;
    private String flightName;
    private String flightNumber;
    private String cabinClass;
    private String departureTerminal;
    private String depatrureDate;
    private String departureTime;
    private String totalDuration;
    private String arrivalTerminal;
    private String arrivalDate;
    private String arrivalTIme;
    private String cabin;
    private String baggageUnit;
    private String baggageWeight;
    /**
     * stops, refundable and totalFareWithoutMarkup are package-private, unlike the other fields,
     * so same-package code can read them without accessors.
     */
    int stops;
    /**
     * Boxed, so it holds whatever the constructor received, null included; code that unboxes it
     * must allow for null.
     */
    Boolean refundable;
    /**
     * Kept as a primitive; getfare and setfare convert through Double, so setfare(null) throws
     * NullPointerException on unboxing.
     */
    double totalFareWithoutMarkup;
    private String segmentId;
    /**
     * adult, child and infant are stored as the Strings received; nothing here parses them as
     * numbers.
     */
    private String adult;
    private String child;
    private String infant;

    private String origin;
    private String destination;
    private String stringDate;


    /**
     * Returns the value set by the constructor or setStringDate; nothing here formats or parses
     * it.
     */
    public String getStringDate() {
        return stringDate;
    }

    /**
     * Arguments map one to one onto fields in this order. origin and destination sit between
     * departureTime and stops, apart from the other place-related arguments, and the fare double
     * comes between arrivalTIme and cabin.
     */
    public Flight(String firstFlight, String firstAirlinceCode, String flightName,
                  String flightNumber, String cabinClass, String departureTerminal, String depatrureDate,
                  String departureTime, String origin, String destination, int stops, String totalDuration,
                  String arrivalTerminal, String arrivalDate, String arrivalTIme,
                  double totalFareWithoutMarkup, String cabin, String baggageUnit,
                  String baggageWeight,Boolean refundable,
                  String segmentId,
                  String adult, String child, String infant, String stringDate) {

            this.firstFlight = firstFlight;
            this.firstAirlinceCode = firstAirlinceCode;
            this.flightName = flightName;
            this.flightNumber =flightNumber;
            this.cabinClass = cabinClass;
            this.departureTerminal = departureTerminal;
            this.depatrureDate = depatrureDate;
            this.departureTime = departureTime;
            this.origin =origin;
            this.destination =destination;
            this.stops =stops;
            this.totalDuration =totalDuration;
            this.arrivalTerminal = arrivalTerminal;
            this.arrivalDate = arrivalDate;
            this.arrivalTIme =arrivalTIme;
            this.totalFareWithoutMarkup =totalFareWithoutMarkup;
            this.cabin = cabin;
            this.baggageUnit =baggageUnit;
            this.baggageWeight=baggageWeight;
            this.refundable=refundable;
            this.segmentId=segmentId;

            this.adult = adult;
            this.child = child;
            this.infant = infant;

            this.stringDate = stringDate;
    }

    /**
     * Replaces the value set by the constructor; any String, null included, is accepted.
     */
    public void setStringDate(String stringDate) {this.stringDate=stringDate; }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin=origin;
    }

    public String getDestination() {
        return destination;
    }
    public void setDestination(String destination) {
        this.destination=destination;
    }
    public String getfirstFlight() { return firstFlight; }

    public void setfirstFlight(String firstFlight) { this.firstFlight=firstFlight; }

    public String getfirstAirlinceCode() { return firstAirlinceCode; }

    public void setfirstAirlinceCode(String firstAirlinceCode) { this.firstAirlinceCode=firstAirlinceCode; }

    public String getflightName() { return flightName; }

    public void setflightName(String flightName) { this.flightName=flightName; }

    public String getflightNumber() { return flightNumber; }

    public void setflightNumber(String flightNumber) { this.flightNumber=flightNumber; }

    public String getcabinClass() { return cabinClass; }

    public void setcabinClass(String cabinClass) { this.cabinClass=cabinClass; }

    public String getdepartureTerminal() { return departureTerminal; }

    public void setdepartureTerminal(String departureTerminal) { this.departureTerminal=departureTerminal; }

    public String getdepatrureDate() { return depatrureDate; }

    public void setdepatrureDate(String depatrureDate) { this.depatrureDate=depatrureDate; }

    public String getdepartureTime() { return departureTime; }

    public void setdepartureTime(String departureTime) { this.departureTime=departureTime; }

    public String gettotalDuration() { return totalDuration; }

    public void settotalDuration(String totalDuration) { this.totalDuration=totalDuration; }

    public String getarrivalTerminal() { return arrivalTerminal; }

    public void setarrivalTerminal(String arrivalTerminal) { this.arrivalTerminal=arrivalTerminal; }

    public String getarrivalDate() { return arrivalDate; }

    public void setarrivalDate(String arrivalDate) { this.arrivalDate=arrivalDate; }

    public String getarrivalTIme() { return arrivalTIme; }

    public void setarrivalTIme(String arrivalTIme) { this.arrivalTIme=arrivalTIme; }

    public String getcabin() { return cabin; }

    public void setcabin(String cabin) { this.cabin=cabin; }

    public String getbaggageWeight() { return baggageWeight; }

    public void setbaggageWeight(String baggageWeight) { this.baggageWeight=baggageWeight; }

    public String getbaggageUnit() { return baggageUnit; }

    public void setbaggageUnit(String baggageUnit) { this.baggageUnit=baggageUnit; }

    public int getstops() { return stops; }

    /**
     * Stores the count as given; zero and negative values are accepted without checks.
     */
    public void setstops(int stopCount) { stops=stopCount; }

    /**
     * Autoboxes the primitive fare into a Double, so it never returns null.
     */
    public Double getfare() { return totalFareWithoutMarkup; }

    public void setfare(Double fare) { totalFareWithoutMarkup=fare; }

    /**
     * Returns the stored Boolean itself, which is null if null was passed in.
     */
    public Boolean getrefundable() { return refundable; }

    public void setrefundable(Boolean refundable) { this.refundable=refundable; }

    public String getsegmentId() { return segmentId; }

    public void setsegmentId(String segmentId) { this.segmentId=segmentId; }

    public String getAdult() {
        return adult;
    }

    public void setAdult(String adult) {
        this.adult = adult;
    }

    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public String getInfant() {
        return infant;
    }

    public void setInfant(String infant) {
        this.infant = infant;
    }

}
