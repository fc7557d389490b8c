/*
 * Callback with two values; here a verified flag and an age.
 */
package com.obtalor.certification.lsq;

public interface GAction2<T1, T2> {
    void onResult(T1 t1, T2 t2);
}
