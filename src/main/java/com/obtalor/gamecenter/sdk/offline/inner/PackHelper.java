/*
 * Declares an empty public class with no fields or methods.
 */
package com.obtalor.gamecenter.sdk.offline.inner;

public class PackHelper
{
}
