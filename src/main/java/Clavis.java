/**
 * Entry point: shows a splash, builds a Reader, places the shared info, radical and search
 * windows, registers the reader, then disposes of the splash.
 */
public class Clavis{
    public static void main(String[] args){
      splash lsplash=new splash();
      lsplash.setBounds(0,0,300,300);
      lsplash.show();
      Reader reader=new Reader();
      Cinfo.infow.setBounds(510, 0, 330, 470);
      Cinfo.radw.setBounds(600, 100, 505, 480);
      Cinfo.search.setBounds(530,25,400,480);
      Cinfo.windows.add(reader);
      lsplash.dispose();
    }
  }
