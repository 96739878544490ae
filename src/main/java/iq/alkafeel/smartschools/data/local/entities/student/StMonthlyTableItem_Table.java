/*
 * Maps StMonthlyTableItem objects to rows of the `StMonthlyTableItem` SQLite table for DBFlow and
 * back. Static Property fields name the eight columns for query building. The bind methods fill
 * the insert, update and delete statements from the query-string methods in the same column order,
 * and loadFromCursor reads rows back by column name. Rows are keyed by the pair (id, scId), and
 * the date column goes through a ZoneDateTimeConverter taken from the database holder when the
 * adapter is built.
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

import iq.alkafeel.smartschools.data.local.utils.ZoneDateTimeConverter;

import java.time.ZonedDateTime;

public final class StMonthlyTableItem_Table extends ModelAdapter<StMonthlyTableItem> {
  /**
   * id and scId form the composite primary key used by update, delete and exists.
   */
  public static final Property<Long> id = new Property<>(StMonthlyTableItem.class, "id");

  public static final Property<String> scId = new Property<>(StMonthlyTableItem.class, "scId");

  public static final Property<String> title = new Property<>(StMonthlyTableItem.class, "title");

  /**
   * Fetches the converter from this table's registered adapter through FlowManager instead of
   * holding one itself.
   */
  public static final TypeConvertedProperty<String, ZonedDateTime> date = new TypeConvertedProperty<String, ZonedDateTime>(StMonthlyTableItem.class, "date",true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((StMonthlyTableItem_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterZoneDateTimeConverter;
    }
  });

  public static final Property<Long> spyId = new Property<>(StMonthlyTableItem.class, "spyId");

  public static final Property<Long> classId = new Property<>(StMonthlyTableItem.class, "classId");

  public static final Property<Integer> state = new Property<>(StMonthlyTableItem.class, "state");

  public static final Property<String> type = new Property<>(StMonthlyTableItem.class, "type");

  /**
   * Same order as the columns in the insert and update queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,title,date,spyId,classId,state,type};

  /**
   * Used for every read and write of the date column and by the date property.
   */
  private final ZoneDateTimeConverter global_typeConverterZoneDateTimeConverter;

  public StMonthlyTableItem_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast assumes the holder's ZonedDateTime converter is a ZoneDateTimeConverter; any other
    // type throws ClassCastException.
    global_typeConverterZoneDateTimeConverter = (ZoneDateTimeConverter)holder.getTypeConverterForClass(ZonedDateTime.class);
  }

  @Override
  public final Class<StMonthlyTableItem> getModelClass() {
    return StMonthlyTableItem.class;
  }

  @Override
  public final String getTableName() {
    return "`StMonthlyTableItem`";
  }

  @Override
  public final StMonthlyTableItem newInstance() {
    return new StMonthlyTableItem();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first means both title and `title` match; a name outside the eight columns throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`title`": {
        return title;
      }
      case "`date`": {
        return date;
      }
      case "`spyId`": {
        return spyId;
      }
      case "`classId`": {
        return classId;
      }
      case "`state`": {
        return state;
      }
      case "`type`": {
        return type;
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

  /**
   * Keys values by quoted column names; a null date stays null rather than going through the
   * converter.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, StMonthlyTableItem model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`title`", model.title);
    values.put("`date`", model.date != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.date) : null);
    values.put("`spyId`", model.spyId);
    values.put("`classId`", model.classId);
    values.put("`state`", model.state);
    values.put("`type`", model.type);
  }

  /**
   * Binds the eight insert placeholders shifted by start; with start 0, id is placeholder 1 and
   * type is 8.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StMonthlyTableItem model,
      int start) {
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindStringOrNull(3 + start, model.title);
    statement.bindStringOrNull(4 + start, model.date != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.date) : null);
    statement.bindLong(5 + start, model.spyId);
    statement.bindLong(6 + start, model.classId);
    statement.bindLong(7 + start, model.state);
    statement.bindStringOrNull(8 + start, model.type);
  }

  /**
   * Binds ten placeholders: eight SET values, then the model's id and scId again for the WHERE
   * clause, so the row updated is the one whose key equals the model's current key.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, StMonthlyTableItem model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindStringOrNull(3, model.title);
    statement.bindStringOrNull(4, model.date != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.date) : null);
    statement.bindLong(5, model.spyId);
    statement.bindLong(6, model.classId);
    statement.bindLong(7, model.state);
    statement.bindStringOrNull(8, model.type);
    statement.bindLong(9, model.id);
    statement.bindStringOrNull(10, model.scId);
  }

  /**
   * Binds id then scId, the order of the WHERE clause in getDeleteStatementQuery.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, StMonthlyTableItem model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `StMonthlyTableItem`(`id`,`scId`,`title`,`date`,`spyId`,`classId`,`state`,`type`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `StMonthlyTableItem` SET `id`=?,`scId`=?,`title`=?,`date`=?,`spyId`=?,`classId`=?,`state`=?,`type`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `StMonthlyTableItem` WHERE `id`=? AND `scId`=?";
  }

  /**
   * The date is kept as TEXT, the converter's string form, and there are no foreign keys or
   * indexes.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `StMonthlyTableItem`(`id` INTEGER, `scId` TEXT, `title` TEXT, `date` TEXT, `spyId` INTEGER, `classId` INTEGER, `state` INTEGER, `type` TEXT, PRIMARY KEY(`id`, `scId`))";
  }

  /**
   * Reads by column name; a missing or NULL column takes the cursor's default.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, StMonthlyTableItem model) {
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.title = cursor.getStringOrDefault("title");
    int index_date = cursor.getColumnIndex("date");
    if(index_date != -1 && !cursor.isNull(index_date)) {
      model.date = global_typeConverterZoneDateTimeConverter.getModelValue(cursor.getString(index_date));
    } else {
      // An absent date is still passed to the converter as null, leaving the result to the
      // converter.
      model.date = global_typeConverterZoneDateTimeConverter.getModelValue(null);
    }

    model.spyId = cursor.getLongOrDefault("spyId");
    model.classId = cursor.getLongOrDefault("classId");
    model.state = cursor.getIntOrDefault("state");
    model.type = cursor.getStringOrDefault("type");
  }

  /**
   * True when at least one row matches the model's id and scId.
   */
  @Override
  public final boolean exists(StMonthlyTableItem model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(StMonthlyTableItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Builds id = model.id AND scId = model.scId, the same key used by update and delete.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(StMonthlyTableItem model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }
}
