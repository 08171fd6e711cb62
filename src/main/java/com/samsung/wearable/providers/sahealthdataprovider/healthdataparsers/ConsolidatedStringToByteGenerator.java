/*
 * Packs health records and wearable messages into byte packets. Callers fill a
 * ConsolidatedStringToByteGenerator.ByteBuilder through chained setters, call build(), then call
 * one generate method on the result. The private constructor copies every builder reference once
 * through the builder's static getters, so the generator holds the same list and message objects
 * the caller passed in. generateTheSyncByte writes a header from the first MessageInfo and a sync
 * id, appends one ModenStringToByteParser block per non-empty record list in a fixed order, and
 * inserts a block count after the first byte. The other generate methods wrap one message object
 * behind a lead byte chosen by the module message type, returning null on any exception.
 */
package com.samsung.wearable.providers.sahealthdataprovider.healthdataparsers;

import android.text.TextUtils;

import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ActiveCaloriesGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ActivityDailyGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ActivityDaySummary;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.AllStepWearableMessage;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.Badge;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CaffeineIntakeTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CalorieBurnedDetails;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CaloriesBurned;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CervicalMucus;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CustomExercise;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleCustomLog;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleFactor;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleFlow;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleLHTest;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleMood;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleNote;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CyclePrediction;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CyclePreferred;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleProfile;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleSexualActivity;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleSymptom;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.DeletedData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.DynamicActiveTimeGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseCalorieGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseHrZone;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseHrZoneSettings;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseMaxHR;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseNew;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExercisePacesetter;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseRoute;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseTimeGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseWeather;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.FloorGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.FloorsClimbed;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.FoodGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.FoodInfo;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.FoodIntake;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.FoodNutrition;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.GoalTypeTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.HealthPreferences;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.HealthSettingData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.Height;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.MoveHourlyGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.OnDemandMeasureWearableMessage;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.PedometerDaySummary;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.PedometerRecommendationTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.RemoteNotification;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SPSMWearableMessage;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepCoachingMission;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepCoachingSession;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepCombined;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepDataTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepGoalTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepRawDataTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepSnoringTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepStageTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SocialFriend;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SocialGroupChallenge;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SocialLeaderboard;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SocialPublicChallenge;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SocialServiceStatus;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SoundRelayWearableMessage;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.StressHistogram;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.StressPreferences;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.UserProfile;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.WaterIntakeTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.WearableMessageBody;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.Weight;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.actionbody.DeviceInfo;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.actionbody.MessageInfo;
import com.samsung.wearable.providers.sahealthdataprovider.util.FunctionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts data lists into byte arrays for the wearable packets
 */
public class ConsolidatedStringToByteGenerator
{
    /**
     * Log tag passed to every WLOG call in this class, so all error and position logs from the
     * generate methods can be filtered together.
     */
    public static final String TAG = "ConsolidatedStringToByteGenerator";

    /**
     * Only element 0 drives the sync header: its bytes, action and result. The whole list goes to
     * createMessageInfoByte only when that first result is non-empty. generateTheSyncByte returns
     * null at once when this is null or empty, so a builder that never called setMessageInfoList
     * yields no sync packet.
     */
    private List<MessageInfo> mMessageInfoList = null;
    /**
     * Set only through the ByteBuilder constructor, since the builder has no setter for it. It is
     * passed with the first MessageInfo to createMessageInfobyte, so it shapes the packet's first
     * byte.
     */
    private String mMessageType = null;

    /**
     * Record lists from here on are filled once by the constructor. When generateTheSyncByte reads
     * one, a null or empty list adds neither bytes nor a count, so leaving a setter uncalled is
     * how a block is left out of the sync packet.
     */
    private List<UserProfile> mUserProfileList = null;
    private List<Height> mHeightList = null;
    private List<Weight> mWeightList = null;
    private List<PedometerRecommendationTrackerData> mPedometerRecommendationList = null;
    private List<PedometerDaySummary> mPedometerDaySummaryList = null;
    /**
     * Unlike most record lists, this one is counted as a block whenever it is non-empty, without
     * checking what the parser returns for it.
     */
    private List<DeviceInfo> mDeviceInfoList = null;
    private List<CaloriesBurned> mCalorieBurnedList = null;
    private List<HealthSettingData> mHealthSettingList = null;

    /**
     * Encoded after the water intake block even though it is declared first here; the order inside
     * generateTheSyncByte, not field order, decides the byte layout.
     */
    private List<CaffeineIntakeTrackerData> mCaffeinIntakeList = null;
    private List<WaterIntakeTrackerData> mWaterIntakeList = null;


    /**
     * Encoded after the caffeine block and before the exercise blocks.
     */
    private List<DeletedData> mDeletedDataList = null;
    private List<StressHistogram> mStressHistogramList = null;
    private List<StressPreferences> mStressPreferenceList =  null;
    private List<HealthPreferences> mHealthPreferenceList =  null;

    /**
     * Read only by generateWearableMessageBodyByte and never part of the sync packet.
     */
    private WearableMessageBody mWearableMessageBody = null;
    /**
     * Shares its type with mWaterReminder. The two are kept in separate fields so
     * generateTogetherNotificationByte and generateWaterReminderByte each encode their own object
     * with the same lead bytes.
     */
    private RemoteNotification mTogetherNotification = null;
    /**
     * Read only by generateSPSMByte. That method uses the same lead bytes as the wearable message
     * body and on-demand generators, so the lead byte alone does not tell these packets apart.
     */
    private SPSMWearableMessage mSpsmMessage = null;
    /**
     * Read only by generateWaterReminderByte. A null here still reaches the parser, and any
     * exception is caught there and turned into a null result.
     */
    private RemoteNotification mWaterReminder = null;
    /**
     * Read only by generateSoundRelayByte.
     */
    private SoundRelayWearableMessage mSoundRelayWearableMessage = null;
    /**
     * Read only by generateOnDemandMeasureWearableMessageByte.
     */
    private OnDemandMeasureWearableMessage mOnDemandMeasureWearableMessage = null;
    /**
     * Read only by generateAllStepWearableMessageByte.
     */
    private AllStepWearableMessage mAllStepWearableMessage = null;
    /**
     * Its block is the first exercise block in the sync packet, right after the deleted-data
     * block.
     */
    private List<ExerciseNew> mExerciseNewList = null;
    private List<ExercisePacesetter> mExercisePacesetterList = null;
    /**
     * Declared final with no initializer, so Java requires the constructor to assign it exactly
     * once. The other exercise lists below follow the same rule, while the non-final fields are
     * also assigned only in the constructor.
     */
    private final List<ExerciseRoute> mExerciseRouteList;
    private final List<ExerciseWeather> mExerciseWeatherList;
    private final List<ExerciseTimeGoal> mExerciseTimeGoalList;
    private final List<ExerciseCalorieGoal> mExerciseCalorieGoalList;
    /**
     * This and the three social lists after it, plus mSocialGroupChallengeList, are encoded inside
     * try/catch. A parser exception for one of them drops only that block instead of aborting the
     * whole sync packet.
     */
    private List<SocialServiceStatus> mServiceStatusList = null;
    private List<SocialFriend> mSocialFriendList = null;
    private List<SocialLeaderboard> mSocialLeaderboardList = null;
    private List<SocialPublicChallenge> mSocialPublicChallengeList = null;
    /**
     * The sleep lists are encoded in a different order from their declarations: goal, data
     * tracker, combined, stage, tracker, snoring, raw, coaching session, coaching mission.
     */
    private List<SleepDataTrackerData> mSleepDataTrackerList = null;
    private List<SleepStageTrackerData> mSleepStageTrackerList = null;
    private List<SleepTrackerData> mSleepTrackerList = null;
    /**
     * The cycle lists here are encoded right after the sleep coaching blocks, in the order LH
     * test, symptom, note. The other cycle lists further down are encoded much later.
     */
    private List<CycleLHTest> mCycleLHTestList = null;
    private List<CycleNote> mCycleNoteList = null;
    private List<CycleSymptom> mCycleSymptomList = null;
    private List<SleepGoalTrackerData> mSleepGoalDataList = null;
    private List<SleepSnoringTrackerData> mSleepSnoringDataList = null;
    private List<SleepCombined> mSleepCombinedDataList = null;
    private List<SleepRawDataTrackerData> mSleepRawDataList = null;
    private List<SleepCoachingMission> mSleepCoachingMissionDataList = null;
    private List<SleepCoachingSession> mSleepCoachingSessionDataList = null;

    /**
     * The four food lists are encoded together, in the order they are declared here: intake, info,
     * nutrition, goal.
     */
    private List<FoodIntake> mFoodIntakeList = null;
    private List<FoodInfo> mFoodInfoList = null;
    private List<FoodNutrition> mFoodNutritionList = null;
    private List<FoodGoal> mFoodGoalList = null;

    private List<FloorsClimbed> mFloorsClimbedList = null;
    /**
     * Declared among the activity lists but encoded right after the public challenge block, inside
     * its own try/catch like the other social blocks.
     */
    private List<SocialGroupChallenge> mSocialGroupChallengeList = null;
    private List<ActiveCaloriesGoal> mActiveCaloriesGoalList = null;
    private List<ActivityDailyGoal> mActivityDailyGoalList = null;
    private List<ActivityDaySummary> mActivityDaySummaryList = null;
    private List<CalorieBurnedDetails> mCalorieBurnedDetailList = null;
    private List<CervicalMucus> mCervicalMucusList = null;
    private List<CycleFactor> mCycleFactorList = null;
    private List<Badge> mBadgeList = null;
    private List<CyclePrediction> mCyclePredictionList = null;
    private List<CycleProfile> mCycleProfileList = null;
    private List<CycleSexualActivity> mCycleSexualActivityList = null;
    private List<CycleFlow> mCycleFlowList = null;
    private List<CycleMood> mCycleMoodList = null;
    private List<CustomExercise> mCustomExerciseList = null;
    private List<ExerciseMaxHR> mExerciseMaxHRList = null;
    private List<FloorGoal> mFloorGoalList = null;
    private List<MoveHourlyGoal> mMoveHourlyGoalList = null;
    private List<GoalTypeTrackerData> mGoalTypeList = null;
    private List<CycleCustomLog> mCycleCustomLogList = null;
    private List<CyclePreferred> mCyclePreferredList = null;
    private List<DynamicActiveTimeGoal> mDynamicActiveTimeGoalList = null;

    /**
     * The two heart-rate zone lists produce the last two blocks of the sync packet, zones before
     * zone settings.
     */
    private List<ExerciseHrZone> mExerciseHrZoneList = null;
    private List<ExerciseHrZoneSettings> mExerciseHrZoneSettingsList = null;

