package iq.alkafeel.smartschools.domain

/**
 * To determine the model type, [shortcut] is stored instead of the class name of model.
 */
enum class DeletedModelType(val shortcut: String) {
    /**
     * Shortcuts are stored, so changing one breaks matching of values already saved.
     */
    Attendance("an"),
    Book("b"),
    BooksCategories("b_c"),
    Contents("co"),
    ContentsCategories("n_c"),
    DailyWisdom("d_w"),
    Marks("mark"),
    StudentsBehavior("s_b"),
    StudentsRating("s_r"),
    Quiz("q"),
    Lecture("l"),
    Homework("h"),
    Notification("n"),
    Calendar("ca"),
    MonthlyTimetable("m_t"),
    Timetable("t_t")
    ;

    companion object {
        /**
         * Returns null for an unknown code. fromName compares the exact, case-sensitive constant
         * name.
         */
        fun fromShortcut(code: String): DeletedModelType? = entries.firstOrNull { it.shortcut == code }
        fun fromName(name: String): DeletedModelType? = entries.firstOrNull { it.name == name }
    }
}
