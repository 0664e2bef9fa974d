/*
 * Persists logged-in user records in one SQLite table, USER_INFO, keyed by ID. A single shared
 * instance is made lazily by getInstance, which also opens the writable database and keeps it in a
 * static field that every query and write uses. The framework's onCreate and onUpgrade callbacks
 * run during that open and build or rebuild the table. Saving tries an update of the row with the
 * user's ID and inserts a new row only when no row was updated. Writes run inside transactions and
 * report success as a boolean, and exceptions in the data methods are logged through LogManager
 * rather than thrown.
 */
package com.valtetor.conveniencemedical.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valtetor.conveniencemedical.act.base.util.LogManager;
import com.valtetor.conveniencemedical.act.base.util.Session;
import com.valtetor.conveniencemedical.bean.UserBean;

/**
 * DB操作工具类
 */
public class DBHandler extends SQLiteOpenHelper {
    private static final String TAG = "ConvenienceMedical.DBHandler";

    /**
     * ID is the primary key, so a second insert with the same ID fails and insert returns -1.
     */
    private static final String SQL_CREATE_USER_INFO = "CREATE TABLE IF NOT EXISTS USER_INFO (ID TEXT, NAME TEXT, TEL TEXT, ROLE TEXT, IDNUM TEXT, GRZL TEXT, TOKEN TEXT, PICURL TEXT, CONSTRAINT PK_USER_INFO PRIMARY KEY(ID));";
    private static final String SQL_DROP_USER_INFO = "DROP TABLE USER_INFO;";

    private static final String SQL_SELECT_USER_INFO = "SELECT * FROM USER_INFO";

    /**
     * me is set only in getInstance; db is set there and also by onCreate and onUpgrade. Every
     * data method checks db through isDBEnable before using it.
     */
    private static DBHandler me = null;
    private static SQLiteDatabase db = null;

    /**
     * 打开DB
     */
    private DBHandler(Context context) {
        // Version 2 is compared with the stored schema version when the database is opened, and an
        // older file triggers onUpgrade.
        super(context, "ConvenienceMedicalDB", null, 2);
    }

    /**
     * 保存登录用户信息
     */
    public synchronized boolean saveLoginUserInfo(UserBean userBean) {
        boolean flg = false;

        if (userBean == null) {
            LogManager.LogShow(TAG + "saveLoginUserInfo", "Param is error," + "userBean is null!", 115);
        } else {
            // Update comes first, so an existing row for this ID is overwritten in place. Insert
            // is reached only when update returned false, which includes a closed database; then
            // isDBEnable fails again and nothing is written.
            if (updateLoginUserInfo(userBean)) {
                flg = true;
            } else {
                if (isDBEnable()) {
                    try {
                        db.beginTransaction();

                        ContentValues values = new ContentValues();

                        values.clear();

                        values.put("ID", userBean.getUserId());
                        values.put("NAME", userBean.getNAME());
                        values.put("TEL", userBean.getTEL());
                        values.put("ROLE", userBean.getROLE());
                        values.put("IDNUM", userBean.getIDNUM());
                        values.put("GRZL", userBean.getGRZL());
                        values.put("TOKEN", userBean.getToken());
                        values.put("PICURL", userBean.getPicUrl());

                        if (db.insert("USER_INFO", null, values) != -1) {
                            // Marking success only when insert returned a row id lets
                            // endTransaction commit; otherwise the transaction is rolled back.
                            db.setTransactionSuccessful();

                            flg = true;

                            LogManager.LogShow(TAG + "saveLoginUserInfo", "Save user info success.", 111);
                        }
                    } catch (Exception ex) {
                        flg = false;

                        LogManager.LogShow(TAG + "saveLoginUserInfo", "Save user info exception.", 112);
                    } finally {
                        db.endTransaction();

                        // Runs whether or not the insert succeeded and stores the bean under the
                        // Session key "user". The update-only path above never reaches here.
                        Session.put("user", userBean);
                    }
                }
            }
        }

        return flg;
    }

    /**
     * 更新用户信息
     */
    public synchronized boolean updateLoginUserInfo(UserBean userBean) {
        boolean flg = false;

        if (userBean == null) {
            LogManager.LogShow(TAG + "updateLoginUserInfo", "Param is error," + "userBean is null!", 115);
        } else {
            if (isDBEnable()) {
                try {
                    db.beginTransaction();

                    ContentValues values = new ContentValues();

                    values.put("NAME", userBean.getNAME());
                    values.put("TEL", userBean.getTEL());
                    values.put("ROLE", userBean.getROLE());
                    values.put("IDNUM", userBean.getIDNUM());
                    values.put("GRZL", userBean.getGRZL());
                    values.put("TOKEN", userBean.getToken());
                    values.put("PICURL", userBean.getPicUrl());

                    String condition = "ID=?";
                    // Only the non-key columns are set, and the row is matched by the user id
                    // converted to text.
                    String[] conditionArgs = new String[] { String.valueOf(userBean.getUserId()) };

                    // Zero rows updated leaves the transaction unmarked, so nothing is committed
                    // and saveLoginUserInfo falls back to insert.
                    if (db.update("USER_INFO", values, condition, conditionArgs) > 0) {
                        db.setTransactionSuccessful();

                        flg = true;

                        LogManager.LogShow(TAG + "updateLoginUserInfo", "Update user info success.", 111);
                    }
                } catch (Exception ex) {
                    flg = false;

                    LogManager.LogShow(TAG + "updateLoginUserInfo", "Update user info exception.", 111);
                } finally {
                    db.endTransaction();
                }
            }
        }

        return flg;
    }