    /**
     * Private, so the only way to get an instance is ByteBuilder.build(). Each field receives the
     * builder's current reference through its static getter. Nothing is copied, so records added
     * to a list after build() and before a generate call still show up in the bytes. Adding a new
     * record type needs a builder field, a setter, a static getter, an assignment here and a block
     * in generateTheSyncByte before it reaches the packet.
     */
    private ConsolidatedStringToByteGenerator(ByteBuilder builder)
    {
        // Read first, but the statements are independent: each reads a separate builder field, so
        // their order here has no effect on the output.
        mMessageInfoList = ByteBuilder.getMessageInfoList(builder);

        //HealthVital
        mUserProfileList = ByteBuilder.getUserProfileList(builder);
        mHeightList = ByteBuilder.getHeightList(builder);
        mWeightList = ByteBuilder.getWeightList(builder);

        //Pedometer
        mPedometerRecommendationList = ByteBuilder.getPedometerRecommendationList(builder);
        mPedometerDaySummaryList = ByteBuilder.getPedometerDaySummaryList(builder);

        //Common
        mDeviceInfoList = ByteBuilder.getDeviceInfoList(builder);
        mCalorieBurnedList = ByteBuilder.getCalorieBurnedList(builder);
        mHealthSettingList = ByteBuilder.getHealthSettingList(builder);
        mCaffeinIntakeList = ByteBuilder.getCaffeinIntakeList(builder);
        mWaterIntakeList = ByteBuilder.getWaterIntakeList(builder);

        mDeletedDataList = ByteBuilder.getDeletedDataList(builder);
        mStressHistogramList = ByteBuilder.getStressHistogramList(builder);
        mStressPreferenceList = ByteBuilder.getStressPreferenceList(builder);
        mHealthPreferenceList = ByteBuilder.getHealthPreferenceList(builder);

        // Taken from the builder constructor argument. It stays null only if the builder was
        // created with null.
        mMessageType = ByteBuilder.getMessageType(builder);

        // Single message objects, unlike the record lists, are each used by exactly one generate
        // method below.
        mWearableMessageBody = ByteBuilder.getWearableMessageBody(builder);

        //RemoteNotification
        mTogetherNotification = ByteBuilder.getTogetherNotification(builder);

        //SPSM
        mSpsmMessage = ByteBuilder.getSpsmMessage(builder);

        //RemoteNotification
        mWaterReminder = ByteBuilder.getWaterReminder(builder);

        //audio relay
        mSoundRelayWearableMessage = ByteBuilder.getSoundRelayWearableMessage(builder);

        mOnDemandMeasureWearableMessage = ByteBuilder.getOnDemandMeasureWearableMessage(builder);

        //AllStepWearableMessage
        mAllStepWearableMessage = ByteBuilder.getAllStepWearableMessage(builder);

        // Assigning the four final exercise lists here satisfies Java's definite-assignment rule.
        // Removing any of these assignments stops the class from compiling.
        mExerciseNewList = ByteBuilder.getExerciseNewList(builder);
        mExercisePacesetterList = ByteBuilder.getExercisePacesetterList(builder);
        mExerciseRouteList = ByteBuilder.getExerciseRouteList(builder);
        mExerciseWeatherList = ByteBuilder.getExerciseWeatherList(builder);
        mExerciseTimeGoalList = ByteBuilder.getExerciseTimeGoalList(builder);
        mExerciseCalorieGoalList = ByteBuilder.getExerciseCalorieGoalList(builder);

        //Social
        mServiceStatusList = ByteBuilder.getServiceStatusList(builder);
        mSocialFriendList = ByteBuilder.getSocialFriendList(builder);
        mSocialLeaderboardList = ByteBuilder.getSocialLeaderboardList(builder);
        mSocialPublicChallengeList = ByteBuilder.getSocialPublicChallengeList(builder);

        mSleepDataTrackerList = ByteBuilder.getSleepDataTrackerList(builder);
        mSleepStageTrackerList = ByteBuilder.getSleepStageTrackerList(builder);
        mSleepTrackerList = ByteBuilder.getSleepTrackerList(builder);
        mCycleLHTestList = ByteBuilder.getCycleLHTestList(builder);
        mCycleNoteList = ByteBuilder.getCycleNoteList(builder);
        mCycleSymptomList = ByteBuilder.getCycleSymptomList(builder);
        mSleepGoalDataList = ByteBuilder.getSleepGoalDataList(builder);
        mSleepSnoringDataList = ByteBuilder.getSleepSnoringDataList(builder);
        mSleepCombinedDataList = ByteBuilder.getSleepCombinedDataList(builder);
        mSleepRawDataList = ByteBuilder.getSleepRawDataList(builder);
        // Builder getter names drop the word Data that the field names here carry, so pair them by
        // type rather than by spelling.
        mSleepCoachingMissionDataList = ByteBuilder.getSleepCoachingMissionList(builder);
        mSleepCoachingSessionDataList = ByteBuilder.getSleepCoachingSessionList(builder);

        mFoodIntakeList = ByteBuilder.getFoodIntakeList(builder);
        mFoodInfoList = ByteBuilder.getFoodInfoList(builder);
        mFoodNutritionList = ByteBuilder.getFoodNutritionList(builder);
        mFoodGoalList = ByteBuilder.getFoodGoalList(builder);

        mFloorsClimbedList = ByteBuilder.getFloorsClimbedList(builder);
        mSocialGroupChallengeList = ByteBuilder.getSocialGroupChallengeList(builder);
        mActiveCaloriesGoalList = ByteBuilder.getActiveCaloriesGoalList(builder);
        mActivityDailyGoalList = ByteBuilder.getActivityDailyGoalList(builder);
        mActivityDaySummaryList = ByteBuilder.getActivityDaySummaryList(builder);
        mCalorieBurnedDetailList = ByteBuilder.getCalorieBurnedDetailList(builder);
        mCervicalMucusList = ByteBuilder.getCervicalMucusList(builder);
        mCycleFactorList = ByteBuilder.getCycleFactorList(builder);
        mBadgeList = ByteBuilder.getBadgeList(builder);
        mCyclePredictionList = ByteBuilder.getCyclePredictionList(builder);
        mCycleProfileList = ByteBuilder.getCycleProfileList(builder);
        mCycleSexualActivityList = ByteBuilder.getCycleSexualActivityList(builder);
        mCycleFlowList = ByteBuilder.getCycleFlowList(builder);
        mCycleMoodList = ByteBuilder.getCycleMoodList(builder);
        mCustomExerciseList = ByteBuilder.getCustomExerciseList(builder);
        mExerciseMaxHRList = ByteBuilder.getExerciseMaxHRList(builder);
        mFloorGoalList = ByteBuilder.getFloorGoalList(builder);
        mMoveHourlyGoalList = ByteBuilder.getMoveHourlyGoalList(builder);
        mGoalTypeList = ByteBuilder.getGoalTypeList(builder);
        mCycleCustomLogList = ByteBuilder.getCycleCustomLogList(builder);
        mCyclePreferredList = ByteBuilder.getCyclePreferredList(builder);
        mDynamicActiveTimeGoalList = ByteBuilder.getDynamicActiveTimeGoalList(builder);

        mExerciseHrZoneList = ByteBuilder.getExerciseHrZoneList(builder);
        // The getter is getHrZoneSettingsList, while the matching setter is setHrZoneSettingsList
        // and the field names say Exercise; pair them by the ExerciseHrZoneSettings type.
        mExerciseHrZoneSettingsList = ByteBuilder.getHrZoneSettingsList(builder);
    }

    /**
     * Mutable holder that callers fill before calling build(). Each setter stores the given
     * reference and returns this, so calls chain. Each static getter takes the builder as a
     * parameter and returns the stored reference unchanged. Calling a setter twice keeps only the
     * last value, and passing null or an empty list leaves that block out of the sync packet.
     */
    public static class ByteBuilder
    {
        /**
         * Every field starts null, so any setter that is not called means that data is absent from
         * whatever the built generator produces.
         */
        private List<MessageInfo> mMessageInfoList = null;
        /**
         * No setter exists for this field; only the constructor assigns it.
         */
        private String mMessageType = null;

        private List<UserProfile> mUserProfileList = null;
        private List<Height> mHeightList = null;
        private List<Weight> mWeightList = null;
        private List<PedometerRecommendationTrackerData> mPedometerRecommendationList = null;
        private List<PedometerDaySummary> mPedometerDaySummaryList = null;
        private List<DeviceInfo> mDeviceInfoList = null;
        private List<CaloriesBurned> mCalorieBurnedList = null;
        private List<HealthSettingData> mHealthSettingList = null;
        private List<CaffeineIntakeTrackerData> mCaffeinIntakeList = null;
        private List<WaterIntakeTrackerData> mWaterIntakeList = null;

        private List<DeletedData> mDeletedDataList = null;
        private List<StressHistogram> mStressHistogramList =  null;
        private List<StressPreferences> mStressPreferenceList =  null;
        private List<HealthPreferences> mHealthPreferenceList =  null;

        private WearableMessageBody mWearableMessageBody = null;
        private RemoteNotification mTogetherNotification = null;
        private SPSMWearableMessage mSpsmMessage = null;
        private RemoteNotification mWaterReminder = null;
        private SoundRelayWearableMessage mSoundRelayWearableMessage = null;
        private OnDemandMeasureWearableMessage mOnDemandMeasureWearableMessage = null;
        private AllStepWearableMessage mAllStepWearableMessage = null;
        private List<ExerciseNew> mExerciseNewList = null;
        private List<ExercisePacesetter> mExercisePacesetterList = null;
        private List<ExerciseRoute> mExerciseRouteList = null;
        private List<ExerciseWeather> mExerciseWeatherList = null;
        private List<ExerciseTimeGoal> mExerciseTimeGoalList = null;
        private List<ExerciseCalorieGoal> mExerciseCalorieGoalList = null;
        private List<SocialServiceStatus> mServiceStatusList = null;
        private List<SocialFriend> mSocialFriendList = null;
        private List<SocialLeaderboard> mSocialLeaderboardList = null;
        private List<SocialPublicChallenge> mSocialPublicChallengeList = null;

        private List<SleepDataTrackerData> mSleepDataTrackerList = null;
        private List<SleepStageTrackerData> mSleepStageTrackerList = null;
        private List<SleepTrackerData> mSleepTrackerList = null;
        private List<CycleLHTest> mCycleLHTestList = null;
        private List<CycleNote> mCycleNoteList = null;
        private List<CycleSymptom> mCycleSymptomList = null;
        private List<SleepGoalTrackerData> mSleepGoalDataList = null;
        private List<SleepSnoringTrackerData> mSleepSnoringDataList = null;
        private List<SleepCombined> mSleepCombinedDataList = null;
        private List<SleepRawDataTrackerData> mSleepRawDataList = null;
        private List<SleepCoachingMission> mSleepCoachingMissionList = null;
        private List<SleepCoachingSession> mSleepCoachingSessionList = null;

        private List<FoodIntake> mFoodIntakeList = null;
        private List<FoodInfo> mFoodInfoList = null;
        private List<FoodNutrition> mFoodNutritionList = null;
        private List<FoodGoal> mFoodGoalList = null;

        private List<FloorsClimbed> mFloorsClimbedList = null;
        private List<SocialGroupChallenge> mSocialGroupChallengeList = null;
        private List<ActiveCaloriesGoal> mActiveCaloriesGoalList = null;
        private List<ActivityDailyGoal> mActivityDailyGoalList = null;
        private List<ActivityDaySummary> mActivityDaySummaryList = null;
        private List<CalorieBurnedDetails> mCalorieBurnedDetailList = null;
        private List<CervicalMucus> mCervicalMucusList = null;
        private List<CycleFactor> mCycleFactorList = null;
        private List<Badge> mBadgeList = null;
        private List<CyclePrediction> mCyclePredictionList = null;
        private List<CycleProfile> mCycleProfileList = null;
        private List<CycleSexualActivity> mCycleSexualActivityList = null;
        private List<CycleFlow> mCycleFlowList = null;
        private List<CycleMood> mCycleMoodList = null;
        private List<CustomExercise> mCustomExerciseList = null;
        private List<ExerciseMaxHR> mExerciseMaxHRList = null;
        private List<FloorGoal> mFloorGoalList = null;
        private List<MoveHourlyGoal> mMoveHourlyGoalList = null;
        private List<GoalTypeTrackerData> mGoalTypeList = null;
        private List<CycleCustomLog> mCycleCustomLogList = null;
        private List<CyclePreferred> mCyclePreferredList = null;
        private List<DynamicActiveTimeGoal> mDynamicActiveTimeGoalList = null;
        private List<ExerciseHrZone> mExerciseHrZoneList = null;
        private List<ExerciseHrZoneSettings> mExerciseHrZoneSettingsList = null;

        /**
         * The message type is fixed here for the builder's whole life, and every generator built
         * from this builder carries the same value.
         */
        public ByteBuilder(String messageType)
        {
            mMessageType = messageType;
        }

        /**
         * Static, so the outer constructor reads the field as getHrZoneSettingsList(builder)
         * instead of calling through an instance.
         */
        public static List<ExerciseHrZoneSettings> getHrZoneSettingsList(ByteBuilder builder) {
            return builder.mExerciseHrZoneSettingsList;
        }

        /**
         * Stores the reference as given, and returns this so further setters can chain before
         * build().
         */
        public ByteBuilder setHrZoneSettingsList(List<ExerciseHrZoneSettings> zoneSettingsList) {
            mExerciseHrZoneSettingsList = zoneSettingsList;
            return this;
        }

        public static List<ExerciseHrZone> getExerciseHrZoneList(ByteBuilder builder) {
            return builder.mExerciseHrZoneList;
        }

