/**
 * Holds one backup's client name, integer label, storage and retention text, creation date and the
 * SDK's BackupMoref and BackupInfo objects. Plain getters and setters with no checks carry them,
 * so any object field can be null.
 */
class Backup{
	String clientname;
	/**
	 * Stays 0 until setLabel is called, so nothing tells an unset label from a real label of 0.
	 */
	int label;
	String storage;
	String retention;
	java.util.Date created;
	com.fendalio.mc.sdk.client.BackupMoref backmoref;
	com.fendalio.mc.sdk.client.BackupInfo backupinfo;
	public String getClientname() {
		return clientname;
	}
	public void setClientname(String clientname) {
		this.clientname = clientname;
	}
	public int getLabel() {
		return label;
	}
	public void setLabel(int label) {
		this.label = label;
	}
	public String getStorage() {
		return storage;
	}
	public void setStorage(String storage) {
		this.storage = storage;
	}
	public String getRetention() {
		return retention;
	}
	public void setRetention(String retention) {
		this.retention = retention;
	}
	public java.util.Date getCreated() {
		return created;
	}
	/**
	 * Stores the caller's Date reference itself, so later changes to that Date show here.
	 */
	public void setCreated(java.util.Date created) {
		this.created = created;
	}
	public com.fendalio.mc.sdk.client.BackupMoref getBackmoref() {
		return backmoref;
	}
	public void setBackmoref(com.fendalio.mc.sdk.client.BackupMoref backmoref) {
		this.backmoref = backmoref;
	}
	public com.fendalio.mc.sdk.client.BackupInfo getBackupinfo() {
		return backupinfo;
	}
	public void setBackupinfo(com.fendalio.mc.sdk.client.BackupInfo backupinfo) {
		this.backupinfo = backupinfo;
	}
}
