/*
 * Gives the names of system setting keys as fixed strings, so callers can read or write those
 * settings without hard-coding the names. The dormant group holds a switch, start and end hour and
 * minute, what to block, an allow list and an always flag. One method differs from the rest: it
 * asks the platform Debug class through reflection whether this is a shipped product build.
 */
package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.settings;

import android.os.Debug;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.settings.SystemSettingsInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

/**
 * 
 * SystemSetting for SDL device.
 */
public class SystemSettings implements SystemSettingsInterface {

	@Override
	public String FONT_SIZE() {
		return "font_size";

	}

	@Override
	public String MASTER_MOTION() {
		return "master_motion";

	}

	@Override
	public String EASY_INTERACTION() {
		return "easy_interaction";

	}

	/**
	 * Each of these returns a constant literal; changing one changes which stored setting every
	 * caller reads or writes.
	 */
	@Override
	public String DORMANT_SWITCH_ONOFF() {
		return "dormant_switch_onoff";

	}

	@Override
	public String DORMANT_START_HOUR() {
		return "dormant_start_hour";

	}

	@Override
	public String DORMANT_START_MIN() {
		return "dormant_start_min";

	}

	@Override
	public String DORMANT_END_HOUR() {
		return "dormant_end_hour";

	}

	@Override
	public String DORMANT_END_MIN() {
		return "dormant_end_min";

	}

    @Override
    public String DORMANT_DISABLE_INCOMING_CALLS() {
       return "dormant_disable_incoming_calls";
    }

    @Override
    public String DORMANT_DISABLE_NOTIFICATIONS() {
        return "dormant_disable_notifications";
    }

    @Override
    public String DORMANT_DISABLE_ALARM_AND_TIMER() {
        return "dormant_disable_alarm_and_timer";
    }

    @Override
    public String DORMANT_ALLOW_LIST() {
        return "dormant_allow_list";
    }

    @Override
    public String DORMANT_ALWAYS() {
        return "dormant_always";
    }

	@Override
	public String MOTION_ENGINE() {
		return "motion_engine";

	}

	/**
	 * Calls the static Debug.isProductShip by name with no arguments; the cast expects an Integer
	 * result.
	 */
	@Override
	public int isProductShip() {
		return (int) ReflectUtil.callMethodThrowsException(Debug.class, "isProductShip");

	}
}
