/*
 * Maps StNotification objects to and from one SQLite table through DBFlow's ModelAdapter. Static
 * Property objects name the twenty columns for building queries. The bind methods write a model's
 * fields into insert, update and delete statements in a fixed column order that must match the SQL
 * strings. loadFromCursor reads a row back and runs extra queries to fetch the linked Sender and
 * Recipient. Rows are keyed by the composite (id, scId, spyId), and the save, insert, update and
 * delete overrides also write or remove the notification's ModelFile list after the row itself.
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
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import iq.alkafeel.smartschools.data.local.entities.general.ModelFile;
import iq.alkafeel.smartschools.data.local.entities.general.Recipient;
import iq.alkafeel.smartschools.data.local.entities.general.Recipient_Table;
import iq.alkafeel.smartschools.data.local.entities.general.Sender;
import iq.alkafeel.smartschools.data.local.entities.general.Sender_Table;
import iq.alkafeel.smartschools.data.local.utils.ZoneDateTimeConverter;
import iq.alkafeel.smartschools.utils.AlertType;

import java.time.ZonedDateTime;

/**
 * Two type converters taken from the DatabaseHolder at construction are shared by the binding and
 * loading code and by the createdAt, updatedAt and isDeleted properties.
 */
public final class StNotification_Table extends ModelAdapter<StNotification> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<>(StNotification.class, "id");

  /**
   * Primary Key
   */
  public static final Property<String> scId = new Property<>(StNotification.class, "scId");

  public static final Property<String> title = new Property<>(StNotification.class, "title");

  public static final Property<String> message = new Property<>(StNotification.class, "message");

  /**
   * The column holds the enum constant's name as text, while the model holds AlertType; the
   * binders write name() and loadFromCursor parses it back with valueOf.
   */
  public static final WrapperProperty<String, AlertType> type = new WrapperProperty(StNotification.class, "type");

  public static final Property<Long> tpyId = new Property<>(StNotification.class, "tpyId");

  /**
   * Together with sender_scId this forms the two-part foreign key to Sender's (id, scId).
   */
  public static final Property<Long> sender_id = new Property<>(StNotification.class, "sender_id");

  public static final Property<String> sender_scId = new Property<>(StNotification.class, "sender_scId");

  /**
   * First of five columns that together form the foreign key to Recipient's (id, scId,
   * notificationId, spyId, tpyId); they are written and cleared as a group.
   */
  public static final Property<Long> recipient_id = new Property<>(StNotification.class, "recipient_id");

  public static final Property<String> recipient_scId = new Property<>(StNotification.class, "recipient_scId");

  public static final Property<Long> recipient_notificationId = new Property<>(StNotification.class, "recipient_notificationId");

  public static final Property<Long> recipient_spyId = new Property<>(StNotification.class, "recipient_spyId");

  public static final Property<Long> recipient_tpyId = new Property<>(StNotification.class, "recipient_tpyId");

  /**
   * Nullable: it is bound with bindNumberOrNull and read with an explicit null default, unlike
   * most other long columns.
   */
  public static final Property<Long> yearId = new Property<>(StNotification.class, "yearId");

  /**
   * The converter is found at query time through the adapter instance FlowManager holds for the
   * model class, so the property uses the same converter field as this adapter; the cast requires
   * that adapter to be a StNotification_Table.
   */
  public static final TypeConvertedProperty<String, ZonedDateTime> createdAt = new TypeConvertedProperty<>(StNotification.class, "createdAt", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((StNotification_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterZoneDateTimeConverter;
        }
      }
  );

  public static final TypeConvertedProperty<String, ZonedDateTime> updatedAt = new TypeConvertedProperty<>(StNotification.class, "updatedAt", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((StNotification_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterZoneDateTimeConverter;
        }
      }
  );

  /**
   * Stored as an INTEGER and exposed as a Boolean through the holder's BooleanConverter; a NULL
   * column is passed to the converter as null rather than being mapped to false.
   */
  public static final TypeConvertedProperty<Integer, Boolean> isDeleted = new TypeConvertedProperty<>(StNotification.class, "isDeleted", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((StNotification_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
        }
      }
  );

  public static final Property<Long> spyId = new Property<>(StNotification.class, "spyId");

  /**
   * Written as 1 or 0; a missing or NULL column is loaded as false.
   */
  public static final Property<Boolean> seen = new Property<>(StNotification.class, "seen");

  public static final Property<Boolean> trimmed = new Property<>(StNotification.class, "trimmed");

  /**
   * Order matches the column list in the INSERT query and the bind positions 1 to 20.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,title,message,type,tpyId,sender_id,sender_scId,recipient_id,recipient_scId,recipient_notificationId,recipient_spyId,recipient_tpyId,yearId,createdAt,updatedAt,isDeleted,spyId,seen,trimmed};

  /**
   * Assigned once in the constructor. The static createdAt and updatedAt properties also reach it
   * through their getters.
   */
  private final ZoneDateTimeConverter global_typeConverterZoneDateTimeConverter;

  private final BooleanConverter global_typeConverterBooleanConverter;

  /**
   * Both casts assume the holder registered exactly these converter classes for ZonedDateTime and
   * Boolean. If any other converter type is registered, construction throws ClassCastException.
   */
  public StNotification_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterZoneDateTimeConverter = (ZoneDateTimeConverter) holder.getTypeConverterForClass(ZonedDateTime.class);
    global_typeConverterBooleanConverter = (BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<StNotification> getModelClass() {
    return StNotification.class;
  }

  @Override
  public final String getTableName() {
    // Returned with backticks, the same form used inside the SQL strings below.
    return "`StNotification`";
  }

  @Override
  public final StNotification newInstance() {
    return new StNotification();
  }

  /**
   * The name is quoted first, so "title" and "`title`" both become "`title`" and return the title
   * property. A name not in the table, such as "body", throws IllegalArgumentException.
   */
  @Override
  public final Property getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`spyId`": {
        return spyId;
      }
      case "`title`": {
        return title;
      }
      case "`tpyId`": {
        return tpyId;
      }
      case "`yearId`": {
        return yearId;
      }
      case "`scId`": {
        return scId;
      }
      case "`seen`": {
        return seen;
      }
      case "`type`": {
        return type;
      }
      case "`sender_scId`": {
        return sender_scId;
      }
      case "`updatedAt`": {
        return updatedAt;
      }
      case "`recipient_id`": {
        return recipient_id;
      }
      case "`isDeleted`": {
        return isDeleted;
      }
      case "`recipient_notificationId`": {
        return recipient_notificationId;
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
      case "`recipient_scId`": {
        return recipient_scId;
      }
      case "`recipient_spyId`": {
        return recipient_spyId;
      }
      case "`recipient_tpyId`": {
        return recipient_tpyId;
      }
      case "`message`": {
        return message;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * The Sender and Recipient rows are saved so that the rows the foreign key columns point at
   * exist. A null reference is skipped, and its key columns are then bound as NULL.
   */
  @Override
  public final void saveForeignKeys(StNotification model, DatabaseWrapper wrapper) {
    if(model.getSender()!=null) {
      model.getSender().save(wrapper);
    }
    if(model.getRecipient()!=null) {
      model.getRecipient().save(wrapper);
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * ContentValues keys are the quoted column names. When the sender is null, sender_id and
   * sender_scId are both put as null, and the same holds for all five recipient columns. The seen
   * and trimmed flags become 1 or 0.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, StNotification model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`title`", model.getTitle());
    values.put("`message`", model.getMessage());
    // A null type stays null instead of failing on name(). A value is later read back only if it
    // still matches an AlertType constant.
    values.put("`type`", model.getType() != null ? model.getType().name() : null);
    values.put("`tpyId`", model.getTpyId());
    if (model.getSender() != null) {
      values.put("`sender_id`", model.getSender().id);
      values.put("`sender_scId`", model.getSender().scId);
    } else {
      values.putNull("`sender_id`");
      values.putNull("`sender_scId`");
    }
    if (model.getRecipient() != null) {
      values.put("`recipient_id`", model.getRecipient().id);
      values.put("`recipient_scId`", model.getRecipient().scId);
      values.put("`recipient_notificationId`", model.getRecipient().getNotificationId());
      values.put("`recipient_spyId`", model.getRecipient().getSpyId());
      values.put("`recipient_tpyId`", model.getRecipient().getTpyId());
    } else {
      values.putNull("`recipient_id`");
      values.putNull("`recipient_scId`");
      values.putNull("`recipient_notificationId`");
      values.putNull("`recipient_spyId`");
      values.putNull("`recipient_tpyId`");
    }
    values.put("`yearId`", model.getYearId());
    // Timestamps pass through the ZoneDateTimeConverter only when non-null, so the converter is
    // never handed null on the write path.
    values.put("`createdAt`", model.getCreatedAt() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
    values.put("`updatedAt`", model.getUpdatedAt() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getUpdatedAt()) : null);
    values.put("`isDeleted`", model.isDeleted() != null ? global_typeConverterBooleanConverter.getDBValue(model.isDeleted()) : null);
    values.put("`spyId`", model.getSpyId());
    values.put("`seen`", model.isSeen() ? 1 : 0);
    values.put("`trimmed`", model.isTrimmed() ? 1 : 0);
  }

  /**
   * Each index is offset by start, so with start 0 the id goes to placeholder 1 and trimmed goes
   * to 20. Placeholder k must line up with the k-th column in getCompiledStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StNotification model,
      int start) {
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindStringOrNull(3 + start, model.getTitle());
    statement.bindStringOrNull(4 + start, model.getMessage());
    statement.bindStringOrNull(5 + start, model.getType() != null ? model.getType().name() : null);
    statement.bindLong(6 + start, model.getTpyId());
    if (model.getSender() != null) {
      statement.bindLong(7 + start, model.getSender().id);
      statement.bindStringOrNull(8 + start, model.getSender().scId);
    } else {
      statement.bindNull(7 + start);
      statement.bindNull(8 + start);
    }
    if (model.getRecipient() != null) {
      statement.bindLong(9 + start, model.getRecipient().id);
      statement.bindStringOrNull(10 + start, model.getRecipient().scId);
      // notificationId may be null and is bound with bindNumberOrNull, while the recipient's spyId
      // and tpyId are bound as plain longs.
      statement.bindNumberOrNull(11 + start, model.getRecipient().getNotificationId());
      statement.bindLong(12 + start, model.getRecipient().getSpyId());
      statement.bindLong(13 + start, model.getRecipient().getTpyId());
    } else {
      statement.bindNull(9 + start);
      statement.bindNull(10 + start);
      statement.bindNull(11 + start);
      statement.bindNull(12 + start);
      statement.bindNull(13 + start);
    }
    statement.bindNumberOrNull(14 + start, model.getYearId());
    statement.bindStringOrNull(15 + start, model.getCreatedAt() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
    statement.bindStringOrNull(16 + start, model.getUpdatedAt() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getUpdatedAt()) : null);
    statement.bindNumberOrNull(17 + start, model.isDeleted() != null ? global_typeConverterBooleanConverter.getDBValue(model.isDeleted()) : null);
    statement.bindLong(18 + start, model.getSpyId());
    statement.bindLong(19 + start, model.isSeen() ? 1L : 0L);
    statement.bindLong(20 + start, model.isTrimmed() ? 1L : 0L);
  }

  /**
   * Placeholders 1 to 20 fill the SET list in insert order, and 21 to 23 fill the WHERE key. Both
   * come from the same model, so changing id, scId or spyId on a model makes the update target the
   * row with the new key rather than re-key the old row.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, StNotification model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindStringOrNull(3, model.getTitle());
    statement.bindStringOrNull(4, model.getMessage());
    statement.bindStringOrNull(5, model.getType() != null ? model.getType().name() : null);
    statement.bindLong(6, model.getTpyId());
    if (model.getSender() != null) {
      statement.bindLong(7, model.getSender().id);
      statement.bindStringOrNull(8, model.getSender().scId);
    } else {
      statement.bindNull(7);
      statement.bindNull(8);
    }
    if (model.getRecipient() != null) {
      statement.bindLong(9, model.getRecipient().id);
      statement.bindStringOrNull(10, model.getRecipient().scId);
      statement.bindNumberOrNull(11, model.getRecipient().getNotificationId());
      statement.bindLong(12, model.getRecipient().getSpyId());
      statement.bindLong(13, model.getRecipient().getTpyId());
    } else {
      statement.bindNull(9);
      statement.bindNull(10);
      statement.bindNull(11);
      statement.bindNull(12);
      statement.bindNull(13);
    }
    statement.bindNumberOrNull(14, model.getYearId());
    statement.bindStringOrNull(15, model.getCreatedAt() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
    statement.bindStringOrNull(16, model.getUpdatedAt() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getUpdatedAt()) : null);
    statement.bindNumberOrNull(17, model.isDeleted() != null ? global_typeConverterBooleanConverter.getDBValue(model.isDeleted()) : null);
    statement.bindLong(18, model.getSpyId());
    statement.bindLong(19, model.isSeen() ? 1L : 0L);
    statement.bindLong(20, model.isTrimmed() ? 1L : 0L);
    statement.bindLong(21, model.id);
    statement.bindStringOrNull(22, model.scId);
    statement.bindLong(23, model.getSpyId());
  }

  /**
   * Binding order id, scId, spyId must follow the order of the WHERE clause in
   * getDeleteStatementQuery.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, StNotification model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.getSpyId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Twenty placeholders, one per entry of ALL_COLUMN_PROPERTIES and in the same order.
    return "INSERT INTO `StNotification`(`id`,`scId`,`title`,`message`,`type`,`tpyId`,`sender_id`,`sender_scId`,`recipient_id`,`recipient_scId`,`recipient_notificationId`,`recipient_spyId`,`recipient_tpyId`,`yearId`,`createdAt`,`updatedAt`,`isDeleted`,`spyId`,`seen`,`trimmed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The WHERE clause uses the same three key columns as getPrimaryConditionClause and the delete
    // query.
    return "UPDATE `StNotification` SET `id`=?,`scId`=?,`title`=?,`message`=?,`type`=?,`tpyId`=?,`sender_id`=?,`sender_scId`=?,`recipient_id`=?,`recipient_scId`=?,`recipient_notificationId`=?,`recipient_spyId`=?,`recipient_tpyId`=?,`yearId`=?,`createdAt`=?,`updatedAt`=?,`isDeleted`=?,`spyId`=?,`seen`=?,`trimmed`=? WHERE `id`=? AND `scId`=? AND `spyId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `StNotification` WHERE `id`=? AND `scId`=? AND `spyId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The primary key spans id, scId and spyId, so rows sharing an id are kept apart by school and
    // spyId. When SQLite enforces foreign keys, the cascades mean that deleting or re-keying a
    // referenced Sender or Recipient row deletes or updates the notifications that point to it.
    // The referenced table names are looked up when the query is built.
    return "CREATE TABLE IF NOT EXISTS `StNotification`(`id` INTEGER, `scId` TEXT, `title` TEXT, `message` TEXT, `type` TEXT, `tpyId` INTEGER, `sender_id` INTEGER ,`sender_scId` TEXT, `recipient_id` INTEGER ,`recipient_scId` TEXT ,`recipient_notificationId` INTEGER ,`recipient_spyId` INTEGER ,`recipient_tpyId` INTEGER, `yearId` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `isDeleted` INTEGER, `spyId` INTEGER, `seen` INTEGER, `trimmed` INTEGER, PRIMARY KEY(`id`, `scId`, `spyId`), FOREIGN KEY(`sender_id`, `sender_scId`) REFERENCES "
        + FlowManager.getTableName(Sender.class) + "(`id`, `scId`) ON UPDATE CASCADE ON DELETE CASCADE, FOREIGN KEY(`recipient_id`, `recipient_scId`, `recipient_notificationId`, `recipient_spyId`, `recipient_tpyId`) REFERENCES "
        + FlowManager.getTableName(Recipient.class) + "(`id`, `scId`, `notificationId`, `spyId`, `tpyId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  /**
   * Columns are looked up by name. A missing or NULL column gets a default instead of throwing.
   * Sender and Recipient are each fetched with a separate single-row query, so loading many rows
   * can run up to two extra queries per row.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, StNotification model) {
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setTitle(cursor.getStringOrDefault("title"));
    model.setMessage(cursor.getStringOrDefault("message"));
    int index_type = cursor.getColumnIndex("type");
    // Index -1 means the cursor's projection lacks the column, which happens with partial selects.
    if (index_type != -1 && !cursor.isNull(index_type)) {
      try {
        // Text that no longer names an AlertType constant throws IllegalArgumentException, which
        // is caught so the row still loads with a null type.
        model.setType(AlertType.valueOf(cursor.getString(index_type)));
      } catch(IllegalArgumentException i) {
        model.setType(null);
      }

    } else {
      model.setType(null);
    }
    model.setTpyId(cursor.getLongOrDefault("tpyId"));
    int index_sender_id = cursor.getColumnIndex("sender_id");
    int index_sender_scId = cursor.getColumnIndex("sender_scId");
    // The sender is looked up only when both key columns are present and non-null. If no Sender
    // row matches, querySingle yields null and the reference is null.
    if (index_sender_id != -1 && !cursor.isNull(index_sender_id) && index_sender_scId != -1 && !cursor.isNull(index_sender_scId)) {
      model.setSender(SQLite.select()
          .from(Sender.class)
          .where(Sender_Table.id.eq(cursor.getLong(index_sender_id)))
          .and(Sender_Table.scId.eq(cursor.getString(index_sender_scId)))
          .querySingle());
    } else {
      model.setSender(null);
    }
    int index_recipient_id = cursor.getColumnIndex("recipient_id");
    int index_recipient_scId = cursor.getColumnIndex("recipient_scId");
    int index_recipient_notificationId = cursor.getColumnIndex("recipient_notificationId");
    int index_recipient_spyId = cursor.getColumnIndex("recipient_spyId");
    int index_recipient_tpyId = cursor.getColumnIndex("recipient_tpyId");
    // All five recipient key columns must be present and non-null. If any is missing, the
    // recipient is left null and no query runs.
    if (index_recipient_id != -1 && !cursor.isNull(index_recipient_id) && index_recipient_scId != -1 && !cursor.isNull(index_recipient_scId) && index_recipient_notificationId != -1 && !cursor.isNull(index_recipient_notificationId) && index_recipient_spyId != -1 && !cursor.isNull(index_recipient_spyId) && index_recipient_tpyId != -1 && !cursor.isNull(index_recipient_tpyId)) {
      model.setRecipient(SQLite.select()
          .from(Recipient.class)
          .where(Recipient_Table.id.eq(cursor.getLong(index_recipient_id)))
          .and(Recipient_Table.scId.eq(cursor.getString(index_recipient_scId)))
          .and(Recipient_Table.notificationId.eq(cursor.getLong(index_recipient_notificationId)))
          .and(Recipient_Table.spyId.eq(cursor.getLong(index_recipient_spyId)))
          .and(Recipient_Table.tpyId.eq(cursor.getLong(index_recipient_tpyId)))
          .querySingle());
    } else {
      model.setRecipient(null);
    }
    // Unlike tpyId and spyId, the default here is an explicit null, so a NULL yearId stays null.
    model.setYearId(cursor.getLongOrDefault("yearId", null));
    int index_createdAt = cursor.getColumnIndex("createdAt");
    if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      model.setCreatedAt(global_typeConverterZoneDateTimeConverter.getModelValue(cursor.getString(index_createdAt)));
    } else {
      // The converter receives null instead of the field being set to null directly, so the
      // converter's own null handling decides the stored value.
      model.setCreatedAt(global_typeConverterZoneDateTimeConverter.getModelValue(null));
    }
    int index_updatedAt = cursor.getColumnIndex("updatedAt");
    if (index_updatedAt != -1 && !cursor.isNull(index_updatedAt)) {
      model.setUpdatedAt(global_typeConverterZoneDateTimeConverter.getModelValue(cursor.getString(index_updatedAt)));
    } else {
      model.setUpdatedAt(global_typeConverterZoneDateTimeConverter.getModelValue(null));
    }
    int index_isDeleted = cursor.getColumnIndex("isDeleted");
    if (index_isDeleted != -1 && !cursor.isNull(index_isDeleted)) {
      model.setDeleted(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_isDeleted)));
    } else {
      model.setDeleted(global_typeConverterBooleanConverter.getModelValue(null));
    }
    // Part of the primary key; it is read with the cursor's default when the column is absent.
    model.setSpyId(cursor.getLongOrDefault("spyId"));
    int index_seen = cursor.getColumnIndex("seen");
    if (index_seen != -1 && !cursor.isNull(index_seen)) {
      model.setSeen(cursor.getBoolean(index_seen));
    } else {
      model.setSeen(false);
    }
    int index_trimmed = cursor.getColumnIndex("trimmed");
    if (index_trimmed != -1 && !cursor.isNull(index_trimmed)) {
      model.setTrimmed(cursor.getBoolean(index_trimmed));
    } else {
      model.setTrimmed(false);
    }
    model.getFiles();
  }

  /**
   * Runs a count query filtered by the three-part key of the model on the given wrapper.
   */
  @Override
  public final boolean exists(StNotification model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(StNotification.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Builds id = model.id AND scId = model.scId AND spyId = model.getSpyId(). For example, (7, "A",
   * 3) matches only the row with all three of those values.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(StNotification model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    clause.and(spyId.eq(model.getSpyId()));
    return clause;
  }

  /**
   * The row is deleted first and the attached files second, whatever the row delete returned. The
   * returned flag reflects only the notification row. Clearing the list keeps a later save from
   * writing the files again.
   */
  @Override
  public final boolean delete(StNotification model) {
    boolean response = super.delete(model);
    if(model.getFiles()!=null)
      FlowManager.getModelAdapter(ModelFile.class).deleteAll(model.getFiles());
    model.setFiles(null);
    return response;
  }

  /**
   * Same order as the single-argument delete, but both the row and the files go through the given
   * wrapper.
   */
  @Override
  public final boolean delete(StNotification model, DatabaseWrapper wrapper) {
    boolean response = super.delete(model, wrapper);
    if(model.getFiles()!=null)
      FlowManager.getModelAdapter(ModelFile.class).deleteAll(model.getFiles(), wrapper);
    model.setFiles(null);
    return response;
  }

  /**
   * The row is saved before its files. A failed or false row save still leads to the files being
   * saved, and the result reports only the row.
   */
  @Override
  public final boolean save(StNotification model) {
    boolean response = super.save(model);
    if(model.getFiles()!=null)
      FlowManager.getModelAdapter(ModelFile.class).saveAll(model.getFiles());
    return response;
  }

  /**
   * Inserts the files after the row. The returned value comes from the notification insert alone.
   */
  @Override
  public final long insert(StNotification model) {
    long response = super.insert(model);
    if(model.getFiles()!=null)
      FlowManager.getModelAdapter(ModelFile.class).insertAll(model.getFiles());
    return response;
  }

  /**
   * Updates the files after the row. The files are updated even when the row update reports false.
   */
  @Override
  public final boolean update(StNotification model) {
    boolean response = super.update(model);
    if(model.getFiles()!=null)
      FlowManager.getModelAdapter(ModelFile.class).updateAll(model.getFiles());
    return response;
  }

  /**
   * The wrapper overloads repeat the same row-then-files order on the given wrapper.
   */
  @Override
  public final boolean save(StNotification model, DatabaseWrapper wrapper) {
    boolean response = super.save(model, wrapper);
    if(model.getFiles()!=null)
      FlowManager.getModelAdapter(ModelFile.class).saveAll(model.getFiles(), wrapper);
    return response;
  }

  /**
   * Row insert first, then the files on the same wrapper. The returned value covers only the
   * notification.
   */
  @Override
  public final long insert(StNotification model, DatabaseWrapper wrapper) {
    long response = super.insert(model, wrapper);
    if(model.getFiles()!=null)
      FlowManager.getModelAdapter(ModelFile.class).insertAll(model.getFiles(), wrapper);
    return response;
  }

  /**
   * Row update first, then the files on the same wrapper. The result reflects only the
   * notification row.
   */
  @Override
  public final boolean update(StNotification model, DatabaseWrapper wrapper) {
    boolean response = super.update(model, wrapper);
    if(model.getFiles()!=null)
      FlowManager.getModelAdapter(ModelFile.class).updateAll(model.getFiles(), wrapper);
    return response;
  }
}
