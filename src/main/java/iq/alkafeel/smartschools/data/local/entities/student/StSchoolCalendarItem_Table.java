/*
 * Maps StSchoolCalendarItem objects to the StSchoolCalendarItem SQLite table for DBFlow. The table
 * has four columns: id and scId as the composite key, occasion as text, and date stored as text
 * through a LocalDate converter. That converter is fetched once in the constructor and used by
 * every bind method and by loadFromCursor. The bind methods fill placeholders in the column order
 * of ALL_COLUMN_PROPERTIES and the insert query.
 */
package iq.alkafeel.smartschools.data.local.entities.student;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import iq.alkafeel.smartschools.data.local.utils.LocalDateConverter;

import java.time.LocalDate;

/**
 * This is generated code. Please do not modify and revert any changes.
 */
public final class StSchoolCalendarItem_Table extends ModelAdapter<StSchoolCalendarItem> {
  /**
   * Holds a reference to the type converter for {@link LocalDate}.
   */
  private final LocalDateConverter global_typeConverterLocalDateConverter;

  /**
   * Primary Key.
   */
  public static final Property<Long> id = new Property<>(StSchoolCalendarItem.class, "id");

  /**
   * Primary Key.
   */
  public static final Property<String> scId = new Property<>(StSchoolCalendarItem.class, "scId");

  public static final Property<String> occasion = new Property<>(StSchoolCalendarItem.class, "occasion");

  /**
   * As a static field it reaches the converter through the adapter FlowManager holds for the model
   * class, so that adapter must be registered before this property converts a value.
   */
  public static final TypeConvertedProperty<String, LocalDate> date = new TypeConvertedProperty<String, LocalDate>(StSchoolCalendarItem.class, "date", true, new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(
        Class<?> modelClass) {
      return ((StSchoolCalendarItem_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterLocalDateConverter;
    }
  });

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, occasion, date};

  public StSchoolCalendarItem_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The converter is looked up by the LocalDate class and cast, so a converter of another type
    // registered for LocalDate would throw a ClassCastException here.
    global_typeConverterLocalDateConverter = (LocalDateConverter) holder.getTypeConverterForClass(LocalDate.class);
  }

  @Override
  public final Class<StSchoolCalendarItem> getModelClass() {
    return StSchoolCalendarItem.class;
  }

  @Override
  public final String getTableName() {
    return "`StSchoolCalendarItem`";
  }

  @Override
  public final StSchoolCalendarItem newInstance() {
    return new StSchoolCalendarItem();
  }

  @Override
  public final Property getProperty(String name) {
    // Names with or without backticks resolve the same, for example "date" becomes "`date`";
    // unknown names throw IllegalArgumentException.
    final String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`date`": {
        return date;
      }
      case "`scId`": {
        return scId;
      }
      case "`id`": {
        return id;
      }
      case "`occasion`": {
        return occasion;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, StSchoolCalendarItem model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`occasion`", model.occasion);
    // A null date is stored as SQL null without calling the converter.
    values.put("`date`", model.date != null ? global_typeConverterLocalDateConverter.getDBValue(model.date) : null);
  }

  /**
   * With start 0, id binds to placeholder 1 and date to 4; a larger start shifts all four by the
   * same amount.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      StSchoolCalendarItem model, int start) {
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindStringOrNull(3 + start, model.occasion);
    statement.bindStringOrNull(4 + start, model.date != null ? global_typeConverterLocalDateConverter.getDBValue(model.date) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      StSchoolCalendarItem model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindStringOrNull(3, model.occasion);
    statement.bindStringOrNull(4, model.date != null ? global_typeConverterLocalDateConverter.getDBValue(model.date) : null);
    // Placeholders 5 and 6 fill the WHERE clause with the same key the SET part writes, so the
    // update only hits a row that already has this key and never changes a row's key.
    statement.bindLong(5, model.id);
    statement.bindStringOrNull(6, model.scId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      StSchoolCalendarItem model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `StSchoolCalendarItem`(`id`,`scId`,`occasion`,`date`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `StSchoolCalendarItem` SET `id`=?,`scId`=?,`occasion`=?,`date`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `StSchoolCalendarItem` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Unlike the rating table, this one declares no foreign key.
    return "CREATE TABLE IF NOT EXISTS `StSchoolCalendarItem`(`id` INTEGER, `scId` TEXT, `occasion` TEXT, `date` TEXT, PRIMARY KEY(`id`, `scId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, StSchoolCalendarItem model) {
    // Absent or null id, scId and occasion columns take the cursor's default value.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.occasion = cursor.getStringOrDefault("occasion");
    // A missing or null date is still passed to the converter as null, so the field gets the
    // converter's result for null rather than being skipped.
    int index_date = cursor.getColumnIndex("date");
    if (index_date != -1 && !cursor.isNull(index_date)) {
      model.date = global_typeConverterLocalDateConverter.getModelValue(cursor.getString(index_date));
    } else {
      model.date = global_typeConverterLocalDateConverter.getModelValue(null);
    }
  }

  /**
   * Reports whether a row with this model's id and scId exists, using the clause from
   * getPrimaryConditionClause.
   */
  @Override
  public final boolean exists(StSchoolCalendarItem model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(StSchoolCalendarItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Joins both key parts with AND; the update and delete queries match rows on the same pair.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(StSchoolCalendarItem model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }
}
