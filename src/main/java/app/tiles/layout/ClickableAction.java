/*
 * Defines a protobuf-lite message that carries exactly one of two alternatives: a launch action
 * (field 1) or a load action (field 2). Both share a single storage slot, and a case marker
 * records which one is filled. The protobuf lite runtime drives all behaviour through
 * dynamicMethod, asking it for the shared default instance, fresh builders, blank instances, the
 * field layout or the parser. The static block registers the default instance before any of these
 * requests can arrive.
 */
package app.tiles.layout;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ClickableAction extends GeneratedMessageLite<ClickableAction, ClickableAction.Builder> implements MessageLiteOrBuilder {
    private static final ClickableAction DEFAULT_INSTANCE = new ClickableAction();
    public static final int LAUNCH_ACTION_FIELD_NUMBER = 1;
    public static final int LOAD_ACTION_FIELD_NUMBER = 2;
    private static volatile Parser<ClickableAction> PARSER;
    /**
     * Case marker for the shared slot; it starts at 0, which the protobuf runtime treats as no
     * alternative set, so value_ is meaningless until a case is chosen.
     */
    private int valueCase_ = 0;
    /**
     * Holds whichever alternative valueCase_ names, typed as Object because the two alternatives
     * have different message classes.
     */
    private Object value_;

    static {
        GeneratedMessageLite.registerDefaultInstance(ClickableAction.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method) {
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case NEW_BUILDER:
                return new Builder(null);
            case NEW_MUTABLE_INSTANCE:
                return new ClickableAction();
            case BUILD_MESSAGE_INFO:
                // Slot field first, then case field, then the message class of each alternative in
                // field-number order; the runtime pairs them positionally, so reordering breaks
                // parsing.
                Object[] objects = {"value_", "valueCase_", LaunchActionProto.class, LoadActionProto.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case GET_PARSER:
                // Copies the volatile field once so the common non-null path costs a single
                // volatile read; the second check under the class lock stops two threads from each
                // building a parser.
                Parser<ClickableAction> parser = PARSER;
                if (parser == null) {
                    synchronized (ClickableAction.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<ClickableAction>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports the message as initialized, since no field here is required.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ClickableAction, Builder> implements MessageLiteOrBuilder {
        /**
         * dynamicMethod calls this with null; the argument is never read, and the call delegates
         * to the no-argument constructor, which seeds from the default instance.
         */
        public Builder(ProtoOpSwitchMap actionProto) {
            this();
        }

        public Builder() {
            super(ClickableAction.DEFAULT_INSTANCE);
        }
    }

    public static ClickableAction getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
