package torritix.resources;

/**
 * Like StringIds, this is an abstract holder of mutable static int ids read at run time. It
 * contains no style definitions, only the numbers that name them.
 */
public abstract class StyleIds
{
    public static int TorriTixTheme_Activity = 2132017644;
    public static int TorriTixTheme_Dialog = 2132017645;
    /**
     * Declaration order does not follow numeric order. TorriTixTheme_DialogActivity is
     * 2132017648, which places it after the two Dialog_ entries declared below it (2132017646 and
     * 2132017647). Each value is bound to its name, so reordering lines changes nothing, and a
     * neighbour's value plus one is not a safe guess for a new entry.
     */
    public static int TorriTixTheme_DialogActivity = 2132017648;
    public static int TorriTixTheme_Dialog_ButtonBarButtonStyle = 2132017646;
    public static int TorriTixTheme_Dialog_TimePicker = 2132017647;
    public static int TorriTixTheme_Layout_MiddleContent = 2132017649;
    public static int TorriTixTheme_Layout_SubHeader = 2132017650;
    public static int TorriTixTheme_Layout_WhatsNew_SubHeader = 2132017651;
    public static int TorriTixTheme_TextAppearance_DialogBody = 2132017652;
    public static int TorriTixTheme_TextAppearance_TextView_CheckingForUpdate = 2132017653;
    public static int TorriTixTheme_Widget_AppBarLayout = 2132017654;
    public static int TorriTixTheme_Widget_BottomBarButton = 2132017655;
    public static int TorriTixTheme_Widget_BottomBarButton_Blue = 2132017656;
    public static int TorriTixTheme_Widget_BottomBarButton_Grey = 2132017657;
    public static int TorriTixTheme_Widget_ButtonBarButton = 2132017658;
    public static int TorriTixTheme_Widget_CollapsingToolbar = 2132017659;
    public static int TorriTixTheme_Widget_ProgressBar_Circle = 2132017660;
    public static int TorriTixTheme_Widget_ProgressBar_Horizontal = 2132017661;
    public static int TorriTixTheme_Widget_TextView_BottomContent_ProgressText = 2132017662;
    public static int TorriTixTheme_Widget_TextView_MiddleContent_Text = 2132017663;
    public static int TorriTixTheme_Widget_TextView_MiddleContent_Whatsnew_Description = 2132017664;
    public static int TorriTixTheme_Widget_TextView_SubHeader_Title = 2132017665;
    public static int TorriTixTheme_Widget_TextView_TopContent = 2132017666;
    public static int TorriTixTheme_Widget_TextView_TopContent_Text = 2132017667;
    public static int TorriTixTheme_Widget_TextView_TopContent_Title = 2132017668;
}
