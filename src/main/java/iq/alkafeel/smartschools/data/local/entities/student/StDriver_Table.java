/*
 * Maps StDriver objects to and from the StDriver SQLite table through DBFlow's ModelAdapter,
 * covering table creation, insert, update, delete, cursor loading and key lookups. Each row is
 * keyed by the pair id and scId. The driver's image is stored in the row as four columns that
 * together form a foreign key into the ModelFile table. Writes bind values by position in the same
 * thirteen-column order the SQL strings list, and reads rebuild the image with a second query
 * against ModelFile. The ModelFileType converter fetched in the constructor is shared by every
 * write and read that touches the image type column.
 */
package iq.alkafeel.smartschools.data.local.entities.student;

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

public final class StDriver_Table extends ModelAdapter<StDriver> {
  public static final Property<Long> id = new Property<Long>(StDriver.class, "id");

  public static final Property<String> scId = new Property<String>(StDriver.class, "scId");

  public static final Property<String> name = new Property<String>(StDriver.class, "name");

  public static final Property<String> phone = new Property<String>(StDriver.class, "phone");

  /**
   * The four imageUrl_ columns hold the composite key of the linked ModelFile; when the driver has
   * no image, all four are written as null together.
   */
  public static final Property<Long> imageUrl_id = new Property<Long>(StDriver.class, "imageUrl_id");

  public static final Property<String> imageUrl_scId = new Property<String>(StDriver.class, "imageUrl_scId");

  public static final Property<Long> imageUrl_modelId = new Property<Long>(StDriver.class, "imageUrl_modelId");

  public static final Property<ModelFileType> imageUrl_modelType = new Property<ModelFileType>(StDriver.class, "imageUrl_modelType");

  public static final Property<String> carName = new Property<String>(StDriver.class, "carName");

  public static final Property<String> carColor = new Property<String>(StDriver.class, "carColor");

  public static final Property<String> carNumber = new Property<String>(StDriver.class, "carNumber");

  public static final Property<Long> spyId = new Property<Long>(StDriver.class, "spyId");

  public static final Property<String> places = new Property<String>(StDriver.class, "places");

