/*
 * Stand-in for Gson's JsonReader (com.google.gson.stream) under the obfuscated name that
 * com.c.a.d.b_2 extends and calls; no served package has these names. It reads a JSON text and
 * tells what its next token is, with the peeked-state numbers JsonReader uses (i). Only the
 * members b_2 calls: i, doPeek (access$2700), line (access$2800), peek (f), column (u), path (q).
 */
package com.c.a.d;

public class a_2 {
	private static final String[] TOKENS = { "", "BEGIN_OBJECT", "END_OBJECT", "BEGIN_ARRAY",
			"END_ARRAY", "BOOLEAN", "BOOLEAN", "NULL", "STRING", "STRING", "STRING", "STRING",
			"NAME", "NAME", "NAME", "NUMBER", "NUMBER", "END_DOCUMENT" };

	/** the peeked state; 0 when nothing has been peeked */
	int i;
	private final String text;
	private int pos;
	private int line = 1;
	private int lineStart;

	public a_2(String text) {
		this.text = text;
	}

	/** doPeek: skips blanks and works out the next token's state */
	static int access$2700(a_2 reader) {
		return reader.doPeek();
	}

	/** the line of the next token, from 1 */
	static int access$2800(a_2 reader) {
		return reader.line;
	}

	private int doPeek() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
			if (text.charAt(pos++) == '\n') {
				line++;
				lineStart = pos;
			}
		}
		if (pos == text.length()) {
			return i = 17;
		}
		char c = text.charAt(pos);
		int found = "{}[]".indexOf(c);
		if (found >= 0) {
			return i = found + 1;
		} else if (c == '"') {
			return i = 9;
		} else if (c == '\'') {
			return i = 8;
		} else if (text.startsWith("true", pos)) {
			return i = 5;
		} else if (text.startsWith("false", pos)) {
			return i = 6;
		} else if (text.startsWith("null", pos)) {
			return i = 7;
		}
		return i = c == '-' || Character.isDigit(c) ? 16 : 10;
	}

	/** peek: the kind of the next token */
	public String f() {
		return TOKENS[i != 0 ? i : doPeek()];
	}

	/** the column of the next token, from 1 */
	public int u() {
		return pos - lineStart + 1;
	}

	/** the path to the reader's place: the document's root, as nothing is consumed */
	public String q() {
		return "$";
	}
}
