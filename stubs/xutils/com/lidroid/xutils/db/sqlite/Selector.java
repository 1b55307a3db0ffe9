// Stands in for xUtils 2, which no reachable registry serves.
package com.lidroid.xutils.db.sqlite;

import java.util.Arrays;
import java.util.List;

/** A query on one model class with at most one condition "column op value". */
public class Selector<T> {
    private static final List<String> OPERATORS =
            Arrays.asList("=", "!=", "<>", "<", "<=", ">", ">=", "like", "not like");

    private final Class<T> entityType;
    private String column;
    private String op;
    private Object value;

    private Selector(Class<T> entityType) {
        this.entityType = entityType;
    }

    public static <T> Selector<T> from(Class<T> entityType) {
        return new Selector<T>(entityType);
    }

    /** op is one of = != <> < <= > >= like, "not like"; the value is bound as a parameter. */
    public Selector<T> where(String column, String op, Object value) {
        String normalized = op == null ? null : op.trim().toLowerCase();
        if (!OPERATORS.contains(normalized)) {
            throw new IllegalArgumentException("unsupported operator: " + op);
        }
        this.column = column;
        this.op = normalized;
        this.value = value;
        return this;
    }

    public Class<T> getEntityType() {
        return entityType;
    }

    public String getColumn() {
        return column;
    }

    public String getOp() {
        return op;
    }

    public Object getValue() {
        return value;
    }
}
