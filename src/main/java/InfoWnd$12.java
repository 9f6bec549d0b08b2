import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Back handler. It steps back only while indx exceeds 2, the same rule that shows the back button.
 */
class InfoWnd$12 implements ActionListener 
{private final InfoWnd wnd;
    InfoWnd$12(InfoWnd infownd) 
    {
    wnd = infownd;
    }
public void actionPerformed(ActionEvent e)
   {
    if(wnd.bfdat.indx>2)
    {wnd.bfdat.indx--;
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
