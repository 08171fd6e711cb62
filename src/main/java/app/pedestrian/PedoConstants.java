/*
 * Names the shared-preferences file and keys, plus the scale and offset PedoEngine uses to encode
 * the stored gender and height.
 */
package app.pedestrian;

public abstract class PedoConstants {
	public static String prefsName = "pdc";
	public static String heightKey = "uph";
	public static String genderKey = "upg";
	public static String sfKey = "ups";
	public static int encodeScale = 9;
	public static int encodeOffset = 36;
	public static double lowWeight = 0.1;
	public static double highWeight = 0.2;
}
