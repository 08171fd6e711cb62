// Stand-in for the support library's synthetic cast helper that ModelManager's subscriber loops call.
package android.support.v4.media;

public final class a_2 {
    private a_2() {}

    public static void a(Object subscriber) {
    }
}
