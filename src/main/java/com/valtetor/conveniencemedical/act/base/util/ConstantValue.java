/*
 * Static constants used across the app: status codes, text and date formats, storage paths, keys,
 * request and message IDs, database settings and broadcast actions. The three storage paths call
 * Environment.getExternalStorageDirectory once, when the class is first loaded, and append
 * ROOT_PATH_NAME. Each path therefore ends with a slash, and the cache and file paths sit below
 * SD_ROOT_PATH. BUFFER_MAX works out to 5 * 1024 = 5120.
 */
package com.valtetor.conveniencemedical.act.base.util;

import android.os.Environment;

public class ConstantValue {

    // 是否是测试环境
    public final static boolean DEBUG = false;

    /**
     * Ends with a dot, so appending a name gives a tag such as "ConvenienceMedical.Login".
     */
    public static final String SYS_TAG = "ConvenienceMedical.";

    /**
     * String和StringBuilder最大的长度
     */
    public static final int BUFFER_MAX = 5 * 1024;
    /**
     * 编码格式, UTF-8
     */
    public static final String ENCODING_UTF_8 = "UTF-8";
    /**
     * 成功返回
     */
    public static final int SUCCESS = 0;
    /**
     * 成功返回
     */
    public static final String SUCCESS_S = "0";
    /**
     * 错误返回
     */
    public static final int ERROR = -1;
    /**
     * 错误返回
     */
    public static final String ERROR_S = "-1";
    /**
     * 换行
     */
    public static final String NEW_LINE = "\n";
    /**
     * Android回车
     */
    public static final String CARRIAGE_RETURNS = "\r";
    /**
     * MD5加密方式
     */
    public static final String MD5 = "MD5";
    /**
     * 根目录
     */
    public static final String ROOT_PATH_NAME = "/com.valtetor/";
    /**
     * SD卡根目录
     */
    public static final String SD_ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + ROOT_PATH_NAME;
    /**
     * 图片缓存下载保存路径
     */
    public static final String SD_PATH_CACHE_IMAGE = Environment.getExternalStorageDirectory().getAbsolutePath() + ROOT_PATH_NAME + "cache/images/";
  
    /**
     * 文件保存路径
     */
    public static final String SD_PATH_FILES = Environment.getExternalStorageDirectory().getAbsolutePath() + ROOT_PATH_NAME + "files/";


    /**
     * 睡眠时长
     */
    public static final long SLEEP = 100;

    /**
     * 关键字 application中共享数据使用
     */
    public static final String SESSION_KEY_SCREEN_WIDTH = "screenWidthPx";
    public static final String SESSION_KEY_SCREEN_HEIGHT = "screenHeightPx";
    public static final String SESSION_KEY_SCREEN_DENSITY = "screenDensityPx";

    public static final String SESSION_KEY_CURRENT_USER = "currentUser";

    public static final String SESSION_KEY_USER_ID = "currentUserId";


    /**
     * token_id的session,唯一标识
     */
    public static final String TOKEN_ID = "tokenId";
    /**
     * 更新版本下载文件名称
     */
    public static final String UPDATE_APK_NAME = "ConvenienceMedical.apk";
    
    /**
     * The four text padding values are all 10, giving equal padding on every side, and the box is
     * taller (400) than it is wide (320).
     */
    public static final int NEW_PROGRESS_WIDTH = 320;
    public static final int NEW_PROGRESS_HEIGHT = 400;
    public static final int NEW_PROGRESS_DURATION = 1000;
    public static final int NEW_PROGRESS_TEXT_SIZE = 20;
    public static final int NEW_PROGRESS_TEXT_PAD_LEFT = 10;
    public static final int NEW_PROGRESS_TEXT_PAD_RIGHT = 10;
    public static final int NEW_PROGRESS_TEXT_PAD_TOP = 10;
    public static final int NEW_PROGRESS_TEXT_PAD_BOTTOM = 10;
 
