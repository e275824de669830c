/*
 * Holds the app's constants: endpoint URLs built from base addresses, user-facing alert and status
 * texts, and a precompiled email pattern. The URL strings are concatenated once when the class
 * initialises. Changing a base address therefore changes every endpoint built from it.
 */
package com.app.util;

import java.util.regex.Pattern;

public class AppConstant {
    public static final String COMPANY_CODE="SampleCompany";
    /**
     * Base for most endpoint constants below. It must keep its trailing slash because page names
     * are appended directly.
     */
    public static final String MAIN_URL = "https://api.example/API/";
    
    public static final String MAIN_IMG_URL="https://media.example/App/logo/";
    public static final String MAIN_IMG_API_URL="https://media.example/API/";
	public static final String CONNECTION_ERROR_MSG = "No connection found. Please connect & try again.";
	public static final String BAD_RESPONSE = "Bad response from server.";
	
	public static final String ALERT_MSG_TITLE_WARNING = "Warning";
	public static final String ALERT_MSG_TITLE_INFO = "Info";
	public static final String ALERT_MSG_EMAIL = "Provide valid email address";
	public static final String ALERT_MSG_EMAIL_VALID = "Enter valid email address";
	public static final String ALERT_MSG_PASSWORD = "Provide valid password";
	public static final String ALERT_MSG_VALIDATION = "Validation Alert";
	public static final String ALERT_MSG_VALID_DATE = "Select valid date";
	public static final String ALERT_MSG_SELECT_DOB = "Invalid DOB";
	public static final String ALERT_MSG_SELECT_GENDER = "Invalid gender";
	public static final String ALERT_MSG_PROFILE_NAME = "Invalid profile name";
	public static final String ALERT_MSG_VALID_ZIPCODE = "Invalid zipcode";
	public static final String ALERT_MSG_SELECT_USER_TYPE = "Select user type";
	

	public static final CharSequence MSG_WAIT = "Please Wait...";
	
	
	//API's
	public static final String API_LOGIN                       = MAIN_URL + "Login.aspx?";
	
	/**
	 * Built on MAIN_IMG_API_URL rather than MAIN_URL. It already carries a Username query
	 * parameter set from COMPANY_CODE and, unlike the others, does not end in "?".
	 */
	public static final String API_CMP_DETAIL                  = MAIN_IMG_API_URL + "AppCmp.aspx?Username="+COMPANY_CODE;
	
	/**
	 * Each of these endpoints ends with "?" so a query string can be appended directly.
	 */
	public static final String API_BILLING_DATA	     		   = MAIN_URL + "Billing.aspx?";
	public static final String API_CHANGE_PASSWORD	     	   = MAIN_URL + "ChangePassword.aspx?";
	public static final String API_REPORT_DATA                 = MAIN_URL + "ReportData.aspx?";
	
		
	
	public static final String API_CUSTOMER_DETAIL             = MAIN_URL + "Customer.aspx?";
	
	
	public static final String API_IPDETAIL                    = MAIN_URL + "IpDetail.aspx?";
	
	
	public static final String API_LIVE_DATA                   = MAIN_URL + "LiveData.aspx?";
	
	public static final String API_WLIVE_DATA                  = MAIN_URL + "WLiveData.aspx?";
	
	public static final String API_SESSION                     = MAIN_URL + "Session.aspx?";
	
	public static final String API_SUBMIT_DATA                 = MAIN_URL + "SubmitData.aspx?";
	
	
	
	public static final Pattern EMAIL_ADDRESS_PATTERN = Pattern
			.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}"
					+ "\\@"
					+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}"
					+ "(" + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+");
	
}