        /**
         * Fills the field that the outer constructor reads through getExerciseHrZoneList; the
         * setter name drops the Exercise prefix.
         */
        public ByteBuilder setHrZoneList(List<ExerciseHrZone> list) {
            mExerciseHrZoneList = list;
            return this;
        }

        /**
         * Read by the outer constructor into mStressHistogramList, whose block sits after the
         * exercise calorie goal block.
         */
        public static List<StressHistogram> getStressHistogramList(ByteBuilder builder) {
            return builder.mStressHistogramList;
        }

        public ByteBuilder setStressHistogramList(List<StressHistogram> list) {
            mStressHistogramList = list;
            return this;
        }

        public static List<StressPreferences> getStressPreferenceList(ByteBuilder builder) {
            return builder.mStressPreferenceList;
        }

        /**
         * Stored and copied into the generator like the other lists.
         */
        public ByteBuilder setStressPreferenceList(List<StressPreferences> list) {
            mStressPreferenceList = list;
            return this;
        }

        /**
         * Its block follows the stress histogram block in the sync packet.
         */
        public static List<HealthPreferences> getHealthPreferenceList(ByteBuilder builder) {
            return builder.mHealthPreferenceList;
        }

        public ByteBuilder setHealthPreferenceList(List<HealthPreferences> list) {
            mHealthPreferenceList = list;
            return this;
        }

        /**
         * Heart-rate maximum records are encoded after custom exercises and before floor goals.
         */
        public static List<ExerciseMaxHR> getExerciseMaxHRList(ByteBuilder builder) {
            return builder.mExerciseMaxHRList;
        }

        public ByteBuilder setExerciseMaxHRList(List<ExerciseMaxHR> list) {
            mExerciseMaxHRList = list;
            return this;
        }

        public static List<CustomExercise> getCustomExerciseList(ByteBuilder builder) {
            return builder.mCustomExerciseList;
        }

        public ByteBuilder setCustomExerciseList(List<CustomExercise> list) {
            mCustomExerciseList = list;
            return this;
        }

        /**
         * The preferred-cycle block is the third-from-last group before the heart-rate zone
         * blocks, following the custom log block.
         */
        public static List<CyclePreferred> getCyclePreferredList(ByteBuilder builder) {
            return builder.mCyclePreferredList;
        }

        public ByteBuilder setCyclePreferredList(List<CyclePreferred> list) {
            mCyclePreferredList = list;
            return this;
        }

        public static List<CycleCustomLog> getCycleCustomLogList(ByteBuilder builder) {
            return builder.mCycleCustomLogList;
        }

        /**
         * The setter omits the List suffix that its getter getCycleCustomLogList has; both work on
         * mCycleCustomLogList.
         */
        public ByteBuilder setCycleCustomLog(List<CycleCustomLog> list) {
            mCycleCustomLogList = list;
            return this;
        }

        /**
         * Goal type records are encoded after move hourly goals and before cycle custom logs.
         */
        public static List<GoalTypeTrackerData> getGoalTypeList(ByteBuilder builder) {
            return builder.mGoalTypeList;
        }

        public ByteBuilder setGoalTypeList(List<GoalTypeTrackerData> list) {
            mGoalTypeList = list;
            return this;
        }

        public static List<MoveHourlyGoal> getMoveHourlyGoalList(ByteBuilder builder) {
            return builder.mMoveHourlyGoalList;
        }

        public ByteBuilder setMoveHourlyGoalList(List<MoveHourlyGoal> list) {
            mMoveHourlyGoalList = list;
            return this;
        }

        public static List<FloorGoal> getFloorGoalList(ByteBuilder builder) {
            return builder.mFloorGoalList;
        }

        public ByteBuilder setFloorGoalList(List<FloorGoal> list) {
            mFloorGoalList = list;
            return this;
        }

        public static List<CycleMood> getCycleMoodList(ByteBuilder builder) {
            return builder.mCycleMoodList;
        }

        public ByteBuilder setCycleMoodList(List<CycleMood> list) {
            mCycleMoodList = list;
            return this;
        }

        public static List<CycleFlow> getCycleFlowList(ByteBuilder builder) {
            return builder.mCycleFlowList;
        }

        public ByteBuilder setCycleFlowList(List<CycleFlow> list) {
            mCycleFlowList = list;
            return this;
        }

        public static List<CycleSexualActivity> getCycleSexualActivityList(ByteBuilder builder) {
            return builder.mCycleSexualActivityList;
        }

        public ByteBuilder setCycleSexualActivityList(List<CycleSexualActivity> list) {
            mCycleSexualActivityList = list;
            return this;
        }

        public static List<CycleProfile> getCycleProfileList(ByteBuilder builder) {
            return builder.mCycleProfileList;
        }

        public ByteBuilder setCycleProfileList(List<CycleProfile> list) {
            mCycleProfileList = list;
            return this;
        }

        public static List<CyclePrediction> getCyclePredictionList(ByteBuilder builder) {
            return builder.mCyclePredictionList;
        }

        public ByteBuilder setCyclePredictionList(List<CyclePrediction> list) {
            mCyclePredictionList = list;
            return this;
        }

        /**
         * Badge records are encoded between cycle factors and cycle flow.
         */
        public static List<Badge> getBadgeList(ByteBuilder builder) {
            return builder.mBadgeList;
        }

        public ByteBuilder setBadgeList(List<Badge> list) {
            mBadgeList = list;
            return this;
        }

        public static List<CycleFactor> getCycleFactorList(ByteBuilder builder) {
            return builder.mCycleFactorList;
        }

        public ByteBuilder setCycleFactorList(List<CycleFactor> list) {
            mCycleFactorList = list;
            return this;
        }

        public static List<CervicalMucus> getCervicalMucusList(ByteBuilder builder) {
            return builder.mCervicalMucusList;
        }

        public ByteBuilder setCervicalMucusList(List<CervicalMucus> list) {
            mCervicalMucusList = list;
            return this;
        }

        /**
         * Feeds the calorie burned detail block, separate from the calories burned list that
         * getCalorieBurnedList returns and that is encoded much earlier.
         */
        public static List<CalorieBurnedDetails> getCalorieBurnedDetailList(ByteBuilder builder) {
            return builder.mCalorieBurnedDetailList;
        }

        public ByteBuilder setCalorieBurnedDetailList(List<CalorieBurnedDetails> list) {
            mCalorieBurnedDetailList = list;
            return this;
        }

        public static List<ActivityDaySummary> getActivityDaySummaryList(ByteBuilder builder) {
            return builder.mActivityDaySummaryList;
        }

        public ByteBuilder setActivityDaySummaryList(List<ActivityDaySummary> list) {
            mActivityDaySummaryList = list;
            return this;
        }

        public static List<ActivityDailyGoal> getActivityDailyGoalList(ByteBuilder builder) {
            return builder.mActivityDailyGoalList;
        }

        public ByteBuilder setActivityDailyGoalList(List<ActivityDailyGoal> list) {
            mActivityDailyGoalList = list;
            return this;
        }

        public static List<ActiveCaloriesGoal> getActiveCaloriesGoalList(ByteBuilder builder) {
            return builder.mActiveCaloriesGoalList;
        }

        public ByteBuilder setActiveCaloriesGoalList(List<ActiveCaloriesGoal> list) {
            mActiveCaloriesGoalList = list;
            return this;
        }

        /**
         * The group challenge list is encoded right after public challenges, under its own
         * try/catch.
         */
        public static List<SocialGroupChallenge> getSocialGroupChallengeList(ByteBuilder builder) {
            return builder.mSocialGroupChallengeList;
        }

        public ByteBuilder setSocialGroupChallengeList(List<SocialGroupChallenge> list) {
            mSocialGroupChallengeList = list;
            return this;
        }

        public static List<FloorsClimbed> getFloorsClimbedList(ByteBuilder builder) {
            return builder.mFloorsClimbedList;
        }

        public ByteBuilder setFloorsClimbedList(List<FloorsClimbed> list) {
            mFloorsClimbedList = list;
            return this;
        }

        public static List<FoodGoal> getFoodGoalList(ByteBuilder builder) {
            return builder.mFoodGoalList;
        }

        public ByteBuilder setFoodGoalList(List<FoodGoal> list) {
            mFoodGoalList = list;
            return this;
        }

        public static List<FoodNutrition> getFoodNutritionList(ByteBuilder builder) {
            return builder.mFoodNutritionList;
        }

        public ByteBuilder setFoodNutritionList(List<FoodNutrition> list) {
            mFoodNutritionList = list;
            return this;
        }

        public static List<FoodInfo> getFoodInfoList(ByteBuilder builder) {
            return builder.mFoodInfoList;
        }

        public ByteBuilder setFoodInfoList(List<FoodInfo> list) {
            mFoodInfoList = list;
            return this;
        }

        public static List<FoodIntake> getFoodIntakeList(ByteBuilder builder) {
            return builder.mFoodIntakeList;
        }

        public ByteBuilder setFoodIntakeList(List<FoodIntake> list) {
            mFoodIntakeList = list;
            return this;
        }

        /**
         * The session block is encoded before the mission block, the reverse of how their getters
         * appear here.
         */
        public static List<SleepCoachingSession> getSleepCoachingSessionList(ByteBuilder builder) {
            return builder.mSleepCoachingSessionList;
        }

        public ByteBuilder setSleepCoachingSessionList(List<SleepCoachingSession> list) {
            mSleepCoachingSessionList = list;
            return this;
        }

        public static List<SleepCoachingMission> getSleepCoachingMissionList(ByteBuilder builder) {
            return builder.mSleepCoachingMissionList;
        }

        public ByteBuilder setSleepCoachingMissionList(List<SleepCoachingMission> list) {
            mSleepCoachingMissionList = list;
            return this;
        }

        public static List<SleepRawDataTrackerData> getSleepRawDataList(ByteBuilder builder) {
            return builder.mSleepRawDataList;
        }

        public ByteBuilder setSleepRawDataList(List<SleepRawDataTrackerData> list) {
            mSleepRawDataList = list;
            return this;
        }

        public static List<SleepCombined> getSleepCombinedDataList(ByteBuilder builder) {
            return builder.mSleepCombinedDataList;
        }

        /**
         * Named setSleepCombinedList, while the getter is getSleepCombinedDataList; both refer to
         * mSleepCombinedDataList.
         */
        public ByteBuilder setSleepCombinedList(List<SleepCombined> list) {
            mSleepCombinedDataList = list;
            return this;
        }

        public static List<SleepSnoringTrackerData> getSleepSnoringDataList(ByteBuilder builder) {
            return builder.mSleepSnoringDataList;
        }

        public ByteBuilder setSleepSnoringDataList(List<SleepSnoringTrackerData> list) {
            mSleepSnoringDataList = list;
            return this;
        }

        public static List<SleepGoalTrackerData> getSleepGoalDataList(ByteBuilder builder) {
            return builder.mSleepGoalDataList;
        }

        public ByteBuilder setSleepGoalDataList(List<SleepGoalTrackerData> list) {
            mSleepGoalDataList = list;
            return this;
        }

        public static List<CycleSymptom> getCycleSymptomList(ByteBuilder builder) {
            return builder.mCycleSymptomList;
        }

        public ByteBuilder setCycleSymptomList(List<CycleSymptom> list) {
            mCycleSymptomList = list;
            return this;
        }

        public static List<CycleNote> getCycleNoteList(ByteBuilder builder) {
            return builder.mCycleNoteList;
        }

        public ByteBuilder setCycleNoteList(List<CycleNote> list) {
            mCycleNoteList = list;
            return this;
        }

        public static List<CycleLHTest> getCycleLHTestList(ByteBuilder builder) {
            return builder.mCycleLHTestList;
        }

        public ByteBuilder setCycleLHTestList(List<CycleLHTest> list) {
            mCycleLHTestList = list;
            return this;
        }

        public static List<SleepTrackerData> getSleepTrackerList(ByteBuilder builder) {
            return builder.mSleepTrackerList;
        }

        public ByteBuilder setSleepTrackerList(List<SleepTrackerData> list) {
            mSleepTrackerList = list;
            return this;
        }

        public static List<SleepStageTrackerData> getSleepStageTrackerList(ByteBuilder builder) {
            return builder.mSleepStageTrackerList;
        }

        public ByteBuilder setSleepStageTrackerList(List<SleepStageTrackerData> list) {
            mSleepStageTrackerList = list;
            return this;
        }

