/*
 * Gives each test a new local HTTP server and sends the app's plain-http requests to it through
 * the JVM proxy properties, so the app's fixed host is answered locally. The helpers drive the
 * screens under Robolectric. waitFor pumps the main looper while request threads finish, settle
 * and alert wait on dialogs, and next launches the activity the app started last. login and open
 * chain these helpers the way a user moves from login to menu to a screen.
 */
package com.app.walletvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tele.safeco.adcash.R;

import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;

/** Starts the stand-in server, fresh, for each test, and drives the screens as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	HttpServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below for the proxy setting.
		server = new AppServer(Path.of("stubs/server/appserver")).start(0);
		// HttpURLConnection sends http requests for any host through this proxy, so the app's
		// absolute URLs reach the local server unchanged.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	static void waitFor(BooleanSupplier done) {
		// Allows 20 seconds; after that the test fails with "timed out".
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out");
			// Idling runs the posts that GetDataFromServer queues from its worker thread; without
			// it, replies would never reach their listeners.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				// The short sleep lets background request threads make progress between checks.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Waits until no request is running. */
	static void settle() {
		waitFor(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			// Done when the newest dialog is not a progress dialog that is still showing; a
			// progress dialog closes only once its reply has been delivered.
			return !(d instanceof ProgressDialog && d.isShowing());
		});
	}

	/** Waits for the alert a screen shows and returns it. */
	static AlertDialog alert() {
		waitFor(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			// ProgressDialog is a subclass of AlertDialog, so it is excluded in order to wait for
			// the real alert.
			return d != null && !(d instanceof ProgressDialog) && d.isShowing();
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Waits for the alert, presses its button and returns its message. */
	static String answer() {
		AlertDialog d = alert();
		String message = shadowOf(d).getMessage().toString();
		// Clicking and then idling lets any follow-up, such as finishing the screen or starting
		// another request, run before the test continues.
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return message;
	}

	/** Starts the screen that the app asked for last, with its intent. */
	static <T extends Activity> T next(Class<T> screen) {
		// Waits, because the app may start the next screen only after a reply arrives.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// getNextStartedActivity consumes the intent, so each started screen is read only once.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// setup takes the screen through create, start and resume, so its onCreate requests begin.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static LoginActivity loginScreen() {
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	static void submitLogin(LoginActivity login, String id, String password) {
		((EditText) login.findViewById(R.id.edt_login_id)).setText(id);
		((EditText) login.findViewById(R.id.edt_password)).setText(password);
		login.findViewById(R.id.btn_submit).performClick();
	}

	/** Logs in through the login screen and returns the menu it opens, its session checked. */
	static MenuActivity login(String id, String password) {
		submitLogin(loginScreen(), id, password);
		MenuActivity menu = next(MenuActivity.class);
		// The menu is returned only once no progress dialog remains, so its session check has
		// finished.
		settle();
		return menu;
	}

	static <T extends Activity> T open(MenuActivity menu, int entry, Class<T> screen) {
		menu.findViewById(entry).performClick();
		T opened = next(screen);
		// Waits for the opened screen's session check and first request, as for the menu.
		settle();
		return opened;
	}
}
