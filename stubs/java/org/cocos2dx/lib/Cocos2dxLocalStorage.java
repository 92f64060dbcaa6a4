/*
 * Stand-in for the cocos2d-x 2.x engine's local storage, through which the engine reads back the
 * values that the Java side stores. The engine is not rebuilt; the values are kept in memory.
 */
package org.cocos2dx.lib;

import java.util.HashMap;
import java.util.Map;

public class Cocos2dxLocalStorage {
    private static final Map<String, String> sItems = new HashMap<String, String>();

    public static void setItem(String key, String value) {
        sItems.put(key, value);
    }

    public static String getItem(String key) {
        return sItems.get(key);
    }
}
