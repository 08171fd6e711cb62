/*
 * Converts byte arrays to and from the comma-separated decimal text kept in preferences, and ints
 * to big-endian bytes. bytesToString and stringToBytes round-trip: {1, -2} becomes "1, -2," and
 * parses back to the same two bytes.
 */
package app.pedestrian;

public abstract class ByteCodec {

	/**
	 * Writes each signed byte followed by ", " and then deletes only the final space, so the text
	 * ends in a comma. Null or empty input logs an error and returns null.
	 */
	public static String bytesToString(byte[] data) {
		if (data == null || data.length <= 0) {
			Logger2.error("Data is null");
			return null;
		}
		
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < data.length; i++) {
			result.append(String.valueOf(data[i]) + ", ");
		}
		
		if (result.length() > 1) {
			result.delete(result.length()-1, result.length());
		}
		return result.toString();
	}
	
	/**
	 * Keeps the low numByte bytes of value, most significant first: 0x01020304 with numByte 4
	 * gives {1, 2, 3, 4}, and with numByte 2 gives {3, 4}. A numByte above 4 returns null.
	 */
	public static byte[] intToBytes(int value, int numByte) {
		if (numByte > 4) return null;
		
		byte[] result = new byte[numByte];
		for (int i = 0; i < numByte; i++) {
			result[i] = (byte) ((value >> 8 * i) & 0xff);
		}
		byte[] result2 = new byte[numByte];
		for (int i = 0, j=numByte; i < numByte; i++) {
			result2[i] = result[--j];
		}
		
		return result2;
	}
	
	/**
	 * Text starting with 0x or 0X is hex ("0x1F" is 31), text ending in an upper-case B is binary
	 * ("101B" is 5), and anything else is decimal. Null or unparseable text logs and gives 0.
	 */
	public static int parseNumber(String number) {
		if (number == null) return 0;
		int result = 0;
		
		try {
			if (number.toUpperCase().startsWith("0X")) {
				result = Integer.parseInt(number.substring(2), 16);
			} else if (number.endsWith("B")) {
				result = Integer.parseInt(number.substring(0, number.length()-1), 2);
			} else {
				result = Integer.parseInt(number);
			}
		} catch (NumberFormatException e) {
			Logger2.logException(e);
			return 0;
		} catch (Exception e) {
			Logger2.logException(e);
			return 0;
		}
		
		return result;
	}
	
	public static byte[] stringToBytes(String data) {
		if (data == null || data.isEmpty()) {
			return null;
		}
		
		int startIndex = 0;
		// This first pass counts commas to size the result, so every value, the last included,
		// must end with a comma; "1, 2" yields only {1}.
		int endIndex = data.indexOf(',', startIndex);
		int loop = 0;
		while (endIndex <= data.length()) {
			startIndex = ++endIndex;
			loop++;
			endIndex = data.indexOf(',', startIndex);
			if (endIndex < 0) {
				break;
			}
		}
		
		byte[] result = new byte[loop];
		startIndex = 0;
		endIndex = data.indexOf(',', startIndex);
		for (int i = 0, j=0; i < loop; i++) {
			int num = parseNumber(data.substring(startIndex, endIndex));
			// Only the low byte of each parsed number is kept, so 200 is stored as -56.
			System.arraycopy(ByteCodec.intToBytes(num, 1), 0, result, j++, 1);
			// Step past the comma and the space that follows it.
			startIndex = endIndex+2;
			endIndex = data.indexOf(',', startIndex);
		}
		
		return result;
	}

}
