/*
 * Maps Message objects to and from rows of the SQLite table `Message` through DBFlow's
 * ModelAdapter contract. The static Property fields name each column for query building, and
 * getProperty resolves a column name back to its field. Writes pass through the bind methods,
 * which must fill placeholders in the same order as the SQL strings returned by the query methods.
 * Reads go through loadFromCursor, which issues a second query to fetch the attached ModelFile.
 * The two type converters taken from the DatabaseHolder in the constructor are shared by every
 * bind and load path, and by the date properties' converter getters.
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
import com.raizlabs.android.dbflow.sql.language.property.IndexProperty;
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

/**
 * Rows are identified by the composite key (id, scId, ownerPersonId), and every update, delete and
 * exists check matches on all three. Changing the key set means editing the creation query, the
 * update and delete SQL, their bind methods and getPrimaryConditionClause together.
 */
public final class Message_Table extends ModelAdapter<Message> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<>(Message.class, "id");

  /**
   * Second member of the composite primary key alongside id and ownerPersonId, even though only
   * those two carry the Primary Key note.
   */
  public static final Property<String> scId = new Property<>(Message.class, "scId");

  public static final Property<Long> sourceId = new Property<>(Message.class, "sourceId");

  public static final Property<Long> destId = new Property<>(Message.class, "destId");

  public static final Property<String> name = new Property<>(Message.class, "name");

  public static final Property<Integer> yearId = new Property<>(Message.class, "yearId");

  public static final Property<Boolean> seen = new Property<>(Message.class, "seen");

  public static final Property<Boolean> isDeleted = new Property<>(Message.class, "isDeleted");

  public static final Property<String> text = new Property<>(Message.class, "text");

  public static final Property<Long> parentId = new Property<>(Message.class, "parentId");

  public static final Property<Boolean> hasSub = new Property<>(Message.class, "hasSub");

  /**
   * These four attachment_ columns hold the flattened key of the attached ModelFile row rather
   * than the ModelFile itself; they are written together and read together.
   */
  public static final Property<Long> attachment_id = new Property<>(Message.class, "attachment_id");

  public static final Property<String> attachment_scId = new Property<>(Message.class, "attachment_scId");

  public static final Property<Long> attachment_modelId = new Property<>(Message.class, "attachment_modelId");

  /**
   * Declared with the model type ModelFileType, but stored in the table as TEXT produced by the
   * ModelFileTypeConverter.
   */
  public static final Property<ModelFileType> attachment_modelType = new Property<>(Message.class, "attachment_modelType");

  public static final Property<Integer> notificationId = new Property<>(Message.class, "notificationId");

  /**
   * The converter is looked up lazily through FlowManager when a query needs it, because the
   * converter lives on the adapter instance while this property is static. The cast to
   * Message_Table assumes FlowManager returns this adapter for Message.class.
   */
  public static final TypeConvertedProperty<String, ZonedDateTime> updatedAt = new TypeConvertedProperty<String, ZonedDateTime>(Message.class, "updatedAt", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Message_Table adapter = (Message_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterZoneDateTimeConverter;
    }
  });

  public static final TypeConvertedProperty<String, ZonedDateTime> createdAt = new TypeConvertedProperty<String, ZonedDateTime>(Message.class, "createdAt", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Message_Table adapter = (Message_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterZoneDateTimeConverter;
    }
  });

  public static final TypeConvertedProperty<String, ZonedDateTime> seenAt = new TypeConvertedProperty<String, ZonedDateTime>(Message.class, "seenAt", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Message_Table adapter = (Message_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterZoneDateTimeConverter;
    }
  });

  /**
   * Primary Key
   */
  public static final Property<Long> ownerPersonId = new Property<>(Message.class, "ownerPersonId");

  /**
   * state is a plain int column; no converter or validation is applied when it is written or read.
   */
  public static final Property<Integer> state = new Property<>(Message.class, "state");

  /**
   * The order here matches the column order of the INSERT statement and the positions used in
   * bindToInsertStatement, which puts id at 1 and state at 21.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, sourceId, destId, name, yearId, seen, isDeleted, text, parentId, hasSub, attachment_id, attachment_scId, attachment_modelId, attachment_modelType, notificationId, updatedAt, createdAt, seenAt, ownerPersonId, state};

  /**
   * The second constructor argument false makes this a non-unique index, so several messages may
   * share the same (sourceId, destId) pair; the same holds for the next two indexes.
   */
  public static final IndexProperty<Message> index_firstIndex = new IndexProperty<Message>("firstIndex", false, Message.class, sourceId, destId);

  public static final IndexProperty<Message> index_secondIndex = new IndexProperty<Message>("secondIndex", false, Message.class, seen, notificationId);

  public static final IndexProperty<Message> index_thirdIndex = new IndexProperty<Message>("thirdIndex", false, Message.class, text);

  /**
   * Shared by the three date columns: it turns ZonedDateTime into the TEXT stored in updatedAt,
   * createdAt and seenAt, and back again when loading.
   */
  private final ZoneDateTimeConverter global_typeConverterZoneDateTimeConverter;

  private final ModelFileTypeConverter global_typeConverterModelFileTypeConverter;

  /**
   * Both converters are fetched from the holder by the Java type they handle. The casts fail with
   * ClassCastException if the holder registers a different converter class for ZonedDateTime or
   * ModelFileType.
   */
  public Message_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterZoneDateTimeConverter = (ZoneDateTimeConverter) holder.getTypeConverterForClass(ZonedDateTime.class);
    global_typeConverterModelFileTypeConverter = (ModelFileTypeConverter) holder.getTypeConverterForClass(ModelFileType.class);
  }

  @Override
  public final Class<Message> getModelClass() {
    return Message.class;
  }

  @Override
  public final String getTableName() {
    return "`Message`";
  }

  @Override
  public final Message newInstance() {
    return new Message();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first means both id and `id` resolve to the same case label, so callers may pass
    // either form.
    final String quoted = QueryBuilder.quoteIfNeeded(columnName);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`sourceId`": {
        return sourceId;
      }
      case "`destId`": {
        return destId;
      }
      case "`name`": {
        return name;
      }
      case "`yearId`": {
        return yearId;
      }
      case "`seen`": {
        return seen;
      }
      case "`isDeleted`": {
        return isDeleted;
      }
      case "`text`": {
        return text;
      }
      case "`parentId`": {
        return parentId;
      }
      case "`hasSub`": {
        return hasSub;
      }
      case "`attachment_id`": {
        return attachment_id;
      }
      case "`attachment_scId`": {
        return attachment_scId;
      }
      case "`attachment_modelId`": {
        return attachment_modelId;
      }
      case "`attachment_modelType`": {
        return attachment_modelType;
      }
      case "`notificationId`": {
        return notificationId;
      }
      case "`updatedAt`": {
        return updatedAt;
      }
      case "`createdAt`": {
        return createdAt;
      }
      case "`seenAt`": {
        return seenAt;
      }
      case "`ownerPersonId`": {
        return ownerPersonId;
      }
      case "`state`": {
        return state;
      }
      default: {
        // Any name outside the 21 columns lands here, including a column that belongs to another
        // table.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void saveForeignKeys(Message model, DatabaseWrapper wrapper) {
    // The attachment is stored in its own table, so it is saved through the same wrapper as the
    // message. A message without an attachment saves nothing extra.
    if(model.getAttachment() != null) {
      model.getAttachment().save(wrapper);
    }
  }

  @Override
  public final void deleteForeignKeys(Message model, DatabaseWrapper wrapper) {
    // Deletes the attachment's own row through the same wrapper; the table's foreign key is
    // declared with ON DELETE NO ACTION, so the database itself does not cascade.
    if(model.getAttachment() != null) {
      model.getAttachment().delete(wrapper);
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Message model) {
    // ContentValues form of the row, keyed by quoted column name; the values match the ones bound
    // by bindToInsertStatement.
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`sourceId`", model.getSourceId());
    values.put("`destId`", model.getDestId());
    values.put("`name`", model.getName());
    values.put("`yearId`", model.getYearId());
    // SQLite has no boolean type, so seen, isDeleted and hasSub are written as 1 or 0 and read
    // back with getBoolean.
    values.put("`seen`", model.isSeen() ? 1 : 0);
    values.put("`isDeleted`", model.isDeleted() ? 1 : 0);
    values.put("`text`", model.getText());
    values.put("`parentId`", model.getParentId());
    values.put("`hasSub`", model.isHasSub() ? 1 : 0);
    // With no attachment, all four key columns are written as NULL. loadFromCursor then sees a
    // null column and sets the attachment to null.
    if (model.getAttachment() != null) {
      values.put("`attachment_id`", model.getAttachment().id);
      values.put("`attachment_scId`", model.getAttachment().scId);
      values.put("`attachment_modelId`", model.getAttachment().getModelId());
      // An attachment whose model type is null still stores its id, scId and modelId but writes
      // NULL here, and loadFromCursor will not reload such an attachment, because it requires all
      // four columns to be non-null.
      values.put("`attachment_modelType`", model.getAttachment().getModelType() != null ? global_typeConverterModelFileTypeConverter.getDBValue(model.getAttachment().getModelType()) : null);
    } else {
      values.putNull("`attachment_id`");
      values.putNull("`attachment_scId`");
      values.putNull("`attachment_modelId`");
      values.putNull("`attachment_modelType`");
    }

    values.put("`notificationId`", model.getNotificationId());
    // A null date is written as SQL NULL without calling the converter; non-null dates become the
    // converter's TEXT form.
    values.put("`updatedAt`", model.updatedAt != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.updatedAt) : null);
    values.put("`createdAt`", model.getCreatedAt() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
    values.put("`seenAt`", model.getSeenAt() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getSeenAt()) : null);
    values.put("`ownerPersonId`", model.getOwnerPersonId());
    values.put("`state`", model.getState());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Message model, int start) {
    // Positions are offset by start so the caller can bind into a statement whose placeholders
    // begin later. With start 0, id goes to 1 and state to 21, matching the INSERT column list.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindLong(3 + start, model.getSourceId());
    statement.bindLong(4 + start, model.getDestId());
    statement.bindStringOrNull(5 + start, model.getName());
    statement.bindLong(6 + start, model.getYearId());
    statement.bindLong(7 + start, model.isSeen() ? 1L : 0L);
    statement.bindLong(8 + start, model.isDeleted() ? 1L : 0L);
    statement.bindStringOrNull(9 + start, model.getText());
    statement.bindLong(10 + start, model.getParentId());
    statement.bindLong(11 + start, model.isHasSub() ? 1L : 0L);
    // Same all-or-nothing rule for the attachment's four columns as in bindToInsertValues.
    if (model.getAttachment() != null) {
      statement.bindLong(12 + start, model.getAttachment().id);
      statement.bindStringOrNull(13 + start, model.getAttachment().scId);
      statement.bindLong(14 + start, model.getAttachment().getModelId());
      statement.bindStringOrNull(15 + start, model.getAttachment().getModelType() != null ? global_typeConverterModelFileTypeConverter.getDBValue(model.getAttachment().getModelType()) : null);
    } else {
      statement.bindNull(12 + start);
      statement.bindNull(13 + start);
      statement.bindNull(14 + start);
      statement.bindNull(15 + start);
    }

    statement.bindLong(16 + start, model.getNotificationId());
    statement.bindStringOrNull(17 + start, model.updatedAt != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.updatedAt) : null);
    statement.bindStringOrNull(18 + start, model.getCreatedAt() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
    statement.bindStringOrNull(19 + start, model.getSeenAt() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getSeenAt()) : null);
    statement.bindLong(20 + start, model.getOwnerPersonId());
    statement.bindLong(21 + start, model.getState());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Message model) {
    // Positions 1 to 21 fill the SET list in the same column order as the INSERT.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.getSourceId());
    statement.bindLong(4, model.getDestId());
    statement.bindStringOrNull(5, model.getName());
    statement.bindLong(6, model.getYearId());
    statement.bindLong(7, model.isSeen() ? 1L : 0L);
    statement.bindLong(8, model.isDeleted() ? 1L : 0L);
    statement.bindStringOrNull(9, model.getText());
    statement.bindLong(10, model.getParentId());
    statement.bindLong(11, model.isHasSub() ? 1L : 0L);
    if (model.getAttachment() != null) {
      statement.bindLong(12, model.getAttachment().id);
      statement.bindStringOrNull(13, model.getAttachment().scId);
      statement.bindLong(14, model.getAttachment().getModelId());
      statement.bindStringOrNull(15, model.getAttachment().getModelType() != null ? global_typeConverterModelFileTypeConverter.getDBValue(model.getAttachment().getModelType()) : null);
    } else {
      statement.bindNull(12);
      statement.bindNull(13);
      statement.bindNull(14);
      statement.bindNull(15);
    }

    statement.bindLong(16, model.getNotificationId());
    statement.bindStringOrNull(17, model.updatedAt != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.updatedAt) : null);
    statement.bindStringOrNull(18, model.getCreatedAt() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
    statement.bindStringOrNull(19, model.getSeenAt() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getSeenAt()) : null);
    statement.bindLong(20, model.getOwnerPersonId());
    statement.bindLong(21, model.getState());
    // Positions 22 to 24 fill the WHERE clause with the model's current key values. Because the
    // SET list writes those same values, an update can only rewrite a row that already has this
    // exact key; it cannot move a row to a new key.
    statement.bindLong(22, model.id);
    statement.bindStringOrNull(23, model.scId);
    statement.bindLong(24, model.getOwnerPersonId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Message model) {
    // Order must match the WHERE clause of getDeleteStatementQuery: id, then scId, then
    // ownerPersonId.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.getOwnerPersonId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    // 21 placeholders, one per column in ALL_COLUMN_PROPERTIES order, filled by
    // bindToInsertStatement.
    return "INSERT INTO `Message`(`id`,`scId`,`sourceId`,`destId`,`name`,`yearId`,`seen`,`isDeleted`,`text`,`parentId`,`hasSub`,`attachment_id`,`attachment_scId`,`attachment_modelId`,`attachment_modelType`,`notificationId`,`updatedAt`,`createdAt`,`seenAt`,`ownerPersonId`,`state`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // 24 placeholders: 21 for SET followed by 3 for the key in the WHERE clause, filled by
    // bindToUpdateStatement.
    return "UPDATE `Message` SET `id`=?,`scId`=?,`sourceId`=?,`destId`=?,`name`=?,`yearId`=?,`seen`=?,`isDeleted`=?,`text`=?,`parentId`=?,`hasSub`=?,`attachment_id`=?,`attachment_scId`=?,`attachment_modelId`=?,`attachment_modelType`=?,`notificationId`=?,`updatedAt`=?,`createdAt`=?,`seenAt`=?,`ownerPersonId`=?,`state`=? WHERE `id`=? AND `scId`=? AND `ownerPersonId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Message` WHERE `id`=? AND `scId`=? AND `ownerPersonId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The attachment columns form a composite foreign key into the ModelFile table, whose name is
    // taken from FlowManager at call time. IF NOT EXISTS leaves an existing table and its schema
    // untouched.
    return "CREATE TABLE IF NOT EXISTS `Message`(`id` INTEGER, `scId` TEXT, `sourceId` INTEGER, `destId` INTEGER, `name` TEXT, `yearId` INTEGER, `seen` INTEGER, `isDeleted` INTEGER, `text` TEXT, `parentId` INTEGER, `hasSub` INTEGER, `attachment_id` INTEGER ,`attachment_scId` TEXT ,`attachment_modelId` INTEGER ,`attachment_modelType` TEXT, `notificationId` INTEGER, `updatedAt` TEXT, `createdAt` TEXT, `seenAt` TEXT, `ownerPersonId` INTEGER, `state` INTEGER, PRIMARY KEY(`id`, `scId`, `ownerPersonId`), FOREIGN KEY(`attachment_id`, `attachment_scId`, `attachment_modelId`, `attachment_modelType`) REFERENCES " + FlowManager.getTableName(ModelFile.class) + "(`id`, `scId`, `modelId`, `modelType`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Message model) {
    // The OrDefault getters fill the field with the cursor's default value when the column is
    // missing from the projection or holds NULL, so a partial projection still yields a model.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setSourceId(cursor.getLongOrDefault("sourceId"));
    model.setDestId(cursor.getLongOrDefault("destId"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setYearId(cursor.getIntOrDefault("yearId"));
    // A column index of -1 means the column is not in this cursor's projection. Missing and NULL
    // both fall back to false for seen, isDeleted and hasSub.
    int index_seen = cursor.getColumnIndex("seen");
    if(index_seen != -1 && !cursor.isNull(index_seen)) {
      model.setSeen(cursor.getBoolean(index_seen));
    } else {
      model.setSeen(false);
    }
    int index_isDeleted = cursor.getColumnIndex("isDeleted");
    if(index_isDeleted != -1 && !cursor.isNull(index_isDeleted)) {
      model.setDeleted(cursor.getBoolean(index_isDeleted));
    } else {
      model.setDeleted(false);
    }
    model.setText(cursor.getStringOrDefault("text"));
    model.setParentId(cursor.getLongOrDefault("parentId"));
    int index_hasSub = cursor.getColumnIndex("hasSub");
    if(index_hasSub != -1 && !cursor.isNull(index_hasSub)) {
      model.setHasSub(cursor.getBoolean(index_hasSub));
    } else {
      model.setHasSub(false);
    }
    // All four column indexes are resolved before the check, so the attachment is loaded only when
    // every key column is present and non-null. If any one is absent or NULL, the attachment
    // becomes null.
    int index_attachment_id = cursor.getColumnIndex("attachment_id");
    int index_attachment_scId = cursor.getColumnIndex("attachment_scId");
    int index_attachment_modelId = cursor.getColumnIndex("attachment_modelId");
    int index_attachment_modelType = cursor.getColumnIndex("attachment_modelType");
    if(index_attachment_id != -1 && !cursor.isNull(index_attachment_id) && index_attachment_scId != -1 && !cursor.isNull(index_attachment_scId) && index_attachment_modelId != -1 && !cursor.isNull(index_attachment_modelId) && index_attachment_modelType != -1 && !cursor.isNull(index_attachment_modelType)) {
      // Loading issues one extra SELECT per message row against the ModelFile table. The text
      // model type is converted back to ModelFileType so it compares equal to the stored value.
      // querySingle yields the first match, or null when no ModelFile row has that key.
      model.setAttachment((ModelFile) SQLite.select()
          .from(ModelFile.class)
          .where()
          .and(ModelFile_Table.id.eq(cursor.getLong(index_attachment_id)))
          .and(ModelFile_Table.scId.eq(cursor.getString(index_attachment_scId)))
          .and(ModelFile_Table.modelId.eq(cursor.getLong(index_attachment_modelId)))
          .and(ModelFile_Table.modelType.eq(global_typeConverterModelFileTypeConverter.getModelValue(cursor.getString(index_attachment_modelType)))).querySingle());
    } else {
      model.setAttachment(null);
    }
    model.setNotificationId(cursor.getIntOrDefault("notificationId"));
    int index_updatedAt = cursor.getColumnIndex("updatedAt");
    if(index_updatedAt != -1 && !cursor.isNull(index_updatedAt)) {
      // updatedAt is assigned directly as a field, while createdAt and seenAt go through setters.
      model.updatedAt = global_typeConverterZoneDateTimeConverter.getModelValue(cursor.getString(index_updatedAt));
    } else {
      // On a missing or NULL column the converter is still called with null, so the field gets
      // whatever the converter returns for null.
      model.updatedAt = global_typeConverterZoneDateTimeConverter.getModelValue(null);
    }
    int index_createdAt = cursor.getColumnIndex("createdAt");
    if(index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      model.setCreatedAt(global_typeConverterZoneDateTimeConverter.getModelValue(cursor.getString(index_createdAt)));
    } else {
      model.setCreatedAt(global_typeConverterZoneDateTimeConverter.getModelValue(null));
    }
    int index_seenAt = cursor.getColumnIndex("seenAt");
    if(index_seenAt != -1 && !cursor.isNull(index_seenAt)) {
      model.setSeenAt(global_typeConverterZoneDateTimeConverter.getModelValue(cursor.getString(index_seenAt)));
    } else {
      model.setSeenAt(global_typeConverterZoneDateTimeConverter.getModelValue(null));
    }
    // ownerPersonId is the third key column and uses the same default fallback as id.
    model.setOwnerPersonId(cursor.getLongOrDefault("ownerPersonId"));
    model.setState(cursor.getIntOrDefault("state"));
  }

  @Override
  public final boolean exists(Message model, DatabaseWrapper wrapper) {
    // Counts the rows that match the full composite key; hasData reports whether that count is
    // non-zero.
    return SQLite.selectCountOf()
    .from(Message.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Message model) {
    // The three conditions are joined with AND in the same key order as the update and delete SQL.
    // A null scId on the model becomes an eq(null) condition in the clause.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    clause.and(ownerPersonId.eq(model.getOwnerPersonId()));
    return clause;
  }
}
