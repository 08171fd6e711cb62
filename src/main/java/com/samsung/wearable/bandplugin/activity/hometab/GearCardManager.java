/*
 * Builds and drives the set of card providers shown for one connected band, then collects the
 * cards they create into a map ordered by each card's priority. The constructor resolves the
 * device ID and type and fills providerList with SettingsCard groups and other providers, which
 * are chosen by whether this is the main screen, by device type, and by package and feature
 * checks. Each provider is registered as a backend-connection listener. The host fragment should
 * then call onCreate, onCreateView, onResume/onPause and finally onDestroy, which detaches
 * everything and nulls the fields. Saved card order is applied through verify, and a CARD_REFRESH
 * broadcast can rebuild one settings card.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.maininfo.view.customization.view.CustomizationAreaView;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.hostmanager.utils.CommonUtils;
import com.samsung.wearable.hostmanager.framework.BaseHostManagerInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static com.samsung.wearable.bandplugin.activity.hometab.Settings.*;

/**
 *	Handles all the cards for a device.
 *	
 * Initializes the card's provider list depending on the band type.
 */
public class GearCardManager {
    private static final String TAG = "GearCardManager";
    private BaseCardsFragment mFragment;
    /**
     * Cards keyed by their priority and sorted ascending by it; created lazily by getAllCard or
     * register. A second card with the same priority replaces the first one here.
     */
    private Map<Integer, GearCard> gearCardMap;
    private Context mContext;
    private String mDeviceID;
    /**
     * Providers in the order they were added; the lifecycle methods iterate this list, so that
     * order is kept for onCreate, onCreateView, onResume, onPause and onDestroy.
     */
    private List<GearCardCollection> providerList = new ArrayList<>();
    /**
     * Every card accepted by register, used only to reject a card that equals one already
     * registered.
     */
    private List<GearCard> cardList = new ArrayList<GearCard>();
    /**
     * Current item list of the third settings card, rebuilt by createOrUpdateSettingsListForSC3;
     * holds either three items or two, depending on brightness support.
     */
    private List<Settings> card3List;
    /**
     * Kept so refreshCard3 can push a new item list into the same card instance; only set on the
     * main screen through addSettingsCardForModenLite.
     */
    private SettingsCard baseSettingsCard3;
    private int deviceType;
    private boolean isMainScreen = true;
    /**
     * Shared across instances; it is set to true outside this class and reset to false by
     * clickHandleHandler.
     */
    public static boolean settingClicked = false;

