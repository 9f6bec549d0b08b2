/*
 * Loads a fixed table of 410 syllable strings and block numbers from Csd/syllable.dat when
 * constructed, then turns a string made of a table syllable plus one trailing digit into a number
 * derived from that table. getBNo converts one string. The two getBNos overloads convert an array
 * or a Vector, and also pair each string with a Csv file named after its first character. They
 * return both results as a two-element Vector.
 */
import java.io.File;
import java.io.FileInputStream;
import java.util.Vector;

  public class BlockNo{
    String[] st = new String[410];
    int[] block = new int[410];
    BlockNo(){
      getdata();
    }

    public void getdata(){
      try{
      int len;
      byte[] co;
      FileInputStream fis = new FileInputStream("Csd/syllable.dat");
      // Each record is a length byte, that many text bytes, padding up to 7 text bytes, then one
      // block byte; if reading fails, the remaining entries stay null and 0.
      for(int i=0; i<410; i++){
        len = fis.read();
        co=new byte[len];
        fis.read(co);
        String str = new String(co);
        st[i]=str;
        fis.skip(7-len);
        int b = fis.read();
        block[i]=b;
      }
      fis.close();

      }catch(Exception e){System.err.println("Attempted to read Csd/syllable.dat ");}
    }


    public int getBNo(String sy){
      int b = 0;
      int len = sy.length();
      // The last character is parsed as a digit and the rest is matched against the table, keeping
      // the last match; an unmatched prefix leaves b at 0.
      String s = sy.substring(0,len-1);
      int no = Integer.parseInt(sy.substring(len-1));
      for(int i=0; i<410; i++){
        if(s.equals(st[i])) b=block[i];
      }
      // The result is no + 5*(b-1) - 1, so block 3 with digit 2 gives 2 + 9 = 11.
      return no+((b-1)*5-1);
    }

    public Vector getBNos(String[] s){
      Vector out = new Vector();
      int n = s.length;
      File[] bName = new File[n];
      int[] bNo = new int[n];
      for(int i = 0; i<n; i++){
        // Every entry gets a file named from its first character, even one-character strings,
        // whose number is set to 0.
        bName[i] = new File("Csv/" + s[i].substring(0,1) + ".csv");
        int l = s[i].length();
        if(l>1){
          String ss = s[i].substring(0,l-1);
          int b = 0;
          int no = Integer.parseInt(s[i].substring(l-1));
          for(int j=0; j<410; j++){
            if(ss.equals(st[j])){
              // Setting j to 410 stops the scan at the first match.
              b=block[j]; j=410;
            }
          }
          bNo[i] = no+((b-1)*5-1);
        }
        else bNo[i] = 0;
      }
      // Element 0 is the File array and element 1 is the int array, both in input order.
      out.add(bName); out.add(bNo);
      return out;
    }

    /**
     * Does the same as the array overload, but casts each Vector element to String.
     */
    public Vector getBNos(Vector v){
      Vector out = new Vector();
      int n = v.size();
      File[] bName = new File[n];
      int[] bNo = new int[n];
      for(int i = 0; i<n; i++){
        String s = (String)v.elementAt(i);
        bName[i] = new File("Csv/" + s.substring(0,1) + ".csv");
        int l = s.length();
        if(l>1){
          String ss = s.substring(0,l-1);
          int b = 0;
          int no = Integer.parseInt(s.substring(l-1));
          for(int j=0; j<410; j++){
            if(ss.equals(st[j])){
              b=block[j]; j=410;
            }
          }
          bNo[i] = no+((b-1)*5-1);
        }
        else bNo[i] = 0;
      }
      out.add(bName); out.add(bNo);
      return out;
    }

  }
