/*
 * Maps `StTimeTableItem` rows to SQLite through DBFlow, including a link to an `StCourse` that is
 * stored as three columns mirroring that course's `id`, `scId` and `spyId` key. Writes flatten the
 * course into those columns, or nulls when there is none; reads rebuild it with one extra
 * `StCourse` query per row. Items are keyed by `id` and `scId` only, so `spyId` is an ordinary
 * column here. Every bind method must follow the column order of the fixed SQL strings.
 */
package iq.alkafeel.smartschools.data.local.entities.student;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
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

public final class StTimeTableItem_Table extends ModelAdapter<StTimeTableItem> {

  public static final Property<Long> id = new Property<Long>(StTimeTableItem.class, "id");

  public static final Property<String> scId = new Property<String>(StTimeTableItem.class, "scId");

  public static final Property<Integer> day = new Property<Integer>(StTimeTableItem.class, "day");

  public static final Property<Long> course_id = new Property<Long>(StTimeTableItem.class, "course_id");

  public static final Property<String> course_scId = new Property<String>(StTimeTableItem.class, "course_scId");

  public static final Property<Long> course_spyId = new Property<Long>(StTimeTableItem.class, "course_spyId");

  public static final Property<Long> spyId = new Property<Long>(StTimeTableItem.class, "spyId");

  public static final Property<Integer> order = new Property<Integer>(StTimeTableItem.class, "order");

  /**
   * This order matches the column order of the insert query, with the three course columns between
   * `day` and `spyId`.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,day,course_id,course_scId,course_spyId,spyId,order};

  public StTimeTableItem_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<StTimeTableItem> getModelClass() {
    return StTimeTableItem.class;
  }

  @Override
  public final String getTableName() {
    return "`StTimeTableItem`";
  }

  @Override
  public final StTimeTableItem newInstance() {
    return new StTimeTableItem();
  }

  @Override
  public final Property getProperty(String columnName) {
    // The switch compares quoted names, so "order", an SQL keyword, and "`order`" both resolve to
    // the `order` property.
    final String quoted = QueryBuilder.quoteIfNeeded(columnName);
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
      case "`course_id`": {
        return course_id;
      }
      case "`course_scId`": {
        return course_scId;
      }
      case "`course_spyId`": {
        return course_spyId;
      }
      case "`spyId`": {
        return spyId;
      }
      case "`order`": {
        return order;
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
  public final void bindToInsertValues(ContentValues values, StTimeTableItem model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`day`", model.getDay());
    // With no course, all three foreign-key columns are written as null, so a stored row never
    // holds only part of a course key.
    if (model.getCourse() != null) {
      values.put("`course_id`", model.getCourse().id);
      values.put("`course_scId`", model.getCourse().scId);
      values.put("`course_spyId`", model.getCourse().spyId);
    } else {
      values.putNull("`course_id`");
      values.putNull("`course_scId`");
      values.putNull("`course_spyId`");
    }
    values.put("`spyId`", model.getSpyId());
    values.put("`order`", model.getOrder());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StTimeTableItem model,
      int start) {
    // Every position is shifted by `start`; with `start` 0 the eight values fill placeholders 1 to
    // 8.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindLong(3 + start, model.getDay());
    // A null course binds SQL NULL to placeholders 4 to 6 (plus `start`), keeping the later
    // `spyId` and `order` positions unchanged.
    if (model.getCourse() != null) {
      statement.bindLong(4 + start, model.getCourse().id);
      statement.bindStringOrNull(5 + start, model.getCourse().scId);
      statement.bindLong(6 + start, model.getCourse().spyId);
    } else {
      statement.bindNull(4 + start);
      statement.bindNull(5 + start);
      statement.bindNull(6 + start);
    }
    statement.bindLong(7 + start, model.getSpyId());
    statement.bindLong(8 + start, model.getOrder());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, StTimeTableItem model) {
    // Placeholders 1 to 8 fill the SET list, in the same layout as the insert bindings.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.getDay());
    if (model.getCourse() != null) {
      statement.bindLong(4, model.getCourse().id);
      statement.bindStringOrNull(5, model.getCourse().scId);
      statement.bindLong(6, model.getCourse().spyId);
    } else {
      statement.bindNull(4);
      statement.bindNull(5);
      statement.bindNull(6);
    }
    statement.bindLong(7, model.getSpyId());
    statement.bindLong(8, model.getOrder());
    // Placeholders 9 and 10 fill the WHERE clause with just `id` and `scId`, the two-column
    // primary key; `spyId` is only updated, never matched.
    statement.bindLong(9, model.id);
    statement.bindStringOrNull(10, model.scId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, StTimeTableItem model) {
    // Only the two key parts are bound, matching the WHERE clause of `getDeleteStatementQuery`.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `StTimeTableItem`(`id`,`scId`,`day`,`course_id`,`course_scId`,`course_spyId`,`spyId`,`order`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `StTimeTableItem` SET `id`=?,`scId`=?,`day`=?,`course_id`=?,`course_scId`=?,`course_spyId`=?,`spyId`=?,`order`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `StTimeTableItem` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table name is taken from `StCourse`'s adapter when this runs. NO ACTION on
    // update and delete means changes to a referenced course are not cascaded into these columns.
    return "CREATE TABLE IF NOT EXISTS `StTimeTableItem`(`id` INTEGER, `scId` TEXT, `day` INTEGER, `course_id` INTEGER ,`course_scId` TEXT ,`course_spyId` INTEGER, `spyId` INTEGER, `order` INTEGER, PRIMARY KEY(`id`, `scId`), FOREIGN KEY(`course_id`, `course_scId`, `course_spyId`) REFERENCES "
     + FlowManager.getTableName(StCourse.class) + "(`id`, `scId`, `spyId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, StTimeTableItem model) {
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setDay(cursor.getIntOrDefault("day"));
    // Indexes are looked up once; -1 means the column is not in this cursor.
    int index_course_id = cursor.getColumnIndex("course_id");
    int index_course_scId = cursor.getColumnIndex("course_scId");
    int index_course_spyId = cursor.getColumnIndex("course_spyId");
    // The course is loaded only when all three key columns are present and non-null; if any one is
    // null the course is set to null. Each such row runs its own `StCourse` query, so loading 20
    // items with courses runs 20 extra queries, and `querySingle` gives null when no course
    // matches.
    if(index_course_id != -1 && !cursor.isNull(index_course_id) && index_course_scId != -1 && !cursor.isNull(index_course_scId) && index_course_spyId != -1 && !cursor.isNull(index_course_spyId)) {
      model.setCourse((StCourse)SQLite.select()
        .from(StCourse.class)
        .where()
      .and(StCourse_Table.id.eq(cursor.getLong(index_course_id)))
      .and(StCourse_Table.scId.eq(cursor.getString(index_course_scId)))
      .and(StCourse_Table.spyId.eq(cursor.getLong(index_course_spyId)))
        .querySingle());
    } else {
      model.setCourse(null);
      }
    // Missing or null `spyId` and `order` columns become 0.
    model.setSpyId(cursor.getLongOrDefault("spyId"));
    model.setOrder(cursor.getIntOrDefault("order"));
  }

  @Override
  public final boolean exists(StTimeTableItem model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(StTimeTableItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(StTimeTableItem model) {
    // The clause holds only `id` and `scId`, so `exists` reports a match for any row with those
    // two values whatever its `spyId`.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }
}
