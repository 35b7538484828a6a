/*
 * Top level of a search answer, with the journeys under "Journeys" and error texts under "Errors".
 * Gson leaves a list null when its key is absent.
 */
package com.dalberen.hp.sahyogtravel.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Example {

    @SerializedName("Journeys")
    @Expose
    private List<Journey> journeys;
    @SerializedName("Errors")
    @Expose
    private List<String> errors;

    public List<Journey> getJourneys() {
        return journeys;
    }

    public List<String> getErrors() {
        return errors;
    }
}
