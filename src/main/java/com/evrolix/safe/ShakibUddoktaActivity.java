/*
 * A payment-method picker screen. It reads an amount from the launching intent's "Money" extra,
 * shows it in three text views, and forwards the chosen method and amount to
 * ShakibAutopayActivity. Switches for each method and the contact details (phone, messenger link,
 * email) come from the "Settings" child under the Realtime Database node "Setting". A
 * ChildEventListener copies them into string fields, and the click handlers read those fields.
 * Most actions show a blocking loader, then run a one-shot task on a shared Timer that hops back
 * to the UI thread. The Timer is cancelled and the listener removed in onDestroy.
 */
package com.evrolix.safe;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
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
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Fields written by the database callbacks are read later by the click handlers, all on the main
 * thread. A tap that comes before the first settings snapshot therefore sees the initial values.
 */
public class ShakibUddoktaActivity extends AppCompatActivity {

	/**
	 * One Timer serves every delayed action. Its tasks run on the Timer's own background thread,
	 * which is why each task posts its work through runOnUiThread. Once cancelled in onDestroy, it
	 * accepts no new tasks.
	 */
	private Timer _timer = new Timer();
	  /**
	   * Obtained while the activity object is being constructed, which is before onCreate reaches
	   * FirebaseApp.initializeApp.
	   */
	  private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	
	private LinearLayout Bg1;
	private LinearLayout Bg11;
	private LinearLayout Bg2;
	private ImageView Img1;
	private TextView Tv1;
	private LinearLayout Bg3;
	private LinearLayout Bg4;
	private LinearLayout Bg5;
	private LinearLayout Bg6;
	private LinearLayout Bg12;
	private LinearLayout Bg10;
	private LinearLayout Bg7;
	private LinearLayout Bg8;
	private ImageView Arrow;
	private LinearLayout Dev1;
	private ImageView Close;
	private LinearLayout Help1;
	private LinearLayout Help2;
	private LinearLayout Help3;
	private ImageView Img2;
	private ImageView Img3;
	private ImageView Img4;
	private LinearLayout Type1;
	private LinearLayout Type2;
	private TextView Tv2;
	private TextView Tv3;
	private LinearLayout Pay1;
	private LinearLayout Pay2;
	private ImageView Img5;
	private ImageView Img6;
	private LinearLayout Pay3;
	private LinearLayout Pay4;
	private ImageView Img7;
	private ImageView Img8;
	private LinearLayout Sms1;
	private LinearLayout Sms2;
	private LinearLayout Sms3;
	private ImageView Img9;
	private TextView Tv5;
	private ImageView Img10;
	private TextView Tv6;
	private ImageView Img11;
	private TextView Tv7;
	private LinearLayout Bg13;
	private LinearLayout Bg14;
	private LinearLayout Dev2;
	private LinearLayout Bg15;
	private LinearLayout Dev3;
	private LinearLayout Bg16;
	private TextView Tv8;
	private TextView Tv9;
	private LinearLayout Bg17;
	private TextView Name;
	private TextView Tv10;
	private LinearLayout Bg18;
	private TextView Tv11;
	private TextView Tv12;
	private LinearLayout Bg19;
	private TextView Tv13;
	private TextView Coin;
	private LinearLayout Bg9;
	private LinearLayout Home;
	private ImageView Img12;
	private TextView Tv4;
	
	private ProgressDialog DsProg;
	/**
	 * Holds only the most recently scheduled task. Assigning a new one does not cancel a task
	 * already handed to _timer.
	 */
	private TimerTask PayTime;
	/**
	 * Preference file "SlideTrue". This class writes the key "Slide" and consumes the key
	 * "Pending".
	 */
	private SharedPreferences SlideTrue;
	/**
	 * Each of these is "" until a settings snapshot arrives, then "ON" or "OFF". Only the exact
	 * value "ON" lets the matching Pay button proceed.
	 */
	private String Method1 = "";
	private String Method2 = "";
	private String Method3 = "";
	private String Method4 = "";
	/**
	 * Copied as-is from the settings snapshot. They stay "" if the key is absent, and Sms1 and
	 * Sms2 then do nothing.
	 */
	private String Phone = "";
	private String Messenger = "";
	private String Email = "";
	
	/**
	 * A single Intent reused by all four Pay buttons and by Home. putExtra overwrites "Type" and
	 * "Coin" on each tap, and extras added earlier stay on the object when Home reuses it.
	 */
	private Intent PayPage = new Intent();
	/**
	 * Shared by Sms1 (call or dial) and Sms2 (view). Each handler sets both the action and the
	 * data before starting it, so the previous use does not leak through.
	 */
	private Intent Website = new Intent();
	private DatabaseReference Setting = _firebase.getReference("Setting");
	private ChildEventListener _Setting_child_listener;
	
