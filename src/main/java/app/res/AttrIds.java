/*
 * Holds integer identifiers for attribute names as public static fields, with values rising in the
 * alphabetical order of the names. The fields are not final, so any code can reassign them and
 * readers see the current value. They also cannot serve as switch case labels.
 */
package app.res;

public abstract class AttrIds {
    public static int alpha = 2130968637;
    public static int font = 2130969225;
    public static int fontProviderAuthority = 2130969228;
    public static int fontProviderCerts = 2130969229;
    public static int fontProviderFetchStrategy = 2130969230;
    public static int fontProviderFetchTimeout = 2130969231;
    public static int fontProviderPackage = 2130969232;
    public static int fontProviderQuery = 2130969233;
    public static int fontProviderSystemFontFamily = 2130969234;
    public static int fontStyle = 2130969236;
    public static int fontVariationSettings = 2130969237;
    public static int fontWeight = 2130969238;
    public static int lStar = 2130969392;
    public static int nestedScrollViewStyle = 2130969683;
    public static int queryPatterns = 2130969801;
    public static int shortcutMatchRequired = 2130969922;
    public static int ttcIndex = 2130970254;
}
