/*
 * Main menu after login. onCreate runs the PaymentHandle session check, pushes itself onto
 * comman.stack and wires the menu buttons, most of which open another screen. Logout, either from
 * the button after confirmation or from the back key with no prompt, sends a session-clear
 * request. Once a non-empty reply arrives, comman.clearStack_logout runs whatever the reply says.
 * A successful session check can reveal the automation button, and a failed one logs out at once.
 */
package com.app.walletvideo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.app.json.JSONObjectCustomer;
import com.app.json.JSONObjectSession;
import com.app.network.AsyncTaskCompleteListener;
import com.app.network.GetDataFromServer;
import com.app.util.Logger;
import com.app.util.Settings;
import com.app.util.comman;
import com.tele.safeco.adcash.R;

import java.util.ArrayList;

import org.json.JSONException;

public class MenuActivity extends Activity implements View.OnClickListener,
		AsyncTaskCompleteListener<String>,PaymentInterface {
	public static final int SESSION_CLEAR = 1;
	 ArrayList<JSONObjectCustomer> customer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_menu);

		// When offline, nothing is pushed onto the stack and no button gets a listener.
		if (!comman.isNetworkAvailable(MenuActivity.this)) {
			comman.showInternetAlertDialog(MenuActivity.this, true);
		} else {
			customer = new ArrayList<JSONObjectCustomer>();

			PaymentHandle payment = new PaymentHandle(MenuActivity.this, MenuActivity.this);
			payment.checkSession();
			
			// Pushed onto comman.stack only when online, after the session check has started.
			comman.stack.push(MenuActivity.this);
			findViewById(R.id.img_account_detail).setOnClickListener(this);
			findViewById(R.id.img_home).setOnClickListener(this);
			findViewById(R.id.img_live_work).setOnClickListener(this);
			findViewById(R.id.img_billing).setOnClickListener(this);
			findViewById(R.id.img_change_password).setOnClickListener(this);
			findViewById(R.id.btn_logout).setOnClickListener(this);
			findViewById(R.id.btn_automation).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_home:
			startActivity(new Intent(MenuActivity.this, ActivityHome.class));
			break;
		case R.id.img_live_work:
			startActivity(new Intent(MenuActivity.this, LiveActivity.class));
			break;
		case R.id.img_billing:
			startActivity(new Intent(MenuActivity.this, BillingActivity.class));
			break;
		case R.id.img_change_password:
			startActivity(new Intent(MenuActivity.this, ChangePassword.class));
			break;
		case R.id.img_account_detail:
			startActivity(new Intent(MenuActivity.this,
					AccountDetailActivity.class));
			break;

		case R.id.btn_automation:
			startActivity(new Intent(MenuActivity.this, PlayScreenAvtivity.class));
			break;

		case R.id.btn_logout:
			showIntroDialog();
			break;
		}
	}

	/**
	 * The confirmation cannot be cancelled, so the user must pick Yes or No; only Yes sends the
	 * logout request.
	 */
	private void showIntroDialog() {
		AlertDialog.Builder adb = new AlertDialog.Builder(MenuActivity.this);
		final AlertDialog alertDialog = adb.create();
		String app_name = getResources().getString(R.string.app_name);
		adb.setTitle(app_name);
		adb.setMessage("Are you sure want to logout?");
		adb.setCancelable(false);
		adb.setIcon(R.drawable.ic_launcher);
		adb.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				alertDialog.dismiss();
				dialog.dismiss();
				logout();
			}
		});
		adb.setNegativeButton("No", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int id) {

				alertDialog.dismiss();
				dialog.dismiss();
			}
		});
		adb.show();
	}

	private void logout() {
		GetDataFromServer getTheCustomModules = new GetDataFromServer(
				MenuActivity.this, SESSION_CLEAR);
		Settings setting = Settings.getInstance(MenuActivity.this);

		String request = "http://www.appserver.example/API/Session.aspx?" + "CId=" + setting.getCust_id();
		Logger.logger("reqest " + request);
		getTheCustomModules.getJsonFromServer(MenuActivity.this, request, null,
				true);
	}

	/**
	 * Back does not leave the screen directly: it sends the logout request with no confirmation,
	 * and the activity stays open until the reply is handled.
	 */
	@Override
	public void onBackPressed() {
		logout();
	}

	/**
	 * The reply is parsed only as a check; clearStack_logout runs whether or not parsing
	 * succeeded. An empty reply leaves the user on the menu.
	 */
	@Override
	public void onTaskComplete(String result, int count) {
		switch (count) {
		case SESSION_CLEAR:
			try {
				if (!result.equals("")) {
					try {
						new JSONObjectSession(result);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					comman.clearStack_logout(MenuActivity.this);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		}
	}

	/**
	 * Only the first customer's win status is checked; "1" shows the automation button, and any
	 * other value leaves its visibility as the layout set it.
	 */
	@Override
	public void onResult(String result, ArrayList<JSONObjectCustomer> customer) {
		this.customer=customer;
		if (this.customer.get(0).getWinStatus().equals("1"))
		{
			findViewById(R.id.btn_automation).setVisibility(View.VISIBLE);
		}
		
	}

	/**
	 * A failed session check logs out straight away, without the server request that the logout
	 * button sends.
	 */
	@Override
	public void onFail() {
		sessionnExpire();
	}
	
	private void sessionnExpire() {
		comman.clearStack_logout(MenuActivity.this);
	}
}
