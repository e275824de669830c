/*
 * Turns raw server response text into values the app uses: boolean and int status flags, single
 * string fields, and lists of item objects built from the top-level "Key" array. Every method is
 * static and keeps no state, and each one parses the whole response string again. Reading several
 * fields from one response therefore parses it once per call, and no call order is needed. The
 * string, boolean and int readers catch JSONException and fall back to "", false or 0. The list
 * readers catch any Exception and return whatever items they had built. All of them log the trace
 * through Logger.
 */
package com.app.json;

import com.app.util.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

     /**
      * Looks for the outcome under "success", then "response", then "result", and uses only the
      * first key present. So {"success":false,"result":true} gives false. A response with none of
      * these keys also gives false.
      */
     public static boolean isSuccessed(String serverResponse) {
          boolean status = false;
          try {
               JSONObject mainObject = new JSONObject(serverResponse);
               if (mainObject.has("success"))
                    status = mainObject.getBoolean("success");
               else if (mainObject.has("response"))
                    status = mainObject.getBoolean("response");
               else if (mainObject.has("result"))
                    status = mainObject.getBoolean("result");
          } catch (JSONException e) {
               // Text that is not a JSON object, or a chosen value getBoolean cannot read as a
               // boolean, lands here. The result is the same false as an explicit failure, so
               // callers cannot tell a bad response from a refused request.
               status = false;
               Logger.printStackTrace(e);
          }
          return status;
     }

     /**
      * Returns the "IncId" value, or an empty string when the key is absent or the text cannot be
      * parsed. The same empty string covers both cases, so an empty result alone does not tell the
      * caller which one happened.
      */
     public static String getIncId(String serverResponse) { 
    	  String status="";
          try {
               JSONObject mainObject=new JSONObject(serverResponse);
               if(mainObject.has("IncId"))
                    status=mainObject.getString("IncId");
          } catch (JSONException e) {
               status="";
               Logger.printStackTrace(e);
          }
          return status;
     }

     
     
     /**
      * Same lookup pattern for "VSec". Key names are case-sensitive, so a response carrying "vsec"
      * instead yields "".
      */
     public static String getVSec(String serverResponse) { 
   	  String status="";
         try {
              JSONObject mainObject=new JSONObject(serverResponse);
              if(mainObject.has("VSec"))
                   status=mainObject.getString("VSec");
         } catch (JSONException e) {
              status="";
              Logger.printStackTrace(e);
         }
         return status;
    }
     
     
     
     
     
     /**
      * Reads "VCountry" as text. Like the other string readers it returns "" rather than null when
      * nothing is found, so the result can be used without a null check.
      */
     public static String getVCountry(String serverResponse) { 
     	  String status="";
           try {
                JSONObject mainObject=new JSONObject(serverResponse);
                if(mainObject.has("VCountry"))
                     status=mainObject.getString("VCountry");
           } catch (JSONException e) {
                status="";
                Logger.printStackTrace(e);
           }
           return status;
      }
     
     
     
     /**
      * Returns "VEarning" as a string with no numeric conversion here. Callers that need a number
      * must parse it themselves and handle the "" fallback.
      */
     public static String getVEarning(String serverResponse) { 
     	  String status="";
           try {
                JSONObject mainObject=new JSONObject(serverResponse);
                if(mainObject.has("VEarning"))
                     status=mainObject.getString("VEarning");
           } catch (JSONException e) {
                status="";
                Logger.printStackTrace(e);
           }
           return status;
      }
     
     
     /**
      * Reads "TotalEstimated" as text. A missing key and an unparsable response both give "".
      */
     public static String getTotalEstimated(String serverResponse) { 
     	  String status="";
           try {
                JSONObject mainObject=new JSONObject(serverResponse);
                if(mainObject.has("TotalEstimated"))
                     status=mainObject.getString("TotalEstimated");
           } catch (JSONException e) {
                status="";
                Logger.printStackTrace(e);
           }
           return status;
      }
     
     
     /**
      * Reads "YEstimated" as text, with the same empty-string fallback.
      */
     public static String getYEstimated(String serverResponse) { 
     	  String status="";
           try {
                JSONObject mainObject=new JSONObject(serverResponse);
                if(mainObject.has("YEstimated"))
                     status=mainObject.getString("YEstimated");
           } catch (JSONException e) {
                status="";
                Logger.printStackTrace(e);
           }
           return status;
      }
     
     
     
     /**
      * Reads "YView" as text, returning "" when the key is missing or the response cannot be
      * parsed.
      */
     public static String getYView(String serverResponse) { 
     	  String status="";
           try {
                JSONObject mainObject=new JSONObject(serverResponse);
                if(mainObject.has("YView"))
                     status=mainObject.getString("YView");
           } catch (JSONException e) {
                status="";
                Logger.printStackTrace(e);
           }
           return status;
      }
     
     
     
     
     /**
      * Reads "YSec" as text, with the same empty-string fallback.
      */
     public static String getYSec(String serverResponse) { 
     	  String status="";
           try {
                JSONObject mainObject=new JSONObject(serverResponse);
                if(mainObject.has("YSec"))
                     status=mainObject.getString("YSec");
           } catch (JSONException e) {
                status="";
                Logger.printStackTrace(e);
           }
           return status;
      }
     
     
     
     /**
      * Returns the "isBankUpdate" value as a string, not a boolean, so a caller testing it must
      * compare text. A missing key gives "" rather than any false-like value.
      */
     public static String getIsBankUpdate(String serverResponse) { 
     	  String status="";
           try {
                JSONObject mainObject=new JSONObject(serverResponse);
                if(mainObject.has("isBankUpdate"))
                     status=mainObject.getString("isBankUpdate");
           } catch (JSONException e) {
                status="";
                Logger.printStackTrace(e);
           }
           return status;
      }
       
     /**
      * Builds one JSONObjectCmpDetail per element of the top-level "Key" array, passing each
      * element to the constructor as re-serialised JSON text. A missing or non-array "Key", or
      * unparsable text, gives an empty list, never null.
      */
     public static ArrayList<JSONObjectCmpDetail> getCmpListDetail(String serverResponse) {
          ArrayList<JSONObjectCmpDetail> listMain = new ArrayList<JSONObjectCmpDetail>();
          JSONObjectCmpDetail post;
          JSONArray Key;
          try {
               JSONObject jsonObject = new JSONObject(serverResponse);
               Key = jsonObject.getJSONArray("Key");
               // An empty array skips the loop and returns the empty list created above.
               if (Key.length() > 0) {
                    listMain = new ArrayList<JSONObjectCmpDetail>();
                    for (int i = 0; i < Key.length(); i++) {
                         // getJSONObject throws for an element that is not an object, and the
                         // catch sits outside the loop. Items already added are therefore kept: a
                         // "Key" of three entries whose third is a number returns a list of two.
                         JSONObject jsonObjectUsers = Key.getJSONObject(i);
                         post = new JSONObjectCmpDetail(jsonObjectUsers.toString());
                         listMain.add(post);
                    }
               }
          } catch (Exception e) {
               // Catching Exception rather than JSONException also absorbs failures thrown by the
               // item constructor, which end the loop at that element.
               Logger.printStackTrace(e);
          }
          return listMain;
     }
               
               
     /**
      * Same "Key"-array walk as getCmpListDetail, producing JSONObjectBilling items. Items built
      * before a failure part-way through are still returned.
      */
     public static ArrayList<JSONObjectBilling> getBillingDetail(String serverResponse) {
          ArrayList<JSONObjectBilling> listMain = new ArrayList<JSONObjectBilling>();
          JSONObjectBilling post;
          JSONArray Key;
          try {
               JSONObject jsonObject = new JSONObject(serverResponse);
               Key = jsonObject.getJSONArray("Key");
               if (Key.length() > 0) {
                    listMain = new ArrayList<JSONObjectBilling>();
                    for (int i = 0; i < Key.length(); i++) {
                         JSONObject jsonObjectUsers = Key.getJSONObject(i);
                         post = new JSONObjectBilling(jsonObjectUsers.toString());
                         listMain.add(post);
                    }
               }
          } catch (Exception e) {
               Logger.printStackTrace(e);
          }
          return listMain;
     }
     
     

     /**
      * Produces JSONObjectHomeDetailReport items from "Key". Each element is turned back into text
      * with toString, so the item class parses it again on its own.
      */
     public static ArrayList<JSONObjectHomeDetailReport> getHome_Detail(String serverResponse) {
          ArrayList<JSONObjectHomeDetailReport> listMain = new ArrayList<JSONObjectHomeDetailReport>();
          JSONObjectHomeDetailReport post;
          JSONArray Key;
          try {
               JSONObject jsonObject = new JSONObject(serverResponse);
               Key = jsonObject.getJSONArray("Key");
               if (Key.length() > 0) {
                    listMain = new ArrayList<JSONObjectHomeDetailReport>();
                    for (int i = 0; i < Key.length(); i++) {
                         JSONObject jsonObjectUsers = Key.getJSONObject(i);
                         post = new JSONObjectHomeDetailReport(jsonObjectUsers.toString());
                         listMain.add(post);
                    }
               }
          } catch (Exception e) {
               Logger.printStackTrace(e);
          }
          return listMain;
     }
                   
     
     
     
     
     
     /**
      * Reads "Msg" as text. An absent message and an unreadable response both give "".
      */
     public static String getMessage(String serverResponse) { 
     	  String status="";
           try {
                JSONObject mainObject=new JSONObject(serverResponse);
                if(mainObject.has("Msg"))
                     status=mainObject.getString("Msg");
           } catch (JSONException e) {
                status="";
                Logger.printStackTrace(e);
           }
           return status;
      }
     
      /**
       * Reads the "URL" key, while getVURL below reads "VURL". Neither method falls back to the
       * other's key.
       */
      public static String getVideoURL(String serverResponse) { 
    	   	  String status="";
                 try {
                      JSONObject mainObject=new JSONObject(serverResponse);
                      if(mainObject.has("URL"))
                           status=mainObject.getString("URL");
                 } catch (JSONException e) {
                      status="";
                      Logger.printStackTrace(e);
                 }
                 return status;
           }
     
         
     /**
      * Reads "VURL" only, returning "" when it is absent.
      */
     public static String getVURL(String serverResponse) { 
        	   	  String status="";
                     try {
                          JSONObject mainObject=new JSONObject(serverResponse);
                          if(mainObject.has("VURL"))
                               status=mainObject.getString("VURL");
                     } catch (JSONException e) {
                          status="";
                          Logger.printStackTrace(e);
                     }
                     return status;
               }
         
     
     
     /**
      * Reads "VId" as a string, so a numeric id arrives as text or as the "" fallback.
      */
     public static String getVId(String serverResponse) { 
     	  String status="";
           try {
                JSONObject mainObject=new JSONObject(serverResponse);
                if(mainObject.has("VId"))
                     status=mainObject.getString("VId");
           } catch (JSONException e) {
                status="";
                Logger.printStackTrace(e);
           }
           return status;
      }
     
     
     
     /**
      * Reads "IP" as text, with the same empty-string fallback.
      */
     public static String getIP(String serverResponse) { 
     	  String status="";
           try {
                JSONObject mainObject=new JSONObject(serverResponse);
                if(mainObject.has("IP"))
                     status=mainObject.getString("IP");
           } catch (JSONException e) {
                status="";
                Logger.printStackTrace(e);
           }
           return status;
      }
     
     
     /**
      * Reads "flag" with getInt and returns 0 when the key is missing, when the response is not
      * JSON, or when the value cannot be read as a number. A returned 0 therefore looks the same
      * as an explicit zero flag.
      */
     public static int isSuccessFlag(String serverResponse) { 
  	  int status=0;
        try {
             JSONObject mainObject=new JSONObject(serverResponse);
             if(mainObject.has("flag"))
                  status=mainObject.getInt("flag");
        } catch (JSONException e) {
             status=0;
             Logger.printStackTrace(e);
        }
        return status;
   }
     
     
          /**
           * Reads the "total_like" count. A missing key or an unreadable value yields 0, so a
           * failed read looks the same as a count of zero.
           */
          public static int isTotal_like(String serverResponse) { 
       	  int status=0;
             try {
                  JSONObject mainObject=new JSONObject(serverResponse);
                  if(mainObject.has("total_like"))
                       status=mainObject.getInt("total_like");
             } catch (JSONException e) {
                  status=0;
                  Logger.printStackTrace(e);
             }
             return status;
        }
         
          
          /**
           * Reads the "total_comment" count, with the same 0 fallback as isTotal_like.
           */
          public static int isTotal_comment(String serverResponse) { 
        	  int status=0;
              try {
                   JSONObject mainObject=new JSONObject(serverResponse);
                   if(mainObject.has("total_comment"))
                        status=mainObject.getInt("total_comment");
              } catch (JSONException e) {
                   status=0;
                   Logger.printStackTrace(e);
              }
              return status;
         }
          
     

      /**
       * Builds JSONObjectCustomer items from the "Key" array. It returns an empty list when the
       * array is missing or empty, and keeps the items built so far if an element fails.
       */
      public static ArrayList<JSONObjectCustomer> getCustomer_Detail(String serverResponse) {
           ArrayList<JSONObjectCustomer> listMain = new ArrayList<JSONObjectCustomer>();
           JSONObjectCustomer post;
           JSONArray Key;
           try {
                JSONObject jsonObject = new JSONObject(serverResponse);
                Key = jsonObject.getJSONArray("Key");
                if (Key.length() > 0) {
                     listMain = new ArrayList<JSONObjectCustomer>();
                     for (int i = 0; i < Key.length(); i++) {
                          JSONObject jsonObjectUsers = Key.getJSONObject(i);
                          post = new JSONObjectCustomer(jsonObjectUsers.toString());
                          listMain.add(post);
                     }
                }
           } catch (Exception e) {
                Logger.printStackTrace(e);
           }
           return listMain;
      }
                
                
           
           /**
            * Builds JSONObjectIpDetail items from "Key" using the same loop. Each item's fields
            * depend on that class's own parsing of the element text.
            */
           public static ArrayList<JSONObjectIpDetail> getIPList(String serverResponse) {
                ArrayList<JSONObjectIpDetail> listMain = new ArrayList<JSONObjectIpDetail>();
                JSONObjectIpDetail post;
                JSONArray Key;
                try {
                     JSONObject jsonObject = new JSONObject(serverResponse);
                     Key = jsonObject.getJSONArray("Key");
                     if (Key.length() > 0) {
                          listMain = new ArrayList<JSONObjectIpDetail>();
                          for (int i = 0; i < Key.length(); i++) {
                               JSONObject jsonObjectUsers = Key.getJSONObject(i);
                               post = new JSONObjectIpDetail(jsonObjectUsers.toString());
                               listMain.add(post);
                          }
                     }
                } catch (Exception e) {
                     Logger.printStackTrace(e);
                }
                return listMain;
           }
           
           
           /**
            * Builds JSONObjectVideoList items from "Key". The list order follows the array order
            * in the response.
            */
           public static ArrayList<JSONObjectVideoList> getReportVideoList(String serverResponse) {
                ArrayList<JSONObjectVideoList> listMain = new ArrayList<JSONObjectVideoList>();
                JSONObjectVideoList post;
                JSONArray Key;
                try {
                     JSONObject jsonObject = new JSONObject(serverResponse);
                     Key = jsonObject.getJSONArray("Key");
                     if (Key.length() > 0) {
                          listMain = new ArrayList<JSONObjectVideoList>();
                          for (int i = 0; i < Key.length(); i++) {
                               JSONObject jsonObjectUsers = Key.getJSONObject(i);
                               post = new JSONObjectVideoList(jsonObjectUsers.toString());
                               listMain.add(post);
                          }
                     }
                } catch (Exception e) {
                     Logger.printStackTrace(e);
                }
                return listMain;
           }  
           
      
           /**
            * Builds JSONObjectBankDetail items from "Key". Failures are logged, never thrown, and
            * a partial list is returned.
            */
           public static ArrayList<JSONObjectBankDetail> getBankDetail(String serverResponse) {
                ArrayList<JSONObjectBankDetail> listMain = new ArrayList<JSONObjectBankDetail>();
                JSONObjectBankDetail post;
                JSONArray Key;
                try {
                     JSONObject jsonObject = new JSONObject(serverResponse);
                     Key = jsonObject.getJSONArray("Key");
                     if (Key.length() > 0) {
                          listMain = new ArrayList<JSONObjectBankDetail>();
                          for (int i = 0; i < Key.length(); i++) {
                               JSONObject jsonObjectUsers = Key.getJSONObject(i);
                               post = new JSONObjectBankDetail(jsonObjectUsers.toString());
                               listMain.add(post);
                          }
                     }
                } catch (Exception e) {
                     Logger.printStackTrace(e);
                }
                return listMain;
           }                   
}
