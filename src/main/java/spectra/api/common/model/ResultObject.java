package spectra.api.common.model;

import java.util.List;

/**
 * Result of one call: the result code, its message and, on success, the values that came back.
 */
public class ResultObject
{
	private String rtnCd;
	private String rtnMsg;
	/**
	 * Raw list whose elements callers cast to ReturnValueObj. The tests expect it to be null when
	 * the server refuses a call.
	 */
	private List rtnValue;

	/**
	 * @param rtnCd the rtnCd to set
	 */
	public void setRtnCd(String rtnCd) {
		this.rtnCd = rtnCd;
	}
	/**
	 * @param rtnMsg the rtnMsg to set
	 */
	public void setRtnMsg(String rtnMsg) {
		this.rtnMsg = rtnMsg;
	}
	/**
	 * @param rtnValue the rtnValue to set
	 */
	public void setRtnValue(List rtnValue) {
		this.rtnValue = rtnValue;
	}
	/**
	 * @return the rtnCd
	 */
	public String getRtnCd() {
		return rtnCd;
	}
	/**
	 * @return the rtnMsg
	 */
	public String getRtnMsg() {
		return rtnMsg;
	}
	/**
	 * @return the rtnValue
	 */
	public List getRtnValue() {
		return rtnValue;
	}
}
