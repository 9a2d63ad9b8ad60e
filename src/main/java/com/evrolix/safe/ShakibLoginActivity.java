/*
 * Runs a login screen with two panels, a sign-in form and a sign-up form, and swaps between them
 * with an animated visibility change. Each form is checked field by field, copied into the shared
 * User map and posted through the single RequestNetwork instance with the tag "SignUp" or
 * "SignIn"; one listener routes replies by that tag. On success it stores a logged-in flag and the
 * user's number in preferences, opens the home activity and finishes. Two realtime database
 * listeners fill Support and Create, and an async token lookup fills FcmID. Because they arrive
 * later, a form submitted before they land sends their defaults.
 */
package com.evrolix.safe;

import android.accounts.AccountManager;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Panel state lives only in view visibility: SignInBg and SignUpBg are toggled together, so
 * exactly one is normally visible, and onBackPressed relies on that.
 */
public class ShakibLoginActivity extends AppCompatActivity {

	private Timer _timer = new Timer();

	private LinearLayout FullBg;
	private LinearLayout SignUpBg;
	private LinearLayout SignInBg;
	private LinearLayout TopBar;
	private TextView Tv1;
	private LinearLayout Bg1;
	private LinearLayout Bg2;
	private ImageView Arrow;
	private TextView Tv2;
	private ImageView Pro;
	private LinearLayout Bg3;
	private LinearLayout linear2;
	private LinearLayout Bg4;
	private LinearLayout Bg5;
	private LinearLayout Bg6;
	private LinearLayout linear1;
	private LinearLayout SignUp;
	private LinearLayout Bg7;
	private LinearLayout Bg8;
	private LinearLayout Bg9;
	private EditText First;
	private EditText Last;
	private EditText edittext2;
	private EditText Email;
	private EditText FastPass;
	private EditText Password;
	private EditText edittext1;
	private TextView Tv3;
	private TextView Tv4;
	private TextView Tv5;
	private TextView Tv6;
	private ShimmerTextView Tv7;
	private TextView Tv8;
	private LinearLayout Bg10;
	private LinearLayout Bg11;
	private LinearLayout Bg12;
	private TextView Tv9;
	private LinearLayout Login;
	private LinearLayout Bg15;
	private LinearLayout Bg16;
	private ImageView Img1;
	private LinearLayout Bg13;
	private EditText LoginEmail;
	private ImageView Img2;
	private LinearLayout Bg14;
	private ImageView Show;
	private ImageView Hide;
	private EditText LoginPassword;
	private TextView Tv10;
	private TextView Tv11;
	private TextView Tv12;
	private TextView Tv13;
	private TextView Tv14;

