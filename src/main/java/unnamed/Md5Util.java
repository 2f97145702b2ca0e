/*
 * Hashes a string with MD5 and returns the digest as lowercase hex, or an empty string if hashing
 * throws.
 */
package unnamed;

import java.security.MessageDigest;

public class Md5Util {

	/*
	 * Md5加密
	 */
	public static String md5(String pwd) {
		try {

			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(pwd.getBytes());
			byte[] md5Bytes = digest.digest();
			StringBuffer hexValue = new StringBuffer("");
			for (int i = 0, len = md5Bytes.length; i < len; i++) {
				int val = md5Bytes[i] & 0xff;
				// Pads each byte to two digits: 0x0A gives val 10, written "0a", so the 16 digest
				// bytes always give 32 characters.
				if (val < 16) {
					hexValue.append("0");
				}
				hexValue.append(Integer.toHexString(val));
			}
			return hexValue.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

}
