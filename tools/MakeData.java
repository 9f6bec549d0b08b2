/*
 * Builds the reader's binary data files under Csd/ and Csf/ from Unihan text, CJKRadicals.txt, a
 * stroke dictionary and three fonts, together with the hand-written tables below. main fills the
 * shared map uh and the font lists before anything else, because get, trad, variant, radical and
 * glyph all read them. It then writes the data in a fixed order: glyph fonts, GB/Big5 tables, 3755
 * level-1 Master records, compound and key indexes, multi-form groups, phonetic entries and
 * radicals. Later sections reuse recOf, dictNo and radUse from earlier ones, and Master.dic is
 * written only after the multi-form pass has set byte 210 of each record.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.GlyphVector;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Makes the reader's data files (Csd/, Csf/) from Debian packages, in the formats that
 * ../shared/DATA.md reads off the code. Run from the repository root: java tools/MakeData.java
 * It reads unicode-data (Unihan, CJKRadicals.txt), rime-data-stroke (stroke.dict.yaml) and the
 * Arphic fonts; the hand-written part (compounds, root families, multi-form groups, phonetic
 * entries) is below.
 */
public class MakeData {
	static final String UNI = "/usr/share/unicode/", FONTS = "/usr/share/fonts/truetype/";
	/**
	 * Unihan fields by code point, then by field name; filled by loadUnihan and read only through
	 * get.
	 */
	static final Map<Integer, Map<String, String>> uh = new HashMap<>();
	static final Charset GB = Charset.forName("GB2312"), B5 = Charset.forName("Big5");
	/**
	 * Fallback lists: glyph draws with the first font that can display the character; main sets
	 * both before any glyph call.
	 */
	static Font[] simpFonts, tradFonts;
	/**
	 * Two-byte placeholder stored in gbb5.dat cells that get no Big5 code.
	 */
	static final byte[] B5_MISSING = {(byte) 0xA1, 0x48};