        public static List<SleepDataTrackerData> getSleepDataTrackerList(ByteBuilder builder) {
            return builder.mSleepDataTrackerList;
        }

        public ByteBuilder setSleepDataTrackerList(List<SleepDataTrackerData> list) {
            mSleepDataTrackerList = list;
            return this;
        }

        public static List<SocialPublicChallenge> getSocialPublicChallengeList(ByteBuilder builder) {
            return builder.mSocialPublicChallengeList;
        }

        public ByteBuilder setSocialPublicChallengeList(List<SocialPublicChallenge> list) {
            mSocialPublicChallengeList = list;
            return this;
        }

        public static List<SocialLeaderboard> getSocialLeaderboardList(ByteBuilder builder) {
            return builder.mSocialLeaderboardList;
        }

        public ByteBuilder setSocialLeaderboardList(List<SocialLeaderboard> list) {
            mSocialLeaderboardList = list;
            return this;
        }

        public static List<SocialFriend> getSocialFriendList(ByteBuilder builder) {
            return builder.mSocialFriendList;
        }

        public ByteBuilder setSocialFriendList(List<SocialFriend> list) {
            mSocialFriendList = list;
            return this;
        }

        /**
         * The service status block is the first of the social blocks, each wrapped in try/catch
         * within the sync packet.
         */
        public static List<SocialServiceStatus> getServiceStatusList(ByteBuilder builder) {
            return builder.mServiceStatusList;
        }

        public ByteBuilder setServiceStatusList(List<SocialServiceStatus> list) {
            mServiceStatusList = list;
            return this;
        }

        public static List<ExerciseCalorieGoal> getExerciseCalorieGoalList(ByteBuilder builder) {
            return builder.mExerciseCalorieGoalList;
        }

        public ByteBuilder setExerciseCalorieGoalList(List<ExerciseCalorieGoal> list) {
            mExerciseCalorieGoalList = list;
            return this;
        }

        public static List<ExerciseTimeGoal> getExerciseTimeGoalList(ByteBuilder builder) {
            return builder.mExerciseTimeGoalList;
        }

        public ByteBuilder setExerciseTimeGoalList(List<ExerciseTimeGoal> list) {
            mExerciseTimeGoalList = list;
            return this;
        }

        public static List<ExerciseWeather> getExerciseWeatherList(ByteBuilder builder) {
            return builder.mExerciseWeatherList;
        }

        public ByteBuilder setExerciseWeatherList(List<ExerciseWeather> list) {
            mExerciseWeatherList = list;
            return this;
        }

        public static List<ExerciseRoute> getExerciseRouteList(ByteBuilder builder) {
            return builder.mExerciseRouteList;
        }

        public ByteBuilder setExerciseRouteList(List<ExerciseRoute> list) {
            mExerciseRouteList = list;
            return this;
        }

        public static List<ExercisePacesetter> getExercisePacesetterList(ByteBuilder builder) {
            return builder.mExercisePacesetterList;
        }

        public ByteBuilder setExercisePacesetterList(List<ExercisePacesetter> list) {
            mExercisePacesetterList = list;
            return this;
        }

        public static List<ExerciseNew> getExerciseNewList(ByteBuilder builder) {
            return builder.mExerciseNewList;
        }

        public ByteBuilder setExerciseNewList(List<ExerciseNew> list) {
            mExerciseNewList = list;
            return this;
        }

        /**
         * Single message, not a list; only generateAllStepWearableMessageByte reads it after
         * build().
         */
        public static AllStepWearableMessage getAllStepWearableMessage(ByteBuilder builder) {
            return builder.mAllStepWearableMessage;
        }

        public ByteBuilder setAllStepWearableMessage(AllStepWearableMessage all) {
            mAllStepWearableMessage = all;
            return this;
        }

        public static OnDemandMeasureWearableMessage getOnDemandMeasureWearableMessage(ByteBuilder builder) {
            return builder.mOnDemandMeasureWearableMessage;
        }

        public ByteBuilder setOnDemandMeasureWearableMessage(OnDemandMeasureWearableMessage onDemand) {
            mOnDemandMeasureWearableMessage = onDemand;
            return this;
        }

        public static SoundRelayWearableMessage getSoundRelayWearableMessage(ByteBuilder builder) {
            return builder.mSoundRelayWearableMessage;
        }

        public ByteBuilder setSoundRelayWearableMessage(SoundRelayWearableMessage sound) {
            mSoundRelayWearableMessage = sound;
            return this;
        }

        /**
         * Returns the water reminder notification, which has the same type as the together
         * notification getter below; picking the wrong getter would still compile.
         */
        public static RemoteNotification getWaterReminder(ByteBuilder builder) {
            return builder.mWaterReminder;
        }

        public ByteBuilder setWaterReminder(RemoteNotification water) {
            mWaterReminder = water;
            return this;
        }

        public static SPSMWearableMessage getSpsmMessage(ByteBuilder builder) {
            return builder.mSpsmMessage;
        }

        /**
         * Spelled setSPSMMessage, with the matching static getter getSpsmMessage.
         */
        public ByteBuilder setSPSMMessage(SPSMWearableMessage spsm) {
            mSpsmMessage = spsm;
            return this;
        }

        /**
         * The together notification and the water reminder are both RemoteNotification, read by
         * different generate methods.
         */
        public static RemoteNotification getTogetherNotification(ByteBuilder builder) {
            return builder.mTogetherNotification;
        }

        public ByteBuilder setTogetherNotification(RemoteNotification together) {
            mTogetherNotification = together;
            return this;
        }

        /**
         * The message body is read only by generateWearableMessageBodyByte.
         */
        public static WearableMessageBody getWearableMessageBody(ByteBuilder builder) {
            return builder.mWearableMessageBody;
        }

        public ByteBuilder setWearableMessageBody(WearableMessageBody body) {
            mWearableMessageBody = body;
            return this;
        }

        public static List<DynamicActiveTimeGoal> getDynamicActiveTimeGoalList(ByteBuilder builder) {
            return builder.mDynamicActiveTimeGoalList;
        }

        public ByteBuilder setDynamicActiveTimeGoalList(List<DynamicActiveTimeGoal> list) {
            mDynamicActiveTimeGoalList = list;
            return this;
        }

        /**
         * No matching setter; the value comes only from the constructor argument.
         */
        public static String getMessageType(ByteBuilder builder) {
            return builder.mMessageType;
        }

        /**
         * Device info is the first record block after the optional message info block.
         */
        public static List<DeviceInfo> getDeviceInfoList(ByteBuilder builder)
        {
            return builder.mDeviceInfoList;
        }
        public static List<MessageInfo> getMessageInfoList(ByteBuilder builder)
        {
            return builder.mMessageInfoList;
        }

        /**
         * Must be non-null and non-empty before generateTheSyncByte is called, or that method logs
         * an error and returns null.
         */
        public ByteBuilder setMessageInfoList(List<MessageInfo> messageInfoList)
        {
            mMessageInfoList = messageInfoList;
            return this;
        }

        public ByteBuilder setDeviceInfoList(List<DeviceInfo> deviceInfoList)
        {
            mDeviceInfoList = deviceInfoList;
            return this;
        }

        public ByteBuilder setUserProfileList(List<UserProfile> userProfileList)
        {
            mUserProfileList = userProfileList;
            return this;
        }

        public static List<HealthSettingData> getHealthSettingList(ByteBuilder builder)
        {
            return builder.mHealthSettingList;
        }

        /**
         * Named setHealthSettings while the getter is getHealthSettingList; both use
         * mHealthSettingList.
         */
        public ByteBuilder setHealthSettings(List<HealthSettingData> healthSettingDataList)
        {
            mHealthSettingList = healthSettingDataList;
            return this;
        }

        //Activity
        public static List<CaloriesBurned> getCalorieBurnedList(ByteBuilder builder)
        {
            return builder.mCalorieBurnedList;
        }

        /**
         * Calories burned records are encoded after pedometer day summaries and before health
         * settings.
         */
        public ByteBuilder setCalorieBurnedList(List<CaloriesBurned> caloriesBurnedList)
        {
            mCalorieBurnedList = caloriesBurnedList;
            return this;
        }

        //Water Intake
        public static List<WaterIntakeTrackerData> getWaterIntakeList(ByteBuilder builder)
        {
            return builder.mWaterIntakeList;
        }

        /**
         * The water intake block precedes the caffeine block in the sync packet.
         */
        public ByteBuilder setWaterIntakeList(List<WaterIntakeTrackerData> waterIntakeList)
        {
            mWaterIntakeList = waterIntakeList;
            return this;
        }

        //Body Composition
        public static List<Height> getHeightList(ByteBuilder builder)
        {
            return builder.mHeightList;
        }

        /**
         * Height is encoded right after user profile, and weight after height.
         */
        public ByteBuilder setHeightList(List<Height> heightList)
        {
            mHeightList = heightList;
            return this;
        }

        public static List<Weight> getWeightList(ByteBuilder builder)
        {
            return builder.mWeightList;
        }

        public ByteBuilder setWeightList(List<Weight> weightList)
        {
            mWeightList = weightList;
            return this;
        }

        //Pedometer
        public static List<PedometerRecommendationTrackerData> getPedometerRecommendationList(ByteBuilder builder)
        {
            return builder.mPedometerRecommendationList;
        }

        public ByteBuilder setPedometerRecommendationList(List<PedometerRecommendationTrackerData> pedometerRecommendationList)
        {
            mPedometerRecommendationList = pedometerRecommendationList;
            return this;
        }

        public static List<PedometerDaySummary> getPedometerDaySummaryList(ByteBuilder builder) {
            return builder.mPedometerDaySummaryList;
        }

        /**
         * The setter is spelled setPedometerDaySymmaryList; it fills mPedometerDaySummaryList,
         * which getPedometerDaySummaryList returns.
         */
        public ByteBuilder setPedometerDaySymmaryList(List<PedometerDaySummary> pedometerDaySummaryList) {
            mPedometerDaySummaryList = pedometerDaySummaryList;
            return this;
        }

        //Caffeine Intake
        public static List<CaffeineIntakeTrackerData> getCaffeinIntakeList(ByteBuilder builder)
        {
            return builder.mCaffeinIntakeList;
        }

        /**
         * The setter and getter keep the spelling Caffein, while the value type is
         * CaffeineIntakeTrackerData.
         */
        public ByteBuilder setCaffeinIntakeList(List<CaffeineIntakeTrackerData> caffeineIntakeList)
        {
            mCaffeinIntakeList = caffeineIntakeList;
            return this;
        }

        public static List<DeletedData> getDeletedDataList(ByteBuilder builder)
        {
            return builder.mDeletedDataList;
        }

        /**
         * Deleted records form their own block, after caffeine intake and before the exercise
         * blocks.
         */
        public ByteBuilder setDeletedDataList(List<DeletedData> deletedDataList)
        {
            mDeletedDataList = deletedDataList;
            return this;
        }

        public static List<UserProfile> getUserProfileList(ByteBuilder builder)
        {
            return builder.mUserProfileList;
        }

        /**
         * Each call creates a new generator holding the builder's current references. The builder
         * can be reused, but a later setter call does not affect generators already built,
         * although they still share the list objects themselves.
         */
        public ConsolidatedStringToByteGenerator build()
        {
            return new ConsolidatedStringToByteGenerator(this);
        }

    }

