/*
 * Gson model of one SSR entry: its "SSRType", "SSRCode", a free-text "Detail" and an "Amount".
 */
package com.dalberen.hp.sahyogtravel.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SSRDetail {
        /**
         * Boxed Double that is null when "Amount" is absent, so a missing amount and a zero amount
         * stay distinguishable.
         */
        @SerializedName("Amount")
        @Expose
        private Double amount;
        @SerializedName("Detail")
        @Expose
        private String detail;
        /**
         * The field names prefix a lower-case s to the code, and the accessors drop it, so
         * getSSRCode reads the value mapped from "SSRCode".
         */
        @SerializedName("SSRCode")
        @Expose
        private String sSRCode;
        @SerializedName("SSRType")
        @Expose
        private String sSRType;

        public Double getAmount() {
            return amount;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getSSRCode() {
            return sSRCode;
        }

        public void setSSRCode(String sSRCode) {
            this.sSRCode = sSRCode;
        }

        public String getSSRType() {
            return sSRType;
        }

        public void setSSRType(String sSRType) {
            this.sSRType = sSRType;
        }

    }
