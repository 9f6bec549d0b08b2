import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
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

/**
 * frame showing the compound words of a character
 */
public class CompWnd extends JFrame {
	/**vector of CompInfo objects being displayed*/
	Vector compInfo = new Vector();
	int recNo;
	
    /**labels with the pronounciation of the compound words */
	pyJLabel[] pl = new pyJLabel[350] ;	
    /**labels with the definition of the compound words */
	JLabel[] lb= new JLabel[350];	
    /**buttons showing the characters of each compound word*/
	GbButton[][] root= new GbButton[350][4];
    /**the container of the root buttons */
	InfoJPanel cpane = new InfoJPanel(this);
	/**
	 * Pane that holds every row of buttons and labels. Scrolling works by moving this pane inside
	 * the container with setBounds rather than by using a JScrollPane.
	 */
	public static class InfoJPanel extends JPanel {
			
		public InfoJPanel(CompWnd compWnd) {
		        super();
		        this.compWnd = compWnd;
		}

		int h; // height of the container
		private final CompWnd compWnd;
		/**
		 * Each repaint resyncs the scroll bars with the container size, draws the cursor,
		 * refreshes the bottom panel and then shifts the pane to the current scroll offsets.
		 */
		public void paintComponent(Graphics g){
			super.paintComponent(g);
			((Graphics2D)g).setPaint(Color.blue);
			h=compWnd.container.getHeight();
			int w=compWnd.container.getWidth();
			
			
			// Rows are 32 px high, so h/32 rows fit. With 20 rows and h = 320, 10 rows fit and the
			// maximum becomes 11. With an extent of 1, the values then run from 0 to 10.
			if (h>=compWnd.winh){compWnd.vbar.setValue(0);compWnd.vbar.setVisible(false);}
			else{ compWnd.vbar.setMaximum(this.compWnd.compInfo.size() - h / 32 +1); compWnd.vbar.setVisible(true); }
		
			// This branch only runs when w < winw, so the divisor is always positive.
			if (w>=compWnd.winw){this.compWnd.hbar.setValue(0); this.compWnd.hbar.setVisible(false);}
			else{ this.compWnd.hbar.setVisible(true); this.compWnd.hbar.setUnitIncrement(4000 / (compWnd.winw - w)); }
		
			if (this.compWnd.cursorb){
				// draw a line under the selected character to mark the cursor position
				((Graphics2D)g).draw(new Line2D.Double (compWnd.cursorXY%10 * 28+7,(compWnd.cursorXY/10+1)*32-4,(compWnd.cursorXY%10 +1)*28 , (compWnd.cursorXY/10+1)*32-4 ));
				// The bottom panel follows the cursor on every paint, so any cursor move only
				// needs a repaint.
				compWnd.setNorth(compWnd.root[compWnd.cursorXY/10][compWnd.cursorXY%10].dataC);}
		
			// The hbar value is a percentage of the hidden width. With winw 370, w 300 and a value
			// of 50, the pane shifts 35 px left. The vbar value is a row count: a value of 3
			// shifts the pane up 96 px.
			setBounds(-compWnd.hbarvalue*(compWnd.winw-w)/100,-compWnd.vbarvalue*32,420,compWnd.vbarvalue*32+h);}
	}
	
    /**the component holding the scroll bars and the container */
	JPanel content = new JPanel();
    /**the base container of the interface*/
	JPanel p1=new JPanel();

	JPanel container=new JPanel();
	/**
	 * Both bars start at the range 0..100 with an extent of 1, so a value of 100 is reachable.
	 * paintComponent later narrows the vertical maximum.
	 */
	JScrollBar vbar= new JScrollBar(JScrollBar.VERTICAL, 0, 1, 0, 101);
	JScrollBar hbar =new JScrollBar(JScrollBar.HORIZONTAL, 0, 1, 0, 101);
	int winh=0, winw=0;

	int hbarvalue = 0;
	int vbarvalue = 0;
	int hbarmax=0;
    /**the bottom panel showing the selected character*/
	JPanel north=new JPanel();
    /**the selected character button to represente the seected character*/
	GbButton bchar=new GbButton();
    /**label with the pronounciation of the selected character*/
	pyJLabel plchar=new pyJLabel();
    /**label with the definition of the selected character */
	JLabel lchar=new JLabel();
	/**
	 * The column is never above 3, because each row has only 4 root buttons.
	 */
	int cursorXY=0;					// row * 10 + column of the cursor
	/**boolean to know if the cursor is on an active label */
	boolean cursorb=false;

