/*
 * Maps TeLecturePageQuestion objects to and from rows of the TeLecturePageQuestion SQLite table
 * for DBFlow. It declares typed column properties, fills insert, update and delete statements or
 * ContentValues from a model's fields, and rebuilds a model from a cursor. The row key is the
 * triple id, scId and tpyId, used by the update and delete WHERE clauses and by
 * getPrimaryConditionClause. The image reference is flattened into four image_* columns and
 * myAnswer into two myAnswer_* columns; on load each is fetched again with its own single-row
 * query. One ModelFileType converter, obtained in the constructor, is shared by every bind and
 * load path.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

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
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import iq.alkafeel.smartschools.data.local.entities.general.ModelFile;
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile_Table;
import iq.alkafeel.smartschools.data.local.utils.ModelFileTypeConverter;
import iq.alkafeel.smartschools.utils.ModelFileType;

public final class TeLecturePageQuestion_Table extends ModelAdapter<TeLecturePageQuestion> {
  /**
   * Column Declarations
   */
  public static final Property<Long> id = new Property<Long>(TeLecturePageQuestion.class, "id");

  public static final Property<String> scId = new Property<String>(TeLecturePageQuestion.class, "scId");

  public static final Property<Long> image_id = new Property<Long>(TeLecturePageQuestion.class, "image_id");

  public static final Property<String> image_scId = new Property<String>(TeLecturePageQuestion.class, "image_scId");

  public static final Property<Long> image_modelId = new Property<Long>(TeLecturePageQuestion.class, "image_modelId");

  public static final Property<ModelFileType> image_modelType = new Property<ModelFileType>(TeLecturePageQuestion.class, "image_modelType");

  public static final Property<String> title = new Property<String>(TeLecturePageQuestion.class, "title");

  public static final Property<String> subType = new Property<String>(TeLecturePageQuestion.class, "subType");

  public static final Property<Boolean> showResults = new Property<Boolean>(TeLecturePageQuestion.class, "showResults");

  public static final Property<Long> myAnswer_id = new Property<Long>(TeLecturePageQuestion.class, "myAnswer_id");

  public static final Property<String> myAnswer_scId = new Property<String>(TeLecturePageQuestion.class, "myAnswer_scId");

  public static final Property<Long> lectureId = new Property<Long>(TeLecturePageQuestion.class, "lectureId");

  public static final Property<String> type = new Property<String>(TeLecturePageQuestion.class, "type");

  public static final Property<Integer> index = new Property<Integer>(TeLecturePageQuestion.class, "index");

  public static final Property<Long> tpyId = new Property<Long>(TeLecturePageQuestion.class, "tpyId");

  public static final Property<Integer> cat = new Property<Integer>(TeLecturePageQuestion.class, "cat");

  /**
   * Order matches the INSERT column list and bind positions 1 to 16, so id is first and cat
   * sixteenth; reordering one without the others would put values in the wrong columns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, image_id, image_scId, image_modelId, image_modelType, title, subType, showResults, myAnswer_id, myAnswer_scId, lectureId, type, index, tpyId, cat};

  /**
   * Converts ModelFileType to and from its TEXT column form. It is used when writing
   * image_modelType and when matching the stored text against ModelFile rows on load.
   */
  private final ModelFileTypeConverter modelFileTypeConverter;

  public TeLecturePageQuestion_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder supplies the converter registered for ModelFileType, and the cast throws
    // ClassCastException at construction if that converter is of another class.
    TypeConverter typeConverterForClass = holder.getTypeConverterForClass(ModelFileType.class);
    modelFileTypeConverter = (ModelFileTypeConverter) typeConverterForClass;
  }

  @Override
  public final Class<TeLecturePageQuestion> getModelClass() {
    return TeLecturePageQuestion.class;
  }

  @Override
  public final String getTableName() {
    return "`TeLecturePageQuestion`";
  }

  @Override
  public final TeLecturePageQuestion newInstance() {
    return new TeLecturePageQuestion();
  }

  @Override
  public final Property getProperty(String name) {
    // Normalizes the name to its backtick-quoted form, so "id" and "`id`" both reach the same case
    // below.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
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
      case "`title`": {
        return title;
      }
      case "`subType`": {
        return subType;
      }
      case "`showResults`": {
        return showResults;
      }
      case "`myAnswer_id`": {
        return myAnswer_id;
      }
      case "`myAnswer_scId`": {
        return myAnswer_scId;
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
      // Any name not among the sixteen columns of this table ends here.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void saveForeignKeys(TeLecturePageQuestion model, DatabaseWrapper wrapper) {
    // Referenced rows are saved before this row so its foreign key columns point at stored data; a
    // null reference is skipped and its columns are later written as NULL.
    if(model.getImage() != null) {
      model.getImage().save(wrapper);
    }

    if(model.getMyAnswer() != null) {
      model.getMyAnswer().save(wrapper);
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TeLecturePageQuestion model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    // With an image present, all four of its key parts are written. Without one, all four columns
    // are set to NULL, which loadFromCursor reads as no image.
    if(model.getImage() != null) {
      values.put("`image_id`", model.getImage().id);
      values.put("`image_scId`", model.getImage().scId);
      values.put("`image_modelId`", model.getImage().getModelId());
      String refImage_modelType = null;
      if (model.getImage().getModelType() != null) {
        // A present image whose modelType is null still writes its id, scId and modelId, but
        // image_modelType stays NULL, so loadFromCursor will set image to null for that row.
        refImage_modelType = modelFileTypeConverter.getDBValue(model.getImage().getModelType());
      }
      values.put("`image_modelType`", refImage_modelType);
    } else {
      values.putNull("`image_id`");
      values.putNull("`image_scId`");
      values.putNull("`image_modelId`");
      values.putNull("`image_modelType`");
    }
    values.put("`title`", model.getTitle());
    values.put("`subType`", model.getSubType());
    // The boolean is stored as 1 or 0, and loadFromCursor turns it back with getBoolean.
    values.put("`showResults`", model.isShowResults() ? 1 : 0);
    if(model.getMyAnswer() != null) {
      values.put("`myAnswer_id`", model.getMyAnswer().id);
      values.put("`myAnswer_scId`", model.getMyAnswer().scId);
    } else {
      values.putNull("`myAnswer_id`");
      values.putNull("`myAnswer_scId`");
    }
    values.put("`lectureId`", model.getLectureId());
    values.put("`type`", model.getType());
    values.put("`index`", model.getIndex());
    values.put("`tpyId`", model.getTpyId());
    values.put("`cat`", model.getCat());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TeLecturePageQuestion model, int start) {
    // Positions are offset by start so the caller can place these sixteen values after earlier
    // ones. With start 0, id goes to 1 and cat to 16, matching the order in
    // getCompiledStatementQuery.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    if(model.getImage() != null) {
      statement.bindLong(3 + start, model.getImage().id);
      statement.bindStringOrNull(4 + start, model.getImage().scId);
      statement.bindLong(5 + start, model.getImage().getModelId());
      String refImage_modelType = null;
      if (model.getImage().getModelType() != null) {
        refImage_modelType = modelFileTypeConverter.getDBValue(model.getImage().getModelType());
      }
      statement.bindStringOrNull(6 + start, refImage_modelType);
    } else {
      statement.bindNull(3 + start);
      statement.bindNull(4 + start);
      statement.bindNull(5 + start);
      statement.bindNull(6 + start);
    }
    statement.bindStringOrNull(7 + start, model.getTitle());
    statement.bindStringOrNull(8 + start, model.getSubType());
    statement.bindLong(9 + start, model.isShowResults() ? 1 : 0);
    if(model.getMyAnswer() != null) {
      statement.bindLong(10 + start, model.getMyAnswer().id);
      statement.bindStringOrNull(11 + start, model.getMyAnswer().scId);
    } else {
      statement.bindNull(10 + start);
      statement.bindNull(11 + start);
    }
    statement.bindLong(12 + start, model.getLectureId());
    statement.bindStringOrNull(13 + start, model.getType());
    statement.bindLong(14 + start, model.getIndex());
    statement.bindLong(15 + start, model.getTpyId());
    statement.bindLong(16 + start, model.getCat());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TeLecturePageQuestion model) {
    // Positions 1 to 16 fill the SET list in the same order as the insert.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    if(model.getImage() != null) {
      statement.bindLong(3, model.getImage().id);
      statement.bindStringOrNull(4, model.getImage().scId);
      statement.bindLong(5, model.getImage().getModelId());
      String refImage_modelType = null;
      if (model.getImage().getModelType() != null) {
        refImage_modelType = modelFileTypeConverter.getDBValue(model.getImage().getModelType());
      }
      statement.bindStringOrNull(6, refImage_modelType);
    } else {
      statement.bindNull(3);
      statement.bindNull(4);
      statement.bindNull(5);
      statement.bindNull(6);
    }
    statement.bindStringOrNull(7, model.getTitle());
    statement.bindStringOrNull(8, model.getSubType());
    statement.bindLong(9, model.isShowResults() ? 1 : 0);
    if(model.getMyAnswer() != null) {
      statement.bindLong(10, model.getMyAnswer().id);
      statement.bindStringOrNull(11, model.getMyAnswer().scId);
    } else {
      statement.bindNull(10);
      statement.bindNull(11);
    }
    statement.bindLong(12, model.getLectureId());
    statement.bindStringOrNull(13, model.getType());
    statement.bindLong(14, model.getIndex());
    statement.bindLong(15, model.getTpyId());
    statement.bindLong(16, model.getCat());
    // Positions 17 to 19 fill the WHERE id, scId and tpyId. They come from the same fields as the
    // SET values, so changing any of them in memory makes the update target a row with the new key
    // rather than re-keying the old row.
    statement.bindLong(17, model.id);
    statement.bindStringOrNull(18, model.scId);
    statement.bindLong(19, model.getTpyId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TeLecturePageQuestion model) {
    // Binds the key triple in the order the DELETE query lists it.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.getTpyId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeLecturePageQuestion`(`id`,`scId`,`image_id`,`image_scId`,`image_modelId`,`image_modelType`,`title`,`subType`,`showResults`,`myAnswer_id`,`myAnswer_scId`,`lectureId`,`type`,`index`,`tpyId`,`cat`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TeLecturePageQuestion` SET `id`=?,`scId`=?,`image_id`=?,`image_scId`=?,`image_modelId`=?,`image_modelType`=?,`title`=?,`subType`=?,`showResults`=?,`myAnswer_id`=?,`myAnswer_scId`=?,`lectureId`=?,`type`=?,`index`=?,`tpyId`=?,`cat`=? WHERE `id`=? AND `scId`=? AND `tpyId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeLecturePageQuestion` WHERE `id`=? AND `scId`=? AND `tpyId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The composite primary key (id, scId, tpyId) lets the same id and scId appear once per tpyId.
    // Both foreign keys are composite and use NO ACTION. The referenced table names are looked up
    // through FlowManager when the query is built.
    return "CREATE TABLE IF NOT EXISTS `TeLecturePageQuestion`(`id` INTEGER, `scId` TEXT, `image_id` INTEGER ,`image_scId` TEXT ,`image_modelId` INTEGER ,`image_modelType` TEXT, `title` TEXT, `subType` TEXT, `showResults` INTEGER, `myAnswer_id` INTEGER ,`myAnswer_scId` TEXT, `lectureId` INTEGER, `type` TEXT, `index` INTEGER, `tpyId` INTEGER, `cat` INTEGER, PRIMARY KEY(`id`, `scId`, `tpyId`), FOREIGN KEY(`image_id`, `image_scId`, `image_modelId`, `image_modelType`) REFERENCES " + FlowManager.getTableName(ModelFile.class) + "(`id`, `scId`, `modelId`, `modelType`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`myAnswer_id`, `myAnswer_scId`) REFERENCES " + FlowManager.getTableName(TeLectureQuestionChoice.class) + "(`id`, `scId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TeLecturePageQuestion model) {
    // The OrDefault getters fall back to the cursor's default value when the column is missing or
    // NULL, rather than throwing.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    // getColumnIndex returns -1 for a column absent from the cursor's projection, for example
    // after a query that selected only some columns.
    int index_image_id = cursor.getColumnIndex("image_id");
    int index_image_scId = cursor.getColumnIndex("image_scId");
    int index_image_modelId = cursor.getColumnIndex("image_modelId");
    int index_image_modelType = cursor.getColumnIndex("image_modelType");
    // An image is loaded only when all four key columns are present and non-null. The stored
    // modelType text is converted back to ModelFileType so it can be compared with
    // ModelFile.modelType. This runs one extra query for every row loaded.
    if(index_image_id != -1 && !cursor.isNull(index_image_id) && index_image_scId != -1 && !cursor.isNull(index_image_scId) && index_image_modelId != -1 && !cursor.isNull(index_image_modelId) && index_image_modelType != -1 && !cursor.isNull(index_image_modelType)) {
      model.setImage(SQLite.select()
      .from(ModelFile.class)
      .where()
      .and(ModelFile_Table.id.eq(cursor.getLong(index_image_id)))
      .and(ModelFile_Table.scId.eq(cursor.getString(index_image_scId)))
      .and(ModelFile_Table.modelId.eq(cursor.getLong(index_image_modelId)))
      .and(ModelFile_Table.modelType.eq(modelFileTypeConverter.getModelValue(cursor.getString(index_image_modelType))))
      .querySingle());
    } else {
      model.setImage(null);
    }
    model.setTitle(cursor.getStringOrDefault("title"));
    model.setSubType(cursor.getStringOrDefault("subType"));
    int index_showResults = cursor.getColumnIndex("showResults");
    // A missing or NULL showResults column is treated as false.
    if(index_showResults != -1 && !cursor.isNull(index_showResults)) {
      model.setShowResults(cursor.getBoolean(index_showResults));
    } else {
      model.setShowResults(false);
    }
    int index_myAnswer_id = cursor.getColumnIndex("myAnswer_id");
    int index_myAnswer_scId = cursor.getColumnIndex("myAnswer_scId");
    // The answer is fetched by its two-part key only when both columns are present and non-null;
    // otherwise myAnswer is cleared.
    if(index_myAnswer_id != -1 && !cursor.isNull(index_myAnswer_id) && index_myAnswer_scId != -1 && !cursor.isNull(index_myAnswer_scId)) {
      model.setMyAnswer(SQLite.select()
      .from(TeLectureQuestionChoice.class)
      .where()
      .and(TeLectureQuestionChoice_Table.id.eq(cursor.getLong(index_myAnswer_id)))
      .and(TeLectureQuestionChoice_Table.scId.eq(cursor.getString(index_myAnswer_scId)))
      .querySingle());
    } else {
      model.setMyAnswer(null);
    }
    model.setLectureId(cursor.getLongOrDefault("lectureId"));
    model.setType(cursor.getStringOrDefault("type"));
    model.setIndex(cursor.getIntOrDefault("index"));
    model.setTpyId(cursor.getLongOrDefault("tpyId"));
    model.setCat(cursor.getIntOrDefault("cat"));
  }

  @Override
  public final boolean exists(TeLecturePageQuestion model, DatabaseWrapper wrapper) {
    // Counts the rows matching the key triple, and hasData reports whether that count is above
    // zero.
    return SQLite.selectCountOf()
    .from(TeLecturePageQuestion.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeLecturePageQuestion model) {
    // Matches a row on id, scId and tpyId, the same three columns as the PRIMARY KEY, so at most
    // one row fits.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    clause.and(tpyId.eq(model.getTpyId()));
    return clause;
  }
}
