/*
 * Maps Article objects to and from the `Article` SQLite table for DBFlow. The static Property
 * fields name the fifteen columns for building queries. The adapter supplies the INSERT, UPDATE,
 * DELETE and CREATE SQL text, binds model values into those statements, and reads rows back in
 * loadFromCursor. The image reference is flattened into four imageUrl_* columns that form a
 * composite foreign key into the ModelFile table, and a nested select rebuilds it on read. Each
 * save, insert, update and delete override runs the base operation on the article first, then
 * repeats it on the article's image list through the ModelFile adapter.
 */
package iq.alkafeel.smartschools.data.local.entities.general;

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
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import iq.alkafeel.smartschools.data.local.utils.ModelFileTypeConverter;
import iq.alkafeel.smartschools.data.local.utils.ZoneDateTimeConverter;
import iq.alkafeel.smartschools.utils.ModelFileType;

import java.time.ZonedDateTime;

public final class Article_Table extends ModelAdapter<Article> {
  /**
   * Primary Key.
   */
  public static final Property<Long> id = new Property<Long>(Article.class, "id");

  /**
   * Primary Key.
   */
  public static final Property<String> scId = new Property<String>(Article.class, "scId");

  public static final Property<String> title = new Property<String>(Article.class, "title");

  public static final Property<String> content = new Property<String>(Article.class, "content");

  /**
   * The four imageUrl_* columns together hold the key of the referenced ModelFile row. All four
   * are written as null when the article has no image.
   */
  public static final Property<Long> imageUrl_id = new Property<Long>(Article.class, "imageUrl_id");

  public static final Property<String> imageUrl_scId = new Property<String>(Article.class, "imageUrl_scId");

  public static final Property<Long> imageUrl_modelId = new Property<Long>(Article.class, "imageUrl_modelId");

  /**
   * Typed as ModelFileType for queries, but the column itself is TEXT, filled through
   * modelFileTypeConverter.
   */
  public static final Property<ModelFileType> imageUrl_modelType = new Property<ModelFileType>(Article.class, "imageUrl_modelType");

  public static final Property<Integer> views = new Property<Integer>(Article.class, "views");

  public static final Property<String> videoUrl = new Property<String>(Article.class, "videoUrl");

  public static final Property<String> youtubeId = new Property<String>(Article.class, "youtubeId");

  public static final Property<Boolean> seen = new Property<Boolean>(Article.class, "seen");

  public static final Property<Boolean> downloaded = new Property<Boolean>(Article.class, "downloaded");

