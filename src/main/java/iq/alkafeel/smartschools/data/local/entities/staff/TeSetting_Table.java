/*
 * Maps the `TeSetting` model to and from a SQLite table of twelve columns whose primary key is the
 * composite of `id`, `scId` and `tpyId`. Five `PubModel` fields are stored as TEXT through one
 * shared `PubModelConverter`, which the constructor takes from the database holder. Every write
 * path (content values, insert, update) and the cursor read path go through that converter. The
 * key triple is bound the same way in the update, delete and existence paths, so any row lookup
 * depends on all three key fields of the model.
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

import iq.alkafeel.smartschools.data.local.entities.general.PubModel;
import iq.alkafeel.smartschools.data.local.utils.PubModelConverter;

/**
 * Column order is fixed across the property array, the insert and update SQL and the binding
 * methods; a new column must be added at the same position in each, or values land in the wrong
 * column.
 */
public final class TeSetting_Table extends ModelAdapter<TeSetting> {
  /**
   * Converter used to de/serialize {@link PubModel} columns.
   */
  private final PubModelConverter pubModelConverter;

  /**
   * First part of the composite key; `scId` and `tpyId` below complete it, and every row lookup
   * filters on all three.
   */
  public static final Property<Long> id = new Property<>(TeSetting.class, "id");

  public static final Property<String> scId = new Property<>(TeSetting.class, "scId");

  public static final Property<Long> tpyId = new Property<>(TeSetting.class, "tpyId");

  /**
   * The four permission flags are nullable integers; on write a null binds as SQL NULL, and on
   * read a NULL or missing column comes back as null instead of a number.
   */
  public static final Property<Integer> canTeachersAddAttendance = new Property<>(TeSetting.class, "canTeachersAddAttendance");

  public static final Property<Integer> canTeachersAddMarks = new Property<>(TeSetting.class, "canTeachersAddMarks");

  public static final Property<Integer> canTeachersAddRating = new Property<>(TeSetting.class, "canTeachersAddRating");

  public static final Property<Integer> canTeachersAddAdministrationNotif = new Property<>(TeSetting.class, "canTeachersAddAdministrationNotif");

