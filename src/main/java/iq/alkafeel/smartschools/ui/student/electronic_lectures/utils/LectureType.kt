/*
 * Names the kinds of lecture page; ChoicesViewHolder passes Choices to its base holder.
 */
package iq.alkafeel.smartschools.ui.student.electronic_lectures.utils

enum class LectureType {
    Blank,
    Choices,
    Link,
    PDF,
    Panorama,
    Slide,
    TextQuestion,
    Youtube,
    Video,
    Audio
}
