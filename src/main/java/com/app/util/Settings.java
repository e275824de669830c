/*
 * Keeps one shared instance and builds a new one only when it is first needed or when getInstance
 * receives a different application context. Every getter and setter goes through the private
 * SharedPreferences file named settings, keyed by a fixed string per field. A value that was never
 * set reads as an empty string.
 */
package com.app.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The login id, password, session key and customer id, kept in SharedPreferences. */
public class Settings {
	private static Settings instance;
	private final Context context;
	private final SharedPreferences preferences;

	private Settings(Context context) {
		this.context = context;
		preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	public static synchronized Settings getInstance(Context context) {
		// Holding the application context rather than the calling activity keeps a finished screen
		// from staying reachable through the static instance.
		Context app = context.getApplicationContext();
		if (instance == null || instance.context != app)
			instance = new Settings(app);
		return instance;
	}

	private String get(String name) {
		return preferences.getString(name, "");
	}

	private void set(String name, String value) {
		// apply updates the in-memory preferences at once and writes to disk in the background, so
		// a get right after a set already sees the new value.
		preferences.edit().putString(name, value).apply();
	}

	public String getLogin_id() { return get("login_id"); }
	public void setLogin_id(String login_id) { set("login_id", login_id); }
	public String getPassword() { return get("password"); }
	public void setPassword(String password) { set("password", password); }
	public String getKey() { return get("key"); }
	public void setKey(String key) { set("key", key); }
	public String getCust_id() { return get("cust_id"); }
	public void setCust_id(String cust_id) { set("cust_id", cust_id); }
}
