package app.mobile.service;

/** The values a SessionCallback request carries. */
public abstract class CommandFactory {
    /** One value of a request: the original or the one to verify it against. */
    public static class Data {
    }
}
