/*
 * Parses a JSON object and reads its CompanyLogo field as text, which is empty when the key is
 * missing.
 */
package com.app.json;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONObjectCmpDetail {
	private final JSONObject json;

	public JSONObjectCmpDetail(String json) throws JSONException {
		this.json = new JSONObject(json);
	}

	public String getCompanyLogo() {
		return json.optString("CompanyLogo");
	}
}
