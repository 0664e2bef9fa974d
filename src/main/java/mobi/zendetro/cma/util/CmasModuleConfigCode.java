/*
 * Holds the key names used to read each module's configuration settings, grouped by feature: card
 * limits, report date ranges, registration success message templates, and feature switches. Each
 * value is the key string itself, mostly the camelCase form of the constant's name. The fields are
 * public static but not final, so any code can reassign one and change the key used everywhere
 * after that.
 */
package mobi.zendetro.cma.util;

public class CmasModuleConfigCode {


    //健康卡配置
    public static String LIMIT_CARD_COUNT = "limitCardCount";//创建卡数量限制
    /**
     * Each constant's value is the exact key string; lookups match it character for character.
     */
    public static String SUPPORT_CARD_TYPES = "supportCardTypes";//支持的卡类型
    public static String DEMO_CARD_URLS = "demoCardUrls";//示例卡URL

    /**
     * This key is paired with SCOPE_DATE_END below.
     */
    public static String SCOPE_DATE_BEGIN = "scopeDateBegin";//开始时间

    public static String SCOPE_DATE_END = "scopeDateEnd"; //结束时间

    public static String NEW_REPORT_MESSAGE_CENTER_TITLE = "newReportMessageCenterTitle"; //新的检查报告单消息

    public static String NEW_REPORT_MESSAGE_CENTER_CONTENT = "newReportMessageCenterContent";//查询结果通知

    /**
     * The "4" is part of the key string itself, as in "successMessage4Period".
     */
    public static String SUCCESS_MESSAGE_4_PERIOD = "successMessage4Period"; //挂号成功--时间段通知消息

    public static String SUCCESS_MESSAGE_CENTER = "successMessageCenter"; //挂号成功--消息中心消息标题

    /**
     * The key is spelled "successMessageCenterConent", and lookups must use that spelling.
     */
    public static String SUCCESS_MESSAGE_CENTER_CONENT = "successMessageCenterConent";//挂号成功--消息中心消息内容

    /**
     * The AM, DAY and PM variants add an uppercase suffix to the base key, for example
     * "successMessageCenterConentAM".
     */
    public static String SUCCESS_MESSAGE_CENTER_CONENT_AM = "successMessageCenterConentAM";//挂号成功--消息中心上午消息内容

    public static String SUCCESS_MESSAGE_CENTER_CONENT_DAY= "successMessageCenterConentDAY";//挂号成功--消息中心全天消息内容

    public static String SUCCESS_MESSAGE_CENTER_CONENT_PM= "successMessageCenterConentPM";//挂号成功--消息中心下午消息内容

    public static String SUCCESS_MESSAGE_CENTER_TITLE= "successMessageCenterTitle";//挂号成功--消息中心消息标题

    public static String SUCCESS_SMS_MESSAGE= "successSmsMessage";//挂号成功--短信通知消息

    /**
     * This key follows the same AM/DAY/PM suffix pattern as the message-center keys above.
     */
    public static String SUCCESS_SMS_MESSAGE_AM= "successSmsMessageAM";//挂号成功--上午段短信通知消息

    public static String SUCCESS_SMS_MESSAGE_DAY= "successSmsMessageDAY";//挂号成功--全天短信通知消息

    public static String SUCCESS_SMS_MESSAGE_PM= "successSmsMessagePM";//挂号成功--下午短信通知消息

    /**
     * In this key and the next, "4" stays in the string, as in "successSmsToMember4NoCard".
     */
    public static String SUCCESS_SMS_TO_MEMBER_4_NO_CARD= "successSmsToMember4NoCard";//无卡就诊--绑定就诊人卡信息通知消息

    public static String SUCCESS_SMS_TO_PATIENT_4_NO_CARD= "successSmsToPatient4NoCard";//无卡（已有健康卡）--就诊人短信通知消息

    public static String SUPPORT_NO_CARD= "supportNoCard";//支持无卡就诊

    public static String SUPPORT_TODAY= "supportToday";//实时挂号支持当日

    public static String SUPPORT_REGISTRATION= "supportRegistration";//是否支持报到

    public static String SUPPORT_AUTO_PUSH_CALLING= "supportAutoPushCalling";//自助推送呼叫系统

    public static String ONLY_HOSPITAL_INTRODUCE= "onlyHospitalIntroduce";//仅医院介绍

    public static String NOTIFY_MESSAGE= "notifyMessage";//通知内容
    public static String HINT_ENTER_CODE= "hintEnterCode";//报告单未到，请牢记校验码
    public static String MESSAGE_NO_REPORT= "messageNoReport";//没有该报告单信息
    public static String MESSAGE_HAS_UNPRINT_REPORT= "messageHasUnprintReport";//您共有未打印报告单
    public static String MESSAGE_NO_UNPRINT_REPORT= "messageNoUnprintReport";//您没有未打印报告单
    public static String NOTE_PRINT_REPORT= "notePrintReport";//打印报告单提示

    public static String RESERVATION_NOTE= "reservationNote";//预约挂号提示：
    public static String RESERVATION_TELEPHONE= "reservationTelephone";//预约注册电话：

    public static String REPORT_RESULT_VISIBLE= "reportResultVisible";//报告单外网查询时是否显示结果
    public static String DOCTOR_LINK_ENABLE= "doctorLinkEnable";//医生联动启用
    public static String DEPARTMENT_ENABLE= "departmentEnable";//部门联动启用
    /**
     * The key is "creationInsteadSubTitle", unlike the constant's name, so searching for this
     * setting in configuration data requires that string.
     */
    public static String SUB_TITLE_ENABLE= "creationInsteadSubTitle";//执业范围替产地
    public static String INVISIBLE_DOCTOR_KEYWORD= "invisibleDoctorKeyword";//医生列表中是否隐藏关键字
    public static String INVISIBLE_ESTIMATE_NUMBER= "invisibleEstimateNumber";//医生推荐指数是否隐藏
    public static String CLASSIFY_ENABLE= "classifyEnable";//科室列表中是否启用科室分类
    public static String SUPPORT_CLINIC_TIME= "supportClinicTime";//预约挂号是否启用历史就诊时间

    public static String COUNT_COMMON_DEPARTMENT= "countCommonDepartment";//设置医生性更新时候默认下载的科室数
    /**
     * The key reads "enableAvailableDepartment", which differs from the constant's spelling.
     */
    public static String ENABLE_ABAILABLE_DEPARTMENT= "enableAvailableDepartment";//启动可预约科室向上递归
    public static String ENABLE_COMMON_DEPARTMENT= "enableCommonDepartment";//启动在线咨询常用科室

    /**
     * The key is "supportCardNames", the camelCase form of the constant's name.
     */
    public static String SUPPORT_CARD_NAMES= "supportCardNames";

    public static String SUPPORT_AUTO_SYNC_DOCTOR= "supportAutoSyncDoctor";//支持自动同步最新常用医生

    /**
     * The key is "useCached".
     */
    public static String USE_CACHED= "useCached";

}//end CmasModuleConfigCode