    /**
     * Builds the consolidated sync packet. The layout is: the first byte from the first
     * MessageInfo, the block-count byte unless the action is REQUEST_DATA, 0xe0, two bytes from
     * requestSyncId, then the blocks in the fixed order below. Returns null when there is no
     * MessageInfo or its byte encoding is empty. Parser exceptions outside the social blocks
     * propagate to the caller.
     */
    public byte[] generateTheSyncByte(int requestSyncId)
    {
        // With no MessageInfo there is no lead byte, action or result to build the header from, so
        // the method stops here and returns null.
        if (mMessageInfoList == null || (mMessageInfoList != null && mMessageInfoList.isEmpty()))
        {
            WLOG.e(TAG, "mMessageInfoList is null or empty");
            return null;
        }
        // Holds the first MessageInfo's action. Only the REQUEST_DATA check at the end reads it.
        String message = null;

        // Only element 0 is encoded here, together with the builder's message type. The remaining
        // MessageInfo entries are used only by createMessageInfoByte further down.
        List<Byte>  mMessageInfoByteList = ModenStringToByteParser.createMessageInfobyte(mMessageInfoList.get(0), mMessageType);

        // An empty encoding gives no first byte to start the packet, so the method returns null
        // instead of sending a header-less packet.
        if (mMessageInfoByteList.isEmpty())
        {
            WLOG.e(TAG, "mMessageInfoByteList is empty");
            return null;
        }

        // Running block count. Once all blocks are appended it becomes the byte inserted at
        // position 1.
        int index = 0;
        // Collects bytes as a list so variable-length blocks can be appended and the count byte
        // can be inserted afterwards. It is turned into an array only at the end.
        List<Byte> packet = new ArrayList<Byte>();

        // Only the first byte of the MessageInfo encoding goes in. Its other bytes are not used in
        // the header.
        packet.add(mMessageInfoByteList.get(0));
        packet.add((byte)0xe0);

        // The sync id sits at positions 2 and 3 until the count insertion shifts it to 3 and 4.
        FunctionUtil.addTwoBytes(packet, requestSyncId);

        // An empty or null action leaves message null. "REQUEST_DATA".equalsIgnoreCase(null) is
        // false, so a packet without an action still gets the count byte.
        if (!TextUtils.isEmpty(mMessageInfoList.get(0).getAction()))
            message = mMessageInfoList.get(0).getAction();
        else
            message = null;

        // The result decides whether a message info block is appended at all. Either way the
        // message info part adds to the count.
        if (!TextUtils.isEmpty(mMessageInfoList.get(0).getResult()))
        {
            // With a result, the message info part counts as two blocks and the encoding of the
            // whole MessageInfo list is appended. For example, a result plus device info alone
            // gives index 3.
            index = index + 2;
            packet.addAll(ModenStringToByteParser.createMessageInfoByte(mMessageInfoList));
        }
        else
        {
            // Without a result, nothing is appended here, yet the count still grows by one. A bare
            // header therefore reports one block.
            index = index + 1;
        }

        // Counted as soon as the list is non-empty, before and regardless of what
        // createDeviceInfoByte returns, unlike the blocks below that check the parser output
        // first.
        if (mDeviceInfoList != null && !mDeviceInfoList.isEmpty())
        {
            index = index + 1;
            packet.addAll(ModenStringToByteParser.createDeviceInfoByte(mDeviceInfoList));
        }

        // Pattern shared by the record blocks that follow: the input list must be non-null and
        // non-empty, the parser output must be non-null and non-empty, and only then the count
        // grows by one and the bytes are appended. A list that encodes to nothing is skipped
        // without affecting the count.
        if (mUserProfileList != null && !mUserProfileList.isEmpty())
        {
            List<Byte> mUserProfileByteList = ModenStringToByteParser.createUserProfileByte(mUserProfileList);
            if (mUserProfileByteList != null && !mUserProfileByteList.isEmpty())
            {
                index = index + 1;
                // Logs packet.size()+1 as the start. For example, after a 4-byte header with no
                // other blocks it logs 5, which is the block's 1-based position now and its
                // 0-based offset once the count byte is inserted at position 1.
                WLOG.dw(TAG, "createUserProfileByte - start : " + (packet.size() + 1) + "  size : " + mUserProfileByteList.size());
                packet.addAll(mUserProfileByteList);
            }
        }

        // Height follows user profile. Changing the order of these blocks changes the byte offsets
        // the receiver sees.
        if (mHeightList != null && !mHeightList.isEmpty())
        {
            List<Byte> mHeightByteList = ModenStringToByteParser.createHeightByte(mHeightList);
            if (mHeightByteList != null && !mHeightByteList.isEmpty())
            {
                index = index + 1;
                WLOG.dw(TAG, "createHeightByte - start : " + (packet.size() + 1) + "  size : " + mHeightByteList.size());
                packet.addAll(mHeightByteList);
            }
        }

        // Weight follows height, ending the body-measurement blocks before the pedometer ones.
        if (mWeightList != null && !mWeightList.isEmpty())
        {
            List<Byte> mWeightByteList = ModenStringToByteParser.createWeightByte(mWeightList);
            if (mWeightByteList != null && !mWeightByteList.isEmpty())
            {
                index = index + 1;
                WLOG.dw(TAG, "createWeightByte - start : " + (packet.size() + 1) + "  size : " + mWeightByteList.size());
                packet.addAll(mWeightByteList);
            }
        }

        // Pedometer recommendation bytes come before the day summary bytes.
        if (mPedometerRecommendationList != null && !mPedometerRecommendationList.isEmpty())
        {
            List<Byte> mPedometerRecommendationByteList = ModenStringToByteParser.createPedometerRecommendationByte(mPedometerRecommendationList);
            if (mPedometerRecommendationByteList != null && !mPedometerRecommendationByteList.isEmpty())
            {
                index = index + 1;
                WLOG.dw(TAG, "createPedometerRecommendationByte - start : " + (packet.size() + 1) + "  size : " + mPedometerRecommendationByteList.size());
                packet.addAll(mPedometerRecommendationByteList);
            }
        }

        // The day summary block comes right after recommendations when both are present.
        if (mPedometerDaySummaryList != null && !mPedometerDaySummaryList.isEmpty())
        {
            List<Byte> mPedometerDaySummaryByteList = ModenStringToByteParser.createPedometerDaySummaryByte(mPedometerDaySummaryList);
            if (mPedometerDaySummaryByteList != null && !mPedometerDaySummaryByteList.isEmpty())
            {
                index = index + 1;
                WLOG.dw(TAG, "createPedometerDaySummaryByte - start : " + (packet.size() + 1) + "  size : " + mPedometerDaySummaryByteList.size());
                packet.addAll(mPedometerDaySummaryByteList);
            }
        }

        // The calories burned block, which is separate from the calorie burned detail block
        // encoded near the end.
        if (mCalorieBurnedList != null && !mCalorieBurnedList.isEmpty())
        {
            List<Byte> mCalorieBurnedByteList = ModenStringToByteParser.createCaloriesBurnedByteData(mCalorieBurnedList);
            if (mCalorieBurnedByteList != null && !mCalorieBurnedByteList.isEmpty())
            {
                index = index + 1;
                WLOG.dw(TAG, "createCaloriesBurnedByteData - start : " + (packet.size() + 1) + "  size : " + mCalorieBurnedByteList.size());
                packet.addAll(mCalorieBurnedByteList);
            }
        }


        // Health settings are appended after calories burned.
        if (mHealthSettingList != null && !mHealthSettingList.isEmpty())
        {
            List<Byte> mHealthSettingByteList = ModenStringToByteParser.createHealthSettingByte(mHealthSettingList);
            if (mHealthSettingByteList != null && !mHealthSettingByteList.isEmpty())
            {
                index = index + 1;
                WLOG.dw(TAG, "createHealthSettingByte - start : " + (packet.size() + 1) + "  size : " + mHealthSettingByteList.size());
                packet.addAll(mHealthSettingByteList);
            }
        }

        //Water
        if (mWaterIntakeList != null && !mWaterIntakeList.isEmpty())
        {
            List<Byte> mWaterIntakeByteList = ModenStringToByteParser.createWaterIntakeByte(mWaterIntakeList);
            if (mWaterIntakeByteList != null && !mWaterIntakeByteList.isEmpty())
            {
                index = index + 1;
                WLOG.dw(TAG, "createWaterIntakeByte - start : " + (packet.size() + 1) + "  size : " + mWaterIntakeByteList.size());
                packet.addAll(mWaterIntakeByteList);
            }
        }

        //Caffeine
        if (mCaffeinIntakeList != null && !mCaffeinIntakeList.isEmpty())
        {
            List<Byte> mCaffeineIntakeByteList = ModenStringToByteParser.createCaffeineIntakeByte(mCaffeinIntakeList);
            if (mCaffeineIntakeByteList != null && !mCaffeineIntakeByteList.isEmpty())
            {
                index = index + 1;
                WLOG.dw(TAG, "createCaffeineIntakeByte - start : " + (packet.size() + 1) + "  size : " + mCaffeineIntakeByteList.size());
                packet.addAll(mCaffeineIntakeByteList);
            }
        }

        //Delete
        if (mDeletedDataList != null && !mDeletedDataList.isEmpty())
        {
            List<Byte> mDeletedByteList = ModenStringToByteParser.createDeletedByte(mDeletedDataList);
            if (mDeletedByteList != null && !mDeletedByteList.isEmpty())
            {
                index = index + 1;
                WLOG.dw(TAG, "createDeletedByte - start : " + (packet.size() + 1) + "  size : " + mDeletedByteList.size());
                packet.addAll(mDeletedByteList);
            }
        }

        // From here the exercise blocks reuse the variable name mExerciseByteList inside separate
        // scopes. Each block has its own local, so no bytes carry over between blocks.
        if (mExerciseNewList != null && !mExerciseNewList.isEmpty())
        {
            List<Byte> mExerciseByteList = ModenStringToByteParser.createExerciseNewByte(mExerciseNewList);
            if (mExerciseByteList != null && !mExerciseByteList.isEmpty())
            {
                index = index + 1;
                WLOG.dw(TAG, "createExerciseNewByte - start : " + (packet.size() + 1) + "  size : " + mExerciseByteList.size());
                packet.addAll(mExerciseByteList);
            }
        }

        // Pacesetter data goes between the new-exercise and route blocks.
        if (mExercisePacesetterList != null && !mExercisePacesetterList.isEmpty())
        {
            List<Byte> mExercisePacesetterByteList = ModenStringToByteParser.createExercisePacesetterToByte(mExercisePacesetterList);
            if (mExercisePacesetterByteList != null && !mExercisePacesetterByteList.isEmpty())
            {
                index = index + 1;
                WLOG.dw(TAG, "createExercisePacesetterToByte - start : " + (packet.size() + 1) + "  size : " + mExercisePacesetterByteList.size());
                packet.addAll(mExercisePacesetterByteList);
            }
        }

        // One of the four final exercise lists. Its null check still runs because the builder may
        // have passed null into the constructor.
        if (mExerciseRouteList != null && !mExerciseRouteList.isEmpty())
        {
            List<Byte> mExerciseByteList = ModenStringToByteParser.createExerciseRouteByte(mExerciseRouteList);
            if (mExerciseByteList != null && !mExerciseByteList.isEmpty())
            {
                index = index + 1;
                WLOG.dw(TAG, "createExerciseRouteByte - start : " + (packet.size() + 1) + "  size : " + mExerciseByteList.size());
                packet.addAll(mExerciseByteList);
            }
        }

        // Weather bytes follow route bytes.
        if (mExerciseWeatherList != null && !mExerciseWeatherList.isEmpty())
        {
            List<Byte> mExerciseByteList = ModenStringToByteParser.createExerciseWeatherByte(mExerciseWeatherList);
            if (mExerciseByteList != null && !mExerciseByteList.isEmpty())
            {
                index = index + 1;
                WLOG.dw(TAG, "createExerciseWeatherByte - start : " + (packet.size() + 1) + "  size : " + mExerciseByteList.size());
                packet.addAll(mExerciseByteList);
            }
        }

        // Time goal bytes precede calorie goal bytes.
        if (mExerciseTimeGoalList != null && !mExerciseTimeGoalList.isEmpty())
        {
            List<Byte> mExerciseByteList = ModenStringToByteParser.createExerciseTimeGoalByte(mExerciseTimeGoalList);
            if (mExerciseByteList != null && !mExerciseByteList.isEmpty())
            {
                index = index + 1;
                WLOG.dw(TAG, "createExerciseTimeGoalByte - start : " + (packet.size() + 1) + "  size : " + mExerciseByteList.size());
                packet.addAll(mExerciseByteList);
            }
        }

        // Last of the exercise blocks before the stress histogram.
        if (mExerciseCalorieGoalList != null && !mExerciseCalorieGoalList.isEmpty())
        {
            List<Byte> mExerciseByteList = ModenStringToByteParser.createExerciseCalorieGoalByte(mExerciseCalorieGoalList);
            if (mExerciseByteList != null && !mExerciseByteList.isEmpty())
            {
                index = index + 1;
                WLOG.dw(TAG, "createExerciseCalorieGoalByte - start : " + (packet.size() + 1) + "  size : " + mExerciseByteList.size());
                packet.addAll(mExerciseByteList);
            }
        }

        // Stress histogram bytes are appended here. The stress preference list held by this class
        // is not encoded anywhere in this method.
        if (mStressHistogramList != null && !mStressHistogramList.isEmpty())
        {
            List<Byte> mStressHistogramByteList = ModenStringToByteParser.createStressHistogramByte(mStressHistogramList);
            if (mStressHistogramByteList != null && !mStressHistogramByteList.isEmpty())
            {
                index = index + 1;
                WLOG.dw(TAG, "createStressHistogramByte - start : " + (packet.size() + 1) + "  size : " + mStressHistogramByteList.size());
                packet.addAll(mStressHistogramByteList);
            }
        }

        // This block and the ones after it log through WLOG.i rather than WLOG.dw, with the same
        // start-and-size text.
        if (mHealthPreferenceList != null && !mHealthPreferenceList.isEmpty())
        {
            List<Byte> mHealthPreferenceByteList = ModenStringToByteParser.createHealthPreferenceByte(mHealthPreferenceList);
            if (mHealthPreferenceByteList != null && !mHealthPreferenceByteList.isEmpty())
            {
                index = index + 1;
                WLOG.i(TAG, "createHealthPreferenceByte - start : " + (packet.size() + 1) + "  size : " + mHealthPreferenceByteList.size());
                packet.addAll(mHealthPreferenceByteList);
            }
        }

        // Social blocks are wrapped in try/catch. If the parser throws, the count and packet stay
        // as they were for this block and encoding continues with the next block.
        if (mServiceStatusList != null && !mServiceStatusList.isEmpty())
        {
            try {
                List<Byte> mSocialServiceStatus = ModenStringToByteParser.createSocialServiceStatusByte(mServiceStatusList);
                if (mSocialServiceStatus != null && !mSocialServiceStatus.isEmpty())
                {
                    index = index + 1;
                    WLOG.i(TAG, "createSocialServiceStatusByte - start : " + (packet.size() + 1) + "  size : " + mSocialServiceStatus.size());
                    packet.addAll(mSocialServiceStatus);
                }
            } catch (Exception e) {
                // Logs the exception and prints its stack trace, then falls through. The returned
                // packet simply lacks this block.
                WLOG.e(TAG, "Error createSocialServiceStatusByte: " + e);
                e.printStackTrace();
            }
        }

        // Same guarded pattern as service status. A failure here does not undo blocks already
        // appended.
        if (mSocialFriendList != null && !mSocialFriendList.isEmpty())
        {
            try
            {
                List<Byte> mSocialFriendByte = ModenStringToByteParser.createSocialFriendByte(mSocialFriendList);
                if (mSocialFriendByte != null && !mSocialFriendByte.isEmpty())
                {
                    index = index + 1;
                    WLOG.i(TAG, "createSocialFriendByte - start : " + (packet.size() + 1) + "  size : " + mSocialFriendByte.size());
                    packet.addAll(mSocialFriendByte);
                }
            }
            catch (Exception e)
            {
                WLOG.e(TAG, "Error createSocialFriendByte: " + e);
                e.printStackTrace();
            }

        }

        // Leaderboard failures are caught and logged the same way, and the count is unchanged
        // because the increment comes after the parser call.
        if (mSocialLeaderboardList != null && !mSocialLeaderboardList.isEmpty())
        {
            try
            {
                List<Byte> mSocialLeaderboardByte = ModenStringToByteParser.createSocialLeaderboardByte(mSocialLeaderboardList);
                if (mSocialLeaderboardByte != null && !mSocialLeaderboardByte.isEmpty())
                {
                    index = index + 1;
                    WLOG.dw(TAG, "createSocialLeaderboardByte - start : " + (packet.size() + 1) + "  size : " + mSocialLeaderboardByte.size());
                    packet.addAll(mSocialLeaderboardByte);
                }
            }
            catch (Exception e)
            {
                WLOG.e(TAG, "Error createSocialLeaderboardByte: " + e);
                e.printStackTrace();
            }

        }

        // Public challenge bytes come before group challenge bytes.
        if (mSocialPublicChallengeList != null && !mSocialPublicChallengeList.isEmpty())
        {
            try
            {
                List<Byte> mSocialPublicChallengeByte = ModenStringToByteParser.createSocialPublicChallengeByte(mSocialPublicChallengeList);
                if (mSocialPublicChallengeByte != null && !mSocialPublicChallengeByte.isEmpty())
                {
                    index = index + 1;
                    WLOG.dw(TAG, "createSocialPublicChallengeByte - start : " + (packet.size() + 1) + "  size : " + mSocialPublicChallengeByte.size());
                    packet.addAll(mSocialPublicChallengeByte);
                }
            }
            catch (Exception e)
            {
                WLOG.e(TAG, "Error createSocialPublicChallengeByte: " + e);
                e.printStackTrace();
            }

        }

        // The last guarded social block. Everything after it runs without try/catch, so an
        // exception from those parsers leaves this method.
        if (mSocialGroupChallengeList != null && !mSocialGroupChallengeList.isEmpty())
        {
            try
            {
                List<Byte> mSocialGroupChallengeByte = ModenStringToByteParser.createSocialGroupChallengeByte(mSocialGroupChallengeList);
                if (mSocialGroupChallengeByte != null && !mSocialGroupChallengeByte.isEmpty())
                {
                    index = index + 1;
                    WLOG.dw(TAG, "createSocialGroupChallengeByte - start : " + (packet.size() + 1) + "  size : " + mSocialGroupChallengeByte.size());
                    packet.addAll(mSocialGroupChallengeByte);
                }
            }

            catch (Exception e)
            {
                WLOG.e(TAG, "Error createSocialGroupChallengeByte: " + e);
                e.printStackTrace();
            }
        }

        // Sleep goal bytes lead the sleep group, ahead of the tracker blocks.
        if (mSleepGoalDataList != null && !mSleepGoalDataList.isEmpty())
        {
            List<Byte> mSleepGoalDataByte = ModenStringToByteParser.createSleepGoalByteList(mSleepGoalDataList);
            if (mSleepGoalDataByte != null && !mSleepGoalDataByte.isEmpty())
            {
                index = index + 1;
                WLOG.i(TAG, "createSleepGoalByteList - start : " + (packet.size() + 1) + " size : " + mSleepGoalDataByte.size());
                packet.addAll(mSleepGoalDataByte);
            }
        }

        // Sleep data tracker bytes come before combined and stage data.
        if (mSleepDataTrackerList != null && !mSleepDataTrackerList.isEmpty())
        {
            List<Byte> mSleepDataTrackerByte = ModenStringToByteParser.createSleepDataTrackerDataByte(mSleepDataTrackerList);
            if (mSleepDataTrackerByte != null && !mSleepDataTrackerByte.isEmpty())
            {
                index = index + 1;
                WLOG.i(TAG, "createSleepDataTrackerDataByte - start : " + (packet.size() + 1) + "  size : " + mSleepDataTrackerByte.size());
                packet.addAll(mSleepDataTrackerByte);
            }
        }

        // Combined sleep data sits between data tracker and stage bytes.
        if (mSleepCombinedDataList != null && !mSleepCombinedDataList.isEmpty())
        {
            List<Byte> mSleepCombinedDataByte = ModenStringToByteParser.createSleepCombinedByteList(mSleepCombinedDataList);
            if (mSleepCombinedDataByte != null && !mSleepCombinedDataByte.isEmpty())
            {
                index = index + 1;
                WLOG.i(TAG, "createSleepCombinedByteList - start : " + (packet.size() + 1) + "  size : " + mSleepCombinedDataByte.size());
                packet.addAll(mSleepCombinedDataByte);
            }
        }

        // Stage bytes come after combined sleep data.
        if (mSleepStageTrackerList != null && !mSleepStageTrackerList.isEmpty())
        {
            List<Byte> mSleepStageTrackerByte = ModenStringToByteParser.createSleepStageTrackerDataByte(mSleepStageTrackerList);
            if (mSleepStageTrackerByte != null && !mSleepStageTrackerByte.isEmpty())
            {
                index = index + 1;
                WLOG.i(TAG, "createSleepStageTrackerDataByte - start : " + (packet.size() + 1) + "  size : " + mSleepStageTrackerByte.size());
                packet.addAll(mSleepStageTrackerByte);

            }
        }

        // The general sleep tracker block follows the stage block.
        if (mSleepTrackerList != null && !mSleepTrackerList.isEmpty())
        {
            List<Byte> mSleepTrackerByte = ModenStringToByteParser.createSleepTrackerByteList(mSleepTrackerList);

            if (mSleepTrackerByte != null && !mSleepTrackerByte.isEmpty())
            {
                index = index + 1;
                WLOG.i(TAG, "createSleepTrackerByteList - start : " + (packet.size() + 1) + "  size : " + mSleepTrackerByte.size());
                packet.addAll(mSleepTrackerByte);
            }
        }

        // Snoring bytes follow the sleep tracker block.
        if (mSleepSnoringDataList != null && !mSleepSnoringDataList.isEmpty())
        {
            List<Byte> mSleepSnoringByte = ModenStringToByteParser.createSleepSnoringByteList(mSleepSnoringDataList);

            if (mSleepSnoringByte != null && !mSleepSnoringByte.isEmpty()) {
                index = index + 1;
                WLOG.i(TAG, "createSleepSnoringByteList - start : " + (packet.size() + 1) + " size : " + mSleepSnoringByte.size());
                packet.addAll(mSleepSnoringByte);
            }
        }

        // Raw sleep data comes after snoring.
        if (mSleepRawDataList != null && !mSleepRawDataList.isEmpty())
        {
            List<Byte> mSleepRawDataByte = ModenStringToByteParser.createSleepRawDataByte(mSleepRawDataList);

            if (mSleepRawDataByte != null && !mSleepRawDataByte.isEmpty()) {
                index = index + 1;
                WLOG.i(TAG, "createSleepRawDataByte - start : " + (packet.size() + 1) + " size : " + mSleepRawDataByte.size());
                packet.addAll(mSleepRawDataByte);
            }
        }

        // Coaching session is encoded before coaching mission.
        if (mSleepCoachingSessionDataList != null && !mSleepCoachingSessionDataList.isEmpty())
        {
            List<Byte> mSleepCoachingSessionByte = ModenStringToByteParser.createSleepCoachingSessionByte(mSleepCoachingSessionDataList);

            if (mSleepCoachingSessionByte != null && !mSleepCoachingSessionByte.isEmpty()) {
                index = index + 1;
                WLOG.i(TAG, "createSleepCoachingSessionByte - start : " + (packet.size() + 1) + " size : " + mSleepCoachingSessionByte.size());
                packet.addAll(mSleepCoachingSessionByte);
            }
        }

        // Coaching mission closes the sleep group.
        if (mSleepCoachingMissionDataList != null && !mSleepCoachingMissionDataList.isEmpty())
        {
            List<Byte> mSleepCoachingMissionByte = ModenStringToByteParser.createSleepCoachingMissionByte(mSleepCoachingMissionDataList);

            if (mSleepCoachingMissionByte != null && !mSleepCoachingMissionByte.isEmpty()) {
                index = index + 1;
                WLOG.i(TAG, "createSleepCoachingMissionByte - start : " + (packet.size() + 1) + " size : " + mSleepCoachingMissionByte.size());
                packet.addAll(mSleepCoachingMissionByte);
            }
        }

        // The first cycle blocks come here, in the order LH test, symptom, note. The other cycle
        // lists are encoded after the activity blocks.
        if (mCycleLHTestList != null && !mCycleLHTestList.isEmpty())
        {
            List<Byte> mCycleLHTestDataByte = ModenStringToByteParser.createCycleLHTestDataByteList(mCycleLHTestList);
            if (mCycleLHTestDataByte != null && !mCycleLHTestDataByte.isEmpty())
            {
                index = index + 1;
                WLOG.i(TAG, "createCycleLHTestDataByteList - start : " + (packet.size() + 1) + " size : " + mCycleLHTestDataByte.size());
                packet.addAll(mCycleLHTestDataByte);
            }
        }

        // Symptom bytes follow LH test bytes.
        if (mCycleSymptomList != null && !mCycleSymptomList.isEmpty())
        {
            List<Byte> mCycleSymptomByte = ModenStringToByteParser.createCycleSymptomDataByte(mCycleSymptomList);

            if (mCycleSymptomByte != null && !mCycleSymptomByte.isEmpty()) {
                index = index + 1;
                WLOG.i(TAG, "createCycleSymptomDataByte - start : " + (packet.size() + 1) + " size : " + mCycleSymptomByte.size());
                packet.addAll(mCycleSymptomByte);
            }
        }

        // Note bytes close this first cycle group.
        if (mCycleNoteList != null && !mCycleNoteList.isEmpty())
        {
            List<Byte> mCycleNoteByte = ModenStringToByteParser.createCycleNoteDataByte(mCycleNoteList);

            if (mCycleNoteByte != null && !mCycleNoteByte.isEmpty()) {
                index = index + 1;
                WLOG.i(TAG, "createCycleNoteDataByte - start : " + (packet.size() + 1) + " size : " + mCycleNoteByte.size());
                packet.addAll(mCycleNoteByte);
            }
        }

        // Food intake starts the food group.
        if (mFoodIntakeList != null && !mFoodIntakeList.isEmpty())
        {
            List<Byte> mFoodIntakeByteList = ModenStringToByteParser.createFoodIntakeByte(mFoodIntakeList);
            if (mFoodIntakeByteList != null && !mFoodIntakeByteList.isEmpty())
            {
                index = index + 1;
                WLOG.i(TAG, "createFoodIntakeByte - start : " + (packet.size() + 1) + "  size : " + mFoodIntakeByteList.size());
                packet.addAll(mFoodIntakeByteList);
            }
        }

        // Food info follows intake.
        if (mFoodInfoList != null && !mFoodInfoList.isEmpty())
        {
            List<Byte> mFoodInfoByteList = ModenStringToByteParser.createFoodInfoByte(mFoodInfoList);
            if (mFoodInfoByteList != null && !mFoodInfoByteList.isEmpty())
            {
                index = index + 1;
                WLOG.i(TAG, "createFoodInfoByte - start : " + (packet.size() + 1) + "  size : " + mFoodInfoByteList.size());
                packet.addAll(mFoodInfoByteList);
            }
        }

        // Nutrition follows food info.
        if (mFoodNutritionList != null && !mFoodNutritionList.isEmpty())
        {
            List<Byte> mFoodNutritionByteList = ModenStringToByteParser.createFoodNutritionByte(mFoodNutritionList);
            if (mFoodNutritionByteList != null && !mFoodNutritionByteList.isEmpty())
            {
                index = index + 1;
                WLOG.i(TAG, "createFoodNutritionByte - start : " + (packet.size() + 1) + " size : " + mFoodNutritionByteList.size());
                packet.addAll(mFoodNutritionByteList);
            }
        }

        // Food goal ends the food group, directly before floors climbed.
        if (mFoodGoalList != null && !mFoodGoalList.isEmpty())
        {
            List<Byte> mFoodGoalByteList = ModenStringToByteParser.createFoodGoalByte(mFoodGoalList);
            if (mFoodGoalByteList != null && !mFoodGoalByteList.isEmpty())
            {
                index = index + 1;
                WLOG.i(TAG, "createFoodGoalByte - start : " + (packet.size() + 1) + "  size : " + mFoodGoalByteList.size());
                packet.addAll(mFoodGoalByteList);
            }
        }
        // The log text says createFloorsClimbedByte, but the parser called is
        // createFloorsClimbedByteData; search logs by the logged text.
        if (mFloorsClimbedList != null && !mFloorsClimbedList.isEmpty())
        {
            List<Byte> mFloorsClimbedByteList = ModenStringToByteParser.createFloorsClimbedByteData(mFloorsClimbedList);
            if (mFloorsClimbedByteList != null && !mFloorsClimbedByteList.isEmpty())
            {
                index = index + 1;
                WLOG.i(TAG, "createFloorsClimbedByte - start : " + (packet.size() + 1) + "  size : " + mFloorsClimbedByteList.size());
                packet.addAll(mFloorsClimbedByteList);
            }
        }

        // Active calorie goal bytes start the activity-goal blocks.
        if (mActiveCaloriesGoalList != null && !mActiveCaloriesGoalList.isEmpty())
        {
            List<Byte> mActiveCalorieGoalByteList = ModenStringToByteParser.createActiveCalorieGoalByte(mActiveCaloriesGoalList);
            if (mActiveCalorieGoalByteList != null && !mActiveCalorieGoalByteList.isEmpty())
            {
                index = index + 1;
                WLOG.dw(TAG, "createActiveCaloriesGoal - start : " + (packet.size() + 1) + "  size : " + mActiveCalorieGoalByteList.size());
                packet.addAll(mActiveCalorieGoalByteList);
            }
        }

        // Daily activity goal bytes come after active calorie goals.
        if (mActivityDailyGoalList != null && !mActivityDailyGoalList.isEmpty())
        {
            List<Byte> mActivityDailyGoalByteList = ModenStringToByteParser.createActivityDailyGoalByte(mActivityDailyGoalList);
            if (mActivityDailyGoalByteList != null && !mActivityDailyGoalByteList.isEmpty())
            {
                index = index + 1;
                WLOG.dw(TAG, "createActivityDailyGoal - start : " + (packet.size() + 1) + "  size : " + mActivityDailyGoalByteList.size());
                packet.addAll(mActivityDailyGoalByteList);
            }
        }

        // The activity day summary is separate from the pedometer day summary encoded much
        // earlier.
        if (mActivityDaySummaryList != null && !mActivityDaySummaryList.isEmpty())
        {
            List<Byte> mActivityDaySummaryByteList = ModenStringToByteParser.createActivityDaySummaryByte(mActivityDaySummaryList);
            if (mActivityDaySummaryByteList != null && !mActivityDaySummaryByteList.isEmpty())
            {
                index = index + 1;
                WLOG.dw(TAG, "createActivityDaySummary - start : " + (packet.size() + 1) + "  size : " + mActivityDaySummaryByteList.size());
                packet.addAll(mActivityDaySummaryByteList);
            }
        }

        // Its log text differs from the parser name, so match log lines by the text logged here
        // rather than by createCaloriesBurnedDetailsByteData.
        if (mCalorieBurnedDetailList != null && !mCalorieBurnedDetailList.isEmpty())
        {
            List<Byte> mCalorieBurnedDetailsByteList = ModenStringToByteParser.createCaloriesBurnedDetailsByteData(mCalorieBurnedDetailList);
            if (mCalorieBurnedDetailsByteList != null && !mCalorieBurnedDetailsByteList.isEmpty())
            {
                index = index + 1;
                WLOG.dw(TAG, "createAalorieBurnedDetails - start : " + (packet.size() + 1) + "  size : " + mCalorieBurnedDetailsByteList.size());
                packet.addAll(mCalorieBurnedDetailsByteList);
            }
        }

        // Cervical mucus bytes open the second cycle group.
        if (mCervicalMucusList != null && !mCervicalMucusList.isEmpty())
        {
            List<Byte> cervicalMucusBytes = ModenStringToByteParser.createCervicalMucusByte(mCervicalMucusList);
            if (cervicalMucusBytes != null && !cervicalMucusBytes.isEmpty())
            {
                index = index + 1;
                WLOG.dw(TAG, "createCervicalMucusByte - start : " + (packet.size() + 1) + "  size : " + cervicalMucusBytes.size());
                packet.addAll(cervicalMucusBytes);
            }
        }

        // Cycle factor bytes are logged under the label cycleFactorBytes.
        if (mCycleFactorList != null && !mCycleFactorList.isEmpty())
        {
            List<Byte> cycleFactorBytes = ModenStringToByteParser.createCycleFactorByte(mCycleFactorList);
            if (cycleFactorBytes != null && !cycleFactorBytes.isEmpty())
            {
                index = index + 1;
                WLOG.dw(TAG, "cycleFactorBytes - start : " + (packet.size() + 1) + "  size : " + cycleFactorBytes.size());
                packet.addAll(cycleFactorBytes);
            }
        }

        // Badge bytes sit between the cycle factor and cycle flow blocks, so the cycle blocks are
        // not contiguous.
        if (mBadgeList != null && !mBadgeList.isEmpty())
        {
            List<Byte> badgeDataByte = ModenStringToByteParser.createBadgeByteData(mBadgeList);
            if (badgeDataByte != null && !badgeDataByte.isEmpty())
            {
                index = index + 1;
                WLOG.dw(TAG, "createBadgeByteData - start : " + (packet.size() + 1) + "  size : " + badgeDataByte.size());
                packet.addAll(badgeDataByte);
            }
        }

        // Flow, mood, prediction, profile and sexual activity are encoded in that order, not in
        // the builder's field order.
        if (mCycleFlowList != null && !mCycleFlowList.isEmpty())
        {
            List<Byte> flowDataByte = ModenStringToByteParser.createCycleFlowByteData(mCycleFlowList);
            if (flowDataByte != null && !flowDataByte.isEmpty())
            {
                index = index + 1;
                WLOG.dw(TAG, "createCycleFlowByteData - start : " + (packet.size() + 1) + "  size : " + flowDataByte.size());
                packet.addAll(flowDataByte);
            }
        }

        // Mood bytes follow flow bytes.
        if (mCycleMoodList != null && !mCycleMoodList.isEmpty())
        {
            List<Byte> moodDataByte = ModenStringToByteParser.createCycleMoodByteData(mCycleMoodList);
            if (moodDataByte != null && !moodDataByte.isEmpty())
            {
                index = index + 1;
                WLOG.dw(TAG, "createCycleMoodByteData - start : " + (packet.size() + 1) + "  size : " + moodDataByte.size());
                packet.addAll(moodDataByte);
            }
        }

        // Prediction bytes follow mood.
        if (mCyclePredictionList != null && !mCyclePredictionList.isEmpty())
        {
            List<Byte> predictionDataByte = ModenStringToByteParser.createCyclePredictionByteData(mCyclePredictionList);
            if (predictionDataByte != null && !predictionDataByte.isEmpty())
            {
                index = index + 1;
                WLOG.dw(TAG, "createCyclePredictionByteData - start : " + (packet.size() + 1) + "  size : " + predictionDataByte.size());
                packet.addAll(predictionDataByte);
            }
        }

        // Profile bytes follow prediction.
        if (mCycleProfileList != null && !mCycleProfileList.isEmpty())
        {
            List<Byte> profileDataByte = ModenStringToByteParser.createCycleProfileByteData(mCycleProfileList);
            if (profileDataByte != null && !profileDataByte.isEmpty())
            {
                index = index + 1;
                WLOG.dw(TAG, "createCycleProfileByteData - start : " + (packet.size() + 1) + "  size : " + profileDataByte.size());
                packet.addAll(profileDataByte);
            }
        }

        // Sexual activity bytes close this run of cycle blocks.
        if (mCycleSexualActivityList != null && !mCycleSexualActivityList.isEmpty())
        {
            List<Byte> sexualActivityByte = ModenStringToByteParser.createCycleSexualActivityByteData(mCycleSexualActivityList);
            if (sexualActivityByte != null && !sexualActivityByte.isEmpty())
            {
                index = index + 1;
                WLOG.dw(TAG, "createCycleSexualActivityByteData - start : " + (packet.size() + 1) + "  size : " + sexualActivityByte.size());
                packet.addAll(sexualActivityByte);
            }
        }

        // Custom exercises are encoded here, far from the other exercise blocks.
        if (mCustomExerciseList != null && !mCustomExerciseList.isEmpty())
        {
            List<Byte> customExerciseByte = ModenStringToByteParser.createCustomExerciseByte(mCustomExerciseList);
            if (customExerciseByte != null && !customExerciseByte.isEmpty())
            {
                index = index + 1;
                WLOG.dw(TAG, "createCustomExerciseByte - start : " + (packet.size() + 1) + "  size : " + customExerciseByte.size());
                packet.addAll(customExerciseByte);
            }
        }

        // Maximum heart-rate bytes follow custom exercises.
        if (mExerciseMaxHRList != null && !mExerciseMaxHRList.isEmpty())
        {
            List<Byte> exerciseMaxHRByte = ModenStringToByteParser.createExerciseMaxHRBytesData(mExerciseMaxHRList);
            if (exerciseMaxHRByte != null && !exerciseMaxHRByte.isEmpty())
            {
                index = index + 1;
                WLOG.dw(TAG, "createExerciseMaxHRBytesData - start : " + (packet.size() + 1) + "  size : " + exerciseMaxHRByte.size());
                packet.addAll(exerciseMaxHRByte);
            }
        }

        // Floor goal bytes are logged under the label floorGoalBytes.
        if (mFloorGoalList != null && !mFloorGoalList.isEmpty())
        {
            List<Byte> floorGoalBytes = ModenStringToByteParser.createFloorGoalByte(mFloorGoalList);
            if (floorGoalBytes != null && !floorGoalBytes.isEmpty())
            {
                index = index + 1;
                WLOG.dw(TAG, "floorGoalBytes - start : " + (packet.size() + 1) + "  size : " + floorGoalBytes.size());
                packet.addAll(floorGoalBytes);
            }
        }

        // Move hourly goal bytes follow floor goals.
        if (mMoveHourlyGoalList != null && !mMoveHourlyGoalList.isEmpty())
        {
            List<Byte> moveHourlyGoalBytes = ModenStringToByteParser.createMoveHourlyGoalByte(mMoveHourlyGoalList);
            if (moveHourlyGoalBytes != null && !moveHourlyGoalBytes.isEmpty())
            {
                index = index + 1;
                WLOG.dw(TAG, "moveHourlyGoalBytes - start : " + (packet.size() + 1) + "  size : " + moveHourlyGoalBytes.size());
                packet.addAll(moveHourlyGoalBytes);
            }
        }

        // Goal type bytes come before cycle custom log bytes.
        if (mGoalTypeList != null && !mGoalTypeList.isEmpty())
        {
            List<Byte> goalTypeBytes = ModenStringToByteParser.createGoalTypeBytes(mGoalTypeList);
            if (goalTypeBytes != null && !goalTypeBytes.isEmpty())
            {
                index = index + 1;
                WLOG.dw(TAG, "createGoalTypeBytes - start : " + (packet.size() + 1) + "  size : " + goalTypeBytes.size());
                packet.addAll(goalTypeBytes);
            }
        }

        // Custom cycle log bytes follow goal types.
        if (mCycleCustomLogList != null && !mCycleCustomLogList.isEmpty())
        {
            List<Byte> cycleCustomLogBytes = ModenStringToByteParser.createCycleCustomLogBytes(mCycleCustomLogList);
            if (cycleCustomLogBytes != null && !cycleCustomLogBytes.isEmpty())
            {
                index = index + 1;
                WLOG.dw(TAG, "createCycleCustomLogBytes - start : " + (packet.size() + 1) + "  size : " + cycleCustomLogBytes.size());
                packet.addAll(cycleCustomLogBytes);
            }
        }

        // Preferred-cycle bytes follow custom logs.
        if (mCyclePreferredList != null && !mCyclePreferredList.isEmpty())
        {
            List<Byte> cyclePreferredBytes = ModenStringToByteParser.createCyclePreferredBytes(mCyclePreferredList);
            if (cyclePreferredBytes != null && !cyclePreferredBytes.isEmpty())
            {
                index = index + 1;
                WLOG.dw(TAG, "createCyclePreferredBytes - start : " + (packet.size() + 1) + "  size : " + cyclePreferredBytes.size());
                packet.addAll(cyclePreferredBytes);
            }
        }

        // Dynamic active time goal is the last block before the heart-rate zone blocks.
        if (mDynamicActiveTimeGoalList != null && !mDynamicActiveTimeGoalList.isEmpty())
        {
            List<Byte> dynamicActiveTimeGoalBytes = ModenStringToByteParser.createDynamicActiveTimeGoalBytes(mDynamicActiveTimeGoalList);
            if (dynamicActiveTimeGoalBytes != null && !dynamicActiveTimeGoalBytes.isEmpty())
            {
                index = index + 1;
                WLOG.dw(TAG, "createDynamicActiveTimeGoalBytes - start : " + (packet.size() + 1) + "  size : " + dynamicActiveTimeGoalBytes.size());
                packet.addAll(dynamicActiveTimeGoalBytes);
            }
        }

        // Zone bytes come before zone settings bytes and are logged with WLOG.i.
        if (mExerciseHrZoneList != null && !mExerciseHrZoneList.isEmpty())
        {
            List<Byte> zoneByteList = ModenStringToByteParser.createHrZoneByte(mExerciseHrZoneList);
            if (zoneByteList != null && !zoneByteList.isEmpty())
            {
                index = index + 1;
                WLOG.i(TAG, "createHrZoneByte - start : " + (packet.size() + 1) + "  size : " + zoneByteList.size());
                packet.addAll(zoneByteList);
            }
        }

        // The final block. After it, the count is complete and the header can be finished.
        if (mExerciseHrZoneSettingsList != null && !mExerciseHrZoneSettingsList.isEmpty())
        {
            List<Byte> zoneSettingsByteList = ModenStringToByteParser.createHrZoneSettingsByte(mExerciseHrZoneSettingsList);
            if (zoneSettingsByteList != null && !zoneSettingsByteList.isEmpty())
            {
                index = index + 1;
                WLOG.i(TAG, "createHrZoneSettingsByte - start : " + (packet.size() + 1) + "  size : " + zoneSettingsByteList.size());
                packet.addAll(zoneSettingsByteList);
            }
        }



        // Case-insensitive match on the first MessageInfo's action. A REQUEST_DATA packet has no
        // count byte, so 0xe0 stays at position 1; any other action, including none, gets the
        // count inserted.
        if (! ("REQUEST_DATA".equalsIgnoreCase(message)))
        {
            // The insert shifts every later byte by one. For example, with a result, device info
            // and height, index is 4, so the packet starts with the lead byte, 4, 0xe0 and then
            // the two sync-id bytes. The mask keeps the low eight bits, so a count of 256 would be
            // written as 0.
            packet.add(1, (byte) (index & 0xFF)); // block count goes in at position 1
        }
        // The byte list becomes the returned array only after the optional insertion, so the array
        // already includes the count byte.
        return FunctionUtil.getByteArrayFromList(packet);
    }

