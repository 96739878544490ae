/*
 * Maps TeLecturePage360 objects to and from the SQLite table `TeLecturePage360` through DBFlow's
 * ModelAdapter: it names the columns, binds model fields into the insert, update and delete
 * statements, and fills models back from cursor rows. A row is keyed by the three columns id, scId
 * and tpyId together. The attached image, a ModelFile, is flattened into four image_ columns that
 * form a foreign key to the ModelFile table. saveForeignKeys writes the image before the row
 * itself, and loadFromCursor fetches the image again with a separate query. The image's
 * ModelFileType is stored as TEXT through a type converter taken from the DatabaseHolder at
 * construction.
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

public final class TeLecturePage360_Table extends ModelAdapter<TeLecturePage360> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(TeLecturePage360.class, "id");

  /**
   * Primary Key
   */
  public static final Property<String> scId = new Property<String>(TeLecturePage360.class, "scId");

  /**
   * The four image_ properties together hold the key of the attached ModelFile; they are written
   * as a group, and all four are null when the model has no image.
   */
  public static final Property<Long> image_id = new Property<Long>(TeLecturePage360.class, "image_id");

  public static final Property<String> image_scId = new Property<String>(TeLecturePage360.class, "image_scId");

  public static final Property<Long> image_modelId = new Property<Long>(TeLecturePage360.class, "image_modelId");

  public static final Property<ModelFileType> image_modelType = new Property<ModelFileType>(TeLecturePage360.class, "image_modelType");

  public static final Property<Long> lectureId = new Property<Long>(TeLecturePage360.class, "lectureId");

  public static final Property<String> type = new Property<String>(TeLecturePage360.class, "type");

  /**
   * Column named `index`; it is wrapped in backticks in the SQL strings here because INDEX is an
   * SQL keyword.
   */
  public static final Property<Integer> index = new Property<Integer>(TeLecturePage360.class, "index");

  /**
   * Primary Key
   */
  public static final Property<Long> tpyId = new Property<Long>(TeLecturePage360.class, "tpyId");

  public static final Property<Integer> cat = new Property<Integer>(TeLecturePage360.class, "cat");

  /**
   * The column order here matches the column list of the INSERT query, and the positional binds in
   * bindToInsertStatement follow the same order.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,image_id,image_scId,image_modelId,image_modelType,lectureId,type,index,tpyId,cat};

  /**
   * Converts the image's ModelFileType to the TEXT stored in image_modelType and back again; every
   * bind method and loadFromCursor use it.
   */
  private final ModelFileTypeConverter typeConverter;

  public TeLecturePage360_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast assumes the holder registered a ModelFileTypeConverter for ModelFileType; a
    // converter of any other class makes construction fail with ClassCastException.
    typeConverter = (ModelFileTypeConverter)holder.getTypeConverterForClass(ModelFileType.class);
  }

  @Override
  public final Class<TeLecturePage360> getModelClass() {
    return TeLecturePage360.class;
  }

  @Override
  public final String getTableName() {
    return "`TeLecturePage360`";
  }

  @Override
  public final TeLecturePage360 newInstance() {
    return new TeLecturePage360();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so both id and `id` reach the same case; any
    // name outside the eleven columns throws.
    final String columnName = QueryBuilder.quoteIfNeeded(name);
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
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void saveForeignKeys(TeLecturePage360 model, DatabaseWrapper wrapper) {
    // The image row is saved before this row so that the foreign key columns refer to a stored
    // ModelFile; when there is no image, nothing is written here.
    if (model.getImage() != null) {
      model.getImage().save(wrapper);
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TeLecturePage360 model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    // Without an image, the four columns get explicit nulls instead of being left out, so the
    // stored row records no image reference.
    if (model.getImage() != null) {
      values.put("`image_id`", model.getImage().id);
      values.put("`image_scId`", model.getImage().scId);
      values.put("`image_modelId`", model.getImage().getModelId());
      values.put("`image_modelType`", model.getImage().getModelType() != null ? typeConverter.getDBValue(model.getImage().getModelType()) : null);
    } else {
      values.putNull("`image_id`");
      values.putNull("`image_scId`");
      values.putNull("`image_modelId`");
      values.putNull("`image_modelType`");
    }
    values.put("`lectureId`", model.getLectureId());
    values.put("`type`", model.getType());
    values.put("`index`", model.getIndex());
    values.put("`tpyId`", model.getTpyId());
    values.put("`cat`", model.getCat());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TeLecturePage360 model,
      int start) {
    // Positions are offset by start so the caller can place these values after others. The image
    // columns take slots start+3 to start+6; for example, with start 0, image_id is parameter 3
    // and cat is parameter 11.
    statement.bindLong(start + 1, model.id);
    statement.bindStringOrNull(start + 2, model.scId);
    if (model.getImage() != null) {
      statement.bindLong(start + 2 + 1, model.getImage().id);
      statement.bindStringOrNull(start + 2 + 2, model.getImage().scId);
      statement.bindLong(start + 2 + 3, model.getImage().getModelId());
      // A null model type is bound as SQL NULL and is not passed to the converter.
      statement.bindStringOrNull(start + 2 + 4, model.getImage().getModelType() != null ? typeConverter.getDBValue(model.getImage().getModelType()) : null);
    } else {
      statement.bindNull(start + 2 + 1);
      statement.bindNull(start + 2 + 2);
      statement.bindNull(start + 2 + 3);
      statement.bindNull(start + 2 + 4);
    }
    statement.bindLong(start + 7, model.getLectureId());
    statement.bindStringOrNull(start + 8, model.getType());
    statement.bindLong(start + 9, model.getIndex());
    statement.bindLong(start + 10, model.getTpyId());
    statement.bindLong(start + 11, model.getCat());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TeLecturePage360 model) {
    // Parameters 1 to 11 fill the SET list in column order, and 12 to 14 fill the WHERE clause.
    // Both come from the model's current id, scId and tpyId, so the update matches the row already
    // stored under that key.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    if (model.getImage() != null) {
      statement.bindLong(3, model.getImage().id);
      statement.bindStringOrNull(4, model.getImage().scId);
      statement.bindLong(5, model.getImage().getModelId());
      statement.bindStringOrNull(6, model.getImage().getModelType() != null ? typeConverter.getDBValue(model.getImage().getModelType()) : null);
    } else {
      statement.bindNull(3);
      statement.bindNull(4);
      statement.bindNull(5);
      statement.bindNull(6);
    }
    statement.bindLong(7, model.getLectureId());
    statement.bindStringOrNull(8, model.getType());
    statement.bindLong(9, model.getIndex());
    statement.bindLong(10, model.getTpyId());
    statement.bindLong(11, model.getCat());
    statement.bindLong(12, model.id);
    statement.bindStringOrNull(13, model.scId);
    statement.bindLong(14, model.getTpyId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TeLecturePage360 model) {
    // Binds the three key parts in the same order as the WHERE clause of the delete query.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.getTpyId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Eleven placeholders, one for each column, in the order of ALL_COLUMN_PROPERTIES.
    return "INSERT INTO `TeLecturePage360`(`id`,`scId`,`image_id`,`image_scId`,`image_modelId`,`image_modelType`,`lectureId`,`type`,`index`,`tpyId`,`cat`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TeLecturePage360` SET `id`=?,`scId`=?,`image_id`=?,`image_scId`=?,`image_modelId`=?,`image_modelType`=?,`lectureId`=?,`type`=?,`index`=?,`tpyId`=?,`cat`=? WHERE `id`=? AND `scId`=? AND `tpyId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeLecturePage360` WHERE `id`=? AND `scId`=? AND `tpyId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table name is looked up through FlowManager at run time, so ModelFile must be
    // registered with DBFlow before this table is created. Because of NO ACTION on update and
    // delete, changes to a ModelFile row are not cascaded into this table.
    return "CREATE TABLE IF NOT EXISTS `TeLecturePage360`(`id` INTEGER, `scId` TEXT, `image_id` INTEGER ,`image_scId` TEXT ,`image_modelId` INTEGER ,`image_modelType` TEXT, `lectureId` INTEGER, `type` TEXT, `index` INTEGER, `tpyId` INTEGER, `cat` INTEGER, PRIMARY KEY(`id`, `scId`, `tpyId`), FOREIGN KEY(`image_id`, `image_scId`, `image_modelId`, `image_modelType`) REFERENCES " + FlowManager.getTableName(ModelFile.class) + "(`id`, `scId`, `modelId`, `modelType`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TeLecturePage360 model) {
    // The OrDefault getters return the cursor's default when a column is missing or null, so a row
    // read with fewer columns still loads without throwing.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    int index_image = cursor.getColumnIndex("image_id");
    int index_image_scId = cursor.getColumnIndex("image_scId");
    int index_image_modelId = cursor.getColumnIndex("image_modelId");
    int index_image_modelType = cursor.getColumnIndex("image_modelType");
    // The image is fetched only when all four key columns are present and non-null. Each such row
    // costs one extra SELECT on ModelFile, and querySingle gives null when no matching ModelFile
    // row exists.
    if (index_image != -1 && !cursor.isNull(index_image) && index_image_scId != -1 && !cursor.isNull(index_image_scId) && index_image_modelId != -1 && !cursor.isNull(index_image_modelId) && index_image_modelType != -1 && !cursor.isNull(index_image_modelType)) {
      model.setImage(SQLite.select()
          .from(ModelFile.class)
          .where()
          .and(ModelFile_Table.id.eq(cursor.getLong(index_image)))
          .and(ModelFile_Table.scId.eq(cursor.getString(index_image_scId)))
          .and(ModelFile_Table.modelId.eq(cursor.getLong(index_image_modelId)))
          .and(ModelFile_Table.modelType.eq(typeConverter.getModelValue(cursor.getString(index_image_modelType))))
          .querySingle());
    } else {
      model.setImage(null);
    }
    model.setLectureId(cursor.getLongOrDefault("lectureId"));
    model.setType(cursor.getStringOrDefault("type"));
    model.setIndex(cursor.getIntOrDefault("index"));
    model.setTpyId(cursor.getLongOrDefault("tpyId"));
    model.setCat(cursor.getIntOrDefault("cat"));
  }

  @Override
  public final boolean exists(TeLecturePage360 model, DatabaseWrapper wrapper) {
    // Counts the rows that match the model's composite key; hasData is true when that count is
    // above zero.
    return SQLite.selectCountOf()
    .from(TeLecturePage360.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeLecturePage360 model) {
    // All three key parts are joined with AND, and exists uses this same clause.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    clause.and(tpyId.eq(model.getTpyId()));
    return clause;
  }
}
