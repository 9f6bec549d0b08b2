/*
 * Builds a two-pane window for one radical: the left pane shows its forms, stroke count,
 * definition, etymology and cross-reference, and the right pane lists every character whose record
 * carries that radical. setLabels loads a radical record, fills the left labels, and passes a
 * sorted search result to setGbButton, which fills the right-hand rows and sets the content sizes.
 * Scrolling moves each inner panel with setBounds during its own paintComponent, using bar values
 * that the adjustment listeners copy into the hbarvalue and vbarvalue fields. Clicking a row or
 * the root button opens the shared Cinfo windows.
 */
import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Line2D;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

public class RadWnd extends JFrame {
	RadData radInfo;
	int totalchar = 0;
	pyJLabel pl = new pyJLabel();
	/**
	 * Up to four radical forms are shown. The root, pll, lb and lbfc arrays are 300 rows made
	 * ahead of time, and the same index in each array makes one row of the list.
	 */
	GbButton radical[] = new GbButton[4];
	GbButton crossGb = new GbButton();
	GbButton root[] = new GbButton[300];
	pyJLabel pll[] = new pyJLabel[300];
	JLabel lb[] = new JLabel[300];
	JLabel lbfc[] = new JLabel[300];
	JLabel info[] = new JLabel[7];
	JLabel longEty = new JLabel("long etymology");
	JLabel longEty2 = new JLabel("long etymology");
	InfoJPanel cpane = new InfoJPanel(this);
	JPanel content = new JPanel();
	JPanel container = new JPanel();
	bigButton thisroot = new bigButton();
	int recNo;
	/**
	 * The maximum of 105 minus the extent of 5 lets the value run from 0 to 100, which the left
	 * pane's paint code treats as a percentage of the overflow.
	 */
	JScrollBar vbar = new JScrollBar(JScrollBar.VERTICAL, 0, 5, 0, 105);
	JScrollBar hbar = new JScrollBar(JScrollBar.HORIZONTAL, 0, 5, 0, 105);

	/**
	 * Content sizes of the left pane, set in setLabels and setGbButton; the two bar values are
	 * copies of the scroll bar positions, read when the pane repaints.
	 */
	int winh = 0;
	int winw = 0;
	int hbarvalue = 0;
	int vbarvalue = 0;

	JPanel p1 = new JPanel();
	InfoJPanel2 cpane2 = new InfoJPanel2(this);
	JPanel content2 = new JPanel();
	JPanel container2 = new JPanel();
	JScrollBar vbar2 = new JScrollBar(JScrollBar.VERTICAL, 0, 5, 0, 105);
	JScrollBar hbar2 = new JScrollBar(JScrollBar.HORIZONTAL, 0, 5, 0, 105);

	int winh2 = 0;// height for sum of all button
	int winw2 = 0;
	int hbarvalue2 = 0;
	int vbarvalue2 = 0;

	/**
	 * Left pane; each repaint decides whether the bars are needed and moves the panel itself to
	 * the scrolled position.
	 */
	public static class InfoJPanel extends JPanel {
		private final RadWnd radWnd;

		public InfoJPanel(RadWnd radWnd) {
			this.radWnd = radWnd;
		}

		public void paintComponent(Graphics g) {
			super.paintComponent(g);
			int wx, wy;
			Graphics2D g2 = (Graphics2D) g;
			g2.setPaint(Color.blue);
			g2.setStroke(new BasicStroke(2));
			g2.draw(new Line2D.Double(0, 170, 500, 170));
			g2.setStroke(new BasicStroke(1));

			wy = radWnd.container.getHeight();
			wx = radWnd.container.getWidth();
			// The bars show only when the content is larger than the visible container, and a
			// hidden bar is reset to 0 so the panel snaps back.
			if (wy >= radWnd.winh) {
				radWnd.vbar.setVisible(false);
				radWnd.vbar.setValue(0);
			} else {
				radWnd.vbar.setUnitIncrement(2800 / (radWnd.winh - wy));
				radWnd.vbar.setVisible(true);

			}

			if (wx >= radWnd.winw) {
				radWnd.hbar.setValue(0);
				radWnd.hbar.setVisible(false);
			} else {
				radWnd.hbar.setVisible(true);
				radWnd.hbar.setUnitIncrement(4000 / (radWnd.winw - wx));

			}
			// With winh 200 and a container 150 tall, the overflow is 50, so a vbar value of 100
			// puts the panel at y = -50 and the unit increment is 2800 / 50 = 56.
			setBounds(0 - radWnd.hbarvalue * (radWnd.winw - wx) / 100, 0
					- radWnd.vbarvalue * (radWnd.winh - wy) / 100, 420, 900);

		}
	}

