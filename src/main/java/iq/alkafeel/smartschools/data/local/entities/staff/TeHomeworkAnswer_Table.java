/*
 * Maps TeHomeworkAnswer objects to and from the `TeHomeworkAnswer` SQLite table for DBFlow. Static
 * Property constants let queries name columns, the bind methods copy model fields into insert,
 * update and delete parameters, and loadFromCursor rebuilds a model from a row. Rows are keyed by
 * the pair id and scId, and four columns hold a composite reference to a TeClass row, which is
 * read again with its own query whenever a row is loaded. ZonedDateTime and TeClassType values
 * pass through two converters that the constructor takes from the DatabaseHolder, and the date
 * properties reach them again through FlowManager. Every save, insert, update and delete first
 * handles the answer row and then applies the same operation to the model's ModelFile list.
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
import iq.alkafeel.smartschools.data.local.utils.TeClassTypeConverter;
import iq.alkafeel.smartschools.data.local.utils.ZoneDateTimeConverter;
import iq.alkafeel.smartschools.utils.TeClassType;

import java.time.ZonedDateTime;

/**
 * One fixed column order is shared by ALL_COLUMN_PROPERTIES, the insert and update queries and
 * every bind method. Adding, removing or reordering a column means changing all of them together,
 * or values land in the wrong columns.
 */
public final class TeHomeworkAnswer_Table extends ModelAdapter<TeHomeworkAnswer> {
  /**
   * Typed helper for {@link TeHomeworkAnswer#id}
   */
  public static final Property<Long> id = new Property<Long>((Class<TeHomeworkAnswer>) TeHomeworkAnswer.class, "id");

  /**
   * Typed helper for {@link TeHomeworkAnswer#scId}
   */
  public static final Property<String> scId = new Property<String>((Class<TeHomeworkAnswer>) TeHomeworkAnswer.class, "scId");

  /**
   * Typed helper for the {@code teClass_id} foreign key column
   */
  public static final Property<Long> teClass_id = new Property<Long>((Class<TeHomeworkAnswer>) TeHomeworkAnswer.class, "teClass_id");

  /**
   * Typed helper for the {@code teClass_scId} foreign key column
   */
  public static final Property<String> teClass_scId = new Property<String>((Class<TeHomeworkAnswer>) TeHomeworkAnswer.class, "teClass_scId");

  /**
   * Typed helper for the {@code teClass_tpyId} foreign key column
   */
  public static final Property<Long> teClass_tpyId = new Property<Long>((Class<TeHomeworkAnswer>) TeHomeworkAnswer.class, "teClass_tpyId");

  /**
   * Typed helper for the {@code teClass_type} foreign key column
   */
  public static final Property<TeClassType> teClass_type = new Property<TeClassType>((Class<TeHomeworkAnswer>) TeHomeworkAnswer.class, "teClass_type");

  /**
   * Typed helper for {@link TeHomeworkAnswer#tpyId}
   */
  public static final Property<Long> tpyId = new Property<Long>((Class<TeHomeworkAnswer>) TeHomeworkAnswer.class, "tpyId");

  /**
   * Typed helper for {@link TeHomeworkAnswer#spyId}
   */
  public static final Property<Long> spyId = new Property<Long>((Class<TeHomeworkAnswer>) TeHomeworkAnswer.class, "spyId");

  /**
   * Typed helper for {@link TeHomeworkAnswer#hwId}
   */
  public static final Property<Long> hwId = new Property<Long>((Class<TeHomeworkAnswer>) TeHomeworkAnswer.class, "hwId");

  /**
   * Typed helper for {@link TeHomeworkAnswer#studentName}
   */
  public static final Property<String> studentName = new Property<String>((Class<TeHomeworkAnswer>) TeHomeworkAnswer.class, "studentName");

