// Stand-in for xUtils 2 (no registry here serves it): keeps entities in an SQLite database, one
// table per class (named by @Table or the class), one text column per stored field (named by
// @Column or the field), with an integer key for a field named id.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DbUtils {
    private final SQLiteDatabase db;

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    public static DbUtils create(Context context, String dbName) {
        return new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    private static String table(Class<?> type) {
        Table t = type.getAnnotation(Table.class);
        return t != null ? t.name() : type.getName().replace('.', '_');
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> out = new ArrayList<>();
        for (Field f : type.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || f.isAnnotationPresent(Transient.class) || f.isSynthetic())
                continue;
            f.setAccessible(true);
            out.add(f);
        }
        return out;
    }

    private static String column(Field f) {
        Column c = f.getAnnotation(Column.class);
        return c != null ? c.column() : f.getName();
    }

    private static boolean isAutoId(Field f) {
        return f.getAnnotation(Id.class) == null && f.getName().equals("id")
                && (f.getType() == int.class || f.getType() == long.class);
    }

    private void createTable(Class<?> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + table(type) + "\" (");
        String sep = "";
        for (Field f : fields(type)) {
            sql.append(sep).append('"').append(column(f)).append('"');
            // Only an int or long field named id without @Id becomes an auto key here; xUtils also
            // auto-increments an @Id int or long field. Other columns get no type, so every value
            // is stored as text, where xUtils types columns by field type.
            if (isAutoId(f)) sql.append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            else if (f.isAnnotationPresent(Id.class)) sql.append(" TEXT PRIMARY KEY");
            sep = ", ";
        }
        db.execSQL(sql.append(')').toString());
    }

    public void save(Object entity) throws DbException {
        try {
            createTable(entity.getClass());
            ContentValues values = new ContentValues();
            for (Field f : fields(entity.getClass())) {
                if (isAutoId(f)) continue;
                Object v = f.get(entity);
                values.put(column(f), v == null ? null : String.valueOf(v));
            }
            // A row with the same key is replaced here; xUtils's save does a plain insert, and
            // replacing is left to saveOrUpdate.
            long id = db.insertWithOnConflict(table(entity.getClass()), null, values, SQLiteDatabase.CONFLICT_REPLACE);
            for (Field f : fields(entity.getClass())) {
                if (isAutoId(f)) {
                    if (f.getType() == int.class) f.setInt(entity, (int) id);
                    else f.setLong(entity, id);
                }
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public <T> List<T> findAll(Selector selector) throws DbException {
        return query(selector, selector.limit);
    }

    public <T> T findFirst(Selector selector) throws DbException {
        List<T> list = query(selector, 1);
        return list.isEmpty() ? null : list.get(0);
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> query(Selector s, int limit) throws DbException {
        try {
            Class<?> type = s.entityType;
            createTable(type);
            String sql = "SELECT * FROM \"" + table(type) + "\"" + (s.where == null ? "" : " WHERE " + s.where.sql)
                    + s.orderBy + (limit >= 0 ? " LIMIT " + limit + " OFFSET " + s.offset : "");
            String[] args = s.where == null ? null : s.where.args.toArray(new String[0]);
            List<T> out = new ArrayList<>();
            Cursor cursor = db.rawQuery(sql, args);
            try {
                while (cursor.moveToNext()) {
                    T entity = (T) type.newInstance();
                    for (Field f : fields(type)) {
                        String v = cursor.getString(cursor.getColumnIndex(column(f)));
                        if (v == null) continue;
                        // Only int, long, boolean and String fields are read back; fields of other
                        // types keep their defaults, whereas xUtils converts many more types.
                        if (f.getType() == int.class) f.setInt(entity, Integer.parseInt(v));
                        else if (f.getType() == long.class) f.setLong(entity, Long.parseLong(v));
                        else if (f.getType() == boolean.class) f.setBoolean(entity, Boolean.parseBoolean(v));
                        else if (f.getType() == String.class) f.set(entity, v);
                    }
                    out.add(entity);
                }
            } finally {
                cursor.close();
            }
            return out;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void delete(Class<?> type, WhereBuilder where) throws DbException {
        try {
            createTable(type);
            db.delete(table(type), where.sql.toString(), where.args.toArray(new String[0]));
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void dropTable(Class<?> type) throws DbException {
        try {
            db.execSQL("DROP TABLE IF EXISTS \"" + table(type) + "\"");
        } catch (Exception e) {
            throw new DbException(e);
        }
    }
}
