/*
 * Maps StLectureBlankItem objects to rows of the SQLite table `StLectureBlankItem` and back, keyed
 * by the pair (id, scId). The static properties name each column for building typed queries. The
 * bind methods copy model fields into insert, update and delete statements in the same column
 * order as the SQL strings below, and loadFromCursor reads a row back into a model. Both UUID
 * fields are stored as TEXT through one UUID converter taken from the database holder when the
 * adapter is built.
 */
package iq.alkafeel.smartschools.data.local.entities.student;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.converter.UUIDConverter;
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

import java.util.UUID;

public final class StLectureBlankItem_Table extends ModelAdapter<StLectureBlankItem> {
  public static final Property<Long> id = new Property<>(StLectureBlankItem.class, "id");

  public static final Property<String> scId = new Property<>(StLectureBlankItem.class, "scId");

  public static final Property<String> content = new Property<>(StLectureBlankItem.class, "content");

  /**
   * The converter is looked up through the adapter registered for the model class, so that adapter
   * must already exist before this property converts values; the cast assumes the registered
   * adapter is this class.
   */
  public static final TypeConvertedProperty<String, UUID> uuid = new TypeConvertedProperty<>(StLectureBlankItem.class, "uuid", true, new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((StLectureBlankItem_Table)FlowManager.getInstanceAdapter(modelClass)).uuidConverter;
    }
  });

  public static final TypeConvertedProperty<String, UUID> correctUuid = new TypeConvertedProperty<>(StLectureBlankItem.class, "correctUuid", true, new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((StLectureBlankItem_Table)FlowManager.getInstanceAdapter(modelClass)).uuidConverter;
    }
  });

  public static final Property<Long> pageId = new Property<>(StLectureBlankItem.class, "pageId");

  public static final Property<Long> lectureId = new Property<>(StLectureBlankItem.class, "lectureId");

  public static final Property<Long> spyId = new Property<>(StLectureBlankItem.class, "spyId");

  /**
   * The order here matches the column list of the insert query and bind positions 1 to 8.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,content,uuid,correctUuid,pageId,lectureId,spyId};

  /**
   * Used for both uuid and correctUuid, in both directions: UUID to TEXT when binding and TEXT to
   * UUID when loading.
   */
  private final UUIDConverter uuidConverter;

  public StLectureBlankItem_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast fails with ClassCastException at construction if the holder's converter for UUID is
    // not a UUIDConverter.
    uuidConverter = (UUIDConverter) holder.getTypeConverterForClass(UUID.class);
  }

  @Override
  public final Class<StLectureBlankItem> getModelClass() {
    return StLectureBlankItem.class;
  }

  @Override
  public final String getTableName() {
    return "`StLectureBlankItem`";
  }

  @Override
  public final StLectureBlankItem newInstance() {
    return new StLectureBlankItem();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so "spyId" and "`spyId`" both reach the same
    // case; any other name falls to the exception.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`spyId`":{
        return spyId;
      }
      case "`scId`":{
        return scId;
      }
      case "`uuid`":{
        return uuid;
      }
      case "`pageId`":{
        return pageId;
      }
      case "`id`":{
        return id;
      }
      case "`correctUuid`":{
        return correctUuid;
      }
      case "`lectureId`":{
        return lectureId;
      }
      case "`content`":{
        return content;
      }
      default:{
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, StLectureBlankItem model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`content`", model.getContent());
    // A null UUID is written as SQL NULL without calling the converter; a non-null one is stored
    // as its converted string.
    values.put("`uuid`", model.getUuid() != null ? uuidConverter.getDBValue(model.getUuid()) : null);
    values.put("`correctUuid`", model.getCorrectUuid() != null ? uuidConverter.getDBValue(model.getCorrectUuid()) : null);
    values.put("`pageId`", model.getPageId());
    values.put("`lectureId`", model.getLectureId());
    values.put("`spyId`", model.getSpyId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StLectureBlankItem model,
      int start) {
    // start shifts every position for callers that place these values after other parameters; with
    // start 0, id binds to parameter 1 and spyId to parameter 8.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindStringOrNull(3 + start, model.getContent());
    statement.bindStringOrNull(4 + start, model.getUuid() != null ? uuidConverter.getDBValue(model.getUuid()) : null);
    statement.bindStringOrNull(5 + start, model.getCorrectUuid() != null ? uuidConverter.getDBValue(model.getCorrectUuid()) : null);
    statement.bindLong(6 + start, model.getPageId());
    statement.bindLong(7 + start, model.getLectureId());
    statement.bindLong(8 + start, model.getSpyId());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, StLectureBlankItem model) {
    // Positions 1 to 8 fill the SET list and positions 9 and 10 fill the WHERE clause; both use
    // the model's current id and scId, so the row is found by the key the model holds now.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindStringOrNull(3, model.getContent());
    statement.bindStringOrNull(4, model.getUuid() != null ? uuidConverter.getDBValue(model.getUuid()) : null);
    statement.bindStringOrNull(5, model.getCorrectUuid() != null ? uuidConverter.getDBValue(model.getCorrectUuid()) : null);
    statement.bindLong(6, model.getPageId());
    statement.bindLong(7, model.getLectureId());
    statement.bindLong(8, model.getSpyId());
    statement.bindLong(9, model.id);
    statement.bindStringOrNull(10, model.scId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      StLectureBlankItem model) {
    // The order must match the WHERE clause of the delete query: id first, then scId.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    String query = "INSERT INTO `StLectureBlankItem`(`id`,`scId`,`content`,`uuid`,`correctUuid`,`pageId`,`lectureId`,`spyId`) VALUES (?,?,?,?,?,?,?,?)";
    return query;
  }

  @Override
  public final String getUpdateStatementQuery() {
    String query = "UPDATE `StLectureBlankItem` SET `id`=?,`scId`=?,`content`=?,`uuid`=?,`correctUuid`=?,`pageId`=?,`lectureId`=?,`spyId`=? WHERE `id`=? AND `scId`=?";
    return query;
  }

  @Override
  public final String getDeleteStatementQuery() {
    String query = "DELETE FROM `StLectureBlankItem` WHERE `id`=? AND `scId`=?";
    return query;
  }

  @Override
  public final String getCreationQuery() {
    // The primary key is composite, so two items with the same id but different scId values are
    // separate rows.
    String query = "CREATE TABLE IF NOT EXISTS `StLectureBlankItem`(`id` INTEGER, `scId` TEXT, `content` TEXT, `uuid` TEXT, `correctUuid` TEXT, `pageId` INTEGER, `lectureId` INTEGER, `spyId` INTEGER, PRIMARY KEY(`id`, `scId`))";
    return query;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, StLectureBlankItem model) {
    // These getters fall back to a default value when the column is absent from the cursor or
    // holds NULL.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setContent(cursor.getStringOrDefault("content"));
    int index_uuid = cursor.getColumnIndex("uuid");
    // getColumnIndex returns -1 when the cursor lacks the column; in that case, and when the value
    // is NULL, the converter receives null instead of a string.
    if(index_uuid != -1 && !cursor.isNull(index_uuid)) {
      model.setUuid(uuidConverter.getModelValue(cursor.getString(index_uuid)));
    } else {
      model.setUuid(uuidConverter.getModelValue(null));
    }
    int index_correctUuid = cursor.getColumnIndex("correctUuid");
    if(index_correctUuid != -1 && !cursor.isNull(index_correctUuid)) {
      model.setCorrectUuid(uuidConverter.getModelValue(cursor.getString(index_correctUuid)));
    } else {
      model.setCorrectUuid(uuidConverter.getModelValue(null));
    }
    model.setPageId(cursor.getLongOrDefault("pageId"));
    model.setLectureId(cursor.getLongOrDefault("lectureId"));
    model.setSpyId(cursor.getLongOrDefault("spyId"));
  }

  @Override
  public final boolean exists(StLectureBlankItem model, DatabaseWrapper wrapper) {
    // Counts the rows that match the composite key and reports whether that count is above zero.
    return SQLite.selectCountOf()
    .from(StLectureBlankItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(StLectureBlankItem model) {
    // Builds `id = ? AND scId = ?` from the model. exists relies on this, and the same key is used
    // by the update and delete queries.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }
}
