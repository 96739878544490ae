/*
 * Maps TeMonthlyTimeTableItem objects to and from a SQLite table whose primary key is the pair
 * (id, scId), as a DBFlow ModelAdapter. The static Property constants name each column so that
 * typed queries can be built. The constructor fetches the ZonedDateTime converter that every date
 * read and write goes through. The bind methods fill ContentValues or prepared statements in the
 * column order of the SQL strings below, and loadFromCursor reads rows back into a model. exists
 * and getPrimaryConditionClause both match rows by the two key columns, so bind positions, column
 * lists and SQL text must change together.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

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

public final class TeMonthlyTimeTableItem_Table extends ModelAdapter<TeMonthlyTimeTableItem> {
  /**
   * Primary Key Declared column, please see {@link TeMonthlyTimeTableItem} for the model source.
   */
  public static final Property<Long> id = new Property<Long>(TeMonthlyTimeTableItem.class, "id");

  /**
   * Primary Key Declared column, please see {@link TeMonthlyTimeTableItem} for the model source.
   */
  public static final Property<String> scId = new Property<String>(TeMonthlyTimeTableItem.class, "scId");

  /**
   * Normal instance variable, please see {@link TeMonthlyTimeTableItem} for the model source.
   */
  public static final Property<Long> tpyId = new Property<Long>(TeMonthlyTimeTableItem.class, "tpyId");

  /**
   * Normal instance variable, please see {@link TeMonthlyTimeTableItem} for the model source.
   */
  public static final Property<String> courseName = new Property<String>(TeMonthlyTimeTableItem.class, "courseName");

  /**
   * Normal instance variable, please see {@link TeMonthlyTimeTableItem} for the model source.
   */
  public static final Property<String> title = new Property<String>(TeMonthlyTimeTableItem.class, "title");

  /**
   * Nullable column, please see {@link TeMonthlyTimeTableItem} for the model source.
   */
  public static final TypeConvertedProperty<String, ZonedDateTime> date = new TypeConvertedProperty<String, ZonedDateTime>(TeMonthlyTimeTableItem.class, "date", true,
  new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      // A static field cannot reach an instance field, so the converter is fetched from the
      // adapter instance that FlowManager holds for the model class. The cast assumes that adapter
      // is this class.
      return ((TeMonthlyTimeTableItem_Table) FlowManager.getInstanceAdapter(modelClass)).zoneDateTimeConverter;
    }
  });

  /**
   * Normal instance variable, please see {@link TeMonthlyTimeTableItem} for the model source.
   */
  public static final Property<Long> classId = new Property<Long>(TeMonthlyTimeTableItem.class, "classId");

  /**
   * Normal instance variable, please see {@link TeMonthlyTimeTableItem} for the model source.
   */
  public static final Property<Integer> state = new Property<Integer>(TeMonthlyTimeTableItem.class, "state");

  /**
   * Normal instance variable, please see {@link TeMonthlyTimeTableItem} for the model source.
   */
  public static final Property<String> type = new Property<String>(TeMonthlyTimeTableItem.class, "type");

  /**
   * The order of the properties here matches the column order used in the creation, insert and
   * update SQL.
   */
  @SuppressWarnings("unchecked")
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, tpyId, courseName, title, date, classId, state, type};

  /**
   * Set once in the constructor and used by every bind and load of the date column.
   */
  private final ZoneDateTimeConverter zoneDateTimeConverter;

  public TeMonthlyTimeTableItem_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
      TypeConverter typeConverter;
      // The converter comes from the holder's registry for ZonedDateTime. The cast throws
      // ClassCastException if the registered converter is not a ZoneDateTimeConverter.
      typeConverter = holder.getTypeConverterForClass(ZonedDateTime.class);
      zoneDateTimeConverter = (ZoneDateTimeConverter)typeConverter;
  }

  @Override
  public final Class<TeMonthlyTimeTableItem> getModelClass() {
    return TeMonthlyTimeTableItem.class;
  }

  @Override
  public final String getTableName() {
    return "`TeMonthlyTimeTableItem`";
  }

  @SuppressWarnings("unchecked")
  @Override
  public final TeMonthlyTimeTableItem newInstance() {
    return new TeMonthlyTimeTableItem();
  }

  @Override
  public final Property getProperty(String columnName) {
    // The name is quoted before the switch, so both "title" and "`title`" resolve to the title
    // property.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`tpyId`": {
        return tpyId;
      }
      case "`courseName`": {
        return courseName;
      }
      case "`title`": {
        return title;
      }
      case "`date`": {
        return date;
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
        // Any name outside the nine columns, such as one from another table, ends here.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TeMonthlyTimeTableItem model) {
    // The primary key fields are read directly, and the remaining fields through getters.
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`tpyId`", model.getTpyId());
    // A null courseName, title or type is stored as an empty string rather than NULL. A null date
    // is the one value that stays NULL.
    values.put("`courseName`", model.getCourseName() != null ? model.getCourseName() : "");
    values.put("`title`", model.getTitle() != null ? model.getTitle() : "");
    // The date is turned into its stored string form by the converter, and only when it is
    // non-null.
    values.put("`date`", model.getDate() != null ? zoneDateTimeConverter.getDBValue(model.getDate()) : null);
    values.put("`classId`", model.getClassId());
    values.put("`state`", model.getState());
    values.put("`type`", model.getType() != null ? model.getType() : "");
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TeMonthlyTimeTableItem model, int start) {
    // Positions 1 to 9 follow the column list in getCompiledStatementQuery. The start offset
    // shifts them all; for example, with start 2, id binds at 3 and type at 11.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindLong(3 + start, model.getTpyId());
    if (model.getCourseName() != null) {
      statement.bindString(4 + start, model.getCourseName());
    } else {
      statement.bindString(4 + start, "");
    }
    if (model.getTitle() != null) {
      statement.bindString(5 + start, model.getTitle());
    } else {
      statement.bindString(5 + start, "");
    }
    // bindStringOrNull writes SQL NULL when the date is missing, matching the nullable TEXT
    // column.
    statement.bindStringOrNull(6 + start, model.getDate() != null ? zoneDateTimeConverter.getDBValue(model.getDate()) : null);
    statement.bindLong(7 + start, model.getClassId());
    statement.bindLong(8 + start, model.getState());
    if (model.getType() != null) {
      statement.bindString(9 + start, model.getType());
    } else {
      statement.bindString(9 + start, "");
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TeMonthlyTimeTableItem model) {
    // Positions 1 to 9 fill the SET list of getUpdateStatementQuery in the same order and with the
    // same empty-string substitutions as the insert.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.getTpyId());
    if (model.getCourseName() != null) {
      statement.bindString(4, model.getCourseName());
    } else {
      statement.bindString(4, "");
    }
    if (model.getTitle() != null) {
      statement.bindString(5, model.getTitle());
    } else {
      statement.bindString(5, "");
    }
    statement.bindStringOrNull(6, model.getDate() != null ? zoneDateTimeConverter.getDBValue(model.getDate()) : null);
    statement.bindLong(7, model.getClassId());
    statement.bindLong(8, model.getState());
    if (model.getType() != null) {
      statement.bindString(9, model.getType());
    } else {
      statement.bindString(9, "");
    }
    // Positions 10 and 11 fill the WHERE clause. They come from the same model as the SET values,
    // so an update only touches the row whose key equals the model's current id and scId.
    statement.bindLong(10, model.id);
    statement.bindStringOrNull(11, model.scId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TeMonthlyTimeTableItem model) {
    // The key is bound in the order of the WHERE clause in getDeleteStatementQuery: id first, then
    // scId.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeMonthlyTimeTableItem`(`id`,`scId`,`tpyId`,`courseName`,`title`,`date`,`classId`,`state`,`type`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TeMonthlyTimeTableItem` SET `id`=?,`scId`=?,`tpyId`=?,`courseName`=?,`title`=?,`date`=?,`classId`=?,`state`=?,`type`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeMonthlyTimeTableItem` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The date is kept as TEXT produced by the converter, and the composite key makes (id, scId)
    // unique per row.
    return "CREATE TABLE IF NOT EXISTS `TeMonthlyTimeTableItem`(`id` INTEGER, `scId` TEXT, `tpyId` INTEGER, `courseName` TEXT, `title` TEXT, `date` TEXT, `classId` INTEGER, `state` INTEGER, `type` TEXT, PRIMARY KEY(`id`, `scId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TeMonthlyTimeTableItem model) {
    // Numeric columns and scId fall back to the cursor's default when the column is absent or
    // NULL. The string columns given an explicit "" mirror the empty-string substitution made on
    // write.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setTpyId(cursor.getLongOrDefault("tpyId"));
    model.setCourseName(cursor.getStringOrDefault("courseName", ""));
    model.setTitle(cursor.getStringOrDefault("title", ""));
    // getColumnIndex returns -1 when the cursor's projection lacks the date column. Both that case
    // and a NULL value pass null to the converter, which decides what a missing date becomes.
    int index_datecreated= cursor.getColumnIndex("date");
    if(index_datecreated != -1 && !cursor.isNull(index_datecreated)) {
      model.setDate(zoneDateTimeConverter.getModelValue(cursor.getString(index_datecreated)));
    } else {
      model.setDate(zoneDateTimeConverter.getModelValue(null));
    }
    model.setClassId(cursor.getLongOrDefault("classId"));
    model.setState(cursor.getIntOrDefault("state"));
    model.setType(cursor.getStringOrDefault("type", ""));
  }

  @Override
  public final boolean exists(TeMonthlyTimeTableItem model, DatabaseWrapper wrapper) {
    // Runs a count query limited by the primary key clause against the given wrapper rather than
    // the default database.
    return SQLite.selectCountOf()
    .from(TeMonthlyTimeTableItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeMonthlyTimeTableItem model) {
    // Both key columns are ANDed together, because id alone does not identify a row in this table.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }
}
