/*
 * Maps TeLectureConnectItem objects to rows of the TeLectureConnectItem SQLite table through
 * DBFlow's ModelAdapter contract. The static Property fields name the columns for query building,
 * the bind methods fill the insert, update and delete statements, and loadFromCursor rebuilds an
 * object from a row. Each row is keyed by the pair id and scId. Each of the two optional images is
 * flattened into four columns that together point at one ModelFile row. Images are written first
 * by saveForeignKeys and read back with a separate ModelFile query per image while loading.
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

/**
 * One adapter instance serves every TeLectureConnectItem row; its only field is the type
 * converter, so it keeps no per-row state between calls.
 */
public final class TeLectureConnectItem_Table extends ModelAdapter<TeLectureConnectItem> {
  /**
   * id and scId together form the primary key; both appear in the WHERE clauses of update and
   * delete and in getPrimaryConditionClause.
   */
  public static final Property<Long> id = new Property<Long>(TeLectureConnectItem.class, "id");

  public static final Property<String> scId = new Property<String>(TeLectureConnectItem.class, "scId");

  public static final Property<Long> pageId = new Property<Long>(TeLectureConnectItem.class, "pageId");

  public static final Property<Long> lectureId = new Property<Long>(TeLectureConnectItem.class, "lectureId");

  public static final Property<Long> tpyId = new Property<Long>(TeLectureConnectItem.class, "tpyId");

  public static final Property<String> text1 = new Property<String>(TeLectureConnectItem.class, "text1");

  public static final Property<String> text2 = new Property<String>(TeLectureConnectItem.class, "text2");

  /**
   * The four image1_ columns copy id, scId, modelId and modelType of the linked ModelFile; all
   * four are null when there is no first image, and loading rebuilds the image only when all four
   * are non-null.
   */
  public static final Property<Long> image1_id = new Property<Long>(TeLectureConnectItem.class, "image1_id");

  public static final Property<String> image1_scId = new Property<String>(TeLectureConnectItem.class, "image1_scId");

  public static final Property<Long> image1_modelId = new Property<Long>(TeLectureConnectItem.class, "image1_modelId");

  public static final Property<ModelFileType> image1_modelType = new Property<ModelFileType>(TeLectureConnectItem.class, "image1_modelType");

  /**
   * Same four-column link as the image1_ columns, but for the second image.
   */
  public static final Property<Long> image2_id = new Property<Long>(TeLectureConnectItem.class, "image2_id");

  public static final Property<String> image2_scId = new Property<String>(TeLectureConnectItem.class, "image2_scId");

  public static final Property<Long> image2_modelId = new Property<Long>(TeLectureConnectItem.class, "image2_modelId");

  public static final Property<ModelFileType> image2_modelType = new Property<ModelFileType>(TeLectureConnectItem.class, "image2_modelType");

  public static final Property<String> fileName1 = new Property<String>(TeLectureConnectItem.class, "fileName1");

  public static final Property<String> fileName2 = new Property<String>(TeLectureConnectItem.class, "fileName2");

  /**
   * Stored as INTEGER 1 or 0, and read back as false when missing or null.
   */
  public static final Property<Boolean> showResults = new Property<Boolean>(TeLectureConnectItem.class, "showResults");

  /**
   * The order matches the column order of the INSERT and UPDATE queries and the bind positions 1
   * to 18.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,pageId,lectureId,tpyId,text1,text2,image1_id,image1_scId,image1_modelId,image1_modelType,image2_id,image2_scId,image2_modelId,image2_modelType,fileName1,fileName2,showResults};

  /**
   * Turns ModelFileType into the text stored in the two modelType columns and back; it is taken
   * from the holder's registered converters in the constructor, so it is set before any bind or
   * load call.
   */
  private final ModelFileTypeConverter global_typeConverterModelFileTypeConverter;

