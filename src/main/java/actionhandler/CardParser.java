/*
 * Turns push JSON into Card objects and picks per-locale text and resource URLs for them. Static
 * helpers parse the outer payload and the card's userdata. createParser picks a subclass by the
 * card's runtime type, and that subclass fills the type-specific fields through applyUserData,
 * applyResource and prepareResource. Locale choice tries an exact match on
 * DeviceUtils.getLanguageTag, then the first entry starting with DeviceUtils.getCountry, then a
 * fallback: en_US for text and a default URL for resources.
 */
package actionhandler;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;

import util.DeviceUtils;
import util.FileUtil;
import util.Logger2;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import exception.BuildDataException;
import exception.InvalidCardDataException;
import exception.LocaleMismatchException;
import exception.UnsupportedCardException;

public abstract class CardParser {
	public static final String TAG = "g";
	public CardParser() {
	}
	/**
	 * Used by applyUserData when the userdata has no random or cctime value.
	 */
	public final int defaultRandom = 60;
	public final int defaultCctime = 30;

	/**
	 * Only BasicCard and ResourceCard have parsers, and any other card type is reported as
	 * unsupported.
	 */
	public static CardParser createParser(Card card) throws UnsupportedCardException {
		if (card instanceof BasicCard) {
			return new BasicCardParser();
		} else if (card instanceof ResourceCard) {
			return new ResourceCardParser();
		}
		throw new UnsupportedCardException();
	}
	/**
	 * Builds baseUrl/typeStr/locale/fname for the matched locale; base b, type type1, locale en_US
	 * and fname x.zip give b/type1/en_US/x.zip. Returns defaultUrl when no locale fits, and null
	 * when an argument is null or reading the array fails.
	 */
	public static String getResUrlByLocale(String typeStr, String baseUrl, String fname, 
			JSONArray locale, String defaultUrl) {
		if (typeStr == null || baseUrl == null || fname == null 
				|| locale == null || defaultUrl == null) {
			Logger2.e(TAG, "fail to get res url by locale. invalid params");
			return null;
		}
		
		String myLocale = DeviceUtils.getLanguageTag();
		
		try {
			String localeStr = null;
			for (int i=0; i<locale.length(); i++) {
				if (myLocale.equals(locale.getString(i))) {
					localeStr = myLocale;
					break;
				}
			}
			if (localeStr == null) {
				localeStr = findSubLocaleInArray(locale);
				Logger2.i(TAG, "use sub locale : " + localeStr);
			}
			if (localeStr == null) {
				Logger2.i(TAG, "cannot get resource locale:" + myLocale
						+ ". use default url");
				return defaultUrl;
			}
			
			return baseUrl +"/" +typeStr+"/" +localeStr+"/" 	+ fname;
		} catch (JSONException e) {
			Logger2.e(TAG, "fail to get res url by locale." + e.toString());
			return null;
		}
	}
	// sub locale means a locale which starts with the device's prefix.
	// For example, my lang : en_GB, your lang : en 
	static public String findSubLocale(Iterator<String> i) {
		// Returns the first key that starts with the DeviceUtils.getCountry value. Returns null
		// when that value is empty or no key matches.
		String lang = DeviceUtils.getCountry();
		if (TextUtils.isEmpty(lang)) {
			return null;
		}
		while (i.hasNext()) {
			String locale = i.next();
			if (locale.startsWith(lang)) {
				return locale;
			}
		}
		return null;
	}
	/**
	 * Uses the same prefix rule as findSubLocale, applied to a JSONArray in index order.
	 */
	static public String findSubLocaleInArray(JSONArray a) throws JSONException {
		String lang = DeviceUtils.getCountry();
		if (TextUtils.isEmpty(lang)) {
			return null;
		}
		for (int i=0; i<a.length(); i++) {
			String locale = a.getString(i);
			if (locale.startsWith(lang)) {
				return locale;
			}
		}
		return null;
	}
	
