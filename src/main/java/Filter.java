/*
 * Swing file-chooser filter that shows every directory plus files whose lowercased name ends with
 * ext, where ".b5" also admits ".big".
 */
import java.io.File;

import javax.swing.filechooser.FileFilter;

public class Filter extends FileFilter {
  String ext = "";
  String description = "";
  Filter (String s, String d) 
  {
    ext = s;
    description =d;
  } 
  Filter () 
  { 
  }
  public String getName () {return ext;}
  /**
   * ext itself is not lowercased, so it must be given in lowercase to match.
   */
  public boolean accept (File f) {
    if (f.isDirectory ())
      return true;
    else
      if (this.ext.endsWith (".b5"))
        return (f.getName ().toLowerCase ().endsWith (".big")) || (f.getName ().toLowerCase ().endsWith (this.ext));
      else
        return f.getName ().toLowerCase ().endsWith (this.ext);
  }
  public String getDescription () {return description;}
}
