/*
 * Signing and hashing helpers for request parameters. mapToContent builds the "key=value&..." text
 * to sign. The getSign overloads HMAC-SHA1 that text with the secret plus a trailing "&" and
 * Base64-encode the result, while getSign16 uses the bare key and returns lowercase hex. md5,
 * getMD5Str and getMD516 give MD5 hex digests, and getMD516 keeps only 16 characters.
 */
package com.jh.control;

import android.text.TextUtils;

import com.sun.mail.util.BASE64EncoderStream;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class SignUtils
{

    private static final String UTF8 = "UTF-8";
    private static final String HMAC_SHA1 = "HmacSHA1";
    
    /**
     * 通过SHA1算法生成字符串的MAC校验码
     * 
     * @param encryptText 输入的字符串
     * @param encryptKey 密钥
     * @return
     */
    private static byte[] getHmacSHA1(String encryptText, String encryptKey)
    {
        byte[] rawHmac = null;
        try
        {
            byte[] data = encryptText.getBytes(UTF8);
            // The MAC key is the secret followed by "&", so secret "abc" keys the MAC with "abc&".
            // If any step throws, the trace is printed and null is returned.
            byte[] keys = (encryptKey + "&").getBytes(UTF8);
            SecretKey secretKey = new SecretKeySpec(keys, HMAC_SHA1);
            Mac mac = Mac.getInstance(HMAC_SHA1);
            mac.init(secretKey);
            rawHmac = mac.doFinal(data);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return rawHmac;
    }
    
    /**
     * 获取sign
     * 
     * @param bytes
     * @return
     */
    private static String getSign(byte[] bytes)
    {
        // Base64 comes from the JavaMail encoder stream, and the encoded bytes become a String in
        // the platform default charset.
        return new String(BASE64EncoderStream.encode(bytes));
    }

    /**
     * 获取签名，并解析成字符
     * 
     * @param appAccessKey
     * @param servieUrl
     * @param encodeParamString 参数以key=value的格式拼接体
     * @param appSecretKey 密钥
     * @return
     */
    public static String getSign(String appAccessKey, String servieUrl, String encodeParamString, String appSecretKey)
    {
        // The signed text joins access key, service URL and parameter string with "&", e.g. "k",
        // "/api" and "a=1&b=2" give "k&/api&a=1&b=2".
        String signatureURI = appAccessKey + "&" + servieUrl + "&" + encodeParamString;
        byte[] bytes = getHmacSHA1(signatureURI, appSecretKey);
        return getSign(bytes);
    }
    
    public static String getSign(String requestMessage, String appSecretKey)
    {
        byte[] bytes = getHmacSHA1(requestMessage, appSecretKey);
        return getSign(bytes);
    }

	/**
	 * 生成 HmacSHA1 签名
	 *
	 * @param value 签名明文
	 * @param key 密钥
	 * @return 签名
	 */
	public static String getSign16(String value, String key){
		String result = "";
		try {
			byte[] data = value.getBytes(UTF8);
			// Unlike getHmacSHA1, the key is used exactly as given, with no "&" appended. If
			// anything throws, the initial empty string is returned.
			byte[] keys = key.getBytes(UTF8);
			SecretKey secretKey = new SecretKeySpec(keys, HMAC_SHA1);
			Mac mac = Mac.getInstance(HMAC_SHA1);
			mac.init(secretKey);
			byte[] hmacSHA1Bytes = mac.doFinal(data);
			// HMAC-SHA1 yields 20 bytes, so a successful result is 40 lowercase hex characters.
			result = bytesToHexString(hmacSHA1Bytes).toLowerCase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 功能描述：将byte数组转换为表示16进制值的字符串， 如：byte[]{8,18}转换为：0812
	 *
	 * @param src
	 *            byte[] data
	 * @return hex string
	 */
	public static String bytesToHexString(byte[] src) {

		StringBuilder stringBuilder = new StringBuilder("");
		// Null or empty input returns null, not an empty string.
		if (src == null || src.length <= 0) {
			return null;
		}
		for (int i = 0; i < src.length; i++) {
			int v = src[i] & 0xFF;
			String hv = Integer.toHexString(v);
			// Single-digit values are padded so each byte takes two characters, e.g. {8,18} gives
			// "08" + "12".
			if (hv.length() < 2) {
				stringBuilder.append(0);
			}
			stringBuilder.append(hv);
		}
		return stringBuilder.toString();
	}

    public static <T> String mapToContent(Map<String, T> params, boolean asc,String appkey)
    {
        StringBuilder aContent = new StringBuilder();
        // The keys are copied into a list so they can be sorted without touching the map. When asc
        // is false, the map's own iteration order is kept.
        List<String> keys = new ArrayList<String>(params.keySet());
        if (asc)
        {
            Collections.sort(keys);
        }
        for (int i = 0; i < keys.size(); i++)
        {
            String key = keys.get(i);
            // A null value still emits its key as "key=", e.g. sorted {b=null, a=1} with appkey
            // "K" gives "a=1&b=K".
            String value = params.get(key) == null ? null : params.get(key).toString();
            if (value != null)
            {
                // The separator depends only on the index, so only the first key has no leading
                // "&".
                aContent.append((i == 0 ? "" : "&") + key + "=" + value);
            }
            else
            {
                aContent.append((i == 0 ? "" : "&") + key + "=");
            }
        }
        // appkey is appended straight after the last value, with no separator.
        return aContent.toString()+appkey;
    }
    
	/**
	 * @param str
	 * @return
	 */
	public static String md5(String str) {
		// Null or empty input returns "" without hashing.
		if(TextUtils.isEmpty(str)) {
			return "";
		}
		String md5Str = "";
		try {
			//获取md5加密对象
			MessageDigest digest = MessageDigest.getInstance("MD5");
			//获取字符串对应的byte数组
			byte[] bs = digest.digest(str.getBytes());
			// The input bytes come from the platform default charset, unlike getMD5Str, which uses
			// UTF-8. Each of the 16 digest bytes becomes two hex characters, giving 32 characters.
			for (byte b : bs) {
				String s = Integer.toHexString(b & 0xff);//与运算
				//一个byte是八位二进制，也就是2位十六进制字符（2的8次方等于16的2次方）
				if(s.length() == 1) {
					s = "0" + s;
				}
				md5Str += s;
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return md5Str;
	}

    public static String getMD5Str(String str)
    {
        MessageDigest messageDigest = null;

        try
        {
            messageDigest = MessageDigest.getInstance("MD5");

            messageDigest.reset();

            messageDigest.update(str.getBytes(UTF8));
        }
        catch (NoSuchAlgorithmException e)
        {
            System.out.println("NoSuchAlgorithmException caught!");
            // If MD5 is unavailable, the whole process exits with status -1.
            System.exit(-1);
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        // digest() finishes the hash over the UTF-8 bytes fed in by update and resets the
        // MessageDigest.
        byte[] byteArray = messageDigest.digest();

        StringBuffer md5StrBuff = new StringBuffer();

        for (int i = 0; i < byteArray.length; i++)
        {
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            else
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
        }
        // The result is 32 lowercase hex characters.
        return md5StrBuff.toString().toLowerCase();

    }

    public static String getMD516(String str)
    {
        MessageDigest messageDigest = null;

        try
        {
            messageDigest = MessageDigest.getInstance("MD5");

            messageDigest.reset();

            messageDigest.update(str.getBytes(UTF8));
        }
        catch (NoSuchAlgorithmException e)
        {
            System.out.println("NoSuchAlgorithmException caught!");
            System.exit(-1);
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        byte[] byteArray = messageDigest.digest();

        StringBuffer md5StrBuff = new StringBuffer();

        for (int i = 0; i < byteArray.length; i++)
        {
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            else
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
        }
        // Keeps the characters at indexes 8 through 23 of the 32-character digest, so the result
        // is its middle 16 characters.
        return md5StrBuff.substring(8, 24);

    }
}
