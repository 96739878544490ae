/*
 * Maps Contact objects to and from the SQLite table `Contact` through DBFlow's ModelAdapter. The
 * static Property objects name each column for building queries. The bind methods copy model
 * fields into insert, update and delete statements, whose placeholder order must match the SQL
 * strings returned further down. loadFromCursor fills a model back from a row. A row is identified
 * by the five-column key id, scId, personId, ownerPersonId and yearId, which is used in
 * getPrimaryConditionClause, the update WHERE clause and the delete statement. The last message is
 * stored as three columns pointing at a Message row: saving writes that Message first, and loading
 * runs a separate query to fetch it.
 */
package iq.alkafeel.smartschools.data.local.entities.general;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import iq.alkafeel.smartschools.utils.Constant;

public final class Contact_Table extends ModelAdapter<Contact> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(Contact.class, "id");

  /**
   * Also part of the composite primary key, as the CREATE TABLE statement and both WHERE clauses
   * show, though it is not marked like the others.
   */
  public static final Property<String> scId = new Property<String>(Contact.class, "scId");

  /**
   * Primary Key
   */
  public static final Property<Long> personId = new Property<Long>(Contact.class, "personId");

  public static final Property<String> name = new Property<String>(Contact.class, "name");

  public static final Property<String> image = new Property<String>(Contact.class, "image");

  /**
   * Primary Key
   */
  public static final Property<Long> ownerPersonId = new Property<Long>(Contact.class, "ownerPersonId");

  /**
   * Primary Key
   */
  public static final Property<Integer> yearId = new Property<Integer>(Contact.class, "yearId");

  public static final Property<Boolean> canMessage = new Property<Boolean>(Contact.class, "canMessage");

  /**
   * Stored as the text of the enum constant's name() and turned back into a constant with valueOf
   * in loadFromCursor.
   */
  public static final WrapperProperty<String, Constant.PersonType> type = new WrapperProperty<String, Constant.PersonType>(Contact.class, "type");

  public static final Property<String> className = new Property<String>(Contact.class, "className");

  /**
   * This column and the next two together form the foreign key to a Message row, matching that
   * table's id, scId and ownerPersonId in that order.
   */
  public static final Property<Long> lastMessage_id = new Property<Long>(Contact.class, "lastMessage_id");

  public static final Property<String> lastMessage_scId = new Property<String>(Contact.class, "lastMessage_scId");

  public static final Property<Long> lastMessage_ownerPersonId = new Property<Long>(Contact.class, "lastMessage_ownerPersonId");

  /**
   * The order matches the column order of the INSERT and CREATE statements, so positional code
   * that walks this array lines up with those statements.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,scId,personId,name,image,ownerPersonId,yearId,canMessage,type,className,lastMessage_id,lastMessage_scId,lastMessage_ownerPersonId};

  public Contact_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Contact> getModelClass() {
    return Contact.class;
  }

  @Override
  public final String getTableName() {
    return "`Contact`";
  }

  @Override
  public final Contact newInstance() {
    return new Contact();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded adds backticks, so "yearId" and "`yearId`" both become "`yearId`" and return
    // yearId. Any name not listed below throws instead of returning null.
    final String formatted = QueryBuilder.quoteIfNeeded(name);
    switch (formatted) {
      case "`id`":  {
        return id;
      }
      case "`scId`":  {
        return scId;
      }
      case "`personId`":  {
        return personId;
      }
      case "`name`":  {
        // Qualified because the method parameter `name` shadows the static column field.
        return Contact_Table.name;
      }
      case "`image`":  {
        return image;
      }
      case "`ownerPersonId`":  {
        return ownerPersonId;
      }
      case "`yearId`":  {
        return yearId;
      }
      case "`canMessage`":  {
        return canMessage;
      }
      case "`type`":  {
        return type;
      }
      case "`className`":  {
        return className;
      }
      case "`lastMessage_id`":  {
        return lastMessage_id;
      }
      case "`lastMessage_scId`":  {
        return lastMessage_scId;
      }
      case "`lastMessage_ownerPersonId`":  {
        return lastMessage_ownerPersonId;
      }
      default:
       throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void saveForeignKeys(Contact model, DatabaseWrapper wrapper) {
    // The Message is saved before the Contact so that the three foreign-key columns refer to a row
    // that already exists. A null last message skips this step.
    if (model.getLastMessage() != null) {
      model.getLastMessage().save(wrapper);
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Contact model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`personId`", model.getPersonId());
    // A null name is written as "", the same default that loadFromCursor uses, so a null name
    // reads back as "".
    values.put("`name`", model.getName() != null ? model.getName() : "");
    values.put("`image`", model.getImage());
    values.put("`ownerPersonId`", model.getOwnerPersonId());
    values.put("`yearId`", model.getYearId());
    // SQLite has no boolean type, so the flag is stored as 1 or 0.
    values.put("`canMessage`", model.isCanMessage() ? 1 : 0);
    values.put("`type`", model.getType() != null ? model.getType().name() : null);
    values.put("`className`", model.getClassName());
    // The three foreign-key columns are written together or nulled together; loadFromCursor only
    // fetches a Message when all three are non-null.
    if (model.getLastMessage() != null) {
      values.put("`lastMessage_id`", model.getLastMessage().id);
      values.put("`lastMessage_scId`", model.getLastMessage().scId);
      values.put("`lastMessage_ownerPersonId`", model.getLastMessage().getOwnerPersonId());
    } else {
      values.putNull("`lastMessage_id`");
      values.putNull("`lastMessage_scId`");
      values.putNull("`lastMessage_ownerPersonId`");
    }
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Contact model, int start) {
    // Positions 1 to 13 follow the INSERT column order; start shifts them all, so with start 0 id
    // goes to placeholder 1 and lastMessage_ownerPersonId to 13.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindLong(3 + start, model.getPersonId());
    if (model.getName() != null) {
      statement.bindString(4 + start, model.getName());
    } else {
      statement.bindString(4 + start, "");
    }
    statement.bindStringOrNull(5 + start, model.getImage());
    statement.bindLong(6 + start, model.getOwnerPersonId());
    statement.bindLong(7 + start, model.getYearId());
    statement.bindLong(8 + start, model.isCanMessage() ? 1 : 0);
    statement.bindStringOrNull(9 + start, model.getType() != null ? model.getType().name() : null);
    statement.bindStringOrNull(10 + start, model.getClassName());
    if (model.getLastMessage() != null) {
      statement.bindLong(11 + start, model.getLastMessage().id);
      statement.bindStringOrNull(12 + start, model.getLastMessage().scId);
      statement.bindLong(13 + start, model.getLastMessage().getOwnerPersonId());
    } else {
      statement.bindNull(11 + start);
      statement.bindNull(12 + start);
      statement.bindNull(13 + start);
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Contact model) {
    // Placeholders 1 to 13 fill the SET list and 14 to 18 fill the WHERE key. Both sets of values
    // come from the same model, so an update only hits a row whose key already equals the model's
    // current key; it cannot move a row to a new key.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.getPersonId());
    if (model.getName() != null) {
      statement.bindString(4, model.getName());
    } else {
      statement.bindString(4, "");
    }
    statement.bindStringOrNull(5, model.getImage());
    statement.bindLong(6, model.getOwnerPersonId());
    statement.bindLong(7, model.getYearId());
    statement.bindLong(8, model.isCanMessage() ? 1 : 0);
    statement.bindStringOrNull(9, model.getType() != null ? model.getType().name() : null);
    statement.bindStringOrNull(10, model.getClassName());
    if (model.getLastMessage() != null) {
      statement.bindLong(11, model.getLastMessage().id);
      statement.bindStringOrNull(12, model.getLastMessage().scId);
      statement.bindLong(13, model.getLastMessage().getOwnerPersonId());
    } else {
      statement.bindNull(11);
      statement.bindNull(12);
      statement.bindNull(13);
    }
    // The order must match the WHERE clause: id, scId, personId, ownerPersonId, yearId.
    statement.bindLong(14, model.id);
    statement.bindStringOrNull(15, model.scId);
    statement.bindLong(16, model.getPersonId());
    statement.bindLong(17, model.getOwnerPersonId());
    statement.bindLong(18, model.getYearId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Contact model) {
    // Binds the five key values in the WHERE order of getDeleteStatementQuery.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindLong(3, model.getPersonId());
    statement.bindLong(4, model.getOwnerPersonId());
    statement.bindLong(5, model.getYearId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Contact`(`id`,`scId`,`personId`,`name`,`image`,`ownerPersonId`,`yearId`,`canMessage`,`type`,`className`,`lastMessage_id`,`lastMessage_scId`,`lastMessage_ownerPersonId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Contact` SET `id`=?,`scId`=?,`personId`=?,`name`=?,`image`=?,`ownerPersonId`=?,`yearId`=?,`canMessage`=?,`type`=?,`className`=?,`lastMessage_id`=?,`lastMessage_scId`=?,`lastMessage_ownerPersonId`=? WHERE `id`=? AND `scId`=? AND `personId`=? AND `ownerPersonId`=? AND `yearId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Contact` WHERE `id`=? AND `scId`=? AND `personId`=? AND `ownerPersonId`=? AND `yearId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table name comes from FlowManager when the statement is built. NO ACTION
    // means that updating or deleting a Message makes no cascading change to the Contact rows that
    // point at it.
    return "CREATE TABLE IF NOT EXISTS `Contact`(`id` INTEGER, `scId` TEXT, `personId` INTEGER, `name` TEXT, `image` TEXT, `ownerPersonId` INTEGER, `yearId` INTEGER, `canMessage` INTEGER, `type` TEXT, `className` TEXT, `lastMessage_id` INTEGER ,`lastMessage_scId` TEXT ,`lastMessage_ownerPersonId` INTEGER, PRIMARY KEY(`id`, `scId`, `personId`, `ownerPersonId`, `yearId`), FOREIGN KEY(`lastMessage_id`, `lastMessage_scId`, `lastMessage_ownerPersonId`) REFERENCES " + FlowManager.getTableName(Message.class) + "(`id`, `scId`, `ownerPersonId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Contact model) {
    // getLongOrDefault and getIntOrDefault fall back to the cursor's default when the column is
    // absent or NULL; name passes "" as its default instead.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setPersonId(cursor.getLongOrDefault("personId"));
    model.setName(cursor.getStringOrDefault("name", ""));
    model.setImage(cursor.getStringOrDefault("image"));
    model.setOwnerPersonId(cursor.getLongOrDefault("ownerPersonId"));
    model.setYearId(cursor.getIntOrDefault("yearId"));
    // A missing or NULL canMessage column reads as false.
    int index_canMessage = cursor.getColumnIndex("canMessage");
    if(index_canMessage != -1 && !cursor.isNull(index_canMessage)) {
      model.setCanMessage(cursor.getBoolean(index_canMessage));
    } else {
      model.setCanMessage(false);
    }
    int index_type = cursor.getColumnIndex("type");
    if(index_type != -1 && !cursor.isNull(index_type)) {
      // Text that is not a PersonType constant name makes valueOf throw; the catch turns this into
      // a null type instead of failing the whole load.
      try {
        model.setType(Constant.PersonType.valueOf(cursor.getString(index_type)));
      } catch (IllegalArgumentException e) {
        model.setType(null);
      }

    } else {
      model.setType(null);
    }
    model.setClassName(cursor.getStringOrDefault("className"));
    int index_lastMessage_id = cursor.getColumnIndex("lastMessage_id");
    int index_lastMessage_scId = cursor.getColumnIndex("lastMessage_scId");
    int index_lastMessage_ownerPersonId = cursor.getColumnIndex("lastMessage_ownerPersonId");
    // The Message is looked up only when all three key columns exist and are non-null. This runs
    // one extra query for each loaded Contact, and querySingle yields null when no matching
    // Message row exists.
    if(index_lastMessage_id != -1 && !cursor.isNull(index_lastMessage_id) && index_lastMessage_scId != -1 && !cursor.isNull(index_lastMessage_scId) && index_lastMessage_ownerPersonId != -1 && !cursor.isNull(index_lastMessage_ownerPersonId)) {
      model.setLastMessage(
      SQLite.select()
      .from(Message.class)
      .where()
      .and(Message_Table.id.eq(cursor.getLong(index_lastMessage_id)))
      .and(Message_Table.scId.eq(cursor.getString(index_lastMessage_scId)))
      .and(Message_Table.ownerPersonId.eq(cursor.getLong(index_lastMessage_ownerPersonId)))
      .querySingle());
    } else {
      model.setLastMessage(null);
    }
  }

  @Override
  public final boolean exists(Contact model, DatabaseWrapper wrapper) {
    // Counts the rows that match the model's five-part key; any count above zero means the row
    // exists.
    return SQLite.selectCountOf()
    .from(Contact.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Contact model) {
    // ANDs equality on all five key columns, the same columns used in the update and delete WHERE
    // clauses.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    clause.and(personId.eq(model.getPersonId()));
    clause.and(ownerPersonId.eq(model.getOwnerPersonId()));
    clause.and(yearId.eq(model.getYearId()));
    return clause;
  }
}