    /**
     * 取得登录用户信息
     */
    public UserBean getLoginUserInfo(String strTr) {
        UserBean userBean = null;

        if (isDBEnable()) {
            Cursor cur = null;

            try {
                // Reads every row and compares each ID with strTr in Java instead of filtering in
                // SQL, and the first equal ID wins. strTr must be non-null; otherwise equals
                // throws and the catch yields null. Unlike the writers, this method is not
                // synchronized.
                cur = db.rawQuery(SQL_SELECT_USER_INFO, null);

                if (cur != null && cur.moveToFirst()) {
                    while (!cur.isAfterLast()) {
                        String id = cur.getString(cur.getColumnIndex("ID"));

                        if (strTr.equals(id)) {
                            userBean = new UserBean();

                            userBean.setUserId(cur.getString(cur.getColumnIndex("ID")));
                            userBean.setNAME(cur.getString(cur.getColumnIndex("NAME")));
                            userBean.setTEL(cur.getString(cur.getColumnIndex("TEL")));
                            userBean.setROLE(cur.getString(cur.getColumnIndex("ROLE")));
                            userBean.setIDNUM(cur.getString(cur.getColumnIndex("IDNUM")));
                            userBean.setGRZL(cur.getString(cur.getColumnIndex("GRZL")));
                            userBean.setToken(cur.getString(cur.getColumnIndex("TOKEN")));
                            userBean.setPicUrl(cur.getString(cur.getColumnIndex("PICURL")));

                            break;
                        }

                        cur.moveToNext();
                    }
                } else {
                    LogManager.LogShow(TAG + "getLoginUserInfo", "userInfo is empty.", 111);

                    // An empty table returns null directly, and the finally block still closes the
                    // cursor.
                    return null;
                }
            } catch (Exception ex) {
                userBean = null;

                LogManager.LogShow(TAG + "getLoginUserInfo", "Get login user [" + strTr + "] Info from db exception.", 112);
            } finally {
                if (cur != null) {
                    cur.close();
                }
            }
        }

        return userBean;
    }

    /**
     * 删除登录用户信息
     */
    public synchronized boolean deleteLoginUserInfo(int userId) {
        boolean flg = false;

        if (isDBEnable()) {
            try {
                db.beginTransaction();

                // The id is written into the clause as a quoted literal, so 7 gives ID='7'.
                String condition = "ID='" + userId + "'";

                db.delete("USER_INFO", condition, null);
                // Success is marked regardless of how many rows delete removed, so true is
                // returned even when no row had this id.
                db.setTransactionSuccessful();

                flg = true;

                LogManager.LogShow(TAG + "deleteLoginUserInfo", "Delete login user info success.", 111);
            } catch (Exception ex) {
                flg = false;

                LogManager.LogShow(TAG + "deleteLoginUserInfo", "Delete login user info exception.", 112);
            } finally {
                db.endTransaction();
            }
        }

        return flg;
    }

    /**
     * 建立DB实例
     */
    public static DBHandler getInstance(Context context) {
        // Double-checked creation keeps the context from the first call and ignores later ones.
        // getWritableDatabase may run onCreate or onUpgrade before db is assigned here.
        if (me == null) {
            synchronized (DBHandler.class) {
                if (me == null) {
                    me = new DBHandler(context);
                    db = me.getWritableDatabase();
                }
            }
        }

        return me;
    }

    /**
     * 初始化DB
     */
    private void initDB() {
        try {
            db.execSQL(SQL_CREATE_USER_INFO);
        } catch (Exception ex) {
            LogManager.LogShow(TAG, "CREATE TABLE ERROR!!!", 112);
        }
    }

    /**
     * 注销DB
     */
    private void dropDB() {
        try {
            db.execSQL(SQL_DROP_USER_INFO);
        } catch (Exception ex) {
            LogManager.LogShow(TAG, "DROP TABLE ERROR!!!", 112);
        }
    }

    /**
     * DB状体判定
     */
    private boolean isDBEnable() {
        boolean flg = true;

        if (db == null || !db.isOpen()) {
            flg = false;

            LogManager.LogShow(TAG + "isDBEnable", "DB is closed.", 115);
        }

        return flg;
    }

    /**
     * 初始化DB
     */
    @Override
    public void onCreate(SQLiteDatabase sqliteDatabase) {
        try {
            // The static db must be set here because initDB reads it, and getInstance has not yet
            // assigned it while getWritableDatabase is still running.
            db = sqliteDatabase;

            initDB();
        } catch (Exception ex) {
            LogManager.LogShow(TAG + "onCreate", "Create db exception.", 112);
        }
    }

    /**
     * DB更新处理
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqliteDatabase, int oldVerNum, int newVerNum) {
        try {
            db = sqliteDatabase;

            // Drops and recreates the table on any version change, so all stored users are lost. A
            // failed drop is only logged, and creation still runs.
            dropDB();
            initDB();
        } catch (Exception ex) {
            LogManager.LogShow(TAG + "onUpgrade", "Upgrade db exception.", 112);
        }
    }
}
