/*
 * Covers manual money requests and their history, joining matches, the refer screen and the
 * developer page, all against the seed accounts of the local backend. Static helpers open a screen
 * from its tile with next and wait until its data shows. WalletJobsTest reuses history and rows,
 * and this class reuses wallet from there. The full-seat and low-balance refusals arrive as
 * custom-view toasts, which are read by fancyToast instead of toast().
 */
package com.evrolix.safe;

import static com.evrolix.safe.AccountJobsTest.me;
import static com.evrolix.safe.AccountJobsTest.signIn;
import static com.evrolix.safe.AccountJobsTest.type;
import static com.evrolix.safe.HomeJobsTest.opened;
import static com.evrolix.safe.Screens.*;
import static com.evrolix.safe.WalletJobsTest.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayJobsTest extends BackendTest {

	/**
	 * When the tile opens a sheet holding Bn1, Bn1 is clicked to go on; either way the tile must
	 * end by starting ShakibMoneyActivity.
	 */
	static ShakibMoneyActivity money(ShakibWalletActivity wallet, int item) {
		wallet.findViewById(item).performClick();
		if (dialog() != null && dialog().findViewById(R.id.Bn1) != null) {
			dialog().findViewById(R.id.Bn1).performClick();
		}
		return next(wallet, ShakibMoneyActivity.class);
	}

	static ShakibHistoryActivity history(ShakibWalletActivity wallet) {
		wallet.findViewById(R.id.Transaction).performClick();
		ShakibHistoryActivity history = next(wallet, ShakibHistoryActivity.class);
		// History loads from the backend and shows Loading... until it has loaded.
		waitFor(() -> !texts(history).contains("Loading..."));
		return history;
	}

	static List<String> rows(ListView list) {
		List<String> texts = new java.util.ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row view is built from the adapter rather than read from the screen, so rows
			// scrolled out of sight count too. collect still skips hidden views within a row, and
			// an empty adapter gives an empty list.
			collect(list.getAdapter().getView(i, null, list), texts);
		}
		return texts;
	}

	static ShakibLudoActivity ludo(ShakibHomeActivity home) {
		home.findViewById(R.id.LudoBg).performClick();
		ShakibLudoActivity ludo = next(home, ShakibLudoActivity.class);
		// The seed holds three matches, so their count marks the list as loaded.
		waitFor(() -> texts(ludo).contains("3 Matches Found"));
		return ludo;
	}

	static ShakibJoinsActivity match(ShakibLudoActivity ludo, int row) {
		ListView list = ludo.findViewById(R.id.Matches);
		// The row index serves as both position and id. The settle gives the join screen time to
		// load its match.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		ShakibJoinsActivity join = next(ludo, ShakibJoinsActivity.class);
		settle(500);
		return join;
	}

	static String fancyToast() {
		// These toasts carry their message in a custom view, so the Tv text is read from that
		// view.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.Tv)).getText().toString();
	}

	@Test
	public void manualRequestsAreRecordedAndListedInHistory() {
		ShakibWalletActivity wallet = wallet(signIn("01700000001", "secret1"));
		ShakibMoneyActivity add = money(wallet, R.id.AddMoney);
		assertEquals(View.VISIBLE, add.findViewById(R.id.Trxid).getVisibility());
		// Submit checks the number, then the amount, then the transaction ID, and refuses each
		// missing field on the device with its own toast before any request.
		add.findViewById(R.id.Submit).performClick();
		assertEquals("Enter Your Number", toast());
		type(add, R.id.Number, "01700000001");
		add.findViewById(R.id.Submit).performClick();
		assertEquals("Enter Amount", toast());
		type(add, R.id.Amount, "150");
		add.findViewById(R.id.Submit).performClick();
		assertEquals("Enter Transaction ID", toast());
		type(add, R.id.Trxid, "MANUAL1234");
		add.findViewById(R.id.Submit).performClick();
		waitFor(() -> "Transaction Added".equals(toast()));
		ShakibMoneyActivity withdraw = money(wallet, R.id.Withdraw);
		// The withdraw form hides the transaction ID field.
		assertFalse(withdraw.findViewById(R.id.Trxid).isShown());
		type(withdraw, R.id.Number, "01700000001");
		type(withdraw, R.id.Amount, "60");
		withdraw.findViewById(R.id.Submit).performClick();
		// Success is awaited together with the cleared amount field, because the earlier
		// Transaction Added toast stays the latest one until a new toast shows.
		waitFor(() -> "Transaction Added".equals(toast()) && ((TextView) withdraw.findViewById(R.id.Amount)).getText().length() == 0);
		List<String> rows = rows(history(wallet).findViewById(R.id.History));
		// Both requests show as pending manual entries with their amounts, and an id this user
		// never submitted must not be listed.
		assertTrue(rows.toString(), rows.containsAll(Arrays.asList("Add Money", "৳150", "MANUAL1234", "Withdraw", "৳60", "Pending", "Manual")));
		assertFalse(rows.contains("OTHER00001"));
	}

	@Test
	public void joiningAMatchTakesTheFeeAndCountsThePlayer() {
		ShakibHomeActivity home = signIn("01700000001", "secret1");
		ShakibLudoActivity ludo = ludo(home);
		assertTrue(rows(ludo.findViewById(R.id.Matches)).containsAll(Arrays.asList("Ludo King Classic #11", "Entry ৳20", "Prize ৳70", "1/4 Joined")));
		ShakibJoinsActivity join = match(ludo, 0);
		assertTrue(texts(join).containsAll(Arrays.asList("Ludo King Classic #11", "20", "70", "100")));
		// An empty name is refused on the device. A valid name asks for confirmation with Yes, and
		// the result dialog's Bg2 closes the join screen.
		type(join, R.id.Name, "");
		join.findViewById(R.id.Join).performClick();
		assertEquals("Invalid Name", toast());
		type(join, R.id.Name, "KingPlayer");
		join.findViewById(R.id.Join).performClick();
		dialog().findViewById(R.id.Yes).performClick();
		waitFor(() -> dialogTexts().contains("You have joined the match."));
		dialog().findViewById(R.id.Bg2).performClick();
		assertTrue(join.isFinishing());
		// Reopening the list shows one more player. The wallet then shows ৳ 80, which is the
		// seed's ৳ 100 less the ৳ 20 entry.
		assertTrue(rows(ludo(home).findViewById(R.id.Matches)).contains("2/4 Joined"));
		ShakibWalletActivity wallet = wallet(home);
		assertTrue(texts(wallet).contains("৳ 80"));
		assertTrue(rows(history(wallet).findViewById(R.id.History)).contains("Ludo King Classic #11"));
	}

	@Test
	public void fullMatchAndLowBalanceRefuseTheJoin() {
		ShakibLudoActivity ludo = ludo(signIn("01700000001", "secret1"));
		ShakibJoinsActivity full = match(ludo, 1);
		// Row 1 is full and is refused at once, without the confirmation. Row 2 costs more than
		// the balance, but that is found only after Yes, hence the wait.
		full.findViewById(R.id.Join).performClick();
		assertEquals("SEAT FULL!", fancyToast());
		ShakibJoinsActivity dear = match(ludo, 2);
		dear.findViewById(R.id.Join).performClick();
		dialog().findViewById(R.id.Yes).performClick();
		waitFor(() -> "Your Balance Low".equals(fancyToast()));
	}

	@Test
	public void referShowsAndSharesTheUsersCode() {
		ShakibHomeActivity home = signIn("01700000001", "secret1");
		me(home);
		home.findViewById(R.id.linear7).performClick();
		ReferActivity refer = next(home, ReferActivity.class);
		// The refer code comes from the backend, and Share puts it into the chooser's wrapped
		// intent.
		waitFor(() -> texts(refer).contains("DEMO123456"));
		refer.findViewById(R.id.Share).performClick();
		Intent share = shadowOf(refer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("DEMO123456"));
	}

	@Test
	public void developerPageOpensItsLinksAndGoesBack() {
		ShakibHomeActivity home = signIn("01700000001", "secret1");
		me(home);
		home.findViewById(R.id.Player).performClick();
		ShakibShakibActivity developer = next(home, ShakibShakibActivity.class);
		int[] items = {R.id.Social1, R.id.Social2, R.id.Social3, R.id.Social4};
		String[] links = {"https://t.me/example_developer", "https://wa.me/+15550100000", "https://www.facebook.com/profile.php?id=100000000000000", "https://youtube.com/@ExampleChannel"};
		for (int i = 0; i < items.length; i++) {
			developer.findViewById(items[i]).performClick();
			assertEquals(links[i], opened(developer));
		}
		// Back finishes the page and stores a Fade key in the SlideTrue preferences.
		developer.onBackPressed();
		assertTrue(developer.isFinishing());
		assertTrue(developer.getSharedPreferences("SlideTrue", 0).contains("Fade"));
	}
}
