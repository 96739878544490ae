package iq.alkafeel.smartschools.customs;

public final class R {
    private R() {}
    public static final class color {
        private color() {}

        public static int background=0x7f060020;
        public static int black_12=0x7f060047;
        public static int black_54=0x7f060049;
        public static int black_87=0x7f06004a;
        public static int black_white_12=0x7f060050;
        public static int black_white_54=0x7f060051;
        public static int black_white_87=0x7f060052;
        public static int colorBackground=0x7f060087;
        public static int colorDivider=0x7f060091;
        public static int colorOnBackground=0x7f060096;
        public static int colorOnPrimaryVariant=0x7f060099;
        public static int colorOnSurface=0x7f06009b;

        public static int colorPrimaryVariant=0x7f06009f;
        public static int colorSecondary=0x7f0600a2;
        public static int colorSurface=0x7f0600a8;
        public static int grab=0x7f06010e;
        public static int hint=0x7f060125;
        public static int mb_blue=0x7f060457;
        public static int mb_blue_dark=0x7f060458;
        public static int mb_gray=0x7f060459;
        public static int md_amber100=0x7f06045a;
        public static int md_amber200=0x7f06045b;

        public static int md_amber300=0x7f06045c;
        public static int md_amber400=0x7f06045d;
        public static int md_amber50=0x7f06045e;
        public static int md_amber500=0x7f06045f;
        public static int md_amber600=0x7f060460;
        public static int md_amber700=0x7f060461;
        public static int md_amber800=0x7f060462;
        public static int md_amber900=0x7f060463;
        public static int md_amberA100=0x7f060464;
        public static int md_amberA200=0x7f060465;

        public static int md_amberA400=0x7f060466;
        public static int md_amberA700=0x7f060467;
        public static int md_black=0x7f060468;
        public static int md_blue100=0x7f060469;
        public static int md_blue200=0x7f06046a;
        public static int md_blue300=0x7f06046b;
        public static int md_blue400=0x7f06046c;
        public static int md_blue50=0x7f06046d;
        public static int md_blue500=0x7f06046e;
        public static int md_blue600=0x7f06046f;
        public static int md_blue700=0x7f060470;
        public static int md_blue800=0x7f060471;
        public static int md_blue900=0x7f060472;
        public static int md_blueA100=0x7f060473;
        public static int md_blueA200=0x7f060474;
        public static int md_blueA400=0x7f060475;
        public static int md_blueA700=0x7f060476;
        public static int md_bluegrey100=0x7f060477;
        public static int md_bluegrey200=0x7f060478;
        public static int md_bluegrey300=0x7f060479;
        public static int md_bluegrey400=0x7f06047a;
        public static int md_bluegrey50=0x7f06047b;
        public static int md_bluegrey500=0x7f06047c;
        public static int md_bluegrey600=0x7f06047d;

        public static int md_bluegrey700=0x7f06047e;
        public static int md_bluegrey800=0x7f06047f;
        public static int md_bluegrey900=0x7f060480;
        public static int md_brown100=0x7f060481;
        public static int md_brown200=0x7f060482;
        public static int md_brown300=0x7f060483;
        public static int md_brown400=0x7f060484;
        public static int md_brown50=0x7f060485;
        public static int md_brown500=0x7f060486;

        public static int md_brown600=0x7f060487;
        public static int md_brown700=0x7f060488;
        public static int md_brown800=0x7f060489;
        public static int md_brown900=0x7f06048a;
        public static int md_cyan100=0x7f06048b;
        public static int md_cyan200=0x7f06048c;
        public static int md_cyan300=0x7f06048d;
        public static int md_cyan400=0x7f06048e;
        public static int md_cyan50=0x7f06048f;
        public static int md_cyan500=0x7f060490;
        public static int md_cyan600=0x7f060491;
        public static int md_cyan700=0x7f060492;
        public static int md_cyan800=0x7f060493;
        public static int md_cyan900=0x7f060494;
        public static int md_cyanA100=0x7f060495;
        public static int md_cyanA200=0x7f060496;
        public static int md_cyanA400=0x7f060497;
        public static int md_cyanA700=0x7f060498;
        public static int md_deeporange100=0x7f060499;
        public static int md_deeporange200=0x7f06049a;
        public static int md_deeporange300=0x7f06049b;
        public static int md_deeporange400=0x7f06049c;
        public static int md_deeporange50=0x7f06049d;
        public static int md_deeporange500=0x7f06049e;
        public static int md_deeporange600=0x7f06049f;

