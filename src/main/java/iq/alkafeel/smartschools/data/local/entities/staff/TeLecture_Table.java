/*
 * Maps `TeLecture` objects to and from rows of the SQLite table `TeLecture` through DBFlow's
 * `ModelAdapter`. The static `Property` fields name each column for query building. The
 * constructor fetches the type converters from the `DatabaseHolder`, and the converted properties
 * reach those converters by asking `FlowManager` for the registered adapter instance. Writes go
 * through the bind methods, which follow the column order of the INSERT, UPDATE and DELETE
 * strings. Reads go through `loadFromCursor`. The four-column composite key (`id`, `scId`,
 * `courseId`, `tpyId`) drives update, delete and `exists`. The lecture's image is stored as four
 * foreign-key columns that point at `ModelFile`, and it is reloaded by a separate query.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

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

public final class TeLecture_Table extends ModelAdapter<TeLecture> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(TeLecture.class, "id");

  /**
   * Primary Key
   */
  public static final Property<String> scId = new Property<String>(TeLecture.class, "scId");

  /**
   * Plain text column with no converter, written from `getTitle` and read with
   * `getStringOrDefault`.
   */
  public static final Property<String> title = new Property<String>(TeLecture.class, "title");

  /**
   * The model side is a primitive flag. The bind methods write it as 1 or 0, and `loadFromCursor`
   * turns a missing or NULL value into false.
   */
  public static final Property<Boolean> visible = new Property<Boolean>(TeLecture.class, "visible");

  /**
   * Stored as TEXT. The converter cannot be read from a static initializer, so the getter looks it
   * up when needed by casting the adapter that `FlowManager` holds for the model class to this
   * type and reading its `zoneDateTimeConverter`.
   */
  public static final TypeConvertedProperty<String, ZonedDateTime> endDate = new TypeConvertedProperty<String, ZonedDateTime>(TeLecture.class, "endDate", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((TeLecture_Table)FlowManager.getInstanceAdapter(modelClass)).zoneDateTimeConverter;
        }
      });

  /**
   * Same converter lookup as `endDate`, used for the creation timestamp column.
   */
  public static final TypeConvertedProperty<String, ZonedDateTime> createdAt = new TypeConvertedProperty<String, ZonedDateTime>(TeLecture.class, "createdAt", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((TeLecture_Table)FlowManager.getInstanceAdapter(modelClass)).zoneDateTimeConverter;
        }
      });

  /**
   * Same converter lookup as `endDate`, used for the publish timestamp column.
   */
  public static final TypeConvertedProperty<String, ZonedDateTime> publishedAt = new TypeConvertedProperty<String, ZonedDateTime>(TeLecture.class, "publishedAt", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((TeLecture_Table)FlowManager.getInstanceAdapter(modelClass)).zoneDateTimeConverter;
        }
      });

  /**
   * First of four image columns. Together they form the foreign key to `ModelFile`'s (`id`,
   * `scId`, `modelId`, `modelType`), and they are all NULL when the lecture has no image.
   */
  public static final Property<Long> image_id = new Property<Long>(TeLecture.class, "image_id");

  public static final Property<String> image_scId = new Property<String>(TeLecture.class, "image_scId");

  public static final Property<Long> image_modelId = new Property<Long>(TeLecture.class, "image_modelId");

  /**
   * Declared with the enum type, but the bind methods write it as `modelFileTypeConverter`'s DB
   * value, a TEXT column in the creation query.
   */
  public static final Property<ModelFileType> image_modelType = new Property<ModelFileType>(TeLecture.class, "image_modelType");

  /**
   * Primary Key
   */
  public static final Property<Long> courseId = new Property<Long>(TeLecture.class, "courseId");

  /**
   * Primary Key
   */
  public static final Property<Long> tpyId = new Property<Long>(TeLecture.class, "tpyId");

  /**
   * Plain text column, written and read with no conversion.
   */
  public static final Property<String> type = new Property<String>(TeLecture.class, "type");

  /**
   * Unlike `endDate`, this date is kept as a raw string with no converter, so queries compare it
   * as text.
   */
  public static final Property<String> startDate = new Property<String>(TeLecture.class, "startDate");

  /**
   * Nullable flag stored as INTEGER through `booleanConverter`. A null model value is bound as SQL
   * NULL, unlike `visible`, which always gets 1 or 0.
   */
  public static final TypeConvertedProperty<Integer, Boolean> isStarted = new TypeConvertedProperty<Integer, Boolean>(TeLecture.class, "isStarted", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((TeLecture_Table)FlowManager.getInstanceAdapter(modelClass)).booleanConverter;
        }
      });

  /**
   * Same storage and null handling as `isStarted`.
   */
  public static final TypeConvertedProperty<Integer, Boolean> isFinished = new TypeConvertedProperty<Integer, Boolean>(TeLecture.class, "isFinished", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((TeLecture_Table)FlowManager.getInstanceAdapter(modelClass)).booleanConverter;
        }
      });

  /**
   * The order here matches the INSERT column list and the bind positions 1 to 17. For example,
   * `title` is third and is bound at position 3 + start.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, title, visible, endDate, createdAt, publishedAt, image_id, image_scId, image_modelId, image_modelType, courseId, tpyId, type, startDate, isStarted, isFinished};

  /**
   * Converts `ZonedDateTime` to and from the TEXT stored in `endDate`, `createdAt` and
   * `publishedAt`.
   */
  private final ZoneDateTimeConverter zoneDateTimeConverter;

  /**
   * Converts the image's `ModelFileType` to and from the TEXT in `image_modelType`, both when
   * binding and when building the image lookup query.
   */
  private final ModelFileTypeConverter modelFileTypeConverter;

  /**
   * Converts the nullable `isStarted`/`isFinished` values to and from INTEGER.
   */
  private final BooleanConverter booleanConverter;

  /**
   * Each converter is fetched by the model-side class it handles and cast to its concrete type.
   * The converted properties and every bind/load method read these fields, so this instance must
   * be the one registered with `FlowManager`.
   */
  public TeLecture_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    zoneDateTimeConverter = (ZoneDateTimeConverter) holder.getTypeConverterForClass(ZonedDateTime.class);
    modelFileTypeConverter = (ModelFileTypeConverter) holder.getTypeConverterForClass(ModelFileType.class);
    booleanConverter = (BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<TeLecture> getModelClass() {
    return TeLecture.class;
  }

  @Override
  public final String getTableName() {
    return "`TeLecture`";
  }

  @Override
  public final TeLecture newInstance() {
    return new TeLecture();
  }

  /**
   * `quoteIfNeeded` wraps a bare name in backticks, so `title` and `` `title` `` both match the
   * same case. Any name that is not one of the 17 columns throws `IllegalArgumentException`.
   */
  @Override
  public final Property getProperty(String name) {
    final String quoted = QueryBuilder.quoteIfNeeded(name);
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
      case "`visible`": {
        return visible;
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
      case "`courseId`": {
        return courseId;
      }
      case "`tpyId`": {
        return tpyId;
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
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Only a non-null image is saved, through its own model's `save`. A lecture without an image
   * writes NULL into all four image columns instead.
   */
  @Override
  public final void saveForeignKeys(TeLecture model, DatabaseWrapper wrapper) {
    if(model.getImage()!=null){
      model.getImage().save(wrapper);
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Fills `ContentValues` keyed by the quoted column names. Nullable values pass through their
   * converter only when non-null, so absent dates or flags become SQL NULL.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, TeLecture model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`title`", model.getTitle());
    values.put("`visible`", model.isVisible() ? 1 : 0);
    values.put("`endDate`", model.getEndDate() != null ? zoneDateTimeConverter.getDBValue(model.getEndDate()) : null);
    values.put("`createdAt`", model.getCreatedAt() != null ? zoneDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
    values.put("`publishedAt`", model.getPublishedAt() != null ? zoneDateTimeConverter.getDBValue(model.getPublishedAt()) : null);
    // The four image columns are set or nulled together, keeping the composite foreign key either
    // complete or entirely NULL.
    if (model.getImage() != null) {
      values.put("`image_id`", model.getImage().id);
      values.put("`image_scId`", model.getImage().scId);
      values.put("`image_modelId`", model.getImage().getModelId());
      values.put("`image_modelType`", model.getImage().getModelType() != null ? modelFileTypeConverter.getDBValue(model.getImage().getModelType()) : null);
    } else {
      values.putNull("`image_id`");
      values.putNull("`image_scId`");
      values.putNull("`image_modelId`");
      values.putNull("`image_modelType`");
    }
    values.put("`courseId`", model.getCourseId());
    values.put("`tpyId`", model.getTpyId());
    values.put("`type`", model.getType());
    values.put("`startDate`", model.getStartDate());
    values.put("`isStarted`", model.isStarted() != null ? booleanConverter.getDBValue(model.isStarted()) : null);
    values.put("`isFinished`", model.isFinished() != null ? booleanConverter.getDBValue(model.isFinished()) : null);
  }

  /**
   * Positions are offset by `start`, so with start 0 `id` is bound at 1 and `isFinished` at 17,
   * matching the 17 placeholders of `getCompiledStatementQuery`.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TeLecture model, int start) {
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindStringOrNull(3 + start, model.getTitle());
    statement.bindLong(4 + start, model.isVisible() ? 1L : 0L);
    statement.bindStringOrNull(5 + start, model.getEndDate() != null ? zoneDateTimeConverter.getDBValue(model.getEndDate()) : null);
    statement.bindStringOrNull(6 + start, model.getCreatedAt() != null ? zoneDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
    statement.bindStringOrNull(7 + start, model.getPublishedAt() != null ? zoneDateTimeConverter.getDBValue(model.getPublishedAt()) : null);
    if (model.getImage() != null) {
      // `id` and `modelId` are bound as longs, while `scId` and the converted `modelType` may be
      // NULL.
      statement.bindLong(8 + start, model.getImage().id);
      statement.bindStringOrNull(9 + start, model.getImage().scId);
      statement.bindLong(10 + start, model.getImage().getModelId());
      statement.bindStringOrNull(11 + start, model.getImage().getModelType() != null ? modelFileTypeConverter.getDBValue(model.getImage().getModelType()) : null);
    } else {
      statement.bindNull(8 + start);
      statement.bindNull(9 + start);
      statement.bindNull(10 + start);
      statement.bindNull(11 + start);
    }
    statement.bindLong(12 + start, model.getCourseId());
    statement.bindLong(13 + start, model.getTpyId());
    statement.bindStringOrNull(14 + start, model.getType());
    statement.bindStringOrNull(15 + start, model.getStartDate());
    // `bindNumberOrNull` is used because the converter yields a number, and a null flag must
    // become SQL NULL rather than 0.
    statement.bindNumberOrNull(16 + start, model.isStarted() != null ? booleanConverter.getDBValue(model.isStarted()) : null);
    statement.bindNumberOrNull(17 + start, model.isFinished() != null ? booleanConverter.getDBValue(model.isFinished()) : null);
  }

  /**
   * Positions 1–17 fill the SET list in insert order, and 18–21 fill the WHERE key. Both come from
   * the same model, so the WHERE matches the row whose key equals the model's current key fields,
   * and changing a key field on the model makes this statement target a different row.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TeLecture model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindStringOrNull(3, model.getTitle());
    statement.bindLong(4, model.isVisible() ? 1L : 0L);
    statement.bindStringOrNull(5, model.getEndDate() != null ? zoneDateTimeConverter.getDBValue(model.getEndDate()) : null);
    statement.bindStringOrNull(6, model.getCreatedAt() != null ? zoneDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
    statement.bindStringOrNull(7, model.getPublishedAt() != null ? zoneDateTimeConverter.getDBValue(model.getPublishedAt()) : null);
    if (model.getImage() != null) {
      statement.bindLong(8, model.getImage().id);
      statement.bindStringOrNull(9, model.getImage().scId);
      statement.bindLong(10, model.getImage().getModelId());
      statement.bindStringOrNull(11, model.getImage().getModelType() != null ? modelFileTypeConverter.getDBValue(model.getImage().getModelType()) : null);
    } else {
      statement.bindNull(8);
      statement.bindNull(9);
      statement.bindNull(10);
      statement.bindNull(11);
    }
    statement.bindLong(12, model.getCourseId());
    statement.bindLong(13, model.getTpyId());
    statement.bindStringOrNull(14, model.getType());
    statement.bindStringOrNull(15, model.getStartDate());
    statement.bindNumberOrNull(16, model.isStarted() != null ? booleanConverter.getDBValue(model.isStarted()) : null);
    statement.bindNumberOrNull(17, model.isFinished() != null ? booleanConverter.getDBValue(model.isFinished()) : null);
    statement.bindLong(18, model.id);
    statement.bindStringOrNull(19, model.scId);
    statement.bindLong(20, model.getCourseId());
    statement.bindLong(21, model.getTpyId());
  }

  /**
   * The four key values are bound in the order of the WHERE clause in `getDeleteStatementQuery`.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TeLecture model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.getCourseId());
    statement.bindLong(4, model.getTpyId());
  }

  /**
   * The 17 placeholders are filled by `bindToInsertStatement`.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeLecture`(`id`,`scId`,`title`,`visible`,`endDate`,`createdAt`,`publishedAt`,`image_id`,`image_scId`,`image_modelId`,`image_modelType`,`courseId`,`tpyId`,`type`,`startDate`,`isStarted`,`isFinished`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * 21 placeholders: 17 for SET and 4 for the key in WHERE, filled by `bindToUpdateStatement`.
   */
  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TeLecture` SET `id`=?,`scId`=?,`title`=?,`visible`=?,`endDate`=?,`createdAt`=?,`publishedAt`=?,`image_id`=?,`image_scId`=?,`image_modelId`=?,`image_modelType`=?,`courseId`=?,`tpyId`=?,`type`=?,`startDate`=?,`isStarted`=?,`isFinished`=? WHERE `id`=? AND `scId`=? AND `courseId`=? AND `tpyId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeLecture` WHERE `id`=? AND `scId`=? AND `courseId`=? AND `tpyId`=?";
  }

  /**
   * The composite primary key allows the same `id` to appear under different `scId`, `courseId` or
   * `tpyId` values. The referenced table name is resolved through `FlowManager` when the query is
   * built, and NO ACTION means updating or deleting a `ModelFile` row does not change lecture
   * rows.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `TeLecture`(`id` INTEGER, `scId` TEXT, `title` TEXT, `visible` INTEGER, `endDate` TEXT, `createdAt` TEXT, `publishedAt` TEXT, `image_id` INTEGER ,`image_scId` TEXT ,`image_modelId` INTEGER ,`image_modelType` TEXT, `courseId` INTEGER, `tpyId` INTEGER, `type` TEXT, `startDate` TEXT, `isStarted` INTEGER, `isFinished` INTEGER, PRIMARY KEY(`id`, `scId`, `courseId`, `tpyId`), FOREIGN KEY(`image_id`, `image_scId`, `image_modelId`, `image_modelType`) REFERENCES "
        + FlowManager.getTableName(ModelFile.class) + "(`id`, `scId`, `modelId`, `modelType`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  /**
   * Columns are looked up by name, so a cursor from a partial select still works. A missing or
   * NULL column falls back to the cursor's default, false, or the converter's result for null.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, TeLecture model) {
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setTitle(cursor.getStringOrDefault("title"));
    int index_visible = cursor.getColumnIndex("visible");
    if (index_visible != -1 && !cursor.isNull(index_visible)) {
      model.setVisible(cursor.getBoolean(index_visible));
    } else {
      model.setVisible(false);
    }
    // Null is still passed through the converter, so the model gets whatever the converter returns
    // for a missing value.
    int index_endDate = cursor.getColumnIndex("endDate");
    if (index_endDate != -1 && !cursor.isNull(index_endDate)) {
      model.setEndDate(zoneDateTimeConverter.getModelValue(cursor.getString(index_endDate)));
    } else {
      model.setEndDate(zoneDateTimeConverter.getModelValue(null));
    }
    int index_createdAt = cursor.getColumnIndex("createdAt");
    if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      model.setCreatedAt(zoneDateTimeConverter.getModelValue(cursor.getString(index_createdAt)));
    } else {
      model.setCreatedAt(zoneDateTimeConverter.getModelValue(null));
    }
    int index_publishedAt = cursor.getColumnIndex("publishedAt");
    if (index_publishedAt != -1 && !cursor.isNull(index_publishedAt)) {
      model.setPublishedAt(zoneDateTimeConverter.getModelValue(cursor.getString(index_publishedAt)));
    } else {
      model.setPublishedAt(zoneDateTimeConverter.getModelValue(null));
    }
    // The image is rebuilt only when all four key columns are present and non-null. Otherwise it
    // is set to null even if some of the columns hold values.
    int index_image_id = cursor.getColumnIndex("image_id");
    int index_image_scId = cursor.getColumnIndex("image_scId");
    int index_image_modelId = cursor.getColumnIndex("image_modelId");
    int index_image_modelType = cursor.getColumnIndex("image_modelType");
    if (index_image_id != -1 && !cursor.isNull(index_image_id) && index_image_scId != -1 && !cursor.isNull(index_image_scId) && index_image_modelId != -1 && !cursor.isNull(index_image_modelId) && index_image_modelType != -1 && !cursor.isNull(index_image_modelType)) {
      // Runs one extra query per loaded row. `querySingle` gives null when no `ModelFile` matches
      // the stored key.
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
    model.setCourseId(cursor.getLongOrDefault("courseId"));
    model.setTpyId(cursor.getLongOrDefault("tpyId"));
    model.setType(cursor.getStringOrDefault("type"));
    model.setStartDate(cursor.getStringOrDefault("startDate"));
    int index_isStarted = cursor.getColumnIndex("isStarted");
    if (index_isStarted != -1 && !cursor.isNull(index_isStarted)) {
      // `getInt` reads the stored 0/1, and the converter turns it back into a `Boolean`.
      model.setStarted(booleanConverter.getModelValue(cursor.getInt(index_isStarted)));
    } else {
      model.setStarted(booleanConverter.getModelValue(null));
    }
    int index_isFinished = cursor.getColumnIndex("isFinished");
    if (index_isFinished != -1 && !cursor.isNull(index_isFinished)) {
      model.setFinished(booleanConverter.getModelValue(cursor.getInt(index_isFinished)));
    } else {
      model.setFinished(booleanConverter.getModelValue(null));
    }
  }

  /**
   * Counts rows matching the four-column key from `getPrimaryConditionClause` and reports whether
   * any exist.
   */
  @Override
  public final boolean exists(TeLecture model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(TeLecture.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * ANDs four equality tests. The same key order as the UPDATE and DELETE WHERE clauses is used,
   * so `exists`, update and delete all identify a row the same way.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(TeLecture model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    clause.and(courseId.eq(model.getCourseId()));
    clause.and(tpyId.eq(model.getTpyId()));
    return clause;
  }
}
