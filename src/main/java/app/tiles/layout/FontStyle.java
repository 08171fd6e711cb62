/*
 * A protobuf-lite message that groups seven optional text-style settings, numbered 1 to 7. Each
 * setting is held as its own nested message, so an unset setting stays null. Loading the class
 * registers the default instance. The runtime then uses dynamicMethod to create instances and
 * builders, read message info and get a parser built once under a class lock.
 */
package app.tiles.layout;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class FontStyle extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int COLOR_FIELD_NUMBER = 4;
    public static final int ITALIC_FIELD_NUMBER = 2;
    public static final int LETTER_SPACING_FIELD_NUMBER = 6;
    private static volatile Parser PARSER = null;
    public static final int SIZE_FIELD_NUMBER = 1;
    public static final int UNDERLINE_FIELD_NUMBER = 3;
    public static final int VARIANT_FIELD_NUMBER = 7;
    public static final int WEIGHT_FIELD_NUMBER = 5;
    private static final FontStyle DEFAULT_INSTANCE = new FontStyle();
    /**
     * Fields are declared alphabetically, but the field numbers run size 1, italic 2, underline 3,
     * color 4, weight 5, letterSpacing 6, variant 7.
     */
    private IntValueWrapper color_;
    private BoolValue italic_;
    private FloatValueWrapper letterSpacing_;
    private FloatValue size_;
    private BoolValue underline_;
    private FontVariant variant_;
    private IntValue3 weight_;

    static {
        GeneratedMessageLite.registerDefaultInstance(FontStyle.class, DEFAULT_INSTANCE);
    }

    public static FontStyle getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        public Builder() {
            super(FontStyle.getDefaultInstance());
        }

        // The argument only selects this overload and is ignored.
        public Builder(ProtoMethodSwitchMapA tag) {
            this();
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FontStyle();
            case NEW_BUILDER:
                return new Builder((ProtoMethodSwitchMapA) null);
            case BUILD_MESSAGE_INFO:
                // Names are listed in field-number order, 1 through 7, unlike the declaration
                // order above. Each string must match a field name exactly.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"size_", "italic_", "underline_", "color_", "weight_", "letterSpacing_", "variant_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // A volatile read without the lock on the common path. The lock is taken only
                // while no parser exists yet.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (FontStyle.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns 1, so an instance with all seven settings unset is still treated as
                // initialized.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
