/*
 * Turns numeric protocol codes into short readable labels for debug logging; DebugPacket.header
 * uses frameType, msgType and msgID to build its header line. Each of the five static methods
 * writes the number as uppercase hexadecimal without leading zeros and joins it to a fixed name
 * chosen by a switch on the raw int, falling back to an unknown-style label. The methods hold no
 * state, so they can be called in any order. Each code space is separate, so 0xA0 reads as
 * CAPA_DATA_SYNC_SUPPORT in one method and DYNAMIC_ACTIVE_TIME_GOAL in another.
 */
package com.samsung.wearable.providers.sahealthdataprovider.logs;

/**
 * helper constant class for the debug printing
 */
public class DebugPacketConstant {

	/**
	 * present a brief readable interpretation of frame types
	 * @param num - frame type numerical value
	 * @return the corresponding string
	 */
	public static String frameType(int num) {
		// Integer.toHexString drops leading zeros and prints negatives in two's complement, so 10
		// gives "A" and -1 gives "FFFFFFFF".
		final String x = Integer.toHexString(num).toUpperCase();
		String type = x;
		// The switch tests the int itself, not the hex text, so the prefix is always present
		// whether or not a case matches.
		switch (num) {
		case 0:
			type += ":FRAME_TYPE_FIXED ";
			break;
		case 1:
			type += ":FRAME_TYPE_VARAIABLE ";
			break;
		default:
			// Any other value, including negatives, keeps its hex prefix, so 5 yields "5:unknown
			// ".
			type += ":unknown ";
		}
		return type;
	}

	/**
	 * Present a brief readable interpretation of message type
	 * @param num - message type numerical value
	 * @return the corresponding string
	 */
	public static String msgType(int num) {
		final String x = Integer.toHexString(num).toUpperCase();
		String type = x;
		switch (num) {
		case 0:
			type += ":MSG Type Request ";
			break;
		case 1:
			type += ":MSG Type Response ";
			break;
		default:
			// Only 0 and 1 have names here; 2 yields "2:unknown ".
			type += ":unknown ";

		}
		return type;
	}

	/**
	 * Present a brief readable interpretation of message ids	
	 * @param num - message id numerical value
	 * @return the corresponding string
	 */
	public static String msgID(int num) {

		final String x = Integer.toHexString(num).toUpperCase();
		String type = x;
		// Codes are sparse: 0x0A to 0x1F, 0x24 to 0x2F and 0x33 to 0x3D fall through to the
		// unknown label, as do 0 and anything above 0x3F.
		switch (num) {
		case 0x01:
			// The trailing space on each label keeps it apart from the text DebugPacket.header
			// appends next, so msgID 2 with sequence 7 reads "2:SYNC_DATA [Seq Number]7".
			type += ":CHECK_STATUS ";
			break;
		case 0x02:
			type += ":SYNC_DATA ";
			break;
		case 0x03:
			type += ":REQUEST_DATA ";
			break;
		case 0x04:
			type += ":WEARABLE_MSG ";
			break;
		case 0x05:
			type += ":REMOTE_NOTIFICATION ";
			break;
		case 0x06:
			type += ":NETWORK_IMAGE_DOWNLOAD ";
			break;
		case 0x07:
			type += ":PEDOMETER_BACK_SYNC ";
			break;
		case 0x08:
			type += ":CYCLE_PREDICTION_WMSG ";
			break;
		case 0x09:
			type += ":SOUND_RELAY_WMSG ";
			break;
		case 0x20:
			type += ":WEARABLE_REQUEST_CAPABILITY ";
			break;
		case 0x21:
			type += ":MOBILE_REQUEST_CAPABILITY ";
			break;
		case 0x22:
			type += ":GM_CAPABILITY_REQ ";
			break;
		case 0x23:
			type += ":GM_CAPABILITY_NOTI ";
			break;
		case 0x30:
			type += ":HEALTH_SETTING ";
			break;
		case 0x31:
			type += ":SHEALTH_INSTALL_NOTI ";
			break;
		case 0x32:
			type += ":SHEALTH_UPGRADE_NOTI ";
			break;
		case 0x3E:
			type += ":LARGE_DATA_ACK_NACK ";
			break;
		case 0x3F:
			type += ":LARGE_DATA_CHUNK_REQ ";
			break;
		default:
			type += ":unknown ";
		}
		return type;
	}

