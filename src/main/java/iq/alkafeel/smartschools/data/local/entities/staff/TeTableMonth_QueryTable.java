/*
 * Loads rows of a query result into TeTableMonth objects; the class is read-only, with no table,
 * insert or delete SQL. Each row supplies title and type as plain strings and date as text. That
 * text becomes a ZonedDateTime through a ZoneDateTimeConverter, taken from the DatabaseHolder when
 * the adapter is built.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import iq.alkafeel.smartschools.data.local.utils.ZoneDateTimeConverter;

import java.time.ZonedDateTime;

public final class TeTableMonth_QueryTable extends QueryModelAdapter<TeTableMonth> {

  public static final Property<String> title = new Property<String>(TeTableMonth.class, "title");

  /**
   * When a query needs this column's converter, the getter fetches the registered adapter instance
   * from FlowManager and reuses that adapter's converter field, so queries and loading convert
   * dates the same way.
   */
  public static final TypeConvertedProperty<String, ZonedDateTime> date = new TypeConvertedProperty<>(TeTableMonth.class, "date",
      true, new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((TeTableMonth_QueryTable)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterZoneDateTimeConverter;
        }
      });

  public static final Property<String> type = new Property<String>(TeTableMonth.class, "type");

  /**
   * Looked up once in the constructor by the ZonedDateTime class; the cast expects the holder to
   * have registered a ZoneDateTimeConverter for it.
   */
  private final ZoneDateTimeConverter global_typeConverterZoneDateTimeConverter;

  public TeTableMonth_QueryTable(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterZoneDateTimeConverter = (ZoneDateTimeConverter)holder.getTypeConverterForClass(ZonedDateTime.class);
  }

  @Override
  public final Class<TeTableMonth> getModelClass() {
    return TeTableMonth.class;
  }

  @Override
  public final TeTableMonth newInstance() {
    return new TeTableMonth();
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TeTableMonth model) {
    // Missing or NULL text columns fall back to their default values through getStringOrDefault.
    model.setTitle(cursor.getStringOrDefault("title"));
    final int index_date = cursor.getColumnIndex("date");
    // A missing date column and a NULL value both pass null to the converter, so the model's date
    // becomes whatever the converter returns for null.
    if (index_date != -1 && !cursor.isNull(index_date)) {
      model.setDate(global_typeConverterZoneDateTimeConverter.getModelValue((String) cursor.getString(index_date)));
    } else {
      model.setDate(global_typeConverterZoneDateTimeConverter.getModelValue((String) null));
    }
    model.setType(cursor.getStringOrDefault("type"));
  }
}
