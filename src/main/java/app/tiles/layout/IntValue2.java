/*
 * A protobuf-lite message holding a single int, field 1, which defaults to 0. Loading the class
 * creates and registers the default instance. From then on, dynamicMethod handles the runtime's
 * requests for instances, builders, message info, the default instance and a parser that is
 * created once and then reused.
 */
package app.tiles.layout;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class IntValue2 extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static volatile Parser PARSER = null;
    public static final int VALUE_FIELD_NUMBER = 1;
    private static final IntValue2 DEFAULT_INSTANCE = new IntValue2();
    /**
     * Unset, this is 0, the same as in the default instance.
     */
    private int value_;

    static {
        // Runs after the instance above exists, so a non-null default is registered.
        GeneratedMessageLite.registerDefaultInstance(IntValue2.class, DEFAULT_INSTANCE);
    }

    public static IntValue2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        public Builder() {
            super(IntValue2.getDefaultInstance());
        }

        // The argument only selects this overload and is ignored.
        public Builder(ProtoMethodSwitchMapA tag) {
            this();
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new IntValue2();
            case NEW_BUILDER:
                return new Builder((ProtoMethodSwitchMapA) null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"value_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Without the volatile field and the second check inside the lock, two threads
                // could each create and publish their own parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (IntValue2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // The constant 1 lets the runtime skip validation for every instance.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
