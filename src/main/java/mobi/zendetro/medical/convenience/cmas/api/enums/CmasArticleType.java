/*
 * Lists every article type the content service knows, each with a singleton flag, and derives a
 * hyphenated module code from the constant's name. The no-argument constructor delegates with
 * true, so only MESSAGE_CENTER and ANNOUNCEMENT, which pass false explicitly, are non-singleton.
 * CmasArticleCategory groups these types by constant, so renaming a type changes both its enum
 * name and its module code.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 资讯服务类别
 * 
 */
public enum CmasArticleType {
    /**
     * One of the two types declared with singleton false.
     */
    @AutoJavadoc(name = "消息中心", desc = "")
    MESSAGE_CENTER(false),
    @AutoJavadoc(name = "通知公告", desc = "")
    ANNOUNCEMENT(false),
    /**
     * Like every constant from here on, uses the no-argument constructor and so gets singleton
     * true.
     */
    @AutoJavadoc(name = "注册协议", desc = "")
    REGISTERED_AGREEMENT,

    @AutoJavadoc(name = "医院简介", desc = "")
    HOSPITAL_INTRODUCE,
    @AutoJavadoc(name = "医院地址", desc = "")
    HOSPITAL_ADDRESS,
    @AutoJavadoc(name = "问诊流程", desc = "")
    INTERROGATION_PROCESS,
    @AutoJavadoc(name = "科室分布", desc = "")
    DISTRIBUTION_DEPARTMENT,
    @AutoJavadoc(name = "预检分诊", desc = "")
    PRE_TRIAGE,
    @AutoJavadoc(name = "挂号-收费", desc = "")
    REGISTERED_FEE,
    @AutoJavadoc(name = "自动挂号机", desc = "")
    AUTOMATIC_REGISTRATION_MACHINE,
    @AutoJavadoc(name = "轮椅车", desc = "")
    WHEELCHAI,
    @AutoJavadoc(name = "公用电话", desc = "")
    PUBLIC_TELEPHONE,
    @AutoJavadoc(name = "ATM机", desc = "")
    ATM_MACHINE,
    @AutoJavadoc(name = "电梯", desc = "")
    ELEVATOR,
    @AutoJavadoc(name = "超市、自动售卖机", desc = "")
    SUPERMARKET_VENDING_MACHINE,

    /**
     * Shares its annotation name with the next three constants; only desc distinguishes them.
     */
    @AutoJavadoc(name = "挂号须知", desc = "预约挂号")
    REGISTRATION_NOTE,

    @AutoJavadoc(name = "挂号须知", desc = "实时挂号")
    REGISTRATION_NOTE_FOR_REAL_TIME,

    @AutoJavadoc(name = "挂号须知", desc = "实时挂普通号")
    REGISTRATION_NOTE_FOR_GENERAL_REAL_TIME,

    @AutoJavadoc(name = "挂号须知", desc = "实时挂专家号")
    REGISTRATION_NOTE_FOR_EXPERT_REAL_TIME,
    @AutoJavadoc(name = "绑定诊疗卡提示", desc = "")
    BIND_CARD_NOTE,

    /**
     * All eight introduction types have a desc saying their content must be edited, and they all
     * belong to HOSPITAL_MODULE_INTRODUCE.
     */
    @AutoJavadoc(name = "对“诊疗卡管理”简介", desc = "需要编辑简介内容")
    INTRODUCE_CARD_MANAGEMENT,

    @AutoJavadoc(name = "对“处方医嘱”简介", desc = "需要编辑简介内容")
    INTRODUCE_DOCTOR_PRESCRIPTION,

    @AutoJavadoc(name = "对“检查报告”简介", desc = "需要编辑简介内容")
    INTRODUCE_INSPECTION_REPORT,

    @AutoJavadoc(name = "对“排队叫号”简介", desc = "需要编辑简介内容")
    INTRODUCE_QUEUING_CALLING,

    @AutoJavadoc(name = "对“充值缴费”简介", desc = "需要编辑简介内容")
    INTRODUCE_RECHARGE_PAYMENT,

    @AutoJavadoc(name = "对“预约挂号”简介", desc = "需要编辑简介内容")
    INTRODUCE_RESERVATION_REGISTRATION,

    @AutoJavadoc(name = "对“缴费明细”简介", desc = "需要编辑简介内容")
    INTRODUCE_PAYMENT_DETAIL,

    @AutoJavadoc(name = "对“预约管理”简介", desc = "需要编辑简介内容")
    INTRODUCE_RESERVATION_MANAGEMENT,

    @AutoJavadoc(name = "就诊指南", desc = "")
    TREATMENT_GUIDE,

    @AutoJavadoc(name = "专家介绍", desc = "")
    EXPERTS_INTRODUCTION,

    @AutoJavadoc(name = "特色科室", desc = "")
    FEATURES_DEPARTMENTS,

    @AutoJavadoc(name = "医院简介", desc = "")
    HOSPITAL_INTRODUCTION,

