/*
 * Program-wide static state: shared Vectors, the dictionary, the BlockNo table, the board and one
 * instance of each window. Static fields initialize in textual order, so dic and bno exist before
 * the windows created after them, and CharWnd's constructor already reads dic.
 */
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.util.Vector;

class Cinfo{
  static String[] boxStrc = {"PinYin", "Strokes", "Radical #", "Index #"};
  static int none = 0;
  static int forradw = 0;
  static Vector rlist=new Vector();
  static Vector comp1=new Vector();
  static Vector sameRad1=new Vector();
  static Vector forremw=new Vector();
  static Vector windows=new Vector();
  static Vector stvector=new Vector();
  static dict2 dic=new dict2();
  static BlockNo bno=new BlockNo();
  static CBoard board = new CBoard();
  static Help helpw = new Help();
  static InfoWnd infow=new InfoWnd(2869);
  static RadWnd radw=new RadWnd(1);
  static CompWnd compw=new CompWnd(0);
  static RemWnd remw=new RemWnd(0);
  static CharWnd charw=new CharWnd(0);
  static Search search=new Search(0);
  static Vector rInfo = new Vector();
  static PageFormat prtfmt = new PageFormat();
  static PrinterJob job = PrinterJob.getPrinterJob();

  /**
   * Each call opens a new Warn window showing the message at a fixed screen position.
   */
  public static void warn(String s){
    Warn warn = new Warn(s);
    warn.setBounds(500, 50, 370, 90);
    warn.show();
  }

}
