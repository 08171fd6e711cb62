package com.samsung.wearable.bandplugin.activity.hometab;

import android.view.View;

/**
 * Gear card model class
 */
public class GearCard {
    private static final String TAG = "GearCard";

    /**
     * The id of the card.
     */
    public final String id;
    /**
     * The priority of the card.
     */
    private int priority;
    /**
     * The view of the card.
     */
    private transient View cardView;
    /**
     * visibility of the card
     */
    private int visibility;

    /**
     * This overloads rather than overrides Object.clone(). It copies only priority and visibility;
     * the id and card view are kept.
     */
    public void clone(GearCard In){
        this.priority = In.priority;
        this.visibility = In.visibility;
    }

    /**
     * Instantiates a new card.
     *
     * @param id
     *            The id of the card.
     * @param priority
     *            The priority of the card.
     */
    public GearCard(String id, int priority) {
        // New cards start VISIBLE, so a card is shown until something hides it.
        this.visibility = View.VISIBLE;
        this.id = id;
        this.priority = priority;
    }

    /**
     * Two cards are equal when they have the same id.
     *
     * @param object The reference object with which to compare.
     * @return {@code true} if the object is a card with the same id;
     * {@code false} otherwise.
     * @see #hashCode()
     * @see #getId()
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }

        if (!(object instanceof GearCard)) {
            return false;
        }

        GearCard other = (GearCard) object;
        // The id must be non-null because both equals() and hashCode() dereference it. Priority,
        // visibility and view play no part in equality.
        return this.id.equals(other.id);
    }

    /**
     * Returns the view of the card.
     *
     * @return the view of the card
     */
    public View getCardView() {
        return cardView;
    }

    /**
     * Returns the id of the card.
     *
     * @return the id of the card
     */
    public String getId() {
        return id;
    }

    /**
     * Returns the priority of the card.
     *
     * @return the priority of the card
     */
    public int getPriority() {
        return priority;
    }

    /**
     * Returns the visibility state of the card. Can be one of
     * {@link View#VISIBLE}, {@link View#INVISIBLE}, or {@link View#GONE}.
     *
     * @return the visibility of the card.
     */
    public int getVisibility() {
        return visibility;
    }

    /**
     * @return A hash code based on the card's id.
     * @see #equals
     * @see #getId()
     */
    @Override
    public int hashCode() {
        // Depends only on the final id. A card therefore stays findable in a hash set after its
        // priority or visibility changes.
        return id.hashCode();
    }

    /**
     * Sets the card's view.
     *
     * @param cardView
     *            The view of the card.
     */
    public void setCardView(View cardView) {
        this.cardView = cardView;
    }

    /**
     * Sets the priority of the card.
     *
     * @param priority
     *            The priority to set.
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Sets the visibility state of this card. Can be one of
     * {@link View#VISIBLE}, {@link View#INVISIBLE}, or {@link View#GONE}.
     *
     * @param visibility
     *            the visibility mode
     */
    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    /**
     * Returns a string representation of the card with its id, priority,
     * view and visibility.
     *
     * @return A description of the card.
     */
    @Override
    public String toString() {
        // The view's own toString() is included and may be "null" before setCardView().
        return "a card has id [" + this.id + "], priority [" + this.priority + "], view [" + this.cardView + "], visibility [" + this.visibility + "]";
    }
}
