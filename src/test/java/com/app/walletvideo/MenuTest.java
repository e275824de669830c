/*
 * Exercises the menu that a real login opens. It checks which accounts see the automatic mode
 * button and that every entry starts its screen. It also covers logout by confirmation and by
 * back, and the return to login once a second login has cleared the session.
 */
package com.app.walletvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import com.app.json.JsonParser;
import com.tele.safeco.adcash.R;

import org.junit.Test;

public class MenuTest extends AppTest {

	@Test
	public void automaticModeShowsOnlyForAllowedAccounts() {
		// asha may use automatic mode and ravi may not, so the same button is VISIBLE for one and
		// GONE for the other.
		assertEquals(View.VISIBLE, login("asha@example.com", "asha123").findViewById(R.id.btn_automation).getVisibility());
		assertEquals(View.GONE, login("ravi@example.com", "ravi123").findViewById(R.id.btn_automation).getVisibility());
	}

	@Test
	public void eachEntryOpensItsScreen() {
		MenuActivity menu = login("asha@example.com", "asha123");
		int[] entries = { R.id.img_home, R.id.img_live_work, R.id.img_billing, R.id.img_change_password,
				R.id.img_account_detail, R.id.btn_automation };
		Class<?>[] screens = { ActivityHome.class, LiveActivity.class, BillingActivity.class, ChangePassword.class,
				AccountDetailActivity.class, PlayScreenAvtivity.class };
		// Entries and screens are matched by index; each getNextStartedActivity call consumes its
		// intent, so every click is checked on its own.
		for (int i = 0; i < entries.length; i++) {
			menu.findViewById(entries[i]).performClick();
			assertEquals(screens[i].getName(),
					shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void logoutAsksThenClosesTheSession() {
		MenuActivity menu = login("asha@example.com", "asha123");
		menu.findViewById(R.id.btn_logout).performClick();
		AlertDialog ask = alert();
		assertEquals("Are you sure want to logout?", shadowOf(ask).getMessage().toString());
		// The negative button keeps the menu open and starts nothing.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(menu.isFinishing());
		assertNull(shadowOf(menu).getNextStartedActivity());

		menu.findViewById(R.id.btn_logout).performClick();
		// Confirming starts the login screen and finishes the menu.
		alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		next(LoginActivity.class);
		assertTrue(menu.isFinishing());
		// A new login succeeds, so the logout also closed the session on the server.
		assertNotNull(login("asha@example.com", "asha123"));
	}

	@Test
	public void backOnTheMenuLogsOut() {
		MenuActivity menu = login("ravi@example.com", "ravi123");
		// Back on the menu also goes to the login screen, and logging in again succeeds.
		menu.onBackPressed();
		next(LoginActivity.class);
		assertNotNull(login("ravi@example.com", "ravi123"));
	}

	@Test
	public void accountDetailShowsTheMember() {
		AccountDetailActivity account = open(login("asha@example.com", "asha123"), R.id.img_account_detail,
				AccountDetailActivity.class);
		assertEquals("Asha Rao", text(account, R.id.txt_name));
		assertEquals("12 Lake Road, Pune", text(account, R.id.txt_address));
		assertEquals("9800000001", text(account, R.id.txt_mobile));
		assertEquals("asha@example.com", text(account, R.id.txt_email));
		assertEquals("14-3-2025", text(account, R.id.txt_registration_date));
		// The current session is a timestamp that changes with each login, so only its yyyy-MM-dd
		// HH:mm:ss shape is checked.
		assertTrue(text(account, R.id.txt_current_session).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

		String other = "{\"success\":true,\"Key\":[{\"Name\":\"Ravi Kumar\",\"RegDate\":\"02/07/2025\"}]}";
		// Calling onResult directly with a hand-made reply shows that the screen redraws from
		// whatever customer rows it is given.
		account.onResult(other, JsonParser.getCustomer_Detail(other));
		assertEquals("Ravi Kumar", text(account, R.id.txt_name));
	}

	@Test
	public void aClosedSessionReturnsToTheLoginScreen() {
		MenuActivity menu = login("asha@example.com", "asha123");
		LoginActivity other = loginScreen();
		submitLogin(other, "asha@example.com", "asha123");
		answer();
		// The second login's Clear Session closes the session that the menu was using.
		assertEquals("Session cleared", answer());

		// The home screen's session check now fails, so home and the menu both finish and the
		// login screen starts.
		menu.findViewById(R.id.img_home).performClick();
		Activity home = next(ActivityHome.class);
		next(LoginActivity.class);
		assertTrue(home.isFinishing());
		assertTrue(menu.isFinishing());
	}
}
