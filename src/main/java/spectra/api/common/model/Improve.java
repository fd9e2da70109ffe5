/*
 * Carries one improvement record as a plain data holder: 25 String fields and a long budget. They
 * are set either all at once through the long positional constructor or one by one through
 * setters, and read back through the matching getters. Nothing is checked or derived; each getter
 * returns exactly what was last stored.
 */
package spectra.api.common.model;

public class Improve
{
	private String ifSystemId;
	private String ifLegacyImproveId;
	private String improveId;
	private String domainId;
	private String mainDeptId;
	private String title;
	private String summary;
	private String expectEffect;
	private String executePlan;
	private String grounds;
	private String cause;
	private String problem;
	private String cooperation;
	/**
	 * Because budget is a primitive long, it reads 0 both when it was never set and when it was
	 * set to 0; a caller cannot tell these two apart from this object.
	 */
	private long budget;
	/**
	 * Dates are kept as Strings, and no format, range or from-before-to order is enforced.
	 */
	private String fromValidDate;
	private String toValidDate;
	private String improveStatus;
	private String originType;
	private String vocType;
	private String completeType;
	private String deleteFlag;
	private String publicFlag;
	private String createdBy;
	private String createdDate;
	private String updatedBy;
	private String updatedDate;

    /**
     * Leaves every String field null and budget at 0 until setters are called.
     */
    public Improve()
    {

    }

    /**
     * Arguments are positional and all but budget are Strings, so two swapped values still
     * compile; the first 26 follow the field declaration order, from ifSystemId to updatedDate.
     */
    public Improve(
        String ifSystemId,
        String ifLegacyImproveId,
        String improveId,
        String domainId,
        String mainDeptId,
        String title,
        String summary,
        String expectEffect,
        String executePlan,
        String grounds,
        String cause,
        String problem,
        String cooperation,
        long budget,
        String fromValidDate,
        String toValidDate,
        String improveStatus,
        String originType,
        String vocType,
        String completeType,
        String deleteFlag,
        String publicFlag,
        String createdBy,
        String createdDate,
        String updatedBy,
        String updatedDate,
        String vocIfInsertDate,
        String vocIfDate,
        String vocIfFlag
        )
    {
        // Each field is assigned straight from its parameter, with no copy or default applied, so
        // a null argument stays null.
        this.ifSystemId = ifSystemId;
        this.ifLegacyImproveId = ifLegacyImproveId;
        this.improveId = improveId;
        this.domainId = domainId;
        this.mainDeptId = mainDeptId;
        this.title = title;
        this.summary = summary;
        this.expectEffect = expectEffect;
        this.executePlan = executePlan;
        this.grounds = grounds;
        this.cause = cause;
        this.problem = problem;
        this.cooperation = cooperation;
        this.budget = budget;
        this.fromValidDate = fromValidDate;
        this.toValidDate = toValidDate;
        this.improveStatus = improveStatus;
        this.originType = originType;
        this.vocType = vocType;
        this.completeType = completeType;
        this.deleteFlag = deleteFlag;
        this.publicFlag = publicFlag;
        this.createdBy = createdBy;
        this.createdDate = createdDate;
        this.updatedBy = updatedBy;
        this.updatedDate = updatedDate;
    }

	/**
	 * Setters store the argument as given, with no trimming, null check or code check, so the last
	 * call wins.
	 */
	public void setIfSystemId(String ifSystemId) {
		this.ifSystemId = ifSystemId;
	}
	public void setIfLegacyImproveId(String ifLegacyImproveId) {
		this.ifLegacyImproveId = ifLegacyImproveId;
	}
	public void setImproveId(String improveId) {
		this.improveId = improveId;
	}
	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}
	public void setMainDeptId(String mainDeptId) {
		this.mainDeptId = mainDeptId;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public void setExpectEffect(String expectEffect) {
		this.expectEffect = expectEffect;
	}
	public void setExecutePlan(String executePlan) {
		this.executePlan = executePlan;
	}
	public void setGrounds(String grounds) {
		this.grounds = grounds;
	}
	public void setCause(String cause) {
		this.cause = cause;
	}
	public void setProblem(String problem) {
		this.problem = problem;
	}
	public void setCooperation(String cooperation) {
		this.cooperation = cooperation;
	}
	public void setBudget(long budget) {
		this.budget = budget;
	}
	public void setFromValidDate(String fromValidDate) {
		this.fromValidDate = fromValidDate;
	}
	public void setToValidDate(String toValidDate) {
		this.toValidDate = toValidDate;
	}
	public void setImproveStatus(String improveStatus) {
		this.improveStatus = improveStatus;
	}
	public void setOriginType(String originType) {
		this.originType = originType;
	}
	public void setVocType(String vocType) {
		this.vocType = vocType;
	}
	public void setCompleteType(String completeType) {
		this.completeType = completeType;
	}
	/**
	 * deleteFlag and publicFlag are free Strings here; nothing in this class limits them to any
	 * set of values.
	 */
	public void setDeleteFlag(String deleteFlag) {
		this.deleteFlag = deleteFlag;
	}
	public void setPublicFlag(String publicFlag) {
		this.publicFlag = publicFlag;
	}
	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}
	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}
	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}
	public void setUpdatedDate(String updatedDate) {
		this.updatedDate = updatedDate;
	}
	/**
	 * Getters hand back the stored value directly; a field that was never set returns null.
	 */
	public String getIfSystemId() {
		return ifSystemId;
	}
	public String getIfLegacyImproveId() {
		return ifLegacyImproveId;
	}
	public String getImproveId() {
		return improveId;
	}
	public String getDomainId() {
		return domainId;
	}
	public String getMainDeptId() {
		return mainDeptId;
	}
	public String getTitle() {
		return title;
	}
	public String getSummary() {
		return summary;
	}
	public String getExpectEffect() {
		return expectEffect;
	}
	public String getExecutePlan() {
		return executePlan;
	}
	public String getGrounds() {
		return grounds;
	}
	public String getCause() {
		return cause;
	}
	public String getProblem() {
		return problem;
	}
	public String getCooperation() {
		return cooperation;
	}
	public long getBudget() {
		return budget;
	}
	public String getFromValidDate() {
		return fromValidDate;
	}
	public String getToValidDate() {
		return toValidDate;
	}
	public String getImproveStatus() {
		return improveStatus;
	}
	public String getOriginType() {
		return originType;
	}
	public String getVocType() {
		return vocType;
	}
	public String getCompleteType() {
		return completeType;
	}
	public String getDeleteFlag() {
		return deleteFlag;
	}
	public String getPublicFlag() {
		return publicFlag;
	}
	public String getCreatedBy() {
		return createdBy;
	}
	/**
	 * This class does not stamp createdDate or updatedDate; they hold only what a caller passed
	 * in.
	 */
	public String getCreatedDate() {
		return createdDate;
	}
	public String getUpdatedBy() {
		return updatedBy;
	}
	public String getUpdatedDate() {
		return updatedDate;
	}
}
