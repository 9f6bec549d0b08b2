import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Bottom button handler. It matches commands by reference to the btext elements set as action
 * commands.
 */
class InfoWnd$11 implements ActionListener 
{private final InfoWnd wnd;
    InfoWnd$11(InfoWnd infownd) 
    {
    wnd = infownd;
    }
public void actionPerformed(ActionEvent e)
   {
       if(wnd.btext[0]==e.getActionCommand())
       {
       Cinfo.radw.setLabels(Cinfo.forradw);
       Cinfo.radw.show();
       }
      else if(wnd.btext[1]==e.getActionCommand())
       {
       Cinfo.remw.setLabels(Cinfo.forremw);
       // Height is 32 per entry plus 70, capped at 480.
       Cinfo.remw.setBounds(600,80,380,Math.min(480,Cinfo.forremw.size()*32+70));
       Cinfo.remw.show();
       }
      else if(wnd.btext[2]==e.getActionCommand())
      {Cinfo.charw.setLabels(Cinfo.sameRad1);
      Cinfo.charw.setBounds(630,120,380,Math.min(480,Cinfo.sameRad1.size()*32+70));
      Cinfo.charw.show();
      }
      else if(wnd.btext[3]==e.getActionCommand())
      {Cinfo.compw.setLabels(Cinfo.comp1);
      Cinfo.compw.setBounds(550,50,440,480);
      Cinfo.compw.show();
      }
    }}
