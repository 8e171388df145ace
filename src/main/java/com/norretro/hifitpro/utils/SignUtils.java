package com.norretro.hifitpro.utils;

import com.norretro.hifitpro.Constans;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * The "sign" of a request: the parameters sorted by name as "&name=value" (the values
 * URL-encoded in UTF-8 when encode is true; "sign" itself left out), followed by "&key=" and the
 * secret, through 32-digit lower-case MD5. For example decode_type=dict, lat=22.5 and key K sign
 * "&decode_type=dict&lat=22.5&key=K".
 */
public class SignUtils {

    public static String getSign(Map<String, ?> map, boolean encode) {
        return getSign(map, encode, Constans.SECRET_STRING);
    }

    public static String getSign(Map<String, ?> map, boolean encode, String key) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> entry : new TreeMap<String, Object>(map).entrySet()) {
            if ("sign".equals(entry.getKey())) continue;
            String value = String.valueOf(entry.getValue());
            if (encode) {
                try {
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            sb.append('&').append(entry.getKey()).append('=').append(value);
        }
        sb.append("&key=").append(key);
        return StringUtils.md5Encode32(sb.toString());
    }
}
