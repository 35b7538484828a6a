package com.dalberen.hp.sahyogtravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.dalberen.hp.sahyogtravel.Login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherOpensLoginScreenWithFieldsAndButtons() {
        Activity activity = AppDriver.launch();
        assertTrue(activity instanceof LoginActivity);
        assertTrue(activity.findViewById(R.id.useremail) instanceof EditText);
        assertTrue(activity.findViewById(R.id.userpassword) instanceof EditText);
        assertTrue(activity.findViewById(R.id.usermobile) instanceof EditText);
        assertEquals("Login", ((Button) activity.findViewById(R.id.btn_login)).getText().toString());
        assertEquals("Continue as Guest", ((Button) activity.findViewById(R.id.btnguest)).getText().toString());
        assertEquals("New User", ((Button) activity.findViewById(R.id.btnuser)).getText().toString());
    }
}
