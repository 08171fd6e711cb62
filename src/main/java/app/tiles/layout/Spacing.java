/*
 * A protobuf-lite message for four edge distances and a flag, numbered 1 to 5. The edges are held
 * as nested messages and the flag as a nested boolean message, so each field is null until set.
 * Class loading registers the default instance. The runtime then uses dynamicMethod for instances,
 * builders, message info and a parser built once and shared.
 */
package app.tiles.layout;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Spacing extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int BOTTOM_FIELD_NUMBER = 4;
    /**
     * Field numbers put end at 1 and start at 2, then top 3, bottom 4 and rtlAware 5.
     */
    public static final int END_FIELD_NUMBER = 1;
    private static volatile Parser PARSER = null;
    public static final int RTL_AWARE_FIELD_NUMBER = 5;
    public static final int START_FIELD_NUMBER = 2;
    public static final int TOP_FIELD_NUMBER = 3;
    private static final Spacing DEFAULT_INSTANCE = new Spacing();
    private FloatValue2 bottom_;
    private FloatValue2 end_;
    /**
     * Field 5, a nested boolean message, so unset stays distinguishable from false.
     */
    private BoolValue rtlAware_;
    private FloatValue2 start_;
    private FloatValue2 top_;

    static {
        GeneratedMessageLite.registerDefaultInstance(Spacing.class, DEFAULT_INSTANCE);
    }

    public static Spacing getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        public Builder() {
            super(Spacing.getDefaultInstance());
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
                return new Spacing();
            case NEW_BUILDER:
                return new Builder((ProtoMethodSwitchMapB) null);
            case BUILD_MESSAGE_INFO:
                // The order follows field numbers 1 to 5, beginning with end_ and then start_.
                // Each name must match a declared field.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"end_", "start_", "top_", "bottom_", "rtlAware_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Checked again inside the lock, so a thread that waited on the lock reuses the
                // parser the first thread stored.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Spacing.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns 1, so even a Spacing with no edges set counts as initialized.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
