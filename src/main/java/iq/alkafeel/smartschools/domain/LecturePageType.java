/*
 * Catalog of fifteen lecture page kinds, each carrying a numeric id from 1 to 15, a drawable icon,
 * an Arabic display title and an interactive flag. The first seven are content pages and the last
 * eight are interactive. The enabled flag is not passed in but derived from the id in the
 * constructor. forKey turns an upper-case key string into a constant.
 */
package iq.alkafeel.smartschools.domain;

import iq.alkafeel.smartschools.R;

public enum LecturePageType {
    SLIDE(1, R.drawable.te_ic_lecture_page_slide, "صفحة مرنة", false),
    LINK(2, R.drawable.te_ic_lecture_page_link, "رابط ويب", false),
    YOUTUBE(3, R.drawable.te_ic_lecture_page_youtube, "يوتويب", false),
    IMAGE360(4, R.drawable.te_ic_lecture_page_image360, "بانوراما", false),
    PDF(5, R.drawable.te_ic_lecture_page_pdf, "PDF", false),
    AUDIO(6, R.drawable.te_ic_lecture_page_audio, "مقطع صوت", false),
    VIDEO(7, R.drawable.te_ic_lecture_page_video, "مقطع فديو", false),
    SINGLE_CHOICE(8, R.drawable.te_ic_lecture_page_single_choice, "سؤال خيار واحد", true),
    MULTI_CHOICE(9, R.drawable.te_ic_lecture_page_multi_choice, "سؤال خيارات متعددة", true),
    TEXT_QUESTION(10, R.drawable.te_ic_lecture_page_text_question, "سؤال نص", true),
    BLANKS(11, R.drawable.te_ic_lecture_page_blanks, "سؤال فراغات", true),
    CONNECT(12, R.drawable.te_ic_lecture_page_connect, "اوصل", true),
    DRAW(13, R.drawable.te_ic_lecture_page_draw, "رسم", true),
    DISCUSS(14, R.drawable.te_ic_lecture_page_discuss, "نقاش", true),
    POLL(15, R.drawable.te_ic_lecture_page_poll, "استبيان", true),
    ;

    /**
     * Compile-time constants equal to each constant's id argument; changing one side without the
     * other breaks that match.
     */
    public static final int ID_SLIDE = 1;
    public static final int ID_LINK = 2;
    public static final int ID_YOUTUBE = 3;
    public static final int ID_360 = 4;
    public static final int ID_PDF = 5;
    public static final int ID_AUDIO = 6;
    public static final int ID_VIDEO = 7;
    public static final int ID_SINGLE_CHOICE = 8;
    public static final int ID_MULTI_CHOICE = 9;
    public static final int ID_TEXT_QUESTION = 10;
    public static final int ID_BLANKS = 11;
    public static final int ID_CONNECT = 12;
    public static final int ID_DRAW = 13;
    public static final int ID_DISCUSS = 14;
    public static final int ID_POLL = 15;

    private final int id;
    private final int icon;
    private final String title;
    private final boolean interactive;
    private final boolean enabled;


    /**
     * Arguments are id, icon resource, title and interactive flag; ids are not checked for
     * uniqueness.
     */
    LecturePageType(int id, int icon, String title, boolean interactive) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.interactive = interactive;
        // Only ids below 11 are enabled: TEXT_QUESTION (10) is enabled, while BLANKS (11) through
        // POLL (15) are disabled even though they are interactive.
        this.enabled = id < 11;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public boolean isInteractive() {
        return interactive;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Keys match the constant names exactly and case-sensitively, e.g. "PDF" gives PDF but "pdf"
     * falls to the default. An unknown key throws RuntimeException, and a null key throws
     * NullPointerException from the string switch.
     */
    public static LecturePageType forKey(String type) {
        switch (type) {
            case ("LINK"):
                return LINK;
            case ("SLIDE"):
                return SLIDE;
            case ("YOUTUBE"):
                return YOUTUBE;
            case ("IMAGE360"):
                return IMAGE360;
            case ("PDF"):
                return PDF;
            case ("AUDIO"):
                return AUDIO;
            case ("VIDEO"):
                return VIDEO;
            case ("SINGLE_CHOICE"):
                return SINGLE_CHOICE;
            case ("MULTI_CHOICE"):
                return MULTI_CHOICE;
            case ("TEXT_QUESTION"):
                return TEXT_QUESTION;
            case ("BLANKS"):
                return BLANKS;
            case ("CONNECT"):
                return CONNECT;
            case ("DRAW"):
                return DRAW;
            case ("DISCUSS"):
                return DISCUSS;
            case ("POLL"):
                return POLL;
            default:
                throw new RuntimeException("No such type mate");
        }
    }

}
