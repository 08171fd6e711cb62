/*
 * Defines a protobuf-lite text message built from three optional nested parts: the text as a
 * string message (field 1), a font style (field 2) and a clickable modifier (field 3). The
 * protobuf lite runtime gets the default instance, builders, blank instances, the field layout and
 * a lazily built parser through dynamicMethod. The static block registers the default instance
 * first, so lookups by class succeed.
 */
package app.tiles.layout;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class TextElement extends GeneratedMessageLite<TextElement, TextElement.Builder> implements MessageLiteOrBuilder {
    private static final TextElement DEFAULT_INSTANCE = new TextElement();
    public static final int FONT_STYLE_FIELD_NUMBER = 2;
    public static final int MODIFIERS_FIELD_NUMBER = 3;
    private static volatile Parser<TextElement> PARSER = null;
    public static final int TEXT_FIELD_NUMBER = 1;
    /**
     * Nested message references left null until set, so a default text element has no style,
     * modifiers or text.
     */
    private FontStyle fontStyle_;
    private ClickableModifier modifiers_;
    private StringProto text_;

    static {
        GeneratedMessageLite.registerDefaultInstance(TextElement.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method) {
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case NEW_BUILDER:
                return new Builder(null);
            case NEW_MUTABLE_INSTANCE:
                return new TextElement();
            case BUILD_MESSAGE_INFO:
                // Field names in field-number order 1, 2, 3; the runtime binds them by position,
                // so they must follow the field constants.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"text_", "fontStyle_", "modifiers_"});
            case GET_PARSER:
                // Fast path returns the cached parser without locking; only a thread that sees
                // null enters the lock, and the re-check prevents a duplicate parser.
                Parser<TextElement> parser = PARSER;
                if (parser == null) {
                    synchronized (TextElement.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<TextElement>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always 1, so the runtime never performs a required-field check, which is correct
                // here because no field is required.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TextElement, Builder> implements MessageLiteOrBuilder {
        /**
         * NEW_BUILDER supplies null; the constructor passes straight to this(), giving a builder
         * that copies the default instance.
         */
        public Builder(ProtoMethodSwitchMapA builderTag) {
            this();
        }

        public Builder() {
            super(TextElement.DEFAULT_INSTANCE);
        }
    }

    public static TextElement getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
