/*
 * Runs the billing and password-change screens end to end. Each test logs in through AppTest.login
 * and opens a menu entry with open, which waits for the session check. It then fills fields and
 * reads the alerts with answer. After a successful change, the test proves that the old password
 * fails and the new one logs in.
 */
package com.app.walletvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.app.util.AppConstant;
import com.tele.safeco.adcash.R;

import org.junit.Test;

public class AccountTest extends AppTest {

	@Test
	public void billingListsTheAccountsRows() {
		Activity billing = open(login("asha@example.com", "asha123"), R.id.img_billing, BillingActivity.class);
		ListView list = (ListView) billing.findViewById(R.id.list);
		// Waits until the billing reply is bound; two child views means the adapter has drawn both
		// rows.
		waitFor(() -> list.getChildCount() == 2);
		View row = list.getChildAt(1);
		// Second row: an amount of 12.50 comes out of the adapter as "Amount: $12.50".
		assertEquals("Date: 2026-11-30", text(row, R.id.txt_date));
		assertEquals("Amount: $12.50", text(row, R.id.txt_amount));
	}

	@Test
	public void changePasswordChecksItsFields() {
		ChangePassword change = open(login("asha@example.com", "asha123"), R.id.img_change_password,
				ChangePassword.class);
		// A rejected check leaves the screen open, so the same screen takes the next fill.
		fill(change, "asha123", "new1", "new2");
		assertEquals("Confirm password did not match.", answer());
		fill(change, "", "new1", "new1");
		assertEquals("Please enter Password.", answer());
		fill(change, "wrong", "new1", "new1");
		assertEquals("Old password is wrong", answer());
		assertFalse(change.isFinishing());
	}

	@Test
	public void aChangedPasswordLogsIn() {
		MenuActivity menu = login("asha@example.com", "asha123");
		ChangePassword change = open(menu, R.id.img_change_password, ChangePassword.class);
		fill(change, "asha123", "fresh9", "fresh9");
		assertEquals("Password changed successfully.", answer());
		assertTrue(change.isFinishing());

		// Back on the menu starts the login screen, which is launched next so the old password can
		// be tried.
		menu.onBackPressed();
		next(LoginActivity.class);
		LoginActivity old = loginScreen();
		submitLogin(old, "asha@example.com", "asha123");
		assertEquals("Invalid user id or password", answer());
		login("asha@example.com", "fresh9");
	}

	@Test
	public void anUnreachableServerShowsTheConnectionMessage() {
		ChangePassword change = open(login("asha@example.com", "asha123"), R.id.img_change_password,
				ChangePassword.class);
		// With the server stopped, the request cannot connect, and the screen shows the connection
		// message instead of a server reply.
		server.stop(0);
		fill(change, "asha123", "fresh9", "fresh9");
		assertEquals(AppConstant.CONNECTION_ERROR_MSG, answer());
	}

	/**
	 * Sets all three fields before clicking submit, so the screen checks them together.
	 */
	static void fill(ChangePassword change, String old, String fresh, String confirm) {
		((EditText) change.findViewById(R.id.edt_old_pass)).setText(old);
		((EditText) change.findViewById(R.id.edt_new_pass)).setText(fresh);
		((EditText) change.findViewById(R.id.edt_confirm_pass)).setText(confirm);
		change.findViewById(R.id.btn_submit).performClick();
	}
}
