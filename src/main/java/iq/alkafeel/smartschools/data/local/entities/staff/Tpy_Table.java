/*
 * Maps the Tpy model onto the SQLite table `Tpy` for DBFlow. It declares one typed property per
 * column, supplies the insert, update, delete and create SQL, binds model fields into those
 * statements and fills a model back from a cursor. Each row is keyed by the pair id and scId. The
 * three person columns form a composite foreign key into the Person table on id, scId and parent.
 * Year and mDate values pass through converter instances taken from the database holder in the
 * constructor, and the static year and mDate properties reach those same instances through the
 * registered adapter.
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

public final class Tpy_Table extends ModelAdapter<Tpy> {
  /**
   * Primary Key
   **/
  public static final Property<Long> id = new Property<>(Tpy.class, "id");

  /**
   * Second half of the composite primary key, so update, delete and exists match a row only when
   * both id and scId are equal.
   */
  public static final Property<String> scId = new Property<>(Tpy.class, "scId");

  /**
   * Foreign Key References
   **/
  public static final Property<Long> person_id = new Property<>(Tpy.class, "person_id");

  /**
   * Together with person_id and person_parent, this copies the referenced Person's key into this
   * row; the three are written and read as a unit.
   */
  public static final Property<String> person_scId = new Property<>(Tpy.class, "person_scId");

  public static final Property<Long> person_parent = new Property<>(Tpy.class, "person_parent");

  public static final Property<Integer> yearId = new Property<>(Tpy.class, "yearId");

  public static final Property<String> imageUrl = new Property<>(Tpy.class, "imageUrl");

  /**
   * Stored as the enum constant's name string and mapped back to Constant.StatusCode when read.
   */
  public static final WrapperProperty<String, Constant.StatusCode> appState = new WrapperProperty<>(Tpy.class, "appState");

  public static final Property<String> message = new Property<>(Tpy.class, "message");

  /**
   * The converter getter casts whatever adapter FlowManager holds for modelClass to Tpy_Table, so
   * it works only when that adapter is this class, and it reuses the instance's YearConverter
   * instead of creating one.
   */
  public static final TypeConvertedProperty<String, Year> year = new TypeConvertedProperty<>(Tpy.class, "year", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Tpy_Table adapter = (Tpy_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterYearConverter;
        }
      });

  /**
   * Resolves its converter the same way as year, here the instance's ZoneDateTimeConverter.
   */
  public static final TypeConvertedProperty<String, ZonedDateTime> mDate = new TypeConvertedProperty<>(Tpy.class, "mDate", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Tpy_Table adapter = (Tpy_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterZoneDateTimeConverter;
        }
      });

  /**
   * The order here matches the column list in the insert SQL and the bind positions 1 to 11 used
   * below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,scId,person_id,person_scId,person_parent,yearId,imageUrl,appState,message,year,mDate};

  private final YearConverter global_typeConverterYearConverter;

  private final ZoneDateTimeConverter global_typeConverterZoneDateTimeConverter;

  /**
   * Converters are fetched by model-side class, and the casts require the holder to map Year to a
   * YearConverter and ZonedDateTime to a ZoneDateTimeConverter, otherwise construction throws
   * ClassCastException.
   */
  public Tpy_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    TypeConverter typeConverterForClass;
    typeConverterForClass = holder.getTypeConverterForClass(ZonedDateTime.class);
    global_typeConverterZoneDateTimeConverter = (ZoneDateTimeConverter) typeConverterForClass;
    typeConverterForClass = holder.getTypeConverterForClass(Year.class);
    global_typeConverterYearConverter = (YearConverter) typeConverterForClass;
  }

  @Override
  public final Class<Tpy> getModelClass() {
    return Tpy.class;
  }

  @Override
  public final String getTableName() {
    return "`Tpy`";
  }

  @Override
  public final Tpy newInstance() {
    return new Tpy();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded adds backticks to a bare name, so "id" and "`id`" both reach the same case;
    // any name not in this table throws.
    final String columnName = QueryBuilder.quoteIfNeeded(name);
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
      case "`imageUrl`": {
        return imageUrl;
      }
      case "`appState`": {
        return appState;
      }
      case "`message`": {
        return message;
      }
      case "`year`": {
        return year;
      }
      case "`mDate`": {
        return mDate;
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
  public final void bindToInsertValues(ContentValues values, Tpy model) {
    values.put("`id`",  model.id);
    values.put("`scId`",  model.scId);
    if (model.getPerson() != null) {
      values.put("`person_id`",  model.getPerson().id);
      values.put("`person_scId`",  model.getPerson().scId);
      values.put("`person_parent`",  model.getPerson().parent);
    } else {
      values.putNull("`person_id`");
      values.putNull("`person_scId`");
      values.putNull("`person_parent`");
    }
    values.put("`yearId`",  model.getYearId());
    values.put("`imageUrl`",  model.getImageUrl());
    values.put("`appState`", model.getAppState() != null ? model.getAppState().name() : null);
    values.put("`message`",  model.getMessage());
    values.put("`year`", model.getYear() != null ? global_typeConverterYearConverter.getDBValue(model.getYear()) : null);
    values.put("`mDate`", model.getMDate() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getMDate()) : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Tpy model, int start) {
    // The start offset lets a caller place these eleven values after earlier parameters; with
    // start 0, id goes to position 1 and mDate to position 11.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    if (model.getPerson() != null) {
      statement.bindLong(3 + start, model.getPerson().id);
      statement.bindStringOrNull(4 + start, model.getPerson().scId);
      // parent is bound with bindNumberOrNull, so a null parent becomes NULL while the other two
      // key parts are still set.
      statement.bindNumberOrNull(5 + start, model.getPerson().parent);
    } else {
      statement.bindNull(3 + start);
      statement.bindNull(4 + start);
      statement.bindNull(5 + start);
    }
    statement.bindLong(6 + start, model.getYearId());
    statement.bindStringOrNull(7 + start, model.getImageUrl());
    statement.bindStringOrNull(8 + start, model.getAppState() != null ? model.getAppState().name() : null);
    statement.bindStringOrNull(9 + start, model.getMessage());
    statement.bindStringOrNull(10 + start, model.getYear() != null ? global_typeConverterYearConverter.getDBValue(model.getYear()) : null);
    statement.bindStringOrNull(11 + start, model.getMDate() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getMDate()) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Tpy model) {
    // Positions 1 to 11 fill the SET list and 12 to 13 fill the WHERE key, both taken from the
    // same model.
    statement.bindLong(1,  model.id);
    statement.bindStringOrNull(2,  model.scId);
    if (model.getPerson() != null) {
      statement.bindLong(3,  model.getPerson().id);
      statement.bindStringOrNull(4,  model.getPerson().scId);
      statement.bindNumberOrNull(5,  model.getPerson().parent);
    } else {
      statement.bindNull(3);
      statement.bindNull(4);
      statement.bindNull(5);
    }
    statement.bindLong(6,  model.getYearId());
    statement.bindStringOrNull(7,  model.getImageUrl());
    statement.bindStringOrNull(8,  model.getAppState() != null ? model.getAppState().name() : null);
    statement.bindStringOrNull(9,  model.getMessage());
    statement.bindStringOrNull(10,  model.getYear() != null ? global_typeConverterYearConverter.getDBValue(model.getYear()) : null);
    statement.bindStringOrNull(11,  model.getMDate() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getMDate()) : null);
    // The WHERE key comes from the model's current id and scId. After the key fields are changed
    // in memory, an update targets the row with the new key, not the one the model was read from.
    statement.bindLong(12,  model.id);
    statement.bindStringOrNull(13,  model.scId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Tpy model) {
    // Binds the two placeholders of the delete query in the same id, scId order.
    statement.bindLong(1,  model.id);
    statement.bindStringOrNull(2,  model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Tpy`(`id`,`scId`,`person_id`,`person_scId`,`person_parent`,`yearId`,`imageUrl`,`appState`,`message`,`year`,`mDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Every column, key columns included, is rewritten on update, and the row is found by the id
    // and scId pair.
    return "UPDATE `Tpy` SET `id`=?,`scId`=?,`person_id`=?,`person_scId`=?,`person_parent`=?,`yearId`=?,`imageUrl`=?,`appState`=?,`message`=?,`year`=?,`mDate`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Tpy` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table name is resolved from Person at call time. The foreign key uses NO
    // ACTION, so no cascading change reaches Tpy rows when a Person row is updated or deleted.
    return "CREATE TABLE IF NOT EXISTS `Tpy`(`id` INTEGER, `scId` TEXT, `person_id` INTEGER ,`person_scId` TEXT ,`person_parent` INTEGER, `yearId` INTEGER, `imageUrl` TEXT, `appState` TEXT, `message` TEXT, `year` TEXT, `mDate` TEXT, PRIMARY KEY(`id`, `scId`), FOREIGN KEY(`person_id`, `person_scId`, `person_parent`) REFERENCES " + FlowManager.getTableName(Person.class) + "(`id`, `scId`, `parent`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Tpy model) {
    // The OrDefault getters return a default instead of failing when the column is absent from the
    // cursor or holds NULL.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    int index_person_id = cursor.getColumnIndex("person_id");
    int index_person_scId = cursor.getColumnIndex("person_scId");
    int index_person_parent = cursor.getColumnIndex("person_parent");
    // A Person is looked up only when all three key columns are present and non-null. Each loaded
    // row issues its own select, and querySingle yields null when no Person matches, so the
    // model's person can be null even when the columns are filled.
    if (index_person_id != -1 && !cursor.isNull(index_person_id) && index_person_scId != -1 && !cursor.isNull(index_person_scId) && index_person_parent != -1 && !cursor.isNull(index_person_parent)) {
      model.setPerson(SQLite.select()
          .from(Person.class)
          .where()
          .and(Person_Table.id.eq(cursor.getLong(index_person_id)))
          .and(Person_Table.scId.eq(cursor.getString(index_person_scId)))
          .and(Person_Table.parent.eq(cursor.getLong(index_person_parent)))
          .querySingle());
    } else {
      model.setPerson(null);
    }
    // yearId is read as an int, matching the Integer property, although it is bound as a long on
    // insert and update.
    model.setYearId(cursor.getIntOrDefault("yearId"));
    model.setImageUrl(cursor.getStringOrDefault("imageUrl"));
    int index_appState = cursor.getColumnIndex("appState");
    if (index_appState != -1 && !cursor.isNull(index_appState)) {
      try {
        // A stored name with no matching StatusCode constant throws IllegalArgumentException,
        // which is caught so the row still loads with a null appState.
        model.setAppState(Constant.StatusCode.valueOf(cursor.getString(index_appState)));
      } catch (IllegalArgumentException ie) {
        model.setAppState(null);
      }
    } else  {
      model.setAppState(null);
    }
    model.setMessage(cursor.getStringOrDefault("message"));
    int index_year = cursor.getColumnIndex("year");
    if (index_year != -1 && !cursor.isNull(index_year)) {
      model.setYear(global_typeConverterYearConverter.getModelValue(cursor.getString(index_year)));
    } else  {
      // A missing or NULL column still goes through the converter with null, so the converter
      // decides the model value for an empty year.
      model.setYear(global_typeConverterYearConverter.getModelValue(null));
    }
    int index_mDate = cursor.getColumnIndex("mDate");
    if (index_mDate != -1 && !cursor.isNull(index_mDate)) {
      // The stored text is turned back into a ZonedDateTime by the same converter instance that
      // wrote it.
      model.setMDate(global_typeConverterZoneDateTimeConverter.getModelValue(cursor.getString(index_mDate)));
    } else  {
      // As with year, the converter receives null and chooses the model value for an empty date.
      model.setMDate(global_typeConverterZoneDateTimeConverter.getModelValue(null));
    }
  }

  @Override
  public final boolean exists(Tpy model, DatabaseWrapper wrapper) {
    // Counts rows whose id and scId equal the model's, using the clause built by
    // getPrimaryConditionClause, on the given wrapper.
    return  SQLite.selectCountOf()
        .from(Tpy.class)
        .where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Tpy model) {
    // Both key columns are ANDed, so a null scId in the model compares with eq and does not fall
    // back to matching on id alone.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }
}
