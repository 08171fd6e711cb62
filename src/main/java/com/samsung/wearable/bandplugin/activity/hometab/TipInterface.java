package com.samsung.wearable.bandplugin.activity.hometab;

/**
 * Tips link into a chain through setNext and getNext, each with a priority.
 */
public interface TipInterface {
       /**
     * Sets the successor of this tip.
     */
    void setNext(TipInterface next);

    /**
     * Gets the priority of the Tip.
     */
    int getPriority();

    /**
     * Gets the reference of its successor.
     */
    TipInterface getNext();

    /**
     * Gives the instance of the Tip.
     */
    TipInterface getInstance();

    /**
     * Flag values for show(int).
     */
    interface IFlags {

        /**
         * Short and long display delays.
         */
        int SHOW_SHORT_DELAY = 2;
        int SHOW_LONG_DELAY = 4;

    }
    /**
     * Attempts to show the tip.
     *
     * @return {@code true} if shown successfully, {@code false} otherwise.
     *
     * @see #show(int)
     */
    boolean show();

    /**
     * Attempts to show the tip with the given flags, e.g.
     * {@link IFlags#SHOW_SHORT_DELAY} or {@link IFlags#SHOW_LONG_DELAY}.
     *
     * @return {@code true} if tip was shown successfully, {@code false} otherwise.
     *
     * @see #show()
     */
    boolean show(int duration);

    /**
     * Hides the tip being displayed.
     */
    void hide();

    /**
     * @return whether the tip is currently shown to the user.
     */
    boolean isShown();
}
