// Replacement for LitePal's org.litepal.crud.DataSupport (not served by any Maven registry): the
// base class of the app's stored models. It keeps model objects in the SQLite database of
// org.litepal.tablemanager.Connector, one table per model class (table = class simple name), one
// column per non-static field (String, whole numbers, floating numbers; booleans as 1/0) and an
// "id" primary key. A field whose type is another model is a many-to-one link stored in the column
// "<lowercased target class simple name>_id"; a List of models is the one-to-many side of that link.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.litepal.tablemanager.Connector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class DataSupport {

	private static final String TAG = "DataSupport";

	/** Models already read by reflection. */
	private static final Map<Class<?>, Model> sModels = new HashMap<Class<?>, Model>();
	/** Model classes whose tables are known to exist in sSchemaDb. */
	private static final Set<Class<?>> sTables = new HashSet<Class<?>>();
	private static SQLiteDatabase sSchemaDb;

	/** Row id in the model's table; 0 while the object is not saved. */
	private long id;

	/**
	 * Inserts this object, or updates its row when it is already saved. A linked model (many-to-one
	 * field) is stored as its id when it is saved itself. For each List of models, unsaved elements
	 * are saved and every element is linked to this object. Returns false when storing fails.
	 */
	public boolean save() {
		synchronized (DataSupport.class) {
			try {
				SQLiteDatabase db = Connector.getDatabase();
				db.beginTransaction();
				try {
					saveIn(db);
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
				return true;
			} catch (Exception e) {
				Log.e(TAG, "save failed for " + getClass().getSimpleName(), e);
				return false;
			}
		}
	}

	/**
	 * Deletes this object's row and the rows of other tables whose link column points at it. Returns
	 * the number of rows deleted; the object counts as unsaved afterwards.
	 */
	public int delete() {
		synchronized (DataSupport.class) {
			if (id <= 0) {
				return 0;
			}
			SQLiteDatabase db = Connector.getDatabase();
			ensureTable(db, getClass());
			String fk = foreignKey(getClass());
			String[] args = { String.valueOf(id) };
			int rows = 0;
			db.beginTransaction();
			try {
				for (String table : tablesWithColumn(db, fk)) {
					rows += db.delete(table, fk + " = ?", args);
				}
				rows += db.delete(model(getClass()).table, "id = ?", args);
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
			id = 0;
			return rows;
		}
	}

	/**
	 * Every stored object of the model; with isEager the linked models are loaded too.
	 */
	public static <T extends DataSupport> List<T> findAll(Class<T> modelClass, boolean isEager) {
		return query(modelClass, null, null, null, null, isEager);
	}

	/**
	 * A query limited by an SQL condition on the column names, followed by its arguments, e.g.
	 * where("alarmTime != ? AND openState=?", "不提醒", "1").
	 */
	public static ClusterQuery where(String... conditions) {
		ClusterQuery query = new ClusterQuery();
		query.mConditions = conditions;
		return query;
	}

	/**
	 * A query that loads only the named columns (and the id); other fields keep their defaults.
	 */
	public static ClusterQuery select(String... columns) {
		ClusterQuery query = new ClusterQuery();
		query.mColumns = columns;
		return query;
	}

	static <T extends DataSupport> List<T> query(Class<T> modelClass, String[] columns, String[] conditions,
			String orderBy, String limit, boolean isEager) {
		synchronized (DataSupport.class) {
			SQLiteDatabase db = Connector.getDatabase();
			ensureTable(db, modelClass);
			String selection = null;
			String[] args = null;
			if (conditions != null && conditions.length > 0) {
				selection = conditions[0];
				args = Arrays.copyOfRange(conditions, 1, conditions.length);
			}
			try {
				return load(db, modelClass, columns, selection, args, orderBy, limit, isEager,
						new HashMap<String, DataSupport>());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private void saveIn(SQLiteDatabase db) throws IllegalAccessException {
		Class<?> type = getClass();
		Model m = model(type);
		ensureTable(db, type);
		ContentValues values = new ContentValues();
		for (Field f : m.columns) {
			putValue(values, f.getName(), f.get(this));
		}
		for (Field f : m.manyToOne) {
			DataSupport target = (DataSupport) f.get(this);
			// an absent or unsaved target leaves the stored link as it is
			if (target != null && target.id > 0) {
				values.put(foreignKey(f.getType()), target.id);
			}
		}
		if (id <= 0 || db.update(m.table, values, "id = ?", new String[] { String.valueOf(id) }) == 0) {
			id = db.insertOrThrow(m.table, "id", values);
		}
		for (Field f : m.oneToMany) {
			Collection<?> elements = (Collection<?>) f.get(this);
			if (elements == null) {
				continue;
			}
			String elementTable = model(m.elementTypes.get(f)).table;
			ContentValues link = new ContentValues();
			link.put(foreignKey(type), id);
			for (Object o : elements) {
				DataSupport element = (DataSupport) o;
				if (element == null) {
					continue;
				}
				// Unsaved elements are saved here, while LitePal only links elements that were
				// saved already.
				if (element.id <= 0) {
					element.saveIn(db);
				}
				db.update(elementTable, link, "id = ?", new String[] { String.valueOf(element.id) });
			}
		}
	}

	private static <T extends DataSupport> List<T> load(SQLiteDatabase db, Class<T> type, String[] columns,
			String selection, String[] args, String orderBy, String limit, boolean eager,
			Map<String, DataSupport> loaded) throws IllegalAccessException {
		Model m = model(type);
		String[] queryColumns = null;
		if (columns != null && columns.length > 0) {
			List<String> names = new ArrayList<String>(Arrays.asList(columns));
			names.add("id");
			if (eager) {
				for (Field f : m.manyToOne) {
					names.add(foreignKey(f.getType()));
				}
			}
			queryColumns = names.toArray(new String[names.size()]);
		}
		List<T> result = new ArrayList<T>();
		Map<T, Map<Field, Long>> links = new IdentityHashMap<T, Map<Field, Long>>();
		Cursor c = db.query(m.table, queryColumns, selection, args, null, null, orderBy, limit);
		try {
			Map<String, Integer> index = new HashMap<String, Integer>();
			String[] names = c.getColumnNames();
			for (int i = 0; i < names.length; i++) {
				index.put(names[i].toLowerCase(Locale.US), i);
			}
			int idIndex = index.get("id");
			while (c.moveToNext()) {
				T obj = newInstance(type);
				((DataSupport) obj).id = c.getLong(idIndex);
				for (Field f : m.columns) {
					Integer i = index.get(f.getName().toLowerCase(Locale.US));
					if (i != null) {
						readValue(c, i, f, obj);
					}
				}
				if (eager) {
					Map<Field, Long> targets = new HashMap<Field, Long>();
					for (Field f : m.manyToOne) {
						Integer i = index.get(foreignKey(f.getType()));
						if (i != null && !c.isNull(i)) {
							targets.put(f, c.getLong(i));
						}
					}
					links.put(obj, targets);
				}
				result.add(obj);
			}
		} finally {
			c.close();
		}
		if (eager) {
			for (T obj : result) {
				for (Map.Entry<Field, Long> link : links.get(obj).entrySet()) {
					link.getKey().set(obj, loadById(db, link.getKey().getType().asSubclass(DataSupport.class),
							link.getValue(), loaded));
				}
				for (Field f : m.oneToMany) {
					Class<? extends DataSupport> elementType = m.elementTypes.get(f);
					ensureTable(db, elementType);
					List<? extends DataSupport> elements = load(db, elementType, null, foreignKey(type) + " = ?",
							new String[] { String.valueOf(((DataSupport) obj).id) }, "id", null, false, loaded);
					for (DataSupport element : elements) {
						for (Field back : model(elementType).manyToOne) {
							if (back.getType().isAssignableFrom(type)) {
								back.set(element, obj);
							}
						}
					}
					setCollection(f, obj, elements);
				}
			}
		}
		return result;
	}

	private static DataSupport loadById(SQLiteDatabase db, Class<? extends DataSupport> type, long rowId,
			Map<String, DataSupport> loaded) throws IllegalAccessException {
		String key = type.getName() + "#" + rowId;
		if (!loaded.containsKey(key)) {
			ensureTable(db, type);
			List<? extends DataSupport> rows = load(db, type, null, "id = ?", new String[] { String.valueOf(rowId) },
					null, null, false, loaded);
			loaded.put(key, rows.isEmpty() ? null : rows.get(0));
		}
		return loaded.get(key);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static void setCollection(Field f, Object owner, List<? extends DataSupport> elements)
			throws IllegalAccessException {
		if (f.getType().isAssignableFrom(ArrayList.class)) {
			f.set(owner, new ArrayList<DataSupport>(elements));
		} else {
			Collection current = (Collection) f.get(owner);
			if (current != null) {
				current.clear();
				current.addAll(elements);
			}
		}
	}

	private static <T> T newInstance(Class<T> type) {
		try {
			Constructor<T> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (Exception e) {
			throw new IllegalStateException(type.getName() + " needs a constructor without arguments", e);
		}
	}

	private static void putValue(ContentValues values, String column, Object value) {
		if (value == null) {
			values.putNull(column);
		} else if (value instanceof Boolean) {
			values.put(column, ((Boolean) value) ? 1 : 0);
		} else if (value instanceof Float || value instanceof Double) {
			values.put(column, ((Number) value).doubleValue());
		} else if (value instanceof Number) {
			values.put(column, ((Number) value).longValue());
		} else {
			values.put(column, value.toString());
		}
	}

	private static void readValue(Cursor c, int i, Field f, Object obj) throws IllegalAccessException {
		Class<?> t = f.getType();
		if (c.isNull(i)) {
			if (!t.isPrimitive()) {
				f.set(obj, null);
			}
		} else if (t == String.class) {
			f.set(obj, c.getString(i));
		} else if (t == boolean.class || t == Boolean.class) {
			f.set(obj, c.getInt(i) != 0);
		} else if (t == int.class || t == Integer.class) {
			f.set(obj, c.getInt(i));
		} else if (t == long.class || t == Long.class) {
			f.set(obj, c.getLong(i));
		} else if (t == short.class || t == Short.class) {
			f.set(obj, c.getShort(i));
		} else if (t == float.class || t == Float.class) {
			f.set(obj, c.getFloat(i));
		} else {
			f.set(obj, c.getDouble(i));
		}
	}

	private static String sqlType(Class<?> t) {
		if (t == String.class) {
			return "text";
		}
		if (t == boolean.class || t == Boolean.class || t == int.class || t == Integer.class || t == long.class
				|| t == Long.class || t == short.class || t == Short.class) {
			return "integer";
		}
		if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
			return "real";
		}
		// A Date field is not stored here, unlike LitePal, which stores it.
		return null;
	}

	private static String foreignKey(Class<?> target) {
		return target.getSimpleName().toLowerCase(Locale.US) + "_id";
	}

	/**
	 * Creates the model's table when missing and adds the columns a table made earlier lacks,
	 * including the link columns that the model's Lists put into the element tables.
	 */
	private static void ensureTable(SQLiteDatabase db, Class<?> type) {
		if (db != sSchemaDb) {
			sSchemaDb = db;
			sTables.clear();
		}
		if (!sTables.add(type)) {
			return;
		}
		Model m = model(type);
		Map<String, String> columns = new HashMap<String, String>();
		for (Field f : m.columns) {
			columns.put(f.getName(), sqlType(f.getType()));
		}
		for (Field f : m.manyToOne) {
			columns.put(foreignKey(f.getType()), "integer");
		}
		StringBuilder sql = new StringBuilder("create table if not exists ").append(m.table)
				.append(" (id integer primary key autoincrement");
		for (Map.Entry<String, String> column : columns.entrySet()) {
			sql.append(", ").append(column.getKey()).append(' ').append(column.getValue());
		}
		// The table is made on first use here; LitePal creates tables from the classes listed in
		// litepal.xml.
		db.execSQL(sql.append(')').toString());
		// Columns are only added, never dropped or retyped, unlike LitePal, which changes tables
		// when the version in litepal.xml goes up.
		for (Map.Entry<String, String> column : columns.entrySet()) {
			addColumnIfMissing(db, m.table, column.getKey(), column.getValue());
		}
		for (Field f : m.oneToMany) {
			Class<?> elementType = m.elementTypes.get(f);
			ensureTable(db, elementType);
			addColumnIfMissing(db, model(elementType).table, foreignKey(type), "integer");
		}
	}

	private static void addColumnIfMissing(SQLiteDatabase db, String table, String column, String sqlType) {
		if (!columnsOf(db, table).contains(column.toLowerCase(Locale.US))) {
			db.execSQL("alter table " + table + " add column " + column + " " + sqlType);
		}
	}

	private static Set<String> columnsOf(SQLiteDatabase db, String table) {
		Set<String> names = new HashSet<String>();
		Cursor c = db.rawQuery("pragma table_info(" + table + ")", null);
		try {
			int nameIndex = c.getColumnIndexOrThrow("name");
			while (c.moveToNext()) {
				names.add(c.getString(nameIndex).toLowerCase(Locale.US));
			}
		} finally {
			c.close();
		}
		return names;
	}

	private static List<String> tablesWithColumn(SQLiteDatabase db, String column) {
		List<String> tables = new ArrayList<String>();
		Cursor c = db.rawQuery("select name from sqlite_master where type = 'table'"
				+ " and name not like 'sqlite_%' and name != 'android_metadata'", null);
		try {
			while (c.moveToNext()) {
				tables.add(c.getString(0));
			}
		} finally {
			c.close();
		}
		List<String> found = new ArrayList<String>();
		for (String table : tables) {
			if (columnsOf(db, table).contains(column.toLowerCase(Locale.US))) {
				found.add(table);
			}
		}
		return found;
	}

	private static Model model(Class<?> type) {
		Model m = sModels.get(type);
		if (m == null) {
			m = new Model(type);
			sModels.put(type, m);
		}
		return m;
	}

	/** The stored fields of a model class, read once by reflection. */
	private static final class Model {
		final String table;
		final List<Field> columns = new ArrayList<Field>();
		final List<Field> manyToOne = new ArrayList<Field>();
		final List<Field> oneToMany = new ArrayList<Field>();
		final Map<Field, Class<? extends DataSupport>> elementTypes = new HashMap<Field, Class<? extends DataSupport>>();

		Model(Class<?> type) {
			table = type.getSimpleName();
			for (Class<?> c = type; c != null && c != DataSupport.class; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) {
						continue;
					}
					Class<?> t = f.getType();
					if (sqlType(t) != null) {
						f.setAccessible(true);
						columns.add(f);
					} else if (DataSupport.class.isAssignableFrom(t)) {
						f.setAccessible(true);
						manyToOne.add(f);
					} else if (Collection.class.isAssignableFrom(t) && f.getGenericType() instanceof ParameterizedType) {
						Type[] args = ((ParameterizedType) f.getGenericType()).getActualTypeArguments();
						if (args.length == 1 && args[0] instanceof Class
								&& DataSupport.class.isAssignableFrom((Class<?>) args[0])) {
							f.setAccessible(true);
							oneToMany.add(f);
							elementTypes.put(f, ((Class<?>) args[0]).asSubclass(DataSupport.class));
						}
					}
				}
			}
		}
	}
}
