package com.github.calvevia.flinglayout;

public final class R {
  private R() {}

  public static final class attr {
    public static int fl_isDismissEnabled = 2130969179;
    public static int fl_isDragEnabled = 2130969180;
    public static int font = 2130969218;
    public static int fontProviderAuthority = 2130969220;
    public static int fontProviderCerts = 2130969221;
    public static int fontProviderFetchStrategy = 2130969223;
    public static int fontProviderFetchTimeout = 2130969224;
    public static int fontProviderPackage = 2130969225;
    public static int fontProviderQuery = 2130969226;
    public static int fontStyle = 2130969228;
    public static int fontWeight = 2130969230;

    private attr() {}
  }

  public static final class bool {
    public static int abc_action_bar_embed_tabs = 2131034112;

    private bool() {}
  }

  public static final class color {
    public static int notification_action_color_filter = 2131101133;
    public static int notification_icon_bg_color = 2131101134;
    public static int ripple_material_light = 2131101173;
    public static int secondary_text_default_material_light = 2131101175;

    private color() {}
  }

  public static final class dimen {
    public static int compat_button_inset_horizontal_material = 2131165277;
    public static int compat_button_inset_vertical_material = 2131165278;
    public static int compat_button_padding_horizontal_material = 2131165279;
    public static int compat_button_padding_vertical_material = 2131165280;
    public static int compat_control_corner_material = 2131165281;
    public static int notification_action_icon_size = 2131166171;
    public static int notification_action_text_size = 2131166172;
    public static int notification_big_circle_margin = 2131166173;
    public static int notification_content_margin_start = 2131166174;
    public static int notification_large_icon_height = 2131166175;
    public static int notification_large_icon_width = 2131166176;
    public static int notification_main_column_padding_top = 2131166177;
    public static int notification_media_narrow_margin = 2131166178;
    public static int notification_right_icon_size = 2131166179;
    public static int notification_right_side_padding_top = 2131166180;
    public static int notification_small_icon_background_padding = 2131166181;
    public static int notification_small_icon_size_as_large = 2131166182;
    public static int notification_subtext_size = 2131166183;
    public static int notification_top_pad = 2131166184;
    public static int notification_top_pad_large_text = 2131166185;

    private dimen() {}
  }

  public static final class drawable {
    public static int notification_action_background = 2131231501;
    public static int notification_bg = 2131231502;
    public static int notification_bg_low = 2131231503;
    public static int notification_bg_low_normal = 2131231504;
    public static int notification_bg_low_pressed = 2131231505;
    public static int notification_bg_normal = 2131231506;
    public static int notification_bg_normal_pressed = 2131231507;
    public static int notification_icon_background = 2131231508;
    public static int notification_template_icon_bg = 2131231510;
    public static int notification_template_icon_low_bg = 2131231511;
    public static int notification_tile_bg = 2131231512;
    public static int notify_panel_notification_icon_bg = 2131231513;

    private drawable() {}
  }

  public static final class id {
    public static int action_container = 2131361892;
    public static int action_divider = 2131361894;
    public static int action_image = 2131361895;
    public static int action_text = 2131361902;
    public static int actions = 2131361903;
    public static int async = 2131361995;
    public static int blocking = 2131362049;
    public static int chronometer = 2131362137;
    public static int forever = 2131362481;
    public static int icon = 2131362531;
    public static int icon_group = 2131362533;
    public static int info = 2131362559;
    public static int italic = 2131362573;
    public static int line1 = 2131362635;
    public static int line3 = 2131362636;
    public static int normal = 2131362841;
    public static int notification_background = 2131362849;
    public static int notification_main_column = 2131362850;
    public static int notification_main_column_container = 2131362851;
    public static int right_icon = 2131363054;
    public static int right_side = 2131363055;
    public static int text = 2131363461;
    public static int text2 = 2131363463;
    public static int time = 2131363509;
    public static int title = 2131363516;

    private id() {}
  }

  public static final class integer {
    public static int status_bar_notification_info_maxnum = 2131427401;

    private integer() {}
  }

  public static final class layout {
    public static int notification_action = 2131558660;
    public static int notification_action_tombstone = 2131558661;
    public static int notification_template_custom_big = 2131558669;
    public static int notification_template_icon_group = 2131558670;
    public static int notification_template_part_chronometer = 2131558674;
    public static int notification_template_part_time = 2131558675;

    private layout() {}
  }

  public static final class string {
    public static int app_name = 2131951657;
    public static int status_bar_notification_info_overflow = 2131952181;

    private string() {}
  }

  public static final class style {
    public static int TextAppearance_Compat_Notification = 2132017696;
    public static int TextAppearance_Compat_Notification_Info = 2132017697;
    public static int TextAppearance_Compat_Notification_Line2 = 2132017699;
    public static int TextAppearance_Compat_Notification_Time = 2132017702;
    public static int TextAppearance_Compat_Notification_Title = 2132017704;
    public static int Widget_Compat_NotificationActionContainer = 2132018113;
    public static int Widget_Compat_NotificationActionText = 2132018114;

    private style() {}
  }

  public static final class styleable {
    public static int[] FlingLayout = { 2130969179, 2130969180 };

    public static int FlingLayout_fl_isDismissEnabled = 0;

    public static int FlingLayout_fl_isDragEnabled = 1;

    public static int[] FontFamily = { 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227 };

    public static int FontFamily_fontProviderAuthority = 0;

    public static int FontFamily_fontProviderCerts = 1;

    public static int FontFamily_fontProviderFallbackQuery = 2;

    public static int FontFamily_fontProviderFetchStrategy = 3;

    public static int FontFamily_fontProviderFetchTimeout = 4;

    public static int FontFamily_fontProviderPackage = 5;

    public static int FontFamily_fontProviderQuery = 6;

    public static int FontFamily_fontProviderSystemFontFamily = 7;

    public static int[] FontFamilyFont = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969218, 2130969228, 2130969229, 2130969230, 2130970299 };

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

    private styleable() {}
  }
}
