/*
 * Holds integer resource ids for style resources as static fields of an abstract class, so code
 * names a style by field and passes the int wherever an Android style id is expected. There are no
 * methods and no instance state; abstract stops the class from being created with new, and every
 * member is read statically. The fields are not final, so Java does not fold their values into
 * callers at compile time, and each read fetches the field's current value.
 */
package app.resources;

/**
 * Fields are not in numeric order; for example, TextStyleMedium is declared before Text_Bold yet
 * holds a larger value, so lookups must go by name, never by position or numeric order.
 */
public abstract class StyleRes {
    /**
     * Theme entries for the action bar and the app, including the no-action-bar and splash
     * variants.
     */
    public static int ActionBarTheme = 2132017152;
    public static int ActionBarThemeJade = 2132017153;
    public static int Address_18 = 2132017154;
    public static int SelderexTextInputLayout = 2132017155;
    public static int AlertDialogTheme = 2132017158;
    public static int AppTheme = 2132017168;
    public static int AppTheme_NoActionBar = 2132017169;
    public static int AppTheme_Splash = 2132017170;
    /**
     * The values here jump ahead of the theme block, so gaps between neighbouring values mean
     * nothing to code; treat each one as an opaque token picked by name.
     */
    public static int Bold_16 = 2132017451;
    public static int BookRoundedIconButton = 2132017452;
    public static int BookRoundedIconButtonStroke = 2132017453;
    public static int BottomRounded20CardViewStyle = 2132017454;
    public static int ButtonStyle = 2132017455;
    public static int ButtonStyle_PayButton = 2132017456;
    public static int Button_14 = 2132017457;
    public static int Caption_12 = 2132017458;
    public static int CustomBottomSheet = 2132017462;
    public static int CustomBottomSheetDialog = 2132017463;
    public static int CustomShapeAppearanceBottomSheetDialog = 2132017464;
    public static int CustomTextAppearanceTab = 2132017465;
    public static int Default_16 = 2132017466;
    public static int DrawerArrowStyle = 2132017468;
    public static int ErrorText = 2132017471;
    public static int H6_20 = 2132017505;
    public static int H6_Bold_20 = 2132017506;
    public static int Headline_24 = 2132017507;
    public static int Headline_28 = 2132017508;
    public static int HelperTextAppearance = 2132017509;
    public static int HintText = 2132017510;
    public static int ItemSubText = 2132017511;
    public static int ItemText = 2132017512;
    public static int Material3SwitchSupport = 2132017513;
    public static int Medium_24 = 2132017534;
    public static int MyTextInputLayout = 2132017541;
    public static int MyTextInputLayoutDropdown = 2132017542;
    /**
     * Rounded button, card and corner styles follow; ProfileRoundedIconButtonStroke and
     * BookRoundedIconButtonStroke are separate ids, so changing one does not affect the other.
     */
    public static int ProfileRoundedIconButtonStroke = 2132017559;
    public static int ReviewRoundedIconButton = 2132017560;
    public static int RoundedBottomCorners20 = 2132017561;
    public static int RoundedCardViewStyle = 2132017562;
    public static int RoundedChatButton = 2132017563;
    public static int RoundedChatButtonIcon = 2132017564;
    public static int RoundedCornerImage = 2132017565;
    public static int RoundedCorners20 = 2132017566;
    public static int RoundedIconButton = 2132017567;
    public static int RoundedIconButtonWithStroke = 2132017568;
    public static int RoundedTopCorners12 = 2132017569;
    public static int RoundedTopCorners20 = 2132017570;
    public static int RoundedTopCorners8 = 2132017571;
    public static int SecondaryText = 2132017589;
    public static int Subheader_14 = 2132017681;
    public static int Subtitle_14 = 2132017682;
    public static int Text = 2132017683;
    public static int TextStyleMedium = 2132017838;
    public static int TextStyleRegular = 2132017839;
    public static int TextStyleRegular_Small = 2132017840;
    public static int Text_Bold = 2132017684;
    public static int Text_ChipText = 2132017685;
    public static int Text_Medium = 2132017686;
    public static int Text_Regular = 2132017687;
    public static int TitleText = 2132018071;
    public static int TitleTextStyle = 2132018072;
    public static int TopRounded12CardViewStyle = 2132018073;
    public static int TopRounded20CardViewStyle = 2132018074;
    public static int TransparentActionBarStyle = 2132018075;
    /**
     * The Widget_Iway button and chip styles keep their names as they stand; the two Gray entries
     * differ only by the NoElevation suffix and hold adjacent values.
     */
    public static int Widget_Iway_Button_Gray = 2132018167;
    public static int Widget_Iway_Button_Gray_NoElevation = 2132018168;
    public static int Widget_Iway_Button_Green = 2132018169;
    public static int Widget_Iway_Button_LightGreen = 2132018170;
    public static int Widget_Iway_Button_Passenger = 2132018171;
    public static int Widget_Iway_Chip_Choice = 2132018172;
    /**
     * Paired styles for the active and inactive states of bottom navigation text; a caller that
     * toggles the state picks one of the two.
     */
    public static int textBottomNavigationActive = 2132018527;
    public static int textBottomNavigationInactive = 2132018528;
}
