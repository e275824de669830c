/*
 * Shows the signed-in customer's account details once a session check succeeds. onCreate only
 * starts the check when a network is available; otherwise it shows the internet alert.
 * PaymentHandle receives this activity as both context and PaymentInterface, so the outcome
 * returns through onResult, which fills the views from the first customer, or through onFail,
 * which logs out.
 */
package com.app.walletvideo;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.app.json.JSONObjectCustomer;
import com.app.util.Logger;
import com.app.util.comman;
import com.tele.safeco.adcash.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class AccountDetailActivity extends Activity implements PaymentInterface
{
	ArrayList<JSONObjectCustomer> customer;

	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_account);
		// Without a network no session check runs, so customer stays null and no field is filled
		// in.
		if (!comman.isNetworkAvailable(this))
		{
			comman.showInternetAlertDialog(this, true);
		} else
		{
			customer = new ArrayList<JSONObjectCustomer>();
			
			
			PaymentHandle payment = new PaymentHandle(this,this);
			payment.checkSession();
			
		}
	}

	
	private void sessionnExpire()
	{
		comman.clearStack_logout(this);
	}


	@Override
	public void onResult(String json, ArrayList<JSONObjectCustomer> customer)
	{
		// Only index 0 is read, so the callback must deliver at least one customer.
		this.customer = customer;
		((TextView) findViewById(R.id.txt_current_session)).setText(customer.get(0).getCurrentSession());
		String dtStart =customer.get(0).getRegDate();
		
		 Logger.logger("date::::::::: "+dtStart);
		// The pattern has no zone field, so the text is read in the device's default time zone.
		SimpleDateFormat format = new SimpleDateFormat(       "yyyy-MM-dd'T'HH:mm:ss" );
		Date date = null;
		try
		{
			date = format.parse(dtStart);
		} catch (ParseException e)
		{
			e.printStackTrace();
		}
		
		// If parsing failed, date is still null and the registration field keeps whatever the
		// layout set.
		if (date != null)
		{
			Calendar localCalendar = Calendar.getInstance(TimeZone.getDefault());
			localCalendar.setTime(date);
			int currentDay = localCalendar.get(Calendar.DAY_OF_MONTH);
			// Calendar.MONTH is zero-based, so adding 1 turns index 2 into 3.
			int currentMonth =localCalendar.get(Calendar.MONTH) + 1;
			int currentYear = localCalendar.get(Calendar.YEAR);
		
			Logger.logger("Current Date and time details in local timezone");
			Logger.logger("Current Date: " + date);
			Logger.logger("Current Day: " + currentDay);
			Logger.logger("Current Month: " + currentMonth);
			Logger.logger("Current Year: " + currentYear);
		
			((TextView) findViewById(R.id.txt_registration_date)).setText(currentDay+"-"+currentMonth+"-"+currentYear);
		}
		((TextView) findViewById(R.id.txt_name)).setText(customer.get(0).getName());
		((TextView) findViewById(R.id.txt_address)).setText(customer.get(0).getAddress());
		((TextView) findViewById(R.id.txt_mobile)).setText(customer.get(0).getMobile());
		((TextView) findViewById(R.id.txt_email)).setText(customer.get(0).getEmail());
	}


	@Override
	public void onFail()
	{
		// Any failed session check is treated as an expired session and logs the user out.
		sessionnExpire();
	}

}
