/*
 * Draws a 24 by 24 one-bit glyph as a button face, taking the bitmap from gbfont.getbytes, from a
 * caller's int array, or from a 72-byte record of Csf/Cclib.j24 read by getChinese. The glyph
 * array holds three values per row, and each value gives eight pixels with the leftmost in the
 * most significant bit. paintComponent walks the 24 rows, and drawPixels fills one scaled square
 * for each set bit, so the setters only need to store a value and repaint. The nested CharData
 * holds lookup data for the shown character and is filled by setData.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.FileInputStream;

import javax.swing.JButton;

public class GbButton extends JButton {
  int bytes = 0;
  int offset = 0;
  int fsize = 72;
  FileInputStream in;
  byte[] glyphBytes = new byte[fsize];
  int[] glyph = new int[fsize];
  /**
   * Field initializers run after the JButton constructor, so the pixel color starts red whatever
   * that constructor passed to the overridden setForeground.
   */
  Color color = Color.red;
  /**
   * Side length of the drawn glyph in pixels; each bit becomes a square of size/24, so 48 gives
   * 2-pixel squares.
   */
  int size = 24;
  String py = "";
  CharData dataC = new CharData();

  public GbButton() {
    setFocusable(false);
  }
  public GbButton(File file, int offset) {
    setFocusable(false);
    this.offset = offset;
    glyph = gbfont.getbytes(file, this.offset);
  }
  public GbButton(File file, int offset, int position) {
    this.offset = offset;
    glyph = gbfont.getbytes(file, this.offset, position);
  }
  public GbButton(int offset) {
     this.offset = offset;
     getChinese(this.offset);
  }
  public GbButton(int[] glyph) {
    this.glyph = glyph;
  }
  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D) g;
    for (int l = 0; l < 24; l++) {
      drawPixels(g2, l);
    }
  }
  public void setBytes(int[] glyph) {
    this.glyph = glyph;
    this.repaint();
  }
  public void drawPixels(Graphics2D g2, int l) {
    for (int b = 0; b < 3; b++) {
      // glyph must hold at least 72 entries: rows 0 to 23 times 3 values.
      int[] bs = toBits(glyph[l * 3 + b]);
      for (int i = 0; i < 8; i++) {
        if (bs[i] == 1) {
          g2.setPaint(color);
          // Column b*8+i and row l are scaled by size/24, plus a 1-pixel margin; for size 48, b=1
          // and i=3, the square starts at x = 11*2+1 = 23.
          g2.fill(new Rectangle2D.Double((b * 8 + i) * size / 24.0 + 1, l * size/24.0 + 1, size/24.0, size/24.0));
        }
      }
    }
  }

  public int[] toBits(int toB) {
    int[] bs = {0, 0, 0, 0, 0, 0, 0, 0};
    for (int i = 0; i < 8; i ++) {
      // Takes bit 7-i, most significant first: 160 gives 160%256/128=1, then 160%128/64=0, then
      // 32%64/32=1, then zeros, so 1,0,1,0,0,0,0,0; values of 256 or more lose their high bits to
      // the modulus.
      bs[i] = (toB % (int) Math.pow(2, 8 - i)) / (int) Math.pow(2, 7 - i);
    }
    return bs;
  }
  public void setOff(File file, int offset) {
    this.offset = offset;
    glyph = gbfont.getbytes(file, this.offset);
    this.repaint();
  }
  public void setOff(File file, int offset, int position) {
    this.offset = offset;
    glyph = gbfont.getbytes(file, this.offset, position);
    this.repaint();
  }
  public void setOff(File file, int offset, int position, int fsize) {
    this.offset = offset;
    glyph = gbfont.getbytes(file, this.offset, position, fsize);
    this.fsize = fsize;
    this.repaint();
  }
  public void setOff(int offset) {
    this.offset = offset;
    getChinese(this.offset);
    this.repaint();
  }
    /**
     * If the file cannot be opened or read, glyphBytes keeps its earlier content, so the previous
     * glyph is drawn again.
     */
    public void getChinese(int cGb) {
      File file = new File("Csf/Cclib.j24");
      try {
        in = new FileInputStream(file);
      }
      catch (Exception ioe) {
        System.err.println("Attempted to find Csf/Cclib.j24 from gbbutton");
      }
      try {
        // Records are 72 bytes each, so record 10 starts at byte 720.
        in.skip(cGb * 72);
        bytes = in.read(glyphBytes);
        in.close();
      }
      catch (Exception ie) {
        System.err.println("Attempted to read Csf/Cclib.j24 from gbbutton");
      }
      for(int i = 0; i < 72; i++){
        // Writes into whatever array glyph currently refers to, which may be one passed to
        // setBytes or to the int[] constructor; that array needs at least 72 entries.
        glyph[i] = glyphBytes[i];
        // Java bytes are signed; adding 256 maps -1 to 255 so toBits gets 0 to 255.
        if (glyph[i] < 0) glyph[i] += 256;
      }
    }
    /**
     * Stores the color used for glyph pixels and does not pass it on to the superclass.
     */
    public void setForeground(Color color){
      this.color = color;
      this.repaint();
    }
    /**
     * Overloads Component's setSize(int, int) and Component's setSize(Dimension); it changes the
     * glyph scale, not the component bounds.
     */
    public void setSize(int size){
      this.size = size;
      this.repaint();
    }
    public void setData(int refNo, String filename, String py, String def){
    dataC.recNo = refNo;
    dataC.filename = filename;
    dataC.py = py;
    dataC.def = def;
  }
  public void setData(int refNo, String py){
    dataC.recNo = refNo;
    dataC.filename = "Csf/"+ InfoWnd.fontfile.getName();
    // The py argument serves only as a lookup key, and dataC.py is taken from the returned record
    // instead.
    SimpleCharInfo sCInfo = dict2.getRightSCI(refNo - 846, py);
    dataC.py = sCInfo.py;
    dataC.def = sCInfo.def;
  }
    /**
     * Inner class, so each instance belongs to an enclosing GbButton; its fields stay 0 and empty
     * strings until set.
     */
    public class CharData {
    int recNo = 0;
    String filename = "";
    String py = "";
    String def = "";
    public CharData(){
    }
   public CharData(int recNo, String filename, String py, String def){
    this.recNo = recNo;
    this.filename = filename;
    this.py = py;
    this.def = def;
   }

  }
}
