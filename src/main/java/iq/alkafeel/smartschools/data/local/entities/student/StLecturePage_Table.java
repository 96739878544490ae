/*
 * Maps StLecturePage objects to and from the `StLecturePage` SQLite table through the DBFlow
 * ModelAdapter contract. Static Property objects name the 24 columns for queries. The adapter
 * binds a model's fields into ContentValues or numbered statement slots, in the same column order
 * that the INSERT and UPDATE strings list. The three embedded references (file, image, myAnswer)
 * are flattened into composite foreign-key columns on write and queried again from their own
 * tables on read. A separate list of ModelFile rows travels with the page: the save, insert,
 * update and delete overrides first handle the page row and then pass that list to the ModelFile
 * adapter.
 */
package iq.alkafeel.smartschools.data.local.entities.student;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import iq.alkafeel.smartschools.data.local.entities.general.ModelFile;
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile_Table;
import iq.alkafeel.smartschools.data.local.utils.ModelFileTypeConverter;
import iq.alkafeel.smartschools.utils.ModelFileType;

/**
 * Holds two converters that the binding and loading methods share. Values are bound by column
 * position, so the order of the Property fields, ALL_COLUMN_PROPERTIES, the bind methods and the
 * SQL strings must stay aligned.
 */
public final class StLecturePage_Table extends ModelAdapter<StLecturePage> {
  /**
   * id and scId together form the primary key, which the update, delete and exists lookups use.
   */
  public static final Property<Long> id = new Property<Long>(StLecturePage.class, "id");

  public static final Property<String> scId = new Property<String>(StLecturePage.class, "scId");

  public static final Property<String> title = new Property<String>(StLecturePage.class, "title");

  public static final Property<Long> lectureId = new Property<Long>(StLecturePage.class, "lectureId");

  public static final Property<Long> spyId = new Property<Long>(StLecturePage.class, "spyId");

  public static final Property<String> type = new Property<String>(StLecturePage.class, "type");

  public static final Property<String> subType = new Property<String>(StLecturePage.class, "subType");

  public static final Property<Integer> index = new Property<Integer>(StLecturePage.class, "index");

  public static final Property<Integer> cat = new Property<Integer>(StLecturePage.class, "cat");

  /**
   * The four file_* columns hold the composite key of the referenced ModelFile. They are written
   * and read as a group, and all four are null when no file is attached.
   */
  public static final Property<Long> file_id = new Property<Long>(StLecturePage.class, "file_id");

  public static final Property<String> file_scId = new Property<String>(StLecturePage.class, "file_scId");

  public static final Property<Long> file_modelId = new Property<Long>(StLecturePage.class, "file_modelId");

  /**
   * Declared with the enum type, but the column is TEXT. Values pass through the ModelFileType
   * converter on write and on read.
   */
  public static final Property<ModelFileType> file_modelType = new Property<ModelFileType>(StLecturePage.class, "file_modelType");

  /**
   * The image reference uses the same four-column key shape as file and points at the same
   * ModelFile table.
   */
  public static final Property<Long> image_id = new Property<Long>(StLecturePage.class, "image_id");

  public static final Property<String> image_scId = new Property<String>(StLecturePage.class, "image_scId");

  public static final Property<Long> image_modelId = new Property<Long>(StLecturePage.class, "image_modelId");

  public static final Property<ModelFileType> image_modelType = new Property<ModelFileType>(StLecturePage.class, "image_modelType");

  public static final Property<String> content = new Property<String>(StLecturePage.class, "content");

  /**
   * The three-column key (id, scId, spyId) of the StLectureQuestionAnswer row this page points at.
   */
  public static final Property<Long> myAnswer_id = new Property<Long>(StLecturePage.class, "myAnswer_id");

  public static final Property<String> myAnswer_scId = new Property<String>(StLecturePage.class, "myAnswer_scId");

  public static final Property<Long> myAnswer_spyId = new Property<Long>(StLecturePage.class, "myAnswer_spyId");

