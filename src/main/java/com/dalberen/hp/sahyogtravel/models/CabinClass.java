/*
 * Gson model for a cabin: an integer "CabinType" code and its list of BookingClas entries.
 */
package com.dalberen.hp.sahyogtravel.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CabinClass {

        @SerializedName("CabinType")
        @Expose
        private Integer cabinType;
        /**
         * Null, not an empty list, when the JSON has no "BookingClass" key, so check for null
         * before iterating.
         */
        @SerializedName("BookingClass")
        @Expose
        private List<BookingClas> bookingClass = null;

        public List<BookingClas> getBookingClass() {
            return bookingClass;
        }

        public void setBookingClass(List<BookingClas> bookingClass) {
            this.bookingClass = bookingClass;
        }

        public Integer getCabinType() {
            return cabinType;
        }

        public void setCabinType(Integer cabinType) {
            this.cabinType = cabinType;
        }

    }
