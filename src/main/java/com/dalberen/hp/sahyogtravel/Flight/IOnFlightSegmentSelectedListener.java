/*
 * Callback through which a flight list hands a tapped segment to its host.
 */
package com.dalberen.hp.sahyogtravel.Flight;

import com.dalberen.hp.sahyogtravel.models.Segment;

public interface IOnFlightSegmentSelectedListener {
    void onSegmentSelected(Segment selectedSegment);
}
