/*
 * Maps the `TeStage` model to and from a SQLite table of six columns keyed on the composite of
 * `id`, `scId` and `tpyId`. The three text fields `name`, `nameEn` and `postfix` never reach the
 * table as NULL through this adapter: every write path binds an empty string in place of null, and
 * the cursor read returns an empty string for a missing or NULL value. Update, delete and the
 * existence check all locate a row by the model's three key fields.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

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

public final class TeStage_Table extends ModelAdapter<TeStage> {

  /**
   * First part of the composite key; together with `scId` and `tpyId` it identifies one row.
   */
  public static final Property<Long> id = new Property<>(TeStage.class, "id");

  public static final Property<String> scId = new Property<>(TeStage.class, "scId");

  public static final Property<Long> tpyId = new Property<>(TeStage.class, "tpyId");

  public static final Property<String> name = new Property<>(TeStage.class, "name");

  public static final Property<String> nameEn = new Property<>(TeStage.class, "nameEn");

  public static final Property<String> postfix = new Property<>(TeStage.class, "postfix");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, scId, tpyId, name, nameEn, postfix};

  /**
   * Unlike the settings adapter, no type converter is needed, since every column maps directly to
   * a long or a string.
   */
  public TeStage_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TeStage> getModelClass() {
    return TeStage.class;
  }

  @Override
  public final String getTableName() {
    return "`TeStage`";
  }

  @Override
  public final TeStage newInstance() {
    return new TeStage();
  }

  @Override
  public final Property getProperty(String name) {
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`tpyId`": {
        return tpyId;
      }
      case "`name`": {
        // Qualified with the class name because the method parameter `name` hides the static field
        // here.
        return TeStage_Table.name;
      }
      case "`nameEn`": {
        return nameEn;
      }
      case "`postfix`": {
        return postfix;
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
  public final void bindToInsertValues(ContentValues values, TeStage model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`tpyId`", model.getTpyId());
    // Null text is written as an empty string, so a null name and an empty name are stored the
    // same way and both read back as "".
    values.put("`name`", model.getName() != null ? model.getName() : "");
    values.put("`nameEn`", model.getNameEn() != null ? model.getNameEn() : "");
    values.put("`postfix`", model.getPostfix() != null ? model.getPostfix() : "");
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TeStage model,
      int start) {
    // With `start` 0 the six values fill placeholders 1 to 6 of the insert query.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindLong(3 + start, model.getTpyId());
    // `bindString` is used instead of `bindStringOrNull` because the null case has already been
    // replaced with "".
    if (model.getName() != null) {
      statement.bindString(4 + start, model.getName());
    } else {
      statement.bindString(4 + start, "");
    }
    if (model.getNameEn() != null) {
      statement.bindString(5 + start, model.getNameEn());
    } else {
      statement.bindString(5 + start, "");
    }
    if (model.getPostfix() != null) {
      statement.bindString(6 + start, model.getPostfix());
    } else {
      statement.bindString(6 + start, "");
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TeStage model) {
    // Placeholders 1 to 6 fill the SET list with the same empty-string rule as insert.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.getTpyId());
    if (model.getName() != null) {
      statement.bindString(4, model.getName());
    } else {
      statement.bindString(4, "");
    }
    if (model.getNameEn() != null) {
      statement.bindString(5, model.getNameEn());
    } else {
      statement.bindString(5, "");
    }
    if (model.getPostfix() != null) {
      statement.bindString(6, model.getPostfix());
    } else {
      statement.bindString(6, "");
    }
    // Placeholders 7 to 9 take the model's current key for the WHERE clause.
    statement.bindLong(7, model.id);
    statement.bindStringOrNull(8, model.scId);
    statement.bindLong(9, model.getTpyId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TeStage model) {
    // Binds the key triple in the order `id`, `scId`, `tpyId` used by the delete query.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.getTpyId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeStage`(`id`,`scId`,`tpyId`,`name`,`nameEn`,`postfix`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TeStage` SET `id`=?,`scId`=?,`tpyId`=?,`name`=?,`nameEn`=?,`postfix`=? WHERE `id`=? AND `scId`=? AND `tpyId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeStage` WHERE `id`=? AND `scId`=? AND `tpyId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The text columns have no NOT NULL constraint; only this adapter's writes keep them non-null.
    return "CREATE TABLE IF NOT EXISTS `TeStage`(`id` INTEGER, `scId` TEXT, `tpyId` INTEGER, `name` TEXT, `nameEn` TEXT, `postfix` TEXT, PRIMARY KEY(`id`, `scId`, `tpyId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TeStage model) {
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setTpyId(cursor.getLongOrDefault("tpyId"));
    // Passing "" as the default turns a missing or NULL column into an empty string, matching what
    // the write paths store for null.
    model.setName(cursor.getStringOrDefault("name", ""));
    model.setNameEn(cursor.getStringOrDefault("nameEn", ""));
    model.setPostfix(cursor.getStringOrDefault("postfix", ""));
  }

  @Override
  public final boolean exists(TeStage model, DatabaseWrapper wrapper) {
    // True when a row with the model's full key is present.
    return SQLite.selectCountOf()
    .from(TeStage.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeStage model) {
    // All three key columns must match; a row that shares only `id` with the model is not matched.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    clause.and(tpyId.eq(model.getTpyId()));
    return clause;
  }
}
