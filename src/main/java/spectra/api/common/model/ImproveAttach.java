package spectra.api.common.model;

import java.io.File;

/**
 * One attachment belonging to an improvement step, located by legacy improvement id plus
 * improveSeq.
 */
public class ImproveAttach
{
	private String ifLegacyImproveId;
	/**
	 * Primitive int, so an unset sequence reads as 0.
	 */
	private int improveSeq;
	private String ifSystemId;
	/**
	 * Attachment id in the calling system.
	 */
	private String legacyAttachId;
	private String domainId;
	private String createdBy;
	private String createdDate;
    /**
     * Local file to send. Like AttachInfo, it is held by reference only.
     */
    private File attachFile;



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
	 * @param ifSystemId the ifSystemId to set
	 */
	public void setIfSystemId(String ifSystemId) {
		this.ifSystemId = ifSystemId;
	}
	/**
	 * @param legacyAttachId the legacyAttachId to set
	 */
	public void setLegacyAttachId(String legacyAttachId) {
		this.legacyAttachId = legacyAttachId;
	}
	/**
	 * @param domainId the domainId to set
	 */
	public void setDomainId(String domainId) {
		this.domainId = domainId;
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
	 * @return the ifSystemId
	 */
	public String getIfSystemId() {
		return ifSystemId;
	}
	/**
	 * @return the legacyAttachId
	 */
	public String getLegacyAttachId() {
		return legacyAttachId;
	}
	/**
	 * @return the domainId
	 */
	public String getDomainId() {
		return domainId;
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
	public File getAttachFile() {
		return attachFile;
	}
	public void setAttachFile(File attachFile) {
		this.attachFile = attachFile;
	}
}
