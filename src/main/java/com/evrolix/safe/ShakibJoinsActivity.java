/*
 * Shows one paid Ludo match, takes a player name and submits a join request to a remote PHP API.
 * onStart quits the whole task when a tunnel interface is up. Otherwise it fires two POSTs: one
 * returns the match list, which refreshes the title, fee, prize and seat counts from the entry
 * whose id equals the "Id" extra; the other returns the user's balance, play count and FCM key. A
 * Firebase child listener keeps Bonus in step with the admin sign-up bonus. Join reads all of this
 * shared state to build the request, and each exit path writes a flag into the "SlideTrue"
 * preferences before finishing.
 */
package com.evrolix.safe;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.gson.reflect.TypeToken;

import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShakibJoinsActivity extends AppCompatActivity {

    /**
     * Single timer thread that runs the delayed low-balance task; onDestroy cancels it.
     */
    private Timer _timer = new Timer();
    private LinearLayout TopBar;
    private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();

    private LinearLayout FullBg;
    private ImageView Arrow;
    private TextView Tv1;
    private LinearLayout Dev1;
    private ImageView Img;
    private CardView Card;
    private LinearLayout Bg1;
    private LinearLayout Bg2;
    private LinearLayout Bg3;
    private ImageView Img1;
    private TextView Title;
    private TextView Time;
    private LinearLayout Bg4;
    private LinearLayout Bg5;
    private TextView Tv4;
    private TextView Balance;
    private TextView Tv2;
    private TextView Fee;
    private LinearLayout Dev2;
    private TextView Tv3;
    private TextView Win;
    private LinearLayout Bg6;
    private LinearLayout Bg7;
    private LinearLayout Bg8;
    private TextView Tv5;
    private EditText Name;
    private Button Join;
    private SharedPreferences SlideTrue;
    private SharedPreferences Users;

    private RequestNetwork MySQL;
    private RequestNetwork JoinIn;
    private RequestNetwork GetData;
    private RequestNetwork.RequestListener _MySQL_request_listener;
    private RequestNetwork.RequestListener _JoinIn_request_listener;
    private RequestNetwork.RequestListener _GetData_request_listener;

    private DatabaseReference Admin = _firebase.getReference("Admin");
    private ChildEventListener _Admin_child_listener;
    /**
     * Reused parameter map for each POST; it is replaced with a fresh map before every request is
     * built.
     */
    private HashMap<String, Object> Ludo = new HashMap<>();

    private ProgressDialog Prog;
    /**
     * Seats already taken, first read from the "Joined" extra and then overwritten by the
     * match-list response; the join request sends it plus one.
     */
    private double Joiner = 0;
    private double Played = 0;
    /**
     * Seat capacity, which stays 0 until the match-list response matches this match, so before
     * that every Join tap reports a full match.
     */
    private double Player = 0;
    /**
     * FCM key from the user-data response, sent with the join request; it stays empty if that
     * response has not arrived.
     */
    private String FcmId = "";
    /**
     * Sign-up bonus text, reset to "0" in initializeLogic and replaced whenever the Firebase
     * "Admin" child delivers a "SignUp Bonus" value.
     */
    private String Bonus = "";

    /**
     * Loader dialog, created lazily once and reused by every later _LoaderDialog(true) call.
     */
    private ProgressDialog DsProg;
    private HashMap<String, Object> data = new HashMap<>();

    private TimerTask Timer;
    private Calendar Calen = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shakib_joins);
        initialize(savedInstanceState);
        FirebaseApp.initializeApp(this);
        initializeLogic();
    }
	
    /**
     * Binds the views, preferences and three network clients, then wires the click handlers and
     * response listeners; it must run before initializeLogic, which styles these views.
     */
    private void initialize(Bundle savedInstanceState) {
        TopBar = findViewById(R.id.TopBar);

        FullBg = findViewById(R.id.FullBg);
        Arrow = findViewById(R.id.Arrow);
        Tv1 = findViewById(R.id.Tv1);
        Dev1 = findViewById(R.id.Dev1);
        Img = findViewById(R.id.Img);
        Card = findViewById(R.id.Card);
        Bg1 = findViewById(R.id.Bg1);
        Bg2 = findViewById(R.id.Bg2);
        Bg3 = findViewById(R.id.Bg3);
        Img1 = findViewById(R.id.Img1);
        Title = findViewById(R.id.Title);
        Time = findViewById(R.id.Time);
        Bg4 = findViewById(R.id.Bg4);
        Bg5 = findViewById(R.id.Bg5);
        Tv4 = findViewById(R.id.Tv4);
        Balance = findViewById(R.id.Balance);
        Tv2 = findViewById(R.id.Tv2);
        Fee = findViewById(R.id.Fee);
        Dev2 = findViewById(R.id.Dev2);
        Tv3 = findViewById(R.id.Tv3);
        Win = findViewById(R.id.Win);
        Bg6 = findViewById(R.id.Bg6);
        Bg7 = findViewById(R.id.Bg7);
        Bg8 = findViewById(R.id.Bg8);
        Tv5 = findViewById(R.id.Tv5);
        Name = findViewById(R.id.Name);
        Join = findViewById(R.id.Join);
        SlideTrue = getSharedPreferences("SlideTrue", Activity.MODE_PRIVATE);
        Users = getSharedPreferences("Users", Activity.MODE_PRIVATE);
        MySQL = new RequestNetwork(this);
        JoinIn = new RequestNetwork(this);
        GetData = new RequestNetwork(this);

        Arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                // commit writes synchronously, so the flag is stored before finish ends the
                // activity.
                SlideTrue.edit().putString("Pending", "True").commit();
                finish();
            }
        });

        Img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                SlideTrue.edit().putString("Upload", "True").commit();
                finish();
            }
        });

        Bg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {

            }
        });

        Join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                // Only an exactly empty name is rejected; a name made only of spaces passes.
                if (Name.getText().toString().equals("")) {
                    SketchwareUtil.showMessage(getApplicationContext(), "Invalid Name");
                } else {
                    // A seat is free while taken seats are below capacity, e.g. Joiner 3, Player 4
                    // opens the confirm dialog and Joiner 4, Player 4 shows "SEAT FULL!".
                    if (Joiner < Player) {
                        final AlertDialog Dialog = new AlertDialog.Builder(ShakibJoinsActivity.this).create();
                        LayoutInflater inflater = getLayoutInflater();
                        View convertView = inflater.inflate(R.layout.join, null);
                        Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        Dialog.setView(convertView);
                        TextView No = convertView.findViewById(R.id.No);
                        TextView Yes = convertView.findViewById(R.id.Yes);
                        TextView Tv2 = convertView.findViewById(R.id.Tv2);
                        LinearLayout Bg1 = convertView.findViewById(R.id.Bg1);
                        LinearLayout Bg2 = convertView.findViewById(R.id.Bg2);
                        _RippleRound(Bg1, "#FFFFFF", "#EEEEEE", 21, 0, "#000000");
                        android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable(
                                android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM,
                                new int[]{0xFF000000, 0xFF000000});
                        float r = 20;
                        // The eight radii are x/y pairs clockwise from top-left, so the top
                        // corners get 20 and the bottom corners get 5 (r/4).
                        gd.setCornerRadii(new float[]{r, r, r, r, r/4, r/4, r/4, r/4});
                        gd.setStroke(0, 0xFF000000);
                        Bg2.setElevation(0);
                        Bg2.setBackground(gd);
                        _RippleRound(No, "#757575", "#F5F5F5", 5, 0, "#000000");
                        _RippleRound(Yes, "#000000", "#EEEEEE", 5, 0, "#000000");
                        No.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Dialog.dismiss();
                            }
                        });
                        Yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Dialog.dismiss();
                                Prog = new ProgressDialog(ShakibJoinsActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
                                Prog.setTitle("Joining...");
                                Prog.setMessage("Please Wait...");
                                Prog.setMax(100);
                                Prog.setProgress(100);
                                Prog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                Prog.setCancelable(false);
                                Prog.show();
                                // For whole-number amounts this passes when balance is at least
                                // the fee, e.g. balance 20, fee 20 gives 20 > 19. A blank or
                                // non-numeric balance or fee makes parseDouble throw here.
                                if (Double.parseDouble(Balance.getText().toString()) > Double.parseDouble(Fee.getText().toString()) - 1) {
                                    // Random 10-character transaction id
                                    StringBuilder builder = new StringBuilder(10);
                                    String allowedChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
                                    Random rand = new Random();
                                    for (int k = 0; k < 10; k++) {
                                        builder.append(allowedChars.charAt(rand.nextInt(allowedChars.length())));
                                    }
                                    Ludo = new HashMap<>();
                                    Ludo.put("type", "ludoking");
                                    // The new balance is computed here and truncated to a whole
                                    // number, e.g. balance "50.0", fee "20" gives "30".
                                    Ludo.put("balance", String.valueOf((long)(Double.parseDouble(Balance.getText().toString()) - Double.parseDouble(Fee.getText().toString()))));
                                    // Play count and seat count are sent already incremented, e.g.
                                    // Played 4 becomes "5" and Joiner 3 becomes "4".
                                    Ludo.put("total_play", String.valueOf((long)(Played + 1)));
                                    Ludo.put("email", Users.getString("Email", ""));
                                    Ludo.put("player", String.valueOf((long)(Joiner + 1)));
                                    // Match id is the same "Id" extra the match-list listener uses
                                    // to pick this match.
                                    Ludo.put("m_id", getIntent().getStringExtra("Id"));
                                    Ludo.put("name", Name.getText().toString());
                                    Ludo.put("user", Users.getString("Name", ""));
                                    Ludo.put("method", "Joining");
                                    Ludo.put("number", "Joining");
                                    Ludo.put("amount", Fee.getText().toString());
                                    Ludo.put("status", "Joined");
                                    Ludo.put("types", Title.getText().toString());
                                    // Ten characters, each drawn uniformly from the 36 uppercase
                                    // letters and digits.
                                    Ludo.put("trxid", builder.toString());
                                    Calen = Calendar.getInstance();
                                    // Date in the default locale and time zone, with a 12-hour
                                    // clock and an AM/PM marker.
                                    Ludo.put("date", new SimpleDateFormat("dd/MMM/yyyy hh:mm a").format(Calen.getTime()));
                                    Ludo.put("fcm_id", FcmId);
                                    Ludo.put("bonus", Bonus);
                                    JoinIn.setParams(Ludo, RequestNetworkController.REQUEST_PARAM);
                                    // The progress dialog shown above stays up until
                                    // _JoinIn_request_listener dismisses it on response or error.
                                    JoinIn.startRequestNetwork("POST", "https://games.example/api/joingame78.php", "", _JoinIn_request_listener);
                                    Ludo.clear();
                                } else {
                                    // A TimerTask cannot be scheduled twice, so each low-balance
                                    // attempt builds a new one.
                                    Timer = new TimerTask() {
                                        @Override
                                        public void run() {
                                            // The task runs on the timer thread, so the dialog and
                                            // toast work is posted to the UI thread.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Prog.dismiss();
                                                    _FancyToast("Your Balance Low", "#F44336");
                                                    // Cancels only this task; _timer itself stays usable
                                                    // for later attempts.
                                                    Timer.cancel();
                                                }
                                            });
                                        }
                                    };
                                    // The spinner stays up for a short random delay before the
                                    // low-balance toast appears.
                                    _timer.schedule(Timer, SketchwareUtil.getRandom(1000, 2000));
                                }
                            }
                        });
                        Dialog.setCancelable(false);
                        Dialog.show();
                    } else {
                        _FancyToast("SEAT FULL!", "#F44336");
                    }
                }
            }
        });

        _MySQL_request_listener = new RequestNetwork.RequestListener() {
            @Override
            public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
                try {
                    // The response is expected to be a JSON array of match objects with string
                    // fields.
                    JSONArray array = new JSONArray(_param2);

                    for (int k = 0; k < array.length(); k++) {
                        JSONObject obj = array.getJSONObject(k);
                        // Only the first entry whose "id" equals the "Id" extra is used. With no
                        // match, the extras' values stay shown and Player stays 0.
                        if (obj.getString("id").equals(getIntent().getStringExtra("Id"))) {

                            Title.setText(obj.getString("match_title"));
                            Time.setText(obj.getString("match_time"));
                            Fee.setText(obj.getString("entry_fee"));
                            Win.setText(obj.getString("total_prize"));
                            Player = Double.parseDouble(obj.getString("total_player"));
                            Joiner = Double.parseDouble(obj.getString("total_joiner"));
                            break;
                        }
                    }

                } catch (JSONException e) {
                    // Covers a body that is not a JSON array and a matched entry missing any of
                    // the keys read below.
                    SketchwareUtil.showMessage(getApplicationContext(), "Something Went Wrong!");
                }
            }

            @Override
            public void onErrorResponse(String _param1, String _param2) {
                SketchwareUtil.showMessage(getApplicationContext(), "No Internet Connection!");
                // On a network failure the screen closes and leaves the "Slide" flag for the
                // caller to read.
                SlideTrue.edit().putString("Slide", "True").commit();
                finish();
            }
        };

        _JoinIn_request_listener = new RequestNetwork.RequestListener() {
            @Override
            public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
                Prog.dismiss();
                // Success requires all three phrases somewhere in the body; any other body is
                // shown to the user as-is.
                if (_param2.contains("Balance Updated") && _param2.contains("Join Success") && _param2.contains("Details Stored")) {
                    final AlertDialog Dialog = new AlertDialog.Builder(ShakibJoinsActivity.this).create();
                    LayoutInflater inflater = getLayoutInflater();
                    View convertView = inflater.inflate(R.layout.dialog, null);
                    Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    Dialog.setView(convertView);
                    LinearLayout Bg1 = convertView.findViewById(R.id.Bg1);
                    LinearLayout Bg2 = convertView.findViewById(R.id.Bg2);
                    // The anonymous subclass lets radius and color be set inside a single
                    // expression.
                    Bg1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(20, 0xFFFFFFFF));
                    Bg2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(90, 0xFF000000));
                    Bg2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Dialog.dismiss();
                            // Only the success dialog's button sets the "Finish" flag, so it marks
                            // a completed join.
                            SlideTrue.edit().putString("Finish", "True").commit();
                            finish();
                        }
                    });
                    Dialog.setCancelable(false);
                    Dialog.show();
                } else {
                    SketchwareUtil.showMessage(getApplicationContext(), _param2);
                }
            }

            @Override
            public void onErrorResponse(String _param1, String _param2) {
                Prog.dismiss();
                SketchwareUtil.showMessage(getApplicationContext(), "No Internet Connection!");
            }
        };

        _GetData_request_listener = new RequestNetwork.RequestListener() {
            @Override
            public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
                try {
                    // With Object as the value type, Gson turns JSON numbers into Double, so a
                    // numeric balance of 50 displays as "50.0".
                    data = new com.google.gson.Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    Balance.setText(data.get("balance").toString());
                    Played = Double.parseDouble(data.get("total_play").toString());
                    // A missing "balance", "total_play" or "fcm_key" throws a NullPointerException
                    // that the general catch turns into the error toast; fields set before the
                    // failure keep their new values.
                    FcmId = data.get("fcm_key").toString();
                } catch (Exception e) {
                    SketchwareUtil.showMessage(getApplicationContext(), "Something Went Wrong!");
                }
            }

            @Override
            public void onErrorResponse(String _param1, String _param2) {
                SketchwareUtil.showMessage(getApplicationContext(), "No Internet Connection!");
                SlideTrue.edit().putString("Slide", "True").commit();
                finish();
            }
        };

        _Admin_child_listener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot _param1, String _param2) {
                GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() { };
                final String _childKey = _param1.getKey();final HashMap<String, Object> _childValue = _param1.getValue(_ind);
                // Only a child keyed "Admin" under the "Admin" reference carries the bonus, and
                // only when it has a "SignUp Bonus" entry.
                if (_childKey.equals("Admin")) {
                    if (_childValue.containsKey("SignUp Bonus")) {
                        Bonus = _childValue.get("SignUp Bonus").toString();
                    }
                }

            }
            @Override
            public void onChildChanged(DataSnapshot _param1, String _param2) {
                GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() { };
                final String _childKey = _param1.getKey();final HashMap<String, Object> _childValue = _param1.getValue(_ind);
                if (_childKey.equals("Admin")) {
                    if (_childValue.containsKey("SignUp Bonus")) {
                        Bonus = _childValue.get("SignUp Bonus").toString();
                    }
                }

            }
            @Override
            public void onChildMoved(DataSnapshot _param1, String _param2) {

            }
            @Override
            public void onChildRemoved(DataSnapshot _param1) {
                GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() { };
                final String _childKey = _param1.getKey();final HashMap<String, Object> _childValue = _param1.getValue(_ind);

            }
            @Override
            public void onCancelled(DatabaseError _param1) {
                final int _errorCode = _param1.getCode();
                final String _errorMessage = _param1.getMessage();

            }
        };
        // The listener first delivers the existing children and then later changes; onDestroy
        // removes it.
        Admin.addChildEventListener(_Admin_child_listener);
    }

    private void initializeLogic() {
        // Card backgrounds are white rectangles with 5-pixel rounded corners.
        Bg1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(5, 0xFFFFFFFF));
        Bg2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(5, 0xFFFFFFFF));
        _RippleRound(Bg3, "#FFFFFF", "#E0E0E0", 5, 0, "#000000");
        _RippleRound(Join, "#2196F3", "#90CAF9", 5, 0, "#000000");

        // Initial values come from the launching intent and stored user data; the two onStart
        // responses overwrite them later.
        Title.setText(getIntent().getStringExtra("Title"));
        Time.setText(getIntent().getStringExtra("Date"));
        Balance.setText(Users.getString("Balance", ""));
        Fee.setText(getIntent().getStringExtra("Fee"));
        Win.setText(getIntent().getStringExtra("Prize"));
        Name.setText(Users.getString("Name", ""));
        // The "Joined" extra and the stored "Played" value must be numeric strings, or parseDouble
        // throws and creation fails.
        Joiner = Double.parseDouble(getIntent().getStringExtra("Joined"));
        Played = Double.parseDouble(Users.getString("Played", ""));
        // Default bonus that is sent if Firebase has not delivered a value before Join.
        Bonus = "0";

    }

    @Override
    public void onBackPressed() {
        // Back does the same as the arrow: it sets the "Pending" flag and closes the screen.
        SlideTrue.edit().putString("Pending", "True").commit();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any pending low-balance task, and detaching the listener keeps Firebase callbacks
        // from reaching the destroyed activity.
        _timer.cancel();
        Admin.removeEventListener(_Admin_child_listener);
    }

    @Override
    public void onStart() {
        super.onStart();
        overridePendingTransition(0, 0);
        // finishAffinity closes this activity and those below it in the same task that share its
        // affinity.
        if (Vpn()) {
            finishAffinity();
        } else {
            // onStart runs on every return to the foreground, so both requests are sent again and
            // refresh the shown data each time.
            Ludo = new HashMap<>();
            Ludo.put("type", "ludoking");
            MySQL.setParams(Ludo, RequestNetworkController.REQUEST_PARAM);
            MySQL.startRequestNetwork("POST", "https://games.example/api/getgame65.php", "", _MySQL_request_listener);
            Ludo.clear();

            Ludo = new HashMap<>();
            // The user-data lookup is keyed by the stored phone "Number", empty if none was saved.
            Ludo.put("number", Users.getString("Number", ""));
            GetData.setParams(Ludo, RequestNetworkController.REQUEST_PARAM);
            GetData.startRequestNetwork("POST", "https://games.example/api/getdata.php", "", _GetData_request_listener);
            Ludo.clear();
        }
    }

    /**
     * Gives a view a rounded solid background in the _focus color with a ripple in the _pressed
     * color. _round is the corner radius in pixels and _stroke the border width.
     */
    public void _RippleRound(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
       GradientDrawable GG = new GradientDrawable();
       GG.setColor(Color.parseColor(_focus));
       GG.setCornerRadius((float)_round);
       // Removing and re-adding "#" accepts the stroke color with or without the prefix, e.g.
       // "000000" and "#000000" both parse.
       GG.setStroke((int) _stroke, Color.parseColor("#" + _strokeColor.replace("#","")));
       // A single empty state set makes the ripple color apply in every state.
       RippleDrawable RE = new RippleDrawable(new ColorStateList(new int[][]{new int[]{}}, new int[]{(Color.parseColor(_pressed))}), GG, null);
       _view.setBackground(RE);
    }

    /**
     * true shows a borderless, non-cancelable loader and false dismisses it if it was ever
     * created.
     */
    public void _LoaderDialog(final boolean _show) {
        if (_show) {
            if (DsProg == null) {
                DsProg = new ProgressDialog(this);
                DsProg.setCancelable(false);
                DsProg.setCanceledOnTouchOutside(false);
                DsProg.requestWindowFeature(Window.FEATURE_NO_TITLE);
                DsProg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            DsProg.show();
            // The content view is set after show and re-inflated each time, so every show starts
            // from fresh views and holds exactly one RadialProgress.
            DsProg.setContentView(R.layout.loader);
            LinearLayout Prog = DsProg.findViewById(R.id.Prog);
            LinearLayout Progress = DsProg.findViewById(R.id.Progress);
            android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
            gd.setColor(Color.parseColor("#FFFFFF"));
            gd.setCornerRadius(20);
            gd.setStroke(0, Color.WHITE);
            Prog.setBackground(gd);
            RadialProgress rp = new RadialProgress(this);
            Progress.addView(rp);
        }
        else {
            if (DsProg != null) {
                DsProg.dismiss();
            }
        }
    }

    /**
     * Shows a long custom toast with _message on a pill-shaped background of _color, which must be
     * a color string that Color.parseColor accepts.
     */
    public void _FancyToast(final String _message, final String _color) {
            View layout = getLayoutInflater().inflate(R.layout.toast, null);
            LinearLayout Bg = (LinearLayout)layout.findViewById(R.id.Bg);
            TextView Tv = (TextView)layout.findViewById(R.id.Tv);
            android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
            gd.setColor(Color.parseColor(_color));
            // A radius far larger than the view's height rounds the ends fully into a pill.
            gd.setCornerRadius(360);
            Bg.setBackground(gd);
            Tv.setText(_message);
            Toast toast = new Toast(getApplicationContext());
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            // Anchored at the bottom, 50 pixels above the edge.
            toast.setGravity(Gravity.BOTTOM, 0, 50);
            toast.show();
}

    public void _VpnDetection() {

    }

    // Treats any active tunnel-style network interface as a VPN
    public boolean Vpn() {
        // An interface that is down keeps an empty name, which contains none of the markers. An
        // enumeration failure is logged and the method reports no VPN.
        try {
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String intfName = "";
                if (intf.isUp()) {
                    intfName = intf.getName();
                }
                // Substring checks match names such as "tun0" or "ppp0", and any name that merely
                // contains these letters.
                if (intfName.contains("tun") || intfName.contains("ppp") || intfName.contains("pptp")) {
                    return true;
                }
            }
        } catch (Exception e) {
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
        // Coordinates are relative to the window, not the screen.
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

    @Deprecated
    public int getRandom(int _min, int _max) {
        Random random = new Random();
        // Both bounds are inclusive, e.g. min 1000, max 2000 gives nextInt(1001) + 1000, which is
        // 1000 to 2000.
        return random.nextInt(_max - _min + 1) + _min;
    }

    @Deprecated
    public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
        ArrayList<Double> _result = new ArrayList<Double>();
        // The sparse array can hold positions mapped to false, so only entries whose value is true
        // are returned, as doubles.
        SparseBooleanArray _arr = _list.getCheckedItemPositions();
        for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
            if (_arr.valueAt(_iIdx))
            _result.add((double)_arr.keyAt(_iIdx));
        }
        return _result;
    }

    @Deprecated
    public float getDip(int _input){
        // Converts dp to pixels using the display density, e.g. 10 at density 2.0 gives 20.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
    }

    @Deprecated
    public int getDisplayWidthPixels(){
        // Reported in pixels for the current display metrics, so the value can change with
        // orientation.
        return getResources().getDisplayMetrics().widthPixels;
    }

    @Deprecated
    public int getDisplayHeightPixels(){
        return getResources().getDisplayMetrics().heightPixels;
    }

}
