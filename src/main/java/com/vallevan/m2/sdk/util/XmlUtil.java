/*
 * Parses XML text with dom4j's SAXReader, with external entities and external DTD loading turned
 * off in both readers. is_xml only reports whether a string parses; the to_map overloads map each
 * direct child of the root element to its text, with the string forms encoding to bytes and
 * delegating to the stream form. Parse failures are printed and the map built so far is returned,
 * so callers never get null.
 */
package com.vallevan.m2.sdk.util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class XmlUtil {

    /**
     * xml format???
     *
     * @param xml
     * @return
     */
    public static boolean is_xml(String xml) {
        boolean not = false;
        try {
            SAXReader reader = new SAXReader();
            // 禁止解析外部实体
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // The string is encoded with the platform default charset here, unlike to_map, which
            // takes an encoding.
            reader.read(new ByteArrayInputStream(xml.getBytes()));//如果抛出异常，说明传入的不是xml
            not = true;
        } catch (Exception e) {
        }
        return not;
    }

    /**
     * 解析xml成map
     *
     * @param xml
     * @return
     */
    public static Map<String, Object> to_map(String xml) {
        return to_map(xml, "UTF-8");
    }

    /**
     * 解析xml成map
     *
     * @param xml
     * @return
     */
    public static Map<String, Object> to_map(String xml, String encoding) {
        if (encoding == null) encoding = "UTF-8";
        Map<String, Object> map = new HashMap<>();
        if (xml != null) {
            try {
                // An unsupported encoding name throws here, is caught below, and leaves the empty
                // map.
                ByteArrayInputStream is = new ByteArrayInputStream(xml.getBytes(encoding));//注意编码转换，否则会乱码
                map = to_map(is);
                is.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return map;
    }

    /**
     * 解析xml的输入流成map
     *
     * @return
     */
    public static Map<String, Object> to_map(InputStream is) {
        Map<String, Object> map = new HashMap<>();
        try {
            SAXReader reader = new SAXReader();
            // 禁止解析外部实体
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document document = reader.read(is);
            Element root = document.getRootElement();// 获取根节点
            List<Element> ele_list = root.elements();


            for (Element e : ele_list) {
                // getText gives only the child's own text, so nested elements and attributes are
                // dropped; a repeated name keeps the last value, e.g. <r><a>1</a><a>2</a></r>
                // gives {a=2}.
                map.put(e.getName(), e.getText());
            }

            is.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return map;
    }

}
