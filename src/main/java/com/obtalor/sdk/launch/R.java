package com.obtalor.sdk.launch;

public final class R {
	private R() {
	}
}
