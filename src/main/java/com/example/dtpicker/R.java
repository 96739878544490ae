package com.example.dtpicker;

public final class R {
  private R() {}

  public static final class attr {
    public static int cmtpDialogFrameStyle = 2130968864;

    public static int cmtpTextColor = 2130968865;

    public static int cmtpTextFrameDrawable = 2130968866;

    public static int cmtpTextSize = 2130968867;

    private attr() {}
  }

  public static final class color {
    public static int ColorBlue = 2131099648;

    public static int background_main = 2131099683;

    public static int black = 2131099718;

    public static int black_12 = 2131099719;

    public static int black_54 = 2131099721;

    public static int black_87 = 2131099722;

    public static int black_overlay = 2131099725;

    public static int black_white = 2131099726;

    public static int black_white_12 = 2131099728;

    public static int black_white_54 = 2131099729;

    public static int black_white_87 = 2131099730;

    public static int blue = 2131099732;

    public static int button_hover = 2131099746;

    public static int button_primary = 2131099749;

    public static int button_text_colors = 2131099750;

    public static int card_color = 2131099756;

    public static int cmtp_black = 2131099765;

    public static int cmtp_blue = 2131099766;

    public static int cmtp_gray = 2131099767;

    public static int cmtp_white = 2131099768;

    public static int colorBackground = 2131099783;

    public static int colorError = 2131099794;

    public static int colorHint = 2131099795;

    public static int colorOnBackground = 2131099798;

    public static int colorOnPrimary = 2131099799;

    public static int colorOnPrimarySurface = 2131099800;

    public static int colorOnPrimaryVariant = 2131099801;

    public static int colorOnSecondary = 2131099802;

    public static int colorOnSurface = 2131099803;

    public static int colorPrimary = 2131099804;

    public static int colorPrimaryDark = 2131099805;

    public static int colorPrimaryVariant = 2131099807;

    public static int colorRipple = 2131099809;

    public static int colorSecondary = 2131099810;

    public static int colorSecondaryVariant = 2131099811;

    public static int colorSelected = 2131099813;

    public static int colorStatusBar = 2131099814;

    public static int colorSuccess = 2131099815;

    public static int colorSurface = 2131099816;

    public static int colorTertiary = 2131099817;

    public static int colorText = 2131099818;

    public static int colorTransparent = 2131099819;

    public static int color_selected = 2131099821;

    public static int dark_grey = 2131099838;

    public static int date_text_normal = 2131099842;

    public static int date_text_selected = 2131099843;

    public static int divider = 2131099889;

    public static int full_dark_grey = 2131099917;

    public static int gradientCenterColor = 2131099920;

    public static int gradientEndColor = 2131099921;

    public static int gradientStartColor = 2131099922;

    public static int green = 2131099923;

    public static int hint = 2131099941;

    public static int icon_color = 2131099975;

    public static int icon_color_10 = 2131099976;

    public static int icon_color_sec = 2131099977;

    public static int icon_color_sec_10 = 2131099978;

    public static int light_grey = 2131099989;

    public static int light_hint = 2131099990;

    public static int light_violent = 2131099991;

    public static int mark_background = 2131100593;

    public static int medium_grey = 2131101061;

    public static int progressBarBackgroundColor = 2131101158;

    public static int red = 2131101161;

    public static int red_dark = 2131101165;

    public static int shimmerColor = 2131101180;

    public static int sticky_app_bar = 2131101184;

    public static int stroke = 2131101185;

    public static int stroke_tabs = 2131101187;

    public static int text_primary = 2131101201;

    public static int text_secondary = 2131101204;

    public static int text_white = 2131101207;

    public static int unSelected = 2131101212;

    public static int veryColorHint = 2131101213;

    public static int very_light_hint = 2131101214;

    public static int white = 2131101222;

    public static int white_90 = 2131101225;

    public static int white_black = 2131101226;

    public static int white_black_12 = 2131101228;

    public static int white_black_54 = 2131101229;

    public static int white_black_87 = 2131101230;

    public static int xcveryColorHint = 2131101234;

    public static int xveryColorHint = 2131101235;

    public static int yellow = 2131101236;

    private color() {}
  }

  public static final class dimen {
    public static int cmtp_timepicker_height = 2131165275;

