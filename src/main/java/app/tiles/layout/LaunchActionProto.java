package app.tiles.layout;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

// A click action that launches an activity.
public final class LaunchActionProto extends GeneratedMessageLite<LaunchActionProto, LaunchActionProto.Builder> implements MessageLiteOrBuilder {
    private static final LaunchActionProto DEFAULT_INSTANCE = new LaunchActionProto();
    private static volatile Parser<LaunchActionProto> PARSER;
    private LaunchActivityAction androidActivity_;

    static {
        GeneratedMessageLite.registerDefaultInstance(LaunchActionProto.class, DEFAULT_INSTANCE);
    }

    public static LaunchActionProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LaunchActionProto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"androidActivity_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LaunchActionProto> parser = PARSER;
                if (parser == null) {
                    synchronized (LaunchActionProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<LaunchActionProto>(DEFAULT_INSTANCE);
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

    public static final class Builder extends GeneratedMessageLite.Builder<LaunchActionProto, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
