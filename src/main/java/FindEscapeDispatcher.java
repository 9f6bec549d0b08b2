/*
 * Closes the Find dialog on Escape, seeing every key event before normal dispatch.
 */
import java.awt.KeyEventDispatcher;
import java.awt.event.KeyEvent;

class FindEscapeDispatcher implements KeyEventDispatcher {
    private final Reader.Find find;

    FindEscapeDispatcher(Reader.Find find) {
        this.find = find;
    }

    public boolean dispatchKeyEvent(KeyEvent e) {
        // Acts only while Find is the active window; true consumes the key, false lets it dispatch
        // normally.
        if (find.isActive() && e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            find.dispose();
            return true;
        }
        return false;
    }
}
