import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forward handler without panel resizing.
 */
class InfoWnd$15 implements ActionListener
{
private final InfoWnd wnd;

InfoWnd$15(InfoWnd infownd){

wnd = infownd;
}
public void actionPerformed(ActionEvent e)
     {
      if(wnd.bfdat.indx<wnd.bfdat.max)
      {wnd.bfdat.indx++;
       wnd.setLabels2(wnd.bfdat.get());
      // The height always uses a variant count of 5.
      Cinfo.infow.setBounds(510,0,330,Dinfow.getH(wnd.bfdat.get(),5));}
     }}
