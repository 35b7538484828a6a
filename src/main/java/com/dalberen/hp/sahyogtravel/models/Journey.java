/*
 * Groups the segments of one journey, which Gson reads from the "Segments" key.
 */
package com.dalberen.hp.sahyogtravel.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Journey {

    @SerializedName("Segments")
    @Expose
    private List<Segment> segments;

    public List<Segment> getSegments() {
        return segments;
    }
}
