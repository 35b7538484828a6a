/*
 * Gson model of a fare's totals and its per-passenger PaxFares list. PaymentActivity reads
 * BasicFare and TotalTaxWithOutMarkUp from it and adds them to get the amount charged, so both
 * values come from the segment JSON.
 */
package com.dalberen.hp.sahyogtravel.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Fare {

        /**
         * Boxed Double that stays null when "BasicFare" is absent; PaymentActivity unboxes it when
         * totalling.
         */
        @SerializedName("BasicFare")
        @Expose
        private Double basicFare;
        @SerializedName("ExchangeRate")
        @Expose
        private Double exchangeRate;
        /**
         * Holds one entry per object in the JSON "PaxFares" array, and stays null when the key is
         * absent.
         */
        @SerializedName("PaxFares")
        @Expose
        private List<PaxFares> paxFares = null;
        @SerializedName("TotalFareWithOutMarkUp")
        @Expose
        private Double totalFareWithOutMarkUp;
        /**
         * PaymentActivity adds this to basicFare to form the total; for example, 1000.0 + 150.5 =
         * 1150.5.
         */
        @SerializedName("TotalTaxWithOutMarkUp")
        @Expose
        private Double totalTaxWithOutMarkUp;
        @SerializedName("Id")
        @Expose
        private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Double getBasicFare() {
            return basicFare;
        }

        public void setBasicFare(Double basicFare) {
            this.basicFare = basicFare;
        }

        public Double getExchangeRate() {
            return exchangeRate;
        }

        public void setExchangeRate(Double exchangeRate) {
            this.exchangeRate = exchangeRate;
        }

        public List<PaxFares> getPaxFares() {
            return paxFares;
        }

        public void setPaxFares(List<PaxFares> paxFares) {
            this.paxFares = paxFares;
        }

        public Double getTotalFareWithOutMarkUp() {
            return totalFareWithOutMarkUp;
        }

        public void setTotalFareWithOutMarkUp(Double totalFareWithOutMarkUp) {
            this.totalFareWithOutMarkUp = totalFareWithOutMarkUp;
        }

        public Double getTotalTaxWithOutMarkUp() {
            return totalTaxWithOutMarkUp;
        }

        public void setTotalTaxWithOutMarkUp(Double totalTaxWithOutMarkUp) {
            this.totalTaxWithOutMarkUp = totalTaxWithOutMarkUp;
        }

    }
