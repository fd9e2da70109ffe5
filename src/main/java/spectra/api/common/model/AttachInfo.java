/*
 * Holds one attachment as an id, a local File, a URL string and a file name, with plain getters
 * and setters that store and return values unchanged.
 */
package spectra.api.common.model;

import java.io.File;

public class AttachInfo
{
	private String attachId;
	/**
	 * Nothing ties attachFile to attachFileURL or attachFileName; each is set separately and any
	 * of them may be null.
	 */
	private File attachFile;
	private String attachFileURL;
	private String attachFileName;

	public String getAttachId() {
		return attachId;
	}
	public void setAttachId(String attachId) {
		this.attachId = attachId;
	}
	public File getAttachFile() {
		return attachFile;
	}
	public void setAttachFile(File attachFile) {
		this.attachFile = attachFile;
	}
	public String getAttachFileURL() {
		return attachFileURL;
	}
	public void setAttachFileURL(String attachFileURL) {
		this.attachFileURL = attachFileURL;
	}
	public String getAttachFileName() {
		return attachFileName;
	}
	public void setAttachFileName(String attachFileName) {
		this.attachFileName = attachFileName;
	}



}
