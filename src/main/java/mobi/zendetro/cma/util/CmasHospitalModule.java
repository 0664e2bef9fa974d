/*
 * Defines string keys that name the hospital app's feature modules, shared as constants through
 * this interface. Each value is a hyphenated, capitalized phrase close to its constant name.
 * Interface fields are implicitly public static final, so the keys cannot be reassigned at
 * runtime. Matching is by string value, so the exact spelling and case of each value matter, not
 * the constant's name.
 */
package mobi.zendetro.cma.util;

public interface CmasHospitalModule {
    /**
     * This value is also a suffix of TELEPHONE_RESERVATION_REGISTRATION and
     * INTRODUCE_RESERVATION_REGISTRATION, so only an exact equals check tells these three apart.
     */
    String RESERVATION_REGISTRATION             = "Reservation-Registration";       //预约挂号

    String HOSPITAL_INTRODUCTION                = "Hospital-Introduction";          //医院简介
    String HOSPITAL_CULTURE                     = "Hospital-Culture";               //医院文化
    String AFFILIATED_HOSPITAL                  = "Affiliated-Hospital";            //附属医院
    String FEATURES_DEPARTMENTS                 = "Features-Departments";           //科室特色
    String EXPERTS_INTRODUCTION                 = "Experts-Introduction";           //专家介绍
    String CONTACT_US                           = "Contact-Us";                     //联系我们
    /**
     * Despite its mixed-case name, this is a constant like the rest.
     */
    String Health_Knowledge                     = "Health-Knowledge";               //健康知识

    String SELF_DIAGNOSIS                       = "Self-Diagnosis";                 //自我诊断
    String USER_HEALTH_ASSESSMENT               = "User-Health-Assessment";         //用户自评
    String MEDICATION_REMINDER                  = "Medication-Reminder";            //用药提醒
    String DYNAMIC_RESEARCH                     = "Dynamic-Research";               //动态调研
    String New_Dynamic                          = "New-Dynamic";                    //调研动态
    String USER_FEEDBACK                        = "User-Feedback";                  //用户反馈

    String HEALTH_EDUCATION                     = "Health-Education";               //健康教育
    String HEALTH_FAMILY                        = "Health-Family";                  //健康家庭
    String NOTICE_BULLETIN                      = "Notice-Bulletin";                //通知发布
    String PUBLIC_AFFAIRS                       = "Public-Affairs";                 //公共事务
    String Hospital_Transportation              = "Hospital-Transportation";        //院间转诊
    String KNOWLEDGE_LIBRARY                    = "Knowledge-Library";              //知识库

    String CARD_MANAGEMENT                      = "Card-Management";                //健康卡管理
    String DOCTOR_PRESCRIPTION                  = "Doctor-Prescription";            //医生处方
    /**
     * The value is spelled "Query-Inspection-Report"; code that matches modules must use this
     * value, not the constant's name.
     */
    String QUERY_INSPCTION_REPORT               = "Query-Inspection-Report";        //检查报告单查询
    /**
     * "Inspection-Report" is also the tail of two other values, "Query-Inspection-Report" and
     * "Introduce-Inspection-Report".
     */
    String INSPECTION_REPORT                    = "Inspection-Report";              //检查报告单
    String PAYMENT_DETAIL                       = "Payment-Detail";                 //缴费明细
    String PAYMENT_RECORD                       = "Payment-Record";                 //历史缴费记录

    String CHINESE_MEDICINE_LIBRARY             = "Chinese-Medicine-Library";       //中药材库
    String PHYSIOTHERAPY                        = "Physiotherapy";                  //理疗
    String TREATMENT_GUIDE                      = "Treatment-Guide";                //诊疗指南
    String HEALTH_ASSESSMENT                    = "Health-Assessment";              //健康评估
    /**
     * The value is "Doctor-Estimate", which differs from the constant's name.
     */
    String DOCTOR_ESTIMATEL                     = "Doctor-Estimate";                //医生评价

    /**
     * Each INTRODUCE_ key adds "Introduce-" in front of another module's value, for example
     * "Introduce-Card-Management" beside CARD_MANAGEMENT's "Card-Management".
     */
    String INTRODUCE_RESERVATION_MANAGEMENT      = "Introduce-Reservation-Management";
    String INTRODUCE_QUEUING_CALLING             = "Introduce-Queuing-Calling";
    String INTRODUCE_RECHARGE_PAYMENT            = "Introduce-Recharge-Payment";
    String INTRODUCE_CARD_MANAGEMENT             = "Introduce-Card-Management";
    String INTRODUCE_INSPECTION_REPORT           = "Introduce-Inspection-Report";
    String INTRODUCE_PAYMENT_DETAIL              = "Introduce-Payment-Detail";
    String INTRODUCE_DOCTOR_PRESCRIPTION         = "Introduce-Doctor-Prescription";
    String INTRODUCE_RESERVATION_REGISTRATION    = "Introduce-Reservation-Registration";
    String SCAN_QUERY_REPORT_STATUS              = "Scan-Query-Report-Status";
    /**
     * GENERAL_ and EXPERT_REALTIME_REGISTRATION both end with this value, so a suffix or contains
     * check would match all three keys.
     */
    String REALTIME_REGISTRATION                 = "Realtime-Registration";
    String GENERAL_REALTIME_REGISTRATION         = "General-Realtime-Registration";
    String EXPERT_REALTIME_REGISTRATION          = "Expert-Realtime-Registration";
    String TELEPHONE_RESERVATION_REGISTRATION    = "Telephone-Reservation-Registration";
    String RESERVATION_MANAGEMENT                = "Reservation-Management";
    String QUEUING_CALLING                       = "Queuing-Calling";
    String PAYMENT_WAITING                       = "Payment-Waiting";
    String RECHARGE_PAYMENT                      = "Recharge-Payment";
    String Hospital_Navigation                   = "Hospital-Navigation";
    //缴费 0元结算 、 预交金充值
    String PENDING_PAYMENT                       = "Pending-Payment";
    /**
     * The value ends in "Us" with a lowercase s, the same form as "Contact-Us".
     */
    String Telephone_US                       = "Telephone-Us";
    /**
     * Values are case-sensitive, so "Fake-Advanced-Function" must match exactly where modules are
     * looked up.
     */
    String FAKE_ADVANCED_FUNCTION = "Fake-Advanced-Function";//高级功能换肤、声音等
}//end CmasHospitalModule
