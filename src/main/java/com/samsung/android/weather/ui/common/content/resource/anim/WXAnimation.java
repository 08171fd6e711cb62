/*
 * Maps integer weather codes 0 to 22 to animation asset paths. One table holds files under white/
 * and another under dark/, in the same code order. getTable reads the night-mode bits of the
 * context's current configuration and returns the dark table only when night mode is explicitly
 * on. Looking up a code outside 0–22 returns null from HashMap.get. DEFAULT holds the same path
 * the white table stores under code 0.
 */
package com.samsung.android.weather.ui.common.content.resource.anim;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public class WXAnimation {

  /**
   * Source-retention StringDef lets lint check that a String annotated with Asset is one of the
   * listed constants; it has no runtime effect.
   */
  @Retention(RetentionPolicy.SOURCE)
  @StringDef({
      Asset.SUNNY,
      Asset.CLEAR,
      Asset.PARTLY_SUNNY,
      Asset.MOSTLY_CLEAR,
      Asset.CLOUDY,
      Asset.FOG,
      Asset.RAIN,
      Asset.SHOWER,
      Asset.PARTLY_SUNNY_W_SHOWER,
      Asset.THUNDER,
      Asset.PARTLY_SUNNY_W_THUNDER,
      Asset.FLURRIES,
      Asset.PARTLY_SUNNY_W_FLURRIES,
      Asset.SNOW,
      Asset.RAIN_AND_SNOW,
      Asset.ICE,
      Asset.HOT,
      Asset.COLD,
      Asset.WINDY,
      Asset.RAIN_W_THUNDER,
      Asset.HEAVY_RAIN,
      Asset.DUST,
      Asset.HURRICANE
  })
  public @interface Asset {

    // Values are file names relative to the white/ or dark/ folder. Several differ from their
    // constant names; for example, FLURRIES is LightSnow.json and DUST is SandStorm.json.
    String SUNNY = "Sunny.json";
    String CLEAR = "Clear.json";
    String MOSTLY_CLEAR = "MostlyClear.json";
    String PARTLY_SUNNY_W_FLURRIES = "PartlySunnyLightSnow.json";
    String PARTLY_SUNNY_W_THUNDER = "PartlySunnyShowerThunderstorm.json";
    String PARTLY_SUNNY_W_SHOWER = "PartlySunnyShower.json";
    String PARTLY_SUNNY = "Partly_Sunny.json";
    String FOG = "Fog.json";
    String CLOUDY = "Cloudy.json";
    String SHOWER = "Shower.json";
    String RAIN = "Rain.json";
    String THUNDER = "Thunderstorm.json";
    String FLURRIES = "LightSnow.json";
    String RAIN_AND_SNOW = "RainSnow.json";
    String SNOW = "Snow.json";
    String ICE = "Ice.json";
    String HOT = "Hot.json";
    String COLD = "Cold.json";
    String WINDY = "Wind.json";
    String DUST = "SandStorm.json";
    String HURRICANE = "Hurricane.json";
    String RAIN_W_THUNDER = "RainWithThunder.json";
    String HEAVY_RAIN = "HeavyRain.json";
  }


  public static final String WHITE_SLASH = "white/";
  public static final String DARK_SLASH = "dark/";
  public static final String DEFAULT = WHITE_SLASH + Asset.SUNNY;

  /**
   * Filled by the static block that follows during class initialization, so the map is complete
   * before getTable can return it.
   */
  public static final HashMap<Integer, String> ANIMATIONS_WHITE = new HashMap<>();

  static {
    // Each key must map to the same asset here and in ANIMATIONS_DARK; only the folder prefix
    // differs, so adding a code means adding it to both tables.
    ANIMATIONS_WHITE.put(0, WHITE_SLASH + Asset.SUNNY);
    ANIMATIONS_WHITE.put(1, WHITE_SLASH + Asset.CLEAR);
    ANIMATIONS_WHITE.put(2, WHITE_SLASH + Asset.PARTLY_SUNNY);
    ANIMATIONS_WHITE.put(3, WHITE_SLASH + Asset.MOSTLY_CLEAR);
    ANIMATIONS_WHITE.put(4, WHITE_SLASH + Asset.CLOUDY);
    ANIMATIONS_WHITE.put(5, WHITE_SLASH + Asset.FOG);
    ANIMATIONS_WHITE.put(6, WHITE_SLASH + Asset.RAIN);
    ANIMATIONS_WHITE.put(7, WHITE_SLASH + Asset.SHOWER);
    ANIMATIONS_WHITE.put(8, WHITE_SLASH + Asset.PARTLY_SUNNY_W_SHOWER);
    ANIMATIONS_WHITE.put(9, WHITE_SLASH + Asset.THUNDER);
    ANIMATIONS_WHITE.put(10, WHITE_SLASH + Asset.PARTLY_SUNNY_W_THUNDER);
    ANIMATIONS_WHITE.put(11, WHITE_SLASH + Asset.FLURRIES);
    ANIMATIONS_WHITE.put(12, WHITE_SLASH + Asset.PARTLY_SUNNY_W_FLURRIES);
    ANIMATIONS_WHITE.put(13, WHITE_SLASH + Asset.SNOW);
    ANIMATIONS_WHITE.put(14, WHITE_SLASH + Asset.RAIN_AND_SNOW);
    ANIMATIONS_WHITE.put(15, WHITE_SLASH + Asset.ICE);
    ANIMATIONS_WHITE.put(16, WHITE_SLASH + Asset.HOT);
    ANIMATIONS_WHITE.put(17, WHITE_SLASH + Asset.COLD);
    ANIMATIONS_WHITE.put(18, WHITE_SLASH + Asset.WINDY);
    ANIMATIONS_WHITE.put(19, WHITE_SLASH + Asset.RAIN_W_THUNDER);
    ANIMATIONS_WHITE.put(20, WHITE_SLASH + Asset.HEAVY_RAIN);
    ANIMATIONS_WHITE.put(21, WHITE_SLASH + Asset.DUST);
    ANIMATIONS_WHITE.put(22, WHITE_SLASH + Asset.HURRICANE);
  }

  /**
   * Keyed identically to ANIMATIONS_WHITE, with every path under dark/.
   */
  public static final HashMap<Integer, String> ANIMATIONS_DARK = new HashMap<>();

  static {
    ANIMATIONS_DARK.put(0, DARK_SLASH + Asset.SUNNY);
    ANIMATIONS_DARK.put(1, DARK_SLASH + Asset.CLEAR);
    ANIMATIONS_DARK.put(2, DARK_SLASH + Asset.PARTLY_SUNNY);
    ANIMATIONS_DARK.put(3, DARK_SLASH + Asset.MOSTLY_CLEAR);
    ANIMATIONS_DARK.put(4, DARK_SLASH + Asset.CLOUDY);
    ANIMATIONS_DARK.put(5, DARK_SLASH + Asset.FOG);
    ANIMATIONS_DARK.put(6, DARK_SLASH + Asset.RAIN);
    ANIMATIONS_DARK.put(7, DARK_SLASH + Asset.SHOWER);
    ANIMATIONS_DARK.put(8, DARK_SLASH + Asset.PARTLY_SUNNY_W_SHOWER);
    ANIMATIONS_DARK.put(9, DARK_SLASH + Asset.THUNDER);
    ANIMATIONS_DARK.put(10, DARK_SLASH + Asset.PARTLY_SUNNY_W_THUNDER);
    ANIMATIONS_DARK.put(11, DARK_SLASH + Asset.FLURRIES);
    ANIMATIONS_DARK.put(12, DARK_SLASH + Asset.PARTLY_SUNNY_W_FLURRIES);
    ANIMATIONS_DARK.put(13, DARK_SLASH + Asset.SNOW);
    ANIMATIONS_DARK.put(14, DARK_SLASH + Asset.RAIN_AND_SNOW);
    ANIMATIONS_DARK.put(15, DARK_SLASH + Asset.ICE);
    ANIMATIONS_DARK.put(16, DARK_SLASH + Asset.HOT);
    ANIMATIONS_DARK.put(17, DARK_SLASH + Asset.COLD);
    ANIMATIONS_DARK.put(18, DARK_SLASH + Asset.WINDY);
    ANIMATIONS_DARK.put(19, DARK_SLASH + Asset.RAIN_W_THUNDER);
    ANIMATIONS_DARK.put(20, DARK_SLASH + Asset.HEAVY_RAIN);
    ANIMATIONS_DARK.put(21, DARK_SLASH + Asset.DUST);
    ANIMATIONS_DARK.put(22, DARK_SLASH + Asset.HURRICANE);
  }

  public static HashMap<Integer, String> getTable(Context context) {
    // Masking uiMode with UI_MODE_NIGHT_MASK isolates the night bits from the other mode flags, so
    // NIGHT_NO and NIGHT_UNDEFINED both select the white table.
    int nightMode = context.getResources().getConfiguration().uiMode
        & Configuration.UI_MODE_NIGHT_MASK;
    boolean isDarkMode = Configuration.UI_MODE_NIGHT_YES == nightMode;
    // The shared static map itself is returned, so any put by a caller changes it for every later
    // lookup.
    return isDarkMode ? ANIMATIONS_DARK : ANIMATIONS_WHITE;
  }
}