  /**
   * Typed helper for {@link TeHomeworkAnswer#date}
   */
  public static final TypeConvertedProperty<String, ZonedDateTime> date = new TypeConvertedProperty<String, ZonedDateTime>((Class<TeHomeworkAnswer>) TeHomeworkAnswer.class, "date", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      // Static property fields exist before any adapter instance, so the converter is fetched on
      // demand from the adapter FlowManager has registered for the model class. The cast requires
      // that registered adapter to be this class.
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        TeHomeworkAnswer_Table adapter = (TeHomeworkAnswer_Table)
            FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterZoneDateTimeConverter;
      }
    });

  /**
   * Typed helper for {@link TeHomeworkAnswer#answer}
   */
  public static final Property<String> answer = new Property<String>((Class<TeHomeworkAnswer>) TeHomeworkAnswer.class, "answer");

  /**
   * Typed helper for {@link TeHomeworkAnswer#rating}
   */
  public static final Property<Integer> rating = new Property<Integer>((Class<TeHomeworkAnswer>) TeHomeworkAnswer.class, "rating");

  /**
   * Typed helper for {@link TeHomeworkAnswer#isDone}
   */
  public static final Property<Boolean> isDone = new Property<Boolean>((Class<TeHomeworkAnswer>) TeHomeworkAnswer.class, "isDone");

  /**
   * Typed helper for {@link TeHomeworkAnswer#teacherComment}
   */
  public static final Property<String> teacherComment = new Property<String>((Class<TeHomeworkAnswer>) TeHomeworkAnswer.class, "teacherComment");

  /**
   * Typed helper for {@link TeHomeworkAnswer#commentDate}
   */
  public static final TypeConvertedProperty<String, ZonedDateTime> commentDate = new TypeConvertedProperty<String, ZonedDateTime>((Class<TeHomeworkAnswer>) TeHomeworkAnswer.class, "commentDate", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      // This is the same lookup as for date, so commentDate shares the single
      // ZoneDateTimeConverter held by the registered adapter.
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        TeHomeworkAnswer_Table adapter = (TeHomeworkAnswer_Table)
            FlowManager.getInstanceAdapter(modelClass);
        return adapter.global_typeConverterZoneDateTimeConverter;
      }
    });

  /**
   * Converts ZonedDateTime to and from the TEXT form stored in date and commentDate. It is read by
   * both bind paths, by loadFromCursor and by the two TypeConvertedProperty getters.
   */
  private final ZoneDateTimeConverter global_typeConverterZoneDateTimeConverter;

  /**
   * Converts TeClassType to and from the TEXT stored in teClass_type. It is used both when writing
   * the reference and when matching TeClass_Table.type on load.
   */
  private final TeClassTypeConverter global_typeConverterTeClassTypeConverter;

  /**
   * Positions 1 to 16 in every bind method follow this order, so it must match the column lists in
   * the insert and update queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,teClass_id,teClass_scId,teClass_tpyId,teClass_type,tpyId,spyId,hwId,studentName,date,answer,rating,isDone,teacherComment,commentDate};

  public TeHomeworkAnswer_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The casts throw ClassCastException if the holder has a different converter type for
    // ZonedDateTime or TeClassType, so those converters must be registered before this adapter is
    // built.
    global_typeConverterZoneDateTimeConverter = (ZoneDateTimeConverter) holder.getTypeConverterForClass(ZonedDateTime.class);
    global_typeConverterTeClassTypeConverter = (TeClassTypeConverter) holder.getTypeConverterForClass(TeClassType.class);
  }

  @Override
  public final Class<TeHomeworkAnswer> getModelClass() {
    return TeHomeworkAnswer.class;
  }

  @Override
  public final String getTableName() {
    // The name is returned already in backticks, the same quoted form used inside the SQL strings
    // below.
    return "`TeHomeworkAnswer`";
  }

  @Override
  public final TeHomeworkAnswer newInstance() {
    // DBFlow uses this to get an empty model that loadFromCursor then fills, so TeHomeworkAnswer
    // needs a no-argument constructor.
    return new TeHomeworkAnswer();
  }

  @Override
  public final Property getProperty(String _name) {
    // quoteIfNeeded wraps a bare name in backticks, so both "rating" and "`rating`" reach the
    // `rating` case. Matching is case-sensitive.
    final String _formatted = QueryBuilder.quoteIfNeeded(_name);
    switch (_formatted) {
      case "`id`":{
        return id;
      }
      case "`scId`":{
        return scId;
      }
      case "`teClass_id`":{
        return teClass_id;
      }
      case "`teClass_scId`":{
        return teClass_scId;
      }
      case "`teClass_tpyId`":{
        return teClass_tpyId;
      }
      case "`teClass_type`":{
        return teClass_type;
      }
      case "`tpyId`":{
        return tpyId;
      }
      case "`spyId`":{
        return spyId;
      }
      case "`hwId`":{
        return hwId;
      }
      case "`studentName`":{
        return studentName;
      }
      case "`date`":{
        return date;
      }
      case "`answer`":{
        return answer;
      }
      case "`rating`":{
        return rating;
      }
      case "`isDone`":{
        return isDone;
      }
      case "`teacherComment`":{
        return teacherComment;
      }
      case "`commentDate`":{
        return commentDate;
      }
      default:
        // Any name outside these 16 columns ends here, including a valid column of another table.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // This returns the shared static array, not a copy.
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TeHomeworkAnswer model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    // A missing TeClass writes all four reference columns as NULL. loadFromCursor treats any
    // single NULL among them as no TeClass, so a partial reference is never resolved.
    if (model.getTeClass() != null) {
      values.put("`teClass_id`", model.getTeClass().id);
      values.put("`teClass_scId`", model.getTeClass().scId);
      values.put("`teClass_tpyId`", model.getTeClass().tpyId);
      // A TeClass with a null type still writes its other three columns, but that row loads back
      // with a null TeClass because teClass_type is NULL.
      values.put("`teClass_type`", model.getTeClass().getType() != null ? global_typeConverterTeClassTypeConverter.getDBValue(model.getTeClass().getType()) : null);
    } else {
      values.putNull("`teClass_id`");
      values.putNull("`teClass_scId`");
      values.putNull("`teClass_tpyId`");
      values.putNull("`teClass_type`");
    }
    values.put("`tpyId`", model.getTpyId());
    values.put("`spyId`", model.getSpyId());
    values.put("`hwId`", model.getHwId());
    values.put("`studentName`", model.getStudentName());
    // Dates are stored in the converter's TEXT form, and a null date is written as NULL without
    // being passed to the converter.
    values.put("`date`", model.getDate() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getDate()) : null);
    values.put("`answer`", model.getAnswer());
    values.put("`rating`", model.getRating());
    // isDone goes into the INTEGER column as 1 or 0, and loadFromCursor reads it back with
    // getBoolean.
    values.put("`isDone`", model.isDone() ? 1 : 0);
    values.put("`teacherComment`", model.getTeacherComment());
    values.put("`commentDate`", model.getCommentDate() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getCommentDate()) : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TeHomeworkAnswer model,
      int start) {
    // Positions are offset by start so these 16 values can follow earlier parameters. With start
    // 0, id binds to 1 and commentDate to 16, matching the insert query's column order.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    if (model.getTeClass() != null) {
      statement.bindLong(3 + start, model.getTeClass().id);
      statement.bindStringOrNull(4 + start, model.getTeClass().scId);
      statement.bindLong(5 + start, model.getTeClass().tpyId);
      statement.bindStringOrNull(6 + start, model.getTeClass().getType() != null ? global_typeConverterTeClassTypeConverter.getDBValue(model.getTeClass().getType()) : null);
    } else {
      statement.bindNull(3 + start);
      statement.bindNull(4 + start);
      statement.bindNull(5 + start);
      statement.bindNull(6 + start);
    }
    statement.bindLong(7 + start, model.getTpyId());
    statement.bindLong(8 + start, model.getSpyId());
    statement.bindLong(9 + start, model.getHwId());
    statement.bindStringOrNull(10 + start, model.getStudentName());
    statement.bindStringOrNull(11 + start, model.getDate() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getDate()) : null);
    statement.bindStringOrNull(12 + start, model.getAnswer());
    statement.bindLong(13 + start, model.getRating());
    statement.bindLong(14 + start, model.isDone() ? 1L : 0L);
    statement.bindStringOrNull(15 + start, model.getTeacherComment());
    statement.bindStringOrNull(16 + start, model.getCommentDate() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getCommentDate()) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TeHomeworkAnswer model) {
    // The first 16 positions fill the SET list in the update query's column order, and positions
    // 17 and 18 fill its WHERE key.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    if (model.getTeClass() != null) {
      statement.bindLong(3, model.getTeClass().id);
      statement.bindStringOrNull(4, model.getTeClass().scId);
      statement.bindLong(5, model.getTeClass().tpyId);
      statement.bindStringOrNull(6, model.getTeClass().getType() != null ? global_typeConverterTeClassTypeConverter.getDBValue(model.getTeClass().getType()) : null);
    } else {
      statement.bindNull(3);
      statement.bindNull(4);
      statement.bindNull(5);
      statement.bindNull(6);
    }
    statement.bindLong(7, model.getTpyId());
    statement.bindLong(8, model.getSpyId());
    statement.bindLong(9, model.getHwId());
    statement.bindStringOrNull(10, model.getStudentName());
    statement.bindStringOrNull(11, model.getDate() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getDate()) : null);
    statement.bindStringOrNull(12, model.getAnswer());
    statement.bindLong(13, model.getRating());
    statement.bindLong(14, model.isDone() ? 1L : 0L);
    statement.bindStringOrNull(15, model.getTeacherComment());
    statement.bindStringOrNull(16, model.getCommentDate() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getCommentDate()) : null);
    // The WHERE key comes from the same model fields as the SET values, so the statement matches
    // only the row whose id and scId the model currently holds. Changing either field in the model
    // makes the update target the new key rather than the stored row.
    statement.bindLong(17, model.id);
    statement.bindStringOrNull(18, model.scId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TeHomeworkAnswer model) {
    // Binds the delete query's two key parameters, id first and then scId.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeHomeworkAnswer`(`id`,`scId`,`teClass_id`,`teClass_scId`,`teClass_tpyId`,`teClass_type`,`tpyId`,`spyId`,`hwId`,`studentName`,`date`,`answer`,`rating`,`isDone`,`teacherComment`,`commentDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TeHomeworkAnswer` SET `id`=?,`scId`=?,`teClass_id`=?,`teClass_scId`=?,`teClass_tpyId`=?,`teClass_type`=?,`tpyId`=?,`spyId`=?,`hwId`=?,`studentName`=?,`date`=?,`answer`=?,`rating`=?,`isDone`=?,`teacherComment`=?,`commentDate`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeHomeworkAnswer` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The table key is the pair id and scId, so two rows may share an id if their scId differs.
    // The referenced table name is resolved through FlowManager when this runs, which needs
    // TeClass registered. NO ACTION leaves answer rows untouched when a TeClass row changes or is
    // removed.
    return "CREATE TABLE IF NOT EXISTS `TeHomeworkAnswer`(`id` INTEGER, `scId` TEXT, `teClass_id` INTEGER ,`teClass_scId` TEXT ,`teClass_tpyId` INTEGER ,`teClass_type` TEXT, `tpyId` INTEGER, `spyId` INTEGER, `hwId` INTEGER, `studentName` TEXT, `date` TEXT, `answer` TEXT, `rating` INTEGER, `isDone` INTEGER, `teacherComment` TEXT, `commentDate` TEXT, PRIMARY KEY(`id`, `scId`), FOREIGN KEY(`teClass_id`, `teClass_scId`, `teClass_tpyId`, `teClass_type`) REFERENCES "
        + FlowManager.getTableName(TeClass.class) + "(`id`, `scId`, `tpyId`, `type`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TeHomeworkAnswer model) {
    // The OrDefault getters yield a default value when the column is absent from the cursor or
    // NULL, so a partial projection still loads.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    int index_teClass_id = cursor.getColumnIndex("teClass_id");
    int index_teClass_scId = cursor.getColumnIndex("teClass_scId");
    int index_teClass_tpyId = cursor.getColumnIndex("teClass_tpyId");
    int index_teClass_type = cursor.getColumnIndex("teClass_type");
    // The TeClass is looked up only when all four reference columns are present and non-NULL. Each
    // loaded answer then costs one extra SELECT on TeClass, and querySingle yields null if no
    // TeClass row matches.
    if (index_teClass_id != -1 && !cursor.isNull(index_teClass_id)
        && index_teClass_scId != -1 && !cursor.isNull(index_teClass_scId)
        && index_teClass_tpyId != -1 && !cursor.isNull(index_teClass_tpyId)
        && index_teClass_type != -1 && !cursor.isNull(index_teClass_type)) {
      model.setTeClass((TeClass) SQLite.select()
      .from(TeClass.class)
      .where()
      .and(TeClass_Table.id.eq(cursor.getLong(index_teClass_id)))
      .and(TeClass_Table.scId.eq(cursor.getString(index_teClass_scId)))
      .and(TeClass_Table.tpyId.eq(cursor.getLong(index_teClass_tpyId)))
      .and(TeClass_Table.type.eq(global_typeConverterTeClassTypeConverter.getModelValue(cursor.getString(index_teClass_type))))
      .querySingle());
    } else {
      model.setTeClass(null);
    }
    model.setTpyId(cursor.getLongOrDefault("tpyId"));
    model.setSpyId(cursor.getLongOrDefault("spyId"));
    model.setHwId(cursor.getLongOrDefault("hwId"));
    model.setStudentName(cursor.getStringOrDefault("studentName"));
    // An absent or NULL date is still passed through the converter as null, so what the model
    // receives then depends on how ZoneDateTimeConverter handles null.
    int index_date = cursor.getColumnIndex("date");
    if (index_date != -1 && !cursor.isNull(index_date)) {
      model.setDate(global_typeConverterZoneDateTimeConverter.getModelValue(cursor.getString(index_date)));
    } else {
      model.setDate(global_typeConverterZoneDateTimeConverter.getModelValue(null));
    }
    model.setAnswer(cursor.getStringOrDefault("answer"));
    model.setRating(cursor.getIntOrDefault("rating"));
    int index_isDone = cursor.getColumnIndex("isDone");
    // A missing or NULL isDone column loads as false, the same as the 0 written for false.
    if (index_isDone != -1 && !cursor.isNull(index_isDone)) {
      model.setDone(cursor.getBoolean(index_isDone));
    } else {
      model.setDone(false);
    }
    model.setTeacherComment(cursor.getStringOrDefault("teacherComment"));
    // Null handling here is the same as for date: the converter decides the value for an absent or
    // NULL commentDate.
    int index_commentDate = cursor.getColumnIndex("commentDate");
    if (index_commentDate != -1 && !cursor.isNull(index_commentDate)) {
      model.setCommentDate(global_typeConverterZoneDateTimeConverter.getModelValue(cursor.getString(index_commentDate)));
    } else {
      model.setCommentDate(global_typeConverterZoneDateTimeConverter.getModelValue(null));
    }
    model.getFiles();
  }

  @Override
  public final boolean exists(TeHomeworkAnswer model, DatabaseWrapper wrapper) {
    // Counts rows matching the id and scId clause on the caller's wrapper. hasData reports whether
    // that count is above zero.
    return SQLite.selectCountOf()
    .from(TeHomeworkAnswer.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TeHomeworkAnswer model) {
    // Matches the same pair of columns as the primary key and as the WHERE clauses in the update
    // and delete queries.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }

  @Override
  public final boolean delete(TeHomeworkAnswer model) {
    // The answer row is deleted first, then every ModelFile in the model's list, even if the row
    // delete returned false. The list is cleared afterwards in every case, and the result reflects
    // only the answer row.
    boolean successful = super.delete(model);
    if(model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).deleteAll(model.getFiles());
    }
    model.setFiles(null);
    return successful;
  }

  @Override
  public final boolean delete(TeHomeworkAnswer model, DatabaseWrapper wrapper) {
    // The order is the same as delete(model), but every step runs on the wrapper the caller
    // supplies, so the row and its files use the same database connection.
    boolean successful = super.delete(model, wrapper);
    if(model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).deleteAll(model.getFiles(), wrapper);
    }
    model.setFiles(null);
    return successful;
  }

  @Override
  public final boolean save(TeHomeworkAnswer model) {
    // The answer row is saved before its files, a null file list skips the second step, and the
    // returned flag comes only from the answer row's save.
    boolean successful = super.save(model);
    if(model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).saveAll(model.getFiles());
    }
    return successful;
  }

  @Override
  public final long insert(TeHomeworkAnswer model) {
    // Returns the row id from the answer insert. The files are inserted afterwards and do not
    // affect the returned value.
    long id = super.insert(model);
    if(model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).insertAll(model.getFiles());
    }
    return id;
  }

  @Override
  public final boolean update(TeHomeworkAnswer model) {
    // Updates the answer row, then the files through updateAll. Only the answer row's outcome is
    // returned.
    boolean successful = super.update(model);
    if(model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).updateAll(model.getFiles());
    }
    return successful;
  }

  @Override
  public final boolean save(TeHomeworkAnswer model, DatabaseWrapper wrapper) {
    // Wrapper variant of save: the answer row and then its files both go through the given
    // wrapper.
    boolean successful = super.save(model, wrapper);
    if(model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).saveAll(model.getFiles(), wrapper);
    }
    return successful;
  }

  @Override
  public final long insert(TeHomeworkAnswer model, DatabaseWrapper wrapper) {
    // Wrapper variant of insert. The returned id still comes only from the answer row.
    long id = super.insert(model, wrapper);
    if(model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).insertAll(model.getFiles(), wrapper);
    }
    return id;
  }

  @Override
  public final boolean update(TeHomeworkAnswer model, DatabaseWrapper wrapper) {
    // Wrapper variant of update, with the same row-then-files order.
    boolean successful = super.update(model, wrapper);
    if(model.getFiles() != null) {
      FlowManager.getModelAdapter(ModelFile.class).updateAll(model.getFiles(), wrapper);
    }
    return successful;
  }
}
