/*
 * Reads a value from a JSON object without throwing: a null object, a missing or unconvertible
 * key, or a NullPointerException all give a default of false, 0 or the empty string.
 */
package com.samsung.android.weather.infrastructure.debug;

import org.json.JSONException;
import org.json.JSONObject;

public class WXDebugUtil {
   public static boolean getBoolean(JSONObject object, String key) {
      if (object == null) {
         return false;
      } else {
         try {
            // JSONObject.getBoolean also accepts the strings "true" and "false".
            return object.getBoolean(key);
         } catch (JSONException e) {
            return false;
         } catch (NullPointerException e) {
            return false;
         }
      }
   }

   public static long getLong(JSONObject object, String key) {
      if (object == null) {
         return 0L;
      } else {
         try {
            return object.getLong(key);
         } catch (JSONException e) {
            return 0L;
         } catch (NullPointerException e) {
            return 0L;
         }
      }
   }

   public static String getString(JSONObject object, String key) {
      if (object == null) {
         return "";
      } else {
         try {
            String result = object.getString(key);
            // An empty string is returned as "", and a non-empty value is read again by key.
            if (result != null && result.length() != 0) {
               return object.getString(key);
            } else {
               return "";
            }
         } catch (JSONException e) {
            return "";
         } catch (NullPointerException e) {
            return "";
         }
      }
   }
}
