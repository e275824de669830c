/*
 * Runs a loop. Once the session check succeeds, callLoadMore fetches the next item, and
 * onTaskComplete stores its ids, seconds and URL in StaticDataBlock's static fields before
 * starting the player for a result. When the player returns RESULT_OK, the next item is fetched;
 * any other result ends this screen. A failed fetch shows the reply's message and closes the
 * screen on OK.
 */
package com.app.walletvideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.app.json.JSONObjectCustomer;
import com.app.json.JsonParser;
import com.app.network.AsyncTaskCompleteListener;
import com.app.network.GetDataFromServer;
import com.app.util.Logger;
import com.app.util.Settings;
import com.app.util.comman;
import com.tele.safeco.adcash.R;

import java.util.ArrayList;

/** The automatic mode: plays, one after another, each video the server hands out for today. */
public class PlayScreenAvtivity extends Activity implements
		AsyncTaskCompleteListener<String>, PaymentInterface {
	public static final int NEXT_VIDEO = 2;
	/**
	 * The request code for the player; onActivityResult does not check it, because the player is
	 * the only activity this screen starts for a result.
	 */
	public static final int PLAY = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_play_screen);
		if (!comman.isNetworkAvailable(this)) {
			comman.showInternetAlertDialog(this, true);
		} else {
			new PaymentHandle(this, this).checkSession();
		}
	}

	protected void callLoadMore() {
		String request = "http://www.appserver.example/API/WLiveData.aspx?" + "CId="
				+ Settings.getInstance(this).getCust_id();
		Logger.logger("reqest " + request);
		new GetDataFromServer(this, NEXT_VIDEO).getJsonFromServer(this, request, null, true);
	}

	@Override
	public void onResult(String json, ArrayList<JSONObjectCustomer> customer) {
		callLoadMore();
	}

	@Override
	public void onFail() {
		comman.clearStack_logout(this);
	}

	@Override
	public void onTaskComplete(String result, int count) {
		if (JsonParser.isSuccessed(result)) {
			// The player reads these static fields in its onCreate, so they must be set before
			// startActivityForResult.
			StaticDataBlock.IncId = JsonParser.getIncId(result);
			StaticDataBlock.VSec = JsonParser.getVSec(result);
			StaticDataBlock.VId = JsonParser.getVId(result);
			StaticDataBlock.VURL = JsonParser.getVURL(result);
			startActivityForResult(new Intent(this, PlayerControlsDemoActivity.class), PLAY);
		} else {
			comman.showAlertDialog(this, "Info", JsonParser.getMessage(result), true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_CANCELED, which a screen returns when it finishes without setResult, ends the
		// loop.
		if (resultCode == RESULT_OK)
			callLoadMore();
		else
			finish();
	}
}
