/*
 * Implements IGameService by passing heartbeat and mail calls to a single AccNet that is created
 * on first use.
 */
package com.obtalor.gamecenter.sdk.p50011;

import com.obtalor.gamecenter.sdk.p50011.acc.AccNet;
import com.obtalor.gamecenter.sdk.pbase.IGameService;

import org.json.JSONObject;

public class GameService50011 implements IGameService {
    private AccNet _net;

    /**
     * Creates the AccNet on the first call; later calls reuse it.
     */
    private AccNet getNet() {
        if (_net == null) {
            _net = new AccNet();
        }
        return _net;
    }

    @Override
    public String checkHeart() {
        return getNet().checkHeart();
    }

    @Override
    public String delMailList(String mail_ids) {
        return getNet().delMailList(mail_ids);
    }

    @Override
    public JSONObject getUserMailList() {
        return getNet().getUserMailList();
    }
}
