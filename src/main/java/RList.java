/*
 * Keeps a short list of recent file names in rlist.lis, each stored as one length character
 * followed by the name. getList reads entries until a zero length or end of file, and any error
 * gives whatever was read so far. saveList overwrites the file from a Vector of strings and drops
 * errors. removeDup keeps the last copy of each name and trims the list to four. main writes a
 * fixed sample list.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.Vector;

import javax.swing.JFrame;

public class RList extends JFrame{
FileWriter fw;
public static void main(String[] args) {
 new RList();
}
public RList() {
 String[] ts = {"test.gb","teste.gb","tester.gb","testere.gb","testtest.gb"};
 Vector vt = new Vector();
 for(int i = 0; i < 5; i++)vt.add(ts[i]);
 saveList(vt);
}

public static Vector getList() {
  Vector vt = new Vector();
  try{
 FileInputStream in = new FileInputStream(new File("rlist.lis"));
  int i = 0;
  // each entry is a length byte followed by that many bytes of text
  do{ i = in.read();
  if (i > 0) {
   byte[] ibt = new byte[i];
    in.read(ibt);
   String s = new String(ibt);
   if(!s.equals(""))vt.add(s);
  }
  }
   while(i > 0);
    in.close();
 }
 catch(Exception ex){
 }
  return vt;
}

public static void saveList(Vector vt) {
 try{
  FileWriter fw = new FileWriter("rlist.lis",false);
  for (int i = 0; i < vt.size(); i++) {
   String s = (String) vt.elementAt(i);
   int l = s.length();
   fw.write(l);
   fw.write(s,0,l);
  }
  fw.close();
 }
 catch (Exception ex){
 }


}
 public static Vector removeDup(Vector vt) {
  Vector vt2 = new Vector();
  // An element is kept only if no later element equals it, so order follows last occurrences:
  // a,b,a becomes b,a.
  for ( int i = 0; i < vt.size() - 1; i++){
   int t = 0;
    for (int j = i + 1; j < vt.size(); j++){
    if ((( (String) vt.elementAt(i)).equals(vt.elementAt(j)))) {
      t = t + 1;
    }
    }
    if (t == 0) vt2.add(vt.elementAt(i));
  }
  if (vt.size() > 0) {
   vt2.add(vt.lastElement());
  }
  while (vt2.size() > 4)vt2.remove(0);
 return vt2;
}
}
