/*
 * Maps ad push kinds between numeric codes and lowercase text names. Parse converts a code and
 * ParesType converts a name, and both return Null instead of throwing, so callers compare against
 * Null to detect bad input.
 */
package com.games.gp.sdks.ad.models;

public enum PushType {

    Null(-1, ""),
    AD(0, "ad"),
    Video(1, "video"),
    Banner(2, "banner"),
    PluginVideo(3, "pluginvideo"),
    NativeTemplate(4, "nativetemplate"),
    NativeSelfRender(5, "nativeselfrender"),
    OpenAD(6, "openad"),
    InformationFlow(7, "informationflow"),
    FloatIcon(8, "FloatIcon");

    public int value = 0;
    public String name = "";

    PushType(int _value, String name) {
        this.value = _value;
        this.name = name;
    }

    /**
     * Any code outside 0 to 8 yields Null, including Null's own value of -1.
     */
    public static PushType Parse(int type) {
        if (type == 0) {
            return AD;
        } else if (type == 1) {
            return Video;
        } else if (type == 2) {
            return Banner;
        } else if (type == 3) {
            return PluginVideo;
        } else if (type == 4) {
            return NativeTemplate;
        } else if (type == 5) {
            return NativeSelfRender;
        } else if (type == 6) {
            return OpenAD;
        } else if (type == 7) {
            return InformationFlow;
        }else if (type == 8) {
            return FloatIcon;
        } else {
            return Null;
        }
    }

    /**
     * Matching ignores case on both sides, so "VIDEO" and "floaticon" both resolve. A null name
     * throws inside the try, is caught, and yields Null.
     */
    public static PushType ParesType(String name) {
        PushType _type = PushType.Null;
        try {
            PushType[] values = PushType.values();
            for (int i = 0; i < values.length; i++) {
                PushType type = values[i];
                if (name.toLowerCase().equals(type.name.toLowerCase())) {
                    return type;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return _type;
    }
}
