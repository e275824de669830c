package com.app.walletvideo;

/** The work and video that LiveActivity and PlayScreenAvtivity hand to the player. */
public class StaticDataBlock {
	/**
	 * All start empty. The player parses VSec, so it must be set before the player starts.
	 */
	public static String IncId = "";
	public static String VSec = "";
	public static String VCountry = "";
	public static String VEarning = "";
	public static String VId = "";
	public static String VURL = "";
}
