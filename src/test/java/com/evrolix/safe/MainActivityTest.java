/*
 * Checks where MainActivity sends the user at start. With no stored flag it opens
 * ShakibLoginActivity; when the private Auth preferences hold Logged as True it opens
 * ShakibHomeActivity. No backend runs here.
 */
package com.evrolix.safe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private Intent started() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void firstStartOpensSignIn() {
		assertEquals(ShakibLoginActivity.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void loggedInStartOpensHome() {
		// The activity is built only for its application context, and commit writes the flag
		// before started() creates MainActivity.
		Robolectric.buildActivity(MainActivity.class).get().getApplicationContext()
				.getSharedPreferences("Auth", Activity.MODE_PRIVATE).edit().putString("Logged", "True").commit();
		assertEquals(ShakibHomeActivity.class.getName(), started().getComponent().getClassName());
	}
}
