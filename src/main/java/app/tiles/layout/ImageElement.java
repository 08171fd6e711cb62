/*
 * Defines a protobuf-lite image message with five optional parts: a resource id string (field 1),
 * width and height as float messages (2, 3), a clickable modifier (4) and an alignment integer
 * (5). Every part is a nested message reference, so an unset part stays null rather than holding a
 * zero value. dynamicMethod is the single entry point through which the protobuf lite runtime
 * obtains defaults, builders, layout and a lazily created parser.
 */
package app.tiles.layout;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ImageElement extends GeneratedMessageLite<ImageElement, ImageElement.Builder> implements MessageLiteOrBuilder {
    public static final int ALIGNMENT_FIELD_NUMBER = 5;
    private static final ImageElement DEFAULT_INSTANCE = new ImageElement();
    public static final int HEIGHT_FIELD_NUMBER = 3;
    public static final int MODIFIERS_FIELD_NUMBER = 4;
    private static volatile Parser<ImageElement> PARSER = null;
    public static final int RESOURCE_ID_FIELD_NUMBER = 1;
    public static final int WIDTH_FIELD_NUMBER = 2;
    /**
     * Each nested-message field below stays null until set; the runtime treats null as absent, so
     * a default image has no dimensions or alignment at all.
     */
    private IntValue alignment_;
    private FloatValue2 height_;
    private ClickableModifier modifiers_;
    private StringProto resourceId_;
    private FloatValue2 width_;

    static {
        GeneratedMessageLite.registerDefaultInstance(ImageElement.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method) {
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case NEW_BUILDER:
                return new Builder(null);
            case NEW_MUTABLE_INSTANCE:
                return new ImageElement();
            case BUILD_MESSAGE_INFO:
                // Names are listed in field-number order (1 to 5), and the runtime maps them by
                // position, so this order must match the field constants above.
                Object[] objects = {"resourceId_", "width_", "height_", "modifiers_", "alignment_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case GET_PARSER:
                Parser<ImageElement> parser = PARSER;
                // Lazily creates one parser per class: the first unsynchronized check skips the
                // lock once PARSER is published, and the re-check inside the lock handles a race
                // between two first callers.
                if (parser == null) {
                    synchronized (ImageElement.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<ImageElement>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns 1, meaning every instance counts as initialized because nothing here is
                // marked required.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ImageElement, Builder> implements MessageLiteOrBuilder {
        /**
         * NEW_BUILDER passes null here; the constructor ignores the value and chains to the
         * no-argument form, so each builder starts as a copy of the default instance.
         */
        public Builder(ProtoMethodSwitchMapA builderTag) {
            this();
        }

        public Builder() {
            super(ImageElement.DEFAULT_INSTANCE);
        }
    }

    public static ImageElement getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
