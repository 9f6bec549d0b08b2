/*
 * Reads Csd/Master.dic, a file of 211-byte character records; the constructor scans the first 3755
 * into index rows (fc), per-record bytes (mfc) and CharInfo objects (charinfo). The static helpers
 * reopen the file for each call and read one record by number at offset 211*recNo, or pick a
 * reading from the dictionary held in Cinfo.dic. getPys turns a sequence of record numbers into
 * syllable strings and passes them to applyRules, which rewrites their trailing tone digits by
 * context. rootSearch filters index rows such as those in fc.
 */
import java.io.File;
import java.io.FileInputStream;
import java.util.Vector;

public class dict2{  
    /**
     * Each row is int[5]: {level byte at record offset 209, unsigned byte at offset 141,
     * little-endian value of offsets 142-143, record index, unsigned byte at offset 139}.
     */
    Vector fc = new Vector();  
    Vector charinfo = new Vector();
    /**
     * Holds the signed byte at record offset 210 for each of the 3755 records.
     */
    int[] mfc = new int[3755];
    public dict2(){
        File fl = new File("Csd/Master.dic");
        
        try{
            FileInputStream fis = new FileInputStream(fl);
            // Each pass consumes exactly one record: 2 skipped bytes, 146 data bytes, 61 skipped
            // bytes and 2 trailing bytes, 211 in all, so dt0[k] is record offset k+2. If reading
            // fails part-way, the catch leaves fc, charinfo and mfc holding only the records read
            // so far.
            for(int i=0; i<3755; i++){
                byte[] dt0 = new byte[146];
                fis.skip(2);
                fis.read(dt0);
                fis.skip(61);
                byte[] dt1 = new byte[2];
                fis.read(dt1);
                byte dt3 = dt1[0];
                mfc[i] = dt1[1];
                
                int[] gb = {dt0[137], dt0[138], dt0[139], dt0[140], dt0[141]};
                for(int j=0; j<gb.length; j++){
                    // Java bytes are signed, so negatives are shifted into 0..255; for example -1
                    // becomes 255.
                    if (gb[j] < 0) gb[j] = gb[j] + 256;
                    gb[j] = gb[j] % 256;
                }
                int qh = gb[3] + gb[4]*256;
                int[] fc0 = {dt3, gb[2], qh, i, gb[0]};
                fc.add(fc0);
                // There are four reading slots, and the count comes from dt0[136]. Slot j occupies
                // 34 bytes at dt0[j*34]: a syllable length byte, the syllable text, a definition
                // length byte at +8 and the definition from +9. Slots beyond the count stay empty
                // strings.
                String[] py = {"","","",""};
                String[] def = {"","","",""};
                byte pycnt = dt0[136];
                for(int j=0; j<pycnt; j++){
                    byte pylen = dt0[j*34];
                    String str1 = new String(dt0, j*34 + 1, pylen);
                    py[j] = str1;    
                    byte deflen = dt0[j*34 + 8];
                    String str2 = new String(dt0, j*34 + 9, deflen);
                    def[j] = str2;
                }
                // The byte at record offset 145 is kept signed; fcode is the little-endian pair at
                // offsets 146-147, so bytes 16 and 2 give 16 + 2*256 = 528.
                byte fc1 = dt0[143];
                int fcode = (dt0[144] + 256)%256 + 
                    ((dt0[145]+256)%256) * 256;
                CharInfo info = new CharInfo(i, py, def, fcode, fc1, pycnt);
                charinfo.add(info);
            }
            fis.close();
        } catch (Exception ex){
            System.err.println("Attempted to read Csd/Master.dic from dict2 constructor");    
        }        
    }      
    
    /**
     * Picks the first reading whose syllable occurs anywhere inside the component's py string,
     * falling back to slot 0 when none does; the match is by substring, not equality.
     */
    public static String getRightPyDef(int charIndex, int compIndex){
        CharInfo info = (CharInfo)Cinfo.dic.charinfo.elementAt(charIndex);
        CompInfo comp = (CompInfo)Search.allcomp.elementAt(compIndex); 
        int j = info.pycnt;
        for(int i=0; i<j; i++){
            if (comp.py.indexOf(info.py[i]) != -1){
                return info.py[i] + ":   " + info.def[i];
            }
        }
        return info.py[0] + ":   " + info.def[0];
    }
    
    /**
     * Makes the same choice as getRightPyDef, but against a caller-supplied string, and returns it
     * as a SimpleCharInfo.
     */
    public static SimpleCharInfo getRightSCI(int charIndex, String py){
        CharInfo info = (CharInfo)Cinfo.dic.charinfo.elementAt(charIndex);
        int j = info.pycnt;
        for(int i=0; i<j; i++){
            if (py.indexOf(info.py[i]) != -1){
                return new SimpleCharInfo(info.py[i], info.def[i]);
            }
        }
        return new SimpleCharInfo(info.py[0], info.def[0]);
    }
    