    @AutoJavadoc(name = "医院文化", desc = "")
    HOSPITAL_CULTURE,

    @AutoJavadoc(name = "事务公开", desc = "")
    PUBLIC_AFFAIRS,

    @AutoJavadoc(name = "健康教育", desc = "")
    HEALTH_EDUCATION,

    @AutoJavadoc(name = "科研动态", desc = "")
    DYNAMIC_RESEARCH,

    @AutoJavadoc(name = "联系我们", desc = "")
    CONTACT_US,

    @AutoJavadoc(name = "附属医院", desc = "")
    AFFILIATED_HOSPITAL,

    @AutoJavadoc(name = "理疗康复", desc = "")
    PHYSIOTHERAPY,

    @AutoJavadoc(name = "知识库", desc = "")
    KNOWLEDGE_LIBRARY,

    @AutoJavadoc(name = "健康之家", desc = "")
    HEALTH_FAMILY,

    @AutoJavadoc(name = "名中医馆", desc = "")
    CHINESE_MEDICINE_LIBRARY,

    @AutoJavadoc(name = "院内导航", desc = "")
    HOSPITAL_NAVIGATION,

    @AutoJavadoc(name = "来院交通", desc = "")
    HOSPITAL_TRANSPORTATION,

    @AutoJavadoc(name = "健康知识", desc = "")
    HEALTH_KNOWLEDGE,

    @AutoJavadoc(name = "新闻动态", desc = "")
    NEW_DYNAMIC,

    /**
     * There are sixteen subtopics with the KNOWLEDGE_BASE prefix, so all their module codes begin
     * with Knowledge-Base-.
     */
    @AutoJavadoc(name = "男性", desc = "")
    KNOWLEDGE_BASE_MALE,
    @AutoJavadoc(name = "女性", desc = "")
    KNOWLEDGE_BASE_FEMALE,
    @AutoJavadoc(name = "母婴", desc = "")
    KNOWLEDGE_BASE_MATERNAL_AND_BABY,
    @AutoJavadoc(name = "保健", desc = "")
    KNOWLEDGE_BASE_HEALTH,
    @AutoJavadoc(name = "医讯", desc = "")
    KNOWLEDGE_BASE_MEDICAL_INFORMATION,
    @AutoJavadoc(name = "饮食", desc = "")
    KNOWLEDGE_BASE_DIET,
    @AutoJavadoc(name = "心理", desc = "")
    KNOWLEDGE_BASE_PSYCHOLOGY,
    @AutoJavadoc(name = "老人", desc = "")
    KNOWLEDGE_BASE_ELDER,
    @AutoJavadoc(name = "中医", desc = "")
    KNOWLEDGE_BASE_TCM,
    @AutoJavadoc(name = "美容", desc = "")
    KNOWLEDGE_BASE_COSMETOLOGY,
    @AutoJavadoc(name = "减肥", desc = "")
    KNOWLEDGE_BASE_LOSE_WEIGHT,
    @AutoJavadoc(name = "整形", desc = "")
    KNOWLEDGE_BASE_SHAPING,
    @AutoJavadoc(name = "药品", desc = "")
    KNOWLEDGE_BASE_DRUGS,
    @AutoJavadoc(name = "专题", desc = "")
    KNOWLEDGE_BASE_SPECIAL_TOPIC,
    @AutoJavadoc(name = "话健康", desc = "")
    KNOWLEDGE_BASE_HEALTH_WORDS,
    @AutoJavadoc(name = "聚焦", desc = "")
    KNOWLEDGE_BASE_FOCUS,
    /**
     * The comma before the semicolon is legal and simply ends the constant list.
     */
    @AutoJavadoc(name = "支付协议", desc = "")
    PAYMENT_AGREEMENT,;

    /**
     * Set only through the constructors, and true for every constant except the two that pass
     * false.
     */
    public final boolean singleton;

    /**
     * Delegates with true, so constants declared without arguments default to singleton.
     */
    private CmasArticleType() {
        this(true);
    }

    private CmasArticleType(boolean singleton) {
        this.singleton = singleton;
    }

    /**
     * Splits the constant name on underscores, keeps each part's first letter, lower-cases the
     * rest and joins the parts with hyphens; for example, KNOWLEDGE_BASE_MALE gives
     * Knowledge-Base-Male and ELEVATOR gives Elevator.
     */
    public String getModuleCode() {
        String[] names = this.name().split("_");
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            // The hyphen goes before every part except the first, so the result never starts or
            // ends with one.
            if (sb.length() > 0) {
                sb.append("-");
            }
            // substring throws on an empty part, but these names have no doubled or trailing
            // underscores, so every part has at least one letter.
            sb.append(name.substring(0, 1));
            // Only the tail is lower-cased, and since constant names are upper case, the first
            // letter stays a capital.
            sb.append(name.substring(1).toLowerCase());
        }

        return sb.toString();
    }
}
