/*
 * Reads fixed-size records from a font file chosen by the caller and returns their bytes as
 * unsigned ints 0..255. Record code starts at code times the record size, optionally shifted by
 * position. If the open or read fails, the error is printed and unread entries stay 0.
 */
import java.io.File;
import java.io.FileInputStream;

public class gbfont{
    /**
     * For example, code 10 reads bytes 720 to 791 of the file.
     */
    public static int[] getbytes(File fl, int code){
        int[] res = new int[72];
        byte[] dt = new byte[72];
        try{
            FileInputStream fi = new FileInputStream(fl);
            fi.skip(code*72);
            fi.read(dt);
            fi.close();
        } catch(Exception ex){
            System.err.println("Attempted to read " + fl.getName() + " from font");
        }
        for(int i=0;i<72;i++){
            res[i] = dt[i];
            res[i] = (res[i] + 256)%256;
        }
        return res;
    }
    
    /**
     * position is a byte offset added to the record start, so code 10 with position 4 starts at
     * byte 724 and still returns 72 values.
     */
    public static int[] getbytes(File fl, int code, int position){
        int[] res = new int[72];
        byte[] dt = new byte[72];
        try{
            FileInputStream fi = new FileInputStream(fl);
            fi.skip(code*72 + position);
            fi.read(dt);
            fi.close();
        } catch(Exception ex){
            System.err.println("Attempted to read " + fl.getName() + " from font");
        }
        for(int i=0;i<72;i++){
            res[i] = dt[i];
            res[i] = (res[i] + 256)%256;
        }
        return res;
    }
    
    /**
     * length serves as both the record size and the result size, so the read starts at code*length
     * + position.
     */
    public static int[] getbytes(File fl, int code, int position, int length){
        int[] res = new int[length];
        byte[] dt = new byte[length];
        try{
            FileInputStream fi = new FileInputStream(fl);
            fi.skip(code*length + position);
            fi.read(dt);
            fi.close();
        } catch(Exception ex){
            System.err.println("Attempted to read " + fl.getName() + " from font");
        }
        for(int i=0;i<length;i++){
            res[i] = dt[i];
            // Adding 256 and then taking the remainder maps negative bytes into range; for
            // example, -128 becomes 128.
            res[i] = (res[i] + 256)%256;
        }
        return res;
    }
    
}
