package app.tiles.layout;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

// A dimension proportional to the element's aspect ratio.
public final class SyncHdrCommand extends GeneratedMessageLite<SyncHdrCommand, SyncHdrCommand.Builder> implements MessageLiteOrBuilder {
    private static final SyncHdrCommand DEFAULT_INSTANCE = new SyncHdrCommand();
    private static volatile Parser<SyncHdrCommand> PARSER;
    private int aspectRatioWidth_;
    private int aspectRatioHeight_;

    static {
        GeneratedMessageLite.registerDefaultInstance(SyncHdrCommand.class, DEFAULT_INSTANCE);
    }

    public static SyncHdrCommand getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SyncHdrCommand();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"aspectRatioWidth_", "aspectRatioHeight_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SyncHdrCommand> parser = PARSER;
                if (parser == null) {
                    synchronized (SyncHdrCommand.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<SyncHdrCommand>(DEFAULT_INSTANCE);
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

    public static final class Builder extends GeneratedMessageLite.Builder<SyncHdrCommand, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
