package app.notification2;

/**
 * The action handler the update notifications use when no other is set.
 */
class ConstructorTag implements ActionHandlers {
}