	/**
	 * Present a brief readable interpretation of capabilities param IDs	
	 * @param capaParamId - capability param numerical value
	 * @return the corresponding string
	 */
	public static String getCapaParamNameString(int capaParamId) {
		// Unlike the other methods, this one joins the hex prefix with an underscore and adds no
		// trailing space, so 0xA1 gives "A1_CAPA_PROTOCOL_VERSION".
		final String temp = Integer.toHexString(capaParamId).toUpperCase()
				+ "_";
		// This empty start is always replaced, since every branch, including default, assigns a
		// name.
		String capaParamName = "";

		switch (capaParamId) {
		case 0xA0:
			capaParamName = temp + "CAPA_DATA_SYNC_SUPPORT";
			break;
		case 0xA1:
			capaParamName = temp + "CAPA_PROTOCOL_VERSION";
			break;
		case 0xA2:
			capaParamName = temp + "CAPA_SHEALTH_VERSION";
			break;
		case 0xA3:
			capaParamName = temp + "CAPA_BLUETOOTH_NAME";
			break;
		case 0xA4:
			capaParamName = temp + "CAPA_MODEL_NAME";
			break;
		case 0xA5:
			capaParamName = temp + "CAPA_MODEL_NUMBER";
			break;
		case 0xA6:
			capaParamName = temp + "CAPA_DEVICE_ID";
			break;
		case 0xA7:
			capaParamName = temp + "CAPA_DEVICE_TYPE";
			break;
		case 0xA8:
			capaParamName = temp + "CAPA_DEVICE_MANUFACTURER";
			break;
		case 0xA9:
			capaParamName = temp + "CAPA_DEVICE_FEATURE";
			break;
		case 0xAA:
			capaParamName = temp + "CAPA_WEARABLE_HEALTH_VERSION";
			break;
		case 0xAB:
			capaParamName = temp + "CAPA_DEVICE_CAT";
			break;
		case 0xAC:
			capaParamName = temp + "CAPA_CONFIG";
			break;
		case 0xAD:
			capaParamName = temp + "CAPA_LAUNCH_SUPPORT";
			break;
		case 0xAE:
			capaParamName = temp + "CAPA_BINNING";
			break;
		case 0xAF:
			capaParamName = temp + "CAPA_PROTOCOL_FEATURE";
			break;
		case 0xB0:
			capaParamName = temp + "CAPA_2WAY_DATA";
			break;
		case 0xB1:
			capaParamName = temp + "CAPA_SYNC_ADDRESS";
			break;
		case 0xB2:
			capaParamName = temp + "CAPA_REQUEST_DATA_MANIFEST";
			break;
		case 0xB3:
			capaParamName = temp + "CAPA_TRACKER_FEATURE";
			break;
		case 0xC0:
			capaParamName = temp + "CAPA_MESSAGE_TYPE";
			break;
		case 0xC1:
			capaParamName = temp + "CAPA_SENDER";
			break;
		case 0xC2:
			capaParamName = temp + "CAPA_RECEIVER";
			break;
		case 0xC3:
			capaParamName = temp + "CAPA_WEARABLE_MESSAGE";
			break;

		// 0xC4 and 0xC5 have no case and reach the default, giving for example
		// "C4_Unknown_capa_param".
		case 0xC6:
			capaParamName = temp + "CAPA_CATEGORY";
			break;

		default:
			capaParamName = temp + "Unknown_capa_param";
		}

		return capaParamName;
	}

