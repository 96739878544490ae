/*
 * Maps `Behavior` objects to and from the SQLite table `Behavior` through DBFlow's `ModelAdapter`.
 * The static properties name each column for building typed queries, and the fixed SQL strings go
 * with binding methods that fill their `?` placeholders in the same column order. `loadFromCursor`
 * reverses the mapping when rows are read back. The composite key (`id`, `scId`) picks the row for
 * update, delete and `exists`. `createdAt` is stored as TEXT through the `ZoneDateTimeConverter`
 * that the constructor takes from the database holder.
 */
package iq.alkafeel.smartschools.data.local.entities.general;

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

public final class Behavior_Table extends ModelAdapter<Behavior> {

  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(Behavior.class, "id");

  public static final Property<String> scId = new Property<String>(Behavior.class, "scId");

  public static final Property<Long> spyId = new Property<Long>(Behavior.class, "spyId");

  /**
   * The converter is looked up on each call from the adapter instance that `FlowManager` has
   * registered for the model class, so this property can only convert values once that adapter
   * exists.
   */
  public static final TypeConvertedProperty<String, ZonedDateTime> createdAt = new TypeConvertedProperty<String, ZonedDateTime>(Behavior.class, "createdAt", true, 
       new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((Behavior_Table)FlowManager.getInstanceAdapter(modelClass)).zoneDateTimeConverter;
    }
  });

  public static final Property<String> behavior = new Property<String>(Behavior.class, "behavior");

  public static final Property<Boolean> seen = new Property<Boolean>(Behavior.class, "seen");

  /**
   * The order matches the column order of the INSERT statement and of every binding method below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,spyId,createdAt,behavior,seen};

  private final ZoneDateTimeConverter zoneDateTimeConverter;

  public Behavior_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast requires the holder's converter for `ZonedDateTime` to be a
    // `ZoneDateTimeConverter`; any other type throws `ClassCastException` when the adapter is
    // built.
    zoneDateTimeConverter = (ZoneDateTimeConverter)holder.getTypeConverterForClass(ZonedDateTime.class);
  }

  @Override
  public final Class<Behavior> getModelClass() {
    return Behavior.class;
  }

  @Override
  public final String getTableName() {
    return "`Behavior`";
  }

  @Override
  public final Behavior newInstance() {
    return new Behavior();
  }

  @Override
  public final Property getProperty(String name) {
    // `quoteIfNeeded` lets callers pass either `seen` or `` `seen` ``, since the case labels only
    // hold backticked names; any other name throws.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`spyId`": {
        return spyId;
      }
      case "`createdAt`": {
        return createdAt;
      }
      case "`behavior`": {
        return behavior;
      }
      case "`seen`": {
        return seen;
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
  public final void bindToInsertValues(ContentValues values, Behavior model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`spyId`", model.getSpyId());
    // A null `createdAt` is stored as SQL NULL without calling the converter, so the converter
    // never receives null when writing.
    values.put("`createdAt`", model.getCreatedAt() != null ? zoneDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
    values.put("`behavior`", model.getBehavior());
    // SQLite has no boolean type, so `seen` is stored as the integer 1 or 0.
    values.put("`seen`", model.isSeen() ? 1 : 0);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Behavior model, int start) {
    // `start` shifts every index so these six values can follow earlier placeholders; with `start`
    // 0, `id` binds to 1 and `seen` binds to 6.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindLong(3 + start, model.getSpyId());
    statement.bindStringOrNull(4 + start, model.getCreatedAt() != null ? zoneDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
    statement.bindStringOrNull(5 + start, model.getBehavior());
    statement.bindLong(6 + start, model.isSeen() ? 1L : 0L);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Behavior model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.getSpyId());
    statement.bindStringOrNull(4, model.getCreatedAt() != null ? zoneDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
    statement.bindStringOrNull(5, model.getBehavior());
    statement.bindLong(6, model.isSeen() ? 1L : 0L);
    // Placeholders 7 and 8 belong to the WHERE clause and take the model's current key, so only
    // the row with this `id` and `scId` is changed.
    statement.bindLong(7, model.id);
    statement.bindStringOrNull(8, model.scId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Behavior model) {
    // The order must match `WHERE id=? AND scId=?` in the delete query.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Behavior`(`id`,`scId`,`spyId`,`createdAt`,`behavior`,`seen`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Behavior` SET `id`=?,`scId`=?,`spyId`=?,`createdAt`=?,`behavior`=?,`seen`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Behavior` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // `IF NOT EXISTS` makes a repeated creation call do nothing. Together, `id` and `scId` form
    // the primary key, so the same `id` may appear under different `scId` values.
    return "CREATE TABLE IF NOT EXISTS `Behavior`(`id` INTEGER, `scId` TEXT, `spyId` INTEGER, `createdAt` TEXT, `behavior` TEXT, `seen` INTEGER, PRIMARY KEY(`id`, `scId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Behavior model) {
    // Missing or NULL columns fall back to the cursor's default values rather than failing.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setSpyId(cursor.getLongOrDefault("spyId"));
    // `getColumnIndex` returns -1 when the column is not in the result set; in that case and for
    // NULL, the converter's result for null becomes `createdAt`.
    int index_createdAt = cursor.getColumnIndex("createdAt");
    if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      model.setCreatedAt(zoneDateTimeConverter.getModelValue(cursor.getString(index_createdAt)));
    } else {
      model.setCreatedAt(zoneDateTimeConverter.getModelValue(null));
    }
    model.setBehavior(cursor.getStringOrDefault("behavior"));
    int index_seen = cursor.getColumnIndex("seen");
    if (index_seen != -1 && !cursor.isNull(index_seen)) {
      model.setSeen(cursor.getBoolean(index_seen));
    } else {
      // A missing or NULL `seen` column reads as false, the same as a stored 0.
      model.setSeen(false);
    }
  }

  @Override
  public final boolean exists(Behavior model, DatabaseWrapper wrapper) {
    // Reports whether a stored row has this model's `id` and `scId`; other columns are not
    // compared.
    return SQLite.selectCountOf()
    .from(Behavior.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Behavior model) {
    // Both key parts are ANDed. For example, `id` 7 with `scId` "a" matches only rows that have
    // both values, not a row with `id` 7 under another `scId`.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }
}
