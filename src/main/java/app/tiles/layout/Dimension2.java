/*
 * Holds a dimension as a protobuf lite message with a single oneof slot that can carry one of
 * several message types. The protobuf runtime drives it through dynamicMethod, which hands out new
 * instances, builders, the field layout, the shared default and a parser built on first use.
 * Parsing and building both start from the one registered default instance.
 */
package app.tiles.layout;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Dimension2 extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int EXPANDED_DIMENSION_FIELD_NUMBER = 2;
    public static final int LINEAR_DIMENSION_FIELD_NUMBER = 1;
    public static final int PROPORTIONAL_DIMENSION_FIELD_NUMBER = 3;
    private static final Dimension2 DEFAULT_INSTANCE = new Dimension2();
    private static volatile Parser PARSER;
    /**
     * Holds the message for whichever oneof case is set, so its runtime type has to agree with
     * innerCase_, and the two fields are written together.
     */
    private Object inner_;
    /**
     * Number of the case currently set, where 0 means none; nonzero values come from the three
     * field-number constants above.
     */
    private int innerCase_ = 0;

    static {
        GeneratedMessageLite.registerDefaultInstance(Dimension2.class, DEFAULT_INSTANCE);
    }

    public static Dimension2 defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke op, Object arg1, Object arg2) {
        switch (op) {
            case NEW_MUTABLE_INSTANCE:
                return new Dimension2();
            case NEW_BUILDER:
                return new Builder((ProtoOpSwitchMap) null);
            case BUILD_MESSAGE_INFO:
                // Lists the oneof value and case fields, then the message classes the oneof may
                // hold; the runtime finds fields by these exact names, so renaming a field breaks
                // the layout.
                Object[] objects = {"inner_", "innerCase_", FloatValue2.class, EmptyInner.class, SyncHdrCommand.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Reads the volatile field once, and locks and checks again only while it is still
                // null, so concurrent first calls create a single parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Dimension2.class) {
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
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        public Builder(ProtoOpSwitchMap tag) {
            this();
        }

        public Builder() {
            super(Dimension2.defaultInstance());
        }
    }
}
