/*
 * Holds one segment of a flight-search result as Gson maps it to and from JSON. Each field takes
 * the exact JSON key given in its @SerializedName, and @Expose includes it when Gson is built to
 * honour that annotation. Gson reads and writes the fields directly by reflection, so the getters
 * and setters serve only Java callers, and their names need not match the keys. Nested Bond, Fare
 * and PaxFares objects are filled by the same mapping. Every field is a reference type, so a key
 * missing from the JSON leaves its field null rather than zero or false.
 */
package com.dalberen.hp.sahyogtravel.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Segment {

    /**
     * Gson builds this list from the Bonds JSON array. When the key is absent it stays null, not
     * empty, so callers must check for null before iterating.
     */
    @SerializedName("Bonds")
    @Expose
    private List<Bond> bonds = null;


    @SerializedName("SegmentID")
    @Expose
    private String segmentID;
    /**
     * SegmentID1 is a separate JSON key from SegmentID, held in its own field; setting one never
     * changes the other.
     */
    @SerializedName("SegmentID1")
    @Expose
    private String segmentID1;
    @SerializedName("description")
    @Expose
    private String description;

    public String getSegmentID() {
        return segmentID;
    }

    public void setSegmentID(String segmentID) {
        this.segmentID = segmentID;
    }

    public String getSegmentID1() {
        return segmentID1;
    }

    public void setSegmentID1(String segmentID1) {
        this.segmentID1 = segmentID1;
    }

    /**
     * Declared among the accessors but mapped like every other field, because Gson finds annotated
     * fields by reflection wherever they appear in the class.
     */
    @SerializedName("BondType")
    @Expose
    private String bondType;


    public String getBondType() {
        return bondType;
    }

    public void setBondType(String bondType) {
        this.bondType = bondType;
    }

    public List<Bond> getBonds() {
        return bonds;
    }

    public void setBonds(List<Bond> bonds) {
        this.bonds = bonds;
    }

    @SerializedName("Deeplink")
    @Expose
    private String deeplink;
    @SerializedName("EngineID")
    @Expose
    private Integer engineID;
    /**
     * Nested object built by the same annotation mapping; it is null when the response carries no
     * Fare key.
     */
    @SerializedName("Fare")
    @Expose
    private Fare fare;
    @SerializedName("FareRule")
    @Expose
    private String fareRule;

    @SerializedName("FareIndicator")
    @Expose
    private Integer fareindicator;


    @SerializedName("IsBaggageFare")
    @Expose
    private Boolean isBaggageFare;
    @SerializedName("IsCache")
    @Expose
    private Boolean isCache;
    @SerializedName("IsHoldBooking")
    @Expose
    private Boolean isHoldBooking;

    @SerializedName("IsInternational")
    @Expose
    private Boolean isInternational;
    @SerializedName("IsRoundTrip")
    @Expose
    private Boolean isRoundTrip;
    @SerializedName("IsSpecial")
    @Expose
    private Boolean isSpecial;
    @SerializedName("IsSpecialId")
    @Expose
    private Boolean isSpecialId;
    @SerializedName("ItineraryKey")
    @Expose
    private String itineraryKey;

    @SerializedName("NearByAirport")
    @Expose
    private Boolean nearByAirport;
    /**
     * Long rather than Integer, so Gson accepts a JourneyIndex beyond the int range instead of
     * throwing a JsonSyntaxException on it.
     */
    @SerializedName("JourneyIndex")
    @Expose
    private Long journeyIndex;

    @SerializedName("PaxFares")
    @Expose
    private PaxFares paxFares;

    @SerializedName("Remark")
    @Expose
    private String remark;

    @SerializedName("SearchId")
    @Expose
    private String searchId;

    /**
     * Kept as the raw string from the JSON; nothing here parses it, so callers handle its format
     * themselves.
     */
    @SerializedName("MemoryCreationTime")
    @Expose
    private String memoryCreationTime;

    @SerializedName("PromoCode")
    @Expose
    private String promoCode;

    /**
     * The JSON key is SSDetails; the accessors spelled getSsdetails and setSsdetails have no
     * effect on the Gson mapping.
     */
    @SerializedName("SSDetails")
    @Expose
    private String sSdetails;

    @SerializedName("Sessionfilepath")
    @Expose
    private String sessionfilepath;


    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public Integer getEngineID() {
        return engineID;
    }

    public void setEngineID(Integer engineID) {
        this.engineID = engineID;
    }

    public Fare getFare() {
        return fare;
    }

    public void setFare(Fare fare) {
        this.fare = fare;
    }

    public Integer getFareIndicator() {
        return fareindicator;
    }

    public void setFareIndicator(Integer fareIndicator) {
        this.fareindicator = fareIndicator;
    }

    public PaxFares getPaxFares() {
        return paxFares;
    }

    public void setPaxFares(PaxFares paxFares) {
        this.paxFares = paxFares;
    }


    public String getFareRule() {
        return fareRule;
    }

    public void setFareRule(String fareRule) {
        this.fareRule = fareRule;
    }


    /**
     * The Boolean getters return the boxed value, which is null when the key was missing. Unboxing
     * it in a condition without a check throws NullPointerException.
     */
    public Boolean getIsBaggageFare() {
        return isBaggageFare;
    }

    public void setIsBaggageFare(Boolean isBaggageFare) {
        this.isBaggageFare = isBaggageFare;
    }

    public Boolean getIsCache() {
        return isCache;
    }

    public void setIsCache(Boolean isCache) {
        this.isCache = isCache;
    }

    public Boolean getIsHoldBooking() {
        return isHoldBooking;
    }

    public void setIsHoldBooking(Boolean isHoldBooking) {
        this.isHoldBooking = isHoldBooking;
    }

    public Boolean getIsInternational() {
        return isInternational;
    }

    public void setIsInternational(Boolean isInternational) {
        this.isInternational = isInternational;
    }

    public Boolean getIsRoundTrip() {
        return isRoundTrip;
    }

    public void setIsRoundTrip(Boolean isRoundTrip) {
        this.isRoundTrip = isRoundTrip;
    }

    public Boolean getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(Boolean isSpecial) {
        this.isSpecial = isSpecial;
    }

    public Boolean getIsSpecialId() {
        return isSpecialId;
    }

    public void setIsSpecialId(Boolean isSpecialId) {
        this.isSpecialId = isSpecialId;
    }

    public String getItineraryKey() {
        return itineraryKey;
    }

    public void setItineraryKey(String itineraryKey) {
        this.itineraryKey = itineraryKey;
    }

    public Long getJourneyIndex() {
        return journeyIndex;
    }

    public void setJourneyIndex(Long journeyIndex) {
        this.journeyIndex = journeyIndex;
    }

    public Boolean getNearByAirport() {
        return nearByAirport;
    }

    public void setNearByAirport(Boolean nearByAirport) {
        this.nearByAirport = nearByAirport;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public String getMemoryCreationTime() {
        return memoryCreationTime;
    }

    public void setMemoryCreationTime(String memoryCreationTime) {
        this.memoryCreationTime = memoryCreationTime;
    }

    public String getPromoCode() {
        return promoCode;
    }

    /**
     * setPromocode and getPromoCode differ in case but both touch the single promoCode field,
     * which Gson maps to the PromoCode key.
     */
    public void setPromocode(String promocode) {
        this.promoCode = promocode;
    }

    public String getSsdetails() {
        return sSdetails;
    }

    public void setSsdetails(String sSdetails) {
        this.sSdetails = sSdetails;
    }

    public String getSessionfilepath() { return sessionfilepath; }

    public void setSessionfilepath(String sessionfilepath) { this.sessionfilepath = sessionfilepath; }

    public String getDescription() { return description; }

    public void setDescription(String description) { this.description = description; }
}
