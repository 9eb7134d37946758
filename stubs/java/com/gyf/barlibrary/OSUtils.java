// Stand-in for ImmersionBar's OSUtils (com.gyf.barlibrary): tells a Huawei EMUI 3.1 system by its
// build property.
package com.gyf.barlibrary;

public class OSUtils {

    public static boolean isEMUI3_1() {
        return systemProperty("ro.build.version.emui").contains("EmotionUI_3.1");
    }

    private static String systemProperty(String key) {
        try {
            Object value = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
