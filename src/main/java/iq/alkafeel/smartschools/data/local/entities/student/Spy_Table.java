/*
 * Maps Spy objects to the DBFlow table `Spy`, whose primary key is the pair id and scId. The 17
 * columns are declared as static properties in one fixed order, and insert, update and load all
 * use that order. The Person and StClass references are flattened into their key columns. Year and
 * mDate values pass through type converters that the constructor takes from the DatabaseHolder;
 * the static year and mDate properties reach them through the registered adapter instance. Loading
 * a row runs one extra query each for its Person and its StClass.
 */
package iq.alkafeel.smartschools.data.local.entities.student;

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
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import iq.alkafeel.smartschools.data.local.entities.general.Person;
import iq.alkafeel.smartschools.data.local.entities.general.Person_Table;
import iq.alkafeel.smartschools.data.local.utils.YearConverter;
import iq.alkafeel.smartschools.data.local.utils.ZoneDateTimeConverter;
import iq.alkafeel.smartschools.data.remote.response.Year;
import iq.alkafeel.smartschools.utils.Constant;

import java.time.ZonedDateTime;

public final class Spy_Table extends ModelAdapter<Spy> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<>(Spy.class, "id");

  /**
   * Primary Key
   */
  public static final Property<String> scId = new Property<>(Spy.class, "scId");

  /**
   * person_id, person_scId and person_parent together form the Person reference, filled from the
   * Person's id, scId and parent fields.
   */
  public static final Property<Long> person_id = new Property<>(Spy.class, "person_id");

  public static final Property<String> person_scId = new Property<>(Spy.class, "person_scId");

  public static final Property<Long> person_parent = new Property<>(Spy.class, "person_parent");

  public static final Property<Integer> yearId = new Property<>(Spy.class, "yearId");

  /**
   * stClass_id and stClass_scId form the StClass reference. Because they are bound through
   * getStClass, stClass_scId carries the Spy's own scId.
   */
  public static final Property<Long> stClass_id = new Property<>(Spy.class, "stClass_id");

  public static final Property<String> stClass_scId = new Property<>(Spy.class, "stClass_scId");

  public static final Property<String> note = new Property<>(Spy.class, "note");

  /**
   * Column text is the enum name, and it is wrapped as Constant.StatusCode for queries.
   */
  public static final WrapperProperty<String, Constant.StatusCode> appState = new WrapperProperty<>(Spy.class, "appState");

  /**
   * The converter is an instance field, so this getter fetches the adapter registered for the
   * model class and casts it back to Spy_Table to read it.
   */
  public static final TypeConvertedProperty<String, Year> year = new TypeConvertedProperty<>(Spy.class, "year", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Spy_Table adapter = (Spy_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterYearConverter;
    }
  });

  /**
   * Resolves the ZonedDateTime converter the same way that year resolves its converter.
   */
  public static final TypeConvertedProperty<String, ZonedDateTime> mDate = new TypeConvertedProperty<>(Spy.class, "mDate", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Spy_Table adapter = (Spy_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterZoneDateTimeConverter;
    }
  });

  public static final Property<Long> fee = new Property<>(Spy.class, "fee");

  public static final Property<Boolean> canEditFreePhoneNumber = new Property<>(Spy.class, "canEditFreePhoneNumber");

  public static final Property<String> attendancesFirstAlerts = new Property<>(Spy.class, "attendancesFirstAlerts");

  public static final Property<String> attendancesSecondAlerts = new Property<>(Spy.class, "attendancesSecondAlerts");

  public static final Property<String> attendancesFinalAlerts = new Property<>(Spy.class, "attendancesFinalAlerts");

  /**
   * The order here matches the column order of the insert and update queries and the bind indexes
   * 1 to 17.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, person_id, person_scId, person_parent, yearId, stClass_id, stClass_scId, note, appState, year, mDate, fee, canEditFreePhoneNumber, attendancesFirstAlerts, attendancesSecondAlerts, attendancesFinalAlerts};

  /**
   * Both converters are fixed at construction and are shared by every bind and load on this
   * adapter.
   */
  private final ZoneDateTimeConverter global_typeConverterZoneDateTimeConverter;

  private final YearConverter global_typeConverterYearConverter;

  /**
   * The casts throw ClassCastException if the holder registered a different converter class for
   * ZonedDateTime or Year.
   */
  public Spy_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterZoneDateTimeConverter = (ZoneDateTimeConverter) holder.getTypeConverterForClass(ZonedDateTime.class);
    global_typeConverterYearConverter = (YearConverter) holder.getTypeConverterForClass(Year.class);
  }

  @Override
  public final Class<Spy> getModelClass() {
    return Spy.class;
  }

  @Override
  public final String getTableName() {
    return "`Spy`";
  }

  @Override
  public final Spy newInstance() {
    return new Spy();
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets a bare name and a back-quoted name both match, so "id" and "`id`" both
    // give the id property.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`person_id`": {
        return person_id;
      }
      case "`person_scId`": {
        return person_scId;
      }
      case "`person_parent`": {
        return person_parent;
      }
      case "`yearId`": {
        return yearId;
      }
      case "`stClass_id`": {
        return stClass_id;
      }
      case "`stClass_scId`": {
        return stClass_scId;
      }
      case "`note`": {
        return note;
      }
      case "`appState`": {
        return appState;
      }
      case "`year`": {
        return year;
      }
      case "`mDate`": {
        return mDate;
      }
      case "`fee`": {
        return fee;
      }
      case "`canEditFreePhoneNumber`": {
        return canEditFreePhoneNumber;
      }
      case "`attendancesFirstAlerts`": {
        return attendancesFirstAlerts;
      }
      case "`attendancesSecondAlerts`": {
        return attendancesSecondAlerts;
      }
      case "`attendancesFinalAlerts`": {
        return attendancesFinalAlerts;
      }
      default: {
        // Any name outside the 17 columns fails loudly instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Before the row is written, only the StClass is saved, through the same wrapper. The Person is
   * written here only as its key columns and is not saved.
   */
  @Override
  public final void saveForeignKeys(Spy model, DatabaseWrapper wrapper) {
    if (model.getStClass() != null) {
      model.getStClass().save(wrapper);
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Fills ContentValues under the quoted column names. A null reference or null value becomes SQL
   * NULL, and the flag is stored as 1 or 0.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, Spy model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    // All three Person key columns are written or nulled together, so no row holds a partial
    // reference.
    if (model.getPerson() != null) {
      values.put("`person_id`", model.getPerson().id);
      values.put("`person_scId`", model.getPerson().scId);
      values.put("`person_parent`", model.getPerson().parent);
    } else {
      values.putNull("`person_id`");
      values.putNull("`person_scId`");
      values.putNull("`person_parent`");
    }
    values.put("`yearId`", model.getYearId());
    if (model.getStClass() != null) {
      values.put("`stClass_id`", model.getStClass().id);
      values.put("`stClass_scId`", model.getStClass().scId);
    } else {
      values.putNull("`stClass_id`");
      values.putNull("`stClass_scId`");
    }
    values.put("`note`", model.getNote());
    // Enum, Year and ZonedDateTime values go through name() or a converter only when they are
    // non-null; otherwise the column is NULL.
    values.put("`appState`", model.getAppState() != null ? model.getAppState().name() : null);
    values.put("`year`", model.getYear() != null ? global_typeConverterYearConverter.getDBValue(model.getYear()) : null);
    values.put("`mDate`", model.getMDate() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getMDate()) : null);
    values.put("`fee`", model.getFee());
    values.put("`canEditFreePhoneNumber`", model.canEditFreePhoneNumber ? 1 : 0);
    values.put("`attendancesFirstAlerts`", model.attendancesFirstAlerts);
    values.put("`attendancesSecondAlerts`", model.attendancesSecondAlerts);
    values.put("`attendancesFinalAlerts`", model.attendancesFinalAlerts);
  }

  /**
   * Binds in the column order of getCompiledStatementQuery, shifted by start. With start 0, id
   * goes to slot 1 and attendancesFinalAlerts to slot 17.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Spy model, int start) {
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    if (model.getPerson() != null) {
      statement.bindLong(3 + start, model.getPerson().id);
      statement.bindStringOrNull(4 + start, model.getPerson().scId);
      // bindNumberOrNull binds NULL when parent is null. loadFromCursor then treats that row as
      // having no Person.
      statement.bindNumberOrNull(5 + start, model.getPerson().parent);
    } else {
      statement.bindNull(3 + start);
      statement.bindNull(4 + start);
      statement.bindNull(5 + start);
    }
    statement.bindLong(6 + start, model.getYearId());
    if (model.getStClass() != null) {
      statement.bindLong(7 + start, model.getStClass().id);
      statement.bindStringOrNull(8 + start, model.getStClass().scId);
    } else {
      statement.bindNull(7 + start);
      statement.bindNull(8 + start);
    }
    statement.bindStringOrNull(9 + start, model.getNote());
    statement.bindStringOrNull(10 + start, model.getAppState() != null ? model.getAppState().name() : null);
    statement.bindStringOrNull(11 + start, model.getYear() != null ? global_typeConverterYearConverter.getDBValue(model.getYear()) : null);
    statement.bindStringOrNull(12 + start, model.getMDate() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getMDate()) : null);
    statement.bindLong(13 + start, model.getFee());
    statement.bindLong(14 + start, model.canEditFreePhoneNumber ? 1L : 0L);
    statement.bindStringOrNull(15 + start, model.attendancesFirstAlerts);
    statement.bindStringOrNull(16 + start, model.attendancesSecondAlerts);
    statement.bindStringOrNull(17 + start, model.attendancesFinalAlerts);
  }

  /**
   * Slots 1 to 17 set every column, including the key itself.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Spy model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    if (model.getPerson() != null) {
      statement.bindLong(3, model.getPerson().id);
      statement.bindStringOrNull(4, model.getPerson().scId);
      statement.bindNumberOrNull(5, model.getPerson().parent);
    } else {
      statement.bindNull(3);
      statement.bindNull(4);
      statement.bindNull(5);
    }
    statement.bindLong(6, model.getYearId());
    if (model.getStClass() != null) {
      statement.bindLong(7, model.getStClass().id);
      statement.bindStringOrNull(8, model.getStClass().scId);
    } else {
      statement.bindNull(7);
      statement.bindNull(8);
    }
    statement.bindStringOrNull(9, model.getNote());
    statement.bindStringOrNull(10, model.getAppState() != null ? model.getAppState().name() : null);
    statement.bindStringOrNull(11, model.getYear() != null ? global_typeConverterYearConverter.getDBValue(model.getYear()) : null);
    statement.bindStringOrNull(12, model.getMDate() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getMDate()) : null);
    statement.bindLong(13, model.getFee());
    statement.bindLong(14, model.canEditFreePhoneNumber ? 1L : 0L);
    statement.bindStringOrNull(15, model.attendancesFirstAlerts);
    statement.bindStringOrNull(16, model.attendancesSecondAlerts);
    statement.bindStringOrNull(17, model.attendancesFinalAlerts);
    // Slots 18 and 19 fill the WHERE clause with the model's current id and scId. If either is
    // changed in memory, the update targets a different row.
    statement.bindLong(18, model.id);
    statement.bindStringOrNull(19, model.scId);
  }

  /**
   * Slots 1 and 2 fill the id and scId conditions of getDeleteStatementQuery.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Spy model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Seventeen placeholders, one for each entry of ALL_COLUMN_PROPERTIES, in the same order.
    return "INSERT INTO `Spy`(`id`,`scId`,`person_id`,`person_scId`,`person_parent`,`yearId`,`stClass_id`,`stClass_scId`,`note`,`appState`,`year`,`mDate`,`fee`,`canEditFreePhoneNumber`,`attendancesFirstAlerts`,`attendancesSecondAlerts`,`attendancesFinalAlerts`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The 17 SET placeholders come before the two key placeholders, which is why
    // bindToUpdateStatement ends at slot 19.
    return "UPDATE `Spy` SET `id`=?,`scId`=?,`person_id`=?,`person_scId`=?,`person_parent`=?,`yearId`=?,`stClass_id`=?,`stClass_scId`=?,`note`=?,`appState`=?,`year`=?,`mDate`=?,`fee`=?,`canEditFreePhoneNumber`=?,`attendancesFirstAlerts`=?,`attendancesSecondAlerts`=?,`attendancesFinalAlerts`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Spy` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table names come from FlowManager at call time. The composite foreign keys
    // use NO ACTION, so the database does not cascade updates or deletes of a Person or StClass
    // into this table.
    return "CREATE TABLE IF NOT EXISTS `Spy`(`id` INTEGER, `scId` TEXT, `person_id` INTEGER ,`person_scId` TEXT ,`person_parent` INTEGER, `yearId` INTEGER, `stClass_id` INTEGER ,`stClass_scId` TEXT, `note` TEXT, `appState` TEXT, `year` TEXT, `mDate` TEXT, `fee` INTEGER, `canEditFreePhoneNumber` INTEGER, `attendancesFirstAlerts` TEXT, `attendancesSecondAlerts` TEXT, `attendancesFinalAlerts` TEXT, PRIMARY KEY(`id`, `scId`), FOREIGN KEY(`person_id`, `person_scId`, `person_parent`) REFERENCES "
        + FlowManager.getTableName(Person.class) + "(`id`, `scId`, `parent`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`stClass_id`, `stClass_scId`) REFERENCES "
        + FlowManager.getTableName(StClass.class) + "(`id`, `scId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  /**
   * Reads columns by name, so a cursor that lacks a column gives that field its default or null
   * rather than an error.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, Spy model) {
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    int index_person_id = cursor.getColumnIndex("person_id");
    int index_person_scId = cursor.getColumnIndex("person_scId");
    int index_person_parent = cursor.getColumnIndex("person_parent");
    // A Person is fetched only when all three key columns are present and non-null; if any is
    // missing, the model gets no Person. The query may also return null if no matching Person row
    // exists.
    if(index_person_id != -1 && !cursor.isNull(index_person_id) && index_person_scId != -1 && !cursor.isNull(index_person_scId) && index_person_parent != -1 && !cursor.isNull(index_person_parent)) {
      model.setPerson((Person) SQLite.select()
          .from(Person.class).where()
          .and(Person_Table.id.eq(cursor.getLong(index_person_id)))
          .and(Person_Table.scId.eq(cursor.getString(index_person_scId)))
          .and(Person_Table.parent.eq(cursor.getLong(index_person_parent)))
          .querySingle());
    } else {
      model.setPerson(null);
    }

    model.setYearId(cursor.getIntOrDefault("yearId"));
    int index_stClass_id = cursor.getColumnIndex("stClass_id");
    int index_stClass_scId = cursor.getColumnIndex("stClass_scId");
    // Same rule as Person, with two key columns. A matching StClass is loaded with its own stored
    // scId until getStClass is next called.
    if(index_stClass_id != -1 && !cursor.isNull(index_stClass_id) && index_stClass_scId != -1 && !cursor.isNull(index_stClass_scId)) {
      model.setStClass((StClass) SQLite.select()
          .from(StClass.class).where()
          .and(StClass_Table.id.eq(cursor.getLong(index_stClass_id)))
          .and(StClass_Table.scId.eq(cursor.getString(index_stClass_scId)))
          .querySingle());
    } else {
      model.setStClass(null);
    }

    model.setNote(cursor.getStringOrDefault("note"));
    int index_appState = cursor.getColumnIndex("appState");
    if(index_appState != -1 && !cursor.isNull(index_appState)) {
      // A stored name that matches no Constant.StatusCode constant is read as null instead of
      // failing the whole load.
      try {
        model.setAppState(Constant.StatusCode.valueOf(cursor.getString(index_appState)));
      } catch (IllegalArgumentException ignored) {
        model.setAppState(null);
      }
    } else {
      model.setAppState(null);
    }

    int index_year = cursor.getColumnIndex("year");
    if(index_year != -1 && !cursor.isNull(index_year)) {
      // A NULL or missing column still goes through the converter, as getModelValue(null), so the
      // converter decides the empty value.
      model.setYear(global_typeConverterYearConverter.getModelValue(cursor.getString(index_year)));
    } else {
      model.setYear(global_typeConverterYearConverter.getModelValue(null));
    }

    int index_mDate = cursor.getColumnIndex("mDate");
    if(index_mDate != -1 && !cursor.isNull(index_mDate)) {
      model.setMDate(global_typeConverterZoneDateTimeConverter.getModelValue(cursor.getString(index_mDate)));
    } else {
      model.setMDate(global_typeConverterZoneDateTimeConverter.getModelValue(null));
    }

    model.setFee(cursor.getLongOrDefault("fee"));
    int index_canEditFreePhoneNumber = cursor.getColumnIndex("canEditFreePhoneNumber");
    // Any non-null value is read with getBoolean, and a NULL or missing column gives false.
    if(index_canEditFreePhoneNumber != -1 && !cursor.isNull(index_canEditFreePhoneNumber)) {
      model.canEditFreePhoneNumber = cursor.getBoolean(index_canEditFreePhoneNumber);
    } else {
      model.canEditFreePhoneNumber = false;
    }

    // The alert strings are read as stored, with the cursor's default when the column is missing
    // or NULL.
    model.attendancesFirstAlerts = cursor.getStringOrDefault("attendancesFirstAlerts");
    model.attendancesSecondAlerts = cursor.getStringOrDefault("attendancesSecondAlerts");
    model.attendancesFinalAlerts = cursor.getStringOrDefault("attendancesFinalAlerts");
  }

  /**
   * Counts rows matching the model's id and scId and reports whether any exists.
   */
  @Override
  public final boolean exists(Spy model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(Spy.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Spy model) {
    // Builds "id = ? AND scId = ?" from the model. For id 5 it matches only the row with id 5 and
    // that same scId, because the same id under another scId is a different row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }
}
