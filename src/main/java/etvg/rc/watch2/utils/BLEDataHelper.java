/*
 * Renders byte arrays as uppercase two-digit hex, so {0x0A, -1} becomes "0AFF", and tests packet
 * prefixes against that text. Null or empty input gives null from toHexString and false from
 * startWith.
 */
package etvg.rc.watch2.utils;

public class BLEDataHelper {

	public static boolean startWith(byte[] bytes, String prefix) {
		String hex = toHexString(bytes);
		return hex != null && hex.startsWith(prefix);
	}

	public static String toHexString(byte[] bytes){
		if(bytes==null||bytes.length<=0)
			return null;
		StringBuilder sb=new StringBuilder(bytes.length);
		for(byte b:bytes){
			sb.append(String.format("%02X", b));
		}
		return sb.toString();
	}

}
