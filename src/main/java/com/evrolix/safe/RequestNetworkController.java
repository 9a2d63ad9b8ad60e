/*
 * Runs HTTP requests on a shared cached thread pool and delivers each outcome on the calling
 * activity's UI thread. On a worker thread, request rewrites the URL through target, encodes the
 * params with encode, sends them as a query or a form body, and reads the reply as UTF-8. A reply
 * goes to onResponse with the headers; any thrown exception goes to onErrorResponse.
 */
package com.evrolix.safe;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestNetworkController {
	
	public static final int REQUEST_PARAM = 0;
	
	// When set, e.g. -Dsafe.backend=http://127.0.0.1:8080, it replaces the scheme and host of every URL.
	public static final String BACKEND_PROPERTY = "safe.backend";
	
	/**
	 * Lazily created singleton; getInstance is synchronized so concurrent first calls still
	 * produce one instance and one pool.
	 */
	private static RequestNetworkController mInstance;
	private final ExecutorService executor = Executors.newCachedThreadPool();
	
	public static synchronized RequestNetworkController getInstance() {
		if (mInstance == null) {
			mInstance = new RequestNetworkController();
		}
		return mInstance;
	}
	
	public void execute(final RequestNetwork requestNetwork, final String method, final String url, final String tag, final RequestNetwork.RequestListener requestListener) {
		// Captured now, so a later setParams, which swaps in a new map, does not change what this
		// request sends.
		final HashMap<String, Object> params = requestNetwork.getParams();
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					final HashMap<String, Object> headers = new HashMap<>();
					final String response = request(method, url, params, headers);
					requestNetwork.getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							requestListener.onResponse(tag, response, headers);
						}
					});
				} catch (final Exception e) {
					requestNetwork.getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							requestListener.onErrorResponse(tag, String.valueOf(e.getMessage()));
						}
					});
				}
			}
		});
	}
	
	static String target(String url) {
		String base = System.getProperty(BACKEND_PROPERTY, "");
		if (base.isEmpty()) {
			return url;
		}
		URI uri = URI.create(url);
		// Only the raw path and query of the given URL survive: trailing slashes are stripped from
		// the base, then a URL with path /api/a.php and query n=1 yields the base plus
		// /api/a.php?n=1.
		return base.replaceAll("/+$", "") + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
	}
	
	static String encode(Map<String, Object> params) throws Exception {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
		}
		return form.toString();
	}
	
	private String request(String method, String url, HashMap<String, Object> params, HashMap<String, Object> headers) throws Exception {
		String address = target(url);
		String form = encode(params);
		// Only GET and DELETE put the params in the query; any other method, such as POST, writes
		// them as a form body, even when empty.
		boolean body = !method.equals("GET") && !method.equals("DELETE");
		if (!body && !form.isEmpty()) {
			// Appends with & when a query already exists, so /x.php?a=1 plus n=5 becomes
			// /x.php?a=1&n=5.
			address = address + (address.contains("?") ? "&" : "?") + form;
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
		connection.setRequestMethod(method);
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(15000);
		try {
			if (body) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = connection.getOutputStream();
				out.write(form.getBytes(StandardCharsets.UTF_8));
				out.close();
			}
			int code = connection.getResponseCode();
			for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
				if (header.getKey() != null) {
					headers.put(header.getKey(), String.join(",", header.getValue()));
				}
			}
			// Status 400 and above reads the error stream, so error pages reach onResponse as
			// ordinary text; exceptions such as timeouts or refused connections go to
			// onErrorResponse.
			InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1; ) {
					bytes.write(buffer, 0, n);
				}
				in.close();
			}
			return bytes.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
