/*
 * Builds DBFlow's registry for this app. The constructor fills the inherited typeConverters map,
 * keyed by the Java class of a model field, with the converter for that type. Only then does it
 * construct the database definition, so the map is complete before the definition is built. The
 * map is filled once per holder, and putting the same class twice would keep only the later
 * converter.
 */
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.UUIDConverter;

import iq.alkafeel.smartschools.data.local.entities.general.PubModel;
import iq.alkafeel.smartschools.data.local.utils.AlertTypeConverter;
import iq.alkafeel.smartschools.data.local.utils.AttendanceTypeConverter;
import iq.alkafeel.smartschools.data.local.utils.ExamSubTypeConverter;
import iq.alkafeel.smartschools.data.local.utils.FileTypeConverter;
import iq.alkafeel.smartschools.data.local.utils.LoadStateTypeConverter;
import iq.alkafeel.smartschools.data.local.utils.LoadingTypeConverter;
import iq.alkafeel.smartschools.data.local.utils.LocalDateConverter;
import iq.alkafeel.smartschools.data.local.utils.LocalDateTimeConverter;
import iq.alkafeel.smartschools.data.local.utils.LongList;
import iq.alkafeel.smartschools.data.local.utils.LongListTypeConverter;
import iq.alkafeel.smartschools.data.local.utils.MarkTypeConverter;
import iq.alkafeel.smartschools.data.local.utils.ModelFileTypeConverter;
import iq.alkafeel.smartschools.data.local.utils.MonthConverter;
import iq.alkafeel.smartschools.data.local.utils.PersonTypeConverter;
import iq.alkafeel.smartschools.data.local.utils.PubModelConverter;
import iq.alkafeel.smartschools.data.local.utils.RatingTypeConverter;
import iq.alkafeel.smartschools.data.local.utils.StatusCodeConverter;
import iq.alkafeel.smartschools.data.local.utils.TeClassTypeConverter;
import iq.alkafeel.smartschools.data.local.utils.TeStudentTypeConverter;
import iq.alkafeel.smartschools.data.local.utils.YearConverter;
import iq.alkafeel.smartschools.data.local.utils.ZoneDateTimeConverter;
import iq.alkafeel.smartschools.data.remote.response.Month;
import iq.alkafeel.smartschools.data.remote.response.Year;
import iq.alkafeel.smartschools.utils.AlertType;
import iq.alkafeel.smartschools.utils.AttendanceType;
import iq.alkafeel.smartschools.utils.Constant;
import iq.alkafeel.smartschools.utils.ExamSubType;
import iq.alkafeel.smartschools.utils.FileType;
import iq.alkafeel.smartschools.utils.LoadState;
import iq.alkafeel.smartschools.utils.LoadingType;
import iq.alkafeel.smartschools.utils.MarkType;
import iq.alkafeel.smartschools.utils.ModelFileType;
import iq.alkafeel.smartschools.utils.RatingType;
import iq.alkafeel.smartschools.utils.TeClassType;
import iq.alkafeel.smartschools.utils.TeStudentType;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.UUID;

/**
 * Loaded by FlowManager.init: registers the type converters by the model class they convert, then
 * the app's one database, AlserajDB, whose definition registers its tables with this holder.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

  public GeneratedDatabaseHolder() {
    // Boolean and UUID use DBFlow's own converters; every key after them uses a converter from the
    // app.
    typeConverters.put(Boolean.class, new BooleanConverter());
    typeConverters.put(UUID.class, new UUIDConverter());
    typeConverters.put(AlertType.class, new AlertTypeConverter());
    typeConverters.put(AttendanceType.class, new AttendanceTypeConverter());
    typeConverters.put(ExamSubType.class, new ExamSubTypeConverter());
    typeConverters.put(FileType.class, new FileTypeConverter());
    typeConverters.put(LoadState.class, new LoadStateTypeConverter());
    typeConverters.put(LoadingType.class, new LoadingTypeConverter());
    // The three java.time types, LocalDate, LocalDateTime and ZonedDateTime, are keyed by the JDK
    // classes themselves.
    typeConverters.put(LocalDate.class, new LocalDateConverter());
    typeConverters.put(LocalDateTime.class, new LocalDateTimeConverter());
    // The key is the LongList class, so this converter is chosen by a field's declared type being
    // LongList.
    typeConverters.put(LongList.class, new LongListTypeConverter());
    typeConverters.put(MarkType.class, new MarkTypeConverter());
    typeConverters.put(ModelFileType.class, new ModelFileTypeConverter());
    // Month and Year here are the app's response classes, not java.time.Month or java.time.Year.
    typeConverters.put(Month.class, new MonthConverter());
    // PersonType and StatusCode are nested in Constant, so their keys are the nested classes.
    typeConverters.put(Constant.PersonType.class, new PersonTypeConverter());
    // PubModel comes from the local entities package, yet it is also keyed here, so a field of
    // that type goes through PubModelConverter.
    typeConverters.put(PubModel.class, new PubModelConverter());
    typeConverters.put(RatingType.class, new RatingTypeConverter());
    typeConverters.put(Constant.StatusCode.class, new StatusCodeConverter());
    typeConverters.put(TeClassType.class, new TeClassTypeConverter());
    typeConverters.put(TeStudentType.class, new TeStudentTypeConverter());
    typeConverters.put(Year.class, new YearConverter());
    typeConverters.put(ZonedDateTime.class, new ZoneDateTimeConverter());
    // Built only for its constructor's work; the instance is not kept in a local or field.
    new AlserajDBAlserajDB_Database(this);
  }
}
