/* Stand-in for MSA's IIdentifierListener (old OAID SDK): receives the id supplier. */
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
