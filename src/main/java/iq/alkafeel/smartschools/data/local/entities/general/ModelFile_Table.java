/*
 * Maps ModelFile objects to and from the ModelFile SQLite table for DBFlow. It defines the columns
 * as typed properties, creates the table, binds a model's values into insert, update and delete
 * statements, and fills a model back from a cursor. The columns id, scId, modelId and modelType
 * form the composite primary key, which the update and delete WHERE clauses,
 * getPrimaryConditionClause and exists all use. Enum fields are stored as their name() text and
 * parsed back with valueOf. Values are read through the model's getters, so derived values such as
 * the computed file path and the fallback file type are what get stored.
 */
package iq.alkafeel.smartschools.data.local.entities.general;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import iq.alkafeel.smartschools.utils.FileType;
import iq.alkafeel.smartschools.utils.LoadState;
import iq.alkafeel.smartschools.utils.ModelFileType;

public final class ModelFile_Table extends ModelAdapter<ModelFile> {
  /**
   * Each property names one column for query building. Its column text must match getCreationQuery
   * and the binding code exactly.
   */
  public static final Property<Long> id = new Property<Long>(ModelFile.class, "id");

  public static final Property<String> scId = new Property<String>(ModelFile.class, "scId");

  public static final Property<String> collection = new Property<String>(ModelFile.class, "collection");

  public static final Property<String> fileName = new Property<String>(ModelFile.class, "fileName");

  public static final Property<String> name = new Property<String>(ModelFile.class, "name");

  public static final Property<String> mimeType = new Property<String>(ModelFile.class, "mimeType");

  public static final Property<Long> modelId = new Property<Long>(ModelFile.class, "modelId");

  /**
   * A WrapperProperty pairs the enum type the model uses with the String stored in the column, so
   * queries compare against the enum's name.
   */
  public static final WrapperProperty<String, ModelFileType> modelType = new WrapperProperty<String, ModelFileType>(ModelFile.class, "modelType");

  public static final Property<String> filePath = new Property<String>(ModelFile.class, "filePath");

  public static final Property<String> originalUrl = new Property<String>(ModelFile.class, "originalUrl");

  public static final Property<String> previewUrl = new Property<String>(ModelFile.class, "previewUrl");

  public static final Property<Long> size = new Property<Long>(ModelFile.class, "size");

  public static final Property<String> extension = new Property<String>(ModelFile.class, "extension");

  public static final WrapperProperty<String, FileType> fileType = new WrapperProperty<String, FileType>(ModelFile.class, "fileType");

  public static final WrapperProperty<String, LoadState> loadState = new WrapperProperty<String, LoadState>(ModelFile.class, "loadState");

