package autofill

/**
 * A view's link to the autofill service: AutofillBinding is the one that the views of this
 * package hand around.
 */
interface CommandFactory
