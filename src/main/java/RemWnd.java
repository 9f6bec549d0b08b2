/*
 * Builds a scrollable window listing the characters that match a record. The constructor prebuilds
 * 300 rows, each a glyph button and three labels, on a null-layout panel. setLabels hides every
 * row, then fills and shows one row per match. Matches come from rootSearch, which keeps the
 * Cinfo.dic.fc entries whose element at the mode index equals the key, and orderVec sorts them by
 * their first value. Scrolling is done by hand: the scrollbar listeners store their values and
 * repaint, and InfoJPanel.paintComponent shows or hides the bars and moves itself against the winh
 * and winw extents set during filling.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

public class RemWnd extends JFrame{
	/**
	 * Set only by setRecord; the constructor uses its own argument for the first fill but does not
	 * keep it here.
	 */
	int recNo;

	/**
	 * Fixed pool of 300 rows, where index i in each of these four arrays forms row i; rows past
	 * the current match count stay hidden, so at most 300 characters can be shown.
	 */
	GbButton root[]			= new GbButton[300];
	pyJLabel pl[]			= new pyJLabel[300];
	JLabel lb[]				= new JLabel[300];
	JLabel lbfc[]			= new JLabel[300];
	JLabel info				= new JLabel();
	RemWnd.InfoJPanel cpane	= new RemWnd.InfoJPanel(this);
	JPanel content			= new JPanel();
	JPanel container		= new JPanel();
	/**
	 * Both bars start with maximum 105 and visible amount 5, giving values 0 to 100;
	 * paintComponent later sets the vertical maximum to winh, while the horizontal range stays 0
	 * to 100.
	 */
	JScrollBar vbar			= new JScrollBar(JScrollBar.VERTICAL, 0, 5, 0, 105);
	JScrollBar hbar			= new JScrollBar(JScrollBar.HORIZONTAL, 0, 5, 0, 105);
	/**
	 * Pixel height and width of the filled list, set when rows are filled and read by InfoJPanel
	 * to decide whether each bar is needed.
	 */
	int winh				= 0;
	int winw				= 0;
	int hbarvalue			= 0;
	int vbarvalue			= 0;


	public RemWnd(int recNo){
		super("Characters using same additional root");
		// set window closing
		addWindowListener(new WindowAdapter(){
			// Closing only hides the frame, so the frame and its prebuilt rows stay available for
			// reuse.
			public void windowClosing(WindowEvent e){setVisible(false);}
		});
		//set ESC key event
		KeyboardFocusManager keyMgr = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		keyMgr.addKeyEventDispatcher(new KeyAct());
		addKeyListener(new KListener());
		setIconImage(JTool.getImage("P17.gif"));
		cpane.setLayout(null);
		setContentPane(content);
		content.setLayout(new BorderLayout());
		// With null layouts every child is placed by setBounds, which is what lets paintComponent
		// scroll cpane by moving it inside container.
		container.setLayout(null);
		content.add(container, BorderLayout.CENTER);
		container.add(cpane);

		container.setBackground(Color.white);
		cpane.setBounds(0, 0, 430, 8765);

		content.add(vbar, BorderLayout.EAST);
		content.add(hbar, BorderLayout.SOUTH);

		cpane.setBackground(new Color(255, 255, 255));
		content.setPreferredSize(new Dimension(370, 445));
		for(int i = 0; i < 300; i++) {
			//root
			root[i]		= new GbButton();
			cpane.add(root[i]);
			// Rows are 28 pixels apart below a 20-pixel header, so row 3's button sits at y = 20 +
			// 3 * 28 = 104; the labels at 24 + i * 28 sit a little lower to line up with the
			// glyph.
			root[i].setBounds(5, 20 + i * 28, 26, 26);
			root[i].setSize(24);
			root[i].setBorder(BorderFactory.createLineBorder(Color.white, 0));
			root[i].setBackground(Color.white);
			root[i].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// offset minus 846 is the record index the row was filled with; the detail
					// window opens only when element 0 of that Cinfo.dic.fc entry is below 3.
					if(((int[])Cinfo.dic.fc.elementAt(((GbButton)e.getSource()).offset - 846)) [0] < 3) {
						Cinfo.infow.setFontFile(InfoWnd.fontfile);
						Cinfo.infow.setLabels((((GbButton)e.getSource()).offset - 846));
						Cinfo.infow.show();
						Cinfo.infow.setVisible(true);
						// Restores the detail window if it was iconified, since making it visible
						// does not un-minimize it.
						Cinfo.infow.setState(JFrame.NORMAL);
					}
				}
			});

			pl[i]		= new pyJLabel();
			cpane.add(pl[i]);
			pl[i].setBackground(Color.white);
			pl[i].setForeground(Color.black);

			lb[i]		= new pyJLabel();
			cpane.add(lb[i]);
			lb[i].setBackground(Color.white);
			lb[i].setForeground(Color.black);

			lbfc[i]		= new pyJLabel();
			cpane.add(lbfc[i]);
			lbfc[i].setBackground(Color.white);
			lbfc[i].setForeground(Color.black);

			pl[i].setBounds(53, 24 + i * 28, 150, 20);
			lb[i].setBounds(98, 24 + i * 28, 250, 20);
			lbfc[i].setBounds(268, 28 + i * 28, 30, 20);
			lbfc[i].setFont(new Font("Times", Font.BOLD, 20));
		}
		info	= new JLabel("test");
		cpane.add(info);
		info.setBounds(5, 0, 495, 15);
		info.setForeground(Color.black);

		// Must run after the rows exist, because it shows and fills them; mode 2 compares recNo
		// with element 2 of each entry.
		setLabels(recNo, 2);

		vbar.setUnitIncrement(10);
		hbar.addAdjustmentListener(new java.awt.event.AdjustmentListener(){
			public void adjustmentValueChanged(AdjustmentEvent e) {
				// Storing the value and repainting makes paintComponent move cpane to the new
				// position.
				hbarvalue = hbar.getValue();
				cpane.repaint();
			}
		});
		vbar.addAdjustmentListener(new java.awt.event.AdjustmentListener(){
			public void adjustmentValueChanged(AdjustmentEvent e) {
				vbarvalue = vbar.getValue();
				cpane.repaint();
			}
		});

		//set accel for closing window
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(
			new KeyEventDispatcher() {
				public boolean dispatchKeyEvent(KeyEvent e) {
					// The dispatcher is global, so the isActive check keeps ESC from acting while
					// another window has focus; unlike the close box, ESC disposes the frame, and
					// returning true consumes the key.
					if (!isActive()) return false;
					if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
						dispose();
						return true;
					}
					return false;
				}
			}
		);
		pack();
	}
	/**
	 * Panel that scrolls itself: each repaint recomputes scrollbar state from the parent's
	 * container size and winh and winw, then moves this panel to a negative offset inside
	 * container.
	 */
	public static class InfoJPanel extends JPanel{
		private final RemWnd parent;

			public InfoJPanel(RemWnd p) {
				parent = p;
			}

			public void paintComponent(Graphics g) {
				super.paintComponent(g);
				int container_h = parent.container.getHeight();
				int container_w = parent.container.getWidth();

				// When the whole list fits, the bar is hidden and reset to 0; the reset fires the
				// listener, which sets vbarvalue to 0, so the offset below becomes 0.
				if(container_h >= parent.winh) {
					parent.vbar.setValue(0);
					parent.vbar.setVisible(false);
				}
				else {
					parent.vbar.setMaximum(parent.winh);
					// Example: 20 rows give winh = 590; with a 400-pixel container 190 pixels are
					// hidden, so one step is 28 * 590 / 190 = 86 bar units, about one 28-pixel row
					// after scaling. The divisor is positive because this branch requires winh
					// above container_h.
					parent.vbar.setUnitIncrement(28 * parent.winh / (parent.winh - container_h));
					parent.vbar.setVisible(true);
				}
				if(container_w >= parent.winw) {
					parent.hbar.setValue(0);
					parent.hbar.setVisible(false);
				}
				else {
					parent.hbar.setVisible(true);
					// The horizontal range stays 0 to 100, so a step is about 40 pixels; with winw
					// 330 and a 250-pixel container it is 4000 / 80 = 50 units.
					parent.hbar.setUnitIncrement(4000 / (parent.winw - container_w));
				}
				// Turns bar values into pixel offsets: value * hidden width / 100 horizontally and
				// value * hidden height / winh vertically. With the figures above, vbar at its top
				// value 585 (maximum 590 minus extent 5) gives -585 * 190 / 590 = -188, bringing
				// the last rows into view.
				setBounds(- parent.hbarvalue * (parent.winw - container_w) / 100,
						  - parent.vbarvalue * (parent.winh - container_h) / parent.winh,
						  420, Math.max(container_h, parent.winh)); // update width, height
		   }
	}
	/**
	 * Resets both bars to 0 and hides every row, then searches Cinfo.dic.fc for entries whose
	 * element mode equals recNo, sorts them and shows them.
	 */
	public void setLabels(int recNo, int mode) {
		hbar.setValue(0);
		vbar.setValue(0);
		for(int i = 0;i < 300;i++) {
			root[i].setVisible(false);
			pl[i].setVisible(false);
			lb[i].setVisible(false);
			lbfc[i].setVisible(false);
		}
		setGbButton(orderVec(rootSearch(mode, recNo, Cinfo.dic.fc)));
	}
	/**
	 * Each entry is an int[] pair: element 0 is passed to dict2.fcToStar for the lbfc text and
	 * element 1 is the record index. secs must hold at most 300 entries, and rows past its size
	 * must already be hidden by the caller.
	 */
	public void setGbButton(Vector secs) {
		if(secs.size() > 0) {
			if(secs.size() == 1)info.setText("1 Character.");
			else info.setText("" + secs.size() + " Characters.");
			for(int i = 0;i < secs.size();i++) {
				root[i].setVisible(true);
				pl[i].setVisible(true);
				lb[i].setVisible(true);
				lbfc[i].setVisible(true);
				// With the Cclib.f24 font file and a positive Cinfo.dic.mfc value for the record,
				// the glyph and texts come from mfc.getDefaultMfc; otherwise they come from
				// InfoWnd.fontfile and the record's first CharInfo py and def.
				if(InfoWnd.fontfile.getName().equalsIgnoreCase("Cclib.f24") &&
				   Cinfo.dic.mfc[((int[])secs.elementAt(i)) [1]] > 0){
					mfc m = mfc.getDefaultMfc(Cinfo.dic.mfc[((int[])secs.elementAt(i)) [1]],
											  ((int[])secs.elementAt(i)) [1]);
					// m.font[0] picks the glyph file; any value other than 1, 2 or 3 calls no
					// setOff, so the button keeps the glyph it showed before.
					switch(m.font[0]) {
						case 1:
							root[i].setOff(new File("Csf/mfc.f24"), m.font[1]);
							// Case 1 loads the glyph at m.font[1], so offset is set afterwards to
							// index + 846, which the click handler turns back into the record
							// index.
							root[i].offset = ((int[])secs.elementAt(i)) [1] + 846;
							break;
						case 2:
							root[i].setOff(new File("Csf/Cclib.f24"), ((int[])secs.elementAt(i)) [1] + 846);
							break;
						case 3:
							root[i].setOff(new File("Csf/Cclib.j24"), ((int[])secs.elementAt(i)) [1] + 846);
							break;
					}
					pl[i].setText(m.py);
					lb[i].setText(m.def);
				}
				else{
					root[i].setOff(InfoWnd.fontfile, ((int[])secs.elementAt(i)) [1] + 846);
					pl[i].setText(1, ((CharInfo)Cinfo.dic.charinfo.elementAt(((int[])secs.elementAt(i)) [1])).py[0]);
					lb[i].setText(((CharInfo)Cinfo.dic.charinfo.elementAt(((int[])secs.elementAt(i)) [1])).def[0]);
				}
				lbfc[i].setText(dict2.fcToStar(((int[])secs.elementAt(i)) [0]));
			}
		}
		else {
			info.setText("No Character uses this additional root");
		}
		// 28 pixels a row plus 30 for the header, so 10 matches give 310 and an empty list gives
		// 30.
		winh = 28 * secs.size() + 30;
		winw = 330;
	}
	/**
	 * Does the same as the other setLabels, but for a ready list of int[] pairs, shown in the
	 * given order without search or sort; at most 300 entries fit.
	 */
	public void setLabels(Vector gb) {
		hbar.setValue(0);
		vbar.setValue(0);
		for(int i = 0;i < 300;i++) {
			root[i].setVisible(false);
			pl[i].setVisible(false);
			lb[i].setVisible(false);
			lbfc[i].setVisible(false);
		}

		if(gb.size() > 0) {
			if(gb.size() == 1)info.setText("1 Character.");
			else info.setText("" + gb.size() + " Characters.");
			for(int i = 0;i < gb.size();i++) {
				root[i].setVisible(true);
				pl[i].setVisible(true);
				lb[i].setVisible(true);
				lbfc[i].setVisible(true);
				if(InfoWnd.fontfile.getName().equalsIgnoreCase("Cclib.f24") &&
				   Cinfo.dic.mfc[((int[])gb.elementAt(i)) [1]] > 0){
					mfc m = mfc.getDefaultMfc(Cinfo.dic.mfc[((int[])gb.elementAt(i)) [1]],
											  ((int[])gb.elementAt(i)) [1]);
					switch(m.font[0]) {
						case 1:
							root[i].setOff(new File("Csf/mfc.f24"), m.font[1]);
							root[i].offset = ((int[])gb.elementAt(i)) [1] + 846;
							break;
						case 2:
							root[i].setOff(new File("Csf/Cclib.f24"), ((int[])gb.elementAt(i)) [1] + 846);
							break;
						case 3:
							root[i].setOff(new File("Csf/Cclib.j24"), ((int[])gb.elementAt(i)) [1] + 846);
							break;
					}
					pl[i].setText(m.py);
					lb[i].setText(m.def);
				}
				else{
					root[i].setOff(InfoWnd.fontfile, ((int[])gb.elementAt(i)) [1] + 846);
					pl[i].setText(1, ((CharInfo)Cinfo.dic.charinfo.elementAt(((int[])gb.elementAt(i)) [1])).py[0]);
					lb[i].setText(((CharInfo)Cinfo.dic.charinfo.elementAt(((int[])gb.elementAt(i)) [1])).def[0]);
				}
				lbfc[i].setText(dict2.fcToStar(((int[])gb.elementAt(i)) [0]));
			}
		}
		else {
			info.setText("No Character uses this additional root");
		}
		winh = 28 * gb.size() + 30;
		winw = 330;
	}
	/**
	 * Scans vec in order and returns new pairs {entry[0], entry[3]} for every entry whose element
	 * at index mode equals key. Each entry needs at least four elements, and an empty vec gives an
	 * empty result.
	 */
	public static Vector rootSearch(int mode, int key, Vector vec) {
		//0: radical; 1: remainder; 2: additional radical.
		Vector v = new Vector();
		for(int i = 0; i < vec.size(); i ++) {
            if(((int[]) vec.elementAt(i)) [mode] == key) {
            	v.add(new int[]{((int[]) vec.elementAt(i)) [0], ((int[]) vec.elementAt(i)) [3]});
            }
        }
        return v;
	}
	/**
	 * Sorts vec in place by element 0 in ascending order, using n * (n - 1) / 2 comparisons, and
	 * returns the same Vector; only a strictly larger value triggers a swap. For keys 3, 1, 2: i =
	 * 0 swaps 3 and 1 giving 1, 3, 2, then i = 1 swaps 3 and 2 giving 1, 2, 3.
	 */
	public static Vector orderVec(Vector vec) {
	    for(int i = 0;i < vec.size() - 1;i++) {
	        for(int j = i + 1;j < vec.size();j++) {
	            if(((int[]) vec.elementAt(i)) [0] > ((int[]) vec.elementAt(j)) [0]) {
	                int[] a = (int[]) vec.elementAt(i);
	                int[] b = (int[]) vec.elementAt(j);
	                // After removing index i and inserting b there, b is back at index j, so
	                // removing j and inserting a completes the swap.
	                vec.remove(i);
	                vec.add(i, b);
	                vec.remove(j);
	                vec.add(j, a);
	            }
	        }
	    }
	    return vec;
	}
	/**
	 * Keeps the new record number and refills the rows with mode 2.
	 */
	public void setRecord(int num) {
		this.recNo = num;
		setLabels(num, 2);
	}
}
