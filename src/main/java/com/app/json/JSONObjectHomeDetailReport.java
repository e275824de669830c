/*
 * Parses a JSON object once and reads its Day, ViewVideo and FinalEarning fields as text; a
 * missing key gives an empty string.
 */
package com.app.json;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONObjectHomeDetailReport {
	private final JSONObject json;

	public JSONObjectHomeDetailReport(String json) throws JSONException {
		this.json = new JSONObject(json);
	}

	public String getDay() {
		return json.optString("Day");
	}

	public String getViewVideo() {
		return json.optString("ViewVideo");
	}

	public String getFinalEarning() {
		return json.optString("FinalEarning");
	}
}