	/**
	 * Right pane holding the character rows; h caches the container height, which the mouse wheel
	 * handler also reads.
	 */
	public static class InfoJPanel2 extends JPanel {
		int h;
		private final RadWnd radWnd;

		public InfoJPanel2(RadWnd radWnd) {
			this.radWnd = radWnd;
			h = 0;
		}

		public void paintComponent(Graphics g) {
			super.paintComponent(g);
			int w;
			Graphics2D g2 = (Graphics2D) g;
			g2.setPaint(Color.blue);
			h = radWnd.container2.getHeight();
			w = radWnd.container2.getWidth();

			if (h >= radWnd.winh2) {
				radWnd.vbar2.setVisible(false);
				radWnd.vbar2.setValue(0);
			} else {
				// Here the vertical bar is scaled to winh2 instead of 0..100, so the offset below
				// divides by winh2.
				radWnd.vbar2.setMaximum(radWnd.winh2);
				radWnd.vbar2.setUnitIncrement(28 * radWnd.winh2
						/ (radWnd.winh2 - h));
				radWnd.vbar2.setVisible(true);
			}

			if (w >= radWnd.winw2) {
				radWnd.hbar2.setVisible(false);
				radWnd.hbar2.setValue(0);
			} else {
				radWnd.hbar2.setVisible(true);
				radWnd.hbar2.setUnitIncrement(4000 / (radWnd.winw2 - w));
			}
			// With 30 rows, winh2 = 5 + 28 * 30 = 845; with h = 445 the overflow is 400, so a
			// value of 845 gives y = -400. The height is at least the container height, so a short
			// list still fills the pane.
			setBounds(0 - radWnd.hbarvalue2 * (radWnd.winw2 - w) / 100, 0
					- radWnd.vbarvalue2 * (radWnd.winh2 - h) / Math.max(1, radWnd.winh2),
					420, Math.max(h, radWnd.winh2));
			// Keeps focus on this panel after each repaint so that mouse wheel and key events
			// reach it.
			requestFocus();

		}
	}

