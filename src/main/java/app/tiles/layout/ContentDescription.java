/*
 * A protobuf-lite message holding a single string, field 1. When the class loads, it creates and
 * registers its default instance. dynamicMethod then answers the runtime's requests for new
 * instances, builders, message info, the default instance and a parser created on first demand.
 * Builders begin from the default instance.
 */
package app.tiles.layout;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ContentDescription extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int CONTENT_DESCRIPTION_FIELD_NUMBER = 1;
    private static volatile Parser PARSER = null;
    private static final ContentDescription DEFAULT_INSTANCE = new ContentDescription();
    /**
     * Starts as an empty string rather than null, so a fresh or default instance never returns
     * null for field 1.
     */
    private String contentDescription_ = "";

    static {
        // Registration needs a built instance. That holds because DEFAULT_INSTANCE is declared
        // above this block and is assigned first.
        GeneratedMessageLite.registerDefaultInstance(ContentDescription.class, DEFAULT_INSTANCE);
    }

    public static ContentDescription getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        public Builder() {
            super(ContentDescription.getDefaultInstance());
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
                return new ContentDescription();
            case NEW_BUILDER:
                return new Builder((ProtoMethodSwitchMapB) null);
            case BUILD_MESSAGE_INFO:
                // The single name ties field 1 to contentDescription_, so renaming the field means
                // changing this string too.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"contentDescription_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The first caller that passes both null checks creates the parser under the class
                // lock. Later callers see it through the volatile field without locking.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ContentDescription.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // The constant 1 means initialized, so validation is skipped.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
