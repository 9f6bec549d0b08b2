/*
 * Decrements the number in print.jt by one, never below 1; non-numeric text makes Integer.parseInt
 * throw NumberFormatException.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintDecrementListener implements ActionListener {
    private final Reader.JPrint print;

    PrintDecrementListener(Reader.JPrint print) {
        this.print = print;
    }

    public void actionPerformed(ActionEvent e) {
	int num = Integer.parseInt(print.jt.getText());
	if (num > 1)
	    print.jt.setText(""+(num-1));
    }
}
