/*
 * A protobuf-lite message bundling five optional nested messages, numbered 1 to 5: clickable,
 * semantics, padding, border and background. Each field is null until set. Class loading registers
 * the default instance. The runtime then calls dynamicMethod for new instances, builders, message
 * info and a parser created on first request under a class lock.
 */
package app.tiles.layout;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Modifiers extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int BACKGROUND_FIELD_NUMBER = 5;
    public static final int BORDER_FIELD_NUMBER = 4;
    public static final int CLICKABLE_FIELD_NUMBER = 1;
    public static final int PADDING_FIELD_NUMBER = 3;
    private static volatile Parser PARSER = null;
    public static final int SEMANTICS_FIELD_NUMBER = 2;
    private static final Modifiers DEFAULT_INSTANCE = new Modifiers();
    private Background background_;
    private Border border_;
    private Clickable clickable_;
    /**
     * Field 3, a Spacing message, which carries four edge values and a flag.
     */
    private Spacing padding_;
    /**
     * Field 2. Despite its name, this holds a ContentDescription message, whose one string field
     * is the content description.
     */
    private ContentDescription semantics_;

    static {
        GeneratedMessageLite.registerDefaultInstance(Modifiers.class, DEFAULT_INSTANCE);
    }

    public static Modifiers getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        public Builder() {
            super(Modifiers.getDefaultInstance());
        }

        // The argument only selects this overload and is ignored.
        public Builder(ProtoMethodSwitchMapB marker) {
            this();
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Modifiers();
            case NEW_BUILDER:
                return new Builder((ProtoMethodSwitchMapB) null);
            case BUILD_MESSAGE_INFO:
                // Names follow field numbers: clickable 1, semantics 2, padding 3, border 4,
                // background 5. Each must match a declared field exactly.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"clickable_", "semantics_", "padding_", "border_", "background_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Read once without locking. The lock and re-read run only while no parser has
                // been stored.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Modifiers.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns 1, so no check runs on any of the five nested fields.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
