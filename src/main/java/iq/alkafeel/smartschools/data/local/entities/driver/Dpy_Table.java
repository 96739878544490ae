/*
 * Maps Dpy objects to rows of the SQLite table `Dpy` for the DBFlow library, keyed by the pair
 * (id, scId). Each column has a static Property for building queries; insert, update and delete
 * statements are bound by position in the same 22-column order as ALL_COLUMN_PROPERTIES and the
 * SQL strings, so adding a column means changing all of them together. The Person reference
 * becomes three foreign-key columns, appState is stored as the enum constant's name, and year is
 * turned into text by a YearConverter taken from the DatabaseHolder when the adapter is built.
 * loadFromCursor reverses this and runs one extra query to fetch the Person.
 */
package iq.alkafeel.smartschools.data.local.entities.driver;

import com.raizlabs.android.dbflow.sql.language.SQLite;

public final class Dpy_Table extends com.raizlabs.android.dbflow.structure.ModelAdapter<iq.alkafeel.smartschools.data.local.entities.driver.Dpy> {
  /**
   * Primary Key
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.Property<Long> id = new com.raizlabs.android.dbflow.sql.language.property.Property<Long>(iq.alkafeel.smartschools.data.local.entities.driver.Dpy.class, "id");

  /**
   * Primary Key
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> scId = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(iq.alkafeel.smartschools.data.local.entities.driver.Dpy.class, "scId");

  /**
   * These three columns flatten Dpy's Person reference; together they point at Person's (id, scId,
   * parent) key, as declared in the creation query.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.Property<Long> person_id = new com.raizlabs.android.dbflow.sql.language.property.Property<Long>(iq.alkafeel.smartschools.data.local.entities.driver.Dpy.class, "person_id");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> person_scId = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(iq.alkafeel.smartschools.data.local.entities.driver.Dpy.class, "person_scId");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<Long> person_parent = new com.raizlabs.android.dbflow.sql.language.property.Property<Long>(iq.alkafeel.smartschools.data.local.entities.driver.Dpy.class, "person_parent");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<Long> yearId = new com.raizlabs.android.dbflow.sql.language.property.Property<Long>(iq.alkafeel.smartschools.data.local.entities.driver.Dpy.class, "yearId");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> image = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(iq.alkafeel.smartschools.data.local.entities.driver.Dpy.class, "image");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> carName = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(iq.alkafeel.smartschools.data.local.entities.driver.Dpy.class, "carName");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> carColor = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(iq.alkafeel.smartschools.data.local.entities.driver.Dpy.class, "carColor");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> carNumber = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(iq.alkafeel.smartschools.data.local.entities.driver.Dpy.class, "carNumber");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> tripStartTime = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(iq.alkafeel.smartschools.data.local.entities.driver.Dpy.class, "tripStartTime");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> tripEndTime = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(iq.alkafeel.smartschools.data.local.entities.driver.Dpy.class, "tripEndTime");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<Integer> startNotification = new com.raizlabs.android.dbflow.sql.language.property.Property<Integer>(iq.alkafeel.smartschools.data.local.entities.driver.Dpy.class, "startNotification");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<Integer> nearNotification = new com.raizlabs.android.dbflow.sql.language.property.Property<Integer>(iq.alkafeel.smartschools.data.local.entities.driver.Dpy.class, "nearNotification");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<Integer> arriveNotification = new com.raizlabs.android.dbflow.sql.language.property.Property<Integer>(iq.alkafeel.smartschools.data.local.entities.driver.Dpy.class, "arriveNotification");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<Integer> state = new com.raizlabs.android.dbflow.sql.language.property.Property<Integer>(iq.alkafeel.smartschools.data.local.entities.driver.Dpy.class, "state");

  /**
   * The column holds a String and the model holds a StatusCode; conversion is done by hand with
   * name() on write and valueOf on read.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.WrapperProperty<String, iq.alkafeel.smartschools.utils.Constant.StatusCode> appState = new com.raizlabs.android.dbflow.sql.language.property.WrapperProperty<String, iq.alkafeel.smartschools.utils.Constant.StatusCode>(iq.alkafeel.smartschools.data.local.entities.driver.Dpy.class, "appState");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> message = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(iq.alkafeel.smartschools.data.local.entities.driver.Dpy.class, "message");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> stateDate = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(iq.alkafeel.smartschools.data.local.entities.driver.Dpy.class, "stateDate");

  /**
   * The converter is an instance field, so this getter fetches the adapter registered for the
   * model class through FlowManager and reads its YearConverter from there.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, iq.alkafeel.smartschools.data.remote.response.Year> year = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, iq.alkafeel.smartschools.data.remote.response.Year>(iq.alkafeel.smartschools.data.local.entities.driver.Dpy.class, "year", true, new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public com.raizlabs.android.dbflow.converter.TypeConverter getTypeConverter(
        Class<?> modelClass) {
      return ((Dpy_Table)com.raizlabs.android.dbflow.config.FlowManager.getInstanceAdapter(modelClass)).global_typeConverterYearConverter;
    }
  });

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> deviceId = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(iq.alkafeel.smartschools.data.local.entities.driver.Dpy.class, "deviceId");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> mDate = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(iq.alkafeel.smartschools.data.local.entities.driver.Dpy.class, "mDate");

  /**
   * The order here matches the column order of the INSERT query and the binding positions 1 to 22
   * in the bind methods.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] ALL_COLUMN_PROPERTIES = new com.raizlabs.android.dbflow.sql.language.property.IProperty[]{
    id,scId,person_id,person_scId,person_parent,yearId,image,carName,carColor,carNumber,tripStartTime,tripEndTime,startNotification,nearNotification,arriveNotification,state,appState,message,stateDate,year,deviceId,mDate};

  /**
   * Set once in the constructor and used for every write and read of the year column.
   */
  private final iq.alkafeel.smartschools.data.local.utils.YearConverter global_typeConverterYearConverter;

