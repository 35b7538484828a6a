/*
 * Gson model pairing a booking class code from "BClass" with a "Count", used as list items in
 * CabinClass.
 */
package com.dalberen.hp.sahyogtravel.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingClas {

        @SerializedName("BClass")
        @Expose
        private String bClass;
        /**
         * Boxed Integer, so a missing "Count" reads as null rather than zero.
         */
        @SerializedName("Count")
        @Expose
        private Integer count;

        public String getBClass() {
            return bClass;
        }

        public void setBClass(String bClass) {
            this.bClass = bClass;
        }

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

    }