	public CompWnd(int recNo) {
		super("Compound Information");
		// Closing only hides the frame, so setRecord can reuse it. Escape disposes it instead.
		addWindowListener(new WindowAdapter()
		{public void windowClosing(WindowEvent e)
		 {setVisible(false);}});

		setIconImage(JTool.getImage("P17.gif"));

		// initialize variables
		this.recNo =recNo;
		// set basic pane dimensions
		cpane.setLayout(null);
		setContentPane(p1);
		p1.setLayout(new BorderLayout());
		p1.add(content,BorderLayout.CENTER);//this is the whole grid interface panel

		content.setLayout(new BorderLayout());

		container.setLayout(null);

		content.add(container,BorderLayout.CENTER);
		container.add(cpane);
		container.setBackground(Color.white);
		cpane.setBounds(0,0,430,1765);
		content.add(vbar,BorderLayout.EAST);
		content.add(hbar,BorderLayout.SOUTH);
		cpane.setBackground(Color.white);
		p1.add(north,BorderLayout.SOUTH);


		north.setLayout(null);
		north.setBackground(Color.cyan);
		north.setPreferredSize(new Dimension(370,34));//this is the character presentation panel
		north.add(bchar);bchar.setBackground(Color.cyan);bchar.setSize(24);bchar.setBorder(BorderFactory.createLineBorder(Color.cyan,0));bchar.setBounds(0,5,26,26);
		bchar.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){
			// Button offsets are stored as 846 plus the record number, so subtracting 846 gives
			// the record back.
			Cinfo.charw.setLabels( ((GbButton)e.getSource()).offset- 846);
			Cinfo.charw.show();}});
		bchar.addMouseListener(new MouseAdapter() {public void mouseClicked(MouseEvent e) {if (e.getClickCount() == 2) {
			// A double-click reloads this window with the compounds of the selected character.
			setLabels( bchar.offset - 846);}}});
		north.add(plchar);
		north.add(lchar);lchar.setFont(new Font("Times", Font.BOLD, 12));
		content.setPreferredSize(new Dimension(370,445));

		for (int i=0; i<350; i++) {
			for (int j=0; j<4; j++) {
				root[i][j]= new GbButton();
				cpane.add(root[i][j]);
				// The action command uses the same row*10+column encoding as cursorXY.
				root[i][j].setActionCommand(""+ (i*10+j)) ;
				root[i][j].addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){
					cursorXY= Integer.parseInt(e.getActionCommand());cpane.repaint();}});
				root[i][j].addMouseListener(new MouseAdapter() {public void mouseClicked(MouseEvent e) {if (e.getClickCount() == 2) {
					// The info window opens only when element 0 of the fc entry is below 3.
					if (((int[]) Cinfo.dic.fc.elementAt( ((GbButton)e.getSource()).offset -846))[0] <3) {
						Cinfo.infow.setLabels(((GbButton)e.getSource()).offset -846);
						Cinfo.infow.show();}}}	public void mouseReleased(MouseEvent e){}});

				// The geometry must match the cursor line in paintComponent. For row 2, column 1,
				// the button is at (33,64) and the line runs from x 35 to 56 at y 92.
				root[i][j].setBounds(5+j*28,i*32,26,26);


				root[i][j].setSize(24);
				root[i][j].setBorder(BorderFactory.createLineBorder(Color.white,0));
				root[i][j].setBackground(Color.white);
			}
			pl[i]=new pyJLabel();cpane.add(pl[i]);pl[i].setBackground(Color.white);pl[i].setForeground(Color.black);
			lb[i]=new pyJLabel();cpane.add(lb[i]);lb[i].setBackground(Color.white);lb[i].setForeground(Color.black);
		}

		setLabels(recNo);
		vbar.setUnitIncrement(1);
		this.hbar.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				hbarvalue= hbar.getValue();cpane.repaint(); } });
		vbar.addAdjustmentListener(new AdjustmentListener() { public void adjustmentValueChanged(
				AdjustmentEvent e) {
				vbarvalue =vbar.getValue();
				// Pulls the cursor back into the rows scrolled into view, so Enter acts on a
				// visible button.
				while ( cursorXY / 10 > cpane.h/32 + vbarvalue) { cursorXY-=10;	}
				while ( cursorXY / 10 < vbarvalue) { cursorXY+=10;	}
				// A shorter word in the new row takes the cursor back to its last character.
				while ( cursorXY / 10 < compInfo.size() && cursorXY % 10 > ((CompInfo) compInfo.elementAt(cursorXY / 10)).recNo.length - 1) { cursorXY-=1;	}
				cpane.repaint();
			} });
		KeyboardFocusManager.getCurrentKeyboardFocusManager()
			.addKeyEventDispatcher(new KeyAct());
		// Returning true consumes Escape only while this frame is active and focused. Other
		// windows still receive it.
		KeyboardFocusManager.getCurrentKeyboardFocusManager()
				.addKeyEventDispatcher(new KeyEventDispatcher() {
				public boolean dispatchKeyEvent(KeyEvent e) {
					if (isActive() && isFocused()) {
					if (e.getKeyCode() == KeyEvent.VK_ESCAPE) 
						{dispose(); return true;
					} 
					}
					return false;
				}
				
				});
			cpane.setFocusable(true);
			cpane.requestFocus();
			// key presses on the pane are handled by keyProcess
			cpane.addKeyListener(new KeyAdapter(){ 
				public void keyPressed(KeyEvent e) { 
					keyProcess(e);
				}} );
			// mouse wheel listener
			cpane.addMouseWheelListener(new MouseWheelListener (){
					public void mouseWheelMoved(MouseWheelEvent e){
						int n=e.getWheelRotation();
						vbarvalue+=n;
						// The order matters. When fewer rows exist than fit, the upper limit goes
						// negative and the next check resets it to 0.
						if(vbarvalue>(compInfo.size()-cpane.h/32)){
							vbarvalue = compInfo.size() -cpane.h/32;
						}
						if(vbarvalue<0){vbarvalue = 0;}
						vbar.setValue(vbarvalue);cpane.repaint();}});
			
			pack();
		}

