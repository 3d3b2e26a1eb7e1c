/*
 * Holds the texts of one language: load reads the resource line by line, and addLine keeps only
 * that language's column in a map while counting the language columns it sees, so get needs no
 * language switch.
 */
package dormerix.text;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Hashtable;

// The game's texts in one language, read from a UTF-8 file of lines "KEY<TAB>text<TAB>text...", a column a language.
public final class TextBundle {
	public static int currentLanguage = -1;

	private Hashtable texts = new Hashtable();
	private int languageCount;

	public static TextBundle load(String path, int language) {
		TextBundle bundle = new TextBundle();
		try {
			InputStream in = TextBundle.class.getResourceAsStream(path);
			Reader reader = new InputStreamReader(in, "UTF-8");
			StringBuffer line = new StringBuffer();
			int c;
			do {
				c = reader.read();
				// End of stream closes the last line too, so a file without a final newline loses
				// nothing; carriage returns are dropped.
				if (c == '\n' || c == -1) {
					bundle.addLine(line.toString(), language);
					line.setLength(0);
				} else if (c != '\r') {
					line.append((char) c);
				}
			} while (c != -1);
			reader.close();
		} catch (Exception e) {
		}
		currentLanguage = language;
		return bundle;
	}

	private void addLine(String line, int language) {
		if (line.length() == 0 || line.charAt(0) == '#') {
			return;
		}
		int columns = 0;
		int start = 0;
		String key = null;
		while (start <= line.length()) {
			int end = line.indexOf('\t', start);
			if (end < 0) {
				end = line.length();
			}
			// For "HI\tHello\tHallo" and language 1, column 0 gives the key HI, column 2 stores
			// Hallo, and languageCount becomes 2.
			if (columns == 0) {
				key = line.substring(start, end);
			} else if (columns - 1 == language) {
				texts.put(key, line.substring(start, end));
			}
			columns++;
			start = end + 1;
		}
		languageCount = Math.max(languageCount, columns - 1);
	}

	public String get(int language, String key) {
		String text = (String) texts.get(key);
		// A missing key, or a failed load that left the map empty, shows the key itself.
		return text != null ? text : key;
	}

	public int getLanguageCount() {
		return languageCount;
	}
}
