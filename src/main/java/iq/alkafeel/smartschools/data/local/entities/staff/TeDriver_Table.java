/*
 * Maps TeDriver objects to the TeDriver SQLite table through a DBFlow ModelAdapter. The driver's
 * image, a ModelFile, is stored as four foreign-key columns that copy that file's composite key.
 * Writes bind "" in place of null for name, phone and the three car fields, while scId, places and
 * the image columns may be bound as null. Reads set those same string fields back to "" when a
 * column is absent or null. loadFromCursor rebuilds the image with a second query on ModelFile
 * keyed by the four stored columns. ModelFileTypeConverter, taken from the database holder, turns
 * ModelFileType into the TEXT stored in imageUrl_modelType and back again.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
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

import iq.alkafeel.smartschools.data.local.entities.general.ModelFile;
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile_Table;
import iq.alkafeel.smartschools.data.local.utils.ModelFileTypeConverter;
import iq.alkafeel.smartschools.utils.ModelFileType;

public final class TeDriver_Table extends ModelAdapter<TeDriver> {
  public static final Property<Long> id = new Property<>(TeDriver.class, "id");

  public static final Property<String> scId = new Property<>(TeDriver.class, "scId");

  public static final Property<String> name = new Property<>(TeDriver.class, "name");

  public static final Property<String> phone = new Property<>(TeDriver.class, "phone");

  public static final Property<Long> imageUrl_id = new Property<>(TeDriver.class, "imageUrl_id");

  public static final Property<String> imageUrl_scId = new Property<>(TeDriver.class, "imageUrl_scId");

  public static final Property<Long> imageUrl_modelId = new Property<>(TeDriver.class, "imageUrl_modelId");

  /**
   * Stored as TEXT. Values pass through modelFileTypeConverter in both directions.
   */
  public static final Property<ModelFileType> imageUrl_modelType = new Property<>(TeDriver.class, "imageUrl_modelType");

  public static final Property<String> carName = new Property<>(TeDriver.class, "carName");

  public static final Property<String> carColor = new Property<>(TeDriver.class, "carColor");

  public static final Property<String> carNumber = new Property<>(TeDriver.class, "carNumber");

  public static final Property<Long> tpyId = new Property<>(TeDriver.class, "tpyId");

  public static final Property<String> places = new Property<>(TeDriver.class, "places");

  /**
   * The thirteen columns appear in the same order as the INSERT placeholders 1 to 13.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,name,phone,imageUrl_id,imageUrl_scId,imageUrl_modelId,imageUrl_modelType,carName,carColor,carNumber,tpyId,places};

  private final ModelFileTypeConverter modelFileTypeConverter;

  public TeDriver_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The converter the holder registers for ModelFileType must be a ModelFileTypeConverter, or
    // this cast throws ClassCastException.
    modelFileTypeConverter = (ModelFileTypeConverter)holder.getTypeConverterForClass(ModelFileType.class);
  }

  @Override
  public final Class<TeDriver> getModelClass() {
    return TeDriver.class;
  }

  @Override
  public final String getTableName() {
    return "`TeDriver`";
  }

  @Override
  public final TeDriver newInstance() {
    return new TeDriver();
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
      case "`name`": {
        // The name is qualified because the String parameter called name hides the static column
        // field.
        return TeDriver_Table.name;
      }
      case "`phone`": {
        return phone;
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
      case "`carName`": {
        return carName;
      }
      case "`carColor`": {
        return carColor;
      }
      case "`carNumber`": {
        return carNumber;
      }
      case "`tpyId`": {
        return tpyId;
      }
      case "`places`": {
        return places;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void saveForeignKeys(TeDriver model, DatabaseWrapper wrapper) {
    // The linked ModelFile is saved through the same wrapper as the driver. A driver without an
    // image saves nothing here.
    if (model.getImageUrl() != null) {
      model.getImageUrl().save(wrapper);
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TeDriver model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    // Null strings become "", so these columns never receive NULL from this path. scId and places
    // are put exactly as they are.
    values.put("`name`", model.getName() != null ? model.getName() : "");
    values.put("`phone`", model.getPhone() != null ? model.getPhone() : "");
    // With an image, the four columns copy its key, and a null model type stays null. Without an
    // image, all four are NULL, which loadFromCursor reads back as no image.
    if (model.getImageUrl() != null) {
      values.put("`imageUrl_id`", model.getImageUrl().id);
      values.put("`imageUrl_scId`", model.getImageUrl().scId);
      values.put("`imageUrl_modelId`", model.getImageUrl().getModelId());
      values.put("`imageUrl_modelType`", model.getImageUrl().getModelType() != null
      ? modelFileTypeConverter.getDBValue(model.getImageUrl().getModelType()) : null);
    } else {
      values.putNull("`imageUrl_id`");
      values.putNull("`imageUrl_scId`");
      values.putNull("`imageUrl_modelId`");
      values.putNull("`imageUrl_modelType`");
    }
    values.put("`carName`", model.getCarName() != null ? model.getCarName() : "");
    values.put("`carColor`", model.getCarColor() != null ? model.getCarColor() : "");
    values.put("`carNumber`", model.getCarNumber() != null ? model.getCarNumber() : "");
    values.put("`tpyId`", model.getTpyId());
    values.put("`places`", model.getPlaces());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TeDriver model,
      int start) {
    // Indices are offset by start. With start 0, id binds to 1, the image columns to 5 through 8,
    // and places to 13.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    if (model.getName() != null) {
      statement.bindString(3 + start, model.getName());
    } else {
      statement.bindString(3 + start, "");
    }
    if (model.getPhone() != null) {
      statement.bindString(4 + start, model.getPhone());
    } else {
      statement.bindString(4 + start, "");
    }
    // Placeholders 5 to 8 are always bound, either with the image key or with NULL. A placeholder
    // left unbound would not be cleared for this row.
    if (model.getImageUrl() != null) {
      statement.bindLong(5 + start, model.getImageUrl().id);
      statement.bindStringOrNull(6 + start, model.getImageUrl().scId);
      statement.bindLong(7 + start, model.getImageUrl().getModelId());
      statement.bindStringOrNull(8 + start, model.getImageUrl().getModelType() != null
              ? modelFileTypeConverter.getDBValue(model.getImageUrl().getModelType()) : null);
    } else {
      statement.bindNull(5 + start);
      statement.bindNull(6 + start);
      statement.bindNull(7 + start);
      statement.bindNull(8 + start);
    }
    if (model.getCarName() != null) {
      statement.bindString(9 + start, model.getCarName());
    } else {
      statement.bindString(9 + start, "");
    }
    if (model.getCarColor() != null) {
      statement.bindString(10 + start, model.getCarColor());
    } else {
      statement.bindString(10 + start, "");
    }
    if (model.getCarNumber() != null) {
      statement.bindString(11 + start, model.getCarNumber());
    } else {
      statement.bindString(11 + start, "");
    }
    // tpyId is part of the primary key and is read here through its getter.
    statement.bindLong(12 + start, model.getTpyId());
    statement.bindStringOrNull(13 + start, model.getPlaces());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TeDriver model) {
    // Placeholders 1 to 13 fill the SET list. Placeholders 14 to 16 repeat id, scId and tpyId for
    // the WHERE key.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    if (model.getName() != null) {
      statement.bindString(3, model.getName());
    } else {
      statement.bindString(3, "");
    }
    if (model.getPhone() != null) {
      statement.bindString(4, model.getPhone());
    } else {
      statement.bindString(4, "");
    }
    if (model.getImageUrl() != null) {
      statement.bindLong(5, model.getImageUrl().id);
      statement.bindStringOrNull(6, model.getImageUrl().scId);
      statement.bindLong(7, model.getImageUrl().getModelId());
      statement.bindStringOrNull(8, model.getImageUrl().getModelType() != null
              ? modelFileTypeConverter.getDBValue(model.getImageUrl().getModelType()) : null);
    } else {
      statement.bindNull(5);
      statement.bindNull(6);
      statement.bindNull(7);
      statement.bindNull(8);
    }
    if (model.getCarName() != null) {
      statement.bindString(9, model.getCarName());
    } else {
      statement.bindString(9, "");
    }
    if (model.getCarColor() != null) {
      statement.bindString(10, model.getCarColor());
    } else {
      statement.bindString(10, "");
    }
    if (model.getCarNumber() != null) {
      statement.bindString(11, model.getCarNumber());
    } else {
      statement.bindString(11, "");
    }
    statement.bindLong(12, model.getTpyId());
    statement.bindStringOrNull(13, model.getPlaces());
    // The WHERE key uses the model's current values, so the UPDATE only touches a row that already
    // holds that key.
    statement.bindLong(14, model.id);
    statement.bindStringOrNull(15, model.scId);
    statement.bindLong(16, model.getTpyId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TeDriver model) {
    // The bind order must follow the DELETE string: id, scId, tpyId.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.getTpyId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeDriver`(`id`,`scId`,`name`,`phone`,`imageUrl_id`,`imageUrl_scId`,`imageUrl_modelId`,`imageUrl_modelType`,`carName`,`carColor`,`carNumber`,`tpyId`,`places`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TeDriver` SET `id`=?,`scId`=?,`name`=?,`phone`=?,`imageUrl_id`=?,`imageUrl_scId`=?,`imageUrl_modelId`=?,`imageUrl_modelType`=?,`carName`=?,`carColor`=?,`carNumber`=?,`tpyId`=?,`places`=? WHERE `id`=? AND `scId`=? AND `tpyId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeDriver` WHERE `id`=? AND `scId`=? AND `tpyId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table name is resolved from ModelFile at run time. NO ACTION means that
    // changing or deleting a ModelFile row leaves the driver's image columns unchanged.
    return "CREATE TABLE IF NOT EXISTS `TeDriver`(`id` INTEGER, `scId` TEXT, `name` TEXT, `phone` TEXT, `imageUrl_id` INTEGER ,`imageUrl_scId` TEXT ,`imageUrl_modelId` INTEGER ,`imageUrl_modelType` TEXT, `carName` TEXT, `carColor` TEXT, `carNumber` TEXT, `tpyId` INTEGER, `places` TEXT, PRIMARY KEY(`id`, `scId`, `tpyId`), FOREIGN KEY(`imageUrl_id`, `imageUrl_scId`, `imageUrl_modelId`, `imageUrl_modelType`) REFERENCES " + FlowManager.getTableName(ModelFile.class) + "(`id`, `scId`, `modelId`, `modelType`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TeDriver model) {
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    // The "" defaults mirror the write side, so a null or absent name comes back as "" rather than
    // null.
    model.setName(cursor.getStringOrDefault("name", ""));
    model.setPhone(cursor.getStringOrDefault("phone", ""));
    // getColumnIndex returns -1 when the cursor's projection lacks a column, for example after a
    // select of only some columns.
    final int index_imageUrl_id = cursor.getColumnIndex("imageUrl_id");
    final int index_imageUrl_scId = cursor.getColumnIndex("imageUrl_scId");
    final int index_imageUrl_modelId = cursor.getColumnIndex("imageUrl_modelId");
    final int index_imageUrl_modelType = cursor.getColumnIndex("imageUrl_modelType");
    // An image is loaded only when all four key columns exist and are non-null. If
    // imageUrl_modelType is NULL, the image becomes null even when imageUrl_id holds a value.
    if (index_imageUrl_id != -1 && !cursor.isNull(index_imageUrl_id) && index_imageUrl_scId != -1 && !cursor.isNull(index_imageUrl_scId) && index_imageUrl_modelId != -1 && !cursor.isNull(index_imageUrl_modelId) && index_imageUrl_modelType != -1 && !cursor.isNull(index_imageUrl_modelType)) {
      // querySingle yields null when no ModelFile row matches, so the image can be null even when
      // all four columns are set. The stored type text is converted back to ModelFileType before
      // the comparison.
      model.setImageUrl(((ModelFile)SQLite.select()
      .from(ModelFile.class)
      .where()
      .and(ModelFile_Table.id.eq(cursor.getLong(index_imageUrl_id)))
      .and(ModelFile_Table.scId.eq(cursor.getString(index_imageUrl_scId)))
      .and(ModelFile_Table.modelId.eq(cursor.getLong(index_imageUrl_modelId)))
      .and(ModelFile_Table.modelType.eq(modelFileTypeConverter.getModelValue(cursor.getString(index_imageUrl_modelType)))).querySingle()));
    } else {
      model.setImageUrl(null);
    }
    model.setCarName(cursor.getStringOrDefault("carName", ""));
    model.setCarColor(cursor.getStringOrDefault("carColor", ""));
    model.setCarNumber(cursor.getStringOrDefault("carNumber", ""));
    model.setTpyId(cursor.getLongOrDefault("tpyId"));
    // Unlike the car fields, places has no "" default, so a null or absent column gives null.
    model.setPlaces(cursor.getStringOrDefault("places"));
  }

  @Override
  public final boolean exists(TeDriver model, DatabaseWrapper wrapper) {
    // Counts rows that match the three-column key. A count above zero means the driver exists.
    return SQLite.selectCountOf()
    .from(TeDriver.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeDriver model) {
    // The clause must list the same three key columns as the UPDATE and DELETE WHERE strings, or
    // the rows that exists() finds would differ from those they change.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    clause.and(tpyId.eq(model.getTpyId()));
    return clause;
  }
}
