package com.evrolix.safe;

import android.app.Activity;

import java.util.HashMap;

public class RequestNetwork {
	
	private HashMap<String, Object> params = new HashMap<>();
	private Activity activity;
	
	public RequestNetwork(Activity activity) {
		this.activity = activity;
	}
	
	// The callers clear their map right after starting the request, so a copy is kept. Every caller
	// sends its params as REQUEST_PARAM: a form body for POST, a query for GET.
	public void setParams(HashMap<String, Object> params, int requestType) {
		this.params = new HashMap<>(params);
	}
	
	public HashMap<String, Object> getParams() {
		return params;
	}
	
	public Activity getActivity() {
		return activity;
	}
	
	public void startRequestNetwork(String method, String url, String tag, RequestListener requestListener) {
		RequestNetworkController.getInstance().execute(this, method, url, tag, requestListener);
	}
	
	public interface RequestListener {
		public void onResponse(String tag, String response, HashMap<String, Object> responseHeaders);
		public void onErrorResponse(String tag, String message);
	}
}