        public static int md_deeporange700=0x7f0604a0;
        public static int md_deeporange800=0x7f0604a1;
        public static int md_deeporange900=0x7f0604a2;
        public static int md_deeporangeA100=0x7f0604a3;
        public static int md_deeporangeA200=0x7f0604a4;
        public static int md_deeporangeA400=0x7f0604a5;
        public static int md_deeporangeA700=0x7f0604a6;
        public static int md_deeppurple100=0x7f0604a7;
        public static int md_deeppurple200=0x7f0604a8;
        public static int md_deeppurple300=0x7f0604a9;
        public static int md_deeppurple400=0x7f0604aa;

        public static int md_deeppurple50=0x7f0604ab;
        public static int md_deeppurple500=0x7f0604ac;
        public static int md_deeppurple600=0x7f0604ad;
        public static int md_deeppurple700=0x7f0604ae;
        public static int md_deeppurple800=0x7f0604af;
        public static int md_deeppurple900=0x7f0604b0;
        public static int md_deeppurpleA100=0x7f0604b1;
        public static int md_deeppurpleA200=0x7f0604b2;
        public static int md_deeppurpleA400=0x7f0604b3;
        public static int md_deeppurpleA700=0x7f0604b4;
        public static int md_green100=0x7f0604b6;
        public static int md_green200=0x7f0604b7;
        public static int md_green300=0x7f0604b8;
        public static int md_green400=0x7f0604b9;
        public static int md_green50=0x7f0604ba;
        public static int md_green500=0x7f0604bb;
        public static int md_green600=0x7f0604bc;

        public static int md_green700=0x7f0604bd;
        public static int md_green800=0x7f0604be;
        public static int md_green900=0x7f0604bf;
        public static int md_greenA100=0x7f0604c0;
        public static int md_greenA200=0x7f0604c1;
        public static int md_greenA400=0x7f0604c2;
        public static int md_greenA700=0x7f0604c3;
        public static int md_grey100=0x7f0604c4;
        public static int md_grey200=0x7f0604c5;
        public static int md_grey300=0x7f0604c6;
        public static int md_grey400=0x7f0604c7;

        public static int md_grey50=0x7f0604c8;
        public static int md_grey500=0x7f0604c9;
        public static int md_grey600=0x7f0604ca;
        public static int md_grey700=0x7f0604cb;
        public static int md_grey800=0x7f0604cc;
        public static int md_grey900=0x7f0604cd;
        public static int md_indigo100=0x7f0604ce;
        public static int md_indigo200=0x7f0604cf;
        public static int md_indigo300=0x7f0604d0;
        public static int md_indigo400=0x7f0604d1;
        public static int md_indigo50=0x7f0604d2;
        public static int md_indigo500=0x7f0604d3;
        public static int md_indigo600=0x7f0604d4;
        public static int md_indigo700=0x7f0604d5;
        public static int md_indigo800=0x7f0604d6;
        public static int md_indigo900=0x7f0604d7;
        public static int md_indigoA100=0x7f0604d8;

        public static int md_indigoA200=0x7f0604d9;
        public static int md_indigoA400=0x7f0604da;
        public static int md_indigoA700=0x7f0604db;
        public static int md_lightblue100=0x7f0604dc;
        public static int md_lightblue200=0x7f0604dd;
        public static int md_lightblue300=0x7f0604de;
        public static int md_lightblue400=0x7f0604df;
        public static int md_lightblue50=0x7f0604e0;
        public static int md_lightblue500=0x7f0604e1;
        public static int md_lightblue600=0x7f0604e2;
        public static int md_lightblue700=0x7f0604e3;
        public static int md_lightblue800=0x7f0604e4;
        public static int md_lightblue900=0x7f0604e5;
        public static int md_lightblueA100=0x7f0604e6;
        public static int md_lightblueA200=0x7f0604e7;
        public static int md_lightblueA400=0x7f0604e8;
        public static int md_lightblueA700=0x7f0604e9;
        public static int md_lightgreen100=0x7f0604ea;
        public static int md_lightgreen200=0x7f0604eb;
        public static int md_lightgreen300=0x7f0604ec;

        public static int md_lightgreen400=0x7f0604ed;
        public static int md_lightgreen50=0x7f0604ee;
        public static int md_lightgreen500=0x7f0604ef;
        public static int md_lightgreen600=0x7f0604f0;
        public static int md_lightgreen700=0x7f0604f1;
        public static int md_lightgreen800=0x7f0604f2;
        public static int md_lightgreen900=0x7f0604f3;
        public static int md_lightgreenA100=0x7f0604f4;
        public static int md_lightgreenA200=0x7f0604f5;
        public static int md_lightgreenA400=0x7f0604f6;

