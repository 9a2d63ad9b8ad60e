/*
 * startBackend must run before any screen opens. It starts BackendServer with the seed file and
 * outbox, then points the app's network controller and its Firebase data file at them through
 * system properties. The static backend field holds the running server until stopBackend clears
 * it. The other helpers open screens, pump the main looper in real time, read what a user sees, or
 * change and query backend data directly.
 */
package com.evrolix.safe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// Drives the app as a user would: the backend stand-in on this machine, the shipped admin data,
// the screens joined as the app joins them, and what they show.
public class Screens {

	public static BackendServer backend;

	public static BackendServer startBackend(Path outbox) throws Exception {
		// Port 0 is passed, and the port actually in use is read back through port().
		backend = new BackendServer(0, Paths.get("stubs/backend-seed.json"), outbox).start();
		System.setProperty(RequestNetworkController.BACKEND_PROPERTY, "http://127.0.0.1:" + backend.port());
		System.setProperty(FirebaseDatabase.DATA_PROPERTY, Paths.get("stubs/firebase.json").toAbsolutePath().toString());
		return backend;
	}

	public static void stopBackend() {
		if (backend != null) {
			backend.stop();
			backend = null;
		}
	}

	// What the backend answers a form posted to the given file, as the app posts it.
	public static String post(String file, String... keysAndValues) throws Exception {
		// The arguments alternate key and value. The LinkedHashMap keeps their order, a repeated
		// key keeps its last value, and an odd count fails on the missing value.
		Map<String, Object> form = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			form.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + "/app/" + file).openConnection();
		connection.setDoOutput(true);
		// The body is encoded with the app's own encoder, so the backend sees the form as the app
		// sends it.
		connection.getOutputStream().write(RequestNetworkController.encode(form).getBytes(StandardCharsets.UTF_8));
		return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	// Runs the main thread until the condition holds; the backend and the app's timers work in real time.
	public static void waitFor(BooleanSupplier condition) {
		// The wait lasts ten seconds in all. Each round runs the main thread's due tasks, tests
		// the condition, then sleeps 20 ms so backend threads and real-time timers can move on.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out; the dialog shows " + dialogTexts() + ", the toast " + toast());
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public static void settle(long millis) {
		long end = System.currentTimeMillis() + millis;
		// Waits in real time while the main thread's due tasks keep running.
		waitFor(() -> System.currentTimeMillis() >= end);
	}

	public static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup runs the activity up to resumed and visible, and the 300 ms settle gives its first
		// loads time to arrive.
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		settle(300);
		return activity;
	}

	// Opens the screen that the given one started last, with the intent it was started with.
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from, Class<T> expected) {
		// The started intent is consumed here, so a second call needs a new start. A missing
		// intent or a different screen fails the test.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
			throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
		}
		return open(expected, intent);
	}

	public static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	public static String toast() {
		// The latest toast stays latest until another one shows, so a check can see a toast from
		// an earlier step.
		return ShadowToast.getTextOfLatestToast();
	}

	public static List<String> texts(Activity activity) {
		List<String> texts = new ArrayList<>();
		if (activity != null) {
			collect(activity.getWindow().getDecorView(), texts);
		}
		return texts;
	}

	public static List<String> dialogTexts() {
		List<String> texts = new ArrayList<>();
		if (dialog() != null) {
			collect(dialog().getWindow().getDecorView(), texts);
		}
		return texts;
	}

	// Serves a copy of the admin data served now with the given keys changed.
	public static void admin(String node, String child, String... keysAndValues) throws Exception {
		Gson gson = new Gson();
		// Reads the file the data property names at the time of the call, so successive calls
		// build on each other. Each key is set as a string under node and child, and an unknown
		// node or child fails on null. A new temp file is written and the property is pointed at
		// it, leaving the shipped file as it was. Screens see the change only when they read the
		// data after the call.
		Map<String, Map<String, Map<String, Object>>> tree = gson.fromJson(new String(Files.readAllBytes(Paths.get(System.getProperty(FirebaseDatabase.DATA_PROPERTY))), StandardCharsets.UTF_8),
				new TypeToken<LinkedHashMap<String, LinkedHashMap<String, LinkedHashMap<String, Object>>>>() {}.getType());
		for (int i = 0; i < keysAndValues.length; i += 2) {
			tree.get(node).get(child).put(keysAndValues[i], keysAndValues[i + 1]);
		}
		Path file = Files.createTempFile("firebase", ".json");
		Files.write(file, gson.toJson(tree).getBytes(StandardCharsets.UTF_8));
		System.setProperty(FirebaseDatabase.DATA_PROPERTY, file.toString());
	}

	public static void collect(View view, List<String> texts) {
		// A hidden or gone view ends the walk for its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Any non-empty TextView counts, including buttons and edit fields, and texts are gathered
		// in depth-first order.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
