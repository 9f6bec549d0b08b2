/*
 * Static helpers that read fixed-length records from data files under Csd and draw 24 by 24
 * bitmaps. Records in Csd/radfile.dat are 102 bytes, so record xh starts at xh*102; getRadInfo and
 * getAllRad use its first 36 bytes, getRecNo its first two and getRadData all of it. Texts are
 * stored as a length byte followed by the characters at fixed positions, such as length at byte 7
 * and text from byte 8. getPyDef reads 34-byte records from Csd/PhonDict.dic the same way.
 */
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.util.Vector;

public class JTool {
  public JTool() {
  }
  public static Image getImage(String name) {
    // Toolkit.getImage resolves a relative name against the working directory.
    return Toolkit.getDefaultToolkit().getImage(name);
  }
  public static RadInfo getRadInfo(int xh) {
     File file = new File("Csd/radfile.dat");
     byte[] rawBytes = new byte[36];
     try {
       FileInputStream in = new FileInputStream(file);
       in.skip(xh * 102);
       in.read(rawBytes);
       in.close();
     }
     catch (Exception in) {
      System.err.println("Attempted to read Csd/radfile.dat from JTOOL");
     }
     // Adding 256 then taking % 256 turns a signed byte into 0 to 255, so -1 becomes 255 and 5
     // stays 5.
     int recNo = (rawBytes[0] + 256) % 256;
     int len = rawBytes[7];
     int forms = rawBytes[1];
     String py = new String(rawBytes, 8, len);
     String py1 = py;
     // The returned def reads first text, a colon and three spaces, then the second text, while
     // py1 keeps the first text alone.
     py += ":   ";
     int len1 = rawBytes[15];
     py += new String(rawBytes, 16, len1);
     return new RadInfo(recNo, forms, py, py1);
  }
  public static int getRecNo(int xh) {
     File file = new File("Csd/radfile.dat");
     byte[] rawBytes = new byte[2];
     try {
       FileInputStream in = new FileInputStream(file);
       in.skip(xh * 102);
       in.read(rawBytes);
       in.close();
     }
     catch (Exception in) {
      System.err.println("Attempted to read Csd/Master.dic from dict2");
     }
     int recNo = rawBytes[0];
     if(recNo < 0) recNo += 256;
     recNo = recNo % 256;
     return recNo;
  }
  public static RadData getRadData(int xh) {
     File file = new File("Csd/radfile.dat");
     byte[] rawBytes = new byte[102];
     try {
       FileInputStream in = new FileInputStream(file);
       in.skip(xh * 102);
       in.read(rawBytes);
       in.close();
     }
     catch (Exception in) {
      System.err.println("Attempted to read Csd/Master.dic from dict2");
     }
     RadData rd = new RadData(rawBytes, xh);
     return rd;
  }
  public static Vector getAllRad() {
     File file = new File("Csd/radfile.dat");
     byte[] rawBytes = new byte[36];
     Vector vector = new Vector();
     try {
       FileInputStream in = new FileInputStream(file);
       int bytes = 0;
       int xh = 0;
       do {
       bytes = in.read(rawBytes);
       // Skipping the other 66 bytes makes each pass consume exactly one 102-byte record.
       in.skip(66);
       // A short read at end of file ends the loop, and a trailing partial record is ignored.
       if (bytes == 36) {
       int recNo = (rawBytes[0] + 256) % 256;
       int strokeCount = (rawBytes[6] + 256) % 256;
       int len = rawBytes[7];
       int forms = rawBytes[1];
       String py = new String(rawBytes, 8, len);
       String py1 = py;
       // Unlike getRadInfo, def here holds only the second text; py1 carries the first.
       py = "";
       int len1 = rawBytes[15];
       py += new String(rawBytes, 16, len1);
       // the first record is skipped
       if(xh > 0){
         vector.add(new RadInfo(recNo, forms, py, strokeCount, py1, xh));
       }
       // xh counts every full record, including record 0, so each RadInfo keeps its position in
       // the file.
       xh++;
       }
     }
       while (bytes == 36);
       in.close();
     }
     catch (Exception in) {
      System.err.println("Attempted to read Csd/Master.dic from dict2");
     }
    return vector;
  }
  
  public static void drawCharacter(Graphics2D g2, int[] bs, int initX, int initY, int xfactor, int yfactor) {
      for (int l = 0; l < 24; l++) {
        for(int b = 0; b < 3; b++){
        // Row l is drawn at y = initY*yfactor + l and byte b covers columns b*8 to b*8+7, one
        // pixel per bit, so bs needs 72 entries.
        drawPixels(g2, bs[l * 3 + b], initX * xfactor + b * 8, initY * yfactor + l);
        }
      }
    }
    public static void drawPixels(Graphics2D g2, int b, int initx, int inity) {
      int[] bs = toBits(b);
      for (int i = 0; i < 8; i++) {
        if (bs[i] == 1) {
        // A zero-length line paints a single pixel in the current paint.
        g2.drawLine(initx + i, inity, initx + i, inity);
        }
      }
    }
    public static int[] toBits(int b) {
    int[] bs = {0, 0, 0, 0, 0, 0, 0, 0};
    for (int i = 0; i < 8; i ++) {
      bs[i] = (b % (int) Math.pow(2, 8 - i)) / (int) Math.pow(2, 7 - i);
    }
    return bs;
  }
  public static PyDef getPyDef(int xh) {
     String py = "";
     String def = "";
     File file = new File("Csd/PhonDict.dic");
     byte[] rawBytes = new byte[34];
     try {
       FileInputStream in = new FileInputStream(file);
       // Record xh starts at xh*34, with text lengths at bytes 0 and 8 and the texts after them.
       in.skip(xh * 34);
       in.read(rawBytes);
       in.close();
     }
     catch (Exception in) {
     }
     // On a failed read the buffer stays all zero, so both lengths are 0 and both strings come
     // back empty.
     byte len = rawBytes[0];
     py  = new String(rawBytes, 1,len);
     len = rawBytes[8];
     def  = new String(rawBytes, 9,len);
    
     return new PyDef(py, def);
  }

}
