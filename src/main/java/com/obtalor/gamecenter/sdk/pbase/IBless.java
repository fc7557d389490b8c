/*
 * Declares four bless operations, each returning a String result.
 */
package com.obtalor.gamecenter.sdk.pbase;

public interface IBless {

    public String blessPublish(String blessData);

    public String blessList();

    public String blessBeenWs();

    public String blessPray(String observeAId);
}
