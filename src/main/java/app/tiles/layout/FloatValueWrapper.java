/*
 * Carries a single float value as a protobuf lite message. All runtime requests go through one
 * switch in dynamicMethod, which returns new instances, a builder based on the shared default, the
 * field layout, or a parser that is built once and cached in a volatile static.
 */
package app.tiles.layout;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class FloatValueWrapper extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int VALUE_FIELD_NUMBER = 1;
    private static final FloatValueWrapper DEFAULT_INSTANCE = new FloatValueWrapper();
    private static volatile Parser PARSER;
    /**
     * Defaults to 0.0f; the string in the layout array must match this name for reads and writes
     * to find it.
     */
    private float value_;

    static {
        // Runs during class initialization, after DEFAULT_INSTANCE is assigned, so the runtime can
        // map this class to its default before any parse.
        GeneratedMessageLite.registerDefaultInstance(FloatValueWrapper.class, DEFAULT_INSTANCE);
    }

    public static FloatValueWrapper defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke op, Object arg1, Object arg2) {
        switch (op) {
            case NEW_MUTABLE_INSTANCE:
                return new FloatValueWrapper();
            case NEW_BUILDER:
                return new Builder((ProtoOpSwitchMap) null);
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"value_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Copies the volatile field to a local before testing it, then rechecks under the
                // class lock, so only one parser is ever stored.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (FloatValueWrapper.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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
                // Any operation not handled above is rejected rather than given a default answer.
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        /**
         * Ignores the tag; the typed null passed from NEW_BUILDER only selects this overload,
         * which defers to the no-argument constructor.
         */
        public Builder(ProtoOpSwitchMap tag) {
            this();
        }

        public Builder() {
            super(FloatValueWrapper.defaultInstance());
        }
    }
}
