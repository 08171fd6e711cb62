package com.samsung.wearable.providers.salbsserver.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.samsung.wearable.providers.salbsserver.SALbsServerModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

public class SALbsServerHereMapDownloadService {

	private static final String HERE_MAP_API_URL = "https://image.maps.api.here.com/mia/1.6/mapview";

	private Context mContext;
	
	private volatile boolean isStopCalled = false;
	
	private static final String TAG = "SALbsServerHereMapDownloadService";

	public SALbsServerHereMapDownloadService(Context context) {
		
		this.mContext = context;
	}

	/**
	 * Use to download HERE map.
	 * @param forQuery The url for asking HERE to
	 * download the map.
	 * @return A byte[] containing the downloaded image, or null
	 * if error.
	 */
	public static byte[] doDownload(String forQuery)
	{
	    URL url;
	    byte[] forRet = null;
	    
		HttpURLConnection urlConnection = null;
	    
	    try
	    {
	    	if(SALbsServerModel.DEBUG)
	    		Log.d(TAG, "Downloading Here map image from "+forQuery);
	    	
	        url = new URL(forQuery);
	        urlConnection = (HttpURLConnection) url.openConnection();
	        urlConnection.connect();
	        int responseCode = urlConnection.getResponseCode();
	        // Only HTTP 200 yields data. Every other status leaves forRet null.
	        if (responseCode == HttpURLConnection.HTTP_OK)
	        {
	            InputStream in = urlConnection.getInputStream();
	            try
	            {
		            ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
		            byte[] buffer = new byte[8192];
		            
		            int count = -1;
		            while ((count = in.read(buffer)) != -1)
		                byteArray.write(buffer, 0, count);
		            
		            if(SALbsServerModel.DEBUG)
		            	Log.d(TAG, "ByteArrayOutputStream Size : "+urlConnection.getContentLength());
		            
		            forRet = byteArray.toByteArray();
	            }
	            finally
	            {
	            	// An IOException from read() still closes the stream here, then reaches the
	            	// outer catch and returns null.
	            	in.close();
	            }
	        }
	        else {
	        	
	        	if(SALbsServerModel.DEBUG)
	        		Log.d(TAG, "HTTP error downloading HERE map: "+responseCode);
	        }
	    }
	    catch (IOException ex)
	    {
	    	if(SALbsServerModel.DEBUG)
	    		Log.d(TAG, "Error downloading Here Map: ",ex);
	        forRet = null;
	    }
	    finally
	    {
	        if (urlConnection != null)
	        {
	            // Runs on success, HTTP error and exception alike, so each retry releases its
	            // connection.
	            urlConnection.disconnect();
	            
	            if(SALbsServerModel.DEBUG)
	            	Log.d(TAG, "Connection is disconnected");
	        }
	    }

	    return forRet;
	}
	
	
	/**
	 * Gets the String 3-letter language code, to use for the
	 * HERE maps query (only given a set of supported languages)
	 * @return The String language code. Defaults to "eng" for English.
	 */
	private String getLocaleStr()
	{
	    // First get appropriate locale string
	    final String localeDispLang = Locale.getDefault().getLanguage();
	    String localeStr = null;
	    
	    // Locale.getLanguage() can report the legacy codes "iw" and "in", so those are matched
	    // here. Any language not listed falls back to "eng".
	    if(localeDispLang.equals("ar"))
	        localeStr = "ara";
	    else if(localeDispLang.equals("zh"))
	        localeStr = "chi";
	    else if(localeDispLang.equals("nl"))
	        localeStr = "dut";
	    else if(localeDispLang.equals("en"))
	        localeStr = "eng";
	    else if(localeDispLang.equals("fr"))
	        localeStr = "fre";
	    else if(localeDispLang.equals("de"))
	        localeStr = "ger";
	    else if(localeDispLang.equals("el"))
	        localeStr = "gre";
	    else if(localeDispLang.equals("iw"))
	        localeStr = "heb";
	    else if(localeDispLang.equals("hi"))
	        localeStr = "hin";
	    else if(localeDispLang.equals("in"))
	        localeStr = "ind";
	    else if(localeDispLang.equals("it"))
	        localeStr = "ita";
	    else if(localeDispLang.equals("pl"))
	        localeStr = "pol";
	    else if(localeDispLang.equals("pt"))
	        localeStr = "por";
	    else if(localeDispLang.equals("ru"))
	        localeStr = "rus";
	    else if(localeDispLang.equals("es"))
	        localeStr = "spa";
	    else if(localeDispLang.equals("th"))
	        localeStr = "tha";
	    else if(localeDispLang.equals("tr"))
	        localeStr = "tur";
	    else if(localeDispLang.equals("uk"))
	        localeStr = "ukr";
	    else if(localeDispLang.equals("ur"))
	        localeStr = "urd";
	    else if(localeDispLang.equals("vi"))
	        localeStr = "vie";
	    else
	        {
	        localeStr = "eng";
	        }
	    
	    return localeStr;
	}
	

