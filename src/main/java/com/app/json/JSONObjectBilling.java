/*
 * Parses a JSON object once and reads its Date and Amount fields as text; optString gives an empty
 * string for a missing key.
 */
package com.app.json;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONObjectBilling {
	private final JSONObject json;

	public JSONObjectBilling(String json) throws JSONException {
		this.json = new JSONObject(json);
	}

	public String getDate() {
		return json.optString("Date");
	}

	public String getAmount() {
		return json.optString("Amount");
	}
}
