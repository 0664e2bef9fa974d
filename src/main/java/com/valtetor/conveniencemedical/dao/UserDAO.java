/*
 * Reads and writes rows of the u_user table through a DBOpenHelper created per instance. Each
 * write method opens a writable database, runs one SQL statement whose ? placeholders are bound
 * from the User or the id arguments, then closes the helper and the database, so every call
 * reopens the database. find and getUniqUser copy the first matching row into a new User, while
 * select returns an open Cursor that the caller must close.
 */
package com.valtetor.conveniencemedical.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valtetor.conveniencemedical.modl.User;

public class UserDAO {
	private DBOpenHelper helper;

	public UserDAO(Context context) {
		// 实例化帮助类
		helper = new DBOpenHelper(context);
	}

	/**
	 * 关闭数据库
	 */
	public void close() {
		helper.close();
	}

	/**
	 * 插入信息
	 */
	public void add(User user) {
		// 获得数据库DBOpenHelper
		SQLiteDatabase db = helper.getWritableDatabase();

		String sql = "insert into u_user(name,age,pwd,lastlogintime) values(?,?,?,?)";
		db.execSQL(sql, new Object[] { user.getName(), user.getAge(),user.getPwd(),user.getLastlogintime()});
		helper.close();
		db.close();
	}

	/**
	 * 删除信息
	 */
	public void delete(Integer... id) {
		// An empty argument list does nothing. With ids 3, 7 and 9 the loop builds "?,?,?," and
		// the trailing comma is removed, giving "delete from u_user where _id in (?,?,?)" bound to
		// the three ids.
		if (id.length > 0) {
			
			// 拼字符串实现多项删除
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < id.length; i++) {
				sb.append("?").append(",");
			}
			sb.deleteCharAt(sb.length() - 1);
			// 获得数据库DBOpenHelper
			SQLiteDatabase database = helper.getWritableDatabase();
			String sql = "delete from u_user where _id in (" + sb + ")";
			// The Integer array serves as the bind values, one per placeholder, in order.
			database.execSQL(sql, (Object[]) id);
			helper.close();
			database.close();
		}
	}
	/**
	 * 删除所有信息
	 */
	public void delelteall() {
		// 获得数据库DBOpenHelper
		SQLiteDatabase database = helper.getWritableDatabase();
		String sql = "delete from u_user";
		database.execSQL(sql);
		helper.close();
		database.close();
	}

	/**
	 * 修改信息
	 */
	public void update(User user) {
		// 获得数据库DBOpenHelper
		SQLiteDatabase db = helper.getWritableDatabase();

		String sql = "update u_user set name=?,age=?,pwd=?,lastlogintime=? where _id=?";
		db.execSQL(sql, new Object[] { user.getName(), user.getAge(),user.getPwd(),user.getLastlogintime(),user.getId() });
		helper.close();
		db.close();
	}
	
	/**
	 * 修改信息 lastloginTime
	 */
	public void updateLastLoginTime(User user) {
		// 获得数据库DBOpenHelper
		SQLiteDatabase db = helper.getWritableDatabase();

		// Rows match by name, not by _id, so every row with that name gets the new time, and an
		// unknown name changes nothing.
		String sql = "update u_user set lastlogintime=? where name=?";
		db.execSQL(sql, new Object[] { user.getLastlogintime(),user.getName()});
		helper.close();
		db.close();
	}
	/**
	 * 查找指定内容
	 */
	public User find(int userid) {
		// 获得数据库DBOpenHelper
		SQLiteDatabase db = helper.getWritableDatabase();
		User user=null;
		String sql = "select _id,name,age,pwd,lastlogintime from u_user where _id=?";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(userid) });
		// Only the first row is read; when no row matches, null is returned.
		if (cursor.moveToNext()) {
			int _id = cursor.getInt(cursor.getColumnIndex("_id"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			int age = cursor.getInt(cursor.getColumnIndex("age"));
			String pwd = cursor.getString(cursor.getColumnIndex("pwd"));
			String lastlogintime = cursor.getString(cursor.getColumnIndex("lastlogintime"));
			cursor.close();
			helper.close();
			db.close();
			return new User(_id, name, age, pwd,lastlogintime);
		}
		return user;
	}
	
	/**
	 * 获取默认mrn查询条件
	 */
	public User getUniqUser() {
		// 获得数据库DBOpenHelper
		SQLiteDatabase db = helper.getWritableDatabase();
		// _id > 0 matches every positive key, so this returns the first row the query yields, or
		// null for an empty table; with no ORDER BY, the SQL does not fix which row comes first.
		String sql = "select _id,name,age,pwd,lastlogintime from u_user where _id>?";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(0) });
		if (cursor.moveToNext()) {
			int _id = cursor.getInt(cursor.getColumnIndex("_id"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			int age = cursor.getInt(cursor.getColumnIndex("age"));
			String pwd = cursor.getString(cursor.getColumnIndex("pwd"));
			String lastlogintime = cursor.getString(cursor.getColumnIndex("lastlogintime"));
			cursor.close();
			helper.close();
			db.close();
			return new User(_id, name, age, pwd,lastlogintime);
		}
		return null;
	}

	/**
	 * 查询
	 * @return  cursor
	 * 
	 */
	public Cursor select() {
		// 获得数据库DBOpenHelper
		SQLiteDatabase db = helper.getReadableDatabase();
		// Rows come highest _id first. The database stays open so the cursor can still be read.
		Cursor cursor = db.query("u_user", null, null, null, null, null, "_id desc");
		return cursor;
	}

}
