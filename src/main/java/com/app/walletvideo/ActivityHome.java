/*
 * Shows the home screen: four earnings totals and a per-day list of views and earnings. onCreate
 * starts a PaymentHandle session check; a successful onResult then requests the report through
 * GetDataFromServer, tagged with DATA_LIST. onTaskComplete uses that tag to route the response,
 * parses it with JsonParser, fills the totals, stores the rows in list_home and attaches
 * AdapterHomeList. The adapter reads list_home directly, so the field must be set before the
 * adapter is created. A failed session check logs the user out.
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

import com.app.json.JSONObjectCustomer;
import com.app.json.JSONObjectHomeDetailReport;
import com.app.json.JsonParser;
import com.app.network.AsyncTaskCompleteListener;
import com.app.network.GetDataFromServer;
import com.app.util.Logger;
import com.app.util.Settings;
import com.app.util.comman;
import com.tele.safeco.adcash.R;

import java.util.ArrayList;

public class ActivityHome extends Activity implements AsyncTaskCompleteListener<String> ,PaymentInterface{
	

	/**
	 * Request id passed to GetDataFromServer; it comes back as the count argument of
	 * onTaskComplete, which routes on it.
	 */
	public static final int DATA_LIST=2;
	
	ListView list;
	Settings setting;
	ArrayList<JSONObjectCustomer> customer;
	ArrayList<JSONObjectHomeDetailReport> list_home;
	TextView txt_est_earnin,txt_no_view,txt_view_time,txt_total_earning;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home);
		list = (ListView) findViewById(R.id.list);
		// setting and the total views are assigned only in the else branch, so they are set before
		// any report request can start.
		if (!comman.isNetworkAvailable(this))
		{
			comman.showInternetAlertDialog(this, true);
		} else
		{
			setting = Settings.getInstance(this);
			
			txt_est_earnin = (TextView) findViewById(R.id.txt_est_earnin);
			txt_no_view= (TextView) findViewById(R.id.txt_no_view);
			txt_view_time= (TextView) findViewById(R.id.txt_view_time);
			txt_total_earning= (TextView) findViewById(R.id.txt_total_earning);
			
			
			
			PaymentHandle payment = new PaymentHandle(this,this);
			payment.checkSession();
			
		}
	}
	@SuppressWarnings("unchecked")
	protected void callLoadMore(int id, boolean isProgress)
	{
		GetDataFromServer getTheCustomModules = new GetDataFromServer(this,id);
		// The customer id from Settings is appended as the CId query parameter without encoding.
		String request = "http://www.reports-host.example/API/ReportData.aspx?CId="+setting.getCust_id();
		
		
		Logger.logger("reqest "+request);
		getTheCustomModules
		.getJsonFromServer(this, request, null, isProgress);
	}
	@Override
	public void onResult(String json, ArrayList<JSONObjectCustomer> customer)
	{
		
		this.customer = customer;
		// The report is requested only after the session check succeeds, with a progress
		// indicator.
		callLoadMore(DATA_LIST,true);
	}
	@Override
	public void onFail()
	{
		sessionnExpire();
		
	}
	
	private void sessionnExpire()
	{
		comman.clearStack_logout(this);
	}
	@Override
	public void onTaskComplete(String result, int count)
	{
		// count carries the request id given to GetDataFromServer, not a number of items.
		switch (count)
		{
		case DATA_LIST:
			try
			{
				// On failure the server's message is shown in an alert and the totals and list
				// stay unchanged.
				if (JsonParser.isSuccessed(result))
				{
					txt_total_earning.setText("$"+JsonParser.getTotalEstimated(result));
					txt_est_earnin.setText("$"+JsonParser.getYEstimated(result));
					txt_no_view.setText("Total number of view: "+JsonParser.getYView(result));
					txt_view_time.setText("Total est. sec watch: "+JsonParser.getYSec(result));
					// list_home is replaced before the adapter is built because getCount and
					// getView read this field on every call.
					list_home=  JsonParser.getHome_Detail(result);
					Logger.logger(list_home.size()+"");
					// A fresh adapter is attached for each successful response instead of
					// refreshing the old one.
					list.setAdapter(new AdapterHomeList(this));
					
				} else
				{
					comman.showAlertDialog(this, "Info", JsonParser.getMessage(result), false);
				}
			} catch (Exception e)
			{
				// Any parsing or view error is only printed, leaving the screen partly or not at
				// all updated.
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * An inner class, so it reads the outer list_home at call time and keeps no copy of the rows.
	 */
	public class AdapterHomeList extends BaseAdapter
	{
		LayoutInflater inflater;
		Activity context;

		public AdapterHomeList(Activity context)
		{
			try
			{
				this.context = context;
				inflater = LayoutInflater.from(context);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		@Override
		public int getCount()
		{
			return list_home.size();
		}

		@Override
		public Object getItem(int position)
		{
			return list_home.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// The row position doubles as the item id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolderHome holder;

			// New rows are inflated and their three TextViews cached in a holder on the tag;
			// recycled rows reuse that holder and skip the lookups.
			if (convertView == null)
			{
				holder = new ViewHolderHome();
				// Inflating with a null parent means the root layout parameters from item_home are
				// not applied.
				convertView = inflater.inflate(R.layout.item_home, null);

				holder.txt_day = (TextView) convertView.findViewById(R.id.txt_day);
				holder.txt_view = (TextView) convertView.findViewById(R.id.txt_view);
				holder.txt_earning = (TextView) convertView.findViewById(R.id.txt_earning);

				convertView.setTag(holder);
			} else
			{
				holder = (ViewHolderHome) convertView.getTag();
			}

			holder.txt_day.setText("Day: "+list_home.get(position).getDay());
			holder.txt_view.setText("Total View: "+list_home.get(position).getViewVideo());
			holder.txt_earning.setText("Earning: $"+list_home.get(position).getFinalEarning());
			return convertView;
		}

	}

	/**
	 * Holds the three child views of one list row so getView can rebind them without calling
	 * findViewById again.
	 */
	class ViewHolderHome
	{
		TextView txt_day,txt_view,txt_earning;
	}

}
