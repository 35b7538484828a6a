package com.dalberen.hp.sahyogtravel.url;

/**
 * Holds the endpoint strings for the API. The private ones are read through the accessor methods.
 * REPRICE, ADDPAX and BOOKING are public fields with no accessor. The host part of every URL comes
 * from the system property travel.api, read whenever a UrlDetails is made.
 */
public class UrlDetails {

    private String HOST = System.getProperty("travel.api", "https://travel-api.example");

    private String LOGIN_URL = HOST + "/api/Account/Login";
    private String REGISTER_URL = HOST + "/api/Account/Register";
    private String LOGOUT = HOST + "/api/Account/Register";
    private String CHANGE_PASS = HOST + "/api/Account/ChangePassword";
    private String SET_PASS = HOST + "/api/Account/SetPassword";
    private String TOKEN = HOST + "/api/Account/GetOAuthToken";
    private String FLIGHT_SEARCH = HOST + "/api/Flights/Search";
    private String ITA_SEARCH = HOST + "/api/Flights/GetAirports";
    private String REVIEW = HOST + "/api/Flights/Book";

    public String REPRICE = HOST + "/api/Flights/GetPriceRecheck";

    public String ADDPAX = HOST + "/api/Flights/AddPassengerInformation";

    public String BOOKING = HOST + "/api/Flights/CompleteBooking";

    public String loginurl() {
        return this.LOGIN_URL;
    }

    public String registerurl() {
        return this.REGISTER_URL;
    }

    public String logout() {
        return this.LOGOUT;
    }

    public String setpass() {
        return this.SET_PASS;
    }

    public String changepass() {
        return this.CHANGE_PASS;
    }

    public String token() {
        return this.TOKEN;
    }

    public String searchita() {
        return this.ITA_SEARCH;
    }

    public String flightsearch() {
        return this.FLIGHT_SEARCH;
    }

    /**
     * This returns the REVIEW field, whose value is the Flights Book endpoint.
     */
    public String reviewBooking() {
        return this.REVIEW;
    }
}
