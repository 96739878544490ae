/*
 * Gathers app-wide constants: Arabic user messages, a homework rating label list, animation
 * resource ids, preference keys, numeric status and permission codes, and header names. It also
 * holds enums for gender, person type and server status codes. The download directory is computed
 * once, the first time the object is initialized. Most enums offer a lookup by numeric value that
 * returns null on no match, and a lookup by exact constant name.
 */
package iq.alkafeel.smartschools.utils

import android.content.Context
import android.os.Environment
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.SchoolsApp
import java.io.File

object Constant {

    /**
     * EDARI and ELMI use the same numbers as the AlertType ids, 1 and 2.
     */
    const val EDARI = 1
    const val ELMI = 2

    /**Homework Ratings**/
    @JvmField
    val HW_RATINGS : List<String> = listOf("بدون تقييم","ضعيف","مقبول","متوسط","جيد","جيد جدا","ممتاز")

    /**
     * Resolved once at object initialization, so SchoolsApp.instance is read at that moment. It is
     * var, so later assignments replace the resolved path.
     */
    @JvmField
    var DOWNLOAD_LOCATION: String = SchoolsApp
        .instance
        .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        .run {
            // getExternalFilesDir returns null when external storage is unavailable, so this falls
            // back first to the app's external files root.
            this ?: run {
                SchoolsApp.instance.getExternalFilesDir(null).run {
                    this ?: run {
                        // The last fallback is the app-private internal directory that getDir
                        // creates or opens, so the chain always ends with a directory.
                        SchoolsApp.instance.getDir(
                            "Downloads",
                            Context.MODE_PRIVATE
                        )
                    }
                }
            }
        }.run {
            // An empty child name keeps the chosen directory itself, so this yields that
            // directory's absolute path.
            File(this, "").absolutePath
        }

    @JvmField
    var RESPONSE_FAILED: String = "خطأ في تحميل البيانات"
    @JvmField
    var NO_CONNECTION: String = "لا يمكن الاتصال بشبكة الانترنت"
    @JvmField
    var WRONG_CODE: String = "الكود المدخل غير صحيح!"

    // Activity and Fragment animations...
    val ANIM_SLIDE_FROM_RIGHT = R.anim.slide_from_right
    val ANIM_SLIDE_FROM_LEFT = R.anim.slide_from_left
    val ANIM_SLIDE_TO_RIGHT = R.anim.slide_to_right
    val ANIM_SLIDE_TO_LEFT = R.anim.slide_to_left

    // Shard Preferences
    const val SHARED_PREF_PASSENGERS = "green_passengers"
    const val SHARED_PREF_VERSION_CODE = "versionCode"

    /**
     * coursesType and examsType are 1 and 0, which reverses the order used by the other code
     * groups here.
     */
    const val coursesType = 1
    const val examsType = 0
    const val attendanceStatus_Ok = 1
    const val attendanceStatus_DatabaseError = 5


    // Person Options
    const val personState_OK = 1
    const val PersonState_ReceiveDataOnly = 2
    const val personState_LoginOnly = 3
    const val personState_DeactivateAccount = 4

    const val attendanceStatusCode_2 = 2
    const val attendanceStatusCode_3 = 3
    const val attendanceStatusCode_4 = 4
    const val attendanceStatusCode_6 = 6


    // Teacher Permission
    const val ABSENCE_PERMISSION_DISPLAY = 1
    const val ABSENCE_PERMISSION_ADD = 2
    const val ABSENCE_PERMISSION_ADD_EDIT = 3
    const val ABSENCE_PERMISSION_ADD_EDIT_DELETE = 4

    /** Person Gender & Person Type**/
    enum class GenderType(val value: Int, val drawableRes: Int) {
        /**
         * Gender values are not in declaration order: MALE is 1 and FEMALE is 0, so fromValue(2)
         * returns null.
         */
        MALE(1, R.drawable.man),
        FEMALE(0, R.drawable.woman);

        companion object {
            @JvmStatic
            fun fromValue(value: Int): GenderType? = entries.find { it.value == value }

            fun fromName(name: String): GenderType? = entries.find { it.name == name }
        }
        /**
         * Returns a string resource id for the app bar prefix, not the text itself. The when is
         * exhaustive over both constants.
         */
        fun getTeacherPrefix() = when(this){
            MALE -> R.string.appbar_male_teacher
            FEMALE -> R.string.appbar_female_teacher
        }
    }

    enum class PersonType(val value: Int) {
        STUDENT(1),
        TEACHER(2),
        DRIVER(3),
        UNKNOWN(4);

        companion object {
            @JvmStatic
            fun fromValue(value: Int): PersonType? = entries.find { it.value == value }

            fun fromName(name: String): PersonType? = entries.find { it.name == name }
        }
    }



    /** Status Codes **/
    enum class StatusCode(val value: Int) {
        /**
         * USER_NOT_FOUND is negative, and the ids skip from 6 to 111 and 11, so ids cannot be
         * treated as indexes.
         */
        USER_NOT_FOUND(-1),
        OK(1),
        NO_SEND(2),
        OFFLINE(3),
        DISABLED(4),
        NO_ID(5),
        UNAUTHORIZED(6),
        FILE_NOT_SUPPORTED(111),
        UNKNOWN(11);

        companion object {
            /**
             * Unlike the other lookups, this never returns null: an unmatched value such as 7 maps
             * to UNKNOWN, the same result as passing 11.
             */
            fun fromValue(value: Int): StatusCode {
                return StatusCode.entries.find { it.value == value } ?: UNKNOWN
            }

            fun fromName(name: String): StatusCode? = entries.find { it.name == name }
        }
    }

    /**Server Headers**/
    const val HEADER_LOGIN_REQUIRED = "Login-Required"
    const val HEADER_NO_VERSION = "NV"

}
