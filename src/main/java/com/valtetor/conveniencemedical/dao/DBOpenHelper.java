/*
 * Creates and versions the local SQLite file user.db, which holds the one u_user table with _id,
 * name, age, pwd and lastlogintime columns.
 */
package com.valtetor.conveniencemedical.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {
	private static final String DBNAME = "user.db";
	private static final int VERSION = 3;

	public DBOpenHelper(Context context) {
		// 上下文 数据库名 工作方式 版本号
		super(context, DBNAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "create table if not exists u_user(_id integer primary key,name varchar(50),age integer,pwd varchar(20),lastlogintime varchar(50))";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Raising VERSION above 3 runs this on the next open: the table is dropped and recreated
		// empty, so every stored user row is lost.
		db.execSQL("drop table u_user ");
		onCreate(db);
	}

}