    /**
     * Returns the whole record. If opening or reading fails, the message is printed and the array
     * comes back with zeros wherever nothing was read.
     */
    public static byte[] getData(int recNo){
        File fl = new File("Csd/Master.dic");
        byte[] res = new byte[211];
        try{
            FileInputStream fis = new FileInputStream(fl);
            fis.skip(211*recNo);
            fis.read(res);
            fis.close();
        } catch (Exception ex){
            System.err.println("Attempted to read Csd/Master.dic from dict2");
        }     
        return res;
    }
    
    /**
     * Reads eight bytes from record offset 2: the first slot's length byte followed by up to seven
     * syllable bytes.
     */
    public static byte[] getPYBytes(int recNo){
        File fl = new File("Csd/Master.dic");
        byte[] res = new byte[8];
        try{
            FileInputStream fis = new FileInputStream(fl);
            fis.skip(211*recNo + 2);
            fis.read(res);
            fis.close();
        } catch (Exception ex){
            System.err.println("Attempted to read Csd/Master.dic from dict2");
        }     
        return res;
    }

    
    /**
     * Offsets 2 and 10 are the first slot's syllable and definition length bytes, and 36 and 44
     * are the second slot's; the separator after the second syllable is added only when that
     * syllable is non-empty.
     */
    public static String[] getEng(int recNo) {
        byte[] dt = getData(recNo);
        
        int len = dt[2];
        String str1 = new String(dt, 3, len);
        String pyt = str1;
        str1 += ": ";
        len = dt[10];
        str1 += new String(dt, 11, len);
        
        len = dt[36];
        String str2 = new String(dt, 37, len);
        if (len > 0) str2 += ": ";
        len = dt[44];
        str2 += new String(dt, 45, len);
        
        // Level values outside 1 to 4 leave star empty, matching fcToStar.
        int level = dt[209];
        String star = "";
        switch(level){ // 1-3: 3,2,1 stars. 4: no star
            case 1: {star = "***"; break;}
            case 2: {star = "**"; break;} 
            case 3: {star = "*"; break;}
            case 4: {star = ""; break;}
        }
        // 0:pyt+def, 1:eng.tr.+def, 2: stars, 3: pyt
        String[] res = {str1, str2, star, pyt};
        return res;
        
    }
    
    /**
     * Record numbers of 0 or below are not read and yield "0", so their tone digit in applyRules
     * is '0' and never matches the "33" rule.
     */
    public static String[] getPys(int[] recNos){
        String[] py = new String[recNos.length];
        for (int i=0; i<recNos.length; i++){
            if(recNos[i]>0){
                byte[] dt = getPYBytes(recNos[i]);
                byte len = dt[0];
                String str1 = new String(dt, 1, len);
                py[i] = str1;  
            }else py[i] = "0";
        }
        py = applyRules(recNos, py);
        return py;
    }
    
    public static String getPy(int recNo){
        String res = "";
        // Only record numbers 1 to 3754 are read; anything else, including 0, returns an empty
        // string.
        if(recNo > 0 && recNo < 3755){
            byte[] dt = getPYBytes(recNo);
            byte len = dt[0];
            String str1 = new String(dt, 1, len);
            res = str1;
        }
        return res;
    }
    
    public static String getDef(int recNo){
        byte[] dt = getData(recNo);
        
        int len = dt[2];
        String str1 = new String(dt, 3, len);
        str1 += ": ";
        len = dt[10];
        str1 += new String(dt, 11, len);
        return str1; 
    }
    
    public static String[] getCharInfo(int recNo){
        byte[] dt = getData(recNo);
        
        int len = dt[2];
        String str1 = new String(dt, 3, len);
        str1 += ": ";
        len = dt[10];
        str1 += new String(dt, 11, len);
        
        // Uses the same level byte at offset 209 as getEng, shown as text instead of stars.
        String fc1 = fcToString(dt[209]);
        // 0:pyt+def, 1: fc
        String[] res = {str1, fc1};
        return res;
    }
    public static String[] getCharInfo2(int recNo){
        byte[] dt = getData(recNo);
        
        int len = dt[2];
        String str1 = new String(dt, 3, len);
        str1 += ": ";
        len = dt[10];
        str1 += new String(dt, 11, len);
        
        String star = fcToStar(dt[209]);
        // 0:pyt+def, 1: stars
        String[] res = {str1, star};
        return res;
    }
    
