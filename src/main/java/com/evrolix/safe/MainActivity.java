/*
 * Routes the launch: opens the home screen when the private Auth preferences hold Logged as
 * exactly "True", otherwise the login screen.
 */
package com.evrolix.safe;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
	
	private SharedPreferences Auth;
	private Intent Screen = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		Auth = getSharedPreferences("Auth", Activity.MODE_PRIVATE);
		if (Auth.getString("Logged", "").equals("True")) {
			Screen.setClass(getApplicationContext(), ShakibHomeActivity.class);
		}
		else {
			Screen.setClass(getApplicationContext(), ShakibLoginActivity.class);
		}
		startActivity(Screen);
		// Finishing here keeps this routing screen off the back stack, so Back from the opened
		// screen does not return to it.
		finish();
	}
}