	/* determine locale
	1. Check locale of the device (language + country) 
	2. Check sub locale key
	3. use default locale (en_US)
	 */
	public static JSONObject getLocaleObject(JSONObject textObj) throws LocaleMismatchException, InvalidCardDataException {
		try {
			String localeStr = DeviceUtils.getLanguageTag();
			if (!textObj.has(localeStr)) {
				// 수신된 텍스트에 동일한 language_country키가 없는 경우, 
				// 앞부분이 동일한 locale이 있는지 확인
				localeStr = findSubLocale(textObj.keys());
				if (!TextUtils.isEmpty(localeStr)) {
					Logger2.i(TAG, "use sub locale : " + localeStr);
				} else {
					// default language를 사용
					Locale locale = Locale.US;
					// Locale.US gives language en and country US, so the fallback key is en_US.
					localeStr = locale.getLanguage() + "_" + locale.getCountry();
					if (!textObj.has(localeStr)) {
						// default locale이 없는 경우 treat as error
						throw new LocaleMismatchException();
					} else {
						Logger2.i(TAG, "use default locale");
					}
				}
			}
			return textObj.getJSONObject(localeStr);
		} catch (JSONException e) {
			Logger2.w(TAG, e.toString());
			Logger2.e(TAG, "invalid text resource");
			throw new InvalidCardDataException();
		}
	}
	/**
	 * displayId may be zero but not negative. The card is built from the userdata's marketingType
	 * and filled by the matching parser before isSupportedType is checked. So a card of an
	 * unsupported type must still carry valid userdata, or it is reported as invalid rather than
	 * unsupported.
	 */
	public static Card parseCard(Context ctx, String mid, String type, String userData,
			int displayId, String targetId) throws UnsupportedCardException, InvalidCardDataException {
		if (ctx == null || mid == null || type == null || userData == null
				|| displayId <0) {
			Logger2.e(TAG, "["+mid+"] invalid appdata");
			throw new InvalidCardDataException();
		}
		try {
			JSONObject obj = new JSONObject(userData);
			Card card = Card.createCard(mid,  type, 
					obj.getString("marketingType"), displayId, targetId);
			CardParser parser = createParser(card);
			parser.applyUserData(ctx, card, obj);
			if (!card.isSupportedType()) {
				throw new UnsupportedCardException();
			}
			return card;
		} catch (JSONException e) {
			Logger2.w(TAG, "["+mid+"] " + e.toString());
			Logger2.e(TAG, "["+mid+"] invalid appdata");
			throw new InvalidCardDataException();
		}
	}
	/**
	 * Missing mid, type, userdata or targetid fields become null instead of failing. Only empty
	 * input or malformed JSON returns null.
	 */
	public static AppData2 parseAppData(String pushData) {
		if (TextUtils.isEmpty(pushData)) {
			Logger2.e(TAG, "invalid appdata. appdata null");
			return null;
		}
		try {
			JSONObject obj = new JSONObject(pushData);
			String mid = obj.optString("mid", null);
			String type = obj.optString("type", null);
			String userData = obj.optString("userdata", null);
			String targetId = obj.optString("targetid", null);
			return new AppData2(mid, type, userData, targetId);
		} catch (JSONException e) {
			Logger2.w(TAG, e.toString());
			Logger2.e(TAG, "invalid appdata");
			return null;
		}
	}
	/**
	 * Reads the card's text file and keeps the span from the first '{' to the last '}', ignoring
	 * anything around it. It then picks the locale object and applies, then prepares, the
	 * resource. A file with no '{' makes substring start at -1, and that IndexOutOfBoundsException
	 * is reported as InvalidCardDataException.
	 */
	static public void loadResource(Context ctx, Card card) throws IOException, 
			BuildDataException, LocaleMismatchException, UnsupportedCardException, InvalidCardDataException {
		try {
			String content = FileUtil.readFile(
					PpmtPaths.getTextFile(ctx, card.getCardId()));
			int idx = content.indexOf('{');
			int idx2 = content.lastIndexOf('}');
			String jsonStr = content.substring(idx, idx2+1);
			
			JSONObject mainObj = new JSONObject(jsonStr);
			JSONObject textObj = getLocaleObject(mainObj);

			CardParser parser = createParser(card);
			parser.applyResource(card, textObj);
			
			parser.prepareResource(ctx, card);
		} catch (IndexOutOfBoundsException | JSONException e) {
			Logger2.w(TAG, "[" + card.getCardId() + "] " + e.toString());
			Logger2.e(TAG, "[" + card.getCardId() + "] invalid resource");
			throw new InvalidCardDataException();
		}
	}
	/**
	 * Platform type 1 uses type1 and lang1, and any other type uses type2 and lang2. An empty or
	 * missing type2 (optString gives an empty string) falls back to type1. When the locale array
	 * is present, bURL and fname are required, and the plain URL serves as the default.
	 */
	public static String getResourceUrl(Context ctx, String body) throws JSONException, BuildDataException {
		if (body == null) {
			Logger2.e(TAG, "fail to get resource url. invalid params");
			throw new BuildDataException();
		}
		JSONObject baseJson = new JSONObject(body);
		String url1 = baseJson.getString("type1");
		String url2 = baseJson.optString("type2");
		JSONArray type1Lang = baseJson.optJSONArray("lang1");
		JSONArray type2Lang = baseJson.optJSONArray("lang2");
		String baseUrl = null;
		if (DeviceUtils.getPlatformType(ctx) == 1) {
			if (type1Lang != null) {
				baseUrl = baseJson.getString("bURL");
				String fileName = baseJson.getString("fname");
				return getResUrlByLocale("type1", baseUrl, fileName, 
						type1Lang, url1);
			}
			return url1;
		} else {
			if (type2Lang != null) {
				baseUrl = baseJson.getString("bURL");
				String fileName = baseJson.getString("fname");
				return getResUrlByLocale("type2", baseUrl, fileName, 
						type2Lang, TextUtils.isEmpty(url2) ? url1 : url2);
			}
			return TextUtils.isEmpty(url2) ? url1 : url2;
		}

	}
	/**
	 * Puts a left-to-right mark (U+200E) at the start and after each line break, so "a\nb" becomes
	 * mark, a, newline, mark, b. The replacement always writes lowercase, so <BR> comes out as
	 * <br>.
	 */
	public String wrapBidi(String str, boolean htmlType) {
		if (TextUtils.isEmpty(str)) {
			return str;
		}
		String split;
		if (htmlType) {
			// 소문자 or 대문자 case가 모두 올 경우 모두 동작하도록
			split = "<br>";
		} else {
			split = "\n";
		}

		// 각 줄 앞에 LEFT-TO-RIGHT MARK를 붙임
		String bidiEscapedStr = "\u200e" + str.replaceAll("(?i)" + split,
				split + "\u200e");
		return bidiEscapedStr;
	}
	public abstract void prepareResource(Context ctx, Card card) throws BuildDataException, InvalidCardDataException;
	public abstract void applyResource(Card card, JSONObject mainObj) throws 
			BuildDataException, InvalidCardDataException;
	
