/*
 * Runtime-visible type annotation naming the remote service interface that CmaServiceHandler
 * forwards a callback interface's calls to.
 */
package mobi.zendetro.cma.api.client;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.TYPE })
public @interface TargetCmasApi
{
	Class<?> value();
}
