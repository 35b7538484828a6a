/*
 * Keeps the logged-in user's details in a private SharedPreferences file and opens LoginActivity
 * when no login is recorded. createUserLoginSession writes every value and the logged-in flag in
 * one commit. isUserLoggedIn and checkLogin read that flag, and getUserDetails reads back part of
 * the stored values. logoutUser clears the whole file before opening the login screen. One Editor
 * is created in the constructor and reused by every write.
 */
package com.dalberen.hp.sahyogtravel.session;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dalberen.hp.sahyogtravel.Login.LoginActivity;

import java.util.HashMap;

public class UserSessionManager {

    Context _context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Login state rests on this boolean flag alone; a missing flag reads as false, so a fresh
     * install counts as logged out.
     */
    private static final String IS_USER_LOGIN = "IsUserLoggedIn";
    private static final String PREFER_NAME = "AndroidExamplePref";
    /**
     * The file is readable only by this app.
     */
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    public static final String key_fname = "fname";
    public static final String key_lname = "lname";
    public static final String key_email = "email";
    public static final String key_token = "token";

    public UserSessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // The editor lives as long as this object, so puts from any method stay pending in it
        // until the next commit.
        editor = pref.edit();
    }

    public void createUserLoginSession(String accessToken,String userId, String username, String firstName,
                                       String lastName, String email,String emailConfirmed, String phoneNumber, String address, String role){
        //Storing login values as TRUE
        editor.putBoolean(IS_USER_LOGIN, true);
        editor.putString(key_token,accessToken);
        editor.putString("key_password",username);
        editor.putString("key_id",userId);
        editor.putString(key_fname, firstName);
        editor.putString(key_lname, lastName);
        editor.putString("key_mobile", phoneNumber);
        editor.putString("key_address", address);
        editor.putString(key_email, email);
        editor.putString("key_role", role);

        // commit writes synchronously and returns only after the file is saved, so an immediate
        // isUserLoggedIn call already sees true.
        editor.commit();
    }

    /**
     * This returns true when the user was not logged in and LoginActivity was started. It returns
     * false when already logged in.
     */
    public boolean checkLogin(){
        if(!this.isUserLoggedIn()){

            Intent i = new Intent(_context, LoginActivity.class);
            // CLEAR_TOP removes activities above an existing LoginActivity, and NEW_TASK lets
            // startActivity work when _context is not an Activity.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            _context.startActivity(i);
            return true;
        }
        return false;
    }

    public HashMap<String, String> getUserDetails(){

        // Only first name, last name, email and token are returned; the other stored values are
        // not read here, and any key never saved comes back as null.
        HashMap<String, String> user = new HashMap<String, String>();
        // user name
        user.put(key_fname, pref.getString(key_fname, null));
        user.put(key_lname, pref.getString(key_lname, null));

        // user email id
        user.put(key_email, pref.getString(key_email, null));
        //AccessToken
        user.put(key_token,pref.getString("token",null));
        // return user
        return user;
    }

    public void logoutUser(){
        // clear removes every key in the file, the login flag included, so isUserLoggedIn returns
        // false once the commit completes.
        editor.clear();
        editor.commit();

        Intent i = new Intent(_context, LoginActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        _context.startActivity(i);
    }

    public boolean isUserLoggedIn(){
        return pref.getBoolean(IS_USER_LOGIN, false);
    }
}
