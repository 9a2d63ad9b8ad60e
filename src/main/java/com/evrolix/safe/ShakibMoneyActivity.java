/*
 * A form for submitting a money request of the kind named by the Type extra. On create, Type
 * becomes the screen title and, unless it is "Add Money", the transaction-ID row is hidden. Submit
 * checks the fields in order, then posts a Pending, Manual record with the stored name and email,
 * the typed number and amount, a transaction ID and a date. The reply text is shown as a toast and
 * the fields are cleared.
 */
package com.evrolix.safe;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;

public class ShakibMoneyActivity extends AppCompatActivity {
	
	private ImageView Arrow;
	private TextView Tv1;
	private EditText Number;
	private EditText Amount;
	private LinearLayout Bg3;
	private EditText Trxid;
	private LinearLayout Submit;
	
	private RequestNetwork Request;
	private RequestNetwork.RequestListener _Request_request_listener;
	private SharedPreferences Users;
	private SharedPreferences SlideTrue;
	private HashMap<String, Object> User = new HashMap<>();
	/**
	 * Read once when the activity is created, so every submission from this screen carries that
	 * moment's time, not the time of the click.
	 */
	private Calendar Calen = Calendar.getInstance();
	private String Type = "";
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.shakib_money);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		Arrow = findViewById(R.id.Arrow);
		Tv1 = findViewById(R.id.Tv1);
		Number = findViewById(R.id.Number);
		Amount = findViewById(R.id.Amount);
		Bg3 = findViewById(R.id.Bg3);
		Trxid = findViewById(R.id.Trxid);
		Submit = findViewById(R.id.Submit);
		Request = new RequestNetwork(this);
		Users = getSharedPreferences("Users", Activity.MODE_PRIVATE);
		SlideTrue = getSharedPreferences("SlideTrue", Activity.MODE_PRIVATE);
		
		Arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				onBackPressed();
			}
		});
		
		Submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Checks stop at the first failure, in the order number, amount, then transaction
				// ID for Add Money only.
				if (Number.getText().toString().trim().equals("")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Enter Your Number");
				}
				else {
					if (Amount.getText().toString().trim().equals("")) {
						SketchwareUtil.showMessage(getApplicationContext(), "Enter Amount");
					}
					else {
						if (Type.equals("Add Money") && Trxid.getText().toString().trim().equals("")) {
							SketchwareUtil.showMessage(getApplicationContext(), "Enter Transaction ID");
						}
						else {
							String Trx = Trxid.getText().toString().trim();
							// Every other type gets a generated ID of 10 characters, each picked
							// at random from A–Z and 0–9.
							if (!Type.equals("Add Money")) {
								StringBuilder builder = new StringBuilder(10);
								Random rnd = new Random();
								for (int i = 0; i < 10; i++) {
									builder.append(("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789").charAt(rnd.nextInt(("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789").length())));
								}
								Trx = builder.toString();
							}
							User = new HashMap<>();
							User.put("name", Users.getString("Name", ""));
							User.put("email", Users.getString("Email", ""));
							User.put("method", "Manual");
							User.put("number", Number.getText().toString().trim());
							User.put("amount", Amount.getText().toString().trim());
							User.put("status", "Pending");
							User.put("type", Type);
							User.put("trxid", Trx);
							// Formats day, abbreviated month and year with a 12-hour clock and
							// AM/PM marker, using the default locale.
							User.put("date", new SimpleDateFormat("dd/MMM/yyyy hh:mm a").format(Calen.getTime()));
							Request.setParams(User, RequestNetworkController.REQUEST_PARAM);
							Request.startRequestNetwork("POST", "https://payments.example/api/addtrx22.php", "", _Request_request_listener);
							// setParams copied the map, so clearing User does not change the
							// posted params.
							User.clear();
						}
					}
				}
			}
		});
		
		_Request_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// Any reply, including an HTTP error page, is shown as a toast and clears the
				// fields, because every reply that arrives without an exception lands here.
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
				Number.setText("");
				Amount.setText("");
				Trxid.setText("");
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				SketchwareUtil.showMessage(getApplicationContext(), "No Internet Connection!");
			}
		};
	}
	
	private void initializeLogic() {
		// The launching intent must supply the Type extra; a missing extra gives null, and the
		// equals call below then throws.
		Type = getIntent().getStringExtra("Type");
		Tv1.setText(Type);
		if (!Type.equals("Add Money")) {
			Bg3.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onBackPressed() {
		SlideTrue.edit().putString("Slide", "True").commit();
		finish();
	}
}
