/*
 * Signs a user in, registers a new account, or lets them in as a guest, all from one screen. The
 * login button posts the email and password fields through Volley. On a JSON reply it stores ten
 * user fields with UserSessionManager, then opens FlightActivity. The register button posts email,
 * password and mobile number, and only shows a toast, so the user must still log in afterwards.
 * The guest button opens FlightActivity directly and writes no session.
 */
package com.dalberen.hp.sahyogtravel.Login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.dalberen.hp.sahyogtravel.Flight.ApiRequest;
import com.dalberen.hp.sahyogtravel.Flight.FlightActivity;
import com.dalberen.hp.sahyogtravel.R;
import com.dalberen.hp.sahyogtravel.session.UserSessionManager;
import com.dalberen.hp.sahyogtravel.url.UrlDetails;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class LoginActivity extends AppCompatActivity {

    /**
     * These views are read on each click, not at creation, so every request carries whatever the
     * user typed last.
     */
    TextView tvEmail,tvPassword,tvMobile;
    Button btnLogin,btnGuest,btnUser;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        tvEmail = (TextView) findViewById(R.id.useremail);
        tvPassword=(TextView)findViewById(R.id.userpassword);
        tvMobile=(TextView)findViewById(R.id.usermobile);
        btnLogin=(Button)findViewById(R.id.btn_login);
        btnGuest=(Button)findViewById(R.id.btnguest);
        btnUser=(Button)findViewById(R.id.btnuser);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "Email" and "Password" are the form keys posted to the login URL.
                HashMap<String, String> credentials = new HashMap<String, String>();
                credentials.put("Email", tvEmail.getText().toString());
                credentials.put("Password", tvPassword.getText().toString());
                ApiRequest loginRequest = new ApiRequest(Request.Method.POST, new UrlDetails().loginurl(), credentials, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Each getString throws JSONException if its key is missing. All ten
                            // values are read as arguments before createUserLoginSession runs, so
                            // a reply lacking any one key (for example, no "Role") stores no
                            // session and shows "Login failed".
                            JSONObject user = new JSONObject(response);
                            new UserSessionManager(LoginActivity.this).createUserLoginSession(user.getString("AccessToken"),
                                    user.getString("UserId"), user.getString("UserName"), user.getString("FirstName"),
                                    user.getString("LastName"), user.getString("Email"), user.getString("EmailConfirmed"),
                                    user.getString("PhoneNumber"), user.getString("Address"), user.getString("Role"));
                            // This line is reached only after the session is stored, so on this
                            // path FlightActivity opens signed in.
                            startActivity(new Intent(LoginActivity.this, FlightActivity.class));
                        } catch (JSONException e) {
                            Toast.makeText(LoginActivity.this, "Login failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors that Volley reports for this request land here and show the same
                        // message as an unparseable reply.
                        Toast.makeText(LoginActivity.this, "Login failed", Toast.LENGTH_SHORT).show();
                    }
                }, new HashMap<String, String>());
                // A new request queue is built on every click rather than shared across the
                // activity.
                Volley.newRequestQueue(LoginActivity.this).add(loginRequest);
            }
        });

        btnGuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guest path skips both the network and the session.
                startActivity(new Intent(LoginActivity.this, FlightActivity.class));
            }
        });

        btnUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the same email and password as login, plus the mobile field under
                // "PhoneNumber".
                HashMap<String, String> account = new HashMap<String, String>();
                account.put("Email", tvEmail.getText().toString());
                account.put("Password", tvPassword.getText().toString());
                account.put("PhoneNumber", tvMobile.getText().toString());
                ApiRequest registerRequest = new ApiRequest(Request.Method.POST, new UrlDetails().registerurl(), account, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The reply body is ignored; success only prompts the user to log in and
                        // creates no session.
                        Toast.makeText(LoginActivity.this, "Account created, please log in", Toast.LENGTH_SHORT).show();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(LoginActivity.this, "Registration failed", Toast.LENGTH_SHORT).show();
                    }
                }, new HashMap<String, String>());
                Volley.newRequestQueue(LoginActivity.this).add(registerRequest);
            }
        });
    }
}
