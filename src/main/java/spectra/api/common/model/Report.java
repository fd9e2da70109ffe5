package spectra.api.common.model;

/**
 * Report row holding counts for one type, date, department and domain.
 */
public class Report
{
	private String ifSystemId;
	private String typeId;
	/**
	 * Reference date as a string. Its format is not checked here.
	 */
	private String stdDate;
	private String deptId;
	private String domainId;
	/**
	 * All counts are primitive ints, so any value that is not set reads as 0.
	 */
	private int sourceCnt;
	private int targetCnt;
	/**
	 * Stored as an int, so any fractional part of a rate must be dropped before it is set.
	 */
	private int targetRate;


	/**
	 * @param ifSystemId the ifSystemId to set
	 */
	public void setIfSystemId(String ifSystemId) {
		this.ifSystemId = ifSystemId;
	}
	/**
	 * @param typeId the typeId to set
	 */
	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
	/**
	 * @param stdDate the stdDate to set
	 */
	public void setStdDate(String stdDate) {
		this.stdDate = stdDate;
	}
	/**
	 * @param deptId the deptId to set
	 */
	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}
	/**
	 * @param domainId the domainId to set
	 */
	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}
	/**
	 * @param sourceCnt the sourceCnt to set
	 */
	public void setSourceCnt(int sourceCnt) {
		this.sourceCnt = sourceCnt;
	}
	/**
	 * @param targetCnt the targetCnt to set
	 */
	public void setTargetCnt(int targetCnt) {
		this.targetCnt = targetCnt;
	}
	/**
	 * @param targetRate the targetRate to set
	 */
	public void setTargetRate(int targetRate) {
		this.targetRate = targetRate;
	}
	/**
	 * @return the ifSystemId
	 */
	public String getIfSystemId() {
		return ifSystemId;
	}
	/**
	 * @return the typeId
	 */
	public String getTypeId() {
		return typeId;
	}
	/**
	 * @return the stdDate
	 */
	public String getStdDate() {
		return stdDate;
	}
	/**
	 * @return the deptId
	 */
	public String getDeptId() {
		return deptId;
	}
	/**
	 * @return the domainId
	 */
	public String getDomainId() {
		return domainId;
	}
	/**
	 * @return the sourceCnt
	 */
	public int getSourceCnt() {
		return sourceCnt;
	}
	/**
	 * @return the targetCnt
	 */
	public int getTargetCnt() {
		return targetCnt;
	}
	/**
	 * @return the targetRate
	 */
	public int getTargetRate() {
		return targetRate;
	}
}
