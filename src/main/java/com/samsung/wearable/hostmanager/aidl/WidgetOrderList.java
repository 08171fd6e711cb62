package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class to store basic information about widgets in the home screen
 */
public class WidgetOrderList implements Parcelable {

    /**
     * Key names exposed as public constants. The parcel format below does not use them and depends
     * only on field order.
     */
    public static final String TAG_WIDGET_ID = "widgetID";

    public static final String TAG_WIDGET_NAME = "widgetName";

    public static final String TAG_ORDER = "order";

    public static final String TAG_LOADED_WIDGETS = "loadedWidgets";

    /**
     * isLoaded is an int, not a boolean. A new instance holds 0, which is neither IS_LOADED nor
     * IS_UNLOADED.
     */
    public static final int IS_LOADED = 1;

    public static final int IS_UNLOADED = 2;

    private String widgetID;

    private String widgetName;

    private int order;

    private int isLoaded;

    /**
     * constructor
     */
    public WidgetOrderList() {
    }

    /**
     * desc : Widget orderList 생성자
     *
     * @param widgetID
     * @param widgetName
     * @param order
     * @param isLoaded
     */
    public WidgetOrderList(String widgetID, String widgetName, int order, int isLoaded) {
        this.widgetID = widgetID;
        this.widgetName = widgetName;
        this.order = order;
        this.isLoaded = isLoaded;
    }

    /**
     * desc : parcelinf
     *
     * @param parcel
     */
    public WidgetOrderList(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Returns the constant itself; only the ID and order keys have static getters.
     */
    public static String getTagWidgetId() {
        return TAG_WIDGET_ID;
    }

    public static String getTagOrder() {
        return TAG_ORDER;
    }

    /**
     * desc : Describes the kinds of special objects contained in this Parcelable's marshaled representation.
     *
     * @return int = 0
     */
    public int describeContents() {
        return 0;
    }

    /**
     * desc : loaded 상태를 리턴한다
     *
     * @return int isLoaded
     */
    public int getIsLoaded() {
        return isLoaded;
    }

    /**
     * desc : order 값을 리턴한다
     *
     * @return int order
     */
    public int getOrder() {
        return order;
    }

    /**
     * desc : widgetID 값을 리턴한다
     *
     * @return String widgetID
     */
    public String getWidgetID() {
        return widgetID;
    }

    /**
     * desc : widgetName 값을 리턴한다
     *
     * @return String widgetName
     */
    public String getWidgetName() {
        return widgetName;
    }

    /**
     * desc : parcel의 정보를 읽어온다
     *
     * @param parcel
     */
    public void readFromParcel(Parcel parcel) {
        // Two strings and then two ints. This must stay in the same order as writeToParcel,
        // because the values carry no names.
        this.widgetID = parcel.readString();
        this.widgetName = parcel.readString();
        this.order = parcel.readInt();
        this.isLoaded = parcel.readInt();
    }

    /**
     * desc : loaded 상태 값을 설정한다
     *
     * @param loaded
     */
    public void setIsLoaded(int loaded) {
        isLoaded = loaded;
    }

    /**
     * desc : order값을 설정한다
     *
     * @param order
     */
    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * desc : widgetID 값을 설정한다
     *
     * @param widgetID
     */
    public void setWidgetID(String widgetID) {
        this.widgetID = widgetID;
    }

    /**
     * desc : widgetName 값을 설정한다
     *
     * @param widgetName
     */
    public void setWidgetName(String widgetName) {
        this.widgetName = widgetName;
    }

    /**
     * desc : loaded 상태값에 따라 String 값을 리턴한다
     *
     * @return String
     */
    public String toString() {
        // Only the IS_LOADED state yields text. IS_UNLOADED, 0 and any other value return null, so
        // callers printing or concatenating this object must expect null.
        if (isLoaded == IS_LOADED) {
            return widgetName;
        } else {
            return null;
        }
    }

    /**
     * desc : parcel 객체에 값들을 저장한다
     *
     * @param dest
     * @param flags
     */
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror readFromParcel's order, because the values carry no names.
        dest.writeString(this.widgetID);
        dest.writeString(this.widgetName);
        dest.writeInt(this.order);
        dest.writeInt(this.isLoaded);
    }

    /**
     * {@link Creator}
     */
    public static final Creator<WidgetOrderList> CREATOR = new Creator<WidgetOrderList>() {
        // Found by the platform through the public static field named CREATOR.
        public WidgetOrderList createFromParcel(Parcel in) {
            return new WidgetOrderList(in);
        }

        public WidgetOrderList[] newArray(int size) {
            return new WidgetOrderList[size];
        }
    };
}