	/**
	 * Present a brief readable interpretation of device feature ids	
	 * @param capa - feature type numerical value
	 * @return the corresponding string
	 */
	public static String getFeatureDataTypeString(final int capa) {
		// Most labels below are joined with " : ", so 0x0A gives "A : HEART_RATE".
		final String x = Integer.toHexString(capa).toUpperCase();
		String type = x;
		switch (capa) {
		case 0x04:
			type += " : MSG_INFO";
			break;
		case 0x05:
			type += " : DEVICE_INFO";
			break;
		case 0x07:
			type += " : PEDO_STEP_COUNT";
			break;
		case 0x08:
			type += " : PEDO_EVENT";
			break;
		case 0x09:
			type += " : PEDO_RECOMMENDATION";
			break;
		case 0x0A:
			type += " : HEART_RATE";
			break;
		case 0x0B:
			type += " : USER_PROFILE";
			break;
		case 0x0C:
			type += " : EXERCISE_AUTO";
			break;
		case 0x0D:
			type += " : EXERCISE_PACESETTER";
			break;
		case 0x0E:
			type += " : WATER_INTAKE";
			break;
		case 0x0F:
			type += " : CAFFEINE_INTAKE";
			break;
		case 0x10:
			type += " : SLEEP";
			break;
		case 0x11:
			type += " : SLEEP_STAGE";
			break;
		case 0x12:
			type += " : SLEEP_DATA";
			break;
		case 0x13:
			type += " : STRESS";
			break;
		case 0x14:
			type += " : STRESS_HISTOGRAM";
			break;
		case 0x15:
			type += " : STRESS_BREATHING";
			break;
		case 0x16:
			type += " : STRESS_PREFERENCES";
			break;
		case 0x17:
			type += " : CALORIES_BURNED";
			break;
		case 0x18:
			type += " : DELETED_DATA";
			break;
		case 0x19:
			type += " : WEARABLE_MSG_HEADER";
			break;
		case 0x1B:
			type += " : EXERCISE_MANUAL";
			break;
		case 0x1C:
			type += " : USER_PROFILE_HEIGHT";
			break;
		case 0x1D:
			type += " : USER_PROFILE_WEIGHT";
			break;
		case 0x40:
			type += " : WEARABLE_SETTING";
			break;
		case 0x70:
			type += " : OXYGEN_SATURATION";
			break;
		case 0x71:
			type += " : CYCLE_FLOW";
			break;
		case 0x72:
			type += " : CYCLE_MOOD";
			break;
		case 0x73:
			type += " : CYCLE_NOTE";
			break;
		case 0x74:
			type += " : CYCLE_PROFILE";
			break;
		case 0x75:
			type += " : CYCLE_SEXUAL_ACTIVITY";
			break;
		case 0x76:
			type += " : CYCLE_SYMPTOM";
			break;
		case 0x77:
			type += " : CYCLE_PREDICTION";
			break;
		case 0x78:
			type += " : CYCLE_DAILY_TEMPERATURE";
			break;
		case 0x79:
			type += " : CYCLE_DAILY_TEMPERATURE_RAW";
			break;
		case 0x7A:
			type += " : CYCLE_CERVICAL_MUCUS";
			break;
		case 0x7B:
			type += " : CYCLE_FACTOR";
			break;
		case 0x7C:
			type += " : ACTIVE_CALORIES_GOAL";
			break;
		case 0x7D:
			type += " : ACTIVITY_DAILY_GOAL";
			break;
		case 0x7E:
			type += " : ACTIVITY_DAY_SUMMARY";
			break;
		case 0x7F:
			type += " : CALORIES_BURNED_DETAILS";
			break;
		case 0x80:
			type += " : EXERCISE";
			break;
		case 0x82:
			type += " : EXCERCISE_ROUTE";
			break;
		case 0x83:
			type += " : EXCERCISE_WEATHER";
			break;
		case 0x84:
			type += " : FOOD_INFO";
			break;
		case 0x85:
			type += " : FOOD_INTAKE";
			break;
		case 0x86:
			type += " : FOOD_GOAL";
			break;
		case 0x87:
			type += " : NUTRITION";
			break;
		case 0x88:
			type += " : ALERTED_HEART_RATE";
			break;
		case 0x89:
			type += " : SLEEP_COMBINED";
			break;
		case 0x8A:
			type += " : SLEEP_GOAL";
			break;
		case 0x8B:
			type += " : SLEEP_RAW_DATA";
			break;
		case 0x8C:
			type += " : SLEEP_SNORING";
			break;
		case 0x8D:
			type += " : FLOORS_CLIMBED";
			break;
		case 0x8E:
			type += " : SOCIAL_SERVICE_STATUS";
			break;
		case 0x8F:
			type += " : SOCIAL_FRIENDS";
			break;
		case 0x90:
			type += " : SOCIAL_LEADERBOARD";
			break;
		case 0x91:
			type += " : SOCIAL_GROUP_CHALLENGE";
			break;
		case 0x92:
			type += " : SOCIAL_PUBLIC_CHALLENGE";
			break;
		case 0x93:
			type += " : PEDOMETER_DAY_SUMMARY";
			break;
		case 0x94:
			type += " : DAILY_ACTIVITY_GOAL";
			break;
		case 0x95:
			type += " : SHEALTH_PREFERENCES";
			break;
		case 0x96:
			type += " : BADGE";
			break;
		case 0x97:
			type += " : CYCLE_LH_TEST";
			break;
		case 0x98:
			// From 0x98 to 0xA2 the separator is ": " with no leading space, so 0x98 gives "98:
			// SLEEP_COACHING_SESSION".
			type += ": SLEEP_COACHING_SESSION";
			break;
		case 0x99:
			type += ": SLEEP_COACHING_MISSION";
			break;
		case 0x9A:
			type += ": EXERCISE_RECOVERY_HEART_RATE";
			break;
		case 0x9B:
			type += ": EXERCISE_CUSTOM_EXERCISE";
			break;
		case 0x9C:
			type += ": EXERCISE_MAX_HEART_RATE";
			break;
		case 0x9D:
			type += ": FLOOR_GOAL";
			break;
		case 0x9E:
			type += ": MOVE_HOURLY_GOAL";
			break;
		case 0x9F:
			type += ": EXERCISE_TIME_GOAL";
			break;
		case 0xA0:
			type += ": DYNAMIC_ACTIVE_TIME_GOAL";
			break;
		case 0xA1:
			type += ": EXERCISE_CALORIE_GOAL";
			break;
		case 0xA2:
			type += ": GOAL_TYPE";
			break;
		// 0xE0 stands apart from the ranges above; values such as 0x06, 0x1A, 0x81 and 0xA3 to
		// 0xDF reach the default.
		case 0xE0:
			type += " : SEQUENCE_NUMBER";
			break;
		// Unmatched codes keep their hex prefix, so 0x06 gives "6 : No match feature".
		default:
			type += " : No match feature";
			break;

		}
		return type;
	}

}
