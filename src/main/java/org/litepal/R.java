package org.litepal;

public final class R {
    public static final class anim {
    }
    public static final class attr {
        public static final int actionBarDivider = 0x7f010030;
        public static final int actionBarItemBackground = 0x7f010031;
        public static final int actionBarSize = 0x7f01002f;
        public static final int actionBarSplitStyle = 0x7f01002d;
        public static final int actionBarStyle = 0x7f01002c;
        public static final int actionBarTabBarStyle = 0x7f010029;
        public static final int actionBarTabStyle = 0x7f010028;
        public static final int actionBarTabTextStyle = 0x7f01002a;
        public static final int actionBarWidgetTheme = 0x7f01002e;
        public static final int actionButtonStyle = 0x7f01005c;
        public static final int actionDropDownStyle = 0x7f01005b;
        public static final int actionMenuTextAppearance = 0x7f010032;
        public static final int actionMenuTextColor = 0x7f010033;
        public static final int actionModeBackground = 0x7f010036;
        public static final int actionModeCloseButtonStyle = 0x7f010035;
        public static final int actionModeCloseDrawable = 0x7f010038;
        public static final int actionModePopupWindowStyle = 0x7f01003a;
        public static final int actionModeShareDrawable = 0x7f010039;
        public static final int actionModeSplitBackground = 0x7f010037;
        public static final int actionModeStyle = 0x7f010034;
        public static final int actionOverflowButtonStyle = 0x7f01002b;
        public static final int activityChooserViewStyle = 0x7f010068;
        public static final int background = 0x7f010000;
        public static final int backgroundSplit = 0x7f010001;
        public static final int backgroundStacked = 0x7f010015;
        public static final int customNavigationLayout = 0x7f010016;
        public static final int displayOptions = 0x7f010010;
        public static final int divider = 0x7f010002;
        public static final int dividerVertical = 0x7f01005a;
        public static final int dropDownListViewStyle = 0x7f01005e;
        public static final int dropdownListPreferredItemHeight = 0x7f010060;
        public static final int expandActivityOverflowButtonDrawable = 0x7f01001d;
        public static final int height = 0x7f010003;
        public static final int homeAsUpIndicator = 0x7f01005d;
        public static final int homeLayout = 0x7f010017;
        public static final int icon = 0x7f010013;
        public static final int iconifiedByDefault = 0x7f010026;
        public static final int indeterminateProgressStyle = 0x7f010019;
        public static final int initialActivityCount = 0x7f01001c;
        public static final int itemPadding = 0x7f01001b;
        public static final int listPopupWindowStyle = 0x7f010067;
        public static final int listPreferredItemHeightSmall = 0x7f010054;
        public static final int listPreferredItemPaddingLeft = 0x7f010055;
        public static final int listPreferredItemPaddingRight = 0x7f010056;
        public static final int logo = 0x7f010014;
        public static final int navigationMode = 0x7f01000f;
        public static final int popupMenuStyle = 0x7f01005f;
        public static final int preserveIconSpacing = 0x7f010025;
        public static final int progressBarPadding = 0x7f01001a;
        public static final int progressBarStyle = 0x7f010018;
        public static final int queryHint = 0x7f010027;
        public static final int selectableItemBackground = 0x7f01003c;
        public static final int spinnerDropDownItemStyle = 0x7f010045;
        public static final int subtitle = 0x7f010012;
        public static final int subtitleTextStyle = 0x7f010004;
        public static final int textAppearanceLargePopupMenu = 0x7f01003e;
        public static final int textAppearanceListItemSmall = 0x7f010057;
        public static final int textAppearanceSearchResultSubtitle = 0x7f010053;
        public static final int textAppearanceSearchResultTitle = 0x7f010052;
        public static final int textAppearanceSmallPopupMenu = 0x7f01003f;
        public static final int textColorSearchUrl = 0x7f010050;
        public static final int title = 0x7f010011;
        public static final int titleTextStyle = 0x7f010005;
        public static final int windowActionBar = 0x7f010063;
        public static final int windowActionBarOverlay = 0x7f010064;
        public static final int windowActionModeOverlay = 0x7f010065;
    }
    public static final class bool {
    }
    public static final class color {
    }
    public static final class dimen {
    }
    public static final class drawable {
    }
    public static final class id {
        public static final int disableHome = 0x7f0e0013;
        public static final int dialog = 0x7f0e011e;
        public static final int edit_query = 0x7f0e0035;
        public static final int homeAsUp = 0x7f0e0014;
        public static final int listMode = 0x7f0e0010;
        public static final int none = 0x7f0e001e;
        public static final int normal = 0x7f0e0011;
        public static final int showCustom = 0x7f0e0015;
        public static final int showHome = 0x7f0e0016;
        public static final int showTitle = 0x7f0e0017;
        public static final int tabMode = 0x7f0e0012;
        public static final int title = 0x7f0e010f;
        public static final int useLogo = 0x7f0e0018;
        public static final int wrap_content = 0x7f0e0019;
    }
    public static final class layout {
    }
    public static final class string {
        public static final int app_name = 0x7f070000;
    }
    public static final class style {
    }
    public static final class styleable {
    }
    public static final class integer {
    }
}
