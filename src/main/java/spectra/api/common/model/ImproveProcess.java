package spectra.api.common.model;

/**
 * One processing step of an improvement. Steps of the same improvement are told apart by
 * improveSeq.
 */
public class ImproveProcess
{
	private String ifSystemId;
	private String ifLegacyImproveId;
	/**
	 * Sequence of this step within the improvement. Unset means 0.
	 */
	private int improveSeq;
	private String domainId;
	/**
	 * Status code of this step, for example ApiPublic.PROCESS_STATUS_REG or PROCESS_STATUS_END.
	 */
	private String improveStatus;
	private String contents;
	/**
	 * Number of attachments for this step. Unset means 0 because the field is a primitive int.
	 */
	private int attachCount;
	private String completeType;
	/**
	 * Expected to hold ApiPublic.FLAG_Y or FLAG_N.
	 */
	private String deleteFlag;
	/**
	 * Action date kept as a string, with its format set by the caller.
	 */
	private String actionDate;
	private String createdBy;
	private String createdDate;
	private String updatedBy;
	private String updatedDate;
	/**
	 * @param ifSystemId the ifSystemId to set
	 */
	public void setIfSystemId(String ifSystemId) {
		this.ifSystemId = ifSystemId;
	}
	/**
	 * @param ifLegacyImproveId the ifLegacyImproveId to set
	 */
	public void setIfLegacyImproveId(String ifLegacyImproveId) {
		this.ifLegacyImproveId = ifLegacyImproveId;
	}
	/**
	 * @param improveSeq the improveSeq to set
	 */
	public void setImproveSeq(int improveSeq) {
		this.improveSeq = improveSeq;
	}
	/**
	 * @param domainId the domainId to set
	 */
	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}
	/**
	 * @param improveStatus the improveStatus to set
	 */
	public void setImproveStatus(String improveStatus) {
		this.improveStatus = improveStatus;
	}
	/**
	 * @param contents the contents to set
	 */
	public void setContents(String contents) {
		this.contents = contents;
	}
	/**
	 * @param attachCount the attachCount to set
	 */
	public void setAttachCount(int attachCount) {
		this.attachCount = attachCount;
	}
	/**
	 * @param completeType the completeType to set
	 */
	public void setCompleteType(String completeType) {
		this.completeType = completeType;
	}
	/**
	 * @param deleteFlag the deleteFlag to set
	 */
	public void setDeleteFlag(String deleteFlag) {
		this.deleteFlag = deleteFlag;
	}
	/**
	 * @param actionDate the actionDate to set
	 */
	public void setActionDate(String actionDate) {
		this.actionDate = actionDate;
	}
	/**
	 * @param createdBy the createdBy to set
	 */
	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}
	/**
	 * @param createdDate the createdDate to set
	 */
	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}
	/**
	 * @param updatedBy the updatedBy to set
	 */
	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}
	/**
	 * @param updatedDate the updatedDate to set
	 */
	public void setUpdatedDate(String updatedDate) {
		this.updatedDate = updatedDate;
	}
	/**
	 * @return the ifSystemId
	 */
	public String getIfSystemId() {
		return ifSystemId;
	}
	/**
	 * @return the ifLegacyImproveId
	 */
	public String getIfLegacyImproveId() {
		return ifLegacyImproveId;
	}
	/**
	 * @return the improveSeq
	 */
	public int getImproveSeq() {
		return improveSeq;
	}
	/**
	 * @return the domainId
	 */
	public String getDomainId() {
		return domainId;
	}
	/**
	 * @return the improveStatus
	 */
	public String getImproveStatus() {
		return improveStatus;
	}
	/**
	 * @return the contents
	 */
	public String getContents() {
		return contents;
	}
	/**
	 * @return the attachCount
	 */
	public int getAttachCount() {
		return attachCount;
	}
	/**
	 * @return the completeType
	 */
	public String getCompleteType() {
		return completeType;
	}
	/**
	 * @return the deleteFlag
	 */
	public String getDeleteFlag() {
		return deleteFlag;
	}
	/**
	 * @return the actionDate
	 */
	public String getActionDate() {
		return actionDate;
	}
	/**
	 * @return the createdBy
	 */
	public String getCreatedBy() {
		return createdBy;
	}
	/**
	 * @return the createdDate
	 */
	public String getCreatedDate() {
		return createdDate;
	}
	/**
	 * @return the updatedBy
	 */
	public String getUpdatedBy() {
		return updatedBy;
	}
	/**
	 * @return the updatedDate
	 */
	public String getUpdatedDate() {
		return updatedDate;
	}
}
