package spectra.api.common.model;

import java.util.ArrayList;

/**
 * Relates one improvement to several VOC entries from the calling system.
 */
public class ImproveVocRel
{
	private String ifSystemId;
	private String ifLegacyImproveId;
	private String domainId;
	/**
	 * Raw list of legacy VOC ids. It is stored by reference with no copy and no element type
	 * check, and may be null if never set.
	 */
	private ArrayList legacyVocIds;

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
	 * @param domainId the domainId to set
	 */
	public void setDomainId(String domainId) {
		this.domainId = domainId;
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
	 * @return the domainId
	 */
	public String getDomainId() {
		return domainId;
	}
	/**
	 * @return the legacyVocIds
	 */
	public ArrayList getLegacyVocIds() {
		return legacyVocIds;
	}
	/**
	 * @param legacyVocIds the legacyVocIds to set
	 */
	public void setLegacyVocIds(ArrayList legacyVocIds) {
		this.legacyVocIds = legacyVocIds;
	}
}
