/*
 * Shows an add-money screen with four payment sections, keeps only the one named by the "Type"
 * intent extra, and lets the user submit a transaction ID for the amount passed in the "Coin"
 * extra. onCreate binds every view in initialize, which also wires the click handlers and the
 * database and network listeners; initializeLogic then styles the window, filters the sections
 * with _TypeView and decorates them with _PayDesign. A Pay click posts the user's name, email,
 * amount and transaction ID, and when the reply reports both status and balance updated, a second
 * request records a history entry under a newly generated ID. The payment numbers come live from
 * the "Setting" database node, while one loader dialog, one timer and one parameter map are shared
 * by all four sections.
 */
package com.evrolix.safe;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ShakibAutopayActivity extends AppCompatActivity {
	
	/**
	 * One Timer shared by every Arrow and Close handler. Its tasks run on the timer's background
	 * thread, so each task hops back with runOnUiThread before touching views, and onDestroy
	 * cancels the timer so tasks still waiting do not run against a finished activity.
	 */
	private Timer _timer = new Timer();
	
	/**
	 * Scrolling container for the payment sections; the Close handlers hide it and show Cancel in
	 * its place.
	 */
	private ScrollView Scroll;
	/**
	 * Panel that becomes visible only after a Close handler fires; initializeLogic and _TypeView
	 * keep it hidden at start.
	 */
	private LinearLayout Cancel;
	private LinearLayout ScBg;
	/**
	 * Type1 to Type4 are the roots of the four payment sections; _TypeView hides every root except
	 * the one matching the "Type" extra.
	 */
	private LinearLayout Type1;
	private LinearLayout Type2;
	private LinearLayout Type3;
	private LinearLayout Type4;
	private LinearLayout Bg1;
	private ImageView Img1;
	private LinearLayout Bg2;
	private LinearLayout Bg3;
	private LinearLayout Bg4;
	/**
	 * Submit button of the first section; its handler reads TrxBox1 and posts through Request.
	 */
	private LinearLayout Pay1;
	/**
	 * Back control of the first section; its handler writes the Pending flag and finishes the
	 * activity after a short delay.
	 */
	private ImageView Arrow1;
	private LinearLayout Dev1;
	/**
	 * Close control of the first section; its handler swaps Scroll for the Cancel panel without
	 * finishing.
	 */
	private ImageView Close1;
	private ImageView Img2;
	private LinearLayout Bg5;
	private TextView Tv1;
	private TextView Tv2;
	private TextView Invoice1;
	/**
	 * Shows the amount with the currency sign prefixed, set in _PayDesign.
	 */
	private TextView Tv3;
	private TextView Tv4;
	private LinearLayout Bg6;
	private LinearLayout Bg7;
	private LinearLayout Dev2;
	private LinearLayout Bg8;
	private LinearLayout Dev3;
	private LinearLayout Bg9;
	private LinearLayout Dev4;
	private LinearLayout Bg10;
	private LinearLayout Dev5;
	private LinearLayout Bg11;
	private LinearLayout Dev6;
	private LinearLayout Bg12;
	private LinearLayout Dev7;
	private LinearLayout Bg13;
	private LinearLayout Bg14;
	/**
	 * Transaction ID input of the first section; the Pay1 handler requires at least 8 characters.
	 */
	private EditText TrxBox1;
	private ImageView Img3;
	private TextView Tv5;
	private ImageView Img4;
	private TextView Tv6;
	private TextView Tv7;
	private ImageView Img5;
	private LinearLayout Bg15;
	private TextView Tv8;
	private LinearLayout Bg16;
	/**
	 * Filled from the "Payment Number1" key of any Setting child; Copy1 copies its current text.
	 */
	private TextView Number1;
	private LinearLayout Copy1;
	private ImageView Img6;
	private TextView Tv9;
	private ImageView Img7;
	private TextView Tv10;
	/**
	 * Shows the plain amount with ".00" appended and no currency sign.
	 */
	private TextView Tv11;
	private ImageView Img8;
	private TextView Tv12;
	private ImageView Img9;
	private TextView Tv13;
	private ImageView Img10;
	private TextView Tv14;
	private TextView Tv15;
	private TextView Tv16;
	private TextView Tv17;
	private TextView Tv18;
	private TextView Tv19;
	private LinearLayout Bg17;
	private ImageView Img11;
	private LinearLayout Bg18;
	private LinearLayout Bg19;
	private LinearLayout Bg20;
	/**
	 * Pay2, Arrow2, Close2, Copy2, TrxBox2 and Number2 play the same roles for the second section
	 * as their counterparts in the first.
	 */
	private LinearLayout Pay2;
	private ImageView Arrow2;
	private LinearLayout Dev8;
	private ImageView Close2;
	private ImageView Img12;
	private LinearLayout Bg21;
	private TextView Tv20;
	private TextView Tv21;
	private TextView Invoice2;
	private TextView Tv22;
	private TextView Tv23;
	private LinearLayout Bg22;
	private LinearLayout Bg23;
	private LinearLayout Dev9;
	private LinearLayout Bg24;
	private LinearLayout Dev10;
	private LinearLayout Bg25;
	private LinearLayout Dev11;
	private LinearLayout Bg26;
	private LinearLayout Dev12;
	private LinearLayout Bg27;
	private LinearLayout Dev13;
	private LinearLayout Bg28;
	private LinearLayout Dev14;
	private LinearLayout Bg29;
	private LinearLayout Bg30;
	private EditText TrxBox2;
	private ImageView Img13;
	private TextView Tv24;
	private ImageView Img14;
	private TextView Tv25;
	private TextView Tv26;
	private ImageView Img15;
	private LinearLayout Bg31;
	private TextView Tv27;
	private LinearLayout Bg32;
	private TextView Number2;
	private LinearLayout Copy2;
	private ImageView Img16;
	private TextView Tv28;
	private ImageView Img17;
	private TextView Tv29;
	private TextView Tv30;
	private ImageView Img18;
	private TextView Tv31;
	private ImageView Img19;
	private TextView Tv32;
	private ImageView Img20;
	private TextView Tv33;
	private TextView Tv34;
	private TextView Tv35;
	private TextView Tv36;
	private TextView Tv37;
	private TextView Tv38;
	private LinearLayout Bg33;
	private ImageView Img21;
	private LinearLayout Bg34;
	private LinearLayout Bg35;
	private LinearLayout Bg36;
	/**
	 * Controls of the third section, wired exactly like the first section's but reading TrxBox3
	 * and Number3.
	 */
	private LinearLayout Pay3;
	private ImageView Arrow3;
	private LinearLayout Dev15;
	private ImageView Close3;
	private ImageView Img22;
	private LinearLayout Bg37;
	private TextView Tv39;
	private TextView Tv40;
	private TextView Invoice3;
	private TextView Tv41;
	private TextView Tv42;
	private LinearLayout Bg38;
	private LinearLayout Bg39;
	private LinearLayout Dev16;
	private LinearLayout Bg40;
	private LinearLayout Dev17;
	private LinearLayout Bg41;
	private LinearLayout Dev18;
	private LinearLayout Bg42;
	private LinearLayout Dev19;
	private LinearLayout Bg43;
	private LinearLayout Dev20;
	private LinearLayout Bg44;
	private LinearLayout Dev21;
	private LinearLayout Bg45;
	private LinearLayout Bg46;
	private EditText TrxBox3;
	private ImageView Img23;
	private TextView Tv43;
	private ImageView Img24;
	private TextView Tv44;
	private TextView Tv45;
	private ImageView Img25;
	private LinearLayout Bg47;
	private TextView Tv46;
	private LinearLayout Bg48;
	private TextView Number3;
	private LinearLayout Copy3;
	private ImageView Img26;
	private TextView Tv47;
	private ImageView Img27;
	private TextView Tv48;
	private TextView Tv49;
	private ImageView Img28;
	private TextView Tv50;
	private ImageView Img29;
	private TextView Tv51;
	private ImageView Img30;
	private TextView Tv52;
	private TextView Tv53;
	private TextView Tv54;
	private TextView Tv55;
	private TextView Tv56;
	private TextView Tv57;
	private LinearLayout Bg49;
	private ImageView Img31;
	private LinearLayout Bg50;
	private LinearLayout Bg51;
	private LinearLayout Bg52;
	/**
	 * Controls of the fourth section, wired like the others but reading TrxBox4 and Number4.
	 */
	private LinearLayout Pay4;
	private ImageView Arrow4;
	private LinearLayout Dev22;
	private ImageView Close4;
	private ImageView Img32;
	private LinearLayout Bg53;
	private TextView Tv58;
	private TextView Tv59;
	private TextView Invoice4;
	private TextView Tv60;
	private TextView Tv61;
	private LinearLayout Bg54;
	private LinearLayout Bg55;
	private LinearLayout Dev23;
	private LinearLayout Bg56;
	private LinearLayout Dev24;
	private LinearLayout Bg57;
	private LinearLayout Dev25;
	private LinearLayout Bg58;
	private LinearLayout Dev26;
	private LinearLayout Bg59;
	private LinearLayout Dev27;
	private LinearLayout Bg60;
	private LinearLayout Dev28;
	private LinearLayout Bg61;
	private LinearLayout Bg62;
	private EditText TrxBox4;
	private ImageView Img33;
	private TextView Tv62;
	private ImageView Img34;
	private TextView Tv63;
	private TextView Tv64;
	private ImageView Img35;
	private LinearLayout Bg63;
	private TextView Tv65;
	private LinearLayout Bg64;
	private TextView Number4;
	private LinearLayout Copy4;
	private ImageView Img36;
	private TextView Tv66;
	private ImageView Img37;
	private TextView Tv67;
	private TextView Tv68;
	private ImageView Img38;
	private TextView Tv69;
	private ImageView Img39;
	private TextView Tv70;
	private ImageView Img40;
	private TextView Tv71;
	private TextView Tv72;
	private TextView Tv73;
	private TextView Tv74;
	private TextView Tv75;
	private TextView Tv76;
	/**
	 * Button that opens ShakibHomeActivity and finishes this screen.
	 */
	private LinearLayout Home;
	private ImageView Img41;
	private TextView Tv77;
	
	/**
	 * Preference file into which "Pending" is written as "True" when the screen is left by the
	 * back key or any Arrow control.
	 */
	private SharedPreferences SlideTrue;
	/**
	 * Preference file supplying the "Name" and "Email" values sent with both requests; a missing
	 * key is sent as an empty string.
	 */
	private SharedPreferences Users;
	/**
	 * Network client for the transaction submission; its replies go to _Request_request_listener.
	 */
	private RequestNetwork Request;
	/**
	 * Network client for the follow-up history record; its replies go to
	 * _History_request_listener.
	 */
	private RequestNetwork History;
	/**
	 * Holds only the most recently created task; each Arrow or Close click replaces this
	 * reference, while tasks scheduled earlier remain queued on _timer.
	 */
	private TimerTask Timer;
	/**
	 * Loader dialog, created lazily on its first show and reused by every later show and hide.
	 */
	private ProgressDialog DsProg;
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	/**
	 * Parameter map rebuilt before each request and cleared right after startRequestNetwork
	 * returns.
	 */
	private HashMap<String, Object> User = new HashMap<>();
	/**
	 * Reference to the "Setting" node; the child listener is attached at the end of initialize and
	 * removed in onDestroy.
	 */
	private DatabaseReference Setting = _firebase.getReference("Setting");
	/**
	 * Intent reused for the navigation to the home screen.
	 */
	private Intent Screen = new Intent();
	/**
	 * Obtained once when the activity object is built, so every date string produced here formats
	 * that same instant.
	 */
	private Calendar Calen = Calendar.getInstance();
	private ChildEventListener _Setting_child_listener;
	private RequestNetwork.RequestListener _Request_request_listener;
	private RequestNetwork.RequestListener _History_request_listener;
	
	/**
	 * setContentView must run before initialize, because initialize looks views up by id, and
	 * initializeLogic uses the views that initialize bound.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.shakib_autopay);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	/**
	 * Binds every view field by id, opens both preference files, creates both network clients and
	 * attaches all listeners.
	 */
	private void initialize(Bundle _savedInstanceState) {
		Scroll = (ScrollView) findViewById(R.id.Scroll);
		Cancel = (LinearLayout) findViewById(R.id.Cancel);
		ScBg = (LinearLayout) findViewById(R.id.ScBg);
		Type1 = (LinearLayout) findViewById(R.id.Type1);
		Type2 = (LinearLayout) findViewById(R.id.Type2);
		Type3 = (LinearLayout) findViewById(R.id.Type3);
		Type4 = (LinearLayout) findViewById(R.id.Type4);
		Bg1 = (LinearLayout) findViewById(R.id.Bg1);
		Img1 = (ImageView) findViewById(R.id.Img1);
		Bg2 = (LinearLayout) findViewById(R.id.Bg2);
		Bg3 = (LinearLayout) findViewById(R.id.Bg3);
		Bg4 = (LinearLayout) findViewById(R.id.Bg4);
		Pay1 = (LinearLayout) findViewById(R.id.Pay1);
		Arrow1 = (ImageView) findViewById(R.id.Arrow1);
		Dev1 = (LinearLayout) findViewById(R.id.Dev1);
		Close1 = (ImageView) findViewById(R.id.Close1);
		Img2 = (ImageView) findViewById(R.id.Img2);
		Bg5 = (LinearLayout) findViewById(R.id.Bg5);
		Tv1 = (TextView) findViewById(R.id.Tv1);
		Tv2 = (TextView) findViewById(R.id.Tv2);
		Invoice1 = (TextView) findViewById(R.id.Invoice1);
		Tv3 = (TextView) findViewById(R.id.Tv3);
		Tv4 = (TextView) findViewById(R.id.Tv4);
		Bg6 = (LinearLayout) findViewById(R.id.Bg6);
		Bg7 = (LinearLayout) findViewById(R.id.Bg7);
		Dev2 = (LinearLayout) findViewById(R.id.Dev2);
		Bg8 = (LinearLayout) findViewById(R.id.Bg8);
		Dev3 = (LinearLayout) findViewById(R.id.Dev3);
		Bg9 = (LinearLayout) findViewById(R.id.Bg9);
		Dev4 = (LinearLayout) findViewById(R.id.Dev4);
		Bg10 = (LinearLayout) findViewById(R.id.Bg10);
		Dev5 = (LinearLayout) findViewById(R.id.Dev5);
		Bg11 = (LinearLayout) findViewById(R.id.Bg11);
		Dev6 = (LinearLayout) findViewById(R.id.Dev6);
		Bg12 = (LinearLayout) findViewById(R.id.Bg12);
		Dev7 = (LinearLayout) findViewById(R.id.Dev7);
		Bg13 = (LinearLayout) findViewById(R.id.Bg13);
		Bg14 = (LinearLayout) findViewById(R.id.Bg14);
		TrxBox1 = (EditText) findViewById(R.id.TrxBox1);
		Img3 = (ImageView) findViewById(R.id.Img3);
		Tv5 = (TextView) findViewById(R.id.Tv5);
		Img4 = (ImageView) findViewById(R.id.Img4);
		Tv6 = (TextView) findViewById(R.id.Tv6);
		Tv7 = (TextView) findViewById(R.id.Tv7);
		Img5 = (ImageView) findViewById(R.id.Img5);
		Bg15 = (LinearLayout) findViewById(R.id.Bg15);
		Tv8 = (TextView) findViewById(R.id.Tv8);
		Bg16 = (LinearLayout) findViewById(R.id.Bg16);
		Number1 = (TextView) findViewById(R.id.Number1);
		Copy1 = (LinearLayout) findViewById(R.id.Copy1);
		Img6 = (ImageView) findViewById(R.id.Img6);
		Tv9 = (TextView) findViewById(R.id.Tv9);
		Img7 = (ImageView) findViewById(R.id.Img7);
		Tv10 = (TextView) findViewById(R.id.Tv10);
		Tv11 = (TextView) findViewById(R.id.Tv11);
		Img8 = (ImageView) findViewById(R.id.Img8);
		Tv12 = (TextView) findViewById(R.id.Tv12);
		Img9 = (ImageView) findViewById(R.id.Img9);
		Tv13 = (TextView) findViewById(R.id.Tv13);
		Img10 = (ImageView) findViewById(R.id.Img10);
		Tv14 = (TextView) findViewById(R.id.Tv14);
		Tv15 = (TextView) findViewById(R.id.Tv15);
		Tv16 = (TextView) findViewById(R.id.Tv16);
		Tv17 = (TextView) findViewById(R.id.Tv17);
		Tv18 = (TextView) findViewById(R.id.Tv18);
		Tv19 = (TextView) findViewById(R.id.Tv19);
		Bg17 = (LinearLayout) findViewById(R.id.Bg17);
		Img11 = (ImageView) findViewById(R.id.Img11);
		Bg18 = (LinearLayout) findViewById(R.id.Bg18);
		Bg19 = (LinearLayout) findViewById(R.id.Bg19);
		Bg20 = (LinearLayout) findViewById(R.id.Bg20);
		Pay2 = (LinearLayout) findViewById(R.id.Pay2);
		Arrow2 = (ImageView) findViewById(R.id.Arrow2);
		Dev8 = (LinearLayout) findViewById(R.id.Dev8);
		Close2 = (ImageView) findViewById(R.id.Close2);
		Img12 = (ImageView) findViewById(R.id.Img12);
		Bg21 = (LinearLayout) findViewById(R.id.Bg21);
		Tv20 = (TextView) findViewById(R.id.Tv20);
		Tv21 = (TextView) findViewById(R.id.Tv21);
		Invoice2 = (TextView) findViewById(R.id.Invoice2);
		Tv22 = (TextView) findViewById(R.id.Tv22);
		Tv23 = (TextView) findViewById(R.id.Tv23);
		Bg22 = (LinearLayout) findViewById(R.id.Bg22);
		Bg23 = (LinearLayout) findViewById(R.id.Bg23);
		Dev9 = (LinearLayout) findViewById(R.id.Dev9);
		Bg24 = (LinearLayout) findViewById(R.id.Bg24);
		Dev10 = (LinearLayout) findViewById(R.id.Dev10);
		Bg25 = (LinearLayout) findViewById(R.id.Bg25);
		Dev11 = (LinearLayout) findViewById(R.id.Dev11);
		Bg26 = (LinearLayout) findViewById(R.id.Bg26);
		Dev12 = (LinearLayout) findViewById(R.id.Dev12);
		Bg27 = (LinearLayout) findViewById(R.id.Bg27);
		Dev13 = (LinearLayout) findViewById(R.id.Dev13);
		Bg28 = (LinearLayout) findViewById(R.id.Bg28);
		Dev14 = (LinearLayout) findViewById(R.id.Dev14);
		Bg29 = (LinearLayout) findViewById(R.id.Bg29);
		Bg30 = (LinearLayout) findViewById(R.id.Bg30);
		TrxBox2 = (EditText) findViewById(R.id.TrxBox2);
		Img13 = (ImageView) findViewById(R.id.Img13);
		Tv24 = (TextView) findViewById(R.id.Tv24);
		Img14 = (ImageView) findViewById(R.id.Img14);
		Tv25 = (TextView) findViewById(R.id.Tv25);
		Tv26 = (TextView) findViewById(R.id.Tv26);
		Img15 = (ImageView) findViewById(R.id.Img15);
		Bg31 = (LinearLayout) findViewById(R.id.Bg31);
		Tv27 = (TextView) findViewById(R.id.Tv27);
		Bg32 = (LinearLayout) findViewById(R.id.Bg32);
		Number2 = (TextView) findViewById(R.id.Number2);
		Copy2 = (LinearLayout) findViewById(R.id.Copy2);
		Img16 = (ImageView) findViewById(R.id.Img16);
		Tv28 = (TextView) findViewById(R.id.Tv28);
		Img17 = (ImageView) findViewById(R.id.Img17);
		Tv29 = (TextView) findViewById(R.id.Tv29);
		Tv30 = (TextView) findViewById(R.id.Tv30);
		Img18 = (ImageView) findViewById(R.id.Img18);
		Tv31 = (TextView) findViewById(R.id.Tv31);
		Img19 = (ImageView) findViewById(R.id.Img19);
		Tv32 = (TextView) findViewById(R.id.Tv32);
		Img20 = (ImageView) findViewById(R.id.Img20);
		Tv33 = (TextView) findViewById(R.id.Tv33);
		Tv34 = (TextView) findViewById(R.id.Tv34);
		Tv35 = (TextView) findViewById(R.id.Tv35);
		Tv36 = (TextView) findViewById(R.id.Tv36);
		Tv37 = (TextView) findViewById(R.id.Tv37);
		Tv38 = (TextView) findViewById(R.id.Tv38);
		Bg33 = (LinearLayout) findViewById(R.id.Bg33);
		Img21 = (ImageView) findViewById(R.id.Img21);
		Bg34 = (LinearLayout) findViewById(R.id.Bg34);
		Bg35 = (LinearLayout) findViewById(R.id.Bg35);
		Bg36 = (LinearLayout) findViewById(R.id.Bg36);
		Pay3 = (LinearLayout) findViewById(R.id.Pay3);
		Arrow3 = (ImageView) findViewById(R.id.Arrow3);
		Dev15 = (LinearLayout) findViewById(R.id.Dev15);
		Close3 = (ImageView) findViewById(R.id.Close3);
		Img22 = (ImageView) findViewById(R.id.Img22);
		Bg37 = (LinearLayout) findViewById(R.id.Bg37);
		Tv39 = (TextView) findViewById(R.id.Tv39);
		Tv40 = (TextView) findViewById(R.id.Tv40);
		Invoice3 = (TextView) findViewById(R.id.Invoice3);
		Tv41 = (TextView) findViewById(R.id.Tv41);
		Tv42 = (TextView) findViewById(R.id.Tv42);
		Bg38 = (LinearLayout) findViewById(R.id.Bg38);
		Bg39 = (LinearLayout) findViewById(R.id.Bg39);
		Dev16 = (LinearLayout) findViewById(R.id.Dev16);
		Bg40 = (LinearLayout) findViewById(R.id.Bg40);
		Dev17 = (LinearLayout) findViewById(R.id.Dev17);
		Bg41 = (LinearLayout) findViewById(R.id.Bg41);
		Dev18 = (LinearLayout) findViewById(R.id.Dev18);
		Bg42 = (LinearLayout) findViewById(R.id.Bg42);
		Dev19 = (LinearLayout) findViewById(R.id.Dev19);
		Bg43 = (LinearLayout) findViewById(R.id.Bg43);
		Dev20 = (LinearLayout) findViewById(R.id.Dev20);
		Bg44 = (LinearLayout) findViewById(R.id.Bg44);
		Dev21 = (LinearLayout) findViewById(R.id.Dev21);
		Bg45 = (LinearLayout) findViewById(R.id.Bg45);
		Bg46 = (LinearLayout) findViewById(R.id.Bg46);
		TrxBox3 = (EditText) findViewById(R.id.TrxBox3);
		Img23 = (ImageView) findViewById(R.id.Img23);
		Tv43 = (TextView) findViewById(R.id.Tv43);
		Img24 = (ImageView) findViewById(R.id.Img24);
		Tv44 = (TextView) findViewById(R.id.Tv44);
		Tv45 = (TextView) findViewById(R.id.Tv45);
		Img25 = (ImageView) findViewById(R.id.Img25);
		Bg47 = (LinearLayout) findViewById(R.id.Bg47);
		Tv46 = (TextView) findViewById(R.id.Tv46);
		Bg48 = (LinearLayout) findViewById(R.id.Bg48);
		Number3 = (TextView) findViewById(R.id.Number3);
		Copy3 = (LinearLayout) findViewById(R.id.Copy3);
		Img26 = (ImageView) findViewById(R.id.Img26);
		Tv47 = (TextView) findViewById(R.id.Tv47);
		Img27 = (ImageView) findViewById(R.id.Img27);
		Tv48 = (TextView) findViewById(R.id.Tv48);
		Tv49 = (TextView) findViewById(R.id.Tv49);
		Img28 = (ImageView) findViewById(R.id.Img28);
		Tv50 = (TextView) findViewById(R.id.Tv50);
		Img29 = (ImageView) findViewById(R.id.Img29);
		Tv51 = (TextView) findViewById(R.id.Tv51);
		Img30 = (ImageView) findViewById(R.id.Img30);
		Tv52 = (TextView) findViewById(R.id.Tv52);
		Tv53 = (TextView) findViewById(R.id.Tv53);
		Tv54 = (TextView) findViewById(R.id.Tv54);
		Tv55 = (TextView) findViewById(R.id.Tv55);
		Tv56 = (TextView) findViewById(R.id.Tv56);
		Tv57 = (TextView) findViewById(R.id.Tv57);
		Bg49 = (LinearLayout) findViewById(R.id.Bg49);
		Img31 = (ImageView) findViewById(R.id.Img31);
		Bg50 = (LinearLayout) findViewById(R.id.Bg50);
		Bg51 = (LinearLayout) findViewById(R.id.Bg51);
		Bg52 = (LinearLayout) findViewById(R.id.Bg52);
		Pay4 = (LinearLayout) findViewById(R.id.Pay4);
		Arrow4 = (ImageView) findViewById(R.id.Arrow4);
		Dev22 = (LinearLayout) findViewById(R.id.Dev22);
		Close4 = (ImageView) findViewById(R.id.Close4);
		Img32 = (ImageView) findViewById(R.id.Img32);
		Bg53 = (LinearLayout) findViewById(R.id.Bg53);
		Tv58 = (TextView) findViewById(R.id.Tv58);
		Tv59 = (TextView) findViewById(R.id.Tv59);
		Invoice4 = (TextView) findViewById(R.id.Invoice4);
		Tv60 = (TextView) findViewById(R.id.Tv60);
		Tv61 = (TextView) findViewById(R.id.Tv61);
		Bg54 = (LinearLayout) findViewById(R.id.Bg54);
		Bg55 = (LinearLayout) findViewById(R.id.Bg55);
		Dev23 = (LinearLayout) findViewById(R.id.Dev23);
		Bg56 = (LinearLayout) findViewById(R.id.Bg56);
		Dev24 = (LinearLayout) findViewById(R.id.Dev24);
		Bg57 = (LinearLayout) findViewById(R.id.Bg57);
		Dev25 = (LinearLayout) findViewById(R.id.Dev25);
		Bg58 = (LinearLayout) findViewById(R.id.Bg58);
		Dev26 = (LinearLayout) findViewById(R.id.Dev26);
		Bg59 = (LinearLayout) findViewById(R.id.Bg59);
		Dev27 = (LinearLayout) findViewById(R.id.Dev27);
		Bg60 = (LinearLayout) findViewById(R.id.Bg60);
		Dev28 = (LinearLayout) findViewById(R.id.Dev28);
		Bg61 = (LinearLayout) findViewById(R.id.Bg61);
		Bg62 = (LinearLayout) findViewById(R.id.Bg62);
		TrxBox4 = (EditText) findViewById(R.id.TrxBox4);
		Img33 = (ImageView) findViewById(R.id.Img33);
		Tv62 = (TextView) findViewById(R.id.Tv62);
		Img34 = (ImageView) findViewById(R.id.Img34);
		Tv63 = (TextView) findViewById(R.id.Tv63);
		Tv64 = (TextView) findViewById(R.id.Tv64);
		Img35 = (ImageView) findViewById(R.id.Img35);
		Bg63 = (LinearLayout) findViewById(R.id.Bg63);
		Tv65 = (TextView) findViewById(R.id.Tv65);
		Bg64 = (LinearLayout) findViewById(R.id.Bg64);
		Number4 = (TextView) findViewById(R.id.Number4);
		Copy4 = (LinearLayout) findViewById(R.id.Copy4);
		Img36 = (ImageView) findViewById(R.id.Img36);
		Tv66 = (TextView) findViewById(R.id.Tv66);
		Img37 = (ImageView) findViewById(R.id.Img37);
		Tv67 = (TextView) findViewById(R.id.Tv67);
		Tv68 = (TextView) findViewById(R.id.Tv68);
		Img38 = (ImageView) findViewById(R.id.Img38);
		Tv69 = (TextView) findViewById(R.id.Tv69);
		Img39 = (ImageView) findViewById(R.id.Img39);
		Tv70 = (TextView) findViewById(R.id.Tv70);
		Img40 = (ImageView) findViewById(R.id.Img40);
		Tv71 = (TextView) findViewById(R.id.Tv71);
		Tv72 = (TextView) findViewById(R.id.Tv72);
		Tv73 = (TextView) findViewById(R.id.Tv73);
		Tv74 = (TextView) findViewById(R.id.Tv74);
		Tv75 = (TextView) findViewById(R.id.Tv75);
		Tv76 = (TextView) findViewById(R.id.Tv76);
		Home = (LinearLayout) findViewById(R.id.Home);
		Img41 = (ImageView) findViewById(R.id.Img41);
		Tv77 = (TextView) findViewById(R.id.Tv77);
		// Both preference files are private to the app.
		SlideTrue = getSharedPreferences("SlideTrue", Activity.MODE_PRIVATE);
		Request = new RequestNetwork(this);
		Users = getSharedPreferences("Users", Activity.MODE_PRIVATE);
		History = new RequestNetwork(this);
		
		// Validation happens in two stages: empty input only focuses the box and raises the
		// keyboard, while non-empty input must be longer than seven characters. For example
		// "1234567" has length 7, fails the check and shows the toast, while "12345678" passes and
		// is submitted.
		Pay1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (TrxBox1.getText().toString().equals("")) {
					TrxBox1.requestFocus();
					SketchwareUtil.showKeyboard(getApplicationContext());
				}
				else {
					if (TrxBox1.getText().toString().length() > 7) {
						// A new map carries the seven form fields for this submission.
						User = new HashMap<>();
						User.put("name", Users.getString("Name", ""));
						User.put("email", Users.getString("Email", ""));
						// The method and number values are fixed labels; only name, email, amount,
						// trxid and date change between submissions.
						User.put("method", "Autopay");
						User.put("number", "Gateway");
						// The amount is the raw "Coin" extra, the same string _PayDesign shows
						// with ".00" appended.
						User.put("amount", getIntent().getStringExtra("Coin"));
						User.put("trxid", TrxBox1.getText().toString());
						// The pattern uses hh, the 12-hour clock, plus the AM/PM marker, so a time
						// of 14:07 prints as 02:07 followed by PM; the instant is always Calen's.
						User.put("date", new SimpleDateFormat("dd/MMM/yyyy hh:mm a").format(Calen.getTime()));
						// The map is handed over in REQUEST_PARAM mode before the POST starts.
						Request.setParams(User, RequestNetworkController.REQUEST_PARAM);
						// The reply arrives in _Request_request_listener; that field is read when
						// the click happens, after initialize has already assigned it further
						// down.
						Request.startRequestNetwork("POST", "https://payments.example/api/autopay32.php", "", _Request_request_listener);
						User.clear();
						// The loader stays up until either callback of _Request_request_listener
						// hides it.
						_LoaderDialog(true);
					}
					else {
						SketchwareUtil.showMessage(getApplicationContext(), "Minimum 8 Digits");
					}
				}
			}
		});
		
		// Plays the press animation, shows the loader, then after a random delay writes the
		// Pending flag and finishes, the same exit as onBackPressed.
		Arrow1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_PressAnimation(Arrow1);
				_LoaderDialog(true);
				Timer = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								_LoaderDialog(false);
								// commit writes synchronously, so the flag is stored before finish
								// runs.
								SlideTrue.edit().putString("Pending", "True").commit();
								finish();
							}
						});
					}
				};
				// The delay is drawn by SketchwareUtil.getRandom with bounds 1000 and 2000, taken
				// as milliseconds by Timer.schedule.
				_timer.schedule(Timer, SketchwareUtil.getRandom(1000, 2000));
			}
		});
		
		// After the delay the scroll content is hidden and the Cancel panel is shown; the activity
		// stays open.
		Close1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_PressAnimation(Close1);
				_LoaderDialog(true);
				Timer = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								_LoaderDialog(false);
								Scroll.setVisibility(View.GONE);
								Cancel.setVisibility(View.VISIBLE);
							}
						});
					}
				};
				_timer.schedule(Timer, SketchwareUtil.getRandom(1000, 2000));
			}
		});
		
		// Copies whatever Number1 displays at that moment, so before the Setting listener fills it
		// this is the layout's initial text.
		Copy1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", Number1.getText().toString()));
				SketchwareUtil.showMessage(getApplicationContext(), "Copied!");
			}
		});
		
		// Same two-stage validation and request as the Pay1 handler, reading TrxBox2; all four Pay
		// handlers share Request and one response listener.
		Pay2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (TrxBox2.getText().toString().equals("")) {
					TrxBox2.requestFocus();
					SketchwareUtil.showKeyboard(getApplicationContext());
				}
				else {
					if (TrxBox2.getText().toString().length() > 7) {
						User = new HashMap<>();
						User.put("name", Users.getString("Name", ""));
						User.put("email", Users.getString("Email", ""));
						User.put("method", "Autopay");
						User.put("number", "Gateway");
						User.put("amount", getIntent().getStringExtra("Coin"));
						User.put("trxid", TrxBox2.getText().toString());
						User.put("date", new SimpleDateFormat("dd/MMM/yyyy hh:mm a").format(Calen.getTime()));
						Request.setParams(User, RequestNetworkController.REQUEST_PARAM);
						Request.startRequestNetwork("POST", "https://payments.example/api/autopay32.php", "", _Request_request_listener);
						User.clear();
						_LoaderDialog(true);
					}
					else {
						SketchwareUtil.showMessage(getApplicationContext(), "Minimum 8 Digits");
					}
				}
			}
		});
		
		// Second section's back control, identical in behaviour to Arrow1.
		Arrow2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_PressAnimation(Arrow2);
				_LoaderDialog(true);
				Timer = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								_LoaderDialog(false);
								SlideTrue.edit().putString("Pending", "True").commit();
								finish();
							}
						});
					}
				};
				_timer.schedule(Timer, SketchwareUtil.getRandom(1000, 2000));
			}
		});
		
		// Second section's close control, identical in behaviour to Close1.
		Close2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_PressAnimation(Close2);
				_LoaderDialog(true);
				Timer = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								_LoaderDialog(false);
								Scroll.setVisibility(View.GONE);
								Cancel.setVisibility(View.VISIBLE);
							}
						});
					}
				};
				_timer.schedule(Timer, SketchwareUtil.getRandom(1000, 2000));
			}
		});
		
		// Copies the second section's number to the clipboard.
		Copy2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", Number2.getText().toString()));
				SketchwareUtil.showMessage(getApplicationContext(), "Copied!");
			}
		});
		
		// Third section's submit handler, reading TrxBox3 with the same eight-character minimum.
		Pay3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (TrxBox3.getText().toString().equals("")) {
					TrxBox3.requestFocus();
					SketchwareUtil.showKeyboard(getApplicationContext());
				}
				else {
					if (TrxBox3.getText().toString().length() > 7) {
						User = new HashMap<>();
						User.put("name", Users.getString("Name", ""));
						User.put("email", Users.getString("Email", ""));
						User.put("method", "Autopay");
						User.put("number", "Gateway");
						User.put("amount", getIntent().getStringExtra("Coin"));
						User.put("trxid", TrxBox3.getText().toString());
						User.put("date", new SimpleDateFormat("dd/MMM/yyyy hh:mm a").format(Calen.getTime()));
						Request.setParams(User, RequestNetworkController.REQUEST_PARAM);
						Request.startRequestNetwork("POST", "https://payments.example/api/autopay32.php", "", _Request_request_listener);
						User.clear();
						_LoaderDialog(true);
					}
					else {
						SketchwareUtil.showMessage(getApplicationContext(), "Minimum 8 Digits");
					}
				}
			}
		});
		
		// Third section's back control; marks Pending and finishes after the random delay.
		Arrow3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_PressAnimation(Arrow3);
				_LoaderDialog(true);
				Timer = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								_LoaderDialog(false);
								SlideTrue.edit().putString("Pending", "True").commit();
								finish();
							}
						});
					}
				};
				_timer.schedule(Timer, SketchwareUtil.getRandom(1000, 2000));
			}
		});
		
		// Third section's close control; shows the Cancel panel after the random delay.
		Close3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_PressAnimation(Close3);
				_LoaderDialog(true);
				Timer = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								_LoaderDialog(false);
								Scroll.setVisibility(View.GONE);
								Cancel.setVisibility(View.VISIBLE);
							}
						});
					}
				};
				_timer.schedule(Timer, SketchwareUtil.getRandom(1000, 2000));
			}
		});
		
		// Copies the third section's number to the clipboard.
		Copy3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", Number3.getText().toString()));
				SketchwareUtil.showMessage(getApplicationContext(), "Copied!");
			}
		});
		
		// Fourth section's submit handler, reading TrxBox4 with the same eight-character minimum.
		Pay4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (TrxBox4.getText().toString().equals("")) {
					TrxBox4.requestFocus();
					SketchwareUtil.showKeyboard(getApplicationContext());
				}
				else {
					if (TrxBox4.getText().toString().length() > 7) {
						User = new HashMap<>();
						User.put("name", Users.getString("Name", ""));
						User.put("email", Users.getString("Email", ""));
						User.put("method", "Autopay");
						User.put("number", "Gateway");
						User.put("amount", getIntent().getStringExtra("Coin"));
						User.put("trxid", TrxBox4.getText().toString());
						User.put("date", new SimpleDateFormat("dd/MMM/yyyy hh:mm a").format(Calen.getTime()));
						Request.setParams(User, RequestNetworkController.REQUEST_PARAM);
						Request.startRequestNetwork("POST", "https://payments.example/api/autopay32.php", "", _Request_request_listener);
						User.clear();
						_LoaderDialog(true);
					}
					else {
						SketchwareUtil.showMessage(getApplicationContext(), "Minimum 8 Digits");
					}
				}
			}
		});
		
		// Fourth section's back control; marks Pending and finishes after the random delay.
		Arrow4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_PressAnimation(Arrow4);
				_LoaderDialog(true);
				Timer = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								_LoaderDialog(false);
								SlideTrue.edit().putString("Pending", "True").commit();
								finish();
							}
						});
					}
				};
				_timer.schedule(Timer, SketchwareUtil.getRandom(1000, 2000));
			}
		});
		
		// Fourth section's close control; shows the Cancel panel after the random delay.
		Close4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_PressAnimation(Close4);
				_LoaderDialog(true);
				Timer = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								_LoaderDialog(false);
								Scroll.setVisibility(View.GONE);
								Cancel.setVisibility(View.VISIBLE);
							}
						});
					}
				};
				_timer.schedule(Timer, SketchwareUtil.getRandom(1000, 2000));
			}
		});
		
		// Copies the fourth section's number to the clipboard.
		Copy4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", Number4.getText().toString()));
				SketchwareUtil.showMessage(getApplicationContext(), "Copied!");
			}
		});
		
		// Starts the home screen, then overridePendingTransition sets the slide animation for that
		// switch, and finish removes this screen from the back stack; the Pending flag is not
		// written on this path.
		Home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_PressAnimation(Home);
				Screen.setClass(getApplicationContext(), ShakibHomeActivity.class);
				startActivity(Screen);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				finish();
			}
		});
		
		// Every child of Setting is scanned for the four "Payment Number" keys. A child lacking a
		// key leaves that number unchanged, so different children can each supply different
		// numbers, and a later child overwrites an earlier one's value.
		_Setting_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				// GenericTypeIndicator lets the database client deserialize the child into a
				// String-to-Object map.
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// Each value goes through toString, so a numeric entry in the database is shown in
				// its string form.
				if (_childValue.containsKey("Payment Number1")) {
					Number1.setText(_childValue.get("Payment Number1").toString());
				}
				if (_childValue.containsKey("Payment Number2")) {
					Number2.setText(_childValue.get("Payment Number2").toString());
				}
				if (_childValue.containsKey("Payment Number3")) {
					Number3.setText(_childValue.get("Payment Number3").toString());
				}
				if (_childValue.containsKey("Payment Number4")) {
					Number4.setText(_childValue.get("Payment Number4").toString());
				}
			}
			
			// Repeats the onChildAdded logic so edits made in the database show on screen while
			// the activity is open.
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				if (_childValue.containsKey("Payment Number1")) {
					Number1.setText(_childValue.get("Payment Number1").toString());
				}
				if (_childValue.containsKey("Payment Number2")) {
					Number2.setText(_childValue.get("Payment Number2").toString());
				}
				if (_childValue.containsKey("Payment Number3")) {
					Number3.setText(_childValue.get("Payment Number3").toString());
				}
				if (_childValue.containsKey("Payment Number4")) {
					Number4.setText(_childValue.get("Payment Number4").toString());
				}
			}
			
			// Child order is not used, so moves are ignored.
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			// The removed child is read but no view is updated, so numbers it supplied stay on
			// screen.
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
			}
			
			// The error code and message are read but not shown; the numbers keep their last
			// values.
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
				
			}
		};
		// After attaching, the client reports onChildAdded once for each existing child and then
		// keeps reporting changes until onDestroy removes the listener.
		Setting.addChildEventListener(_Setting_child_listener);
		
		// Handles the reply to any section's submission.
		_Request_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// The loader is hidden first, whatever the reply says.
				_LoaderDialog(false);
				// Success needs both phrases anywhere in the body. For example a body containing
				// "Status Updated" but not "Balance Updated" falls to the else branch and, not
				// being the exact invalid-ID text, is shown as a toast.
				if (_param2.contains("Status Updated") && _param2.contains("Balance Updated")) {
					// 26 letters plus 10 digits make 36 characters; nextInt(36) returns an index
					// from 0 to 35, and 10 independent picks build the history ID.
					String allowedChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + "0123456789";
					StringBuilder stringBuilder = new StringBuilder(10);
					Random random = new Random();
					for (int i = 0; i < 10; i++) {
						stringBuilder.append(allowedChars.charAt(random.nextInt(allowedChars.length())));
					}
					String Trx = stringBuilder.toString();
					// The history map adds status and type to the submission fields and carries
					// the generated ID instead of the user's transaction ID.
					User = new HashMap<>();
					User.put("name", Users.getString("Name", ""));
					User.put("email", Users.getString("Email", ""));
					// The method value here is "Gateway", where the submission sent "Autopay".
					User.put("method", "Gateway");
					User.put("number", "Gateway");
					User.put("amount", getIntent().getStringExtra("Coin"));
					User.put("status", "Success");
					User.put("type", "Add Money");
					User.put("trxid", Trx);
					User.put("date", new SimpleDateFormat("dd/MMM/yyyy hh:mm a").format(Calen.getTime()));
					History.setParams(User, RequestNetworkController.REQUEST_PARAM);
					// The history reply is handled by _History_request_listener, which only shows
					// a toast.
					History.startRequestNetwork("POST", "https://payments.example/api/addtrx22.php", "", _History_request_listener);
					User.clear();
					// The success dialog appears at once, without waiting for the history request
					// to finish.
					new SweetAlertDialog(ShakibAutopayActivity.this, SweetAlertDialog.SUCCESS_TYPE)
					.setTitleText("Success!")
					.setContentText("Add Money Success")
					.setConfirmText("OKAY")
					.show();
				}
				else {
					// Only an exact match on the whole body opens the error dialog; any other body
					// is shown verbatim as a toast.
					if (_param2.equals("Invalid Transaction ID")) {
						new SweetAlertDialog(ShakibAutopayActivity.this, SweetAlertDialog.ERROR_TYPE)
						.setTitleText("Failed!")
						.setContentText("Invalid Transaction ID")
						.setConfirmText("OKAY")
						.show();
					}
					else {
						SketchwareUtil.showMessage(getApplicationContext(), _param2);
					}
				}
			}
			
			// Every transport failure gives the same message, whatever its cause.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				_LoaderDialog(false);
				SketchwareUtil.showMessage(getApplicationContext(), "No Internet Connection!");
			}
		};
		
		// Handles the history request; both outcomes only show a toast and change no views.
		_History_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
				SketchwareUtil.showMessage(getApplicationContext(), "No Internet Connection!");
			}
		};
	}
	
	/**
	 * Runs after initialize, so every view field is already bound.
	 */
	private void initializeLogic() {
		// Window bar colouring calls need API 21, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			// The bars are painted opaque white, and the light-bar flags ask for dark icons so
			// they stay visible on white.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); window.setStatusBarColor(0xFFFFFFFF); window.setNavigationBarColor(0xFFFFFFFF); window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
		}
		// Cancel starts hidden; only a Close handler shows it.
		Cancel.setVisibility(View.GONE);
		// The section choice comes from the "Type" extra of the launching intent.
		_TypeView(getIntent().getStringExtra("Type"));
		_PayDesign();
	}
	
	/**
	 * Does not call super; it writes the Pending flag synchronously and then finishes, the same
	 * exit the Arrow controls take.
	 */
	@Override
	public void onBackPressed() {
		SlideTrue.edit().putString("Pending", "True").commit();
		finish();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// A transition of 0 and 0 disables the enter animation each time the activity starts.
		overridePendingTransition(0,0);
	}
	
	@Override
	public void onDestroy() {
		// Cancelling the shared timer drops queued Arrow and Close tasks, and removing the child
		// listener stops Setting updates from reaching these views.
		super.onDestroy();
		_timer.cancel();
		Setting.removeEventListener(_Setting_child_listener);
	}
	
	/**
	 * Each recognised value hides the other three sections and the Cancel panel; an unrecognised
	 * value hides nothing, leaving all four sections visible. The checks are separate ifs, but
	 * since the four strings differ at most one can match.
	 */
	public void _TypeView(final String _From) {
		if (_From.equals("Bkash")) {
			Type2.setVisibility(View.GONE);
			Type3.setVisibility(View.GONE);
			Type4.setVisibility(View.GONE);
			Cancel.setVisibility(View.GONE);
		}
		if (_From.equals("Nagad")) {
			Type1.setVisibility(View.GONE);
			Type3.setVisibility(View.GONE);
			Type4.setVisibility(View.GONE);
			Cancel.setVisibility(View.GONE);
		}
		if (_From.equals("Rocket")) {
			Type1.setVisibility(View.GONE);
			Type2.setVisibility(View.GONE);
			Type4.setVisibility(View.GONE);
			Cancel.setVisibility(View.GONE);
		}
		if (_From.equals("Upay")) {
			Type1.setVisibility(View.GONE);
			Type2.setVisibility(View.GONE);
			Type3.setVisibility(View.GONE);
			Cancel.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * Builds a rounded, optionally stroked background and wraps it in a RippleDrawable whose
	 * single empty-state entry applies the pressed colour in every state. The stroke colour has
	 * any '#' stripped and one re-added, so "#000000" and "000000" both parse, while the normal
	 * and pressed colours must already start with '#'. Radius and stroke are truncated to whole
	 * pixels, for example 20.0 becomes a 20 px corner.
	 */
	public void _RippleRound(final View _view, final String _normalColor, final String _pressedColor, final double _round, final double _stroke, final String _strokeColor) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable(); GG.setColor(Color.parseColor(_normalColor)); GG.setCornerRadius((float)_round); GG.setStroke((int)_stroke,Color.parseColor("#"+_strokeColor.replace("#", ""))); android.graphics.drawable.RippleDrawable RE = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList (new int[][] {new int[] {}},new int[] {Color.parseColor(_pressedColor)}),GG,null); _view.setBackground(RE);
	}
	
	
	/**
	 * Styles each of the four sections the same way: three white cards with elevation 3 and corner
	 * radius 15, a coloured card, a white box with radius 25 and a coloured Copy button with
	 * radius 10. All radii and elevations are raw pixel values, so they look smaller on denser
	 * screens.
	 */
	public void _PayDesign() {
		Scroll.setVerticalScrollBarEnabled(false);
		Bg1.setElevation(3);
		// The anonymous GradientDrawable subclass exposes getIns, which sets radius and colour and
		// returns itself, so each background is built and applied in one expression.
		Bg1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(15, 0xFFFFFFFF));
		Bg2.setElevation(3);
		Bg2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(15, 0xFFFFFFFF));
		Bg3.setElevation(3);
		Bg3.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(15, 0xFFFFFFFF));
		Bg4.setElevation(3);
		Bg4.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(15, 0xFFCC2474));
		Bg6.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(25, 0xFFFFFFFF));
		Copy1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(10, 0xFF971C53));
		Bg17.setElevation(3);
		Bg17.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(15, 0xFFFFFFFF));
		Bg18.setElevation(3);
		Bg18.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(15, 0xFFFFFFFF));
		Bg19.setElevation(3);
		Bg19.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(15, 0xFFFFFFFF));
		Bg20.setElevation(3);
		Bg20.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(15, 0xFFCC040C));
		Bg22.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(25, 0xFFFFFFFF));
		Copy2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(10, 0xFFA10007));
		Bg33.setElevation(3);
		Bg33.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(15, 0xFFFFFFFF));
		Bg34.setElevation(3);
		Bg34.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(15, 0xFFFFFFFF));
		Bg35.setElevation(3);
		Bg35.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(15, 0xFFFFFFFF));
		Bg36.setElevation(3);
		Bg36.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(15, 0xFF8C2C8C));
		Bg38.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(25, 0xFFFFFFFF));
		Copy3.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(10, 0xFF5D215F));
		Bg49.setElevation(3);
		Bg49.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(15, 0xFFFFFFFF));
		Bg50.setElevation(3);
		Bg50.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(15, 0xFFFFFFFF));
		Bg51.setElevation(3);
		Bg51.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(15, 0xFFFFFFFF));
		Bg52.setElevation(3);
		Bg52.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(15, 0xFF0454A4));
		Bg54.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(25, 0xFFFFFFFF));
		Copy4.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(10, 0xFF00397C));
		// The typeface is loaded from the app's assets folder.
		Tv77.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/bangla.ttf"), Typeface.NORMAL);
		// Each Pay button gets a radius of 20, no visible stroke and its own pressed colour.
		_RippleRound(Pay1, "#CC2474", "#F8BBD8", 20, 0, "#000000");
		_RippleRound(Pay2, "#CC040C", "#FFCDD2", 20, 0, "#000000");
		_RippleRound(Pay3, "#8C2C8C", "#E1BEE7", 20, 0, "#000000");
		_RippleRound(Pay4, "#0454A4", "#C5CAE9", 20, 0, "#000000");
		// This four-argument variant also draws a 2 px stroke around the Home button.
		Home.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(18, 2, 0xFFD4E4FC, 0xFFF5F5F5));
		// For a "Coin" extra of "500", the labels read "৳ 500.00" here and "500.00" in the plain
		// variant below.
		Tv3.setText("৳ ".concat(getIntent().getStringExtra("Coin").concat(".00")));
		Tv11.setText(getIntent().getStringExtra("Coin").concat(".00"));
		Tv22.setText("৳ ".concat(getIntent().getStringExtra("Coin").concat(".00")));
		Tv30.setText(getIntent().getStringExtra("Coin").concat(".00"));
		Tv41.setText("৳ ".concat(getIntent().getStringExtra("Coin").concat(".00")));
		Tv49.setText(getIntent().getStringExtra("Coin").concat(".00"));
		Tv60.setText("৳ ".concat(getIntent().getStringExtra("Coin").concat(".00")));
		Tv68.setText(getIntent().getStringExtra("Coin").concat(".00"));
	}
	
	
	/**
	 * Scales the view from 90% to full size in both axes, pivoting at its horizontal centre and
	 * 70% of its height.
	 */
	public void _PressAnimation(final View _view) {
		ScaleAnimation shrink = new ScaleAnimation(0.9f, 1f, 0.9f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.7f);
		// The animation lasts 200 ms.
		shrink.setDuration(200);
		
		// fillAfter keeps the final frame, which is full size, so the view stays unchanged once
		// the animation ends.
		shrink.setFillAfter(true);
		
		// Replaces any animation already running on the view.
		_view.startAnimation(shrink);
	}
	
	
	/**
	 * Showing creates the dialog once, then shows it and sets its loader layout again on every
	 * call, adding a RadialProgress to the Progress container. Hiding only dismisses the dialog
	 * and keeps the instance for reuse.
	 */
	public void _LoaderDialog(final boolean _show) {
		if (_show) {
			if (DsProg == null) {
				DsProg = new ProgressDialog(this);
				// The user cannot close the loader with back or outside taps, so only a later call
				// with false removes it.
				DsProg.setCancelable(false);
				DsProg.setCanceledOnTouchOutside(false);
				// A window feature must be requested before the dialog is first shown, which is
				// why this sits inside the creation branch.
				DsProg.requestWindowFeature(Window.FEATURE_NO_TITLE);
				DsProg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
			DsProg.show();
			// setContentView comes after show, so the loader layout replaces the default
			// ProgressDialog content each time.
			DsProg.setContentView(R.layout.loader);
			
			LinearLayout Prog = (LinearLayout)DsProg.findViewById(R.id.Prog);
			LinearLayout Progress = (LinearLayout)DsProg.findViewById(R.id.Progress);
			
			GradientDrawable g = new GradientDrawable();
			g.setColor(Color.parseColor("#FFFFFF"));
			g.setCornerRadius(20);
			g.setStroke(0, Color.WHITE);
			// A white, rounded background is applied to the Prog container.
			Prog.setBackground(g);
			RadialProgress progRadial = new RadialProgress(this);
			Progress.addView(progRadial);
		} else {
			// The null check lets a hide request before any show pass silently.
			if (DsProg != null) {
				DsProg.dismiss();
			}
		}
	}
	
	
	/**
	 * Shows a short toast using the application context.
	 */
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns the x coordinate of the view's top-left corner, relative to its window rather than
	 * the screen.
	 */
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	/**
	 * Returns the y coordinate of the view's top-left corner, relative to its window.
	 */
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Both bounds are inclusive: for 1000 and 2000, nextInt(1001) yields 0 to 1000, and adding
	 * 1000 gives 1000 to 2000. Max must not be below min, or nextInt receives a bound of zero or
	 * less.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Collects the positions whose checked value is true as doubles; entries present in the array
	 * but unchecked are skipped.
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
	 * Converts dp to pixels with the display density; at density 2.0, an input of 10 gives 20.0.
	 */
	@Deprecated
	public float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	/**
	 * Width of the current display in pixels, taken from the resources' display metrics.
	 */
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	/**
	 * Height of the current display in pixels, taken from the same display metrics.
	 */
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
