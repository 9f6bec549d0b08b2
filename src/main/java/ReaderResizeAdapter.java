/*
 * On each resize, recomputes the reader's layout and repaints top, but only once top.dat.gb.gb
 * holds at least one entry.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ReaderResizeAdapter extends ComponentAdapter {
    private final Reader reader;

    ReaderResizeAdapter(Reader reader) {
        this.reader = reader;
    }

    public void componentResized(ComponentEvent e) {
        if (reader.top.dat.gb.gb.size() >= 1) {
            reader.resizeSetup();
            reader.top.repaint();
        }
    }
}
