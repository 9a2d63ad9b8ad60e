/*
 * Shows a contact screen whose four tappable rows each play a short scale animation and then open
 * an external link. onCreate inflates the layout, binds the views and wires the click handlers in
 * initialize, then styles the system bars and backgrounds in initializeLogic. All four handlers
 * share one ACTION_VIEW intent. Pressing back stores a "Fade" flag in private preferences before
 * the screen finishes. The remaining helpers are small conversions on views, display metrics and
 * list selection.
 */
package com.evrolix.safe;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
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

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Random;

public class ShakibShakibActivity extends AppCompatActivity {
	
	private LinearLayout Bg1;
	private ImageView Logo;
	private TextView Tv1;
	private LinearLayout Bg2;
	private LinearLayout Bg3;
	private LinearLayout Bg4;
	private LinearLayout Bg5;
	private LinearLayout Social1;
	private LinearLayout Social2;
	private ImageView Img1;
	private TextView Tv2;
	private ImageView Img3;
	private TextView Tv3;
	private LinearLayout Social3;
	private LinearLayout Social4;
	private ImageView Img4;
	private TextView Tv4;
	private ImageView Img5;
	private TextView Tv5;
	private TextView Tv6;
	
	private SharedPreferences SlideTrue;
	/**
	 * One Intent instance is reused by every click handler. Each handler overwrites both action
	 * and data before startActivity, so no link from an earlier tap carries over.
	 */
	private Intent Website = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.shakib_shakib);
		// initialize must run after setContentView, because findViewById only finds views in the
		// inflated layout. initializeLogic then relies on the fields that initialize sets.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		Bg1 = (LinearLayout) findViewById(R.id.Bg1);
		Logo = (ImageView) findViewById(R.id.Logo);
		Tv1 = (TextView) findViewById(R.id.Tv1);
		Bg2 = (LinearLayout) findViewById(R.id.Bg2);
		Bg3 = (LinearLayout) findViewById(R.id.Bg3);
		Bg4 = (LinearLayout) findViewById(R.id.Bg4);
		Bg5 = (LinearLayout) findViewById(R.id.Bg5);
		Social1 = (LinearLayout) findViewById(R.id.Social1);
		Social2 = (LinearLayout) findViewById(R.id.Social2);
		Img1 = (ImageView) findViewById(R.id.Img1);
		Tv2 = (TextView) findViewById(R.id.Tv2);
		Img3 = (ImageView) findViewById(R.id.Img3);
		Tv3 = (TextView) findViewById(R.id.Tv3);
		Social3 = (LinearLayout) findViewById(R.id.Social3);
		Social4 = (LinearLayout) findViewById(R.id.Social4);
		Img4 = (ImageView) findViewById(R.id.Img4);
		Tv4 = (TextView) findViewById(R.id.Tv4);
		Img5 = (ImageView) findViewById(R.id.Img5);
		Tv5 = (TextView) findViewById(R.id.Tv5);
		Tv6 = (TextView) findViewById(R.id.Tv6);
		SlideTrue = getSharedPreferences("SlideTrue", Activity.MODE_PRIVATE);
		
		// Each row plays the press animation first and then hands its link to whichever app
		// handles ACTION_VIEW for that URI.
		Social1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						_PressAnimation(Social1);
						Website.setAction(Intent.ACTION_VIEW);
						Website.setData(Uri.parse("https://t.me/example_developer"));
						startActivity(Website);
					}
				});
		
		Social2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						_PressAnimation(Social2);
						Website.setAction(Intent.ACTION_VIEW);
						Website.setData(Uri.parse("https://wa.me/+15550100000"));
						startActivity(Website);
					}
				});
		
		Social3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						_PressAnimation(Social3);
						Website.setAction(Intent.ACTION_VIEW);
						Website.setData(Uri.parse("https://www.facebook.com/profile.php?id=100000000000000"));
						startActivity(Website);
					}
				});
		
		Social4.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						_PressAnimation(Social4);
						Website.setAction(Intent.ACTION_VIEW);
						Website.setData(Uri.parse("https://youtube.com/@ExampleChannel"));
						startActivity(Website);
					}
				});
	}
	
	private void initializeLogic() {
		// Status and navigation bar colors need API 21. The light-bar flags switch the bar icons
		// to dark so they stay visible on the white and light blue backgrounds.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			
			window.setStatusBarColor(0xFFFFFFFF);
			
			window.setNavigationBarColor(0xFFD4E4FC);
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
		}
		// Arguments are a white fill, a light grey ripple, a 15 px corner radius and a 2 px grey
		// stroke.
		_RippleRound(Social1, "#FFFFFF", "#EEEEEE", 15, 2, "#E0E0E0");
		_RippleRound(Social2, "#FFFFFF", "#EEEEEE", 15, 2, "#E0E0E0");
		_RippleRound(Social3, "#FFFFFF", "#EEEEEE", 15, 2, "#E0E0E0");
		_RippleRound(Social4, "#FFFFFF", "#EEEEEE", 15, 2, "#E0E0E0");
		{
			android.graphics.drawable.GradientDrawable SketchUi = new android.graphics.drawable.
			GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
				0xFFD4E4FC, 0xFFD4E4FC });
			// The radii are four x/y pairs in the order top-left, top-right, bottom-right,
			// bottom-left, so only the top two corners are rounded, by 40 px.
			SketchUi.setCornerRadii(new float[]{ 40, 40, 40, 40, 0, 0, 0, 0 });
			SketchUi.setStroke(0, 0xFF000000);
			Bg5.setElevation(0);
			Bg5.setBackground(SketchUi);
		}
	}
	
	
	@Override
	public void onBackPressed() {
		
		// commit writes synchronously, so the flag is stored before finish() closes the screen.
		SlideTrue.edit().putString("Fade", "True").commit();
		finish();
	}
	/**
	 * The rounded fill with stroke becomes the ripple's content layer. Because the mask is null,
	 * the ripple is clipped to those child layers, so it follows the rounded corners. The single
	 * empty state set matches every state, so the pressed color applies whenever a ripple is
	 * drawn.
	 */
	public void _RippleRound(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setColor(Color.parseColor(_focus));
		GG.setCornerRadius((float)_round);
		// Stripping and re-adding the '#' accepts the stroke color in either form: "E0E0E0" and
		// "#E0E0E0" both parse. A malformed string makes Color.parseColor throw
		// IllegalArgumentException.
		GG.setStroke((int) _stroke, Color.parseColor("#" + _strokeColor.replace("#", "")));
		android.graphics.drawable.RippleDrawable RE = new android.graphics.drawable.RippleDrawable(
				new android.content.res.ColorStateList(new int[][]{new int[]{}},
					new int[]{ Color.parseColor(_pressed) }), GG, null);
		_view.setBackground(RE);
	}
	
	
	public void _PressAnimation(final View _view) {
		// Scales from 90% to full size around a pivot at the horizontal center and 70% of the
		// view's height. fillAfter keeps the final frame once the 200 ms run ends.
		ScaleAnimation scale = new ScaleAnimation(0.9f, 1, 0.9f, 1, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.7f);
		scale.setDuration(200);
		scale.setFillAfter(true);
		_view.startAnimation(scale);
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// getLocationInWindow fills the array with coordinates relative to the window, not the
		// screen.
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
		// The range is inclusive. For example, with min 3 and max 5, nextInt(3) yields 0 to 2, and
		// adding 3 gives 3 to 5. If max is less than min, the bound is not positive and nextInt
		// throws.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The sparse array can hold positions whose value is false, so each entry's value is
		// tested before its key is kept. Positions are returned as doubles.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels using the current density. For example, 10 dp at density 2.0 gives
		// 20.0f px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
