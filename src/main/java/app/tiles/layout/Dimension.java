/*
 * A protobuf-lite message whose value is exactly one of three alternatives, numbered 1 to 3. The
 * value is kept as a oneof in inner_, and innerCase_ records which alternative is set. Class
 * loading registers the default instance. dynamicMethod gives the runtime new instances, builders,
 * message info and a parser built once on first use. The message info names the oneof pair and the
 * class of each alternative.
 */
package app.tiles.layout;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Dimension extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int EXPANDED_DIMENSION_FIELD_NUMBER = 2;
    public static final int LINEAR_DIMENSION_FIELD_NUMBER = 1;
    private static volatile Parser PARSER = null;
    public static final int WRAPPED_DIMENSION_FIELD_NUMBER = 3;
    private static final Dimension DEFAULT_INSTANCE = new Dimension();
    /**
     * Holds the value of whichever alternative innerCase_ names, so its runtime type changes with
     * the case.
     */
    private Object inner_;
    /**
     * 0 means no alternative is set. Otherwise it holds the chosen field number, for example 3
     * when the wrapped dimension is set.
     */
    private int innerCase_ = 0;

    static {
        GeneratedMessageLite.registerDefaultInstance(Dimension.class, DEFAULT_INSTANCE);
    }

    public static Dimension getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        public Builder() {
            super(Dimension.getDefaultInstance());
        }

        // The argument only selects this overload and is ignored.
        public Builder(ProtoOpSwitchMap marker) {
            this();
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Dimension();
            case NEW_BUILDER:
                return new Builder((ProtoOpSwitchMap) null);
            case BUILD_MESSAGE_INFO:
                // The three classes follow field numbers 1, 2 and 3: FloatValue2 for linear,
                // EmptyInner for expanded and WrappedDimension for wrapped.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"inner_", "innerCase_", FloatValue2.class, EmptyInner.class, WrappedDimension.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Same lazy pattern as the other messages. Only the thread that finds PARSER still
                // null inside the lock creates the parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Dimension.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Every instance counts as initialized, whichever alternative is set or if none
                // is.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
