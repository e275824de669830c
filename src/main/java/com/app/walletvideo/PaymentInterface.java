/*
 * The outcome of a session check: either the reply with its customer rows, or failure.
 */
package com.app.walletvideo;

import com.app.json.JSONObjectCustomer;

import java.util.ArrayList;

public interface PaymentInterface {
	void onResult(String json, ArrayList<JSONObjectCustomer> customer);

	void onFail();
}
