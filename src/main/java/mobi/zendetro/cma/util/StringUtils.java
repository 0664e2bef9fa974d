/*
 * Static string check that treats null and zero length alike; spaces count as content.
 */
package mobi.zendetro.cma.util;

public class StringUtils {

	/**
	 * null 或长度为0
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
