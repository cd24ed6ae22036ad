// Stand-in for Easemob chat SDK 2.x com.easemob.util.HanziToPinyin: splits text into tokens, Chinese characters spelled in pinyin.
package com.easemob.util;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.Locale;

public class HanziToPinyin {
	private static final HanziToPinyin INSTANCE = new HanziToPinyin();
	private Transliterator transliterator;

	public static class Token {
		public static final int LATIN = 1;
		public static final int PINYIN = 2;
		public static final int UNKNOWN = 3;

		public int type;
		public String source;
		/** The token spelled in latin letters: upper-case pinyin for a Chinese character. */
		public String target;

		Token(int type, String source, String target) {
			this.type = type;
			this.source = source;
			this.target = target;
		}
	}

	public static HanziToPinyin getInstance() {
		return INSTANCE;
	}

	/** One token per Chinese character, one per run of other characters. */
	public ArrayList<Token> get(String input) {
		ArrayList<Token> tokens = new ArrayList<Token>();
		StringBuilder run = new StringBuilder();
		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);
			if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
				addRun(tokens, run);
				String pinyin = pinyin().transliterate(String.valueOf(c)).trim().toUpperCase(Locale.ROOT);
				tokens.add(new Token(Token.PINYIN, String.valueOf(c), pinyin));
			} else {
				run.append(c);
			}
		}
		addRun(tokens, run);
		return tokens;
	}

	private static void addRun(ArrayList<Token> tokens, StringBuilder run) {
		if (run.length() > 0) {
			String text = run.toString();
			tokens.add(new Token(text.matches("\\p{ASCII}+") ? Token.LATIN : Token.UNKNOWN, text, text));
			run.setLength(0);
		}
	}

	private synchronized Transliterator pinyin() {
		if (transliterator == null) {
			transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
		}
		return transliterator;
	}
}
