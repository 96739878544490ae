/*
 * Maps StLectureConnectItem objects to and from rows of the StLectureConnectItem SQLite table
 * through DBFlow's ModelAdapter. Each row holds the item's own ids and two texts. It also holds
 * two embedded four-column references (image1_* and image2_*) to ModelFile rows, keyed by id,
 * scId, modelId and modelType. The write paths bind values in the exact column order of the SQL
 * strings below, and loadFromCursor rebuilds each image with a further ModelFile query. The
 * constructor fetches the ModelFileType converter, which both directions share to turn modelType
 * into its TEXT column and back.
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

/**
 * Rows are identified by the composite key (id, scId), so the update WHERE clause, delete, exists
 * and getPrimaryConditionClause all bind both values together.
 */
public final class StLectureConnectItem_Table extends ModelAdapter<StLectureConnectItem> {

  /**
   * The column for the {@link StLectureConnectItem#id} field.
   */
  public static final Property<Long> id = new Property<>(StLectureConnectItem.class, "id");

  /**
   * The column for the {@link BaseModel#scId} field.
   */
  public static final Property<String> scId = new Property<>(StLectureConnectItem.class, "scId");

  /**
   * The column for the {@link StLectureConnectItem#getPageId()} field.
   */
  public static final Property<Long> pageId = new Property<>(StLectureConnectItem.class, "pageId");

  /**
   * The column for the {@link StLectureConnectItem#getLectureId()} field.
   */
  public static final Property<Long> lectureId = new Property<>(StLectureConnectItem.class, "lectureId");

  /**
   * The column for the {@link StLectureConnectItem#getSpyId()} field.
   */
  public static final Property<Long> spyId = new Property<>(StLectureConnectItem.class, "spyId");

  /**
   * The column for the {@link StLectureConnectItem#getText1()} field.
   */
  public static final Property<String> text1 = new Property<>(StLectureConnectItem.class, "text1");

  /**
   * The column for the {@link StLectureConnectItem#getText2()} field.
   */
  public static final Property<String> text2 = new Property<>(StLectureConnectItem.class, "text2");

  /**
   * The column for the {@link StLectureConnectItem#getImage1()} field.
   */
  public static final Property<Long> image1_id = new Property<>(StLectureConnectItem.class, "image1_id");

  /**
   * The column for the {@link StLectureConnectItem#getImage1()} field.
   */
  public static final Property<String> image1_scId = new Property<>(StLectureConnectItem.class, "image1_scId");

  /**
   * The column for the {@link StLectureConnectItem#getImage1()} field.
   */
  public static final Property<Long> image1_modelId = new Property<>(StLectureConnectItem.class, "image1_modelId");

  /**
   * The column for the {@link StLectureConnectItem#getImage1()} field.
   */
  public static final Property<ModelFileType> image1_modelType = new Property<ModelFileType>(StLectureConnectItem.class, "image1_modelType");

  /**
   * The column for the {@link StLectureConnectItem#getImage2()} field.
   */
  public static final Property<Long> image2_id = new Property<>(StLectureConnectItem.class, "image2_id");

  /**
   * The column for the {@link StLectureConnectItem#getImage2()} field.
   */
  public static final Property<String> image2_scId = new Property<>(StLectureConnectItem.class, "image2_scId");

  /**
   * The column for the {@link StLectureConnectItem#getImage2()} field.
   */
  public static final Property<Long> image2_modelId = new Property<>(StLectureConnectItem.class, "image2_modelId");

  /**
   * The column for the {@link StLectureConnectItem#getImage2()} field.
   */
  public static final Property<ModelFileType> image2_modelType = new Property<ModelFileType>(StLectureConnectItem.class, "image2_modelType");

  /**
   * The order here matches the INSERT column list and the bind positions used below, so a new
   * column has to be added in the same place in every one of them.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, pageId, lectureId, spyId, text1, text2, image1_id, image1_scId, image1_modelId, image1_modelType, image2_id, image2_scId, image2_modelId, image2_modelType};

  /**
   * Shared by both image references, on write through getDBValue and on read through
   * getModelValue, so a stored modelType always comes back as the same ModelFileType.
   */
  private final ModelFileTypeConverter global_typeConverterModelFileTypeConverter;

