/*
 * Runs an account-recovery screen that signs a user in through an emailed one-time code. The steps
 * go in this order: the user chooses verification, enters a Gmail address, and the address is
 * looked up in a user list fetched by POST. If the address is found, a code is requested by email,
 * and submitting the four-digit code completes sign-in. Two request objects share one mutable
 * parameter map and the MyEmail field across these steps. A Realtime Database listener keeps the
 * support link current, and a shared progress dialog covers each network wait.
 */
package com.evrolix.safe;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.goodiebag.pinview.Pinview;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShakibForgotActivity extends AppCompatActivity {
	
	private LinearLayout TopBar;
	private LinearLayout Bg1;
	private ImageView Arrow;
	private TextView Tv1;
	private LottieAnimationView Lottie;
	private LinearLayout Verification;
	private LinearLayout Contact;
	private LinearLayout Bg2;
	private LinearLayout Send;
	private Pinview OtpView;
	private LinearLayout Verify;
	private TextView Tv2;
	private TextView Tv3;
	private EditText Email;
	private TextView Tv4;
	private TextView Tv5;
	private RequestNetwork GetData;
	private RequestNetwork Update;
	private SharedPreferences Auth;
	private SharedPreferences Users;
	
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	/**
	 * Support link read from the database; it stays empty until the Admin listener delivers a
	 * value, so until then the Contact button does nothing.
	 */
	private String Support = "";
	/**
	 * Set by the user-list response when an entry's email equals MyEmail; it is reset at the start
	 * of every response so a stale match cannot carry over.
	 */
	private boolean Found = false;
	/**
	 * Request parameter map that is replaced with a fresh instance before each request is built,
	 * because every request path reuses this one field.
	 */
	private HashMap<String, Object> Map = new HashMap<>();
	/**
	 * Address captured when Send passes validation; the lookup, the code request, the code check
	 * and the saved login all read it from here.
	 */
	private String MyEmail = "";
	/**
	 * Loader dialog created lazily by _LoaderDialog and reused for every later request.
	 */
	private ProgressDialog DsProg;
	private DatabaseReference Admin = _firebase.getReference("Admin");
	private ChildEventListener _Admin_child_listener;
	private RequestNetwork.RequestListener _GetData_request_listener;
	private RequestNetwork.RequestListener _Update_request_listener;
	private Intent Website = new Intent();
	private Intent Screen = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.shakib_forgot);
		// Views and listeners are wired here before initializeLogic hides the later steps, so
		// initializeLogic can rely on every view field being set.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		TopBar = findViewById(R.id.TopBar);
		Bg1 = findViewById(R.id.Bg1);
		Arrow = findViewById(R.id.Arrow);
		Tv1 = findViewById(R.id.Tv1);
		Lottie = findViewById(R.id.Lottie);
		Verification = findViewById(R.id.Verification);
		Contact = findViewById(R.id.Contact);
		Bg2 = findViewById(R.id.Bg2);
		Send = findViewById(R.id.Send);
		OtpView = findViewById(R.id.OtpView);
		Verify = findViewById(R.id.Verify);
		Tv2 = findViewById(R.id.Tv2);
		Tv3 = findViewById(R.id.Tv3);
		Email = findViewById(R.id.Email);
		Tv4 = findViewById(R.id.Tv4);
		Tv5 = findViewById(R.id.Tv5);
		GetData = new RequestNetwork(this);
		Update = new RequestNetwork(this);
		Auth = getSharedPreferences("Auth", Activity.MODE_PRIVATE);
		Users = getSharedPreferences("Users", Activity.MODE_PRIVATE);
		
		Arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
				overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
			}
		});
		
		// First step of the flow: hides the two choice buttons and reveals the email field and its
		// Send button.
		Verification.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Verification.setVisibility(View.GONE);
				Contact.setVisibility(View.GONE);
				Bg2.setVisibility(View.VISIBLE);
				Send.setVisibility(View.VISIBLE);
			}
		});
		
		Contact.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Support.contains("https://")) {
					Website.setAction(Intent.ACTION_VIEW);
					Website.setData(Uri.parse(Support));
					startActivity(Website);
				}
			}
		});
		
		Send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// An empty field is ignored silently, while a non-empty address that does not end
				// with "@gmail.com" gets a toast instead.
				if (!Email.getText().toString().isEmpty()) {
					if (Email.getText().toString().endsWith("@gmail.com")) {
						MyEmail = Email.getText().toString();
						// When Vpn reports a tunnel interface, finishAffinity closes this activity
						// and those below it in the task instead of sending the lookup.
						if (Vpn()) {
							finishAffinity();
						}
						 else {
							Map = new HashMap<>();
							// The "type" parameter is a constant string that an inline object's
							// toString assembles from bytes at run time.
							Map.put("type", new Object() {
								int t; public String toString() { byte[] buf = new byte[13]; t = -1756880673; buf[0] = (byte) (t >>> 7); t = 1634521685; buf[1] = (byte) (t >>> 16); t = -308045022; buf[2] = (byte) (t >>> 6); t = 1090914025; buf[3] = (byte) (t >>> 19); t = 178696274; buf[4] = (byte) (t >>> 21); t = 1105959371; buf[5] = (byte) (t >>> 11); t = 105588824; buf[6] = (byte) (t >>> 11); t = -2144572521; buf[7] = (byte) (t >>> 3); t = 940101893; buf[8] = (byte) (t >>> 3); t = -848018490; buf[9] = (byte) (t >>> 12); t = 1510199686; buf[10] = (byte) (t >>> 2); t = 1827203319; buf[11] = (byte) (t >>> 9); t = 1284593183; buf[12] = (byte) (t >>> 4); return new String(buf); }
							}.toString());
							Map.put("email", MyEmail);
							GetData.setParams(Map, RequestNetworkController.REQUEST_PARAM);
							// The empty tag is not checked by the GetData listener, which handles
							// only this one request.
							GetData.startRequestNetwork("POST", "https://api.example/app/getdata7x.php", "", _GetData_request_listener);
							Map.clear();
							// The loader stays up until one of the request listeners hides it on
							// response or error.
							_LoaderDialog(true);
						}
					}
					 else {
						SketchwareUtil.showMessage(getApplicationContext(), "Invalid Email Address!");
					}
				}
			}
		});
		
		Verify.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Only a complete four-digit entry sends a request; shorter input is ignored
				// without any message.
				if (OtpView.getValue().length() == 4) {
					// The server checks the code it mailed and answers "Invalid OTP Code!" when it differs.
					Map = new HashMap<>();
					Map.put("email", MyEmail);
					Map.put("code", OtpView.getValue());
					// The push key comes from the launching intent's "FcmID" extra, which is null
					// if the caller did not supply it.
					Map.put("fcm_key", getIntent().getStringExtra("FcmID"));
					Update.setParams(Map, RequestNetworkController.REQUEST_PARAM);
					// The "GET" tag passed here is what the Update listener compares its first
					// argument against to route this response to the sign-in branch.
					Update.startRequestNetwork("POST", "https://api.example/app/signin121.php", "GET", _Update_request_listener);
					Map.clear();
					_LoaderDialog(true);
				}
			}
		});
		
		_GetData_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				Found = false;
				try {
					 // Any body that is not a JSON array, or an entry lacking "email" or "number",
					 // throws JSONException and ends in the "Something Went Wrong!" branch.
					 JSONArray arr = new JSONArray(_param2);
					for(int i = 0;i<arr.length();i++) {
						JSONObject item = arr.getJSONObject(i);
						if (item.getString("email").equals(MyEmail)) {
							Users.edit().putString("Number", item.getString("number")).commit();
							Found = true;
							// Stops at the first matching entry, so with duplicate emails the
							// first entry's number is the one stored.
							break;
						}
					}
				} catch (JSONException jex) {
					// The loader must be hidden here because the return skips the branches below,
					// which would otherwise hide it.
					_LoaderDialog(false);
					SketchwareUtil.showMessage(getApplicationContext(), "Something Went Wrong!");
					return;
				}
				if (Found) {
					// The server makes the code and mails it.
					Map = new HashMap<>();
					Map.put("email", MyEmail);
					Map.put("from", "sender@mail.example");
					Update.setParams(Map, RequestNetworkController.REQUEST_PARAM);
					// The "OTP" tag sends this response to the email-result branch of the Update
					// listener; the loader stays up until that response arrives.
					Update.startRequestNetwork("POST", "https://api.example/app/emailotp89.php", "OTP", _Update_request_listener);
					Map.clear();
				}
				 else {
					_LoaderDialog(false);
					SketchwareUtil.showMessage(getApplicationContext(), "No Users Found");
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				_LoaderDialog(false);
				SketchwareUtil.showMessage(getApplicationContext(), "No Internet Connection!");
			}
		};
		
		// Watches the children of the "Admin" reference and picks up the "Admin Support" value
		// from the child keyed "Admin". It does this both on first load and on later changes, so
		// the Contact link follows database edits while the screen is open.
		_Admin_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				if (_childKey.equals("Admin")) {
					if (_childValue.containsKey("Admin Support")) {
						Support = _childValue.get("Admin Support").toString();
					}
				}
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				if (_childKey.equals("Admin")) {
					if (_childValue.containsKey("Admin Support")) {
						Support = _childValue.get("Admin Support").toString();
					}
				}
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			// The removed child's data is read but not used, so Support keeps its last value after
			// a removal.
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
				
			}
		};
		// The listener stays attached until onDestroy removes it.
		Admin.addChildEventListener(_Admin_child_listener);
		
		// Handles both the code-request response and the sign-in response and tells them apart by
		// tag. The loader is hidden first, whichever tag arrives.
		_Update_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				_LoaderDialog(false);
				if (_param1.equals("OTP")) {
					// Requires the exact body "Email Send Success"; any other text, including
					// extra whitespace, shows the failure alert.
					if (_param2.equals("Email Send Success")) {
						new SweetAlertDialog(ShakibForgotActivity.this, SweetAlertDialog.SUCCESS_TYPE).setTitleText("Success!").setContentText("OTP Send To Your Email Address").setConfirmText("OKAY").show();
						Bg2.setVisibility(View.GONE);
						Send.setVisibility(View.GONE);
						// Swaps the email step for the code entry step, so Verify only becomes
						// reachable after a code was mailed.
						OtpView.setVisibility(View.VISIBLE);
						Verify.setVisibility(View.VISIBLE);
					}
					 else {
						new SweetAlertDialog(ShakibForgotActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Failed!").setContentText("OTP Send To Failed Your Email Address").setConfirmText("OKAY").show();
					}
				}
				if (_param1.equals("GET")) {
					// A substring match is used here, so a body with extra text around "Logged In
					// Success" still counts as success.
					if (_param2.contains("Logged In Success")) {
						SketchwareUtil.showMessage(getApplicationContext(), "Logged Is Success");
						// Saves the logged-in flag and the email before moving to the home screen;
						// finish removes this screen so Back does not return to it.
						Auth.edit().putString("Logged", "True").commit();
						Users.edit().putString("Email", MyEmail).commit();
						Screen.setClass(getApplicationContext(), ShakibHomeActivity.class);
						startActivity(Screen);
						overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
						finish();
					}
					 else {
						// Any other sign-in reply, such as the server's invalid-code text, is
						// shown to the user as is.
						SketchwareUtil.showMessage(getApplicationContext(), _param2);
					}
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				_LoaderDialog(false);
				SketchwareUtil.showMessage(getApplicationContext(), "No Internet Connection!");
			}
		};
	}
	
	private void initializeLogic() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow(); window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); window.setNavigationBarColor(0xFFFFFFFF);
			View decor = getWindow().getDecorView(); decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
		}
		// Starts with only the Verification and Contact choices visible; the later steps are
		// revealed by the click and response handlers.
		Bg2.setVisibility(View.GONE);
		Send.setVisibility(View.GONE);
		OtpView.setVisibility(View.GONE);
		Verify.setVisibility(View.GONE);
		_RippleRound(Verification, "#245C84", "#F5F5F5", 10, 0, "#000000");
		_RippleRound(Contact, "#245C84", "#F5F5F5", 10, 0, "#000000");
		// Builds a white box with a 5 px radius and a 2 px black border for the email field; the
		// fill value -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
		Bg2.setBackground(new GradientDrawable(){public GradientDrawable getIns(int radius, int strokeWidth, int strokeColor, int fillColor) {setCornerRadius(radius);setStroke(strokeWidth,strokeColor);setColor(fillColor);return this;}}.getIns(5, 2, 0XFF000000, -1));
		_RippleRound(Send, "#245C84", "#F5F5F5", 5, 0, "#000000");
		_RippleRound(Verify, "#245C84", "#F5F5F5", 5, 0, "#000000");
	}
	
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Detaches the database listener so that Support updates stop arriving for a destroyed
		// activity.
		Admin.removeEventListener(_Admin_child_listener);
	}
	
	
	/**
	 * Gives a view a rounded solid background with a ripple on touch. _onColor fills the shape and
	 * _OffColor is used for every state of the ripple, because the state list has one empty state
	 * set.
	 */
	public void _RippleRound(final View _view, final String _onColor, final String _OffColor, final double _Rad, final double _StrokeWidth, final String _StrokeColor) {
		 android.graphics.drawable.GradientDrawable SHAPE = new android.graphics.drawable.GradientDrawable();
		SHAPE.setColor(Color.parseColor(_onColor));
		SHAPE.setCornerRadius((float)_Rad);
		// A leading "#" is stripped and then added back, so both "#000000" and "000000" parse to
		// the same black.
		SHAPE.setStroke((int)_StrokeWidth, Color.parseColor("#"+_StrokeColor.replace("#", "")));
		android.graphics.drawable.RippleDrawable ripdr = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor(_OffColor)}), SHAPE, null);
		_view.setBackground(ripdr);
	}
	
	
	/**
	 * Shows or hides the single shared loader. Hiding before any show does nothing because DsProg
	 * is still null.
	 */
	public void _LoaderDialog(final boolean _show) {
		if(_show) {
			if(DsProg == null) {
				DsProg  = new ProgressDialog(this);
				DsProg.setCancelable(false);
				DsProg.setCanceledOnTouchOutside(false);
				DsProg.requestWindowFeature(Window.FEATURE_NO_TITLE);
				DsProg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
			DsProg.show();
			// The loader layout is inflated again on each show, so each show works with a fresh
			// Progress container and gets exactly one RadialProgress added to it.
			DsProg.setContentView(R.layout.loader);
			LinearLayout Prog = (LinearLayout) DsProg.findViewById(R.id.Prog);
			LinearLayout Progress = (LinearLayout) DsProg.findViewById(R.id.Progress);
			android.graphics.drawable.GradientDrawable SHAPE = new android.graphics.drawable.GradientDrawable();
			SHAPE.setColor(Color.parseColor("#FFFFFF"));
			SHAPE.setCornerRadius(20);
			SHAPE.setStroke(0, Color.parseColor("#ffffff"));
			Prog.setBackground(SHAPE);
			Progress.addView(new RadialProgress(this));
		}
		else {
			if(DsProg != null) {
				DsProg.dismiss();
			}
		}
	}
	
	public void _VpnDetection() {
	}
	// Reports whether an active network interface looks like a VPN tunnel
	public boolean Vpn () {
		
		try {
		       for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
		                String interfaceName = "";
		             if(networkInterface.isUp())
		                    interfaceName = networkInterface.getName();
		
		              if ( interfaceName.contains("tun") || interfaceName.contains("ppp") || interfaceName.contains("pptp")) {
		return true;
		               }
		            }
		      } catch (Exception exception) {
		            exception.printStackTrace();
		        }
		return false;
	
	}
	
	
	// ******** this function is deprecated ********
	@Deprecated
	public void showMessage(String _s) {
		// Shows a short toast with the given text through the application context.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	
	// ******** this function is deprecated ********
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	// ******** this function is deprecated ********
	@Deprecated
	public int getRandom(int _min, int _max) {
		// Returns a value from _min to _max inclusive: for 1 and 6, nextInt(6) yields 0 to 5 and
		// adding 1 gives 1 to 6. When _max is less than _min, the bound is not positive and
		// nextInt throws.
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx)); } return _result; }
	
	// ******** this function is deprecated ********
	@Deprecated			public float getDip(int _input){
		// Converts dp to pixels using the display density; for example, 16 at density 2.0 gives
		// 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());	
	}
	
	// ******** this function is deprecated ********
	@Deprecated				public int getDisplayWidthPixels(){
		// Reports the current display width in pixels, which changes with orientation.
		return getResources().getDisplayMetrics().widthPixels;	
	}
	
	// ******** this function is deprecated ********
	@Deprecated				public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
}