    public static final String SP_KEY_DOWNLOAD_ID = "keyDownloadID";
   
    
    public static final String MAIN_ACTIVITY = "Activity";
    /**
     * Uppercase MM is month and lowercase mm is minute in these patterns; this one gives eight
     * digits with no separators and the year first, so plain string order matches date order.
     */
    public static final String DATE_FORMAT_INNER = "yyyyMMdd";
    /**
     * Holds the same fields as DATE_FORMAT_INNER, so converting between the two only inserts or
     * strips the two hyphens.
     */
    public static final String DATE_FORMAT_SHOW = "yyyy-MM-dd";
    /**
     * HH is the 24-hour hour, so afternoon times need no AM/PM marker.
     */
    public static final String DATE_FORMAT_LOG = "yyyy-MM-dd HH:mm:ss";

    /**
     * These three codes are distinct consecutive values; keep any new code different from them so
     * that comparisons can still tell them apart.
     */
    public static final int REQUEST_CODE_FOR_REGISTER = 7001;
    public static final int REQUEST_CODE_FOR_BIND_CLINIC_CARD = 7002;
    public static final int REQUEST_CODE_FOR_CANCEL_APPO = 7003;
    public static final String MIME_CHAR = "text/html";

    public final static String KEY_CHOOSE_DEPARTMENT_GROUP = "key_choose_department_group";
    public final static String KEY_CHOOSE_DEPARTMENT = "key_choose_department";
    public final static String KEY_CHOOSE_DOCTOR = "key_choose_doctor";
    public final static String KEY_CHOOSE_REG_DATE = "key_choose_reg_date";
    /**
     * 挂号人就诊人
     */
    public final static String KEY_CHOOSE_CLINIC = "key_choose_clinic";
    public final static String KEY_CHOOSE_APPO_REG_BEAN = "key_choose_appo_reg_bean";
    /**
     * 预约挂号电话号码
     */
    public final static String KEY_REGISTER_TEL = "key_register_tel";


    public static final String SP_TABLE_USER = "tableUser";
    public static final String SP_KEY_USER_ID = "keyUserId";


    public static final String SP_TABLE_OPTION = "tableOption";
    public static final String SP_KEY_SEARCH_DISTANCE = "keySearchDistance";
    public static final String SP_KEY_IS_PUSH = "keyIsPush";
    public static final String SP_KEY_PUSH_START = "keyPushStart";
    public static final String SP_KEY_PUSH_END = "keyPushEnd";
    public static final String SP_KEY_CANCEL_YMD = "keyCancelYMD";


    /**
     * These sit in the 6000 range, apart from the 7000-range request codes above.
     */
    public static final int HANDLER_MSG_ID_ERROR = 6000;
    public static final int HANDLER_MSG_ID_TIMER = 6001;

    /**
     * These flags are strings, not booleans, so compare them with equals rather than ==.
     */
    public static final String HIDE_BASE_TITLE_RIGHTBUTTON = "0";
    public static final String SHOW_BASE_TITLE_RIGHTBUTTON = "1";


    public static final String KEY_CLINIC_MANAGE_USE = "key_clinic_manage_use";


    public static final String SP_TABLE_UPDATE = "tableUpdate";



    public static final String DB_NAME = "ConvenienceMedicalDB";

    public static final int DB_VERSION = 2;

    public static final int TAB_HEIGHT = 40;

    public static final int FIRST_GET_PAGE_INDEX = 0;

    public static final int GET_PAGE_SIZE_FOR_NOTICE = 20;

    /**
     * Three distinct action strings; a receiver filtering on one action does not get the other
     * two.
     */
    public static final String BROADCAST_ACTION_LOGIN_SUCCESS = "broadcast_login_success";
    public static final String BROADCAST_ACTION_UPDATE_USER_INFO = "broadcast_update_user_info";
    public static final String BROADCAST_ACTION_QUIT_LOGIN = "broadcast_quit_login";





}
