/*
 * Exposes two shared handler constants, each its own ConstructorTag instance.
 */
package app.notification2;

public interface ActionHandlers {
    ActionHandlers DEFAULT_HANDLER = new ConstructorTag();

    ActionHandlers ALTERNATE_HANDLER = new ConstructorTag();
}