	/**
	 * One request object serves both forms; the tag passed to startRequestNetwork is the only
	 * thing that tells the replies apart in _MySQL_request_listener.
	 */
	private RequestNetwork MySQL;
	/**
	 * Holds the "Logged" flag, written as the string "True" after a successful sign-up or sign-in.
	 */
	private SharedPreferences Auth;
	/**
	 * Receives "Number" on both success paths and "Email" only after sign-up.
	 */
	private SharedPreferences Users;
	private TimerTask Timer;

	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	/**
	 * Empty until the token task started by _FcmDeviceID succeeds, so a request sent before then
	 * carries "" as fcm_key.
	 */
	private String FcmID = "";
	/**
	 * Rebuilt as a new map on each submission and cleared right after its request is started, so
	 * no values carry over between attempts.
	 */
	private HashMap<String, Object> User = new HashMap<>();
	private String Support = "";
	/**
	 * Registration switch compared to "ON" by Tv12. initializeLogic sets "OFF" as the default, and
	 * a value from the Setting listener replaces it when it arrives.
	 */
	private String Create = "";
	/**
	 * Filled from Settings.Secure.ANDROID_ID in initializeLogic and sent only with sign-up.
	 */
	private String DeviceID = "";
	/**
	 * Referral code generated for the new account at sign-up time and sent as my_refer.
	 */
	private String Promo = "";
	private ChildEventListener _Admin_child_listener;
	private DatabaseReference Admin = _firebase.getReference("Admin");
	private ChildEventListener _Setting_child_listener;
	private DatabaseReference Setting = _firebase.getReference("Setting");
	/**
	 * Created on the first show and reused afterwards; stays null until then, which
	 * _LoaderDialog(false) checks.
	 */
	private ProgressDialog DsProg;
	/**
	 * One intent reused for both the forgot-password and home screens, so the FcmID extra put by
	 * Tv9 stays on it if the user later reaches home.
	 */
	private Intent Screen = new Intent();
	private Intent Website = new Intent();
	private RequestNetwork.RequestListener _MySQL_request_listener;
	private OnCompleteListener Messaging_onCompleteListener;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.shakib_login);
		// Views and listeners must be bound first, because initializeLogic styles these same views
		// and reads their fields.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}

	/**
	 * Binds every view, opens the two preference files, and wires click handlers plus the database
	 * and network listeners; it starts no request itself.
	 */
	private void initialize(Bundle _savedInstanceState) {
		FullBg = (LinearLayout) findViewById(R.id.FullBg);
		SignUpBg = (LinearLayout) findViewById(R.id.SignUpBg);
		SignInBg = (LinearLayout) findViewById(R.id.SignInBg);
		TopBar = (LinearLayout) findViewById(R.id.TopBar);
		Tv1 = (TextView) findViewById(R.id.Tv1);
		Bg1 = (LinearLayout) findViewById(R.id.Bg1);
		Bg2 = (LinearLayout) findViewById(R.id.Bg2);
		Arrow = (ImageView) findViewById(R.id.Arrow);
		Tv2 = (TextView) findViewById(R.id.Tv2);
		Pro = (ImageView) findViewById(R.id.Pro);
		Bg3 = (LinearLayout) findViewById(R.id.Bg3);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		Bg4 = (LinearLayout) findViewById(R.id.Bg4);
		Bg5 = (LinearLayout) findViewById(R.id.Bg5);
		Bg6 = (LinearLayout) findViewById(R.id.Bg6);
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		SignUp = (LinearLayout) findViewById(R.id.SignUp);
		Bg7 = (LinearLayout) findViewById(R.id.Bg7);
		Bg8 = (LinearLayout) findViewById(R.id.Bg8);
		Bg9 = (LinearLayout) findViewById(R.id.Bg9);
		First = (EditText) findViewById(R.id.First);
		Last = (EditText) findViewById(R.id.Last);
		edittext2 = (EditText) findViewById(R.id.edittext2);
		Email = (EditText) findViewById(R.id.Email);
		FastPass = (EditText) findViewById(R.id.FastPass);
		Password = (EditText) findViewById(R.id.Password);
		edittext1 = (EditText) findViewById(R.id.edittext1);
		Tv3 = (TextView) findViewById(R.id.Tv3);
		Tv4 = (TextView) findViewById(R.id.Tv4);
		Tv5 = (TextView) findViewById(R.id.Tv5);
		Tv6 = (TextView) findViewById(R.id.Tv6);
		Tv7 = (ShimmerTextView) findViewById(R.id.Tv7);
		Tv8 = (TextView) findViewById(R.id.Tv8);
		Bg10 = (LinearLayout) findViewById(R.id.Bg10);
		Bg11 = (LinearLayout) findViewById(R.id.Bg11);
		Bg12 = (LinearLayout) findViewById(R.id.Bg12);
		Tv9 = (TextView) findViewById(R.id.Tv9);
		Login = (LinearLayout) findViewById(R.id.Login);
		Bg15 = (LinearLayout) findViewById(R.id.Bg15);
		Bg16 = (LinearLayout) findViewById(R.id.Bg16);
		Img1 = (ImageView) findViewById(R.id.Img1);
		Bg13 = (LinearLayout) findViewById(R.id.Bg13);
		LoginEmail = (EditText) findViewById(R.id.LoginEmail);
		Img2 = (ImageView) findViewById(R.id.Img2);
		Bg14 = (LinearLayout) findViewById(R.id.Bg14);
		Show = (ImageView) findViewById(R.id.Show);
		Hide = (ImageView) findViewById(R.id.Hide);
		LoginPassword = (EditText) findViewById(R.id.LoginPassword);
		Tv10 = (TextView) findViewById(R.id.Tv10);
		Tv11 = (TextView) findViewById(R.id.Tv11);
		Tv12 = (TextView) findViewById(R.id.Tv12);
		Tv13 = (TextView) findViewById(R.id.Tv13);
		Tv14 = (TextView) findViewById(R.id.Tv14);
		// The request helper is bound to this activity and reused for every submission.
		MySQL = new RequestNetwork(this);
		Auth = getSharedPreferences("Auth", MODE_PRIVATE);
		Users = getSharedPreferences("Users", MODE_PRIVATE);
		
		// Returns from the sign-up panel to the sign-in panel without clearing any field.
		Arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_TransitionManager(FullBg, 300);
				SignUpBg.setVisibility(View.GONE);
				SignInBg.setVisibility(View.VISIBLE);
			}
		});
		
		// Opens the system account picker limited to Google accounts; request code 94 is matched
		// in onActivityResult, which writes the chosen name into Email.
		Bg4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Intent intent = AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, false, null, null, null, null);
				startActivityForResult(intent, 94);
			}
		});
		
		// Checks run in a fixed order and the first failing check shows its message and stops, so
		// only one error appears per tap. Example: empty first name and a short password gives
		// only "Enter Your First Name".
		SignUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// First name, last name and password are trimmed before the empty check, so spaces
				// alone are rejected; number and email are compared untrimmed.
				if (First.getText().toString().trim().equals("")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Enter Your First Name");
				}
				else {
					if (Last.getText().toString().trim().equals("")) {
						SketchwareUtil.showMessage(getApplicationContext(), "Enter Your Last Name");
					}
					else {
						if (edittext2.getText().toString().equals("")) {
							SketchwareUtil.showMessage(getApplicationContext(), "Enter Your Number");
						}
						else {
							if (Email.getText().toString().equals("")) {
								SketchwareUtil.showMessage(getApplicationContext(), "Chose Email Address");
							}
							else {
								if (FastPass.getText().toString().trim().equals("")) {
									SketchwareUtil.showMessage(getApplicationContext(), "Enter Your Password");
								}
								else {
									// Uses the raw untrimmed length: "12345" (5) fails with
									// "Minimum 6 Digits", while "123456" (6) passes. Spaces count
									// toward the length.
									if (FastPass.getText().toString().length() > 5) {
										if (Password.getText().toString().equals("")) {
											SketchwareUtil.showMessage(getApplicationContext(), "Enter Confirm Password");
										}
										else {
											// The two password fields must match exactly,
											// including case and surrounding spaces.
											if (FastPass.getText().toString().equals(Password.getText().toString())) {
												// Only the literal "0" is rejected as a referral
												// code; an empty field passes and is sent as "".
												if (edittext1.getText().toString().equals("0")) {
													SketchwareUtil.showMessage(getApplicationContext(), "Invalid Refer Code");
												}
												else {
													// Builds a 10-character code by drawing each
													// character independently from the 26 letters and 10
													// digits, giving 36^10 possible values, with no
													// check against existing codes.
													StringBuilder builder = new StringBuilder(10);
													Random rnd = new Random();
													for (int i=0; i<10; i++) {
														builder.append(("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789").charAt(rnd.nextInt(("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789").length())));
													}
													Promo = builder.toString();
													User = new HashMap<>();
													// Joins the untrimmed first and last names with one
													// space, e.g. "Ana" and "Roy" become "Ana Roy".
													User.put("name", First.getText().toString().concat(" ".concat(Last.getText().toString())));
													User.put("email", Email.getText().toString());
													// The confirm field is sent, which equals FastPass
													// at this point because of the match check above.
													User.put("password", Password.getText().toString());
													User.put("device_id", DeviceID);
													User.put("fcm_key", FcmID);
													User.put("refer_code", edittext1.getText().toString());
													User.put("my_refer", Promo);
													User.put("number", edittext2.getText().toString());
													MySQL.setParams(User, RequestNetworkController.REQUEST_PARAM);
													// The "SignUp" tag is what routes the reply to the
													// sign-up branch of _MySQL_request_listener.
													MySQL.startRequestNetwork("POST", "https://api.example/app/signup232.php", "SignUp", _MySQL_request_listener);
													User.clear();
													// The loader is modal and cannot be cancelled, so it
													// stays up until onResponse or onErrorResponse calls
													// _LoaderDialog(false).
													_LoaderDialog(true);
												}
											}
											else {
												SketchwareUtil.showMessage(getApplicationContext(), "No Matching Password");
											}
										}
									}
									else {
										SketchwareUtil.showMessage(getApplicationContext(), "Minimum 6 Digits");
									}
								}
							}
						}
					}
				}
			}
		});

		
		// Switches to sign-in and clears the name, email and both password fields; the number and
		// referral fields keep their text.
		Tv5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_TransitionManager(FullBg, 300);
				SignUpBg.setVisibility(View.GONE);
				SignInBg.setVisibility(View.VISIBLE);
				First.setText("");
				Last.setText("");
				Email.setText("");
				FastPass.setText("");
				Password.setText("");
			}
		});
		
		// Opens the forgot-password screen with the current FcmID, which is "" if the token has
		// not arrived yet.
		Tv9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Screen.putExtra("FcmID", FcmID);
				Screen.setClass(getApplicationContext(), ShakibForgotActivity.class);
				startActivity(Screen);
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
		});
		
		// The LoginEmail field is prompted as a phone number but sent under the "email" key, and
		// on success its text is saved as "Number".
		Login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (LoginEmail.getText().toString().equals("")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Enter Phone Number");
				}
				else {
					if (LoginPassword.getText().toString().equals("")) {
						SketchwareUtil.showMessage(getApplicationContext(), "Enter Your Password");
					}
					else {
						// Same rule as sign-up: at least 6 characters by raw length, or "Minimum 6
						// Digits".
						if (LoginPassword.getText().toString().length() > 5) {
							User = new HashMap<>();
							User.put("email", LoginEmail.getText().toString());
							User.put("password", LoginPassword.getText().toString());
							User.put("fcm_key", FcmID);
							MySQL.setParams(User, RequestNetworkController.REQUEST_PARAM);
							// The "SignIn" tag selects the sign-in branch of the shared response
							// listener.
							MySQL.startRequestNetwork("POST", "https://api.example/app/signin121.php", "SignIn", _MySQL_request_listener);
							User.clear();
							_LoaderDialog(true);
						}
						else {
							SketchwareUtil.showMessage(getApplicationContext(), "Minimum 6 Digits");
						}
					}
				}
			}
		});
		
		// Show and Hide swap visibility so only one icon is shown at a time; this one reveals the
		// password as plain text.
		Show.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Show.setVisibility(View.GONE);
				Hide.setVisibility(View.VISIBLE);
				LoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			}
		});
		
		// Restores masking and puts the Show icon back, returning to the starting state set in
		// initializeLogic.
		Hide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Hide.setVisibility(View.GONE);
				Show.setVisibility(View.VISIBLE);
				LoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
		});
		
		// Sign-up opens only when Create is exactly "ON" (case-sensitive). The panel switch clears
		// the login fields and immediately launches the account picker, so the email is chosen
		// first.
		Tv12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Create.equals("ON")) {
					_TransitionManager(FullBg, 300);
					SignInBg.setVisibility(View.GONE);
					SignUpBg.setVisibility(View.VISIBLE);
					LoginEmail.setText("");
					LoginPassword.setText("");
					Intent intent = AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, false, null, null, null, null);
					startActivityForResult(intent, 94);
				}
				else {
					// Any other value of Create, including the default "OFF", shows an error
					// dialog and leaves the sign-in panel in place.
					new SweetAlertDialog(ShakibLoginActivity.this, SweetAlertDialog.ERROR_TYPE)
					.setTitleText("দুঃখিত")
					.setContentText("এখন রেজিষ্ট্রেশন করা যাবে না।")
					.setConfirmText("OKAY").show();
				}
			}
		});
		
		Tv14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Support.contains("https://")) {
					Website.setAction(Intent.ACTION_VIEW);
					Website.setData(Uri.parse(Support));
					startActivity(Website);
				}
			}
		});
		
		// Only a child keyed "Admin" that holds "Admin Support" updates Support. Added and changed
		// events share the same logic, so later edits on the server replace the link.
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
			public void onChildMoved(DataSnapshot _param1, String _param2) {}
			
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
		Admin.addChildEventListener(_Admin_child_listener);
		
		// Only the child "Settings" with a "Registration" entry updates Create; its toString()
		// form is what Tv12 compares to "ON".
		_Setting_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				if (_childKey.equals("Settings")) {
					if (_childValue.containsKey("Registration")) {
						Create = _childValue.get("Registration").toString();
					}
				}
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				if (_childKey.equals("Settings")) {
					if (_childValue.containsKey("Registration")) {
						Create = _childValue.get("Registration").toString();
					}
				}
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {}
			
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
		Setting.addChildEventListener(_Setting_child_listener);
		
		Messaging_onCompleteListener = new OnCompleteListener<InstanceIdResult>() {
			@Override
			public void onComplete(Task<InstanceIdResult> _param1) {
				final boolean _success = _param1.isSuccessful();
				final String _token = _param1.getResult().getToken();
				final String _errorMessage = _param1.getException() != null ? _param1.getException().getMessage() : "";
				
			}
		};
		
		// Replies are matched by substring of the body, not by status. Any body without the
		// success phrase is shown to the user as the error message.
		_MySQL_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				if (_tag.equals("SignUp")) {
					_LoaderDialog(false);
					if (_response.contains("Sign Up Success")) {
						SketchwareUtil.showMessage(getApplicationContext(), "Sign Up Success");
						// commit() writes synchronously, so the flag is stored before the home
						// activity starts.
						Auth.edit().putString("Logged", "True").commit();
						// Number and email are read back from the sign-up fields at reply time, so
						// edits made while the loader is up would be saved instead.
						Users.edit().putString("Number", edittext2.getText().toString()).commit();
						Users.edit().putString("Email", Email.getText().toString()).commit();
						Screen.setClass(getApplicationContext(), ShakibHomeActivity.class);
						startActivity(Screen);
						overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
						// Finishing removes this screen from the back stack, so Back from home
						// does not return to the login form.
						finish();
					}
					else {
						SketchwareUtil.showMessage(getApplicationContext(), _response);
					}
				}
				if (_tag.equals("SignIn")) {
					_LoaderDialog(false);
					if (_response.contains("Logged In Success")) {
						SketchwareUtil.showMessage(getApplicationContext(), "Logged In Success");
						Auth.edit().putString("Logged", "True").commit();
						// Sign-in stores only Number, taken from the LoginEmail field; Email is
						// not written on this path.
						Users.edit().putString("Number", LoginEmail.getText().toString()).commit();
						Screen.setClass(getApplicationContext(), ShakibHomeActivity.class);
						startActivity(Screen);
						overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
						finish();
					}
					else {
						SketchwareUtil.showMessage(getApplicationContext(), _response);
					}
				}
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				_LoaderDialog(false);
				SketchwareUtil.showMessage(getApplicationContext(), "No Internet Connection!");
			}
		};
	}

	/**
	 * Runs once after initialize: it starts the token lookup, sets defaults and initial
	 * visibility, and applies the rounded backgrounds and fonts.
	 */
	private void initializeLogic() {
		_FcmDeviceID();
		// Registration stays closed until the Setting listener delivers "ON".
		Create = "OFF";
		_ClickAnimation(Login);
		_ClickAnimation(SignUp);
		Bg2.setElevation(10);
		DeviceID = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		Bg10.setElevation(10);
		// Email cannot be typed into; the account picker result in onActivityResult is the only
		// way it is filled.
		Email.setEnabled(false);
		// Start state: sign-in panel visible, password masked, and only the Show icon on screen.
		Hide.setVisibility(View.GONE);
		SignUpBg.setVisibility(View.GONE);
		// An anonymous GradientDrawable subclass whose getIns configures itself and returns this,
		// so a shape can be built inline; here radius 30 and opaque white.
		Bg2.setBackground(new GradientDrawable() { 
			public GradientDrawable getIns(int _round, int _color) { 
				setCornerRadius(_round); setColor(_color); 
				return this; } 
		}.getIns(30, 0xFFFFFFFF));
		Bg10.setBackground(new GradientDrawable() { 
			public GradientDrawable getIns(int _round, int _color) { 
				setCornerRadius(_round); setColor(_color); 
				return this; } 
		}.getIns(30, 0xFFFFFFFF));
		// Both action buttons get radius 20 in a solid blue fill; their press-scale effect comes
		// from _ClickAnimation above.
		Login.setBackground(new GradientDrawable() { 
			public GradientDrawable getIns(int _round, int _color) { 
				setCornerRadius(_round); setColor(_color); 
				return this; } 
		}.getIns(20, 0xFF2196F3));
		SignUp.setBackground(new GradientDrawable() { 
			public GradientDrawable getIns(int _round, int _color) { 
				setCornerRadius(_round); setColor(_color); 
				return this; } 
		}.getIns(20, 0xFF2196F3));
		Tv4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/english.ttf"), Typeface.NORMAL);
		Tv11.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/english.ttf"), Typeface.NORMAL);
		// Starts a shimmer on Tv7 that repeats every 3000 ms.
		new Shimmer().setDuration(3000L).start(Tv7);
		// Field frames share one style: corner radius 18, a 2-pixel black stroke and a white fill.
		Bg8.setBackground(new GradientDrawable() { 
			public GradientDrawable getIns(int _round, int _stroke, int _strokeClr, int _color) { 
				setCornerRadius(_round); setStroke(_stroke, _strokeClr); setColor(_color); 
				return this; } 
		}.getIns(18, 2, 0xFF000000, 0xFFFFFFFF));
		Bg9.setBackground(new GradientDrawable() { 
			public GradientDrawable getIns(int _round, int _stroke, int _strokeClr, int _color) { 
				setCornerRadius(_round); setStroke(_stroke, _strokeClr); setColor(_color); 
				return this; } 
		}.getIns(18, 2, 0xFF000000, 0xFFFFFFFF));
		Bg4.setBackground(new GradientDrawable() { 
			public GradientDrawable getIns(int _round, int _stroke, int _strokeClr, int _color) { 
				setCornerRadius(_round); setStroke(_stroke, _strokeClr); setColor(_color); 
				return this; } 
		}.getIns(18, 2, 0xFF000000, 0xFFFFFFFF));
		Bg5.setBackground(new GradientDrawable() { 
			public GradientDrawable getIns(int _round, int _stroke, int _strokeClr, int _color) { 
				setCornerRadius(_round); setStroke(_stroke, _strokeClr); setColor(_color); 
				return this; } 
		}.getIns(18, 2, 0xFF000000, 0xFFFFFFFF));
		Bg6.setBackground(new GradientDrawable() { 
			public GradientDrawable getIns(int _round, int _stroke, int _strokeClr, int _color) { 
				setCornerRadius(_round); setStroke(_stroke, _strokeClr); setColor(_color); 
				return this; } 
		}.getIns(18, 2, 0xFF000000, 0xFFFFFFFF));
		Bg13.setBackground(new GradientDrawable() { 
			public GradientDrawable getIns(int _round, int _stroke, int _strokeClr, int _color) { 
				setCornerRadius(_round); setStroke(_stroke, _strokeClr); setColor(_color); 
				return this; } 
		}.getIns(18, 2, 0xFF000000, 0xFFFFFFFF));
		Bg14.setBackground(new GradientDrawable() { 
			public GradientDrawable getIns(int _round, int _stroke, int _strokeClr, int _color) { 
				setCornerRadius(_round); setStroke(_stroke, _strokeClr); setColor(_color); 
				return this; } 
		}.getIns(18, 2, 0xFF000000, 0xFFFFFFFF));
		linear1.setBackground(new GradientDrawable() { 
			public GradientDrawable getIns(int _round, int _stroke, int _strokeClr, int _color) { 
				setCornerRadius(_round); setStroke(_stroke, _strokeClr); setColor(_color); 
				return this; } 
		}.getIns(18, 2, 0xFF000000, 0xFFFFFFFF));
		linear2.setBackground(new GradientDrawable() { 
			public GradientDrawable getIns(int _round, int _stroke, int _strokeClr, int _color) { 
				setCornerRadius(_round); setStroke(_stroke, _strokeClr); setColor(_color); 
				return this; } 
		}.getIns(18, 2, 0xFF000000, 0xFFFFFFFF));
	}

	/**
	 * Request code 94 comes from both account-picker launches. Only RESULT_OK fills Email, so
	 * cancelling leaves the previous value.
	 */
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		switch (_requestCode) {
			case 94:
			if (_resultCode == RESULT_OK) {
				String authAccount = _data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
				Email.setText(authAccount);
			}
			break;
			default:
			break;
		}
	}
	
	/**
	 * From the sign-up panel, Back returns to sign-in. From sign-in, it calls finishAffinity,
	 * which closes this activity and those below it in the task.
	 */
	@Override
	public void onBackPressed() {
		if (SignInBg.getVisibility() == View.GONE) {
			_TransitionManager(FullBg, 300);
			SignUpBg.setVisibility(View.GONE);
			SignInBg.setVisibility(View.VISIBLE);
		}
		else {
			finishAffinity();
		}
	}

	/**
	 * Detaching the database listeners stops Support and Create updates from reaching a destroyed
	 * activity.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		_timer.cancel();
		Admin.removeEventListener(_Admin_child_listener);
		Setting.removeEventListener(_Setting_child_listener);
	}

	/**
	 * Shows a short toast using the application context.
	 */
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Returns the view's x coordinate within its window; getLocationY returns the y coordinate the
	 * same way.
	 */
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}

	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}

	/**
	 * Inclusive at both ends: min 1 and max 6 gives nextInt(6) + 1, which ranges from 1 to 6.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}

	/**
	 * Converts the list's checked-position map to a list of doubles, skipping entries stored as
	 * false; e.g. {2:true, 5:false} gives [2.0].
	 */
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions() ;
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}

	/**
	 * Converts dp to pixels using the current display density, e.g. 10 dp at density 2.0 gives
	 * 20.0.
	 */
	@Deprecated
	public float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}

	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Fetches the instance-ID token asynchronously. On failure FcmID stays "", and requests sent
	 * meanwhile carry that value.
	 */
	public void _FcmDeviceID() {
		FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
			@Override
			public void onComplete(@NonNull Task<InstanceIdResult> _param1) {
				if (_param1.isSuccessful()) {
					String _token = _param1.getResult().getToken();
					FcmID = _token;
				}
			}
		});
	}
	
	
	/**
	 * true shows the modal loader and false dismisses it. The dialog object is created once, but
	 * its content layout is set again on every show.
	 */
	public void _LoaderDialog(final boolean _visibility) {
		if (_visibility) {
			if (DsProg == null) {
				DsProg = new ProgressDialog(this);
				DsProg.setCancelable(false);
				DsProg.setCanceledOnTouchOutside(false);
				DsProg.requestWindowFeature(Window.FEATURE_NO_TITLE);
				DsProg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
			DsProg.show();
			// setContentView runs after show() and inflates a fresh layout each time, so the
			// RadialProgress added below goes into a new, empty Progress container.
			DsProg.setContentView(R.layout.loader);
			LinearLayout Prog = (LinearLayout)DsProg.findViewById(R.id.Prog);
			LinearLayout Progress = (LinearLayout)DsProg.findViewById(R.id.Progress);
			
			GradientDrawable cc = new GradientDrawable();
			cc.setColor(Color.parseColor("#FFFFFF"));
			cc.setCornerRadius(20);
			cc.setStroke(0,
			Color.WHITE);
			Prog.setBackground(cc);
			
			com.evrolix.safe.RadialProgress customView = new com.evrolix.safe.RadialProgress(this);
			Progress.addView(customView);
		} else {
			// The null check lets a reply that arrives before any loader was shown dismiss nothing
			// instead of failing.
			if (DsProg != null) {
			DsProg.dismiss();
			}
		}
	}
	
	
	/**
	 * Shrinks the view to 90% on touch down and restores full size on touch up, each over 100 ms.
	 */
	public void _ClickAnimation(final View _view) {
		_view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN: {
						ObjectAnimator ScaleX = new ObjectAnimator();
						ScaleX.setTarget(_view);
						ScaleX.setPropertyName("scaleX");
						ScaleX.setFloatValues(0.9f);
						ScaleX.setDuration(100);
						ScaleX.start();
						
						ObjectAnimator ScaleY = new ObjectAnimator();
						ScaleY.setTarget(_view);
						ScaleY.setPropertyName("scaleY");
						ScaleY.setFloatValues(0.9f);
						ScaleY.setDuration(100);
						ScaleY.start();
						break;
					}
					case MotionEvent.ACTION_UP: {
						ObjectAnimator ScaleX = new ObjectAnimator();
						ScaleX.setTarget(_view);
						ScaleX.setPropertyName("scaleX");
						ScaleX.setFloatValues(1);
						ScaleX.setDuration(100);
						ScaleX.start();
						
						ObjectAnimator ScaleY = new ObjectAnimator();
						ScaleY.setTarget(_view);
						ScaleY.setPropertyName("scaleY");
						ScaleY.setFloatValues(1);
						ScaleY.setDuration(100);
						ScaleY.start();
						break; 
					}
				}
				// Returning false leaves the event unconsumed, so the view's click listener still
				// fires after the animation starts.
				return false;
			}
		});
	}
	
	
	/**
	 * Builds a rounded, stroked background wrapped in a ripple of the pressed color, with no mask
	 * layer.
	 */
	public void _rippleRoundStroke(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		GradientDrawable fr = new GradientDrawable();
		fr.setColor(Color.parseColor(_focus));
		fr.setCornerRadius((float)_round);
		// Any '#' is stripped and one is prefixed back, so both "FF0000" and "#FF0000" parse to
		// the same color.
		fr.setStroke((int)_stroke, Color.parseColor("#"+_strokeColor.replace("#", "")));
		RippleDrawable GG = new RippleDrawable(new ColorStateList(new int[][]{new int[]{}},new int[]{Color.parseColor(_pressed)}), fr, null); 
		_view.setBackground(GG);
	}
	
	
	/**
	 * Animates the next layout change inside the view, which is why callers invoke it just before
	 * swapping panel visibility. The view must be a LinearLayout or the cast throws
	 * ClassCastException.
	 */
	public void _TransitionManager(final View _view, final double _duration) {
		LinearLayout viewgroup = (LinearLayout) _view;
		android.transition.AutoTransition autoTransition = new android.transition.AutoTransition();
		autoTransition.setDuration((long)_duration);
		android.transition.TransitionManager.beginDelayedTransition(viewgroup, autoTransition);
	}
}
