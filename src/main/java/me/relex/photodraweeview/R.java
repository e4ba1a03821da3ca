package me.relex.photodraweeview;

public final class R {
    public static final class attr {
        public static final int alpha = 2130903085;
        public static final int font = 2130903369;
        public static final int fontProviderAuthority = 2130903371;
        public static final int fontProviderCerts = 2130903372;
        public static final int fontProviderFetchStrategy = 2130903373;
        public static final int fontProviderFetchTimeout = 2130903374;
        public static final int fontProviderPackage = 2130903375;
        public static final int fontProviderQuery = 2130903376;
        public static final int fontStyle = 2130903378;
        public static final int fontVariationSettings = 2130903379;
        public static final int fontWeight = 2130903380;
        public static final int ttcIndex = 2130903775;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034274;
        public static final int notification_icon_bg_color = 2131034275;
        public static final int ripple_material_light = 2131034289;
        public static final int secondary_text_default_material_light = 2131034296;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099773;
        public static final int compat_button_inset_vertical_material = 2131099774;
        public static final int compat_button_padding_horizontal_material = 2131099775;
        public static final int compat_button_padding_vertical_material = 2131099776;
        public static final int compat_control_corner_material = 2131099777;
        public static final int compat_notification_large_icon_max_height = 2131099778;
        public static final int compat_notification_large_icon_max_width = 2131099779;
        public static final int notification_action_icon_size = 2131099940;
        public static final int notification_action_text_size = 2131099941;
        public static final int notification_big_circle_margin = 2131099942;
        public static final int notification_content_margin_start = 2131099943;
        public static final int notification_large_icon_height = 2131099944;
        public static final int notification_large_icon_width = 2131099945;
        public static final int notification_main_column_padding_top = 2131099946;
        public static final int notification_media_narrow_margin = 2131099947;
        public static final int notification_right_icon_size = 2131099948;
        public static final int notification_right_side_padding_top = 2131099949;
        public static final int notification_small_icon_background_padding = 2131099950;
        public static final int notification_small_icon_size_as_large = 2131099951;
        public static final int notification_subtext_size = 2131099952;
        public static final int notification_top_pad = 2131099953;
        public static final int notification_top_pad_large_text = 2131099954;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165454;
        public static final int notification_bg = 2131165455;
        public static final int notification_bg_low = 2131165456;
        public static final int notification_bg_low_normal = 2131165457;
        public static final int notification_bg_low_pressed = 2131165458;
        public static final int notification_bg_normal = 2131165459;
        public static final int notification_bg_normal_pressed = 2131165460;
        public static final int notification_icon_background = 2131165461;
        public static final int notification_template_icon_bg = 2131165462;
        public static final int notification_template_icon_low_bg = 2131165463;
        public static final int notification_tile_bg = 2131165464;
        public static final int notify_panel_notification_icon_bg = 2131165465;
    }

    public static final class id {
        public static final int action_container = 2131296310;
        public static final int action_divider = 2131296315;
        public static final int action_image = 2131296316;
        public static final int action_text = 2131296330;
        public static final int actions = 2131296332;
        public static final int async = 2131296346;
        public static final int blocking = 2131296351;
        public static final int chronometer = 2131296405;
        public static final int forever = 2131296488;
        public static final int icon = 2131296498;
        public static final int icon_group = 2131296499;
        public static final int info = 2131296508;
        public static final int italic = 2131296514;
        public static final int line1 = 2131296545;
        public static final int line3 = 2131296546;
        public static final int normal = 2131296582;
        public static final int notification_background = 2131296583;
        public static final int notification_main_column = 2131296584;
        public static final int notification_main_column_container = 2131296585;
        public static final int right_icon = 2131296620;
        public static final int right_side = 2131296621;
        public static final int tag_transition_group = 2131296696;
        public static final int tag_unhandled_key_event_manager = 2131296697;
        public static final int tag_unhandled_key_listeners = 2131296698;
        public static final int text = 2131296702;
        public static final int text2 = 2131296703;
        public static final int time = 2131296715;
        public static final int title = 2131296716;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361807;
    }

    public static final class layout {
        public static final int notification_action = 2131492973;
        public static final int notification_action_tombstone = 2131492974;
        public static final int notification_template_custom_big = 2131492981;
        public static final int notification_template_icon_group = 2131492982;
        public static final int notification_template_part_chronometer = 2131492986;
        public static final int notification_template_part_time = 2131492987;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131886236;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131951915;
        public static final int TextAppearance_Compat_Notification_Info = 2131951916;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131951918;
        public static final int TextAppearance_Compat_Notification_Time = 2131951921;
        public static final int TextAppearance_Compat_Notification_Title = 2131951923;
        public static final int Widget_Compat_NotificationActionContainer = 2131952093;
        public static final int Widget_Compat_NotificationActionText = 2131952094;
    }

    public static final class styleable {
        public static final int[] ColorStateListItem = new int[]{16843173, 16843551, 2130903085};
        public static int ColorStateListItem_alpha = 2;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static final int[] FontFamily;
        public static final int[] FontFamilyFont;
        public static int FontFamilyFont_android_font;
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
        public static final int[] GradientColor;
        public static final int[] GradientColorItem;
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

        static {
            int[] fontAttrs = new int[6];
            fontAttrs[0] = 2130903371;
            fontAttrs[1] = 2130903372;
            fontAttrs[2] = 2130903373;
            fontAttrs[3] = 2130903374;
            fontAttrs[4] = 2130903375;
            fontAttrs[5] = 2130903376;
            FontFamily = fontAttrs;
            fontAttrs = new int[10];
            fontAttrs[0] = 16844082;
            fontAttrs[1] = 16844083;
            fontAttrs[2] = 16844095;
            fontAttrs[3] = 16844143;
            fontAttrs[4] = 16844144;
            fontAttrs[5] = 2130903369;
            fontAttrs[6] = 2130903378;
            fontAttrs[7] = 2130903379;
            fontAttrs[8] = 2130903380;
            fontAttrs[9] = 2130903775;
            FontFamilyFont = fontAttrs;
            int[] gradientAttrs = new int[12];
            gradientAttrs[0] = 16843165;
            gradientAttrs[1] = 16843166;
            gradientAttrs[2] = 16843169;
            gradientAttrs[3] = 16843170;
            gradientAttrs[4] = 16843171;
            gradientAttrs[5] = 16843172;
            gradientAttrs[6] = 16843265;
            gradientAttrs[7] = 16843275;
            gradientAttrs[8] = 16844048;
            gradientAttrs[9] = 16844049;
            gradientAttrs[10] = 16844050;
            gradientAttrs[11] = 16844051;
            GradientColor = gradientAttrs;
            gradientAttrs = new int[2];
            gradientAttrs[0] = 16843173;
            gradientAttrs[1] = 16844052;
            GradientColorItem = gradientAttrs;
        }
    }

}
