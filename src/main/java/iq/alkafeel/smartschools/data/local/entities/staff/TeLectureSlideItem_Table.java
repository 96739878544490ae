/*
 * Maps TeLectureSlideItem objects to the `TeLectureSlideItem` SQLite table through DBFlow's
 * ModelAdapter contract, keyed on id and scId. The item's file is not stored inline: its four key
 * fields id, scId, modelId and modelType are flattened into file_ columns that form a foreign key
 * to the ModelFile table. modelType becomes text through the ModelFileTypeConverter fetched once
 * in the constructor. Saving runs saveForeignKeys first so the referenced file row is written,
 * then the bind methods fill the SQL placeholders; loading reads the plain columns and runs one
 * extra ModelFile query per row to rebuild the file. ALL_COLUMN_PROPERTIES, the SQL strings and
 * every bind method must keep the same column order.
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

public final class TeLectureSlideItem_Table extends ModelAdapter<TeLectureSlideItem> {



  public static final Property<Long> id = new Property<Long>(TeLectureSlideItem.class, "id");

  public static final Property<String> scId = new Property<String>(TeLectureSlideItem.class, "scId");

  public static final Property<String> text = new Property<String>(TeLectureSlideItem.class, "text");

  public static final Property<String> imageScale = new Property<String>(TeLectureSlideItem.class, "imageScale");

  /**
   * The four file_ properties hold the composite key of ModelFile, not the file's content, which
   * lives in its own table.
   */
  public static final Property<Long> file_id = new Property<Long>(TeLectureSlideItem.class, "file_id");

  public static final Property<String> file_scId = new Property<String>(TeLectureSlideItem.class, "file_scId");

  public static final Property<Long> file_modelId = new Property<Long>(TeLectureSlideItem.class, "file_modelId");

  /**
   * Typed as ModelFileType for queries but stored as TEXT through the type converter.
   */
  public static final Property<ModelFileType> file_modelType = new Property<ModelFileType>(TeLectureSlideItem.class, "file_modelType");

  public static final Property<Long> pageId = new Property<Long>(TeLectureSlideItem.class, "pageId");

  public static final Property<Long> lectureId = new Property<Long>(TeLectureSlideItem.class, "lectureId");

  public static final Property<Long> tpyId = new Property<Long>(TeLectureSlideItem.class, "tpyId");

  public static final Property<String> type = new Property<String>(TeLectureSlideItem.class, "type");

  public static final Property<String> youtubeUrl = new Property<String>(TeLectureSlideItem.class, "youtubeUrl");

  public static final Property<String> uploadFileName = new Property<String>(TeLectureSlideItem.class, "uploadFileName");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,text,imageScale,file_id,file_scId,file_modelId,file_modelType,pageId,lectureId,tpyId,type,youtubeUrl,uploadFileName};

  /**
   * Converts between ModelFileType and its stored string; it is taken from the database holder
   * once, so every bind and load uses the same instance.
   */
  private final ModelFileTypeConverter global_typeConverterModelFileTypeConverter;

  public TeLectureSlideItem_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast needs the holder to have a ModelFileTypeConverter registered for ModelFileType; a
    // converter of another type would fail here with ClassCastException.
    global_typeConverterModelFileTypeConverter = (ModelFileTypeConverter) holder.getTypeConverterForClass(ModelFileType.class);
  }

  @Override
  public final Class<TeLectureSlideItem> getModelClass() {
    return TeLectureSlideItem.class;
  }

  @Override
  public final String getTableName() {
    return "`TeLectureSlideItem`";
  }

  @Override
  public final TeLectureSlideItem newInstance() {
    return new TeLectureSlideItem();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded adds backticks to a bare name, so quoted and unquoted forms match the same
    // case; unknown names throw.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`text`": {
        return text;
      }
      case "`imageScale`": {
        return imageScale;
      }
      case "`file_id`": {
        return file_id;
      }
      case "`file_scId`": {
        return file_scId;
      }
      case "`file_modelId`": {
        return file_modelId;
      }
      case "`file_modelType`": {
        return file_modelType;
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
      case "`type`": {
        return type;
      }
      case "`youtubeUrl`": {
        return youtubeUrl;
      }
      case "`uploadFileName`": {
        return uploadFileName;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void saveForeignKeys(TeLectureSlideItem model, DatabaseWrapper wrapper) {
    // Saves the attached file before the slide row is written so the file_ columns point at a
    // stored ModelFile; with no file nothing is saved and the file_ columns are later bound as
    // null.
    if(model.getFile() != null) {
      model.getFile().save(wrapper);
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, TeLectureSlideItem model) {
    contentValues.put("`id`", model.id);
    contentValues.put("`scId`", model.scId);
    contentValues.put("`text`", model.getText());
    contentValues.put("`imageScale`", model.getImageScale());
    // A missing file nulls all four foreign-key columns together, so the key is either wholly set
    // or wholly absent, which is what loadFromCursor checks for.
    if (model.getFile() != null) {
      contentValues.put("`file_id`", model.getFile().id);
      contentValues.put("`file_scId`", model.getFile().scId);
      contentValues.put("`file_modelId`", model.getFile().getModelId());
      // A file without a modelType stores null in file_modelType instead of passing null to the
      // converter; such a row reads back with no file, since loadFromCursor needs all four columns
      // non-null.
      contentValues.put("`file_modelType`", model.getFile().getModelType() != null ? global_typeConverterModelFileTypeConverter.getDBValue(model.getFile().getModelType()) : null);
    } else {
      contentValues.putNull("`file_id`");
      contentValues.putNull("`file_scId`");
      contentValues.putNull("`file_modelId`");
      contentValues.putNull("`file_modelType`");
    }
    contentValues.put("`pageId`", model.getPageId());
    contentValues.put("`lectureId`", model.getLectureId());
    contentValues.put("`tpyId`", model.getTpyId());
    contentValues.put("`type`", model.getType());
    contentValues.put("`youtubeUrl`", model.getYoutubeUrl());
    contentValues.put("`uploadFileName`", model.getUploadFileName());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      TeLectureSlideItem model, int start) {
    // With start 0 the fourteen values take positions 1 to 14 in INSERT column order: the file's
    // key fields sit at 5 to 8 and uploadFileName at 14.
    databaseStatement.bindLong(start + 1, model.id);
    databaseStatement.bindStringOrNull(start + 2, model.scId);
    databaseStatement.bindStringOrNull(start + 3, model.getText());
    databaseStatement.bindStringOrNull(start + 4, model.getImageScale());
    if (model.getFile() != null) {
      databaseStatement.bindLong(start + 5, model.getFile().id);
      databaseStatement.bindStringOrNull(start + 6, model.getFile().scId);
      databaseStatement.bindLong(start + 7, model.getFile().getModelId());
      databaseStatement.bindStringOrNull(start + 8, model.getFile().getModelType() != null ? global_typeConverterModelFileTypeConverter.getDBValue(model.getFile().getModelType()) : null);
    } else {
      databaseStatement.bindNull(start + 5);
      databaseStatement.bindNull(start + 6);
      databaseStatement.bindNull(start + 7);
      databaseStatement.bindNull(start + 8);
    }
    databaseStatement.bindLong(start + 9, model.getPageId());
    databaseStatement.bindLong(start + 10, model.getLectureId());
    databaseStatement.bindLong(start + 11, model.getTpyId());
    databaseStatement.bindStringOrNull(start + 12, model.getType());
    databaseStatement.bindStringOrNull(start + 13, model.getYoutubeUrl());
    databaseStatement.bindStringOrNull(start + 14, model.getUploadFileName());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      TeLectureSlideItem model) {
    // Positions 1 to 14 fill the SET list and 15 to 16 the WHERE clause with the current id and
    // scId, so the row with that key is overwritten in place.
    databaseStatement.bindLong(1, model.id);
    databaseStatement.bindStringOrNull(2, model.scId);
    databaseStatement.bindStringOrNull(3, model.getText());
    databaseStatement.bindStringOrNull(4, model.getImageScale());
    if (model.getFile() != null) {
      databaseStatement.bindLong(5, model.getFile().id);
      databaseStatement.bindStringOrNull(6, model.getFile().scId);
      databaseStatement.bindLong(7, model.getFile().getModelId());
      databaseStatement.bindStringOrNull(8, model.getFile().getModelType() != null ? global_typeConverterModelFileTypeConverter.getDBValue(model.getFile().getModelType()) : null);
    } else {
      databaseStatement.bindNull(5);
      databaseStatement.bindNull(6);
      databaseStatement.bindNull(7);
      databaseStatement.bindNull(8);
    }
    databaseStatement.bindLong(9, model.getPageId());
    databaseStatement.bindLong(10, model.getLectureId());
    databaseStatement.bindLong(11, model.getTpyId());
    databaseStatement.bindStringOrNull(12, model.getType());
    databaseStatement.bindStringOrNull(13, model.getYoutubeUrl());
    databaseStatement.bindStringOrNull(14, model.getUploadFileName());
    databaseStatement.bindLong(15, model.id);
    databaseStatement.bindStringOrNull(16, model.scId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      TeLectureSlideItem model) {
    databaseStatement.bindLong(1, model.id);
    databaseStatement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeLectureSlideItem`(`id`,`scId`,`text`,`imageScale`,`file_id`,`file_scId`,`file_modelId`,`file_modelType`,`pageId`,`lectureId`,`tpyId`,`type`,`youtubeUrl`,`uploadFileName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TeLectureSlideItem` SET `id`=?,`scId`=?,`text`=?,`imageScale`=?,`file_id`=?,`file_scId`=?,`file_modelId`=?,`file_modelType`=?,`pageId`=?,`lectureId`=?,`tpyId`=?,`type`=?,`youtubeUrl`=?,`uploadFileName`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeLectureSlideItem` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The foreign key is composite, so it points at a ModelFile row whose id, scId, modelId and
    // modelType all match; NO ACTION on update and delete means changes to that file row are not
    // cascaded to the slides.
    return "CREATE TABLE IF NOT EXISTS `TeLectureSlideItem`(`id` INTEGER, `scId` TEXT, `text` TEXT, `imageScale` TEXT, `file_id` INTEGER ,`file_scId` TEXT ,`file_modelId` INTEGER ,`file_modelType` TEXT, `pageId` INTEGER, `lectureId` INTEGER, `tpyId` INTEGER, `type` TEXT, `youtubeUrl` TEXT, `uploadFileName` TEXT, PRIMARY KEY(`id`, `scId`), FOREIGN KEY(`file_id`, `file_scId`, `file_modelId`, `file_modelType`) REFERENCES "
        + FlowManager.getTableName(ModelFile.class) + "(`id`, `scId`, `modelId`, `modelType`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TeLectureSlideItem model) {
    // Plain columns use the OrDefault getters, which fall back to a default for an absent or null
    // column.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setText(cursor.getStringOrDefault("text"));
    model.setImageScale(cursor.getStringOrDefault("imageScale"));
    // getColumnIndex returns -1 for a column the cursor lacks, so the checks below guard both a
    // narrowed projection and a null value.
    int index_file_id = cursor.getColumnIndex("file_id");
    int index_file_scId = cursor.getColumnIndex("file_scId");
    int index_file_modelId = cursor.getColumnIndex("file_modelId");
    int index_file_modelType = cursor.getColumnIndex("file_modelType");
    // The file is rebuilt only if all four key columns are present and non-null; if any one fails,
    // the model's file is cleared rather than kept from an earlier load.
    if (index_file_id != -1
        && !cursor.isNull(index_file_id)
        && index_file_scId != -1
        && !cursor.isNull(index_file_scId)
        && index_file_modelId != -1
        && !cursor.isNull(index_file_modelId)
        && index_file_modelType != -1
        && !cursor.isNull(index_file_modelType)) {
      // Looks the file up by its full composite key, turning the stored modelType text back into
      // the enum through the converter; querySingle yields null when no ModelFile row matches, so
      // a dangling key also leaves the file null. This costs one query per slide row loaded.
      model.setFile(SQLite.select()
      .from(ModelFile.class)
      .where()
      .and(ModelFile_Table.id.eq(cursor.getLong(index_file_id)))
      .and(ModelFile_Table.scId.eq(cursor.getString(index_file_scId)))
      .and(ModelFile_Table.modelId.eq(cursor.getLong(index_file_modelId)))
      .and(ModelFile_Table.modelType.eq(global_typeConverterModelFileTypeConverter.getModelValue(cursor.getString(index_file_modelType)))).querySingle());
    } else {
      model.setFile(null);
    }
    model.setPageId(cursor.getLongOrDefault("pageId"));
    model.setLectureId(cursor.getLongOrDefault("lectureId"));
    model.setTpyId(cursor.getLongOrDefault("tpyId"));
    model.setType(cursor.getStringOrDefault("type"));
    model.setYoutubeUrl(cursor.getStringOrDefault("youtubeUrl"));
    model.setUploadFileName(cursor.getStringOrDefault("uploadFileName"));
  }

  @Override
  public final boolean exists(TeLectureSlideItem model, DatabaseWrapper wrapper) {
    // Counts rows matching the id and scId clause; the file columns are not consulted.
    return SQLite.selectCountOf()
    .from(TeLectureSlideItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeLectureSlideItem model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only id and scId identify a slide; the file_ columns and other fields play no part in
    // matching.
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }
}
