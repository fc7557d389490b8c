/*
 * Carries one module update entry read from server JSON: name, resource MD5, resource URL,
 * description and a force-reload flag. UpdateModelList builds these through parse.
 */
package com.obtalor.sdk.module.model;

import org.json.JSONObject;

public class UpdateModel {
    private String moduleName;
    private String moduleResMD5;
    private String moduleResUrl;
    private String updateMsg;
    private boolean forceReload;

    public String getModuleName() {
        return moduleName;
    }

    public String getModuleResMD5() {
        return moduleResMD5;
    }

    public String getModuleResUrl() {
        return moduleResUrl;
    }

    public boolean isForceReload() {
        return forceReload;
    }

    /**
     * Missing keys become "" (or 0 for "reload"), so fields are never null; a null data throws
     * inside the try, which makes the method return null. UpdateModelList checks for that null
     * before storing.
     */
    protected static UpdateModel parse(JSONObject data) {
        try {
            UpdateModel model = new UpdateModel();
            model.moduleName = data.optString("name", "");
            model.moduleResMD5 = data.optString("md5", "");
            model.moduleResUrl = data.optString("url", "");
            model.updateMsg = data.optString("desc", "");
            // Only an integer 1 counts as true; 0, 2 or a missing "reload" all give false.
            model.forceReload = data.optInt("reload", 0) == 1;
            return model;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
