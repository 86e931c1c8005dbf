package androidx.lifecycle.extensions;

/**
 * Class for accessing Android resources.
 */
public final class R {
    private R() {
    }

    /**
     * Contains the resource IDs for all drawables in the
     * project.
     */
    public static final class drawable {
        private drawable() {
        }

        public static int notification_action_background = 2131231420;

        public static int notification_bg = 2131231421;

        public static int notification_bg_low = 2131231422;

        public static int notification_bg_low_normal = 2131231423;

        public static int notification_bg_low_pressed = 2131231424;

        public static int notification_bg_normal = 2131231425;

        public static int notification_bg_normal_pressed = 2131231426;

        public static int notification_icon_background = 2131231428;

        public static int notification_template_icon_bg = 2131231431;

        public static int notification_template_icon_low_bg = 2131231432;

        public static int notification_tile_bg = 2131231433;

        public static int notify_panel_notification_icon_bg = 2131231435;
    }

    /**
     * Contains the resource IDs for all integers in the
     * project.
     */
    public static final class integer {
        private integer() {
        }

        public static int status_bar_notification_info_maxnum = 2131427423;
    }

    /**
     * Contains the resource IDs for all Animations in the
     * project.
     */
    public static final class anim {
        private anim() {
        }

        public static int fragment_fast_out_extra_slow_in = 2130771998;
    }

    /**
     * Contains the resource IDs for all styles in the
     * project.
     */
    public static final class style {
        private style() {
        }

        public static int TextAppearance_Compat_Notification = 2132083468;

        public static int TextAppearance_Compat_Notification_Info = 2132083469;

        public static int TextAppearance_Compat_Notification_Line2 = 2132083471;

        public static int TextAppearance_Compat_Notification_Time = 2132083474;

        public static int TextAppearance_Compat_Notification_Title = 2132083476;

        public static int Widget_Compat_NotificationActionContainer = 2132083854;

        public static int Widget_Compat_NotificationActionText = 2132083855;
    }

    /**
     * Contains the resource IDs for all Layouts in the
     * project.
     */
    public static final class layout {
        private layout() {
        }

        public static int custom_dialog = 2131558546;

        public static int notification_action = 2131558785;

        public static int notification_action_tombstone = 2131558786;

        public static int notification_template_custom_big = 2131558793;

        public static int notification_template_icon_group = 2131558794;

        public static int notification_template_part_chronometer = 2131558798;

        public static int notification_template_part_time = 2131558799;
    }

    /**
     * Contains the resource IDs for all colors in the
     * project.
     */
    public static final class color {
        private color() {
        }

        public static int notification_action_color_filter = 2131100978;

        public static int notification_icon_bg_color = 2131100979;

        public static int ripple_material_light = 2131100992;

        public static int secondary_text_default_material_light = 2131100994;
    }

    /**
     * Contains the resource IDs for all attributes in the
     * project.
     */
    public static final class attr {
        private attr() {
        }

        public static int alpha = 2130968637;

        public static int font = 2130969169;

        public static int fontProviderAuthority = 2130969171;

        public static int fontProviderCerts = 2130969172;

        public static int fontProviderFetchStrategy = 2130969173;

        public static int fontProviderFetchTimeout = 2130969174;

        public static int fontProviderPackage = 2130969175;

        public static int fontProviderQuery = 2130969176;

        public static int fontStyle = 2130969178;

        public static int fontVariationSettings = 2130969179;

        public static int fontWeight = 2130969180;

        public static int ttcIndex = 2130970069;
    }

    /**
     * Contains the resource IDs for all Identifiers in the
     * project.
     */
    public static final class Id {
        private Id() {
        }

        public static int accessibility_action_clickable_span = 2131362254;

        public static int accessibility_custom_action_0 = 2131362255;

        public static int accessibility_custom_action_1 = 2131362256;

        public static int accessibility_custom_action_10 = 2131362257;

        public static int accessibility_custom_action_11 = 2131362258;

        public static int accessibility_custom_action_12 = 2131362259;

        public static int accessibility_custom_action_13 = 2131362260;

