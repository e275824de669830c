/*
 * Lets a logged-in customer change their password. onCreate checks connectivity, wires the submit
 * button, starts a session check through PaymentHandle and loads an interstitial ad that is shown
 * as soon as it loads. onClick validates the three fields and, when they pass, sends the old and
 * new passwords with the stored customer id through GetDataFromServer. The reply arrives in
 * onTaskComplete, which shows success or the server's message. A failed session check reaches
 * onFail and logs the user out.
 */
package com.app.walletvideo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.app.json.JSONObjectCustomer;
import com.app.json.JsonParser;
import com.app.network.AsyncTaskCompleteListener;
import com.app.network.GetDataFromServer;
import com.app.util.Logger;
import com.app.util.Settings;
import com.app.util.comman;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.tele.safeco.adcash.R;

import java.util.ArrayList;

public class ChangePassword extends Activity implements View.OnClickListener,
		AsyncTaskCompleteListener<String>,PaymentInterface {
	/**
	 * Request code handed to GetDataFromServer; onTaskComplete does not look at it, since this
	 * screen sends only one kind of request.
	 */
	public static final int CHANGE_PASSWORD = 0;
	EditText edt_old_password, edt_new_password, edt_confirm_new_password;
	InterstitialAd mInterstitialAd;
	 AdRequest.Builder adRequestBuilder;
	 Settings setting;
	 ArrayList<String> arrGenderType;
	 ArrayList<String> arrGenderId;
	 public static final String arrGendername[] = { "Male", "Female" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.change_password);

		edt_old_password = (EditText) findViewById(R.id.edt_old_pass);
		edt_new_password = (EditText) findViewById(R.id.edt_new_pass);
		edt_confirm_new_password = (EditText) findViewById(R.id.edt_confirm_pass);

		// Shared settings supply the customer id that goes into the change request.
		setting = Settings.getInstance(ChangePassword.this);

		// Without network only the alert is shown: the submit button never gets its listener, so
		// the form cannot send anything.
		if (!comman.isNetworkAvailable(ChangePassword.this)) {
			comman.showInternetAlertDialog(ChangePassword.this, true);
		} else {
			findViewById(R.id.btn_submit).setOnClickListener(this);

			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

			// This activity is passed as the PaymentInterface, so the session check answers
			// through onResult or onFail below.
			PaymentHandle payment = new PaymentHandle(ChangePassword.this, ChangePassword.this);
			payment.checkSession();
			mInterstitialAd = new InterstitialAd(this);
			mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
			adRequestBuilder = new AdRequest.Builder();
			mInterstitialAd.loadAd(adRequestBuilder.build());
			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					mInterstitialAd.show();
				}

				@Override
				public void onAdClosed() {
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.btn_submit:
			String password = edt_old_password.getText().toString().trim();
			String new_pass = edt_new_password.getText().toString().trim();
			String new_confirm_pass = edt_confirm_new_password.getText()
					.toString().trim();

			// The match check runs before the empty checks, so two empty new fields count as
			// matching. For example, old "" with new "a" and confirm "a" passes here and then
			// shows "Please enter Password.".
			if (!new_confirm_pass.equals(new_pass)) {
				comman.showAlertDialog(ChangePassword.this, "Info",
						"Confirm password did not match.", false);
				edt_new_password.requestFocus();
			} else if (password.equals("") || new_pass.equals("")
					|| new_confirm_pass.equals("")) {
				if (password.equals("")) {
					comman.showAlertDialog(ChangePassword.this, "Info",
							"Please enter Password.", false);
					edt_old_password.requestFocus();
				} else if (new_pass.equals("")) {
					comman.showAlertDialog(ChangePassword.this, "Info",
							"Please enter new password.", false);
				} else if (new_confirm_pass.equals("")) {
					comman.showAlertDialog(ChangePassword.this, "Info",
							"Please enter Confirmation password.", false);
				}
			} else {
				// Connectivity is checked again at submit time because it may have dropped since
				// onCreate.
				if (comman.isNetworkAvailable(ChangePassword.this)) {
					GetDataFromServer getTheCustomModules = new GetDataFromServer(
							ChangePassword.this, CHANGE_PASSWORD);
					// Uri.encode percent-escapes both passwords, so characters such as & or =
					// inside them cannot split the query; the customer id is appended as it is.
					String request = "http://www.appserver.example/API/ChangePassword.aspx?" + "CId="+setting.getCust_id()
							+ "&oldpass=" + Uri.encode(password) + "&newpass=" + Uri.encode(new_pass);
					// Passwords are left out of the log
					Logger.logger("reqest ChangePassword CId=" + setting.getCust_id());
					getTheCustomModules.getJsonFromServer(
							ChangePassword.this, request, null, true);

				} else {
					comman.showInternetAlertDialog(ChangePassword.this, false);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * A result of "-1" means no connection and an empty result shows nothing; otherwise JsonParser
	 * decides between success and the server's message. Any exception, such as a null result or
	 * unparsable JSON, falls to the catch, which shows the raw result.
	 */
	@Override
	public void onTaskComplete(String result, int count) {
		try {
			if (result.equals("-1")) {
				comman.showAlertDialog(
						ChangePassword.this,
						"Info",
						"No connection found. Please connect & try again.",
						false);
			} else {
				if (!result.equals("")) {
					if (JsonParser.isSuccessed(result)) {
						comman.showAlertDialog(ChangePassword.this, "Info", "Password changed successfully.",
								true);
					} else {
						comman.showAlertDialog(ChangePassword.this, "Info",
								JsonParser.getMessage(result),
								false);
					}
				}
			}
		} catch (Exception e) {
			comman.showAlertDialog(ChangePassword.this, "Info", "Error : " + result,
					false);
		}

	}

	/**
	 * A successful session check needs no action here, because the form is already usable.
	 */
	@Override
	public void onResult(String result, ArrayList<JSONObjectCustomer> customer) {
		
	}

	@Override
	public void onFail() {
		// A failed session check clears the activity stack and logs out through comman.
		sessionnExpire();
	}
	
	private void sessionnExpire() {
		comman.clearStack_logout(ChangePassword.this);
	}
}
