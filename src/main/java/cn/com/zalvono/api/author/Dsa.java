/*
 * Signs a string with DSA. The Base64 text of a PKCS#8 private key is decoded and turned into a
 * key by KeyFactory, then used with SHA1withDSA over the data's UTF-8 bytes; the signature comes
 * back as single-line Base64.
 */
package cn.com.zalvono.api.author;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * DSA签名：用配置的私钥（Base64编码的PKCS#8）签名，结果为Base64
 */
class Dsa {

    static String sign(String data, String privateKey) throws GeneralSecurityException, UnsupportedEncodingException {
        // A null or empty key is rejected before any decoding is attempted.
        if (privateKey == null || privateKey.length() == 0) {
            throw new InvalidKeyException("no private key configured");
        }
        byte[] der = Base64.decode(privateKey, Base64.DEFAULT);
        PrivateKey key = KeyFactory.getInstance("DSA").generatePrivate(new PKCS8EncodedKeySpec(der));
        Signature signature = Signature.getInstance("SHA1withDSA");
        signature.initSign(key);
        signature.update(data.getBytes("UTF-8"));
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }
}
