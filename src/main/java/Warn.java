/*
 * Shows a message on a button above an OK button in a single column; OK, the close box and ESC
 * while active all dispose the frame, and main opens a sample.
 */
import java.awt.GridLayout;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class Warn extends JFrame{
    JButton cancel = new JButton("OK");
    JButton message = new JButton("Pinyin");

	public static void main(String args[]) {
	    Warn p = new Warn("test");
	    p.setBounds(500, 50, 370, 90);
	    p.show();
	}
    public Warn(String str) {
    	super();
        addWindowListener(new WindowAdapter(){
            public void windowClosing(WindowEvent e){dispose();}
        });
        cancel.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                dispose();
            }
        });
		setIconImage(JTool.getImage("P17.gif"));
		setTitle("Warning!");
		// The message button takes no focus, so keyboard focus goes to OK.
		message.setFocusable(false);
        JPanel cpane = new JPanel();
        setContentPane(cpane);
        cpane.setLayout(new GridLayout(0, 1));
        cpane.add(message);
		cpane.add(cancel);
        message.setText(str);
        // Bevel type 0 is BevelBorder.RAISED.
        cancel.setBorder(BorderFactory.createBevelBorder(0));
		//set accel for closing window
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new KeyAct());
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(
		    new KeyEventDispatcher() {
	           	public boolean dispatchKeyEvent(KeyEvent e) {
	               	// Registered globally, so it ignores keys unless this frame is active, and
	               	// consumes ESC after disposing.
	               	if (!isActive()) return false;
					if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
						dispose();
						return true;
					}
					return false;
				}
			}
		);
        // Sizes the frame to fit both buttons and the message text.
        pack();
    }
	public static void warn(String str) {
	}
}
