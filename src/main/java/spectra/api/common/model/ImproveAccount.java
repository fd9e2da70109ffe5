package spectra.api.common.model;

import java.util.ArrayList;

/**
 * Links one account to an improvement, identified by system id and legacy improvement id.
 */
public class ImproveAccount
{
	private String ifSystemId;
	private String ifLegacyImproveId;
	private String accountId;
	private String domainId;
	private String deptId;
	/**
	 * Expected to hold IMPROVE_ROLE_TYPE_MASTER ("Y") or IMPROVE_ROLE_TYPE_PARTNER ("N") from
	 * ApiPublic.
	 */
	private String roleType;
	/**
	 * Raw list whose element type is not fixed here. The reference is stored and returned
	 * directly, so changes made by the caller are visible through this object.
	 */
	private ArrayList accountInfoList;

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
	 * @param accountId the accountId to set
	 */
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
	/**
	 * @param domainId the domainId to set
	 */
	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}
	/**
	 * @param deptId the deptId to set
	 */
	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}
	/**
	 * @param roleType the roleType to set
	 */
	public void setRoleType(String roleType) {
		this.roleType = roleType;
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
	 * @return the accountId
	 */
	public String getAccountId() {
		return accountId;
	}
	/**
	 * @return the domainId
	 */
	public String getDomainId() {
		return domainId;
	}
	/**
	 * @return the deptId
	 */
	public String getDeptId() {
		return deptId;
	}
	/**
	 * @return the roleType
	 */
	public String getRoleType() {
		return roleType;
	}
	/**
	 * @return the accountInfoList
	 */
	public ArrayList getAccountInfoList() {
		return accountInfoList;
	}
	/**
	 * @param accountInfoList the accountInfoList to set
	 */
	public void setAccountInfoList(ArrayList accountInfoList) {
		this.accountInfoList = accountInfoList;
	}
}
