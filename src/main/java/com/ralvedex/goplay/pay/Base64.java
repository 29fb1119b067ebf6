/*
 * Converts between bytes and text in the standard Base64 alphabet with = padding. A static block
 * fills ENCODE_TABLE, mapping 0 to 63 to characters, and DECODE_TABLE, mapping ASCII characters
 * back with -1 for anything outside the alphabet. encode packs each three bytes into four
 * characters and pads a one- or two-byte tail. decode strips spaces, tabs and line breaks, checks
 * each quartet against the table and the padding rules, and returns null on malformed input.
 */
package com.ralvedex.goplay.pay;

public final class Base64 {
	/** Size of the ASCII range covered by the decoding table. */
	private static final int ASCII_LIMIT = 128;
	
	/** The alphabet size - the number of digits. */
	private static final int ALPHABET_SIZE = 64;
	
	/** Number of bits in a BYTE. */
	private static final int BYTE_BITS = 8;
	
	/** Number of bits in a BLOCK. */
	private static final int BLOCK_BITS = BYTE_BITS * 3; // 24
	
	/** Number of bits in two bytes. */
	private static final int SIXTEEN_BITS = BYTE_BITS * 2; // 16
	
	/** Number of characters in an encoded quartet. */
	private static final int FOUR_BYTE = 4;
	
	/** Mask of the sign bit of a byte. */
	private static final int SIGN_BIT = -128;
	
	/** The decoding table. */
	private static byte[] DECODE_TABLE = new byte[ASCII_LIMIT];
	
	/** The encoding table. */
	private static char[] ENCODE_TABLE = new char[ALPHABET_SIZE];
	
	private  static char PAD_CHAR = '=';
	
	// Initialize the encoding and decoding tables.
	static {
		// Unknown characters give an illegal value.
		for (int k = 0; k < ASCII_LIMIT; ++k) {
			// -1 marks characters outside the alphabet; isBase64Char relies on it, and '=' keeps
			// it so padding is told apart from data.
			DECODE_TABLE[k] = -1;
		}
		
		// Decoding table.
		for (int k = 'Z'; k >= 'A'; --k) {
			DECODE_TABLE[k] = (byte) (k - 'A');
		}
		for (int k = 'z'; k >= 'a'; --k) {
			DECODE_TABLE[k] = (byte) (26 + k - 'a');
		}
		for (int k = '9'; k >= '0'; --k) {
			DECODE_TABLE[k] = (byte) (52 + k - '0');
		}
		
		DECODE_TABLE['+'] = 62;
		
		DECODE_TABLE['/'] = 63;
		
		// Encoding table.
		for (int k = 0; k <= 25; k++) {
			ENCODE_TABLE[k] = (char) ('A' + k);
		}
		for (int k = 26, loop = 0; k <= 51; ++k, ++loop) {
			ENCODE_TABLE[k] = (char) ('a' + loop);
		}
		for (int k = 52, loop = 0; k <= 61; ++k, ++loop) {
			ENCODE_TABLE[k] = (char) ('0' + loop);
		}
		ENCODE_TABLE[62] = '+';
		ENCODE_TABLE[63] = '/';
	}
	
	public Base64() {}
	
	private static boolean isWhitespace(char c) {
		return c == ' ' || c == '\r' || c == '\n' || c == '\t';
	}
	
	private static boolean isPadChar(char c) {
		return c == PAD_CHAR;
	}
	
	private static boolean isBase64Char(char c) {
		// The range check comes first so chars at or above 128 never index past the 128-entry
		// table.
		return c < ASCII_LIMIT && DECODE_TABLE[c] != -1;
	}
	
