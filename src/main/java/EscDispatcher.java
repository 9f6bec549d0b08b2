/*
 * Global key dispatcher that disposes of its CharWnd when Escape arrives while that window is
 * active; every other event passes on.
 */
import java.awt.KeyEventDispatcher;
import java.awt.event.KeyEvent;

class EscDispatcher implements KeyEventDispatcher {
    private final CharWnd owner;

    EscDispatcher(CharWnd owner) {
        this.owner = owner;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
       // only for owner-frame
       if (owner.isActive()) {
           // Escape closes the window
           if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                owner.dispose();
                // Returning true consumes the key event, so no later dispatcher or component
                // receives it.
                return true;
            }
       }
       return false;
    }
}
