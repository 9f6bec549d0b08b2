import java.awt.KeyEventDispatcher;
import java.awt.event.KeyEvent;

/**
 * Escape disposes the search window only while it is active, and the key is then consumed.
 */
class EscapeKeyDispatcher implements KeyEventDispatcher {
   private final Search search;

    EscapeKeyDispatcher(Search search) {
        this.search = search;
    }

    public boolean dispatchKeyEvent(KeyEvent e) {
      if (search.isActive() && e.getKeyCode() == KeyEvent.VK_ESCAPE) {
        search.dispose();
        return true;
      }
      return false;
    }
}