/**
 * Hides all 350 rows first, so rows left over from a longer list never show.
 */
public void setLabels(int recNo) {
		hbar.setValue(0);vbar.setValue(0);
		for (int i=0; i<350; i++) {
			for (int j=0; j<4; j++) {
				root[i][j].setVisible(false);
			}//end for
			pl[i].setVisible(false);
			lb[i].setVisible(false);
		}//large end for

		// Outside 0..3754, every row stays hidden and compInfo keeps its previous contents.
		if ( recNo <3755 & recNo >-1) {
			compInfo= compkey.getCompInfo2(recNo);
			compInfo= ordercompbyPY(compInfo);
			if (compInfo.size()>0){
				// The arrays hold at most 350 words of at most 4 characters. Anything longer
				// throws ArrayIndexOutOfBoundsException.
				for (int i=0 ;i< compInfo.size();i++ ) {
					CompInfo it=(CompInfo)compInfo.elementAt(i);

					for (int j=0;j<it.recNo.length ;j++ ) {
						root[i][j].setVisible(true);
						// Alternate glyphs are used only with the Cclib.f24 font and when the mfc
						// entry is positive.
						if ( InfoWnd.fontfile.getName().equalsIgnoreCase("Cclib.f24")
						&& Cinfo.dic.mfc[ it.recNo[j] ] >0) 
							{
							int index=Cinfo.dic.mfc[ it.recNo[j] ];
							mfc mfcBut=mfc.getMfc( it.compkey , index ,it.recNo[j]);
							// font[0] selects the glyph file. Case 1 uses font[1] as it is; cases
							// 2 and 3 add 846. Any other value leaves the button visible but
							// unset.
							switch(mfcBut.font[0]){
								case 1:
									root[i][j].setOff(new File("Csf/mfc.f24") ,mfcBut.font[1]);
									root[i][j].setData(mfcBut.font[1] , "Csf/mfc.f24" ,mfcBut.py, mfcBut.def);
									root[i][j].offset = 846+it.recNo[j]; break;
								case 2:
									root[i][j].setOff(new File("Csf/Cclib.f24"),846+mfcBut.font[1]);
									root[i][j].setData(846+mfcBut.font[1], "Csf/Cclib.f24" ,mfcBut.py, mfcBut.def); break;
								case 3:
									root[i][j].setOff(new File("Csf/Cclib.j24"),846+mfcBut.font[1]);
									root[i][j].setData(846+mfcBut.font[1], "Csf/Cclib.j24" ,mfcBut.py, mfcBut.def); break;
								default:break;
									}
							
						}//end if
						else {
							root[i][j].setOff(InfoWnd.fontfile,846+it.recNo[j]);
							root[i][j].setData(846+it.recNo[j] , ((CompInfo)compInfo.elementAt(i)).py); 
										}
					}//end small for
						
					pl[i].setText(it.recNo.length,it.py);
					lb[i].setText(it.def);
					lb[i].setVisible(true);
					pl[i].setVisible(true);
					pl[i].setBounds(122,i*32,150,20);
					lb[i].setBounds(217,i*32,250,20);
				}//end large for
				// The cursor always restarts at the first character of the first word.
				cursorXY=0;cursorb=true;
			}else{lb[0].setVisible(true);
			 lb[0].setBounds(10,0,250,20);lb[0].setText("No Compound info Avaiable");cursorb=false;
		}

		}
		winh = (32*compInfo.size());
		// The height caps at 403 px. With 5 words it is 160 px; 20 words would need 640 px, so it
		// stays at 403.
		content.setSize(new Dimension(370,Math.min(403,compInfo.size()*32)));
		container.setSize(new Dimension(370,Math.min(403,compInfo.size()*32)));
		winw = 370;
	}
	
	/**this function will order the CompInfo vector by pinyin and compute all the information needed to setup the buttons
	 * @param infos  vector of CompInfo objects used to setup the buttons  
 	 */
	public void setLabels(Vector infos) {
	
		// The caller's vector is sorted in place and then kept as compInfo.
		infos = ordercompbyPY(infos);
		compInfo = infos;
		winh = 32 * infos.size();
		content.setSize(new Dimension(370, Math.min(403, infos.size() * 32)));
		container.setSize(new Dimension(370, Math.min(403, infos.size() * 32)));
		hbar.setValue(0);
		vbar.setValue(0);
		for (int i = 0; i < 350; i++) {
			for (int j = 0; j < 4; j++) {
				root[i][j].setVisible(false);}
			pl[i].setVisible(false);
			lb[i].setVisible(false);}
	
		if (infos.size() > 0) {
			for (int i = 0; i < infos.size(); i++) {
				CompInfo it = (CompInfo) infos.elementAt(i);
				for (int j = 0; j < it.recNo.length; j++) {
					root[i][j].setVisible(true);
					if (InfoWnd.fontfile.getName().equalsIgnoreCase("Cclib.f24") && Cinfo.dic.mfc[it.recNo[j]] > 0) {
						int index = Cinfo.dic.mfc[it.recNo[j]];
						mfc mfcBut = mfc.getMfc(it.compkey, index, it.recNo[j]);
						switch (mfcBut.font[0]) {case 1:
							root[i][j].setOff(new File("Csf/mfc.f24"), mfcBut.font[1]);
							root[i][j].setData(mfcBut.font[1], "Csf/mfc.f24", mfcBut.py, mfcBut.def);
							root[i][j].offset = 846 + it.recNo[j];break;
						case 2:
							root[i][j].setOff(new File("Csf/Cclib.f24"), 846 + mfcBut.font[1]);
							root[i][j].setData(846 + mfcBut.font[1], "Csf/Cclib.f24", mfcBut.py, mfcBut.def);break;
						case 3:
							root[i][j].setOff(new File("Csf/Cclib.j24"), 846 + mfcBut.font[1]);
							root[i][j].setData(846 + mfcBut.font[1], "Csf/Cclib.j24", mfcBut.py, mfcBut.def);break;
						default:break;}
					} // end if
					else {root[i][j].setOff(InfoWnd.fontfile, 846 + it.recNo[j]);
						root[i][j].setData(846 + it.recNo[j],((CompInfo) compInfo.elementAt(i)).py);}}
					pl[i].setText(it.recNo.length,it.py);	lb[i].setText(it.def);	lb[i].setVisible(true);
					pl[i].setVisible(true);
					pl[i].setBounds(122,i*32,150,20);
					lb[i].setBounds(232,i*32,250,20);}
				cursorXY = 0;cursorb = true;
				}
				else {lb[0].setVisible(true);
					lb[0].setBounds(10,0,250,20);
					lb[0].setText("No Compound info Avaiable");cursorb = false;}
				winh = 32 * infos.size();
				winw = 370;

	}

	/**method used to set the bottom panel with the selected information */
	public void setNorth(GbButton.CharData da) {
		bchar.setVisible(true);
		lchar.setVisible(true);
		plchar.setVisible(true);
		// da.recNo is the glyph in da.filename; the cursor's button (the one da belongs to) carries
		// the record plus 846, also for a form drawn from mfc.f24, so 846 is subtracted below.
		bchar.setOff(new File(da.filename), da.recNo);
		bchar.offset = root[cursorXY/10][cursorXY%10].offset;
		plchar.setText(1,da.py);
		plchar.setBounds(40,8,370,20);
		// The definition starts 20 px after the end of the pinyin text, which itself begins at x
		// 40.
		int x = getFontMetrics(this.plchar.getFont()).stringWidth(da.py);
		lchar.setBounds( 60 + x, 8, 300, 20);
		if (((int[])Cinfo.dic.fc.elementAt(bchar.offset-846))[0]<3) {            
			lchar.setText(da.def);
		}
		else {lchar.setText("Definition not available in trial version");}
	}

	/**method to translate a fc number into a string
	 * @param f is the fc number of the word 
	 * @return a string with frecuency in form of asteriks*
	 */
	public String fcToString(int f) { String tbs = "";switch (f) {
			// adding string of astericks according to the word frequency (category)
		case 1:
			tbs = "***";	break;
		case 2:
			tbs = "**";
			break;
		case 3:
			tbs = "*";
			break;
		case 4:
			tbs = "";
			break;
		default: }
		return tbs;}

	/**search the rows of a vector whose given column holds a given value
	 * @param col index of the column to compare
	 * @param value value to look for
	 * @param v vector of int arrays to search
	 * @return a vector of {element 0, element 3} pairs of the matching rows*/
	public Vector rootSearch(int col, int value, Vector v) {
		// Every row must have at least 4 elements and an index col. Otherwise
		// ArrayIndexOutOfBoundsException is thrown.
		Vector r = new Vector();

		for (int i = 0; i < v.size(); i++) {
			if ( ((int[])v.elementAt(i))[col] ==value ) {
				r.add(
						new int[] { ((int[])v.elementAt(i))[0],
								((int[])v.elementAt(i))[3] });
			}
		}
		return r;
	}

	/**sort a words vector using the definition alphabetically
	 * @param v vector of CompInfo to be sorted
	 * @return the order vector
	 */
	public static Vector orderVec(Vector v) {
		// An exchange sort that reorders v in place and returns the same vector. A null def throws
		// NullPointerException.
		for (int i = 0; i < v.size() - 1; i++) {
			for (int j = i + 1; j < v.size(); j++) {
				if ( ((CompInfo)v.elementAt(i)).def.compareTo( ( (CompInfo)v.elementAt(j)).def ) >0) {
					Object obi = v.elementAt(i);
					Object obj = v.elementAt(j);
					// remove(i) followed by add(i) puts every later index back where it was, so j
					// still points at obj.
					v.remove(i);
					v.add(i, obj);
					v.remove(j);
					v.add(j, obi);
				}
			}
		}
		return v;
	}

	/**to remove the tones of the pinyin string
	 * @param py pinyin string to remove
	 * @return the pinyin withpout tones
	 */
	public static String removeTone(String py) {
		String t = "";

		// Strips every digit, so "hao3" becomes "hao".
		for (int i = 0; i < py.length(); i++) {
			if (Character.isDigit(py.charAt(i)) == false) {
				t = t + py.charAt(i);
			}
		}

		return t;
	}

	/**to order by pinyin
	 * @param info vector of CompInfo to be ordered by pinyin
	 * @return thr ordered vector
	 */
	public static Vector ordercompbyPY(Vector info) {

		// Insertion sort on lower-cased, toneless pinyin, done in place. Equal keys keep their
		// order because only a result > 0 moves an item. For ma, ba, ai: step 1 gives ba, ma, ai,
		// and step 2 gives ai, ba, ma.
		int z = info.size();
		if (z > 1) {
			for (int i = 0; i < z - 1; i++) {
				if ( (removeTone( ( ( CompInfo) info.elementAt(i)	).py.toLowerCase())).compareTo(
						  removeTone( (( CompInfo)	info.elementAt(i + 1)).py.toLowerCase())) > 0) {
					if (i != 0) {
						// Walks back to the last key that is not greater and inserts the item
						// after it.
						for (int j = i - 1; j > -1; j--) {
							if ( (removeTone( ( ( CompInfo) info.elementAt(j)).py.toLowerCase())).compareTo(
									   removeTone(( (CompInfo) info.elementAt(i + 1)	).
											py.toLowerCase())) > 0) {
								// Every earlier key was greater, so the item goes to the front.
								// The loop then ends because j drops to -1.
								if (j == 0) {
									CompInfo it = (CompInfo) info.elementAt(i + 1);
									info.removeElementAt(i + 1);
									info.insertElementAt(it, j);
								}
							}

							else { CompInfo it = (CompInfo) info.elementAt(i + 1);
								info.removeElementAt(i + 1);
								info.insertElementAt(it, j + 1);
								// Stops the walk-back once the item has been placed.
								j = -1;
							}
						}

					}
					else {
						CompInfo it = (CompInfo) info.elementAt(i + 1);
						info.removeElementAt(i + 1);
						info.insertElementAt(it, i);

					}

				}

			}
			return info;

		}
		else {
			return info;
		}
	}

	/**to set a new record in the compregensiv information
	 * @param recNo the new record
	 */
	public void setRecord(int recNo) {
		this.recNo = recNo;
		setLabels(recNo);
	}

	/**to move the cursor using the parameter, helpfull tu move cuirsor using the keyboard
	 * @param n is the offset to move the cursor by
	 */
	public void setCursorXY(int n) {

		// compInfo must not be empty, or lastElement throws. With 3 words and 2 characters in the
		// last one, the limit is 22, so the highest position is 21.
		if ( cursorXY +n >=0) if ( cursorXY +n < 10*(compInfo.size()-1)+( ( CompInfo)compInfo.lastElement()).recNo.length ){
			cursorXY += n;
			// When a move lands past the end of a row, Right moves on to column 0 of the next row.
			// Left, Up and Down step back to that row's last character. For example, Left from 10
			// goes to 9, then back to the last column of row 0.
			if ( cursorXY % 10 > ((CompInfo) compInfo.elementAt(cursorXY / 10)).recNo.length - 1) {
				switch (n) {
				case -1:
					while ( cursorXY % 10 > ((CompInfo) compInfo.elementAt(cursorXY / 10)).recNo.length - 1) {
						cursorXY -= 1;}break;
				case 1:
					while ( cursorXY % 10 > ((CompInfo) compInfo.elementAt(cursorXY / 10)).recNo.length - 1) {
						cursorXY += 1;}break;
				case 10:
					while ( cursorXY % 10 > ((CompInfo) compInfo.elementAt(cursorXY / 10)).recNo.length - 1) {
						cursorXY += -1;}break;
				case -10:
					while ( cursorXY % 10 > ((CompInfo) compInfo.elementAt(cursorXY / 10)).recNo.length - 1) {
						cursorXY += -1;}break;}
			}
			// Scrolls just enough to keep the cursor row within vbarvalue .. vbarvalue + h/32 - 1.
			while ( cursorXY / 10 > cpane.h / 32 + vbarvalue - 1) {
				vbarvalue++;
				vbar.setValue(vbarvalue);}
			while ( cursorXY / 10 < vbarvalue) {
				vbarvalue--;
				vbar.setValue(vbarvalue);}
			cpane.repaint();}}
	
	/**action performed by the coreponden KeyEvent
	 * @param e the key event
	 */
	public void keyProcess(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_F1) {
			Cinfo.helpw.setBounds(520, 20, 500, 500);	Cinfo.helpw.show();}
		// Enter acts on the button under the cursor, with the same fc gate as a double-click.
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			if (((int[])Cinfo.dic.fc.elementAt(root[cursorXY / 10][cursorXY% 10].offset- 846))[0] < 3) { Cinfo.infow.setLabels(root[cursorXY / 10][cursorXY% 10].offset- 846);	Cinfo.infow.show();
				}} else if (e.getKeyCode() == KeyEvent.VK_LEFT) {	setCursorXY(-1);} else if (e.getKeyCode() == KeyEvent.VK_UP) {
			setCursorXY(-10);
		} else if (e.getKeyCode() == KeyEvent.VK_PAGE_UP) {
			// Page Up moves one row less than fits, so one row stays in view across pages.
			vbarvalue -= cpane.h / 32 - 1;
			if (vbarvalue < 0)
				vbarvalue = 0;	vbar.setValue(vbarvalue);
		} else if (e.getKeyCode() == KeyEvent.VK_PAGE_DOWN) {
			vbarvalue += cpane.h / 32 - 1;
			if (vbarvalue > (compInfo.size() - cpane.h / 32)) {
				vbarvalue = compInfo.size() - cpane.h / 32;
			}
			if (vbarvalue < 0)
				vbarvalue = 0;
			vbar.setValue(vbarvalue);	} else if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
			setCursorXY(1);
		} else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
			setCursorXY(10);	}
	
	}

}
