/*
 * Maps Sender objects to the SQLite table Sender, keyed by the pair id and scId, with text,
 * integer and date columns. The date fields updatedAt and createdAt go through a
 * ZoneDateTimeConverter that the constructor takes from the database holder. The binders and
 * loadFromCursor use that converter to turn ZonedDateTime values into stored text and back. The
 * column properties, the fixed INSERT, UPDATE and DELETE texts and their binders share one column
 * order, so slot numbers match placeholders. Unlike School_Table, no related lists are written
 * along with a Sender.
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

public final class Sender_Table extends ModelAdapter<Sender> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<>(Sender.class, "id");
  /**
   * Primary Key
   */
  public static final Property<String> scId = new Property<>(Sender.class, "scId");

  public static final Property<String> fullName = new Property<>(Sender.class, "fullName");

  public static final Property<Integer> appState = new Property<>(Sender.class, "appState");

  public static final Property<Integer> migrated = new Property<>(Sender.class, "migrated");

  public static final Property<Integer> personId = new Property<>(Sender.class, "personId");

  public static final Property<Integer> yearId = new Property<>(Sender.class, "yearId");

  /**
   * Looks up its converter from the adapter registered for the model class, which must be a
   * Sender_Table or the cast fails; the true argument marks the property as converting values for
   * the database.
   */
  public static final TypeConvertedProperty<String, ZonedDateTime> updatedAt =
      new TypeConvertedProperty<>(Sender.class,
      "updatedAt",true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((Sender_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterZoneDateTimeConverter;
        }
      });

  public static final TypeConvertedProperty<String, ZonedDateTime> createdAt =
      new TypeConvertedProperty<>(Sender.class, "createdAt",true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((Sender_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterZoneDateTimeConverter;
        }
      });

  /**
   * Column order matches the INSERT, UPDATE and CREATE TABLE texts, with the two dates last, not
   * the field order of Sender.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, fullName, appState,migrated,personId,yearId,updatedAt,createdAt};

  /**
   * Set once in the constructor and shared by both date properties, every binder and
   * loadFromCursor.
   */
  private final ZoneDateTimeConverter global_typeConverterZoneDateTimeConverter;

  public Sender_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder is asked for the converter registered for ZonedDateTime; the cast fails if a
    // converter of another type is registered for it.
    global_typeConverterZoneDateTimeConverter = (ZoneDateTimeConverter) holder.getTypeConverterForClass(ZonedDateTime.class);
  }

  @Override
  public final Class<Sender> getModelClass() {
    return Sender.class;
  }

  @Override
  public final String getTableName() {
    return "`Sender`";
  }

  @Override
  public final Sender newInstance() {
    return new Sender();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Adds backticks when missing, so "yearId" and "`yearId`" reach the same case; names outside
    // these nine columns throw.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`fullName`": {
        return fullName;
      }
      case "`appState`": {
        return appState;
      }
      case "`migrated`": {
        return migrated;
      }
      case "`personId`": {
        return personId;
      }
      case "`yearId`": {
        return yearId;
      }
      case "`updatedAt`": {
        return updatedAt;
      }
      case "`createdAt`": {
        return createdAt;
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
  public final void bindToInsertValues(ContentValues values, Sender model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`fullName`", model.getFullName());
    // The four int fields are primitives, so they are always written as numbers, never as NULL.
    values.put("`appState`", model.getAppState());
    values.put("`migrated`", model.getMigrated());
    values.put("`personId`", model.getPersonId());
    values.put("`yearId`", model.getYearId());
    // Null dates are written as NULL without calling the converter; other dates are stored as the
    // converter's text.
    values.put("`updatedAt`", model.getUpdatedAt() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getUpdatedAt()) : null);
    values.put("`createdAt`", model.getCreatedAt() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Sender model, int start) {
    // Offset by start, the slots run from 1+start to 9+start in INSERT column order; the int
    // fields go through bindLong, which widens them without loss.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindStringOrNull(3 + start, model.getFullName());
    statement.bindLong(4 + start, model.getAppState());
    statement.bindLong(5 + start, model.getMigrated());
    statement.bindLong(6 + start, model.getPersonId());
    statement.bindLong(7 + start, model.getYearId());
    statement.bindStringOrNull(8 + start, model.getUpdatedAt() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getUpdatedAt()) : null);
    statement.bindStringOrNull(9 + start, model.getCreatedAt() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Sender model) {
    // Slots 1 to 9 fill the SET list and 10 and 11 the WHERE key, matching
    // getUpdateStatementQuery.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindStringOrNull(3, model.getFullName());
    statement.bindLong(4, model.getAppState());
    statement.bindLong(5, model.getMigrated());
    statement.bindLong(6, model.getPersonId());
    statement.bindLong(7, model.getYearId());
    statement.bindStringOrNull(8, model.getUpdatedAt() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getUpdatedAt()) : null);
    statement.bindStringOrNull(9, model.getCreatedAt() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
    statement.bindLong(10, model.id);
    statement.bindStringOrNull(11, model.scId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Sender model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Sender`(`id`,`scId`,`fullName`,`appState`,`migrated`,`personId`,`yearId`,`updatedAt`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Sender` SET `id`=?,`scId`=?,`fullName`=?,`appState`=?,`migrated`=?,`personId`=?,`yearId`=?,`updatedAt`=?,`createdAt`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Sender` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Dates are kept as TEXT in the converter's format and the four int fields as INTEGER; IF NOT
    // EXISTS makes repeat runs harmless.
    return "CREATE TABLE IF NOT EXISTS `Sender`(`id` INTEGER, `scId` TEXT, `fullName` TEXT, `appState` INTEGER, `migrated` INTEGER, `personId` INTEGER, `yearId` INTEGER, `updatedAt` TEXT, `createdAt` TEXT, PRIMARY KEY(`id`, `scId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Sender model) {
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setFullName(cursor.getStringOrDefault("fullName"));
    // getIntOrDefault falls back to a default when the column is absent or NULL, since these int
    // fields cannot hold null.
    model.setAppState(cursor.getIntOrDefault("appState"));
    model.setMigrated(cursor.getIntOrDefault("migrated"));
    model.setPersonId(cursor.getIntOrDefault("personId"));
    model.setYearId(cursor.getIntOrDefault("yearId"));
    int index_updatedAt = cursor.getColumnIndex("updatedAt");
    // The converter is called even for a missing or NULL column, with null, so its getModelValue
    // decides what an absent date becomes.
    if (index_updatedAt != -1 && !cursor.isNull(index_updatedAt)) {
      model.setUpdatedAt(global_typeConverterZoneDateTimeConverter.getModelValue(cursor.getString(index_updatedAt)));
    } else  {
      model.setUpdatedAt(global_typeConverterZoneDateTimeConverter.getModelValue(null));
    }
    int index_createdAt = cursor.getColumnIndex("createdAt");
    if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      model.setCreatedAt(global_typeConverterZoneDateTimeConverter.getModelValue(cursor.getString(index_createdAt)));
    } else  {
      model.setCreatedAt(global_typeConverterZoneDateTimeConverter.getModelValue(null));
    }
  }

  @Override
  public final boolean exists(Sender model, DatabaseWrapper wrapper) {
    // True when a row with the same id and scId exists in the wrapper's database.
    return SQLite.selectCountOf()
    .from(Sender.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Sender model) {
    // Both key parts are joined with AND into one clause, which exists uses to find the row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }
}
