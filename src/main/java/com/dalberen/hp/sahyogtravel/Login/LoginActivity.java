package com.dalberen.hp.sahyogtravel.Login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.TextView;

import com.dalberen.hp.sahyogtravel.R;

public class LoginActivity extends AppCompatActivity {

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
    }
}
