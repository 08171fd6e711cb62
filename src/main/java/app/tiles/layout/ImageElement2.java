/*
 * Describes an image element as a protobuf lite message with six message-typed fields: a resource
 * id, a width and height that both use Dimension2, a content scale mode, modifiers and a filter.
 * The runtime reaches the class only through dynamicMethod, which supplies instances, a builder
 * seeded from the registered default, the field layout and a lazily created parser.
 */
package app.tiles.layout;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ImageElement2 extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int CONTENT_SCALE_MODE_FIELD_NUMBER = 4;
    /**
     * Although it is declared among the constants, it is still initialized before the static
     * block, so registration sees a non-null default.
     */
    private static final ImageElement2 DEFAULT_INSTANCE = new ImageElement2();
    public static final int FILTER_FIELD_NUMBER = 6;
    public static final int HEIGHT_FIELD_NUMBER = 3;
    public static final int MODIFIERS_FIELD_NUMBER = 5;
    private static volatile Parser PARSER = null;
    public static final int RESOURCE_ID_FIELD_NUMBER = 1;
    public static final int WIDTH_FIELD_NUMBER = 2;
    /**
     * Each message field stays null until it is set, and the runtime treats null as absent; width_
     * and height_ share the Dimension2 type.
     */
    private IntValue2 contentScaleMode_;
    private ImageFilter filter_;
    private Dimension2 height_;
    private Modifiers modifiers_;
    private StringProto resourceId_;
    private Dimension2 width_;

    static {
        GeneratedMessageLite.registerDefaultInstance(ImageElement2.class, DEFAULT_INSTANCE);
    }

    public static ImageElement2 defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke op, Object arg1, Object arg2) {
        switch (op) {
            case NEW_MUTABLE_INSTANCE:
                return new ImageElement2();
            case NEW_BUILDER:
                // Passes a null tag of type ProtoMethodSwitchMapA only to pick the one-argument
                // constructor, which discards it.
                return new Builder((ProtoMethodSwitchMapA) null);
            case BUILD_MESSAGE_INFO:
                // The six names appear in the same order as field numbers 1 to 6 in the constants
                // above, and each must match a private field exactly.
                Object[] objects = {"resourceId_", "width_", "height_", "contentScaleMode_", "modifiers_", "filter_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                // Takes the lock only while no parser exists, and checks again inside it so two
                // racing threads do not both create one.
                if (parser == null) {
                    synchronized (ImageElement2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // No required fields exist, so initialization is always reported as done.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        public Builder(ProtoMethodSwitchMapA tag) {
            this();
        }

        public Builder() {
            super(ImageElement2.defaultInstance());
        }
    }
}