        public static int md_lightgreenA700=0x7f0604f7;
        public static int md_lime100=0x7f0604f8;
        public static int md_lime200=0x7f0604f9;
        public static int md_lime300=0x7f0604fa;
        public static int md_lime400=0x7f0604fb;
        public static int md_lime50=0x7f0604fc;
        public static int md_lime500=0x7f0604fd;
        public static int md_lime600=0x7f0604fe;
        public static int md_lime700=0x7f0604ff;
        public static int md_lime800=0x7f060500;
        public static int md_lime900=0x7f060501;
        public static int md_limeA100=0x7f060502;
        public static int md_limeA200=0x7f060503;
        public static int md_limeA400=0x7f060504;
        public static int md_limeA700=0x7f060505;
        public static int md_orange100=0x7f060506;
        public static int md_orange200=0x7f060507;
        public static int md_orange300=0x7f060508;
        public static int md_orange400=0x7f060509;
        public static int md_orange50=0x7f06050a;

        public static int md_orange500=0x7f06050b;
        public static int md_orange600=0x7f06050c;
        public static int md_orange700=0x7f06050d;
        public static int md_orange800=0x7f06050e;
        public static int md_orange900=0x7f06050f;
        public static int md_orangeA100=0x7f060510;
        public static int md_orangeA200=0x7f060511;
        public static int md_orangeA400=0x7f060512;
        public static int md_orangeA700=0x7f060513;
        public static int md_pink100=0x7f060514;
        public static int md_pink200=0x7f060515;
        public static int md_pink300=0x7f060516;
        public static int md_pink400=0x7f060517;
        public static int md_pink50=0x7f060518;
        public static int md_pink500=0x7f060519;
        public static int md_pink600=0x7f06051a;

        public static int md_pink700=0x7f06051b;
        public static int md_pink800=0x7f06051c;
        public static int md_pink900=0x7f06051d;
        public static int md_pinkA100=0x7f06051e;
        public static int md_pinkA200=0x7f06051f;
        public static int md_pinkA400=0x7f060520;
        public static int md_pinkA700=0x7f060521;
        public static int md_purple100=0x7f060522;
        public static int md_purple200=0x7f060523;
        public static int md_purple300=0x7f060524;

        public static int md_purple400=0x7f060525;
        public static int md_purple50=0x7f060526;
        public static int md_purple500=0x7f060527;
        public static int md_purple600=0x7f060528;
        public static int md_purple700=0x7f060529;
        public static int md_purple800=0x7f06052a;
        public static int md_purple900=0x7f06052b;
        public static int md_purpleA100=0x7f06052c;
        public static int md_purpleA200=0x7f06052d;
        public static int md_purpleA400=0x7f06052e;
        public static int md_purpleA700=0x7f06052f;
        public static int md_red100=0x7f060531;
        public static int md_red200=0x7f060532;
        public static int md_red300=0x7f060533;
        public static int md_red400=0x7f060534;
        public static int md_red50=0x7f060535;
        public static int md_red500=0x7f060536;
        public static int md_red600=0x7f060537;
        public static int md_red700=0x7f060538;
        public static int md_red800=0x7f060539;
        public static int md_red900=0x7f06053a;
        public static int md_redA100=0x7f06053b;
        public static int md_redA200=0x7f06053c;
        public static int md_redA400=0x7f06053d;

        public static int md_redA700=0x7f06053e;
        public static int md_teal100=0x7f06053f;
        public static int md_teal200=0x7f060540;
        public static int md_teal300=0x7f060541;
        public static int md_teal400=0x7f060542;
        public static int md_teal50=0x7f060543;
        public static int md_teal500=0x7f060544;
        public static int md_teal600=0x7f060545;
        public static int md_teal700=0x7f060546;
        public static int md_teal800=0x7f060547;
        public static int md_teal900=0x7f060548;
        public static int md_tealA100=0x7f060549;
        public static int md_tealA200=0x7f06054a;
        public static int md_tealA400=0x7f06054b;
        public static int md_tealA700=0x7f06054c;
        public static int md_white=0x7f06054d;

        public static int md_yellow100=0x7f06054e;
        public static int md_yellow200=0x7f06054f;
        public static int md_yellow300=0x7f060550;
        public static int md_yellow400=0x7f060551;
        public static int md_yellow50=0x7f060552;
        public static int md_yellow500=0x7f060553;
        public static int md_yellow600=0x7f060554;
        public static int md_yellow700=0x7f060555;
        public static int md_yellow800=0x7f060556;
        public static int md_yellow900=0x7f060557;
        public static int md_yellowA100=0x7f060558;
        public static int md_yellowA200=0x7f060559;
        public static int md_yellowA400=0x7f06055a;
        public static int md_yellowA700=0x7f06055b;

