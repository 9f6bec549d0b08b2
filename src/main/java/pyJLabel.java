import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JLabel;

/**
 * Label that strips tone digits from its text and paints each tone as a small mark above a vowel.
 */
public class pyJLabel extends JLabel {
	//implements changing/viewing tones
	int count = 0;
	String stt = "";
	Color color = Color.black;
	Color background = Color.cyan; //default
	/**
	 * a[k] holds the start of syllable k in the input text and its tone digit.
	 */
	int[][] a = new int[4][2]; //pos and tone

	pyJLabel(){
		super();
	}

	pyJLabel(Color bg){
		super();
		background = bg;
	}
	pyJLabel(String s){
		super();
		setText(s);
	}

	/**
	 * Only the first ind digits become tones; at the next digit the rest of the text is appended
	 * unchanged and scanning stops.
	 */
	public void setText(int ind, String st){
		count = ind;
		int i,ii;
		int n = st.length();
		//replace "u:" with "\u00fc"
		for (i=1; i<st.length(); i++) {
			if (st.substring(i-1,i+1).equals("u:")) {
				ii = i;
				String ts = st.substring(0,i-1);
				ts += "\u00fc";
				if (i+1 < st.length()) {
					ts = ts + st.substring(i+1);
				}
				st = ts;
			}
		}
 
		stt = "";
		a = new int[][] {{0,0},{1,1},{1,2},{1,3}};
		int dcount=0;
		for (i=0; i<st.length(); i++) {
			if (!Character.isDigit(st.charAt(i))) {
				stt = stt + st.charAt(i);
			} else {
				if (dcount+1 < 4) a[dcount+1][0] += i;
				dcount++;
				if (dcount > count) {
					stt = stt  + st.substring(i);
					i = st.length();
				} else {
					a[dcount-1][1] = Integer.parseInt(st.substring(i, i+1));
				}
			}	
		}
		super.setText(stt);
	}


