package com.obtalor.armorhero2.resources;

public final class R {
    
    private R() {}

    public static final class xml {
        
        public static final int network_security_config = 0x7f060000;
        
        public static final int ywfile_paths = 0x7f060001;
        
        private xml() {}
    }

    public static final class drawable {
        
        public static final int icon = 0x7f020067;
        
        private drawable() {}
    }
}
