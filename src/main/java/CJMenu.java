/*
 * Menu that keeps its own copy of a Vector, so a caller can later test whether another Vector
 * matches it.
 */
import java.util.Vector;

import javax.swing.JMenu;

  public class CJMenu extends JMenu{
    Vector list = new Vector();
    public CJMenu(){super();};
    public CJMenu(String name){super(name);};
    public void setList(Vector list){
      this.list = new Vector();
      for(int i=0; i<list.size(); i++){
        this.list.add(list.elementAt(i));
      }
    }
    /**
     * Returns true only when the sizes match and every element, cast to String, equals the stored
     * element at the same index; two empty Vectors match.
     */
    public boolean compare(Vector v){
      int er=0;
      if(list.size() != v.size()) return false;
      for(int i=0; i<v.size(); i++){
        if(!((String)v.elementAt(i)).equals(list.elementAt(i))) er++;
      }
      if(er>0) return false;
      else return true;
    }
  }
