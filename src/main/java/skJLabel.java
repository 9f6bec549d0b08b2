/*
 * Shows a coding legend: eight GbJLabel children, each made from Csf/ccradlib.j24 with its own
 * number and sized 24, sit at fixed pixel spots beside the painted labels "1:" to "5:".
 */
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.io.File;

import javax.swing.JLabel;

public class skJLabel extends JLabel {

	GbJLabel gb1 = new GbJLabel(new File("Csf/ccradlib.j24"),1);
	GbJLabel gb2 = new GbJLabel(new File("Csf/ccradlib.j24"),2);
	GbJLabel gb3 = new GbJLabel(new File("Csf/ccradlib.j24"),3);
	GbJLabel gb4 = new GbJLabel(new File("Csf/ccradlib.j24"),0);
	GbJLabel gb5a = new GbJLabel(new File("Csf/ccradlib.j24"),229);
	GbJLabel gb5b = new GbJLabel(new File("Csf/ccradlib.j24"),5);
	GbJLabel gb5c = new GbJLabel(new File("Csf/ccradlib.j24"),6);
	GbJLabel gb5d = new GbJLabel(new File("Csf/ccradlib.j24"),7);
	/**
	 * Horizontal offset shared by the child bounds and the painted labels "2:" to "5:"; with 45,
	 * gb1 lands at x 65.
	 */
	int x = 45;
	
	public skJLabel() {
		super();
		gb1.setSize(24);
		gb2.setSize(24);
		gb3.setSize(24);
		gb4.setSize(24);
		gb5a.setSize(24);
		gb5b.setSize(24);
		gb5c.setSize(24);
		gb5d.setSize(24);
		add(gb1);
		add(gb2);
		add(gb3);
		add(gb4);
		add(gb5a);
		add(gb5b);
		add(gb5c);
		add(gb5d);
		// Bounds are absolute; JLabel has no layout manager by default, so these positions stay as
		// set.
		gb1.setBounds(x+20, 2, 24, 24);
		gb2.setBounds(x+20+43, 1, 24, 24);
		gb3.setBounds(x+20+80, 1, 24, 24);
		gb4.setBounds(x+20+120, 10, 24, 24);
		gb5a.setBounds(x+20+134, 0, 24, 24);
		gb5b.setBounds(x+20+180, 10, 24, 24);
		gb5c.setBounds(x+20+204, 2, 24, 24);
		gb5d.setBounds(x+20+228, 0, 24, 24);
	}
	
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
		// Text baselines sit at y 18, inside the 24-pixel child height; only "Coding: 1:" ignores
		// x.
		g2.drawString("Coding:  "+" 1:", 2, 18);
		g2.drawString("2:", x+35+20, 18);
		g2.drawString("3:", x+60+28, 18);
		g2.drawString("4:", x+100+30, 18);
		g2.drawString("5:", x+64+100+24, 18);
    }

	
	static class myJLabel extends JLabel {
		private final skJLabel owner;
		
		public myJLabel(skJLabel owner) {
		    this.owner = owner;
	    }
	
		public void paintComponent(Graphics g) {
		    super.paintComponent(g);
		}
	}

}
