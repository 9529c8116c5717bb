/*
 * Lenient readers for JSON values and validity checks for JSON text, built on org.json. Each opt
 * method returns the caller's default when the object is null, the key is absent, or the typed
 * getter throws, so callers never see a JSONException. The two isValid methods report only whether
 * the text parses as an array or as an object.
 */
package lib.music;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /**
     * 检查是否存在key键值
     */
    public static float optFloat(JSONObject jsonObject, String key, float defValue) {
        if (jsonObject == null || !jsonObject.has(key)) {
            return defValue;
        }
        // The value is read as a double and then narrowed, so a number like 0.1 comes back as the
        // nearest float rather than the exact double.
        try {
            return (float) jsonObject.getDouble(key);
        } catch (JSONException e) {
            return defValue;
        }
    }

    /**
     * 检查是否存在key键值
     */
    public static int optInt(JSONObject jsonObject, String key, int defValue) {
        if (jsonObject == null || !jsonObject.has(key)) {
            return defValue;
        }
        try {
            return jsonObject.getInt(key);
        } catch (JSONException e) {
            return defValue;
        }
    }

    /**
     * 检查是否存在key键值
     */
    public static String optString(JSONObject jsonObject, String key, String defValue) {
        if (jsonObject == null || !jsonObject.has(key)) {
            return defValue;
        }
        try {
            return jsonObject.getString(key);
        } catch (JSONException e) {
            return defValue;
        }
    }

    /**
     * 检查是否为Json数组
     */
    public static boolean isValidJsonArray(String array) {
        try {
            // The parsed array is thrown away; only whether construction throws matters, so
            // "[1,2]" gives true and "{}" gives false.
            new JSONArray(array);
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    /**
     * 检查json是否存在键值
     */
    public static boolean optBoolean(JSONObject jsonObject, String key, boolean defValue) {
        if (jsonObject == null || !jsonObject.has(key)) {
            return defValue;
        }
        try {
            return jsonObject.getBoolean(key);
        } catch (JSONException e) {
            return defValue;
        }
    }

    /**
     * 检查是否为Json对象
     */
    public static boolean isValidJsonObject(String object) {
        try {
            new JSONObject(object);
        } catch (JSONException e) {
            return false;
        }
        return true;
    }
}