  public StLectureConnectItem_Table(DatabaseHolder holder,
      DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast expects the holder to have registered a ModelFileTypeConverter for ModelFileType; a
    // converter of any other class makes this throw ClassCastException when the adapter is built.
    global_typeConverterModelFileTypeConverter = (ModelFileTypeConverter) holder.getTypeConverterForClass(ModelFileType.class);
  }

  @Override
  public final Class<StLectureConnectItem> getModelClass() {
    return StLectureConnectItem.class;
  }

  @Override
  public final String getTableName() {
    // The name is returned already quoted in backticks, in the same form the SQL strings below
    // use.
    return "`StLectureConnectItem`";
  }

  @Override
  public final StLectureConnectItem newInstance() {
    return new StLectureConnectItem();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks only when they are missing, so "spyId" and "`spyId`" both reach
    // the same case; the order of the cases does not matter.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`spyId`": {
        return spyId;
      }
      case "`text1`": {
        return text1;
      }
      case "`text2`": {
        return text2;
      }
      case "`scId`": {
        return scId;
      }
      case "`pageId`": {
        return pageId;
      }
      case "`image1_scId`": {
        return image1_scId;
      }
      case "`id`": {
        return id;
      }
      case "`image1_modelType`": {
        return image1_modelType;
      }
      case "`image2_modelType`": {
        return image2_modelType;
      }
      case "`image2_scId`": {
        return image2_scId;
      }
      case "`lectureId`": {
        return lectureId;
      }
      case "`image2_modelId`": {
        return image2_modelId;
      }
      case "`image1_modelId`": {
        return image1_modelId;
      }
      case "`image1_id`": {
        return image1_id;
      }
      case "`image2_id`": {
        return image2_id;
      }
      // Any name that is not one of this table's fifteen columns throws instead of returning null,
      // so a column from another table fails at once.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void saveForeignKeys(StLectureConnectItem model,
      DatabaseWrapper wrapper) {
    // Only non-null images are saved, each through the wrapper passed in; the item itself is not
    // written here.
    if (model.getImage1() != null) {
      model.getImage1().save(wrapper);
    }

    if (model.getImage2() != null) {
      model.getImage2().save(wrapper);
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, StLectureConnectItem model) {
    // Keys carry backticks to match the quoted column names; id and scId are read straight from
    // the fields, everything else through getters.
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`pageId`", model.getPageId());
    values.put("`lectureId`", model.getLectureId());
    values.put("`spyId`", model.getSpyId());
    values.put("`text1`", model.getText1());
    values.put("`text2`", model.getText2());
    // An image fills all four of its columns from the ModelFile, with modelType converted only
    // when it is non-null. With image1 null, all four image1 columns are put as NULL, so the
    // stored row loses any earlier reference instead of keeping stale values.
    if (model.getImage1() != null) {
      values.put("`image1_id`", model.getImage1().id);
      values.put("`image1_scId`", model.getImage1().scId);
      values.put("`image1_modelId`", model.getImage1().getModelId());
      values.put("`image1_modelType`", model.getImage1().getModelType() != null ? global_typeConverterModelFileTypeConverter.getDBValue(model.getImage1().getModelType()) : null);
    } else {
      values.putNull("`image1_id`");
      values.putNull("`image1_scId`");
      values.putNull("`image1_modelId`");
      values.putNull("`image1_modelType`");
    }

    if (model.getImage2() != null) {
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
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StLectureConnectItem model,
      int start) {
    // Positions are start+1 to start+15 in the INSERT column order; with start 0, id lands on the
    // first ? and image2_modelType on the fifteenth.
    statement.bindLong(start + 1, model.id);
    statement.bindStringOrNull(start + 2, model.scId);
    statement.bindLong(start + 3, model.getPageId());
    statement.bindLong(start + 4, model.getLectureId());
    statement.bindLong(start + 5, model.getSpyId());
    statement.bindStringOrNull(start + 6, model.getText1());
    statement.bindStringOrNull(start + 7, model.getText2());
    // image1 fills positions 8–11 and image2 fills 12–15. A missing image binds four NULLs, which
    // keeps each reference all-or-nothing, the form loadFromCursor expects when it requires all
    // four columns to be non-null.
    if (model.getImage1() != null) {
      statement.bindLong(start + 8, model.getImage1().id);
      statement.bindStringOrNull(start + 9, model.getImage1().scId);
      statement.bindLong(start + 10, model.getImage1().getModelId());
      statement.bindStringOrNull(start + 11, model.getImage1().getModelType() != null ? global_typeConverterModelFileTypeConverter.getDBValue(model.getImage1().getModelType()) : null);
    } else {
      statement.bindNull(start + 8);
      statement.bindNull(start + 9);
      statement.bindNull(start + 10);
      statement.bindNull(start + 11);
    }

    if (model.getImage2() != null) {
      statement.bindLong(start + 12, model.getImage2().id);
      statement.bindStringOrNull(start + 13, model.getImage2().scId);
      statement.bindLong(start + 14, model.getImage2().getModelId());
      statement.bindStringOrNull(start + 15, model.getImage2().getModelType() != null ? global_typeConverterModelFileTypeConverter.getDBValue(model.getImage2().getModelType()) : null);
    } else {
      statement.bindNull(start + 12);
      statement.bindNull(start + 13);
      statement.bindNull(start + 14);
      statement.bindNull(start + 15);
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      StLectureConnectItem model) {
    // Positions 1–15 are the SET values in the order of getUpdateStatementQuery; the image blocks
    // below follow the same null rule as the insert binding.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.getPageId());
    statement.bindLong(4, model.getLectureId());
    statement.bindLong(5, model.getSpyId());
    statement.bindStringOrNull(6, model.getText1());
    statement.bindStringOrNull(7, model.getText2());
    if (model.getImage1() != null) {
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

    if (model.getImage2() != null) {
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
    // Positions 16 and 17 fill the WHERE clause with the model's current key. The row changed is
    // therefore the one stored under that key, and changing id or scId on the model makes the
    // update aim at a different row.
    statement.bindLong(16, model.id);
    statement.bindStringOrNull(17, model.scId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      StLectureConnectItem model) {
    // Binds the key in the order of the WHERE clause in getDeleteStatementQuery: id first, then
    // scId.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Fifteen placeholders, one per column, matching the positions used by bindToInsertStatement.
    return "INSERT INTO `StLectureConnectItem`(`id`,`scId`,`pageId`,`lectureId`,`spyId`,`text1`,`text2`,`image1_id`,`image1_scId`,`image1_modelId`,`image1_modelType`,`image2_id`,`image2_scId`,`image2_modelId`,`image2_modelType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Seventeen placeholders: fifteen SET columns followed by the two key columns in the WHERE
    // clause.
    return "UPDATE `StLectureConnectItem` SET `id`=?,`scId`=?,`pageId`=?,`lectureId`=?,`spyId`=?,`text1`=?,`text2`=?,`image1_id`=?,`image1_scId`=?,`image1_modelId`=?,`image1_modelType`=?,`image2_id`=?,`image2_scId`=?,`image2_modelId`=?,`image2_modelType`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `StLectureConnectItem` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The ModelFile table name is looked up through FlowManager each time this runs. Both image
    // references are composite foreign keys over all four columns with NO ACTION, so changes to
    // ModelFile rows are not cascaded into this table, and modelType is kept as TEXT.
    return "CREATE TABLE IF NOT EXISTS `StLectureConnectItem`(`id` INTEGER, `scId` TEXT, `pageId` INTEGER, `lectureId` INTEGER, `spyId` INTEGER, `text1` TEXT, `text2` TEXT, `image1_id` INTEGER ,`image1_scId` TEXT ,`image1_modelId` INTEGER ,`image1_modelType` TEXT, `image2_id` INTEGER ,`image2_scId` TEXT ,`image2_modelId` INTEGER ,`image2_modelType` TEXT, PRIMARY KEY(`id`, `scId`), FOREIGN KEY(`image1_id`, `image1_scId`, `image1_modelId`, `image1_modelType`) REFERENCES " + FlowManager.getTableName(ModelFile.class) + "(`id`, `scId`, `modelId`, `modelType`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`image2_id`, `image2_scId`, `image2_modelId`, `image2_modelType`) REFERENCES " + FlowManager.getTableName(ModelFile.class) + "(`id`, `scId`, `modelId`, `modelType`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, StLectureConnectItem model) {
    // Scalar columns are read by name through the OrDefault getters, which return a default
    // instead of throwing when a column is absent from the cursor or null.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setPageId(cursor.getLongOrDefault("pageId"));
    model.setLectureId(cursor.getLongOrDefault("lectureId"));
    model.setSpyId(cursor.getLongOrDefault("spyId"));
    model.setText1(cursor.getStringOrDefault("text1"));
    model.setText2(cursor.getStringOrDefault("text2"));
    // getColumnIndex returns -1 when the cursor lacks the column, for example when a query selects
    // only some columns; this is checked before any value is read.
    int index_image1_id = cursor.getColumnIndex("image1_id");
    int index_image1_scId = cursor.getColumnIndex("image1_scId");
    int index_image1_modelId = cursor.getColumnIndex("image1_modelId");
    int index_image1_modelType = cursor.getColumnIndex("image1_modelType");
    // The image is loaded only if all four columns are present and non-null. For example, a row
    // with image1_scId NULL gets image1 set to null even when the other three image1 columns hold
    // values.
    if (index_image1_id != -1 && !cursor.isNull(index_image1_id) && index_image1_scId != -1 && !cursor.isNull(index_image1_scId) && index_image1_modelId != -1 && !cursor.isNull(index_image1_modelId) && index_image1_modelType != -1 && !cursor.isNull(index_image1_modelType)) {
      // Runs one extra query per image for every row loaded; querySingle yields null when no
      // ModelFile matches, so a reference to a missing file also leaves the image null.
      model.setImage1(SQLite.select()
          .from(ModelFile.class)
          .where(ModelFile_Table.id.eq(cursor.getLong(index_image1_id)))
          .and(ModelFile_Table.scId.eq(cursor.getString(index_image1_scId)))
          .and(ModelFile_Table.modelId.eq(cursor.getLong(index_image1_modelId)))
          .and(ModelFile_Table.modelType.eq(global_typeConverterModelFileTypeConverter.getModelValue(cursor.getString(index_image1_modelType))))
          .querySingle());
    } else {
      model.setImage1(null);
    }

    int index_image2_id = cursor.getColumnIndex("image2_id");
    int index_image2_scId = cursor.getColumnIndex("image2_scId");
    int index_image2_modelId = cursor.getColumnIndex("image2_modelId");
    int index_image2_modelType = cursor.getColumnIndex("image2_modelType");
    if (index_image2_id != -1 && !cursor.isNull(index_image2_id) && index_image2_scId != -1 && !cursor.isNull(index_image2_scId) && index_image2_modelId != -1 && !cursor.isNull(index_image2_modelId) && index_image2_modelType != -1 && !cursor.isNull(index_image2_modelType)) {
      // Same rule and lookup as for image1, using the image2 columns.
      model.setImage2(SQLite.select()
          .from(ModelFile.class)
          .where(ModelFile_Table.id.eq(cursor.getLong(index_image2_id)))
          .and(ModelFile_Table.scId.eq(cursor.getString(index_image2_scId)))
          .and(ModelFile_Table.modelId.eq(cursor.getLong(index_image2_modelId)))
          .and(ModelFile_Table.modelType.eq(global_typeConverterModelFileTypeConverter.getModelValue(cursor.getString(index_image2_modelType))))
          .querySingle());
    } else {
      model.setImage2(null);
    }
  }

  @Override
  public final boolean exists(StLectureConnectItem model, DatabaseWrapper wrapper) {
    // Counts rows that match the composite key of the model and reports whether that count is
    // above zero, using the wrapper passed in.
    return SQLite.selectCountOf()
        .from(StLectureConnectItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(StLectureConnectItem model) {
    // Both key parts are ANDed, so a row that matches only on id or only on scId does not count as
    // the same item.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }
}
