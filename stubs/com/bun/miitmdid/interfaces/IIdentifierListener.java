/* Stand-in for MSA's IIdentifierListener (new OAID SDK): receives the id supplier. */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
