// Stand-in (see FirebaseDatabase): one node's key and value.
package com.google.firebase.database;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

	private final String key;
	private final Object value;

	DataSnapshot(String key, Object value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public <T> T getValue(GenericTypeIndicator<T> indicator) {
		if (value == null) {
			return null;
		}
		ParameterizedType type = (ParameterizedType) indicator.getClass().getGenericSuperclass();
		Gson gson = new Gson();
		return gson.fromJson(gson.toJsonTree(value), type.getActualTypeArguments()[0]);
	}

	/**
	 * Children keep the JSON file's order, not the key order the Firebase client uses by default.
	 */
	public Iterable<DataSnapshot> getChildren() {
		List<DataSnapshot> children = new ArrayList<>();
		if (value instanceof Map) {
			for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
				children.add(new DataSnapshot(String.valueOf(child.getKey()), child.getValue()));
			}
		}
		return children;
	}
}
