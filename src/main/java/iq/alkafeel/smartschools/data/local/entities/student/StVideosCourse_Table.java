/*
 * Maps StVideosCourse objects to and from the `StVideosCourse` SQLite table for DBFlow. The static
 * Property fields name the eight columns, and ALL_COLUMN_PROPERTIES lists them in the order used
 * by every query string and bind method. Writes copy model fields into ContentValues or into
 * statement placeholders, and reads copy cursor columns back into the model. Rows are identified
 * by the composite key of id, scId and spyId, which the update, delete, exists and primary-clause
 * code all match together.
 */
package iq.alkafeel.smartschools.data.local.entities.student;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * This is generated code. Please do not modify and pull requests for any changes. Customize behavior by
 * overriding {@link ModelAdapter}, {@link QueryModelAdapter}, {@link InsertModelAdapter},
 * or {@link UpdateModelAdapter}.
 */
public final class StVideosCourse_Table extends ModelAdapter<StVideosCourse> {
  /**
   * Primary Key.
   */
  public static final Property<Long> id = new Property<Long>(StVideosCourse.class, "id");

  /**
   * Primary Key.
   */
  public static final Property<String> scId = new Property<String>(StVideosCourse.class, "scId");

  /**
   * Primary Key.
   */
  public static final Property<Long> spyId = new Property<Long>(StVideosCourse.class, "spyId");

  public static final Property<String> courseName = new Property<String>(StVideosCourse.class, "courseName");

  public static final Property<Integer> subjectsCount = new Property<Integer>(StVideosCourse.class, "subjectsCount");

  public static final Property<Integer> videosCount = new Property<Integer>(StVideosCourse.class, "videosCount");

  public static final Property<Integer> subjectsDonePercent = new Property<Integer>(StVideosCourse.class, "subjectsDonePercent");

  public static final Property<Integer> videosDonePercent = new Property<Integer>(StVideosCourse.class, "videosDonePercent");

  /**
   * The order here (id, scId, spyId, then the five data columns) matches the column order of the
   * creation, insert and update queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, spyId, courseName, subjectsCount, videosCount, subjectsDonePercent, videosDonePercent};

  public StVideosCourse_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<StVideosCourse> getModelClass() {
    return StVideosCourse.class;
  }

  @Override
  public final String getTableName() {
    return "`StVideosCourse`";
  }

  @Override
  public final StVideosCourse newInstance() {
    return new StVideosCourse();
  }

  /**
   * QueryBuilder.quoteIfNeeded adds backticks when they are missing, so both "id" and "`id`"
   * resolve to the id property. Any name that is not one of the eight columns throws
   * IllegalArgumentException rather than returning null.
   */
  @Override
  public final Property getProperty(String name) {
    final String quoteIfNeeded = QueryBuilder.quoteIfNeeded(name);
    switch (quoteIfNeeded) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`spyId`": {
        return spyId;
      }
      case "`courseName`": {
        return courseName;
      }
      case "`subjectsCount`": {
        return subjectsCount;
      }
      case "`videosCount`": {
        return videosCount;
      }
      case "`subjectsDonePercent`": {
        return subjectsDonePercent;
      }
      case "`videosDonePercent`": {
        return videosDonePercent;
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
   * The keys are the backtick-quoted column names, so the map can be passed as is to an insert on
   * this table.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      StVideosCourse model) {
    contentValues.put("`id`", model.id);
    contentValues.put("`scId`", model.scId);
    contentValues.put("`spyId`", model.spyId);
    // A null courseName is stored as an empty string, matching the "" default that loadFromCursor
    // uses when reading this column back.
    contentValues.put("`courseName`", model.courseName != null ? model.courseName : "");
    contentValues.put("`subjectsCount`", model.subjectsCount);
    contentValues.put("`videosCount`", model.videosCount);
    contentValues.put("`subjectsDonePercent`", model.subjectsDonePercent);
    contentValues.put("`videosDonePercent`", model.videosDonePercent);
  }

