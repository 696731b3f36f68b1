/*
 * Encrypts and decrypts strings with AES, using the cipher transformation in ALGORITHMSTR, and
 * carries the ciphertext as Base64 text. aesEncrypt turns the content into UTF-8 bytes, runs them
 * through the cipher, then passes the result to base64Encode. aesDecrypt goes the other way,
 * through base64Decode and then aesDecryptByBytes. Each call builds a new Cipher from the
 * password's bytes, so calls share no state and need no order.
 */
package etvg.rc.watch2.ui.rc;

import android.os.Build;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {




    private final static String ALGORITHMSTR = "AES/ECB/PKCS5Padding";


    /**
     * Base 64 encode
     * @param bytes the bytes to encode
     */
    private static String base64Encode(byte[] bytes){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Base64.getEncoder().encodeToString(bytes).trim();
        } else {
            // In DEFAULT mode the android.util encoder breaks its output into lines.
            // removeLineBreaks strips them, giving the same single-line text that the java.util
            // encoder returns on API 26 and up.
            return removeLineBreaks(android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT).trim());
        }
    }


    private static String removeLineBreaks(String text){
        return text.replaceAll("\\n","").replaceAll("\\r","");
    }


    /**
     * Base 64 decode
     */
    private static byte[] base64Decode(String string){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Base64.getDecoder().decode(string);
        } else {
            return android.util.Base64.decode(string, android.util.Base64.DEFAULT);
        }
    }


    /**
     * AES encrypt
     * @param content Content to be encrypted
     */
    private static byte[] aesEncryptToBytes(String content,String password) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHMSTR);
        // The key is the password's bytes in the platform default charset. AES accepts only keys
        // of 16, 24 or 32 bytes; any other length makes init throw, and aesEncrypt turns that into
        // null.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(password.getBytes(), "AES"));

        return cipher.doFinal(content.getBytes("utf-8"));
    }


    /**
     * AES encrypt
     * @param content Content to be encrypted
     */
    public static String aesEncrypt(String content,String password){
        try {
            return base64Encode(aesEncryptToBytes(content,password));
        } catch (Exception e) {
            // Any failure, such as a bad key length, yields null instead of an exception, so
            // callers must check for null.
            return null;
        }
    }

    /**
     * decryption
     */

    private static String aesDecryptByBytes(byte[] encryptBytes,String password) {
        String str=null;
        try {
            //Cipher类为加密和解密提供密码功能
            //获取  AES/ECB/PKCS5Padding.
            Cipher cipher = Cipher.getInstance(ALGORITHMSTR);
           //制定为解码模式，同时制定密钥
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(password.getBytes(), "AES"));
            byte[] decryptBytes = cipher.doFinal(encryptBytes);
            str = new String(decryptBytes);
        } catch (Exception e) {
            // On a wrong key, bad padding or bad key length, the trace is printed and str stays
            // null, so aesDecrypt returns null.
            e.printStackTrace();
        }
        return str;

    }


    public static String aesDecrypt(String content,String password) {
        // Malformed Base64 makes the decoder throw IllegalArgumentException here, outside the try
        // in aesDecryptByBytes, so the exception reaches the caller.
        return  aesDecryptByBytes(base64Decode(content),password);
    }

}
