/*
 * Collects a snapshot of the wearable and the host phone when the object is constructed. The
 * constructor draws on BandInfo, DirRequest, network and SIM codes, the stored connection date
 * and, for heart-beat requests, a stored access token. It wraps that AccessoryInfo in an
 * AccessoryObject and an AccessoryClient. sendAccessoryInfo() then runs that client's request, so
 * the data sent is fixed when the object is created.
 */
package com.samsung.wearable.hostmanager.dirRequest;

import android.content.Context;
import android.os.Build;

import com.samsung.wearable.hostmanager.info.BandInfo;
import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.hostmanager.utils.CommonUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;

public class SOAgentService {
    private final String TAG = "SOAgentService";
    private AccessoryClient mAccessoryClient;
    private Context mContext;
    private AccessoryInfo mAccInfo;
    /**
     * Holds the DirRequest device id, which is used as the Bluetooth address and as the key for
     * sales-code and connection-date lookups.
     */
    private String mBtAddress;
    private String mCustomerCode = "";

    /**
     * Throws IllegalArgumentException when the request has no device id, before any other field is
     * set.
     */
    public SOAgentService(Context context,
                          BandInfo bandInfo, DirRequest dirRequest) throws JSONException {
        String accessoryWearingTimeStamp = "";

        if (dirRequest.getDeviceId() == null) {
            throw new IllegalArgumentException("BtAddress must not be null");
        }
        mContext = context;
        mBtAddress = dirRequest.getDeviceId();
        mAccInfo = new AccessoryInfo();
        mAccInfo.setDeviceModelName(bandInfo.modelNumber);
        mAccInfo.setSerialNumber(bandInfo.serialNumber);
        // The band serial fills the serial number, the unique number and, with a "TWID:" prefix,
        // the device id.
        mAccInfo.setUniqueNumber(bandInfo.serialNumber);
        mAccInfo.setDeviceId("TWID:" + bandInfo.serialNumber);
        String customerCode = BandInfoManager.getInstance().getBandSalesCode(mBtAddress);
        // A missing or empty sales code falls back to "ZZZ".
        if(customerCode == null || customerCode.isEmpty()) {
            customerCode = "ZZZ"; // default customer code
        }
        mAccInfo.setCustomerCode(customerCode);

        mAccInfo.setMccByNetwork(AccessoryUtil.getMccByNetwork(mContext));
        mAccInfo.setMncByNetwork(AccessoryUtil.getMncByNetwork(mContext));
        mAccInfo.setMccBySim(CommonUtils.getMCC(mContext));
        mAccInfo.setMncBySim(CommonUtils.getMNC(mContext));

        mAccInfo.setFingerPrint("");
        mAccInfo.setFwVersion(bandInfo.rsrcVersion);
        // Galaxy Wearable앱버전
        mAccInfo.setClientVersion(AccessoryUtil.getGalaxyWearableAppVersion(mContext));
        //Active EULA and PP version
        mAccInfo.setEulaVersion(AccessoryUtil.getEulaAndPPVersion(mContext));
        // KR, US 형식 ISO 코드
        mAccInfo.setCountryIso(AccessoryUtil.getCountryIso(mContext).toUpperCase());
        // Build.Model
        mAccInfo.setDeviceHostModelId(Build.MODEL);
        // Android OS;Version
        mAccInfo.setDeviceHostModelOS("Android" + ";" + Build.VERSION.RELEASE);
        // Bluetooth address
        mAccInfo.setAccessorryBtAddress(mBtAddress);

        SelloutInfoProvider sellOutInfo = new SelloutInfoProvider(context);

        // getDeviceId() returns mBtAddress, so this lookup depends on mBtAddress being assigned
        // earlier in the constructor.
        Date sellOutDt = sellOutInfo.getAccessorryConnectionDateTime(getDeviceId());
        if (sellOutDt != null) {
            // The date is written in UTC as "yyyy-MM-dd HH:mm:ss"; with no stored date the
            // timestamp stays an empty string.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            df.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            String sellOutStr = df.format(sellOutDt);
            accessoryWearingTimeStamp = sellOutStr.toString();
        }
        mAccInfo.setAccessoryWearingTimeStamp(accessoryWearingTimeStamp);

        // DeviceHeartBeat token set
        if (dirRequest.getApiType() == AccessoryUtil.DirApi.DEVICE_HEART_BEAT) {
            // The access token is attached only for DEVICE_HEART_BEAT requests, and only when a
            // stored heart beat exists.
            DeviceHeartBeat deviceHeartBeat = sellOutInfo.getDeviceHeartBeat();
            if (deviceHeartBeat != null) {
                mAccInfo.setToken(deviceHeartBeat.accessToken);
            }
        }

        AccessoryObject accessoryObject = new AccessoryObject(mAccInfo);
        mAccessoryClient = new AccessoryClient(mContext, accessoryObject, dirRequest);
    }

    public AccessoryInfo getAccessorryInfo() {
        return mAccInfo;
    }

    /**
     * Each call runs a new request through RestfulClient.execute(), so the result follows its
     * success, fail and retry mapping.
     */
    public RestfulClient.Error sendAccessoryInfo() {
        return mAccessoryClient.execute();
    }

    public String getDeviceId() {
        return mBtAddress;
    }

    /**
     * Reads from the AccessoryInfo, not from the stored heart beat used in the constructor.
     */
    public DeviceHeartBeat getDeviceHeartBeatInfo(){
        return mAccInfo.getDeviceHeartBeat();
    }
}
