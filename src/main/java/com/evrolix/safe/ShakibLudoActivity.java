/*
 * Lists open Ludo matches and opens the join screen for a tapped one. Each onStart posts
 * type=ludoking to the game endpoint. The listener parses the JSON array into Games, binds
 * MatchesAdapter and sets the count text. A row click copies that match's fields into extras of
 * the shared Screen intent. Back writes Slide=True to SlideTrue before finishing.
 */
package com.evrolix.safe;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShakibLudoActivity extends AppCompatActivity {
	
	private LinearLayout TopBar;
	private ImageView Arrow;
	private TextView Tv1;
	private TextView Found;
	private ListView Matches;
	
	private RequestNetwork MySQL;
	private RequestNetwork.RequestListener _MySQL_request_listener;
	private SharedPreferences SlideTrue;
	private HashMap<String, Object> Ludo = new HashMap<>();
	private ArrayList<HashMap<String, Object>> Games = new ArrayList<>();
	/**
	 * Reused for every click; all six extras are written with the same keys each time, so values
	 * from an earlier match do not carry over.
	 */
	private Intent Screen = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.shakib_ludo);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		TopBar = findViewById(R.id.TopBar);
		Arrow = findViewById(R.id.Arrow);
		Tv1 = findViewById(R.id.Tv1);
		Found = findViewById(R.id.Found);
		Matches = findViewById(R.id.Matches);
		MySQL = new RequestNetwork(this);
		SlideTrue = getSharedPreferences("SlideTrue", Activity.MODE_PRIVATE);
		
		Arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				onBackPressed();
			}
		});
		
		Matches.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
				// The listener replaces Games and rebinds the adapter in the same call, so the
				// clicked position indexes the list being shown.
				final HashMap<String, Object> _game = Games.get(_param3);
				Screen.putExtra("Id", _game.get("id").toString());
				Screen.putExtra("Title", _game.get("match_title").toString());
				Screen.putExtra("Date", _game.get("match_time").toString());
				Screen.putExtra("Fee", _game.get("entry_fee").toString());
				Screen.putExtra("Prize", _game.get("total_prize").toString());
				Screen.putExtra("Joined", _game.get("total_joiner").toString());
				Screen.setClass(getApplicationContext(), ShakibJoinsActivity.class);
				startActivity(Screen);
				// Plays the slide-in-from-right animation for the join screen.
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
		
		_MySQL_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				Games = new ArrayList<>();
				try {
					JSONArray array = new JSONArray(_param2);
					for (int k = 0; k < array.length(); k++) {
						JSONObject obj = array.getJSONObject(k);
						HashMap<String, Object> _game = new HashMap<>();
						// getString throws when any of these seven keys is missing, so the loop
						// stops at the first incomplete match and only the matches before it are
						// listed. getString also turns numeric values into text, for example 50
						// into "50".
						for (String _key : new String[] {"id", "match_title", "match_time", "entry_fee", "total_prize", "total_player", "total_joiner"}) {
							_game.put(_key, obj.getString(_key));
						}
						Games.add(_game);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Bound even after a parse error, so a reply that is not an array shows an empty
				// list and No Matches Found.
				Matches.setAdapter(new MatchesAdapter(Games));
				if (Games.size() > 0) {
					Found.setText(String.valueOf((long)(Games.size())).concat(" Matches Found"));
				} else {
					Found.setText("No Matches Found");
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				SketchwareUtil.showMessage(getApplicationContext(), "No Internet Connection!");
			}
		};
	}
	
	private void initializeLogic() {
		// setElevation takes pixels, not dp.
		TopBar.setElevation(5);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// A new map each time, cleared once the request has started; setParams has already copied
		// it.
		Ludo = new HashMap<>();
		Ludo.put("type", "ludoking");
		MySQL.setParams(Ludo, RequestNetworkController.REQUEST_PARAM);
		// Running in onStart rather than onCreate means that returning from the join screen
		// fetches the list again.
		MySQL.startRequestNetwork("POST", "https://games.example/api/getgame65.php", "", _MySQL_request_listener);
		Ludo.clear();
	}
	
	@Override
	public void onBackPressed() {
		SlideTrue.edit().putString("Slide", "True").commit();
		finish();
	}
	
	/**
	 * Holds the reference it was given; the listener builds a new adapter for each new Games list.
	 */
	public class MatchesAdapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public MatchesAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = getLayoutInflater();
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.ludo_item, null);
			}
			final TextView Title = _view.findViewById(R.id.Title);
			final TextView Time = _view.findViewById(R.id.Time);
			final TextView Fee = _view.findViewById(R.id.Fee);
			final TextView Prize = _view.findViewById(R.id.Prize);
			final TextView Joined = _view.findViewById(R.id.Joined);
			Title.setText(_data.get(_position).get("match_title").toString());
			Time.setText(_data.get(_position).get("match_time").toString());
			Fee.setText("Entry ৳".concat(_data.get(_position).get("entry_fee").toString()));
			Prize.setText("Prize ৳".concat(_data.get(_position).get("total_prize").toString()));
			// Shows joiners over total players, for example total_joiner 3 and total_player 4 give
			// "3/4 Joined".
			Joined.setText(_data.get(_position).get("total_joiner").toString().concat("/").concat(_data.get(_position).get("total_player").toString()).concat(" Joined"));
			return _view;
		}
	}
}