	/**
	 * Gets a HERE map image download url string.
	 * @param apiKey The HERE application id.
	 * @param apiCode The HERE application code.
	 * @param width The width of the requested map image.
	 * @param height The height of the requested map image.
	 * @param centerLat The latitude of the map center.
	 * @param centerLng The longitude of the map center.
	 * @param zoom The zoom level.
	 * @return The String for a query for the specified map.
	 */
	private String getUrlForQuery(
			String apiKey, String apiCode,
	                              int width, int height,
	                              double centerLat, double centerLng,
	                              float zoom)
	{
	    StringBuffer forRet = new StringBuffer();
	    
	    // For example, width 320, height 240, center 37.5/127.0 and zoom 15 give
	    // "...mapview?app_id=K&app_code=C&w=320&h=240&ctr=37.5,127.0&z=15.0&ml=eng".
	    forRet.append(HERE_MAP_API_URL).append("?").
	        append("app_id=").append(apiKey).append("&").
	        append("app_code=").append(apiCode).append("&").
	        append("w=").append(width).append("&").
	        append("h=").append(height).append("&").
	        append("ctr=").append(centerLat).append(",").append(centerLng).append("&").
	        append("z=").append(zoom).append("&").
	        append("ml=").append(getLocaleStr());
	    	    
	    return forRet.toString();
	}

	/**
	 * This method deletes map image file saved
	 * @return integer
	 */
	public int clearHereMapImage()
	{
		if(SALbsServerModel.DEBUG)
			Log.d(TAG, "clear HERE map image");
		
		File file = new File(mContext.getFilesDir().getAbsolutePath()+"/map.jpg");
		
		boolean isDeleted = false;
		
		if(file.isFile()) {
			
			if(SALbsServerModel.DEBUG)
				Log.d(TAG, "file exists");
			
	        isDeleted = file.delete();
		}
		else {
			
			if(SALbsServerModel.DEBUG)
				Log.d(TAG, "file doesn't exist");
		}
		
		// A failed delete is only reported as -1 in debug builds
		if(SALbsServerModel.DEBUG) {
			
			if(isDeleted)			
				Log.d(TAG, "Deleted HERE map image");
			else {
				Log.d(TAG, "Could not delete HERE map image");
				return -1;
			}
		}
		
		return 0;
	}
	
	/**
	 * This method download HERE map and save the map image into a file
	 * @param context Context
	 * @param apiKey String
	 * @param apiCode String
	 * @param width int
	 * @param height int
	 * @param latitude double
	 * @param longitude double
	 * @param zoom float
	 * @return integer
	 */
	public int downloadHereMapImage(Context context,
			String apiKey, String apiCode,
			int width, int height,
			double latitude, double longitude, float zoom) {

		// Clears any stop left over from an earlier call; without this, one stop request would
		// cancel every later download before its first attempt.
		isStopCalled = false;
		
		/***
		 * Check if network is available before executing downloading task.
		 * */

		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		if (cm != null) {

			if (cm.getActiveNetworkInfo() != null) {

				if (cm.getActiveNetworkInfo().getState() == NetworkInfo.State.CONNECTED) {
					
					if(apiKey != null && apiCode != null) {

						// Download Map
						String url = getUrlForQuery(apiKey, apiCode, width, height, latitude, longitude, zoom);
						
						/**
						 * If download fails then this will download map image again   
						 * until it will download or stopDownloadHereMap is called 
						 * */
						
						byte[] imageData = null;
				
						// Retries immediately, with no delay, until a download returns bytes or
						// stopDownloadHereMap sets the flag. doDownload returns null on any
						// non-200 response or IOException, so an endpoint that keeps failing keeps
						// this loop running until a stop is requested.
						while(imageData == null && isStopCalled == false) {
							
							imageData = doDownload(url);
						}
						
						if(imageData != null) {
							
							FileOutputStream out = null;
						
							try {
	
								// FileOutputStream truncates, so each successful download replaces
								// the previous map.jpg in the app's internal files directory.
								File imageFile = new File(mContext.getFilesDir().getAbsolutePath()+"/map.jpg");
								
								out = new FileOutputStream(imageFile);
								out.write(imageData);
								
								Log.d(TAG, "Saved HERE map Image File");
								
							} catch (IOException e) {
								
								Log.w(TAG, "Could not save HERE map image file");
								
								return -1;
							} finally{
								 try{
									 if (out != null) {
										 out.close();
									 }
								 }catch(IOException e){
									 e.printStackTrace();
								 }
							}
							
							return 0;
						}
						else {
							
							Log.d(TAG, "Could not save HERE map image file because the HERE map image is empty ");
							
							// Reached only when the retry loop ended because of a stop request,
							// since the loop exits only on data or stop.
							return -1;
						}
						
					}
					else {
						
						// Code 4 means apiKey or apiCode is null. It is checked after the network,
						// so with no network the caller gets 2 even when keys are missing.
						return 4;
					}
				} else { // Network not available

					return 2;
				}
			}
		}
		
		// A null ConnectivityManager or no active network also returns 2, the same code as a
		// network that is not connected.
		return 2;
	}

	public void stopDownloadHereMap() {
		
		Log.d(TAG, "stopDownloadHereMap called");
		
		isStopCalled  = true;
	}
}
