/*
 * States of a patient in a call queue: waiting to be called, being called, called, abandoned,
 * checked in, or no queue information. Each holds its Chinese label.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

@SuppressWarnings("javadoc")
public enum CmasQueuingStatus {
	// ==========================
	// == 枚举值
	// ==========================
	@AutoJavadoc(name = "未叫", desc = "")
	WAITING("未叫"),

	@AutoJavadoc(name = "正在呼叫", desc = "")
	CALLING("正在呼叫"),

	@AutoJavadoc(name = "呼叫完毕", desc = "")
	CALLED("呼叫完毕"),

	@AutoJavadoc(name = "放弃", desc = "")
	ABANDON("放弃"),

	@AutoJavadoc(name = "已报道", desc = "")
	ARRIVED("已报道"),

	/**
	 * NO_QUEUING marks the case where no queue data exists, rather than a stage within a queue.
	 */
	@AutoJavadoc(name = "无排队信息", desc = "")
	NO_QUEUING("无排队信息"),;
	// ==========================
	// == 对应的中文值
	// ==========================
	public final String label;

	CmasQueuingStatus(String label) {
		this.label = label;
	}
}
