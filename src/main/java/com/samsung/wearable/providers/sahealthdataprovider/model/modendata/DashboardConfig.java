/*
 * Models a Gson-mapped dashboard configuration made of a list of HServiceId entries and an update
 * time. A static table gives each known client key a numeric code. Each entry converts between its
 * client key and that code: getHServiceIDValue goes from key to code, and setHServiceIDValue goes
 * from code to key and also fills the provider and unique id from the enclosing config's PROVIDER.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DashboardConfig {
    /**
     * Instance field rather than static, so an HServiceId reads it through DashboardConfig.this
     * and must be created from a DashboardConfig, as in config.new HServiceId().
     */
    private final String PROVIDER = "com.sec.android.app.shealth";
    /**
     * Built once in the static block and shared by all instances; the 17 keys carry distinct codes
     * 1 through 17, which keeps the reverse scan in getKey unambiguous.
     */
    private static final Map<String, Integer> mClientMapping;

    @SerializedName("mHServiceIdList")
    private List<HServiceId> mHServiceIdList = null;
    @SerializedName("mUpdateTime")
    private Long mUpdateTime;

    static {
        HashMap<String, Integer> map = new HashMap<>();
        mClientMapping = map;
        map.put("message.tip", 1);
        mClientMapping.put("tracker.exercise_today", 2);
        mClientMapping.put("tracker.daily_activity", 3);
        mClientMapping.put("tracker.pedometer", 4);
        mClientMapping.put("tracker.exercise", 5);
        mClientMapping.put("tracker.exercise_log", 6);
        mClientMapping.put("tracker.sleep", 7);
        mClientMapping.put("tracker.food", 8);
        mClientMapping.put("tracker.weight", 9);
        mClientMapping.put("tracker.heartrate", 10);
        mClientMapping.put("tracker.stress", 11);
        mClientMapping.put("tracker.cycle", 12);
        mClientMapping.put("tracker.water", 13);
        mClientMapping.put("tracker.spo2", 14);
        mClientMapping.put("program.sleep_coaching", 15);
        mClientMapping.put("tracker.bloodglucose", 16);
        mClientMapping.put("tracker.bloodpressure", 17);
    }

    /**
     * Returns the live map, not a copy, so a caller's put or remove changes the lookups of every
     * HServiceId.
     */
    public static Map getClientMapping() {
        return mClientMapping;
    }

    public List<HServiceId> getHServiceIdList() {
        return this.mHServiceIdList;
    }

    public Long getUpdateTime() {
        return this.mUpdateTime;
    }

    public void setHServiceIdList(List<HServiceId> list) {
        this.mHServiceIdList = list;
    }

    public void setUpdateTime(Long l) {
        this.mUpdateTime = l;
    }

    public class HServiceId {
        @SerializedName("mClient")
        private String mClient;
        @SerializedName("mProvider")
        private String mProvider;
        @SerializedName("mUniqueStringOfId")
        private String mUniqueStringOfId;

        public HServiceId() {
        }

        /**
         * Scans the entries for the one whose code equals num, so 7 gives "tracker.sleep"; returns
         * null when no code matches, and a null num throws on equals.
         */
        private String getKey(Integer num) {
            for (Map.Entry entry : (Set<Map.Entry>) getClientMapping().entrySet()) {
                if (num.equals(entry.getValue())) {
                    return (String) entry.getKey();
                }
            }
            return null;
        }

        public String getClient() {
            return this.mClient;
        }

        /**
         * Null when mClient is unset or is not one of the mapped keys.
         */
        public Integer getHServiceIDValue() {
            return (Integer) getClientMapping().get(this.mClient);
        }

        public String getProvider() {
            return this.mProvider;
        }

        public String getUniqueStringOfId() {
            return this.mUniqueStringOfId;
        }

        public void setClient(String str) {
            this.mClient = str;
        }

        /**
         * For a known code such as 4 it sets client "tracker.pedometer", provider PROVIDER and
         * unique id PROVIDER + "|tracker.pedometer", then returns TRUE; for an unknown code such
         * as 18 it returns FALSE and changes nothing.
         */
        public Boolean setHServiceIDValue(Integer num) {
            String key = getKey(num);
            if (key == null) {
                return Boolean.FALSE;
            }
            setClient(key);
            setProvider(DashboardConfig.this.PROVIDER);
            setUniqueStringOfId(DashboardConfig.this.PROVIDER + "|" + key);
            return Boolean.TRUE;
        }

        public void setProvider(String str) {
            this.mProvider = str;
        }

        public void setUniqueStringOfId(String str) {
            this.mUniqueStringOfId = str;
        }
    }
}
