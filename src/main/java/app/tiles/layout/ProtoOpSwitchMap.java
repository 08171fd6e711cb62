/*
 * Fills an int table once, at class load, indexed by the ordinal of each
 * GeneratedMessageLite.MethodToInvoke constant. The seven constants listed get the values 1 to 7
 * in the order below, and any other slot stays at Java's default of 0. The class is abstract and
 * declares nothing else, so it is never instantiated. Dimension and FloatValue use it only as the
 * parameter type of a Builder constructor that receives null.
 */
package app.tiles.layout;

import com.google.protobuf.GeneratedMessageLite;

// Maps each GeneratedMessageLite.MethodToInvoke constant to a switch case index.
public abstract class ProtoOpSwitchMap {
    // Maps each MethodToInvoke ordinal to its switch case index.
    public static final int[] $SwitchMap$androidx$wear$tiles$protobuf$GeneratedMessageLite$MethodToInvoke = new int[GeneratedMessageLite.MethodToInvoke.values().length];

    static {
        // Each store has its own try. A constant missing at runtime then raises NoSuchFieldError
        // for that store only: its slot stays 0, the remaining stores still run, and class
        // initialization does not fail.
        try {
            $SwitchMap$androidx$wear$tiles$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$androidx$wear$tiles$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$androidx$wear$tiles$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$androidx$wear$tiles$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // For example, if GET_PARSER had ordinal 6, slot 6 would hold 5.
            $SwitchMap$androidx$wear$tiles$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$androidx$wear$tiles$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$androidx$wear$tiles$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
    }
}
