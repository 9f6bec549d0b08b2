/*
 * Disposes the Add dialog whenever the action it is registered on fires, with no other effect.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddCancelListener implements ActionListener {
    private final Reader.Add add;

    AddCancelListener(Reader.Add add) {
        this.add = add;
    }

    public void actionPerformed(ActionEvent e) {
	add.dispose();
    }
}
