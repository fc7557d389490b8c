/* Stand-in for MSA's IdSupplier (old OAID SDK): the device ids. */
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();
}
