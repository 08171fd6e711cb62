package com.samsung.wearable.providers.sahealthdataprovider.healthdataparsers;

import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.FoodGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.FoodInfo;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.FoodIntake;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.FoodNutrition;
import java.util.ArrayList;
import java.util.List;

// Converts the food goal, food info, food intake and food nutrition models into tagged byte lists.
public class ModenStringToByteParser {

    private static final String TAG;

    /**
     * Writes the goal as a one-byte tag followed by its value for each field. The order is always
     * the same and all eight fields are always present, even when null, so the reader can walk the
     * list by position. A null goal returns null rather than an empty list, so callers must check
     * before appending or sending.
     */
    private static List<Byte> generateFoodGoalByte(FoodGoal foodGoal) {
        if (foodGoal == null) {
            WLOG.d(TAG, "generateFoodGoalByte :: NULL DATA");
            return null;
        }

        List<Byte> binaryArray = new ArrayList<>();

        //DATAUUID
        binaryArray.add((byte) 0x75);
        // A missing UUID still gets its tag and a value: 0 written through the time encoder. This
        // keeps every later tag present and in the same order.
        if (foodGoal.getDatauuid() != null) {
            add16ByteStringFromStringUUID(binaryArray, foodGoal.getDatauuid());
        } else {
            add4ByteFromTime(binaryArray, 0L);
        }

        //UPDATE_TIME
        binaryArray.add((byte) 0x05);
        // A null time is written as 0, so a missing time cannot be told apart from time zero.
        if (foodGoal.getUpdateTime() != null) {
            add4ByteFromTime(binaryArray, foodGoal.getUpdateTime());
        } else {
            add4ByteFromTime(binaryArray, 0L);
        }

        //SET_TIME
        binaryArray.add((byte) 0x06);
        if (foodGoal.getSetTime() != null) {
            add4ByteFromTime(binaryArray, foodGoal.getSetTime());
        } else {
            add4ByteFromTime(binaryArray, 0L);
        }

        //TIME_OFFSET
        binaryArray.add((byte) 0x03);
        if (foodGoal.getTimeOffset() != null) {
            add4BytesFromLong(binaryArray, foodGoal.getTimeOffset());
        } else {
            add4BytesFromLong(binaryArray, 0L);
        }

        //GOAL_TYPE
        binaryArray.add((byte) 0x07);
        if (foodGoal.getGoalType() != null) {
            add4BytesFromInteger(binaryArray, foodGoal.getGoalType());
        } else {
            add4BytesFromInteger(binaryArray, 0);
        }

        //GOAL_VALUE
        binaryArray.add((byte) 0x08);
        // Null numbers become 0 or 0.0F here and in every field below. On the receiving side, a
        // zero may mean either an unset field or a real zero.
        if (foodGoal.getGoalValue() != null) {
            add4BytesFromFloat(binaryArray, foodGoal.getGoalValue());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //GOAL_BY
        binaryArray.add((byte) 0x09);
        if (foodGoal.getGoalBy() != null) {
            add4BytesFromInteger(binaryArray, foodGoal.getGoalBy());
        } else {
            add4BytesFromInteger(binaryArray, 0);
        }

        //COMMENT
        binaryArray.add((byte) 0x10);
        // COMMENT is tagged 0x10 right after GOAL_BY at 0x09. Tags are fixed per field and need
        // not be consecutive, so keep each value as it is when adding or moving fields. A null
        // comment is written as the integer 0 rather than through the string encoder.
        if (foodGoal.getComment() != null) {
            addBytesFromString(binaryArray, foodGoal.getComment(), true);
        } else {
            add4BytesFromInteger(binaryArray, 0);
        }

        // Eight tagged entries in this order: 0x75, 0x05, 0x06, 0x03, 0x07, 0x08, 0x09, 0x10.
        // SET_TIME at 0x06 comes before TIME_OFFSET at 0x03.
        return binaryArray;
    }

    /**
     * Uses the goal's tag scheme, but from 0x06 on the same numbers name different fields. For
     * example, 0x06 is PROVIDER_FOOD_ID here and SET_TIME in the goal. A reader must know which
     * model it is parsing before mapping tags. A null input returns null.
     */
    private static List<Byte> generateFoodInfoByte(FoodInfo foodInfo) {
        if (foodInfo == null) {
            WLOG.d(TAG, "generateFoodInfoByte :: NULL DATA");
            return null;
        }

        List<Byte> binaryArray = new ArrayList<>();

        //DATAUUID
        binaryArray.add((byte) 0x75);
        if (foodInfo.getDatauuid() != null) {
            add16ByteStringFromStringUUID(binaryArray, foodInfo.getDatauuid());
        } else {
            add4ByteFromTime(binaryArray, 0L);
        }

        //UPDATE_TIME
        binaryArray.add((byte) 0x05);
        if (foodInfo.getUpdateTime() != null) {
            add4ByteFromTime(binaryArray, foodInfo.getUpdateTime());
        } else {
            add4ByteFromTime(binaryArray, 0L);
        }

        //PROVIDER_FOOD_ID
        binaryArray.add((byte) 0x06);
        // Every string field in this model passes true to the string encoder. A null string falls
        // back to the integer 0, the same as the goal's COMMENT.
        if (foodInfo.getProviderFoodId() != null) {
            addBytesFromString(binaryArray, foodInfo.getProviderFoodId(), true);
        } else {
            add4BytesFromInteger(binaryArray, 0);
        }

        //NAME
        binaryArray.add((byte) 0x07);
        if (foodInfo.getName() != null) {
            addBytesFromString(binaryArray, foodInfo.getName(), true);
        } else {
            add4BytesFromInteger(binaryArray, 0);
        }

        //INFO_PROVIDER
        binaryArray.add((byte) 0x08);
        if (foodInfo.getInfoProvider() != null) {
            addBytesFromString(binaryArray, foodInfo.getInfoProvider(), true);
        } else {
            add4BytesFromInteger(binaryArray, 0);
        }

        //CALORIE
        binaryArray.add((byte) 0x09);
        // Numeric fields from here on are floats with 0.0F for null. The exceptions are
        // METRIC_SERVING_AMOUNT and DEFAULT_NUMBER_OF_SERVING_UNIT, which go through the integer
        // encoder.
        if (foodInfo.getCalorie() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getCalorie());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //DESCRIPTION
        binaryArray.add((byte) 0x0A);
        if (foodInfo.getDescription() != null) {
            addBytesFromString(binaryArray, foodInfo.getDescription(), true);
        } else {
            add4BytesFromInteger(binaryArray, 0);
        }

        //METRIC_SERVING_AMOUNT
        binaryArray.add((byte) 0x0B);
        if (foodInfo.getMetricServingAmount() != null) {
            add4BytesFromInteger(binaryArray, foodInfo.getMetricServingAmount());
        } else {
            add4BytesFromInteger(binaryArray, 0);
        }

        //METRIC_SERVING_UNIT
        binaryArray.add((byte) 0x0C);
        if (foodInfo.getMetricServingUnit() != null) {
            addBytesFromString(binaryArray, foodInfo.getMetricServingUnit(), true);
        } else {
            add4BytesFromInteger(binaryArray, 0);
        }

        //SERVING_DESCRIPTION
        binaryArray.add((byte) 0x0D);
        if (foodInfo.getServingDescription() != null) {
            addBytesFromString(binaryArray, foodInfo.getServingDescription(), true);
        } else {
            add4BytesFromInteger(binaryArray, 0);
        }

        //DEFAULT_NUMBER_OF_SERVING_UNIT
        binaryArray.add((byte) 0x0E);
        if (foodInfo.getDefaultNumberOfServingUnit() != null) {
            add4BytesFromInteger(binaryArray, foodInfo.getDefaultNumberOfServingUnit());
        } else {
            add4BytesFromInteger(binaryArray, 0);
        }

        //TOTAL_FAT
        binaryArray.add((byte) 0x0F);
        if (foodInfo.getTotalFat() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getTotalFat());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //SATURATED_FAT
        binaryArray.add((byte) 0x10);
        if (foodInfo.getSaturatedFat() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getSaturatedFat());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //POLYSATURATED_FAT
        binaryArray.add((byte) 0x11);
        if (foodInfo.getPolysaturatedFat() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getPolysaturatedFat());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //MONOSATURATED_FAT
        binaryArray.add((byte) 0x12);
        if (foodInfo.getMonosaturatedFat() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getMonosaturatedFat());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //TRANS_FAT
        binaryArray.add((byte) 0x13);
        if (foodInfo.getTransFat() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getTransFat());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //CARBOHYDRATE
        binaryArray.add((byte) 0x14);
        if (foodInfo.getCarbohydrate() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getCarbohydrate());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //DIETARY_FIBER
        binaryArray.add((byte) 0x15);
        if (foodInfo.getDietaryFiber() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getDietaryFiber());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //SUGAR
        binaryArray.add((byte) 0x16);
        if (foodInfo.getSugar() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getSugar());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //PROTEIN
        binaryArray.add((byte) 0x17);
        if (foodInfo.getProtein() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getProtein());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //UNIT_COUNT_PER_CALORIE
        binaryArray.add((byte) 0x18);
        if (foodInfo.getUnitCountPerCalorie() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getUnitCountPerCalorie());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //CHOLESTEROL
        binaryArray.add((byte) 0x19);
        if (foodInfo.getCholesterol() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getCholesterol());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //SODIUM
        binaryArray.add((byte) 0x1A);
        if (foodInfo.getSodium() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getSodium());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //POTASSIUM
        binaryArray.add((byte) 0x1B);
        if (foodInfo.getPotassium() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getPotassium());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //VITAMIN_A
        binaryArray.add((byte) 0x1C);
        if (foodInfo.getVitaminA() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getVitaminA());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //VITAMIN_C
        binaryArray.add((byte) 0x1D);
        if (foodInfo.getVitaminC() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getVitaminC());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //CALCIUM
        binaryArray.add((byte) 0x1E);
        if (foodInfo.getCalcium() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getCalcium());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //IRON
        binaryArray.add((byte) 0x1F);
        if (foodInfo.getIron() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getIron());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //VITAMIN_D
        binaryArray.add((byte) 0x20);
        if (foodInfo.getVitaminD() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getVitaminD());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //ADDED_SUGAR
        binaryArray.add((byte) 0x21);
        if (foodInfo.getAddedSugar() != null) {
            add4BytesFromFloat(binaryArray, foodInfo.getAddedSugar());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        // Tags run 0x75 and 0x05, then 0x06 through 0x21 with no gaps. That makes 2 + 28 = 30
        // tagged entries, each followed by its value.
        return binaryArray;
    }

    /**
     * After 0x75 and 0x05 this writes START_TIME at 0x01 and TIME_OFFSET at 0x03. Tags in the
     * output are therefore not in ascending order. A null input returns null.
     */
    private static List<Byte> generateFoodIntakeByte(FoodIntake foodIntake) {
        if (foodIntake == null) {
            WLOG.d(TAG, "generateFoodIntakeByte :: NULL DATA");
            return null;
        }

        List<Byte> binaryArray = new ArrayList<>();

        //DATAUUID
        binaryArray.add((byte) 0x75);
        if (foodIntake.getDatauuid() != null) {
            add16ByteStringFromStringUUID(binaryArray, foodIntake.getDatauuid());
        } else {
            add4ByteFromTime(binaryArray, 0L);
        }

        //UPDATE_TIME
        binaryArray.add((byte) 0x05);
        if (foodIntake.getUpdateTime() != null) {
            add4ByteFromTime(binaryArray, foodIntake.getUpdateTime());
        } else {
            add4ByteFromTime(binaryArray, 0L);
        }

        //START_TIME
        binaryArray.add((byte) 0x01);
        if (foodIntake.getStartTime() != null) {
            add4ByteFromTime(binaryArray, foodIntake.getStartTime());
        } else {
            add4ByteFromTime(binaryArray, 0L);
        }

        //TIME_OFFSET
        binaryArray.add((byte) 0x03);
        if (foodIntake.getTimeOffset() != null) {
            add4BytesFromLong(binaryArray, foodIntake.getTimeOffset());
        } else {
            add4BytesFromLong(binaryArray, 0L);
        }

        //COMMENT
        binaryArray.add((byte) 0x06);
        if (foodIntake.getComment() != null) {
            addBytesFromString(binaryArray, foodIntake.getComment(), true);
        } else {
            add4BytesFromInteger(binaryArray, 0);
        }

        //CALORIE
        binaryArray.add((byte) 0x07);
        if (foodIntake.getCalorie() != null) {
            add4BytesFromFloat(binaryArray, foodIntake.getCalorie());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //NAME
        binaryArray.add((byte) 0x08);
        if (foodIntake.getName() != null) {
            addBytesFromString(binaryArray, foodIntake.getName(), true);
        } else {
            add4BytesFromInteger(binaryArray, 0);
        }

        //AMOUNT
        binaryArray.add((byte) 0x09);
        if (foodIntake.getAmount() != null) {
            add4BytesFromFloat(binaryArray, foodIntake.getAmount());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //UNIT
        binaryArray.add((byte) 0x0A);
        if (foodIntake.getUnit() != null) {
            addBytesFromString(binaryArray, foodIntake.getUnit(), true);
        } else {
            add4BytesFromInteger(binaryArray, 0);
        }

        //FOOD_INFO_ID
        binaryArray.add((byte) 0x0B);
        if (foodIntake.getFoodInfoId() != null) {
            addBytesFromString(binaryArray, foodIntake.getFoodInfoId(), true);
        } else {
            add4BytesFromInteger(binaryArray, 0);
        }

        //MEAL_TYPE
        binaryArray.add((byte) 0x0C);
        if (foodIntake.getMealType() != null) {
            add4BytesFromInteger(binaryArray, foodIntake.getMealType());
        } else {
            add4BytesFromInteger(binaryArray, 0);
        }

        //CREATE_SH_VERSION
        binaryArray.add((byte) 0x97);
        // Tags 0x97 and 0x99 sit far outside the per-field range, and the nutrition model ends
        // with the same two tags. The (byte) cast makes them negative Java bytes (0x97 is -105,
        // 0x99 is -103), while 0x75 stays 117. A reader that compares signed bytes must use those
        // negative values.
        if (foodIntake.getCreateShVersion() != null) {
            add4BytesFromLong(binaryArray, foodIntake.getCreateShVersion());
        } else {
            add4BytesFromLong(binaryArray, 0L);
        }

        //MODIFY_SH_VERSION
        binaryArray.add((byte) 0x99);
        if (foodIntake.getModifyShVersion() != null) {
            add4BytesFromLong(binaryArray, foodIntake.getModifyShVersion());
        } else {
            add4BytesFromLong(binaryArray, 0L);
        }

        // Thirteen tagged entries: 0x75, 0x05, 0x01, 0x03, then 0x06 through 0x0C, then 0x97 and
        // 0x99.
        return binaryArray;
    }

    /**
     * The header matches the intake's (0x75, 0x05, 0x01, 0x03), but here 0x06 is MEAL_TYPE, where
     * the intake uses it for COMMENT. Nutrient tags differ from the food info model too: TOTAL_FAT
     * is 0x0F there and 0x09 here. The tag tables cannot be shared between models. A null input
     * returns null.
     */
    private static List<Byte> generateFoodNutritionByte(FoodNutrition foodNutrition) {
        if (foodNutrition == null) {
            WLOG.d(TAG, "generateFoodNutritionByte :: NULL DATA");
            return null;
        }

        List<Byte> binaryArray = new ArrayList<>();

        //DATAUUID
        binaryArray.add((byte) 0x75);
        if (foodNutrition.getDatauuid() != null) {
            add16ByteStringFromStringUUID(binaryArray, foodNutrition.getDatauuid());
        } else {
            add4ByteFromTime(binaryArray, 0L);
        }

        //UPDATE_TIME
        binaryArray.add((byte) 0x05);
        if (foodNutrition.getUpdateTime() != null) {
            add4ByteFromTime(binaryArray, foodNutrition.getUpdateTime());
        } else {
            add4ByteFromTime(binaryArray, 0L);
        }

        //START_TIME
        binaryArray.add((byte) 0x01);
        if (foodNutrition.getStartTime() != null) {
            add4ByteFromTime(binaryArray, foodNutrition.getStartTime());
        } else {
            add4ByteFromTime(binaryArray, 0L);
        }

        //TIME_OFFSET
        binaryArray.add((byte) 0x03);
        if (foodNutrition.getTimeOffset() != null) {
            add4BytesFromLong(binaryArray, foodNutrition.getTimeOffset());
        } else {
            add4BytesFromLong(binaryArray, 0L);
        }

        //MEAL_TYPE
        binaryArray.add((byte) 0x06);
        if (foodNutrition.getMealType() != null) {
            add4BytesFromInteger(binaryArray, foodNutrition.getMealType());
        } else {
            add4BytesFromInteger(binaryArray, 0);
        }

        //CALORIE
        binaryArray.add((byte) 0x07);
        if (foodNutrition.getCalorie() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getCalorie());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //TITLE
        binaryArray.add((byte) 0x08);
        // TITLE is the only string field in this model. A null title falls back to the integer 0.
        if (foodNutrition.getTitle() != null) {
            addBytesFromString(binaryArray, foodNutrition.getTitle(), true);
        } else {
            add4BytesFromInteger(binaryArray, 0);
        }

        //TOTAL_FAT
        binaryArray.add((byte) 0x09);
        if (foodNutrition.getTotalFat() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getTotalFat());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //SATURATED_FAT
        binaryArray.add((byte) 0x0A);
        if (foodNutrition.getSaturatedFat() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getSaturatedFat());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //POLYSATURATED_FAT
        binaryArray.add((byte) 0x0B);
        if (foodNutrition.getPolysaturatedFat() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getPolysaturatedFat());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //MONOSATURATED_FAT
        binaryArray.add((byte) 0x0C);
        if (foodNutrition.getMonosaturatedFat() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getMonosaturatedFat());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //TRANS_FAT
        binaryArray.add((byte) 0x0D);
        if (foodNutrition.getTransFat() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getTransFat());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //CARBOHYDRATE
        binaryArray.add((byte) 0x0E);
        if (foodNutrition.getCarbohydrate() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getCarbohydrate());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //DIETARY_FIBER
        binaryArray.add((byte) 0x0F);
        if (foodNutrition.getDietaryFiber() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getDietaryFiber());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //SUGAR
        binaryArray.add((byte) 0x10);
        if (foodNutrition.getSugar() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getSugar());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //PROTEIN
        binaryArray.add((byte) 0x11);
        if (foodNutrition.getProtein() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getProtein());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //CHOLESTEROL
        binaryArray.add((byte) 0x12);
        if (foodNutrition.getCholesterol() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getCholesterol());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //SODIUM
        binaryArray.add((byte) 0x13);
        if (foodNutrition.getSodium() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getSodium());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //POTASSIUM
        binaryArray.add((byte) 0x14);
        if (foodNutrition.getPotassium() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getPotassium());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //VITAMIN_A
        binaryArray.add((byte) 0x15);
        if (foodNutrition.getVitaminA() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getVitaminA());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //VITAMIN_C
        binaryArray.add((byte) 0x16);
        if (foodNutrition.getVitaminC() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getVitaminC());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //CALCIUM
        binaryArray.add((byte) 0x17);
        if (foodNutrition.getCalcium() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getCalcium());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //IRON
        binaryArray.add((byte) 0x18);
        if (foodNutrition.getIron() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getIron());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //VITAMIN_D
        binaryArray.add((byte) 0x19);
        if (foodNutrition.getVitaminD() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getVitaminD());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //ADDED_SUGAR
        binaryArray.add((byte) 0x1A);
        if (foodNutrition.getAddedSugar() != null) {
            add4BytesFromFloat(binaryArray, foodNutrition.getAddedSugar());
        } else {
            add4BytesFromFloat(binaryArray, 0.0F);
        }

        //CREATE_SH_VERSION
        binaryArray.add((byte) 0x97);
        if (foodNutrition.getCreateShVersion() != null) {
            add4BytesFromLong(binaryArray, foodNutrition.getCreateShVersion());
        } else {
            add4BytesFromLong(binaryArray, 0L);
        }

        //MODIFY_SH_VERSION
        binaryArray.add((byte) 0x99);
        if (foodNutrition.getModifyShVersion() != null) {
            add4BytesFromLong(binaryArray, foodNutrition.getModifyShVersion());
        } else {
            add4BytesFromLong(binaryArray, 0L);
        }

        // Twenty-seven tagged entries: the four header tags, then 0x06 through 0x1A, then 0x97 and
        // 0x99.
        return binaryArray;
    }

}
