/* Stand-in for DBFlow 4 (not served by any registry here): only the members this project calls, written from its callers. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * One comparison of a column. Values are bound as parameters, converted first by the column's
 * own converter or else by the converter registered for the value's class; other booleans are
 * stored as 1/0 and enums by name. A value may also be another column or a sub-query.
 * Every comparison returns a new Operator, so a shared Operator can be reused.
 */
public class Operator<T> implements SQLOperator {
    private final IProperty column;
    @SuppressWarnings("rawtypes")
    private final TypeConverter converter;
    private String operation;
    private Object value;
    private List<?> values;

    @SuppressWarnings("rawtypes")
    public Operator(IProperty column, TypeConverter converter) {
        this.column = column;
        this.converter = converter;
    }

    public static <T> Operator<T> op(NameAlias nameAlias) {
        return new Operator<>(new Property<T>(null, nameAlias), null);
    }

    private Operator<T> with(String operation, Object value, List<?> values) {
        Operator<T> operator = new Operator<>(column, converter);
        operator.operation = operation;
        operator.value = value;
        operator.values = values;
        return operator;
    }

    public Operator<T> eq(T value) {
        return value == null ? isNull() : with(" = ", value, null);
    }

    public Operator<T> eq(IProperty property) {
        return with(" = ", property, null);
    }

    public Operator<T> eq(BaseQueriable<?> query) {
        return with(" = ", query, null);
    }

    Class<?> getTable() {
        return column instanceof Property ? ((Property<?>) column).getTable() : null;
    }

    public Operator<T> notEq(T value) {
        return value == null ? isNotNull() : with(" != ", value, null);
    }

    public Operator<T> isNull() {
        return with(" IS NULL", null, null);
    }

    public Operator<T> isNotNull() {
        return with(" IS NOT NULL", null, null);
    }

    public Operator<T> greaterThan(T value) {
        return with(" > ", value, null);
    }

    public Operator<T> greaterThanOrEq(T value) {
        return with(" >= ", value, null);
    }

    public Operator<T> lessThan(T value) {
        return with(" < ", value, null);
    }

    public Operator<T> lessThanOrEq(T value) {
        return with(" <= ", value, null);
    }

    @SafeVarargs
    public final Operator<T> in(T first, T... rest) {
        return with(" IN ", null, join(first, rest));
    }

    public Operator<T> in(Collection<T> values) {
        return with(" IN ", null, new ArrayList<>(values));
    }

    public Operator<T> in(IProperty first, IProperty... rest) {
        return with(" IN ", null, join(first, rest));
    }

    public Operator<T> in(BaseQueriable<?> query) {
        return with(" IN ", query, null);
    }

    @SafeVarargs
    public final Operator<T> notIn(T first, T... rest) {
        return with(" NOT IN ", null, join(first, rest));
    }

    public Operator<T> notIn(Collection<T> values) {
        return with(" NOT IN ", null, new ArrayList<>(values));
    }

    private static List<Object> join(Object first, Object[] rest) {
        List<Object> list = new ArrayList<>();
        list.add(first);
        list.addAll(Arrays.asList(rest));
        return list;
    }

    @Override
    public void appendConditionToQuery(QueryBuilder queryBuilder) {
        column.appendTo(queryBuilder);
        queryBuilder.append(operation);
        if (values != null) {
            queryBuilder.append("(");
            for (int i = 0; i < values.size(); i++) {
                if (i > 0) queryBuilder.append(",");
                appendValue(queryBuilder, values.get(i));
            }
            queryBuilder.append(")");
        } else if (value != null) {
            appendValue(queryBuilder, value);
        }
    }

    /** As an assignment of UPDATE ... SET: eq(null) sets the column to NULL. */
    void appendAssignment(QueryBuilder queryBuilder) {
        if (" IS NULL".equals(operation)) {
            column.appendTo(queryBuilder);
            queryBuilder.append(" = NULL");
        } else appendConditionToQuery(queryBuilder);
    }

    private void appendValue(QueryBuilder queryBuilder, Object v) {
        if (v instanceof IProperty) {
            ((IProperty) v).appendTo(queryBuilder);
        } else if (v instanceof BaseQueriable) {
            queryBuilder.append("(");
            ((BaseQueriable<?>) v).appendTo(queryBuilder);
            queryBuilder.append(")");
        } else {
            // Values are bound as '?' arguments, whereas DBFlow writes each converted value into
            // the SQL text as an escaped literal, so getQuery() here shows placeholders where
            // DBFlow shows values.
            queryBuilder.appendArg(toDatabaseValue(v, converter));
        }
    }

    /** The value as stored in a column: see the class comment. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Object toDatabaseValue(Object value, TypeConverter converter) {
        if (value != null && converter == null) {
            converter = FlowManager.getTypeConverterForClass(value instanceof Enum
                    ? ((Enum<?>) value).getDeclaringClass() : value.getClass());
        }
        if (value != null && converter != null) value = converter.getDBValue(value);
        if (value instanceof Boolean) return (Boolean) value ? 1 : 0;
        if (value instanceof Enum) return ((Enum<?>) value).name();
        return value;
    }
}
