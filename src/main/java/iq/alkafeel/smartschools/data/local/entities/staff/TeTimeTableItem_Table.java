/*
 * Maps TeTimeTableItem objects to and from a SQLite table through DBFlow's ModelAdapter contract:
 * column properties, values bound into insert, update and delete statements, rows read back from
 * cursors, and the table's creation SQL. Each row is keyed by the pair id and scId. The teClass
 * and course references are flattened into composite foreign-key columns, and on load each is
 * rebuilt by a separate select against its own table. The TeClassType converter fetched in the
 * constructor is used both to write the teClass_type text and to turn it back into a model value
 * for that lookup. Bind positions in every bind method must follow the column order of the
 * matching statement string.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import iq.alkafeel.smartschools.data.local.utils.TeClassTypeConverter;
import iq.alkafeel.smartschools.utils.TeClassType;

/**
 * This is generated code. Please do not modify and instead use subclasses.
 */
public final class TeTimeTableItem_Table extends ModelAdapter<TeTimeTableItem> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<>(TeTimeTableItem.class, "id");

  /**
   * Primary Key
   */
  public static final Property<String> scId = new Property<>(TeTimeTableItem.class, "scId");

  public static final Property<Integer> day = new Property<>(TeTimeTableItem.class, "day");

  public static final Property<Integer> orderNo = new Property<>(TeTimeTableItem.class, "orderNo");

  public static final Property<Long> tpyId = new Property<>(TeTimeTableItem.class, "tpyId");

  public static final Property<Long> teClass_id = new Property<>(TeTimeTableItem.class, "teClass_id");

  public static final Property<String> teClass_scId = new Property<>(TeTimeTableItem.class, "teClass_scId");

  public static final Property<Long> teClass_tpyId = new Property<>(TeTimeTableItem.class, "teClass_tpyId");

  public static final Property<TeClassType> teClass_type = new Property<>(TeTimeTableItem.class, "teClass_type");

  public static final Property<Long> course_id = new Property<>(TeTimeTableItem.class, "course_id");

  public static final Property<String> course_scId = new Property<>(TeTimeTableItem.class, "course_scId");

  public static final Property<Long> course_tpyId = new Property<>(TeTimeTableItem.class, "course_tpyId");

  /**
   * The order matches the column order of the INSERT and UPDATE strings and the bind positions 1
   * to 12 used by the bind methods.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, day, orderNo, tpyId, teClass_id, teClass_scId, teClass_tpyId, teClass_type, course_id, course_scId, course_tpyId};

  /**
   * Turns a TeClassType into the text stored in teClass_type and back again; taken once from the
   * DatabaseHolder when the adapter is built, then shared by every bind and load call.
   */
  private final TeClassTypeConverter typeConverterTeClassType;

  public TeTimeTableItem_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    typeConverterTeClassType = (TeClassTypeConverter) holder.getTypeConverterForClass(TeClassType.class);
  }

  @Override
  public final Class<TeTimeTableItem> getModelClass() {
    return TeTimeTableItem.class;
  }

  @Override
  public final String getTableName() {
    return "`TeTimeTableItem`";
  }

  @Override
  public final TeTimeTableItem newInstance() {
    return new TeTimeTableItem();
  }

  @Override
  public final Property getProperty(String name) {
    // A name is wrapped in backticks only when it lacks them, so both "day" and "`day`" resolve to
    // the day property; any name outside the twelve columns throws IllegalArgumentException.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`day`": {
        return day;
      }
      case "`orderNo`": {
        return orderNo;
      }
      case "`tpyId`": {
        return tpyId;
      }
      case "`teClass_id`": {
        return teClass_id;
      }
      case "`teClass_scId`": {
        return teClass_scId;
      }
      case "`teClass_tpyId`": {
        return teClass_tpyId;
      }
      case "`teClass_type`": {
        return teClass_type;
      }
      case "`course_id`": {
        return course_id;
      }
      case "`course_scId`": {
        return course_scId;
      }
      case "`course_tpyId`": {
        return course_tpyId;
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
  public final void bindToInsertValues(ContentValues values, TeTimeTableItem model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`day`", model.day);
    values.put("`orderNo`", model.orderNo);
    values.put("`tpyId`", model.tpyId);
    // A null teClass writes SQL NULL into all four of its key columns, which makes loadFromCursor
    // leave teClass null on read; a non-null teClass whose type is null still writes NULL into
    // teClass_type.
    if (model.teClass != null) {
      values.put("`teClass_id`", model.teClass.id);
      values.put("`teClass_scId`", model.teClass.scId);
      values.put("`teClass_tpyId`", model.teClass.tpyId);
      values.put("`teClass_type`", model.teClass.getType() != null ? typeConverterTeClassType.getDBValue(model.teClass.getType()) : null);
    } else {
      values.putNull("`teClass_id`");
      values.putNull("`teClass_scId`");
      values.putNull("`teClass_tpyId`");
      values.putNull("`teClass_type`");
    }
    if (model.course != null) {
      values.put("`course_id`", model.course.id);
      values.put("`course_scId`", model.course.scId);
      values.put("`course_tpyId`", model.course.tpyId);
    } else {
      values.putNull("`course_id`");
      values.putNull("`course_scId`");
      values.putNull("`course_tpyId`");
    }
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TeTimeTableItem model,
      int start) {
    // Each position is shifted by start, so with start 0 the twelve values fill placeholders 1 to
    // 12 of the INSERT in getCompiledStatementQuery, in the same column order.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindLong(3 + start, model.day);
    statement.bindLong(4 + start, model.orderNo);
    statement.bindLong(5 + start, model.tpyId);
    if (model.teClass != null) {
      statement.bindLong(6 + start, model.teClass.id);
      statement.bindStringOrNull(7 + start, model.teClass.scId);
      statement.bindLong(8 + start, model.teClass.tpyId);
      statement.bindStringOrNull(9 + start, model.teClass.getType() != null ? typeConverterTeClassType.getDBValue(model.teClass.getType()) : null);
    } else {
      statement.bindNull(6 + start);
      statement.bindNull(7 + start);
      statement.bindNull(8 + start);
      statement.bindNull(9 + start);
    }
    if (model.course != null) {
      statement.bindLong(10 + start, model.course.id);
      statement.bindStringOrNull(11 + start, model.course.scId);
      statement.bindLong(12 + start, model.course.tpyId);
    } else {
      statement.bindNull(10 + start);
      statement.bindNull(11 + start);
      statement.bindNull(12 + start);
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TeTimeTableItem model) {
    // Positions 1 to 12 fill the SET list of getUpdateStatementQuery in column order, with the
    // same null handling for teClass and course as the insert binding.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.day);
    statement.bindLong(4, model.orderNo);
    statement.bindLong(5, model.tpyId);
    if (model.teClass != null) {
      statement.bindLong(6, model.teClass.id);
      statement.bindStringOrNull(7, model.teClass.scId);
      statement.bindLong(8, model.teClass.tpyId);
      statement.bindStringOrNull(9, model.teClass.getType() != null ? typeConverterTeClassType.getDBValue(model.teClass.getType()) : null);
    } else {
      statement.bindNull(6);
      statement.bindNull(7);
      statement.bindNull(8);
      statement.bindNull(9);
    }
    if (model.course != null) {
      statement.bindLong(10, model.course.id);
      statement.bindStringOrNull(11, model.course.scId);
      statement.bindLong(12, model.course.tpyId);
    } else {
      statement.bindNull(10);
      statement.bindNull(11);
      statement.bindNull(12);
    }
    // Positions 13 and 14 fill the WHERE id and scId. They come from the same model as the SET
    // values, so the update only reaches a row that already holds the model's current key.
    statement.bindLong(13, model.id);
    statement.bindStringOrNull(14, model.scId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TeTimeTableItem model) {
    // Binds the two key parts in the order of the WHERE clause in getDeleteStatementQuery, id
    // first and scId second.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeTimeTableItem`(`id`,`scId`,`day`,`orderNo`,`tpyId`,`teClass_id`,`teClass_scId`,`teClass_tpyId`,`teClass_type`,`course_id`,`course_scId`,`course_tpyId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TeTimeTableItem` SET `id`=?,`scId`=?,`day`=?,`orderNo`=?,`tpyId`=?,`teClass_id`=?,`teClass_scId`=?,`teClass_tpyId`=?,`teClass_type`=?,`course_id`=?,`course_scId`=?,`course_tpyId`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeTimeTableItem` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table names are asked from FlowManager each time the SQL is built. The
    // teClass key spans four columns including type, so a row points at a TeClass only when id,
    // scId, tpyId and type all match.
    return "CREATE TABLE IF NOT EXISTS `TeTimeTableItem`(`id` INTEGER, `scId` TEXT, `day` INTEGER, `orderNo` INTEGER, `tpyId` INTEGER, `teClass_id` INTEGER ,`teClass_scId` TEXT ,`teClass_tpyId` INTEGER ,`teClass_type` TEXT, `course_id` INTEGER ,`course_scId` TEXT ,`course_tpyId` INTEGER, PRIMARY KEY(`id`, `scId`), FOREIGN KEY(`teClass_id`, `teClass_scId`, `teClass_tpyId`, `teClass_type`) REFERENCES "
        + FlowManager.getTableName(TeClass.class) + "(`id`, `scId`, `tpyId`, `type`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`course_id`, `course_scId`, `course_tpyId`) REFERENCES "
        + FlowManager.getTableName(TeCourse.class) + "(`id`, `scId`, `tpyId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TeTimeTableItem model) {
    // These getters fall back to a default instead of throwing when the column is missing from the
    // cursor or holds NULL.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.day = cursor.getIntOrDefault("day");
    model.orderNo = cursor.getIntOrDefault("orderNo");
    model.tpyId = cursor.getLongOrDefault("tpyId");
    // getColumnIndex gives -1 when the cursor lacks a column, for example under a narrower
    // projection. Each index is therefore checked before isNull is called on it.
    int index_TeClass_id = cursor.getColumnIndex("teClass_id");
    int index_TeClass_scId = cursor.getColumnIndex("teClass_scId");
    int index_TeClass_tpyId = cursor.getColumnIndex("teClass_tpyId");
    int index_TeClass_type = cursor.getColumnIndex("teClass_type");
    // The nested TeClass is loaded only when all four key columns are present and non-null. A
    // further single-row query then runs for every row loaded, and querySingle yields null when no
    // TeClass matches.
    if (index_TeClass_id != -1 && !cursor.isNull(index_TeClass_id) && index_TeClass_scId != -1 && !cursor.isNull(index_TeClass_scId) && index_TeClass_tpyId != -1 && !cursor.isNull(index_TeClass_tpyId) && index_TeClass_type != -1 && !cursor.isNull(index_TeClass_type)) {
      model.teClass = SQLite.select()
          .from(TeClass.class)
          .where()
          .and(TeClass_Table.id.eq(cursor.getLong(index_TeClass_id)))
          .and(TeClass_Table.scId.eq(cursor.getString(index_TeClass_scId)))
          .and(TeClass_Table.tpyId.eq(cursor.getLong(index_TeClass_tpyId)))
          .and(TeClass_Table.type.eq(typeConverterTeClassType.getModelValue(cursor.getString(index_TeClass_type))))
          .querySingle();
    } else {
      model.teClass = null;
    }
    int index_Course_id = cursor.getColumnIndex("course_id");
    int index_Course_scId = cursor.getColumnIndex("course_scId");
    int index_Course_tpyId = cursor.getColumnIndex("course_tpyId");
    // Same rule for course with its three key columns: any missing or NULL column sets course to
    // null without querying TeCourse.
    if (index_Course_id != -1 && !cursor.isNull(index_Course_id) && index_Course_scId != -1 && !cursor.isNull(index_Course_scId) && index_Course_tpyId != -1 && !cursor.isNull(index_Course_tpyId)) {
      model.course = SQLite.select()
          .from(TeCourse.class)
          .where()
          .and(TeCourse_Table.id.eq(cursor.getLong(index_Course_id)))
          .and(TeCourse_Table.scId.eq(cursor.getString(index_Course_scId)))
          .and(TeCourse_Table.tpyId.eq(cursor.getLong(index_Course_tpyId)))
          .querySingle();
    } else {
      model.course = null;
    }
  }

  @Override
  public final boolean exists(TeTimeTableItem model, DatabaseWrapper wrapper) {
    // Counts rows matching the model's id and scId on the given wrapper, giving true when at least
    // one exists.
    return SQLite.selectCountOf()
        .from(TeTimeTableItem.class)
        .where(getPrimaryConditionClause(model))
        .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeTimeTableItem model) {
    // Builds the composite key condition; for id 5 and scId "a" it reads id = 5 AND scId = 'a'.
    // Both exists and the update and delete statements rely on this pair.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }
}
