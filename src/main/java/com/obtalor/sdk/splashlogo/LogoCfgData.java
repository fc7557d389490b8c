package com.obtalor.sdk.splashlogo;

import java.util.Map;

/**
 * 显示Logo的配置信息
 */
public class LogoCfgData {

    private String version;

    private int type_num;

    private Map<String, Logo_type> logoTypes;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getType_num() {
        return type_num;
    }

    public void setType_num(int type_num) {
        this.type_num = type_num;
    }

    public Map<String, Logo_type> getLogoTypes() {
        return logoTypes;
    }

    public void setLogoTypes(Map<String, Logo_type> logoTypes) {
        this.logoTypes = logoTypes;
    }

    public class Logo_type {

        private String logo_name;

        private String logo_type;

        private int logo_num;

        private int logo_orientation;

        private String bl_reserve1;

        private String bl_reserve2;

        private Map<Integer, Logo> logos;

        public String getLogo_name() {
            return logo_name;
        }

        public void setLogo_name(String logo_name) {
            this.logo_name = logo_name;
        }

        public String getLogo_type() {
            return logo_type;
        }

        public void setLogo_type(String logo_type) {
            this.logo_type = logo_type;
        }

        public int getLogo_num() {
            return logo_num;
        }

        public void setLogo_num(int logo_num) {
            this.logo_num = logo_num;
        }

        public int getLogo_orientation() {
            return logo_orientation;
        }

        public void setLogo_orientation(int logo_orientation) {
            this.logo_orientation = logo_orientation;
        }

        public String getBl_reserve1() {
            return bl_reserve1;
        }

        public void setBl_reserve1(String bl_reserve1) {
            this.bl_reserve1 = bl_reserve1;
        }

        public String getBl_reserve2() {
            return bl_reserve2;
        }

        public void setBl_reserve2(String bl_reserve2) {
            this.bl_reserve2 = bl_reserve2;
        }

        public Map<Integer, Logo> getLogos() {
            return logos;
        }

        public void setLogos(Map<Integer, Logo> logos) {
            this.logos = logos;
        }

        public class Logo {

            private String logo_src;

            private int logo_time;

            private int logo_bgcolor_r;

            private int logo_bgcolor_g;

            private int logo_bgcolor_b;

            private String lg_reserve1;

            private String lg_reserve2;

            public String getLogo_src() {
                return logo_src;
            }

            public void setLogo_src(String logo_src) {
                this.logo_src = logo_src;
            }

            public int getLogo_time() {
                return logo_time;
            }

            public void setLogo_time(int logo_time) {
                this.logo_time = logo_time;
            }

            public int getLogo_bgcolor_r() {
                return logo_bgcolor_r;
            }

            public void setLogo_bgcolor_r(int logo_bgcolor_r) {
                this.logo_bgcolor_r = logo_bgcolor_r;
            }

            public int getLogo_bgcolor_g() {
                return logo_bgcolor_g;
            }

            public void setLogo_bgcolor_g(int logo_bgcolor_g) {
                this.logo_bgcolor_g = logo_bgcolor_g;
            }

            public int getLogo_bgcolor_b() {
                return logo_bgcolor_b;
            }

            public void setLogo_bgcolor_b(int logo_bgcolor_b) {
                this.logo_bgcolor_b = logo_bgcolor_b;
            }

            public String getLg_reserve1() {
                return lg_reserve1;
            }

            public void setLg_reserve1(String lg_reserve1) {
                this.lg_reserve1 = lg_reserve1;
            }

            public String getLg_reserve2() {
                return lg_reserve2;
            }

            public void setLg_reserve2(String lg_reserve2) {
                this.lg_reserve2 = lg_reserve2;
            }


        }

    }

}