	public static String encode(byte[] binaryData) {
		if (binaryData == null) {
			return null;
		}
		
		int lengthDataBits = binaryData.length * BYTE_BITS;
		if (lengthDataBits == 0) {
			return "";
		}
		
		// Example: 4 bytes give 32 bits, so one full triplet and 8 leftover bits, two quartets and
		// 8 characters ending in two pad chars.
		int fewerThan24bits = lengthDataBits % BLOCK_BITS;
		int numberTriplets = lengthDataBits / BLOCK_BITS;
		int numberQuartet = fewerThan24bits != 0 ? numberTriplets + 1
				: numberTriplets;
		char encodedData[] = null;
		
		encodedData = new char[numberQuartet * 4];
		
		byte k = 0, l = 0, b1 = 0, b2 = 0, b3 = 0;
		
		int encodedIndex = 0;
		int dataIndex = 0;
		int i = 0;
		
		for (i = 0; i < numberTriplets; i++) {
			b1 = binaryData[dataIndex++];
			b2 = binaryData[dataIndex++];
			b3 = binaryData[dataIndex++];
			
			l = (byte) (b2 & 0x0f);
			k = (byte) (b1 & 0x03);
			
			// Java's >> sign-extends a negative byte, so the XOR clears the copied high bits: for
			// b1 = -1, -1 >> 2 is still -1 and XOR 0xc0 leaves 63.
			byte val1 = (b1 & SIGN_BIT) == 0 ? (byte) (b1 >> 2)
					: (byte) ((b1) >> 2 ^ 0xc0);
			byte val2 = (b2 & SIGN_BIT) == 0 ? (byte) (b2 >> 4)
					: (byte) ((b2) >> 4 ^ 0xf0);
			byte val3 = (b3 & SIGN_BIT) == 0 ? (byte) (b3 >> 6)
					: (byte) ((b3) >> 6 ^ 0xfc);
			
			encodedData[encodedIndex++] = ENCODE_TABLE[val1];
			
			// Worked trace for "Man" (77, 97, 110): val1 = 19 gives T, 6 | (1 << 4) = 22 gives W,
			// 1 | (1 << 2) = 5 gives F, and 110 & 0x3f = 46 gives u.
			encodedData[encodedIndex++] = ENCODE_TABLE[val2 | (k << 4)];
			
			encodedData[encodedIndex++] = ENCODE_TABLE[val3 | (l << 2)];
			
			encodedData[encodedIndex++] = ENCODE_TABLE[b3 & 0x3f];
		}
		
		// form integral number of 6-bit groups
		if (fewerThan24bits == BYTE_BITS) {
			// One leftover byte yields two characters, the second carrying only its low two bits
			// shifted up, then two pad characters.
			b1 = binaryData[dataIndex];
			k = (byte) (b1 & 0x03);
			
			byte val1 = (b1 & SIGN_BIT) == 0 ? (byte) (b1 >> 2)
					: (byte) ((b1) >> 2 ^ 0xc0);
			
			encodedData[encodedIndex++] = ENCODE_TABLE[val1];
			
			encodedData[encodedIndex++] = ENCODE_TABLE[k << 4];
			
			encodedData[encodedIndex++] = PAD_CHAR;
			encodedData[encodedIndex++] = PAD_CHAR;
		} else if (fewerThan24bits == SIXTEEN_BITS) {
			b1 = binaryData[dataIndex];
			b2 = binaryData[dataIndex + 1];
			
			l = (byte) (b2 & 0x0f);
			k = (byte) (b1 & 0x03);
			
			byte val1 = (b1 & SIGN_BIT) == 0 ? (byte) (b1 >> 2)
					: (byte) ((b1) >> 2 ^ 0xc0);
			byte val2 = (b2 & SIGN_BIT) == 0 ? (byte) (b2 >> 4)
					: (byte) ((b2) >> 4 ^ 0xf0);
			
			encodedData[encodedIndex++] = ENCODE_TABLE[val1];
			encodedData[encodedIndex++] = ENCODE_TABLE[val2 | (k << 4)];
			encodedData[encodedIndex++] = ENCODE_TABLE[l << 2];
			encodedData[encodedIndex++] = PAD_CHAR;
		}
		
		return new String(encodedData);
	}
	
