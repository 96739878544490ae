/*
 * Maps Person objects to and from rows of the `Person` SQLite table through DBFlow's ModelAdapter.
 * The static property constants name each column for query building, and getProperty and
 * ALL_COLUMN_PROPERTIES expose them by name and as a whole. Writes go through the bind methods,
 * whose placeholder positions must line up with the column order in the matching SQL strings.
 * Reads go through loadFromCursor. The composite key of id, scId and parent drives update, delete,
 * exists and the primary condition clause. The constructor takes converters from the
 * DatabaseHolder; the embedded image ModelFile is flattened into four key columns and saved first
 * by saveForeignKeys.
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
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import iq.alkafeel.smartschools.data.local.utils.LocalDateConverter;
import iq.alkafeel.smartschools.data.local.utils.ModelFileTypeConverter;
import iq.alkafeel.smartschools.utils.Constant;
import iq.alkafeel.smartschools.utils.ModelFileType;

import java.time.LocalDate;

public final class Person_Table extends ModelAdapter<Person> {
  /**
   * Converts between LocalDate and its stored text form for the birthDate column, both when
   * binding values and in loadFromCursor; the static birthDate property also reaches it.
   */
  private final LocalDateConverter global_typeConverterLocalDateConverter;

  /**
   * Converts the image's ModelFileType to and from the text stored in imageUrl_modelType, and
   * builds the ModelFile lookup in loadFromCursor.
   */
  private final ModelFileTypeConverter global_typeConverterModelFileTypeConverter;

  /**
   * Converted property; the converter is looked up from this adapter's instance.
   */
  public static final TypeConvertedProperty<String, LocalDate> birthDate = new TypeConvertedProperty<>(Person.class, "birthDate", true,new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      // The getter is called when the property needs to convert a value. It casts the instance
      // adapter registered for Person to this class to read its converter field, so FlowManager
      // must already hold a Person_Table for that model class.
      Person_Table adapter = (Person_Table)
          FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterLocalDateConverter;
    }
  });

  /**
   * Stored as the enum constant's name() text and read back with valueOf, so renaming a constant
   * makes existing rows load as null.
   */
  public static final WrapperProperty<String,Constant.PersonType> type = new WrapperProperty<>(Person.class,"type");

  public static final WrapperProperty<String,Constant.GenderType> gender = new WrapperProperty<>(Person.class,"gender");

  public static final Property<Long> id = new Property<>(Person.class, "id");

  public static final Property<String> scId = new Property<>(Person.class, "scId");

  public static final Property<String> name = new Property<>(Person.class, "name");

  public static final Property<String> address = new Property<>(Person.class, "address");

  public static final Property<String> phone = new Property<>(Person.class, "phone");

  public static final Property<String> code = new Property<>(Person.class, "code");

  /**
   * The four imageUrl_ columns hold the composite key of the referenced ModelFile (id, scId,
   * modelId, modelType), matching the FOREIGN KEY in getCreationQuery.
   */
  public static final Property<Long> imageUrl_id = new Property<>(Person.class, "imageUrl_id");

  public static final Property<String> imageUrl_scId = new Property<>(Person.class, "imageUrl_scId");

  public static final Property<Long> imageUrl_modelId = new Property<>(Person.class, "imageUrl_modelId");

  public static final Property<iq.alkafeel.smartschools.utils.ModelFileType> imageUrl_modelType = new Property<>(Person.class, "imageUrl_modelType");

  public static final Property<Double> lat = new Property<>(Person.class, "lat");

  public static final Property<Double> lng = new Property<>(Person.class, "lng");

  public static final Property<Integer> congratulatedYear = new Property<>(Person.class, "congratulatedYear");

  public static final Property<String> token = new Property<>(Person.class, "token");

  public static final Property<Boolean> active = new Property<>(Person.class, "active");

  public static final Property<Long> parent = new Property<>(Person.class, "parent");

  /**
   * The order matches the column list of the INSERT and CREATE statements.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, name, birthDate, address, phone, code, type, gender, imageUrl_id, imageUrl_scId, imageUrl_modelId, imageUrl_modelType, lat, lng, congratulatedYear, token, active, parent};

  /**
   * Each converter is cast to its concrete class, so a holder that registers a different converter
   * type for LocalDate or ModelFileType throws ClassCastException here.
   */
  public Person_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterLocalDateConverter = (LocalDateConverter) holder.getTypeConverterForClass(LocalDate.class);
    global_typeConverterModelFileTypeConverter = (ModelFileTypeConverter) holder.getTypeConverterForClass(ModelFileType.class);
  }

  @Override
  public final Class<Person> getModelClass() {
    return Person.class;
  }

  @Override
  public final String getTableName() {
    return "`Person`";
  }

  @Override
  public final Person newInstance() {
    return new Person();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "phone" and "`phone`" both reach the phone
    // case. Any name not listed, including another table's column, throws
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`name`": {
        return name;
      }
      case "`birthDate`": {
        return birthDate;
      }
      case "`address`": {
        return address;
      }
      case "`phone`": {
        return phone;
      }
      case "`code`": {
        return code;
      }
      case "`type`": {
        return type;
      }
      case "`gender`": {
        return gender;
      }
      case "`imageUrl_id`": {
        return imageUrl_id;
      }
      case "`imageUrl_scId`": {
        return imageUrl_scId;
      }
      case "`imageUrl_modelId`": {
        return imageUrl_modelId;
      }
      case "`imageUrl_modelType`": {
        return imageUrl_modelType;
      }
      case "`lat`": {
        return lat;
      }
      case "`lng`": {
        return lng;
      }
      case "`congratulatedYear`": {
        return congratulatedYear;
      }
      case "`token`": {
        return token;
      }
      case "`active`": {
        return active;
      }
      case "`parent`": {
        return parent;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void saveForeignKeys(Person model, DatabaseWrapper wrapper) {
    // Saves the referenced ModelFile before the Person row is written, so the four image key
    // columns point at a stored row. A null image is skipped, and the bind methods then write NULL
    // into those columns.
    if (model.getImageUrl() != null) {
      model.getImageUrl().save(wrapper);
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Person model) {
    // The ContentValues form of the same mapping is keyed by quoted column names, not positions.
    // Enums become name() text and LocalDate goes through the converter, as in the statement
    // binders.
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`name`", model.getName());
    values.put("`birthDate`", model.getBirthDate() != null ? global_typeConverterLocalDateConverter.getDBValue(model.getBirthDate()) : null);
    values.put("`address`", model.getAddress());
    values.put("`phone`", model.getPhone());
    values.put("`code`", model.getCode());
    values.put("`type`", model.getType() != null ? model.getType().name() : null);
    values.put("`gender`", model.getGender() != null ? model.getGender().name() : null);
    // The four image key columns are either all set or all null. loadFromCursor only rebuilds the
    // image when all four are non-null.
    if (model.getImageUrl() != null) {
      values.put("`imageUrl_id`", model.getImageUrl().id);
      values.put("`imageUrl_scId`", model.getImageUrl().scId);
      values.put("`imageUrl_modelId`", model.getImageUrl().getModelId());
      values.put("`imageUrl_modelType`", model.getImageUrl().getModelType() != null ? global_typeConverterModelFileTypeConverter.getDBValue(model.getImageUrl().getModelType()) : null);
    } else {
      values.putNull("`imageUrl_id`");
      values.putNull("`imageUrl_scId`");
      values.putNull("`imageUrl_modelId`");
      values.putNull("`imageUrl_modelType`");
    }
    values.put("`lat`", model.getLat());
    values.put("`lng`", model.getLng());
    values.put("`congratulatedYear`", model.getCongratulatedYear());
    values.put("`token`", model.getToken());
    // The boolean is stored as 1 or 0; loadFromCursor reads it back with getBoolean and treats a
    // missing or NULL value as false.
    values.put("`active`", model.active ? 1 : 0);
    values.put("`parent`", model.parent);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Person model, int start) {
    // Positions 1 to 19, shifted by start, follow the column list in getCompiledStatementQuery.
    // For example, with start 0, name goes to placeholder 3 and parent to placeholder 19.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindStringOrNull(3 + start, model.getName());
    statement.bindStringOrNull(4 + start, model.getBirthDate() != null ? global_typeConverterLocalDateConverter.getDBValue(model.getBirthDate()) : null);
    statement.bindStringOrNull(5 + start, model.getAddress());
    statement.bindStringOrNull(6 + start, model.getPhone());
    statement.bindStringOrNull(7 + start, model.getCode());
    statement.bindStringOrNull(8 + start, model.getType() != null ? model.getType().name() : null);
    statement.bindStringOrNull(9 + start, model.getGender() != null ? model.getGender().name() : null);
    if (model.getImageUrl() != null) {
      statement.bindLong(10 + start, model.getImageUrl().id);
      statement.bindStringOrNull(11 + start, model.getImageUrl().scId);
      statement.bindLong(12 + start, model.getImageUrl().getModelId());
      statement.bindStringOrNull(13 + start, model.getImageUrl().getModelType() != null ? global_typeConverterModelFileTypeConverter.getDBValue(model.getImageUrl().getModelType()) : null);
    } else {
      statement.bindNull(10 + start);
      statement.bindNull(11 + start);
      statement.bindNull(12 + start);
      statement.bindNull(13 + start);
    }
    // bindDoubleOrNull writes SQL NULL for null coordinates, and loadFromCursor restores them as
    // null.
    statement.bindDoubleOrNull(14 + start, model.getLat());
    statement.bindDoubleOrNull(15 + start, model.getLng());
    statement.bindLong(16 + start, model.getCongratulatedYear());
    statement.bindStringOrNull(17 + start, model.getToken());
    statement.bindLong(18 + start, model.active ? 1 : 0);
    // bindNumberOrNull writes SQL NULL when parent is null, unlike the id column, which goes
    // through bindLong.
    statement.bindNumberOrNull(19 + start, model.parent);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Person model) {
    // Placeholders 1 to 19 fill the SET list in getUpdateStatementQuery's column order.
    // Placeholders 20 to 22 fill its WHERE clause.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindStringOrNull(3, model.getName());
    statement.bindStringOrNull(4, model.getBirthDate() != null ? global_typeConverterLocalDateConverter.getDBValue(model.getBirthDate()) : null);
    statement.bindStringOrNull(5, model.getAddress());
    statement.bindStringOrNull(6, model.getPhone());
    statement.bindStringOrNull(7, model.getCode());
    statement.bindStringOrNull(8, model.getType() != null ? model.getType().name() : null);
    statement.bindStringOrNull(9, model.getGender() != null ? model.getGender().name() : null);
    if (model.getImageUrl() != null) {
      statement.bindLong(10, model.getImageUrl().id);
      statement.bindStringOrNull(11, model.getImageUrl().scId);
      statement.bindLong(12, model.getImageUrl().getModelId());
      statement.bindStringOrNull(13, model.getImageUrl().getModelType() != null ? global_typeConverterModelFileTypeConverter.getDBValue(model.getImageUrl().getModelType()) : null);
    } else {
      statement.bindNull(10);
      statement.bindNull(11);
      statement.bindNull(12);
      statement.bindNull(13);
    }
    statement.bindDoubleOrNull(14, model.getLat());
    statement.bindDoubleOrNull(15, model.getLng());
    statement.bindLong(16, model.getCongratulatedYear());
    statement.bindStringOrNull(17, model.getToken());
    statement.bindLong(18, model.active ? 1 : 0);
    statement.bindNumberOrNull(19, model.parent);
    // The WHERE key values come from the same model fields as the SET values, so the statement
    // updates the row whose key equals the model's current id, scId and parent.
    statement.bindLong(20, model.id);
    statement.bindStringOrNull(21, model.scId);
    statement.bindNumberOrNull(22, model.parent);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Person model) {
    // The order id, scId, parent matches the three placeholders in getDeleteStatementQuery.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindNumberOrNull(3, model.parent);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // There are 19 columns and 19 placeholders; adding a column means changing this string, the
    // CREATE string, the binders, getProperty and ALL_COLUMN_PROPERTIES together.
    return "INSERT INTO `Person`(`id`,`scId`,`name`,`birthDate`,`address`,`phone`,`code`,`type`,`gender`,`imageUrl_id`,`imageUrl_scId`,`imageUrl_modelId`,`imageUrl_modelType`,`lat`,`lng`,`congratulatedYear`,`token`,`active`,`parent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The WHERE clause uses the same three key columns as getPrimaryConditionClause and the delete
    // statement.
    return "UPDATE `Person` SET `id`=?,`scId`=?,`name`=?,`birthDate`=?,`address`=?,`phone`=?,`code`=?,`type`=?,`gender`=?,`imageUrl_id`=?,`imageUrl_scId`=?,`imageUrl_modelId`=?,`imageUrl_modelType`=?,`lat`=?,`lng`=?,`congratulatedYear`=?,`token`=?,`active`=?,`parent`=? WHERE `id`=? AND `scId`=? AND `parent`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Person` WHERE `id`=? AND `scId`=? AND `parent`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The primary key is composite (id, scId, parent). The referenced table name is taken from
    // FlowManager when this is called, and NO ACTION means that changing or deleting a ModelFile
    // row does not cascade to Person rows.
    return "CREATE TABLE IF NOT EXISTS `Person`(`id` INTEGER, `scId` TEXT, `name` TEXT, `birthDate` TEXT, `address` TEXT, `phone` TEXT, `code` TEXT, `type` TEXT, `gender` TEXT, `imageUrl_id` INTEGER ,`imageUrl_scId` TEXT ,`imageUrl_modelId` INTEGER ,`imageUrl_modelType` TEXT, `lat` REAL, `lng` REAL, `congratulatedYear` INTEGER, `token` TEXT, `active` INTEGER, `parent` INTEGER, PRIMARY KEY(`id`, `scId`, `parent`), FOREIGN KEY(`imageUrl_id`, `imageUrl_scId`, `imageUrl_modelId`, `imageUrl_modelType`) REFERENCES " + FlowManager.getTableName(ModelFile.class) + "(`id`, `scId`, `modelId`, `modelType`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Person model) {
    // The OrDefault cursor getters return a default value when the column is absent or NULL, so a
    // partial projection still loads without throwing.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setName(cursor.getStringOrDefault("name"));
    // A missing or NULL birthDate is still passed through the converter, as null, so the converter
    // decides the resulting value.
    int index_birthDate = cursor.getColumnIndex("birthDate");
    if (index_birthDate != -1 && !cursor.isNull(index_birthDate)) {
      model.setBirthDate(global_typeConverterLocalDateConverter.getModelValue(cursor.getString(index_birthDate)));
    } else {
      model.setBirthDate(global_typeConverterLocalDateConverter.getModelValue(null));
    }
    model.setAddress(cursor.getStringOrDefault("address"));
    model.setPhone(cursor.getStringOrDefault("phone"));
    model.setCode(cursor.getStringOrDefault("code"));
    int index_type = cursor.getColumnIndex("type");
    if (index_type != -1 && !cursor.isNull(index_type)) {
      // Text that matches no enum constant makes valueOf throw IllegalArgumentException; it is
      // caught so the row loads with a null type instead of failing.
      try {
        model.setType(Constant.PersonType.valueOf(cursor.getString(index_type)));
      } catch (IllegalArgumentException iae) {
        // No enum case found for column value
        model.setType(null);
      }
    } else {
      model.setType(null);
    }
    int index_gender = cursor.getColumnIndex("gender");
    if (index_gender != -1 && !cursor.isNull(index_gender)) {
      // Gender follows the same rule as type: unknown or NULL text becomes null.
      try {
        model.setGender(Constant.GenderType.valueOf(cursor.getString(index_gender)));
      } catch (IllegalArgumentException iae) {
        // No enum case found for column value
        model.setGender(null);
      }
    } else {
      model.setGender(null);
    }
    int index_imageUrl_id = cursor.getColumnIndex("imageUrl_id");
    int index_imageUrl_scId = cursor.getColumnIndex("imageUrl_scId");
    int index_imageUrl_modelId = cursor.getColumnIndex("imageUrl_modelId");
    int index_imageUrl_modelType = cursor.getColumnIndex("imageUrl_modelType");
    // The image is rebuilt only when all four key columns are present and non-null. It then runs a
    // separate query on ModelFile matching every key part, with modelType converted back from
    // text. querySingle gives the first matching row, if there is one.
    if (index_imageUrl_id != -1 && !cursor.isNull(index_imageUrl_id) && index_imageUrl_scId != -1
        && !cursor.isNull(index_imageUrl_scId) && index_imageUrl_modelId != -1 && !cursor.isNull(index_imageUrl_modelId)
        && index_imageUrl_modelType != -1 && !cursor.isNull(index_imageUrl_modelType)) {
      model.setImageUrl(SQLite.select()
              .from(ModelFile.class)
              .where()
              .and(ModelFile_Table.id.eq(cursor.getLong(index_imageUrl_id)))
              .and(ModelFile_Table.scId.eq(cursor.getString(index_imageUrl_scId)))
              .and(ModelFile_Table.modelId.eq(cursor.getLong(index_imageUrl_modelId)))
              .and(ModelFile_Table.modelType.eq(global_typeConverterModelFileTypeConverter.getModelValue(cursor.getString(index_imageUrl_modelType))))
          .querySingle());
    } else {
      model.setImageUrl(null);
    }
    // The explicit null default keeps missing coordinates as null rather than 0.
    model.setLat(cursor.getDoubleOrDefault("lat", null));
    model.setLng(cursor.getDoubleOrDefault("lng", null));
    // congratulatedYear and token use the getters' default values when the column is missing or
    // NULL.
    model.setCongratulatedYear(cursor.getIntOrDefault("congratulatedYear"));
    model.setToken(cursor.getStringOrDefault("token"));
    int index_active = cursor.getColumnIndex("active");
    if (index_active != -1 && !cursor.isNull(index_active)) {
      model.active = cursor.getBoolean(index_active);
    } else {
      model.active = false;
    }
    // parent defaults to null, which keeps it distinct from a stored 0.
    model.parent = cursor.getLongOrDefault("parent", null);
  }

  @Override
  public final boolean exists(Person model, DatabaseWrapper wrapper) {
    // Counts the rows whose composite key equals the model's key; hasData is true when that count
    // is non-zero.
    return SQLite.selectCountOf()
        .from(Person.class)
        .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Person model) {
    // The condition is id AND scId AND parent, using the model's current values, so it targets the
    // same row as the update and delete statements.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    clause.and(parent.eq(model.parent));
    return clause;
  }
}
