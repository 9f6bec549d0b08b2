import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click opens the compound window for bchar's character, whatever the event source.
 */
class CompInfoMouseListener extends MouseAdapter {
  private final Search search;

  CompInfoMouseListener(Search search) {
    this.search = search;
  }

  public void mouseClicked(MouseEvent e) {
    if (e.getClickCount() == 2) {
      Cinfo.compw.setLabels(search.bchar.offset - 846);
      Cinfo.compw.show();
    }
  }
}
