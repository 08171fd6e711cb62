/*
 * Builds a static table that converts the ordinal of each GeneratedMessageLite.MethodToInvoke
 * constant into a small index from 1 to 7. The static block fills the table once, when the class
 * is first loaded. Each assignment is guarded separately, so a constant missing at runtime leaves
 * its slot at 0 instead of aborting class loading.
 */
package app.tiles.layout;

import com.google.protobuf.GeneratedMessageLite;

public abstract class ProtoMethodSwitchMapA {
    // Maps MethodToInvoke ordinals to switch case indices.
    public static final int[] $SwitchMap$androidx$wear$tiles$protobuf$GeneratedMessageLite$MethodToInvoke;

    static {
        // Sized to the number of enum constants, so any ordinal is a valid index; a slot that is
        // never assigned keeps 0.
        int[] switchMap = new int[GeneratedMessageLite.MethodToInvoke.values().length];
        $SwitchMap$androidx$wear$tiles$protobuf$GeneratedMessageLite$MethodToInvoke = switchMap;
        // Catching NoSuchFieldError per entry means one missing constant only skips its own
        // assignment and the remaining entries still get filled.
        try {
            switchMap[GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // For example, if NEW_BUILDER has ordinal 2, slot 2 receives 2; the stored index comes
            // from this assignment order, not from the ordinal.
            $SwitchMap$androidx$wear$tiles$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$androidx$wear$tiles$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$androidx$wear$tiles$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$androidx$wear$tiles$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$androidx$wear$tiles$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$androidx$wear$tiles$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
