/*
 * Keeps a fixed table that maps a view type and a score state to a color resource and an opacity,
 * and turns an entry into a ready-to-use ARGB color int. The static initializer fills the table
 * once through addColorInfo, using one Key per view type and state pair. getColor looks up the
 * pair, then hands the resource id and alpha to setAlphaComponent. That method resolves the color
 * and replaces its alpha byte. A pair with no entry yields -1 instead of a color.
 */
package com.samsung.wearable.bandplugin.activity.setting.circle;

import android.content.Context;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.util.Log;

import java.util.HashMap;

import androidx.core.content.ContextCompat;

/**
 * view type에 따른 state 별 color 정보 관리 클래스
 */
public class StateColorManager {
  /**
   * Tag for the debug line that setAlphaComponent writes on every call.
   */
  private static final String TAG = "StateColorManager";

  /**
   * State Info
   */
  public static final int STATE_DISABLED = 0;
  /**
   * These ints form the state half of each Key. Only SHORTCUT_BTN registers STATE_DISABLED, so a
   * lookup of STATE_DISABLED for any other view type returns -1.
   */
  public static final int STATE_GOOD = 1;
  public static final int STATE_WARNING = 2;
  public static final int STATE_BAD = 3;

  /**
   * view type
   */
  public enum VIEWTYPE {
    /**
     * Every value here has entries for STATE_GOOD, STATE_WARNING and STATE_BAD in the static
     * initializer.
     */
    CIRCLE_PROGRESS,
    SCORE_TEXT,
    FIXNOW_BTN,
    SHORTCUT_BTN,
    SHORTCUT_2ND_TEXT,
    RIPPLE1,
    RIPPLE2,
    RIPPLE3
  }

  /**
   * color info
   */
  public static class StateColorInfo {
    /**
     * viewType and state are stored, but only colorId and alpha are read back, through the static
     * getters below.
     */
    private VIEWTYPE viewType;
    private int state;
    private int colorId;
    private float alpha;

    public StateColorInfo (VIEWTYPE viewType, int state, int colorId, float alpha) {
      this.viewType = viewType;
      this.state = state;
      this.colorId = colorId;
      this.alpha = alpha;
    }

    /**
     * The getters take the instance as an argument and dereference it, so getColor null-checks the
     * looked-up entry before calling them.
     */
    public static float getAlpha(StateColorInfo info) { return info.alpha; }
    public static int getColorId(StateColorInfo info) { return info.colorId; }
  }

  // viewtype + state key
  public static class Key {
    private final VIEWTYPE viewType;
    private final int state;

    public Key(VIEWTYPE viewType, int state) {
      this.viewType = viewType;
      this.state = state;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) return true;
      if (!(obj instanceof Key)) return false;
      Key key = (Key) obj;
      // Two keys match when the enum constant is the same and the state int is equal, so a freshly
      // built Key finds the entry stored under an equal one.
      return this.viewType == key.viewType
              && this.state == key.state;
    }

