/*
 * Converts a JSONArray into a String array that holds only its non-blank entries.
 */
package cn.com.zalvono.api.author.util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * json解析的工具
 */
public final class JSONAuthorUtils {

    /**
     * 把json数组转成字符串数组，跳过null和空白的项
     */
    public static String[] parseStringArrayNoBlank(JSONArray array) {
        List<String> list = new ArrayList<String>(array.length());
        for (int i = 0; i < array.length(); i++) {
            if (array.isNull(i)) {
                continue;
            }
            // Null slots are skipped above; other values go through optString, so numbers become
            // text. An item is blank if trim leaves nothing, but kept items keep their own
            // whitespace: ["a", null, "  ", " b"] yields ["a", " b"].
            String s = array.optString(i);
            if (s.trim().length() > 0) {
                list.add(s);
            }
        }
        return list.toArray(new String[list.size()]);
    }
}
