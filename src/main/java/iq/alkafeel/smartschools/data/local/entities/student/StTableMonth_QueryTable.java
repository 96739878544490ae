/*
 * Loads rows of a query result into `StTableMonth` objects, reading only, with no table, insert or
 * delete support. The `date` column is stored as text and turned into a `ZonedDateTime` by the
 * converter that the database holder registers for that type. The converter is fetched once in the
 * constructor, and the static `date` property reaches it through the adapter instance that
 * `FlowManager` holds for the model class.
 */
package iq.alkafeel.smartschools.data.local.entities.student;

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

public final class StTableMonth_QueryTable extends QueryModelAdapter<StTableMonth> {

  public static final TypeConvertedProperty<String, ZonedDateTime> date = new TypeConvertedProperty<String, ZonedDateTime>(StTableMonth.class,
      "date", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          // A static property cannot hold the instance field directly, so it looks up the
          // registered adapter each time the converter is needed.
          return ((StTableMonth_QueryTable)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterZoneDateTimeConverter;
        }
      });

  public static final Property<String> type = new Property<String>(StTableMonth.class, "type");

  private final ZoneDateTimeConverter global_typeConverterZoneDateTimeConverter;

  public StTableMonth_QueryTable(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast requires the converter registered for `ZonedDateTime` to be a
    // `ZoneDateTimeConverter`; any other type fails here with a `ClassCastException`.
    global_typeConverterZoneDateTimeConverter = (ZoneDateTimeConverter)holder.getTypeConverterForClass(ZonedDateTime.class);
  }

  @Override
  public final Class<StTableMonth> getModelClass() {
    return StTableMonth.class;
  }

  @Override
  public final StTableMonth newInstance() {
    return new StTableMonth();
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, StTableMonth model) {
    int index_date = cursor.getColumnIndex("date");
    // When the column is absent (index -1) or null, the converter is still called, with null, so
    // its own result for null becomes the model's date rather than the field being left as it was.
    if(index_date != -1 && !cursor.isNull(index_date)) {
      model.setDate(global_typeConverterZoneDateTimeConverter.getModelValue(cursor.getString(index_date)));
    } else {
      model.setDate(global_typeConverterZoneDateTimeConverter.getModelValue(null));
    }
    // A missing or null `type` column leaves the model with a null type.
    model.setType(cursor.getStringOrDefault("type"));
  }
}
