// Stand-in for OkGo 3.x (com.lzy.okgo.model.HttpParams): ordered form fields and file parts.
// A put replaces earlier values of that key unless isReplace is false; null values are skipped.
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HttpParams {

    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<FileWrapper>> fileParamsMap = new LinkedHashMap<>();

    public static class FileWrapper {
        public final File file;
        public final String fileName;

        public FileWrapper(File file, String fileName) {
            this.file = file;
            this.fileName = fileName;
        }
    }

    public void put(HttpParams params) {
        if (params == null) return;
        for (String key : params.urlParamsMap.keySet()) {
            list(urlParamsMap, key, true).addAll(params.urlParamsMap.get(key));
        }
        for (String key : params.fileParamsMap.keySet()) {
            list(fileParamsMap, key, true).addAll(params.fileParamsMap.get(key));
        }
    }

    public void put(String key, String value, boolean... isReplace) {
        if (key == null || value == null) return;
        list(urlParamsMap, key, isReplace.length == 0 || isReplace[0]).add(value);
    }

    public void put(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, long value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, float value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, double value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, char value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, boolean value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, File file) {
        if (file != null) put(key, file, file.getName());
    }

    public void put(String key, File file, String fileName) {
        if (key == null || file == null) return;
        // A second file put under the same key replaces the first one here. In OkGo a file put
        // appends to that key's list, so several files can share one key.
        list(fileParamsMap, key, true).add(new FileWrapper(file, fileName));
    }

    public void remove(String key) {
        urlParamsMap.remove(key);
        fileParamsMap.remove(key);
    }

    public void clear() {
        urlParamsMap.clear();
        fileParamsMap.clear();
    }

    private static <V> List<V> list(LinkedHashMap<String, List<V>> map, String key, boolean replace) {
        List<V> values = map.get(key);
        if (values == null) {
            values = new ArrayList<>();
            map.put(key, values);
        } else if (replace) {
            values.clear();
        }
        return values;
    }

    @Override
    public String toString() {
        return "HttpParams" + urlParamsMap + " files" + fileParamsMap.keySet();
    }
}