  /**
   * A static field cannot reach the instance converter field, so the getter asks FlowManager for
   * the adapter registered for the model class and takes its zoneDateTimeConverter when the
   * property needs conversion.
   */
  public static final TypeConvertedProperty<String, ZonedDateTime> createdAt = new TypeConvertedProperty<String, ZonedDateTime>(Article.class, "createdAt", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(
          Class<?> modelClass) {
        return ((Article_Table) FlowManager.getInstanceAdapter(modelClass)).zoneDateTimeConverter;
      }
    });

  /**
   * Uses the same converter lookup as createdAt.
   */
  public static final TypeConvertedProperty<String, ZonedDateTime> updatedAt = new TypeConvertedProperty<String, ZonedDateTime>(Article.class, "updatedAt", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(
          Class<?> modelClass) {
        return ((Article_Table) FlowManager.getInstanceAdapter(modelClass)).zoneDateTimeConverter;
      }
    });

  /**
   * The order here matches the column list in getCompiledStatementQuery and the bind positions 1
   * to 15 used by the bind methods.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,title,content,imageUrl_id,imageUrl_scId,imageUrl_modelId,imageUrl_modelType,views,videoUrl,youtubeId,seen,downloaded,createdAt,updatedAt};

  /**
   * Converts ZonedDateTime values to and from the TEXT stored in createdAt and updatedAt.
   */
  private final ZoneDateTimeConverter zoneDateTimeConverter;

  private final ModelFileTypeConverter modelFileTypeConverter;

  /**
   * Both converters are fetched from the holder by the Java class they handle and cast to their
   * concrete types. Binding and loading rely on both being set here.
   */
  public Article_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    zoneDateTimeConverter = (ZoneDateTimeConverter) holder.getTypeConverterForClass(ZonedDateTime.class);
    modelFileTypeConverter = (ModelFileTypeConverter) holder.getTypeConverterForClass(ModelFileType.class);
  }

  @Override
  public final Class<Article> getModelClass() {
    return Article.class;
  }

  @Override
  public final String getTableName() {
    return "`Article`";
  }

  @Override
  public final Article newInstance() {
    return new Article();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so both "title" and "`title`" reach the same
    // case below.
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
      case "`views`": {
        return views;
      }
      case "`videoUrl`": {
        return videoUrl;
      }
      case "`youtubeId`": {
        return youtubeId;
      }
      case "`seen`": {
        return seen;
      }
      case "`downloaded`": {
        return downloaded;
      }
      case "`createdAt`": {
        return createdAt;
      }
      case "`updatedAt`": {
        return updatedAt;
      }
      default: {
        // Any name that is not one of the fifteen columns ends here rather than returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void saveForeignKeys(Article model, DatabaseWrapper wrapper) {
    // Writes the referenced ModelFile through its own save, so the row named by the imageUrl_* key
    // is persisted too. A null image skips this.
    if (model.getImageUrl() != null) {
      model.getImageUrl().save(wrapper);
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Article model) {
    // Keys are the backtick-quoted column names from the table definition.
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`title`", model.getTitle());
    values.put("`content`", model.getContent());
    if (model.getImageUrl() != null) {
      values.put("`imageUrl_id`", model.getImageUrl().id);
      values.put("`imageUrl_scId`", model.getImageUrl().scId);
      values.put("`imageUrl_modelId`", model.getImageUrl().getModelId());
      // Even with an image present, a null model type is stored as null instead of being passed to
      // the converter.
      values.put("`imageUrl_modelType`", model.getImageUrl().getModelType() != null ? modelFileTypeConverter.getDBValue(model.getImageUrl().getModelType()) : null);
    } else {
      values.putNull("`imageUrl_id`");
      values.putNull("`imageUrl_scId`");
      values.putNull("`imageUrl_modelId`");
      values.putNull("`imageUrl_modelType`");
    }

    values.put("`views`", model.getViews());
    values.put("`videoUrl`", model.getVideoUrl());
    values.put("`youtubeId`", model.getYoutubeId());
    // Booleans are stored as the integers 1 and 0, because the columns are declared INTEGER.
    values.put("`seen`", model.isSeen() ? 1 : 0);
    values.put("`downloaded`", model.isDownloaded() ? 1 : 0);
    values.put("`createdAt`", model.getCreatedAt() != null ? zoneDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
    values.put("`updatedAt`", model.getUpdatedAt() != null ? zoneDateTimeConverter.getDBValue(model.getUpdatedAt()) : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Article model, int start) {
    // Positions are offset by start so the same binding can fill a statement whose placeholders
    // begin later. With start 0, id binds at 1, views at 9 and updatedAt at 15, matching the
    // INSERT column list.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindStringOrNull(3 + start, model.getTitle());
    statement.bindStringOrNull(4 + start, model.getContent());
    if (model.getImageUrl() != null) {
      statement.bindLong(5 + start, model.getImageUrl().id);
      statement.bindStringOrNull(6 + start, model.getImageUrl().scId);
      statement.bindLong(7 + start, model.getImageUrl().getModelId());
      statement.bindStringOrNull(8 + start, model.getImageUrl().getModelType() != null ? modelFileTypeConverter.getDBValue(model.getImageUrl().getModelType()) : null);
    } else {
      // A missing image binds null to all four key positions, 5 to 8, keeping every later position
      // in place.
      statement.bindNull(5 + start);
      statement.bindNull(6 + start);
      statement.bindNull(7 + start);
      statement.bindNull(8 + start);
    }
    statement.bindLong(9 + start, model.getViews());
    statement.bindStringOrNull(10 + start, model.getVideoUrl());
    statement.bindStringOrNull(11 + start, model.getYoutubeId());
    statement.bindLong(12 + start, model.isSeen() ? 1L : 0L);
    statement.bindLong(13 + start, model.isDownloaded() ? 1L : 0L);
    statement.bindStringOrNull(14 + start, model.getCreatedAt() != null ? zoneDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
    statement.bindStringOrNull(15 + start, model.getUpdatedAt() != null ? zoneDateTimeConverter.getDBValue(model.getUpdatedAt()) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Article model) {
    // Positions 1 to 15 fill the SET list in the same order as the insert binding.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindStringOrNull(3, model.getTitle());
    statement.bindStringOrNull(4, model.getContent());
    if (model.getImageUrl() != null) {
      statement.bindLong(5, model.getImageUrl().id);
      statement.bindStringOrNull(6, model.getImageUrl().scId);
      statement.bindLong(7, model.getImageUrl().getModelId());
      statement.bindStringOrNull(8, model.getImageUrl().getModelType() != null ? modelFileTypeConverter.getDBValue(model.getImageUrl().getModelType()) : null);
    } else {
      statement.bindNull(5);
      statement.bindNull(6);
      statement.bindNull(7);
      statement.bindNull(8);
    }
    statement.bindLong(9, model.getViews());
    statement.bindStringOrNull(10, model.getVideoUrl());
    statement.bindStringOrNull(11, model.getYoutubeId());
    statement.bindLong(12, model.isSeen() ? 1L : 0L);
    statement.bindLong(13, model.isDownloaded() ? 1L : 0L);
    statement.bindStringOrNull(14, model.getCreatedAt() != null ? zoneDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
    statement.bindStringOrNull(15, model.getUpdatedAt() != null ? zoneDateTimeConverter.getDBValue(model.getUpdatedAt()) : null);
    // Positions 16 and 17 fill the WHERE clause with the model's current id and scId. Since SET
    // receives the same values, the statement only changes the row whose key already equals the
    // model's fields.
    statement.bindLong(16, model.id);
    statement.bindStringOrNull(17, model.scId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Article model) {
    // Binds in the order of the WHERE clause in getDeleteStatementQuery: id first, then scId.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Fifteen placeholders, one for each entry of ALL_COLUMN_PROPERTIES, in the same order.
    return "INSERT INTO `Article`(`id`,`scId`,`title`,`content`,`imageUrl_id`,`imageUrl_scId`,`imageUrl_modelId`,`imageUrl_modelType`,`views`,`videoUrl`,`youtubeId`,`seen`,`downloaded`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Article` SET `id`=?,`scId`=?,`title`=?,`content`=?,`imageUrl_id`=?,`imageUrl_scId`=?,`imageUrl_modelId`=?,`imageUrl_modelType`=?,`views`=?,`videoUrl`=?,`youtubeId`=?,`seen`=?,`downloaded`=?,`createdAt`=?,`updatedAt`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Article` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The primary key is the pair (id, scId). The ModelFile table name is resolved through
    // FlowManager when the query is built, and the foreign key neither cascades nor restricts on
    // update or delete.
    return "CREATE TABLE IF NOT EXISTS `Article`(`id` INTEGER, `scId` TEXT, `title` TEXT, `content` TEXT, `imageUrl_id` INTEGER ,`imageUrl_scId` TEXT ,`imageUrl_modelId` INTEGER ,`imageUrl_modelType` TEXT, `views` INTEGER, `videoUrl` TEXT, `youtubeId` TEXT, `seen` INTEGER, `downloaded` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`id`, `scId`), FOREIGN KEY(`imageUrl_id`, `imageUrl_scId`, `imageUrl_modelId`, `imageUrl_modelType`) REFERENCES " + FlowManager.getTableName(ModelFile.class) + "(`id`, `scId`, `modelId`, `modelType`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Article model) {
    // The OrDefault readers fall back to the type's default when the column is absent from the
    // cursor or holds null.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setTitle(cursor.getStringOrDefault("title"));
    model.setContent(cursor.getStringOrDefault("content"));
    int index_imageUrl_id = cursor.getColumnIndex("imageUrl_id");
    int index_imageUrl_scId = cursor.getColumnIndex("imageUrl_scId");
    int index_imageUrl_modelId = cursor.getColumnIndex("imageUrl_modelId");
    int index_imageUrl_modelType = cursor.getColumnIndex("imageUrl_modelType");
    // The image is loaded only if all four key columns exist in the cursor and are non-null. If
    // any one is missing, the image is set to null.
    if (index_imageUrl_id != -1 && !cursor.isNull(index_imageUrl_id)
        && index_imageUrl_scId != -1 && !cursor.isNull(index_imageUrl_scId)
        && index_imageUrl_modelId != -1 && !cursor.isNull(index_imageUrl_modelId)
        && index_imageUrl_modelType != -1 && !cursor.isNull(index_imageUrl_modelType)) {
      // Runs a separate select on ModelFile for each loaded row, matching all four key parts.
      // querySingle gives null when no row matches, so a dangling key also leaves the image null.
      model.setImageUrl(SQLite.select()
              .from(ModelFile.class)
              .where()
              .and(ModelFile_Table.id.eq(cursor.getLong(index_imageUrl_id)))
              .and(ModelFile_Table.scId.eq(cursor.getString(index_imageUrl_scId)))
              .and(ModelFile_Table.modelId.eq(cursor.getLong(index_imageUrl_modelId)))
              .and(ModelFile_Table.modelType.eq(modelFileTypeConverter.getModelValue(cursor.getString(index_imageUrl_modelType)))).querySingle());
    } else {
      model.setImageUrl(null);
    }

    model.setViews(cursor.getIntOrDefault("views"));
    model.setVideoUrl(cursor.getStringOrDefault("videoUrl"));
    model.setYoutubeId(cursor.getStringOrDefault("youtubeId"));
    int index_seen = cursor.getColumnIndex("seen");
    // An absent or null seen column reads as false.
    if (index_seen != -1 && !cursor.isNull(index_seen)) {
      model.setSeen(cursor.getBoolean(index_seen));
    } else {
      model.setSeen(false);
    }
    int index_downloaded = cursor.getColumnIndex("downloaded");
    if (index_downloaded != -1 && !cursor.isNull(index_downloaded)) {
      model.setDownloaded(cursor.getBoolean(index_downloaded));
    } else {
      model.setDownloaded(false);
    }
    int index_createdAt = cursor.getColumnIndex("createdAt");
    if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      model.setCreatedAt(zoneDateTimeConverter.getModelValue(cursor.getString(index_createdAt)));
    } else {
      // A missing or null timestamp is still routed through the converter with null, so the stored
      // value is whatever the converter returns for null.
      model.setCreatedAt(zoneDateTimeConverter.getModelValue(null));
    }
    int index_updatedAt = cursor.getColumnIndex("updatedAt");
    if (index_updatedAt != -1 && !cursor.isNull(index_updatedAt)) {
      model.setUpdatedAt(zoneDateTimeConverter.getModelValue(cursor.getString(index_updatedAt)));
    } else {
      model.setUpdatedAt(zoneDateTimeConverter.getModelValue(null));
    }
    model.getImages();
  }

  @Override
  public final boolean exists(Article model, DatabaseWrapper wrapper) {
    // Checks existence by running a count query restricted to this article's primary-key clause.
    return SQLite.selectCountOf().from(Article.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Article model) {
    // Matches on both key parts, the same condition used by the WHERE clauses of update and
    // delete.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }

  @Override
  public final boolean delete(Article model) {
    // The article row is deleted first, then its images, and then the file reference is cleared
    // with setFiles(null). The returned flag reflects only the article delete.
    boolean successful = super.delete(model);
    if (model.getImages() != null) {
      FlowManager.getModelAdapter(ModelFile.class).deleteAll(model.getImages());
    }
    model.setFiles(null);
    return successful;
  }

  @Override
  public final boolean delete(Article model, DatabaseWrapper wrapper) {
    boolean successful = super.delete(model, wrapper);
    if (model.getImages() != null) {
      FlowManager.getModelAdapter(ModelFile.class).deleteAll(model.getImages(), wrapper);
    }
    model.setFiles(null);
    return successful;
  }

  @Override
  public final boolean save(Article model) {
    // Saves the images only when the list is non-null. The result reports only the article save.
    boolean successful = super.save(model);
    if (model.getImages() != null) {
      FlowManager.getModelAdapter(ModelFile.class).saveAll(model.getImages());
    }
    return successful;
  }

  @Override
  public final long insert(Article model) {
    // The returned row id is that of the article insert; inserting the images does not change it.
    long rowId = super.insert(model);
    if (model.getImages() != null) {
      FlowManager.getModelAdapter(ModelFile.class).insertAll(model.getImages());
    }
    return rowId;
  }

  @Override
  public final boolean update(Article model) {
    // The returned flag covers only the article update, not the image updates.
    boolean successful = super.update(model);
    if (model.getImages() != null) {
      FlowManager.getModelAdapter(ModelFile.class).updateAll(model.getImages());
    }
    return successful;
  }

  @Override
  public final boolean save(Article model, DatabaseWrapper wrapper) {
    // Same order as save(Article), but both writes go through the given wrapper.
    boolean successful = super.save(model, wrapper);
    if (model.getImages() != null) {
      FlowManager.getModelAdapter(ModelFile.class).saveAll(model.getImages(), wrapper);
    }
    return successful;
  }

  @Override
  public final long insert(Article model, DatabaseWrapper wrapper) {
    // Article and images are inserted through the same wrapper, the article first.
    long rowId = super.insert(model, wrapper);
    if (model.getImages() != null) {
      FlowManager.getModelAdapter(ModelFile.class).insertAll(model.getImages(), wrapper);
    }
    return rowId;
  }

  @Override
  public final boolean update(Article model, DatabaseWrapper wrapper) {
    // Article and images are updated through the same wrapper, the article first.
    boolean successful = super.update(model, wrapper);
    if (model.getImages() != null) {
      FlowManager.getModelAdapter(ModelFile.class).updateAll(model.getImages(), wrapper);
    }
    return successful;
  }
}
