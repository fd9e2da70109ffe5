package spectra.api.common.model;

/**
 * One data element of a server reply.
 */
public class ReturnValueObj
{
	private String legacyVocId;
	private String processStatus;
	/**
	 * The tests expect ApiPublic.FLAG_N for a newly registered VOC and FLAG_Y after deleteVoc.
	 */
	private String deleteFlag;
	private String answerTitle;
	/**
	 * Line breaks in the answer come back unchanged. A reply of "one\ntwo" stays two lines.
	 */
	private String answerContents;
	private String responseBy;
	/**
	 * Kept as the string the server sent. No date parsing happens here.
	 */
	private String responseDate;
	/**
	 * All attachment names joined by ApiPublic.ATTACH_SEPARATOR, in the same order as attachPath,
	 * so the i-th name belongs to the i-th path.
	 */
	private String attachName;
	private String attachPath;
	/**
	 * Built from a comma-separated reply element, so "u1,u2" becomes two entries. The getter
	 * returns this same array, so changes a caller makes to it show up here.
	 */
	private String[] loginUserList;

	/**
	 * @param legacyVocId the legacyVocId to set
	 */
	public void setLegacyVocId(String legacyVocId) {
		this.legacyVocId = legacyVocId;
	}
	/**
	 * @param processStatus the processStatus to set
	 */
	public void setProcessStatus(String processStatus) {
		this.processStatus = processStatus;
	}
	/**
	 * @param deleteFlag the deleteFlag to set
	 */
	public void setDeleteFlag(String deleteFlag) {
		this.deleteFlag = deleteFlag;
	}
	/**
	 * @param answerTitle the answerTitle to set
	 */
	public void setAnswerTitle(String answerTitle) {
		this.answerTitle = answerTitle;
	}
	/**
	 * @param answerContents the answerContents to set
	 */
	public void setAnswerContents(String answerContents) {
		this.answerContents = answerContents;
	}
	/**
	 * @param responseBy the responseBy to set
	 */
	public void setResponseBy(String responseBy) {
		this.responseBy = responseBy;
	}
	/**
	 * @param responseDate the responseDate to set
	 */
	public void setResponseDate(String responseDate) {
		this.responseDate = responseDate;
	}
	/**
	 * @param attachName the attachName to set
	 */
	public void setAttachName(String attachName) {
		this.attachName = attachName;
	}
	/**
	 * @param attachPath the attachPath to set
	 */
	public void setAttachPath(String attachPath) {
		this.attachPath = attachPath;
	}
	/**
	 * @param loginUserList the loginUserList to set
	 */
	public void setLoginUserList(String[] loginUserList) {
		this.loginUserList = loginUserList;
	}
	/**
	 * @return the legacyVocId
	 */
	public String getLegacyVocId() {
		return legacyVocId;
	}
	/**
	 * @return the processStatus
	 */
	public String getProcessStatus() {
		return processStatus;
	}
	/**
	 * @return the deleteFlag
	 */
	public String getDeleteFlag() {
		return deleteFlag;
	}
	/**
	 * @return the answerTitle
	 */
	public String getAnswerTitle() {
		return answerTitle;
	}
	/**
	 * @return the answerContents
	 */
	public String getAnswerContents() {
		return answerContents;
	}
	/**
	 * @return the responseBy
	 */
	public String getResponseBy() {
		return responseBy;
	}
	/**
	 * @return the responseDate
	 */
	public String getResponseDate() {
		return responseDate;
	}
	/**
	 * @return the attachName
	 */
	public String getAttachName() {
		return attachName;
	}
	/**
	 * @return the attachPath
	 */
	public String getAttachPath() {
		return attachPath;
	}
	/**
	 * @return the loginUserList
	 */
	public String[] getLoginUserList() {
		return loginUserList;
	}
}
