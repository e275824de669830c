/*
 * Parses a JSON object and reads its URL and ID fields as text; a missing key gives an empty
 * string.
 */
package com.app.json;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONObjectVideoList {
	private final JSONObject json;

	public JSONObjectVideoList(String json) throws JSONException {
		this.json = new JSONObject(json);
	}

	public String getURL() {
		return json.optString("URL");
	}

	public String getID() {
		return json.optString("ID");
	}
}