	/**
	 * Fills the fields shared by all card types. cardDisplayTime and ttl each hold two
	 * comma-separated numbers with whitespace removed, so " 9 , 21" gives start hour 9 and end
	 * hour 21. Every failure is caught and rethrown as a new InvalidCardDataException, including a
	 * bad number, a freq array with fewer than four entries and the exceptions thrown inside.
	 */
	public void applyUserData(Context ctx, Card card, JSONObject obj) throws InvalidCardDataException {
		// Common properties
		try {
			card.setDescription(obj.getString("st"));

			String[] timeStr = obj.getString("cardDisplayTime").replaceAll(
					"\\p{Space}", "").split(",");
			String[] ttlStr = obj.getString("ttl").replaceAll(
					"\\p{Space}", "").split(",");
			if (timeStr.length != 2 || ttlStr.length != 2) {
				Logger2.e(TAG, "[" + card.getCardId() + "]" 
						+ " invalid ttl/displaytime");
				throw new InvalidCardDataException();
			}

			// update ppmt card
			card.setDisplayStartHour(Integer.parseInt(timeStr[0]));
			card.setDisplayEndHour(Integer.parseInt(timeStr[1]));
			card.setValidFrom(Long.parseLong(ttlStr[0]));
			card.setExpireTime(Long.parseLong(ttlStr[1]));

			card.setRandomDisplayMinutes(obj.optInt("random", defaultRandom));
			card.setContentsUrl(obj.getString("contents"));
			card.setCancelWindowMinutes(obj.optInt("cctime", defaultCctime));
			// frequency cap
			JSONArray freq = obj.optJSONArray("freq");
			// Without a freq array all four caps are stored as -1. A present array must hold at
			// least four integers.
			if (freq == null) {
				card.setFrequencyCaps(-1, -1, -1, -1);
			} else {
				card.setFrequencyCaps(freq.getInt(0), freq.getInt(1),
						freq.getInt(2), freq.getInt(3));
			}

			if(!isValidTimeParams(card.getCardId(), card.getDisplayStartHour(), card.getDisplayEndHour(),
					card.getValidFrom(), card.getExpireTime(), card.getRandomDisplayMinutes(), card.getCancelWindowMinutes())) {
				throw new InvalidCardDataException();
			}
			// userdata section -> applied only when marketing type is event
			if ("event".equals(card.getCardType())) {
				// Only the value 1 means opted in; any other integer gives false, and a missing
				// key fails the card.
				card.setOptedIn(obj.getInt("optin")==1); // get optin value
			}
		} catch(Exception e) {
			Logger2.w(TAG, "["+card.getCardId() + "] " + e.toString());
			Logger2.e(TAG, "["+card.getCardId() + "] invalid userdata");
			throw new InvalidCardDataException();
		}
	}
	/**
	 * Hours must lie in 0..24 inclusive and differ, so 22 and 6 pass but 9 and 9 do not. validFrom
	 * must be non-negative and below expireTime, random must be 0 to 1440 minutes, and cctime must
	 * be -1 or more.
	 */
	public final boolean isValidTimeParams(String mid, int displayStartHour,
			int displayEndHour, long validFrom, long expireTime, int randomMinutes, int cancelWindowMinutes) {
		if (displayStartHour <0 || 24 < displayStartHour
				|| displayEndHour <0 || 24 < displayEndHour ) {
			Logger2.e(TAG, "[" + mid + "]" + " invalid displaytime");
			return false;
		}
		if(displayStartHour == displayEndHour) {
			Logger2.e(TAG, "[" + mid + "]" + " invalid displaytime");
			return false;
		}
		if(validFrom < 0 || expireTime < 0 || validFrom >= expireTime) {
			Logger2.e(TAG, "[" + mid + "]" + " invalid ttl");
			return false;
		}
		if (randomMinutes<0 || randomMinutes >24*60) {
			Logger2.e(TAG, "[" + mid + "]" + " invalid random");
			return false;
		}
		if (cancelWindowMinutes< -1) {
			Logger2.e(TAG, "[" + mid + "]" + " invalid cctime");
			return false;
		}
		return true;
	}
}