  public TeLectureConnectItem_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterModelFileTypeConverter = (ModelFileTypeConverter)holder.getTypeConverterForClass(ModelFileType.class);
  }

  @Override
  public final Class<TeLectureConnectItem> getModelClass() {
    return TeLectureConnectItem.class;
  }

  @Override
  public final String getTableName() {
    return "`TeLectureConnectItem`";
  }

  @Override
  public final TeLectureConnectItem newInstance() {
    return new TeLectureConnectItem();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either id or `id`, and both reach the `id` case; any name
    // that is not a column of this table throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`pageId`": {
        return pageId;
      }
      case "`lectureId`": {
        return lectureId;
      }
      case "`tpyId`": {
        return tpyId;
      }
      case "`text1`": {
        return text1;
      }
      case "`text2`": {
        return text2;
      }
      case "`image1_id`": {
        return image1_id;
      }
      case "`image1_scId`": {
        return image1_scId;
      }
      case "`image1_modelId`": {
        return image1_modelId;
      }
      case "`image1_modelType`": {
        return image1_modelType;
      }
      case "`image2_id`": {
        return image2_id;
      }
      case "`image2_scId`": {
        return image2_scId;
      }
      case "`image2_modelId`": {
        return image2_modelId;
      }
      case "`image2_modelType`": {
        return image2_modelType;
      }
      case "`fileName1`": {
        return fileName1;
      }
      case "`fileName2`": {
        return fileName2;
      }
      case "`showResults`": {
        return showResults;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void saveForeignKeys(TeLectureConnectItem model, DatabaseWrapper wrapper) {
    // Each non-null image is saved before this row is written, so the ModelFile row that the four
    // link columns point to exists; a null image is skipped and its columns are bound as null.
    if(model.getImage1() != null) {
      model.getImage1().save(wrapper);
    }

    if(model.getImage2() != null) {
      model.getImage2().save(wrapper);
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TeLectureConnectItem model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`pageId`", model.getPageId());
    values.put("`lectureId`", model.getLectureId());
    values.put("`tpyId`", model.getTpyId());
    values.put("`text1`", model.getText1());
    values.put("`text2`", model.getText2());
    // A missing image puts null into all four of its columns, not only the id, so no partial link
    // is stored.
    if(model.getImage1() != null) {
      values.put("`image1_id`", model.getImage1().id);
      values.put("`image1_scId`", model.getImage1().scId);
      values.put("`image1_modelId`", model.getImage1().getModelId());
      // A null model type stays null instead of going through the converter.
      values.put("`image1_modelType`", model.getImage1().getModelType() != null ? global_typeConverterModelFileTypeConverter.getDBValue(model.getImage1().getModelType()) : null);
    } else {
      values.putNull("`image1_id`");
      values.putNull("`image1_scId`");
      values.putNull("`image1_modelId`");
      values.putNull("`image1_modelType`");
    }
    if(model.getImage2() != null) {
      values.put("`image2_id`", model.getImage2().id);
      values.put("`image2_scId`", model.getImage2().scId);
      values.put("`image2_modelId`", model.getImage2().getModelId());
      values.put("`image2_modelType`", model.getImage2().getModelType() != null ? global_typeConverterModelFileTypeConverter.getDBValue(model.getImage2().getModelType()) : null);
    } else {
      values.putNull("`image2_id`");
      values.putNull("`image2_scId`");
      values.putNull("`image2_modelId`");
      values.putNull("`image2_modelType`");
    }
    values.put("`fileName1`", model.getFileName1());
    values.put("`fileName2`", model.getFileName2());
    // Booleans are stored as 1 or 0 to match the INTEGER column.
    values.put("`showResults`", model.isShowResults() ? 1 : 0);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TeLectureConnectItem model,
      int start) {
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindLong(3 + start, model.getPageId());
    statement.bindLong(4 + start, model.getLectureId());
    statement.bindLong(5 + start, model.getTpyId());
    statement.bindStringOrNull(6 + start, model.getText1());
    statement.bindStringOrNull(7 + start, model.getText2());
    // Both branches bind exactly four positions for each image, so the later positions stay
    // aligned whether or not the image is set.
    if(model.getImage1() != null) {
      statement.bindLong(8 + start, model.getImage1().id);
      statement.bindStringOrNull(9 + start, model.getImage1().scId);
      statement.bindLong(10 + start, model.getImage1().getModelId());
      statement.bindStringOrNull(11 + start, model.getImage1().getModelType() != null ? global_typeConverterModelFileTypeConverter.getDBValue(model.getImage1().getModelType()) : null);
    } else {
      statement.bindNull(8 + start);
      statement.bindNull(9 + start);
      statement.bindNull(10 + start);
      statement.bindNull(11 + start);
    }
    if(model.getImage2() != null) {
      statement.bindLong(12 + start, model.getImage2().id);
      statement.bindStringOrNull(13 + start, model.getImage2().scId);
      statement.bindLong(14 + start, model.getImage2().getModelId());
      statement.bindStringOrNull(15 + start, model.getImage2().getModelType() != null ? global_typeConverterModelFileTypeConverter.getDBValue(model.getImage2().getModelType()) : null);
    } else {
      statement.bindNull(12 + start);
      statement.bindNull(13 + start);
      statement.bindNull(14 + start);
      statement.bindNull(15 + start);
    }
    statement.bindStringOrNull(16 + start, model.getFileName1());
    statement.bindStringOrNull(17 + start, model.getFileName2());
    statement.bindLong(18 + start, model.isShowResults() ? 1 : 0);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TeLectureConnectItem model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.getPageId());
    statement.bindLong(4, model.getLectureId());
    statement.bindLong(5, model.getTpyId());
    statement.bindStringOrNull(6, model.getText1());
    statement.bindStringOrNull(7, model.getText2());
    if(model.getImage1() != null) {
      statement.bindLong(8, model.getImage1().id);
      statement.bindStringOrNull(9, model.getImage1().scId);
      statement.bindLong(10, model.getImage1().getModelId());
      statement.bindStringOrNull(11, model.getImage1().getModelType() != null ? global_typeConverterModelFileTypeConverter.getDBValue(model.getImage1().getModelType()) : null);
    } else {
      statement.bindNull(8);
      statement.bindNull(9);
      statement.bindNull(10);
      statement.bindNull(11);
    }
    if(model.getImage2() != null) {
      statement.bindLong(12, model.getImage2().id);
      statement.bindStringOrNull(13, model.getImage2().scId);
      statement.bindLong(14, model.getImage2().getModelId());
      statement.bindStringOrNull(15, model.getImage2().getModelType() != null ? global_typeConverterModelFileTypeConverter.getDBValue(model.getImage2().getModelType()) : null);
    } else {
      statement.bindNull(12);
      statement.bindNull(13);
      statement.bindNull(14);
      statement.bindNull(15);
    }
    statement.bindStringOrNull(16, model.getFileName1());
    statement.bindStringOrNull(17, model.getFileName2());
    statement.bindLong(18, model.isShowResults() ? 1 : 0);
    // Positions 19 and 20 fill the WHERE id and scId, so the row changed is the one whose key
    // equals the model's current id and scId; they must follow getUpdateStatementQuery's parameter
    // order.
    statement.bindLong(19, model.id);
    statement.bindStringOrNull(20, model.scId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TeLectureConnectItem model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeLectureConnectItem`(`id`,`scId`,`pageId`,`lectureId`,`tpyId`,`text1`,`text2`,`image1_id`,`image1_scId`,`image1_modelId`,`image1_modelType`,`image2_id`,`image2_scId`,`image2_modelId`,`image2_modelType`,`fileName1`,`fileName2`,`showResults`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TeLectureConnectItem` SET `id`=?,`scId`=?,`pageId`=?,`lectureId`=?,`tpyId`=?,`text1`=?,`text2`=?,`image1_id`=?,`image1_scId`=?,`image1_modelId`=?,`image1_modelType`=?,`image2_id`=?,`image2_scId`=?,`image2_modelId`=?,`image2_modelType`=?,`fileName1`=?,`fileName2`=?,`showResults`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeLectureConnectItem` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `TeLectureConnectItem`(`id` INTEGER, `scId` TEXT, `pageId` INTEGER, `lectureId` INTEGER, `tpyId` INTEGER, `text1` TEXT, `text2` TEXT, `image1_id` INTEGER ,`image1_scId` TEXT ,`image1_modelId` INTEGER ,`image1_modelType` TEXT, `image2_id` INTEGER ,`image2_scId` TEXT ,`image2_modelId` INTEGER ,`image2_modelType` TEXT, `fileName1` TEXT, `fileName2` TEXT, `showResults` INTEGER, PRIMARY KEY(`id`, `scId`), FOREIGN KEY(`image1_id`, `image1_scId`, `image1_modelId`, `image1_modelType`) REFERENCES " + FlowManager.getTableName(ModelFile.class) + "(`id`, `scId`, `modelId`, `modelType`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`image2_id`, `image2_scId`, `image2_modelId`, `image2_modelType`) REFERENCES " + FlowManager.getTableName(ModelFile.class) + "(`id`, `scId`, `modelId`, `modelType`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TeLectureConnectItem model) {
    // Plain columns use the OrDefault getters, which give 0 for a missing or null number and null
    // for missing or null text, so a cursor with fewer columns still loads.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setPageId(cursor.getLongOrDefault("pageId"));
    model.setLectureId(cursor.getLongOrDefault("lectureId"));
    model.setTpyId(cursor.getLongOrDefault("tpyId"));
    model.setText1(cursor.getStringOrDefault("text1"));
    model.setText2(cursor.getStringOrDefault("text2"));
    int index_image1_id = cursor.getColumnIndex("image1_id");
    int index_image1_scId = cursor.getColumnIndex("image1_scId");
    int index_image1_modelId = cursor.getColumnIndex("image1_modelId");
    int index_image1_modelType = cursor.getColumnIndex("image1_modelType");
    // The image is looked up only when all four link columns are in the cursor and non-null. A
    // querySingle on ModelFile then matches all four, with the stored text turned back into a
    // ModelFileType. If no ModelFile matches, querySingle gives null. Each loaded row can thus
    // cost up to two extra queries.
    if(index_image1_id != -1 && !cursor.isNull(index_image1_id) && index_image1_scId != -1 && !cursor.isNull(index_image1_scId) && index_image1_modelId != -1 && !cursor.isNull(index_image1_modelId) && index_image1_modelType != -1 && !cursor.isNull(index_image1_modelType)) {
      model.setImage1(SQLite.select().from(ModelFile.class).where().and(ModelFile_Table.id.eq(cursor.getLong(index_image1_id))).and(ModelFile_Table.scId.eq(cursor.getString(index_image1_scId))).and(ModelFile_Table.modelId.eq(cursor.getLong(index_image1_modelId))).and(ModelFile_Table.modelType.eq(global_typeConverterModelFileTypeConverter.getModelValue(cursor.getString(index_image1_modelType)))).querySingle());
    } else {
      // Clearing the image here keeps an object that is reused across rows from keeping a previous
      // row's image.
      model.setImage1(null);
    }
    int index_image2_id = cursor.getColumnIndex("image2_id");
    int index_image2_scId = cursor.getColumnIndex("image2_scId");
    int index_image2_modelId = cursor.getColumnIndex("image2_modelId");
    int index_image2_modelType = cursor.getColumnIndex("image2_modelType");
    // Same lookup for the second image.
    if(index_image2_id != -1 && !cursor.isNull(index_image2_id) && index_image2_scId != -1 && !cursor.isNull(index_image2_scId) && index_image2_modelId != -1 && !cursor.isNull(index_image2_modelId) && index_image2_modelType != -1 && !cursor.isNull(index_image2_modelType)) {
      model.setImage2(SQLite.select().from(ModelFile.class).where().and(ModelFile_Table.id.eq(cursor.getLong(index_image2_id))).and(ModelFile_Table.scId.eq(cursor.getString(index_image2_scId))).and(ModelFile_Table.modelId.eq(cursor.getLong(index_image2_modelId))).and(ModelFile_Table.modelType.eq(global_typeConverterModelFileTypeConverter.getModelValue(cursor.getString(index_image2_modelType)))).querySingle());
    } else {
      model.setImage2(null);
    }
    model.setFileName1(cursor.getStringOrDefault("fileName1"));
    model.setFileName2(cursor.getStringOrDefault("fileName2"));
    int index_showResults = cursor.getColumnIndex("showResults");
    // A missing or null showResults column reads as false.
    if(index_showResults != -1 && !cursor.isNull(index_showResults)) {
      model.setShowResults(cursor.getBoolean(index_showResults));
    } else {
      model.setShowResults(false);
    }
  }

  @Override
  public final boolean exists(TeLectureConnectItem model, DatabaseWrapper wrapper) {
    // Runs a count query filtered by this model's id and scId, asking whether a row with that key
    // is already stored.
    return SQLite.selectCountOf().from(TeLectureConnectItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeLectureConnectItem model) {
    // Builds id = model.id AND scId = model.scId, the same two-part key as the table's primary key
    // and the update and delete WHERE clauses.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }
}
