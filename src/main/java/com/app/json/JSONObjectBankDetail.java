/*
 * Only checks that the text parses as a JSON object, throwing JSONException otherwise; it keeps
 * nothing.
 */
package com.app.json;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONObjectBankDetail {
	public JSONObjectBankDetail(String json) throws JSONException {
		new JSONObject(json);
	}
}
