/*
 * Parses a server reply holding a version number and a "list" array of module updates into a map
 * from module name to UpdateModel. It also keeps the raw JSON so callers can read it again.
 */
package com.obtalor.sdk.module.model;

import com.obtalor.sdk.base.model.Protocol;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateModelList implements Protocol.IServerDataParse<UpdateModelList> {
    /**
     * Stays 0 when the reply has no "version".
     */
    private int version;
    private HashMap<String, UpdateModel> list;
    private JSONObject mOriJsonData;

    public int getVersion() {
        return version;
    }

    public HashMap<String, UpdateModel> getList() {
        return list;
    }

    public JSONObject getOriJson() {
        return mOriJsonData;
    }

    @Override
    public boolean parse(JSONObject json) {
        try {
            version = json.optInt("version", 0);
            JSONArray array = json.getJSONArray("list");
            if (array == null)
                return false;

            // Each call makes a new map, replacing any list from an earlier parse.
            list = new HashMap<String, UpdateModel>();
            for (int i = 0; i < array.length(); i++) {
                // If an element is not a JSON object, getJSONObject throws; the throw leaves the
                // whole loop and reaches the outer catch, keeping only the entries parsed before
                // it.
                UpdateModel model = UpdateModel.parse(array.getJSONObject(i));
                if (model != null) {
                    // Keyed by module name, so a later entry with the same name replaces an
                    // earlier one; entries without "name" share the key "".
                    list.put(model.getModuleName(), model);
                }
            }
            // Assigned only after the loop completes, so it keeps its previous value (null on the
            // first call) if any step above throws.
            mOriJsonData = json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