	/**
	 * Views and listeners are wired first, so the database listener is already attached before the
	 * permission prompt appears. initializeLogic runs here only when CALL_PHONE is already
	 * granted; otherwise it waits for the permission result.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.shakib_uddokta);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_DENIED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1000);
		}
		else {
			initializeLogic();
		}
	}
	/**
	 * Request code 1000 runs initializeLogic whether the user granted or denied CALL_PHONE, so the
	 * screen is styled either way. The grant only changes whether Sms1 calls or dials.
	 */
	@Override
	public void onRequestPermissionsResult(int _requestCode, String[] _permissions, int[] _grantResults) {
		super.onRequestPermissionsResult(_requestCode, _permissions, _grantResults);
		switch (_requestCode) {
			case 1000:
			initializeLogic();
			break;
			default:
			break;
		}
	}
	
	/**
	 * Binds every view and installs all click handlers plus the database listener. It does not
	 * style anything; initializeLogic sets the initial visibility and backgrounds.
	 */
	private void initialize(Bundle _savedInstanceState) {
		Bg1 = (LinearLayout) findViewById(R.id.Bg1);
		Bg11 = (LinearLayout) findViewById(R.id.Bg11);
		Bg2 = (LinearLayout) findViewById(R.id.Bg2);
		Img1 = (ImageView) findViewById(R.id.Img1);
		Tv1 = (TextView) findViewById(R.id.Tv1);
		Bg3 = (LinearLayout) findViewById(R.id.Bg3);
		Bg4 = (LinearLayout) findViewById(R.id.Bg4);
		Bg5 = (LinearLayout) findViewById(R.id.Bg5);
		Bg6 = (LinearLayout) findViewById(R.id.Bg6);
		Bg12 = (LinearLayout) findViewById(R.id.Bg12);
		Bg10 = (LinearLayout) findViewById(R.id.Bg10);
		Bg7 = (LinearLayout) findViewById(R.id.Bg7);
		Bg8 = (LinearLayout) findViewById(R.id.Bg8);
		Arrow = (ImageView) findViewById(R.id.Arrow);
		Dev1 = (LinearLayout) findViewById(R.id.Dev1);
		Close = (ImageView) findViewById(R.id.Close);
		Help1 = (LinearLayout) findViewById(R.id.Help1);
		Help2 = (LinearLayout) findViewById(R.id.Help2);
		Help3 = (LinearLayout) findViewById(R.id.Help3);
		Img2 = (ImageView) findViewById(R.id.Img2);
		Img3 = (ImageView) findViewById(R.id.Img3);
		Img4 = (ImageView) findViewById(R.id.Img4);
		Type1 = (LinearLayout) findViewById(R.id.Type1);
		Type2 = (LinearLayout) findViewById(R.id.Type2);
		Tv2 = (TextView) findViewById(R.id.Tv2);
		Tv3 = (TextView) findViewById(R.id.Tv3);
		Pay1 = (LinearLayout) findViewById(R.id.Pay1);
		Pay2 = (LinearLayout) findViewById(R.id.Pay2);
		Img5 = (ImageView) findViewById(R.id.Img5);
		Img6 = (ImageView) findViewById(R.id.Img6);
		Pay3 = (LinearLayout) findViewById(R.id.Pay3);
		Pay4 = (LinearLayout) findViewById(R.id.Pay4);
		Img7 = (ImageView) findViewById(R.id.Img7);
		Img8 = (ImageView) findViewById(R.id.Img8);
		Sms1 = (LinearLayout) findViewById(R.id.Sms1);
		Sms2 = (LinearLayout) findViewById(R.id.Sms2);
		Sms3 = (LinearLayout) findViewById(R.id.Sms3);
		Img9 = (ImageView) findViewById(R.id.Img9);
		Tv5 = (TextView) findViewById(R.id.Tv5);
		Img10 = (ImageView) findViewById(R.id.Img10);
		Tv6 = (TextView) findViewById(R.id.Tv6);
		Img11 = (ImageView) findViewById(R.id.Img11);
		Tv7 = (TextView) findViewById(R.id.Tv7);
		Bg13 = (LinearLayout) findViewById(R.id.Bg13);
		Bg14 = (LinearLayout) findViewById(R.id.Bg14);
		Dev2 = (LinearLayout) findViewById(R.id.Dev2);
		Bg15 = (LinearLayout) findViewById(R.id.Bg15);
		Dev3 = (LinearLayout) findViewById(R.id.Dev3);
		Bg16 = (LinearLayout) findViewById(R.id.Bg16);
		Tv8 = (TextView) findViewById(R.id.Tv8);
		Tv9 = (TextView) findViewById(R.id.Tv9);
		Bg17 = (LinearLayout) findViewById(R.id.Bg17);
		Name = (TextView) findViewById(R.id.Name);
		Tv10 = (TextView) findViewById(R.id.Tv10);
		Bg18 = (LinearLayout) findViewById(R.id.Bg18);
		Tv11 = (TextView) findViewById(R.id.Tv11);
		Tv12 = (TextView) findViewById(R.id.Tv12);
		Bg19 = (LinearLayout) findViewById(R.id.Bg19);
		Tv13 = (TextView) findViewById(R.id.Tv13);
		Coin = (TextView) findViewById(R.id.Coin);
		Bg9 = (LinearLayout) findViewById(R.id.Bg9);
		Home = (LinearLayout) findViewById(R.id.Home);
		Img12 = (ImageView) findViewById(R.id.Img12);
		Tv4 = (TextView) findViewById(R.id.Tv4);
		SlideTrue = getSharedPreferences("SlideTrue", Activity.MODE_PRIVATE);
		
		Arrow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View _view) {
				_PressAnimation(Arrow);
				_LoaderDialog(true);
				// Same pattern for every delayed action: show the non-cancelable loader, then
				// after SketchwareUtil.getRandom(1000, 2000) milliseconds dismiss it and act on
				// the UI thread.
				PayTime = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								_LoaderDialog(false);
								// commit writes synchronously, so "Slide" is stored before
								// finish() starts tearing the activity down.
								SlideTrue.edit().putString("Slide", "True").commit();
								finish();
							}
						});
					}
				};
				_timer.schedule(PayTime, SketchwareUtil.getRandom(1000, 2000));
			}
		});
		
		Close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View _view) {
				_PressAnimation(Close);
				_LoaderDialog(true);
				PayTime = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								_LoaderDialog(false);
								// Bg11 starts hidden by initializeLogic. This swaps the Bg1 panel
								// out for it.
								Bg1.setVisibility(View.GONE);
								Bg11.setVisibility(View.VISIBLE);
							}
						});
					}
				};
				_timer.schedule(PayTime, SketchwareUtil.getRandom(1000, 2000));
			}
		});
		
		// The Help and Type handlers toggle the four panels Bg5, Bg6, Bg12 and Bg10. Help1 shows
		// only Bg12, Help2 hides all four, and Help3 shows only Bg10. Each Help button also resets
		// both tabs to the unselected fill #0454D4.
		Help1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View _view) {
				_PressAnimation(Help1);
				Bg5.setVisibility(View.GONE);
				Bg6.setVisibility(View.GONE);
				Bg12.setVisibility(View.VISIBLE);
				Bg10.setVisibility(View.GONE);
				_RippleRound(Type1, "#0454D4", "#3F51B5", 10, 0, "#000000");
				_RippleRound(Type2, "#0454D4", "#3F51B5", 10, 0, "#000000");
			}
		});
		
		Help2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View _view) {
				_PressAnimation(Help2);
				Bg5.setVisibility(View.GONE);
				Bg6.setVisibility(View.GONE);
				Bg12.setVisibility(View.GONE);
				Bg10.setVisibility(View.GONE);
				_RippleRound(Type1, "#0454D4", "#3F51B5", 10, 0, "#000000");
				_RippleRound(Type2, "#0454D4", "#3F51B5", 10, 0, "#000000");
			}
		});
		
		Help3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View _view) {
				_PressAnimation(Help3);
				_RippleRound(Type1, "#0454D4", "#3F51B5", 10, 0, "#000000");
				_RippleRound(Type2, "#0454D4", "#3F51B5", 10, 0, "#000000");
				Bg5.setVisibility(View.GONE);
				Bg6.setVisibility(View.GONE);
				Bg12.setVisibility(View.GONE);
				Bg10.setVisibility(View.VISIBLE);
			}
		});
		
		// Selecting a tab gives it the darker fill #044CB4 and the other tab #0454D4. Type1
		// reveals Bg5 and Bg6, while Type2 hides all four panels.
		Type1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View _view) {
				_RippleRound(Type1, "#044CB4", "#3F51B5", 10, 0, "#000000");
				_RippleRound(Type2, "#0454D4", "#3F51B5", 10, 0, "#000000");
				Bg5.setVisibility(View.VISIBLE);
				Bg6.setVisibility(View.VISIBLE);
				Bg12.setVisibility(View.GONE);
				Bg10.setVisibility(View.GONE);
			}
		});
		
		Type2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View _view) {
				_RippleRound(Type1, "#0454D4", "#3F51B5", 10, 0, "#000000");
				_RippleRound(Type2, "#044CB4", "#3F51B5", 10, 0, "#000000");
				Bg5.setVisibility(View.GONE);
				Bg6.setVisibility(View.GONE);
				Bg12.setVisibility(View.GONE);
				Bg10.setVisibility(View.GONE);
			}
		});
		
		Pay1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View _view) {
				_PressAnimation(Pay1);
				// Method1 is still "" before the first snapshot arrives, so an early tap falls
				// into the error dialog just as "OFF" does.
				if (Method1.equals("ON")) {
					_LoaderDialog(true);
					PayTime = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									_LoaderDialog(false);
									// The "Type" string tells ShakibAutopayActivity which method
									// was picked. Each of Pay1 to Pay4 differs only in this string
									// and in the Method field it checks.
									PayPage.putExtra("Type", "Bkash");
									// The amount is passed on unchanged as "Coin". A missing
									// "Money" extra would already have failed in initializeLogic.
									PayPage.putExtra("Coin", getIntent().getStringExtra("Money"));
									PayPage.setClass(getApplicationContext(), ShakibAutopayActivity.class);
									startActivity(PayPage);
								}
							});
						}
					};
					_timer.schedule(PayTime, SketchwareUtil.getRandom(1000, 2000));
				}
				else {
					// A modal error dialog that uses the SweetAlertDialog library. Nothing is
					// scheduled on this branch.
					new SweetAlertDialog(ShakibUddoktaActivity.this, SweetAlertDialog.ERROR_TYPE)
					.setTitleText("BKASH")
					.setContentText("এখন বিকাশ পেমেন্ট বন্ধ।")
					.setConfirmText("OKAY")
					.show();
				}
			}
		});
		
		Pay2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View _view) {
				_PressAnimation(Pay2);
				if (Method2.equals("ON")) {
					_LoaderDialog(true);
					PayTime = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									_LoaderDialog(false);
									PayPage.putExtra("Type", "Nagad");
									PayPage.putExtra("Coin", getIntent().getStringExtra("Money"));
									PayPage.setClass(getApplicationContext(), ShakibAutopayActivity.class);
									startActivity(PayPage);
								}
							});
						}
					};
					_timer.schedule(PayTime, SketchwareUtil.getRandom(1000, 2000));
				}
				else {
					new SweetAlertDialog(ShakibUddoktaActivity.this, SweetAlertDialog.ERROR_TYPE)
					.setTitleText("BKASH")
					.setContentText("এখন নগদ পেমেন্ট বন্ধ।")
					.setConfirmText("OKAY")
					.show();
				}
			}
		});
		
		Pay3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View _view) {
				_PressAnimation(Pay3);
				if (Method3.equals("ON")) {
					_LoaderDialog(true);
					PayTime = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									_LoaderDialog(false);
									PayPage.putExtra("Type", "Rocket");
									PayPage.putExtra("Coin", getIntent().getStringExtra("Money"));
									PayPage.setClass(getApplicationContext(), ShakibAutopayActivity.class);
									startActivity(PayPage);
								}
							});
						}
					};
					_timer.schedule(PayTime, SketchwareUtil.getRandom(1000, 2000));
				}
				else {
					new SweetAlertDialog(ShakibUddoktaActivity.this, SweetAlertDialog.ERROR_TYPE)
					.setTitleText("BKASH")
					.setContentText("এখন রকেট পেমেন্ট বন্ধ।")
					.setConfirmText("OKAY")
					.show();
				}
			}
		});
		
		Pay4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View _view) {
				_PressAnimation(Pay4);
				if (Method4.equals("ON")) {
					_LoaderDialog(true);
					PayTime = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									_LoaderDialog(false);
									PayPage.putExtra("Type", "Upay");
									PayPage.putExtra("Coin", getIntent().getStringExtra("Money"));
									PayPage.setClass(getApplicationContext(), ShakibAutopayActivity.class);
									startActivity(PayPage);
								}
							});
						}
					};
					_timer.schedule(PayTime, SketchwareUtil.getRandom(1000, 2000));
				}
				else {
					new SweetAlertDialog(ShakibUddoktaActivity.this, SweetAlertDialog.ERROR_TYPE)
					.setTitleText("BKASH")
					.setContentText("এখন বিকাশ উপা\u09df বন্ধ।")
					.setConfirmText("OKAY")
					.show();
				}
			}
		});
		
		Sms1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View _view) {
				_PressAnimation(Sms1);
				// The call starts only for an 11-character number beginning "01", that is "01"
				// plus nine more characters. Any other value, including the initial "", makes the
				// tap do nothing. Without CALL_PHONE the dialer opens with the number instead.
				if (Phone.startsWith("01") && Phone.length() == 11) {
					Website.setAction(ContextCompat.checkSelfPermission(ShakibUddoktaActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED ? Intent.ACTION_CALL : Intent.ACTION_DIAL);
					Website.setData(Uri.parse("tel:".concat(Phone)));
					startActivity(Website);
				}
			}
		});
		
		Sms2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View _view) {
				_PressAnimation(Sms2);
				// The link is opened only when it starts with the prefix tested here. With the
				// initial "" or any other text, the tap is ignored.
				if (Messenger.startsWith("https://m.me/")) {
					Website.setAction(Intent.ACTION_VIEW);
					Website.setData(Uri.parse(Messenger));
					startActivity(Website);
				}
			}
		});
		
		Sms3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View _view) {
				_PressAnimation(Sms3);
				// A SENDTO intent with a mailto: URI restricts the choice to email apps. With
				// Email still "", the URI carries no recipient.
				Intent gmailIntent = new Intent(Intent.ACTION_SENDTO);
				gmailIntent.setData(Uri.parse("mailto:" + Email));
				// Starting only when an activity resolves avoids an ActivityNotFoundException on
				// devices with no matching app.
				if (gmailIntent.resolveActivity(getPackageManager()) != null) {
					startActivity(gmailIntent);
				}
			}
		});
		
		Home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View _view) {
				_PressAnimation(Home);
				// Reuses PayPage, so any "Type" or "Coin" extras from earlier Pay taps travel
				// along to ShakibHomeActivity. finish() removes this screen from the back stack.
				PayPage.setClass(getApplicationContext(), ShakibHomeActivity.class);
				startActivity(PayPage);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				finish();
			}
		});
		
		// Only the child keyed "Settings" is read. onChildAdded and onChildChanged apply identical
		// logic, so a change to one must be copied to the other.
		_Setting_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// Siblings of "Settings" under the "Setting" node reach this callback too and are
				// ignored.
				if (_childKey.equals("Settings")) {
					if (_childValue.containsKey("Payment Method1")) {
						// The value is compared through toString(), so any stored value other than
						// the text "ON" becomes "OFF". An absent key leaves the field at its
						// previous value.
						if (_childValue.get("Payment Method1").toString().equals("ON")) {
							Method1 = "ON";
						}
						else {
							Method1 = "OFF";
						}
					}
					if (_childValue.containsKey("Payment Method2")) {
						if (_childValue.get("Payment Method2").toString().equals("ON")) {
							Method2 = "ON";
						}
						else {
							Method2 = "OFF";
						}
					}
					if (_childValue.containsKey("Payment Method3")) {
						if (_childValue.get("Payment Method3").toString().equals("ON")) {
							Method3 = "ON";
						}
						else {
							Method3 = "OFF";
						}
					}
					if (_childValue.containsKey("Payment Method4")) {
						if (_childValue.get("Payment Method4").toString().equals("ON")) {
							Method4 = "ON";
						}
						else {
							Method4 = "OFF";
						}
					}
					// The phone, messenger link and email address are stored verbatim. Validation
					// happens only at tap time, in the Sms handlers.
					if (_childValue.containsKey("Phone Number")) {
						Phone = _childValue.get("Phone Number").toString();
					}
					if (_childValue.containsKey("Messenger Link")) {
						Messenger = _childValue.get("Messenger Link").toString();
					}
					if (_childValue.containsKey("Email Address")) {
						Email = _childValue.get("Email Address").toString();
					}
				}
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				if (_childKey.equals("Settings")) {
					if (_childValue.containsKey("Payment Method1")) {
						if (_childValue.get("Payment Method1").toString().equals("ON")) {
							Method1 = "ON";
						}
						else {
							Method1 = "OFF";
						}
					}
					if (_childValue.containsKey("Payment Method2")) {
						if (_childValue.get("Payment Method2").toString().equals("ON")) {
							Method2 = "ON";
						}
						else {
							Method2 = "OFF";
						}
					}
					if (_childValue.containsKey("Payment Method3")) {
						if (_childValue.get("Payment Method3").toString().equals("ON")) {
							Method3 = "ON";
						}
						else {
							Method3 = "OFF";
						}
					}
					if (_childValue.containsKey("Payment Method4")) {
						if (_childValue.get("Payment Method4").toString().equals("ON")) {
							Method4 = "ON";
						}
						else {
							Method4 = "OFF";
						}
					}
					if (_childValue.containsKey("Phone Number")) {
						Phone = _childValue.get("Phone Number").toString();
					}
					if (_childValue.containsKey("Messenger Link")) {
						Messenger = _childValue.get("Messenger Link").toString();
					}
					if (_childValue.containsKey("Email Address")) {
						Email = _childValue.get("Email Address").toString();
					}
				}
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			// Nothing is reset when a child is removed. The fields keep the last values seen.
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
		// The listener is attached once per activity instance and detached in onDestroy.
		Setting.addChildEventListener(_Setting_child_listener);
	}
	
	/**
	 * Requires a non-null "Money" string extra, because concat is called on it directly and a null
	 * would throw a NullPointerException. It styles views and sets the initial panel state.
	 */
	private void initializeLogic() {
		// Colouring the system bars needs API 21 (Lollipop). The light-bar flags then ask for dark
		// icons on the white status bar and the pale navigation bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(0xFFFFFFFF);
			window.setNavigationBarColor(0xFFD4E4FC);
			
			getWindow().getDecorView().setSystemUiVisibility(
			View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
			| View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
		}
		// Initial state: Bg11 is hidden until Close is tapped, and the Help panels Bg12 and Bg10
		// stay hidden until a Help button is tapped.
		Bg11.setVisibility(View.GONE);
		Bg12.setVisibility(View.GONE);
		Bg10.setVisibility(View.GONE);
		// The anonymous GradientDrawable subclass's getIns applies the corner radius and fill
		// colour and then returns itself, so a styled background fits in one expression. The
		// radius is in pixels, as are the setElevation values.
		Bg4.setBackground(new GradientDrawable() {
			  public GradientDrawable getIns(int a, int b) {
			    this.setCornerRadius(a);
			    this.setColor(b);
			    return this;
			  } }.getIns(10, 0xFF0454D4));
		Bg2.setElevation(3);
		Bg2.setBackground(new GradientDrawable() {
			  public GradientDrawable getIns(int a, int b) {
			    this.setCornerRadius(a);
			    this.setColor(b);
			    return this;
			  } }.getIns(15, 0xFFFFFFFF));
		Help1.setElevation(3);
		Help1.setBackground(new GradientDrawable() {
			  public GradientDrawable getIns(int a, int b) {
			    this.setCornerRadius(a);
			    this.setColor(b);
			    return this;
			  } }.getIns(15, 0xFFFFFFFF));
		Help2.setElevation(3);
		Help2.setBackground(new GradientDrawable() {
			  public GradientDrawable getIns(int a, int b) {
			    this.setCornerRadius(a);
			    this.setColor(b);
			    return this;
			  } }.getIns(15, 0xFFFFFFFF));
		Help3.setElevation(3);
		Help3.setBackground(new GradientDrawable() {
			  public GradientDrawable getIns(int a, int b) {
			    this.setCornerRadius(a);
			    this.setColor(b);
			    return this;
			  } }.getIns(15, 0xFFFFFFFF));
		Sms1.setElevation(2);
		Sms1.setBackground(new GradientDrawable() {
			  public GradientDrawable getIns(int a, int b) {
			    this.setCornerRadius(a);
			    this.setColor(b);
			    return this;
			  } }.getIns(18, 0xFFFFFFFF));
		Sms2.setElevation(2);
		Sms2.setBackground(new GradientDrawable() {
			  public GradientDrawable getIns(int a, int b) {
			    this.setCornerRadius(a);
			    this.setColor(b);
			    return this;
			  } }.getIns(18, 0xFFFFFFFF));
		Sms3.setElevation(2);
		Sms3.setBackground(new GradientDrawable() {
			  public GradientDrawable getIns(int a, int b) {
			    this.setCornerRadius(a);
			    this.setColor(b);
			    return this;
			  } }.getIns(18, 0xFFFFFFFF));
		Bg10.setElevation(2);
		Bg10.setBackground(new GradientDrawable() {
			  public GradientDrawable getIns(int a, int b) {
			    this.setCornerRadius(a);
			    this.setColor(b);
			    return this;
			  } }.getIns(15, 0xFFFFFFFF));
		// The size is in scaled pixels, the default unit of setTextSize.
		Tv10.setTextSize(15);
		Bg13.setBackground(new GradientDrawable() {
			  public GradientDrawable getIns(int a, int b) {
			    this.setCornerRadius(a);
			    this.setColor(b);
			    return this;
			  } }.getIns(15, 0xFFD4E4FC));
		// Each call loads a fresh Typeface from the assets/fonts folder. The named file must exist
		// there, or loading fails at runtime.
		Tv2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/bangla.ttf"), Typeface.NORMAL);
		Tv3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/bangla.ttf"), Typeface.NORMAL);
		Tv4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/bangla.ttf"), Typeface.NORMAL);
		Tv5.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/bangla.ttf"), Typeface.NORMAL);
		Tv6.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/bangla.ttf"), Typeface.NORMAL);
		Tv7.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/bangla.ttf"), Typeface.NORMAL);
		Tv10.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/bangla.ttf"), Typeface.NORMAL);
		Tv11.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/english.ttf"), Typeface.NORMAL);
		Tv12.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/banglabold.ttf"), Typeface.BOLD);
		Tv8.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/banglabold.ttf"), Typeface.NORMAL);
		Tv9.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/banglabold.ttf"), Typeface.NORMAL);
		Tv13.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/englishbold.ttf"), Typeface.NORMAL);
		Name.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/englishbold.ttf"), Typeface.NORMAL);
		// For a "Money" value of "500", Tv11 and Tv13 show "500.00 BDT" and Coin shows "Pay 500.00
		// BDT". The text ".00" is appended as-is, so a value that already has decimals would get a
		// second fraction.
		Tv11.setText(getIntent().getStringExtra("Money").concat(".00 BDT"));
		Tv13.setText(getIntent().getStringExtra("Money").concat(".00 BDT"));
		Coin.setText("Pay ".concat(getIntent().getStringExtra("Money").concat(".00 BDT")));
		// Type1 starts in the selected colour, which matches Bg5 and Bg6 being visible in the
		// layout.
		_RippleRound(Type1, "#044CB4", "#3F51B5", 10, 0, "#000000");
		_RippleRound(Type2, "#0454D4", "#3F51B5", 10, 0, "#000000");
		// This getIns variant also draws a stroke: radius a, stroke width b in colour c, fill d.
		Home.setBackground(new GradientDrawable() {
			  public GradientDrawable getIns(int a, int b, int c, int d) {
			    this.setCornerRadius(a);
			    this.setStroke(b, c);
			    this.setColor(d);
			    return this;
			  } }.getIns(16, 2, 0xFFD4E4FC, 0xFFF5F5F5));
		Pay1.setBackground(new GradientDrawable() {
			  public GradientDrawable getIns(int a, int b, int c, int d) {
			    this.setCornerRadius(a);
			    this.setStroke(b, c);
			    this.setColor(d);
			    // A fully transparent fill (alpha 0x00) leaves only the grey outline of each Pay
			    // tile visible.
			    return this;
			  } }.getIns(13, 2, 0xFFCFD8DC, 0x00000000));
		Pay2.setBackground(new GradientDrawable() {
			  public GradientDrawable getIns(int a, int b, int c, int d) {
			    this.setCornerRadius(a);
			    this.setStroke(b, c);
			    this.setColor(d);
			    return this;
			  } }.getIns(13, 2, 0xFFCFD8DC, 0x00000000));
		Pay3.setBackground(new GradientDrawable() {
			  public GradientDrawable getIns(int a, int b, int c, int d) {
			    this.setCornerRadius(a);
			    this.setStroke(b, c);
			    this.setColor(d);
			    return this;
			  } }.getIns(13, 2, 0xFFCFD8DC, 0x00000000));
		Pay4.setBackground(new GradientDrawable() {
			  public GradientDrawable getIns(int a, int b, int c, int d) {
			    this.setCornerRadius(a);
			    this.setStroke(b, c);
			    this.setColor(d);
			    return this;
			  } }.getIns(13, 2, 0xFFCFD8DC, 0x00000000));
		// Both gradient stops are the same colour, so the result is a flat fill.
		GradientDrawable gg = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] {
					Color.parseColor("#D4E4FC"),
					Color.parseColor("#D4E4FC")
				});
		// The radii come in x/y pairs for the top-left, top-right, bottom-right and bottom-left
		// corners. Here only the two top corners are rounded, by 40 px. The zero-width stroke
		// draws no border.
		gg.setCornerRadii(new float[]{ 40, 40, 40, 40, 0, 0, 0, 0 });
		gg.setStroke(
			    0,
			   Color.parseColor("#000000"));
		Bg8.setElevation(0);
		Bg8.setBackground(gg);
	}
	
	/**
	 * Back does the same as Arrow but with no loader or delay. It records "Slide" = "True" and
	 * closes the screen.
	 */
	@Override
	public void onBackPressed() {
		SlideTrue.edit().putString("Slide", "True").commit();
		finish();
	}
	/**
	 * "Pending" is a one-shot flag. When present, the next onStart suppresses the transition
	 * animation and removes the key, so later starts animate normally.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (SlideTrue.contains("Pending")) {
			overridePendingTransition(0, 0);
			SlideTrue.edit().remove("Pending").commit();
		}
	}
	/**
	 * Cancelling the Timer discards any loader task still waiting, so it cannot touch views or
	 * start activities after destruction. Removing the listener stops callbacks into this dead
	 * instance.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		_timer.cancel();
		Setting.removeEventListener(_Setting_child_listener);
	}
	/**
	 * Builds a RippleDrawable (API 21+) over a rounded GradientDrawable filled with _focus.
	 * _pressed is the ripple colour, supplied as a ColorStateList whose single empty state set
	 * matches every state.
	 */
	public void _RippleRound(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setColor(Color.parseColor(_focus));
		GG.setCornerRadius((float)_round);
		// The strokeColor argument may be given with or without a leading "#". For example,
		// "#000000" becomes "000000", then "#000000" again, before Color.parseColor sees it.
		GG.setStroke((int)_stroke, Color.parseColor("#" + _strokeColor.replace("#", "")));
		android.graphics.drawable.RippleDrawable RE = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}},new int[]{Color.parseColor(_pressed)}), GG, null);
		_view.setBackground(RE);
	}
	
	
	/**
	 * Lazily creates one ProgressDialog and reuses it. Passing true shows it and passing false
	 * dismisses it; false before any true does nothing.
	 */
	public void _LoaderDialog(final boolean _state) {
		if (_state) {
			if(DsProg == null){
				DsProg = new ProgressDialog(ShakibUddoktaActivity.this);
				// Both cancel paths are disabled, so the loader stays up until the scheduled task
				// dismisses it.
				DsProg.setCancelable(false);
				DsProg.setCanceledOnTouchOutside(false);
				DsProg.requestWindowFeature(Window.FEATURE_NO_TITLE);
				DsProg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
			DsProg.show();
			// setContentView runs on every show and replaces the dialog content with a freshly
			// inflated loader layout. The RadialProgress added below therefore lands in a new
			// container each time, rather than piling up.
			DsProg.setContentView(R.layout.loader);
			android.widget.LinearLayout Prog = (android.widget.LinearLayout) DsProg.findViewById(R.id.Prog);
			android.widget.LinearLayout Progress = (android.widget.LinearLayout) DsProg.findViewById(R.id.Progress);
			android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
			GG.setColor(Color.parseColor("#FFFFFF"));
			GG.setCornerRadius(20);
			GG.setStroke(0, 0xFFFFFFFF);
			Prog.setBackground(GG);
			Progress.addView(new RadialProgress(ShakibUddoktaActivity.this));
		} else {
			if(DsProg != null){
			DsProg.dismiss();
			}
		}
	}
	/**
	 * The view springs from 90% to full size over 200 ms, pivoting on its horizontal centre and
	 * 70% of its height. setFillAfter keeps the final, unscaled frame.
	 */
	public void _PressAnimation(final View _myView) {
		ScaleAnimation scale = new ScaleAnimation(0.9f, 1, 0.9f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.7f);
		scale.setDuration(200);
		scale.setFillAfter(true);
		_myView.startAnimation(scale);
	}
	
	/**
	 * Shows the given text as a short Toast, using the application context.
	 */
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Coordinates are relative to the window, not the screen. getLocationInWindow fills index 0
	 * with x and index 1 with y.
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
	 * Both bounds are inclusive. For example, (1000, 2000) calls nextInt(1001), which gives 0 to
	 * 1000, and adding 1000 gives 1000 to 2000. _max must be at least _min, otherwise nextInt
	 * throws IllegalArgumentException.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * A SparseBooleanArray can keep entries whose value is false, so only true entries are
	 * collected. Their list positions come back as doubles.
	 */
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	/**
	 * Converts dp to pixels using the current display density. For example, 10 at density 2.0
	 * returns 20.0.
	 */
	@Deprecated
	public float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	/**
	 * Returns the raw pixel width of the current display metrics, which follows the screen
	 * orientation.
	 */
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
}