    /**
     * Starts with 0xc5 when the module message type equals RESPONSE exactly, otherwise 0x85,
     * followed by the parser encoding of the count value and mTogetherNotification. The RESPONSE
     * byte differs from the other only in bit 0x40. Any exception is logged and the method returns
     * null.
     */
    public byte[] generateTogetherNotificationByte(String moduleMessageType, int countValue) {
        try {
            List<Byte> packet = new ArrayList<Byte>();
            // Case-sensitive equals, unlike the REQUEST_DATA check, and a null type selects the
            // non-response byte because "RESPONSE".equals(null) is false.
            if ("RESPONSE".equals(moduleMessageType)) {
                packet.add((byte) 0xc5);
            } else {
                packet.add((byte) 0x85);
            }
            // The parser gets countValue as passed in; this class neither checks nor changes it.
            packet.addAll(ModenStringToByteParser.createRemoteNotificationByte(countValue, mTogetherNotification));
            return FunctionUtil.getByteArrayFromList(packet);
        } catch (Exception e) {
            // Logs the exception, then falls through to return null, so callers must handle a null
            // array.
            WLOG.exel(TAG, e);
        }
        return null;
    }

    /**
     * Same lead bytes as the together notification, but encodes mWaterReminder instead. Only the
     * message object differs between the two packets.
     */
    public byte[] generateWaterReminderByte(String moduleMessageType, int countValue) {
        try {
            List<Byte> packet = new ArrayList<Byte>();
            if ("RESPONSE".equals(moduleMessageType)) {
                packet.add((byte) 0xc5);
            } else {
                packet.add((byte) 0x85);
            }
            // Uses the same parser method as the together notification, with the water reminder
            // object as input.
            packet.addAll(ModenStringToByteParser.createRemoteNotificationByte(countValue, mWaterReminder));
            return FunctionUtil.getByteArrayFromList(packet);
        } catch (Exception e) {
            WLOG.exel(TAG, e);
        }
        return null;
    }

