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
	String toneless = "";
	Color color = Color.black;
	Color background = Color.cyan; //default
	/**
	 * syllables[k] holds the start of syllable k in the input text and its tone digit.
	 */
	int[][] syllables = new int[4][2]; //pos and tone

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
		int i;
		//replace "u:" with "\u00fc"
		for (i=1; i<st.length(); i++) {
			if (st.substring(i-1,i+1).equals("u:")) {
				String ts = st.substring(0,i-1);
				ts += "\u00fc";
				if (i+1 < st.length()) {
					ts = ts + st.substring(i+1);
				}
				st = ts;
			}
		}
 
		toneless = "";
		syllables = new int[][] {{0,0},{1,1},{1,2},{1,3}};
		int dcount=0;
		for (i=0; i<st.length(); i++) {
			if (!Character.isDigit(st.charAt(i))) {
				toneless = toneless + st.charAt(i);
			} else {
				if (dcount+1 < 4) syllables[dcount+1][0] += i;
				dcount++;
				if (dcount > count) {
					toneless = toneless  + st.substring(i);
					i = st.length();
				} else {
					syllables[dcount-1][1] = Integer.parseInt(st.substring(i, i+1));
				}
			}	
		}
		super.setText(toneless);
	}


	/**
	 * Only digits before the first space count as tones and are removed; digits after it stay in
	 * the text.
	 */
	public void setText(String st){		//override 
		int i;
		//replace "u:" with "\u00fc"
		for (i=1; i<st.length(); i++) {
			if (st.substring(i-1,i+1).equals("u:")) {
				String ts = st.substring(0,i-1);
				ts += "\u00fc";
				if (i+1 < st.length()) {
					ts = ts + st.substring(i+1);
				}
				st = ts;
			}
		}

		toneless = "";
		count = 0;
		// syllables[k][0] starts at 1, so adding the index of digit k-1 points just past it: in
		// "ni3hao3" digits sit at 2 and 6, giving starts 0 and 3, tones 3 and 3, and text "nihao".
		syllables = new int[][] {{0,0},{1,1},{1,2},{1,3}};
		int dcount=0;
		int sp = st.indexOf(" ");
		if (sp<0) sp=st.length();
		for (i=0; i<st.length(); i++) {
			if (!Character.isDigit(st.charAt(i))) {
				toneless = toneless + st.charAt(i);
			} else {
				if (i<sp) {
					count++;
					if (dcount+1 < 4) syllables[dcount+1][0] += i; //get (string) range
					if (dcount < 4) syllables[dcount][1] = Integer.parseInt(st.substring(i, i+1)); //get tone
					dcount++;
				} else {
					toneless += st.charAt(i);
				}
			}	
		}
		super.setText(toneless);
	}


    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        int i,ii;
		g2.setPaint(Color.black);
		int n = toneless.length();
		int sp = toneless.indexOf(" ");
		if (sp<0) sp=n;
		for (i=0; i<count; i++) {
			// Subtracting i turns a start in the input into one in toneless, since i digits were
			// removed before it: 3-1 = 2 is the 'h' of "nihao".
			for (ii=syllables[i][0]-i; ii<sp; ii++) {
				if (toneless.charAt(ii) == 'a' ||
					toneless.charAt(ii) == 'e' ||
					toneless.charAt(ii) == 'i' ||
					toneless.charAt(ii) == 'o' ||
					toneless.charAt(ii) == 'u' ||
					toneless.charAt(ii) == '\u00fc') {
					
					int index = ii;
					// An i or u followed by another vowel passes the mark to that vowel; the check
					// stops at the next syllable's start, or at the first space for the last
					// syllable.
					if (toneless.charAt(ii) == 'i' ||
							toneless.charAt(ii) == 'u') {
						index = ii;
						int ind = count-1;
						if (i<count-1) ind = i+1;
						if (ii+1 < syllables[ind][0]-i-1) {
							if (toneless.charAt(ii+1) == 'a' ||
								toneless.charAt(ii+1) == 'e' ||
								toneless.charAt(ii+1) == 'i' ||
								toneless.charAt(ii+1) == 'o' ||
								toneless.charAt(ii+1) == 'u' ||
								toneless.charAt(ii+1) == '\u00fc') {
									index = ii+1;
							}
						}
						if (count == 1 && ii+1 < sp) {
							if (toneless.charAt(ii+1) == 'a' ||
								toneless.charAt(ii+1) == 'e' ||
								toneless.charAt(ii+1) == 'i' ||
								toneless.charAt(ii+1) == 'o' ||
								toneless.charAt(ii+1) == 'u' ||
								toneless.charAt(ii+1) == '\u00fc') index = ii+1;
						} else if (count == 1 && ii+1 == sp) {
							index = ii;
						} else if (count == 2 && i==1 && ii+1 < sp) {
							if (toneless.charAt(ii+1) == 'a' ||
								toneless.charAt(ii+1) == 'e' ||
								toneless.charAt(ii+1) == 'i' ||
								toneless.charAt(ii+1) == 'o' ||
								toneless.charAt(ii+1) == 'u' ||
								toneless.charAt(ii+1) == '\u00fc') index = ii+1;
						} else if (count == 2 && i==1 && ii+1 == sp) {
							index = ii;
						} else if (count == 3 && i==2 && ii+1 < sp) {
							if (toneless.charAt(ii+1) == 'a' ||
								toneless.charAt(ii+1) == 'e' ||
								toneless.charAt(ii+1) == 'i' ||
								toneless.charAt(ii+1) == 'o' ||
								toneless.charAt(ii+1) == 'u' ||
								toneless.charAt(ii+1) == '\u00fc') index = ii+1;
						} else if (count == 3 && i==2 && ii+1 == sp) {
							index = ii;
						} else if (count == 4 && i==3 && ii+1 < sp) {
							if (toneless.charAt(ii+1) == 'a' ||
								toneless.charAt(ii+1) == 'e' ||
								toneless.charAt(ii+1) == 'i' ||
								toneless.charAt(ii+1) == 'o' ||
								toneless.charAt(ii+1) == 'u' ||
								toneless.charAt(ii+1) == '\u00fc') index = ii+1;
						} else if (count == 4 && i==3 && ii+1 == sp) {
							index = ii;
						}

					}
					boolean blankDot;
					// The dot of an i is blanked with the background color where a tone 1 to 4 is
					// drawn over it.
					if (toneless.charAt(index) == 'i' && syllables[i][1] >= 1 && syllables[i][1] <= 4) { //cover the dot of the i
						blankDot = true;
					} else {
						blankDot = false;
					}
					// Setting ii to the length ends the scan, so each syllable gets one mark.
					ii = toneless.length();
					drawTone(g2, index, syllables[i][1], blankDot);
				}
			}
		}
    }

	public void drawTone(Graphics2D g2, int index, int tone, boolean blankDot) {
		FontMetrics fm = getFontMetrics(this.getFont());
		// xa and xb bound character index in pixels; marks span two pixels either side of its center,
		// clamped to those bounds, so xa 16 and xb 24 give 18 to 22.
		int xa = fm.stringWidth(toneless.substring(0,index));
		int xb = fm.stringWidth(toneless.substring(0,index+1));

		g2.setPaint(background);
		if (blankDot) g2.fill(new Rectangle2D.Double(xa, 0, (xb-xa), 8));
		g2.setPaint(color);
		g2.setStroke(new BasicStroke(1.0f));
		// With y growing downward, tone 1 is flat at y 4, 2 rises to y 2, 3 is a V meeting at y 4,
		// and 4 falls to y 4; other values draw nothing.
		switch (tone) {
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
