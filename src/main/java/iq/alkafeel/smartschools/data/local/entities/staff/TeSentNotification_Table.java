/*
 * Maps sent-notification records to and from the SQLite table `TeSentNotification` through
 * DBFlow's ModelAdapter contract. A row is keyed by the pair id and scId, and it points at its
 * Sender through the pair source_id and source_scId. Two timestamps are stored as TEXT through one
 * shared ZoneDateTimeConverter, and isDeleted is stored as an INTEGER 1 or 0. Reads rebuild the
 * model from a cursor and fetch the Sender with a second query. Every save, insert, update and
 * delete writes the notification row first and then applies the same operation to its ModelFile
 * and Recipient lists.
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
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import iq.alkafeel.smartschools.data.local.entities.general.ModelFile;
import iq.alkafeel.smartschools.data.local.entities.general.Sender;
import iq.alkafeel.smartschools.data.local.entities.general.Sender_Table;
import iq.alkafeel.smartschools.data.local.utils.ZoneDateTimeConverter;

import java.time.ZonedDateTime;

public final class TeSentNotification_Table extends ModelAdapter<TeSentNotification> {
  /**
   * Primary Key.
   */
  public static final Property<Long> id = new Property<Long>(TeSentNotification.class, "id");

  /**
   * Primary Key.
   */
  public static final Property<String> scId = new Property<String>(TeSentNotification.class, "scId");

  public static final Property<String> title = new Property<String>(TeSentNotification.class, "title");

  public static final Property<String> message = new Property<String>(TeSentNotification.class, "message");

  public static final Property<Integer> imageCount = new Property<Integer>(TeSentNotification.class, "imageCount");

  public static final Property<Integer> type = new Property<Integer>(TeSentNotification.class, "type");

  public static final Property<Integer> yearId = new Property<Integer>(TeSentNotification.class, "yearId");

  public static final Property<Long> tpyId = new Property<Long>(TeSentNotification.class, "tpyId");

  /**
   * source_id and source_scId have no matching fields on the model; the bind methods fill them
   * from the related Sender's id and scId, and loadFromCursor uses them to look that Sender up.
   */
  public static final Property<Long> source_id = new Property<Long>(TeSentNotification.class, "source_id");

  public static final Property<String> source_scId = new Property<String>(TeSentNotification.class, "source_scId");

  public static final Property<Integer> seenByCount = new Property<Integer>(TeSentNotification.class, "seenByCount");

  public static final Property<Integer> totalReceiversCount = new Property<Integer>(TeSentNotification.class, "totalReceiversCount");

  /**
   * The converter is resolved lazily by fetching the registered adapter for the model class, so
   * this static property uses the same converter instance the adapter took from the holder.
   */
  public static final TypeConvertedProperty<String, ZonedDateTime> createdAt = new TypeConvertedProperty<String, ZonedDateTime>(TeSentNotification.class, "createdAt", true, 
     new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        TeSentNotification_Table adapter = (TeSentNotification_Table) FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterZoneDateTimeConverter;
      }
    });

  /**
   * Resolves its converter exactly as createdAt does, so both timestamps are always written in the
   * same TEXT format.
   */
  public static final TypeConvertedProperty<String, ZonedDateTime> updatedAt = new TypeConvertedProperty<String, ZonedDateTime>(TeSentNotification.class, "updatedAt", true, 
     new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        TeSentNotification_Table adapter = (TeSentNotification_Table) FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterZoneDateTimeConverter;
      }
    });

  /**
   * Stored as INTEGER 1 or 0 and exposed through isDeleted() and setDeleted() rather than a direct
   * field.
   */
  public static final Property<Boolean> isDeleted = new Property<Boolean>(TeSentNotification.class, "isDeleted");

  /**
   * The order here matches the column order of the insert query and bind positions 1 to 15, so
   * reordering one without the others shifts values into the wrong columns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, title, message, imageCount, type, yearId, tpyId, source_id, source_scId, seenByCount, totalReceiversCount, createdAt, updatedAt, isDeleted};

  private final ZoneDateTimeConverter global_typeConverterZoneDateTimeConverter;

  /**
   * Expects the holder to have a converter registered for ZonedDateTime whose type is
   * ZoneDateTimeConverter; any other type makes the cast throw ClassCastException during
   * construction.
   */
  public TeSentNotification_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterZoneDateTimeConverter = (ZoneDateTimeConverter)holder.getTypeConverterForClass(ZonedDateTime.class);
  }

  @Override
  public final Class<TeSentNotification> getModelClass() {
    return TeSentNotification.class;
  }

  @Override
  public final String getTableName() {
    return "`TeSentNotification`";
  }

  @Override
  public final TeSentNotification newInstance() {
    return new TeSentNotification();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks to a bare name, so both "title" and "`title`" reach the same
    // case below.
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
      case "`message`": {
        return message;
      }
      case "`imageCount`": {
        return imageCount;
      }
      case "`type`": {
        return type;
      }
      case "`yearId`": {
        return yearId;
      }
      case "`tpyId`": {
        return tpyId;
      }
      case "`source_id`": {
        return source_id;
      }
      case "`source_scId`": {
        return source_scId;
      }
      case "`seenByCount`": {
        return seenByCount;
      }
      case "`totalReceiversCount`": {
        return totalReceiversCount;
      }
      case "`createdAt`": {
        return createdAt;
      }
      case "`updatedAt`": {
        return updatedAt;
      }
      case "`isDeleted`": {
        return isDeleted;
      }
      default: {
        // Any name not in the table, such as a Sender column, ends here instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Saves the Sender before the notification row so the referenced key pair exists when the
   * foreign key is written; a null source is skipped and leaves both key columns null.
   */
  @Override
  public final void saveForeignKeys(TeSentNotification model, DatabaseWrapper wrapper) {
    if (model.source != null) {
      model.source.save(wrapper);
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TeSentNotification model) {
    // Column keys are backtick-quoted to match the names used in the creation query.
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`title`", model.title);
    values.put("`message`", model.message);
    values.put("`imageCount`", model.imageCount);
    values.put("`type`", model.type);
    values.put("`yearId`", model.yearId);
    values.put("`tpyId`", model.tpyId);
    if (model.source != null) {
      values.put("`source_id`", model.source.id);
      values.put("`source_scId`", model.source.scId);
    } else {
      values.putNull("`source_id`");
      values.putNull("`source_scId`");
    }

    values.put("`seenByCount`", model.seenByCount);
    values.put("`totalReceiversCount`", model.totalReceiversCount);
    // Null timestamps are written as SQL NULL without calling the converter, so the converter only
    // ever receives non-null values on writes.
    values.put("`createdAt`", model.createdAt!=null?global_typeConverterZoneDateTimeConverter.getDBValue(model.createdAt):null);
    values.put("`updatedAt`", model.updatedAt!=null?global_typeConverterZoneDateTimeConverter.getDBValue(model.updatedAt):null);
    values.put("`isDeleted`", model.isDeleted() ? 1 : 0);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TeSentNotification model, int start) {
    // start shifts every position; with start 0 the id goes to slot 1 and isDeleted to slot 15,
    // matching the placeholders in getCompiledStatementQuery.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindStringOrNull(3 + start, model.title);
    statement.bindStringOrNull(4 + start, model.message);
    statement.bindLong(5 + start, model.imageCount);
    statement.bindLong(6 + start, model.type);
    statement.bindLong(7 + start, model.yearId);
    statement.bindLong(8 + start, model.tpyId);
    // Without a Sender both key slots are bound to NULL, which keeps the positional count at 15
    // either way.
    if (model.source != null) {
      statement.bindLong(9 + start, model.source.id);
      statement.bindStringOrNull(10 + start, model.source.scId);
    } else {
      statement.bindNull(9 + start);
      statement.bindNull(10 + start);
    }

    statement.bindLong(11 + start, model.seenByCount);
    statement.bindLong(12 + start, model.totalReceiversCount);
    statement.bindStringOrNull(13 + start, model.createdAt!=null?global_typeConverterZoneDateTimeConverter.getDBValue(model.createdAt):null);
    statement.bindStringOrNull(14 + start, model.updatedAt!=null?global_typeConverterZoneDateTimeConverter.getDBValue(model.updatedAt):null);
    statement.bindLong(15 + start, model.isDeleted() ? 1L : 0L);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TeSentNotification model) {
    // Slots 1 to 15 fill the SET list, and slots 16 and 17 fill the WHERE clause.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindStringOrNull(3, model.title);
    statement.bindStringOrNull(4, model.message);
    statement.bindLong(5, model.imageCount);
    statement.bindLong(6, model.type);
    statement.bindLong(7, model.yearId);
    statement.bindLong(8, model.tpyId);
    if (model.source != null) {
      statement.bindLong(9, model.source.id);
      statement.bindStringOrNull(10, model.source.scId);
    } else {
      statement.bindNull(9);
      statement.bindNull(10);
    }

    statement.bindLong(11, model.seenByCount);
    statement.bindLong(12, model.totalReceiversCount);
    statement.bindStringOrNull(13, model.createdAt!=null?global_typeConverterZoneDateTimeConverter.getDBValue(model.createdAt):null);
    statement.bindStringOrNull(14, model.updatedAt!=null?global_typeConverterZoneDateTimeConverter.getDBValue(model.updatedAt):null);
    statement.bindLong(15, model.isDeleted() ? 1L : 0L);
    // The WHERE keys come from the same model fields as the SET values, so this statement finds a
    // row only when the model's id and scId already match a stored row.
    statement.bindLong(16, model.id);
    statement.bindStringOrNull(17, model.scId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TeSentNotification model) {
    // Binds the two WHERE placeholders of getDeleteStatementQuery in the order id, then scId.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeSentNotification`(`id`,`scId`,`title`,`message`,`imageCount`,`type`,`yearId`,`tpyId`,`source_id`,`source_scId`,`seenByCount`,`totalReceiversCount`,`createdAt`,`updatedAt`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TeSentNotification` SET `id`=?,`scId`=?,`title`=?,`message`=?,`imageCount`=?,`type`=?,`yearId`=?,`tpyId`=?,`source_id`=?,`source_scId`=?,`seenByCount`=?,`totalReceiversCount`=?,`createdAt`=?,`updatedAt`=?,`isDeleted`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeSentNotification` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // ON DELETE CASCADE removes notifications whose Sender row is deleted, and ON UPDATE CASCADE
    // carries a change to a Sender's id or scId into source_id and source_scId.
    return "CREATE TABLE IF NOT EXISTS `TeSentNotification`(`id` INTEGER, `scId` TEXT, `title` TEXT, `message` TEXT, `imageCount` INTEGER, `type` INTEGER, `yearId` INTEGER, `tpyId` INTEGER, `source_id` INTEGER ,`source_scId` TEXT, `seenByCount` INTEGER, `totalReceiversCount` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `isDeleted` INTEGER, PRIMARY KEY(`id`, `scId`), FOREIGN KEY(`source_id`, `source_scId`) REFERENCES " + FlowManager.getTableName(Sender.class) + "(`id`, `scId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TeSentNotification model) {
    // The OrDefault getters fall back to a default value when the column is absent from the cursor
    // or holds NULL, so a partial projection still loads.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.title = cursor.getStringOrDefault("title");
    model.message = cursor.getStringOrDefault("message");
    model.imageCount = cursor.getIntOrDefault("imageCount");
    model.type = cursor.getIntOrDefault("type");
    model.yearId = cursor.getIntOrDefault("yearId");
    model.tpyId = cursor.getLongOrDefault("tpyId");
    int index_source_id = cursor.getColumnIndex("source_id");
    int index_source_scId = cursor.getColumnIndex("source_scId");
    // The Sender is queried only when both key columns are present and non-null; if no Sender row
    // matches, querySingle yields null and source stays null.
    if(index_source_id != -1 && !cursor.isNull(index_source_id) && index_source_scId != -1 && !cursor.isNull(index_source_scId)) {
      model.source = SQLite.select()
      .from(Sender.class)
      .where(Sender_Table.id.eq(cursor.getLong(index_source_id)))
      .and(Sender_Table.scId.eq(cursor.getString(index_source_scId)))
      .querySingle();
    } else {
      // Also clears a source left over from an earlier load when this model object is reused.
      model.source = null;
    }

    model.seenByCount = cursor.getIntOrDefault("seenByCount");
    model.totalReceiversCount = cursor.getIntOrDefault("totalReceiversCount");
    int index_createdAt = cursor.getColumnIndex("createdAt");
    if(index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      model.createdAt = global_typeConverterZoneDateTimeConverter.getModelValue(cursor.getString(index_createdAt));
    } else {
      // A NULL or missing column is still passed through the converter as null, so the converter
      // decides the in-memory value for a missing timestamp.
      model.createdAt = global_typeConverterZoneDateTimeConverter.getModelValue(null);
    }

    int index_updatedAt = cursor.getColumnIndex("updatedAt");
    if(index_updatedAt != -1 && !cursor.isNull(index_updatedAt)) {
      model.updatedAt = global_typeConverterZoneDateTimeConverter.getModelValue(cursor.getString(index_updatedAt));
    } else {
      model.updatedAt = global_typeConverterZoneDateTimeConverter.getModelValue(null);
    }

    int index_isDeleted = cursor.getColumnIndex("isDeleted");
    if(index_isDeleted != -1 && !cursor.isNull(index_isDeleted)) {
      model.setDeleted(cursor.getBoolean(index_isDeleted));
    } else {
      // A missing or NULL isDeleted column loads as not deleted.
      model.setDeleted(false);
    }

    // These run last, after id and scId have been read, so anything they derive from the model's
    // keys sees the loaded row's keys.
    model.getFiles();
    model.getDestination();
  }

  @Override
  public final boolean exists(TeSentNotification model, DatabaseWrapper wrapper) {
    // Counts rows that match both key columns; hasData is true when at least one row matches.
    return SQLite.selectCountOf()
    .from(TeSentNotification.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeSentNotification model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Both key parts are required; matching on id alone could select rows that belong to another
    // scId.
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }

  @Override
  public final boolean delete(TeSentNotification model) {
    // The notification row is deleted first, and its files and recipients are deleted after it,
    // whatever the outcome of the first step.
    boolean successful = super.delete(model);
    if(model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).deleteAll(model.getFiles());
    }

    // The lists are cleared on the model even when they were null or the delete failed, so a later
    // save of this object writes no children.
    model.setFiles(null);
    if(model.getDestination() != null) {
      FlowManager.getModelAdapter(iq.alkafeel.smartschools.data.local.entities.general.Recipient.class).deleteAll(model.getDestination());
    }

    model.setDestination(null);
    // The result reflects only the notification row; the outcome of the child deletes is not
    // included.
    return successful;
  }

  @Override
  public final boolean delete(TeSentNotification model, DatabaseWrapper wrapper) {
    // Same sequence as delete(model), but every step uses the supplied wrapper so all the deletes
    // run on the caller's connection.
    boolean successful = super.delete(model, wrapper);
    if(model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).deleteAll(model.getFiles(), wrapper);
    }

    model.setFiles(null);
    if(model.getDestination() != null) {
      FlowManager.getModelAdapter(iq.alkafeel.smartschools.data.local.entities.general.Recipient.class).deleteAll(model.getDestination(), wrapper);
    }

    model.setDestination(null);
    return successful;
  }

  @Override
  public final boolean save(TeSentNotification model) {
    // Children are saved after the parent row, and this happens even when the parent save reports
    // false.
    boolean successful = super.save(model);
    if(model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).saveAll(model.getFiles());
    }

    if(model.getDestination() != null) {
      FlowManager.getModelAdapter(iq.alkafeel.smartschools.data.local.entities.general.Recipient.class).saveAll(model.getDestination());
    }

    return successful;
  }

  @Override
  public final long insert(TeSentNotification model) {
    // The returned value is the parent insert's result only; the insertAll calls for files and
    // recipients do not change it.
    long result = super.insert(model);
    if(model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).insertAll(model.getFiles());
    }

    if(model.getDestination() != null) {
      FlowManager.getModelAdapter(iq.alkafeel.smartschools.data.local.entities.general.Recipient.class).insertAll(model.getDestination());
    }

    return result;
  }

  @Override
  public final boolean update(TeSentNotification model) {
    // Updates each child row by its own key after the parent row; a child that has no stored row
    // is not created by this path.
    boolean successful = super.update(model);
    if(model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).updateAll(model.getFiles());
    }

    if(model.getDestination() != null) {
      FlowManager.getModelAdapter(iq.alkafeel.smartschools.data.local.entities.general.Recipient.class).updateAll(model.getDestination());
    }

    return successful;
  }

  @Override
  public final boolean save(TeSentNotification model, DatabaseWrapper wrapper) {
    // Same as save(model), but the parent and child writes share the caller's wrapper.
    boolean successful = super.save(model, wrapper);
    if(model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).saveAll(model.getFiles(), wrapper);
    }

    if(model.getDestination() != null) {
      FlowManager.getModelAdapter(iq.alkafeel.smartschools.data.local.entities.general.Recipient.class).saveAll(model.getDestination(), wrapper);
    }

    return successful;
  }

  @Override
  public final long insert(TeSentNotification model, DatabaseWrapper wrapper) {
    // Same as insert(model), routed through the caller's wrapper for the parent and both child
    // lists.
    long result = super.insert(model, wrapper);
    if(model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).insertAll(model.getFiles(), wrapper);
    }

    if(model.getDestination() != null) {
      FlowManager.getModelAdapter(iq.alkafeel.smartschools.data.local.entities.general.Recipient.class).insertAll(model.getDestination(), wrapper);
    }

    return result;
  }

  @Override
  public final boolean update(TeSentNotification model, DatabaseWrapper wrapper) {
    // Same as update(model), with every write on the supplied wrapper.
    boolean successful = super.update(model, wrapper);
    if(model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).updateAll(model.getFiles(), wrapper);
    }

    if(model.getDestination() != null) {
      FlowManager.getModelAdapter(iq.alkafeel.smartschools.data.local.entities.general.Recipient.class).updateAll(model.getDestination(), wrapper);
    }

    return successful;
  }
}