        public static int nav_drawer_text_main=0x7f0605c7;
        public static int nav_green_color=0x7f0605c8;
        public static int nav_icons_color=0x7f0605c9;
        public static int placeholder=0x7f0605db;
        public static int reddish_pink=0x7f0605f1;
        public static int sent=0x7f0605fa;

        public static int white=0x7f060626;
        public static int white84=0x7f060627;
        public static int white_black_12=0x7f06062c;
        public static int white_black_54=0x7f06062d;
        public static int white_black_87=0x7f06062e;
    }
    public static final class dimen {
        private dimen() {}

        public static int activity_horizontal_margin=0x7f070051;
        public static int activity_vertical_margin=0x7f070052;
        public static int appbar_padding_top=0x7f070053;
        public static int body=0x7f070055;
        public static int dialog_large_max_width=0x7f07009a;

        public static int dialog_large_min_width=0x7f07009b;
        public static int dialog_max_width=0x7f07009c;
        public static int dialog_min_width=0x7f07009d;
        public static int fab_margin=0x7f0700c9;
        public static int pageTitle=0x7f0703ea;
        public static int small=0x7f0703f5;
        public static int subtitle=0x7f070400;
        public static int title=0x7f070405;
    }
    public static final class drawable {
        private drawable() {}

        public static int background_rounded_btm_sheet=0x7f080094;
        public static int bg_corner_24=0x7f0800c4;
        public static int bg_edittext=0x7f0800e5;
        public static int bg_lecture_page_index=0x7f0800e7;
        public static int bg_pick_sheet_item=0x7f0800ea;
        public static int bg_video_play_icon=0x7f080100;
        public static int border_circle_grey=0x7f08010a;

        public static int circle=0x7f080123;
        public static int circle_trans_11=0x7f080127;
        public static int ic_add_image=0x7f0801c2;
        public static int ic_audio_delete=0x7f0801cd;
        public static int ic_camera=0x7f0801d9;
        public static int ic_check=0x7f0801dd;
        public static int ic_delete=0x7f08020d;
        public static int ic_driver=0x7f080216;
        public static int ic_error=0x7f080219;

        public static int ic_file=0x7f08021f;
        public static int ic_file_download=0x7f080220;
        public static int ic_folder=0x7f080223;
        public static int ic_folder_open=0x7f080224;
        public static int ic_gallery_video=0x7f080225;
        public static int ic_image=0x7f080228;
        public static int ic_image_error_placeholder=0x7f080229;

        public static int ic_microphone=0x7f08023f;
        public static int ic_nav_about=0x7f08024a;
        public static int ic_nav_absences=0x7f08024b;
        public static int ic_nav_archive=0x7f08024c;

        public static int ic_nav_homework=0x7f08024e;
        public static int ic_nav_info=0x7f08024f;
        public static int ic_nav_lectures=0x7f080251;
        public static int ic_nav_library=0x7f080252;
        public static int ic_nav_logout=0x7f080253;
        public static int ic_nav_marks=0x7f080254;

        public static int ic_nav_messaging=0x7f080255;
        public static int ic_nav_monthly_table=0x7f080256;
        public static int ic_nav_news=0x7f080257;
        public static int ic_nav_noti=0x7f080258;
        public static int ic_nav_noti2=0x7f080259;
        public static int ic_nav_quiz=0x7f08025a;

        public static int ic_nav_school_calendar=0x7f08025c;
        public static int ic_nav_setting=0x7f08025f;

        public static int ic_nav_timetable=0x7f080263;
        public static int ic_nav_vacations=0x7f080264;

        public static int ic_nav_wise=0x7f080266;
        public static int ic_play_arrow=0x7f080272;
        public static int ic_play_record=0x7f080273;
        public static int ic_record_video=0x7f08027e;
        public static int ic_remove=0x7f08027f;
        public static int ic_round_drag_handle=0x7f080280;
        public static int ic_send_circle=0x7f080286;
        public static int ic_share=0x7f080287;
        public static int ic_share_grey=0x7f080288;
        public static int ic_start_record=0x7f08028d;

        public static int ic_stop_play=0x7f08028f;
        public static int ic_stop_record=0x7f080290;
        public static int ic_video=0x7f08029d;
        public static int ic_video_camera=0x7f08029e;
        public static int ic_voice=0x7f0802a1;

        public static int logo2=0x7f0802ba;
        public static int pogo=0x7f080323;
        public static int st_ic_add=0x7f08034a;
        public static int st_ic_add_white=0x7f08034b;

        public static int st_ic_copy=0x7f08034f;
        public static int st_ic_done=0x7f080351;

