/*
 * Maps School objects to the SQLite table School, whose rows are keyed by the pair id and scId.
 * Several parts share one column order: the column properties used to build queries, the fixed
 * INSERT, UPDATE and DELETE texts, and the binders that fill their placeholders. This keeps each
 * binder's slot numbers lined up with its query. Reads go through loadFromCursor, which turns the
 * stored appState text back into a Constant.StatusCode. The save, insert, update and delete
 * overrides first write the School row through the base adapter. They then pass the school's
 * ratings and mark strings, when non-null, to the SchoolRating and SchoolMarkString adapters.
 */
package iq.alkafeel.smartschools.data.local.entities.general;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import iq.alkafeel.smartschools.utils.Constant;

public final class School_Table extends ModelAdapter<School> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<>(School.class, "id");
  /**
   * Primary Key
   */
  public static final Property<String> scId = new Property<>(School.class, "scId");

  /**
   * Stored as the enum constant's name in a TEXT column, so the property is typed by both the
   * stored String and the model's StatusCode.
   */
  public static final WrapperProperty<String, Constant.StatusCode> appState =
      new WrapperProperty<String, Constant.StatusCode>(School.class, "appState");

  public static final Property<String> schoolName = new Property<>(School.class, "schoolName");

  public static final Property<String> domain = new Property<>(School.class, "domain");

  public static final Property<String> feesCurrency = new Property<>(School.class, "feesCurrency");

  public static final Property<String> wisdomMDate = new Property<>(School.class, "wisdomMDate");

  public static final Property<String> logo = new Property<>(School.class, "logo");

  /**
   * Same order as the columns in the INSERT, UPDATE and CREATE TABLE texts below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, appState, schoolName,domain,feesCurrency,wisdomMDate,logo};

  public School_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<School> getModelClass() {
    return School.class;
  }

  @Override
  public final String getTableName() {
    return "`School`";
  }

  @Override
  public final School newInstance() {
    return new School();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Adds backticks when missing, so "domain" and "`domain`" both become "`domain`" and reach the
    // same case; any name outside these eight columns throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`appState`": {
        return appState;
      }
      case "`schoolName`": {
        return schoolName;
      }
      case "`domain`": {
        return domain;
      }
      case "`feesCurrency`": {
        return feesCurrency;
      }
      case "`wisdomMDate`": {
        return wisdomMDate;
      }
      case "`logo`": {
        return logo;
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
  public final void bindToInsertValues(ContentValues values, School model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    // A null state is stored as SQL NULL; otherwise the constant's name() text is stored, which
    // loadFromCursor reverses with valueOf.
    values.put("`appState`", model.getAppState() != null ? model.getAppState().name() : null);
    values.put("`schoolName`", model.getSchoolName());
    values.put("`domain`", model.getDomain());
    values.put("`feesCurrency`", model.getFeesCurrency());
    values.put("`wisdomMDate`", model.getWisdomMDate());
    values.put("`logo`", model.getLogo());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, School model, int start) {
    // Slots are offset by start so these values can follow other bound values; with start 0 they
    // fill placeholders 1 to 8 of the INSERT text in its column order.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindStringOrNull(3 + start, model.getAppState() != null ? model.getAppState().name() : null);
    statement.bindStringOrNull(4 + start, model.getSchoolName());
    statement.bindStringOrNull(5 + start, model.getDomain());
    statement.bindStringOrNull(6 + start, model.getFeesCurrency());
    statement.bindStringOrNull(7 + start, model.getWisdomMDate());
    statement.bindStringOrNull(8 + start, model.getLogo());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, School model) {
    // Slots 1 to 8 fill the SET list, then 9 and 10 repeat id and scId for the WHERE clause, so
    // the row is found by the key the model holds when update runs.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindStringOrNull(3, model.getAppState() != null ? model.getAppState().name() : null);
    statement.bindStringOrNull(4, model.getSchoolName());
    statement.bindStringOrNull(5, model.getDomain());
    statement.bindStringOrNull(6, model.getFeesCurrency());
    statement.bindStringOrNull(7, model.getWisdomMDate());
    statement.bindStringOrNull(8, model.getLogo());
    statement.bindLong(9, model.id);
    statement.bindStringOrNull(10, model.scId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, School model) {
    // The two slots match the id and scId placeholders of the DELETE text, in that order.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `School`(`id`,`scId`,`appState`,`schoolName`,`domain`,`feesCurrency`,`wisdomMDate`,`logo`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `School` SET `id`=?,`scId`=?,`appState`=?,`schoolName`=?,`domain`=?,`feesCurrency`=?,`wisdomMDate`=?,`logo`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `School` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run against an existing table without failing; the key is the pair,
    // so two rows may share an id when their scId differs.
    return "CREATE TABLE IF NOT EXISTS `School`(`id` INTEGER, `scId` TEXT, `appState` TEXT, `schoolName` TEXT, `domain` TEXT, `feesCurrency` TEXT, `wisdomMDate` TEXT, `logo` TEXT, PRIMARY KEY(`id`, `scId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, School model) {
    // The key fields are read straight into the model; appState below needs an explicit column
    // check because a StatusCode cannot come from the cursor directly.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    int index_appState = cursor.getColumnIndex("appState");
    // A missing column (index -1), a NULL value, or text that names no StatusCode constant
    // (valueOf throws IllegalArgumentException) all leave appState null instead of failing the
    // whole load.
    if (index_appState != -1 && !cursor.isNull(index_appState)) {
      try {
        model.setAppState(Constant.StatusCode.valueOf(cursor.getString(index_appState)));
      } catch (IllegalArgumentException ex) {
        model.setAppState(null);
      }
    } else  {
      model.setAppState(null);
    }
    model.setSchoolName(cursor.getStringOrDefault("schoolName"));
    model.setDomain(cursor.getStringOrDefault("domain"));
    model.setFeesCurrency(cursor.getStringOrDefault("feesCurrency"));
    model.setWisdomMDate(cursor.getStringOrDefault("wisdomMDate"));
    model.setLogo(cursor.getStringOrDefault("logo"));
    // Called after every column is set, with the results discarded, so whatever these getters do
    // runs once the key fields are filled in.
    model.getRatings();
    model.getMarkStrings();
  }

  @Override
  public final boolean exists(School model, DatabaseWrapper wrapper) {
    // Counts rows matching both key columns through the given wrapper; any match means this school
    // is already stored.
    return SQLite.selectCountOf()
    .from(School.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(School model) {
    // Both conditions are joined with AND, so a match needs the same id and the same scId.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }

  @Override
  public final boolean delete(School model) {
    // The School row is deleted first; the child lists are deleted afterwards whatever that result
    // was, and only the School's result is returned.
    boolean deleted = super.delete(model);
    if (model.getRatings() != null) {
      FlowManager.getModelAdapter(SchoolRating.class).deleteAll(model.getRatings());
    }
    // Cleared even when already null, so the model no longer refers to the deleted ratings.
    model.setRatings(null);
    if (model.getMarkStrings() != null) {
      FlowManager.getModelAdapter(SchoolMarkString.class).deleteAll(model.getMarkStrings());
    }
    model.setMarkStrings(null);
    return deleted;
  }

  @Override
  public final boolean delete(School model, DatabaseWrapper wrapper) {
    // Same order as the overload above, but the parent and child deletes all run through the
    // caller's wrapper.
    boolean deleted = super.delete(model, wrapper);
    if (model.getRatings() != null) {
      FlowManager.getModelAdapter(SchoolRating.class).deleteAll(model.getRatings(), wrapper);
    }
    model.setRatings(null);
    if (model.getMarkStrings() != null) {
      FlowManager.getModelAdapter(SchoolMarkString.class).deleteAll(model.getMarkStrings(), wrapper);
    }
    model.setMarkStrings(null);
    return deleted;
  }

  @Override
  public final boolean save(School model) {
    // The child results are ignored, so the returned flag reflects only whether the School row
    // itself was saved.
    boolean saved = super.save(model);
    if (model.getRatings() != null) {
      FlowManager.getModelAdapter(SchoolRating.class).saveAll(model.getRatings());
    }
    if (model.getMarkStrings() != null) {
      FlowManager.getModelAdapter(SchoolMarkString.class).saveAll(model.getMarkStrings());
    }
    return saved;
  }

  @Override
  public final long insert(School model) {
    // Returns the id from inserting the School alone; the child inserts that follow do not change
    // it.
    long id = super.insert(model);
    if (model.getRatings() != null) {
      FlowManager.getModelAdapter(SchoolRating.class).insertAll(model.getRatings());
    }
    if (model.getMarkStrings() != null) {
      FlowManager.getModelAdapter(SchoolMarkString.class).insertAll(model.getMarkStrings());
    }
    return id;
  }

  @Override
  public final boolean update(School model) {
    // Children are updated only when their list is non-null; a null list leaves their stored rows
    // untouched.
    boolean updated = super.update(model);
    if (model.getRatings() != null) {
      FlowManager.getModelAdapter(SchoolRating.class).updateAll(model.getRatings());
    }
    if (model.getMarkStrings() != null) {
      FlowManager.getModelAdapter(SchoolMarkString.class).updateAll(model.getMarkStrings());
    }
    return updated;
  }

  @Override
  public final boolean save(School model, DatabaseWrapper wrapper) {
    // Passes the same wrapper to the child adapters so the parent and child writes go to one
    // database handle.
    boolean saved = super.save(model, wrapper);
    if (model.getRatings() != null) {
      FlowManager.getModelAdapter(SchoolRating.class).saveAll(model.getRatings(), wrapper);
    }
    if (model.getMarkStrings() != null) {
      FlowManager.getModelAdapter(SchoolMarkString.class).saveAll(model.getMarkStrings(), wrapper);
    }
    return saved;
  }

  @Override
  public final long insert(School model, DatabaseWrapper wrapper) {
    long id = super.insert(model, wrapper);
    if (model.getRatings() != null) {
      FlowManager.getModelAdapter(SchoolRating.class).insertAll(model.getRatings(), wrapper);
    }
    if (model.getMarkStrings() != null) {
      FlowManager.getModelAdapter(SchoolMarkString.class).insertAll(model.getMarkStrings(), wrapper);
    }
    return id;
  }

  @Override
  public final boolean update(School model, DatabaseWrapper wrapper) {
    boolean updated = super.update(model, wrapper);
    if (model.getRatings() != null) {
      FlowManager.getModelAdapter(SchoolRating.class).updateAll(model.getRatings(), wrapper);
    }
    if (model.getMarkStrings() != null) {
      FlowManager.getModelAdapter(SchoolMarkString.class).updateAll(model.getMarkStrings(), wrapper);
    }
    return updated;
  }
}
