/*
 * Shows the signed-in user's refer code and lets them share it. On create it posts the stored
 * Number from the Users preferences to the data endpoint. The listener parses the JSON reply into
 * a map and puts its my_refer value into Code, which the Share click then places in a plain-text
 * send chooser. Back, from the arrow or the system, writes Slide=True to the SlideTrue preferences
 * before finishing.
 */
package com.evrolix.safe;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class ReferActivity extends AppCompatActivity {
	
	private ImageView Arrow;
	private TextView Code;
	private LinearLayout Share;
	
	private RequestNetwork MySQL;
	private RequestNetwork.RequestListener _MySQL_request_listener;
	private SharedPreferences Users;
	private SharedPreferences SlideTrue;
	private HashMap<String, Object> User = new HashMap<>();
	private HashMap<String, Object> data = new HashMap<>();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.refer);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		Arrow = findViewById(R.id.Arrow);
		Code = findViewById(R.id.Code);
		Share = findViewById(R.id.Share);
		MySQL = new RequestNetwork(this);
		Users = getSharedPreferences("Users", Activity.MODE_PRIVATE);
		SlideTrue = getSharedPreferences("SlideTrue", Activity.MODE_PRIVATE);
		
		Arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				onBackPressed();
			}
		});
		
		Share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Code stays empty until the reply has filled it, so a tap before then shares
				// nothing.
				if (!Code.getText().toString().equals("")) {
					Intent shareIntent = new Intent();
					shareIntent.setAction(Intent.ACTION_SEND);
					shareIntent.putExtra(Intent.EXTRA_TEXT, "Join Me And Play Ludo Tournaments! Use My Refer Code ".concat(Code.getText().toString()).concat(" When You Sign Up. https://app-host.example/"));
					shareIntent.setType("text/plain");
					startActivity(Intent.createChooser(shareIntent, "Share"));
				}
			}
		});
		
		_MySQL_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try {
					// A reply that is not a JSON object, or one without my_refer (get returns
					// null, so toString throws), lands in the catch, which shows the raw reply
					// text as a toast instead.
					data = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());
					Code.setText(data.get("my_refer").toString());
				} catch (Exception e) {
					SketchwareUtil.showMessage(getApplicationContext(), _param2);
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				SketchwareUtil.showMessage(getApplicationContext(), "No Internet Connection!");
			}
		};
	}
	
	private void initializeLogic() {
		User = new HashMap<>();
		User.put("number", Users.getString("Number", ""));
		// With POST, REQUEST_PARAM sends number as a form-encoded body.
		MySQL.setParams(User, RequestNetworkController.REQUEST_PARAM);
		MySQL.startRequestNetwork("POST", "https://app-host.example/api/getdata.php", "", _MySQL_request_listener);
		// Clearing here does not affect the request, because setParams stored its own copy of the
		// map.
		User.clear();
	}
	
	@Override
	public void onBackPressed() {
		// commit writes the flag synchronously, so it is stored before the activity finishes.
		SlideTrue.edit().putString("Slide", "True").commit();
		finish();
	}
}