	public static byte[] decode(String encoded) {
		
		if (encoded == null) {
			return null;
		}
		
		char[] base64Data = encoded.toCharArray();
		// remove white spaces
		int len = stripWhitespace(base64Data);
		
		// Whitespace is counted out first, so "TW Fu" is accepted, while a stripped length such as
		// 6 gives null.
		if (len % FOUR_BYTE != 0) {
			return null;// should be divisible by four
		}
		
		int numberQuadruple = (len / FOUR_BYTE);
		
		if (numberQuadruple == 0) {
			return new byte[0];
		}
		
		byte decodedData[] = null;
		byte b1 = 0, b2 = 0, b3 = 0, b4 = 0;
		char d1 = 0, d2 = 0, d3 = 0, d4 = 0;
		
		int i = 0;
		int encodedIndex = 0;
		int dataIndex = 0;
		decodedData = new byte[(numberQuadruple) * 3];
		
		// All quartets except the last must hold four alphabet characters; the last is handled
		// apart because only it may carry padding.
		for (; i < numberQuadruple - 1; i++) {
			
			if (!isBase64Char((d1 = base64Data[dataIndex++]))
					|| !isBase64Char((d2 = base64Data[dataIndex++]))
					|| !isBase64Char((d3 = base64Data[dataIndex++]))
					|| !isBase64Char((d4 = base64Data[dataIndex++]))) {
				return null;// if found "no data" just return null
			}
			
			b1 = DECODE_TABLE[d1];
			b2 = DECODE_TABLE[d2];
			b3 = DECODE_TABLE[d3];
			b4 = DECODE_TABLE[d4];
			
			decodedData[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
			decodedData[encodedIndex++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
			decodedData[encodedIndex++] = (byte) (b3 << 6 | b4);
		}
		
		if (!isBase64Char((d1 = base64Data[dataIndex++]))
				|| !isBase64Char((d2 = base64Data[dataIndex++]))) {
			return null;// if found "no data" just return null
		}
		
		b1 = DECODE_TABLE[d1];
		b2 = DECODE_TABLE[d2];
		
		d3 = base64Data[dataIndex++];
		d4 = base64Data[dataIndex++];
		if (!isBase64Char(d3) || !isBase64Char(d4)) {// Check if they are PAD
														// characters
			if (isPadChar(d3) && isPadChar(d4)) {// Two PAD e.g. 3c[Pad][Pad]
				// With two pads the second character may only contribute its top two bits; e.g.
				// "TQ==" has Q = 16, low bits 0, and decodes to 19 << 2 | 1 = 77.
				if ((b2 & 0xf) != 0)
				// last 4 bits should be zero
				{
					return null;
				}
				// decodedData has room for three bytes per quartet, so padded results are copied
				// into an array of i * 3 plus the 1 or 2 real bytes.
				byte[] tmp = new byte[i * 3 + 1];
				System.arraycopy(decodedData, 0, tmp, 0, i * 3);
				tmp[encodedIndex] = (byte) (b1 << 2 | b2 >> 4);
				return tmp;
			} else if (!isPadChar(d3) && isPadChar(d4)) {// One PAD e.g.
															// 3cQ[Pad]
				b3 = DECODE_TABLE[d3];
				// With one pad the third character's low two bits must be zero, since they fall
				// past the second byte.
				if ((b3 & 0x3) != 0) {// last 2 bits should be zero
					return null;
				}
				byte[] tmp = new byte[i * 3 + 2];
				System.arraycopy(decodedData, 0, tmp, 0, i * 3);
				tmp[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
				tmp[encodedIndex] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
				return tmp;
			} else {
				// A pad followed by a non-pad character, or a non-alphabet character other than
				// the pad in the fourth place, makes the input invalid.
				return null;
			}
		} else { // No PAD e.g 3cQl
			b3 = DECODE_TABLE[d3];
			b4 = DECODE_TABLE[d4];
			decodedData[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
			decodedData[encodedIndex++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
			decodedData[encodedIndex++] = (byte) (b3 << 6 | b4);
			
		}
		
		return decodedData;
	}
	
	/**
	 * Compacts the array in place, moving non-whitespace chars to the front, and returns how many
	 * there are; entries past that count are leftovers that decode ignores.
	 */
	private static int stripWhitespace(char[] data) {
		if (data == null) {
			return 0;
		}
		
		int newSize = 0;
		int len = data.length;
		for (int i = 0; i < len; i++) {
			if (!isWhitespace(data[i])) {
				data[newSize++] = data[i];
			}
		}
		return newSize;
	}
	
}
