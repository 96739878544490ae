/*
 * Maps the StClass model onto the `StClass` SQLite table for DBFlow, keyed by the pair id and
 * scId. Writes go through three binding paths that must keep the same column order as the SQL
 * strings: ContentValues for inserts, an offset-indexed insert statement, and an update statement
 * that appends the key for its WHERE clause. The supervisor teacher and the stage are stored as
 * foreign-key columns. saveForeignKeys saves them before the class row, and loadFromCursor fetches
 * them again with separate queries. exists and deletes both locate a row through the id and scId
 * match of getPrimaryConditionClause.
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

import iq.alkafeel.smartschools.data.remote.response.student.StTeacher;
import iq.alkafeel.smartschools.data.remote.response.student.StTeacher_Table;

public final class StClass_Table extends ModelAdapter<StClass> {


  public static final Property<Long> id = new Property<>(StClass.class, "id");

  public static final Property<String> scId = new Property<>(StClass.class, "scId");

  public static final Property<String> title = new Property<>(StClass.class, "title");

  public static final Property<Integer> yearId = new Property<>(StClass.class, "yearId");

  public static final Property<Long> supervisor_id = new Property<>(StClass.class, "supervisor_id");

  public static final Property<String> supervisor_scId = new Property<>(StClass.class, "supervisor_scId");

  public static final Property<Long> stage_id = new Property<>(StClass.class, "stage_id");

  public static final Property<String> stage_scId = new Property<>(StClass.class, "stage_scId");

  public static final Property<Long> stage_spyId = new Property<>(StClass.class, "stage_spyId");

  /**
   * The order here matches the column order of the INSERT and UPDATE strings and the 1-based bind
   * indexes, so a new column has to be added at the same position in all of them.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,title,yearId,supervisor_id,supervisor_scId,stage_id,stage_scId,stage_spyId};

  public StClass_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<StClass> getModelClass() {
    return StClass.class;
  }

  @Override
  public final String getTableName() {
    return "`StClass`";
  }

  @Override
  public final StClass newInstance() {
    return new StClass();
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both "title" and "`title`" reach the
    // `title` case; any other name, including a column of another table, throws.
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
      case "`yearId`": {
        return yearId;
      }
      case "`supervisor_id`": {
        return supervisor_id;
      }
      case "`supervisor_scId`": {
        return supervisor_scId;
      }
      case "`stage_id`": {
        return stage_id;
      }
      case "`stage_scId`": {
        return stage_scId;
      }
      case "`stage_spyId`": {
        return stage_spyId;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void saveForeignKeys(StClass model, DatabaseWrapper wrapper) {
    // The referenced teacher and stage are saved first through the same wrapper, so the key values
    // copied into this row point at stored rows; a null reference saves nothing and leaves its key
    // columns null.
    if (model.getSupervisor() != null) {
      model.getSupervisor().save(wrapper);
    }
    if (model.getStage() != null) {
      model.getStage().save(wrapper);
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, StClass model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId );
    values.put("`title`", model.getTitle());
    values.put("`yearId`", model.getYearId());
    // A supervisor is stored only as its id and scId; without one, both columns are written as SQL
    // NULL, which loadFromCursor later reads back as no supervisor.
    if (model.getSupervisor() != null) {
      values.put("`supervisor_id`", model.getSupervisor().id);
      values.put("`supervisor_scId`", model.getSupervisor().scId);
    } else {
      values.putNull("`supervisor_id`");
      values.putNull("`supervisor_scId`");
    }

    // The stage key has three parts, and all three columns are either set together or nulled
    // together.
    if (model.getStage() != null) {
      values.put("`stage_id`", model.getStage().id);
      values.put("`stage_scId`", model.getStage().scId);
      values.put("`stage_spyId`", model.getStage().spyId);
    } else {
      values.putNull("`stage_id`");
      values.putNull("`stage_scId`");
      values.putNull("`stage_spyId`");
    }

  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StClass model, int start) {
    // Indexes are 1-based and shifted by start; with start 0, id binds to 1 and stage_spyId to 9,
    // matching the nine placeholders of getCompiledStatementQuery.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindStringOrNull(3 + start, model.getTitle());
    statement.bindLong( 4 + start, model.getYearId());
    if (model.getSupervisor() != null) {
      statement.bindLong( 5 + start, model.getSupervisor().id);
      statement.bindStringOrNull( 6 + start, model.getSupervisor().scId);
    } else {
      statement.bindNull( 5 + start);
      statement.bindNull( 6 + start);
    }

    if (model.getStage() != null) {
      statement.bindLong( 7 + start, model.getStage().id);
      statement.bindStringOrNull( 8 + start, model.getStage().scId);
      statement.bindLong( 9 + start, model.getStage().spyId);
    } else {
      statement.bindNull( 7 + start);
      statement.bindNull( 8 + start);
      statement.bindNull( 9 + start);
    }

  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, StClass model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindStringOrNull(3, model.getTitle());
    statement.bindLong( 4, model.getYearId());
    if (model.getSupervisor() != null) {
      statement.bindLong( 5, model.getSupervisor().id);
      statement.bindStringOrNull( 6, model.getSupervisor().scId);
    } else {
      statement.bindNull( 5);
      statement.bindNull( 6);
    }

    if (model.getStage() != null) {
      statement.bindLong( 7, model.getStage().id);
      statement.bindStringOrNull( 8, model.getStage().scId);
      statement.bindLong( 9, model.getStage().spyId);
    } else {
      statement.bindNull( 7);
      statement.bindNull( 8);
      statement.bindNull( 9);
    }

    // Parameters 10 and 11 fill the WHERE clause with the model's current id and scId, so the row
    // updated is the one whose key equals the values just set in 1 and 2.
    statement.bindLong(10, model.id);
    statement.bindStringOrNull(11, model.scId );
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, StClass model) {
    // Binds in the order of the WHERE clause in getDeleteStatementQuery: id first, then scId.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `StClass`(`id`,`scId`,`title`,`yearId`,`supervisor_id`,`supervisor_scId`,`stage_id`,`stage_scId`,`stage_spyId`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `StClass` SET `id`=?,`scId`=?,`title`=?,`yearId`=?,`supervisor_id`=?,`supervisor_scId`=?,`stage_id`=?,`stage_scId`=?,`stage_spyId`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `StClass` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The composite primary key matches getPrimaryConditionClause. Each foreign key names its
    // referenced table through FlowManager, so it follows that model's table name. NO ACTION means
    // no cascading change is applied to classes when a referenced teacher or stage is updated or
    // deleted.
    return "CREATE TABLE IF NOT EXISTS `StClass`(`id` INTEGER, `scId` TEXT, `title` TEXT, `yearId` " +
            "INTEGER, `supervisor_id` INTEGER ,`supervisor_scId` TEXT, `stage_id` INTEGER ,`stage_scId` TEXT ,`stage_spyId` INTEGER, PRIMARY KEY(`id`, `scId`), " +
            "FOREIGN KEY(`supervisor_id`, `supervisor_scId`) REFERENCES " + FlowManager.getTableName(StTeacher.class) + "(`id`, `scId`) ON UPDATE NO ACTION " +
            "ON DELETE NO ACTION, FOREIGN KEY(`stage_id`, `stage_scId`, `stage_spyId`) REFERENCES " + FlowManager.getTableName(StStage.class) + "(`id`, `scId`, `spyId`) " +
            "ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, StClass model) {
    // The OrDefault getters give 0 or null for a column that is missing from the cursor or holds
    // null, so a partial projection still loads.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setTitle(cursor.getStringOrDefault("title"));
    model.setYearId(cursor.getIntOrDefault("yearId"));
    // An index of -1 means the cursor lacks that column. The supervisor is fetched only when both
    // key columns are present and non-null, using a separate single-row query on StTeacher that
    // yields null if no teacher matches.
    int index_supervisor_id = cursor.getColumnIndex("supervisor_id");
    int index_supervisor_scId = cursor.getColumnIndex("supervisor_scId");
    if(index_supervisor_id != -1 && !cursor.isNull(index_supervisor_id) &&
      index_supervisor_scId != -1 && !cursor.isNull(index_supervisor_scId)) {
          model.setSupervisor(SQLite.select().from(StTeacher.class).where()
                              .and(StTeacher_Table.id.eq(cursor.getLong(index_supervisor_id)))
                              .and(StTeacher_Table.scId.eq(cursor.getString(index_supervisor_scId)))
                              .querySingle());
      } else {
          model.setSupervisor(null);
    }

      // Stage loading follows the same rule with its three key columns and costs one more query
      // for each loaded row.
      int index_stage_id = cursor.getColumnIndex("stage_id");
      int index_stage_scId = cursor.getColumnIndex("stage_scId");
      int index_stage_spyId = cursor.getColumnIndex("stage_spyId");
      if(index_stage_id != -1 && !cursor.isNull(index_stage_id) &&
              index_stage_scId != -1 && !cursor.isNull(index_stage_scId) &&
              index_stage_spyId != -1 && !cursor.isNull(index_stage_spyId)) {
          model.setStage(SQLite.select().from(StStage.class).where()
                  .and(StStage_Table.id.eq(cursor.getLong(index_stage_id)))
                  .and(StStage_Table.scId.eq(cursor.getString(index_stage_scId)))
                  .and(StStage_Table.spyId.eq(cursor.getLong(index_stage_spyId)))
                  .querySingle());
      } else {
          model.setStage(null);
      }
  }

  @Override
  public final boolean exists(StClass model, DatabaseWrapper wrapper) {
    // Counts rows that match the id and scId clause, running through the given wrapper rather than
    // a separately opened database.
    return SQLite.selectCountOf()
    .from(StClass.class).where(getPrimaryConditionClause(model)).hasData(wrapper); }

  @Override
  public final OperatorGroup getPrimaryConditionClause(StClass model) {
    // Both key parts are ANDed, because id alone is not unique when the table key is (id, scId).
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }
}
