/*
 * Maps TeLectureBlankItem to the SQLite table of the same name for DBFlow. Static Property objects
 * name each column for queries. The bind methods copy model fields into ContentValues or prepared
 * statements in a fixed column order, and loadFromCursor copies a row back. Rows are keyed by the
 * pair id and scId, which every update, delete and exists check matches on. The uuid column is
 * stored as text through a UUIDConverter obtained from the DatabaseHolder when the adapter is
 * built.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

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

public final class TeLectureBlankItem_Table extends ModelAdapter<TeLectureBlankItem> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(TeLectureBlankItem.class, "id");

  /**
   * Primary Key
   */
  public static final Property<String> scId = new Property<String>(TeLectureBlankItem.class, "scId");

  public static final Property<String> content = new Property<String>(TeLectureBlankItem.class, "content");

  /**
   * The uuid property is static and cannot hold the converter directly, so it looks up the
   * registered adapter instance for the model class and uses that adapter's converter.
   */
  public static final TypeConvertedProperty<String, UUID> uuid = new TypeConvertedProperty<String, UUID>(TeLectureBlankItem.class,
      "uuid",true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((TeLectureBlankItem_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterUUIDConverter;
        }
      });

  public static final Property<Long> pageId = new Property<Long>(TeLectureBlankItem.class, "pageId");

  public static final Property<Long> lectureId = new Property<Long>(TeLectureBlankItem.class, "lectureId");

  public static final Property<Long> tpyId = new Property<Long>(TeLectureBlankItem.class, "tpyId");

  /**
   * Order here matches the column order of the INSERT and UPDATE queries below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,content,uuid,pageId,lectureId,tpyId};

  private final UUIDConverter global_typeConverterUUIDConverter;

  public TeLectureBlankItem_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast expects the holder to have registered a UUIDConverter for UUID; the static uuid
    // property reads its converter from this field.
    global_typeConverterUUIDConverter = (UUIDConverter) holder.getTypeConverterForClass(UUID.class);
  }

  @Override
  public final Class<TeLectureBlankItem> getModelClass() {
    return TeLectureBlankItem.class;
  }

  @Override
  public final String getTableName() {
    return "`TeLectureBlankItem`";
  }

  @Override
  public final TeLectureBlankItem newInstance() {
    return new TeLectureBlankItem();
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets callers pass either id or `id`; both reach the same backticked case, and
    // any other name throws.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`content`": {
        return content;
      }
      case "`uuid`": {
        return uuid;
      }
      case "`pageId`": {
        return pageId;
      }
      case "`lectureId`": {
        return lectureId;
      }
      case "`tpyId`": {
        return tpyId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TeLectureBlankItem model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`content`", model.getContent());
    // A null uuid is written as SQL NULL without calling the converter; otherwise the converter
    // turns it into its text form.
    values.put("`uuid`", model.getUuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getUuid()) : null);
    values.put("`pageId`", model.getPageId());
    values.put("`lectureId`", model.getLectureId());
    values.put("`tpyId`", model.getTpyId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TeLectureBlankItem model,
      int start) {
    // Placeholders are numbered from 1 plus start, letting the caller shift the block when other
    // values precede it. With start 0, id binds to 1 and tpyId to 7, matching the seven
    // placeholders of the INSERT query.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindStringOrNull(3 + start, model.getContent());
    statement.bindStringOrNull(4 + start, model.getUuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getUuid()) : null);
    statement.bindLong(5 + start, model.getPageId());
    statement.bindLong(6 + start, model.getLectureId());
    statement.bindLong(7 + start, model.getTpyId());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TeLectureBlankItem model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindStringOrNull(3, model.getContent());
    statement.bindStringOrNull(4, model.getUuid() != null ? global_typeConverterUUIDConverter.getDBValue(model.getUuid()) : null);
    statement.bindLong(5, model.getPageId());
    statement.bindLong(6, model.getLectureId());
    statement.bindLong(7, model.getTpyId());
    // Positions 8 and 9 fill the WHERE clause from the same model fields used in SET, so an update
    // finds the row by its current id and scId. Changing either key field on the model makes the
    // update target the new key instead of the old row.
    statement.bindLong(8, model.id);
    statement.bindStringOrNull(9, model.scId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TeLectureBlankItem model) {
    // If scId is null it binds as NULL, and since scId=NULL is never true in SQL, such a delete
    // (or update) matches no row.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeLectureBlankItem`(`id`,`scId`,`content`,`uuid`,`pageId`,`lectureId`,`tpyId`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TeLectureBlankItem` SET `id`=?,`scId`=?,`content`=?,`uuid`=?,`pageId`=?,`lectureId`=?,`tpyId`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeLectureBlankItem` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Both key columns form a composite primary key, so the same id may appear once per distinct
    // scId.
    return "CREATE TABLE IF NOT EXISTS `TeLectureBlankItem`(`id` INTEGER, `scId` TEXT, `content` TEXT, `uuid` TEXT, `pageId` INTEGER, `lectureId` INTEGER, `tpyId` INTEGER, PRIMARY KEY(`id`, `scId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TeLectureBlankItem model) {
    // getLongOrDefault and getStringOrDefault fall back to 0 or null when the column is absent
    // from the cursor or NULL, so a partial projection still loads.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setContent(cursor.getStringOrDefault("content"));
    int index_uuid = cursor.getColumnIndex("uuid");
    // The uuid column is converted only when present and non-null; otherwise the converter
    // receives null instead of reading the cursor.
    if (index_uuid != -1 && !cursor.isNull(index_uuid)) {
      model.setUuid(global_typeConverterUUIDConverter.getModelValue(cursor.getString(index_uuid)));
    } else {
      model.setUuid(global_typeConverterUUIDConverter.getModelValue(null));
    }
    model.setPageId(cursor.getLongOrDefault("pageId"));
    model.setLectureId(cursor.getLongOrDefault("lectureId"));
    model.setTpyId(cursor.getLongOrDefault("tpyId"));
  }

  @Override
  public final boolean exists(TeLectureBlankItem model, DatabaseWrapper wrapper) {
    // Counts rows matching this model's id and scId and reports whether any exist.
    return SQLite.selectCountOf()
    .from(TeLectureBlankItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeLectureBlankItem model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }
}
