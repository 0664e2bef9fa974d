/*
 * Tells a client how it stands against the newest release: already the latest, a recommended
 * update, or a forced update.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

@SuppressWarnings("javadoc")
public enum CmasNewVersionStatus {

	@AutoJavadoc(name = "已经是最新版本", desc = "")
	LATEST_VERSION,

	@AutoJavadoc(name = "推荐版本", desc = "")
	RECOMMENDED_VERSION,

	@AutoJavadoc(name = "强制版本", desc = "")
	FORCED_VERSION,

}
