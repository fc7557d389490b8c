/*
 * Loads the module table from the "module.chg" config once, when the lazily created singleton is
 * built, and answers lookups by module name from that table. readConfig turns each top-level JSON
 * entry into a ModuleItem keyed by the entry's key, holding its "cls" and "md5" strings. The
 * getters only read the map that readConfig filled.
 */
package com.obtalor.sdk.module.config;

import com.obtalor.sdk.base.config.AbsConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class ModuleConfig extends AbsConfig {

    /**
     * Built on the first getInstance call; the method is synchronized so two threads calling it
     * first still share one instance.
     */
    private static ModuleConfig _instance;
    private HashMap<String, ModuleItem> moduleMap = null;

    private ModuleConfig() {
        super("module.chg", true);
        // Runs inside the constructor, so moduleMap is filled before getInstance can hand the
        // object out.
        readConfig();
    }

    public static synchronized ModuleConfig getInstance() {
        if (_instance == null) {
            _instance = new ModuleConfig();
        }
        return _instance;
    }

    /**
     * Copies the keys into a new list, so callers may change it without touching the map; the
     * order follows HashMap iteration and is unspecified.
     */
    public List<String> getModuleList() {
        List<String> list = new ArrayList<String>();
        for (String item : moduleMap.keySet()) {
            list.add(item);
        }
        return list;
    }

    public String getModuleCls(String moduleName) {
        // An unknown name yields "" rather than null, which looks the same as a known module
        // stored without "cls".
        if (!moduleMap.containsKey(moduleName)) return "";
        return moduleMap.get(moduleName).moduleCls;
    }

    public String getModuleResMD5(String moduleName) {
        if (!moduleMap.containsKey(moduleName)) return "";
        return moduleMap.get(moduleName).moduleMD5;
    }


    private void readConfig() {
        // The map is created before the null check, so with no JSON it stays empty rather than
        // null, and the getters never dereference null.
        moduleMap = new HashMap<String, ModuleItem>();
        JSONObject chgJson = getJson();
        if (chgJson == null) return;
        Iterator<String> iterator = chgJson.keys();
        while (iterator.hasNext()) {
            try {
                String key = iterator.next();
                // If an entry's value is not a JSON object, getJSONObject throws; the catch logs
                // it and the loop goes on, so only that entry is dropped.
                JSONObject value = chgJson.getJSONObject(key);
                ModuleItem item = new ModuleItem();
                item.moduleName = key;
                item.moduleCls = value.optString("cls", "");
                item.moduleMD5 = value.optString("md5", "");
                moduleMap.put(item.moduleName, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds one entry; its private fields are readable by ModuleConfig because it is the enclosing
     * class.
     */
    public class ModuleItem {
        private String moduleName;
        private String moduleCls;
        private String moduleMD5;
    }
}
