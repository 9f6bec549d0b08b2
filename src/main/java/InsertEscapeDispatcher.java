/*
 * Closes the Insert dialog on Escape, seeing every key event before normal dispatch.
 */
import java.awt.KeyEventDispatcher;
import java.awt.event.KeyEvent;

class InsertEscapeDispatcher implements KeyEventDispatcher {
    private final Reader.Insert insert;

    InsertEscapeDispatcher(Reader.Insert insert) {
        this.insert = insert;
    }

    public boolean dispatchKeyEvent(KeyEvent e) {
        // Acts only while Insert is the active window; true consumes the key, false lets it
        // dispatch normally.
        if (insert.isActive() && e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            insert.dispose();
            return true;
        }
        return false;
    }
}