	// Compounds: characters, pinyin with tone digits, English (<= 25 bytes).
	static final String[][] COMPOUNDS = {
		{"中国", "zhong1guo2", "China"}, {"中文", "zhong1wen2", "Chinese language"},
		{"我们", "wo3men5", "we; us"}, {"你们", "ni3men5", "you (plural)"},
		{"他们", "ta1men5", "they; them"}, {"学生", "xue2sheng5", "student"},
		{"学习", "xue2xi2", "to study; to learn"}, {"老师", "lao3shi1", "teacher"},
		{"朋友", "peng2you5", "friend"}, {"今天", "jin1tian1", "today"},
		{"明天", "ming2tian1", "tomorrow"}, {"时候", "shi2hou5", "time; moment"},
		{"什么", "shen2me5", "what"}, {"没有", "mei2you3", "not have; there is not"},
		{"知道", "zhi1dao4", "to know"}, {"工作", "gong1zuo4", "to work; job"},
		{"问题", "wen4ti2", "question; problem"}, {"东西", "dong1xi5", "thing; stuff"},
		{"电话", "dian4hua4", "telephone"}, {"妈妈", "ma1ma5", "mother; mom"},
		{"头发", "tou2fa5", "hair (on the head)"}, {"发展", "fa1zhan3", "to develop"},
		{"干净", "gan1jing4", "clean; neat"}, {"干部", "gan4bu4", "cadre; official"},
		{"以后", "yi3hou4", "after; later"}, {"皇后", "huang2hou4", "empress; queen"},
		{"前面", "qian2mian4", "in front; ahead"}, {"面条", "mian4tiao2", "noodles"},
		{"这里", "zhe4li3", "here"}, {"公里", "gong1li3", "kilometer"},
		{"北京", "bei3jing1", "Beijing"}, {"汉字", "han4zi4", "Chinese character"},
		{"汉语", "han4yu3", "Chinese language"}, {"生活", "sheng1huo2", "life; to live"},
		{"喜欢", "xi3huan5", "to like"}, {"电脑", "dian4nao3", "computer"},
		{"大学", "da4xue2", "university"}, {"一起", "yi4qi3", "together"},
		{"不错", "bu2cuo4", "not bad; pretty good"}, {"谢谢", "xie4xie5", "thank you"},
		{"再见", "zai4jian4", "goodbye"}, {"清楚", "qing1chu5", "clear; distinct"},
		{"请问", "qing3wen4", "excuse me, may I ask"}, {"新闻", "xin1wen2", "news"},
		{"号码", "hao4ma3", "number"}, {"事情", "shi4qing5", "matter; affair"},
		{"图书馆", "tu2shu1guan3", "library"}, {"电视机", "dian4shi4ji1", "television set"},
		{"大学生", "da4xue2sheng1", "university student"},
		{"一路平安", "yi2lu4ping2an1", "have a good trip"},
		{"自言自语", "zi4yan2zi4yu3", "to talk to oneself"},
		{"中华民族", "zhong1hua2min2zu2", "the Chinese nation"},
	};
	// Phonetic entries (PhonDict.dic, Ccphnlib.j24): glyph, pinyin, meaning.
	static final String[][] PHON = {{"戋", "jian1", "small; narrow"}, {"仑", "lun2", "order; logic"}};
	// Additional-root families: root, then the characters that take it. "R" marks a root given as
	// a radical number, "P<n>" one given as phonetic entry n.
	static final String[][] ROOTS = {{"门", "们问闻"}, {"马", "妈吗码"}, {"青", "请清情"},
		{"R48", "江红功"}, {"P0", "钱浅线"}, {"P1", "论轮伦"}};
	// Multi-form groups: character, then per form (default first): glyph, pinyin, English, compounds.
	static final String[][][] MFC = {
		{{"发"}, {"發", "fa1", "send out; issue; develop", "发展"}, {"髮", "fa4", "hair", "头发"}},
		{{"干"}, {"乾", "gan1", "dry; clean", "干净"}, {"幹", "gan4", "trunk; to do; cadre", "干部"}},
		{{"后"}, {"後", "hou4", "after; behind; later", "以后"}, {"后", "hou4", "empress; queen", "皇后"}},
		{{"面"}, {"面", "mian4", "face; surface; side", "前面"}, {"麵", "mian4", "flour; noodles", "面条"}},
		{{"里"}, {"裏", "li3", "inside; in", "这里"}, {"里", "li3", "village; Chinese mile", "公里"}},
	};
	// Look-alike radicals that refer to each other.
	static final int[][] CROSS = {{30, 31}, {72, 73}, {32, 33}, {74, 130}};

