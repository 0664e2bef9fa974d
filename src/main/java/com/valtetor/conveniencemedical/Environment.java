package com.valtetor.conveniencemedical;

/**
 * 程序运行环境
 */
public enum Environment {
    /**
     * 开发
     */
    DEVELOP,
    /**
     * 测试
     */
    TESTING,
    /**
     * 发布
     */
    RELEASE,
}
