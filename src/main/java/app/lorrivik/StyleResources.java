package app.lorrivik;

/**
 * Holds integer resource ids of two styles, a dialog style and a translucent theme without an
 * action bar.
 */
public abstract class StyleResources {
    public static int AlertDialogStyle = 2132017167;
    public static int AppTheme_NoActionBar_Translucent = 2132017180;
}
