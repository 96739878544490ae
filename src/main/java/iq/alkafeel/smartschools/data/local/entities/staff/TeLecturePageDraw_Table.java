/*
 * Maps TeLecturePageDraw objects to the `TeLecturePageDraw` table for DBFlow, storing the page's
 * ModelFile image as four flattened columns that form a composite foreign key into the ModelFile
 * table. On write, saveForeignKeys saves the image, and the bind methods copy its id, scId,
 * modelId and modelType into those columns, passing modelType through the ModelFileTypeConverter
 * taken from the DatabaseHolder in the constructor. On read, loadFromCursor uses the same
 * converter to run a second query that fetches the matching ModelFile. Rows are keyed by id, scId
 * and tpyId.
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

public final class TeLecturePageDraw_Table extends ModelAdapter<TeLecturePageDraw> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(TeLecturePageDraw.class, "id");

  /**
   * Primary Key
   */
  public static final Property<String> scId = new Property<String>(TeLecturePageDraw.class, "scId");

  /**
   * The four image_ columns hold the image's own key: all four are NULL when the page has no
   * image, and only image_modelType is NULL when the image has no model type.
   */
  public static final Property<Long> image_id = new Property<Long>(TeLecturePageDraw.class, "image_id");

  public static final Property<String> image_scId = new Property<String>(TeLecturePageDraw.class, "image_scId");

  public static final Property<Long> image_modelId = new Property<Long>(TeLecturePageDraw.class, "image_modelId");

  public static final Property<ModelFileType> image_modelType = new Property<ModelFileType>(TeLecturePageDraw.class, "image_modelType");

  public static final Property<Long> lectureId = new Property<Long>(TeLecturePageDraw.class, "lectureId");

  public static final Property<String> type = new Property<String>(TeLecturePageDraw.class, "type");

  public static final Property<Integer> index = new Property<Integer>(TeLecturePageDraw.class, "index");

  /**
   * Primary Key
   */
  public static final Property<Long> tpyId = new Property<Long>(TeLecturePageDraw.class, "tpyId");

  public static final Property<Integer> cat = new Property<Integer>(TeLecturePageDraw.class, "cat");

  /**
   * Order matches the INSERT and CREATE column lists, with the four image columns at positions 3
   * to 6.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, image_id, image_scId, image_modelId, image_modelType, lectureId, type, index, tpyId, cat};

  /**
   * Converts ModelFileType to its stored string and back; fetched once per adapter and shared by
   * every bind and load.
   */
  private final ModelFileTypeConverter typeConverterModelFileTypeConverter;

  public TeLecturePageDraw_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast requires the holder to have registered a ModelFileTypeConverter for ModelFileType;
    // a converter of another class throws ClassCastException here.
    typeConverterModelFileTypeConverter = (ModelFileTypeConverter) holder.getTypeConverterForClass(ModelFileType.class);
  }

  @Override
  public Class<TeLecturePageDraw> getModelClass() {
    return TeLecturePageDraw.class;
  }

  @Override
  public String getTableName() {
    return "`TeLecturePageDraw`";
  }

  @Override
  public TeLecturePageDraw newInstance() {
    return new TeLecturePageDraw();
  }

  @Override
  public Property getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`image_id`": {
        return image_id;
      }
      case "`image_scId`": {
        return image_scId;
      }
      case "`image_modelId`": {
        return image_modelId;
      }
      case "`image_modelType`": {
        return image_modelType;
      }
      case "`lectureId`": {
        return lectureId;
      }
      case "`type`": {
        return type;
      }
      case "`index`": {
        return index;
      }
      case "`tpyId`": {
        return tpyId;
      }
      case "`cat`": {
        return cat;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public void saveForeignKeys(TeLecturePageDraw model, DatabaseWrapper wrapper) {
    // Saving the image writes the ModelFile row that the image_ columns point to; a null image is
    // skipped and those columns are bound as NULL.
    if(model.getImage() != null) {
      model.getImage().save(wrapper);
    }
  }

  @Override
  public IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public void bindToInsertValues(ContentValues contentValues, TeLecturePageDraw model) {
    contentValues.put("`id`", model.id);
    contentValues.put("`scId`", model.scId);
    // With an image, its key fields fill the four image columns; a null modelType becomes NULL
    // rather than going through the converter.
    if (model.getImage() != null) {
      contentValues.put("`image_id`", model.getImage().id);
      contentValues.put("`image_scId`", model.getImage().scId);
      contentValues.put("`image_modelId`", model.getImage().getModelId());
      contentValues.put("`image_modelType`", model.getImage().getModelType() != null ? typeConverterModelFileTypeConverter.getDBValue(model.getImage().getModelType()) : null);
    } else {
      // No image: all four foreign-key columns are NULL, which loadFromCursor reads back as no
      // image.
      contentValues.putNull("`image_id`");
      contentValues.putNull("`image_scId`");
      contentValues.putNull("`image_modelId`");
      contentValues.putNull("`image_modelType`");
    }
    contentValues.put("`lectureId`", model.getLectureId());
    contentValues.put("`type`", model.getType());
    contentValues.put("`index`", model.getIndex());
    contentValues.put("`tpyId`", model.getTpyId());
    contentValues.put("`cat`", model.getCat());
  }

  @Override
  public void bindToInsertStatement(DatabaseStatement databaseStatement, TeLecturePageDraw model,
      int index) {
    // Positions are offset by index; with index 0 the eleven values take placeholders 1 to 11,
    // with the image fields at 3 to 6.
    databaseStatement.bindLong(1 + index, model.id);
    databaseStatement.bindStringOrNull(2 + index, model.scId);
    if (model.getImage() != null) {
      databaseStatement.bindLong(3 + index, model.getImage().id);
      databaseStatement.bindStringOrNull(4 + index, model.getImage().scId);
      databaseStatement.bindLong(5 + index, model.getImage().getModelId());
      databaseStatement.bindStringOrNull(6 + index, model.getImage().getModelType() != null ? typeConverterModelFileTypeConverter.getDBValue(model.getImage().getModelType()) : null);
    } else {
      databaseStatement.bindNull(3 + index);
      databaseStatement.bindNull(4 + index);
      databaseStatement.bindNull(5 + index);
      databaseStatement.bindNull(6 + index);
    }
    databaseStatement.bindLong(7 + index, model.getLectureId());
    databaseStatement.bindStringOrNull(8 + index, model.getType());
    databaseStatement.bindLong(9 + index, model.getIndex());
    databaseStatement.bindLong(10 + index, model.getTpyId());
    databaseStatement.bindLong(11 + index, model.getCat());
  }

  @Override
  public void bindToUpdateStatement(DatabaseStatement databaseStatement, TeLecturePageDraw model) {
    // SET uses positions 1 to 11 in the same layout as the insert, then 12 to 14 bind id, scId and
    // tpyId for the WHERE clause; SET and WHERE get the same key values, so an update never
    // changes a row's key.
    databaseStatement.bindLong(1, model.id);
    databaseStatement.bindStringOrNull(2, model.scId);
    if (model.getImage() != null) {
      databaseStatement.bindLong(3, model.getImage().id);
      databaseStatement.bindStringOrNull(4, model.getImage().scId);
      databaseStatement.bindLong(5, model.getImage().getModelId());
      databaseStatement.bindStringOrNull(6, model.getImage().getModelType() != null ? typeConverterModelFileTypeConverter.getDBValue(model.getImage().getModelType()) : null);
    } else {
      databaseStatement.bindNull(3);
      databaseStatement.bindNull(4);
      databaseStatement.bindNull(5);
      databaseStatement.bindNull(6);
    }
    databaseStatement.bindLong(7, model.getLectureId());
    databaseStatement.bindStringOrNull(8, model.getType());
    databaseStatement.bindLong(9, model.getIndex());
    databaseStatement.bindLong(10, model.getTpyId());
    databaseStatement.bindLong(11, model.getCat());
    databaseStatement.bindLong(12, model.id);
    databaseStatement.bindStringOrNull(13, model.scId);
    databaseStatement.bindLong(14, model.getTpyId());
  }

  @Override
  public void bindToDeleteStatement(DatabaseStatement databaseStatement, TeLecturePageDraw model) {
    // Binds the composite key in the WHERE order id, scId, tpyId.
    databaseStatement.bindLong(1, model.id);
    databaseStatement.bindStringOrNull(2, model.scId);
    databaseStatement.bindLong(3, model.getTpyId());
  }

  @Override
  public String getCompiledStatementQuery() {
    return "INSERT INTO `TeLecturePageDraw`(`id`,`scId`,`image_id`,`image_scId`,`image_modelId`,`image_modelType`,`lectureId`,`type`,`index`,`tpyId`,`cat`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public String getUpdateStatementQuery() {
    return "UPDATE `TeLecturePageDraw` SET `id`=?,`scId`=?,`image_id`=?,`image_scId`=?,`image_modelId`=?,`image_modelType`=?,`lectureId`=?,`type`=?,`index`=?,`tpyId`=?,`cat`=? WHERE `id`=? AND `scId`=? AND `tpyId`=?";
  }

  @Override
  public String getDeleteStatementQuery() {
    return "DELETE FROM `TeLecturePageDraw` WHERE `id`=? AND `scId`=? AND `tpyId`=?";
  }

  @Override
  public String getCreationQuery() {
    // The foreign key names the ModelFile table through FlowManager and lists its four key columns
    // in the same order as the image_ columns; with NO ACTION, updating or deleting a ModelFile
    // row neither cascades to nor clears these columns.
    return "CREATE TABLE IF NOT EXISTS `TeLecturePageDraw`(`id` INTEGER, `scId` TEXT, `image_id` INTEGER ,`image_scId` TEXT ,`image_modelId` INTEGER ,`image_modelType` TEXT, `lectureId` INTEGER, `type` TEXT, `index` INTEGER, `tpyId` INTEGER, `cat` INTEGER, PRIMARY KEY(`id`, `scId`, `tpyId`), FOREIGN KEY(`image_id`, `image_scId`, `image_modelId`, `image_modelType`) REFERENCES " + FlowManager.getTableName(ModelFile.class) + "(`id`, `scId`, `modelId`, `modelType`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public void loadFromCursor(FlowCursor cursor, TeLecturePageDraw model) {
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    // Each index is -1 when the cursor does not contain that column.
    int index_image_id = cursor.getColumnIndex("image_id");
    int index_image_scId = cursor.getColumnIndex("image_scId");
    int index_image_modelId = cursor.getColumnIndex("image_modelId");
    int index_image_modelType = cursor.getColumnIndex("image_modelType");
    // The image is loaded only when all four key columns are present and non-NULL; if any one is
    // missing or NULL the page gets no image, even when the other three hold values.
    if(index_image_id != -1 && !cursor.isNull(index_image_id)
        && index_image_scId != -1 && !cursor.isNull(index_image_scId)
        && index_image_modelId != -1 && !cursor.isNull(index_image_modelId)
        && index_image_modelType != -1 && !cursor.isNull(index_image_modelType)) {
      // Every loaded page with an image costs one extra SELECT on ModelFile matching all four key
      // columns, with modelType converted back from its string; querySingle gives null when no
      // file row matches, so a dangling key also leaves the image null.
      model.setImage((ModelFile) SQLite.select()
      .from(ModelFile.class).where()
      .and(ModelFile_Table.id.eq((long) cursor.getLong(index_image_id)))
      .and(ModelFile_Table.scId.eq((String) cursor.getString(index_image_scId)))
      .and(ModelFile_Table.modelId.eq((long) cursor.getLong(index_image_modelId)))
      .and(ModelFile_Table.modelType.eq((ModelFileType) typeConverterModelFileTypeConverter.getModelValue(cursor.getString(index_image_modelType))))
      .querySingle());
    } else {
      model.setImage(null);
    }
    // The remaining columns fall back to the cursor defaults when missing or NULL.
    model.setLectureId(cursor.getLongOrDefault("lectureId"));
    model.setType(cursor.getStringOrDefault("type"));
    model.setIndex(cursor.getIntOrDefault("index"));
    model.setTpyId(cursor.getLongOrDefault("tpyId"));
    model.setCat(cursor.getIntOrDefault("cat"));
  }

  @Override
  public boolean exists(TeLecturePageDraw model, DatabaseWrapper wrapper) {
    // COUNT query on the composite key; true when a matching row exists.
    return SQLite.selectCountOf()
    .from(TeLecturePageDraw.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public OperatorGroup getPrimaryConditionClause(TeLecturePageDraw model) {
    // Same key as the PRIMARY KEY clause; the image columns are not part of it, so two pages may
    // reference one ModelFile.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    clause.and(tpyId.eq(model.getTpyId()));
    return clause;
  }
}
