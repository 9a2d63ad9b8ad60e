// Stand-in for the Firebase Realtime Database client, which no registry serves: it serves the admin
// tree from a JSON file named by the system property safe.firebase and delivers its events later on
// the main thread, as the real client does. With the property unset the tree is empty.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {

	public static final String DATA_PROPERTY = "safe.firebase";

	private static FirebaseDatabase instance;

	public static synchronized FirebaseDatabase getInstance() {
		if (instance == null) {
			instance = new FirebaseDatabase();
		}
		return instance;
	}

	public DatabaseReference getReference(String path) {
		return new DatabaseReference(path);
	}

	// Read on every listen, so a changed file is seen by the next screen that listens.
	static Object read(String path) {
		String file = System.getProperty(DATA_PROPERTY, "");
		Map<String, Object> tree = new LinkedHashMap<>();
		if (!file.isEmpty()) {
			try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
				tree = new Gson().fromJson(reader, new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
			} catch (Exception e) {
				throw new IllegalStateException("cannot read " + file, e);
			}
		}
		return tree.get(path);
	}
}
