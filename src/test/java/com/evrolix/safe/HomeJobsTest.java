/*
 * Drives the home screen and its menu panel through Robolectric, against the local BackendServer
 * and admin data that BackendTest sets up before each test. Each test signs in through
 * AccountJobsTest.signIn and then acts only as a user would, with clicks, back presses and tab
 * choices. It reads the outcome from visible texts, the showing dialog, the latest toast or the
 * next started intent. Tests that need other admin values call admin before signIn, so the home
 * screen reads the changed data when it loads.
 */
package com.evrolix.safe;

import static com.evrolix.safe.AccountJobsTest.me;
import static com.evrolix.safe.AccountJobsTest.signIn;
import static com.evrolix.safe.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends BackendTest {

	/**
	 * Consumes the next intent the screen started. A view intent yields its data URI and any other
	 * intent yields its action, which is why the mail check in WalletJobsTest compares against
	 * ACTION_SENDTO. The screen must already have started something, because a null intent fails
	 * here.
	 */
	static String opened(Activity screen) {
		Intent intent = shadowOf(screen).getNextStartedActivity();
		return intent.getAction().equals(Intent.ACTION_VIEW) ? intent.getDataString() : intent.getAction();
	}

	@Test
	public void homeShowsMatchesNoticeAndSlider() {
		ShakibHomeActivity home = signIn("01700000001", "secret1");
		// The match count arrives from the backend after the screen opens, so it is polled rather
		// than read at once.
		waitFor(() -> texts(home).contains("3 Matches Found"));
		assertEquals("Welcome! New tournaments every evening.", ((TextView) home.findViewById(R.id.Notice)).getText().toString());
		assertTrue(home.findViewById(R.id.Notice).isSelected());
		assertTrue(dialogTexts().contains("Welcome! New tournaments every evening."));
		// Img2 closes the notice dialog; dialog() returns only a showing dialog, so null proves
		// the dialog was dismissed.
		dialog().findViewById(R.id.Img2).performClick();
		assertNull(dialog());
		ViewPager slider = home.findViewById(R.id.ViewPage);
		assertEquals(2, slider.getAdapter().getCount());
		assertEquals(2, ((RecyclerView) home.findViewById(R.id.RecyclerView)).getAdapter().getItemCount());
		assertEquals(View.VISIBLE, home.findViewById(R.id.Bg9).getVisibility());
		// Clicking the image on the first slider page must start a view intent for the offer link.
		slider.getChildAt(0).findViewById(R.id.Image).performClick();
		assertEquals("https://app-host.example/offer", opened(home));
	}

	@Test
	public void homeClosedBeforeTheAdminDataShowsNothingLater() {
		ShakibHomeActivity first = signIn("01700000001", "secret1");
		dialog().findViewById(R.id.Img2).performClick();
		// The first home is finished, and a second one is created and destroyed at once, before
		// its admin data can arrive. The 300 ms settle lets any late reply land, and no notice
		// dialog may appear after it.
		first.finish();
		Robolectric.buildActivity(ShakibHomeActivity.class).create().start().stop().destroy();
		settle(300);
		assertFalse(dialogTexts().contains("Welcome! New tournaments every evening."));
	}

	@Test
	public void newerVersionShowsTheUpdateDialog() throws Exception {
		// With the served Version Code set to 1.5, the home screen shows the update dialog, whose
		// Done button opens the download link.
		admin("Admin", "Admin", "Version Code", "1.5");
		ShakibHomeActivity home = signIn("01700000001", "secret1");
		assertTrue(dialogTexts().contains("Faster payments and new Ludo King rooms."));
		dialog().findViewById(R.id.Done).performClick();
		assertEquals("https://app-host.example/download", opened(home));
	}

	@Test
	public void closedApplicationShowsTheReasonAndExits() throws Exception {
		// With Application set to OFF, home shows the closed reason, and Tv3 then finishes the
		// screen.
		admin("Setting", "Settings", "Application", "OFF");
		ShakibHomeActivity home = signIn("01700000001", "secret1");
		assertTrue(dialogTexts().contains("The app is closed for maintenance. Please come back later."));
		dialog().findViewById(R.id.Tv3).performClick();
		assertTrue(home.isFinishing());
	}

	@Test
	public void bannedUserGetsTheBanSheet() {
		// The second seed account is banned, but the ban is known only after the backend answers,
		// hence the wait.
		ShakibHomeActivity home = signIn("01700000002", "secret2");
		waitFor(() -> dialogTexts().contains("Account Banned"));
		dialog().findViewById(R.id.Sms).performClick();
		assertEquals("https://t.me/support_desk", opened(home));
		dialog().findViewById(R.id.Done).performClick();
		assertTrue(home.isFinishing());
	}

	@Test
	public void tabsAndBackSwitchPanels() {
		ShakibHomeActivity home = signIn("01700000001", "secret1");
		BottomNavigationView navigation = home.findViewById(R.id.Navigation);
		me(home);
		// After me(home), the menu panel shows and the play panel is gone. Back from the menu
		// returns to the play panel and selects item 1 instead of leaving the app. Item 0 opens
		// the support link rather than a panel. Back on the play panel asks to exit, and finishing
		// after the positive button is waited for rather than checked at once.
		assertEquals(View.VISIBLE, home.findViewById(R.id.MenuBg).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.PlayBg).getVisibility());
		home.onBackPressed();
		assertEquals(View.VISIBLE, home.findViewById(R.id.PlayBg).getVisibility());
		assertEquals(1, navigation.getSelectedItemId());
		navigation.setSelectedItemId(0);
		assertEquals("https://t.me/support_desk", opened(home));
		home.onBackPressed();
		AlertDialog exit = (AlertDialog) dialog();
		assertTrue(dialogTexts().contains("Are You Sure Want To Exit The App?"));
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(home::isFinishing);
	}

	@Test
	public void profileChangesNameAndPassword() throws Exception {
		ShakibHomeActivity home = signIn("01700000001", "secret1");
		me(home);
		home.findViewById(R.id.Profile).performClick();
		// The profile dialog stays open through all the steps below, so every later field and
		// button is found in it.
		android.app.Dialog profile = dialog();
		((TextView) profile.findViewById(R.id.Name)).setText("Renamed Player");
		profile.findViewById(R.id.Save).performClick();
		waitFor(() -> "Name Changed".equals(toast()));
		waitFor(() -> texts(home).contains("Renamed Player"));
		// Each row holds the old password, the new password and the expected toast, in the order
		// the form checks them: empty old, then empty new, then a new one under six characters.
		// These checks answer on the device, so toast() is read without waiting.
		String[][] steps = {{"", "", "Old Password!"}, {"secret1", "", "New Password!"}, {"secret1", "short", "Minimum 6 Digits"}};
		for (String[] step : steps) {
			((TextView) profile.findViewById(R.id.OldPass)).setText(step[0]);
			((TextView) profile.findViewById(R.id.NewPass)).setText(step[1]);
			profile.findViewById(R.id.Done).performClick();
			assertEquals(step[2], toast());
		}
		// The server, not the device, checks the old password: the user record it sends holds none.
		assertFalse(post("getdata.php", "number", "01700000001").contains("secret1"));
		((TextView) profile.findViewById(R.id.OldPass)).setText("wrong1");
		((TextView) profile.findViewById(R.id.NewPass)).setText("secret9");
		// A wrong old password is refused only after the backend answers.
		profile.findViewById(R.id.Done).performClick();
		waitFor(() -> "Old Password Wrong!".equals(toast()));
		((TextView) profile.findViewById(R.id.OldPass)).setText("secret1");
		// NewPass still holds secret9 from the step before; only the old password changes.
		profile.findViewById(R.id.Done).performClick();
		waitFor(() -> "Password Changed".equals(toast()));
	}

	@Test
	public void menuItemsOpenTheirLinksAndLogOut() {
		ShakibHomeActivity home = signIn("01700000001", "secret1");
		me(home);
		home.findViewById(R.id.Complain).performClick();
		assertEquals("https://t.me/support_desk", opened(home));
		home.findViewById(R.id.Share).performClick();
		// Share starts a chooser, so the message text sits in the wrapped intent under
		// EXTRA_INTENT.
		Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Join The Gaming Contests Now!"));
		home.findViewById(R.id.Privacy).performClick();
		assertEquals("https://app-host.example/faq.html", opened(home));
		home.findViewById(R.id.LogOut).performClick();
		next(home, ShakibLoginActivity.class);
		// A fresh MainActivity after logout goes to sign-in again. This shows that logout no
		// longer leaves the Auth flag that MainActivity treats as logged in.
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(ShakibLoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void supportItemsOpenAdminSupport() {
		// The sign-in screen and the forgot-password screen it opens both use the admin support
		// link.
		ShakibLoginActivity login = AccountJobsTest.login();
		login.findViewById(R.id.Tv14).performClick();
		assertEquals("https://t.me/support_desk", opened(login));
		login.findViewById(R.id.Tv9).performClick();
		ShakibForgotActivity forgot = next(login, ShakibForgotActivity.class);
		forgot.findViewById(R.id.Contact).performClick();
		assertEquals("https://t.me/support_desk", opened(forgot));
	}
}