    @Override
    public int hashCode() {
      // viewType is dereferenced here, so a Key with a null view type throws NullPointerException
      // as soon as HashMap hashes it. Example: two keys that differ only in state get hashes that
      // differ by that state difference.
      int result = viewType.hashCode();
      result = 31 * result + state;
      return result;
    }
  }

  /**
   * Written only by addColorInfo during class initialization; after that, getColor only reads it.
   */
  private static HashMap<Key, StateColorInfo> sStateColorHashMap = new HashMap<Key, StateColorInfo>();

  static {
    // Puts 25 entries in all. The three-argument calls store full opacity, and the ripple calls
    // below pass their own alpha.
    VIEWTYPE type = VIEWTYPE.CIRCLE_PROGRESS;
    addColorInfo(type, STATE_GOOD, R.color.score_state_warning_color_gm);
    addColorInfo(type, STATE_WARNING, R.color.score_state_warning_color);
    addColorInfo(type, STATE_BAD, R.color.score_state_bad_color);

    type = VIEWTYPE.SCORE_TEXT;
    addColorInfo(type, STATE_GOOD, R.color.score_state_warning_color_gm);
    addColorInfo(type, STATE_WARNING, R.color.score_state_warning_color);
    addColorInfo(type, STATE_BAD, R.color.score_state_bad_color);

    type = VIEWTYPE.FIXNOW_BTN;
    addColorInfo(type, STATE_GOOD, R.color.optimized_btn_color);
    addColorInfo(type, STATE_WARNING, R.color.fix_now_warning_bg_color);
    addColorInfo(type, STATE_BAD, R.color.fix_now_bad_bg_color);

    type = VIEWTYPE.SHORTCUT_BTN;
    addColorInfo(type, STATE_DISABLED, R.color.shortcut_icon_disable_tint_color);
    addColorInfo(type, STATE_GOOD, R.color.shortcut_icon_good_tint_color);
    addColorInfo(type, STATE_WARNING, R.color.score_state_warning_color);
    addColorInfo(type, STATE_BAD, R.color.score_state_bad_color);

    type = VIEWTYPE.SHORTCUT_2ND_TEXT;
    addColorInfo(type, STATE_GOOD, R.color.score_state_good_color);
    addColorInfo(type, STATE_WARNING, R.color.score_state_warning_color);
    addColorInfo(type, STATE_BAD, R.color.score_state_bad_color);

    // The ripple types reuse the score colors at reduced opacity. RIPPLE3 uses 0.8 for good and
    // 0.9 for the other two states.
    type = VIEWTYPE.RIPPLE1;
    addColorInfo(type, STATE_GOOD, R.color.score_state_good_color, 0.5f);
    addColorInfo(type, STATE_WARNING, R.color.score_state_warning_color, 0.5f);
    addColorInfo(type, STATE_BAD, R.color.score_state_bad_color, 0.5f);

    type = VIEWTYPE.RIPPLE2;
    addColorInfo(type, STATE_GOOD, R.color.score_state_good_color, 0.5f);
    addColorInfo(type, STATE_WARNING, R.color.score_state_warning_color, 0.5f);
    addColorInfo(type, STATE_BAD, R.color.score_state_bad_color, 0.5f);

    type = VIEWTYPE.RIPPLE3;
    addColorInfo(type, STATE_GOOD, R.color.score_state_good_color, 0.8f);
    addColorInfo(type, STATE_WARNING, R.color.score_state_warning_color, 0.9f);
    addColorInfo(type, STATE_BAD, R.color.score_state_bad_color, 0.9f);

  }

  /**
   * sStateColorHashMap 추가
   */
  private static void addColorInfo(VIEWTYPE viewType, int state, int colorId) {
    // An alpha of 1.0 later becomes 255, which is the alpha byte 0xFF.
    addColorInfo(viewType, state, colorId, 1.0f);
  }

  private static void addColorInfo(VIEWTYPE viewType, int state, int colorId, float alpha) {
    StateColorInfo stateColorInfo = new StateColorInfo(viewType, state, colorId, alpha);

    Key key = new Key(viewType, state);
    // A second put with an equal key replaces the first entry, so the last registration of a pair
    // wins.
    sStateColorHashMap.put(key, stateColorInfo);
  }

  /**
   * viewtype & state에 해당하는 color 가져오기
   */
  public static int getColor(Context context, VIEWTYPE viewType, int state){

    // A new Key is built for each lookup; its equals and hashCode let it match the stored key.
    StateColorInfo stateColorInfo = sStateColorHashMap.get(new Key(viewType, state));

    if (stateColorInfo != null) {
      int color = StateColorManager.setAlphaComponent(context, StateColorInfo.getColorId(stateColorInfo), StateColorInfo.getAlpha(stateColorInfo));
      return color;
    } else {
      // Returned when the pair was never registered, for example CIRCLE_PROGRESS with
      // STATE_DISABLED.
      return -1;
    }
  }


  /**
   * opacity 설정 용
   * @param rgb: 색상 리소스 id
   * @param alpha: opacity
   * @return 반환 값으로 opactiy 적용
   */
  public static int setAlphaComponent(Context context, int rgb, float alpha) {
    // The check accepts 0 and 1 as bounds, so alpha * 255 below stays within 0..255.
    if (alpha < 0 || alpha > 1.0f)
      throw new IllegalArgumentException("alpha must be between 0f and 1f.");
    // The float-to-int cast truncates. For example, alpha 0.5 gives 127.5, which becomes 127
    // (0x7F000000 after the shift), and 0.9 gives 229 (0xE5).
    int alpha_int = ((int) (alpha * 255.0f)) << 24;
    // Despite its name, rgb is a color resource id. The mask drops the resource's own alpha byte
    // so that only the requested alpha remains.
    int rgb_int = 0x00ffffff & ContextCompat.getColor(context, rgb);
    Log.d(TAG, " getcolor " + (rgb_int | alpha_int));
    // Example: a resource color of 0xFF123456 with alpha 0.5 becomes 0x7F123456.
    return (rgb_int | alpha_int);
  }
}
