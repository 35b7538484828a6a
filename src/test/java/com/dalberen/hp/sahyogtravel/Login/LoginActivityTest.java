package com.dalberen.hp.sahyogtravel.Login;

import static com.dalberen.hp.sahyogtravel.AppDriver.nextStarted;
import static com.dalberen.hp.sahyogtravel.AppDriver.nextToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dalberen.hp.sahyogtravel.AppDriver;
import com.dalberen.hp.sahyogtravel.Flight.FlightActivity;
import com.dalberen.hp.sahyogtravel.R;
import com.dalberen.hp.sahyogtravel.session.UserSessionManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final ExternalResource api = AppDriver.api();
    private Activity login;

    @Before
    public void startApp() {
        login = AppDriver.launch();
    }

    private void type(String email, String password, String mobile) {
        ((TextView) login.findViewById(R.id.useremail)).setText(email);
        ((TextView) login.findViewById(R.id.userpassword)).setText(password);
        ((TextView) login.findViewById(R.id.usermobile)).setText(mobile);
    }

    @Test
    public void newUserRegistersThenLogsInAndTheSessionKeepsWhatTheServerGave() {
        type("asha.rao@mail.example", "secret1", "9812345678");
        login.findViewById(R.id.btnuser).performClick();
        assertEquals("Account created, please log in", nextToast());
        login.findViewById(R.id.btnuser).performClick();
        assertEquals("Registration failed", nextToast());

        login.findViewById(R.id.btn_login).performClick();
        assertEquals(FlightActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        HashMap<String, String> user = new UserSessionManager(login).getUserDetails();
        assertEquals("Asha", user.get(UserSessionManager.key_fname));
        assertEquals("Rao", user.get(UserSessionManager.key_lname));
        assertEquals("asha.rao@mail.example", user.get(UserSessionManager.key_email));
        assertTrue(user.get(UserSessionManager.key_token).matches("[0-9a-f-]{36}"));
    }

    @Test
    public void wrongPasswordShowsFailureAndKeepsNoSession() {
        type("asha.rao@mail.example", "secret1", "9812345678");
        login.findViewById(R.id.btnuser).performClick();
        nextToast();
        type("asha.rao@mail.example", "wrong", "");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Login failed", nextToast());
        assertFalse(new UserSessionManager(login).isUserLoggedIn());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void guestOpensFlightSearchWithoutSession() {
        login.findViewById(R.id.btnguest).performClick();
        assertEquals(FlightActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new UserSessionManager(login).isUserLoggedIn());
    }

    @Test
    public void logoutAndCheckLoginSendTheUserToTheLoginScreen() {
        UserSessionManager session = new UserSessionManager(RuntimeEnvironment.getApplication());
        session.createUserLoginSession("t0k3n", "7", "asha", "Asha", "Rao", "asha@mail.example", "false", "98", "", "Customer");
        assertTrue(session.isUserLoggedIn());
        assertFalse(session.checkLogin());

        session.logoutUser();
        assertFalse(session.isUserLoggedIn());
        assertNull(session.getUserDetails().get(UserSessionManager.key_token));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        assertTrue(session.checkLogin());
        started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }
}
