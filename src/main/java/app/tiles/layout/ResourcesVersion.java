/*
 * Records a resource version as a protobuf lite message made of a version string, a repeated list
 * of resource ids and a device-parameters message. Callers decode it with parseFrom, which goes
 * through the shared default and the parser that dynamicMethod creates on first request. The same
 * switch also supplies fresh instances, builders and the three-field layout.
 */
package app.tiles.layout;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ResourcesVersion extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int DEVICE_PARAMETERS_FIELD_NUMBER = 3;
    /**
     * Declared before the static block, so it is non-null when registered.
     */
    private static final ResourcesVersion DEFAULT_INSTANCE = new ResourcesVersion();
    private static volatile Parser PARSER = null;
    public static final int RESOURCE_IDS_FIELD_NUMBER = 2;
    public static final int VERSION_FIELD_NUMBER = 1;
    private DeviceParameters deviceParameters_;
    /**
     * Starts as the library's shared empty list, which is immutable, so any code that adds ids
     * must first replace it with a mutable copy.
     */
    private Internal.ProtobufList resourceIds_ = GeneratedMessageLite.emptyProtobufList();
    /**
     * Starts as an empty string rather than null, so an unset version reads as empty.
     */
    private String version_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(ResourcesVersion.class, DEFAULT_INSTANCE);
    }

    public static ResourcesVersion defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Decodes the whole array using the default instance's parser and throws
     * InvalidProtocolBufferException when the bytes are not a valid encoding; the cast holds
     * because the parser builds from the ResourcesVersion default.
     */
    public static ResourcesVersion parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ResourcesVersion) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke op, Object arg1, Object arg2) {
        switch (op) {
            case NEW_MUTABLE_INSTANCE:
                return new ResourcesVersion();
            case NEW_BUILDER:
                return new Builder((ProtoOpSwitchMap) null);
            case BUILD_MESSAGE_INFO:
                // The field names follow field numbers 1, 2 and 3 in the constants above, and each
                // must match its private field exactly.
                Object[] objects = {"version_", "resourceIds_", "deviceParameters_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Reads the volatile field once, then locks and checks again only if it is null,
                // so a single parser is created.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ResourcesVersion.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // No field is required, so initialization is always reported as done.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        public Builder(ProtoOpSwitchMap tag) {
            this();
        }

        public Builder() {
            super(ResourcesVersion.defaultInstance());
        }
    }
}