	public RadWnd(int recNo) {
		super("Radical Information");
		// Closing only hides the window, while the Escape dispatcher further down disposes of it.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				setVisible(false);
			}
		});
		KeyboardFocusManager.getCurrentKeyboardFocusManager()
				.addKeyEventDispatcher(new KeyAct());
		addKeyListener(new KListener());
		setIconImage(JTool.getImage("P17.gif"));
		this.recNo = recNo;

		// The info pane sits at the west edge at 175 px, and the character list fills the centre.
		// Each inner panel uses a null layout, so every child needs explicit bounds.
		setContentPane(p1);
		p1.setLayout(new BorderLayout());
		p1.add(content, BorderLayout.WEST);
		p1.add(content2, BorderLayout.CENTER);

		cpane.setLayout(null);
		cpane2.setLayout(null);
		content.setLayout(new BorderLayout());
		content2.setLayout(new BorderLayout());
		container.setLayout(null);
		container2.setLayout(null);

		content.add(container, BorderLayout.CENTER);
		content2.add(container2, BorderLayout.CENTER);
		container.add(cpane);
		container2.add(cpane2);

		container2.setBackground(Color.cyan);
		container.setBackground(Color.white);
		container2.setBackground(Color.white);
		// These tall bounds hold only until the first paint, when paintComponent resets them.
		cpane.setBounds(0, 0, 430, 8765);
		cpane2.setBounds(0, 0, 430, 8765);
		content.add(vbar, BorderLayout.EAST);
		content.add(hbar, BorderLayout.SOUTH);
		content2.add(vbar2, BorderLayout.EAST);
		content2.add(hbar2, BorderLayout.SOUTH);
		cpane.setBackground(Color.white);
		cpane2.setBackground(Color.cyan);
		content.setPreferredSize(new Dimension(175, 445));
		content2.setPreferredSize(new Dimension(300, 445));

		cpane.add(pl);
		pl.setBounds(5, 75, 250, 20);
		pl.setBackground(Color.white);
		pl.setForeground(Color.black);

		for (int i = 0; i < 4; i++) {
			radical[i] = new GbButton();
			cpane.add(radical[i]);
			radical[i].setSize(48);
			radical[i]
					.setBorder(BorderFactory.createLineBorder(Color.white, 0));
			radical[i].setBackground(Color.white);
		}

		cpane.add(crossGb);
		// Shows the cross-referenced radical in this same window; radInfo must already be loaded.
		crossGb.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				setLabels(radInfo.cross);
			}
		});
		crossGb.setSize(24);
		crossGb.setBorder(BorderFactory.createLineBorder(Color.white, 0));
		crossGb.setBackground(Color.white);
		crossGb.setBounds(75, 280, 26, 26);
		cpane.add(thisroot);
		thisroot.setMargin(new Insets(0, 0, 0, 0));
		thisroot.setBounds(20, 330, 134, 40);

		thisroot.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Gathers the records whose field 1 equals this radical, sorts them with CharWnd's
				// helpers, and sizes the shared window to 32 px per row plus 70, capped at 480.
				Cinfo.forremw = CharWnd.rootSearch(1, RadWnd.this.recNo, Cinfo.dic.fc);
				Cinfo.forremw = CharWnd.orderVec(Cinfo.forremw);
				Cinfo.remw.setLabels(Cinfo.forremw);
				Cinfo.remw.setBounds(600, 80, 380, Math.min(480,
						70 + Cinfo.forremw.size() * 32));
				Cinfo.remw.show();
				Cinfo.remw.setVisible(true);
				Cinfo.remw.setState(Frame.NORMAL);
			}
		});

		for (int i = 0; i < 300; i++) {
			root[i] = new GbButton();
			cpane2.add(root[i]);
			root[i].setSize(24);
			root[i].setBorder(BorderFactory
					.createLineBorder(Color.cyan, 0));

			root[i].setBackground(Color.cyan);
			root[i].addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent event) {

					// The button offset minus 846 is taken as the index into Cinfo.dic.fc,
					// matching the index + 846 values that setGbButton uses. Only records whose
					// first field is below 3 open the info window.
					if (((int[]) Cinfo.dic.fc.elementAt(
							((GbButton) event.getSource()).offset - 846))[0] < 3) {
						Cinfo.infow
								.setLabels(((GbButton) event.getSource()).offset - 846);
						Cinfo.infow.show();
						Cinfo.infow.setVisible(true);
						Cinfo.infow.setState(Frame.NORMAL);
					}
				}
			});
			// Rows are 28 px apart; each row has a glyph button, a pinyin label, a definition
			// label and a frequency label.
			root[i].setBounds(5, i * 28, 26, 26);

			pll[i] = new pyJLabel();
			cpane2.add(pll[i]);

			pll[i].setBackground(Color.cyan);
			pll[i].setForeground(Color.black);

			lb[i] = new pyJLabel();

			cpane2.add(lb[i]);

			lb[i].setBackground(Color.white);
			lb[i].setForeground(Color.black);
			lbfc[i] = new pyJLabel();

			cpane2.add(lbfc[i]);
			lbfc[i].setBackground(Color.white);
			lbfc[i].setForeground(Color.black);
			pll[i].setBounds(53, i * 28, 150, 20);
			lb[i].setBounds(103, i * 28, 250, 20);

			lbfc[i].setBounds(273, 4 + i * 28, 30, 20);

			lbfc[i].setFont(new Font("Times", Font.BOLD, 20));

		}

		cpane2.setFocusable(true);
		cpane2.addMouseWheelListener(new MouseWheelListener() {

			public void mouseWheelMoved(MouseWheelEvent e) {
				// The step is an integer division taken before the multiply: an overflow of 400
				// gives 3000 / 400 = 7 per notch.
				int notches = e.getWheelRotation();
				// Wheel steps use the vbar2 scale and are clamped to 0..winh2, only while the list
				// overflows.
				if (winh2 > cpane2.h)
					vbarvalue2 += 3000 / (winh2 - cpane2.h) * notches;
				if (vbarvalue2 > winh2)
					vbarvalue2 = winh2;
				if (vbarvalue2 < 0)
					vbarvalue2 = 0;
				vbar2.setValue(vbarvalue2);
				cpane2.repaint();

			}
		});
		for (int i = 0; i < 7; i++) {
			info[i] = new JLabel("test");

			cpane.add(info[i]);
			// This puts info[0] at y 0, info[1] at 120, and info[2] to info[6] at 180 to 260, 20
			// apart. That leaves room for longEty at 100, longEty2 at 138 and the blue line at
			// 170.
			info[i].setBounds(5, 0 + i * 20 + ((i + 10) / 11) * 100
					+ ((i + 9) / 11) * 40, 495, 15);

			info[i].setForeground(Color.black);

		}
		cpane.add(longEty);
		longEty.setBounds(5, 1 * 100, 495, 15);
		longEty.setForeground(Color.black);
		cpane.add(longEty2);
		longEty2.setBounds(5, 1 * 100 + 38, 495, 15);
		longEty2.setForeground(Color.black);

		// Runs before the bars are hidden, so the first paint decides whether they are shown.
		setLabels(recNo);
		vbar.setVisible(false);
		vbar2.setVisible(false);
		hbar.setVisible(false);
		hbar2.setVisible(false);
		vbar.setUnitIncrement(10);
		hbar.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				hbarvalue = hbar.getValue();
				cpane.repaint();
			}
		});
		vbar.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				vbarvalue = vbar.getValue();
				cpane.repaint();
			}
		});
		vbar2.setUnitIncrement(10);
		hbar2.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				hbarvalue2 = hbar2.getValue();
				cpane2.repaint();
				cpane2.requestFocus();
			}
		});
		vbar2.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				vbarvalue2 = vbar2.getValue();
				cpane2.repaint();
			}
		});
		KeyboardFocusManager.getCurrentKeyboardFocusManager()
				.addKeyEventDispatcher(new KeyEventDispatcher() {
					public boolean dispatchKeyEvent(KeyEvent e) {
						// Only the active RadWnd reacts; the dispatcher consumes Escape so that
						// other components do not see it.
						if (isActive() && e.getKeyCode() == KeyEvent.VK_ESCAPE) {
							dispose();
							return true;
						}
						return false;
					}
				});
		pack();
	}

	/**
	 * Resets all four bars and hides every row and form before refilling, so nothing from the
	 * previous radical stays visible. For n of 190 or more, the window is only cleared.
	 */
	public void setLabels(int n) {
		recNo = n;
		hbar.setValue(0);
		vbar.setValue(0);
		hbar2.setValue(0);
		vbar2.setValue(0);
		for (int i = 0; i < 300; i++) {
			root[i].setVisible(false);
			pll[i].setVisible(false);
			lb[i].setVisible(false);
			lbfc[i].setVisible(false);
		}
		for (int i = 0; i < 4; i++) {
			radical[i].setVisible(false);
		}
		if (n < 190) {
			radInfo = JTool.getRadData(n);
			
			// Text 165 px wide or more is split at the last space among indexes 25 (or its last)
			// down to 9. If none is found, pos stays 0.
			if (getFontMetrics(longEty.getFont()).stringWidth(radInfo.ety) >= 165) {
				info[1].setVisible(true);
				int pos = 0;
				for (int i = Math.min(25, radInfo.ety.length() - 1); i > 8; i--) {
					if ((radInfo.ety).charAt(i) == ' ') {
						pos = i;
						i = 0;
					}
				}
				// When the rest is still 165 px or wider, it is split again with the same rule,
				// giving info[1] and longEty2 the second and third lines.
				longEty.setText(radInfo.ety.substring(0, pos));
				String po = radInfo.ety.substring(pos + 1);
				if (getFontMetrics(info[1].getFont()).stringWidth(po) < 165) {
					info[1].setText(po);
					longEty2.setVisible(false);
				} else {
					longEty2.setVisible(true);
					int pos2 = 0;
					for (int j = Math.min(25, po.length() - 1); j > 8; j--) {
						if (po.charAt(j) == ' ') {
							pos2 = j;
							j = 0;
						}
					}
					info[1].setText(po.substring(0, pos2));
					longEty2.setText(po.substring(pos2 + 1));
				}
			} else {
				longEty.setText(radInfo.ety);
				info[1].setVisible(false);
				longEty2.setVisible(false);
			}
			// Each form takes 52 px, with a floor of 170: for example, four forms give 208.
			winw = Math.max(radInfo.forms * 52, 170);
			info[0].setText("XinHua Radical: " + n);
			info[3].setText("XinHua Radical: " + n);
			info[2].setText("Strokes: " + radInfo.stroke);
			pl.setText(1, radInfo.def);

			info[4].setText("Kangxi Radical: " + radInfo.kx);

			// Forms take consecutive records after radInfo.recNo, and any form beyond the fourth
			// is not shown.
			for (int i = 0; i < Math.min(radInfo.forms, 4); i++) {
				radical[i].setVisible(true);
				radical[i].setBounds(5 + i * 52, 20, 50, 50);
				radical[i].setOff(new File("Csf/ccradlib.j24"), radInfo.recNo
						+ i);
				radical[i].py = radInfo.py;
			}
			// The list shows records whose field 4 equals n, sorted by their first field, and the
			// count label uses the same result.
			Vector search = orderVec(rootSearch(4, n, Cinfo.dic.fc));
			info[5].setText("" + search.size() + " characters (" + radInfo.com
					+ ")");
			// A cross value of 0 means there is no cross-reference, so the root button moves up to
			// fill the gap.
			if (radInfo.cross == 0) {
				info[6].setVisible(false);
				crossGb.setVisible(false);
				thisroot.setBounds(20, 270, 134, 40);
			} else {
				info[6].setVisible(true);
				crossGb.setVisible(true);
				info[6].setText("See also Xinhua Radical #" + radInfo.cross
						+ ": ");
				crossGb.setOff(new File("Csf/ccradlib.j24"), JTool
						.getRecNo(radInfo.cross));
				crossGb.py = JTool.getRadInfo(radInfo.cross).py;
				thisroot.setBounds(20, 320, 134, 40);
			}
			setGbButton(search);
			totalchar = search.size();
			// Records keyed on field 1 drive only whether the root button shows; its click handler
			// repeats the same search.
			search = CharWnd.rootSearch(1, n, Cinfo.dic.fc);
			search = CharWnd.orderVec(search);
			if (search.size() < 1)
				thisroot.setVisible(false);
			else
				thisroot.setVisible(true);
		}
	}

	/**
	 * Each element is a pair {frequency class, record index}; the vector must hold at most 300
	 * pairs. An empty vector leaves winh2 at its previous value.
	 */
	public void setGbButton(Vector v) {
		if (v.size() > 0) {
			for (int i = 0; i < v.size(); i++) {
				root[i].setVisible(true);
				pll[i].setVisible(true);
				lb[i].setVisible(true);
				lbfc[i].setVisible(true);
				// The alternate glyph path is taken only with the Cclib.f24 font and a positive
				// mfc entry for the record.
				if (InfoWnd.fontfile.getName().equalsIgnoreCase("Cclib.f24")
						&& Cinfo.dic.mfc[((int[]) v.elementAt(i))[1]] > 0) {
					mfc defaultMfc = mfc.getDefaultMfc(
							Cinfo.dic.mfc[((int[]) v.elementAt(i))[1]],
							((int[]) v.elementAt(i))[1]);
					// A font code other than 1 to 3 calls no setOff, so the button keeps whatever
					// glyph and offset it had before. Case 1 sets the offset directly so the click
					// handler still finds the record.
					switch (defaultMfc.font[0]) {
					case 1:
						root[i].setOff(new File("Csf/mfc.f24"), defaultMfc.font[1]);
						root[i].offset = ((int[]) v.elementAt(i))[1] + 846;
						break;
					case 2:
						root[i].setOff(new File("Csf/Cclib.f24"),
								defaultMfc.font[1] + 846);
						break;
					case 3:
						root[i].setOff(new File("Csf/Cclib.j24"),
								defaultMfc.font[1] + 846);
					}
					pll[i].setText(1, defaultMfc.py);
					lb[i].setText(defaultMfc.def);
				} else {
					root[i].setOff(InfoWnd.fontfile,
							((int[]) v.elementAt(i))[1] + 846);
					pll[i].setText(1, ((CharInfo) Cinfo.dic.charinfo
							.elementAt(((int[]) v.elementAt(i))[1])).py[0]);
					lb[i].setText(((CharInfo) Cinfo.dic.charinfo
							.elementAt(((int[]) v.elementAt(i))[1])).def[0]);
				}
				// Records whose first field is 3 or more have their definition replaced; their
				// buttons also ignore clicks.
				if (((int[]) Cinfo.dic.fc.elementAt(((int[]) v.elementAt(i))[1]))[0] >= 3)
					lb[i].setText("Not available in demo version");
				lbfc[i].setText(dict2.fcToStar(((int[]) v.elementAt(i))[0]));

			}
			// 28 px per row plus a 5 px margin: for example, 10 rows give 285.
			winh2 = 5 + 28 * v.size();
		}
		winh = 200;
		winw2 = 300;
	}

	/**
	 * Maps frequency classes 1 to 4 to labels; any other value gives an empty string.
	 */
	public String fcToString(int fc) {
		String s = "";
		switch (fc) {
		case 1:
			s = "Top 300 Characters";
			break;
		case 2:
			s = "Top 800 Characters";
			break;
		case 3:
			s = "Top 1600 Characters";
			break;
		case 4:
			s = "Top 3800 Characters";
		}
		return s;
	}

	/**
	 * Keeps each record whose field rootpos equals rootno and returns new pairs {field 0, field
	 * 3}, in the same order as the source.
	 */
	public Vector rootSearch(int rootpos, int rootno, Vector source) {
		Vector v = new Vector();
		for (int i = 0; i < source.size(); i++) {
			if (((int[]) source.elementAt(i))[rootpos] == rootno) {
				v.add(new int[] { ((int[]) source.elementAt(i))[0],
						((int[]) source.elementAt(i))[3] });

			}
		}
		return v;
	}

	/**
	 * Exchange sort, ascending by the first int, done in place by remove and add at positions i
	 * and j. The vector passed in is changed and returned, and equal keys are never swapped.
	 */
	public Vector orderVec(Vector rawSource) {
		int temp[];
		for (int i = 0; i < rawSource.size() - 1; i++) {
			for (int j = i + 1; j < rawSource.size(); j++) {
				if (((int[]) rawSource.elementAt(i))[0] > ((int[]) rawSource
						.elementAt(j))[0]) {
					temp = (int[]) rawSource.elementAt(i);
					int[] temp2 = (int[]) rawSource.elementAt(j);
					rawSource.remove(i);
					rawSource.add(i, temp2);
					rawSource.remove(j);
					rawSource.add(j, temp);
				}
			}
		}
		return rawSource;
	}

	/**
	 * Same as setLabels, which also stores recNo.
	 */
	public void setRecord(int n) {
		recNo = n;
		setLabels(recNo);
	}
}
