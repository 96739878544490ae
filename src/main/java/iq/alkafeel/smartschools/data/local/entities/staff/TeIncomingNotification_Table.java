/*
 * Maps TeIncomingNotification objects to and from rows of the TeIncomingNotification SQLite table
 * through DBFlow's ModelAdapter. The static Property fields name the sixteen columns for query
 * building. The bind methods write a model's fields into insert, update and delete statements in
 * the same column order the SQL strings use, and loadFromCursor reads a row back into a model. The
 * three ZonedDateTime columns share one converter, which is taken from the DatabaseHolder at
 * construction and reached by the static date properties through FlowManager's instance adapter.
 * The sender is stored as a two-column foreign key and reloaded with a separate Sender query.
 * Save, insert, update and delete also cascade to the model's files and recipients lists after
 * handling the row itself.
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
import iq.alkafeel.smartschools.data.local.entities.general.Recipient;
import iq.alkafeel.smartschools.data.local.entities.general.Sender;
import iq.alkafeel.smartschools.data.local.entities.general.Sender_Table;
import iq.alkafeel.smartschools.data.local.utils.ZoneDateTimeConverter;

import java.time.ZonedDateTime;

public final class TeIncomingNotification_Table extends ModelAdapter<TeIncomingNotification> {
  /**
   * TypeConverter for {@link ZonedDateTime} used when retrieving from and into the Database.
   */
  private final ZoneDateTimeConverter zoneDateTimeConverter;

  /**
   * The converter is looked up once by the ZonedDateTime class and cast. Every bind and load of
   * date, createdAt and updatedAt goes through it, so if the holder returns some other converter
   * type for that class, the cast throws here.
   */
  public TeIncomingNotification_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    this.zoneDateTimeConverter = (ZoneDateTimeConverter)holder.getTypeConverterForClass(ZonedDateTime.class);
  }

  @Override
  public final Class<TeIncomingNotification> getModelClass() {
    return TeIncomingNotification.class;
  }

  @Override
  public final String getTableName() {
    // The name is returned already backtick-quoted, and getCreationQuery and the statement strings
    // hard-code the same quoted name, so a rename must change all of them together.
    return "`TeIncomingNotification`";
  }

  @Override
  public final TeIncomingNotification newInstance() {
    return new TeIncomingNotification();
  }

  /**
   * The columns id, scId and tpyId together form the composite primary key declared in
   * getCreationQuery, so they are the values getPrimaryConditionClause, the update WHERE clause
   * and the delete statement match on.
   */
  public static final Property<Long> id = new Property<Long>(TeIncomingNotification.class, "id");

  public static final Property<String> scId = new Property<String>(TeIncomingNotification.class, "scId");

  public static final Property<String> title = new Property<String>(TeIncomingNotification.class, "title");

  public static final Property<String> message = new Property<String>(TeIncomingNotification.class, "message");

  /**
   * sender_id and sender_scId are not plain model fields. They hold the id and scId of
   * model.getSender() and together form the foreign key to the Sender table.
   */
  public static final Property<Long> sender_id = new Property<Long>(TeIncomingNotification.class, "sender_id");

  public static final Property<String> sender_scId = new Property<String>(TeIncomingNotification.class, "sender_scId");

  public static final Property<Long> tpyId = new Property<Long>(TeIncomingNotification.class, "tpyId");

  public static final Property<Long> topicId = new Property<Long>(TeIncomingNotification.class, "topicId");

  public static final Property<Integer> imageCount = new Property<Integer>(TeIncomingNotification.class, "imageCount");

  public static final Property<Integer> yearId = new Property<Integer>(TeIncomingNotification.class, "yearId");

  public static final Property<Boolean> trimmed = new Property<Boolean>(TeIncomingNotification.class, "trimmed");

  /**
   * The converter is not held statically. When the property needs it, the getter asks FlowManager
   * for the registered instance adapter of the model class and reads that adapter's converter
   * field, so this works only once FlowManager has created this adapter.
   */
  public static final TypeConvertedProperty<String, ZonedDateTime> date = new TypeConvertedProperty<String, ZonedDateTime>(TeIncomingNotification.class, "date",  true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          TeIncomingNotification_Table adapter = (TeIncomingNotification_Table)FlowManager.getInstanceAdapter(modelClass);
          return adapter.zoneDateTimeConverter;
        }
      });

  /**
   * Uses the same converter lookup as date. The value is stored as the TEXT produced by
   * getDBValue.
   */
  public static final TypeConvertedProperty<String, ZonedDateTime> createdAt = new TypeConvertedProperty<String, ZonedDateTime>(TeIncomingNotification.class, "createdAt",  true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          TeIncomingNotification_Table adapter = (TeIncomingNotification_Table)FlowManager.getInstanceAdapter(modelClass);
          return adapter.zoneDateTimeConverter;
        }
      });

  /**
   * Uses the same converter lookup as date and createdAt.
   */
  public static final TypeConvertedProperty<String, ZonedDateTime> updatedAt = new TypeConvertedProperty<String, ZonedDateTime>(TeIncomingNotification.class, "updatedAt",  true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          TeIncomingNotification_Table adapter = (TeIncomingNotification_Table)FlowManager.getInstanceAdapter(modelClass);
          return adapter.zoneDateTimeConverter;
        }
      });

  public static final Property<Boolean> isDeleted = new Property<Boolean>(TeIncomingNotification.class, "isDeleted");

  public static final Property<Boolean> seen = new Property<Boolean>(TeIncomingNotification.class, "seen");

  /**
   * The order here matches the column order in getCreationQuery, in the INSERT string, and in bind
   * indices 1 to 16.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,scId,title,message,sender_id,sender_scId,tpyId,topicId,imageCount,yearId,trimmed,date,createdAt,updatedAt,isDeleted,seen};

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both "title" and "`title`" reach the same
    // case. Any name outside the sixteen columns falls to the default branch and throws instead of
    // returning null.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`title`": {
        return title;
      }
      case "`tpyId`": {
        return tpyId;
      }
      case "`yearId`": {
        return yearId;
      }
      case "`date`": {
        return date;
      }
      case "`scId`": {
        return scId;
      }
      case "`seen`": {
        return seen;
      }
      case "`sender_scId`": {
        return sender_scId;
      }
      case "`updatedAt`": {
        return updatedAt;
      }
      case "`isDeleted`": {
        return isDeleted;
      }
      case "`trimmed`": {
        return trimmed;
      }
      case "`id`": {
        return id;
      }
      case "`sender_id`": {
        return sender_id;
      }
      case "`createdAt`": {
        return createdAt;
      }
      case "`imageCount`": {
        return imageCount;
      }
      case "`topicId`": {
        return topicId;
      }
      case "`message`": {
        return message;
      }
      default:
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCreationQuery() {
    // Because the primary key spans id, scId and tpyId, two rows may share an id when scId or
    // tpyId differs. The referenced table name is asked of FlowManager on each call. ON
    // UPDATE/DELETE CASCADE makes a changed or removed Sender key update or remove the matching
    // rows here, provided SQLite foreign-key enforcement is on.
    return "CREATE TABLE IF NOT EXISTS `TeIncomingNotification`(`id` INTEGER, `scId` TEXT, `title` TEXT, `message` TEXT, `sender_id` INTEGER ,`sender_scId` TEXT, `tpyId` INTEGER, `topicId` INTEGER, `imageCount` INTEGER, `yearId` INTEGER, `trimmed` INTEGER, `date` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `isDeleted` INTEGER, `seen` INTEGER, PRIMARY KEY(`id`, `scId`, `tpyId`), FOREIGN KEY(`sender_id`, `sender_scId`) REFERENCES "
        + FlowManager.getTableName(Sender.class) + "(`id`, `scId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TeIncomingNotification model,
      int start) {
    // start shifts every index so these bindings can follow other parameters. With start 0, id
    // lands at index 1 and seen at index 16, matching the placeholders in
    // getCompiledStatementQuery.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindStringOrNull(3 + start, model.title);
    statement.bindStringOrNull(4 + start, model.message);
    // A null sender binds NULL to both foreign-key columns. A non-null sender supplies its own id
    // and scId, so it must already carry the key of its Sender row.
    if (model.getSender() != null) {
      statement.bindLong(5 + start, model.getSender().id);
      statement.bindStringOrNull(6 + start, model.getSender().scId);
    } else {
      statement.bindNull(5 + start);
      statement.bindNull(6 + start);
    }
    statement.bindLong(7 + start, model.tpyId);
    statement.bindLong(8 + start, model.topicId);
    statement.bindLong(9 + start, model.imageCount);
    statement.bindLong(10 + start, model.yearId);
    // Booleans are stored as INTEGER 1 or 0, and loadFromCursor turns them back with getBoolean.
    statement.bindLong(11 + start, model.trimmed ? 1L : 0L);
    // A null timestamp is bound as SQL NULL without calling the converter. A non-null one becomes
    // TEXT through getDBValue.
    statement.bindStringOrNull(12 + start, model.date != null ? zoneDateTimeConverter.getDBValue(model.date) : null);
    statement.bindStringOrNull(13 + start, model.createdAt != null ? zoneDateTimeConverter.getDBValue(model.createdAt) : null);
    statement.bindStringOrNull(14 + start, model.updatedAt != null ? zoneDateTimeConverter.getDBValue(model.updatedAt) : null);
    // isDeleted is read through its accessor, while trimmed and seen are read as fields.
    statement.bindLong(15 + start, model.isDeleted() ? 1L : 0L);
    statement.bindLong(16 + start, model.seen ? 1L : 0L);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TeIncomingNotification model) {
    // This ContentValues path writes the same sixteen columns as bindToInsertStatement, keyed by
    // their quoted names instead of by position.
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`title`", model.title);
    values.put("`message`", model.message);
    // As in the statement path, a missing sender stores NULL in both foreign-key columns.
    if (model.getSender() != null) {
      values.put("`sender_id`", model.getSender().id);
      values.put("`sender_scId`", model.getSender().scId);
    } else {
      values.putNull("`sender_id`");
      values.putNull("`sender_scId`");
    }

    values.put("`tpyId`", model.tpyId);
    values.put("`topicId`", model.topicId);
    values.put("`imageCount`", model.imageCount);
    values.put("`yearId`", model.yearId);
    values.put("`trimmed`", model.trimmed ? 1 : 0);
    // Null timestamps go in as null values without calling the converter, mirroring the statement
    // binding.
    values.put("`date`", model.date != null ? zoneDateTimeConverter.getDBValue(model.date) : null);
    values.put("`createdAt`", model.createdAt != null ? zoneDateTimeConverter.getDBValue(model.createdAt) : null);
    values.put("`updatedAt`", model.updatedAt != null ? zoneDateTimeConverter.getDBValue(model.updatedAt) : null);
    values.put("`isDeleted`", model.isDeleted() ? 1 : 0);
    values.put("`seen`", model.seen ? 1 : 0);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TeIncomingNotification model) {
    // Indices 1 to 16 fill the SET list of getUpdateStatementQuery, and indices 17 to 19 fill its
    // WHERE clause. The WHERE values come from the same model fields as the SET values, so an
    // update finds the row by the key the model holds now. For example, a model with id 5, scId
    // "a" and tpyId 2 binds 5, "a", 2 at indices 17 to 19 and changes only that row.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindStringOrNull(3, model.title);
    statement.bindStringOrNull(4, model.message);
    // This sender handling is the same as in the insert binding, at the fixed indices 5 and 6.
    if (model.getSender() != null) {
      statement.bindLong(5, model.getSender().id);
      statement.bindStringOrNull(6, model.getSender().scId);
    } else {
      statement.bindNull(5);
      statement.bindNull(6);
    }
    statement.bindLong(7, model.tpyId);
    statement.bindLong(8, model.topicId);
    statement.bindLong(9, model.imageCount);
    statement.bindLong(10, model.yearId);
    statement.bindLong(11, model.trimmed ? 1L : 0L);
    statement.bindStringOrNull(12, model.date != null ? zoneDateTimeConverter.getDBValue(model.date) : null);
    statement.bindStringOrNull(13, model.createdAt != null ? zoneDateTimeConverter.getDBValue(model.createdAt) : null);
    statement.bindStringOrNull(14, model.updatedAt != null ? zoneDateTimeConverter.getDBValue(model.updatedAt) : null);
    statement.bindLong(15, model.isDeleted() ? 1L : 0L);
    statement.bindLong(16, model.seen ? 1L : 0L);
    // These bindings must stay in the order id, scId, tpyId to match the WHERE clause.
    statement.bindLong(17, model.id);
    statement.bindStringOrNull(18, model.scId);
    statement.bindLong(19, model.tpyId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TeIncomingNotification model) {
    // Binds the three key values in the order of the WHERE clause in getDeleteStatementQuery.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.tpyId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeIncomingNotification`(`id`,`scId`,`title`,`message`,`sender_id`,`sender_scId`,`tpyId`,`topicId`,`imageCount`,`yearId`,`trimmed`,`date`,`createdAt`,`updatedAt`,`isDeleted`,`seen`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TeIncomingNotification` SET `id`=?,`scId`=?,`title`=?,`message`=?,`sender_id`=?,`sender_scId`=?,`tpyId`=?,`topicId`=?,`imageCount`=?,`yearId`=?,`trimmed`=?,`date`=?,`createdAt`=?,`updatedAt`=?,`isDeleted`=?,`seen`=? WHERE `id`=? AND `scId`=? AND `tpyId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeIncomingNotification` WHERE `id`=? AND `scId`=? AND `tpyId`=?";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TeIncomingNotification model) {
    // The OrDefault getters fall back to a default value when the column is absent from the cursor
    // or holds NULL, so a partial projection still loads without throwing.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.title = cursor.getStringOrDefault("title");
    model.message = cursor.getStringOrDefault("message");
    int index_sender_id = cursor.getColumnIndex("sender_id");
    int index_sender_scId = cursor.getColumnIndex("sender_scId");
    // The sender is fetched only when both key columns exist and are non-NULL. Each such row costs
    // one extra Sender query. If no Sender row matches, querySingle yields null, so the model ends
    // up with no sender even though its key columns were set.
    if(index_sender_id != -1 && !cursor.isNull(index_sender_id) && index_sender_scId != -1 && !cursor.isNull(index_sender_scId)) {
      model.setSender(SQLite.select()
      .from(Sender.class)
      .where()
      .and(Sender_Table.id.eq(cursor.getLong(index_sender_id)))
      .and(Sender_Table.scId.eq(cursor.getString(index_sender_scId))).querySingle());
    } else {
      model.setSender(null);
    }

    model.tpyId = cursor.getLongOrDefault("tpyId");
    model.topicId = cursor.getLongOrDefault("topicId");
    model.imageCount = cursor.getIntOrDefault("imageCount");
    model.yearId = cursor.getIntOrDefault("yearId");
    // A flag column that is missing or NULL reads as false.
    int index_trimmed = cursor.getColumnIndex("trimmed");
    if(index_trimmed != -1 && !cursor.isNull(index_trimmed)) {
      model.trimmed = cursor.getBoolean(index_trimmed);
    } else {
      model.trimmed = false;
    }
    int index_date = cursor.getColumnIndex("date");
    if(index_date != -1 && !cursor.isNull(index_date)) {
      model.date = zoneDateTimeConverter.getModelValue(cursor.getString(index_date));
    } else {
      // For an absent or NULL timestamp the converter is still called with null, so the model
      // receives whatever getModelValue returns for null.
      model.date = zoneDateTimeConverter.getModelValue(null);
    }
    int index_createdAt = cursor.getColumnIndex("createdAt");
    if(index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      model.createdAt = zoneDateTimeConverter.getModelValue(cursor.getString(index_createdAt));
    } else {
      model.createdAt = zoneDateTimeConverter.getModelValue(null);
    }
    int index_updatedAt = cursor.getColumnIndex("updatedAt");
    if(index_updatedAt != -1 && !cursor.isNull(index_updatedAt)) {
      model.updatedAt = zoneDateTimeConverter.getModelValue(cursor.getString(index_updatedAt));
    } else {
      model.updatedAt = zoneDateTimeConverter.getModelValue(null);
    }
    // Reads isDeleted through setDeleted, mirroring the accessor used when binding.
    int index_isDeleted = cursor.getColumnIndex("isDeleted");
    if(index_isDeleted != -1 && !cursor.isNull(index_isDeleted)) {
      model.setDeleted(cursor.getBoolean(index_isDeleted));
    } else {
      model.setDeleted(false);
    }
    int index_seen = cursor.getColumnIndex("seen");
    if(index_seen != -1 && !cursor.isNull(index_seen)) {
      model.seen = cursor.getBoolean(index_seen);
    } else {
      model.seen = false;
    }
    // The return values are discarded; any effect of these two calls comes from the getters in
    // TeIncomingNotification.
    model.getFiles();
    model.getRecipients();
  }

  @Override
  public final boolean exists(TeIncomingNotification model, DatabaseWrapper wrapper) {
    // Counts the rows that match the three-column key. hasData is true when at least one such row
    // exists in the given wrapper's database.
    return SQLite.selectCountOf()
    .from(TeIncomingNotification.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeIncomingNotification model) {
    // Builds the condition id = ? AND scId = ? AND tpyId = ? from the model's current key values.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    clause.and(tpyId.eq(model.tpyId));
    return clause;
  }

  @Override
  public final boolean delete(TeIncomingNotification model) {
    // The row is deleted first, then every file and recipient the model currently holds, and then
    // both lists on the model are cleared. The result reflects only the row's own deletion, and
    // the children are deleted even when that result is false.
    boolean deleted = super.delete(model);
    if (model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).deleteAll(model.getFiles());
    }
    model.setFiles(null);
    if (model.getRecipients() != null) {
      FlowManager.getModelAdapter(Recipient.class).deleteAll(model.getRecipients());
    }
    model.setRecipients(null);
    return deleted;
  }

  @Override
  public final boolean delete(TeIncomingNotification model, DatabaseWrapper wrapper) {
    // Does the same as delete(model), but every step runs on the given wrapper, so a caller's
    // transaction covers the row and its children.
    boolean deleted = super.delete(model, wrapper);
    if (model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).deleteAll(model.getFiles(), wrapper);
    }
    model.setFiles(null);
    if (model.getRecipients() != null) {
      FlowManager.getModelAdapter(Recipient.class).deleteAll(model.getRecipients(), wrapper);
    }
    model.setRecipients(null);
    return deleted;
  }

  @Override
  public final boolean save(TeIncomingNotification model) {
    // The row is saved first, then any non-null files and recipients lists. The result reports
    // only the row; child results are not checked.
    boolean saved = super.save(model);
    if (model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).saveAll(model.getFiles());
    }
    if (model.getRecipients() != null) {
      FlowManager.getModelAdapter(Recipient.class).saveAll(model.getRecipients());
    }
    return saved;
  }

  @Override
  public final long insert(TeIncomingNotification model) {
    // Returns the row id from super.insert. The child lists are inserted whatever that id is.
    long id = super.insert(model);
    if (model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).insertAll(model.getFiles());
    }
    if (model.getRecipients() != null) {
      FlowManager.getModelAdapter(Recipient.class).insertAll(model.getRecipients());
    }
    return id;
  }

  @Override
  public final boolean update(TeIncomingNotification model) {
    // After the row is updated, the children are updated in place with updateAll, so files or
    // recipients with no existing row are not added here.
    boolean updated = super.update(model);
    if (model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).updateAll(model.getFiles());
    }
    if (model.getRecipients() != null) {
      FlowManager.getModelAdapter(Recipient.class).updateAll(model.getRecipients());
    }
    return updated;
  }

  @Override
  public final boolean save(TeIncomingNotification model, DatabaseWrapper wrapper) {
    // This is the wrapper form of save, keeping the row and both child lists on the same
    // connection.
    boolean saved = super.save(model, wrapper);
    if (model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).saveAll(model.getFiles(), wrapper);
    }
    if (model.getRecipients() != null) {
      FlowManager.getModelAdapter(Recipient.class).saveAll(model.getRecipients(), wrapper);
    }
    return saved;
  }

  @Override
  public final long insert(TeIncomingNotification model, DatabaseWrapper wrapper) {
    // This is the wrapper form of insert. The local id shadows the static id property inside this
    // method.
    long id = super.insert(model, wrapper);
    if (model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).insertAll(model.getFiles(), wrapper);
    }
    if (model.getRecipients() != null) {
      FlowManager.getModelAdapter(Recipient.class).insertAll(model.getRecipients(), wrapper);
    }
    return id;
  }

  @Override
  public final boolean update(TeIncomingNotification model, DatabaseWrapper wrapper) {
    // This is the wrapper form of update, with the same updateAll handling of children.
    boolean updated = super.update(model, wrapper);
    if (model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).updateAll(model.getFiles(), wrapper);
    }
    if (model.getRecipients() != null) {
      FlowManager.getModelAdapter(Recipient.class).updateAll(model.getRecipients(), wrapper);
    }
    return updated;
  }

  @Override
  public final void saveForeignKeys(TeIncomingNotification model, DatabaseWrapper wrapper) {
    // Saves the sender through its own save on the same wrapper so that the Sender row named by
    // sender_id and sender_scId exists. A null sender is skipped, matching the NULL foreign-key
    // binding.
    if (model.getSender() != null) {
      model.getSender().save(wrapper);
    }
  }
}
