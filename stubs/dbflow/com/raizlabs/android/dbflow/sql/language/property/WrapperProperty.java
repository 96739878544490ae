/* Stand-in for DBFlow 4 (not served by any registry here): only the members this project calls, written from its callers. */
package com.raizlabs.android.dbflow.sql.language.property;

/** A column of model type V stored as T; invertProperty() compares the stored T directly. */
public class WrapperProperty<T, V> extends Property<V> {

    public WrapperProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }

    public Property<T> invertProperty() {
        return new Property<>(table, nameAlias);
    }
}