  public static final Property<String> link = new Property<String>(StLecturePage.class, "link");

  /**
   * The bind methods map this flag directly to 1 or 0. A missing or NULL column loads as false.
   */
  public static final Property<Boolean> viewed = new Property<Boolean>(StLecturePage.class, "viewed");

  /**
   * Unlike viewed, this nullable Boolean goes through a converter, so a null value is stored as
   * SQL NULL rather than 0. A static field cannot reach the instance converter field, so the
   * getter below asks FlowManager for the adapter instance registered for the model class and
   * takes its converter.
   */
  public static final TypeConvertedProperty<Integer, Boolean> showResults = new TypeConvertedProperty<Integer, Boolean>(StLecturePage.class, "showResults",true,
                    new TypeConvertedProperty.TypeConverterGetter() {
                      @Override
                      public TypeConverter getTypeConverter(Class<?> modelClass) {
                        return ((StLecturePage_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
                      }
                    });

  /**
   * The order matches the column list of getCompiledStatementQuery: entry n here corresponds to
   * placeholder n of the insert statement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,title,lectureId,spyId,type,subType,index,cat,file_id,file_scId,file_modelId,file_modelType,image_id,image_scId,image_modelId,image_modelType,content,myAnswer_id,myAnswer_scId,myAnswer_spyId,link,viewed,showResults};

  /**
   * Resolved once in the constructor and reused for both file_modelType and image_modelType, in
   * both directions.
   */
  private final ModelFileTypeConverter global_typeConverterModelFileTypeConverter;

  private final BooleanConverter global_typeConverterBooleanConverter;

  /**
   * Looks up converters by value class in the holder. The casts throw ClassCastException if a
   * different converter type is registered for ModelFileType or Boolean.
   */
  public StLecturePage_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    TypeConverter typeConverterForClass = holder.getTypeConverterForClass(ModelFileType.class);
    global_typeConverterModelFileTypeConverter = (ModelFileTypeConverter) typeConverterForClass;
    typeConverterForClass = holder.getTypeConverterForClass(Boolean.class);
    global_typeConverterBooleanConverter = (BooleanConverter) typeConverterForClass;
  }

  @Override
  public final Class<StLecturePage> getModelClass() {
    return StLecturePage.class;
  }

  /**
   * The name comes back already in backticks, ready to place into SQL text.
   */
  @Override
  public final String getTableName() {
    return "`StLecturePage`";
  }

  /**
   * Returns an empty model, which loadFromCursor then fills.
   */
  @Override
  public final StLecturePage newInstance() {
    return new StLecturePage();
  }

  /**
   * Accepts a column name with or without backticks. quoteIfNeeded wraps a bare name, so "title"
   * and "`title`" both reach the `title` case. Any name outside the 24 columns throws
   * IllegalArgumentException.
   */
  @Override
  public final Property getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`title`": {
        return title;
      }
      case "`lectureId`": {
        return lectureId;
      }
      case "`spyId`": {
        return spyId;
      }
      case "`type`": {
        return type;
      }
      case "`subType`": {
        return subType;
      }
      case "`index`": {
        return index;
      }
      case "`cat`": {
        return cat;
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
      case "`content`": {
        return content;
      }
      case "`myAnswer_id`": {
        return myAnswer_id;
      }
      case "`myAnswer_scId`": {
        return myAnswer_scId;
      }
      case "`myAnswer_spyId`": {
        return myAnswer_spyId;
      }
      case "`link`": {
        return link;
      }
      case "`viewed`": {
        return viewed;
      }
      case "`showResults`": {
        return showResults;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Writes each non-null referenced object through its own save, so the rows that the key columns
   * point at are stored as well. A null reference is skipped.
   */
  @Override
  public final void saveForeignKeys(StLecturePage model, DatabaseWrapper databaseWrapper) {
    if(model.getFile() != null) {
      model.getFile().save(databaseWrapper);
    }
    if(model.getImage() != null) {
      model.getImage().save(databaseWrapper);
    }
    if(model.getMyAnswer() != null) {
      model.getMyAnswer().save(databaseWrapper);
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Keys are quoted column names. A null reference writes NULL into every column of its key group;
   * for example, no image means image_id, image_scId, image_modelId and image_modelType are all
   * NULL.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, StLecturePage model) {
    // id and scId are read straight from the fields; the other columns come through getters.
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`title`", model.getTitle());
    values.put("`lectureId`", model.getLectureId());
    values.put("`spyId`", model.getSpyId());
    values.put("`type`", model.getType());
    values.put("`subType`", model.getSubType());
    values.put("`index`", model.getIndex());
    values.put("`cat`", model.getCat());
    if (model.getFile() != null) {
      values.put("`file_id`", model.getFile().id);
      values.put("`file_scId`", model.getFile().scId);
      values.put("`file_modelId`", model.getFile().getModelId());
      // The converter runs only for a non-null enum. A null type is put as null, so the stored key
      // group can be partly null even when a file exists.
      values.put("`file_modelType`", model.getFile().getModelType() != null ? global_typeConverterModelFileTypeConverter.getDBValue(model.getFile().getModelType()) : null);
    } else {
      values.putNull("`file_id`");
      values.putNull("`file_scId`");
      values.putNull("`file_modelId`");
      values.putNull("`file_modelType`");
    }
    if (model.getImage() != null) {
      values.put("`image_id`", model.getImage().id);
      values.put("`image_scId`", model.getImage().scId);
      values.put("`image_modelId`", model.getImage().getModelId());
      values.put("`image_modelType`", model.getImage().getModelType() != null ? global_typeConverterModelFileTypeConverter.getDBValue(model.getImage().getModelType()) : null);
    } else {
      values.putNull("`image_id`");
      values.putNull("`image_scId`");
      values.putNull("`image_modelId`");
      values.putNull("`image_modelType`");
    }
    values.put("`content`", model.getContent());
    if (model.getMyAnswer() != null) {
      values.put("`myAnswer_id`", model.getMyAnswer().id);
      values.put("`myAnswer_scId`", model.getMyAnswer().scId);
      values.put("`myAnswer_spyId`", model.getMyAnswer().getSpyId());
    } else {
      values.putNull("`myAnswer_id`");
      values.putNull("`myAnswer_scId`");
      values.putNull("`myAnswer_spyId`");
    }
    values.put("`link`", model.getLink());
    // Stored as 1 for true and 0 for false without any converter.
    values.put("`viewed`", model.isViewed() ? 1 : 0);
    // Goes through the BooleanConverter, which maps true to 1 and false to 0. A null value stays
    // null.
    values.put("`showResults`", model.isShowResults() !=null ? global_typeConverterBooleanConverter.getDBValue(model.isShowResults()) : null);
  }

  /**
   * Every slot number is shifted by start, so the same layout can follow other parameters. With
   * start 0, id is slot 1, file_id slot 10, image_id 14, myAnswer_id 19 and showResults 24,
   * matching the 24 placeholders of the insert query.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StLecturePage model, int start) {
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindStringOrNull(3 + start, model.getTitle());
    statement.bindLong(4 + start, model.getLectureId());
    statement.bindLong(5 + start, model.getSpyId());
    statement.bindStringOrNull(6 + start, model.getType());
    statement.bindStringOrNull(7 + start, model.getSubType());
    statement.bindLong(8 + start, model.getIndex());
    statement.bindLong(9 + start, model.getCat());
    // Each reference fills its own fixed block of slots, either with its values or with NULLs.
    // This keeps the later slots at the same positions whether or not the reference is present.
    if (model.getFile() != null) {
      statement.bindLong(10 + start, model.getFile().id);
      statement.bindStringOrNull(11 + start, model.getFile().scId);
      statement.bindLong(12 + start, model.getFile().getModelId());
      statement.bindStringOrNull(13 + start, model.getFile().getModelType() != null ? global_typeConverterModelFileTypeConverter.getDBValue(model.getFile().getModelType()) : null);
    } else {
      statement.bindNull(10 + start);
      statement.bindNull(11 + start);
      statement.bindNull(12 + start);
      statement.bindNull(13 + start);
    }
    if (model.getImage() != null) {
      statement.bindLong(14 + start, model.getImage().id);
      statement.bindStringOrNull(15 + start, model.getImage().scId);
      statement.bindLong(16 + start, model.getImage().getModelId());
      statement.bindStringOrNull(17 + start, model.getImage().getModelType() != null ? global_typeConverterModelFileTypeConverter.getDBValue(model.getImage().getModelType()) : null);
    } else {
      statement.bindNull(14 + start);
      statement.bindNull(15 + start);
      statement.bindNull(16 + start);
      statement.bindNull(17 + start);
    }
    statement.bindStringOrNull(18 + start, model.getContent());
    if (model.getMyAnswer() != null) {
      statement.bindLong(19 + start, model.getMyAnswer().id);
      statement.bindStringOrNull(20 + start, model.getMyAnswer().scId);
      statement.bindLong(21 + start, model.getMyAnswer().getSpyId());
    } else {
      statement.bindNull(19 + start);
      statement.bindNull(20 + start);
      statement.bindNull(21 + start);
    }
    statement.bindStringOrNull(22 + start, model.getLink());
    statement.bindLong(23 + start, model.isViewed() ? 1L : 0L);
    // bindNumberOrNull passes a null showResults to the statement as NULL.
    statement.bindNumberOrNull(24 + start, model.isShowResults() != null ? global_typeConverterBooleanConverter.getDBValue(model.isShowResults()) : null);
  }

  /**
   * Binds the same 24 values as the insert layout at fixed slots 1 to 24. It then binds the
   * model's id and scId at slots 25 and 26 for the WHERE clause of getUpdateStatementQuery.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, StLecturePage model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindStringOrNull(3, model.getTitle());
    statement.bindLong(4, model.getLectureId());
    statement.bindLong(5, model.getSpyId());
    statement.bindStringOrNull(6, model.getType());
    statement.bindStringOrNull(7, model.getSubType());
    statement.bindLong(8, model.getIndex());
    statement.bindLong(9, model.getCat());
    if (model.getFile() != null) {
      statement.bindLong(10, model.getFile().id);
      statement.bindStringOrNull(11, model.getFile().scId);
      statement.bindLong(12, model.getFile().getModelId());
      statement.bindStringOrNull(13, model.getFile().getModelType() != null ? global_typeConverterModelFileTypeConverter.getDBValue(model.getFile().getModelType()) : null);
    } else {
      statement.bindNull(10);
      statement.bindNull(11);
      statement.bindNull(12);
      statement.bindNull(13);
    }
    if (model.getImage() != null) {
      statement.bindLong(14, model.getImage().id);
      statement.bindStringOrNull(15, model.getImage().scId);
      statement.bindLong(16, model.getImage().getModelId());
      statement.bindStringOrNull(17, model.getImage().getModelType() != null ? global_typeConverterModelFileTypeConverter.getDBValue(model.getImage().getModelType()) : null);
    } else {
      statement.bindNull(14);
      statement.bindNull(15);
      statement.bindNull(16);
      statement.bindNull(17);
    }
    statement.bindStringOrNull(18, model.getContent());
    if (model.getMyAnswer() != null) {
      statement.bindLong(19, model.getMyAnswer().id);
      statement.bindStringOrNull(20, model.getMyAnswer().scId);
      statement.bindLong(21, model.getMyAnswer().getSpyId());
    } else {
      statement.bindNull(19);
      statement.bindNull(20);
      statement.bindNull(21);
    }
    statement.bindStringOrNull(22, model.getLink());
    statement.bindLong(23, model.isViewed() ? 1L : 0L);
    statement.bindNumberOrNull(24, model.isShowResults() != null ? global_typeConverterBooleanConverter.getDBValue(model.isShowResults()) : null);
    // These two slots select the row to change. Because id and scId also appear in the SET list,
    // the matched row is rewritten with the same key values taken from the model.
    statement.bindLong(25, model.id);
    statement.bindStringOrNull(26, model.scId);
  }

  /**
   * Fills the two placeholders of getDeleteStatementQuery with the composite primary key, in the
   * order id then scId.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, StLecturePage model) {
    statement.bindLong(1 , model.id);
    statement.bindStringOrNull(2 , model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `StLecturePage`(`id`,`scId`,`title`,`lectureId`,`spyId`,`type`,`subType`,`index`,`cat`,`file_id`,`file_scId`,`file_modelId`,`file_modelType`,`image_id`,`image_scId`,`image_modelId`,`image_modelType`,`content`,`myAnswer_id`,`myAnswer_scId`,`myAnswer_spyId`,`link`,`viewed`,`showResults`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `StLecturePage` SET `id`=?,`scId`=?,`title`=?,`lectureId`=?,`spyId`=?,`type`=?,`subType`=?,`index`=?,`cat`=?,`file_id`=?,`file_scId`=?,`file_modelId`=?,`file_modelType`=?,`image_id`=?,`image_scId`=?,`image_modelId`=?,`image_modelType`=?,`content`=?,`myAnswer_id`=?,`myAnswer_scId`=?,`myAnswer_spyId`=?,`link`=?,`viewed`=?,`showResults`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `StLecturePage` WHERE `id`=? AND `scId`=?";
  }

  /**
   * Resolves each referenced table name through FlowManager when the query is requested. The file
   * and image groups both reference the four-column key of the ModelFile table, and the answer
   * group references the three-column key of StLectureQuestionAnswer. Because both actions are NO
   * ACTION, changes to those rows do not cascade into this table.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `StLecturePage`(`id` INTEGER, `scId` TEXT, `title` TEXT, `lectureId` INTEGER, `spyId` INTEGER, `type` TEXT, `subType` TEXT, `index` INTEGER, `cat` INTEGER, `file_id` INTEGER ,`file_scId` TEXT ,`file_modelId` INTEGER ,`file_modelType` TEXT, `image_id` INTEGER ,`image_scId` TEXT ,`image_modelId` INTEGER ,`image_modelType` TEXT, `content` TEXT, `myAnswer_id` INTEGER ,`myAnswer_scId` TEXT ,`myAnswer_spyId` INTEGER, `link` TEXT, `viewed` INTEGER, `showResults` INTEGER, PRIMARY KEY(`id`, `scId`), FOREIGN KEY(`file_id`, `file_scId`, `file_modelId`, `file_modelType`) REFERENCES " + FlowManager.getTableName(ModelFile.class) + "(`id`, `scId`, `modelId`, `modelType`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`image_id`, `image_scId`, `image_modelId`, `image_modelType`) REFERENCES " + FlowManager.getTableName(ModelFile.class) + "(`id`, `scId`, `modelId`, `modelType`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`myAnswer_id`, `myAnswer_scId`, `myAnswer_spyId`) REFERENCES " + FlowManager.getTableName(StLectureQuestionAnswer.class) + "(`id`, `scId`, `spyId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  /**
   * Fills an existing model from the current cursor row. The OrDefault getters return a default
   * when a column is absent or NULL. Each reference is loaded with its own single-row query, so
   * reading one page row can issue up to three extra queries.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, StLecturePage model) {
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setTitle(cursor.getStringOrDefault("title"));
    model.setLectureId(cursor.getLongOrDefault("lectureId"));
    model.setSpyId(cursor.getLongOrDefault("spyId"));
    model.setType(cursor.getStringOrDefault("type"));
    model.setSubType(cursor.getStringOrDefault("subType"));
    model.setIndex(cursor.getIntOrDefault("index"));
    model.setCat(cursor.getIntOrDefault("cat"));
    int index_fileId = cursor.getColumnIndex("file_id");
    int index_fileScId = cursor.getColumnIndex("file_scId");
    int index_fileModelId = cursor.getColumnIndex("file_modelId");
    int index_fileModelType = cursor.getColumnIndex("file_modelType");
    // The file is fetched only when all four key columns exist in the cursor and are non-null. If
    // any part is missing, for example a NULL file_modelType, the file is set to null without a
    // query.
    if(index_fileId != -1 && !cursor.isNull(index_fileId) && index_fileScId != -1 && !cursor.isNull(index_fileScId) && index_fileModelId != -1 && !cursor.isNull(index_fileModelId) && index_fileModelType != -1 && !cursor.isNull(index_fileModelType)) {
      model.setFile(SQLite.select()
          .from(ModelFile.class)
          .where(ModelFile_Table.id.eq(cursor.getLong(index_fileId)))
            .and(ModelFile_Table.scId.eq(cursor.getString(index_fileScId)))
            .and(ModelFile_Table.modelId.eq(cursor.getLong(index_fileModelId)))
            .and(ModelFile_Table.modelType.eq(global_typeConverterModelFileTypeConverter.getModelValue(cursor.getString(index_fileModelType)))).querySingle());
    } else {
      model.setFile(null);
    }
    int index_imageId = cursor.getColumnIndex("image_id");
    int index_imageScId = cursor.getColumnIndex("image_scId");
    int index_imageModelId = cursor.getColumnIndex("image_modelId");
    int index_imageModelType = cursor.getColumnIndex("image_modelType");
    // Follows the same four-part rule as the file reference, against the same ModelFile table.
    if(index_imageId != -1 && !cursor.isNull(index_imageId) && index_imageScId != -1 && !cursor.isNull(index_imageScId) && index_imageModelId != -1 && !cursor.isNull(index_imageModelId) && index_imageModelType != -1 && !cursor.isNull(index_imageModelType)) {
      model.setImage(SQLite.select()
          .from(ModelFile.class)
          .where(ModelFile_Table.id.eq(cursor.getLong(index_imageId)))
            .and(ModelFile_Table.scId.eq(cursor.getString(index_imageScId)))
            .and(ModelFile_Table.modelId.eq(cursor.getLong(index_imageModelId)))
            .and(ModelFile_Table.modelType.eq(global_typeConverterModelFileTypeConverter.getModelValue(cursor.getString(index_imageModelType)))).querySingle());
    } else {
      model.setImage(null);
    }
    model.setContent(cursor.getStringOrDefault("content"));
    int index_myAnswerId = cursor.getColumnIndex("myAnswer_id");
    int index_myAnswerScId = cursor.getColumnIndex("myAnswer_scId");
    int index_myAnswerSpyId = cursor.getColumnIndex("myAnswer_spyId");
    // All three key columns must be present and non-null. querySingle yields null when no answer
    // row matches, so the model can still end up with no answer.
    if(index_myAnswerId != -1 && !cursor.isNull(index_myAnswerId) && index_myAnswerScId != -1 && !cursor.isNull(index_myAnswerScId) && index_myAnswerSpyId != -1 && !cursor.isNull(index_myAnswerSpyId)) {
      model.setMyAnswer(SQLite.select()
          .from(StLectureQuestionAnswer.class)
          .where(StLectureQuestionAnswer_Table.id.eq(cursor.getLong(index_myAnswerId)))
            .and(StLectureQuestionAnswer_Table.scId.eq(cursor.getString(index_myAnswerScId)))
            .and(StLectureQuestionAnswer_Table.spyId.eq(cursor.getLong(index_myAnswerSpyId))).querySingle());
    } else {
      model.setMyAnswer(null);
    }
    model.setLink(cursor.getStringOrDefault("link"));
    int index_viewed = cursor.getColumnIndex("viewed");
    // getBoolean reads the stored integer. An absent or NULL column gives false, not null.
    if(index_viewed != -1 && !cursor.isNull(index_viewed)) {
      model.setViewed(cursor.getBoolean(index_viewed));
    } else{
      model.setViewed(false);
    }
    int index_showResults = cursor.getColumnIndex("showResults");
    if(index_showResults != -1 && !cursor.isNull(index_showResults)) {
      model.setShowResults(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_showResults)));
    } else{
      // A NULL column is passed to the converter as null, so the model receives whatever the
      // converter returns for null rather than a fixed default.
      model.setShowResults(global_typeConverterBooleanConverter.getModelValue(null));
    }
    // Called after every column has been set; this method does not use its return value.
    model.getFiles();
  }

  /**
   * Counts the rows that match the composite key from getPrimaryConditionClause, on the given
   * connection. Returns true when at least one such row exists.
   */
  @Override
  public final boolean exists(StLecturePage model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(StLecturePage.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Both key parts are joined with AND, so two pages with the same id but a different scId are
   * distinct rows.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(StLecturePage model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }

  /**
   * Deletes the page row first, then passes the whole files list to the deleteAll method of the
   * ModelFile adapter. The list is cleared on the model afterwards whether or not one was present.
   * The return value reflects only the page row.
   */
  @Override
  public final boolean delete(StLecturePage model) {
    boolean successful = super.delete(model);
    if(model.getFiles() != null) {
        FlowManager.getModelAdapter(ModelFile.class).deleteAll(model.getFiles());}
  model.setFiles(null);
    return successful;
  }

  /**
   * Follows the same order as the one-argument delete, but both deletes run on the supplied
   * wrapper, so they can share that connection or transaction.
   */
  @Override
  public final boolean delete(StLecturePage model,
      DatabaseWrapper wrapper) {
    boolean successful = super.delete(model,wrapper);
    if(model.getFiles() != null) {
        FlowManager.getModelAdapter(ModelFile.class).deleteAll(model.getFiles(),wrapper);}
  model.setFiles(null);
    return successful;
  }
  /**
   * After the page row is saved, the attached files list is passed to saveAll on the ModelFile
   * adapter. A null list skips that step, and the result reports only the page row.
   */
  @Override
  public final boolean save(StLecturePage model) {
    boolean successful = super.save(model);
    if(model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).saveAll(model.getFiles());}
    return successful;
  }

  /**
   * Returns the row id of the page insert. The files list is inserted afterwards and does not
   * change the returned value.
   */
  @Override
  public final long insert(StLecturePage model) {
    long rowId = super.insert(model);
    if(model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).insertAll(model.getFiles());}
    return rowId;
  }

  /**
   * Updates the page row, then runs updateAll on the attached files list if one is present. The
   * boolean comes from the page update alone.
   */
  @Override
  public final boolean update(StLecturePage model) {
    boolean successful = super.update(model);
    if(model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).updateAll(model.getFiles());}
    return successful;
  }

  /**
   * Same two steps as the one-argument save, with both writes going through the supplied wrapper.
   */
  @Override
  public final boolean save(StLecturePage model,
      DatabaseWrapper wrapper) {
    boolean successful = super.save(model,wrapper);
    if(model.getFiles() != null) {
        FlowManager.getModelAdapter(ModelFile.class).saveAll(model.getFiles(),wrapper);}
    return successful;
  }

  /**
   * Same as the one-argument insert, but the page row and the files share the given wrapper. The
   * row id still comes from the page insert only.
   */
  @Override
  public final long insert(StLecturePage model,
      DatabaseWrapper wrapper) {
    long rowId = super.insert(model,wrapper);
    if(model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).insertAll(model.getFiles(),wrapper);}
    return rowId;
  }

  /**
   * Same as the one-argument update, with the page and its files written on the supplied wrapper.
   */
  @Override
  public final boolean update(StLecturePage model,
      DatabaseWrapper wrapper) {
    boolean successful = super.update(model,wrapper);
    if(model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).updateAll(model.getFiles(),wrapper);}
    return successful;
  }
}
