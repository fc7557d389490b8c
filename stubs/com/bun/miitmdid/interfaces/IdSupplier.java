/* Stand-in for MSA's IdSupplier (new OAID SDK): the device ids. */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    boolean isLimited();

    String getOAID();
}
