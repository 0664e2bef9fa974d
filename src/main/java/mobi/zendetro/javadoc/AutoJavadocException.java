/*
 * Runtime-visible method annotation whose value array bundles AutoJavadoc entries, here used to
 * list a method's failure codes.
 */
package mobi.zendetro.javadoc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>异常注释</p>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AutoJavadocException {

    public AutoJavadoc[] value();

}
