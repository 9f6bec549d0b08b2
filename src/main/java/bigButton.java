/*
 * Button that always paints two fixed caption lines at baselines 15 and 30 over its normal look.
 */
import java.awt.Graphics;

import javax.swing.JButton;

public class bigButton extends JButton{
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.drawString("View chars using this", 5, 15);
		g.drawString("radical as add'l root", 5, 30);
	}
}