	public static void main(String[] args) throws Exception {
		// All four files merge into the same per-character maps, so one lookup sees readings,
		// variants and definitions together.
		for (String f : new String[] {"Readings", "Variants", "IRGSources", "DictionaryLikeData"})
			loadUnihan(UNI + "Unihan_" + f + ".txt.bz2");
		Font gbsn = font("arphic-gbsn00lp/gbsn00lp.ttf"), bsmi = font("arphic-bsmi00lp/bsmi00lp.ttf"),
			uming = font("arphic/uming.ttc");
		simpFonts = new Font[] {gbsn, uming};
		tradFonts = new Font[] {bsmi, uming, gbsn};
		// FileOutputStream does not create parent directories, so both folders must exist before
		// write.
		Files.createDirectories(Path.of("Csd"));
		Files.createDirectories(Path.of("Csf"));
		Map<String, String> strokes = loadStrokes();

		// Glyph fonts and conversion tables.
		byte[] j24 = new byte[7614 * 72], f24 = new byte[7614 * 72];
		// 7614 slots are 81 rows of 94, each 72 bytes (24x24 bits); slot idx is row*94 + column.
		for (int idx = 0; idx < 7614; idx++) {
			int row = idx / 94;
			// Rows 6-8 stay all-zero blank glyphs.
			if (row >= 6 && row < 9) continue;
			// Rows 0-5 map to leads A1-A6 and rows 9-80 to B0-F7; for example idx 846 is row 9,
			// lead 0xB0, trail 0xA1.
			int lead = row < 6 ? 0xA1 + row : 167 + row, trail = 0xA1 + idx % 94;
			String c = gbChar(lead, trail);
			if (c == null) continue;
			glyph(j24, idx, c, simpFonts);
			// Symbol rows repeat the simplified glyph; hanzi rows draw the traditional form with
			// the traditional font list.
			glyph(f24, idx, row < 6 ? c : trad(c), row < 6 ? simpFonts : tradFonts);
		}
		write("Csf/Cclib.j24", j24);
		write("Csf/Cclib.f24", f24);
		// One 2-byte cell per GB code, leads A1-F7 (87) by trails A1-FE (94); lead 0xB0, trail
		// 0xA1 lands at offset (15*94)*2 = 2820.
		byte[] gbb5 = new byte[87 * 94 * 2];
		for (int lead = 0xA1; lead <= 0xF7; lead++)
			for (int trail = 0xA1; trail <= 0xFE; trail++) {
				String c = gbChar(lead, trail);
				// Tries Big5 for the traditional form, then for c itself, then the placeholder;
				// encode gives null unless the result is exactly two bytes.
				byte[] b = c == null ? null : encode(B5, trad(c));
				if (b == null && c != null) b = encode(B5, c);
				if (b == null) b = B5_MISSING;
				System.arraycopy(b, 0, gbb5, ((lead - 0xA1) * 94 + trail - 0xA1) * 2, 2);
			}
		// The text model stores ASCII c (space .. '}') as the code of index c + 0x9B in rows A8-A9
		// (Gb.format); those cells hold the Big5 code of c's full-width form, else the placeholder.
		for (int c = 32; c < 0x7E; c++) {
			// Space becomes the ideographic space U+3000; other characters go to the full-width
			// block, so 'A' (0x41) becomes U+FF21.
			byte[] b = encode(B5, c == 32 ? "\u3000" : "" + (char) (0xFF00 + c - 0x20));
			if (b == null) b = B5_MISSING;
			// Overwrites the cells the loop above filled: for space, index 0xBB is row 1, column
			// 93, lead row 1+6 (A8), so offset 7*188 + 93*2 = 1502.
			System.arraycopy(b, 0, gbb5, ((c + 0x9B) / 94 + 0xA7 - 0xA1) * 188 + (c + 0x9B) % 94 * 2, 2);
		}
		write("Csd/gbb5.dat", gbb5);
		// Cells cover Big5 leads A1-F9 (89) by trails 40-FE (191); trails that do not decode get
		// the fallback code.
		byte[] b5gb = new byte[89 * 191 * 2];
		for (int lead = 0xA1; lead <= 0xF9; lead++)
			for (int trail = 0x40; trail <= 0xFE; trail++) {
				String c = decode(B5, new byte[] {(byte) lead, (byte) trail});
				// Prefers the GB code of the first simplified variant, then of c unchanged.
				byte[] b = c == null ? null : encode(GB, variant(c, "kSimplifiedVariant"));
				if (b == null && c != null) b = encode(GB, c);
				if (b == null) b = new byte[] {(byte) 0xA3, (byte) 0xBF};
				System.arraycopy(b, 0, b5gb, ((lead - 0xA1) * 191 + trail - 0x40) * 2, 2);
			}
		write("Csd/b5gb.dat", b5gb);

		// The 3755 level-1 characters and their frequency classes.
		String[] chars = new String[3755];
		long[] count = new long[3755];
		Integer[] order = new Integer[3755];
		for (int r = 0; r < 3755; r++) {
			// 3755 = 39 full rows of 94 plus 89, so r runs over leads B0-D7.
			chars[r] = gbChar(0xB0 + r / 94, 0xA1 + r % 94);
			String pinlu = get(chars[r], "kHanyuPinlu");
			if (pinlu != null)
				for (String p : pinlu.split(" "))
					count[r] += Long.parseLong(p.substring(p.indexOf('(') + 1, p.indexOf(')')));
			order[r] = r;
		}
		// Arrays.sort on objects is stable, so equal counts keep GB order.
		Arrays.sort(order, (a, b) -> Long.compare(count[b], count[a]));
		int[] fclass = new int[3755];
		for (int k = 0; k < 3755; k++)
			fclass[order[k]] = k < 300 ? 1 : k < 800 ? 2 : k < 1600 ? 3 : 4;

		// Master.dic
		Map<String, Integer> recOf = new HashMap<>();
		for (int r = 0; r < 3755; r++) recOf.put(chars[r], r);
		// Fixed 211-byte records, one per level-1 character in GB order.
		byte[] master = new byte[3755 * 211];
		// The dictionary's radicals: the Kangxi radicals that two or more characters use, numbered
		// 1.. in Kangxi order; a character whose radical no other uses is filed under the one-stroke
		// radical of its first stroke (1 一, 2 丨, 3 丿, 4 丶, 5 乙 are Kangxi 1, 2, 4, 3, 5).
		int[] kxUse = new int[215], dictNo = new int[215], radUse = new int[215];
		// radical returns 1-214, so slot 0 of these 215-entry arrays stays unused.
		for (int r = 0; r < 3755; r++) kxUse[radical(chars[r])]++;
		int radCount = 0;
		for (int n = 1; n <= 214; n++)
			if (kxUse[n] >= 2) dictNo[n] = ++radCount;
		for (int r = 0; r < 3755; r++) {
			int o = r * 211;
			String c = chars[r];
			List<String> py = readings(c);
			String def = ascii(get(c, "kDefinition"));
			for (int k = 0; k < py.size(); k++) {
				// Up to four 34-byte reading slots start at byte 2: a 7-wide pinyin field, then
				// the same 25-wide definition in each slot; the fourth ends just before byte 138.
				text(master, o + 2 + 34 * k, py.get(k), 7);
				text(master, o + 10 + 34 * k, cut(def, 25), 25);
			}
			master[o + 138] = (byte) py.size();
			String sk = strokes.get(c);
			// Lone radicals fall back by first stroke digit: '4' (dot) picks entry 3 of the table,
			// Kangxi 3, then its dictionary number.
			int kx = radical(c), rad = dictNo[kxUse[kx] >= 2 ? kx : new int[] {0, 1, 2, 4, 3, 5}[sk.charAt(0) - '0']];
			// Characters per dictionary radical, read later for the radfile.dat flag.
			radUse[rad]++;
			master[o + 139] = (byte) rad;
			master[o + 140] = (byte) kx;
			// Root defaults to 0xFFFF, meaning none, until ROOTS sets it.
			master[o + 142] = master[o + 143] = (byte) 0xFF;
			master[o + 145] = (byte) Integer.parseInt(get(c, "kTotalStrokes").split(" ")[0]);
			// First five stroke digits as a decimal number, stored low byte first: "25121" is
			// 0x6221, so 0x21 then 0x62; 55555 still fits in 16 bits.
			int code = sk == null ? 0 : Integer.parseInt(sk.substring(0, Math.min(5, sk.length())));
			master[o + 146] = (byte) code;
			master[o + 147] = (byte) (code >> 8);
			master[o + 209] = (byte) fclass[r];
		}
		for (String[] fam : ROOTS)
			for (char ch : fam[1].toCharArray()) {
				// Each character listed in ROOTS must be a level-1 character, or recOf gives null.
				int o = recOf.get("" + ch) * 211;
				// "P1" gives 7001 (bytes 0x59, 0x1B, with byte 141 = 191); a plain root gives its
				// record number; "R48" stores dictNo[48] in byte 141 and keeps the 0xFFFF root.
				int root = fam[0].startsWith("P") ? 7000 + Integer.parseInt(fam[0].substring(1))
					: fam[0].startsWith("R") ? -1 : recOf.get(fam[0]);
				if (root < 0)
					master[o + 141] = (byte) dictNo[Integer.parseInt(fam[0].substring(1))];
				else {
					if (root >= 7000) master[o + 141] = (byte) (190 + root - 7000);
					master[o + 142] = (byte) root;
					master[o + 143] = (byte) (root >> 8);
				}
			}

		// compound.dat, Newkey.dat
		byte[] comp = new byte[COMPOUNDS.length * 56];
		List<List<Integer>> keys = new ArrayList<>();
		for (int r = 0; r < 3755; r++) keys.add(new ArrayList<>());
		Map<String, Integer> compNo = new HashMap<>();
		for (int n = 0; n < COMPOUNDS.length; n++) {
			String w = COMPOUNDS[n][0];
			comp[n * 56] = (byte) w.length();
			// Every compound character is GB2312 hanzi, so each encodes to two bytes.
			System.arraycopy(w.getBytes(GB), 0, comp, n * 56 + 1, w.length() * 2);
			text(comp, n * 56 + 9, COMPOUNDS[n][1], 20);
			text(comp, n * 56 + 30, COMPOUNDS[n][2], 25);
			for (int k = 0; k < w.length(); k++) {
				List<Integer> l = keys.get(recOf.get(w.substring(k, k + 1)));
				// Keeps one entry for words that repeat a character, such as 妈妈 or 自言自语.
				if (!l.contains(n)) l.add(n);
			}
			compNo.put(w, n);
		}
		write("Csd/compound.dat", comp);
		java.io.ByteArrayOutputStream nk = new java.io.ByteArrayOutputStream();
		// Variable-length records in record order, so a reader must walk them in sequence: a
		// 16-bit little-endian count, then that many compound numbers; write(int) keeps the low 8
		// bits.
		for (List<Integer> l : keys) {
			nk.write(l.size());
			nk.write(l.size() >> 8);
			for (int n : l) {
				nk.write(n);
				nk.write(n >> 8);
			}
		}
		write("Csd/Newkey.dat", nk.toByteArray());

		// mfc.dat, mfc.f24, Master byte 210
		byte[] mfcDat = new byte[MFC.length * 276];
		List<String> extra = new ArrayList<>();
		for (int g = 0; g < MFC.length; g++) {
			String c = MFC[g][0][0];
			int o = g * 276;
			// Master byte 210 holds the 1-based group number; 0 means no group.
			master[recOf.get(c) * 211 + 210] = (byte) (g + 1);
			mfcDat[o + 2] = (byte) (MFC[g].length - 1);
			mfcDat[o + 3] = 1;
			for (int i = 1; i < MFC[g].length; i++) {
				String[] form = MFC[g][i];
				int b = o + 4 + 68 * (i - 1);
				// Kind 3 is the character itself, 2 its trad form, 1 an extra glyph whose 1-based
				// index in mfc.f24 goes in the next byte.
				if (form[0].equals(c)) mfcDat[b] = 3;
				else if (form[0].equals(trad(c))) mfcDat[b] = 2;
				else {
					mfcDat[b] = 1;
					extra.add(form[0]);
					mfcDat[b + 1] = (byte) extra.size();
				}
				// Pinyin at +3 (width 7), English at +11 (width 25), compound count at +37,
				// compound numbers from +38 in 2-byte steps with only the low byte set.
				text(mfcDat, b + 3, form[1], 7);
				text(mfcDat, b + 11, form[2], 25);
				String[] cs = form[3].split(" ");
				mfcDat[b + 37] = (byte) cs.length;
				for (int k = 0; k < cs.length; k++)
					mfcDat[b + 38 + 2 * k] = (byte) (int) compNo.get(cs[k]);
			}
		}
		write("Csd/mfc.dat", mfcDat);
		byte[] mfcf = new byte[extra.size() * 72];
		// Slot i of mfc.f24 is the glyph for index i+1 in mfc.dat.
		for (int i = 0; i < extra.size(); i++) glyph(mfcf, i, extra.get(i), tradFonts);
		write("Csf/mfc.f24", mfcf);
		write("Csd/Master.dic", master);

		// PhonDict.dic, Ccphnlib.j24
		byte[] phon = new byte[PHON.length * 34], phonGlyphs = new byte[PHON.length * 72];
		for (int n = 0; n < PHON.length; n++) {
			text(phon, n * 34, PHON[n][1], 7);
			text(phon, n * 34 + 8, PHON[n][2], 25);
			glyph(phonGlyphs, n, PHON[n][0], simpFonts);
		}
		write("Csd/PhonDict.dic", phon);
		write("Csf/Ccphnlib.j24", phonGlyphs);

		// radfile.dat, ccradlib.j24: glyphs 0..7 and 229 are the stroke legend.
		Map<Integer, List<String>> forms = new HashMap<>();
		// Lines look like "n; radical; ideograph" in hex; a trailing apostrophe on n marks another
		// form of radical n.
		for (String line : Files.readAllLines(Path.of(UNI + "CJKRadicals.txt"))) {
			if (line.startsWith("#") || line.isBlank()) continue;
			String[] f = line.split("; ");
			int n = Integer.parseInt(f[0].replace("'", ""));
			String ideo = new String(Character.toChars(Integer.parseInt(f[2].trim(), 16)));
			forms.computeIfAbsent(n, k -> new ArrayList<>());
			// Unprimed forms go to the front, so get(0) is the main form used for strokes, reading
			// and definition.
			if (f[0].endsWith("'")) forms.get(n).add(ideo);
			else forms.get(n).add(0, ideo);
		}
		// Record 0 stays empty because dictionary numbers start at 1; 256 glyph slots, trimmed to
		// the used count on output.
		byte[] rad = new byte[(radCount + 1) * 102], radGlyphs = new byte[256 * 72];
		// Slot 4 of the legend is left blank and 乙 sits apart in slot 229.
		String[] legend = {"丶", "一", "丨", "丿", null, "𠃍", "㇆", "乚"};
		for (int i = 0; i < legend.length; i++)
			if (legend[i] != null) glyph(radGlyphs, i, legend[i], simpFonts);
		glyph(radGlyphs, 229, "乙", simpFonts);
		int next = 8;
		for (int n = 1; n <= 214; n++) {
			if (dictNo[n] == 0) continue;
			List<String> fl = forms.get(n);
			// Keeps each radical's forms contiguous without overwriting slot 229: at next = 228
			// with two forms, 228+2 > 229, so the run starts at 230.
			if (next <= 229 && next + fl.size() > 229) next = 230;
			// 102-byte record: first glyph, form count, cross-reference at +3, Kangxi number at
			// +4, strokes at +6, pinyin at +7, definition at +15 (width 20), flag at +101.
			int o = dictNo[n] * 102;
			rad[o] = (byte) next;
			rad[o + 1] = (byte) fl.size();
			for (String f : fl) glyph(radGlyphs, next++, f, simpFonts);
			for (int[] x : CROSS)
				if (x[0] == n || x[1] == n) rad[o + 3] = (byte) dictNo[x[0] == n ? x[1] : x[0]];
			rad[o + 4] = (byte) n;
			String ideo = fl.get(0);
			rad[o + 6] = (byte) Integer.parseInt(get(ideo, "kTotalStrokes").split(" ")[0]);
			String m = get(ideo, "kMandarin");
			text(rad, o + 7, m == null ? "" : pinyin(m.split(" ")[0]), 7);
			// "(same as U+...)" notes are dropped before cutting to 20 bytes.
			text(rad, o + 15, cut(ascii(get(ideo, "kDefinition")).replaceAll("\\(same as U\\+[^)]*\\) *", ""), 20), 20);
			// Flag is 1 when ten or more level-1 characters are filed under this radical.
			rad[o + 101] = (byte) (radUse[dictNo[n]] >= 10 ? 1 : 0);
		}
		write("Csd/radfile.dat", rad);
		write("Csf/ccradlib.j24", Arrays.copyOf(radGlyphs, next * 72));
	}

