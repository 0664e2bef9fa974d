/*
 * Groups the article types of CmasArticleType into content categories, each constant fixing two
 * flags and the array of types it owns. The constructor stores the flags and the varargs types
 * exactly as written, so the order in each declaration is the order callers see in types. Across
 * the constants shown, each of the 63 CmasArticleType values appears in exactly one category, so a
 * type can be mapped back to a single category by scanning values() and their types.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 资讯模块
 * 
 */
public enum CmasArticleCategory {

    /**
     * The only category that is an article list module but cannot be bound to a hospital; its one
     * type is one of the two types whose singleton flag is false.
     */
    @AutoJavadoc(name = "消息中心", desc = "")
    MESSAGE_CENTER(false, true, CmasArticleType.MESSAGE_CENTER),

    /**
     * Holds the other non-singleton type and, unlike the message center, may be bound to a
     * hospital.
     */
    @AutoJavadoc(name = "通知公告", desc = "")
    ANNOUNCEMENT(true, true, CmasArticleType.ANNOUNCEMENT),

    /**
     * The largest category that is bindable but not an article list, with twelve types;
     * HOSPITAL_INTRODUCE here is a different type from HOSPITAL_INTRODUCTION, which the
     * HOSPITAL_INTRODUCTION category uses.
     */
    @AutoJavadoc(name = "医院服务", desc = "")
    HOSPITAL_SERVICE(true, false, CmasArticleType.HOSPITAL_INTRODUCE, CmasArticleType.HOSPITAL_ADDRESS,
            CmasArticleType.INTERROGATION_PROCESS, CmasArticleType.DISTRIBUTION_DEPARTMENT, CmasArticleType.PRE_TRIAGE,
            CmasArticleType.REGISTERED_FEE, CmasArticleType.AUTOMATIC_REGISTRATION_MACHINE, CmasArticleType.WHEELCHAI,
            CmasArticleType.PUBLIC_TELEPHONE, CmasArticleType.ATM_MACHINE, CmasArticleType.ELEVATOR,
            CmasArticleType.SUPERMARKET_VENDING_MACHINE),

    /**
     * One of two categories with both flags false, the other being AGREEMENT.
     */
    @AutoJavadoc(name = "注册协议", desc = "")
    REGISTERED_AGREEMENT(false, false, CmasArticleType.REGISTERED_AGREEMENT),

    /**
     * The four registration-note types share one annotation name and differ only in their desc
     * (booked versus real-time general or expert), so the constant, not the name, tells them
     * apart.
     */
    @AutoJavadoc(name = "挂号须知", desc = "")
    REGISTRATION_NOTE(true, false, CmasArticleType.REGISTRATION_NOTE,
            CmasArticleType.REGISTRATION_NOTE_FOR_REAL_TIME, CmasArticleType.REGISTRATION_NOTE_FOR_GENERAL_REAL_TIME,
            CmasArticleType.REGISTRATION_NOTE_FOR_EXPERT_REAL_TIME),

    @AutoJavadoc(name = "绑定诊疗卡提示", desc = "")
    BIND_CARD_NOTE(true, false, CmasArticleType.BIND_CARD_NOTE),

    /**
     * Eight introduction types, one per hospital feature module; the only category whose
     * annotation has a non-empty desc.
     */
    @AutoJavadoc(name = "医院模块简介", desc = "保存医院模块简介内容")
    HOSPITAL_MODULE_INTRODUCE(true, false, CmasArticleType.INTRODUCE_CARD_MANAGEMENT,
            CmasArticleType.INTRODUCE_DOCTOR_PRESCRIPTION, CmasArticleType.INTRODUCE_INSPECTION_REPORT,
            CmasArticleType.INTRODUCE_QUEUING_CALLING, CmasArticleType.INTRODUCE_RECHARGE_PAYMENT,
            CmasArticleType.INTRODUCE_RESERVATION_REGISTRATION, CmasArticleType.INTRODUCE_PAYMENT_DETAIL,
            CmasArticleType.INTRODUCE_RESERVATION_MANAGEMENT),

    /**
     * From here through NEW_DYNAMIC, every category is bindable and an article list, and wraps
     * exactly one type of the same name.
     */
    @AutoJavadoc(name = "就诊指南", desc = "")
    TREATMENT_GUIDE(true, true, CmasArticleType.TREATMENT_GUIDE),
    @AutoJavadoc(name = "专家介绍", desc = "")
    EXPERTS_INTRODUCTION(true, true, CmasArticleType.EXPERTS_INTRODUCTION),

    @AutoJavadoc(name = "特色科室", desc = "")
    FEATURES_DEPARTMENTS(true, true, CmasArticleType.FEATURES_DEPARTMENTS),

    @AutoJavadoc(name = "医院简介", desc = "")
    HOSPITAL_INTRODUCTION(true, true, CmasArticleType.HOSPITAL_INTRODUCTION),