    /**
     * Starts with 0x44 for RESPONSE, otherwise 0x04, then the encoded wearable message body. The
     * on-demand and SPSM generators use the same pair of lead bytes.
     */
    public byte[] generateWearableMessageBodyByte(String moduleMessageType, int countValue) {
        try {
            List<Byte> packet = new ArrayList<Byte>();
            if ("RESPONSE".equals(moduleMessageType)) {
                packet.add((byte) 0x44);
            } else {
                packet.add((byte) 0x04);
            }
            // Passes mWearableMessageBody, which is null unless setWearableMessageBody was called
            // before build().
            packet.addAll(ModenStringToByteParser.createWearableMessageBodyByte(countValue, mWearableMessageBody));
            return FunctionUtil.getByteArrayFromList(packet);
        } catch (Exception e) {
            WLOG.exel(TAG, e);
        }
        return null;
    }

    /**
     * Lead byte 0xC9 for RESPONSE, otherwise 0x89, again differing only in bit 0x40, followed by
     * the sound relay encoding.
     */
    public byte[] generateSoundRelayByte(String moduleMessageType, int countValue) {
        try {
            List<Byte> packet = new ArrayList<Byte>();
            if ("RESPONSE".equals(moduleMessageType)) {
                packet.add((byte) 0xC9);
            } else {
                packet.add((byte) 0x89);
            }
            // The count value and the sound relay message go to the parser together; failures come
            // back as null through the catch.
            packet.addAll(ModenStringToByteParser.createSoundRelayByte(countValue, mSoundRelayWearableMessage));
            return FunctionUtil.getByteArrayFromList(packet);
        } catch (Exception e) {
            WLOG.exel(TAG, e);
        }
        return null;
    }

