/*
 * Serializable doctor-review record with an ID, a reviewed flag, the reviewer name, a star level,
 * a comment and a modification timestamp string. The only logic is getModifyDateTime, which turns
 * stored "yyyy-MM-dd HH:mm:ss" text into a display form relative to the current clock.
 * getConvertModifyDateTime returns the raw text instead.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 医生评价
 * */
public class CmasDoctorEstimate implements Serializable{

	private static final long serialVersionUID = 2229313252488137921L;

	/**
	 * 评价主键
	 */
	@AutoJavadoc(name = "评价主键", desc = "")
	private String estimateId;
	
	/**
	 * 是否评价
	 */
	@AutoJavadoc(name = "是否评价", desc = "")
	private boolean estimateStatus;
	
	/**
	 * 评价人姓名
	 */
	@AutoJavadoc(name = "评价人姓名", desc = "")
	private String operatorName;
	
	/**
	 * 星级
	 */
	@AutoJavadoc(name = "星级", desc = "")
	private int starLevel;
	
	
	/**
	 * 评价内容
	 */
	@AutoJavadoc(name = "评价内容", desc = "")
	private String estimateComment;
	
	
	/**
	 * 评价时间
	 */
	@AutoJavadoc(name = "评价时间", desc = "")
	private String modifyDateTime;

	
	public String getEstimateComment() {
		return estimateComment;
	}

	public void setEstimateComment(String estimateComment) {
		this.estimateComment = estimateComment;
	}

	/**
	 * Matches the text's leading date against today and yesterday. For today it gives the
	 * default-locale AM/PM marker and a 12-hour time, so a value ending "14:05:30" becomes "PM
	 * 02:05" in an English locale. For yesterday it gives the literal prefix plus a 24-hour time.
	 * For any other date it cuts at the last colon, so a value ending "09:15:42" becomes one
	 * ending "09:15"; text without a colon comes back unchanged.
	 */
	public String getModifyDateTime() {
		try {
			System.out.println(modifyDateTime);
			// Null and empty values are returned untouched before any formatter runs.
			if("".equals(modifyDateTime) || modifyDateTime==null) {
				return modifyDateTime;
			}
			SimpleDateFormat tempDate = new SimpleDateFormat("yyyy-MM-dd");
		    SimpleDateFormat sqlSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			if(modifyDateTime.startsWith(tempDate.format(new Date()))) {
				tempDate = new SimpleDateFormat("a hh:mm");
				return tempDate.format(sqlSdf.parse(modifyDateTime));
			}else {
				Calendar c = Calendar.getInstance();
				c.setTime(new Date());
				// Calendar is lenient by default, so on the first of a month day 0 rolls back to
				// the last day of the previous month.
				c.set(Calendar.DATE, c.get(Calendar.DATE) - 1);
				if(modifyDateTime.startsWith(tempDate.format(c.getTime()))) {
					tempDate = new SimpleDateFormat("昨天 HH:mm");
					return tempDate.format(sqlSdf.parse(modifyDateTime));
				}else {
					if(!modifyDateTime.contains(":")) {
						return modifyDateTime;
					}
					// drop the seconds part
					return modifyDateTime.substring(0,modifyDateTime.lastIndexOf(":"));
				}
				
				
				
			}
		} catch (ParseException e) {
			// Only ParseException is caught; a today or yesterday value without a full time part
			// ends up here and is returned raw.
			return modifyDateTime;
		}
	}
	
	/**
	 * Returns the stored text unformatted, for callers that need the original timestamp.
	 */
	public String getConvertModifyDateTime() {
		return modifyDateTime;
	}
	
	public String getEstimateId() {
		return estimateId;
	}

	public void setEstimateId(String estimateId) {
		this.estimateId = estimateId;
	}

	public void setModifyDateTime(String modifyDateTime) {
		this.modifyDateTime = modifyDateTime;
	}

	public void setStarLevel(int starLevel) {
		this.starLevel = starLevel;
	}

	public boolean isEstimateStatus() {
		return estimateStatus;
	}

	public void setEstimateStatus(boolean estimateStatus) {
		this.estimateStatus = estimateStatus;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public int getStarLevel() {
		return starLevel;
	}

	
}
