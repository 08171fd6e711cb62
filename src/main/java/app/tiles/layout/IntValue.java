/*
 * Wraps a single 32-bit integer as a protobuf-lite message, so that another message can tell an
 * unset value (null reference) apart from an explicit 0. The protobuf lite runtime reaches the
 * class only through dynamicMethod, which hands out the shared default instance, builders, the
 * one-field layout and a parser created once.
 */
package app.tiles.layout;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class IntValue extends GeneratedMessageLite<IntValue, IntValue.Builder> implements MessageLiteOrBuilder {
    private static final IntValue DEFAULT_INSTANCE = new IntValue();
    private static volatile Parser<IntValue> PARSER = null;
    public static final int VALUE_FIELD_NUMBER = 1;
    /**
     * Primitive field, so a default or unparsed instance reads as 0 rather than null.
     */
    private int value_;

    static {
        GeneratedMessageLite.registerDefaultInstance(IntValue.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method) {
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case NEW_BUILDER:
                return new Builder(null);
            case NEW_MUTABLE_INSTANCE:
                return new IntValue();
            case BUILD_MESSAGE_INFO:
                // Single field name for field 1; the runtime reads and writes value_ by this name.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"value_"});
            case GET_PARSER:
                // Double-checked lazy parser: the volatile read publishes a fully built parser,
                // and the synchronized re-check ensures concurrent first calls share one instance.
                Parser<IntValue> parser = PARSER;
                if (parser == null) {
                    synchronized (IntValue.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<IntValue>(DEFAULT_INSTANCE);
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

    public static final class Builder extends GeneratedMessageLite.Builder<IntValue, Builder> implements MessageLiteOrBuilder {
        /**
         * dynamicMethod passes null; the parameter only selects this overload and is not read
         * before delegating to the default-instance constructor.
         */
        public Builder(ProtoMethodSwitchMapA builderTag) {
            this();
        }

        public Builder() {
            super(IntValue.DEFAULT_INSTANCE);
        }
    }

    public static IntValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
