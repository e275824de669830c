/*
 * Parses a login reply and reads Msg, Key and CId as text, each empty when absent.
 */
package com.app.json;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONObjectLogin {
	private final JSONObject json;

	public JSONObjectLogin(String json) throws JSONException {
		this.json = new JSONObject(json);
	}

	/**
	 * Serializes the parsed object back to text and passes it to JsonParser.isSuccessed, the same
	 * test that is used on raw server replies.
	 */
	public boolean isSuccess() {
		return JsonParser.isSuccessed(json.toString());
	}

	public String getMessage() {
		return json.optString("Msg");
	}

	public String getKey() {
		return json.optString("Key");
	}

	public String getCId() {
		return json.optString("CId");
	}
}
