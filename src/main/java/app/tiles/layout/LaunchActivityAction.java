/*
 * Defines a protobuf-lite message describing an activity launch: a package name (field 1), a class
 * name (field 2) and a map from string keys to CopyCommand values (field 3). The string fields
 * start empty and the map starts as the runtime's shared empty map. The protobuf lite runtime
 * drives everything through dynamicMethod, and the nested holder supplies the entry descriptor it
 * needs to encode and decode map entries.
 */
package app.tiles.layout;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

public final class LaunchActivityAction extends GeneratedMessageLite<LaunchActivityAction, LaunchActivityAction.Builder> implements MessageLiteOrBuilder {
    public static final int CLASS_NAME_FIELD_NUMBER = 2;
    private static final LaunchActivityAction DEFAULT_INSTANCE = new LaunchActivityAction();
    public static final int KEY_TO_EXTRA_FIELD_NUMBER = 3;
    public static final int PACKAGE_NAME_FIELD_NUMBER = 1;
    private static volatile Parser<LaunchActivityAction> PARSER;
    private String className_ = "";
    /**
     * Starts as the shared empty map field, so a default instance carries no extras without
     * allocating a map of its own.
     */
    private com.google.protobuf.MapFieldLite<String, CopyCommand> keyToExtra_ = com.google.protobuf.MapFieldLite.emptyMapField();
    private String packageName_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(LaunchActivityAction.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method) {
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case NEW_BUILDER:
                return new Builder(null);
            case NEW_MUTABLE_INSTANCE:
                return new LaunchActivityAction();
            case BUILD_MESSAGE_INFO:
                // The layout lists the three fields in field-number order, followed by the map's
                // entry descriptor; the runtime uses the descriptor to know the key and value
                // types of keyToExtra_.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"packageName_", "className_", "keyToExtra_", ExtraEntryHolder.keyToExtraEntryDescriptor});
            case GET_PARSER:
                // One parser per class, created on first request: the volatile field plus the
                // locked re-check stop a second parser from replacing one that is already in use.
                Parser<LaunchActivityAction> parser = PARSER;
                if (parser == null) {
                    synchronized (LaunchActivityAction.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<LaunchActivityAction>(DEFAULT_INSTANCE);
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

    public static final class Builder extends GeneratedMessageLite.Builder<LaunchActivityAction, Builder> implements MessageLiteOrBuilder {
        /**
         * The argument is not read; delegating to this() makes every builder start from the
         * default instance, as with the null passed by dynamicMethod.
         */
        public Builder(ProtoOpSwitchMap actionProto) {
            this();
        }

        public Builder() {
            super(LaunchActivityAction.DEFAULT_INSTANCE);
        }
    }

    public static abstract class ExtraEntryHolder {
        /**
         * Describes one map entry: the key is a string that defaults to empty, and the value is a
         * message that defaults to CopyCommand's default instance, so an entry missing its value
         * decodes to that default.
         */
        public static final MapEntryLite<String, CopyCommand> keyToExtraEntryDescriptor = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, CopyCommand.getDefaultInstance());
    }

    public static LaunchActivityAction getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
