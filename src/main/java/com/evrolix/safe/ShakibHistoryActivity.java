/*
 * Lists the signed-in user's transactions. On create it sends a GET with no params to the history
 * endpoint. The listener keeps only entries whose email equals the stored Email, copies six fields
 * as strings into Trx, binds them through HistoryAdapter and sets the count text. Back writes
 * Slide=True to SlideTrue before finishing.
 */
package com.evrolix.safe;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShakibHistoryActivity extends AppCompatActivity {
	
	private ImageView Arrow;
	private TextView Found;
	private ListView History;
	
	private RequestNetwork MySQL;
	private RequestNetwork.RequestListener _MySQL_request_listener;
	private SharedPreferences Users;
	private SharedPreferences SlideTrue;
	private ArrayList<HashMap<String, Object>> Trx = new ArrayList<>();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.shakib_history);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		Arrow = findViewById(R.id.Arrow);
		Found = findViewById(R.id.Found);
		History = findViewById(R.id.History);
		MySQL = new RequestNetwork(this);
		Users = getSharedPreferences("Users", Activity.MODE_PRIVATE);
		SlideTrue = getSharedPreferences("SlideTrue", Activity.MODE_PRIVATE);
		
		Arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				onBackPressed();
			}
		});
		
		_MySQL_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// A fresh list for each reply, so a repeated response replaces the rows instead of
				// adding to them.
				Trx = new ArrayList<>();
				try {
					JSONArray json = new JSONArray(_param2);
					for (int _index = 0; _index < json.length(); _index++) {
						JSONObject obj = json.getJSONObject(_index);
						// getString throws when an entry has no email, which ends the loop through
						// the catch; rows gathered before that entry are still shown.
						if (obj.getString("email").equals(Users.getString("Email", ""))) {
							HashMap<String, Object> _map = new HashMap<>();
							for (String _key : new String[] {"type", "amount", "method", "status", "date", "trxid"}) {
								// optString gives an empty string for a missing key, so every
								// stored value is non-null and the toString calls in getView
								// cannot fail on absent fields.
								_map.put(_key, obj.optString(_key));
							}
							Trx.add(_map);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Runs even after a parse error, so a reply that is not a JSON array shows an
				// empty list and No Transactions Found.
				History.setAdapter(new HistoryAdapter(Trx));
				if (Trx.size() > 0) {
					// For example, three matching entries give "3 Transactions".
					Found.setText(String.valueOf((long)(Trx.size())).concat(" Transactions"));
				} else {
					Found.setText("No Transactions Found");
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				SketchwareUtil.showMessage(getApplicationContext(), "No Internet Connection!");
			}
		};
	}
	
	private void initializeLogic() {
		// The tag "GET" is handed back to the listener, which ignores it; with no setParams call
		// the params map stays empty, so no query is appended.
		MySQL.startRequestNetwork("GET", "https://backend.example/app/history76.php", "GET", _MySQL_request_listener);
	}
	
	@Override
	public void onBackPressed() {
		SlideTrue.edit().putString("Slide", "True").commit();
		finish();
	}
	
	/**
	 * Binds each map to a history_item row, reusing the recycled view when one is given; it holds
	 * the list it was handed, not a copy.
	 */
	public class HistoryAdapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public HistoryAdapter(ArrayList<HashMap<String, Object>> _arr) {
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
				_view = _inflater.inflate(R.layout.history_item, null);
			}
			final HashMap<String, Object> _item = _data.get(_position);
			((TextView) _view.findViewById(R.id.Type)).setText(_item.get("type").toString());
			((TextView) _view.findViewById(R.id.Amount)).setText("৳".concat(_item.get("amount").toString()));
			((TextView) _view.findViewById(R.id.Method)).setText(_item.get("method").toString());
			((TextView) _view.findViewById(R.id.Status)).setText(_item.get("status").toString());
			((TextView) _view.findViewById(R.id.Date)).setText(_item.get("date").toString());
			((TextView) _view.findViewById(R.id.Trxid)).setText(_item.get("trxid").toString());
			return _view;
		}
	}
}
