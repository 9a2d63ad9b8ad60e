/*
 * Robolectric tests that drive the login, sign-up and password-recovery screens against the test
 * backend from BackendTest. Helpers start from MainActivity, fill fields by view id and press
 * buttons. Each network step is awaited with waitFor, because replies come from the controller's
 * worker threads and arrive back on the UI thread. Assertions read toasts, dialog texts and the
 * visible text of the screen that opens next.
 */
package com.evrolix.safe;

import static com.evrolix.safe.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.nio.file.Files;
import java.util.Arrays;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends BackendTest {

	static ShakibLoginActivity login() {
		// With no Logged flag stored, MainActivity routes to the login screen, which this takes as
		// the next started activity.
		return next(Robolectric.buildActivity(MainActivity.class).setup().get(), ShakibLoginActivity.class);
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	static ShakibHomeActivity signIn(String number, String password) {
		ShakibLoginActivity login = login();
		type(login, R.id.LoginEmail, number);
		type(login, R.id.LoginPassword, password);
		login.findViewById(R.id.Login).performClick();
		// The Login click only starts a request, so the test waits until the reply has started the
		// next activity before taking it.
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		ShakibHomeActivity home = next(login, ShakibHomeActivity.class);
		// Waits until Users holds Balance, so the checks that follow see the stored account data.
		waitFor(() -> home.getSharedPreferences("Users", Activity.MODE_PRIVATE).contains("Balance"));
		return home;
	}

	// The bottom bar's Me tab.
	static void me(ShakibHomeActivity home) {
		((BottomNavigationView) home.findViewById(R.id.Navigation)).setSelectedItemId(2);
	}

	@Test
	public void signInOpensHomeWithTheUsersAccount() {
		ShakibHomeActivity home = signIn("01700000001", "secret1");
		assertTrue(texts(home).contains("৳ 120"));
		me(home);
		assertTrue(texts(home).containsAll(Arrays.asList("Demo Player", "01700000001", "৳100", "৳20", "3", "5", "1")));
	}

	@Test
	public void signInChecksItsFieldsAndShowsTheServersAnswer() {
		ShakibLoginActivity login = login();
		login.findViewById(R.id.Login).performClick();
		// Field checks run before any request is sent, so their toasts are read at once without
		// waiting.
		assertEquals("Enter Phone Number", toast());
		type(login, R.id.LoginEmail, "01700000001");
		login.findViewById(R.id.Login).performClick();
		assertEquals("Enter Your Password", toast());
		type(login, R.id.LoginPassword, "short");
		login.findViewById(R.id.Login).performClick();
		assertEquals("Minimum 6 Digits", toast());
		type(login, R.id.LoginPassword, "wrong-password");
		login.findViewById(R.id.Login).performClick();
		waitFor(() -> "Wrong Password".equals(toast()));
		// With the backend stopped, the same click fails to connect, and the controller reports
		// that through onErrorResponse.
		stopBackend();
		login.findViewById(R.id.Login).performClick();
		waitFor(() -> "No Internet Connection!".equals(toast()));
	}

	@Test
	public void signUpCreatesTheAccountAndOpensHome() {
		ShakibLoginActivity login = login();
		login.findViewById(R.id.Tv12).performClick();
		// The Tv12 click opens an account chooser for a result; feeding back an account name fills
		// the Email field.
		Intent chooser = shadowOf(login).getNextStartedActivityForResult().intent;
		assertEquals(View.VISIBLE, login.findViewById(R.id.SignUpBg).getVisibility());
		shadowOf(login).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "new.player@gmail.com"));
		assertEquals("new.player@gmail.com", ((EditText) login.findViewById(R.id.Email)).getText().toString());
		type(login, R.id.First, "New");
		type(login, R.id.Last, "Player");
		type(login, R.id.edittext2, "01800000003");
		type(login, R.id.FastPass, "secret3");
		type(login, R.id.Password, "secret4");
		login.findViewById(R.id.SignUp).performClick();
		// Mismatched passwords are rejected before any request is sent.
		assertEquals("No Matching Password", toast());
		type(login, R.id.Password, "secret3");
		login.findViewById(R.id.SignUp).performClick();
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		ShakibHomeActivity home = next(login, ShakibHomeActivity.class);
		waitFor(() -> texts(home).contains("৳ 0"));
		me(home);
		waitFor(() -> texts(home).contains("New Player") && texts(home).contains("01800000003"));
	}

	@Test
	public void signUpChecksItsFields() {
		ShakibLoginActivity login = login();
		login.findViewById(R.id.Tv12).performClick();
		// Each step presses SignUp with the named field still empty, expects its message, then
		// fills that field, so the rows must follow the order of the checks.
		String[][] steps = {{"Enter Your First Name", "First", "New"}, {"Enter Your Last Name", "Last", "Player"}, {"Enter Your Number", "edittext2", "01800000003"},
				{"Chose Email Address", "Email", "new.player@gmail.com"}, {"Enter Your Password", "FastPass", "secret3"}, {"Enter Confirm Password", "Password", "secret3"}};
		for (String[] step : steps) {
			login.findViewById(R.id.SignUp).performClick();
			assertEquals(step[0], toast());
			// getIdentifier maps an id name such as "First" to its R.id value.
			type(login, login.getResources().getIdentifier(step[1], "id", login.getPackageName()), step[2]);
		}
	}

	@Test
	public void registrationOffShowsTheErrorDialog() throws Exception {
		// With registration switched off in the admin settings, the sign-up link shows a dialog
		// and leaves the form hidden.
		admin("Setting", "Settings", "Registration", "OFF");
		ShakibLoginActivity login = login();
		login.findViewById(R.id.Tv12).performClick();
		assertTrue(dialogTexts().contains("এখন রেজিষ্ট্রেশন করা যাবে না।"));
		assertEquals(View.GONE, login.findViewById(R.id.SignUpBg).getVisibility());
	}

	static ShakibForgotActivity recovery(String email) {
		ShakibLoginActivity login = login();
		login.findViewById(R.id.Tv9).performClick();
		ShakibForgotActivity forgot = next(login, ShakibForgotActivity.class);
		forgot.findViewById(R.id.Verification).performClick();
		type(forgot, R.id.Email, email);
		forgot.findViewById(R.id.Send).performClick();
		return forgot;
	}

	static void code(ShakibForgotActivity forgot, String code) {
		ViewGroup pin = forgot.findViewById(R.id.OtpView);
		// The PIN view holds four single-digit fields, each filled with one character.
		for (int i = 0; i < 4; i++) {
			((EditText) pin.getChildAt(i)).setText(code.substring(i, i + 1));
		}
		forgot.findViewById(R.id.Verify).performClick();
	}

	@Test
	public void passwordRecoveryMailsACodeThatSignsIn() throws Exception {
		ShakibForgotActivity forgot = recovery("demo.player@gmail.com");
		waitFor(() -> forgot.findViewById(R.id.OtpView).getVisibility() == View.VISIBLE);
		assertTrue(dialogTexts().contains("OTP Send To Your Email Address"));
		// The test backend writes the outgoing mail as one tab-separated line in the outbox file;
		// the code is the text after the last =.
		String mail = new String(Files.readAllBytes(outbox)).trim();
		assertTrue(mail, mail.startsWith("to=demo.player@gmail.com\tfrom=sender@mail.example\tcode="));
		String sent = mail.substring(mail.lastIndexOf('=') + 1);
		// Sends a code that differs from the real one, 4321 when the mail held 1234 and 1234
		// otherwise, to check the rejection first.
		code(forgot, sent.equals("1234") ? "4321" : "1234");
		waitFor(() -> "Invalid OTP Code!".equals(toast()));
		code(forgot, sent);
		waitFor(() -> shadowOf(forgot).peekNextStartedActivity() != null);
		ShakibHomeActivity home = next(forgot, ShakibHomeActivity.class);
		waitFor(() -> texts(home).contains("৳ 120"));
		// The lookup gives the device no password and no other account; the mailed code, checked by the server, signs in once.
		assertEquals("[{\"email\":\"demo.player@gmail.com\",\"number\":\"01700000001\"}]", post("getdata7x.php", "email", "demo.player@gmail.com"));
		// Replaying the used code is refused, so each mailed code signs in only once.
		assertEquals("Invalid OTP Code!", post("signin121.php", "email", "demo.player@gmail.com", "code", sent));
	}

	@Test
	public void passwordRecoveryRefusesUnknownAndNonGmailAddresses() {
		recovery("nobody@gmail.com");
		waitFor(() -> "No Users Found".equals(toast()));
		recovery("demo.player@yahoo.com");
		// An address on another mail domain is refused on the spot, before any request is sent.
		assertEquals("Invalid Email Address!", toast());
	}
}
