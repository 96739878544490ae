/*
 * Maps StLecture objects to and from rows of the `StLecture` SQLite table through DBFlow's
 * ModelAdapter contract. Static Property fields name each column for typed queries. The three
 * converter fields, filled once in the constructor, turn ZonedDateTime, Boolean and ModelFileType
 * values into stored text or integers and back. Writes go through the bind methods, which fill the
 * "?" placeholders of the INSERT, UPDATE and DELETE strings by position. Reads go through
 * loadFromCursor, which also runs a second query to fetch the linked ModelFile. A row is
 * identified by the composite key id, scId and spyId, and that key is used by the UPDATE and
 * DELETE WHERE clauses, by exists and by getPrimaryConditionClause.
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
import iq.alkafeel.smartschools.data.local.utils.ZoneDateTimeConverter;
import iq.alkafeel.smartschools.utils.ModelFileType;

import java.time.ZonedDateTime;

/**
 * Only the constructor sets the converter fields, so each of the other methods relies on an
 * instance built from a DatabaseHolder that holds the needed converters.
 */
public final class StLecture_Table extends ModelAdapter<StLecture> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(StLecture.class, "id");

  /**
   * Part of the composite primary key together with id and spyId, even though it carries no marker
   * like theirs, and it is matched in every WHERE clause this adapter builds.
   */
  public static final Property<String> scId = new Property<String>(StLecture.class, "scId");

  public static final Property<String> title = new Property<String>(StLecture.class, "title");

  public static final Property<String> content = new Property<String>(StLecture.class, "content");

  /**
   * The converter is fetched from the adapter instance registered in FlowManager, because the
   * converter is an instance field and this static property cannot reach it directly.
   */
  public static final TypeConvertedProperty<String, ZonedDateTime> endDate = new TypeConvertedProperty<String, ZonedDateTime>(StLecture.class, "endDate", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((StLecture_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterZoneDateTimeConverter;
    }
  });

  /**
   * Uses the same ZonedDateTime converter instance as endDate and publishedAt, so all three dates
   * are stored in one text format.
   */
  public static final TypeConvertedProperty<String, ZonedDateTime> createdAt = new TypeConvertedProperty<String, ZonedDateTime>(StLecture.class, "createdAt", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((StLecture_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterZoneDateTimeConverter;
    }
  });

  /**
   * Stored as TEXT through the shared date converter; a null date is written as SQL NULL.
   */
  public static final TypeConvertedProperty<String, ZonedDateTime> publishedAt = new TypeConvertedProperty<String, ZonedDateTime>(StLecture.class, "publishedAt", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((StLecture_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterZoneDateTimeConverter;
    }
  });

  /**
   * This column and the next three hold a copy of ModelFile's four-part key (id, scId, modelId,
   * modelType), which is how a lecture points to its image row.
   */
  public static final Property<Long> imageUrl_id = new Property<Long>(StLecture.class, "imageUrl_id");

  public static final Property<String> imageUrl_scId = new Property<String>(StLecture.class, "imageUrl_scId");

  public static final Property<Long> imageUrl_modelId = new Property<Long>(StLecture.class, "imageUrl_modelId");

  /**
   * Written as TEXT through ModelFileTypeConverter in the bind methods and turned back into a
   * ModelFileType when the image is loaded.
   */
  public static final Property<ModelFileType> imageUrl_modelType = new Property<ModelFileType>(StLecture.class, "imageUrl_modelType");

  public static final Property<String> type = new Property<String>(StLecture.class, "type");

  /**
   * Kept as a plain string with no converter, unlike endDate, so it is stored and read back
   * exactly as the model holds it.
   */
  public static final Property<String> startDate = new Property<String>(StLecture.class, "startDate");

  /**
   * Stored in an INTEGER column through BooleanConverter; a null Boolean on the model is bound as
   * NULL rather than as 0.
   */
  public static final TypeConvertedProperty<Integer, Boolean> isStarted = new TypeConvertedProperty<Integer, Boolean>(StLecture.class, "isStarted", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((StLecture_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
    }
  });

  /**
   * Same storage rule as isStarted: converted to an integer when set, NULL when the model value is
   * null.
   */
  public static final TypeConvertedProperty<Integer, Boolean> isFinished = new TypeConvertedProperty<Integer, Boolean>(StLecture.class, "isFinished", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((StLecture_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
    }
  });

  public static final Property<Long> classId = new Property<Long>(StLecture.class, "classId");

  public static final Property<Long> courseId = new Property<Long>(StLecture.class, "courseId");

  /**
   * Primary Key
   */
  public static final Property<Long> spyId = new Property<Long>(StLecture.class, "spyId");

  /**
   * Unlike isStarted and isFinished, no converter is used: writes put 1 or 0 directly, and a
   * missing or NULL column is read back as false.
   */
  public static final Property<Boolean> seen = new Property<Boolean>(StLecture.class, "seen");

  /**
   * The order here matches the column order of the INSERT string and of the UPDATE SET list.
   * Reordering any one of them without the others would bind values to the wrong columns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, title, content, endDate, createdAt, publishedAt, imageUrl_id, imageUrl_scId, imageUrl_modelId, imageUrl_modelType, type, startDate, isStarted, isFinished, classId, courseId, spyId, seen};

  /**
   * Shared by endDate, createdAt and publishedAt, both when binding and when reading from a
   * cursor.
   */
  private final ZoneDateTimeConverter global_typeConverterZoneDateTimeConverter;

  /**
   * Used only for imageUrl_modelType, both when writing it and when rebuilding the ModelFile
   * lookup condition.
   */
  private final ModelFileTypeConverter global_typeConverterModelFileTypeConverter;

  /**
   * Shared by isStarted and isFinished; seen does not use it.
   */
  private final BooleanConverter global_typeConverterBooleanConverter;

  /**
   * Each lookup is cast to a concrete converter class, so a holder that registered a converter of
   * another class for one of these types makes construction fail with a ClassCastException.
   */
  public StLecture_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterZoneDateTimeConverter = (ZoneDateTimeConverter) holder.getTypeConverterForClass(ZonedDateTime.class);
    global_typeConverterModelFileTypeConverter = (ModelFileTypeConverter) holder.getTypeConverterForClass(ModelFileType.class);
    global_typeConverterBooleanConverter = (BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<StLecture> getModelClass() {
    return StLecture.class;
  }

  @Override
  public final String getTableName() {
    // The name is returned already backtick-quoted so it can be placed straight into SQL strings.
    return "`StLecture`";
  }

  @Override
  public final StLecture newInstance() {
    return new StLecture();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded adds backticks when they are missing, so both "seen" and "`seen`" reach the
    // case "`seen`" and return the seen property. Any name that is not one of the 19 columns
    // throws IllegalArgumentException.
    String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`title`": {
        return title;
      }
      case "`content`": {
        return content;
      }
      case "`endDate`": {
        return endDate;
      }
      case "`createdAt`": {
        return createdAt;
      }
      case "`publishedAt`": {
        return publishedAt;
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
      case "`type`": {
        return type;
      }
      case "`startDate`": {
        return startDate;
      }
      case "`isStarted`": {
        return isStarted;
      }
      case "`isFinished`": {
        return isFinished;
      }
      case "`classId`": {
        return classId;
      }
      case "`courseId`": {
        return courseId;
      }
      case "`spyId`": {
        return spyId;
      }
      case "`seen`": {
        return seen;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void saveForeignKeys(StLecture model, DatabaseWrapper wrapper) {
    // The image row is saved before the lecture row is written, so the four imageUrl columns refer
    // to a ModelFile that is already stored. A lecture with no image skips this step entirely.
    if (model.getImageUrl() != null) {
      model.getImageUrl().save(wrapper);
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, StLecture model) {
    // Feeds the ContentValues insert path; the keys are the same quoted column names used in the
    // SQL strings.
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`title`", model.getTitle());
    values.put("`content`", model.getContent());
    // The converter is called only for non-null dates, so a missing date is stored as SQL NULL.
    values.put("`endDate`", model.getEndDate() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getEndDate()) : null);
    values.put("`createdAt`", model.getCreatedAt() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
    values.put("`publishedAt`", model.getPublishedAt() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getPublishedAt()) : null);
    // The four image columns are set together from the ModelFile or all cleared together, so a
    // stored row never has only part of the image key.
    if (model.getImageUrl() != null) {
      values.put("`imageUrl_id`", model.getImageUrl().id);
      values.put("`imageUrl_scId`", model.getImageUrl().scId);
      values.put("`imageUrl_modelId`", model.getImageUrl().getModelId());
      values.put("`imageUrl_modelType`", model.getImageUrl().getModelType() != null ? global_typeConverterModelFileTypeConverter.getDBValue(model.getImageUrl().getModelType()) : null);
    } else {
      values.putNull("`imageUrl_id`");
      values.putNull("`imageUrl_scId`");
      values.putNull("`imageUrl_modelId`");
      values.putNull("`imageUrl_modelType`");
    }

    values.put("`type`", model.getType());
    values.put("`startDate`", model.getStartDate());
    values.put("`isStarted`", model.isStarted() != null ? global_typeConverterBooleanConverter.getDBValue(model.isStarted()) : null);
    values.put("`isFinished`", model.isFinished() != null ? global_typeConverterBooleanConverter.getDBValue(model.isFinished()) : null);
    values.put("`classId`", model.getClassId());
    values.put("`courseId`", model.getCourseId());
    values.put("`spyId`", model.getSpyId());
    // Written as a literal 1 or 0 rather than through BooleanConverter.
    values.put("`seen`", model.isSeen() ? 1 : 0);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StLecture model, int start) {
    // Positions are offset by start so these values can follow earlier placeholders in the same
    // statement. With start 0, id binds to 1 and seen to 19, which is the order of the compiled
    // INSERT.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindStringOrNull(3 + start, model.getTitle());
    statement.bindStringOrNull(4 + start, model.getContent());
    statement.bindStringOrNull(5 + start, model.getEndDate() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getEndDate()) : null);
    statement.bindStringOrNull(6 + start, model.getCreatedAt() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
    statement.bindStringOrNull(7 + start, model.getPublishedAt() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getPublishedAt()) : null);
    if (model.getImageUrl() != null) {
      statement.bindLong(8 + start, model.getImageUrl().id);
      statement.bindStringOrNull(9 + start, model.getImageUrl().scId);
      statement.bindLong(10 + start, model.getImageUrl().getModelId());
      // modelType is converted to text, matching the TEXT type of the imageUrl_modelType column.
      statement.bindStringOrNull(11 + start, model.getImageUrl().getModelType() != null ? global_typeConverterModelFileTypeConverter.getDBValue(model.getImageUrl().getModelType()) : null);
    } else {
      statement.bindNull(8 + start);
      statement.bindNull(9 + start);
      statement.bindNull(10 + start);
      statement.bindNull(11 + start);
    }

    statement.bindStringOrNull(12 + start, model.getType());
    statement.bindStringOrNull(13 + start, model.getStartDate());
    // bindNumberOrNull is used because the converted Boolean is a number, and the null branch
    // leaves the column NULL.
    statement.bindNumberOrNull(14 + start, model.isStarted() != null ? global_typeConverterBooleanConverter.getDBValue(model.isStarted()) : null);
    statement.bindNumberOrNull(15 + start, model.isFinished() != null ? global_typeConverterBooleanConverter.getDBValue(model.isFinished()) : null);
    statement.bindLong(16 + start, model.getClassId());
    statement.bindLong(17 + start, model.getCourseId());
    statement.bindLong(18 + start, model.getSpyId());
    statement.bindLong(19 + start, model.isSeen() ? 1 : 0);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, StLecture model) {
    // Positions 1 to 19 fill the SET list in the same order as the insert binding with start 0;
    // positions 20 to 22 fill the WHERE clause.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindStringOrNull(3, model.getTitle());
    statement.bindStringOrNull(4, model.getContent());
    statement.bindStringOrNull(5, model.getEndDate() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getEndDate()) : null);
    statement.bindStringOrNull(6, model.getCreatedAt() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
    statement.bindStringOrNull(7, model.getPublishedAt() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getPublishedAt()) : null);
    if (model.getImageUrl() != null) {
      statement.bindLong(8, model.getImageUrl().id);
      statement.bindStringOrNull(9, model.getImageUrl().scId);
      statement.bindLong(10, model.getImageUrl().getModelId());
      statement.bindStringOrNull(11, model.getImageUrl().getModelType() != null ? global_typeConverterModelFileTypeConverter.getDBValue(model.getImageUrl().getModelType()) : null);
    } else {
      statement.bindNull(8);
      statement.bindNull(9);
      statement.bindNull(10);
      statement.bindNull(11);
    }

    statement.bindStringOrNull(12, model.getType());
    statement.bindStringOrNull(13, model.getStartDate());
    statement.bindNumberOrNull(14, model.isStarted() != null ? global_typeConverterBooleanConverter.getDBValue(model.isStarted()) : null);
    statement.bindNumberOrNull(15, model.isFinished() != null ? global_typeConverterBooleanConverter.getDBValue(model.isFinished()) : null);
    statement.bindLong(16, model.getClassId());
    statement.bindLong(17, model.getCourseId());
    statement.bindLong(18, model.getSpyId());
    statement.bindLong(19, model.isSeen() ? 1 : 0);
    // The WHERE key comes from the same model fields as the SET key, so an update only matches a
    // row that already has the model's current id, scId and spyId, and it rewrites those key
    // columns to the values they already hold.
    statement.bindLong(20, model.id);
    statement.bindStringOrNull(21, model.scId);
    statement.bindLong(22, model.getSpyId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, StLecture model) {
    // Binds the three key parts in the order id, scId, spyId, the same order as the placeholders
    // in the DELETE string.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.getSpyId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Has 19 placeholders, one per column in ALL_COLUMN_PROPERTIES order; bindToInsertStatement
    // fills them.
    return "INSERT INTO `StLecture`(`id`,`scId`,`title`,`content`,`endDate`,`createdAt`,`publishedAt`,`imageUrl_id`,`imageUrl_scId`,`imageUrl_modelId`,`imageUrl_modelType`,`type`,`startDate`,`isStarted`,`isFinished`,`classId`,`courseId`,`spyId`,`seen`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Has 22 placeholders: 19 for the SET list and 3 for the composite key in the WHERE clause.
    return "UPDATE `StLecture` SET `id`=?,`scId`=?,`title`=?,`content`=?,`endDate`=?,`createdAt`=?,`publishedAt`=?,`imageUrl_id`=?,`imageUrl_scId`=?,`imageUrl_modelId`=?,`imageUrl_modelType`=?,`type`=?,`startDate`=?,`isStarted`=?,`isFinished`=?,`classId`=?,`courseId`=?,`spyId`=?,`seen`=? WHERE `id`=? AND `scId`=? AND `spyId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `StLecture` WHERE `id`=? AND `scId`=? AND `spyId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The ModelFile table name is resolved at run time through FlowManager. NO ACTION means that
    // changing or deleting the image row does not touch lectures that point to it. IF NOT EXISTS
    // leaves an already existing table unchanged.
    return "CREATE TABLE IF NOT EXISTS `StLecture`(`id` INTEGER, `scId` TEXT, `title` TEXT, `content` TEXT, `endDate` TEXT, `createdAt` TEXT, `publishedAt` TEXT, `imageUrl_id` INTEGER ,`imageUrl_scId` TEXT ,`imageUrl_modelId` INTEGER ,`imageUrl_modelType` TEXT, `type` TEXT, `startDate` TEXT, `isStarted` INTEGER, `isFinished` INTEGER, `classId` INTEGER, `courseId` INTEGER, `spyId` INTEGER, `seen` INTEGER, PRIMARY KEY(`id`, `scId`, `spyId`), FOREIGN KEY(`imageUrl_id`, `imageUrl_scId`, `imageUrl_modelId`, `imageUrl_modelType`) REFERENCES " + FlowManager.getTableName(ModelFile.class) + "(`id`, `scId`, `modelId`, `modelType`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, StLecture model) {
    // The OrDefault getters fall back to the cursor's default when the column is absent from the
    // result or holds NULL.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setTitle(cursor.getStringOrDefault("title"));
    model.setContent(cursor.getStringOrDefault("content"));
    // An index of -1 means the column is not in the projection. Both a missing column and NULL
    // send null to the converter, so the model receives whatever the converter returns for null.
    int index_endDate = cursor.getColumnIndex("endDate");
    if(index_endDate != -1 && !cursor.isNull(index_endDate)) {
      model.setEndDate(global_typeConverterZoneDateTimeConverter.getModelValue(cursor.getString(index_endDate)));
    } else {
      model.setEndDate(global_typeConverterZoneDateTimeConverter.getModelValue(null));
    }
    int index_createdAt = cursor.getColumnIndex("createdAt");
    if(index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      model.setCreatedAt(global_typeConverterZoneDateTimeConverter.getModelValue(cursor.getString(index_createdAt)));
    } else {
      model.setCreatedAt(global_typeConverterZoneDateTimeConverter.getModelValue(null));
    }
    int index_publishedAt = cursor.getColumnIndex("publishedAt");
    if(index_publishedAt != -1 && !cursor.isNull(index_publishedAt)) {
      model.setPublishedAt(global_typeConverterZoneDateTimeConverter.getModelValue(cursor.getString(index_publishedAt)));
    } else {
      model.setPublishedAt(global_typeConverterZoneDateTimeConverter.getModelValue(null));
    }
    int index_imageUrl_id = cursor.getColumnIndex("imageUrl_id");
    int index_imageUrl_scId = cursor.getColumnIndex("imageUrl_scId");
    int index_imageUrl_modelId = cursor.getColumnIndex("imageUrl_modelId");
    int index_imageUrl_modelType = cursor.getColumnIndex("imageUrl_modelType");
    // The image is looked up only when all four key columns are present and non-null. Each loaded
    // lecture with an image therefore costs one extra SELECT, and a key that matches no ModelFile
    // row leaves the image null.
    if(index_imageUrl_id != -1 && !cursor.isNull(index_imageUrl_id) && index_imageUrl_scId != -1 && !cursor.isNull(index_imageUrl_scId) && index_imageUrl_modelId != -1 && !cursor.isNull(index_imageUrl_modelId) && index_imageUrl_modelType != -1 && !cursor.isNull(index_imageUrl_modelType)) {
      model.setImageUrl(SQLite.select()
          .from(ModelFile.class)
          .where()
          .and(ModelFile_Table.id.eq(cursor.getLong(index_imageUrl_id)))
          .and(ModelFile_Table.scId.eq(cursor.getString(index_imageUrl_scId)))
          .and(ModelFile_Table.modelId.eq(cursor.getLong(index_imageUrl_modelId)))
          .and(ModelFile_Table.modelType.eq(global_typeConverterModelFileTypeConverter.getModelValue(cursor.getString(index_imageUrl_modelType))))
          .querySingle());
    } else {
      model.setImageUrl(null);
    }
    // type and startDate are read as plain strings, with the same fallback as the other OrDefault
    // getters.
    model.setType(cursor.getStringOrDefault("type"));
    model.setStartDate(cursor.getStringOrDefault("startDate"));
    int index_isStarted = cursor.getColumnIndex("isStarted");
    if(index_isStarted != -1 && !cursor.isNull(index_isStarted)) {
      // The raw integer goes through BooleanConverter, mirroring how it was written.
      model.setStarted(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_isStarted)));
    } else {
      model.setStarted(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_isFinished = cursor.getColumnIndex("isFinished");
    if(index_isFinished != -1 && !cursor.isNull(index_isFinished)) {
      model.setFinished(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_isFinished)));
    } else {
      model.setFinished(global_typeConverterBooleanConverter.getModelValue(null));
    }
    model.setClassId(cursor.getLongOrDefault("classId"));
    model.setCourseId(cursor.getLongOrDefault("courseId"));
    model.setSpyId(cursor.getLongOrDefault("spyId"));
    int index_seen = cursor.getColumnIndex("seen");
    if(index_seen != -1 && !cursor.isNull(index_seen)) {
      // A stored 1 reads as true; a missing or NULL column falls to the else branch and gives
      // false.
      model.setSeen(cursor.getBoolean(index_seen));
    } else {
      model.setSeen(false);
    }
  }

  @Override
  public final boolean exists(StLecture model, DatabaseWrapper wrapper) {
    // Counts rows that match the model's three key values, so the result depends only on id, scId
    // and spyId and not on any other column.
    return SQLite.selectCountOf()
    .from(StLecture.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(StLecture model) {
    // All three key parts are joined with AND, matching the WHERE clauses of the update and delete
    // strings.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    clause.and(spyId.eq(model.getSpyId()));
    return clause;
  }
}
