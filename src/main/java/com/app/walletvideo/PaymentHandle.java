/*
 * checkSession sends the stored customer id and session key to the customer endpoint while a
 * progress dialog shows. The reply comes back to onTaskComplete on the main thread and is routed
 * to the PaymentInterface. On success, onResult gets the raw reply and the parsed customer rows;
 * otherwise onFail is called.
 */
package com.app.walletvideo;

import android.app.Activity;
import android.net.Uri;

import com.app.json.JsonParser;
import com.app.network.AsyncTaskCompleteListener;
import com.app.network.GetDataFromServer;
import com.app.util.Logger;
import com.app.util.Settings;

/** Checks that the session the login opened is still the account's open session. */
public class PaymentHandle implements AsyncTaskCompleteListener<String> {
	public static final int CUSTOMER = 16;
	Activity activity;
	PaymentInterface paymentInterface;

	public PaymentHandle(Activity activity, PaymentInterface paymentInterface) {
		this.activity = activity;
		this.paymentInterface = paymentInterface;
	}

	public void checkSession() {
		Settings setting = Settings.getInstance(activity);
		GetDataFromServer getTheCustomModules = new GetDataFromServer(activity, CUSTOMER);
		// Uri.encode escapes the key, so characters such as + or & in it stay inside one query
		// value.
		String request = "http://www.appserver.example/API/Customer.aspx?" + "CId=" + setting.getCust_id()
				+ "&Key=" + Uri.encode(setting.getKey());
		// Only the customer id is logged, which keeps the session key out of the log.
		Logger.logger("reqest Customer CId=" + setting.getCust_id());
		getTheCustomModules.getJsonFromServer(this, request, null, true);
	}

	@Override
	public void onTaskComplete(String result, int count) {
		// Every reply that is not a success calls onFail, including the "-1" that a failed
		// connection yields.
		if (JsonParser.isSuccessed(result))
			paymentInterface.onResult(result, JsonParser.getCustomer_Detail(result));
		else
			paymentInterface.onFail();
	}
}
