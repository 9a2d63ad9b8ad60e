// Stand-in (see FirebaseDatabase): a reference to one node of the admin tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class DatabaseReference {

	private final String path;
	private final Handler main = new Handler(Looper.getMainLooper());

	DatabaseReference(String path) {
		this.path = path;
	}

	public ChildEventListener addChildEventListener(final ChildEventListener listener) {
		final Object node = FirebaseDatabase.read(path);
		main.post(new Runnable() {
			@Override
			public void run() {
				if (node instanceof Map) {
					String previous = null;
					for (Map.Entry<?, ?> child : ((Map<?, ?>) node).entrySet()) {
						listener.onChildAdded(new DataSnapshot(String.valueOf(child.getKey()), child.getValue()), previous);
						previous = String.valueOf(child.getKey());
					}
				}
			}
		});
		return listener;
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
