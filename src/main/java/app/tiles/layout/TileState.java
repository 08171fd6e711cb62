/*
 * Carries a tile's state as a protobuf lite message with two message fields: device parameters and
 * the last clickable state. parseFrom decodes raw bytes through the parser that dynamicMethod
 * creates and caches on first use. The same switch also serves fresh instances, builders seeded
 * from the registered default, and the two-field layout.
 */
package app.tiles.layout;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class TileState extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int DEVICE_PARAMETERS_FIELD_NUMBER = 1;
    private static final TileState DEFAULT_INSTANCE = new TileState();
    private static volatile Parser PARSER = null;
    public static final int STATE_FIELD_NUMBER = 2;
    /**
     * Both message fields stay null until set, and the runtime treats null as absent.
     */
    private DeviceParameters deviceParameters_;
    private LastClickableState state_;

    static {
        GeneratedMessageLite.registerDefaultInstance(TileState.class, DEFAULT_INSTANCE);
    }

    public static TileState defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Decodes the full byte array starting from the default instance, and throws
     * InvalidProtocolBufferException for malformed input; the cast matches the type the parser
     * builds.
     */
    public static TileState parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (TileState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke op, Object arg1, Object arg2) {
        switch (op) {
            case NEW_MUTABLE_INSTANCE:
                return new TileState();
            case NEW_BUILDER:
                return new Builder((ProtoOpSwitchMap) null);
            case BUILD_MESSAGE_INFO:
                // Names follow the field-number order given by the constants, 1 then 2; the
                // runtime locates each field by this exact name.
                Object[] objects = {"deviceParameters_", "state_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Uses double-checked creation: there is no lock after the first parser exists,
                // and the recheck under the lock stops duplicate parsers.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TileState.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns 1 because no field is required.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        /**
         * The tag is unused; it only lets NEW_BUILDER pick this overload by passing a typed null.
         */
        public Builder(ProtoOpSwitchMap tag) {
            this();
        }

        public Builder() {
            super(TileState.defaultInstance());
        }
    }
}
