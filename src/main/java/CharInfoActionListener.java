import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the character window for the clicked button; offset minus 846 gives its record.
 */
class CharInfoActionListener implements ActionListener {
  private final Search search;

  CharInfoActionListener(Search search) {
    this.search = search;
  }

  public void actionPerformed(ActionEvent e) {
    Cinfo.charw.setLabels(((GbButton)e.getSource()).offset-846);
    Cinfo.charw.show();
  }
}