    @AutoJavadoc(name = "医院文化", desc = "")
    HOSPITAL_CULTURE(true, true, CmasArticleType.HOSPITAL_CULTURE),

    @AutoJavadoc(name = "事务公开", desc = "")
    PUBLIC_AFFAIRS(true, true, CmasArticleType.PUBLIC_AFFAIRS),

    @AutoJavadoc(name = "健康教育", desc = "")
    HEALTH_EDUCATION(true, true, CmasArticleType.HEALTH_EDUCATION),

    @AutoJavadoc(name = "科研动态", desc = "")
    DYNAMIC_RESEARCH(true, true, CmasArticleType.DYNAMIC_RESEARCH),

    @AutoJavadoc(name = "联系我们", desc = "")
    CONTACT_US(true, true, CmasArticleType.CONTACT_US),

    @AutoJavadoc(name = "附属医院", desc = "")
    AFFILIATED_HOSPITAL(true, true, CmasArticleType.AFFILIATED_HOSPITAL),

    @AutoJavadoc(name = "理疗康复", desc = "")
    PHYSIOTHERAPY(true, true, CmasArticleType.PHYSIOTHERAPY),

    /**
     * Has the same annotation name as KNOWLEDGE_BASE below, so only the constant distinguishes the
     * two.
     */
    @AutoJavadoc(name = "知识库", desc = "")
    KNOWLEDGE_LIBRARY(true, true, CmasArticleType.KNOWLEDGE_LIBRARY),

    @AutoJavadoc(name = "健康之家", desc = "")
    HEALTH_FAMILY(true, true, CmasArticleType.HEALTH_FAMILY),

    @AutoJavadoc(name = "名中医馆", desc = "")
    CHINESE_MEDICINE_LIBRARY(true, true, CmasArticleType.CHINESE_MEDICINE_LIBRARY),

    @AutoJavadoc(name = "院内导航", desc = "")
    HOSPITAL_NAVIGATION(true, true, CmasArticleType.HOSPITAL_NAVIGATION),

    @AutoJavadoc(name = "来院交通", desc = "")
    HOSPITAL_TRANSPORTATION(true, true, CmasArticleType.HOSPITAL_TRANSPORTATION),
    @AutoJavadoc(name = "健康知识", desc = "")
    HEALTH_KNOWLEDGE(true, true, CmasArticleType.HEALTH_KNOWLEDGE),
    @AutoJavadoc(name = "新闻动态", desc = "")
    NEW_DYNAMIC(true, true, CmasArticleType.NEW_DYNAMIC),

    /**
     * The only article-list category with more than one type: sixteen knowledge-base subtopics,
     * kept in types in this order.
     */
    @AutoJavadoc(name = "知识库", desc = "")
    KNOWLEDGE_BASE(true, true, CmasArticleType.KNOWLEDGE_BASE_MALE, CmasArticleType.KNOWLEDGE_BASE_FEMALE,
            CmasArticleType.KNOWLEDGE_BASE_MATERNAL_AND_BABY, CmasArticleType.KNOWLEDGE_BASE_HEALTH,
            CmasArticleType.KNOWLEDGE_BASE_MEDICAL_INFORMATION, CmasArticleType.KNOWLEDGE_BASE_DIET,
            CmasArticleType.KNOWLEDGE_BASE_PSYCHOLOGY, CmasArticleType.KNOWLEDGE_BASE_ELDER,
            CmasArticleType.KNOWLEDGE_BASE_TCM, CmasArticleType.KNOWLEDGE_BASE_COSMETOLOGY,
            CmasArticleType.KNOWLEDGE_BASE_LOSE_WEIGHT, CmasArticleType.KNOWLEDGE_BASE_SHAPING,
            CmasArticleType.KNOWLEDGE_BASE_DRUGS, CmasArticleType.KNOWLEDGE_BASE_SPECIAL_TOPIC,
            CmasArticleType.KNOWLEDGE_BASE_HEALTH_WORDS, CmasArticleType.KNOWLEDGE_BASE_FOCUS),

    /**
     * The semicolon after this constant closes the list, so new categories must be added before
     * it.
     */
    @AutoJavadoc(name = "协议相关", desc = "")
    AGREEMENT(false, false, CmasArticleType.PAYMENT_AGREEMENT);

    /**
     * 是否可绑定到医院
     */
    public final boolean belongHospital;
    /**
     * 是否为文章列表模块
     */
    public final boolean articleListModule;
    /**
     * The types owned by the category, in declaration order; every shown constant passes between
     * one and sixteen of them.
     */
    public final CmasArticleType[] types;

    /**
     * Varargs lets a single-type category pass its type without building an array, and the array
     * made for the call becomes the field.
     */
    private CmasArticleCategory(boolean belongHospital, boolean articleListModule, CmasArticleType... types) {
        this.belongHospital = belongHospital;
        this.articleListModule = articleListModule;
        this.types = types;
    }

}
