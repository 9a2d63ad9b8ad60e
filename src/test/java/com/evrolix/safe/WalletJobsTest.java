/*
 * Covers the wallet screen, automatic add money through the payment page and the check screen, the
 * amount rules, the admin switches, and the payment page's help and support items. The helpers
 * follow the user's path: wallet opens from home, addMoney fills the amount sheet, payment opens
 * the page and grants calling, and autopay picks a method and opens the check screen. Each helper
 * waits for its data before returning. Admin values are changed before signIn.
 */
package com.evrolix.safe;

import static com.evrolix.safe.AccountJobsTest.signIn;
import static com.evrolix.safe.AccountJobsTest.type;
import static com.evrolix.safe.HomeJobsTest.opened;
import static com.evrolix.safe.PlayJobsTest.history;
import static com.evrolix.safe.PlayJobsTest.rows;
import static com.evrolix.safe.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest extends BackendTest {

	static ShakibWalletActivity wallet(ShakibHomeActivity home) {
		home.findViewById(R.id.Wallet1).performClick();
		ShakibWalletActivity wallet = next(home, ShakibWalletActivity.class);
		// Waits until no view shows ৳ 0, which marks the balances as loaded; an account whose
		// balance really is zero would time out here.
		waitFor(() -> !texts(wallet).contains("৳ 0"));
		return wallet;
	}

	// Add Money, then the amount sheet (through the two-choice sheet when manual payment is on too).
	static void addMoney(ShakibWalletActivity wallet, String amount) {
		wallet.findViewById(R.id.AddMoney).performClick();
		// A showing dialog is required after the click, so the tile has to open a sheet. The
		// amount sheet's Add button then sends the amount.
		if (dialog().findViewById(R.id.Bg1).getVisibility() == View.VISIBLE) {
			dialog().findViewById(R.id.Bn2).performClick();
		}
		((EditText) dialog().findViewById(R.id.Coin)).setText(amount);
		dialog().findViewById(R.id.Add).performClick();
	}

	// The payment page, with CALL_PHONE granted as a user grants it.
	static ShakibUddoktaActivity payment(ShakibWalletActivity wallet) {
		ShakibUddoktaActivity page = next(wallet, ShakibUddoktaActivity.class);
		// The page asks for CALL_PHONE when it opens. The one intent it has started is dropped,
		// the permission is granted in the shadow application, and the result is replayed with
		// request code 1000 as the system would deliver it.
		assertEquals(Manifest.permission.CALL_PHONE, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
		shadowOf(page).getNextStartedActivity();
		shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		page.onRequestPermissionsResult(1000, new String[] {Manifest.permission.CALL_PHONE}, new int[] {PackageManager.PERMISSION_GRANTED});
		return page;
	}

	static ShakibAutopayActivity autopay(ShakibUddoktaActivity page, int method) {
		page.findViewById(method).performClick();
		// The page may start the check screen after a delay. peek waits without consuming the
		// intent that next then takes, and Number1 fills once the method's data has arrived.
		waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		ShakibAutopayActivity check = next(page, ShakibAutopayActivity.class);
		waitFor(() -> ((TextView) check.findViewById(R.id.Number1)).getText().length() > 0);
		return check;
	}

	@Test
	public void walletShowsBalancesAndLinks() {
		ShakibWalletActivity wallet = wallet(signIn("01700000001", "secret1"));
		assertTrue(texts(wallet).containsAll(java.util.Arrays.asList("৳ 120", "৳ 20", "৳ 100")));
		int[] items = {R.id.Video1, R.id.Video2, R.id.Video3, R.id.Contact};
		String[] links = {"https://youtube.com/watch?v=add-money", "https://youtube.com/watch?v=withdraw", "https://youtube.com/watch?v=join-match", "https://t.me/support_desk"};
		// Each help item opens its own link, matched by index.
		for (int i = 0; i < items.length; i++) {
			wallet.findViewById(items[i]).performClick();
			assertEquals(links[i], opened(wallet));
		}
	}

	@Test
	public void automaticAddMoneyCreditsTheBalance() {
		ShakibHomeActivity home = signIn("01700000001", "secret1");
		ShakibWalletActivity wallet = wallet(home);
		addMoney(wallet, "200");
		ShakibUddoktaActivity page = payment(wallet);
		// The amount is shown with two decimals, so 200 becomes 200.00.
		assertTrue(texts(page).contains("Pay 200.00 BDT"));
		ShakibAutopayActivity check = autopay(page, R.id.Pay1);
		// Pay1 leaves only the Type1 block visible on the check screen.
		assertEquals(View.VISIBLE, check.findViewById(R.id.Type1).getVisibility());
		for (int type : new int[] {R.id.Type2, R.id.Type3, R.id.Type4, R.id.Cancel}) {
			assertEquals(View.GONE, check.findViewById(type).getVisibility());
		}
		assertTrue(texts(check).contains("৳ 200.00"));
		type(check, R.id.TrxBox1, "BK7X2Q9LMA");
		check.findViewById(R.id.Pay1).performClick();
		// Both the success dialog and the toast come only after the backend accepts the id.
		waitFor(() -> dialogTexts().contains("Add Money Success") && "Transaction Added".equals(toast()));
		check.findViewById(R.id.Home).performClick();
		ShakibHomeActivity back = next(check, ShakibHomeActivity.class);
		// The ৳ 200 credit raises home's ৳ 120 to ৳ 320 and the wallet's ৳ 100 to ৳ 300.
		waitFor(() -> texts(back).contains("৳ 320"));
		ShakibWalletActivity after = wallet(back);
		assertTrue(texts(after).contains("৳ 300"));
		assertTrue(rows(history(after).findViewById(R.id.History)).containsAll(java.util.Arrays.asList("Add Money", "৳200", "Gateway", "Success")));
	}

	@Test
	public void addMoneyChecksTheAmount() throws Exception {
		// With manual payment off, the Add Money tile goes straight to the amount sheet.
		admin("Setting", "Settings", "Manual Payment", "OFF");
		ShakibWalletActivity wallet = wallet(signIn("01700000001", "secret1"));
		addMoney(wallet, "");
		assertEquals("টাকার পরিমাণ লিখুন", toast());
		// The sheet stays open after a refusal, so its fields are used again.
		dialog().findViewById(R.id.Add).performClick();
		((EditText) dialog().findViewById(R.id.Coin)).setText("20");
		dialog().findViewById(R.id.Add).performClick();
		// 20 is below the served minimum of 50, so it is refused.
		assertEquals("Minimum Deposits ৳50", toast());
	}

	@Test
	public void addMoneyBeforeTheMinimumIsKnownKeepsTheWalletOpen() throws Exception {
		// With the served minimum left empty, even 100 is answered with the error toast.
		admin("Admin", "Admin", "Minimum Deposit", "");
		ShakibHomeActivity home = signIn("01700000001", "secret1");
		addMoney(wallet(home), "100");
		assertEquals("Something Went Wrong!", toast());
		// admin builds on the file it wrote last, so the minimum stays empty while manual payment
		// also goes off, and the direct path to the amount sheet gives the same toast.
		admin("Setting", "Settings", "Manual Payment", "OFF");
		addMoney(wallet(home), "100");
		assertEquals("Something Went Wrong!", toast());
	}

	@Test
	public void callTileDialsWhenCallingIsDenied() {
		ShakibWalletActivity wallet = wallet(signIn("01700000001", "secret1"));
		addMoney(wallet, "100");
		ShakibUddoktaActivity page = next(wallet, ShakibUddoktaActivity.class);
		// The denial is replayed without granting, and 300 ms let the page handle it. The call
		// tile then starts ACTION_DIAL, which needs no permission.
		page.onRequestPermissionsResult(1000, new String[] {Manifest.permission.CALL_PHONE}, new int[] {PackageManager.PERMISSION_DENIED});
		settle(300);
		page.findViewById(R.id.Sms1).performClick();
		Intent dial = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:01700000099", dial.getDataString());
	}

	@Test
	public void addMoneyAndWithdrawOffShowTheirReasons() throws Exception {
		// Both switches go off in one admin call, and each tile then shows its reason in a dialog.
		admin("Setting", "Settings", "Add Money", "OFF", "Withdraw", "OFF");
		ShakibWalletActivity wallet = wallet(signIn("01700000001", "secret1"));
		wallet.findViewById(R.id.AddMoney).performClick();
		assertTrue(dialogTexts().contains("Add money is paused for now."));
		wallet.findViewById(R.id.Withdraw).performClick();
		assertTrue(dialogTexts().contains("Withdraw is paused for now."));
	}

	@Test
	public void paymentPageMethodsHelpAndSupport() {
		ShakibWalletActivity wallet = wallet(signIn("01700000001", "secret1"));
		addMoney(wallet, "100");
		ShakibUddoktaActivity page = payment(wallet);
		page.findViewById(R.id.Pay4).performClick();
		assertTrue(dialogTexts().contains("এখন বিকাশ উপা\u09df বন্ধ।"));
		page.findViewById(R.id.Help1).performClick();
		assertEquals(View.VISIBLE, page.findViewById(R.id.Bg12).getVisibility());
		page.findViewById(R.id.Sms1).performClick();
		// With calling granted by payment, Sms1 places the call directly.
		Intent call = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:01700000099", call.getDataString());
		page.findViewById(R.id.Sms2).performClick();
		assertEquals("https://m.me/support.desk", opened(page));
		// Sms3 needs an app that handles the mailto intent, so one is registered with the shadow
		// package manager. opened then returns the action, since this is not a view intent.
		Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@app-host.example"));
		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new android.content.pm.ActivityInfo();
		app.activityInfo.packageName = "mail.app";
		app.activityInfo.name = "mail.app.Compose";
		shadowOf(page.getPackageManager()).addResolveInfoForIntent(mail, app);
		page.findViewById(R.id.Sms3).performClick();
		assertEquals(Intent.ACTION_SENDTO, opened(page));
		page.findViewById(R.id.Help3).performClick();
		// Help3 swaps the Bg12 panel for Bg10, and Help2 hides Bg10 again.
		assertEquals(View.GONE, page.findViewById(R.id.Bg12).getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.Bg10).getVisibility());
		page.findViewById(R.id.Help2).performClick();
		assertEquals(View.GONE, page.findViewById(R.id.Bg10).getVisibility());
		page.findViewById(R.id.Close).performClick();
		// Close shows Bg11 after a delay and hides the Bg1 panel, while the amount stays on
		// screen.
		waitFor(() -> page.findViewById(R.id.Bg11).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, page.findViewById(R.id.Bg1).getVisibility());
		assertTrue(texts(page).contains("100.00 BDT"));
		page.findViewById(R.id.Home).performClick();
		next(page, ShakibHomeActivity.class);
	}

	@Test
	public void paymentCheckRefusesShortUnknownAndUsedIds() {
		ShakibWalletActivity wallet = wallet(signIn("01700000001", "secret1"));
		addMoney(wallet, "500");
		ShakibAutopayActivity check = autopay(payment(wallet), R.id.Pay2);
		assertEquals(View.VISIBLE, check.findViewById(R.id.Type2).getVisibility());
		assertEquals(View.GONE, check.findViewById(R.id.Type1).getVisibility());
		check.findViewById(R.id.Copy2).performClick();
		ClipboardManager clipboard = (ClipboardManager) check.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("01722222222", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		type(check, R.id.TrxBox2, "NG4H8P");
		// NG4H8P has six characters, fewer than the eight the form needs, so it is refused on the
		// device.
		check.findViewById(R.id.Pay2).performClick();
		assertEquals("Minimum 8 Digits", toast());
		type(check, R.id.TrxBox2, "ZZZZ9999ZZ");
		check.findViewById(R.id.Pay2).performClick();
		// An id the backend does not know is refused after the request.
		waitFor(() -> dialogTexts().contains("Invalid Transaction ID"));
		type(check, R.id.TrxBox2, "NG4H8P2RTC");
		check.findViewById(R.id.Pay2).performClick();
		waitFor(() -> dialogTexts().contains("Add Money Success"));
		// Sending the accepted id again is refused, so each id credits only once.
		check.findViewById(R.id.Pay2).performClick();
		waitFor(() -> dialogTexts().contains("Invalid Transaction ID"));
		check.findViewById(R.id.Close2).performClick();
		// Close2 shows Cancel after a delay and hides the scroll area.
		waitFor(() -> check.findViewById(R.id.Cancel).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, check.findViewById(R.id.Scroll).getVisibility());
	}
}
