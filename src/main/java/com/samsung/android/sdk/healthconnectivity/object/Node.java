/*
 * Describes a connected node built from a JSONObject, with parcel support that carries only that
 * JSON text. fromJson copies each NodeKey entry into a public field and keeps the source object.
 * writeToParcel writes that object out as a string, so readFromParcel rebuilds a node by running
 * the string through fromJson again. Parse failures surface as IllegalStateException, and toString
 * prints the fields with a shortened id.
 */
package com.samsung.android.sdk.healthconnectivity.object;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class Node implements Parcelable {

    public static final JSONObject EMPTY_JSON = new JSONObject();

    /**
     * Set only at the end of a successful fromJson; writeToParcel needs it to be non-null.
     */
    public JSONObject jsonObject;

    public NodeCategory category = NodeCategory.NOT_DEFINE;
    public int type = -1;
    public int group = -1;
    public String nodeId = "";
    public String name = "";
    public String uuid = "";
    public String supportApplication = "";
    public int registerStatus = 12;
    public int connectionStatus = 1;
    public int suspendStatus = 0;
    public String manufacturer = "";
    public JSONObject capability = null;
    public int wearingStatus = 0;
    public ConnectivityType connectivityType;
    public String connectionId;

    /**
     * Each constant's name() is the JSON key that fromJson reads, so renaming a constant changes
     * the key it expects.
     */
    public enum NodeKey {
        ID,
        NAME,
        CATEGORY,
        TYPE,
        GROUP,
        UUID,
        MANUFACTURER,
        SUPPORT_APPLICATION,
        REGISTER_STATUS,
        CONNECTION_STATUS,
        WEARING_STATUS,
        SUSPEND_STATUS,
        CAPABILITY,
        CONNECTIVITY_TYPE,
        CONNECTION_ID
    }

    /**
     * Matched against the CONNECTIVITY_TYPE integer by ordinal, so reordering these constants
     * changes how stored values map.
     */
    public enum ConnectivityType {
        NOT_DEFINE,
        WITH_WEARABLE_MANAGER,
        WITH_GOOGLE_WEARABLE_API
    }

    /**
     * Carries a code distinct from the ordinal, running from -1 for NOT_DEFINE to 3 for ALL; the
     * JSON CATEGORY value is matched against this code.
     */
    public enum NodeCategory {
        /* 0 */ NOT_DEFINE(-1),
        /* 1 */ SAMSUNG_DEVICE(0),
        /* 2 */ NON_SAMSUNG_DEVICE(1),
        /* 3 */ APPLICATION(2),
        /* 4 */ ALL(3);

        private int value;

        NodeCategory(int value) {
            this.value = value;
        }

        public static int codeOf(NodeCategory state) {
            return state.value;
        }

        public final int getValue() {
            return value;
        }
    }

    public Node(JSONObject jsonObject) {
        fromJson(jsonObject);
    }

    public Node(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Throws IllegalArgumentException on null input and IllegalStateException when a required key
     * is missing or has the wrong type; fields assigned before the failure keep their new values,
     * but jsonObject is left unchanged.
     */
    public final void fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            throw new IllegalArgumentException("JsonObject param is null");
        }

        try {
            type = jsonObject.getInt(NodeKey.TYPE.name());
            group = jsonObject.getInt(NodeKey.GROUP.name());
            nodeId = jsonObject.getString(NodeKey.ID.name());
            name = jsonObject.getString(NodeKey.NAME.name());
            uuid = jsonObject.getString(NodeKey.UUID.name());
            manufacturer = jsonObject.getString(NodeKey.MANUFACTURER.name());
            supportApplication = jsonObject.getString(NodeKey.SUPPORT_APPLICATION.name());
            registerStatus = jsonObject.getInt(NodeKey.REGISTER_STATUS.name());
            connectionStatus = jsonObject.getInt(NodeKey.CONNECTION_STATUS.name());
            wearingStatus = jsonObject.getInt(NodeKey.WEARING_STATUS.name());
            suspendStatus = jsonObject.getInt(NodeKey.SUSPEND_STATUS.name());
            int categoryTemp = jsonObject.getInt(NodeKey.CATEGORY.name());
            // If no category has a matching code, category keeps its previous value, which is
            // NOT_DEFINE on a new node.
            for (NodeCategory nodeCategory : NodeCategory.values()) {
                if (NodeCategory.codeOf(nodeCategory) == categoryTemp) {
                    category = nodeCategory;
                }
            }

            String capabilityString = jsonObject.getString(NodeKey.CAPABILITY.name());
            if (capabilityString == null) {
                throw new IllegalStateException("Deserialization exception. capabilityString is null");
            }

            // The CAPABILITY value is read as text and parsed into its own JSONObject; invalid
            // text raises JSONException, which the catch below turns into IllegalStateException.
            capability = new JSONObject(capabilityString);
            if (jsonObject.has(NodeKey.CONNECTIVITY_TYPE.name())) {
                int connectivityTypeTemp = jsonObject.getInt(NodeKey.CONNECTIVITY_TYPE.name());
                // An out-of-range number such as 5 matches no ordinal and leaves connectivityType
                // as it was, which is null on a new node.
                for (ConnectivityType connectivityType : ConnectivityType.values()) {
                    if (connectivityType.ordinal() == connectivityTypeTemp) {
                        this.connectivityType = connectivityType;
                    }
                }
            } else {
                // An absent key means NOT_DEFINE, while CONNECTION_ID on the next step stays
                // required.
                connectivityType = ConnectivityType.NOT_DEFINE;
            }
            connectionId = jsonObject.getString(NodeKey.CONNECTION_ID.name());

            // Stored last, so the object is kept only after every key has parsed.
            this.jsonObject = jsonObject;
        } catch (JSONException e) {
            throw new IllegalStateException("Deserialization exception jsonObject : " + jsonObject.toString());
        }

    }

    public int getConnectionStatus() {
        return connectionStatus;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getRegisterStatus() {
        return registerStatus;
    }

    public String getSupportApplication() {
        return supportApplication;
    }

    public int getType() {
        return type;
    }

    public static final Creator<Node> CREATOR = new Creator<Node>() {
        @Override
        public Node createFromParcel(Parcel in) {
            return new Node(in);
        }

        @Override
        public Node[] newArray(int size) {
            return new Node[size];
        }
    };

    public void readFromParcel(Parcel in) {
        // The parcel holds just the JSON text that writeToParcel wrote; a null string or invalid
        // JSON is reported as IllegalStateException.
        String jsonObjectString = in.readString();

        if (jsonObjectString == null) {
            throw new IllegalStateException("Deserialization exception. jsonObjectString is null");
        }

        try {
            fromJson(new JSONObject(jsonObjectString));
        } catch (JSONException e) {
            throw new IllegalStateException("Deserialization exception. jsonObjectString : " + jsonObjectString);
        }
    }

    @Override
    public String toString() {
        // Only the first half of a longer id is shown
        String shownId = null;
        if (nodeId != null) {
            shownId = nodeId.replaceAll(":", "");
            // Colons are stripped first, and a result longer than seven characters is cut to its
            // first half, so "AA:BB:CC:DD:EE:FF" becomes "AABBCC"; seven characters or fewer are
            // shown whole.
            if (shownId.length() / 2 > 3) {
                shownId = shownId.substring(0, shownId.length() / 2);
            }
        }
        return "mNodeCategory : " + category
                + ", Name : " + name
                + ", id : " + shownId
                + ", mType : " + type
                + ", mUuid : " + uuid
                + ", mGroup : " + group
                + ", mManufacturer : " + manufacturer
                + ", mRegisterStatus : " + registerStatus
                + ", mConnectionStatus : " + connectionStatus
                + ", mSuspendStatus : " + suspendStatus
                + ", mConnectivityType : " + connectivityType
                + ", mWearingStatus : " + wearingStatus
                + ", mConnectionId : " + connectionId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the stored JSON rather than the fields, so fields changed after fromJson are not
        // carried across the parcel.
        dest.writeString(jsonObject.toString());
    }
}