  /**
   * Placeholder indexes are shifted by start: with start 0, id goes to index 1 and
   * videosDonePercent to index 8, in the same order as getCompiledStatementQuery. A nonzero start
   * lets these eight values fill a later slice of a larger statement.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StVideosCourse model,
      int start) {
    statement.bindLong(1 + start, model.id);
    // bindStringOrNull binds SQL NULL when scId is null, while courseName below gets "" in that
    // case.
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindLong(3 + start, model.spyId);
    if (model.courseName != null) {
      statement.bindString(4 + start, model.courseName);
    } else {
      statement.bindString(4 + start, "");
    }
    statement.bindLong(5 + start, model.subjectsCount);
    statement.bindLong(6 + start, model.videosCount);
    statement.bindLong(7 + start, model.subjectsDonePercent);
    statement.bindLong(8 + start, model.videosDonePercent);
  }

  /**
   * Indexes 1 to 8 fill the SET list and 9 to 11 fill the WHERE clause of getUpdateStatementQuery.
   * Both groups come from the same model, so the key columns are set to the values they are
   * matched on.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, StVideosCourse model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.spyId);
    if (model.courseName != null) {
      statement.bindString(4, model.courseName);
    } else {
      statement.bindString(4, "");
    }
    statement.bindLong(5, model.subjectsCount);
    statement.bindLong(6, model.videosCount);
    statement.bindLong(7, model.subjectsDonePercent);
    statement.bindLong(8, model.videosDonePercent);
    // The WHERE key is bound in the same order as the query's WHERE clause: id, scId, spyId.
    statement.bindLong(9, model.id);
    statement.bindStringOrNull(10, model.scId);
    statement.bindLong(11, model.spyId);
  }

  /**
   * Binds only the three key columns, in the order of the WHERE clause of getDeleteStatementQuery.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, StVideosCourse model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.spyId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `StVideosCourse`(`id`,`scId`,`spyId`,`courseName`,`subjectsCount`,`videosCount`,`subjectsDonePercent`,`videosDonePercent`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `StVideosCourse` SET `id`=?,`scId`=?,`spyId`=?,`courseName`=?,`subjectsCount`=?,`videosCount`=?,`subjectsDonePercent`=?,`videosDonePercent`=? WHERE `id`=? AND `scId`=? AND `spyId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `StVideosCourse` WHERE `id`=? AND `scId`=? AND `spyId`=?";
  }

  /**
   * IF NOT EXISTS makes repeated creation a no-op, and PRIMARY KEY over three columns means two
   * rows may share an id if scId or spyId differ.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `StVideosCourse`(`id` INTEGER, `scId` TEXT, `spyId` INTEGER, `courseName` TEXT, `subjectsCount` INTEGER, `videosCount` INTEGER, `subjectsDonePercent` INTEGER, `videosDonePercent` INTEGER, PRIMARY KEY(`id`, `scId`, `spyId`))";
  }

  /**
   * Columns that are missing or NULL fall back to the cursor's default value for that type;
   * courseName alone gets "" instead.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, StVideosCourse model) {
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.spyId = cursor.getLongOrDefault("spyId");
    model.courseName = cursor.getStringOrDefault("courseName", "");
    model.subjectsCount = cursor.getIntOrDefault("subjectsCount");
    model.videosCount = cursor.getIntOrDefault("videosCount");
    model.subjectsDonePercent = cursor.getIntOrDefault("subjectsDonePercent");
    model.videosDonePercent = cursor.getIntOrDefault("videosDonePercent");
  }

  /**
   * Runs a count query filtered by getPrimaryConditionClause, so the result depends only on the
   * three key columns and not on the data columns.
   */
  @Override
  public final boolean exists(StVideosCourse model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf().from(StVideosCourse.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * All three equality conditions are joined with AND; a row must match id, scId and spyId
   * together.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(StVideosCourse model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    clause.and(spyId.eq(model.spyId));
    return clause;
  }
}
