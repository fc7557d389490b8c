/*
 * Cloud save adapter that passes each archive call unchanged to the PlaneBiz singleton and returns
 * its string result. It has no fields, fetching PlaneBiz.getInstance() on every call, so any state
 * across uploads, downloads and status checks lives in PlaneBiz.
 */
package com.obtalor.gamecenter.sdk.p307;

import com.obtalor.gamecenter.sdk.offline.biz.PlaneBiz;
import com.obtalor.gamecenter.sdk.pbase.ICloudArchive;

public class CloudArchive307 implements ICloudArchive {
	
	public CloudArchive307() {
	}

	@Override
	public String uploadGameArchiveFile(String file, int vipLevel) {
		return PlaneBiz.getInstance().uploadGameArchiveFile(file, vipLevel);
	}

	/**
	 * vipLevel is a string here but an int in uploadGameArchiveFile; each form goes to the
	 * matching PlaneBiz method without conversion.
	 */
	@Override
	public String uploadGameArchiveFileContent(String fileContent, String vipLevel) {
		return PlaneBiz.getInstance().uploadGameArchiveFileContent(fileContent, vipLevel);
	}
	
	@Override
	public String downloadGameArchiveFile(String key) {
		return PlaneBiz.getInstance().downloadGameArchiveFile(key);
	}
	
	@Override
	public String downloadGameArchiveFileContent(String key) {
		return PlaneBiz.getInstance().downloadGameArchiveFileContent(key);
	}
	
	@Override
	public String notifyGameArchiveFile(String key) {
		return PlaneBiz.getInstance().notifyGameArchiveFile(key);
	}

	@Override
	public String getArchiveStatus(int type) {
		return PlaneBiz.getInstance().getArchiveStatus(type);
	}

}