    /**
     * Shares the 0x44 and 0x04 lead bytes with the message body generator; the bytes after the
     * lead byte come from createOnDemandMeasureByte.
     */
    public byte[] generateOnDemandMeasureWearableMessageByte(String moduleMessageType, int countValue) {
        try {
            List<Byte> packet = new ArrayList<Byte>();
            if ("RESPONSE".equals(moduleMessageType)) {
                packet.add((byte) 0x44);
            } else {
                packet.add((byte) 0x04);
            }
            // Encodes mOnDemandMeasureWearableMessage, set through
            // setOnDemandMeasureWearableMessage on the builder.
            packet.addAll(ModenStringToByteParser.createOnDemandMeasureByte(countValue, mOnDemandMeasureWearableMessage));
            return FunctionUtil.getByteArrayFromList(packet);
        } catch (Exception e) {
            WLOG.exel(TAG, e);
        }
        return null;
    }

    /**
     * Lead byte 0xC7 for RESPONSE, otherwise 0x87, then the all-step message encoding.
     */
    public byte[] generateAllStepWearableMessageByte(String moduleMessageType, int countValue) {
        try {
            List<Byte> packet = new ArrayList<Byte>();
            if ("RESPONSE".equals(moduleMessageType)) {
                packet.add((byte) 0xC7);
            } else {
                packet.add((byte) 0x87);
            }
            // Uses the message set by setAllStepWearableMessage; a generator built without it
            // still calls the parser.
            packet.addAll(ModenStringToByteParser.createAllStepWearableMessageByte(countValue, mAllStepWearableMessage));
            return FunctionUtil.getByteArrayFromList(packet);
        } catch (Exception e) {
            WLOG.exel(TAG, e);
        }
        return null;
    }

    /**
     * Also starts with 0x44 or 0x04, so only the encoded SPSM bytes that follow set this packet
     * apart from the message body and on-demand packets.
     */
    public byte[] generateSPSMByte(String moduleMessageType, int countValue) {
        try {
            List<Byte> packet = new ArrayList<Byte>();
            if ("RESPONSE".equals(moduleMessageType)) {
                packet.add((byte) 0x44);
            } else {
                packet.add((byte) 0x04);
            }
            // Encodes mSpsmMessage, which comes from the builder's setSPSMMessage.
            packet.addAll(ModenStringToByteParser.createSPSMByte(countValue, mSpsmMessage));
            return FunctionUtil.getByteArrayFromList(packet);
        } catch (Exception e) {
            WLOG.exel(TAG, e);
        }
        return null;
    }

}
