/*
 * Maps TeQuiz objects to and from the SQLite table TeQuiz through DBFlow's ModelAdapter contract.
 * The static Property fields name each of the 22 columns for building queries.
 * ALL_COLUMN_PROPERTIES, the insert SQL, the three bind methods and the creation SQL all list
 * those columns in one shared order, so positional parameter indexes line up. Rows are keyed by
 * id, scId, courseId and tpyId together, and update, delete, exists and getPrimaryConditionClause
 * all match on that same set. The three ZonedDateTime columns pass through one
 * ZoneDateTimeConverter obtained at construction, and the four flags are stored as 1 or 0.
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

import iq.alkafeel.smartschools.data.local.utils.ZoneDateTimeConverter;

import java.time.ZonedDateTime;

public final class TeQuiz_Table extends ModelAdapter<TeQuiz> {

  /**
   * First of the four key columns. Together with scId, courseId and tpyId it forms the composite
   * primary key, so two rows may share an id if any of the other three differ.
   */
  public static final Property<Long> id = new Property<>(TeQuiz.class,"id");

  public static final Property<String> scId = new Property<>(TeQuiz.class,"scId");

  public static final Property<String> title = new Property<>(TeQuiz.class,"title");

  public static final Property<String> description = new Property<>(TeQuiz.class,"description");

  public static final Property<String> password = new Property<>(TeQuiz.class,"password");

  /**
   * Stored as TEXT but typed as ZonedDateTime. The getter looks up the adapter registered in
   * FlowManager for the table class and borrows its zoneDateTimeConverter, so query comparisons on
   * this column convert values with the same converter that binds and loads rows.
   */
  public static final TypeConvertedProperty<String, ZonedDateTime> createdAt = new TypeConvertedProperty<String, ZonedDateTime>(TeQuiz.class,"createdAt",true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> table) {
        return ((TeQuiz_Table)FlowManager.getInstanceAdapter(table)).zoneDateTimeConverter;
      }
    });

  public static final TypeConvertedProperty<String, ZonedDateTime> startDate = new TypeConvertedProperty<String, ZonedDateTime>(TeQuiz.class,"startDate",true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> table) {
        return ((TeQuiz_Table)FlowManager.getInstanceAdapter(table)).zoneDateTimeConverter;
      }
    });

  public static final TypeConvertedProperty<String, ZonedDateTime> endDate = new TypeConvertedProperty<String, ZonedDateTime>(TeQuiz.class,"endDate",true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> table) {
        return ((TeQuiz_Table)FlowManager.getInstanceAdapter(table)).zoneDateTimeConverter;
      }
    });

  public static final Property<Long> quizTime = new Property<>(TeQuiz.class,"quizTime");

  /**
   * Declared Float, bound with bindDouble and created as REAL, so a value such as 7.5f is widened
   * to the double 7.5 when written.
   */
  public static final Property<Float> maxDegree = new Property<>(TeQuiz.class,"maxDegree");

  public static final Property<Long> courseId = new Property<>(TeQuiz.class,"courseId");

  public static final Property<Long> tpyId = new Property<>(TeQuiz.class,"tpyId");

  /**
   * The four Boolean columns from here through randomDelivery are kept as INTEGER 1 or 0, and they
   * read back as false when NULL or absent.
   */
  public static final Property<Boolean> finished = new Property<>(TeQuiz.class,"finished");

  public static final Property<Boolean> started = new Property<>(TeQuiz.class,"started");

  public static final Property<Boolean> restrictAppExit = new Property<>(TeQuiz.class,"restrictAppExit");

  public static final Property<Boolean> randomDelivery = new Property<>(TeQuiz.class,"randomDelivery");

  public static final Property<Integer> singleChoiceCount = new Property<>(TeQuiz.class,"singleChoiceCount");

  public static final Property<Integer> multiChoiceCount = new Property<>(TeQuiz.class,"multiChoiceCount");

  public static final Property<Integer> textTypeCount = new Property<>(TeQuiz.class,"textTypeCount");

  public static final Property<Integer> numberTypeCount = new Property<>(TeQuiz.class,"numberTypeCount");

  public static final Property<Integer> fileTypeCount = new Property<>(TeQuiz.class,"fileTypeCount");

  public static final Property<Integer> blankTypeCount = new Property<>(TeQuiz.class,"blankTypeCount");

  /**
   * Order here is the insert column order and matches bind indexes 1 to 22. Adding a column means
   * changing this array, both query strings, all three binders and loadFromCursor together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,title,description,password,createdAt,startDate,endDate,quizTime,maxDegree,courseId,tpyId,finished,started,restrictAppExit,randomDelivery,singleChoiceCount,multiChoiceCount,textTypeCount,numberTypeCount,fileTypeCount,blankTypeCount};

  /**
   * One converter instance, shared by the bind methods, loadFromCursor and the getters of the
   * three date properties.
   */
  private final ZoneDateTimeConverter zoneDateTimeConverter;

  public TeQuiz_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Takes whatever converter the holder registered for ZonedDateTime and casts it, so a
    // converter of another type makes construction fail with ClassCastException.
    zoneDateTimeConverter = (ZoneDateTimeConverter)holder.getTypeConverterForClass(ZonedDateTime.class);
  }

  @Override
  public final Class<TeQuiz> getModelClass() {
    return TeQuiz.class;
  }

  @Override
  public final String getTableName() {
    return "`TeQuiz`";
  }

  @Override
  public final TeQuiz newInstance() {
    return new TeQuiz();
  }

  /**
   * Resolves a column name to its Property for query building. The name is quoted before matching,
   * so both "title" and "`title`" return title.
   */
  @Override
  public final Property getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`title`": {
        return title;
      }
      case "`description`": {
        return description;
      }
      case "`password`": {
        return password;
      }
      case "`createdAt`": {
        return createdAt;
      }
      case "`startDate`": {
        return startDate;
      }
      case "`endDate`": {
        return endDate;
      }
      case "`quizTime`": {
        return quizTime;
      }
      case "`maxDegree`": {
        return maxDegree;
      }
      case "`courseId`": {
        return courseId;
      }
      case "`tpyId`": {
        return tpyId;
      }
      case "`finished`": {
        return finished;
      }
      case "`started`": {
        return started;
      }
      case "`restrictAppExit`": {
        return restrictAppExit;
      }
      case "`randomDelivery`": {
        return randomDelivery;
      }
      case "`singleChoiceCount`": {
        return singleChoiceCount;
      }
      case "`multiChoiceCount`": {
        return multiChoiceCount;
      }
      case "`textTypeCount`": {
        return textTypeCount;
      }
      case "`numberTypeCount`": {
        return numberTypeCount;
      }
      case "`fileTypeCount`": {
        return fileTypeCount;
      }
      case "`blankTypeCount`": {
        return blankTypeCount;
      }
      default: {
        // Reached by any name outside these 22 columns, including a column of another table.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Fills a ContentValues map keyed by quoted column names. A null date is written as SQL NULL
   * instead of being passed to the converter, and flags become integers; for example, isFinished()
   * true stores 1.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues, TeQuiz model) {
    contentValues.put("`id`", model.id);
    contentValues.put("`scId`", model.scId);
    contentValues.put("`title`", model.getTitle());
    contentValues.put("`description`", model.getDescription());
    contentValues.put("`password`", model.getPassword());
    contentValues.put("`createdAt`",  model.getCreatedAt() != null ? zoneDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
    contentValues.put("`startDate`",  model.getStartDate() != null ? zoneDateTimeConverter.getDBValue(model.getStartDate()) : null);
    contentValues.put("`endDate`",  model.getEndDate() != null ? zoneDateTimeConverter.getDBValue(model.getEndDate()) : null);
    contentValues.put("`quizTime`", model.getQuizTime());
    contentValues.put("`maxDegree`", model.getMaxDegree());
    contentValues.put("`courseId`", model.getCourseId());
    contentValues.put("`tpyId`", model.getTpyId());
    contentValues.put("`finished`", model.isFinished() ? 1 : 0);
    contentValues.put("`started`", model.isStarted() ? 1 : 0);
    contentValues.put("`restrictAppExit`", model.isRestrictAppExit() ? 1 : 0);
    contentValues.put("`randomDelivery`", model.isRandomDelivery() ? 1 : 0);
    contentValues.put("`singleChoiceCount`", model.getSingleChoiceCount());
    contentValues.put("`multiChoiceCount`", model.getMultiChoiceCount());
    contentValues.put("`textTypeCount`", model.getTextTypeCount());
    contentValues.put("`numberTypeCount`", model.getNumberTypeCount());
    contentValues.put("`fileTypeCount`", model.getFileTypeCount());
    contentValues.put("`blankTypeCount`", model.getBlankTypeCount());
  }

  /**
   * Binds the same 22 values in column order to the compiled insert, with each index offset by
   * start. With start 0, id goes to index 1 and blankTypeCount to index 22.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, TeQuiz model,
      int start) {
    databaseStatement.bindLong(1 + start, model.id);
    databaseStatement.bindStringOrNull(2 + start, model.scId);
    databaseStatement.bindStringOrNull(3 + start, model.getTitle());
    databaseStatement.bindStringOrNull(4 + start, model.getDescription());
    databaseStatement.bindStringOrNull(5 + start, model.getPassword());
    databaseStatement.bindStringOrNull(6 + start, model.getCreatedAt() != null ? zoneDateTimeConverter.getDBValue(model.getCreatedAt()) : null );
    databaseStatement.bindStringOrNull(7 + start, model.getStartDate() != null ? zoneDateTimeConverter.getDBValue(model.getStartDate()) : null );
    databaseStatement.bindStringOrNull(8 + start, model.getEndDate() != null ? zoneDateTimeConverter.getDBValue(model.getEndDate()) : null );
    databaseStatement.bindLong(9 + start, model.getQuizTime());
    databaseStatement.bindDouble(10 + start, model.getMaxDegree());
    databaseStatement.bindLong(11 + start, model.getCourseId());
    databaseStatement.bindLong(12 + start, model.getTpyId());
    databaseStatement.bindLong(13 + start, model.isFinished() ? 1L : 0L);
    databaseStatement.bindLong(14 + start, model.isStarted() ? 1L : 0L);
    databaseStatement.bindLong(15 + start, model.isRestrictAppExit() ? 1L : 0L);
    databaseStatement.bindLong(16 + start, model.isRandomDelivery() ? 1L : 0L);
    databaseStatement.bindLong(17 + start, model.getSingleChoiceCount());
    databaseStatement.bindLong(18 + start, model.getMultiChoiceCount());
    databaseStatement.bindLong(19 + start, model.getTextTypeCount());
    databaseStatement.bindLong(20 + start, model.getNumberTypeCount());
    databaseStatement.bindLong(21 + start, model.getFileTypeCount());
    databaseStatement.bindLong(22 + start, model.getBlankTypeCount());
  }

  /**
   * Indexes 1 to 22 fill the SET list in insert order. Indexes 23 to 26 then fill the WHERE key in
   * the order id, scId, courseId, tpyId.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, TeQuiz model) {
    databaseStatement.bindLong(1, model.id);
    databaseStatement.bindStringOrNull(2, model.scId);
    databaseStatement.bindStringOrNull(3, model.getTitle());
    databaseStatement.bindStringOrNull(4, model.getDescription());
    databaseStatement.bindStringOrNull(5, model.getPassword());
    databaseStatement.bindStringOrNull(6, model.getCreatedAt() != null ? zoneDateTimeConverter.getDBValue(model.getCreatedAt()) : null);
    databaseStatement.bindStringOrNull(7, model.getStartDate() != null ? zoneDateTimeConverter.getDBValue(model.getStartDate()) : null);
    databaseStatement.bindStringOrNull(8, model.getEndDate() != null ? zoneDateTimeConverter.getDBValue(model.getEndDate()) : null);
    databaseStatement.bindLong(9, model.getQuizTime());
    databaseStatement.bindDouble(10, model.getMaxDegree());
    databaseStatement.bindLong(11, model.getCourseId());
    databaseStatement.bindLong(12, model.getTpyId());
    databaseStatement.bindLong(13, model.isFinished() ? 1L : 0L);
    databaseStatement.bindLong(14, model.isStarted() ? 1L : 0L);
    databaseStatement.bindLong(15, model.isRestrictAppExit() ? 1L : 0L);
    databaseStatement.bindLong(16, model.isRandomDelivery() ? 1L : 0L);
    databaseStatement.bindLong(17, model.getSingleChoiceCount());
    databaseStatement.bindLong(18, model.getMultiChoiceCount());
    databaseStatement.bindLong(19, model.getTextTypeCount());
    databaseStatement.bindLong(20, model.getNumberTypeCount());
    databaseStatement.bindLong(21, model.getFileTypeCount());
    databaseStatement.bindLong(22, model.getBlankTypeCount());
    // The WHERE key comes from the model's current values, the same ones just placed in SET. For
    // example, a model with id 5, scId "a", courseId 2 and tpyId 3 updates only the row that
    // already holds exactly those four values.
    databaseStatement.bindLong(23, model.id);
    databaseStatement.bindStringOrNull(24, model.scId);
    databaseStatement.bindLong(25, model.getCourseId());
    databaseStatement.bindLong(26, model.getTpyId());
  }

  /**
   * Binds only the four key values, in the WHERE order of getDeleteStatementQuery. The other 18
   * columns play no part in choosing the row.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, TeQuiz model) {
    databaseStatement.bindLong(1, model.id);
    databaseStatement.bindStringOrNull(2, model.scId);
    databaseStatement.bindLong(3, model.getCourseId());
    databaseStatement.bindLong(4, model.getTpyId());
  }

  /**
   * Its 22 placeholders must equal the binds in bindToInsertStatement. The statement carries no
   * conflict clause, so SQLite rejects a row whose four key values are already present.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TeQuiz`(`id`,`scId`,`title`,`description`,`password`,`createdAt`,`startDate`,`endDate`,`quizTime`,`maxDegree`,`courseId`,`tpyId`,`finished`,`started`,`restrictAppExit`,`randomDelivery`,`singleChoiceCount`,`multiChoiceCount`,`textTypeCount`,`numberTypeCount`,`fileTypeCount`,`blankTypeCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TeQuiz` SET `id`=?,`scId`=?,`title`=?,`description`=?,`password`=?,`createdAt`=?,`startDate`=?,`endDate`=?,`quizTime`=?,`maxDegree`=?,`courseId`=?,`tpyId`=?,`finished`=?,`started`=?,`restrictAppExit`=?,`randomDelivery`=?,`singleChoiceCount`=?,`multiChoiceCount`=?,`textTypeCount`=?,`numberTypeCount`=?,`fileTypeCount`=?,`blankTypeCount`=? WHERE `id`=? AND `scId`=? AND `courseId`=? AND `tpyId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TeQuiz` WHERE `id`=? AND `scId`=? AND `courseId`=? AND `tpyId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Runs only when the table is absent, so editing this column list leaves an existing table
    // unchanged. SQLite lets composite-key columns hold NULL and treats NULLs as distinct, so rows
    // with a null scId never collide on the key.
    return "CREATE TABLE IF NOT EXISTS `TeQuiz`(`id` INTEGER, `scId` TEXT, `title` TEXT, `description` TEXT, `password` TEXT, `createdAt` TEXT, `startDate` TEXT, `endDate` TEXT, `quizTime` INTEGER, `maxDegree` REAL, `courseId` INTEGER, `tpyId` INTEGER, `finished` INTEGER, `started` INTEGER, `restrictAppExit` INTEGER, `randomDelivery` INTEGER, `singleChoiceCount` INTEGER, `multiChoiceCount` INTEGER, `textTypeCount` INTEGER, `numberTypeCount` INTEGER, `fileTypeCount` INTEGER, `blankTypeCount` INTEGER, PRIMARY KEY(`id`, `scId`, `courseId`, `tpyId`))";
  }

  /**
   * Reads columns by name, so a cursor lacking some columns still loads. The OrDefault getters
   * fall back to zero for numbers and null for strings when a column is absent or NULL.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, TeQuiz model) {
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setTitle(cursor.getStringOrDefault("title"));
    model.setDescription(cursor.getStringOrDefault("description"));
    model.setPassword(cursor.getStringOrDefault("password"));
    // A missing column (index -1) or SQL NULL is still handed to the converter as null rather than
    // skipped. The model's date is then whatever the converter returns for null.
    int index_createdAt= cursor.getColumnIndex("createdAt");
    if(index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      model.setCreatedAt(zoneDateTimeConverter.getModelValue(cursor.getString(index_createdAt)));
    } else {
      model.setCreatedAt(zoneDateTimeConverter.getModelValue(null));
    }
    int index_startDate= cursor.getColumnIndex("startDate");
    if(index_startDate != -1 && !cursor.isNull(index_startDate)) {
      model.setStartDate(zoneDateTimeConverter.getModelValue(cursor.getString(index_startDate)));
    } else {
      model.setStartDate(zoneDateTimeConverter.getModelValue(null));
    }
    int index_endDate= cursor.getColumnIndex("endDate");
    if(index_endDate != -1 && !cursor.isNull(index_endDate)) {
      model.setEndDate(zoneDateTimeConverter.getModelValue(cursor.getString(index_endDate)));
    } else {
      model.setEndDate(zoneDateTimeConverter.getModelValue(null));
    }
    model.setQuizTime(cursor.getLongOrDefault("quizTime"));
    model.setMaxDegree(cursor.getFloatOrDefault("maxDegree"));
    model.setCourseId(cursor.getLongOrDefault("courseId"));
    model.setTpyId(cursor.getLongOrDefault("tpyId"));
    // Reads each flag with getBoolean. An absent or NULL column becomes false, which matches the 0
    // the binders write for false.
    int index_finished= cursor.getColumnIndex("finished");
    if(index_finished != -1 && !cursor.isNull(index_finished)) {
      model.setFinished(cursor.getBoolean(index_finished));
    } else {
      model.setFinished(false);
    }
    int index_started= cursor.getColumnIndex("started");
    if(index_started != -1 && !cursor.isNull(index_started)) {
      model.setStarted(cursor.getBoolean(index_started));
    } else {
      model.setStarted(false);
    }
    int index_restrictAppExit= cursor.getColumnIndex("restrictAppExit");
    if(index_restrictAppExit != -1 && !cursor.isNull(index_restrictAppExit)) {
      model.setRestrictAppExit(cursor.getBoolean(index_restrictAppExit));
    } else {
      model.setRestrictAppExit(false);
    }
    int index_randomDelivery= cursor.getColumnIndex("randomDelivery");
    if(index_randomDelivery != -1 && !cursor.isNull(index_randomDelivery)) {
      model.setRandomDelivery(cursor.getBoolean(index_randomDelivery));
    } else {
      model.setRandomDelivery(false);
    }
    model.setSingleChoiceCount(cursor.getIntOrDefault("singleChoiceCount"));
    model.setMultiChoiceCount(cursor.getIntOrDefault("multiChoiceCount"));
    model.setTextTypeCount(cursor.getIntOrDefault("textTypeCount"));
    model.setNumberTypeCount(cursor.getIntOrDefault("numberTypeCount"));
    model.setFileTypeCount(cursor.getIntOrDefault("fileTypeCount"));
    model.setBlankTypeCount(cursor.getIntOrDefault("blankTypeCount"));
  }

  /**
   * Runs a count query restricted by the four-column key clause. The result is true when a row
   * with the model's key values is present.
   */
  @Override
  public final boolean exists(TeQuiz model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf().from(TeQuiz.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Builds the conjunction id, scId, courseId and tpyId equal to the model's current values. This
   * is the same key, in the same order, that the update and delete statements use.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(TeQuiz model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    clause.and(courseId.eq(model.getCourseId()));
    clause.and(tpyId.eq(model.getTpyId()));
    return clause;
  }
}
