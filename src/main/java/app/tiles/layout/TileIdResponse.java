/*
 * Defines a protobuf-lite response that carries a single integer tile id (field 1) and can be
 * decoded from a byte array through parseFrom. Its layout matches TileIdRequest field for field,
 * but it is a separate message type with its own default instance and its own parser. The protobuf
 * lite runtime resolves the default, builders, layout and parser through dynamicMethod.
 */
package app.tiles.layout;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class TileIdResponse extends GeneratedMessageLite<TileIdResponse, TileIdResponse.Builder> implements MessageLiteOrBuilder {
    private static final TileIdResponse DEFAULT_INSTANCE = new TileIdResponse();
    private static volatile Parser<TileIdResponse> PARSER = null;
    public static final int TILE_ID_FIELD_NUMBER = 1;
    /**
     * Stored as an int, so the default instance and any decoded response lacking field 1 report 0.
     */
    private int tileId_;

    static {
        GeneratedMessageLite.registerDefaultInstance(TileIdResponse.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method) {
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case NEW_BUILDER:
                return new Builder(null);
            case NEW_MUTABLE_INSTANCE:
                return new TileIdResponse();
            case BUILD_MESSAGE_INFO:
                // Only tileId_ is declared, so field 1 in incoming bytes maps to it.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"tileId_"});
            case GET_PARSER:
                Parser<TileIdResponse> parser = PARSER;
                // Caches the parser in a volatile static: readers normally see it without locking,
                // and the synchronized re-check means the first concurrent callers share one
                // instance.
                if (parser == null) {
                    synchronized (TileIdResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<TileIdResponse>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // A fixed 1 marks every response as initialized, because no field is required.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TileIdResponse, Builder> implements MessageLiteOrBuilder {
        /**
         * dynamicMethod passes null; the value is ignored and this() seeds the builder from the
         * default instance.
         */
        public Builder(ProtoMethodSwitchMapB builderTag) {
            this();
        }

        public Builder() {
            super(TileIdResponse.DEFAULT_INSTANCE);
        }
    }

    public static TileIdResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Parses the full byte array into a response via the default instance; malformed bytes raise
     * InvalidProtocolBufferException, while zero-length input gives a response with tileId_ 0.
     */
    public static TileIdResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
}