        public static int accessibility_custom_action_14 = 2131362261;

        public static int accessibility_custom_action_15 = 2131362262;

        public static int accessibility_custom_action_16 = 2131362263;

        public static int accessibility_custom_action_17 = 2131362264;

        public static int accessibility_custom_action_18 = 2131362265;

        public static int accessibility_custom_action_19 = 2131362266;

        public static int accessibility_custom_action_2 = 2131362267;

        public static int accessibility_custom_action_20 = 2131362268;

        public static int accessibility_custom_action_21 = 2131362269;

        public static int accessibility_custom_action_22 = 2131362270;

        public static int accessibility_custom_action_23 = 2131362271;

        public static int accessibility_custom_action_24 = 2131362272;

        public static int accessibility_custom_action_25 = 2131362273;

        public static int accessibility_custom_action_26 = 2131362274;

        public static int accessibility_custom_action_27 = 2131362275;

        public static int accessibility_custom_action_28 = 2131362276;

        public static int accessibility_custom_action_29 = 2131362277;

        public static int accessibility_custom_action_3 = 2131362278;

        public static int accessibility_custom_action_30 = 2131362279;

        public static int accessibility_custom_action_31 = 2131362280;

        public static int accessibility_custom_action_4 = 2131362281;

        public static int accessibility_custom_action_5 = 2131362282;

        public static int accessibility_custom_action_6 = 2131362283;

        public static int accessibility_custom_action_7 = 2131362284;

        public static int accessibility_custom_action_8 = 2131362285;

        public static int accessibility_custom_action_9 = 2131362286;

        public static int action_container = 2131362317;

        public static int action_divider = 2131362323;

        public static int action_image = 2131362325;

        public static int action_text = 2131362337;

        public static int actions = 2131362339;

        public static int async = 2131362399;

        public static int blocking = 2131362427;

        public static int chronometer = 2131362526;

        public static int dialog_button = 2131362636;

        public static int forever = 2131362799;

        public static int fragment_container_view_tag = 2131362802;

        public static int icon = 2131362856;

        public static int icon_group = 2131362858;

        public static int info = 2131362883;

        public static int italic = 2131362992;

        public static int line1 = 2131363020;

        public static int line3 = 2131363022;

        public static int normal = 2131363163;

        public static int notification_background = 2131363170;

        public static int notification_main_column = 2131363171;

        public static int notification_main_column_container = 2131363172;

        public static int right_icon = 2131363319;

        public static int right_side = 2131363320;

        public static int tag_accessibility_actions = 2131363475;

        public static int tag_accessibility_clickable_spans = 2131363476;

        public static int tag_accessibility_heading = 2131363477;

        public static int tag_accessibility_pane_title = 2131363478;

        public static int tag_screen_reader_focusable = 2131363482;

        public static int tag_transition_group = 2131363484;

        public static int tag_unhandled_key_event_manager = 2131363485;

        public static int tag_unhandled_key_listeners = 2131363486;

        public static int text = 2131363500;

        public static int text2 = 2131363501;

        public static int time = 2131363542;

        public static int title = 2131363543;

        public static int visible_removing_fragment_view_tag = 2131363630;
    }

    /**
     * Contains the resource IDs for all strings in the
     * project.
     */
    public static final class string {
        private string() {
        }

        public static int status_bar_notification_info_overflow = 2132019020;
    }

    /**
     * Contains the resource IDs for all dimensions in the
     * project.
     */
    public static final class dimen {
        private dimen() {
        }

        public static int compat_button_inset_horizontal_material = 2131165454;

        public static int compat_button_inset_vertical_material = 2131165455;

        public static int compat_button_padding_horizontal_material = 2131165456;

        public static int compat_button_padding_vertical_material = 2131165457;

        public static int compat_control_corner_material = 2131165458;

        public static int compat_notification_large_icon_max_height = 2131165459;

        public static int compat_notification_large_icon_max_width = 2131165460;

        public static int notification_action_icon_size = 2131166322;

        public static int notification_action_text_size = 2131166323;

        public static int notification_big_circle_margin = 2131166324;