    public static int cmtp_timepicker_width = 2131165276;

    public static int dialog_large_max_width = 2131165338;

    public static int dialog_large_min_width = 2131165339;

    public static int dialog_max_width = 2131165340;

    public static int dialog_min_width = 2131165341;

    public static int dialog_n_max_width = 2131165342;

    public static int dialog_n_min_width = 2131165344;

    public static int title = 2131166213;

    public static int width_major = 2131166227;

    public static int width_minor = 2131166228;

    private dimen() {}
  }

  public static final class drawable {
    public static int background_rounded_btm_sheet = 2131230868;

    public static int bg_colored_tr_tl_12_dp = 2131230914;

    public static int bg_corner_24 = 2131230916;

    public static int calendar_icon = 2131230997;

    public static int cmtp_bg_dialog = 2131231017;

    public static int cmtp_bg_frame = 2131231018;

    public static int date_selected_background = 2131231043;

    public static int ic_before = 2131231184;

    public static int ic_next = 2131231335;

    public static int selected_tab_bg = 2131231540;

    public static int study_calendar_icon = 2131231598;

    public static int style_button_background = 2131231599;

    private drawable() {}
  }

  public static final class font {
    public static int notokufiarabic = 2131296266;

    public static int notokufiarabic_bold = 2131296267;

    public static int notokufiarabic_regular = 2131296268;

    private font() {}
  }

  public static final class id_2 {
    public static int DateUnderDivider = 2131361799;

    public static int cancel = 2131362083;

    public static int cmtpRecyclerDays = 2131362153;

    public static int cmtpRecyclerHours = 2131362154;

    public static int cmtpRecyclerMinutes = 2131362155;

    public static int cmtpRecyclerMonths = 2131362156;

    public static int cmtpRecyclerPmAm = 2131362157;

    public static int cmtpRecyclerYears = 2131362158;

    public static int cmtpTimeNumberValue = 2131362159;

    public static int dateTab = 2131362222;

    public static int dateTabText = 2131362223;

    public static int day_month_separator = 2131362228;

    public static int guideline = 2131362507;

    public static int materialCardView = 2131362686;

    public static int month_year_separator = 2131362775;

    public static int ok = 2131362881;

    public static int pager = 2131362920;

    public static int spinners = 2131363211;

    public static int tabs = 2131363429;

    public static int timeTab = 2131363512;

    public static int timeTabText = 2131363513;

    public static int timeUnderDivider = 2131363514;

    public static int title = 2131363516;

    public static int topTitle = 2131363535;

    private id_2() {}
  }

  public static final class layout {
    public static int cmpt_datetimepicker_dialog = 2131558463;

    public static int cmpt_datetimepicker_dialog_ar = 2131558464;

    public static int cmtp_datepicker_view = 2131558465;

    public static int cmtp_timepicker_view = 2131558466;

    public static int cmtp_value_view = 2131558467;

    private layout() {}
  }

  public static final class string {
    public static int choose_date = 2131951697;

    public static int choose_date_ar = 2131951698;

    public static int choose_date_time = 2131951699;

    public static int choose_date_time_ar = 2131951700;

    public static int cmtp_cancel = 2131951704;

    public static int cmtp_cancel_ar = 2131951705;

    public static int cmtp_default_separator = 2131951706;

    public static int cmtp_ok = 2131951707;

    public static int cmtp_ok_ar = 2131951708;

    public static int date = 2131951735;

    public static int date_ar = 2131951736;

    public static int time = 2131952199;

    public static int time_ar = 2131952200;

    private string() {}
  }

  public static final class style {
    public static int ButtonColor = 2132017458;

    public static int CmtpDialogFrameStyle = 2132017463;

    public static int CmtpDialogNegativeButtonStyle = 2132017464;

    public static int CmtpDialogPositiveButtonStyle = 2132017465;

    public static int CmtpDialogTheme = 2132017466;

    public static int CmtpDialogThemeLarge = 2132017467;

    public static int CmtpViewTheme = 2132017468;

    public static int Dialog_Notification_Detail = 2132017476;

    public static int Dialog_large = 2132017479;

    public static int RoundedBottomSheetDialogTheme = 2132017560;

    public static int bottomStyle = 2132018438;

    public static int modal = 2132018450;

    private style() {}
  }
}
