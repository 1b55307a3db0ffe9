// Stands in for xUtils 2, which no reachable registry serves.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores plain model objects in an SQLite database. Each model class gets its own table, named
 * after the class, with one column per public non-static non-final field of a simple type
 * (String, int, long, boolean). A field named id of type int or long is the autoincrement primary
 * key. All values are passed to SQLite as parameters.
 */
public class DbUtils {
    private static final String DB_NAME = "models.db";
    private static final Map<String, DbUtils> OPEN = new HashMap<String, DbUtils>();

    private final SQLiteDatabase db;

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    /** One shared instance per database file. */
    public static synchronized DbUtils create(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String path = app.getDatabasePath(DB_NAME).getAbsolutePath();
        DbUtils utils = OPEN.get(path);
        if (utils == null || !utils.db.isOpen()) {
            utils = new DbUtils(app.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null));
            OPEN.put(path, utils);
        }
        return utils;
    }

    /** Inserts the object; its id field, if any, is set to the new row id. */
    public synchronized void save(Object entity) throws DbException {
        if (entity == null) {
            throw new DbException("cannot save null");
        }
        try {
            Class<?> type = entity.getClass();
            createTableIfNotExists(type);
            List<Field> columns = columns(type);
            Field id = idField(type);
            ContentValues values = new ContentValues();
            for (Field f : columns) {
                if (!f.equals(id)) {
                    put(values, quote(f.getName()), f.get(entity));
                }
            }
            String nullColumn = quote((id != null ? id : columns.get(0)).getName());
            long rowId = db.insertOrThrow(quote(tableName(type)), nullColumn, values);
            if (id != null) {
                boolean isInt = id.getType() == int.class || id.getType() == Integer.class;
                id.set(entity, isInt ? (Object) Integer.valueOf((int) rowId) : (Object) Long.valueOf(rowId));
            }
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException("save failed: " + e, e);
        }
    }

    /** Every row of the class's table, as an ArrayList (empty when there are none). */
    public synchronized <T> List<T> findAll(Class<T> type) throws DbException {
        try {
            createTableIfNotExists(type);
            return query(type, "SELECT * FROM " + quote(tableName(type)), new String[0]);
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException("findAll failed: " + e, e);
        }
    }

    /** The first row matching the selector, or null when none does. */
    public synchronized <T> T findFirst(Selector<T> selector) throws DbException {
        try {
            Class<T> type = selector.getEntityType();
            createTableIfNotExists(type);
            StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(tableName(type)));
            String[] args = new String[0];
            String column = selector.getColumn();
            if (column != null) {
                if (!hasColumn(type, column)) {
                    throw new DbException("no column " + column + " in " + type.getName());
                }
                Object value = selector.getValue();
                sql.append(" WHERE ").append(quote(column)).append(' ').append(selector.getOp()).append(" ?");
                args = new String[] {value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value)};
            }
            sql.append(" LIMIT 1");
            List<T> rows = query(type, sql.toString(), args);
            return rows.isEmpty() ? null : rows.get(0);
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException("findFirst failed: " + e, e);
        }
    }

    /** Deletes the row whose id column equals idValue; nothing happens when there is none. */
    public synchronized void deleteById(Class<?> type, Object idValue) throws DbException {
        Field id = idField(type);
        if (id == null) {
            throw new DbException(type.getName() + " has no id field");
        }
        if (idValue == null) {
            throw new DbException("id is null");
        }
        try {
            createTableIfNotExists(type);
            db.delete(quote(tableName(type)), quote(id.getName()) + " = ?", new String[] {String.valueOf(idValue)});
        } catch (Exception e) {
            throw new DbException("deleteById failed: " + e, e);
        }
    }

    private void createTableIfNotExists(Class<?> type) throws DbException {
        List<Field> columns = columns(type);
        if (columns.isEmpty()) {
            throw new DbException(type.getName() + " has no storable public fields");
        }
        Field id = idField(type);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(tableName(type))).append(" (");
        for (int i = 0; i < columns.size(); i++) {
            Field f = columns.get(i);
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(quote(f.getName())).append(' ')
                    .append(f.equals(id) ? "INTEGER PRIMARY KEY AUTOINCREMENT" : sqlType(f.getType()));
        }
        db.execSQL(sql.append(')').toString());
    }

    private <T> List<T> query(Class<T> type, String sql, String[] args) throws Exception {
        List<Field> columns = columns(type);
        Constructor<T> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        ArrayList<T> rows = new ArrayList<T>();
        Cursor c = db.rawQuery(sql, args);
        try {
            while (c.moveToNext()) {
                T row = constructor.newInstance();
                for (Field f : columns) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0) {
                        continue;
                    }
                    if (c.isNull(i)) {
                        if (!f.getType().isPrimitive()) {
                            f.set(row, null);
                        }
                    } else {
                        f.set(row, read(c, i, f.getType()));
                    }
                }
                rows.add(row);
            }
        } finally {
            c.close();
        }
        return rows;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) {
            return c.getString(i);
        } else if (t == int.class || t == Integer.class) {
            return c.getInt(i);
        } else if (t == long.class || t == Long.class) {
            return c.getLong(i);
        } else {
            return c.getInt(i) != 0;
        }
    }

    private static void put(ContentValues values, String key, Object v) {
        if (v == null) {
            values.putNull(key);
        } else if (v instanceof String) {
            values.put(key, (String) v);
        } else if (v instanceof Boolean) {
            values.put(key, (Boolean) v ? 1 : 0);
        } else {
            values.put(key, ((Number) v).longValue());
        }
    }

    /** The SQL type for a storable field type (String, int, long, boolean), or null when it is not stored. */
    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        } else if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        return null;
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> out = new ArrayList<Field>();
        for (Field f : type.getFields()) {
            int m = f.getModifiers();
            if (!Modifier.isStatic(m) && !Modifier.isFinal(m) && !Modifier.isTransient(m) && sqlType(f.getType()) != null) {
                out.add(f);
            }
        }
        return out;
    }

    private static Field idField(Class<?> type) {
        for (Field f : columns(type)) {
            Class<?> t = f.getType();
            if (f.getName().equals("id") && (t == int.class || t == Integer.class || t == long.class || t == Long.class)) {
                return f;
            }
        }
        return null;
    }

    private static boolean hasColumn(Class<?> type, String name) {
        for (Field f : columns(type)) {
            if (f.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    private static String tableName(Class<?> type) {
        return type.getName().replace('.', '_').replace('$', '_');
    }

    private static String quote(String identifier) {
        return "\"" + identifier + "\"";
    }
}
