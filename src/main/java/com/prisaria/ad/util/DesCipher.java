/*
 * A single DES helper whose key bytes come from AdDatabase.insert and whose IV comes from the iv
 * field. encryptText turns a string into bytes, encrypts them and Base64-encodes the result;
 * decryptText does the reverse. The cipher transformations and charsets come from
 * AdDatabase.insert and ImageLoader.substring. Every failure is caught, so both public methods
 * return an empty string instead of throwing.
 */
package com.prisaria.ad.util;

import android.util.Base64;

import com.prisaria.ad.cache.AdDatabase;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 辅助加密类
 * 
 */
public final class DesCipher {
    // DES key
    private byte[] keyBytes;

    // Key
    private Key key;
    
    // Initial Vector
    private byte[] iv = {};
    
    // IV
    private AlgorithmParameterSpec ivSpec = null;
    
    // 单例
    private static DesCipher instance = null;

    /**
     * 构造
     */
    private DesCipher(String type) {
    	// 检查参数
    	if (AdUtils.isBlank(type)) {
    		// A blank type, or one that differs from the expected ImageLoader.substring value,
    		// stops construction with an Error.
    		throw new Error(ImageLoader.substring("", 5));
    	} else {
        	if (!type.equals(ImageLoader.substring("", 4))) {
        		throw new Error(ImageLoader.substring("", 5));
        	}
    	}
    	
        // Any failure while building the key is swallowed, leaving key null, and then every
        // encrypt or decrypt call fails inside its own catch and returns null.
        try {
            // 初始化
            keyBytes = (AdDatabase.insert("", 146)).getBytes(ImageLoader.substring("", -15));
            // DESKeySpec reads the first 8 bytes and throws if there are fewer, which lands in the
            // catch below.
            DESKeySpec keySpec = new DESKeySpec(keyBytes);

            // 向量
            ivSpec = new IvParameterSpec(iv);
            
            // 实例化关键的工厂方法
            SecretKeyFactory keyFactory = SecretKeyFactory
            		.getInstance(ImageLoader.substring("", 246));

            // 生成相应的密钥
            key = keyFactory.generateSecret(keySpec);
        } catch (Exception e) {
        }
    }

    /**
     * 获取单例方法
     */
    public static DesCipher getInstance(String type) {
        // Only the first call builds the instance, so only that call's type argument is checked;
        // later arguments are ignored.
        if (instance == null) {
            instance = new DesCipher(type);
        }
        
        return instance;
    }
    
    /**
     * 加密处理
     * 
     * @param source 源数据
     */
    private final byte[] encrypt(byte[] source) {
        // 返回值
        byte[] encryptedData = null;
        
        // A new Cipher is created for each call, so calls do not share cipher state; any exception
        // gives null.
        try {
        	// 实例化加密方法
            Cipher encryptCipher = Cipher.getInstance(AdDatabase.insert("", 3));

            // 初始化模式、密钥值、向量
            encryptCipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
            
            // 加密处理
        	encryptedData = (encryptCipher.doFinal(source));
        } catch (Exception e) {
        	// 错误处理
        	encryptedData = null;
		}
        
        return encryptedData;
    }

    /**
     * 解密处理
     * 
     * @param source 源数据
     */
    private final byte[] decrypt(byte[] source) {
        byte[] decryptedData = null;
        
        // A wrong key, a corrupt input or a padding error all end in the catch and give null.
        try {
        	// 解密实例化
            Cipher decryptCipher = Cipher.getInstance(AdDatabase.insert("", 102));
            
            // 初始化模式、密钥值、向量
            decryptCipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
            
            // 解密处理
        	decryptedData = (decryptCipher.doFinal(source));
        } catch (Exception e) {
        	// 错误处理
        	decryptedData = null;
		}
        
        return decryptedData;
    }

    /**
     * 加密文本
     * 
     * @param text 明文
     * @return 密文
     */
    public String encryptText(String text) {
        // 文本转码为byte[]
        String encryptedText = "";
        
        try {
        	// A null from encrypt also fails here and is caught, producing "".
        	byte[] encodedData = Base64.encode(encrypt(text
                    .getBytes(AdDatabase.insert("", 5))), Base64.DEFAULT);
        	
        	// byte[]再转为String
	        encryptedText = new String(encodedData);
        } catch (Exception e) {
        	// 错误处理
        	encryptedText = "";
		}
        
        // Base64.DEFAULT adds a trailing line break that trim removes; line breaks inside long
        // output stay.
        return encryptedText.trim();
    }

    /**
     * 解密数据
     * 
     * @param text 密文
     * @return 解密后的文本
     */
    public String decryptText(String text) {
        // byte[]转换为String
        String decryptedText = "";
        
        try {
        	// The Base64 text is read with the platform default charset, and a null text or a null
        	// decrypt result ends in the catch.
        	byte[] decodedData = decrypt(Base64.decode(text.getBytes(),
                    Base64.DEFAULT));
	        
	        // 解密正确处理
	        decryptedText = new String(decodedData, ImageLoader
	        		.substring("", 6));
        } catch (Exception e) {
        	// 错误处理
        	decryptedText = "";
		}
        
        // Surrounding whitespace in the decrypted text is removed too, so plain text with leading
        // or trailing spaces does not round-trip exactly.
        return decryptedText.trim();
    }
}
