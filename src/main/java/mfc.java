/*
 * Reads per-character variant lists from Csd/mfc.dat, where record n (counted from 1) is 276 bytes
 * at offset 276*(n-1): a four-byte header plus room for four 68-byte variants. getVec parses one
 * record into mfc objects with the default variant first. getMfc picks the variant whose component
 * list contains a given record number, falling back to the first.
 */
import java.io.File;
import java.io.FileInputStream;
import java.util.Vector;

public class mfc{
    String py = "";
    String def = "";
    int[] font = {0,0}; // font[0]: 1 means font[1] comes from the record; otherwise font[1] is the given recNo
    Vector comp = new Vector();
 
    
    public mfc(){}    
    
    public static mfc getMfc(int comp, int mfc, int recNo){
        return getMfc(comp, getVec(mfc, recNo));
    }
    public static mfc getDefaultMfc(int mfc, int recNo){
        return (mfc)getVec(mfc, recNo).elementAt(0);
    }
    /**
     * Scans variants in list order and returns the first whose comp list holds the number. With no
     * match it returns the first entry; an empty list makes elementAt(0) throw.
     */
    public static mfc getMfc(int comp, Vector mfccol){
        for(int m=0; m< mfccol.size(); m++){
            mfc t = (mfc)mfccol.elementAt(m);
            for(int i=0; i<t.comp.size(); i++){
                if(comp == ((RecNo)t.comp.elementAt(i)).recNo) return t;
            }
        }
        return (mfc)mfccol.elementAt(0);
    }
    
    /**
     * Returns header byte 2, the variant count, as a signed byte; it is 0 when the read fails.
     */
    public static int getVC(int mfc){
        byte[] dt = new byte[3];
        try{
            File fl = new File("Csd/mfc.dat");
            FileInputStream fi = new FileInputStream(fl);
            fi.skip(276*(mfc-1));
            fi.read(dt);
            fi.close();
        } catch(Exception ex){
            System.err.println("getVC");
        } 
        return dt[2];
    }  
    
    public static Vector getVec(int mfc, int recNo){
        Vector res = new Vector();
        byte[] dt = new byte[276];
        int defaultForm = 0;
        int bytesRead = 0;
        try{
            File file = new File("Csd/mfc.dat");
            FileInputStream fi = new FileInputStream(file);
            fi.skip(276*(mfc-1));
            bytesRead = fi.read(dt);
            fi.close();
        } catch(Exception ex){
            System.err.println("getmfc");
        }
        // A failed or short read leaves the result empty.
        if (bytesRead == 276){
            int count = (dt[2]+256)%256;
            mfc[] t = new mfc[count];
            for (int i=0; i<t.length; i++) t[i] = new mfc();
            for(int i=0; i<(dt[2]+256)%256; i++){
                // Header byte 3 is the 1-based default variant. Each variant starts at 4+i*68 with
                // a flag byte, then a little-endian font number stored plus one, syllable length
                // and text at +3 and +4, definition length and text at +11 and +12, and a
                // component count at +37 followed by two-byte little-endian record numbers.
                defaultForm = (dt[3]+256)%256;
                t[i].font[0] = (dt[4+i*68]+256)%256;
                if(t[i].font[0] == 1){
                    // For example, bytes 5 and 1 give 5 + 256 - 1 = 260.
                    t[i].font[1] = (dt[5+i*68]+256)%256 + 
                        ((dt[6+i*68]+256)%256)*256 - 1;
                }else{
                    t[i].font[1] = recNo;
                }
                int len = (dt[7+i*68]+256)%256;
                t[i].py = new String(dt, 8+i*68, len);
                len = (dt[15+i*68]+256)%256;
                t[i].def = new String(dt, 16+i*68, len);
                int n_comp = (dt[41+i*68]+256)%256;
                for(int j=0; j<n_comp; j++){
                    t[i].comp.add(new RecNo((dt[42+j*2+i*68]+256)%256 + 
                    ((dt[43+j*2+i*68]+256)%256)*256));
                }
            }
            // the default variant goes first
			if(defaultForm>0) res.add(t[defaultForm-1]);
            // With count 3 and default 2 the order is t[1], t[0], t[2]; a default of 0 puts no
            // entry first and keeps file order.
            for(int i=0; i<dt[2]; i++){
                if(i!=defaultForm-1) res.add(t[i]);
            }
        }
        return res;
    }
    
}
