/*
 * Global key dispatcher that shows the Cinfo.helpw window at 520,20, sized 500 by 500, on F1 and
 * consumes that event; other keys return false so normal dispatch continues.
 */
import java.awt.KeyEventDispatcher;
import java.awt.event.KeyEvent;

public class KeyAct implements KeyEventDispatcher {
  public boolean dispatchKeyEvent(KeyEvent e) {
    if(e.getKeyCode()==KeyEvent.VK_F1){
      Cinfo.helpw.setBounds(520, 20, 500, 500);
     Cinfo.helpw.show();
     return true;
    }
    else return false;
  }
}