	/**
	 * Only digits before the first space count as tones and are removed; digits after it stay in
	 * the text.
	 */
	public void setText(String st){		//override 
		int i,ii;
		int n = st.length();
		//replace "u:" with "\u00fc"
		for (i=1; i<st.length(); i++) {
			if (st.substring(i-1,i+1).equals("u:")) {
				ii = i;
				String ts = st.substring(0,i-1);
				ts += "\u00fc";
				if (i+1 < st.length()) {
					ts = ts + st.substring(i+1);
				}
				st = ts;
			}
		}

		stt = "";
		count = 0;
		// a[k][0] starts at 1, so adding the index of digit k-1 points just past it: in "ni3hao3"
		// digits sit at 2 and 6, giving starts 0 and 3, tones 3 and 3, and text "nihao".
		a = new int[][] {{0,0},{1,1},{1,2},{1,3}};
		int dcount=0;
		int sp = st.indexOf(" ");
		if (sp<0) sp=st.length();
		for (i=0; i<st.length(); i++) {
			if (!Character.isDigit(st.charAt(i))) {
				stt = stt + st.charAt(i);
			} else {
				if (i<sp) {
					count++;
					if (dcount+1 < 4) a[dcount+1][0] += i; //get (string) range
					if (dcount < 4) a[dcount][1] = Integer.parseInt(st.substring(i, i+1)); //get tone
					dcount++;
				} else {
					stt += st.charAt(i);
				}
			}	
		}
		super.setText(stt);
	}


    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        int i,ii;
		g2.setPaint(Color.black);
		int n = stt.length();
		int sp = stt.indexOf(" ");
		if (sp<0) sp=n;
		for (i=0; i<count; i++) {
			// Subtracting i turns a start in the input into one in stt, since i digits were
			// removed before it: 3-1 = 2 is the 'h' of "nihao".
			for (ii=a[i][0]-i; ii<sp; ii++) {
				if (stt.charAt(ii) == 'a' ||
					stt.charAt(ii) == 'e' ||
					stt.charAt(ii) == 'i' ||
					stt.charAt(ii) == 'o' ||
					stt.charAt(ii) == 'u' ||
					stt.charAt(ii) == '\u00fc') {
					
					int index = ii;
					// An i or u followed by another vowel passes the mark to that vowel; the check
					// stops at the next syllable's start, or at the first space for the last
					// syllable.
					if (stt.charAt(ii) == 'i' ||
							stt.charAt(ii) == 'u') {
						index = ii;
						int ind = count-1;
						if (i<count-1) ind = i+1;
						if (ii+1 < a[ind][0]-i-1) {
							if (stt.charAt(ii+1) == 'a' ||
								stt.charAt(ii+1) == 'e' ||
								stt.charAt(ii+1) == 'i' ||
								stt.charAt(ii+1) == 'o' ||
								stt.charAt(ii+1) == 'u' ||
								stt.charAt(ii+1) == '\u00fc') {
									index = ii+1;
							}
						}
						if (count == 1 && ii+1 < sp) {
							if (stt.charAt(ii+1) == 'a' ||
								stt.charAt(ii+1) == 'e' ||
								stt.charAt(ii+1) == 'i' ||
								stt.charAt(ii+1) == 'o' ||
								stt.charAt(ii+1) == 'u' ||
								stt.charAt(ii+1) == '\u00fc') index = ii+1;
						} else if (count == 1 && ii+1 == sp) {
							index = ii;
						} else if (count == 2 && i==1 && ii+1 < sp) {
							if (stt.charAt(ii+1) == 'a' ||
								stt.charAt(ii+1) == 'e' ||
								stt.charAt(ii+1) == 'i' ||
								stt.charAt(ii+1) == 'o' ||
								stt.charAt(ii+1) == 'u' ||
								stt.charAt(ii+1) == '\u00fc') index = ii+1;
						} else if (count == 2 && i==1 && ii+1 == sp) {
							index = ii;
						} else if (count == 3 && i==2 && ii+1 < sp) {
							if (stt.charAt(ii+1) == 'a' ||
								stt.charAt(ii+1) == 'e' ||
								stt.charAt(ii+1) == 'i' ||
								stt.charAt(ii+1) == 'o' ||
								stt.charAt(ii+1) == 'u' ||
								stt.charAt(ii+1) == '\u00fc') index = ii+1;
						} else if (count == 3 && i==2 && ii+1 == sp) {
							index = ii;
						} else if (count == 4 && i==3 && ii+1 < sp) {
							if (stt.charAt(ii+1) == 'a' ||
								stt.charAt(ii+1) == 'e' ||
								stt.charAt(ii+1) == 'i' ||
								stt.charAt(ii+1) == 'o' ||
								stt.charAt(ii+1) == 'u' ||
								stt.charAt(ii+1) == '\u00fc') index = ii+1;
						} else if (count == 4 && i==3 && ii+1 == sp) {
							index = ii;
						}

					}
					int x1 = 0;
					boolean s1;
					// The dot of an i is blanked with the background color where a tone 1 to 4 is
					// drawn over it.
					if (stt.charAt(index) == 'i' && a[i][1] >= 1 && a[i][1] <= 4) { //cover the dot of the i
						s1 = true;
					} else {
						s1 = false;
					}
					// Setting ii to the length ends the scan, so each syllable gets one mark.
					ii = stt.length();
					drawTone(g2, index, a[i][1], s1);
				}
			}
		}
    }

	public void drawTone(Graphics2D g2, int n, int j, boolean s1) {
		FontMetrics fm = getFontMetrics(this.getFont());
		int ch = fm.stringWidth("a");
		int w = 0;
		// xa and xb bound character n in pixels; marks span two pixels either side of its center,
		// clamped to those bounds, so xa 16 and xb 24 give 18 to 22.
		int xa = fm.stringWidth(stt.substring(0,n));
		int xb = fm.stringWidth(stt.substring(0,n+1));

		g2.setPaint(background);
		if (s1) g2.fill(new Rectangle2D.Double(xa, 0, (xb-xa), 8));
		g2.setPaint(color);
		g2.setStroke(new BasicStroke(1.0f));
		// With y growing downward, tone 1 is flat at y 4, 2 rises to y 2, 3 is a V meeting at y 4,
		// and 4 falls to y 4; other values draw nothing.
		switch (j) {
			case 1:
				{
				g2.draw(new Line2D.Double(Math.max(xa+(xb-xa)/2-2,xa), 4,
										  Math.min(xa+(xb-xa)/2+2,xb), 4));
				break;
				}
			case 2:
				{
				g2.draw(new Line2D.Double(Math.max(xa+(xb-xa)/2-2,xa), 4,
										  Math.min(xa+(xb-xa)/2+2,xb), 2));
				break;
				}
			case 3:
				{
				g2.draw(new Line2D.Double(Math.max(xa+(xb-xa)/2-2,xa), 2,
										  xa+(xb-xa)/2, 4));
				g2.draw(new Line2D.Double(Math.min(xa+(xb-xa)/2+2,xb), 2,
										  xa+(xb-xa)/2-1, 4));
				break;
				}
			case 4:
				{
				g2.draw(new Line2D.Double(Math.max(xa+(xb-xa)/2-2,xa), 2,
										  Math.min(xa+(xb-xa)/2+2,xb), 4));
				break;
				}
			default:
			;

		}

	}
	
	/**
	 * Only the color used to blank the dot of i changes; the value is not passed to super, so the
	 * label's own background stays as it was.
	 */
	public void setBackground(Color c) {
		background = c;
		repaint();
	}
}
