/*
 * Adapts StSetting to its SQLite table through DBFlow's ModelAdapter. Static Property objects name
 * the eight columns for queries, and the instance methods bind a model's values to insert, update
 * and delete statements, read them back from a cursor, and build the key clause used by exists.
 * The table's key is the triple id, scId, spyId, so updates and deletes match on all three. The
 * pubMessages column is stored as text through a PubModelConverter taken from the DatabaseHolder
 * at construction, and the static pubMessages property reaches that same converter through the
 * registered adapter instance.
 */
package iq.alkafeel.smartschools.data.remote.response.student;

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

import iq.alkafeel.smartschools.data.local.entities.general.PubModel;
import iq.alkafeel.smartschools.data.local.utils.PubModelConverter;

public final class StSetting_Table extends ModelAdapter<StSetting> {
   public static final Property<Long> id = new Property<>(StSetting.class, "id");

   public static final Property<String> scId = new Property<>(StSetting.class, "scId");

   public static final Property<Long> spyId = new Property<>(StSetting.class, "spyId");

   /**
    * The getter looks up the adapter registered for the model class and casts it to
    * StSetting_Table to borrow its converter, so it works only once this adapter is registered
    * with FlowManager.
    */
   public static final TypeConvertedProperty<String, PubModel> pubMessages = new TypeConvertedProperty<String, PubModel>(StSetting.class, "pubMessages", true
    ,
       new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(
          Class<?> modelClass) {
        return ((StSetting_Table)FlowManager.getInstanceAdapter(modelClass)).pubModelConverter;
      }
    });

   public static final Property<Integer> canStudentUploadImage = new Property<>(StSetting.class, "canStudentUploadImage");

   public static final Property<Integer> canStudentEditInfo = new Property<>(StSetting.class, "canStudentEditInfo");

   public static final Property<Integer> canStudentSendMessage = new Property<>(StSetting.class, "canStudentSendMessage");

   public static final Property<Integer> canStudentSeeMarks = new Property<>(StSetting.class, "canStudentSeeMarks");

   /**
    * This order matches the column order of the insert and update queries and binding indexes 1 to
    * 8; adding a column means changing all of them together.
    */
   public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, scId, spyId, pubMessages, canStudentUploadImage, canStudentEditInfo, canStudentSendMessage, canStudentSeeMarks};

  private final PubModelConverter pubModelConverter;

  public StSetting_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Fetched once per adapter; the cast assumes the holder registered a PubModelConverter for
    // PubModel.
    pubModelConverter = (PubModelConverter) holder.getTypeConverterForClass(PubModel.class);
  }

  @Override
  public final Class<StSetting> getModelClass() {
    return StSetting.class;
  }

  @Override
  public final String getTableName() {
    return "`StSetting`";
  }

  @Override
  public final StSetting newInstance() {
    return new StSetting();
  }

  @Override
  public final Property getProperty(String name) {
    // Quotes the name first, so both id and `id` resolve to the id property; any other name throws
    // IllegalArgumentException.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`":{
        return id;
      }
      case "`scId`":{
        return scId;
      }
      case "`spyId`":{
        return spyId;
      }
      case "`pubMessages`":{
        return pubMessages;
      }
      case "`canStudentUploadImage`":{
        return canStudentUploadImage;
      }
      case "`canStudentEditInfo`":{
        return canStudentEditInfo;
      }
      case "`canStudentSendMessage`":{
        return canStudentSendMessage;
      }
      case "`canStudentSeeMarks`":{
        return canStudentSeeMarks;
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
  public final void bindToInsertValues(ContentValues values, StSetting model) {
    // Keys carry backticks to match the quoted column names; pubMessages is converted to text only
    // when non-null, otherwise null is stored.
    values.put("`id`", model.getId());
    values.put("`scId`", model.getScId());
    values.put("`spyId`", model.spyId);
    values.put("`pubMessages`", model.pubMessages != null ? pubModelConverter.getDBValue(model.pubMessages) : null);
    values.put("`canStudentUploadImage`", model.canStudentUploadImage);
    values.put("`canStudentEditInfo`", model.canStudentEditInfo);
    values.put("`canStudentSendMessage`", model.canStudentSendMessage);
    values.put("`canStudentSeeMarks`", model.canStudentSeeMarks);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StSetting model, int start) {
    // start shifts every index, so with start 0 id binds to 1 and canStudentSeeMarks to 8,
    // matching the eight placeholders of the insert query.
    statement.bindLong(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getScId());
    statement.bindNumberOrNull(3 + start, model.spyId);
    statement.bindStringOrNull(4 + start, model.pubMessages != null ? pubModelConverter.getDBValue(model.pubMessages) : null);
    statement.bindNumberOrNull(5 + start, model.canStudentUploadImage);
    statement.bindNumberOrNull(6 + start, model.canStudentEditInfo);
    statement.bindNumberOrNull(7 + start, model.canStudentSendMessage);
    statement.bindNumberOrNull(8 + start, model.canStudentSeeMarks);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, StSetting model) {
    // Indexes 1 to 8 fill the SET list and 9 to 11 the WHERE key; both come from the same model,
    // so the key columns are rewritten with their own values and an update cannot move a row to a
    // new key.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getScId());
    statement.bindNumberOrNull(3, model.spyId);
    statement.bindStringOrNull(4, model.pubMessages != null ? pubModelConverter.getDBValue(model.pubMessages) : null);
    statement.bindNumberOrNull(5, model.canStudentUploadImage);
    statement.bindNumberOrNull(6, model.canStudentEditInfo);
    statement.bindNumberOrNull(7, model.canStudentSendMessage);
    statement.bindNumberOrNull(8, model.canStudentSeeMarks);
    statement.bindLong(9, model.getId());
    statement.bindStringOrNull(10, model.getScId());
    statement.bindNumberOrNull(11, model.spyId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, StSetting model) {
    // Binds the three key columns in the order id, scId, spyId used by the delete query's WHERE
    // clause.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getScId());
    statement.bindNumberOrNull(3, model.spyId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `StSetting`(`id`,`scId`,`spyId`,`pubMessages`,`canStudentUploadImage`,`canStudentEditInfo`,`canStudentSendMessage`,`canStudentSeeMarks`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `StSetting` SET `id`=?,`scId`=?,`spyId`=?,`pubMessages`=?,`canStudentUploadImage`=?,`canStudentEditInfo`=?,`canStudentSendMessage`=?,`canStudentSeeMarks`=? WHERE `id`=? AND `scId`=? AND `spyId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `StSetting` WHERE `id`=? AND `scId`=? AND `spyId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The composite primary key lets several rows share an id as long as scId or spyId differs.
    return "CREATE TABLE IF NOT EXISTS `StSetting`(`id` INTEGER, `scId` TEXT, `spyId` INTEGER, `pubMessages` TEXT, `canStudentUploadImage` INTEGER, `canStudentEditInfo` INTEGER, `canStudentSendMessage` INTEGER, `canStudentSeeMarks` INTEGER, PRIMARY KEY(`id`, `scId`, `spyId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, StSetting model) {
    model.setId(cursor.getLongOrDefault("id"));
    model.setScId(cursor.getStringOrDefault("scId"));
    // A missing or null spyId and permission columns load as null rather than 0, since the
    // defaults passed are null.
    model.spyId = cursor.getLongOrDefault("spyId", null);
    int index_pubMessages = cursor.getColumnIndex("pubMessages");
    // A missing column (index -1) or SQL NULL still goes through the converter with null, so
    // pubMessages holds whatever the converter returns for null.
    if (index_pubMessages != -1 && !cursor.isNull(index_pubMessages)) {
      model.pubMessages = pubModelConverter.getModelValue(cursor.getString(index_pubMessages));
    } else {
      model.pubMessages = pubModelConverter.getModelValue(null);
    }
    model.canStudentUploadImage = cursor.getIntOrDefault("canStudentUploadImage", null);
    model.canStudentEditInfo = cursor.getIntOrDefault("canStudentEditInfo", null);
    model.canStudentSendMessage = cursor.getIntOrDefault("canStudentSendMessage", null);
    model.canStudentSeeMarks = cursor.getIntOrDefault("canStudentSeeMarks", null);
  }

  @Override
  public final boolean exists(StSetting model, DatabaseWrapper wrapper) {
    // Checks existence with a count query filtered by the same three-column clause that
    // getPrimaryConditionClause builds.
    return SQLite.selectCountOf()
    .from(StSetting.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(StSetting model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    clause.and(scId.eq(model.getScId()));
    // All three conditions are joined with AND, mirroring the WHERE of the update and delete
    // queries.
    clause.and(spyId.eq(model.spyId));
    return clause;
  }
}
