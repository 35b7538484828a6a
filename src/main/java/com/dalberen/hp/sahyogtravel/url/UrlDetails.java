package com.dalberen.hp.sahyogtravel.url;

/**
 * Holds the endpoint strings for the API. The private ones are read through the accessor methods.
 * REPRICE, ADDPAX and BOOKING are public fields with no accessor.
 */
public class UrlDetails {

    private String LOGIN_URL = "https://travel-api.example/api/Account/Login";
    private String REGGISTER_URL = "https://travel-api.example/api/Account/Register";
    private String LOGOUT = "https://travel-api.example/api/Account/Register";
    private String CHANGE_PASS = "https://travel-api.example/api/Account/ChangePassword";
    private String SET_PASS = "https://travel-api.example/api/Account/SetPassword";
    private String TOKEN = "https://travel-api.example/api/Account/GetOAuthToken";
    private String FLIGHT_SEARCH = "https://travel-api.example/api/Flights/Search";
    private String ITA_SEARCH = "https://travel-api.example/api/Flights/GetAirports";
    private String REVIEW = "https://travel-api.example/api/Flights/Book";

    public String REPRICE = "https://travel-api.example/api/Flights/GetPriceRecheck";

    public String ADDPAX = "https://travel-api.example/api/Flights/AddPassengerInformation";

    public String BOOKING = "https://travel-api.example/api/Flights/CompleteBooking";

    public String loginurl() {
        return this.LOGIN_URL;
    }

    public String registerurl() {
        return this.REGGISTER_URL;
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
