/*
 * Defines a protobuf-lite request carrying one integer tile id (field 1), which callers can decode
 * directly from bytes through parseFrom. Decoding runs through the protobuf lite runtime, which
 * calls dynamicMethod for the default instance, the layout that binds field 1 to tileId_, and a
 * parser created on first use. Unlike most messages here, its builder names ProtoMethodSwitchMapB
 * as the constructor parameter type.
 */
package app.tiles.layout;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class TileIdRequest extends GeneratedMessageLite<TileIdRequest, TileIdRequest.Builder> implements MessageLiteOrBuilder {
    private static final TileIdRequest DEFAULT_INSTANCE = new TileIdRequest();
    private static volatile Parser<TileIdRequest> PARSER = null;
    public static final int TILE_ID_FIELD_NUMBER = 1;
    /**
     * Primitive int, so a request whose bytes omit the field decodes with tileId_ 0.
     */
    private int tileId_;

    static {
        GeneratedMessageLite.registerDefaultInstance(TileIdRequest.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method) {
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case NEW_BUILDER:
                return new Builder(null);
            case NEW_MUTABLE_INSTANCE:
                return new TileIdRequest();
            case BUILD_MESSAGE_INFO:
                // Binds field 1 to tileId_ by name, which is how parsed bytes reach this field.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"tileId_"});
            case GET_PARSER:
                Parser<TileIdRequest> parser = PARSER;
                // Lazy, thread-safe parser creation: the volatile field and the re-check inside
                // the lock ensure every caller ends up with the same parser object.
                if (parser == null) {
                    synchronized (TileIdRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<TileIdRequest>(DEFAULT_INSTANCE);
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

    public static final class Builder extends GeneratedMessageLite.Builder<TileIdRequest, Builder> implements MessageLiteOrBuilder {
        /**
         * Receives null from dynamicMethod; it only delegates to the no-argument constructor,
         * which starts from the default instance.
         */
        public Builder(ProtoMethodSwitchMapB builderTag) {
            this();
        }

        public Builder() {
            super(TileIdRequest.DEFAULT_INSTANCE);
        }
    }

    public static TileIdRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Decodes the whole array as one request, starting from the default instance, and throws
     * InvalidProtocolBufferException on malformed input; an empty array yields a request with
     * tileId_ 0.
     */
    public static TileIdRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
}
