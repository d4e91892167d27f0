package com.vallevan.m2.sdk.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 流工具类
 *
 */
public class InputStreamUtils {
    /**
     * Size of the character buffer used when reading a stream.
     */
    public static final int BUFFER_SIZE = 4 * 1024;
    public static final String DEFAULT_ENCODING = "UTF-8";

    /**
     * 把流内容转成字符串
     * 默认为UTF-8编码
     *
     * @param inputStream
     * @return
     * @throws Exception
     */
    public static String InputStreamTOString(InputStream inputStream) throws Exception {
        // The one-argument form always decodes as UTF-8, whatever the stream's real encoding.
        return InputStreamTOString(inputStream, DEFAULT_ENCODING);
    }


    /**
     * 把流内容转成字符串
     *
     * @param inputStream
     * @return
     * @throws Exception
     */
    public static String InputStreamTOString(InputStream inputStream, String encoding)
            throws Exception {
        StringBuilder builder = new StringBuilder();
        // The content is read in blocks of characters, so line terminators are kept as they are.
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream, encoding);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        char[] buffer = new char[BUFFER_SIZE];
        int count;
        while ((count = bufferedReader.read(buffer)) != -1) {
            builder.append(buffer, 0, count);
        }
        // Closing the reader also closes the caller's stream. The check is always true here, and
        // an exception while reading skips the close.
        if (inputStreamReader != null) {
            inputStreamReader.close();
        }
        return builder.toString();
    }

    /**
     * 把byte[]转成字符串
     *
     * @param data
     * @return
     * @throws Exception
     */
    public static String byteTOString(byte[] data) throws Exception {
        // A null array throws here rather than yielding null.
        return new String(data, "UTF-8");
    }

    /**
     * 把字符串转成流
     * 默认编码为UTF-8
     *
     * @param data
     * @return
     * @throws Exception
     */
    public static InputStream StringTOInputStream(String data)
            throws Exception {
        // Null input throws a NullPointerException; the returned stream needs no closing to free
        // resources.
        ByteArrayInputStream inputStream = new ByteArrayInputStream(data.getBytes("UTF-8"));
        return inputStream;
    }

    /**
     * 把byte数组转成流
     *
     * @param data
     * @return
     * @throws Exception
     */
    public static InputStream byteTOInputStream(byte[] data) throws Exception {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
        return inputStream;
    }
}