        public static int notification_content_margin_start = 2131166325;

        public static int notification_large_icon_height = 2131166326;

        public static int notification_large_icon_width = 2131166327;

        public static int notification_main_column_padding_top = 2131166328;

        public static int notification_media_narrow_margin = 2131166329;

        public static int notification_right_icon_size = 2131166330;

        public static int notification_right_side_padding_top = 2131166331;

        public static int notification_small_icon_background_padding = 2131166332;

        public static int notification_small_icon_size_as_large = 2131166333;

        public static int notification_subtext_size = 2131166334;

        public static int notification_top_pad = 2131166335;

        public static int notification_top_pad_large_text = 2131166336;
    }

    /**
     * Contains the resource IDs for all Styleables in the
     * project.
     */
    public static final class styleable {
        private styleable() {
        }

        public static int ColorStateListItem_alpha = 3;

        public static int ColorStateListItem_android_alpha = 1;

        public static int ColorStateListItem_android_color = 0;

        public static int ColorStateListItem_android_lStar = 2;

        public static int ColorStateListItem_lStar = 4;

        public static int FontFamilyFont_android_font = 0;

        public static int FontFamilyFont_android_fontStyle = 2;

        public static int FontFamilyFont_android_fontVariationSettings = 4;

        public static int FontFamilyFont_android_fontWeight = 1;

        public static int FontFamilyFont_android_ttcIndex = 3;

        public static int FontFamilyFont_font = 5;

        public static int FontFamilyFont_fontStyle = 6;

        public static int FontFamilyFont_fontVariationSettings = 7;

        public static int FontFamilyFont_fontWeight = 8;

        public static int FontFamilyFont_ttcIndex = 9;

        public static int FontFamily_fontProviderAuthority = 0;

        public static int FontFamily_fontProviderCerts = 1;

        public static int FontFamily_fontProviderFetchStrategy = 2;

        public static int FontFamily_fontProviderFetchTimeout = 3;

        public static int FontFamily_fontProviderPackage = 4;

        public static int FontFamily_fontProviderQuery = 5;

        public static int FontFamily_fontProviderSystemFontFamily = 6;

        public static int FragmentContainerView_android_name = 0;

        public static int FragmentContainerView_android_tag = 1;

        public static int Fragment_android_id = 1;

        public static int Fragment_android_name = 0;

        public static int Fragment_android_tag = 2;

        public static int GradientColorItem_android_color = 0;

        public static int GradientColorItem_android_offset = 1;

        public static int GradientColor_android_centerColor = 7;

        public static int GradientColor_android_centerX = 3;

        public static int GradientColor_android_centerY = 4;

        public static int GradientColor_android_endColor = 1;

        public static int GradientColor_android_endX = 10;

        public static int GradientColor_android_endY = 11;

        public static int GradientColor_android_gradientRadius = 5;

        public static int GradientColor_android_startColor = 0;

        public static int GradientColor_android_startX = 8;

        public static int GradientColor_android_startY = 9;

        public static int GradientColor_android_tileMode = 6;

        public static int GradientColor_android_type = 2;

        public static int[] ColorStateListItem = {
                16843173,
                16843551,
                16844359,
                2130968637,
                2130969310
        };

        public static int[] FontFamily = {
                2130969171,
                2130969172,
                2130969173,
                2130969174,
                2130969175,
                2130969176,
                2130969177
        };

        public static int[] FontFamilyFont = {
                16844082,
                16844083,
                16844095,
                16844143,
                16844144,
                2130969169,
                2130969178,
                2130969179,
                2130969180,
                2130970069
        };

        public static int[] Fragment = {
                16842755,
                16842960,
                16842961
        };

        public static int[] FragmentContainerView = {
                16842755,
                16842961
        };

        public static int[] GradientColor = {
                16843165,
                16843166,
                16843169,
                16843170,
                16843171,
                16843172,
                16843265,
                16843275,
                16844048,
                16844049,
                16844050,
                16844051
        };

        public static int[] GradientColorItem = {
                16843173,
                16844052
        };
    }
}
