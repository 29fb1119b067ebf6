/*
 * Signs a message with SHA1withRSA: the private key arrives as Base64 text of a PKCS#8 key, the
 * message is signed as UTF-8 bytes, and the signature is returned Base64-encoded.
 */
package com.ralvedex.goplay.pay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {
	private static final String RSA_ALGORITHM = "RSA";
	private static final String SIGNATURE_ALGORITHM = "SHA1WithRSA";
	private static final String CHARSET_NAME = "UTF-8";
	
	public static String sign(String msg, String privateKey) {
		String result = null;
		try {
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(
					Base64.decode(privateKey));
			PrivateKey key = KeyFactory.getInstance(RSA_ALGORITHM)
					.generatePrivate(keySpec);
			Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
			signature.initSign(key);
			signature.update(msg.getBytes(CHARSET_NAME));
			byte[] src = signature.sign();
			result = Base64.encode(src);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
}
