/*
 * Covers the login screen against the local server: the logo image, saving the session and
 * credentials, rejected input, the single-session rule with its Clear Session dialog, and the
 * offline alert.
 */
package com.app.walletvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.app.util.AppConstant;
import com.app.util.Settings;
import com.tele.safeco.adcash.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends AppTest {

	@Test
	public void showsTheCompanyLogo() {
		ImageView logo = (ImageView) loginScreen().findViewById(R.id.cmp_logo);
		// The logo arrives asynchronously, so the test waits until a drawable is set.
		waitFor(() -> logo.getDrawable() != null);
	}

	@Test
	public void loginSavesTheSessionAndOpensTheMenu() {
		login("asha@example.com", "asha123");
		Settings setting = Settings.getInstance(RuntimeEnvironment.getApplication());
		// The account gets customer id 101 and a 36-character session key, both kept in Settings.
		assertEquals("101", setting.getCust_id());
		assertEquals(36, setting.getKey().length());

		// A new login screen fills both fields from the saved id and password.
		LoginActivity again = loginScreen();
		assertEquals("asha@example.com", ((EditText) again.findViewById(R.id.edt_login_id)).getText().toString());
		assertEquals("asha123", ((EditText) again.findViewById(R.id.edt_password)).getText().toString());
	}

	@Test
	public void emptyOrWrongCredentialsStayOnTheScreen() {
		LoginActivity login = loginScreen();
		submitLogin(login, "asha@example.com", "");
		// An empty password gets its own message, different from the one for a wrong password.
		assertEquals("Enter user id or password", answer());

		submitLogin(login, "asha@example.com", "wrong");
		assertEquals("Invalid user id or password", answer());
		assertFalse(login.isFinishing());
		// Wrong credentials neither finish the screen nor start another one.
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void clearSessionLetsTheNextLoginIn() {
		login("asha@example.com", "asha123");
		LoginActivity second = loginScreen();
		submitLogin(second, "asha@example.com", "asha123");
		// A second login while the first session is open is refused by a dialog whose positive
		// button reads Clear Session; pressing it leads to the Session cleared alert.
		assertEquals("Clear Session", alert().getButton(AlertDialog.BUTTON_POSITIVE).getText());
		assertEquals("Multiple Login are not allow(call session)", answer());
		assertEquals("Session cleared", answer());

		// Once the session is cleared, the same credentials open the menu.
		submitLogin(second, "asha@example.com", "asha123");
		assertNotNull(next(MenuActivity.class));
	}

	@Test
	public void withoutNetworkLoginShowsTheConnectionAlert() {
		LoginActivity login = loginScreen();
		ConnectivityManager manager = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, isNetworkAvailable reports false, so the alert comes from the
		// offline check.
		shadowOf(manager).setActiveNetworkInfo(null);
		submitLogin(login, "asha@example.com", "asha123");
		assertEquals(AppConstant.CONNECTION_ERROR_MSG, answer());
	}
}
