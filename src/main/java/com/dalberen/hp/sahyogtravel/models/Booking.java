/*
 * Groups a flight search model with its inbound and outbound segments.
 */
package com.dalberen.hp.sahyogtravel.models;

public class Booking {

    public FlightSearchModel model;
    public Segment inboundSegment;
    public Segment outboundSegment;
}