    /**
     * Reads two bytes at offset 139 but returns only the first, as 0..255; this is the same value
     * the constructor stores as the last column of each fc row.
     */
    public static int getXH(int recNo){
        File fl = new File("Csd/Master.dic");
        byte[] res = new byte[2];
        try{
            FileInputStream fis = new FileInputStream(fl);
            fis.skip(211*recNo + 139);
            fis.read(res);
            fis.close();
        } catch (Exception ex){
            System.err.println("Attempted to read Csd/Master.dic from dict2");
        }
        int dt = res[0];
        if (res[0] < 0) dt = 256 + res[0];
        dt = dt % 256;
        return dt;
    }
    
    public static String fcToString(int dt){
        // Values other than 1 to 4 give an empty string.
        String res = "";
        switch(dt){ 
            case 1: {res = "Top 300 Characters"; break;}
            case 2: {res = "Top 800 Characters"; break;} 
            case 3: {res = "Top 1600 Characters"; break;}
            case 4: {res = "Top 3800 Characters"; break;}
        }
        return res;    
    }
    
    public static String fcToStar(int dt){
        String res = "";
        switch(dt){ 
            case 1: {res = "***"; break;}
            case 2: {res = "**"; break;} 
            case 3: {res = "*"; break;}
            case 4: {res = ""; break;}
        }
        return res;    
    }
    
    public static String[] applyRules(int[] recNos, String[] py){
        // last character of each syllable is its tone digit
        int index = -1, base = 0;
        String patterns = "";
        for (int i=0; i<py.length; i++){
            // patterns gets one character per entry, so index k in patterns matches entry k of py.
            int len = py[i].length();
            patterns += "" + py[i].charAt(len-1);
        }
        // two third tones in a row: the first becomes tone 2
        do{
            // Each match lowers the first tone of the pair and resumes after the whole pair, so
            // tones 3,3,3 become 2,3,3 and 3,3,3,3 become 2,3,2,3. base keeps the indexes relative
            // to the full array after the string is shortened.
            index = patterns.indexOf("33");
            if (index > -1){
                py[base+index] = py[base+index].substring(0, py[base+index].length()-1) + 2;
                patterns = patterns.substring(index + 2);
                base += index + 2;
            }
        }while (index > -1);
        // tone changes for the records 3222 and 214 depending on their neighbours
        for(int i=0; i<py.length-1; i++){
            // For record 3222 the tone becomes 5 between two identical strings, otherwise 2 before
            // a tone 4, otherwise 4 unless the next tone is 5. At index 0 the identical-neighbours
            // test is skipped. For example, py {"a4","b1","a4"} with recNos[1] == 3222 gives "b5".
            if(recNos[i] == 3222){
                if(i > 0){
                    if(py[i-1].equals(py[i+1]))
                        py[i] = py[i].substring(0, py[i].length()-1) + 5;
                    else if (py[i+1].charAt(py[i+1].length()-1) == '4'){
                        py[i] = py[i].substring(0, py[i].length()-1) + 2;
                    } else if (py[i+1].charAt(py[i+1].length()-1) != '5'){
                        py[i] = py[i].substring(0, py[i].length()-1) + 4;
                    }
                } else if (py[i+1].charAt(py[i+1].length()-1) == '4'){
                    py[i] = py[i].substring(0, py[i].length()-1) + 2;
                } else if (py[i+1].charAt(py[i+1].length()-1) != '5'){
                    py[i] = py[i].substring(0, py[i].length()-1) + 4;
                }
            }
            // Record 214 follows the same first two rules but has no tone-4 fallback, so it keeps
            // its tone when neither rule applies.
            if(recNos[i] == 214) {
                if(i > 0){
                    if(py[i-1].equals(py[i+1]))
                        py[i] = py[i].substring(0, py[i].length()-1) + 5; 
                    else if (py[i+1].charAt(py[i+1].length()-1) == '4'){
                        py[i] = py[i].substring(0, py[i].length()-1) + 2;
                    }
                } else if (py[i+1].charAt(py[i+1].length()-1) == '4'){
                    py[i] = py[i].substring(0, py[i].length()-1) + 2;
                }
            }
        }
        return py;
    }
 
  
    /**
     * Linear scan of a table of int[] rows. For every row whose column col equals value, it
     * returns {row[0], row[3]}.
     */
    public static Vector rootSearch(int col, int value, Vector table){
        Vector res = new Vector();
		for(int i=0; i<table.size(); i++){
			// Rows need at least four columns for the {row[0], row[3]} pair; for fc rows that pair
			// is the level byte and the record index.
			if(((int[])table.elementAt(i))[col] == value) {
                int[] t = {((int[])table.elementAt(i))[0], 
                ((int[])table.elementAt(i))[3]};
                res.add(t);}
		}
        return res;    
    }
}
