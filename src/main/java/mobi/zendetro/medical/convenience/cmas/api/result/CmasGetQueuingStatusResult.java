/*
 * Serializable holder for one array of CmasQueuingPosition, labelled as the list of departments or
 * specialists.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasQueuingPosition;

/**
 * <获取排队状态返回结果>
 */
public class CmasGetQueuingStatusResult implements Serializable {

	/**
	 * Changing this value breaks deserialization of instances written with the old one.
	 */
	private static final long serialVersionUID = -3140770380421740933L;
	
	@AutoJavadoc(name = "部门/专家列表", desc = "")
	private CmasQueuingPosition[] queuingPositions;

	/**
	 * Returns null until the setter has been called.
	 */
	public CmasQueuingPosition[] getQueuingPositions() {
		return queuingPositions;
	}

	public void setQueuingPositions(CmasQueuingPosition[] queuingPositions) {
		this.queuingPositions = queuingPositions;
	}
}
