/*
 * Maps Wisdom objects to and from rows of the SQLite table `Wisdom`, whose primary key is the pair
 * of id and scId. The static Property constants name each column for building queries. The bind
 * methods fill the insert, update and delete statements in the same column order as their SQL
 * strings, and loadFromCursor fills a model from a query result. The date column is stored as text
 * and passes through the LocalDateConverter held by the adapter instance, both when writing and
 * when reading.
 */
package iq.alkafeel.smartschools.data.local.entities.general;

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

import iq.alkafeel.smartschools.data.local.utils.LocalDateConverter;

import java.time.LocalDate;

public final class Wisdom_Table extends ModelAdapter<Wisdom> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(Wisdom.class, "id");

  public static final Property<String> scId = new Property<String>(Wisdom.class, "scId");

  public static final Property<String> content = new Property<String>(Wisdom.class, "content");

  /**
   * The converter is not held by the property itself; each time it is needed, it is fetched from
   * the registered adapter instance for the model class, so the adapter must be registered with
   * FlowManager first.
   */
  public static final TypeConvertedProperty<String, LocalDate> date = new TypeConvertedProperty<String, LocalDate>(Wisdom.class, "date",true,
  new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((Wisdom_Table)FlowManager.getInstanceAdapter(modelClass)).localDateConverter;
    }
  });

  public static final Property<Integer> year = new Property<Integer>(Wisdom.class, "year");

  public static final Property<Integer> month = new Property<Integer>(Wisdom.class, "month");

  public static final Property<Integer> day = new Property<Integer>(Wisdom.class, "day");

  public static final Property<Integer> seen = new Property<Integer>(Wisdom.class, "seen");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,scId,content,date,year,month,day,seen};

  private final LocalDateConverter localDateConverter;

  public Wisdom_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder's converter for LocalDate is cast to LocalDateConverter, so construction fails
    // with a ClassCastException if another converter type is registered for LocalDate.
    localDateConverter = (LocalDateConverter) holder.getTypeConverterForClass(LocalDate.class);
  }

  @Override
  public final Class<Wisdom> getModelClass() {
    return Wisdom.class;
  }

  @Override
  public final String getTableName() {
    return "`Wisdom`";
  }

  @Override
  public final Wisdom newInstance() {
    return new Wisdom();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both "seen" and "`seen`" reach the "`seen`" case, and both return the
    // same property.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`scId`": {
        return scId;
      }
      case "`content`": {
        return content;
      }
      case "`date`": {
        return date;
      }
      case "`year`": {
        return year;
      }
      case "`month`": {
        return month;
      }
      case "`day`": {
        return day;
      }
      case "`seen`": {
        return seen;
      }
      // Any name that is not one of the eight columns, such as a misspelled one, is rejected here
      // instead of returning null.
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
  public final void bindToInsertValues(ContentValues values, Wisdom model) {
    values.put("`id`", model.id);
    values.put("`scId`", model.scId);
    values.put("`content`", model.getContent());
    // A null date is stored as SQL NULL without calling the converter; any other date is stored as
    // the converter's text value.
    values.put("`date`", model.getDate() != null ? localDateConverter.getDBValue(model.getDate()) : null);
    values.put("`year`", model.getYear());
    values.put("`month`", model.getMonth());
    values.put("`day`", model.getDay());
    values.put("`seen`", model.getSeen());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Wisdom model,
      int start) {
    // Adding start to each index lets these eight values be bound after other parameters in the
    // same statement; with start 0 they fill positions 1 to 8, in the column order of
    // getCompiledStatementQuery.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.scId);
    statement.bindStringOrNull(3 + start, model.getContent());
    statement.bindStringOrNull(4 + start, model.getDate() != null ? localDateConverter.getDBValue(model.getDate()) : null);
    statement.bindLong(5 + start, model.getYear());
    statement.bindLong(6 + start, model.getMonth());
    statement.bindLong(7 + start, model.getDay());
    statement.bindLong(8 + start, model.getSeen());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Wisdom model) {
    // Positions 1 to 8 are the SET values and 9 to 10 are the WHERE key, so the key columns are
    // rewritten with the model's current id and scId and the row is found by those same values.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
    statement.bindStringOrNull(3, model.getContent());
    statement.bindStringOrNull(4, model.getDate() != null ? localDateConverter.getDBValue(model.getDate()) : null);
    statement.bindLong(5, model.getYear());
    statement.bindLong(6, model.getMonth());
    statement.bindLong(7, model.getDay());
    statement.bindLong(8, model.getSeen());
    statement.bindLong(9, model.id);
    statement.bindStringOrNull(10, model.scId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Wisdom model) {
    // The two positions follow the WHERE clause of getDeleteStatementQuery, id first and then
    // scId.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.scId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Wisdom`(`id`,`scId`,`content`,`date`,`year`,`month`,`day`,`seen`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Wisdom` SET `id`=?,`scId`=?,`content`=?,`date`=?,`year`=?,`month`=?,`day`=?,`seen`=? WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Wisdom` WHERE `id`=? AND `scId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // With a two-column key, the same id may appear in several rows as long as each has a
    // different scId.
    return "CREATE TABLE IF NOT EXISTS `Wisdom`(`id` INTEGER, `scId` TEXT, `content` TEXT, `date` TEXT, `year` INTEGER, `month` INTEGER, `day` INTEGER, `seen` INTEGER, PRIMARY KEY(`id`, `scId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Wisdom model) {
    // The OrDefault getters give a default instead of failing when a column is absent from the
    // cursor or holds NULL.
    model.id = cursor.getLongOrDefault("id");
    model.scId = cursor.getStringOrDefault("scId");
    model.setContent(cursor.getStringOrDefault("content"));
    int index_date = cursor.getColumnIndex("date");
    // The column index is -1 when the query did not select date.
    if(index_date != -1 && !cursor.isNull(index_date)) {
      model.setDate(localDateConverter.getModelValue(cursor.getString(index_date)));
    } else {
      // A missing or NULL date still goes through the converter with null, so the converter
      // decides what the model gets for an absent date.
      model.setDate(localDateConverter.getModelValue(null));
    }
    model.setYear(cursor.getIntOrDefault("year"));
    model.setMonth(cursor.getIntOrDefault("month"));
    model.setDay(cursor.getIntOrDefault("day"));
    model.setSeen(cursor.getIntOrDefault("seen"));
  }

  @Override
  public final boolean exists(Wisdom model, DatabaseWrapper wrapper) {
    // The row exists when a count over rows matching both key columns returns data.
    return SQLite.selectCountOf()
    .from(Wisdom.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Wisdom model) {
    // Both key parts are joined with AND, matching the WHERE clause used by the update and delete
    // queries.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(scId.eq(model.scId));
    return clause;
  }
}
