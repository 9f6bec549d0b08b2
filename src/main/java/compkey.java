/*
 * Reads and extends two binary stores: Csd/compound.dat, a list of fixed 56-byte compound records,
 * and Csd/Newkey.dat, a run of key entries that each hold a 2-byte little-endian count followed by
 * that many 2-byte record numbers. Lookups by key walk Newkey.dat from the start, skipping earlier
 * entries, then fetch each listed record from compound.dat and turn its byte pairs into key
 * indexes with gbToIndex. Adding a compound appends its record with addcomp, which reloads
 * Search.allcomp, and then addkey rewrites Newkey.dat so the new record number is listed under
 * each of its keys. saveNewkeyIndex builds Newkey.idx, a table of 3-byte offsets into Newkey.dat,
 * and getNewkeyI reads those offsets back.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Vector;

public class compkey {
    compkey() {
    }

    /**
     * Writes one 3-byte little-endian offset for each of 3755 entries, each being the byte
     * position in Csd/Newkey.dat where that entry's count starts. Example: if entry 0 lists 3
     * records, it spans 2 + 3 * 2 = 8 bytes, so offsets 0 and then 8 are written.
     */
    public static void saveNewkeyIndex() {
        File f = new File("Csd/Newkey.dat");
        File f1 = new File("Newkey.idx");
        int i = 0;
        int wrtIdx = 0;
        byte newlen[] = new byte[2];
        try {
            FileInputStream readkey = new FileInputStream(f);
            FileOutputStream writeIdx = new FileOutputStream(f1);
            for (int k = 0; k < 3755; k++) {
                readkey.read(newlen);
                // Builds an unsigned little-endian count. (b + 256) % 256 turns a signed byte such
                // as -1 into 255, so bytes 5 and 1 give 5 + 256 = 261.
                i = (newlen[0] + 256) % 256 + 256 * ((newlen[1] + 256) % 256);
                readkey.skip(i * 2);
                byte temp[] = new byte[3];
                // The offset is split into low, middle and high bytes, so values up to 16777215
                // fit.
                temp[0] = (byte) (wrtIdx % 256);
                temp[1] = (byte) ((wrtIdx / 256) % 256);
                temp[2] = (byte) ((wrtIdx / 256 / 256) % 256);
                writeIdx.write(temp);
                // Advance past the 2-byte count and its i two-byte record numbers.
                wrtIdx += i * 2 + 2;
            }
            readkey.close();
            writeIdx.close();
        } catch (Exception ex) {
            System.err.println("Attempted to read Csd/Newkey.dat ");
        }
    }

    /**
     * Takes key bytes in pairs, turns each pair into a key index, and reports whether
     * Search.allcomp already holds a compound with exactly that index sequence. Only entries whose
     * first index matches are passed to match, which then compares the length and every position.
     */
    public static boolean IsCompInDic(int gb[]) {
        boolean isinc = false;
        int index[] = new int[gb.length / 2];
        for (int i = 0; i < index.length; i++) {
            int t[] = new int[2];
            t[0] = gb[i * 2];
            t[1] = gb[i * 2 + 1];
            index[i] = gbToIndex(t);
        }
        for (int i = 0; i < Search.allcomp.size(); i++) {
            if (((CompInfo) Search.allcomp.elementAt(i)).recNo[0] ==
                index[0]) {
                isinc = match(index, ((CompInfo) Search.allcomp.elementAt(i)).recNo);
                if (isinc) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the byte offset stored for entry i in Newkey.idx, as written by saveNewkeyIndex. On
     * any read failure it prints a message and returns 0. Example: stored bytes 16, 2, 0 give 16 +
     * 256 * (2 + 256 * 0) = 528.
     */
    public static int getNewkeyI(int i) {
        int offset = 0;
        File f = new File("Newkey.idx");
        byte temp[] = new byte[3];
        try {
            FileInputStream readkey = new FileInputStream(f);
            readkey.skip(i * 3);
            readkey.read(temp);
            int t1 = (temp[0] + 256) % 256;
            int t2 = (temp[1] + 256) % 256;
            int t3 = (temp[2] + 256) % 256;
            offset = t1 + 256 * (t2 + 256 * t3);
            readkey.close();
        } catch (Exception ex) {
            System.err.println("problem 1 in compkey.java");
        }
        return offset;
    }

    /**
     * Lists the compounds filed under key entry i of Csd/Newkey.dat, each as a CompInfo holding
     * its key indexes and the text "py: def". Entries vary in length, so the method reads from the
     * start and skips i entries. An entry whose count is 0 yields an empty Vector.
     */
    public static Vector getCompInfo(int i) {
        File f = new File("Csd/Newkey.dat");
        byte[] entries = new byte[0];
        byte[] newlen = new byte[2];
        int newkeylen = 0;
        try {
            FileInputStream readkey = new FileInputStream(f);
            // Each skipped entry takes up 2 + 2n bytes, where n is its count.
            for (int j = 0; j < i; j++) {
                readkey.read(newlen);
                newkeylen = (newlen[0] + 256) % 256 + 256 * ((newlen[1] + 256) % 256);
                readkey.skip(newkeylen * 2);
            }
            readkey.read(newlen);
            newkeylen = (newlen[0] + 256) % 256 + 256 * ((newlen[1] + 256) % 256);
            if (newkeylen > 0) {
                entries = new byte[newkeylen * 2];
                readkey.read(entries);
            }
            readkey.close();
        } catch (Exception ex) {
            System.err.println("Attempted to getCompInfo");
        }
        Vector comp = new Vector();
        if (newkeylen > 0) {
            for (int j = 0; j < newkeylen; j++) {
                int t3 = entries[j * 2];
                int t4 = entries[j * 2 + 1];
                if (t3 < 0) {
                    t3 = 256 + t3;
                }
                if (t4 < 0) {
                    t4 = 256 + t4;
                }
                // This is the record number in compound.dat, read little-endian: bytes 44 and 1
                // give 44 + 256 = 300.
                int newkeypoint = (t3 + 256) % 256 + 256 * ((t4 + 256) % 256);
                byte[] record = getComp(newkeypoint);
                // Byte 0 of the record is its key count, and bytes 1 onward hold the keys as byte
                // pairs.
                int[] recNo = new int[record[0]];
                for (int k = 0; k < record[0]; k++) {
                    int t1[] = new int[2];
                    t1[0] = record[k * 2 + 1];
                    t1[1] = record[k * 2 + 1 + 1];
                    recNo[k] = gbToIndex(t1);
                }
                String py = "";
                // Byte 9 holds the length of the text that starts at byte 10, and byte 30 holds
                // the length of the text that starts at byte 31.
                byte pylen = record[9];
                py = py + new String(record, 10, pylen);
                py = py + ": ";
                byte deflen = record[30];
                String def = py + new String(record, 31, deflen);
                comp.add(new CompInfo(recNo, def));
            }
        }
        return comp;
    }

    /**
     * Same walk as getCompInfo, but each CompInfo keeps the two texts apart and also carries the
     * record number. getCompPY reads the py text from these objects.
     */
    public static Vector getCompInfo2(int i) {
        File f = new File("Csd/Newkey.dat");
        byte[] entries = new byte[0];
        byte[] newlen = new byte[2];
        int newkeylen = 0;
        try {
            FileInputStream readkey = new FileInputStream(f);
            for (int j = 0; j < i; j++) {
                readkey.read(newlen);
                newkeylen = (newlen[0] + 256) % 256 + 256 * ((newlen[1] + 256) % 256);
                readkey.skip(newkeylen * 2);
            }
            readkey.read(newlen);
            newkeylen = (newlen[0] + 256) % 256 + 256 * ((newlen[1] + 256) % 256);
            if (newkeylen > 0) {
                entries = new byte[newkeylen * 2];
                readkey.read(entries);
            }
            readkey.close();
        } catch (Exception ex) {
            System.err.println("Attempted to read Csd/Newkey.dat ");
        }
        Vector comp = new Vector();
        if (newkeylen > 0) {
            for (int j = 0; j < newkeylen; j++) {
                int t3 = entries[j * 2];
                int t4 = entries[j * 2 + 1];
                if (t3 < 0) {
                    t3 = 256 + t3;
                }
                if (t4 < 0) {
                    t4 = 256 + t4;
                }
                int newkeypoint = 256 * ((t4 + 256) % 256) + (t3 + 256) % 256;
                byte[] record = getComp(newkeypoint);
                int[] recNo = new int[record[0]];
                for (int k = 0; k < record[0]; k++) {
                    int t1[] = new int[2];
                    t1[0] = record[k * 2 + 1];
                    t1[1] = record[k * 2 + 1 + 1];
                    recNo[k] = gbToIndex(t1);
                }
                String py = "";
                byte pylen = record[9];
                py = py + new String(record, 10, pylen);
                String def = "";
                byte deflen = record[30];
                def = def + new String(record, 31, deflen);
                comp.add(new CompInfo(recNo, def, py, newkeypoint));
            }
        }
        return comp;
    }

    /**
     * Same walk as getCompInfo. For each listed compound it returns an int array whose slot 0 is
     * the record number and whose later slots are the key indexes, so a record with two keys gives
     * a 3-slot array.
     */
    public static Vector getRecNos(int i) {
        File f = new File("Csd/Newkey.dat");
        byte[] entries = new byte[0];
        byte[] newlen = new byte[2];
        int newkeylen = 0;
        try {
            FileInputStream readkey = new FileInputStream(f);
            for (int j = 0; j < i; j++) {
                readkey.read(newlen);
                newkeylen = (newlen[0] + 256) % 256 + 256 * ((newlen[1] + 256) % 256);
                readkey.skip(newkeylen * 2);
            }
            readkey.read(newlen);
            newkeylen = (newlen[0] + 256) % 256 + 256 * ((newlen[1] + 256) % 256);
            if (newkeylen > 0) {
                entries = new byte[newkeylen * 2];
                readkey.read(entries);
            }
            readkey.close();
        } catch (Exception ex) {
            System.err.println("Attempted to getRecNos");
        }
        Vector comp = new Vector();
        if (newkeylen > 0) {
            for (int j = 0; j < newkeylen; j++) {
                int t3 = entries[j * 2];
                int t4 = entries[j * 2 + 1];
                if (t3 < 0) {
                    t3 = 256 + t3;
                }
                if (t4 < 0) {
                    t4 = 256 + t4;
                }
                int newkeypoint = t3 + t4 * 256;
                byte[] record = getComp(newkeypoint);
                int[] recNo = new int[record[0] + 1];
                for (int k = 0; k < record[0]; k++) {
                    int t1[] = new int[2];
                    t1[0] = record[k * 2 + 1];
                    t1[1] = record[k * 2 + 1 + 1];
                    recNo[k + 1] = gbToIndex(t1);
                }
                recNo[0] = newkeypoint;
                comp.add(recNo);
            }
        }
        return comp;
    }

    /**
     * Like getRecNos, but sorts the arrays by length into three Vectors, for compounds of 2, 3 and
     * 4 keys, returned in that order. Arrays of any other length are dropped.
     */
    public static Vector getComp234(int i) {
        File f = new File("Csd/Newkey.dat");
        byte[] entries = new byte[0];
        byte[] newlen = new byte[2];
        int newkeylen = 0;
        try {
            FileInputStream readkey = new FileInputStream(f);
            for (int j = 0; j < i; j++) {
                readkey.read(newlen);
                newkeylen = (newlen[0] + 256) % 256 + 256 * ((newlen[1] + 256) % 256);
                readkey.skip(newkeylen * 2);
            }
            readkey.read(newlen);
            newkeylen = (newlen[0] + 256) % 256 + 256 * ((newlen[1] + 256) % 256);
            if (newkeylen > 0) {
                entries = new byte[newkeylen * 2];
                readkey.read(entries);
            }
            readkey.close();
        } catch (Exception ex) {
            System.err.println("Attempted to getRecNos");
        }
        Vector compLength = new Vector();
        Vector comp3 = new Vector();
        Vector comp4 = new Vector();
        Vector comp5 = new Vector();
        // When the entry is empty, the result stays an empty Vector rather than three empty
        // groups, so callers must check its size.
        if (newkeylen > 0) {
            for (int j = 0; j < newkeylen; j++) {
                int t3 = entries[j * 2];
                int t4 = entries[j * 2 + 1];
                if (t3 < 0) {
                    t3 = 256 + t3;
                }
                if (t4 < 0) {
                    t4 = 256 + t4;
                }
                int newkeypoint = t3 + t4 * 256;
                byte[] record = getComp(newkeypoint);
                int[] recNo = new int[record[0] + 1];
                for (int k = 0; k < record[0]; k++) {
                    int t1[] = new int[2];
                    t1[0] = record[k * 2 + 1];
                    t1[1] = record[k * 2 + 1 + 1];
                    recNo[k + 1] = gbToIndex(t1);
                }
                recNo[0] = newkeypoint;
                switch (recNo.length) {
                case 3:
                    comp3.add(recNo);
                    break;
                case 4:
                    comp4.add(recNo);
                    break;
                case 5:
                    comp5.add(recNo);
                    break;
                default:
                    break;
                }
            }
            compLength.add(comp3);
            compLength.add(comp4);
            compLength.add(comp5);
        }
        return compLength;
    }

    /**
     * Reads record compNo from compound.dat and returns its two texts joined as "py: def".
     */
    public static String getCompString(int compNo) {
        byte[] record = getComp(compNo);
        String py = "";
        byte pylen = record[9];
        String py1 = new String(record, 10, pylen);
        py = py1 + ": ";
        byte deflen = record[30];
        String def = py + new String(record, 31, deflen);
        return def;
    }

    /**
     * Splits the py text of record compNo into pieces that each end at a digit, so "ni3hao3"
     * becomes {"ni3", "hao3"}. The array is sized by the key count in byte 0, and any slot not
     * filled stays null. getComp2 is enough here because the py text ends before byte 30.
     */
    public static String[] compStArray(int compNo) {
        String py1[];
        byte record[] = getComp2(compNo);
        byte keyN = record[0];
        byte pylen = record[9];
        String py = new String(record, 10, pylen);
        int index = 0;
        py1 = new String[keyN];
        for (int i = 0; i < py.length(); i++) {
            if (Character.isDigit(py.charAt(i))) {
                py1[index] = py.substring(0, i + 1);
                py = py.substring(i + 1);
                // Setting i to 0 makes the loop increment restart at index 1 of the remainder, so
                // a digit at index 0 of the remainder is not tested.
                i = 0;
                index++;
            }
        }
        return py1;
    }

    /**
     * Same split as the record version, applied to a given string. A first pass counts the digits
     * to size the array; for example, "ni3hao3" has 2 digits and gives 2 slots.
     */
    public static String[] compStArray(String py) {
        String py1[];
        int index = 0;
        int count = 0;
        for (int i = 0; i < py.length(); i++) {
            if (Character.isDigit(py.charAt(i))) {
                count++;
            }
        }
        py1 = new String[count];
        for (int i = 0; i < py.length(); i++) {
            if (Character.isDigit(py.charAt(i))) {
                py1[index] = py.substring(0, i + 1);
                py = py.substring(i + 1);
                i = 0;
                index++;
            }
        }
        return py1;
    }

    /**
     * Maps a pair of byte values to a key index as (first - 167) * 94 + second - 161 - 846, after
     * turning negative bytes into 0 to 255. Example: {200, 170} gives 33 * 94 + 9 - 846 = 2265.
     * The passed array is changed in place.
     */
    public static int gbToIndex(int[] t) {
        for (int i = 0; i < 2; i++) {
            if (t[i] < 0) {
                t[i] = 256 + t[i];
            }
            t[i] = t[i] % 256;
        }
        return ( (t[0] - 167) * 94 + t[1] - 161) - 846;
    }

    /**
     * Reads the full 56-byte record recNo, with record n starting at byte n * 56. If the read
     * fails, a message is printed and the returned array is left zero-filled.
     */
    public static byte[] getComp(int recNo) {
        File f = new File("Csd/compound.dat");
        byte[] comp = new byte[56];
        try {
            FileInputStream reader = new FileInputStream(f);
            reader.skip(recNo * 56);

            reader.read(comp);
            reader.close();
        } catch (Exception ex) {
            System.err.println("Attempted to read Csd/compound.dat ");
        }
        return comp;
    }

    /**
     * Reads only the first 30 bytes of record recNo: the key count, the key bytes, the py length
     * and the py text.
     */
    public static byte[] getComp2(int recNo) {
        File f = new File("Csd/compound.dat");
        byte[] comp = new byte[30];
        try {
            FileInputStream reader = new FileInputStream(f);
            reader.skip(recNo * 56);
            reader.read(comp);
            reader.close();
        } catch (Exception ex) {
            System.err.println("Attempted to read Csd/compound.dat ");
        }
        return comp;
    }

    /**
     * Reads the first 9 bytes of record recNo, which are the key count and up to four key pairs.
     * It returns recNo in slot 0 followed by the key indexes, the same shape that getRecNos
     * builds.
     */
    public static int[] getCompRec(int recNo) {
        File f = new File("Csd/compound.dat");
        byte[] comp = new byte[9];
        try {
            FileInputStream reader = new FileInputStream(f);
            reader.skip(recNo * 56);
            reader.read(comp);
            reader.close();
        } catch (Exception ex) {
            System.err.println("Attempted to read Csd/compound.dat ");
        }
        int recNo2[] = new int[comp[0] + 1];
        recNo2[0] = recNo;
        for (int k = 0; k < comp[0]; k++) {
            int t1[] = new int[2];
            t1[0] = comp[k * 2 + 1];
            t1[1] = comp[k * 2 + 1 + 1];
            recNo2[k + 1] = gbToIndex(t1);
        }
        return recNo2;
    }

    /**
     * Appends compinfo as a new record, then files its record number under the key entry of each
     * byte pair in compinfo.recNo, which here holds raw key bytes in pairs rather than indexes.
     * addcomp always returns true and reloads Search.allcomp, so the new record's number is the
     * last position of that list.
     */
    public static boolean add(CompInfo compinfo) {
        int add_compno = 0;
        if (addcomp(compinfo)) {
            add_compno = Search.allcomp.size() - 1;
        }
        for (int i = 0; i < compinfo.recNo.length / 2; i++) {
            int t[] = new int[2];
            t[0] = compinfo.recNo[i * 2];
            t[1] = compinfo.recNo[i * 2 + 1];
            addkey(gbToIndex(t), add_compno);
        }
        return true;
    }

    /**
     * Adds record number newkey to the end of key entry i in Csd/Newkey.dat. It reads the whole
     * file into memory and writes it back with that entry's count raised by one; an i of 3755 or
     * more is ignored. After this, the Newkey.idx offsets for later entries are 2 bytes too low
     * until saveNewkeyIndex rebuilds them.
     */
    public static boolean addkey(int i, int newkey) {
        if (i < 3755) {
            File f = new File("Csd/Newkey.dat");
            Vector end = new Vector();
            byte temp1[] = new byte[0];
            byte temp2[] = new byte[2];
            int count = 0;
            try {
                // The whole file must be read before the FileOutputStream below opens it, because
                // opening it truncates the file.
                FileInputStream reader = new FileInputStream(f);
                int b = 0;
                while ( (b = reader.read()) != -1) {
                    end.add(new RecNo(b));
                }
                reader.close();
            } catch (Exception ex) {
                System.err.println("Attempted to addkey");
            }

            try {
                File f1 = new File("Csd/Newkey.dat");
                FileOutputStream writer = new FileOutputStream(f1);
                // Entries before i are copied unchanged, count bytes first.
                for (int k = 0; k < i; k++) {
                    temp2[0] = (byte) ( (RecNo) (end.elementAt(count))).recNo;
                    count++;
                    temp2[1] = (byte) ( (RecNo) (end.elementAt(count))).recNo;
                    count++;
                    int len = 2 * ( (temp2[0] + 256) % 256 + 256 *
                                   ( (temp2[1] + 256) % 256));
                    temp1 = new byte[len];
                    for (int k1 = 0; k1 < len; k1++) {
                        temp1[k1] = (byte) ( (RecNo) (end.elementAt(count))).
                            recNo;
                        count++;
                    }
                    writer.write(temp2);
                    writer.write(temp1);
                }

                temp2[0] = (byte) ( (RecNo) (end.elementAt(count))).recNo;
                count++;
                temp2[1] = (byte) ( (RecNo) (end.elementAt(count))).recNo;
                count++;
                int len = 2 * ( (temp2[0] + 256) % 256 + 256 *
                               ( (temp2[1] + 256) % 256));
                // The two extra bytes leave room for the new record number after the existing
                // ones.
                temp1 = new byte[len + 2];
                for (int k1 = 0; k1 < len; k1++) {
                    temp1[k1] = (byte) ( (RecNo) (end.elementAt(count))).recNo;
                    count++;
                }
                // len now counts the bytes including the new number, and half of it is the new
                // count, written low byte first. Example: an entry with 2 numbers has len 4, which
                // becomes 6, so the count written is 3; newkey 300 then adds bytes 44 and 1.
                len = len + 2;
                writer.write((len / 2) % 256);
                writer.write(len / 2 / 256);
                temp1[len - 2] = (byte) (newkey % 256);
                temp1[len - 1] = (byte) (newkey / 256);
                writer.write(temp1);

                // Everything after entry i is copied byte for byte.
                for (int k1 = count; k1 < end.size(); k1++) {
                    writer.write( ( (RecNo) end.elementAt(k1)).recNo);
                }
                writer.close();
            } catch (Exception ex) {
                System.err.println("Attempted to addkey2");
            }
        }
        return true;
    }

    /**
     * Appends one 56-byte record to compound.dat: key count, key bytes padded to 8, py length and
     * text padded to 20, then def length and text padded to 25, giving 1 + 8 + 1 + 20 + 1 + 25 =
     * 56 when the texts fit. getBytes uses the platform default charset, so the lengths are byte
     * counts. Write errors are ignored, Search.allcomp is reloaded from the file either way, and
     * true is returned.
     */
    public static boolean addcomp(CompInfo compinfo) {
        File f = new File("Csd/compound.dat");
        try {
            FileOutputStream writer = new FileOutputStream(f, true);
            byte[] temp = new byte[compinfo.recNo.length];
            for (int i = 0; i < temp.length; i++) {
                temp[i] = (byte) compinfo.recNo[i];
            }
            byte[] py = compinfo.py.getBytes();
            int pylen = py.length;
            byte[] def = compinfo.def.getBytes();
            int deflen = def.length;
            // The count byte is half the number of key bytes, since each key is one pair.
            writer.write(temp.length / 2);
            writer.write(temp);
            if (temp.length < 8) {
                byte[] temp2 = new byte[8 - temp.length];
                for (int i = 0; i < temp2.length; i++) {
                    temp2[i] = (byte)0;
                }
                writer.write(temp2);
            }
            writer.write(pylen);
            writer.write(py);
            if (pylen < 20) {
                // When pylen is 19, a single zero byte is written, the same one byte the array
                // branch would produce.
                if(pylen!=19){
                byte[] temp2 = new byte[20 - pylen];
                for (int i = 0; i < temp2.length; i++) {
                    temp2[i] = (byte)0;
                }
                writer.write(temp2);
                }else{
                  writer.write(0);
                }
            }
            writer.write(deflen);
            writer.write(def);
            if(deflen < 25) {
                if(deflen != 24){
                byte[] temp2 = new byte[25-deflen];
                for (int i = 0; i < temp2.length; i++) {
                    temp2[i] = (byte)0;
                }
                writer.write(temp2);
                }else{
                  writer.write(0);
                }
            }
            writer.close();
        } catch (Exception ex) {
        }
        Search.allcomp = getAllComp();
        return true;
    }

    /**
     * Reports whether the key bytes in index2, taken in pairs, form a compound that is not yet in
     * Search.allcomp. It returns false when any value is below 161, when any pair maps to a
     * negative index under the gbToIndex formula, or when an existing compound has exactly the
     * same index sequence.
     */
    public static boolean isNewCompd(Vector index2) {
        for (int i = 0; i < index2.size(); i++) {
            if ( ( (Integer) index2.elementAt(i)).intValue() < 161) {
                return false;
            }
        }
        int[] index1 = new int[index2.size() / 2];
        for (int i = 0; i < index1.length; i++) {
            index1[i] = (256 + ( (Integer) index2.elementAt(i * 2)).intValue()) % 256 - 167;
            index1[i] *= 94;
            index1[i] += (256 + ( (Integer) index2.elementAt(i * 2 + 1)).intValue()) % 256 -
                161 - 846;
            if (index1[i] < 0) {
                return false;
            }
        }
        for (int i = 0; i < Search.allcomp.size(); i++) {
            if (match(index1, ( (CompInfo) Search.allcomp.elementAt(i)).recNo)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Loads every 56-byte record of compound.dat as a CompInfo with its key indexes, def and py.
     * It stops at the first read that returns fewer than 56 bytes, so a trailing partial record is
     * skipped. A read failure prints a message and returns the records loaded so far.
     */
    public static Vector getAllComp() {
        File f = new File("Csd/compound.dat");
        byte comp[] = new byte[56];
        Vector compinfo = new Vector();
        try {
            FileInputStream reader = new FileInputStream(f);
            int temp = 0;
            do {
                temp = reader.read(comp);
                if (temp == 56) {
                    byte keyno = comp[0];
                    int recNo[] = new int[keyno];
                    for (int j = 0; j < keyno; j++) {
                        int t[] = new int[2];
                        t[0] = comp[2 * j + 1];
                        t[1] = comp[2 * j + 2];
                        recNo[j] = gbToIndex(t);
                    }
                    String py = "";
                    byte pylen = comp[9];
                    py = py + new String(comp, 10, pylen);
                    String def = "";
                    byte deflen = comp[30];
                    def = def + new String(comp, 31, deflen);
                    compinfo.add(new CompInfo(recNo, def, py));
                }
            } while (temp == 56);
            reader.close();
        } catch (Exception ex) {
            System.err.println("Attempted to read Csd/compound.dat ");
        }
        return compinfo;
    }

    /**
     * Returns the py text of the compound whose key indexes equal recno, split into recno.length
     * pieces that each end at a digit. Candidates come from the key entry of recno[0], because add
     * files each compound under each of its keys. If nothing matches, every piece is the empty
     * string.
     */
    public static String[] getCompPY(int[] recno) {
        Vector info = getCompInfo2(recno[0]);
        String py = "";
        for (int i = 0; i < info.size(); i++) {
            if (match(recno, ( (CompInfo) info.elementAt(i)).recNo)) {
                py = ( (CompInfo) info.elementAt(i)).py;
                // Setting i to 100 stops the scan after the first match whenever info holds at
                // most 101 entries.
                i = 100;
            }
        }
        String py1[] = new String[recno.length];
        for (int i = 0; i < recno.length; i++) {
            py1[i] = "";
        }
        int index1 = 0;
        // Each character joins the current piece, and a digit closes it. Example: "ni3hao3" with
        // two slots gives {"ni3", "hao3"}.
        for (int i = 0; i < py.length(); i++) {
            py1[index1] += py.charAt(i);
            if (Character.isDigit(py.charAt(i))) {
                index1++;
            }
        }
        return py1;
    }

    /**
     * Returns true only when both arrays have the same length and equal values at every position;
     * two empty arrays match.
     */
    public static boolean match(int[] index1, int[] index2) {
        if (index1.length != index2.length) {
            return false;
        }
        int count = 0;
        for (int j = 0; j < index1.length; j++) {
            if (index1[j] != index2[j]) {
                count++;
            }
        }
        if (count > 0) {
            return false;
        }
        return true;
    }

}