        public static int st_ic_person=0x7f08035a;
        public static int te_ic_lecture_page_youtube=0x7f080399;

        public static int te_ic_slide_item_image=0x7f08039f;
        public static int te_ic_slide_item_video=0x7f0803a1;
        public static int te_ic_slide_item_youtube=0x7f0803a2;
    }
    public static final class id_2 {
        private id_2() {}

        public static int account_list_item_image=0x7f0a0056;
        public static int account_list_item_name=0x7f0a0057;
        public static int account_view_container=0x7f0a0058;

        public static int add_account_item=0x7f0a0085;

        public static int audio_action_info=0x7f0a00da;
        public static int audio_delete=0x7f0a00db;
        public static int audio_send=0x7f0a00dc;
        public static int backView=0x7f0a00e9;

        public static int bottom_sheet=0x7f0a0106;
        public static int bottom_sheet_layout=0x7f0a0107;
        public static int btn_record=0x7f0a0112;

        public static int camera=0x7f0a0121;
        public static int cameraVideo=0x7f0a0122;

        public static int choose_audio=0x7f0a0152;
        public static int choose_camera_video=0x7f0a0153;
        public static int choose_files=0x7f0a0154;
        public static int choose_gallery=0x7f0a0155;
        public static int choose_gallery_video=0x7f0a0156;
        public static int choose_image=0x7f0a0157;
        public static int chr_record_duration=0x7f0a0158;
        public static int close_record_panel=0x7f0a0167;

        public static int container=0x7f0a017e;

        public static int copy_icon=0x7f0a018b;

        public static int done=0x7f0a01e4;
        public static int download_icon=0x7f0a01ed;

        public static int flingLayout=0x7f0a02a8;

        public static int imageView=0x7f0a02f1;

        public static int imageView4=0x7f0a02f4;

        public static int nav_accounts_menu =0x7f0a03f9;

        public static int no=0x7f0a040d;

        public static int ok=0x7f0a0441;

        public static int progressBar=0x7f0a04a5;

        public static int retry=0x7f0a04e6;

        public static int st_account_chose_list_item_image=0x7f0a05a0;
        public static int st_account_chose_list_item_name=0x7f0a05a1;

        public static int st_list_popup_copy=0x7f0a05ef;
        public static int st_list_popup_share=0x7f0a05f0;
        public static int st_list_popup_title=0x7f0a05f1;

        public static int text=0x7f0a0685;

        public static int title=0x7f0a06bc;
        public static int toolbar=0x7f0a06ca;

        public static int txt_record_info=0x7f0a06fa;

        public static int view=0x7f0a071d;
    }
    public static final class layout {
        private layout() {}

        public static int account_list_item=0x7f0d001c;
        public static int accounts_manager_view=0x7f0d001d;
        public static int activity_image_view=0x7f0d0024;
        public static int activity_sliding_images=0x7f0d0026;

        public static int add_account_view=0x7f0d002b;

        public static int bottom_sheet=0x7f0d0038;
        public static int bottom_sheet2=0x7f0d0039;

        public static int dailog_input=0x7f0d0045;
        public static int dialog_audio_record=0x7f0d0057;
        public static int dialog_permission_denied=0x7f0d005d;
        public static int fragment_sliding_image=0x7f0d0085;

        public static int logout_account_view=0x7f0d00b9;
        public static int share_copy_dialog=0x7f0d0122;
        public static int st_list_popup=0x7f0d0169;
    }
    public static final class raw {
        private raw() {}

        public static int birthday_present=0x7f120002;

        public static int file_download=0x7f12000a;
        public static int file_download2=0x7f12000b;
    }
    public static final class string {
        private string() {}

        public static int add_account=0x7f130026;

        public static int app_name=0x7f130029;

        public static int logout=0x7f13010d;

        public static int st_copy=0x7f130233;
        public static int st_share=0x7f130234;
    }
    public static final class style {
        private style() {}

        public static int AppBaseTheme=0x7f14000c;

        public static int AppTheme=0x7f14000e;
        public static int AppTheme_AppBarOverlay=0x7f14000f;

        public static int AppTheme_NoActionBar=0x7f140011;
        public static int AppTheme_PopupOverlay=0x7f140012;

        public static int Dialog=0x7f140142;

        public static int Dialog_Popup=0x7f140146;
        public static int Dialog_large=0x7f140147;

        public static int ImageViewActivity=0x7f14016a;

        public static int RoundedBottomSheetDialogTheme=0x7f140198;
    }
    public static final class styleable {
        private styleable() {}

        public static int[] AccountManagerView = {};

    }
}
