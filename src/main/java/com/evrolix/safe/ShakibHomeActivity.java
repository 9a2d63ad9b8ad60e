/*
 * Drives the home screen of a Ludo tournament app: a Play panel and a Me panel switched by a
 * bottom navigation bar, an auto-advancing image slider with dot indicators, and dialogs for
 * profile edits, notices, updates, closure and bans. Remote content comes from three Firebase
 * Realtime Database references (Admin, Sliders, Setting), whose child listeners are attached in
 * initialize and removed in onDestroy. Account data, order history and open matches come from
 * three RequestNetwork clients started in every onStart. The profile response fills the balance
 * and stats views, caches values in the Users preferences and dismisses the loader shown at
 * creation. Shared fields such as Support, OwnID, SlidePage, Position and SlideView carry state
 * between these callbacks and the slider timer.
 */
package com.evrolix.safe;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShakibHomeActivity extends AppCompatActivity {
	
	/**
	 * Single timer that runs the slider task every 4 seconds; onDestroy cancels it, and a
	 * cancelled Timer cannot schedule tasks again.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout TopBar;
	private ScrollView Scroll;
	private BottomNavigationView Navigation;
	private ImageView imageview4;
	private ShimmerTextView Tv1;
	private LinearLayout Dev3;
	private LinearLayout Wallet1;
	private ImageView Img3;
	private TextView HomeBal;
	private LinearLayout ScrollBg;
	private LinearLayout PlayBg;
	private LinearLayout MenuBg;
	private ViewPager ViewPage;
	private LinearLayout Bg9;
	private LinearLayout Bg4;
	private CardView Card1;
	private RecyclerView RecyclerView;
	private TextView Tv24;
	private TextView Notice;
	private LinearLayout LudoBg;
	private ImageView Img4;
	private LinearLayout Bg1;
	private TextView Tv3;
	private TextView Found1;
	private ImageView Img11;
	private LinearLayout Bg10;
	private LinearLayout Bg11;
	private LinearLayout CoinBg;
	private LinearLayout TotalBg;
	private LinearLayout MeBg;
	private TextView Tv25;
	private ShimmerTextView Name;
	private TextView Tv26;
	private ShimmerTextView Email;
	private LinearLayout Coin1;
	private LinearLayout Dev6;
	private LinearLayout Coin2;
	private TextView Gaming;
	private TextView Tv11;
	private TextView Winning;
	private TextView Tv12;
	private LinearLayout Total1;
	private LinearLayout Dev7;
	private LinearLayout Total2;
	private LinearLayout Dev8;
	private LinearLayout Total3;
	private TextView TotalPlay;
	private TextView Tv13;
	private TextView TotalKill;
	private TextView Tv14;
	private TextView TotalWin;
	private TextView Tv15;
	private LinearLayout Profile;
	private LinearLayout Dev9;
	private LinearLayout Wallet2;
	private LinearLayout Dev10;
	private LinearLayout Player;
	private LinearLayout linear8;
	private LinearLayout linear7;
	private LinearLayout Dev11;
	private LinearLayout Complain;
	private LinearLayout Dev12;
	private LinearLayout Share;
	private LinearLayout Dev13;
	private LinearLayout Privacy;
	private LinearLayout Dev14;
	private LinearLayout Developer;
	private LinearLayout Dev15;
	private LinearLayout LogOut;
	
	private ImageView Img12;
	private TextView Tv16;
	private ImageView Img13;
	private ImageView Img14;
	private TextView Tv17;
	private ImageView Img15;
	private ImageView Img16;
	private TextView Tv18;
	private ImageView Img17;
	private ImageView imageview2;
	private TextView textview2;
	private ImageView imageview3;
	private ImageView Img18;
	private TextView Tv19;
	private ImageView Img19;
	private ImageView Img20;
	private TextView Tv20;
	private ImageView Img21;
	private ImageView Img22;
	private TextView Tv21;
	private ImageView Img23;
	private ImageView Img24;
	private TextView Tv22;
	private ImageView Img25;
	private ImageView Img26;
	private TextView Tv23;
	private ImageView Img27;
	
	/**
	 * Preference stores: Orders and Match hold True/False flags written in this class, SlideTrue
	 * carries one-shot transition flags that onStart consumes, Users caches profile fields and
	 * supplies the Number sent with each profile fetch, and Auth holds the Logged entry that
	 * logout removes.
	 */
	private SharedPreferences Orders;
	private SharedPreferences Match;
	private AlertDialog.Builder Dialog;
	private SharedPreferences SlideTrue;
	/**
	 * Separate request clients, so each response reaches its own listener: MySQL fetches the
	 * profile, Update serves both the order-history GET and the profile-edit POSTs, and GetData
	 * fetches open matches.
	 */
	private RequestNetwork MySQL;
	private SharedPreferences Users;
	private SharedPreferences Auth;
	private RequestNetwork Update;
	private RequestNetwork GetData;
	
	private TimerTask Sliding;
	
	private ProgressDialog DsProg;
	
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	
	/**
	 * Scratch parameter map reused for every outgoing request; it is replaced with a fresh map
	 * before each use.
	 */
	private HashMap<String, Object> User = new HashMap<>();
	/**
	 * Profile values copied from the latest getdata response; the profile dialog pre-fills from
	 * them, and OwnID identifies the account in edit requests.
	 */
	private String UserName = "";
	/**
	 * Count of match entries that carry an id, produced by _DisplayGame.
	 */
	private double TrueNum = 0;
	/**
	 * SlideView is the next page the timer will show; Position is the page whose dot is drawn
	 * fully opaque.
	 */
	private double SlideView = 0;
	private String Support = "";
	private double Position = 0;
	private String ImageUrl = "";
	private String UserMail = "";
	private String OwnID = "";
	private String UserBan = "";
	private HashMap<String, Object> Map2 = new HashMap<>();
	private String UserNum = "";
	private HashMap<String, Object> data = new HashMap<>();
	
	/**
	 * One map per slider entry, with an Image key and an optional Activity key; the list is
	 * replaced as a whole on each Sliders read, and both adapters and the timer read it.
	 */
	private ArrayList<HashMap<String, Object>> SlidePage = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> Games2 = new ArrayList<>();
	
	private DatabaseReference Admin = _firebase.getReference("Admin");
	private ChildEventListener _Admin_child_listener;
	/**
	 * Screen is one shared Intent for every in-app navigation, so an extra put on it stays on it
	 * for later launches; Website is likewise shared by all external link views.
	 */
	private Intent Screen = new Intent();
	private Intent Website = new Intent();
	private DatabaseReference Sliders = _firebase.getReference("Sliders");
	private ChildEventListener _Sliders_child_listener;
	private DatabaseReference Setting = _firebase.getReference("Setting");
	private ChildEventListener _Setting_child_listener;
	private RequestNetwork.RequestListener _MySQL_request_listener;
	private RequestNetwork.RequestListener _Update_request_listener;
	private RequestNetwork.RequestListener _GetData_request_listener;
	private Intent rahul = new Intent();
	
	/**
	 * initialize binds the views before initializeLogic runs, because _Designs and _ImagesSliders
	 * use those views and replace the dialog builder that initialize created.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.shakib_home);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	/**
	 * Binds views, opens the preference stores and request clients, and wires the click,
	 * navigation, database and network listeners; each Firebase listener starts receiving data as
	 * soon as it is attached at the end of its block.
	 */
	private void initialize(Bundle _savedInstanceState) {
		TopBar = findViewById(R.id.TopBar);
		Scroll = findViewById(R.id.Scroll);
		Navigation = findViewById(R.id.Navigation);
		imageview4 = findViewById(R.id.imageview4);
		Tv1 = findViewById(R.id.Tv1);
		Dev3 = findViewById(R.id.Dev3);
		Wallet1 = findViewById(R.id.Wallet1);
		Img3 = findViewById(R.id.Img3);
		HomeBal = findViewById(R.id.HomeBal);
		ScrollBg = findViewById(R.id.ScrollBg);
		PlayBg = findViewById(R.id.PlayBg);
		MenuBg = findViewById(R.id.MenuBg);
		ViewPage = findViewById(R.id.ViewPage);
		Bg9 = findViewById(R.id.Bg9);
		Bg4 = findViewById(R.id.Bg4);
		Card1 = findViewById(R.id.Card1);
		RecyclerView = findViewById(R.id.RecyclerView);
		Tv24 = findViewById(R.id.Tv24);
		Notice = findViewById(R.id.Notice);
		LudoBg = findViewById(R.id.LudoBg);
		Img4 = findViewById(R.id.Img4);
		Bg1 = findViewById(R.id.Bg1);
		Tv3 = findViewById(R.id.Tv3);
		Found1 = findViewById(R.id.Found1);
		Img11 = findViewById(R.id.Img11);
		Bg10 = findViewById(R.id.Bg10);
		Bg11 = findViewById(R.id.Bg11);
		CoinBg = findViewById(R.id.CoinBg);
		TotalBg = findViewById(R.id.TotalBg);
		MeBg = findViewById(R.id.MeBg);
		Tv25 = findViewById(R.id.Tv25);
		Name = findViewById(R.id.Name);
		Tv26 = findViewById(R.id.Tv26);
		Email = findViewById(R.id.Email);
		Coin1 = findViewById(R.id.Coin1);
		Dev6 = findViewById(R.id.Dev6);
		Coin2 = findViewById(R.id.Coin2);
		Gaming = findViewById(R.id.Gaming);
		Tv11 = findViewById(R.id.Tv11);
		Winning = findViewById(R.id.Winning);
		Tv12 = findViewById(R.id.Tv12);
		Total1 = findViewById(R.id.Total1);
		Dev7 = findViewById(R.id.Dev7);
		Total2 = findViewById(R.id.Total2);
		Dev8 = findViewById(R.id.Dev8);
		Total3 = findViewById(R.id.Total3);
		TotalPlay = findViewById(R.id.TotalPlay);
		Tv13 = findViewById(R.id.Tv13);
		TotalKill = findViewById(R.id.TotalKill);
		Tv14 = findViewById(R.id.Tv14);
		TotalWin = findViewById(R.id.TotalWin);
		Tv15 = findViewById(R.id.Tv15);
		Profile = findViewById(R.id.Profile);
		Dev9 = findViewById(R.id.Dev9);
		Wallet2 = findViewById(R.id.Wallet2);
		Dev10 = findViewById(R.id.Dev10);
		Player = findViewById(R.id.Player);
		linear8 = findViewById(R.id.linear8);
		linear7 = findViewById(R.id.linear7);
		Dev11 = findViewById(R.id.Dev11);
		Complain = findViewById(R.id.Complain);
		Dev12 = findViewById(R.id.Dev12);
		Share = findViewById(R.id.Share);
		Dev13 = findViewById(R.id.Dev13);
		Privacy = findViewById(R.id.Privacy);
		Dev14 = findViewById(R.id.Dev14);
		Developer = findViewById(R.id.Developer);
		Dev15 = findViewById(R.id.Dev15);
		LogOut = findViewById(R.id.LogOut);
		Img12 = findViewById(R.id.Img12);
		Tv16 = findViewById(R.id.Tv16);
		Img13 = findViewById(R.id.Img13);
		Img14 = findViewById(R.id.Img14);
		Tv17 = findViewById(R.id.Tv17);
		Img15 = findViewById(R.id.Img15);
		Img16 = findViewById(R.id.Img16);
		Tv18 = findViewById(R.id.Tv18);
		Img17 = findViewById(R.id.Img17);
		imageview2 = findViewById(R.id.imageview2);
		textview2 = findViewById(R.id.textview2);
		imageview3 = findViewById(R.id.imageview3);
		Img18 = findViewById(R.id.Img18);
		Tv19 = findViewById(R.id.Tv19);
		Img19 = findViewById(R.id.Img19);
		Img20 = findViewById(R.id.Img20);
		Tv20 = findViewById(R.id.Tv20);
		Img21 = findViewById(R.id.Img21);
		Img22 = findViewById(R.id.Img22);
		Tv21 = findViewById(R.id.Tv21);
		Img23 = findViewById(R.id.Img23);
		Img24 = findViewById(R.id.Img24);
		Tv22 = findViewById(R.id.Tv22);
		Img25 = findViewById(R.id.Img25);
		Img26 = findViewById(R.id.Img26);
		Tv23 = findViewById(R.id.Tv23);
		Img27 = findViewById(R.id.Img27);
		Orders = getSharedPreferences("Orders", Activity.MODE_PRIVATE);
		Match = getSharedPreferences("Match", Activity.MODE_PRIVATE);
		Dialog = new AlertDialog.Builder(this);
		SlideTrue = getSharedPreferences("SlideTrue", Activity.MODE_PRIVATE);
		MySQL = new RequestNetwork(this);
		Users = getSharedPreferences("Users", Activity.MODE_PRIVATE);
		Auth = getSharedPreferences("Auth", Activity.MODE_PRIVATE);
		Update = new RequestNetwork(this);
		GetData = new RequestNetwork(this);
		
		// Ids 0, 1 and 2 are the Chat, Play and Me items added in _Designs. Returning true for
		// every id lets the bar mark the tapped item as selected, including Chat, which only opens
		// an external link.
		Navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
			@Override
			public boolean onNavigationItemSelected(MenuItem _item) {
				int _itemId = _item.getItemId();
				if (_itemId == 0) {
					if (Support.contains("https://")) {
						Website.setAction(Intent.ACTION_VIEW);
						Website.setData(Uri.parse(Support));
						startActivity(Website);
					}
				}
				// Play and Me are two panels of the same screen, toggled by visibility;
				// onBackPressed uses PlayBg being GONE to tell that Me is showing.
				if (_itemId == 1) {
					MenuBg.setVisibility(View.GONE);
					PlayBg.setVisibility(View.VISIBLE);
				}
				if (_itemId == 2) {
					PlayBg.setVisibility(View.GONE);
					MenuBg.setVisibility(View.VISIBLE);
				}
				return true;
			}
		});
		
		Wallet1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Screen.setClass(getApplicationContext(), ShakibWalletActivity.class);
				startActivity(Screen);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
		
		ViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int _param1, float _param2, int _param3) {
				
			}
			
			// Records the selected page so the dots can highlight it and the timer continues from
			// it; a fresh dot adapter redraws every dot against the new Position. After a manual
			// swipe to page 2, SlideView is 2, so the next tick shows page 2 again and only the
			// tick after moves to page 3.
			@Override
			public void onPageSelected(int _param1) {
				Position = _param1;
				SlideView = _param1;
				RecyclerView.setAdapter(new RecyclerViewAdapter(SlidePage));
				RecyclerView.smoothScrollToPosition(_param1);
			}
			
			@Override
			public void onPageScrollStateChanged(int _param1) {
				
			}
		});
		
		LudoBg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The current user name goes to the Ludo screen as the Name extra.
				Screen.putExtra("Name", UserName);
				Screen.setClass(getApplicationContext(), ShakibLudoActivity.class);
				startActivity(Screen);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
		
		MeBg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		Profile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Builds the profile dialog each time it is opened. Both buttons post to the same
				// profile endpoint, told apart by the type parameter, and _Update_request_listener
				// handles the replies.
				final AlertDialog profdio= new AlertDialog.Builder(ShakibHomeActivity.this).create();
				LayoutInflater prof = getLayoutInflater();
				View profiledetail = prof.inflate(R.layout.profile,null);
				// A transparent window background lets the rounded white Bg1 shape show as the
				// card's edge.
				profdio.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				profdio.setView(profiledetail);
				
				final EditText Name=(EditText) profiledetail.findViewById(R.id.Name);
				final EditText phone=(EditText) profiledetail.findViewById(R.id.Phone);
				final EditText email=(EditText) profiledetail.findViewById(R.id.Email);
				final LinearLayout save=(LinearLayout) profiledetail.findViewById(R.id.Save);
				final EditText OldPass=(EditText)profiledetail.findViewById(R.id.OldPass);
				final EditText NewPass=(EditText)profiledetail.findViewById(R.id.NewPass);
				final LinearLayout done=(LinearLayout)profiledetail.findViewById(R.id.Done);
				LinearLayout bg1=(LinearLayout)profiledetail.findViewById(R.id.Bg1);
				LinearLayout bg3=(LinearLayout)profiledetail.findViewById(R.id.Bg3);
				LinearLayout bg5=(LinearLayout)profiledetail.findViewById(R.id.Bg5);
				LinearLayout bg7=(LinearLayout)profiledetail.findViewById(R.id.Bg7);
				LinearLayout bg9=(LinearLayout)profiledetail.findViewById(R.id.Bg9);
				LinearLayout bg10=(LinearLayout)profiledetail.findViewById(R.id.Bg10);
				
				// Each anonymous GradientDrawable subclass adds getIns only to set radius, stroke
				// and fill in one expression; the arguments are corner radius, then stroke width
				// and stroke colour where present, then fill colour.
				bg1.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b) {
						this.setCornerRadius(a);
						this.setColor(b);
						return this;
					} }.getIns(30, 0xFFFFFFFF));
				// Grows the card from half size around its centre over 200 ms; setFillAfter keeps
				// the final full-size state once the animation ends.
				android.view.animation.ScaleAnimation scale = new android.view.animation.ScaleAnimation(0.5f, 1f, 0.5f, 1f,
				android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f,
				android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);
				scale.setDuration(200);
				scale.setFillAfter(true);
				bg1.startAnimation(scale);
				bg3.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						this.setCornerRadius(a);
						this.setStroke(b, c);
						this.setColor(d);
						return this;
					} }.getIns(2, 3, 0xFF000000, 0xFFFFFFFF));
				bg5.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						this.setCornerRadius(a);
						this.setStroke(b, c);
						this.setColor(d);
						return this;
					} }.getIns(2, 3, 0xFF000000, 0xFFFFFFFF));
				_RippleRound(save, "#000000", "#F5F5F5", 5, 0, "#000000");
				bg7.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						this.setCornerRadius(a);
						this.setStroke(b, c);
						this.setColor(d);
						return this;
					} }.getIns(2, 3, 0xFF000000, 0xFFFFFFFF));
				bg9.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						this.setCornerRadius(a);
						this.setStroke(b, c);
						this.setColor(d);
						return this;
					} }.getIns(2, 3, 0xFF000000, 0xFFFFFFFF));
				bg10.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						this.setCornerRadius(a);
						this.setStroke(b, c);
						this.setColor(d);
						return this;
					} }.getIns(2, 3, 0xFF000000, 0xFFFFFFFF));
				_RippleRound(done, "#000000", "#F5F5F5", 5, 0, "#000000");
				Name.setText(UserName);
				phone.setText(UserNum);
				email.setText(UserMail);
				// Phone and email are shown read-only; only the name and the two password fields
				// can be edited.
				phone.setEnabled(false);
				email.setEnabled(false);
				Name.setFocusableInTouchMode(true);
				email.setFocusableInTouchMode(true);
				OldPass.setFocusableInTouchMode(true);
				NewPass.setFocusableInTouchMode(true);
				save.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						// An empty name is rejected on the device; otherwise a name-type update is
						// sent with OwnID, and the server's reply text is shown by the Update
						// listener.
						if (Name.getText().toString().equals("")) {
							
							SketchwareUtil.showMessage(getApplicationContext(), "Your Full Name!");
							} else {
							User = new HashMap<>();
							User.put("type", "name");
							User.put("id", OwnID);
							User.put("name", Name.getText().toString());
							Update.setParams(User, RequestNetworkController.REQUEST_PARAM);
							Update.startRequestNetwork("POST", "https://app-host.example/api/profile49.php", "POST", _Update_request_listener);
							User.clear();
						}
					}
				});
				done.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						if (OldPass.getText().toString().equals("")) {
							
							SketchwareUtil.showMessage(getApplicationContext(), "Old Password!");
							} else {
							// The server checks the old password and answers "Old Password Wrong!" when it differs.
							if (NewPass.getText().toString().equals("")) {
								
								SketchwareUtil.showMessage(getApplicationContext(), "New Password!");
								} else {
								// The new password must be longer than 5 characters: "abcde" gets
								// the minimum message, while "abcdef" is sent together with the
								// old password.
								if (NewPass.getText().toString().length() > 5) {
									User = new HashMap<>();
									User.put("type", "password");
									User.put("id", OwnID);
									User.put("old_password", OldPass.getText().toString());
									User.put("password", NewPass.getText().toString());
									Update.setParams(User, RequestNetworkController.REQUEST_PARAM);
									Update.startRequestNetwork("POST", "https://app-host.example/api/profile49.php", "POST", _Update_request_listener);
									User.clear();
									} else {
									
									SketchwareUtil.showMessage(getApplicationContext(), "Minimum 6 Digits");
								}
							}
						}
					}
				});
				profdio.show();
			}
		});
		
		// Opens the same wallet screen as the header wallet button.
		Wallet2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Screen.setClass(getApplicationContext(), ShakibWalletActivity.class);
				startActivity(Screen);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
		
		Player.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Screen.setClass(getApplicationContext(), ShakibShakibActivity.class);
				startActivity(Screen);
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
		});
		
		linear7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Screen.setClass(getApplicationContext(), ReferActivity.class);
				startActivity(Screen);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
		
		Complain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Support.contains("https://")) {
					Website.setAction(Intent.ACTION_VIEW);
					Website.setData(Uri.parse(Support));
					startActivity(Website);
				}
			}
		});
		
		// Sends a fixed promotional text through the system chooser so the user picks the target
		// app.
		Share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				shareIntent.putExtra(Intent.EXTRA_TEXT, "Interested To Play Ludo Tournaments? Want To Earn Money From Playing Ludo? Well, \" SAFE LUDO \" Is The Platform Which Makes This Possible. Download Our Mobile Application And Join The Gaming Contests Now! https://app-host.example/");
				shareIntent.setType("text/plain");
				startActivity(Intent.createChooser(shareIntent, "Share"));
			}
		});
		
		// The FAQ address is a constant, so it is opened without the https check applied to the
		// remote Support link.
		Privacy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Website.setAction(Intent.ACTION_VIEW);
				Website.setData(Uri.parse("https://app-host.example/faq.html"));
				startActivity(Website);
			}
		});
		
		Developer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The builder is shared with onBackPressed, so the title, message and both buttons
				// are set again before each create; _Designs hides the Developer row.
				Dialog.setTitle("✅ IMPORTANT    NOTICE ✅");
				Dialog.setMessage("আসসালামু আলাইকুম।  \n  SK PLAYER ZONE  টুর্নামেন্ট  অ্যাপের মতো অ্যাপ লাগে তাহলে যোগাযোগ  করতে পারেন Developer এর সাথে।  কেউ অযথা   মেসেজ  দিবেন  না।। 💕");
				Dialog.setIcon(R.drawable.app_logo);
				Dialog.setPositiveButton("আমার লাগবে অ্যাপ✅", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface _dialog, int _which) {
						rahul.setAction(Intent.ACTION_VIEW);
						rahul.setData(Uri.parse("https://shop.dev-host.example"));
						startActivity(rahul);
					}
				});
				Dialog.setNegativeButton("আমার লাগবে না ❌", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface _dialog, int _which) {
						
					}
				});
				Dialog.create().show();
			}
		});
		
		LogOut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// commit writes the removal synchronously before the login screen starts, and
				// finish takes this screen off the back stack.
				Auth.edit().remove("Logged").commit();
				Screen.setClass(getApplicationContext(), ShakibLoginActivity.class);
				startActivity(Screen);
				overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
				SketchwareUtil.showMessage(getApplicationContext(), "Logout Successfully");
				finish();
			}
		});
		
		// Watches the children of the Admin reference and acts only on the child keyed Admin,
		// reading its support link, home notice and update fields.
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
					// An empty Home Notice hides the notice strip. Any other text fills the
					// marquee and, on first delivery, also opens a non-cancelable notice dialog
					// that closes only through its image.
					if (_childValue.containsKey("Home Notice")) {
						if (_childValue.get("Home Notice").toString().equals("")) {
							Bg4.setVisibility(View.GONE);
							} else {
							Bg4.setVisibility(View.VISIBLE);
							Notice.setText(_childValue.get("Home Notice").toString());
							final AlertDialog noticedio= new AlertDialog.Builder(ShakibHomeActivity.this).create();
							LayoutInflater notice = getLayoutInflater();
							View noticedesign = notice.inflate(R.layout.notice,null);
							noticedio.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
							noticedio.setView(noticedesign);
							
							final LinearLayout bg1=(LinearLayout) noticedesign.findViewById(R.id.Bg1);
							final TextView t2=(TextView) noticedesign.findViewById(R.id.Tv2);
							final ImageView img=(ImageView) noticedesign.findViewById(R.id.Img2);
							_RippleRound(bg1, "#FFFFFF", "#E0E0E0", 30, 0, "#000000");
							t2.setTextSize(15);
							t2.setText(_childValue.get("Home Notice").toString());
							t2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/banglabold.ttf"), Typeface.NORMAL);
							// The empty click handler takes taps on the card so that they do
							// nothing.
							bg1.setOnClickListener(new View.OnClickListener(){
								@Override
								public void onClick(View _view) {
									
								}
							});
							img.setOnClickListener(new View.OnClickListener(){
								@Override
								public void onClick(View v) {
									noticedio.dismiss();
								}
							});
							noticedio.setCancelable(false);
							noticedio.show();
						}
					}
					if (_childValue.containsKey("Version Code") && _childValue.containsKey("Update Link") && _childValue.containsKey("Whats New")) {
						// Version Code is parsed as a number and compared with 1.4: a stored 1.5
						// opens the update dialog, while 1.4 or lower opens nothing. A value that
						// is not numeric makes parseDouble throw NumberFormatException.
						if (Double.parseDouble(_childValue.get("Version Code").toString()) > 1.4d) {
							final AlertDialog updio= new AlertDialog.Builder(ShakibHomeActivity.this).create();
							LayoutInflater upd = getLayoutInflater();
							View updesign = upd.inflate(R.layout.update,null);
							updio.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
							updio.setView(updesign);
							
							final LinearLayout bg1=(LinearLayout) updesign.findViewById(R.id.Bg1);
							final LinearLayout done=(LinearLayout) updesign.findViewById(R.id.Done);
							final TextView t1=(TextView) updesign.findViewById(R.id.Tv1);
							final TextView t2=(TextView) updesign.findViewById(R.id.Tv2);
							final TextView t3=(TextView) updesign.findViewById(R.id.Tv3);
							bg1.setBackground(new GradientDrawable() {
								public GradientDrawable getIns(int a, int b) {
									this.setCornerRadius(a);
									this.setColor(b);
									return this;
								} }.getIns(10, 0xFFFFFFFF));
							t1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/englishbold.ttf"), Typeface.NORMAL);
							t2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rulesbold.ttf"), Typeface.NORMAL);
							t3.setText(_childValue.get("Whats New").toString());
							t3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/banglabold.ttf"), Typeface.NORMAL);
							_RippleRound(done, "#044C7C", "#E0E0E0", 10, 0, "#000000");
							done.setOnClickListener(new View.OnClickListener(){
								@Override
								public void onClick(View v) {
									if (_childValue.get("Update Link").toString().contains("https://")) {
										Website.setAction(Intent.ACTION_VIEW);
										Website.setData(Uri.parse(_childValue.get("Update Link").toString()));
										startActivity(Website);
									}
								}
							});
							updio.setCancelable(false);
							updio.show();
						}
					}
				}
			}
			
			// Later edits to the Admin child refresh the support link and notice strip without
			// reopening the notice popup. The update check runs again, so every change while the
			// version value is above 1.4 opens another update dialog.
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				if (_childKey.equals("Admin")) {
					if (_childValue.containsKey("Admin Support")) {
						Support = _childValue.get("Admin Support").toString();
					}
					if (_childValue.containsKey("Home Notice")) {
						if (_childValue.get("Home Notice").toString().equals("")) {
							Bg4.setVisibility(View.GONE);
							} else {
							Bg4.setVisibility(View.VISIBLE);
							Notice.setText(_childValue.get("Home Notice").toString());
						}
					}
					if (_childValue.containsKey("Version Code") && _childValue.containsKey("Update Link") && _childValue.containsKey("Whats New")) {
						if (Double.parseDouble(_childValue.get("Version Code").toString()) > 1.4d) {
							final AlertDialog updio= new AlertDialog.Builder(ShakibHomeActivity.this).create();
							LayoutInflater upd = getLayoutInflater();
							View updesign = upd.inflate(R.layout.update,null);
							updio.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
							updio.setView(updesign);
							
							final LinearLayout bg1=(LinearLayout) updesign.findViewById(R.id.Bg1);
							final LinearLayout done=(LinearLayout) updesign.findViewById(R.id.Done);
							final TextView t1=(TextView) updesign.findViewById(R.id.Tv1);
							final TextView t2=(TextView) updesign.findViewById(R.id.Tv2);
							final TextView t3=(TextView) updesign.findViewById(R.id.Tv3);
							bg1.setBackground(new GradientDrawable() {
								public GradientDrawable getIns(int a, int b) {
									this.setCornerRadius(a);
									this.setColor(b);
									return this;
								} }.getIns(10, 0xFFFFFFFF));
							t1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/englishbold.ttf"), Typeface.NORMAL);
							t2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rulesbold.ttf"), Typeface.NORMAL);
							t3.setText(_childValue.get("Whats New").toString());
							t3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/banglabold.ttf"), Typeface.NORMAL);
							_RippleRound(done, "#044C7C", "#E0E0E0", 10, 0, "#000000");
							done.setOnClickListener(new View.OnClickListener(){
								@Override
								public void onClick(View v) {
									if (_childValue.get("Update Link").toString().contains("https://")) {
										Website.setAction(Intent.ACTION_VIEW);
										Website.setData(Uri.parse(_childValue.get("Update Link").toString()));
										startActivity(Website);
									}
								}
							});
							updio.setCancelable(false);
							updio.show();
						}
					}
				}
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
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
		
		_Sliders_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// Each added slider child triggers a single read of the whole Sliders node rather
				// than using that child alone. With three children on first load, the list is
				// rebuilt three times, and every read returns all the entries.
				Sliders.addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onDataChange(DataSnapshot _dataSnapshot) {
						// SlidePage is replaced, not cleared, so adapters built from the previous
						// list keep their own reference. An entry that fails to convert ends the
						// loop, but the entries already added are kept.
						SlidePage = new ArrayList<>();
						try {
							GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
							for (final DataSnapshot _data : _dataSnapshot.getChildren()) {
								HashMap<String, Object> _map = _data.getValue(_ind);
								SlidePage.add(_map);
							}
							} catch (Exception _e) {
							_e.printStackTrace();
						}
						// Both the pager and the dot list get new adapters; the dot bar Bg9 is
						// hidden for zero or one slide, where there is nothing to page through.
						ViewPage.setAdapter(new ViewPageAdapter(SlidePage));
						RecyclerView.setAdapter(new RecyclerViewAdapter(SlidePage));
						if (SlidePage.size() == 0 || SlidePage.size() == 1) {
							Bg9.setVisibility(View.GONE);
							} else {
							Bg9.setVisibility(View.VISIBLE);
						}
					}
					@Override
					public void onCancelled(DatabaseError _databaseError) {
					}
				});
			}
			
			// Edits to an existing slider child are read here but do not rebuild SlidePage.
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			// Removing a slider rebuilds the list and adapters the same way as adding one.
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				Sliders.addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onDataChange(DataSnapshot _dataSnapshot) {
						SlidePage = new ArrayList<>();
						try {
							GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
							for (final DataSnapshot _data : _dataSnapshot.getChildren()) {
								HashMap<String, Object> _map = _data.getValue(_ind);
								SlidePage.add(_map);
							}
							} catch (Exception _e) {
							_e.printStackTrace();
						}
						ViewPage.setAdapter(new ViewPageAdapter(SlidePage));
						RecyclerView.setAdapter(new RecyclerViewAdapter(SlidePage));
						if (SlidePage.size() == 0 || SlidePage.size() == 1) {
							Bg9.setVisibility(View.GONE);
							} else {
							Bg9.setVisibility(View.VISIBLE);
						}
					}
					@Override
					public void onCancelled(DatabaseError _databaseError) {
					}
				});
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
			}
		};
		Sliders.addChildEventListener(_Sliders_child_listener);
		
		_Setting_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// Only the child keyed Settings matters. When its Application value is OFF, a
				// non-cancelable dialog shows the Closed Reason, and its Tv3 control dismisses the
				// dialog and closes every activity in the task.
				if (_childKey.equals("Settings")) {
					if (_childValue.containsKey("Application")) {
						if (_childValue.get("Application").toString().equals("OFF")) {
							final AlertDialog Closed= new AlertDialog.Builder(ShakibHomeActivity.this).create();
							LayoutInflater close = getLayoutInflater();
							View close_close = close.inflate(R.layout.closed,null);
							Closed.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
							Closed.setView(close_close);
							
							final LinearLayout Bg1=(LinearLayout) close_close.findViewById(R.id.Bg1);
							final TextView Tv2=(TextView) close_close.findViewById(R.id.Tv2);
							final TextView Tv3=(TextView) close_close.findViewById(R.id.Tv3);
							_RippleRound(Bg1, "#FFFFFF", "#E0E0E0", 5, 0, "#000000");
							Tv2.setText(_childValue.get("Closed Reason").toString());
							Tv2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/banglabold.ttf"), Typeface.NORMAL);
							Bg1.setOnClickListener(new View.OnClickListener(){
								@Override
								public void onClick(View _view) {
									
								}
							});
							Tv3.setOnClickListener(new View.OnClickListener(){
								@Override
								public void onClick(View v) {
									Closed.dismiss();
									finishAffinity();
								}
							});
							Closed.setCancelable(false);
							Closed.show();
						}
					}
				}
			}
			
			// Changes get the same handling, so switching Application to OFF while this screen is
			// open brings up the same closing dialog.
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				if (_childKey.equals("Settings")) {
					if (_childValue.containsKey("Application")) {
						if (_childValue.get("Application").toString().equals("OFF")) {
							final AlertDialog Closed= new AlertDialog.Builder(ShakibHomeActivity.this).create();
							LayoutInflater close = getLayoutInflater();
							View close_close = close.inflate(R.layout.closed,null);
							Closed.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
							Closed.setView(close_close);
							
							final LinearLayout Bg1=(LinearLayout) close_close.findViewById(R.id.Bg1);
							final TextView Tv2=(TextView) close_close.findViewById(R.id.Tv2);
							final TextView Tv3=(TextView) close_close.findViewById(R.id.Tv3);
							_RippleRound(Bg1, "#FFFFFF", "#E0E0E0", 5, 0, "#000000");
							Tv2.setText(_childValue.get("Closed Reason").toString());
							Tv2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/banglabold.ttf"), Typeface.NORMAL);
							Bg1.setOnClickListener(new View.OnClickListener(){
								@Override
								public void onClick(View _view) {
									
								}
							});
							Tv3.setOnClickListener(new View.OnClickListener(){
								@Override
								public void onClick(View v) {
									Closed.dismiss();
									finishAffinity();
								}
							});
							Closed.setCancelable(false);
							Closed.show();
						}
					}
				}
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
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
		
		_MySQL_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				
				try {
					// Parses the getdata reply as a flat JSON object with Gson. Numbers sent as
					// JSON numbers become Double, so toString gives "50.0" for 50, while values
					// sent as strings keep their text.
					data = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					OwnID = data.get("id").toString();
					UserBan = data.get("user_ban").toString();
					Name.setText(data.get("name").toString());
					Email.setText(data.get("number").toString());
					UserName = data.get("name").toString();
					UserNum = data.get("number").toString();
					UserMail = data.get("email").toString();
					// The home balance is balance plus winning, truncated to a whole number: 120.5
					// plus 30 gives 150.5, which shows as ৳ 150.
					HomeBal.setText("৳ ".concat(String.valueOf((long)(Double.parseDouble(data.get("balance").toString()) + Double.parseDouble(data.get("winning").toString())))));
					Gaming.setText("৳".concat(data.get("balance").toString()));
					Winning.setText("৳".concat(data.get("winning").toString()));
					TotalPlay.setText(data.get("total_play").toString());
					TotalKill.setText(data.get("total_kill").toString());
					TotalWin.setText(data.get("total_win").toString());
					// Caches name, email, balance and play count for other screens; the Email
					// saved here is what the order-history check compares against.
					Users.edit().putString("Name", data.get("name").toString()).commit();
					Users.edit().putString("Email", data.get("email").toString()).commit();
					Users.edit().putString("Balance", data.get("balance").toString()).commit();
					Users.edit().putString("Played", data.get("total_play").toString()).commit();
					// The loader shown at creation is dismissed only after a parse succeeds. A
					// missing key or bad JSON goes to the catch, which shows a message and closes
					// every activity in the task.
					_LoaderDialog(false);
					} catch(Exception e) {
					
					SketchwareUtil.showMessage(getApplicationContext(), "\u09b8\u09ae\u09b8\u09cd\u09af\u09be \u09b9\u09df\u09c7\u099b\u09c7\u0964");
					finishAffinity();
				}
				// Checked after the try, so the ban sheet appears whenever UserBan reads Ban. The
				// sheet cannot be cancelled, which leaves only closing the app or opening the
				// support link.
				if (UserBan.equals("Ban")) {
					BottomSheetDialog ban = new BottomSheetDialog(ShakibHomeActivity.this);
					View view = getLayoutInflater().inflate(R.layout.banned, null);
					ban.setContentView(view);
					// Clearing the bottom sheet's own background lets the rounded bg1 card show
					// its corners.
					ban.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
					LinearLayout bg1 = (LinearLayout) view.findViewById(R.id.Bg1);
					LinearLayout dev = (LinearLayout) view.findViewById(R.id.Dev);
					LinearLayout done = (LinearLayout) view.findViewById(R.id.Done);
					LinearLayout sms = (LinearLayout) view.findViewById(R.id.Sms);
					ImageView img = (ImageView) view.findViewById(R.id.Img);
					img.setElevation(0.1f);
					img.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b) {
							this.setCornerRadius(a);
							this.setColor(b);
							return this;
						} }.getIns(95, 0xFFF44336));
					bg1.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b) {
							this.setCornerRadius(a);
							this.setColor(b);
							return this;
						} }.getIns(15, 0xFFFFFFFF));
					
					int[] _dev = new int[] { Color.parseColor("#E91E63"), Color.parseColor("#E91E63") };
					GradientDrawable g1 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, _dev);
					// Corner radii come as x,y pairs for the top-left, top-right, bottom-right and
					// bottom-left corners, so the top corners get 7 and the bottom corners 3; both
					// gradient colours are equal, which gives a flat fill.
					g1.setCornerRadii(new float[] { 7, 7, 7, 7, 3, 3, 3, 3});
					g1.setStroke(0, Color.parseColor("#000000"));
					dev.setElevation(0);
					dev.setBackground(g1);
					done.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View _view) {
							finishAffinity();
						}
					});
					sms.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View _view) {
							if (Support.contains("https://")) {
								Website.setAction(Intent.ACTION_VIEW);
								Website.setData(Uri.parse(Support));
								startActivity(Website);
							}
						}
					});
					// Done gets a light fill with a 2-pixel grey stroke, Sms a pink fill without a
					// stroke.
					_RippleRound(done, "#FAFAFA", "#E0E0E0", 15, 2, "#E0E0E0");
					_RippleRound(sms, "#E91E63", "#F5F5F5", 15, 0, "#000000");
					ban.setCancelable(false);
					ban.show();
				}
			}
			
			// A failed profile fetch shows a toast and then closes every activity in the task.
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
				SketchwareUtil.showMessage(getApplicationContext(), "No Internet Connection!");
				finishAffinity();
			}
		};
		
		_Update_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				
				// The tag separates the two uses of Update: onStart sends the history request
				// tagged GET, and the profile dialog sends edits tagged POST.
				if (_tag.equals("GET")) {
					try {
						JSONArray json = new JSONArray(_response);
						for(int _index = 0; _index < json.length(); _index++) {
							// Sets the Orders flag to True when any history row's email matches
							// the cached Email, stopping at the first match. The cached value
							// comes from an earlier getdata response; if none has been stored, the
							// default empty string is compared.
							if (json.getJSONObject(_index).getString("email").equals(Users.getString("Email", ""))) {
								Orders.edit().putString("Orders", "True").commit();
								break;
							}
						}
						} catch (JSONException e) {
						e.printStackTrace();
					}
					} else {
					// After a name or password change succeeds, the profile is fetched again so
					// the header and cached values refresh; if a VPN-like interface is up, the app
					// closes instead. Any other reply, such as the server's error text, is only
					// shown.
					if (_response.equals("Name Changed") || _response.equals("Password Changed")) {
						if (Vpn()) {
							finishAffinity();
							} else {
							User = new HashMap<>();
							User.put("number", Users.getString("Number", ""));
							MySQL.setParams(User, RequestNetworkController.REQUEST_PARAM);
							MySQL.startRequestNetwork("POST", "https://game-host.example/api/getdata.php", "", _MySQL_request_listener);
							User.clear();
						}
						SketchwareUtil.showMessage(getApplicationContext(), _response);
						} else {
						SketchwareUtil.showMessage(getApplicationContext(), _response);
					}
				}
			}
			
			// Edit or history failures only show a toast; unlike the profile and matches fetches,
			// the screen stays open.
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
				SketchwareUtil.showMessage(getApplicationContext(), "No Internet Connection!");
			}
		};
		
		_GetData_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				// The matches reply is read by _DisplayGame under the Table 1 key, and a transport
				// failure closes the app.
				_DisplayGame(_response, "Table 1");
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
				SketchwareUtil.showMessage(getApplicationContext(), "No Internet Connection!");
				finishAffinity();
			}
		};
	}
	
	private void initializeLogic() {
		// Styles the views and adds the menu items, starts the slider timer, then shows the loader
		// that the profile response dismisses.
		_Designs();
		_ImagesSliders();
		_LoaderDialog(true);
	}
	
	@Override
	public void onBackPressed() {
		// When the Me panel is showing, back returns to Play and checks the Play item again; only
		// from Play does it ask to exit, and YES closes the whole task.
		if (PlayBg.getVisibility() == View.GONE) {
			MenuBg.setVisibility(View.GONE);
			PlayBg.setVisibility(View.VISIBLE);
			Navigation.getMenu().getItem(1).setChecked(true);
			} else {
			Dialog.setTitle("CONFIRMATION");
			Dialog.setMessage("Are You Sure Want To Exit The App?");
			Dialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface _dialog, int _which) {
					finishAffinity();
				}
			});
			Dialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface _dialog, int _which) {
					
				}
			});
			Dialog.create().show();
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// SlideTrue flags choose the entrance animation once: Slide takes priority over Fade, and
		// each flag is removed after use so the next onStart does not play it again.
		if (SlideTrue.contains("Slide")) {
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			SlideTrue.edit().remove("Slide").commit();
			} else {
			if (SlideTrue.contains("Fade")) {
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				SlideTrue.edit().remove("Fade").commit();
			}
		}
		// Each onStart refreshes the data: a VPN check that either closes the app or fetches the
		// profile by the cached Number, followed by the order history and the open-matches
		// request.
		if (Vpn()) {
			finishAffinity();
			} else {
			User = new HashMap<>();
			User.put("number", Users.getString("Number", ""));
			MySQL.setParams(User, RequestNetworkController.REQUEST_PARAM);
			MySQL.startRequestNetwork("POST", "https://app-host.example/api/getdata.php", "", _MySQL_request_listener);
			User.clear();
		}
		Update.startRequestNetwork("GET", "https://app-host.example/api/history76.php", "GET", _Update_request_listener);
		User = new HashMap<>();
		// The matches request names its two tables as parameters; _GetData_request_listener passes
		// the reply to _DisplayGame.
		User.put("table1", "ludoking");
		User.put("table2", "access");
		GetData.setParams(User, RequestNetworkController.REQUEST_PARAM);
		GetData.startRequestNetwork("POST", "https://app-host.example/api/matches67.php", "", _GetData_request_listener);
		User.clear();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the slider timer and detaches the three database listeners, so no callback reaches
		// this activity's views after it is destroyed.
		_timer.cancel();
		Admin.removeEventListener(_Admin_child_listener);
		Sliders.removeEventListener(_Sliders_child_listener);
		Setting.removeEventListener(_Setting_child_listener);
	}
	
	public void _Designs() {
		// The ids 0, 1 and 2 given here must match the ids tested in the navigation listener.
		Navigation.getMenu().add(0, 0, 0, "Chat").setIcon(R.drawable.sms);
		Navigation.getMenu().add(0, 1, 0, "Play").setIcon(R.drawable.joystick);
		Navigation.getMenu().add(0, 2, 0, "Me").setIcon(R.drawable.user);
		Navigation.getMenu().getItem(1).setChecked(true);
		Developer.setVisibility(View.GONE);
		MeBg.setElevation(5);
		_NoticeScrolling(Notice);
		CoinBg.setElevation(5);
		TotalBg.setElevation(5);
		Bg4.setVisibility(View.GONE);
		Scroll.setVerticalScrollBarEnabled(false);
		MenuBg.setVisibility(View.GONE);
		// Both flags start as False on each creation; the matches and history responses set them
		// to True only when matching data arrives.
		Match.edit().putString("Ludo", "False").commit();
		Orders.edit().putString("Orders", "False").commit();
		CoinBg.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			} }.getIns(15, 0xffffffff));
		TotalBg.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				this.setCornerRadius(a);
				this.setColor(b);
				return this;
			} }.getIns(15, 0xffffffff));
		Card1.setCardBackgroundColor(0x00000000);
		Found1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/english.ttf"), Typeface.NORMAL);
		Tv24.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/banglabold.ttf"), Typeface.NORMAL);
		Notice.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/banglabold.ttf"), Typeface.NORMAL);
		// Replaces the builder from initialize with a dark-themed one, which the developer and
		// exit dialogs then reuse.
		Dialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		Shimmer sh1 = new Shimmer();
		sh1.setDuration(2000L);
		sh1.start(Tv1);
		_RippleRound(MeBg, "#FFFFFF", "#B2EBF2", 15, 0, "#000000");
		_RippleRound(Share, "#FFFFFF", "#B2EBF2", 5, 0, "#000000");
		_RippleRound(Player, "#FFFFFF", "#B2EBF2", 5, 0, "#000000");
		_RippleRound(Profile, "#FFFFFF", "#B2EBF2", 5, 0, "#000000");
		_RippleRound(Privacy, "#FFFFFF", "#B2EBF2", 5, 0, "#000000");
		_RippleRound(LogOut, "#FFFFFF", "#B2EBF2", 5, 0, "#000000");
		_RippleRound(Wallet1, "#000025", "#BBDEFB", 50, 0, "#000000");
		_RippleRound(Wallet2, "#FFFFFF", "#B2EBF2", 5, 0, "#000000");
		Shimmer sh2 = new Shimmer();
		sh2.setDuration(2000L);
		sh2.start(Email);
		// This second call replaces the Wallet1 background set a few lines above, so its radius of
		// 89 and 6-pixel grey stroke are what show.
		_RippleRound(Wallet1, "#000025", "#BBDEFB", 89, 6, "#BDBDBD");
		_RippleRound(Complain, "#FFFFFF", "#B2EBF2", 5, 0, "#000000");
		_RippleRound(Developer, "#FFFFFF", "#B2EBF2", 5, 0, "#000000");
		_RippleRound(linear7, "#FFFFFF", "#B2EBF2", 5, 0, "#000000");
		Shimmer sh3 = new Shimmer();
		sh3.setDuration(2000L);
		sh3.start(Name);
	}
	
	/**
	 * Builds a rounded fill with an optional stroke and wraps it in a RippleDrawable. The single
	 * empty state set matches every state, so the pressed colour applies throughout. Radius and
	 * stroke width are pixels, and a stroke of 0 draws none. The stroke colour works with or
	 * without a leading #: "E0E0E0" and "#E0E0E0" both become #E0E0E0.
	 */
	public void _RippleRound(final View _view, final String _Color, final String _pressedColor, final double _round, final double _stroke, final String _strokeColor) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setColor(Color.parseColor(_Color));
		GG.setCornerRadius((float)_round);
		GG.setStroke((int)_stroke, Color.parseColor("#".concat(_strokeColor.replace("#", ""))));
		_view.setBackground(new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor(_pressedColor)}), GG, null));
	}
	
	
	/**
	 * Shows or hides one shared loader dialog, created on first show as non-cancelable and
	 * untitled with a transparent window. setContentView is called after show, replacing the
	 * default progress content with the loader layout, and a new RadialProgress is added each
	 * time. Hiding before the dialog exists does nothing.
	 */
	public void _LoaderDialog(final boolean _show) {
		if (_show) {
			if (DsProg == null) {
				DsProg = new ProgressDialog(this);
				DsProg.setCancelable(false);
				DsProg.setCanceledOnTouchOutside(false);
				DsProg.requestWindowFeature(Window.FEATURE_NO_TITLE);
				DsProg.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
			}
			DsProg.show();
			DsProg.setContentView(R.layout.loader);
			final LinearLayout prog = DsProg.findViewById(R.id.Prog);
			final LinearLayout progress = DsProg.findViewById(R.id.Progress);
			GradientDrawable g = new GradientDrawable();
			g.setColor(Color.parseColor("#FFFFFF"));
			g.setCornerRadius(20);
			g.setStroke(0, Color.parseColor("#FFFFFF"));
			prog.setBackground(g);
			RadialProgress a_prog = new RadialProgress(this);
			progress.addView(a_prog);
			} else {
			if (DsProg != null) {
				DsProg.dismiss();
			}
		}
	}
	
	
	/**
	 * Marquee scrolling needs single-line text and a selected view; setSelected lets the text
	 * scroll without holding focus.
	 */
	public void _NoticeScrolling(final TextView _view) {
		_view.setSingleLine(true);
		_view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		_view.setSelected(true);
	}
	
	
	/**
	 * Lays the dots out horizontally and schedules the auto-advance task to start after 4 seconds
	 * and repeat every 4 seconds.
	 */
	public void _ImagesSliders() {
		RecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		RecyclerView.setHasFixedSize(true);// Slider
		Position = 0;
		SlideView = 0;
		Sliding = new TimerTask() {
			@Override
			public void run() {
				// Timer tasks run on a background thread, so the pager change is posted to the UI
				// thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Shows page SlideView, then advances it and wraps at the list size: with
						// 3 slides the ticks show pages 0, 1, 2, then 0 again.
						ViewPage.setCurrentItem((int)SlideView);
						SlideView++;
						if (SlideView == SlidePage.size()) {
							SlideView = 0;
						}
					}
				});
			}
		};
		_timer.scheduleAtFixedRate(Sliding, 4000, 4000);
	}
	
	
	/**
	 * Reads the array under the given key, keeps each entry's id in Games2, then counts the
	 * entries that have an id. For {"Table 1":[{"id":"5"},{"id":"9"}]} the count is 2, Match Ludo
	 * becomes True and the label reads 2 Matches Found; an empty array gives False and No Matches
	 * Found.
	 */
	public void _DisplayGame(final String _content, final String _table) {
		// Map2 and Games2 are cleared first, so a repeated call starts from an empty result.
		Map2.clear();
		Games2.clear();
		try {
			JSONObject reader = new JSONObject(_content);
			JSONArray arr = reader.getJSONArray(_table);
			for (int i=0; i<arr.length();i++) {
				JSONObject obj = arr.getJSONObject(i);
				Map2 = new HashMap<>();
				Map2.put("id", obj.getString("id"));
				Games2.add(Map2);
			}
			TrueNum = 0;
			for (int _repeat10 = 0; _repeat10 < Games2.size(); _repeat10++) {
				if (Games2.get((int)TrueNum).containsKey("id")) {
					TrueNum++;
				}
			}
			if (TrueNum == 0) {
				Match.edit().putString("Ludo", "False").commit();
				} else {
				Match.edit().putString("Ludo", "True").commit();
			}
			if (TrueNum > 0) {
				Found1.setText(String.valueOf((long)(TrueNum)).concat(" Matches Found"));
				} else {
				Found1.setText("No Matches Found");
			}
			} catch (Exception e) {
			// Reached for a missing key, a reply that is not JSON or an entry without id; the
			// label and the Match flag keep their previous values.
			SketchwareUtil.showMessage(getApplicationContext(), "\u09b8\u09ae\u09b8\u09cd\u09af\u09be \u09b9\u09df\u09c7\u099b\u09c7\u0964");
		}
	}
	
	
	public void _VpnDetection() {
	}
	/**
	 * Returns true when any interface that is up has a name containing tun, ppp or pptp, such as
	 * tun0. Interfaces that are down keep the empty name and never match. Any exception while
	 * listing interfaces gives false.
	 */
	public boolean Vpn(){
		try {
			for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				String intfName="";
				if (intf.isUp())
				intfName = intf.getName();
				if (intfName.contains("tun") || intfName.contains("ppp") || intfName.contains("pptp")) {
					return true;
				}
			}
			return false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Adapter for the slide dots: one item per slide, with the dot at Position fully opaque and
	 * the others at half opacity.
	 */
	public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public RecyclerViewAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup _viewGroup, int _viewType) {
			LayoutInflater _inflater = getLayoutInflater();
			View _v = _inflater.inflate(R.layout.dots, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}
		
		@Override
		public void onBindViewHolder(RecyclerViewAdapter.ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			final LinearLayout Dev = (LinearLayout) _view.findViewById(R.id.Dev);
			
			// Replaces the params set at inflation with wrap-width, full-height ones, so the dots
			// sit side by side in the horizontal list.
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			_view.setLayoutParams(_lp);
			if (Position == _position) {
				Dev.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b) {
						this.setCornerRadius(a);
						this.setColor(b);
						return this;
					} }.getIns(90, 0xffffffff));
				Dev.setAlpha(1);
				} else {
				Dev.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b) {
						this.setCornerRadius(a);
						this.setColor(b);
						return this;
					} }.getIns(90, 0xffffffff));
				Dev.setAlpha(0.5f);
			}
		}
		
		@Override
		public int getItemCount() {
			return _data.size();
		}
		
		
		public class ViewHolder extends RecyclerView.ViewHolder{
			public ViewHolder(View v) {
				super(v);
			}
		}
	}
	public class ViewPageAdapter extends PagerAdapter {
		Context _context;
		
		ArrayList<HashMap<String, Object>> _data;
		
		public ViewPageAdapter(Context _ctx, ArrayList<HashMap<String, Object>> _arr) {
			_context = _ctx;
			_data = _arr;
		}
		public ViewPageAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_context = getApplicationContext();
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		/**
		 * instantiateItem returns the page view itself as the key object, so an identity
		 * comparison is enough.
		 */
		@Override
		public boolean isViewFromObject(View _view, Object _object) {
			return _view == _object;
		}
		
		/**
		 * Removes a discarded page from the container, undoing the addView in instantiateItem.
		 */
		@Override
		public void destroyItem(ViewGroup _container, int _position, Object _object) {
			_container.removeView((View) _object);
		}
		
		@Override
		public int getItemPosition(Object _object) {
			return super.getItemPosition(_object);
		}
		
		@Override
		public CharSequence getPageTitle(int _position) {
			return "page "+String.valueOf(_position);
		}
		
		@Override
		public Object instantiateItem(final ViewGroup _container, final int _position) {
			View _view = LayoutInflater.from(_context).inflate(R.layout.sliders, _container, false);
			
			final ImageView Image = (ImageView) _view.findViewById(R.id.Image);
			
			// Each page that is built overwrites the shared ImageUrl field with its own entry's
			// Image value.
			ImageUrl = _data.get(_position).get("Image").toString();
			Glide.with(getApplicationContext()).load(Uri.parse(ImageUrl)).placeholder(R.drawable.loading).into(Image);
			Image.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View _view) {
					if (_data.get(_position).containsKey("Activity")) {
						if (_data.get(_position).get("Activity").toString().contains("https://")) {
							Website.setAction(Intent.ACTION_VIEW);
							Website.setData(Uri.parse(_data.get(_position).get("Activity").toString()));
							startActivity(Website);
						}
					}
				}
			});
			_container.addView(_view);
			return _view;
		}
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns the x coordinate of the view's top-left corner in window coordinates.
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
	 * The range includes both ends: getRandom(1, 6) is nextInt(6) + 1, one of 1 through 6.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Collects the positions whose checked flag is true, as doubles; entries kept in the sparse
	 * array with a false value are skipped.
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
	 * Converts dp to pixels using the screen density, so 10 dp at density 2 gives 20 pixels.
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
	
}