  /**
   * Lists the thirteen columns in the same order as the INSERT, UPDATE and CREATE strings below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, name, phone, imageUrl_id, imageUrl_scId, imageUrl_modelId, imageUrl_modelType, carName, carColor, carNumber, spyId, places};

  private final ModelFileTypeConverter global_typeConverterModelFileTypeConverter;

  public StDriver_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The converter is looked up once from the holder by the enum class it handles, then cast. It
    // turns a ModelFileType into the TEXT stored in imageUrl_modelType, and turns that text back
    // into the enum on load.
    global_typeConverterModelFileTypeConverter = (ModelFileTypeConverter) holder.getTypeConverterForClass(ModelFileType.class);
  }

  @Override
  public final Class<StDriver> getModelClass() {
    return StDriver.class;
  }

  @Override
  public final String getTableName() {
    return "`StDriver`";
  }

  @Override
  public final StDriver newInstance() {
    return new StDriver();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either id or `id`, since both normalise to the
    // backtick-quoted form the cases compare against.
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
      case "`spyId`": {
        return spyId;
      }
      case "`places`": {
        return places;
      }
      default: {
        // Any name that is not one of the thirteen columns ends here, including one that differs
        // only in letter case, because string switches compare exactly.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct " + "table's column");
      }
    }
  }

  @Override
  public final void saveForeignKeys(StDriver model, DatabaseWrapper wrapper) {
    // The image row is saved first, so the four key values bound afterwards point at a stored
    // ModelFile. A null image saves nothing.
    if(model.getImageUrl() != null) {
    model.getImageUrl().save(wrapper);
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, StDriver model) {
    // Values are bound by column name here, so their order does not matter, unlike the positional
    // statement binds below.
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`name`", model.getName());
    values.put("`phone`", model.getPhone());
    // With no image, all four key columns are put as explicit nulls, so the row never holds a
    // partial link.
    if(model.getImageUrl() != null) {
      values.put("`imageUrl_id`", model.getImageUrl().id);
      values.put("`imageUrl_scId`", model.getImageUrl().scId);
      values.put("`imageUrl_modelId`", model.getImageUrl().getModelId());
      // The type is converted only when it is present. A null type is stored as SQL NULL even
      // though the other three image columns hold values.
      values.put("`imageUrl_modelType`", model.getImageUrl().getModelType() != null ? global_typeConverterModelFileTypeConverter.getDBValue(model.getImageUrl().getModelType()) : null);
    }  else {
      values.putNull("`imageUrl_id`");
      values.putNull("`imageUrl_scId`");
      values.putNull("`imageUrl_modelId`");
      values.putNull("`imageUrl_modelType`");
    }

    values.put("`carName`", model.getCarName());
    values.put("`carColor`", model.getCarColor());
    values.put("`carNumber`", model.getCarNumber());
    values.put("`spyId`", model.getSpyId());
    values.put("`places`", model.getPlaces());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StDriver model, int start) {
    // start shifts every placeholder index so these bindings can fill a statement whose
    // placeholders begin after an offset; with start 0, id goes to placeholder 1 and places to 13.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindStringOrNull(3 + start, model.getName());
    statement.bindStringOrNull(4 + start, model.getPhone());
    // The null and non-null branches must both fill placeholders 5 to 8; skipping one would leave
    // a value from a previous binding of the statement in place.
    if(model.getImageUrl() != null) {
      statement.bindLong(5 + start, model.getImageUrl().id);
      statement.bindStringOrNull(6 + start, model.getImageUrl().scId);
      statement.bindLong(7 + start, model.getImageUrl().getModelId());
      statement.bindStringOrNull(8 + start, model.getImageUrl().getModelType() != null ? global_typeConverterModelFileTypeConverter.getDBValue(model.getImageUrl().getModelType()) : null);
    }  else {
      statement.bindNull(5 + start);
      statement.bindNull(6 + start);
      statement.bindNull(7 + start);
      statement.bindNull(8 + start);
    }

    statement.bindStringOrNull(9 + start, model.getCarName());
    statement.bindStringOrNull(10 + start, model.getCarColor());
    statement.bindStringOrNull(11 + start, model.getCarNumber());
    statement.bindLong(12 + start, model.getSpyId());
    statement.bindStringOrNull(13 + start, model.getPlaces());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, StDriver model) {
    // Placeholders 1 to 13 fill the SET list in column order, and 14 and 15 fill the WHERE clause.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindStringOrNull(3, model.getName());
    statement.bindStringOrNull(4, model.getPhone());
    if(model.getImageUrl() != null) {
      statement.bindLong(5, model.getImageUrl().id);
      statement.bindStringOrNull(6, model.getImageUrl().scId);
      statement.bindLong(7, model.getImageUrl().getModelId());
      statement.bindStringOrNull(8, model.getImageUrl().getModelType() != null ? global_typeConverterModelFileTypeConverter.getDBValue(model.getImageUrl().getModelType()) : null);
    }  else {
      statement.bindNull(5);
      statement.bindNull(6);
      statement.bindNull(7);
      statement.bindNull(8);
    }

    statement.bindStringOrNull(9, model.getCarName());
    statement.bindStringOrNull(10, model.getCarColor());
    statement.bindStringOrNull(11, model.getCarNumber());
    statement.bindLong(12, model.getSpyId());
    statement.bindStringOrNull(13, model.getPlaces());
    // The WHERE values come from the model itself, so the row is found by its current id and scId.
    // Changing either key field on the model makes the update match no row instead of moving the
    // old one.
    statement.bindLong(14, model.id);
    statement.bindStringOrNull(15, model.scId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, StDriver model) {
    // Fills the two WHERE placeholders of the delete query, id first and then scId.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `StDriver`(`id`,`scId`,`name`,`phone`,`imageUrl_id`,`imageUrl_scId`,`imageUrl_modelId`,`imageUrl_modelType`,`carName`,`carColor`,`carNumber`,`spyId`,`places`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `StDriver` SET `id`=?,`scId`=?,`name`=?,`phone`=?,`imageUrl_id`=?,`imageUrl_scId`=?,`imageUrl_modelId`=?,`imageUrl_modelType`=?,`carName`=?,`carColor`=?,`carNumber`=?,`spyId`=?,`places`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `StDriver` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The image key references ModelFile's four-column key, and FlowManager resolves that table's
    // name when the query is built. NO ACTION means changing or deleting a ModelFile row makes no
    // cascading change to driver rows.
    return "CREATE TABLE IF NOT EXISTS `StDriver`(`id` INTEGER, `scId` TEXT, `name` TEXT, `phone` TEXT, `imageUrl_id` INTEGER ,`imageUrl_scId` TEXT ,`imageUrl_modelId` INTEGER ," + "`imageUrl_modelType` TEXT, `carName` TEXT, `carColor` TEXT, `carNumber` TEXT, `spyId` INTEGER, `places` TEXT, PRIMARY KEY(`id`, `scId`), FOREIGN KEY(`imageUrl_id`, `imageUrl_scId`, `imageUrl_modelId`, `imageUrl_modelType`) REFERENCES " + FlowManager.getTableName(ModelFile.class) + "(`id`, `scId`, `modelId`, `modelType`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, StDriver model) {
    // The OrDefault readers fall back to a default when a column is absent from the cursor or
    // null, so a cursor holding only some columns still loads.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setName(cursor.getStringOrDefault("name"));
    model.setPhone(cursor.getStringOrDefault("phone"));
    int index_ImageUrlId = cursor.getColumnIndex("imageUrl_id");
    int index_ImageUrlScId = cursor.getColumnIndex("imageUrl_scId");
    int index_ImageUrlModelId = cursor.getColumnIndex("imageUrl_modelId");
    int index_ImageUrlModelType = cursor.getColumnIndex("imageUrl_modelType");
    // The image is looked up only when all four key columns exist in the cursor and are non-null.
    // If any one part is missing or null, the driver is left with no image.
    if(index_ImageUrlId != -1 && !cursor.isNull(index_ImageUrlId) && index_ImageUrlScId != -1 && !cursor.isNull(index_ImageUrlScId) && index_ImageUrlModelId != -1 && !cursor.isNull(index_ImageUrlModelId) && index_ImageUrlModelType != -1 && !cursor.isNull(index_ImageUrlModelType)) {
      // Each loaded driver that has an image key runs one extra select on ModelFile, matching all
      // four key parts, with the stored text converted back to a ModelFileType. querySingle gives
      // null when no row matches, so a key pointing at a missing file also leaves the image null.
      model.setImageUrl((ModelFile)SQLite.select()
      .from(ModelFile.class)
      .where()
      .and(ModelFile_Table.id.eq(cursor.getLong(index_ImageUrlId)))
      .and(ModelFile_Table.scId.eq(cursor.getString(index_ImageUrlScId)))
      .and(ModelFile_Table.modelId.eq(cursor.getLong(index_ImageUrlModelId)))
      .and(ModelFile_Table.modelType.eq(global_typeConverterModelFileTypeConverter.getModelValue(cursor.getString(index_ImageUrlModelType))))
      .querySingle());
    }else {
      model.setImageUrl(null);
    }

    model.setCarName(cursor.getStringOrDefault("carName"));
    model.setCarColor(cursor.getStringOrDefault("carColor"));
    model.setCarNumber(cursor.getStringOrDefault("carNumber"));
    model.setSpyId(cursor.getLongOrDefault("spyId"));
    model.setPlaces(cursor.getStringOrDefault("places"));
  }

  @Override
  public final boolean exists(StDriver model, DatabaseWrapper wrapper) {
    // Counts the rows matching the model's id and scId and reports whether there is at least one.
    return SQLite.selectCountOf()
    .from(StDriver.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(StDriver model) {
    // Builds the condition id = ? AND scId = ? from the model's current key; exists relies on it
    // to find the row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }
}
