/*
 * Security-code gate shown before the dashboard. On submit it rejects empty input and any code
 * that is not exactly four characters. It then checks the code through SettingsController and
 * opens Dashboard only on a match.
 */
package com.oblarel.pregnancyfree.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.oblarel.pregnancyfree.R;
import com.oblarel.pregnancyfree.Realm.SettingsController;

import io.realm.Realm;

public class SecureLogin extends AppCompatActivity {
    EditText scode;
    private Realm setting;
    Button submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secure_login);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Opens and refreshes the settings Realm before varifySecurityCode reads from it.
        this.setting = SettingsController.with(this).getRealm();
        SettingsController.with(this).refresh();
        this.scode = (EditText) findViewById(R.id.seccode);
        this.submit = (Button) findViewById(R.id.submit);
        this.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input skips the length and match checks and falls through to the "Add
                // Security Code" toast.
                if (!SecureLogin.this.scode.getText().toString().equals("")) {
                    if (SecureLogin.this.scode.getText().toString().length() != 4) {
                        Toast.makeText(SecureLogin.this, "Invalid security code", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String code = SecureLogin.this.scode.getText().toString();
                    // A wrong code and a wrong length show the same message.
                    if (SettingsController.with(SecureLogin.this).varifySecurityCode(code)) {
                        Intent intent = new Intent(SecureLogin.this, Dashboard.class);
                        // This activity is not finished, so Back from Dashboard returns to this
                        // screen.
                        SecureLogin.this.startActivity(intent);
                        return;
                    } else {
                        Toast.makeText(SecureLogin.this, "Invalid security code", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                Toast.makeText(SecureLogin.this, "Add Security Code", Toast.LENGTH_LONG).show();
            }
        });
    }
}
