/*
 * Maps each model kind to a short code string. Every code is distinct, so fromShortcut finds at
 * most one match, and only an exact match counts: "l_s" gives LecturePageSlideItem, while "L_S"
 * gives null.
 */
package iq.alkafeel.smartschools.utils

enum class ModelFileType(val shortcut: String) {

    School("sc"),
    Person("p"),
    User("u"),
    Student("s"),
    Teacher("t"),
    Driver("d"),
    Notification("n"),
    StudyClass("c"),
    Topic("tp"),
    Homework("h"),
    HomeworkResponse("hr"),
    Message("m"),
    QuizAnswer("qn"),
    Alert("a"),
    Book("b"),
    NewsItem("co"),
    LecturePageSlideItem("l_s"),
    LecturePageDraw("l_d"),
    LecturePageDrawAnswer("l_dn"),
    LecturePageFile("l_f"),
    LecturePageQuestion("l_q"),
    LecturePageAnswer("l_qn"),
    Lecture("l"),
    LecturePage("l_p"),
    QuizQuestion("qq"),
    QuizStudentAnswer("q_s_a"),
    ;

    companion object {
        fun fromShortcut(code: String): ModelFileType? = ModelFileType.values().find { it.shortcut == code }

        fun fromName(name: String) = entries.find { it.name == name }
    }
}