  public Dpy_Table(com.raizlabs.android.dbflow.config.DatabaseHolder holder,
      com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Looked up by Year.class and cast to YearConverter, so the converter registered for Year in
    // the holder must be of that type or the cast throws ClassCastException.
    global_typeConverterYearConverter = (iq.alkafeel.smartschools.data.local.utils.YearConverter)holder.getTypeConverterForClass(iq.alkafeel.smartschools.data.remote.response.Year.class);
  }

  @Override
  public final Class<iq.alkafeel.smartschools.data.local.entities.driver.Dpy> getModelClass() {
    return iq.alkafeel.smartschools.data.local.entities.driver.Dpy.class;
  }

  @Override
  public final String getTableName() {
    return "`Dpy`";
  }

  @Override
  public final iq.alkafeel.smartschools.data.local.entities.driver.Dpy newInstance() {
    return new iq.alkafeel.smartschools.data.local.entities.driver.Dpy();
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.language.property.Property getProperty(
      String columnName) {
    // Quotes the name so it matches the backticked case labels, letting callers pass "carName" or
    // "`carName`".
    columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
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
      case "`image`": {
        return image;
      }
      case "`carName`": {
        return carName;
      }
      case "`carColor`": {
        return carColor;
      }
      case "`carNumber`": {
        return carNumber;
      }
      case "`tripStartTime`": {
        return tripStartTime;
      }
      case "`tripEndTime`": {
        return tripEndTime;
      }
      case "`startNotification`": {
        return startNotification;
      }
      case "`nearNotification`": {
        return nearNotification;
      }
      case "`arriveNotification`": {
        return arriveNotification;
      }
      case "`state`": {
        return state;
      }
      case "`appState`": {
        return appState;
      }
      case "`message`": {
        return message;
      }
      case "`stateDate`": {
        return stateDate;
      }
      case "`year`": {
        return year;
      }
      case "`deviceId`": {
        return deviceId;
      }
      case "`mDate`": {
        return mDate;
      }
      // Any name not listed fails, including Person's own column names such as "parent", which
      // exists here only as "person_parent".
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.language.property.IProperty[] getAllColumnProperties(
      ) {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(android.content.ContentValues values,
      iq.alkafeel.smartschools.data.local.entities.driver.Dpy model) {
    // The ContentValues path uses the same quoted keys and covers all 22 columns, matching
    // bindToInsertStatement.
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    // With no Person all three foreign-key columns are written as NULL together, which is what
    // loadFromCursor checks for before it queries Person.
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
    values.put("`image`", model.getImage());
    values.put("`carName`", model.getCarName());
    values.put("`carColor`", model.getCarColor());
    values.put("`carNumber`", model.getCarNumber());
    values.put("`tripStartTime`", model.getTripStartTime());
    values.put("`tripEndTime`", model.getTripEndTime());
    values.put("`startNotification`", model.getStartNotification());
    values.put("`nearNotification`", model.getNearNotification());
    values.put("`arriveNotification`", model.getArriveNotification());
    values.put("`state`", model.getState());
    // Stores the enum's name, so renaming a constant leaves old rows holding a name that valueOf
    // will reject when read back.
    values.put("`appState`", model.getAppState() != null ? model.getAppState().name() : null);
    values.put("`message`", model.getMessage());
    values.put("`stateDate`", model.getStateDate());
    // The converter only ever sees non-null Year values on write; a null year is stored directly
    // as NULL.
    values.put("`year`", model.getYear() != null ? global_typeConverterYearConverter.getDBValue(model.getYear()) : null);
    values.put("`deviceId`", model.getDeviceId());
    values.put("`mDate`", model.getMDate());
  }

  @Override
  public final void bindToInsertStatement(
      com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement,
      iq.alkafeel.smartschools.data.local.entities.driver.Dpy model, int start) {
    // Positions are offset by start so these 22 parameters can follow others in a larger
    // statement; with start 0, id binds to 1 and mDate to 22.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    if (model.getPerson() != null) {
      statement.bindLong(3 + start, model.getPerson().id);
      statement.bindStringOrNull(4 + start, model.getPerson().scId);
      // parent goes through bindNumberOrNull, so a null parent binds SQL NULL, while the person's
      // id is bound with bindLong.
      statement.bindNumberOrNull(5 + start, model.getPerson().parent);
    } else {
      statement.bindNull(3 + start);
      statement.bindNull(4 + start);
      statement.bindNull(5 + start);
    }
    // Primitive int and long fields are all bound with bindLong and can never be NULL in the table
    // when written from here.
    statement.bindLong(6 + start, model.getYearId());
    statement.bindStringOrNull(7 + start, model.getImage());
    statement.bindStringOrNull(8 + start, model.getCarName());
    statement.bindStringOrNull(9 + start, model.getCarColor());
    statement.bindStringOrNull(10 + start, model.getCarNumber());
    statement.bindStringOrNull(11 + start, model.getTripStartTime());
    statement.bindStringOrNull(12 + start, model.getTripEndTime());
    statement.bindLong(13 + start, model.getStartNotification());
    statement.bindLong(14 + start, model.getNearNotification());
    statement.bindLong(15 + start, model.getArriveNotification());
    statement.bindLong(16 + start, model.getState());
    statement.bindStringOrNull(17 + start, model.getAppState() != null ? model.getAppState().name() : null);
    statement.bindStringOrNull(18 + start, model.getMessage());
    statement.bindStringOrNull(19 + start, model.getStateDate());
    statement.bindStringOrNull(20 + start, model.getYear() != null ? global_typeConverterYearConverter.getDBValue(model.getYear()) : null);
    statement.bindStringOrNull(21 + start, model.getDeviceId());
    statement.bindStringOrNull(22 + start, model.getMDate());
  }

  @Override
  public final void bindToUpdateStatement(
      com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement,
      iq.alkafeel.smartschools.data.local.entities.driver.Dpy model) {
    // Parameters 1 to 22 fill the SET list in the same order as the insert.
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
    statement.bindStringOrNull(7, model.getImage());
    statement.bindStringOrNull(8, model.getCarName());
    statement.bindStringOrNull(9, model.getCarColor());
    statement.bindStringOrNull(10, model.getCarNumber());
    statement.bindStringOrNull(11, model.getTripStartTime());
    statement.bindStringOrNull(12, model.getTripEndTime());
    statement.bindLong(13, model.getStartNotification());
    statement.bindLong(14, model.getNearNotification());
    statement.bindLong(15, model.getArriveNotification());
    statement.bindLong(16, model.getState());
    statement.bindStringOrNull(17, model.getAppState() != null ? model.getAppState().name() : null);
    statement.bindStringOrNull(18, model.getMessage());
    statement.bindStringOrNull(19, model.getStateDate());
    statement.bindStringOrNull(20, model.getYear() != null ? global_typeConverterYearConverter.getDBValue(model.getYear()) : null);
    statement.bindStringOrNull(21, model.getDeviceId());
    statement.bindStringOrNull(22, model.getMDate());
    // The WHERE key is the model's current id and scId, the same values bound at 1 and 2, so the
    // row is found by its present key; if the key fields were changed after loading, the old row
    // is not matched.
    statement.bindLong(23, model.id);
    statement.bindStringOrNull(24, model.scId);
  }

  @Override
  public final void bindToDeleteStatement(
      com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement,
      iq.alkafeel.smartschools.data.local.entities.driver.Dpy model) {
    // Deletes by the full composite key; a row sharing only id or only scId is not touched.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // 22 columns and 22 placeholders, in the same order as bindToInsertStatement with start 0.
    return "INSERT INTO `Dpy`(`id`,`scId`,`person_id`,`person_scId`,`person_parent`,`yearId`,`image`,`carName`,`carColor`,`carNumber`,`tripStartTime`,`tripEndTime`,`startNotification`,`nearNotification`,`arriveNotification`,`state`,`appState`,`message`,`stateDate`,`year`,`deviceId`,`mDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // 24 placeholders: 22 for the SET list and the last two for the key in the WHERE clause, bound
    // by bindToUpdateStatement.
    return "UPDATE `Dpy` SET `id`=?,`scId`=?,`person_id`=?,`person_scId`=?,`person_parent`=?,`yearId`=?,`image`=?,`carName`=?,`carColor`=?,`carNumber`=?,`tripStartTime`=?,`tripEndTime`=?,`startNotification`=?,`nearNotification`=?,`arriveNotification`=?,`state`=?,`appState`=?,`message`=?,`stateDate`=?,`year`=?,`deviceId`=?,`mDate`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Dpy` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The table has no NOT NULL columns and a composite primary key of (id, scId); Person's table
    // name is looked up through FlowManager each time the query is built, and the foreign key
    // declares no cascading on update or delete.
    return "CREATE TABLE IF NOT EXISTS `Dpy`(`id` INTEGER, `scId` TEXT, `person_id` INTEGER ,`person_scId` TEXT ,`person_parent` INTEGER, `yearId` INTEGER, `image` TEXT, `carName` TEXT, `carColor` TEXT, `carNumber` TEXT, `tripStartTime` TEXT, `tripEndTime` TEXT, `startNotification` INTEGER, `nearNotification` INTEGER, `arriveNotification` INTEGER, `state` INTEGER, `appState` TEXT, `message` TEXT, `stateDate` TEXT, `year` TEXT, `deviceId` TEXT, `mDate` TEXT, PRIMARY KEY(`id`, `scId`), FOREIGN KEY(`person_id`, `person_scId`, `person_parent`) REFERENCES " + com.raizlabs.android.dbflow.config.FlowManager.getTableName(iq.alkafeel.smartschools.data.local.entities.general.Person.class) + "(`id`, `scId`, `parent`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(com.raizlabs.android.dbflow.structure.database.FlowCursor cursor,
      iq.alkafeel.smartschools.data.local.entities.driver.Dpy model) {
    // The ...OrDefault reads return a default instead of failing when a column is missing from the
    // cursor or holds NULL.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    int index_person_id = cursor.getColumnIndex("person_id");
    int index_person_scId = cursor.getColumnIndex("person_scId");
    int index_person_parent = cursor.getColumnIndex("person_parent");
    // The Person is queried only when all three foreign-key columns exist and are non-null, which
    // costs one extra SELECT per row loaded; querySingle yields null when no Person matches, so a
    // dangling reference also gives a null person.
    if(index_person_id != -1 && !cursor.isNull(index_person_id) && index_person_scId != -1 && !cursor.isNull(index_person_scId) && index_person_parent != -1 && !cursor.isNull(index_person_parent)) {
      model.setPerson((iq.alkafeel.smartschools.data.local.entities.general.Person) SQLite.select().from(iq.alkafeel.smartschools.data.local.entities.general.Person.class).where().and(iq.alkafeel.smartschools.data.local.entities.general.Person_Table.id.eq(cursor.getLong(index_person_id))).and(iq.alkafeel.smartschools.data.local.entities.general.Person_Table.scId.eq(cursor.getString(index_person_scId))).and(iq.alkafeel.smartschools.data.local.entities.general.Person_Table.parent.eq(cursor.getLong(index_person_parent))).querySingle());
    } else {
      model.setPerson(null);
    }
    model.setYearId(cursor.getLongOrDefault("yearId"));
    model.setImage(cursor.getStringOrDefault("image"));
    model.setCarName(cursor.getStringOrDefault("carName"));
    model.setCarColor(cursor.getStringOrDefault("carColor"));
    model.setCarNumber(cursor.getStringOrDefault("carNumber"));
    model.setTripStartTime(cursor.getStringOrDefault("tripStartTime"));
    model.setTripEndTime(cursor.getStringOrDefault("tripEndTime"));
    model.setStartNotification(cursor.getIntOrDefault("startNotification"));
    model.setNearNotification(cursor.getIntOrDefault("nearNotification"));
    model.setArriveNotification(cursor.getIntOrDefault("arriveNotification"));
    model.setState(cursor.getIntOrDefault("state"));

    // A stored name that is not a valid StatusCode makes valueOf throw IllegalArgumentException,
    // which is caught here so the row still loads, with appState set to null.
    int index_appState = cursor.getColumnIndex("appState");
    if (index_appState != -1 && !cursor.isNull(index_appState)) {
       try{
            model.setAppState(iq.alkafeel.smartschools.utils.Constant.StatusCode.valueOf(cursor.getString(index_appState)));
       }catch (IllegalArgumentException e){
            model.setAppState(null);
       }
    } else {
      model.setAppState(null);
    }
    model.setMessage(cursor.getStringOrDefault("message"));
    model.setStateDate(cursor.getStringOrDefault("stateDate"));

    // Unlike the write path, the converter is called even for a missing or NULL column, so
    // YearConverter decides what a null value becomes.
    int index_year = cursor.getColumnIndex("year");
    if (index_year != -1 && !cursor.isNull(index_year)) {
      model.setYear(global_typeConverterYearConverter.getModelValue(cursor.getString(index_year)));
    } else {
      model.setYear(global_typeConverterYearConverter.getModelValue(null));
    }
    model.setDeviceId(cursor.getStringOrDefault("deviceId"));
    // Overwrites the "0" that Dpy starts with by whatever the cursor yields for this column.
    model.setMDate(cursor.getStringOrDefault("mDate"));
  }

  @Override
  public final boolean exists(iq.alkafeel.smartschools.data.local.entities.driver.Dpy model,
      com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
    // Counts the rows that match the composite key and reports whether that count has data, so the
    // check is by primary key alone, not by the other columns.
    return SQLite.selectCountOf()
    .from(iq.alkafeel.smartschools.data.local.entities.driver.Dpy.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.language.OperatorGroup getPrimaryConditionClause(
      iq.alkafeel.smartschools.data.local.entities.driver.Dpy model) {
    // Builds the condition id = model.id AND scId = model.scId, the same key the update and delete
    // queries use.
    com.raizlabs.android.dbflow.sql.language.OperatorGroup clause = com.raizlabs.android.dbflow.sql.language.OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }
}
