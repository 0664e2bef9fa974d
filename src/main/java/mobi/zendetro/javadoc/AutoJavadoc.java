package mobi.zendetro.javadoc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>自动文档注释</p>
 * Describes a service, method, parameter, field or enum constant. Within
 * {@link AutoJavadocException} an entry names an error: `len` is its code and `desc` its message.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface AutoJavadoc {

    /** 名称 */
    String name() default "";

    /** 描述 */
    String desc() default "";

    /** 长度，或错误码 */
    int len() default 0;

    /** 版本 */
    String version() default "";

    /** 是否必需 */
    boolean required() default true;

}
