/*
 * Shows the wallet screen: the user's balances, add-money, withdraw and transfer buttons, and
 * links to support and tutorial videos. Two realtime database listeners fill in link strings, a
 * minimum deposit and on/off switches for each money feature, and the click handlers read those
 * fields when tapped. Each time the screen starts it closes the whole task if a VPN-like network
 * interface is up; otherwise it posts the stored phone number to a backend and shows the balances
 * from the JSON reply. Leaving the screen writes a "Slide" flag to preferences that onStart later
 * reads once to pick the slide animation.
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
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

public class ShakibWalletActivity extends AppCompatActivity {

	/**
	 * View references are filled by initialize() from the shakib_wallet layout ids, so they stay
	 * null until setContentView has run.
	 */
	private LinearLayout FullBg;
	private LinearLayout TopBar;
	private LinearLayout Bg1;
	private ImageView Arrow;
	private TextView Tv1;
	private LinearLayout Bg2;
	private LinearLayout Dev1;
	private LinearLayout Bg3;
	private LinearLayout Dev2;
	private LinearLayout Bg4;
	private LinearLayout Dev3;
	private LinearLayout Bg5;
	private LinearLayout Dev4;
	private LinearLayout Bg6;
	private LinearLayout Dev5;
	private LinearLayout Bg7;
	private LinearLayout Dev6;
	private LinearLayout Bg8;
	private LinearLayout Dev7;
	private TextView Tv2;
	private LinearLayout Contact;
	private LinearLayout Bg9;
	private LinearLayout Transaction;
	private TextView Tv3;
	private TextView Balance;
	private TextView Tv4;
	private ImageView Img1;
	private LinearLayout Bg10;
	private LinearLayout Bg11;
	private LinearLayout Bg12;
	private TextView Winning;
	private ImageView Img2;
	private TextView Tv5;
	private ImageView Img3;
	private LinearLayout Withdraw;
	private ImageView Img16;
	private TextView Tv6;
	private LinearLayout Bg13;
	private LinearLayout Bg14;
	private LinearLayout Bg15;
	private TextView Deposit;
	private ImageView Img4;
	private TextView Tv7;
	private ImageView Img5;
	private LinearLayout AddMoney;
	private ImageView Img6;
	private TextView Tv8;
	private LinearLayout Bg16;
	private LinearLayout Bg17;
	private ImageView Img7;
	private TextView Tv9;
	private LinearLayout Transfer;
	private ImageView Img8;
	private TextView Tv10;
	private LinearLayout Bg18;
	private LinearLayout Bg19;
	private LinearLayout Bg20;
	private TextView Tv11;
	private ImageView Img9;
	private TextView Tv12;
	private LinearLayout Video1;
	private ImageView Img10;
	private TextView Tv13;
	private LinearLayout Bg21;
	private LinearLayout Bg22;
	private LinearLayout Bg23;
	private TextView Tv14;
	private ImageView Img11;
	private TextView Tv15;
	private LinearLayout Video2;
	private ImageView Img12;
	private TextView Tv16;
	private LinearLayout Bg24;
	private LinearLayout Bg25;
	private LinearLayout Bg26;
	private TextView Tv17;
	private ImageView Img13;
	private TextView Tv18;
	private LinearLayout Video3;
	private ImageView Img14;
	private TextView Tv19;
	private ImageView Img15;
	private TextView Tv20;

	/**
	 * One Intent is reused by every navigation handler, so extras put by one tap ("Type", "Money")
	 * stay on it and are sent with later starts unless overwritten.
	 */
	private Intent Screen = new Intent();
	/**
	 * Reused for every external link, with action VIEW and the URL set just before each start.
	 */
	private Intent Com = new Intent();
	/**
	 * Fetches balances in onStart; replies go to _MySQL_request_listener.
	 */
	private RequestNetwork MySQL;
	private RequestNetwork.RequestListener _MySQL_request_listener;
	private RequestNetwork Pay;
	private RequestNetwork.RequestListener _Pay_request_listener;
	/**
	 * Read only for the "Number" key, which identifies the user in the balance request.
	 */
	private SharedPreferences Users;
	/**
	 * Holds the "Slide" flag: written before this screen finishes and removed by onStart after it
	 * has picked the reverse animation.
	 */
	private SharedPreferences SlideTrue;
	/**
	 * Created on the first _LoaderDialog(true) call and reused after that.
	 */
	private ProgressDialog DsProg;

	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();

	private String Support = "";
	private String Tutorial1 = "";
	private String Tutorial2 = "";
	private String Tutorial3 = "";
	/**
	 * Each switch stays "" until the Setting listener runs, and "" fails every equals("ON") check,
	 * so features act as switched off until settings arrive.
	 */
	private String AddMoneyStatus = "";
	private String WithdrawStatus = "";
	private String AutoPaymentStatus = "";
	private String ManualPaymentStatus = "";
	/**
	 * Kept as text and parsed on each deposit tap, so a later change from the Admin listener
	 * applies to the next tap.
	 */
	private String Minimum = "";
	private HashMap<String, Object> URL = new HashMap<>();
	private String Amount = "";
	private HashMap<String, Object> Body = new HashMap<>();
	private String WithdrawReason = "";
	private String AddMoneyReason = "";
	/**
	 * Last parsed balance reply; replaced whole on each successful response.
	 */
	private HashMap<String, Object> data = new HashMap<>();

	/**
	 * Both listeners are attached in initialize() and removed in onDestroy(), so callbacks can
	 * only reach this instance while it is alive.
	 */
	private DatabaseReference Admin = _firebase.getReference("Admin");
	private ChildEventListener _Admin_child_listener;
	private DatabaseReference Setting = _firebase.getReference("Setting");
	private ChildEventListener _Setting_child_listener;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.shakib_wallet);
		// Must follow setContentView, because every findViewById call in initialize() looks up
		// views in that layout.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {

		FullBg = findViewById(R.id.FullBg);
		TopBar = findViewById(R.id.TopBar);
		Bg1 = findViewById(R.id.Bg1);
		Arrow = findViewById(R.id.Arrow);
		Tv1 = findViewById(R.id.Tv1);
		Bg2 = findViewById(R.id.Bg2);
		Dev1 = findViewById(R.id.Dev1);
		Bg3 = findViewById(R.id.Bg3);
		Dev2 = findViewById(R.id.Dev2);
		Bg4 = findViewById(R.id.Bg4);
		Dev3 = findViewById(R.id.Dev3);
		Bg5 = findViewById(R.id.Bg5);
		Dev4 = findViewById(R.id.Dev4);
		Bg6 = findViewById(R.id.Bg6);
		Dev5 = findViewById(R.id.Dev5);
		Bg7 = findViewById(R.id.Bg7);
		Dev6 = findViewById(R.id.Dev6);
		Bg8 = findViewById(R.id.Bg8);
		Dev7 = findViewById(R.id.Dev7);
		Tv2 = findViewById(R.id.Tv2);
		Contact = findViewById(R.id.Contact);
		Bg9 = findViewById(R.id.Bg9);
		Transaction = findViewById(R.id.Transaction);
		Tv3 = findViewById(R.id.Tv3);
		Balance = findViewById(R.id.Balance);
		Tv4 = findViewById(R.id.Tv4);
		Img1 = findViewById(R.id.Img1);
		Bg10 = findViewById(R.id.Bg10);
		Bg11 = findViewById(R.id.Bg11);
		Bg12 = findViewById(R.id.Bg12);
		Winning = findViewById(R.id.Winning);
		Img2 = findViewById(R.id.Img2);
		Tv5 = findViewById(R.id.Tv5);
		Img3 = findViewById(R.id.Img3);
		Withdraw = findViewById(R.id.Withdraw);
		Img16 = findViewById(R.id.Img16);
		Tv6 = findViewById(R.id.Tv6);
		Bg13 = findViewById(R.id.Bg13);
		Bg14 = findViewById(R.id.Bg14);
		Bg15 = findViewById(R.id.Bg15);
		Deposit = findViewById(R.id.Deposit);
		Img4 = findViewById(R.id.Img4);
		Tv7 = findViewById(R.id.Tv7);
		Img5 = findViewById(R.id.Img5);
		AddMoney = findViewById(R.id.AddMoney);
		Img6 = findViewById(R.id.Img6);
		Tv8 = findViewById(R.id.Tv8);
		Bg16 = findViewById(R.id.Bg16);
		Bg17 = findViewById(R.id.Bg17);
		Img7 = findViewById(R.id.Img7);
		Tv9 = findViewById(R.id.Tv9);
		Transfer = findViewById(R.id.Transfer);
		Img8 = findViewById(R.id.Img8);
		Tv10 = findViewById(R.id.Tv10);
		Bg18 = findViewById(R.id.Bg18);
		Bg19 = findViewById(R.id.Bg19);
		Bg20 = findViewById(R.id.Bg20);
		Tv11 = findViewById(R.id.Tv11);
		Img9 = findViewById(R.id.Img9);
		Tv12 = findViewById(R.id.Tv12);
		Video1 = findViewById(R.id.Video1);
		Img10 = findViewById(R.id.Img10);
		Tv13 = findViewById(R.id.Tv13);
		Bg21 = findViewById(R.id.Bg21);
		Bg22 = findViewById(R.id.Bg22);
		Bg23 = findViewById(R.id.Bg23);
		Tv14 = findViewById(R.id.Tv14);
		Img11 = findViewById(R.id.Img11);
		Tv15 = findViewById(R.id.Tv15);
		Video2 = findViewById(R.id.Video2);
		Img12 = findViewById(R.id.Img12);
		Tv16 = findViewById(R.id.Tv16);
		Bg24 = findViewById(R.id.Bg24);
		Bg25 = findViewById(R.id.Bg25);
		Bg26 = findViewById(R.id.Bg26);
		Tv17 = findViewById(R.id.Tv17);
		Img13 = findViewById(R.id.Img13);
		Tv18 = findViewById(R.id.Tv18);
		Video3 = findViewById(R.id.Video3);
		Img14 = findViewById(R.id.Img14);
		Tv19 = findViewById(R.id.Tv19);
		Img15 = findViewById(R.id.Img15);
		Tv20 = findViewById(R.id.Tv20);
		// Both preference files are private to the app; "Users" is only read here.
		SlideTrue = getSharedPreferences("SlideTrue", Activity.MODE_PRIVATE);
		MySQL = new RequestNetwork(this);
		Users = getSharedPreferences("Users", Activity.MODE_PRIVATE);
		Pay = new RequestNetwork(this);

		Arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// commit() writes synchronously, so the flag is saved before finish() starts
				// tearing the screen down.
				SlideTrue.edit().putString("Slide", "True").commit();
				finish();
			}
		});

		Contact.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Support.contains("https://")) {
					Com.setAction(Intent.ACTION_VIEW);
					Com.setData(Uri.parse(Support));
					startActivity(Com);
				}
			}
		});

		// Opens the transaction history with the same forward slide animation as the other
		// navigation buttons.
		Transaction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Screen.setClass(getApplicationContext(), ShakibHistoryActivity.class);
				startActivity(Screen);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});

		// Only the exact text "ON" enables withdrawal; otherwise the admin-supplied reason is
		// shown, which is empty until settings arrive.
		Withdraw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (WithdrawStatus.equals("ON")) {
					// "Type" tells the shared money activity which form to show; Add Money and
					// Transfer send the same key with other values.
					Screen.putExtra("Type", "Withdraw");
					Screen.setClass(getApplicationContext(), ShakibMoneyActivity.class);
					startActivity(Screen);
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				} else {
					new SweetAlertDialog(ShakibWalletActivity.this, SweetAlertDialog.ERROR_TYPE)
							.setTitleText("দুঃখিত")
							.setContentText(WithdrawReason)
							.setConfirmText("OKAY").show();
				}
				
			}
		});

		// Chooses the flow from three switches: Add Money off shows AddMoneyReason; both payment
		// modes on opens a chooser sheet; only Auto opens the amount sheet directly; only Manual
		// opens the money activity; neither shows a fixed error. Example: Add Money "ON", Auto
		// "ON", Manual "OFF" goes to the amount sheet.
		AddMoney.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (AddMoneyStatus.equals("ON")) {
					// Both modes on: the money layout is shown in chooser form, with Bn1 for
					// manual and Bn2 for auto.
					if (AutoPaymentStatus.equals("ON") && ManualPaymentStatus.equals("ON")) {
						final BottomSheetDialog Sheet = new BottomSheetDialog(ShakibWalletActivity.this);
						View Bsz = getLayoutInflater().inflate(R.layout.money, null);
						Sheet.setContentView(Bsz);
						// Clears the sheet container's default background so the rounded white
						// drawable set on Bg1 below shows its corners.
						Sheet.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
						final LinearLayout Bg1 = Bsz.findViewById(R.id.Bg1);
						final LinearLayout Bg2 = Bsz.findViewById(R.id.Bg2);
						final LinearLayout Bn1 = Bsz.findViewById(R.id.Bn1);
						final LinearLayout Bn2 = Bsz.findViewById(R.id.Bn2);
						// The money layout holds both the chooser (Bg1) and the amount form (Bg2);
						// hiding Bg2 leaves only the chooser visible.
						Bg2.setVisibility(View.GONE);
						_RippleRound(Bn1, "#FAFAFA", "#EEEEEE", 9, 1, "#E0E0E0");
						_RippleRound(Bn2, "#FAFAFA", "#EEEEEE", 9, 1, "#E0E0E0");
						int[] colors = {Color.parseColor("#ffffff"), Color.parseColor("#ffffff")};
						GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
						// Eight radii are x/y pairs for top-left, top-right, bottom-right and
						// bottom-left, so only the top two corners are rounded, to 50 px.
						gd.setCornerRadii(new float[]{50, 50, 50, 50, 0, 0, 0, 0});
						gd.setStroke(0, Color.parseColor("#000000"));
						Bg1.setElevation(0);
						Bg1.setBackground(gd);
						Bn1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View _view) {
								Sheet.dismiss();
								// The switch is read again at tap time because the Setting
								// listener may change it while the chooser is open.
								if (ManualPaymentStatus.equals("ON")) {
									Screen.putExtra("Type", "Add Money");
									Screen.setClass(getApplicationContext(), ShakibMoneyActivity.class);
									startActivity(Screen);
									overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
								} else {
									new SweetAlertDialog(ShakibWalletActivity.this, SweetAlertDialog.ERROR_TYPE)
											.setTitleText("দুঃখিত")
											.setContentText("এখন ম্যানুয়াল এড মানি করা যাবে না।")
											.setConfirmText("OKAY").show();
								}
								
							}
						});
						Bn2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View _view) {
								Sheet.dismiss();
								if (AutoPaymentStatus.equals("ON")) {
									// A second sheet is inflated from the same layout; these
									// locals hide the outer Sheet, Bsz and Bg names, so the Add
									// handler below dismisses this inner sheet.
									final BottomSheetDialog Sheet = new BottomSheetDialog(ShakibWalletActivity.this);
									View Bsz = getLayoutInflater().inflate(R.layout.money, null);
									Sheet.setContentView(Bsz);
									Sheet.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
									final LinearLayout Bg1 = Bsz.findViewById(R.id.Bg1);
									final LinearLayout Bg2 = Bsz.findViewById(R.id.Bg2);
									final LinearLayout Bg3 = Bsz.findViewById(R.id.Bg3);
									final EditText Coin = Bsz.findViewById(R.id.Coin);
									final ImageView Add = Bsz.findViewById(R.id.Add);
									// The reverse of the chooser: Bg1 is hidden so only the amount
									// form shows.
									Bg1.setVisibility(View.GONE);
									Coin.setFocusableInTouchMode(true);
									// An anonymous subclass adds getIns to set radius, fill and
									// stroke, then returns itself so the drawable can be built in
									// one expression: 19 px corners, white fill, 1 px black
									// stroke.
									GradientDrawable bd3 = new GradientDrawable() {
										public GradientDrawable getIns(int a, int b, int c, int d) {
											this.setCornerRadius(a);
											this.setColor(b);
											this.setStroke(c, d);
											return this;
										}
									}.getIns(19, 0xFFFFFFFF, 1, 0xFF000000);
									Bg3.setBackground(bd3);
									int[] colors = {Color.parseColor("#ffffff"), Color.parseColor("#ffffff")};
									GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
									gd.setCornerRadii(new float[]{50, 50, 50, 50, 0, 0, 0, 0});
									gd.setStroke(0, Color.parseColor("#000000"));
									Bg2.setElevation(0);
									Bg2.setBackground(gd);
									Add.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View _view) {
											// An empty field is caught here, before parsing, so it
											// gets the prompt toast rather than the generic error
											// from the catch below.
											if (Coin.getText().toString().equals("")) {
												SketchwareUtil.showMessage(getApplicationContext(), "টাকার পরিমাণ লিখুন");
											} else {
												// Minimum stays empty until the admin data arrives.
												try {
													// Passes when the amount is greater than Minimum
													// minus one. Example: Minimum "100" gives a bound of
													// 99, so "100" passes and "99" shows the minimum
													// toast. Text that is not a number, in the field or
													// in Minimum, throws NumberFormatException and
													// reaches the catch.
													if (Double.parseDouble(Coin.getText().toString()) > Double.parseDouble(Minimum) - 1) {
														Sheet.dismiss();
														// The amount is passed on as the raw typed text, not
														// the parsed double.
														Screen.putExtra("Money", Coin.getText().toString());
														Screen.setClass(getApplicationContext(), ShakibUddoktaActivity.class);
														startActivity(Screen);
														overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
													} else {
														SketchwareUtil.showMessage(getApplicationContext(), "Minimum Deposits ৳".concat(Minimum));
													}
												} catch (NumberFormatException e) {
													SketchwareUtil.showMessage(getApplicationContext(), "Something Went Wrong!");
												}
											}
										}
									});
									Sheet.show();
								} else {
									new SweetAlertDialog(ShakibWalletActivity.this, SweetAlertDialog.ERROR_TYPE)
											.setTitleText("দুঃখিত")
											.setContentText("এখন অটো এড মানি করা যাবে না।")
											.setConfirmText("OKAY").show();
								}
								
							}
						});
						Sheet.show();
					} else if (AutoPaymentStatus.equals("ON")) {
						final BottomSheetDialog Sheet = new BottomSheetDialog(ShakibWalletActivity.this);
						View Bsz = getLayoutInflater().inflate(R.layout.money, null);
						Sheet.setContentView(Bsz);
						Sheet.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
						final LinearLayout Bg1 = Bsz.findViewById(R.id.Bg1);
						final LinearLayout Bg2 = Bsz.findViewById(R.id.Bg2);
						final LinearLayout Bg3 = Bsz.findViewById(R.id.Bg3);
						final EditText Coin = Bsz.findViewById(R.id.Coin);
						final ImageView Add = Bsz.findViewById(R.id.Add);
						Bg1.setVisibility(View.GONE);
						Coin.setFocusableInTouchMode(true);
						GradientDrawable bd3 = new GradientDrawable() {
							public GradientDrawable getIns(int a, int b, int c, int d) {
								this.setCornerRadius(a);
								this.setColor(b);
								this.setStroke(c, d);
								return this;
							}
						}.getIns(19, 0xFFFFFFFF, 1, 0xFF000000);
						Bg3.setBackground(bd3);
						int[] colors = {Color.parseColor("#ffffff"), Color.parseColor("#ffffff")};
						GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
						gd.setCornerRadii(new float[]{50, 50, 50, 50, 0, 0, 0, 0});
						gd.setStroke(0, Color.parseColor("#000000"));
						Bg2.setElevation(0);
						Bg2.setBackground(gd);
						Add.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View _view) {
								if (Coin.getText().toString().equals("")) {
									SketchwareUtil.showMessage(getApplicationContext(), "টাকার পরিমাণ লিখুন");
								} else {
									// Minimum stays empty until the admin data arrives.
									try {
										if (Double.parseDouble(Coin.getText().toString()) > Double.parseDouble(Minimum) - 1) {
											Sheet.dismiss();
											Screen.putExtra("Money", Coin.getText().toString());
											Screen.setClass(getApplicationContext(), ShakibUddoktaActivity.class);
											startActivity(Screen);
											overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
										} else {
											SketchwareUtil.showMessage(getApplicationContext(), "Minimum Deposits ৳".concat(Minimum));
										}
									} catch (NumberFormatException e) {
										SketchwareUtil.showMessage(getApplicationContext(), "Something Went Wrong!");
									}
								}
							}
						});
						Sheet.show();
					} else if (ManualPaymentStatus.equals("ON")) {
						
						// Only manual payment is on: skips the sheets and opens the money activity
						// in add-money mode.
						Screen.putExtra("Type", "Add Money");
						Screen.setClass(getApplicationContext(), ShakibMoneyActivity.class);
						startActivity(Screen);
						overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					} else {
						// Add Money is on but both payment modes are off, so a fixed message is
						// shown instead of the admin's reason.
						new SweetAlertDialog(ShakibWalletActivity.this, SweetAlertDialog.ERROR_TYPE)
								.setTitleText("দুঃখিত")
								.setContentText("এখন এড মানি করা যাবে না।")
								.setConfirmText("OKAY").show();
					}
				} else {
					// Add Money switch is off: shows the admin-supplied reason, which is empty
					// until settings arrive.
					new SweetAlertDialog(ShakibWalletActivity.this, SweetAlertDialog.ERROR_TYPE)
							.setTitleText("দুঃখিত")
							.setContentText(AddMoneyReason)
							.setConfirmText("OKAY").show();
				}
				
			}
		});

		// Transfer has no switch and always opens the money activity.
		Transfer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Screen.putExtra("Type", "Transfer");
				Screen.setClass(getApplicationContext(), ShakibMoneyActivity.class);
				startActivity(Screen);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});

		Video1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Tutorial1.contains("https://")) {
					Com.setAction(Intent.ACTION_VIEW);
					Com.setData(Uri.parse(Tutorial1));
					startActivity(Com);
				}
			}
		});

		Video2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Tutorial2.contains("https://")) {
					Com.setAction(Intent.ACTION_VIEW);
					Com.setData(Uri.parse(Tutorial2));
					startActivity(Com);
				}
			}
		});

		Video3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Tutorial3.contains("https://")) {
					Com.setAction(Intent.ACTION_VIEW);
					Com.setData(Uri.parse(Tutorial3));
					startActivity(Com);
				}
			}
		});

		// Handles the "Admin" node. Each child is read as a map, and only a child whose key is
		// "Admin" updates fields. Keys missing from the map keep their earlier values.
		_Admin_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {
				};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// Added and changed events run the same copying code, so the first load and later
				// admin edits update the fields in the same way.
				if (_childKey.equals("Admin")) {
					if (_childValue.containsKey("Admin Support")) {
						Support = _childValue.get("Admin Support").toString();
					}
					if (_childValue.containsKey("Tutorial Video1")) {
						Tutorial1 = _childValue.get("Tutorial Video1").toString();
					}
					if (_childValue.containsKey("Tutorial Video2")) {
						Tutorial2 = _childValue.get("Tutorial Video2").toString();
					}
					if (_childValue.containsKey("Tutorial Video3")) {
						Tutorial3 = _childValue.get("Tutorial Video3").toString();
					}
					// Stored as text, so a number in the database becomes its toString form, which
					// the deposit check later parses with Double.parseDouble.
					if (_childValue.containsKey("Minimum Deposit")) {
						Minimum = _childValue.get("Minimum Deposit").toString();
					}
				}
			}

			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {
				};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				if (_childKey.equals("Admin")) {
					if (_childValue.containsKey("Admin Support")) {
						Support = _childValue.get("Admin Support").toString();
					}
					if (_childValue.containsKey("Tutorial Video1")) {
						Tutorial1 = _childValue.get("Tutorial Video1").toString();
					}
					if (_childValue.containsKey("Tutorial Video2")) {
						Tutorial2 = _childValue.get("Tutorial Video2").toString();
					}
					if (_childValue.containsKey("Tutorial Video3")) {
						Tutorial3 = _childValue.get("Tutorial Video3").toString();
					}
					if (_childValue.containsKey("Minimum Deposit")) {
						Minimum = _childValue.get("Minimum Deposit").toString();
					}
				}
			}

			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {

			}

			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {
				};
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

		// Handles the "Setting" node; only the child keyed "Settings" is read. It reduces each
		// switch to exactly "ON" or "OFF" and copies the two reason texts.
		_Setting_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {
				};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				if (_childKey.equals("Settings")) {
					// Any value other than the text "ON", for example "on" or "OFF", is stored as
					// "OFF". A key absent from the map leaves the earlier value, which is ""
					// before the first load.
					if (_childValue.containsKey("Add Money")) {
						if (_childValue.get("Add Money").toString().equals("ON")) {
							AddMoneyStatus = "ON";
						} else {
							AddMoneyStatus = "OFF";
						}
					}
					if (_childValue.containsKey("Withdraw")) {
						if (_childValue.get("Withdraw").toString().equals("ON")) {
							WithdrawStatus = "ON";
						} else {
							WithdrawStatus = "OFF";
						}
					}
					if (_childValue.containsKey("Auto Payment")) {
						if (_childValue.get("Auto Payment").toString().equals("ON")) {
							AutoPaymentStatus = "ON";
						} else {
							AutoPaymentStatus = "OFF";
						}
					}
					if (_childValue.containsKey("Manual Payment")) {
						if (_childValue.get("Manual Payment").toString().equals("ON")) {
							ManualPaymentStatus = "ON";
						} else {
							ManualPaymentStatus = "OFF";
						}
					}
					// Reasons are copied as-is and shown as dialog text when the matching switch
					// is off.
					if (_childValue.containsKey("Add Money Reason")) {
						AddMoneyReason = _childValue.get("Add Money Reason").toString();
					}
					if (_childValue.containsKey("Withdraw Reason")) {
						WithdrawReason = _childValue.get("Withdraw Reason").toString();
					}
				}
			}

			// Same rules as onChildAdded, so admin changes made while the screen is open take
			// effect on the next tap.
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {
				};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				if (_childKey.equals("Settings")) {
					if (_childValue.containsKey("Add Money")) {
						if (_childValue.get("Add Money").toString().equals("ON")) {
							AddMoneyStatus = "ON";
						} else {
							AddMoneyStatus = "OFF";
						}
					}
					if (_childValue.containsKey("Withdraw")) {
						if (_childValue.get("Withdraw").toString().equals("ON")) {
							WithdrawStatus = "ON";
						} else {
							WithdrawStatus = "OFF";
						}
					}
					if (_childValue.containsKey("Auto Payment")) {
						if (_childValue.get("Auto Payment").toString().equals("ON")) {
							AutoPaymentStatus = "ON";
						} else {
							AutoPaymentStatus = "OFF";
						}
					}
					if (_childValue.containsKey("Manual Payment")) {
						if (_childValue.get("Manual Payment").toString().equals("ON")) {
							ManualPaymentStatus = "ON";
						} else {
							ManualPaymentStatus = "OFF";
						}
					}
					if (_childValue.containsKey("Add Money Reason")) {
						AddMoneyReason = _childValue.get("Add Money Reason").toString();
					}
					if (_childValue.containsKey("Withdraw Reason")) {
						WithdrawReason = _childValue.get("Withdraw Reason").toString();
					}
				}
			}

			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {

			}

			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {
				};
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

		// Parses the balance reply from onStart. The reply must be a JSON object with "balance"
		// and "winning" keys; a missing key or bad value throws inside the try and shows the
		// generic toast.
		_MySQL_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				try {
					// Gson reads JSON numbers into an Object map as Double, so a numeric balance
					// of 120 has the text "120.0" when shown below.
					data = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>() {
					}.getType());
					// The total is the two parsed values added and cast to long, which drops the
					// fraction. Example: balance 120.5 and winning 30.25 give 150.75, shown as "৳
					// 150".
					Balance.setText("৳ ".concat(String.valueOf((long) (Double.parseDouble(data.get("balance").toString()) + Double.parseDouble(data.get("winning").toString())))));
					// Winning and deposit show the raw text of each value, so unlike the total
					// they keep any decimal part.
					Winning.setText("৳ ".concat(data.get("winning").toString()));
					Deposit.setText("৳ ".concat(data.get("balance").toString()));
				} catch (Exception e) {
					SketchwareUtil.showMessage(getApplicationContext(), "Something Went Wrong!");
				}
			}

			@Override
			public void onErrorResponse(String _tag, String _message) {
				// A failed balance request sets the flag for the reverse animation and closes the
				// screen.
				SketchwareUtil.showMessage(getApplicationContext(), "No Internet Connection!");
				SlideTrue.edit().putString("Slide", "True").commit();
				finish();
			}
		};

		_Pay_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				_LoaderDialog(false);
				try {
					URL = new Gson().fromJson(_response.replace("\"status\":", "\"status\":\"").replace("\\", "").replaceFirst(",", "\","), new TypeToken<HashMap<String, Object>>() {
					}.getType());
					Screen.setClass(getApplicationContext(), ShakibUddoktaActivity.class);
					Screen.putExtra("PayURL", URL.get("payment_url").toString());
					Screen.putExtra("Money", Amount);
					startActivity(Screen);
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				} catch (Exception e) {
					SketchwareUtil.showMessage(getApplicationContext(), "Something Went Wrong!");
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
	 * Applies visual styling only; no data is loaded here.
	 */
	private void initializeLogic() {
		Bg1.setElevation(5);
		Tv11.setTextSize(15);
		Tv17.setTextSize(15);
		_ImagesColors(Img15, "#2196F3");
		GradientDrawable bd1 = new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			}
		}.getIns(10, 0xFFFFFFFF);
		Bg1.setBackground(bd1);
		// Arguments are fill colour, ripple colour, corner radius in px, stroke width in px and
		// stroke colour; a stroke of 0 draws no border.
		_RippleRound(Video1, "#E91E63", "#F5F5F5", 10, 0, "#000000");
		_RippleRound(Video3, "#E91E63", "#F5F5F5", 10, 0, "#000000");
		_RippleRound(Video2, "#E91E63", "#F5F5F5", 10, 0, "#000000");
		_RippleRound(Contact, "#FFFFFF", "#2196F3", 11, 4, "#2196F3");
		_RippleRound(Transfer, "#673AB7", "#F5F5F5", 10, 0, "#000000");
		_RippleRound(Withdraw, "#4CAF50", "#F5F5F5", 10, 0, "#000000");
		_RippleRound(AddMoney, "#2196F3", "#F5F5F5", 10, 0, "#000000");
	}

	@Override
	public void onBackPressed() {
		// Same exit path as the back arrow: save the flag synchronously, then finish.
		SlideTrue.edit().putString("Slide", "True").commit();
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes both database listeners so their callbacks stop writing fields of a destroyed
		// activity.
		Admin.removeEventListener(_Admin_child_listener);
		Setting.removeEventListener(_Setting_child_listener);
	}

	@Override
	public void onStart() {
		// Runs on every start, including returning from the screens opened here, so the balances
		// are fetched again each time.
		super.onStart();
		// The flag is removed right after use, so the reverse slide plays once for each time it is
		// written.
		if (SlideTrue.contains("Slide")) {
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			SlideTrue.edit().remove("Slide").commit();
		}
		// finishAffinity closes this activity and the ones under it in the task when Vpn() reports
		// a matching interface; no request is sent in that case.
		if (Vpn()){
			finishAffinity();
		} else {
			Body = new HashMap<>();
			// With no stored number the request is sent with an empty "number" value.
			Body.put("number", Users.getString("Number", ""));
			MySQL.setParams(Body, RequestNetworkController.REQUEST_PARAM);
			MySQL.startRequestNetwork("POST", "https://backend.example/app/getdata.php", "", _MySQL_request_listener);
			Body.clear();
		}
	}

	/**
	 * Builds a rounded shape with fill and border, wraps it in a RippleDrawable using the pressed
	 * colour, and sets it as the view's background, replacing any earlier background.
	 */
	public void _RippleRound(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setColor(Color.parseColor(_focus));
		GG.setCornerRadius((float) _round);
		// Strips any '#' and adds one back, so "E0E0E0" and "#E0E0E0" both parse; the stroke width
		// is cut to an int.
		GG.setStroke((int) _stroke, Color.parseColor("#".concat(_strokeColor.replace("#", ""))));
		// A ColorStateList with one empty state set matches every state, so the ripple always uses
		// the pressed colour.
		android.graphics.drawable.RippleDrawable RE = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor(_pressed)}), GG, null);
		_view.setBackground(RE);
	}


	/**
	 * Tints the image with one colour; clearing first ensures only the new filter remains.
	 */
	public void _ImagesColors(final ImageView _image, final String _color) {
		_image.clearColorFilter();
		_image.setColorFilter(Color.parseColor(_color));
	}

	/**
	 * Shows or hides a custom loading dialog. The dialog is built once and reused, and hiding
	 * before any show does nothing because DsProg is still null.
	 */
	public void _LoaderDialog(final boolean _show) {
		if (_show) {
			if (DsProg == null) {
				DsProg = new ProgressDialog(ShakibWalletActivity.this);
				DsProg.setCancelable(false);
				DsProg.setCanceledOnTouchOutside(false);
				// The window feature request and transparent background are set only when the
				// dialog is first created, before its first show.
				DsProg.requestWindowFeature(Window.FEATURE_NO_TITLE);
				DsProg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
			// setContentView is called after show() because the dialog sets up its own content
			// when first shown; calling it afterwards replaces that content with the loader
			// layout.
			DsProg.show();
			DsProg.setContentView(R.layout.loader);
			
			// setContentView inflates the loader layout again on each show, so these lookups
			// return fresh views and the RadialProgress added below does not pile up across calls.
			LinearLayout Prog = DsProg.findViewById(R.id.Prog);
			LinearLayout Progress = DsProg.findViewById(R.id.Progress);
			
			android.graphics.drawable.GradientDrawable radius = new android.graphics.drawable.GradientDrawable();
			radius.setColor(Color.parseColor("#FFFFFF"));
			radius.setCornerRadius(20);
			radius.setStroke(0, Color.WHITE);
			Prog.setBackground(radius);
			Progress.addView(new RadialProgress(ShakibWalletActivity.this));
			
		} else if (DsProg != null) {
			DsProg.dismiss();
		}
	}

	public void _VpnDetection() {
		
	}
	
		/**
		 * Walks all network interfaces and returns true as soon as one is up and its name contains
		 * "tun", "ppp" or "pptp". Interfaces that are down are skipped.
		 */
		public boolean Vpn() {
        try {
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (intf.isUp()) {
                    String intfName = intf.getName();

                    // A substring match, so names such as "tun0" or "ppp0" match.
                    if (intfName.contains("tun") || intfName.contains("ppp") || intfName.contains("pptp")) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // If listing interfaces fails, the error is printed and the method falls through to
            // false, so the screen keeps running.
            e.printStackTrace();
        }
        return false;
	}
	


	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}

	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}

	@Deprecated
	public int getLocationY(View _v) {
		// Index 1 of the same array is y.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}

	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}

	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
				_result.add((double) _arr.keyAt(_iIdx));
		}
		return _result;
	}

	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels with the current display density; 16 dp at density 2.0 gives 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}

	@Deprecated
	public int getDisplayWidthPixels() {
		// Width and height reflect the current display metrics, so they swap when the device
		// rotates.
		return getResources().getDisplayMetrics().widthPixels;
	}

	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
}
