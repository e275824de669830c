/*
 * Parses a session reply. Success is judged by JsonParser.isSuccessed on the object serialized
 * back to text, and Msg is read as text, empty when absent.
 */
package com.app.json;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONObjectSession {
	private final JSONObject json;

	public JSONObjectSession(String json) throws JSONException {
		this.json = new JSONObject(json);
	}

	public boolean isSuccess() {
		return JsonParser.isSuccessed(json.toString());
	}

	public String getMessage() {
		return json.optString("Msg");
	}
}
