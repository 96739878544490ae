/*
 * Builds the app's Gson with custom converters for the java.time types, the status and person
 * codes, and each enum-like type that travels as an id, shortcut or value. Every adapter is
 * registered with registerTypeAdapter, which matches only the exact class given. A subclass, or a
 * type not listed here, is therefore not handled by these adapters. Serialization and
 * deserialization of a listed type both go through its adapter, so the id written out is the one
 * read back.
 */
package iq.alkafeel.smartschools.data.remote.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import iq.alkafeel.smartschools.domain.DeletedModelType
import iq.alkafeel.smartschools.utils.AlertType
import iq.alkafeel.smartschools.utils.AttendanceType
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.ExamSubType
import iq.alkafeel.smartschools.utils.FileType
import iq.alkafeel.smartschools.utils.LoadState
import iq.alkafeel.smartschools.utils.LoadingType
import iq.alkafeel.smartschools.utils.MarkType
import iq.alkafeel.smartschools.utils.ModelFileType
import iq.alkafeel.smartschools.utils.NotificationRecipientType
import iq.alkafeel.smartschools.utils.RatingType
import iq.alkafeel.smartschools.utils.TeClassType
import iq.alkafeel.smartschools.utils.TeStudentType
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime

object GsonUtils {

    @JvmStatic
    val gson: Gson
        get() = GsonBuilder()
            .registerTypeAdapter(LocalDate::class.java, LocalDateDeserializer())
            .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeDeserializer())
            .registerTypeAdapter(ZonedDateTime::class.java, ZonedDateTimeDeserializer())
            .registerTypeAdapter(Constant.StatusCode::class.java, StatusCodeConverter())
            .registerTypeAdapter(Constant.PersonType::class.java, PersonTypeConverter())
            .registerTypeAdapter(AlertType::class.java, AlertTypeAdapter())
            .registerTypeAdapter(AttendanceType::class.java, AttendanceTypeAdapter())
            .registerTypeAdapter(LoadState::class.java, LoadStateAdapter())
            .registerTypeAdapter(FileType::class.java, FileTypeAdapter())
            .registerTypeAdapter(LoadingType::class.java, LoadingTypeAdapter())
            .registerTypeAdapter(ModelFileType::class.java, ModelFileTypeAdapter())
            .registerTypeAdapter(DeletedModelType::class.java, DeletedModelTypeAdapter())
            .registerTypeAdapter(TeClassType::class.java, TeClassTypeAdapter())
            .registerTypeAdapter(TeStudentType::class.java, TeStudentTypeAdapter())
            .registerTypeAdapter(RatingType::class.java, RatingTypeAdapter())
            .registerTypeAdapter(MarkType::class.java, MarkTypeAdapter())
            .registerTypeAdapter(ExamSubType::class.java, ExamSubTypeAdapter())
            .registerTypeAdapter(Constant.GenderType::class.java, GenderTypeAdapter())
            .registerTypeAdapter(NotificationRecipientType::class.java, NotificationRecipientTypeAdapter())
            .create()
}