  /**
   * The converter is not held by the property itself: each time it is needed, the property asks
   * `FlowManager` for the registered adapter instance and reads its converter field. The adapter
   * must therefore be created and registered before any of these five properties convert a value.
   */
  public static final TypeConvertedProperty<String, PubModel> pubExam = new TypeConvertedProperty<>(TeSetting.class, "pubExam", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((TeSetting_Table) FlowManager.getInstanceAdapter(modelClass)).pubModelConverter;
        }
      });

  public static final TypeConvertedProperty<String, PubModel> pubHomeworks = new TypeConvertedProperty<>(TeSetting.class, "pubHomeworks", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((TeSetting_Table) FlowManager.getInstanceAdapter(modelClass)).pubModelConverter;
        }
      });

  public static final TypeConvertedProperty<String, PubModel> pubLecture = new TypeConvertedProperty<>(TeSetting.class, "pubLecture", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((TeSetting_Table) FlowManager.getInstanceAdapter(modelClass)).pubModelConverter;
        }
      });

  public static final TypeConvertedProperty<String, PubModel> pubMessages = new TypeConvertedProperty<>(TeSetting.class, "pubMessages", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((TeSetting_Table) FlowManager.getInstanceAdapter(modelClass)).pubModelConverter;
        }
      });

  public static final TypeConvertedProperty<String, PubModel> pubNotifications = new TypeConvertedProperty<>(TeSetting.class, "pubNotifications", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((TeSetting_Table) FlowManager.getInstanceAdapter(modelClass)).pubModelConverter;
        }
      });

  /**
   * Same order as the column list in the insert query and the creation query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, scId, tpyId, canTeachersAddAttendance, canTeachersAddMarks, canTeachersAddRating, canTeachersAddAdministrationNotif, pubExam, pubHomeworks, pubLecture, pubMessages, pubNotifications};

  @SuppressWarnings("unchecked")
  public TeSetting_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The converter registered for `PubModel` in the holder is cast to `PubModelConverter`; the
    // column properties above reach this same instance through their getters.
    pubModelConverter = (PubModelConverter) holder.getTypeConverterForClass(PubModel.class);
  }

  @Override
  public final Class<TeSetting> getModelClass() {
    return TeSetting.class;
  }

  @Override
  public final String getTableName() {
    return "`TeSetting`";
  }

  @Override
  public final TeSetting newInstance() {
    return new TeSetting();
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets both `pubExam` and the backticked form match the same case.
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
      case "`canTeachersAddAttendance`": {
        return canTeachersAddAttendance;
      }
      case "`canTeachersAddMarks`": {
        return canTeachersAddMarks;
      }
      case "`canTeachersAddRating`": {
        return canTeachersAddRating;
      }
      case "`canTeachersAddAdministrationNotif`": {
        return canTeachersAddAdministrationNotif;
      }
      case "`pubExam`": {
        return pubExam;
      }
      case "`pubHomeworks`": {
        return pubHomeworks;
      }
      case "`pubLecture`": {
        return pubLecture;
      }
      case "`pubMessages`": {
        return pubMessages;
      }
      case "`pubNotifications`": {
        return pubNotifications;
      }
      // Any name outside the twelve columns, including a column of another table, ends here.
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
  public final void bindToInsertValues(ContentValues values, TeSetting model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`tpyId`", model.getTpyId());
    values.put("`canTeachersAddAttendance`", model.getCanTeachersAddAttendance());
    values.put("`canTeachersAddMarks`", model.getCanTeachersAddMarks());
    values.put("`canTeachersAddRating`", model.getCanTeachersAddRating());
    values.put("`canTeachersAddAdministrationNotif`", model.getCanTeachersAddAdministrationNotif());
    // A null `PubModel` is stored as SQL NULL without calling the converter; only non-null values
    // are turned into their TEXT form.
    values.put("`pubExam`", model.getPubExam() != null ? pubModelConverter.getDBValue(model.getPubExam()) : null);
    values.put("`pubHomeworks`", model.getPubHomeworks() != null ? pubModelConverter.getDBValue(model.getPubHomeworks()) : null);
    values.put("`pubLecture`", model.getPubLecture() != null ? pubModelConverter.getDBValue(model.getPubLecture()) : null);
    values.put("`pubMessages`", model.getPubMessages() != null ? pubModelConverter.getDBValue(model.getPubMessages()) : null);
    values.put("`pubNotifications`", model.getPubNotifications() != null ? pubModelConverter.getDBValue(model.getPubNotifications()) : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TeSetting model,
      int start) {
    // Positions are offset by `start`, so with `start` 0 the twelve values take placeholders 1 to
    // 12 in the order of the insert query.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindLong(3 + start, model.getTpyId());
    // `bindNumberOrNull` lets a null flag become SQL NULL instead of failing to unbox.
    statement.bindNumberOrNull(4 + start, model.getCanTeachersAddAttendance());
    statement.bindNumberOrNull(5 + start, model.getCanTeachersAddMarks());
    statement.bindNumberOrNull(6 + start, model.getCanTeachersAddRating());
    statement.bindNumberOrNull(7 + start, model.getCanTeachersAddAdministrationNotif());
    statement.bindStringOrNull(8 + start, model.getPubExam() != null ? pubModelConverter.getDBValue(model.getPubExam()) : null);
    statement.bindStringOrNull(9 + start, model.getPubHomeworks() != null ? pubModelConverter.getDBValue(model.getPubHomeworks()) : null);
    statement.bindStringOrNull(10 + start, model.getPubLecture() != null ? pubModelConverter.getDBValue(model.getPubLecture()) : null);
    statement.bindStringOrNull(11 + start, model.getPubMessages() != null ? pubModelConverter.getDBValue(model.getPubMessages()) : null);
    statement.bindStringOrNull(12 + start, model.getPubNotifications() != null ? pubModelConverter.getDBValue(model.getPubNotifications()) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TeSetting model) {
    // Placeholders 1 to 12 fill the SET list in the order of the update query.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.getTpyId());
    statement.bindNumberOrNull(4, model.getCanTeachersAddAttendance());
    statement.bindNumberOrNull(5, model.getCanTeachersAddMarks());
    statement.bindNumberOrNull(6, model.getCanTeachersAddRating());
    statement.bindNumberOrNull(7, model.getCanTeachersAddAdministrationNotif());
    statement.bindStringOrNull(8, model.getPubExam() != null ? pubModelConverter.getDBValue(model.getPubExam()) : null);
    statement.bindStringOrNull(9, model.getPubHomeworks() != null ? pubModelConverter.getDBValue(model.getPubHomeworks()) : null);
    statement.bindStringOrNull(10, model.getPubLecture() != null ? pubModelConverter.getDBValue(model.getPubLecture()) : null);
    statement.bindStringOrNull(11, model.getPubMessages() != null ? pubModelConverter.getDBValue(model.getPubMessages()) : null);
    statement.bindStringOrNull(12, model.getPubNotifications() != null ? pubModelConverter.getDBValue(model.getPubNotifications()) : null);
    // Placeholders 13 to 15 fill the WHERE clause from the same model, so the row matched is the
    // one whose key equals the model's current key; for a model with id 5, scId "a", tpyId 2, both
    // SET and WHERE use 5, "a", 2.
    statement.bindLong(13, model.id);
    statement.bindStringOrNull(14, model.scId);
    statement.bindLong(15, model.getTpyId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TeSetting model) {
    // Three placeholders, matching `id`, `scId` and `tpyId` in the delete query.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.getTpyId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Twelve placeholders, one per column, filled by `bindToInsertStatement`.
    return "INSERT INTO `TeSetting`(`id`,`scId`,`tpyId`,`canTeachersAddAttendance`,`canTeachersAddMarks`,`canTeachersAddRating`,`canTeachersAddAdministrationNotif`,`pubExam`,`pubHomeworks`,`pubLecture`,`pubMessages`,`pubNotifications`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TeSetting` SET `id`=?,`scId`=?,`tpyId`=?,`canTeachersAddAttendance`=?,`canTeachersAddMarks`=?,`canTeachersAddRating`=?,`canTeachersAddAdministrationNotif`=?,`pubExam`=?,`pubHomeworks`=?,`pubLecture`=?,`pubMessages`=?,`pubNotifications`=? WHERE `id`=? AND `scId`=? AND `tpyId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeSetting` WHERE `id`=? AND `scId`=? AND `tpyId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // No column carries a NOT NULL constraint, so SQL NULL is accepted in any column at the
    // database level; the composite key makes a second row with the same `id`, `scId` and `tpyId`
    // a conflict.
    return "CREATE TABLE IF NOT EXISTS `TeSetting`(`id` INTEGER, `scId` TEXT, `tpyId` INTEGER, `canTeachersAddAttendance` INTEGER, `canTeachersAddMarks` INTEGER, `canTeachersAddRating` INTEGER, `canTeachersAddAdministrationNotif` INTEGER, `pubExam` TEXT, `pubHomeworks` TEXT, `pubLecture` TEXT, `pubMessages` TEXT, `pubNotifications` TEXT, PRIMARY KEY(`id`, `scId`, `tpyId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TeSetting model) {
    // Key fields use the cursor's default when the column is absent or NULL, unlike the flags
    // below.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setTpyId(cursor.getLongOrDefault("tpyId"));
    // Passing null as the default keeps a missing or NULL flag as null in the model.
    model.setCanTeachersAddAttendance(cursor.getIntOrDefault("canTeachersAddAttendance", null));
    model.setCanTeachersAddMarks(cursor.getIntOrDefault("canTeachersAddMarks", null));
    model.setCanTeachersAddRating(cursor.getIntOrDefault("canTeachersAddRating", null));
    model.setCanTeachersAddAdministrationNotif(cursor.getIntOrDefault("canTeachersAddAdministrationNotif", null));
    // When the column is missing (index -1) or holds NULL, the converter is still called with
    // null, so the converter decides what an empty value becomes instead of the field keeping its
    // earlier value.
    int index_pubExam = cursor.getColumnIndex("pubExam");
    if(index_pubExam != -1 && !cursor.isNull(index_pubExam)) {
      model.setPubExam(pubModelConverter.getModelValue(cursor.getString(index_pubExam)));
    } else {
      model.setPubExam(pubModelConverter.getModelValue(null));
    }
    int index_pubHomeworks = cursor.getColumnIndex("pubHomeworks");
    if(index_pubHomeworks != -1 && !cursor.isNull(index_pubHomeworks)) {
      model.setPubHomeworks(pubModelConverter.getModelValue(cursor.getString(index_pubHomeworks)));
    } else {
      model.setPubHomeworks(pubModelConverter.getModelValue(null));
    }
    int index_pubLecture = cursor.getColumnIndex("pubLecture");
    if(index_pubLecture != -1 && !cursor.isNull(index_pubLecture)) {
      model.setPubLecture(pubModelConverter.getModelValue(cursor.getString(index_pubLecture)));
    } else {
      model.setPubLecture(pubModelConverter.getModelValue(null));
    }
    int index_pubMessages = cursor.getColumnIndex("pubMessages");
    if(index_pubMessages != -1 && !cursor.isNull(index_pubMessages)) {
      model.setPubMessages(pubModelConverter.getModelValue(cursor.getString(index_pubMessages)));
    } else {
      model.setPubMessages(pubModelConverter.getModelValue(null));
    }
    int index_pubNotifications = cursor.getColumnIndex("pubNotifications");
    if(index_pubNotifications != -1 && !cursor.isNull(index_pubNotifications)) {
      model.setPubNotifications(pubModelConverter.getModelValue(cursor.getString(index_pubNotifications)));
    } else {
      model.setPubNotifications(pubModelConverter.getModelValue(null));
    }
  }

  @Override
  public final boolean exists(TeSetting model, DatabaseWrapper wrapper) {
    // Counts rows matching the full key through `getPrimaryConditionClause`; `hasData` reports
    // whether any match.
    return SQLite.selectCountOf()
    .from(TeSetting.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeSetting model) {
    // The three key equalities are joined with AND, the same key that the update and delete
    // queries filter on.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    clause.and(tpyId.eq(model.getTpyId()));
    return clause;
  }
}
