package com.vallevan.m2.sdk.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class JsonUtil {
    /**
     * 1.判断字符串是不是json
     * 2.把对象转换成json字符串
     * 3.把json字符串转成map
     * 4.把json转成bean
     */


    public static void main(String[] args) {

        Object ArrayNull = null;
        System.out.println(JsonUtil.get_gson().toJson(ArrayNull));

    }


    public static Gson get_gson() {
        GsonBuilder gsonBuilder = new GsonBuilder().disableHtmlEscaping().setDateFormat("yyyy-MM-dd HH:mm:ss");
        // 防止对其中的文字进行HTML转义
        // 时间格式转化为用户设置的
        return gsonBuilder.create();
    }


    /**
     * 检查是json？
     *
     * @param data
     * @return
     */
    public static boolean is_json(String data) {
        boolean not = false;
        try {//一个普通的字符串，一定会捕获异常
            // Accepts only input that parses as a JSON object; a JSON array or a bare number fails
            // the Map conversion and returns false. Null or empty input makes Gson return null
            // without throwing, so it counts as JSON.
            get_gson().fromJson(data, Map.class);
            not = true;
        } catch (Exception e) {
            //说明字符串不能转换成json，不处理
        }
        return not;
    }


    /**
     * 把对象转成json格式的字符串
     *
     * @param obj
     * @return
     */
    public static String to_json(Object obj) {
        // Null maps to Java null rather than the string "null" that Gson itself would produce.
        return obj == null ? null : JsonUtil.get_gson().toJson(obj);
    }

    /**
     * 把json字符串变成map
     *
     * @param data
     * @return
     */
    public static Map<String, Object> to_map(String data) {
        Map<String, Object> map = new HashMap<>();
        if (data != null) {
            // Gson returns null for empty or whitespace input, so an empty string yields the empty
            // map. Numbers come back as Double.
            map = get_gson().fromJson(data, Map.class);//map类型
            if (map == null) {
                map = new HashMap<>();
            }
        }
        return map;
    }

    /**
     * 把json输入流变成map
     * 返回的不能是null，否则容易报错
     *
     * @param data
     * @return
     */
    public static Map<String, Object> to_map(InputStream data) {
        return to_map(data, "UTF-8");
    }


    /**
     * 把json输入流变成map
     * 返回的不能是null，否则容易报错
     *
     * @param data
     * @return
     */
    public static Map<String, Object> to_map(InputStream data, String encoding) {
        Map<String, Object> map = new HashMap<>();
        try {
            String tmp = InputStreamUtils.InputStreamTOString(data, encoding);//把流内容转成字符串
            map = to_map(tmp);
            // Every exception is swallowed and the stream is left open when reading or parsing
            // fails. The caller then gets an empty map rather than an error.
            data.close();
        } catch (Exception ex) {
        }
        return map;
    }

    /**
     * json to java bean
     *
     * @param json
     * @param obj_class 对象字节码
     * @return
     */
    public static <T> T json_2_bean(String json, Class<T> obj_class) {
        // Throws on malformed JSON, unlike is_json and to_map.
        return get_gson().fromJson(json, obj_class);
    }
}
