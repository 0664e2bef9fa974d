/*
 * Push type enum with no constants, so values() returns an empty array.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

@SuppressWarnings("javadoc")
public enum CmasPushType {
	;
}
