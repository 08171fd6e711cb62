/*
 * Wraps one int in a protobuf lite message. dynamicMethod answers every runtime request, giving
 * new instances, a builder that starts from the registered default, the single-field layout, or a
 * parser that is created once and then reused.
 */
package app.tiles.layout;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class IntValue3 extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int VALUE_FIELD_NUMBER = 1;
    private static final IntValue3 DEFAULT_INSTANCE = new IntValue3();
    private static volatile Parser PARSER;
    /**
     * Zero in the default instance; the layout refers to it by this exact name.
     */
    private int value_;

    static {
        // Registers the default by class so nested parsing can find it; the field assignment above
        // runs first, so the value is set.
        GeneratedMessageLite.registerDefaultInstance(IntValue3.class, DEFAULT_INSTANCE);
    }

    public static IntValue3 defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke op, Object arg1, Object arg2) {
        switch (op) {
            case NEW_MUTABLE_INSTANCE:
                return new IntValue3();
            case NEW_BUILDER:
                return new Builder((ProtoMethodSwitchMapA) null);
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"value_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The local copy avoids a second volatile read, and the recheck under the lock
                // ensures a single parser even when several threads arrive together.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (IntValue3.class) {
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
                // Any other operation throws, so an unexpected request from the runtime fails
                // immediately.
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        /**
         * The tag is never read; it exists only so NEW_BUILDER can call a distinct overload with
         * null.
         */
        public Builder(ProtoMethodSwitchMapA tag) {
            this();
        }

        public Builder() {
            super(IntValue3.defaultInstance());
        }
    }
}
