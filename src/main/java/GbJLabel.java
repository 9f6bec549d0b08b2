/*
 * Paints a 24 by 24 one-bit bitmap on a label as squares of size/24 pixels in the chosen color,
 * with three values per row and the leftmost pixel in each value's top bit. The bitmap comes from
 * gbfont.getbytes, from a caller's int array, or from a 72-byte record of Csf/Cclib.j24 read by
 * getChinese. Every setter stores its value and repaints, and paintComponent redraws all 24 rows
 * from glyph.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.FileInputStream;

import javax.swing.JLabel;

public class GbJLabel extends JLabel {
  int bytes = 0;
  int offset = 0;
  int fsize = 72;
  FileInputStream in;
  byte[] glyphBytes = new byte[fsize];
  int[] glyph = new int[fsize];
  /**
   * Set after the JLabel constructor finishes, so drawing starts in red.
   */
  Color color = Color.red;
  int size = 24;
  String py = "";

  public GbJLabel() {
    setFocusable(false);
  }
  public GbJLabel(File file, int offset) {
    setFocusable(false);
    this.offset = offset;
    glyph = gbfont.getbytes(file, this.offset);
  }
  public GbJLabel(File file, int offset, int position) {
    this.offset = offset;
    glyph = gbfont.getbytes(file, this.offset, position);
  }
  public GbJLabel(int offset) {
     this.offset = offset;
     getChinese(this.offset);
  }
  public GbJLabel(int[] glyph) {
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
      // glyph needs at least 72 entries for the 24 rows.
      int[] bs = toBits(glyph[l * 3 + b]);
      for (int i = 0; i < 8; i++) {
        if (bs[i] == 1) {
          g2.setPaint(color);
          // With size 24 each bit is a 1-pixel square; bit i of byte b in row l lands at x =
          // b*8+i+1, y = l+1.
          g2.fill(new Rectangle2D.Double((b * 8 + i) * size / 24.0 + 1, l * size/24.0 + 1, size/24.0, size/24.0));
        }
      }
    }
  }

  public int[] toBits(int toB) {
    int[] bs = {0, 0, 0, 0, 0, 0, 0, 0};
    for (int i = 0; i < 8; i ++) {
      // For 5 the loop yields 0,0,0,0,0,1,0,1: only 5%4/2=0 differs from the 4s bit, 5%8/4=1.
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
    public void getChinese(int cGb) {
      File file = new File("Csf/Cclib.j24");
      try {
        in = new FileInputStream(file);
      }
      catch (Exception ioe) {
        System.err.println("Attempted to find Csf/Cclib.j24 from gbbutton");
      }
      try {
        // Record cGb starts at cGb*72, so record 3 starts at byte 216.
        in.skip(cGb * 72);
        // A short read near the end of the file leaves the rest of glyphBytes holding earlier
        // bytes.
        bytes = in.read(glyphBytes);
        in.close();
      }
      catch (Exception ie) {
        System.err.println("Attempted to read Csf/Cclib.j24 from gbbutton");
      }
      for(int i = 0; i < 72; i++){
        // Copies into the array glyph refers to, which may belong to a caller through setBytes or
        // the int[] constructor.
        glyph[i] = glyphBytes[i];
        // Lifts signed bytes into 0 to 255 for toBits.
        if (glyph[i] < 0) glyph[i] += 256;
      }
    }
    /**
     * Only sets the glyph pixel color; the superclass foreground is not changed.
     */
    public void setForeground(Color color){
      this.color = color;
      this.repaint();
    }
    /**
     * Sets the glyph scale, separate from Component's setSize(int, int), so the label bounds stay
     * as laid out.
     */
    public void setSize(int size){
      this.size = size;
      this.repaint();
    }


}
