/*
 * On release of F1, places the shared Cinfo.helpw window at 520,20, sizes it to 500 by 500 and
 * shows it.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KListener extends KeyAdapter {
  public void keyReleased(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_F1){
     Cinfo.helpw.setBounds(520, 20, 500, 500);
     Cinfo.helpw.show();
    }
  }
}
