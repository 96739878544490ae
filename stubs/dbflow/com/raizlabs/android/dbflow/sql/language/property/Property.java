/* Stand-in for DBFlow 4 (not served by any registry here): only the members this project calls, written from its callers. */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.BaseQueriable;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OrderBy;

import java.util.Collection;

/** A column of a model's table; its comparisons build {@link Operator}s. */
public class Property<T> implements IProperty {
    protected final Class<?> table;
    protected final NameAlias nameAlias;

    public Property(Class<?> table, String columnName) {
        this(table, NameAlias.of(columnName));
    }

    public Property(Class<?> table, NameAlias nameAlias) {
        this.table = table;
        this.nameAlias = nameAlias;
    }

    /** The same column under another name form; subclasses keep their converter. */
    protected Property<T> copy(NameAlias nameAlias) {
        return new Property<>(table, nameAlias);
    }

    @SuppressWarnings("rawtypes")
    protected TypeConverter getConverter() {
        return null;
    }

    private Operator<T> op() {
        return new Operator<>(this, getConverter());
    }

    public Class<?> getTable() {
        return table;
    }

    @Override
    public NameAlias getNameAlias() {
        return nameAlias;
    }

    @Override
    public void appendTo(QueryBuilder queryBuilder) {
        queryBuilder.append(nameAlias.getQuery());
    }

    public Property<T> withTable() {
        return copy(nameAlias.withTable(FlowManager.getTableName(table)));
    }

    public Property<T> distinct() {
        return copy(nameAlias.distinct());
    }

    public Property<T> as(String alias) {
        return copy(nameAlias.as(alias));
    }

    public OrderBy asc() {
        return new OrderBy(this, true);
    }

    public OrderBy desc() {
        return new OrderBy(this, false);
    }

    public Operator<T> eq(T value) {
        return op().eq(value);
    }

    public Operator<T> eq(IProperty property) {
        return op().eq(property);
    }

    public Operator<T> eq(BaseQueriable<?> query) {
        return op().eq(query);
    }

    public Operator<T> notEq(T value) {
        return op().notEq(value);
    }

    public Operator<T> isNull() {
        return op().isNull();
    }

    public Operator<T> isNotNull() {
        return op().isNotNull();
    }

    public Operator<T> greaterThan(T value) {
        return op().greaterThan(value);
    }

    public Operator<T> greaterThanOrEq(T value) {
        return op().greaterThanOrEq(value);
    }

    public Operator<T> lessThan(T value) {
        return op().lessThan(value);
    }

    public Operator<T> lessThanOrEq(T value) {
        return op().lessThanOrEq(value);
    }

    @SafeVarargs
    public final Operator<T> in(T first, T... rest) {
        return op().in(first, rest);
    }

    public Operator<T> in(Collection<T> values) {
        return op().in(values);
    }

    public Operator<T> in(IProperty first, IProperty... rest) {
        return op().in(first, rest);
    }

    public Operator<T> in(BaseQueriable<?> query) {
        return op().in(query);
    }

    @SafeVarargs
    public final Operator<T> notIn(T first, T... rest) {
        return op().notIn(first, rest);
    }

    public Operator<T> notIn(Collection<T> values) {
        return op().notIn(values);
    }
}
