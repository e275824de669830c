/*
 * Parses one JSON object and reads seven string fields from it by their exact key names. Each
 * getter uses optString, so a missing key gives an empty string rather than an exception.
 * JSONException can come only from the constructor.
 */
package com.app.json;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONObjectCustomer {
	private final JSONObject json;

	public JSONObjectCustomer(String json) throws JSONException {
		this.json = new JSONObject(json);
	}

	public String getName() {
		return json.optString("Name");
	}

	public String getAddress() {
		return json.optString("Address");
	}

	public String getMobile() {
		return json.optString("Mobile");
	}

	public String getEmail() {
		return json.optString("Email");
	}

	public String getRegDate() {
		return json.optString("RegDate");
	}

	public String getCurrentSession() {
		return json.optString("CurrentSession");
	}

	public String getWinStatus() {
		return json.optString("WinStatus");
	}
}
