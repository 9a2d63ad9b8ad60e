// Stand-in (see FirebaseDatabase): a reference to one node of the admin tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DatabaseReference {

	private final String path;
	private final Handler main = new Handler(Looper.getMainLooper());
	private final List<ChildEventListener> listening = new ArrayList<>();

	DatabaseReference(String path) {
		this.path = path;
	}

	/**
	 * Sends each child once as read here; later changes, moves and removals never arrive, unlike
	 * the real client.
	 */
	public ChildEventListener addChildEventListener(final ChildEventListener listener) {
		final Object node = FirebaseDatabase.read(path);
		listening.add(listener);
		main.post(new Runnable() {
			@Override
			public void run() {
				if (node instanceof Map) {
					String previous = null;
					for (Map.Entry<?, ?> child : ((Map<?, ?>) node).entrySet()) {
						if (!listening.contains(listener)) {
							return;
						}
						listener.onChildAdded(new DataSnapshot(String.valueOf(child.getKey()), child.getValue()), previous);
						previous = String.valueOf(child.getKey());
					}
				}
			}
		});
		return listener;
	}

	// A removed listener gets no further events, those not yet delivered included.
	public void removeEventListener(ChildEventListener listener) {
		listening.remove(listener);
	}

	public void addListenerForSingleValueEvent(final ValueEventListener listener) {
		final Object node = FirebaseDatabase.read(path);
		main.post(new Runnable() {
			@Override
			public void run() {
				listener.onDataChange(new DataSnapshot(path, node));
			}
		});
	}
}
