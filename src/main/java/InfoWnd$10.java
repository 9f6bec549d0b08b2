import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forward handler. It advances only while a later history entry exists, and sizes the top panel
 * from the variant count.
 */
class InfoWnd$10 implements ActionListener 
{private final InfoWnd wnd;
    InfoWnd$10(InfoWnd infownd) 
    {
    wnd = infownd;
    }
public void actionPerformed(ActionEvent e)
   {
    if(wnd.bfdat.indx<wnd.bfdat.max)
    {wnd.bfdat.indx++;
     int i=0;
     if(Cinfo.dic.mfc[wnd.bfdat.get()]>0)
      i=mfc.getVC(Cinfo.dic.mfc[wnd.bfdat.get()]);
    if(i>2)
    Cinfo.infow.cpan1.setPreferredSize(new Dimension(375,90+(i-2)*30));
   else
    Cinfo.infow.cpan1.setPreferredSize(new Dimension(375,90));
    wnd.setLabels2(wnd.bfdat.get());
     Cinfo.infow.setBounds(510,0,330,Dinfow.getH(wnd.bfdat.get(),i));}
    }}
