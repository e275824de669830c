/*
 * Logs a user in. onCreate fills the id and password fields from Settings, wires the submit button
 * and requests company details so it can show a logo. Submit sends a login request tagged LOGIN;
 * on success the entered credentials, the key and the customer id are saved, and MenuActivity
 * replaces this screen. When the server answers that multiple logins are not allowed, the returned
 * customer id is stored and a dialog offers to clear the session with a SESSION_CLEAR request. All
 * three kinds of reply arrive in onTaskComplete and are dispatched on the request code.
 */
package com.app.walletvideo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import com.app.json.JSONObjectCmpDetail;
import com.app.json.JSONObjectLogin;
import com.app.json.JSONObjectSession;
import com.app.json.JsonParser;
import com.app.network.AsyncTaskCompleteListener;
import com.app.network.GetDataFromServer;
import com.app.util.AppConstant;
import com.app.util.Logger;
import com.app.util.Settings;
import com.app.util.comman;
import com.squareup.picasso.Picasso;
import com.tele.safeco.adcash.R;

import java.util.ArrayList;

import org.json.JSONException;

public class LoginActivity extends Activity implements
		AsyncTaskCompleteListener<String> {
	/**
	 * Request codes used to tell the three kinds of server reply apart in onTaskComplete.
	 */
	public static final int LOGIN = 0;
	public static final int SESSION_CLEAR = 1;
	public static final int DATA_LIST = 2;
	EditText edt_login_id, edt_password;
	Settings setting;
	AlertDialog alert;
	ImageView cmp_logo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		
		cmp_logo = (ImageView) findViewById(R.id.cmp_logo);

		edt_login_id = (EditText) findViewById(R.id.edt_login_id);
		edt_password = (EditText) findViewById(R.id.edt_password);

		setting = Settings.getInstance(LoginActivity.this);
		// Prefilled from the values saved after the last successful login.
		edt_login_id.setText(setting.getLogin_id());
		edt_password.setText(setting.getPassword());

		findViewById(R.id.btn_submit).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Connectivity is checked on each tap, because the button stays wired even
						// when offline.
						if (!comman.isNetworkAvailable(LoginActivity.this)) {
							comman.showInternetAlertDialog(LoginActivity.this, false);
						} else {
							String login_id = edt_login_id.getText().toString()
									.trim();
							String login_password = edt_password.getText()
									.toString().trim();
							// If either field is empty after trimming, the user sees an alert and
							// no request is sent.
							if (login_id.equals("")
									|| login_password.equals("")) {
								comman.showAlertDialog(LoginActivity.this, "Info",
										"Enter user id or password", false);
							} else {
								GetDataFromServer getTheCustomModules = new GetDataFromServer(
										LoginActivity.this, LOGIN);
								// Both credentials are percent-encoded; the app version code and a
								// fixed tenant value are added as extra parameters.
								String request = "http://www.appserver.example/API/Login.aspx?" + "Email="
										+ Uri.encode(login_id) + "&Password="
										+ Uri.encode(login_password) + "&VCode="+comman.getVersionCode(LoginActivity.this)+ "&FId=SampleTenant";
								// The password is left out of the log
								Logger.logger("reqest Login Email=" + login_id);
								getTheCustomModules.getJsonFromServer(
										LoginActivity.this, request, null, true);
							}
						}
					}
				});
		// The logo request runs without a progress indicator and without a network check; if it
		// fails, the error is swallowed in onTaskComplete.
		callLoadMore(DATA_LIST, false);
	}

	protected void callLoadMore(int loadType, boolean isProgress) {
		GetDataFromServer getTheCustomModules = new GetDataFromServer(
				LoginActivity.this, loadType);
		String request = "http://www.cmpserver.example/API/CompanyDetail.aspx?" + "Username=SampleTenant";
		Logger.logger("reqest " + request);
		getTheCustomModules
				.getJsonFromServer(this, request, null, isProgress);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_login, menu);
		return true;
	}

	/**
	 * Offers a single Clear Session button, which sends the session-clear request for the customer
	 * id stored by the multiple-login branch. Any exception while the dialog is built or shown is
	 * ignored, and the dialog title is always the app name.
	 */
	public void showAlertDialog(String title, String msg) {
		try {
			alert = new AlertDialog.Builder(LoginActivity.this)
					.setPositiveButton("Clear Session",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									GetDataFromServer getTheCustomModules = new GetDataFromServer(
											LoginActivity.this, SESSION_CLEAR);
									String request = "http://www.appserver.example/API/Session.aspx?"
											+ "CId=" + setting.getCust_id();
									Logger.logger("reqest " + request);
									getTheCustomModules.getJsonFromServer(
											LoginActivity.this, request, null,
											true);

								}
							}

					).create();
			// A null message leaves the dialog without body text.
			if (msg != null) {
				alert.setMessage(msg);
			}
			String app_name = getResources().getString(R.string.app_name);
			alert.setTitle(app_name);
			alert.setIcon(R.drawable.ic_launcher);
			alert.show();
		} catch (Exception e) {

		}
	}

	@Override
	public void onTaskComplete(String result, int count) {
		switch (count) {
		// If parsing fails, login stays null and AppConstant.BAD_RESPONSE is shown. Otherwise the
		// server's message is shown whether or not the clear succeeded.
		case SESSION_CLEAR:
			try {
				if (!result.equals("")) {
					JSONObjectSession login = null;

					try {
						login = new JSONObjectSession(result);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (login != null && login.isSuccess()) {

						comman.showAlertDialog(LoginActivity.this, "Info", login.getMessage(), false);
					} else {

						comman.showAlertDialog(LoginActivity.this, "Info",
								login != null ? login.getMessage() : AppConstant.BAD_RESPONSE, false);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case LOGIN:
			try {
				if (!result.equals("")) {
					JSONObjectLogin login = null;

					try {
						login = new JSONObjectLogin(result);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (login != null && login.isSuccess()) {
						String login_id = edt_login_id.getText().toString()
								.trim();
						String login_password = edt_password.getText()
								.toString().trim();

						// Saved so the next onCreate can prefill both fields.
						this.setting.setLogin_id(login_id);
						this.setting.setPassword(login_password);
						Settings setting = Settings
								.getInstance(LoginActivity.this);
						// The key and customer id are stored in Settings; the other screens read
						// the customer id from there for their requests.
						setting.setKey(login.getKey());
						setting.setCust_id(login.getCId());
						startActivity(new Intent(LoginActivity.this,
								MenuActivity.class));
						finish();
					} else if (login != null
							&& login.getMessage().equals(
									"Multiple Login are not allow")) {

						// Stored before the dialog opens because its Clear Session button sends
						// this customer id.
						this.setting.setCust_id(login.getCId());
						showAlertDialog("Info", "Multiple Login are not allow(call session)");
					} else {

						comman.showAlertDialog(LoginActivity.this, "Info",
								login != null ? login.getMessage() : AppConstant.BAD_RESPONSE, false);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case DATA_LIST:
			try {
				// Only the first company entry is used; an empty list throws and the catch leaves
				// the logo unchanged.
				if (!result.equals("") && JsonParser.isSuccessed(result)) {
					ArrayList<JSONObjectCmpDetail> list_cmp = JsonParser
							.getCmpListDetail(result);
					// Spaces in the logo file name become %20, and fit() scales the image to the
					// size of the view.
					String path="http://www.cmpserver.example/Company/logo/"+list_cmp.get(0).getCompanyLogo();
					path=path.replaceAll(" ", "%20");
					Logger.logger(":::: path "+path);
					if (!TextUtils.isEmpty(path)) {
						Picasso.with(LoginActivity.this).cancelRequest(
								cmp_logo);
						Picasso.with(LoginActivity.this)
								.load(path)
								.fit()
								.into(cmp_logo);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		}
	}

}
