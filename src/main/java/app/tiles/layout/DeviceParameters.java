package app.tiles.layout;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

// The screen of the device that renders a tile.
public final class DeviceParameters extends GeneratedMessageLite<DeviceParameters, DeviceParameters.Builder> implements MessageLiteOrBuilder {
    private static final DeviceParameters DEFAULT_INSTANCE = new DeviceParameters();
    private static volatile Parser<DeviceParameters> PARSER;
    private int screenWidthDp_;
    private int screenHeightDp_;
    private float screenDensity_;
    private int devicePlatform_;
    private int screenShape_;

    static {
        GeneratedMessageLite.registerDefaultInstance(DeviceParameters.class, DEFAULT_INSTANCE);
    }

    public static DeviceParameters getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DeviceParameters();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"screenWidthDp_", "screenHeightDp_", "screenDensity_", "devicePlatform_", "screenShape_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DeviceParameters> parser = PARSER;
                if (parser == null) {
                    synchronized (DeviceParameters.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<DeviceParameters>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DeviceParameters, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
