/*
 * Defines the vocabulary of user-profile entries: each Property ties a key string to a value Type
 * and a fixed identifier string, and each Type names the field that holds a value of that kind.
 * Lookup by key goes through a map filled once when Property is initialised, so getProperty and
 * getKeySet cover every constant. Value lists the string codes stored for text properties such as
 * gender and units, and UserProfile repeats the key field name and the value field names that
 * Type.getFieldName returns.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.constant;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class HealthUserProfileConstant {

    /**
     * Each constant's key must be unique: the static map is keyed by it, so a repeated key would
     * leave only the later constant reachable through getProperty. For example WEIGHT resolves to
     * Type.FLOAT, whose field name is float_value.
     */
    public enum Property {
        COUNTRY("country", Type.TEXT, "00000000-0000-0000-0000-000000000001"),
        IMAGE("image", Type.BLOB, "00000000-0000-0000-0000-000000000002"),
        DISCLOSURE("disclosure", Type.TEXT, "00000000-0000-0000-0000-000000000003"),
        NAME("name", Type.TEXT, "00000000-0000-0000-0000-000000000004"),
        GENDER("gender", Type.TEXT, "00000000-0000-0000-0000-000000000005"),
        WEIGHT("weight", Type.FLOAT, "00000000-0000-0000-0000-000000000006"),
        WEIGHT_UNIT("weight_unit", Type.TEXT, "00000000-0000-0000-0000-000000000007"),
        HEIGHT("height", Type.FLOAT, "00000000-0000-0000-0000-000000000008"),
        HEIGHT_UNIT("height_unit", Type.TEXT, "00000000-0000-0000-0000-000000000009"),
        BIRTH_DATE("birth_date", Type.TEXT, "00000000-0000-0000-0000-00000000000a"),
        ACTIVITY_TYPE("activity_type", Type.INT, "00000000-0000-0000-0000-00000000000b"),
        DISTANCE_UNIT("distance_unit", Type.TEXT, "00000000-0000-0000-0000-00000000000c"),
        TEMPERATURE_UNIT("temperature_unit", Type.TEXT, "00000000-0000-0000-0000-00000000000d"),
        BLOOD_GLUCOSE_UNIT("blood_glucose_unit", Type.TEXT, "00000000-0000-0000-0000-00000000000e"),
        PHR_MIGRATION_TIME("phr_migration_time", Type.LONG, "00000000-0000-0000-0000-00000000000f"),
        SHEALTH25_MIGRATION_TIME("shealth25_migration_time", Type.LONG, "00000000-0000-0000-0000-000000000010"),
        SUMMARY_FINISH_TIME("summary_finish_time", Type.LONG, "00000000-0000-0000-0000-000000000011"),
        HBA1C_UNIT("hba1c_unit", Type.TEXT, "00000000-0000-0000-0000-000000000012"),
        BLOOD_PRESSURE_UNIT("blood_pressure_unit", Type.TEXT, "00000000-0000-0000-0000-000000000013"),
        WATER_UNIT("water_unit", Type.TEXT, "00000000-0000-0000-0000-000000000014"),
        SOCIAL_ID("social_id", Type.TEXT, "00000000-0000-0000-0000-000000000015"),
        DASHBOARD_CONFIG("dashboard_config", Type.BLOB, "00000000-0000-0000-0000-000000000016"),
        STEP_CALIBRATION("step_calibration", Type.BLOB, "00000000-0000-0000-0000-000000000017"),
        IMAGE_TYPE("image_type", Type.TEXT, "00000000-0000-0000-0000-000000000018"),
        INSIGHT_SETTINGS("insight_settings", Type.BLOB, "00000000-0000-0000-0000-000000000019"),
        HEALTH_RECORD_SETTING("health_record_setting", Type.BLOB, "00000000-0000-0000-0000-00000000001a"),
        FOOD_AUTO_FILL("food_auto_fill", Type.INT, "00000000-0000-0000-0000-00000000001b"),
        INTENTION_SURVEY("intention_survey", Type.BLOB, "00000000-0000-0000-0000-00000000001c"),
        ENTERPRISE_REGISTERED("enterprise_registered", Type.INT, "00000000-0000-0000-0000-00000000001d"),

        ICONX_STEP_CALIBRATION("iconx_step_calibration", Type.BLOB, "00000000-0000-0000-0000-00000000001e"),
        BIRTH_DATE_APPROVEMENT("birth_date_approvement", Type.INT, "00000000-0000-0000-0000-00000000001f"),
        STRESS_AVERAGE("stress_average", Type.FLOAT, "00000000-0000-0000-0000-000000000020");

        /**
         * Filled in the static block, which for an enum runs after all constants are constructed,
         * so values() is complete there; it is package-visible and mutable, and its iteration
         * order is unspecified.
         */
        static final Map<String, Property> mPropertyMap = new HashMap<>();
        static {
            for (Property entry : Property.values()) {
                mPropertyMap.put(entry.getKey(), entry);
            }
        }

        /**
         * Assigned only by the constructor and no setters exist, so each constant keeps its key,
         * type and identifier for its lifetime.
         */
        private String mKey;
        private Type mType;
        private String mUuid;

        private Property(String key, Type type, String uuid) {
            mKey = key;
            mType = type;
            mUuid = uuid;
        }

        /**
         * Returns the map's live key view, not a copy; removing a key through it removes the
         * mapping for every caller.
         */
        public static Set<String> getKeySet() {
            return mPropertyMap.keySet();
        }

        /**
         * Exact, case-sensitive match; an unknown or null key returns null, since HashMap accepts
         * null lookups.
         */
        public static Property getProperty(String key) {
            return mPropertyMap.get(key);
        }

        public String getKey() {
            return mKey;
        }

        public Type getType() {
            return mType;
        }

        public String getUuid() {
            return mUuid;
        }
    }

    /**
     * mName is a short type label and mFieldName the name of the value field; the field names are
     * the same strings as the UserProfile constants, so the two sets must be changed together to
     * stay matched.
     */
    public enum Type {
        BLOB("blob", "blob_value"),
        FLOAT("float", "float_value"),
        INT("int", "int_value"),
        LONG("long", "long_value"),
        DOUBLE("double", "double_value"),
        TEXT("text", "text_value");

        private final String mName;
        private final String mFieldName;

        private Type(String name, String value) {
            mName = name;
            mFieldName = value;
        }

        public String getFieldName() {
            return mFieldName;
        }

        public String getName() {
            return mName;
        }
    }

    /**
     * Codes are plain strings compared as stored, and a code's meaning depends on the property it
     * belongs to: F is FEMALE under Gender and FAHRENHEIT under TemperatureUnit.
     */
    public static class Value {
        public static final class Disclosure {
            public static final String NO = "N";
            public static final String YES = "Y";
        }

        public static final class Gender {
            public static final String FEMALE = "F";
            public static final String MALE = "M";
        }

        public static final class WeightUnit {
            public static final String KILOGRAM = "kg";
            public static final String POUND = "lb";
        }

        public static final class HeightUnit {
            public static final String CENTIMETER = "cm";
            public static final String INCH = "in";
        }


        public static final class DistanceUnit {
            public static final String KILOMETER = "km";
            public static final String MILE = "mi";
        }


        public static final class TemperatureUnit {
            public static final String CELSIUS = "C";
            public static final String FAHRENHEIT = "F";
        }


        public static final class BloodGlucoseUnit {
            public static final String MILLIGRAMS_PER_DECILITRE = "mg/dL";
            public static final String MILLIMOLES_PER_LITRE = "mmol/L";
        }


        public static final class HbA1cUnit {
            public static final String PERCENTAGE = "%";
            public static final String MILLIMOLES_PER_MOLE = "mmol/mol";
        }


        public static final class BloodPressureUnit {
            public static final String MILLIMETERS_OF_MERCURY = "mmHg";
            public static final String KILOPASCAL = "kPa";
        }

        public static final class WaterUnit {
            public static final String MILLILITER = "ml";
            /**
             * The dots and space are part of the code, so stored values must match this string
             * exactly.
             */
            public static final String FLUID_OUNCE = "fl. oz.";
        }

        public static final class ImageType {
            public static final String IMAGE_GIF = "image/gif";
            public static final String IMAGE_JPEG = "image/jpeg";
        }
    }

    /**
     * Names of the key field and the per-type value fields; the private constructor keeps this
     * holder from being instantiated.
     */
    public static final class UserProfile {
        public static final String BLOB_VALUE = "blob_value";
        public static final String DOUBLE_VALUE = "double_value";
        public static final String FLOAT_VALUE = "float_value";
        public static final String INT_VALUE = "int_value";
        public static final String KEY = "key";
        public static final String LONG_VALUE = "long_value";
        public static final String TEXT_VALUE = "text_value";

        private UserProfile() {
        }
    }

}
