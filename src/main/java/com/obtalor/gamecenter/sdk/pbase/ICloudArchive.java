/*
 * Declares cloud-save operations in two forms: content strings under a tag, and files under a key.
 * CloudArchiveManager calls the file, notify and status methods from background threads.
 */
package com.obtalor.gamecenter.sdk.pbase;

public interface ICloudArchive {
	
	public String uploadGameArchiveFileContent(String content, String contentTag);
	public String downloadGameArchiveFileContent(String contentTag);
	
	public String uploadGameArchiveFile(String file, int vipLevel);
	public String downloadGameArchiveFile(String key);
	public String notifyGameArchiveFile(String key);
	public String getArchiveStatus(int archiveType);
	

}
