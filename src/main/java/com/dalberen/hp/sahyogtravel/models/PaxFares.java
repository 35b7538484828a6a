/*
 * Gson model of one passenger-type fare inside Fare's "PaxFares" list. It holds base, tax, total
 * and transaction amounts, penalties, baggage allowance and a nested Fare_ list. Every value is
 * boxed or a reference, so any key missing from the JSON leaves its field null. Getters and
 * setters copy values straight through, so no amount here is derived from the others; each comes
 * from the JSON as sent.
 */
package com.dalberen.hp.sahyogtravel.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaxFares {

        /**
         * Unit and weight arrive as two separate strings and are never combined or converted here,
         * so a weight such as "15" has meaning only alongside its unit.
         */
        @SerializedName("BaggageUnit")
        @Expose
        private String baggageUnit;
        @SerializedName("BaggageWeight")
        @Expose
        private String baggageWeight;
        /**
         * All money fields are Doubles, so fractional amounts survive, but sums can carry
         * floating-point rounding.
         */
        @SerializedName("BaseTransactionAmount")
        @Expose
        private Double baseTransactionAmount;
        @SerializedName("BasicFare")
        @Expose
        private Double basicFare;
        @SerializedName("CancelPenalty")
        @Expose
        private Double cancelPenalty;
        @SerializedName("ChangePenalty")
        @Expose
        private Double changePenalty;
        @SerializedName("EquivCurrencyCode")
        @Expose
        private String equivCurrencyCode;
        /**
         * A nested list of Fare_ objects, separate from the outer Fare class; it stays null when
         * the key is absent.
         */
        @SerializedName("Fare")
        @Expose
        private List<Fare_> fare = null;
        @SerializedName("FareBasisCode")
        @Expose
        private String fareBasisCode;
        /**
         * FareInfoKey and FareInfoValue are kept as opaque strings and never interpreted in this
         * class.
         */
        @SerializedName("FareInfoKey")
        @Expose
        private String fareInfoKey;
        @SerializedName("FareInfoValue")
        @Expose
        private String fareInfoValue;
        /**
         * MarkUP is a separate field; nothing here adds it to basicFare or totalFare.
         */
        @SerializedName("MarkUP")
        @Expose
        private Double markUP;
        /**
         * The passenger type is an integer code passed through unchanged.
         */
        @SerializedName("PaxType")
        @Expose
        private Integer paxType;
        /**
         * Boxed Boolean: it is null, not false, when "Refundable" is omitted, so unboxing it
         * without a check can throw.
         */
        @SerializedName("Refundable")
        @Expose
        private Boolean refundable;
        /**
         * totalFare and totalTax are stored as received; this class never checks that the total
         * equals basic fare plus tax.
         */
        @SerializedName("TotalFare")
        @Expose
        private Double totalFare;
        @SerializedName("TotalTax")
        @Expose
        private Double totalTax;
        /**
         * TransactionAmount and BaseTransactionAmount are independent fields; neither is computed
         * from the other here.
         */
        @SerializedName("TransactionAmount")
        @Expose
        private Double transactionAmount;

        public String getBaggageUnit() {
            return baggageUnit;
        }

        public void setBaggageUnit(String baggageUnit) {
            this.baggageUnit = baggageUnit;
        }

        public String getBaggageWeight() {
            return baggageWeight;
        }

        public void setBaggageWeight(String baggageWeight) {
            this.baggageWeight = baggageWeight;
        }

        public Double getBaseTransactionAmount() {
            return baseTransactionAmount;
        }

        public void setBaseTransactionAmount(Double baseTransactionAmount) {
            this.baseTransactionAmount = baseTransactionAmount;
        }

        public Double getBasicFare() {
            return basicFare;
        }

        public void setBasicFare(Double basicFare) {
            this.basicFare = basicFare;
        }

        public Double getCancelPenalty() {
            return cancelPenalty;
        }

        public void setCancelPenalty(Double cancelPenalty) {
            this.cancelPenalty = cancelPenalty;
        }

        public Double getChangePenalty() {
            return changePenalty;
        }

        public void setChangePenalty(Double changePenalty) {
            this.changePenalty = changePenalty;
        }

        public String getEquivCurrencyCode() {
            return equivCurrencyCode;
        }

        public void setEquivCurrencyCode(String equivCurrencyCode) {
            this.equivCurrencyCode = equivCurrencyCode;
        }

        /**
         * Returns the list object itself, so changes made by callers show up in this instance.
         */
        public List<Fare_> getFare() {
            return fare;
        }

        public void setFare(List<Fare_> fare) {
            this.fare = fare;
        }

        public String getFareBasisCode() {
            return fareBasisCode;
        }

        public void setFareBasisCode(String fareBasisCode) {
            this.fareBasisCode = fareBasisCode;
        }

        public String getFareInfoKey() {
            return fareInfoKey;
        }

        public void setFareInfoKey(String fareInfoKey) {
            this.fareInfoKey = fareInfoKey;
        }

        public String getFareInfoValue() {
            return fareInfoValue;
        }

        public void setFareInfoValue(String fareInfoValue) {
            this.fareInfoValue = fareInfoValue;
        }

        public Double getMarkUP() {
            return markUP;
        }

        public void setMarkUP(Double markUP) {
            this.markUP = markUP;
        }

        public Integer getPaxType() {
            return paxType;
        }

        public void setPaxType(Integer paxType) {
            this.paxType = paxType;
        }

        public Boolean getRefundable() {
            return refundable;
        }

        public void setRefundable(Boolean refundable) {
            this.refundable = refundable;
        }

        public Double getTotalFare() {
            return totalFare;
        }

        public void setTotalFare(Double totalFare) {
            this.totalFare = totalFare;
        }

        public Double getTotalTax() {
            return totalTax;
        }

        public void setTotalTax(Double totalTax) {
            this.totalTax = totalTax;
        }

        public Double getTransactionAmount() {
            return transactionAmount;
        }

        public void setTransactionAmount(Double transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

    }
