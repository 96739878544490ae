/* Stand-in for DBFlow 4 (not served by any registry here): only the members this project calls, written from its callers. */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.NameAlias;

/** A column stored through a converter: compared values are converted from V to T first. */
public class TypeConvertedProperty<T, V> extends Property<V> {
    private final boolean convertToDB;
    private final TypeConverterGetter getter;

    public interface TypeConverterGetter {
        @SuppressWarnings("rawtypes")
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB, TypeConverterGetter getter) {
        this(table, NameAlias.of(columnName), convertToDB, getter);
    }

    private TypeConvertedProperty(Class<?> table, NameAlias nameAlias, boolean convertToDB, TypeConverterGetter getter) {
        super(table, nameAlias);
        this.convertToDB = convertToDB;
        this.getter = getter;
    }

    @Override
    protected Property<V> copy(NameAlias nameAlias) {
        return new TypeConvertedProperty<T, V>(table, nameAlias, convertToDB, getter);
    }

    @SuppressWarnings("rawtypes")
    @Override
    protected TypeConverter getConverter() {
        return convertToDB ? getter.getTypeConverter(table) : null;
    }
}
