import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Forwards key presses to Search.keyProcess; released and typed events do nothing.
 */
class SearchKeyProcessListener implements KeyListener {
  private final Search search;

  SearchKeyProcessListener(Search search) {
    this.search = search;
  }

  public void keyPressed(KeyEvent e) { search.keyProcess(e);}
  public void keyReleased(KeyEvent e) { }
  public void keyTyped(KeyEvent e) { }
}
