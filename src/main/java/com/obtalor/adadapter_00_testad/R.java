package com.obtalor.adadapter_00_testad;

public final class R {
    
    private R() {}

    public static final class string {
        public static final int app_name = 0x7f0b000c;
        
        private string() {}
    }
}
