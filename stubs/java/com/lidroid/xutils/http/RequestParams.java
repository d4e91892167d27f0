// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: the parameters of one request.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {

    private final List<String[]> queryStringParams = new ArrayList<>();
    private final Map<String, File> fileParams = new LinkedHashMap<>();

    /** Sent in the URL's query string. */
    public void addQueryStringParameter(String name, String value) {
        queryStringParams.add(new String[] {name, value});
    }

    /** Sent as a part of a multipart/form-data body. */
    public void addBodyParameter(String key, File file) {
        // Only files can be body parameters here. xUtils also takes string values.
        fileParams.put(key, file);
    }

    public List<String[]> getQueryStringParams() {
        return queryStringParams;
    }

    public Map<String, File> getFileParams() {
        return fileParams;
    }
}
