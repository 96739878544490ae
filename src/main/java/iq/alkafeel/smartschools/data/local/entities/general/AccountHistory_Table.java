/*
 * Maps AccountHistory objects to and from the `AccountHistory` SQLite table for DBFlow. The static
 * Property fields name each of the 17 columns for typed queries. The bind methods fill the
 * prepared INSERT, UPDATE and DELETE statements whose SQL the query getters return, and
 * loadFromCursor reads a row back. The account's image is kept as four flattened columns that
 * together reference a ModelFile row: saveForeignKeys saves that ModelFile, and loadFromCursor
 * fetches it again with its own query. A row is identified by the composite key id, scId and
 * personId, which the UPDATE and DELETE WHERE clauses, exists and getPrimaryConditionClause all
 * use.
 */
package iq.alkafeel.smartschools.data.local.entities.general;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import iq.alkafeel.smartschools.data.local.utils.ModelFileTypeConverter;
import iq.alkafeel.smartschools.utils.ModelFileType;

public final class AccountHistory_Table extends ModelAdapter<AccountHistory> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(AccountHistory.class, "id");

  public static final Property<String> scId = new Property<String>(AccountHistory.class, "scId");

  public static final Property<String> schoolName = new Property<String>(AccountHistory.class, "schoolName");

  public static final Property<String> domain = new Property<String>(AccountHistory.class, "domain");

  public static final Property<Long> personId = new Property<Long>(AccountHistory.class, "personId");

  public static final Property<String> name = new Property<String>(AccountHistory.class, "name");

  public static final Property<Long> tpyId = new Property<Long>(AccountHistory.class, "tpyId");

  public static final Property<Long> spyId = new Property<Long>(AccountHistory.class, "spyId");

  public static final Property<Long> dpyId = new Property<Long>(AccountHistory.class, "dpyId");

  public static final Property<Integer> yearId = new Property<Integer>(AccountHistory.class, "yearId");

  /**
   * These four imageUrl_ columns hold the key of the referenced ModelFile: its id, scId, modelId
   * and modelType. All four are written as NULL when the model has no image.
   */
  public static final Property<Long> imageUrl_id = new Property<Long>(AccountHistory.class, "imageUrl_id");

  public static final Property<String> imageUrl_scId = new Property<String>(AccountHistory.class, "imageUrl_scId");

  public static final Property<Long> imageUrl_modelId = new Property<Long>(AccountHistory.class, "imageUrl_modelId");

  public static final Property<ModelFileType> imageUrl_modelType = new Property<ModelFileType>(AccountHistory.class, "imageUrl_modelType");

  public static final Property<String> code = new Property<String>(AccountHistory.class, "code");

  public static final Property<Boolean> showInLogin = new Property<Boolean>(AccountHistory.class, "showInLogin");

  public static final Property<Boolean> logoutStatus = new Property<Boolean>(AccountHistory.class, "logoutStatus");

  /**
   * The order here matches the column list of the INSERT statement and the 1-based bind positions,
   * so entries 11 to 14 are the image columns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, scId, schoolName, domain, personId, name, tpyId, spyId, dpyId, yearId, imageUrl_id, imageUrl_scId, imageUrl_modelId, imageUrl_modelType, code, showInLogin, logoutStatus};

  private final ModelFileTypeConverter modelFileTypeConverter;

  public AccountHistory_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Looks up the converter registered for ModelFileType. The cast fails with ClassCastException
    // if that converter is not a ModelFileTypeConverter.
    modelFileTypeConverter = (ModelFileTypeConverter) holder.getTypeConverterForClass(ModelFileType.class);
  }

  @Override
  public final Class<AccountHistory> getModelClass() {
    return AccountHistory.class;
  }

  @Override
  public final String getTableName() {
    return "`AccountHistory`";
  }

  @Override
  public final AccountHistory newInstance() {
    return new AccountHistory();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Accepts a name with or without backticks, because quoteIfNeeded turns "name" into "`name`"
    // to match the case labels. A name that matches no column throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":{
        return id;
      }
      case "`scId`":{
        return scId;
      }
      case "`schoolName`":{
        return schoolName;
      }
      case "`domain`":{
        return domain;
      }
      case "`personId`":{
        return personId;
      }
      case "`name`":{
        return name;
      }
      case "`tpyId`":{
        return tpyId;
      }
      case "`spyId`":{
        return spyId;
      }
      case "`dpyId`":{
        return dpyId;
      }
      case "`yearId`":{
        return yearId;
      }
      case "`imageUrl_id`":{
        return imageUrl_id;
      }
      case "`imageUrl_scId`":{
        return imageUrl_scId;
      }
      case "`imageUrl_modelId`":{
        return imageUrl_modelId;
      }
      case "`imageUrl_modelType`":{
        return imageUrl_modelType;
      }
      case "`code`":{
        return code;
      }
      case "`showInLogin`":{
        return showInLogin;
      }
      case "`logoutStatus`":{
        return logoutStatus;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void saveForeignKeys(AccountHistory model, DatabaseWrapper wrapper) {
    // The image is the only foreign key. When it is null nothing extra is saved, and the bind
    // methods write NULL into the four image columns.
    if(model.getImageUrl() != null) {
      model.getImageUrl().save(wrapper);
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, AccountHistory model) {
    // Keys are quoted to match the table's column names. Booleans are stored as 1 or 0, the same
    // encoding the statement binders use.
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`schoolName`", model.getSchoolName());
    values.put("`domain`", model.getDomain());
    values.put("`personId`", model.getPersonId());
    values.put("`name`", model.getName());
    values.put("`tpyId`", model.getTpyId());
    values.put("`spyId`", model.getSpyId());
    values.put("`dpyId`", model.getDpyId());
    values.put("`yearId`", model.getYearId());
    if (model.getImageUrl() != null) {
      values.put("`imageUrl_id`", model.getImageUrl().id);
      values.put("`imageUrl_scId`", model.getImageUrl().scId);
      values.put("`imageUrl_modelId`", model.getImageUrl().getModelId());
      // The model type is converted only when it is non-null. A null type stores NULL in
      // imageUrl_modelType while the other three image columns are still filled.
      values.put("`imageUrl_modelType`", model.getImageUrl().getModelType() != null ? modelFileTypeConverter.getDBValue(model.getImageUrl().getModelType()) : null);
    } else {
      values.putNull("`imageUrl_id`");
      values.putNull("`imageUrl_scId`");
      values.putNull("`imageUrl_modelId`");
      values.putNull("`imageUrl_modelType`");
    }
    values.put("`code`", model.getCode());
    values.put("`showInLogin`", model.showInLogin ? 1 : 0);
    values.put("`logoutStatus`", model.logoutStatus ? 1 : 0);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, AccountHistory model,
      int start) {
    // Every position is shifted by start, so these values can follow other parameters in a larger
    // statement. With start 0, id goes to placeholder 1 and logoutStatus to 17, following the
    // column order of getCompiledStatementQuery.
    sqLiteStatement.bindLong(1 + start, model.id);
    sqLiteStatement.bindStringOrNull(2 + start, model.scId);
    sqLiteStatement.bindStringOrNull(3 + start, model.getSchoolName());
    sqLiteStatement.bindStringOrNull(4 + start, model.getDomain());
    sqLiteStatement.bindNumberOrNull(5 + start, model.getPersonId());
    sqLiteStatement.bindStringOrNull(6 + start, model.getName());
    sqLiteStatement.bindNumberOrNull(7 + start, model.getTpyId());
    sqLiteStatement.bindNumberOrNull(8 + start, model.getSpyId());
    sqLiteStatement.bindNumberOrNull(9 + start, model.getDpyId());
    sqLiteStatement.bindNumberOrNull(10 + start, model.getYearId());
    if (model.getImageUrl() != null) {
      sqLiteStatement.bindLong(11 + start, model.getImageUrl().id);
      sqLiteStatement.bindStringOrNull(12 + start, model.getImageUrl().scId);
      sqLiteStatement.bindLong(13 + start, model.getImageUrl().getModelId());
      sqLiteStatement.bindStringOrNull(14 + start, model.getImageUrl().getModelType() != null ? modelFileTypeConverter.getDBValue(model.getImageUrl().getModelType()) : null);
    } else {
      sqLiteStatement.bindNull(11 + start);
      sqLiteStatement.bindNull(12 + start);
      sqLiteStatement.bindNull(13 + start);
      sqLiteStatement.bindNull(14 + start);
    }
    sqLiteStatement.bindStringOrNull(15 + start, model.getCode());
    // Booleans are stored as 1L or 0L; loadFromCursor reads them back with getBoolean.
    sqLiteStatement.bindLong(16 + start, model.showInLogin ? 1L : 0L);
    sqLiteStatement.bindLong(17 + start, model.logoutStatus ? 1L : 0L);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, AccountHistory model) {
    // Placeholders 1 to 17 are the SET list, in the column order of getUpdateStatementQuery.
    // Placeholders 18 to 20 fill the WHERE clause.
    sqLiteStatement.bindLong(1, model.id);
    sqLiteStatement.bindStringOrNull(2, model.scId);
    sqLiteStatement.bindStringOrNull(3, model.getSchoolName());
    sqLiteStatement.bindStringOrNull(4, model.getDomain());
    sqLiteStatement.bindNumberOrNull(5, model.getPersonId());
    sqLiteStatement.bindStringOrNull(6, model.getName());
    sqLiteStatement.bindNumberOrNull(7, model.getTpyId());
    sqLiteStatement.bindNumberOrNull(8, model.getSpyId());
    sqLiteStatement.bindNumberOrNull(9, model.getDpyId());
    sqLiteStatement.bindNumberOrNull(10, model.getYearId());
    if (model.getImageUrl() != null) {
      sqLiteStatement.bindLong(11, model.getImageUrl().id);
      sqLiteStatement.bindStringOrNull(12, model.getImageUrl().scId);
      sqLiteStatement.bindLong(13, model.getImageUrl().getModelId());
      sqLiteStatement.bindStringOrNull(14, model.getImageUrl().getModelType() != null ? modelFileTypeConverter.getDBValue(model.getImageUrl().getModelType()) : null);
    } else {
      sqLiteStatement.bindNull(11);
      sqLiteStatement.bindNull(12);
      sqLiteStatement.bindNull(13);
      sqLiteStatement.bindNull(14);
    }
    sqLiteStatement.bindStringOrNull(15, model.getCode());
    sqLiteStatement.bindLong(16, model.showInLogin ? 1L : 0L);
    sqLiteStatement.bindLong(17, model.logoutStatus ? 1L : 0L);
    // The WHERE values come from the model's current id, scId and personId. If those were changed
    // after loading, the statement targets the row with the new key, not the row the model came
    // from.
    sqLiteStatement.bindLong(18, model.id);
    sqLiteStatement.bindStringOrNull(19, model.scId);
    sqLiteStatement.bindNumberOrNull(20, model.getPersonId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, AccountHistory model) {
    // The three bindings follow the WHERE order of getDeleteStatementQuery: id, then scId, then
    // personId.
    sqLiteStatement.bindLong(1, model.id);
    sqLiteStatement.bindStringOrNull(2, model.scId);
    sqLiteStatement.bindNumberOrNull(3, model.getPersonId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `AccountHistory`(`id`,`scId`,`schoolName`,`domain`,`personId`,`name`,`tpyId`,`spyId`,`dpyId`,`yearId`,`imageUrl_id`,`imageUrl_scId`,`imageUrl_modelId`,`imageUrl_modelType`,`code`,`showInLogin`,`logoutStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `AccountHistory` SET `id`=?,`scId`=?,`schoolName`=?,`domain`=?,`personId`=?,`name`=?,`tpyId`=?,`spyId`=?,`dpyId`=?,`yearId`=?,`imageUrl_id`=?,`imageUrl_scId`=?,`imageUrl_modelId`=?,`imageUrl_modelType`=?,`code`=?,`showInLogin`=?,`logoutStatus`=? WHERE `id`=? AND `scId`=? AND `personId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `AccountHistory` WHERE `id`=? AND `scId`=? AND `personId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The primary key spans id, scId and personId. The four image columns reference ModelFile's
    // table, whose name comes from FlowManager. NO ACTION on both update and delete means changes
    // to the referenced ModelFile are not carried over to this row.
    return "CREATE TABLE IF NOT EXISTS `AccountHistory`(`id` INTEGER, `scId` TEXT, `schoolName` TEXT, `domain` TEXT, `personId` INTEGER, `name` TEXT, `tpyId` INTEGER, `spyId` INTEGER, `dpyId` INTEGER, `yearId` INTEGER, `imageUrl_id` INTEGER ,`imageUrl_scId` TEXT ,`imageUrl_modelId` INTEGER ,`imageUrl_modelType` TEXT, `code` TEXT, `showInLogin` INTEGER, `logoutStatus` INTEGER, PRIMARY KEY(`id`, `scId`, `personId`), FOREIGN KEY(`imageUrl_id`, `imageUrl_scId`, `imageUrl_modelId`, `imageUrl_modelType`) REFERENCES " + FlowManager.getTableName(iq.alkafeel.smartschools.data.local.entities.general.ModelFile.class) + "(`id`, `scId`, `modelId`, `modelType`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, AccountHistory model) {
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setSchoolName(cursor.getStringOrDefault("schoolName"));
    model.setDomain(cursor.getStringOrDefault("domain"));
    // Nullable columns pass null as the default, so a missing or NULL column leaves the boxed
    // field null instead of zero.
    model.setPersonId(cursor.getLongOrDefault("personId", null));
    model.setName(cursor.getStringOrDefault("name"));
    model.setTpyId(cursor.getLongOrDefault("tpyId", null));
    model.setSpyId(cursor.getLongOrDefault("spyId", null));
    model.setDpyId(cursor.getLongOrDefault("dpyId", null));
    model.setYearId(cursor.getIntOrDefault("yearId", null));

    int index_imageUrl_id = cursor.getColumnIndex("imageUrl_id");
    int index_imageUrl_scId = cursor.getColumnIndex("imageUrl_scId");
    int index_imageUrl_modelId = cursor.getColumnIndex("imageUrl_modelId");
    int index_imageUrl_modelType = cursor.getColumnIndex("imageUrl_modelType");
    // The image is rebuilt only when all four key columns are present in the cursor and non-null;
    // otherwise it is set to null. Each qualifying row runs a separate SELECT on ModelFile,
    // matching all four key parts with modelType converted back through the converter. querySingle
    // yields null when no ModelFile row matches.
    if(index_imageUrl_id != -1 && !cursor.isNull(index_imageUrl_id) && index_imageUrl_scId != -1 && !cursor.isNull(index_imageUrl_scId) && index_imageUrl_modelId != -1 && !cursor.isNull(index_imageUrl_modelId) && index_imageUrl_modelType != -1 && !cursor.isNull(index_imageUrl_modelType)) {
      model.setImageUrl(SQLite.select()
      .from(ModelFile.class).where()
      .and(ModelFile_Table.id.eq(cursor.getLong(index_imageUrl_id)))
      .and(ModelFile_Table.scId.eq(cursor.getString(index_imageUrl_scId)))
      .and(ModelFile_Table.modelId.eq(cursor.getLong(index_imageUrl_modelId)))
      .and(ModelFile_Table.modelType.eq(modelFileTypeConverter.getModelValue(cursor.getString(index_imageUrl_modelType))))
      .querySingle());
    } else {
      model.setImageUrl(null);
    }
    model.setCode(cursor.getStringOrDefault("code"));
    int index_showInLogin = cursor.getColumnIndex("showInLogin");
    // A missing or NULL showInLogin column reads as false; logoutStatus below follows the same
    // rule.
    if (index_showInLogin != -1 && !cursor.isNull(index_showInLogin)) {
      model.showInLogin = cursor.getBoolean(index_showInLogin);
    } else {
      model.showInLogin = false;
    }
    int index_logoutStatus = cursor.getColumnIndex("logoutStatus");
    if (index_logoutStatus != -1 && !cursor.isNull(index_logoutStatus)) {
      model.logoutStatus = cursor.getBoolean(index_logoutStatus);
    } else {
      model.logoutStatus = false;
    }
  }

  @Override
  public final boolean exists(AccountHistory model, DatabaseWrapper wrapper) {
    // Counts the rows matching the composite key; hasData is true when that count is above zero.
    return SQLite.selectCountOf()
    .from(AccountHistory.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(AccountHistory model) {
    // ANDs together all three key columns, so a match needs the same id, scId and personId, just
    // as the UPDATE and DELETE WHERE clauses do.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    clause.and(personId.eq(model.getPersonId()));
    return clause;
  }
}
