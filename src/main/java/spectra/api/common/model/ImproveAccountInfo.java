package spectra.api.common.model;

/**
 * One account of an improvement: the account, its department and its role.
 */
public class ImproveAccountInfo
{
	private String accountId;
	private String deptId;
	/**
	 * The tests fill roleType from ApiPublic.IMPROVE_ROLE_TYPE_MASTER or
	 * IMPROVE_ROLE_TYPE_PARTNER. Nothing here checks the value.
	 */
	private String roleType;

	/**
	 * @param accountId the accountId to set
	 */
	public void setAccountId(String accountId) {
		this.accountId = accountId;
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
	 * @return the accountId
	 */
	public String getAccountId() {
		return accountId;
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
}
