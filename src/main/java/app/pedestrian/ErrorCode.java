/*
 * Enumerates result codes with display messages. A code's number is its ordinal, so messageForCode
 * and getCode both depend on declaration order.
 */
package app.pedestrian;

public enum ErrorCode {
	
	/**
	 * SUCCESS is code 0 and each later constant is one higher; inserting or reordering constants
	 * renumbers every code after that point.
	 */
	SUCCESS ("Success"),
	ERROR_UNKNOWN ("ERROR : Unknown"),
	ERROR_CONTEXT_NULL_EXCEPTION("ERROR : Context is null"),
	ERROR_MSG_NULL_EXCEPTION ("ERROR : message is null"),
	
	ERROR_WALKING_FREQ_FAULT ("ERROR : walking freqency is fault"),
	ERROR_GPS_CONDITION_NOT_ENOUGH ("ERROR : gps condition is not enough"),
	ERROR_GPS_ACCURACY_FAULT ("ERROR : gps accuracy is fault"),
	ERROR_GPS_USED_SAT_FAULT ("ERROR : gps used sat is fault"),
	ERROR_UNSATISFY_DURATION_TIME ("ERROR : unsatisfied with duration time"),
	ERROR_GPS_NOT_UPDATED ("ERROR : gps is not updated"),
	ERROR_PEDOMETER_NOT_UPDATED ("ERROR : pedometer is not updated"),
	ERROR_INVALID_WF_DIFF ("ERROR : difference of walking freq. is invalid"),
	ERROR_INITIAL_STEP_STATUS_FAULT ("ERROR : initial step status is fault"),
	ERROR_STEP_STATUS_FAULT ("ERROR : step status is fault"),
	
	ERROR_EXCEED_MAX_GPS_DISTANCE_FOR_1SEC ("ERROR : exceed the max gps distance for 1 sec"),
	ERROR_DISTANCE_DIFF_FOR_4SEC_FAULT ("ERROR : difference of distance for 4 sec is fault"),
	ERROR_PRE_DISTANCE_DIFF_FOR_1SEC_FAULT ("ERROR : previous difference of distance for 1 sec is fault"),
	ERROR_ACCUMUL_DISTANCE_DIFF_FOR_2SEC_FAULT ("ERROR : difference of distance for 1 sec is fault"),
	ERROR_UNSATISFY_MEAS_TIME ("ERROR : unsatisfied with measurement time"),
	ERROR_HAVING_GPS_NOISE ("ERROR : have some gps noise"),
	ERROR_SF_LOOKUP_TABLE_NULL_EXCEPTION ("ERROR : look-up table for SF is null"),
	ERROR_HANDLER_NULL_EXCEPTION ("ERROR : handler is null"),
	ERROR_NOT_PREPARED_ATTRIBUTES ("ERROR : not prepared attributes"),
	ERROR_INVALID_BEARING_DIFF ("ERROR : difference of gps bearing is invalid"),
	ERROR_PRE_LOCATION_INFO_NULL_EXCEPTION ("ERROR : pre-location info is null"),
	ERROR_PRE_PEDOMETER_INFO_NULL_EXCEPTION ("ERROR : pre-pedometer info is null"),

	/**
	 * These two share their text with the PRE_ variants above, so the message alone cannot tell
	 * them apart.
	 */
	ERROR_LOCATION_INFO_NULL_EXCEPTION ("ERROR : pre-location info is null"),
	ERROR_PEDOMETER_INFO_NULL_EXCEPTION ("ERROR : pre-pedometer info is null"),
	
	ERROR_FILE_NULL_EXCEPTION ("ERROR : file is null");
	
	/**
	 * Each constant keeps the text given in its declaration, and getMessage returns it unchanged.
	 */
	ErrorCode(String message) {
		this.message = message;
	}
	
	/**
	 * Scans every constant for a matching ordinal: messageForCode(0) returns "Success", while a
	 * negative or too-large code returns an empty string and logs an error.
	 */
	public static final String messageForCode(int code) {
		String result = "";
		for (ErrorCode c : ErrorCode.values()) {
			if (c.ordinal() == code) {
				result = c.getMessage();
				break;
			}
		}
		
		if (result.isEmpty()) {
			Logger2.error("Message code is fault");
		}
		
		return result;
	}
	
	/**
	 * Returns the same number that messageForCode accepts, so the two round-trip.
	 */
	public final int getCode() {
		return this.ordinal();
	}
	
	public final String getMessage() {
		return this.message;
	}
	
	private String message;
}
