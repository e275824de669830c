/*
 * Shows the account's billing rows. onCreate checks the network and then has PaymentHandle confirm
 * the session. Only on success, through onResult, is the billing list requested, and its reply
 * arrives in onTaskComplete, which builds the adapter over list_billing. A rejected session logs
 * out through comman.clearStack_logout. Without a network, the alert's OK closes this screen.
 */
package com.app.walletvideo;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.json.JSONObjectBilling;
import com.app.json.JSONObjectCustomer;
import com.app.json.JsonParser;
import com.app.network.AsyncTaskCompleteListener;
import com.app.network.GetDataFromServer;
import com.app.util.Logger;
import com.app.util.Settings;
import com.app.util.comman;
import com.tele.safeco.adcash.R;

import java.util.ArrayList;

public class BillingActivity extends Activity implements AsyncTaskCompleteListener<String>, PaymentInterface {

	/**
	 * The request id handed to GetDataFromServer. onTaskComplete does not check it, because this
	 * screen is the listener only for the billing request; PaymentHandle listens for its own
	 * reply.
	 */
	public static final int DATA_LIST = 2;

	ListView list;
	Settings setting;
	/**
	 * Set only when a billing reply succeeds; the adapter reads this field directly, so it must be
	 * assigned before setAdapter.
	 */
	ArrayList<JSONObjectBilling> list_billing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_billing);
		list = (ListView) findViewById(R.id.list);
		// setting is assigned only on the online branch, so callLoadMore can run only after that
		// branch has set it.
		if (!comman.isNetworkAvailable(this)) {
			comman.showInternetAlertDialog(this, true);
		} else {
			setting = Settings.getInstance(this);
			PaymentHandle payment = new PaymentHandle(this, this);
			payment.checkSession();
		}
	}

	protected void callLoadMore(int id, boolean isProgress) {
		GetDataFromServer getTheCustomModules = new GetDataFromServer(this, id);
		String request = "http://www.appserver.example/API/Billing.aspx?CId=" + setting.getCust_id();
		Logger.logger("reqest " + request);
		getTheCustomModules.getJsonFromServer(this, request, null, isProgress);
	}

	@Override
	public void onResult(String json, ArrayList<JSONObjectCustomer> customer) {
		callLoadMore(DATA_LIST, true);
	}

	@Override
	public void onFail() {
		comman.clearStack_logout(this);
	}

	@Override
	public void onTaskComplete(String result, int count) {
		// On failure the screen stays open (finish is false) and shows the reply's message.
		if (JsonParser.isSuccessed(result)) {
			list_billing = JsonParser.getBillingDetail(result);
			list.setAdapter(new AdapterBillingList());
		} else {
			comman.showAlertDialog(this, "Info", JsonParser.getMessage(result), false);
		}
	}

	public class AdapterBillingList extends BaseAdapter {
		LayoutInflater inflater = LayoutInflater.from(BillingActivity.this);

		@Override
		public int getCount() {
			return list_billing.size();
		}

		@Override
		public Object getItem(int position) {
			return list_billing.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled: a passed-in view is reused and only its two texts are rewritten,
			// so an amount of 12.50 shows as "Amount: $12.50".
			if (convertView == null)
				convertView = inflater.inflate(R.layout.item_billing, null);
			((TextView) convertView.findViewById(R.id.txt_date)).setText("Date: " + list_billing.get(position).getDate());
			((TextView) convertView.findViewById(R.id.txt_amount)).setText("Amount: $" + list_billing.get(position).getAmount());
			return convertView;
		}
	}
}
