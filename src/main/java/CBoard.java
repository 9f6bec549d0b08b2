/*
 * Holds one Vector that callers replace as a whole and read back.
 */
import java.util.Vector;

  public class CBoard{
    Vector data = new Vector();
    public void setData(Vector v){
      data = v;
    }
    public Vector getData(){
      return data;
    }
  }