  /**
   * Listed in the same order as the columns in the INSERT and CREATE statements and as bind
   * positions 1 to 15.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,collection,fileName,name,mimeType,modelId,modelType,filePath,originalUrl,previewUrl,size,extension,fileType,loadState};

  public ModelFile_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ModelFile> getModelClass() {
    return ModelFile.class;
  }

  @Override
  public final String getTableName() {
    return "`ModelFile`";
  }

  @Override
  public final ModelFile newInstance() {
    return new ModelFile();
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both id and `id` reach the same case, since the switch holds only
    // backticked names.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`collection`": {
        return collection;
      }
      case "`fileName`": {
        return fileName;
      }
      case "`name`": {
        return name;
      }
      case "`mimeType`": {
        return mimeType;
      }
      case "`modelId`": {
        return modelId;
      }
      case "`modelType`": {
        return modelType;
      }
      case "`filePath`": {
        return filePath;
      }
      case "`originalUrl`": {
        return originalUrl;
      }
      case "`previewUrl`": {
        return previewUrl;
      }
      case "`size`": {
        return size;
      }
      case "`extension`": {
        return extension;
      }
      case "`fileType`": {
        return fileType;
      }
      case "`loadState`": {
        return loadState;
      }
      // Any name outside the fifteen columns fails here, including progress, maxProgress and
      // downloadReference, which have no column.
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
  public final void bindToInsertValues(ContentValues values, ModelFile model) {
    // Keys are the quoted column names. The same getters and enum-to-name conversions as in the
    // statement bindings are used, so both insert paths store identical values.
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`collection`", model.getCollection());
    values.put("`fileName`", model.getFileName());
    values.put("`name`", model.getName());
    values.put("`mimeType`", model.getMimeType());
    values.put("`modelId`", model.getModelId());
    values.put("`modelType`", model.getModelType() != null ? model.getModelType().name() : null);
    // When modelType is set, getFilePath never returns null, because it derives a path from the
    // directory and name; that derived path is what gets stored.
    values.put("`filePath`", model.getFilePath());
    values.put("`originalUrl`", model.getOriginalUrl());
    values.put("`previewUrl`", model.getPreviewUrl());
    values.put("`size`", model.getSize());
    values.put("`extension`", model.getExtension());
    // A null fileType field stores the FileUtils fallback rather than NULL, unless that fallback
    // is itself null.
    values.put("`fileType`", model.getFileType() != null ? model.getFileType().name() : null);
    // A null loadState is written as SQL NULL, which loadFromCursor reads back as null rather than
    // STATE_IDLE.
    values.put("`loadState`", model.getLoadState() != null ? model.getLoadState().name() : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ModelFile model, int start) {
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindStringOrNull(3 + start, model.getCollection());
    statement.bindStringOrNull(4 + start, model.getFileName());
    statement.bindStringOrNull(5 + start, model.getName());
    statement.bindStringOrNull(6 + start, model.getMimeType());
    statement.bindLong(7 + start, model.getModelId());
    statement.bindStringOrNull(8 + start, model.getModelType() != null ? model.getModelType().name() : null);
    statement.bindStringOrNull(9 + start, model.getFilePath());
    statement.bindStringOrNull(10 + start, model.getOriginalUrl());
    statement.bindStringOrNull(11 + start, model.getPreviewUrl());
    statement.bindLong(12 + start, model.getSize());
    statement.bindStringOrNull(13 + start, model.getExtension());
    statement.bindStringOrNull(14 + start, model.getFileType() != null ? model.getFileType().name() : null);
    statement.bindStringOrNull(15 + start, model.getLoadState() != null ? model.getLoadState().name() : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ModelFile model) {
    // Positions 1 to 15 fill the SET list in column order, and 16 to 19 fill the WHERE clause from
    // the same model.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindStringOrNull(3, model.getCollection());
    statement.bindStringOrNull(4, model.getFileName());
    statement.bindStringOrNull(5, model.getName());
    statement.bindStringOrNull(6, model.getMimeType());
    statement.bindLong(7, model.getModelId());
    statement.bindStringOrNull(8, model.getModelType() != null ? model.getModelType().name() : null);
    statement.bindStringOrNull(9, model.getFilePath());
    statement.bindStringOrNull(10, model.getOriginalUrl());
    statement.bindStringOrNull(11, model.getPreviewUrl());
    statement.bindLong(12, model.getSize());
    statement.bindStringOrNull(13, model.getExtension());
    statement.bindStringOrNull(14, model.getFileType() != null ? model.getFileType().name() : null);
    statement.bindStringOrNull(15, model.getLoadState() != null ? model.getLoadState().name() : null);
    // SET and WHERE read the same object, so changing a key field before an update makes the WHERE
    // look for the new key, and the row stored under the old key is not updated.
    statement.bindLong(16, model.id);
    statement.bindStringOrNull(17, model.scId);
    statement.bindLong(18, model.getModelId());
    statement.bindStringOrNull(19, model.getModelType() != null ? model.getModelType().name() : null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ModelFile model) {
    // Binds only the four key columns, in the WHERE order of getDeleteStatementQuery.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.getModelId());
    statement.bindStringOrNull(4, model.getModelType() != null ? model.getModelType().name() : null);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ModelFile`(`id`,`scId`,`collection`,`fileName`,`name`,`mimeType`,`modelId`,`modelType`,`filePath`,`originalUrl`,`previewUrl`,`size`,`extension`,`fileType`,`loadState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ModelFile` SET `id`=?,`scId`=?,`collection`=?,`fileName`=?,`name`=?,`mimeType`=?,`modelId`=?,`modelType`=?,`filePath`=?,`originalUrl`=?,`previewUrl`=?,`size`=?,`extension`=?,`fileType`=?,`loadState`=? WHERE `id`=? AND `scId`=? AND `modelId`=? AND `modelType`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ModelFile` WHERE `id`=? AND `scId`=? AND `modelId`=? AND `modelType`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Because the primary key is composite, rows are distinct if any of id, scId, modelId or
    // modelType differs. For example, the same id under modelId 1 and modelId 2 gives two rows.
    return "CREATE TABLE IF NOT EXISTS `ModelFile`(`id` INTEGER, `scId` TEXT, `collection` TEXT, `fileName` TEXT, `name` TEXT, `mimeType` TEXT, `modelId` INTEGER, `modelType` TEXT, `filePath` TEXT, `originalUrl` TEXT, `previewUrl` TEXT, `size` INTEGER, `extension` TEXT, `fileType` TEXT, `loadState` TEXT, PRIMARY KEY(`id`, `scId`, `modelId`, `modelType`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ModelFile model) {
    // The OrDefault getters return a default instead of failing when the column is missing or
    // NULL.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setCollection(cursor.getStringOrDefault("collection"));
    model.setFileName(cursor.getStringOrDefault("fileName"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setMimeType(cursor.getStringOrDefault("mimeType"));
    model.setModelId(cursor.getLongOrDefault("modelId"));
    // Enum columns are parsed by name. A missing column or SQL NULL gives null, and a stored name
    // with no matching constant makes valueOf throw, which is caught and also mapped to null
    // instead of failing the whole load.
    int index_ModelType= cursor.getColumnIndex("modelType");
    if(index_ModelType != -1 && !cursor.isNull(index_ModelType)) {
      try {
        model.setModelType(ModelFileType.valueOf(cursor.getString(index_ModelType)));
      } catch (IllegalArgumentException e) {
        model.setModelType(null);
      }
    } else {
      model.setModelType(null);
    }
    model.setFilePath(cursor.getStringOrDefault("filePath"));
    model.setOriginalUrl(cursor.getStringOrDefault("originalUrl"));
    model.setPreviewUrl(cursor.getStringOrDefault("previewUrl"));
    model.setSize(cursor.getLongOrDefault("size"));
    model.setExtension(cursor.getStringOrDefault("extension"));
    int index_FileType= cursor.getColumnIndex("fileType");
    if(index_FileType != -1 && !cursor.isNull(index_FileType)) {
      try {
        model.setFileType(FileType.valueOf(cursor.getString(index_FileType)));
      } catch (IllegalArgumentException e) {
        model.setFileType(null);
      }
    } else {
      model.setFileType(null);
    }
    // loadState follows the same rule, so a loaded model can carry null here even though new
    // objects start at STATE_IDLE.
    int index_LoadState= cursor.getColumnIndex("loadState");
    if(index_LoadState != -1 && !cursor.isNull(index_LoadState)) {
      try {
        model.setLoadState(LoadState.valueOf(cursor.getString(index_LoadState)));
      } catch (IllegalArgumentException e) {
        model.setLoadState(null);
      }
    } else {
      model.setLoadState(null);
    }
  }

  @Override
  public final boolean exists(ModelFile model, DatabaseWrapper wrapper) {
    // Reports whether any row matches the four key columns of the model.
    return SQLite.selectCountOf()
      .from(ModelFile.class)
      .where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ModelFile model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    clause.and(modelId.eq(model.getModelId()));
    // invertProperty switches to the String side of the wrapper, so the enum's name is compared
    // with the stored text.
    clause.and(modelType.invertProperty().eq(model.getModelType() != null ? model.getModelType().name() : null));
    return clause;
  }
}