    /**
     * Runs on the main looper, so the reset happens on the UI thread whatever thread posts the
     * message.
     */
    public static final Handler clickHandleHandler = new Handler(
            Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Any message, whatever its what or payload, just clears the flag.
            settingClicked = false;
        }
    };

    /**
     * Returns a new list, so callers may change it without touching the map; entries come out in
     * ascending priority order because the map is a TreeMap.
     */
    public List<GearCard> getAllCard() {
        if (gearCardMap == null) {
            gearCardMap = getMapInstance();
        }
        return new ArrayList<>(gearCardMap.values());
    }

    /**
     * Filters a copy of all cards, so the stored map is untouched. For example, cards with
     * visibilities 1, 2, 1 and an argument of 1 give the first and third cards.
     */
    public List<GearCard> getAllCard(final int visibilityPrority) {
        List<GearCard> allCardList = getAllCard();
        Iterator<GearCard> iterator = allCardList.iterator();
        while (iterator.hasNext()) {
            GearCard card = iterator.next();
            if (card.getVisibility() != visibilityPrority)
                iterator.remove();
        }
        return allCardList;
    }

    /**
     * When isMainScreen is false, only the band-settings cards are built and none of the
     * main-screen providers.
     */
    public GearCardManager(BaseCardsFragment fragment, Context _context , boolean isMainScreen) {
        Log.d(TAG, "GearCardManager: constructor");
        mDeviceID = HostManagerUtils.getCurrentDeviceID(_context);
        mFragment = fragment;
        mContext = _context;
        deviceType = HostManagerUtils.getDeviceTypeInt(_context);
        this.isMainScreen = isMainScreen;
        // -1 means the device type was not resolved, so the type is derived from the Bluetooth
        // name instead.
        if (deviceType == -1) {
            Log.d(TAG, "GearCardManager: got -1 device type! Using bt name to get device type");
            deviceType = HostManagerUtils.getDeviceTypeIntFromBtName(_context);
        }
        Log.d(TAG, "GearCardManager: devicetype: " + deviceType);
        providerList.clear();
        // If reflection fails while adding cards, the error is only logged, providerList may be
        // partly filled, and the receiver registration below is skipped.
        try {
            addCards();
            registerReceiverForCardsRefresh();
        } catch (InstantiationException | IllegalAccessException e) {
            Log.d(TAG, "GearCardManager: Error: "+e);
            e.printStackTrace();
        }
    }

    /**
     * The order of the add calls sets the order in providerList, and that order is the one in
     * which lifecycle callbacks reach the providers.
     */
    private void addCards() throws IllegalAccessException, InstantiationException {
        if (!isMainScreen) {
            makeBandSettingsCards();
            return;
        }
        ConnectionStatusCard connectionStatusCard = ConnectionStatusCard.class.newInstance();
        providerList.add(connectionStatusCard);
        // Every provider is also registered as a backend-connection listener; onDestroy later
        // removes each one by casting it to HostManagerConnectionInterface.
        BaseHostManagerInterface.getObject().setListenerForBackendConnection(connectionStatusCard);
        TipsCard tipsCard = TipsCard.class.newInstance();
        providerList.add(tipsCard);
        BaseHostManagerInterface.getObject().setListenerForBackendConnection(tipsCard);
        addCommonAcrossAllBandsSettingCards();
        // Type 375 and every type other than 220 get the same settings layout; only type 220 gets
        // the reduced set with a separate band-settings entry.
        if (deviceType == 375) {
            addSettingsCardForModenLite();
        } else if (deviceType == 220) {
            addSettingsCardForNeat();
        } else {
            addSettingsCardForModenLite();
        }
        addSHealthOrSettingCard();
        addCustomizationCard();
    }

    /**
     * Alarm, weather and handwash are added on the main screen for every device type.
     */
    private void addCommonAcrossAllBandsSettingCards() {
        SettingsCard card1 = new SettingsCard(Arrays.asList(ALARM, WEATHER, HANDWASH),
                "Settings Card1", 2100);
        providerList.add(card1);
        BaseHostManagerInterface.getObject().setListenerForBackendConnection(card1);
    }

    private void addCustomizationCard() throws IllegalAccessException, InstantiationException {
        CustomizationAreaView customizationCard = CustomizationAreaView.class.newInstance();
    }

    private void addSHealthOrSettingCard() throws IllegalAccessException, InstantiationException {
        // The package status decides the shape: true gives a SettingsCard with the SHEALTH and
        // SHEALTH_SETTING items, and false gives a dedicated ShealthCard provider.
        if (SHealthCardUtils.getShealthPackageStatus(mContext)) {
            List<Settings> sHealthCard = new ArrayList<>();
            sHealthCard.add(SHEALTH);
            sHealthCard.add(SHEALTH_SETTING);
            SettingsCard settingsCard = new SettingsCard(sHealthCard, "Shealth Settings Card", 300);
            providerList.add(settingsCard);
            BaseHostManagerInterface.getObject().setListenerForBackendConnection(settingsCard);

        } else {
            ShealthCard sHealthCard = ShealthCard.class.newInstance();
            providerList.add(sHealthCard);
            BaseHostManagerInterface.getObject().setListenerForBackendConnection(sHealthCard);
        }
    }

    private void addSettingsCardForModen() {
        SettingsCard card3 = new SettingsCard(Arrays.asList(VIBRATION, DISPLAY, ADVANCED),
                "Settings Card3", 2300);
        SettingsCard card4 = new SettingsCard(Arrays.asList(QUICK_RESPONSES, FIND_MY_BAND),
                "Settings Card4", 2600);
        SettingsCard card6 = new SettingsCard(Arrays.asList(UPDATE_BAND_SOFTWARE, TIPS_AND_USER_MANUAL, ABOUT_BAND),
                "Settings Card6", 2700);
        providerList.add(card3);
        providerList.add(card4);
        providerList.add(card6);
        BaseHostManagerInterface.getObject().setListenerForBackendConnection(card3);
        BaseHostManagerInterface.getObject().setListenerForBackendConnection(card4);
        BaseHostManagerInterface.getObject().setListenerForBackendConnection(card6);
    }

    /**
     * The third card's items depend on brightness support, so its list is built first and the card
     * is kept in baseSettingsCard3 for later refresh.
     */
    private void addSettingsCardForModenLite() {
        createOrUpdateSettingsListForSC3();
        baseSettingsCard3 = new SettingsCard(card3List, "Settings Card3", 2300);
        SettingsCard card4 = new SettingsCard(Arrays.asList(FIND_MY_BAND),
                "Settings Card4", 2600);
        SettingsCard card6 = new SettingsCard(Arrays.asList(UPDATE_BAND_SOFTWARE, TIPS_AND_USER_MANUAL, ABOUT_BAND),
                "Settings Card6", 2700);
        providerList.add(baseSettingsCard3);
        providerList.add(card4);
        providerList.add(card6);
        BaseHostManagerInterface.getObject().setListenerForBackendConnection(baseSettingsCard3);
        BaseHostManagerInterface.getObject().setListenerForBackendConnection(card6);
        BaseHostManagerInterface.getObject().setListenerForBackendConnection(card4);
    }

    /**
     * Used only for device type 220, which has no third settings card, so refreshCard3 returns
     * early there because baseSettingsCard3 stays null.
     */
    private void addSettingsCardForNeat() {
        SettingsCard card4 = new SettingsCard(Arrays.asList(FIND_MY_BAND),
                "Settings Card4", 2600);
        SettingsCard card6 = new SettingsCard(Arrays.asList(TIPS_AND_USER_MANUAL),
                "Settings Card6", 2700);
        SettingsCard bandSettings = new SettingsCard(Arrays.asList(BAND_SETTINGS),
                "Band Settings Card", 2400);
        providerList.add(card4);
        providerList.add(card6);
        providerList.add(bandSettings);
        BaseHostManagerInterface.getObject().setListenerForBackendConnection(card4);
        BaseHostManagerInterface.getObject().setListenerForBackendConnection(card6);
        BaseHostManagerInterface.getObject().setListenerForBackendConnection(bandSettings);
    }

    /**
     * Replaces card3List with a new mutable list, either VIBRATION, DISPLAY, ADVANCED or
     * VIBRATION, ADVANCED, depending on the brightness value read for this device.
     */
    private void createOrUpdateSettingsListForSC3() {
        if (HostManagerUtils.getBrightnessValueFromPlugin(mContext, mDeviceID)) {
            card3List = new ArrayList<>(Arrays.asList(VIBRATION, DISPLAY, ADVANCED));
        } else {
            card3List = new ArrayList<>(Arrays.asList(VIBRATION, ADVANCED));
        }
    }

    /**
     * Expects gearCardMap to have been created by register or getAllCard. The priority of each
     * card is overwritten in place from the saved order, and the map itself is not re-keyed here.
     */
    private ArrayList<GearCard> getCardsFromSharedPreference() {
        // Apply the priorities saved in the shared preference.
        String prefName = CardUtils.getCardsOrderPrefName(mContext);
        ArrayList<GearCard> cardsList = new ArrayList<>();
        final SharedPreferences prefs = mContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        for (GearCard card : gearCardMap.values()) {
            // The card ID is the preference key and -1 means no saved position. For example, a
            // saved value of 5 sets priority 5, and a missing key keeps the current priority.
            final int index = prefs.getInt(card.getId(), -1);
            if (index != -1) {
                card.setPriority(index);
            }
            cardsList.add(card);
        }
        for (GearCard gearCard : cardsList) {
            Log.d(TAG, "after reading the shared preference : " + gearCard.toString());
        }
        return cardsList;
    }

    /**
     * The comparator orders keys ascending by subtraction; because it is a TreeMap, iteration
     * follows priority order and not insertion order.
     */
    private Map<Integer, GearCard> getMapInstance() {
        Log.d(TAG, "getMapInstance");
        return new TreeMap<>(new Comparator<Integer>() {
            @Override
            public int compare(Integer integer, Integer t1) {
                return (integer - t1);
            }
        });
    }

    /**
     * Asks the host whether feature 12 is supported for the current device, and the answer decides
     * whether CALL_REJECT appears.
     */
    private boolean isCallRejectMessageSupported() {
        String currentDeviceID = HostManagerUtils.getCurrentDeviceID(mContext);
        boolean isSettingSupported = HostManagerInterface.getInstance().isFeatureSupported(currentDeviceID,
                12);
        Log.d(TAG, "call_reject: isSettingSupported]: " + isSettingSupported);
        return isSettingSupported;
    }

    /**
     * Builds the six cards for the settings screen (isMainScreen false) in place of the
     * main-screen providers.
     */
    private void makeBandSettingsCards() {
        SettingsCard notificationAndVibrationCard = new SettingsCard(Arrays.asList(NOTIFICATIONS, VIBRATION),
                "Notification Vibration Card", 3010);
        SettingsCard displayCard = new SettingsCard(Arrays.asList(DISPLAY),
                "Display Card", 3020);
        SettingsCard advancedCard = new SettingsCard(Arrays.asList(ADVANCED),
                "Advanced Card", 3030);
        SettingsCard quickResAndcallDeclineCard;
        if (isCallRejectMessageSupported()) {
            quickResAndcallDeclineCard = new SettingsCard(Arrays.asList(QUICK_RESPONSES, CALL_REJECT),
                    "Quick Resp Call Decline Card", 3040);
        } else {
            quickResAndcallDeclineCard = new SettingsCard(Arrays.asList(QUICK_RESPONSES),
                    "Quick Resp Call Decline Card", 3040);
        }
        SettingsCard accountandCloudCard = new SettingsCard(Arrays.asList(ACCOUNT_AND_CLOUD),
                "Acount and Backup Card", 3050);
        SettingsCard updateAndAboutBandCard = null;

        // The LABS item is shown only when CommonUtils.isSamsungDevice() is true and the stored
        // ccCapability flag in the "ccpref" preferences is true; if the flag is missing it counts
        // as false.
        boolean ccCapability = HostManagerUtils.getPrefBoolean(mContext, "ccpref", "ccCapability", false);
        if (CommonUtils.isSamsungDevice() && ccCapability) {
            updateAndAboutBandCard = new SettingsCard(Arrays.asList(UPDATE_BAND_SOFTWARE, LABS, ABOUT_BAND),
                    "Update and About Band Card", 3060);
        } else {
            updateAndAboutBandCard = new SettingsCard(Arrays.asList(UPDATE_BAND_SOFTWARE ,ABOUT_BAND),
                    "Update and About Band Card", 3060);
        }
        providerList.add(notificationAndVibrationCard);
        providerList.add(displayCard);
        providerList.add(advancedCard);
        providerList.add(quickResAndcallDeclineCard);
        providerList.add(accountandCloudCard);
        providerList.add(updateAndAboutBandCard);
        BaseHostManagerInterface.getObject().setListenerForBackendConnection(notificationAndVibrationCard);
        BaseHostManagerInterface.getObject().setListenerForBackendConnection(displayCard);
        BaseHostManagerInterface.getObject().setListenerForBackendConnection(advancedCard);
        BaseHostManagerInterface.getObject().setListenerForBackendConnection(quickResAndcallDeclineCard);
        BaseHostManagerInterface.getObject().setListenerForBackendConnection(accountandCloudCard);
        BaseHostManagerInterface.getObject().setListenerForBackendConnection(updateAndAboutBandCard);
    }

    /**
     * Does nothing until addSettingsCardForModenLite has set up the card. It then rebuilds the
     * list and compares sizes; because the list only switches between 2 and 3 items, a change in
     * size means DISPLAY was added or removed.
     */
    private void refreshCard3() {
        if (baseSettingsCard3 == null || card3List == null || card3List.isEmpty()) {
            Log.d(TAG, "refreshCard3: UI not up. Not updating cards!");
            return;
        }
        // check if brightness support has been added
        List<Settings> oldCard3List = new ArrayList<>(card3List);
        // 1st update card3List by checking from brightness value
        createOrUpdateSettingsListForSC3();
        //if sizes are different then brightness value has changed
        if (card3List.size() != oldCard3List.size()) {
            // For example, an old list [VIBRATION, ADVANCED] of size 2 becomes [VIBRATION,
            // DISPLAY, ADVANCED] of size 3 once brightness is supported, so the card receives the
            // new list.
            Log.d(TAG, "card refresh onReceive: updating SC3");
            // if so update baseSettingsCard3 list with changed card3list
            baseSettingsCard3.updateSettings(card3List);
        }

    }

    /**
     * Null cards are ignored. A card equal to one already in cardList is rejected; otherwise it is
     * stored in cardList and in the map under its current priority.
     */
    private void register(GearCard card) {
        Log.d(TAG, "register() card:" + card);
        boolean result = false;
        if (card != null) {
            boolean isDuplicate = cardList.contains(card);
            result = !isDuplicate;
            if (!result) {
                Log.e(TAG, "Card with same id already defined");
            } else {
                cardList.add(card);
                if (gearCardMap == null)
                    gearCardMap = getMapInstance();
                gearCardMap.put(card.getPriority(), card);
            }
        }
        Log.d(TAG, "register() result:" + result);
    }

    /**
     * Listens for the CARD_REFRESH action. From API 33 (TIRAMISU) an export flag must be passed;
     * older releases use the two-argument overload.
     */
    private void registerReceiverForCardsRefresh() {
        IntentFilter cardRefreshIntentFilter = new IntentFilter();
        cardRefreshIntentFilter.addAction("com.samsung.android.modenplugin.CARD_REFRESH");
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mReceiver, cardRefreshIntentFilter, null, null, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mReceiver, cardRefreshIntentFilter);
        }
    }

    public void addRecyclerScrollListener(RecyclerVerticalCardsListFragment.RecyclerScrollListener listener) {
        mFragment.addRecyclerScrollListener(listener);
    }

    public void canVerticalScroll(boolean can) {
        Log.d(TAG, "canVerticalScroll:");
        mFragment.canVerticalScroll(can);
    }

    public void changedVisibility(Set<GearCard> updatedGearCard) {
        mFragment.changedVisibility(updatedGearCard);
    }

    /**
     * Returns the live list itself and not a copy, and it is null after onDestroy.
     */
    public List<GearCardCollection> getCardsProviderList() {
        return providerList;
    }

    public BaseCardsFragment getFragment() {
        return mFragment;
    }

    public void notifyCardSizeChanged() {
        mFragment.notifyCardSizeChanged();
    }

    /**
     * Must run before other lifecycle calls so that each provider has its manager reference;
     * onDestroy sets it back to null.
     */
    public void onCreate() {
        for (GearCardCollection card : providerList) {
            card.setCardManager(this);
            card.onCreate();
        }
    }

    /**
     * Gathers the cards each provider creates for this device; a provider that returns null
     * contributes nothing, and each card goes through register's duplicate check.
     */
    public void onCreateView() {
        for (GearCardCollection card : providerList) {
            Set<GearCard> createCardsSet = card.onCreateView(mContext, mDeviceID);
            if (createCardsSet == null) {
                continue;
            }
            for (GearCard _card : createCardsSet) {
                register(_card);
            }
        }
    }

    /**
     * The teardown order matters: providers are detached and unregistered before the lists and
     * context are nulled, so no method here can be used on this manager afterwards.
     */
    public void onDestroy() {
        for (GearCardCollection card : providerList) {
            card.setCardManager(null);
            card.onDestroy();
            // The cast requires every provider in providerList to implement
            // HostManagerConnectionInterface.
            BaseHostManagerInterface.getObject().removeListenerForBackendConnection((HostManagerConnectionInterface) card);
        }
        // Unregisters the receiver added in the constructor.
        mContext.unregisterReceiver(mReceiver);
        providerList.clear();
        providerList = null;
        cardList.clear();
        cardList = null;
        if (gearCardMap != null) {
            gearCardMap.clear();
        }
        gearCardMap = null;
        mContext = null;
        mFragment = null;
    }

    public void onPause() {
        for (GearCardCollection card : providerList) {
            card.onPause();
        }
    }

    public void onResume() {
        for (GearCardCollection card : providerList) {
            card.onResume();
        }
    }

    public void onTouchListner() {
        Log.d(TAG, "onTouchListner:");
        mFragment.onTouchListner();
    }

    public void setAnimationRunning(boolean flag) {
        mFragment.setAnimationRunning(flag);
    }

    public void showIndicator(boolean isChangeCard) {
        mFragment.showIndicator(isChangeCard);
    }

    /**
     * <p>
     * verifies the cards
     * <p>
     * Reads priority of the cards saved in the shared preference and accordingly updates the cards priority
     */
    public void verify() {
        // Map entries are keyed by the priority a card had when it was put in, so after priorities
        // change the map is rebuilt instead of being updated in place.
        Log.d(TAG, "verify");
        ArrayList<GearCard> cardsList = getCardsFromSharedPreference();
        String prefName = CardUtils.getCardsOrderPrefName(mContext);
        SharedPreferences preference = mContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // getCardsFromSharedPreference has already applied the saved priorities, so the loop below
        // reapplies the same values and mainly re-keys the cards.
        if (cardsList != null && cardsList.size() > 0) {
            List<GearCard> allCards = getAllCard();
            Map<Integer, GearCard> updatedMap = getMapInstance();
            for (GearCard card : allCards) {
                Log.d(TAG, "verify, one [" + card.id+"]");
                // After read from cardsList, update the priority according to shared preference.
                final int index = preference.getInt(card.getId(), -1);
                if (index != -1) {
                    card.setPriority(index);
                }
                // If two cards end up with the same priority, the one inserted later replaces the
                // earlier one in updatedMap.
                updatedMap.put(card.getPriority(), card);
            }
            // The old map is cleared and then the new map is swapped in, so gearCardMap afterwards
            // holds only the re-keyed cards.
            gearCardMap.clear();
            gearCardMap = updatedMap;
            Set<Map.Entry<Integer, GearCard>> set = gearCardMap.entrySet();
            for (Map.Entry<Integer, GearCard> entry : set) {
                Log.d(TAG, "GearCardManager after verify [" + entry.getKey() + "]:::::::::::" + entry.getValue().getId() + ":::::::" + entry.getValue().getPriority());
            }
        }
    }

    /**
     * Runs on the main thread for each CARD_REFRESH broadcast received by the context it was
     * registered with.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive CARD_REFRESH::");
            // Only device type 375 rebuilds the third card on a refresh, even though other types
            // besides 220 build the same card.
            if (deviceType == 375) {
                refreshCard3();
            }
        }
    };

}
