/*
 * Defines a protobuf-lite message holding one string, the id of the last clickable (field 1). The
 * protobuf lite runtime uses dynamicMethod to fetch the default instance, create builders or blank
 * copies, read the field layout and obtain a parser that is built on first use. Registering the
 * default instance in the static block lets the runtime resolve this class by type.
 */
package app.tiles.layout;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class LastClickableState extends GeneratedMessageLite<LastClickableState, LastClickableState.Builder> implements MessageLiteOrBuilder {
    private static final LastClickableState DEFAULT_INSTANCE = new LastClickableState();
    public static final int LAST_CLICKABLE_ID_FIELD_NUMBER = 1;
    private static volatile Parser<LastClickableState> PARSER = null;
    /**
     * Starts as an empty string, so a freshly made or default instance never exposes null for this
     * field.
     */
    private String lastClickableId_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(LastClickableState.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method) {
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case NEW_BUILDER:
                return new Builder(null);
            case NEW_MUTABLE_INSTANCE:
                return new LastClickableState();
            case BUILD_MESSAGE_INFO:
                // Only one field is listed, so the layout maps field 1 directly to
                // lastClickableId_.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"lastClickableId_"});
            case GET_PARSER:
                // Reads the volatile cache into a local, locks only while it is still null, and
                // re-reads under the lock so that only one parser is ever stored.
                Parser<LastClickableState> parser = PARSER;
                if (parser == null) {
                    synchronized (LastClickableState.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<LastClickableState>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // A constant 1 tells the runtime initialization checks always pass, which holds
                // because there are no required fields.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LastClickableState, Builder> implements MessageLiteOrBuilder {
        /**
         * Called with null from dynamicMethod; it forwards to the no-argument constructor, so the
         * switch-map argument has no effect on the builder's state.
         */
        public Builder(ProtoMethodSwitchMapA switchMap) {
            this();
        }

        public Builder() {
            super(LastClickableState.DEFAULT_INSTANCE);
        }
    }

    public static LastClickableState getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
