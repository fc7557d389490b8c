/*
 * Supplies a JSON object of parameters through a single getter.
 */
package com.obtalor.sdk.base.inf;

import org.json.JSONObject;

public interface IFillParams {
    JSONObject getParams();
}
