/*
 * Shows the customer's live work. After the PaymentHandle session check succeeds, onResult
 * requests live data for the stored customer id. onTaskComplete copies the id, seconds, country
 * and earning values into StaticDataBlock, shows three of them in text views and fills the list
 * through AdapterLiveList from the parsed video list. Tapping a row records that video's id and
 * URL in StaticDataBlock, shows a cancelable progress dialog and waits a random delay on a
 * background thread. It then opens PlayerControlsDemoActivity and finishes this screen; the chosen
 * video travels only through those static fields, not as Intent extras.
 */
package com.app.walletvideo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.json.JSONObjectCustomer;
import com.app.json.JSONObjectVideoList;
import com.app.json.JsonParser;
import com.app.network.AsyncTaskCompleteListener;
import com.app.network.GetDataFromServer;
import com.app.util.Logger;
import com.app.util.Settings;
import com.app.util.comman;
import com.squareup.picasso.Picasso;
import com.tele.safeco.adcash.R;

import java.util.ArrayList;
import java.util.Random;

public class LiveActivity extends Activity implements
		AsyncTaskCompleteListener<String>,PaymentInterface {

	/**
	 * Request code passed to GetDataFromServer and matched again in onTaskComplete.
	 */
	public static final int DATA_LIST = 2;
	ListView list;
	/**
	 * Set in onTaskComplete just before the adapter is attached; the adapter reads this outer
	 * field directly rather than keeping its own copy.
	 */
	ArrayList<JSONObjectVideoList> list_video;
	TextView txt_vsec, txt_vcountry, txt_vearning;
	Settings setting;
	ArrayList<JSONObjectCustomer> customer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_live);
		list = (ListView) findViewById(R.id.list);

		// When offline, setting and the text views stay null and no session check runs, so no data
		// request is ever made.
		if (!comman.isNetworkAvailable(LiveActivity.this)) {
			comman.showInternetAlertDialog(LiveActivity.this, true);
		} else {

			setting = Settings.getInstance(LiveActivity.this);
			txt_vsec = (TextView) findViewById(R.id.txt_vsec);
			txt_vcountry = (TextView) findViewById(R.id.txt_vcountry);
			txt_vearning = (TextView) findViewById(R.id.txt_vearning);

			PaymentHandle payment = new PaymentHandle(LiveActivity.this, LiveActivity.this);
			payment.checkSession();
		}

	}

	/**
	 * Success of the session check is what triggers the data load; the customer list is kept in a
	 * field.
	 */
	@Override
	public void onResult(String result, ArrayList<JSONObjectCustomer> customer) {
		this.customer = customer;
		callLoadMore(DATA_LIST, true);
	}

	/**
	 * loadType comes back as count in onTaskComplete, which is how the reply is matched to this
	 * request.
	 */
	protected void callLoadMore(int loadType, boolean isProgress) {
		GetDataFromServer getTheCustomModules = new GetDataFromServer(
				LiveActivity.this, loadType);
		String request = "http://www.appserver.example/API/LiveData.aspx?" + "CId="+setting.getCust_id();
		Logger.logger("reqest " + request);
		getTheCustomModules
				.getJsonFromServer(this, request, null, isProgress);
	}

	@Override
	public void onFail() {
		sessionnExpire();
	}

	private void sessionnExpire() {
		comman.clearStack_logout(LiveActivity.this);
	}

	@Override
	public void onTaskComplete(String result, int count) {
		switch (count) {
		case DATA_LIST:
			try {
				if (JsonParser.isSuccessed(result)) {
					// Stored in shared static fields so later screens can read the same values.
					StaticDataBlock.IncId = JsonParser.getIncId(result);
					StaticDataBlock.VSec = JsonParser.getVSec(result);
					StaticDataBlock.VCountry = JsonParser.getVCountry(result);
					StaticDataBlock.VEarning = JsonParser.getVEarning(result);
					
					txt_vsec.setText(JsonParser.getVSec(result)+" Sec");
					txt_vcountry.setText(JsonParser.getVCountry(result));
					// The earning string is scaled by 100 to show cents; for example "0.5" becomes
					// 50.0 and is shown as "¢50.0". A non-numeric value throws, and the catch
					// below leaves the list unset.
					float earn = Float.parseFloat(JsonParser.getVEarning(result)) * 100;
					txt_vearning.setText("\u00A2"+earn);
					list_video = JsonParser.getReportVideoList(result);
					// A new adapter is created for each successful reply.
					list.setAdapter(new AdapterLiveList(LiveActivity.this));
				} else {
					comman.showAlertDialog(LiveActivity.this, "Info",
							JsonParser.getMessage(result), false);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	class ViewHolderHome {
		ImageView img_video;
	}

	public class AdapterLiveList extends BaseAdapter {
		Activity context;
		LayoutInflater inflater;

		public AdapterLiveList(Activity context) {
			try {
				this.context = context;
				inflater = LayoutInflater.from(context);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public int getCount() {
			return list_video.size();
		}

		@Override
		public Object getItem(int position) {
			return list_video.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Each call inflates a fresh row and does not reuse convertView. The item's URL field is
		 * used as the id inside a thumbnail address, with spaces turned into %20. Because the path
		 * always has a fixed prefix, the isEmpty check always passes. Any earlier request on the
		 * image view is cancelled before the new load.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolderHome holder = new ViewHolderHome();
			convertView = inflater.inflate(R.layout.item_live, null);
			holder.img_video = (ImageView) convertView
					.findViewById(R.id.img_video);
			String URL = list_video.get(position).getURL();
			String path = "http://img.youtube.com/vi/" + URL
					+ "/mqdefault.jpg";
			path = path.replaceAll(" ", "%20");
			if (!TextUtils.isEmpty(path)) {
				Picasso.with(LiveActivity.this).cancelRequest(holder.img_video);
				Picasso.with(LiveActivity.this).load(path)
						.into(holder.img_video);
			}

			// The position is stored as the row's tag so the click handler can find the item
			// again.
			convertView.setTag(position);

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int pos = Integer.parseInt(v.getTag().toString());
					StaticDataBlock.VId = list_video.get(pos).getID();
					StaticDataBlock.VURL = list_video.get(pos).getURL();
					final ProgressDialog progressDialog = ProgressDialog.show(LiveActivity.this, "Please wait ...", "video data loading...", true);
		        	// The dialog can be cancelled during the wait; the thread checks for that once
		        	// the wait is over.
		        	progressDialog.setCancelable(true);
					new Thread(new Runnable() {
		                @Override
		                public void run() {
		                	// Wait 6 to 9 seconds before opening the player
		                    try {
		                		Random rand = new Random();
		                		// nextInt(4) yields 0 to 3, so the sleep lasts 6000 to 9000 ms;
		                		// for example, n = 2 waits 8 seconds.
		                		int n = rand.nextInt(4);
		                        Thread.sleep((n+6)*1000);
		                    } catch (Exception e) {
		                    }
		                    // A cancelled wait opens no player
		                    if (!progressDialog.isShowing())
		                    	return;

		                    // The player is started before finish(), so it takes this screen's
		                    // place and back does not return here.
		                    startActivity(new Intent(LiveActivity.this, PlayerControlsDemoActivity.class));
		                    progressDialog.dismiss();
		                    finish();
		                }
		    		}).start();
				}
			});
			return convertView;
		}
	}

}