	static Font font(String path) throws Exception {
		return Font.createFont(Font.TRUETYPE_FONT, new File(FONTS + path)).deriveFont(22f);
	}

	static void loadUnihan(String file) throws Exception {
		// Streams the bzcat output, so the bzip2 file is never unpacked to disk.
		Process p = new ProcessBuilder("bzcat", file).start();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null;) {
				if (!line.startsWith("U+")) continue;
				// Limit 3 keeps any tabs inside the value; a field seen again for the same
				// character replaces the earlier value.
				String[] f = line.split("\t", 3);
				uh.computeIfAbsent(Integer.parseInt(f[0].substring(2), 16), k -> new HashMap<>()).put(f[1], f[2]);
			}
		}
	}

	static String get(String c, String field) {
		Map<String, String> m = uh.get(c.codePointAt(0));
		return m == null ? null : m.get(field);
	}

	static String variant(String c, String field) {
		String v = get(c, field);
		// Takes only the first listed code, e.g. "U+4E07 U+..." gives 万; with no field, c comes
		// back unchanged.
		return v == null ? c : new String(Character.toChars(Integer.parseInt(v.split(" ")[0].substring(2), 16)));
	}

	/**
	 * c where it is among its own traditional variants and a Big5 character itself (家 了 只; not 电,
	 * which Unihan also lists), else the first variant, preferring one whose simplified form is c.
	 */
	static String trad(String c) {
		String v = get(c, "kTraditionalVariant"), first = null;
		// Spaces on both sides make the match cover a whole code, so U+5BB6 cannot match inside a
		// longer code; && binds tighter than ||.
		if (v == null || (" " + v + " ").contains(" " + code(c) + " ")
			&& encode(B5, c) != null) return c;
		for (String u : v.split(" ")) {
			String t = new String(Character.toChars(Integer.parseInt(u.substring(2), 16)));
			if (t.equals(c)) continue;
			String back = get(t, "kSimplifiedVariant");
			// Prefers a variant whose own simplified field points back to c; otherwise the first
			// other variant is kept.
			if (back != null && back.contains(code(c))) return t;
			if (first == null) first = t;
		}
		return first == null ? c : first;
	}

	/** Unihan's name of a character: 家 -> U+5BB6. */
	static String code(String c) {
		return "U+" + Integer.toHexString(c.codePointAt(0)).toUpperCase();
	}

	static Map<String, String> loadStrokes() throws Exception {
		Map<String, String> m = new HashMap<>();
		for (String line : Files.readAllLines(Path.of("/usr/share/rime-data/stroke.dict.yaml"))) {
			String[] f = line.split("\t");
			// Only letter codes pass, which drops header lines; for duplicate characters the first
			// line wins.
			if (f.length < 2 || !f[1].matches("[hspnz]+") || m.containsKey(f[0])) continue;
			// Letters become stroke digits: a code "szhs" becomes "2512".
			m.put(f[0], f[1].replace('h', '1').replace('s', '2').replace('p', '3').replace('n', '4').replace('z', '5'));
		}
		return m;
	}

	/** Readings: kHanyuPinlu, else kXHC1983, else kMandarin; at most four, with tone digits. */
	static List<String> readings(String c) {
		// The ordered set drops repeated readings and keeps source order.
		LinkedHashSet<String> s = new LinkedHashSet<>();
		String v = get(c, "kHanyuPinlu");
		if (v != null) v = v.replaceAll("\\(\\d+\\)", "");
		else if ((v = get(c, "kXHC1983")) != null) v = v.replaceAll("[0-9.,*]+:", "");
		else v = get(c, "kMandarin");
		for (String p : v.split(" "))
			if (s.size() < 4) s.add(pinyin(p));
		return new ArrayList<>(s);
	}

	/** zhōng -> zhong1, lǜ -> lu:4, fa -> fa5. */
	static String pinyin(String p) {
		// NFD splits a toned vowel into base letter plus marks: lǜ becomes l, u, U+0308, U+0300,
		// giving "lu:" and tone 4.
		String d = Normalizer.normalize(p, Normalizer.Form.NFD);
		StringBuilder b = new StringBuilder();
		int tone = 5;
		for (char ch : d.toCharArray()) {
			switch (ch) {
			case '\u0304': tone = 1; break;
			case '\u0301': tone = 2; break;
			case '\u030C': tone = 3; break;
			case '\u0300': tone = 4; break;
			case '\u0308': b.append(':'); break;
			// Other non-ASCII marks are dropped; with no tone mark the tone stays 5.
			default: if (ch < 128) b.append(ch);
			}
		}
		return b.append(tone).toString();
	}

	static int radical(String c) {
		// "120'.3" gives 120: the first value, radical part only, apostrophe removed.
		return Integer.parseInt(get(c, "kRSUnicode").split(" ")[0].split("\\.")[0].replace("'", ""));
	}

	static String ascii(String s) {
		return s == null ? "" : s.replaceAll("[^\\x20-\\x7E]", "").replaceAll("  +", " ").trim();
	}

	/** Cuts at a ';' or word boundary to fit max bytes. */
	static String cut(String s, int max) {
		while (s.length() > max) {
			int i = s.lastIndexOf(';');
			// A ';' at index 0 would leave nothing, so that case falls back to the last space at
			// or before max.
			if (i < 0 || i == 0) i = s.lastIndexOf(' ', max);
			// With no usable break, the text is cut hard at max characters.
			if (i <= 0) return s.substring(0, max);
			// Trailing separators go, and the loop repeats while the text is still too long: "to
			// study; to learn; xyz" at max 10 becomes "to study".
			s = s.substring(0, i).replaceAll("[ ,;]+$", "");
		}
		return s;
	}

	/** A length byte, then the ASCII text, zero-padded to width. */
	static void text(byte[] b, int off, String s, int width) {
		byte[] t = s.getBytes(StandardCharsets.US_ASCII);
		// An overlong value stops the build rather than running into the next field; the field
		// takes width+1 bytes, and unused ones keep the array's zeros.
		if (t.length > width) throw new IllegalArgumentException(s);
		b[off] = (byte) t.length;
		System.arraycopy(t, 0, b, off + 1, t.length);
	}

	static String gbChar(int lead, int trail) {
		return decode(GB, new byte[] {(byte) lead, (byte) trail});
	}

	static String decode(Charset cs, byte[] b) {
		try {
			// REPORT makes bad or unmapped bytes throw, which becomes null, as does any result
			// that is not one char.
			CharsetDecoder d = cs.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
				.onUnmappableCharacter(CodingErrorAction.REPORT);
			String s = d.decode(ByteBuffer.wrap(b)).toString();
			return s.length() == 1 ? s : null;
		} catch (Exception e) {
			return null;
		}
	}

	static byte[] encode(Charset cs, String s) {
		try {
			CharsetEncoder e = cs.newEncoder().onUnmappableCharacter(CodingErrorAction.REPORT);
			ByteBuffer b = e.encode(CharBuffer.wrap(s));
			// Only two-byte results count, so single-byte ASCII output also gives null.
			return b.remaining() == 2 ? Arrays.copyOf(b.array(), 2) : null;
		} catch (Exception e) {
			return null;
		}
	}

	/** Draws c in the first font that has it, centred in 24x24, one bit a pixel, into glyph n. */
	static void glyph(byte[] out, int n, String c, Font[] fonts) {
		Font f = fonts[0];
		for (Font x : fonts)
			if (x.canDisplayUpTo(c) == -1) { f = x; break; }
		// When no font has the character, fonts[0] draws it anyway after the warning.
		if (f.canDisplayUpTo(c) != -1) System.err.println("no glyph for " + c);
		BufferedImage img = new BufferedImage(24, 24, BufferedImage.TYPE_BYTE_GRAY);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 24, 24);
		g.setColor(Color.black);
		// Antialiasing off keeps pixels near black or white for the 128 threshold below.
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
		GlyphVector gv = f.createGlyphVector(g.getFontRenderContext(), c);
		java.awt.geom.Rectangle2D r = gv.getVisualBounds();
		// Horizontally centred from visual bounds with a fixed baseline at y 20; empty bounds draw
		// nothing.
		if (r.getWidth() > 0) {
			double x = (24 - r.getWidth()) / 2 - r.getX();
			g.drawGlyphVector(gv, (float) Math.floor(x), 20f);
		}
		g.dispose();
		for (int y = 0; y < 24; y++)
			for (int x = 0; x < 24; x++)
				if ((img.getRGB(x, y) & 0xFF) < 128) out[n * 72 + y * 3 + x / 8] |= 0x80 >> (x % 8);
	}

	static void write(String name, byte[] b) throws Exception {
		// Replaces any existing file of that name.
		try (FileOutputStream o = new FileOutputStream(name)) {
			o.write(b);
		}
	}
}
