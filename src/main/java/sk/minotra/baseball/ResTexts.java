/*
 * Loads localized texts for the game. setGameLanguage picks a language folder from the locale
 * value and stores it in the shared static langPath. getString scans that folder's binary string
 * table for one id, and getHashedString caches those lookups per instance. loadTextResource
 * separately reads a whole resource into stringBuffer and re-decodes it as UTF-8 through fromUTF8.
 * Until setGameLanguage runs, langPath is empty and the table name resolves relative to this
 * class's package.
 */
package sk.minotra.baseball;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

class ResTexts {
	// texts
	public static String STRING_BIN = "text.txt";

	private static String langPath = "";
	public StringBuffer stringBuffer;
	/**
	 * Id-to-text cache filled only by getHashedString; nothing in this class clears it, so its
	 * entries last as long as the instance.
	 */
	final HashMap<String, String> hashedStrings;

	public ResTexts() {
		stringBuffer = new StringBuffer();
		hashedStrings = new HashMap<String, String>();
	}

	/**
	 * Decodes one-, two- and three-byte UTF-8 sequences; any lead byte of 0xE0 or above is read as
	 * three bytes. The output array is sized to the byte count because every char takes at least
	 * one byte. Example: C3 A9 gives (0x03 << 6) | 0x29 = 0xE9, and EF BB BF gives 0xFEFF, which
	 * is dropped.
	 */
	String fromUTF8(final byte[] utf8) {
		int ndx = 0;
		int len = 0;
		final char[] cary = new char[utf8.length];
		int cp;

		while (ndx < utf8.length) {
			cp = utf8[ndx] & 0xFF;
			if (cp < 0x80) { // one byte
				cary[len++] = (char) cp;
			} else if (cp < 0xE0) { // two bytes
				cp = ((cp & 0x1F) << 6);
				cp |= (utf8[++ndx] & 0x3F);
				cary[len++] = (char) cp;
			} else { // three bytes
				cp = ((cp & 0x0F) << 12);
				cp |= ((utf8[++ndx] & 0x3F) << 6);
				cp |= (utf8[++ndx] & 0x3F);
				if (cp != 0xFEFF) {
					// zero-width no-break space FEFF (byte order mark) is skipped
					cary[len++] = (char) cp;
				}
			}
			++ndx;
		}
		return new String(cary, 0, len);
	}

	/**
	 * Utility method which determines the language to play the game in
	 * 
	 * langPath member reflects that choice
	 */
	public static void setGameLanguage() {
		boolean bSupported = false;
		final String strDefaultLanguage = XX.singleton
				.getAppProperty("locale");

		// Only the first two letters are tested, but the whole locale string, lowercased, becomes
		// the folder name; "de" yields "/assets/lang/de/".
		bSupported |= strDefaultLanguage.startsWith("en");
		bSupported |= strDefaultLanguage.startsWith("de");
		bSupported |= strDefaultLanguage.startsWith("es");
		bSupported |= strDefaultLanguage.startsWith("fr");
		bSupported |= strDefaultLanguage.startsWith("pt");
		bSupported |= strDefaultLanguage.startsWith("it");

		if (bSupported) {
			langPath = "/assets/lang/" + strDefaultLanguage.toLowerCase()
					+ "/";
		} else {
			langPath = "/assets/lang/en/";
		}
	}

	/**
	 * Utility method which determines the language pack to load
	 * 
	 * @return the name of the directory in which the language pack is stored
	 */
	private String getLangDir() {
		System.out.println("langPath: " + langPath);
		return langPath;
	}

	final boolean loadTextResource(final String resName) {
		System.out.println("loadTextResource() - in");
		boolean loaded = false;
		// Cleared first so a failed read leaves the buffer empty instead of holding the previous
		// resource.
		stringBuffer.setLength(0);
		InputStream is = null;
		try {
			is = getClass().getResourceAsStream(resName);
			// A missing resource gives a null stream, which makes this reader throw; the catch
			// below then leaves loaded false.
			final InputStreamReader isr = new InputStreamReader(is);
			int ch = isr.read();
			while (ch != -1) {
				stringBuffer.append((char) ch);
				ch = isr.read();
			}
			loaded = true;
		} catch (final Throwable t) {
			System.out.println("loadTextResource exception : " + t.toString());
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (final Throwable err) {
				}
			}
		}

		// re-decode the buffer content as UTF-8 data
		final String tmpString = fromUTF8(stringBuffer.toString().getBytes());
		stringBuffer.setLength(0);
		stringBuffer.append(tmpString);

		System.out.println("loadTextResource() - out");
		return loaded;
	}

	/**
	 * 
	 * @param id
	 * @return the string according to id, from the language file of the current language
	 */
	final String getString(final String id) {
		String strResult = null;
		DataInputStream dis = null;
		InputStream is = null;
		try {
			final String str = getLangDir() + STRING_BIN;
			System.out.println("STRING_BIN: " + STRING_BIN);
			System.out.println("getLangDir(): " + getLangDir());
			System.out.println("nacitavam tuto linku: " + str);
			is = getClass().getResourceAsStream(getLangDir() + STRING_BIN);
			System.out.println((is == null) ? getLangDir() + STRING_BIN
					+ " not found!" : "");
			// Table format is a count from readInt, then that many id/text pairs, each in modified
			// UTF-8. The loop stops at the first matching id or after count records; a missing
			// stream or a short file ends in the catch with a null result.
			dis = new DataInputStream(is);
			int num = dis.readInt();
			while (num > 0) {
				final String recordID = dis.readUTF();
				final String recordString = dis.readUTF();

				if (recordID.equals(id)) {
					strResult = recordString.trim();
					break;
				} else {
					num--;
				}
			}
		} catch (final Throwable err) {
			System.out.println("ERROR executing getString: " + err.toString());
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (final Throwable err) {
				}
			}
		}
		if (strResult == null) {
			System.out.println("WARNING getString(" + id + ") returns null!");
		}
		return strResult;
	}

	final String getHashedString(final String id) {
		String value;
		// Tests containsKey rather than the value, so a cached null is returned without scanning
		// the file again.
		if (hashedStrings.containsKey(id)) {
			value = hashedStrings.get(id);
		} else {
			value = getString(id);
			hashedStrings.put(id, value);
		}
		return value;
	}

};
