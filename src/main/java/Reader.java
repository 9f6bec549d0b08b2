/*
 * Each Reader is an editor window for a text of two-byte character codes, drawn glyph by glyph
 * from 24-line bitmap font files, with a bottom panel showing dictionary data for the character
 * under the caret. Its GbTextPane keeps the bytes and caret in an EditorState: line counts from
 * the first shown glyph startindex, line2 ends a selection and start is the first shown row. It
 * also keeps derived vectors of codes, bitmaps, grid positions and screen rectangles. Handlers
 * change the state, then newdata or resizeSetup rebuild the vectors and each repaint ends in
 * resetButtons. Windows share static state in Cinfo: window and title lists, recent files,
 * clipboard and helper windows.
 */
import java.awt.Adjustable;
import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Vector;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.filechooser.FileFilter;

public class Reader extends JFrame {

	/**
	 * lineup and linedown are one-shot flags: setUp or setDown sets one when the caret leaves the
	 * first or last shown row, and paintComponent clears it after placing the caret in the
	 * scrolled view. untitled stays true until a file is loaded or text exists; while it is true
	 * the mouse handlers skip all caret and selection work.
	 */
	boolean lineup = false, linedown = false, untitled = true;
	bool rightclick = new bool(false);
	/**
	 * selected means line and line2 mark a range, and paintComponent clears it whenever the two
	 * are equal. selectAll is set only by Select All and cleared by each key handled in keyProcess
	 * and each mouse event; cut, copy and paste hand it to Gb together with the range.
	 */
	boolean selected = false, selectAll = false;
	/**
	 * Glyph positions for printing, laid out at width 510 with spacing 30. The Print menu action
	 * fills it before JPrint opens, and PrintedPage and JPrint.print read it, so printing depends
	 * on that action running first.
	 */
	Vector prtpos = new Vector();

	/**
	 * Glyph file used for drawing; the Font menu swaps it between Cclib.j24 and Cclib.f24, and
	 * setbytes and resetButtons compare its name with Cclib.f24 to decide whether per-context
	 * glyphs apply.
	 */
	File fontfile = new File("Csf/Cclib.j24");
	Vector menuVec = new Vector(), menuVec2 = new Vector();
	GbTextPane top;
	JPanel bottom = new JPanel();
	CJMenu file = new CJMenu("File");
	JMenu edit = new JMenu("Edit");
	JMenu fontmenu = new JMenu("Font");
	JMenu help = new JMenu("Help");
	CJMenu window = new CJMenu("Window");
	JMenu lookup = new JMenu("Dictionary");

	JMenuBar mbar = new JMenuBar();
	JMenuItem open = new JMenuItem("Open"), close = new JMenuItem("Close"),
			print = new JMenuItem("Print"), exit = new JMenuItem("Exit");
	JRadioButtonMenuItem charlook = new JRadioButtonMenuItem(
			"Look up Character"), complook = new JRadioButtonMenuItem(
					"Look up Compounds"),
					radlook = new JRadioButtonMenuItem("Look up Radical"),
					wordlook = new JRadioButtonMenuItem(
							"Look up English word or phrase"), closelook= new JRadioButtonMenuItem(
									"Close Dictionary");
	JMenuItem addchar = new JMenuItem("Add new character                 F4"),
			addcomp = new JMenuItem("Add new compound                F4"),
			newfile = new JMenuItem("New"), save = new JMenuItem("Save"),
			saveas = new JMenuItem("Save As"), undo = new JMenuItem("Undo"),
			cut = new JMenuItem("Cut                Ctrl-X"),
			copy = new JMenuItem("Copy             Ctrl-C"),
			paste = new JMenuItem("Paste           Ctrl-V"),
			find = new JMenuItem("Find              Ctrl-F"),
			insertc = new JMenuItem("Insert           Ctrl-I"),
			selectall = new JMenuItem("Select All");
	JRadioButtonMenuItem simplified = new JRadioButtonMenuItem("Simplifed"),
			traditional = new JRadioButtonMenuItem("Traditional");
	ButtonGroup bg = new ButtonGroup();
	JRadioButtonMenuItem character = new JRadioButtonMenuItem("Character"),
			radical = new JRadioButtonMenuItem("Radical"),
			compound = new JRadioButtonMenuItem("Compound"),
			phonetic = new JRadioButtonMenuItem("Phonetic");
	JMenuItem ucs = new JMenuItem("Using Clavis Sinica       F1"),
			acs = new JMenuItem("About Clavis Sinica");
	Color color = Color.red;
	/**
	 * Label prefixes: resetButtons sets lb1[i] to records[i] followed by st[i], so only the record
	 * number and code lines carry a caption.
	 */
	String[] records = { "Index: ", "GuoBiao: ", "", "", "" };
	JLabel[] lb1 = new JLabel[records.length];
	/**
	 * Large glyph button at the left of the bottom panel showing the character under the caret;
	 * resetButtons switches it between 48 and 24 pixels.
	 */
	GbButton gbb;
	Font font = new Font("Times", Font.PLAIN, 14);
	JFileChooser fc = new JFileChooser(new File("/Cst")),
			fcsave = new JFileChooser(new File("/Cst"));

	/**
	 * Vertical bar whose value is the first shown text row; barvalue mirrors it, and each bar
	 * change runs resizeSetup, which maps that row to a glyph index.
	 */
	JScrollBar bar;
	/**
	 * Extra labels for a third and fourth pinyin reading, shown only when a character has three or
	 * four readings.
	 */
	pyJLabel[] extrapy = new pyJLabel[2];
	/**
	 * barmax is recomputed by resizeSetup from the text length. column holds the caret's screen
	 * column so that up and down moves and scrolling can keep roughly the same horizontal place.
	 */
	int barvalue = 0, barmax = 1000, barincrement = 1, column = 0;
	/**
	 * Four small glyph buttons listing the characters of the compound under the caret.
	 */
	GbButton[] gbb2 = new GbButton[4];
	int keycode = 0;
	String title;

	/**
	 * Opening path: the title joins the shared recent list (duplicates removed, list saved) and
	 * the title list, then setup builds the frame, top.setup reads the file and setBottom builds
	 * the info labels. setBottom must run before the first paint with text, because paintComponent
	 * ends in resetButtons, which needs lb1, extrapy and gbb2.
	 */
	public Reader(String title) { // Opens the file
		super(title);
		this.title = title;
		untitled = false;
		Cinfo.rlist = RList.getList();
		Cinfo.rlist.add(title);
		Cinfo.rlist = RList.removeDup(Cinfo.rlist);
		RList.saveList(Cinfo.rlist);
		Cinfo.stvector.add(title);
		setup();
		top.setup(title);
		setBottom();
	}

	public Reader()// Creates a new file
	{
		// Untitled windows are numbered from the shared counter Cinfo.none, which is read for the
		// title and then raised, so the next blank window gets the next number. No setBottom here
		// because the text is empty; insert and paste build the labels when text first appears.
		super("Untitled" + (Cinfo.none + 1));
		title = "Untitled" + (Cinfo.none + 1);
		Cinfo.rlist = RList.getList();
		Cinfo.stvector.add("Untitled" + (Cinfo.none + 1));
		Cinfo.none++;
		setup();
		setMenu();
	}

	/**
	 * Renames this window after a save or load: both choosers start in the new location, the path
	 * joins the recent list, and the old title is replaced at the same position in Cinfo.stvector
	 * so the entry keeps its place in the Window menu.
	 */
	public void newTitle(String title) {
		fc.setCurrentDirectory(new File(title));
		fcsave.setCurrentDirectory(new File(title));
		String ttl = getTitle();
		this.title = title;
		Cinfo.rlist.add(title);
		Cinfo.rlist = RList.removeDup(Cinfo.rlist);
		RList.saveList(Cinfo.rlist);
		setTitle(title);
		for (int i = 0; i < Cinfo.stvector.size(); i++) {
			if (((String) Cinfo.stvector.elementAt(i)).equals(ttl)) {
				Cinfo.stvector.removeElementAt(i);
				Cinfo.stvector.insertElementAt(title, i);
			}
		}
		setMenu();
	}

	// makes top, bottom, and main panels, layout for main content, listeners

	public void setup() {
		// Builds the whole frame: choosers, text pane with its listeners, scroll bar, menus and
		// their actions, then pack and show. Both constructors call it before any text is loaded,
		// so top exists by the time top.setup or setMenu runs.
		setIconImage(JTool.getImage("P17.gif"));
		// Fresh choosers replace the field ones each time setup runs; the relative path makes them
		// start under the working directory.
		fc = new JFileChooser(new File("Cst/"));
		fcsave = new JFileChooser(new File("Cst/"));
		Filter filter = new Filter(".gb", "GB Text File (.gb)");
		fc.addChoosableFileFilter(filter);
		fc.addChoosableFileFilter(new Filter(".b5",
		"Big5 Text File (*.b5, *.big)"));
		FileFilter ff = fc.getAcceptAllFileFilter(), ff2 = fcsave
		.getAcceptAllFileFilter();
		// The accept-all filter is removed and added back after the custom ones, which leaves .gb
		// at position 0, .b5 at position 1 and accept-all at position 2. saveAs picks the
		// extension and encoding by those positions, so this order must be kept.
		fc.removeChoosableFileFilter(ff);
		fcsave.removeChoosableFileFilter(ff2);
		fcsave.addChoosableFileFilter(filter);
		fcsave.addChoosableFileFilter(new Filter(".b5",
		"Big5 Text File (*.b5)"));
		fc.addChoosableFileFilter(ff);
		fcsave.addChoosableFileFilter(ff2);
		fc.setFileFilter(filter);
		fcsave.setFileFilter(filter);
		JPanel content = new JPanel(), content2 = new JPanel();
		top = new GbTextPane(this);
		top.setBackground(Color.white);
		// Mouse drags and presses on the pane drive the caret and the selection through MMListener
		// and MListener.
		top.addMouseMotionListener(new MMListener(this));
		top.addMouseListener(new MListener(this));
		top.addComponentListener(new ReaderResizeAdapter(this));
		setContentPane(content);

		top.setPreferredSize(new Dimension(485, 465));
		bottom.setPreferredSize(new Dimension(485, 60));
		content2.setPreferredSize(new Dimension(485, 30));
		content.setLayout(new BorderLayout());
		content.add(top, BorderLayout.CENTER);
		content.add(bottom, BorderLayout.SOUTH);
		content.add(content2, BorderLayout.NORTH);
		// A KeyAct dispatcher goes into the shared focus manager; Insert and Find add their own as
		// well, so several may be registered at once.
		KeyboardFocusManager kfm = KeyboardFocusManager
		.getCurrentKeyboardFocusManager();
		kfm.addKeyEventDispatcher(new KeyAct());
		top.setFocusable(true);
		// Every key press on the focused pane is handled by keyProcess.
		top.addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent evt) {

				keyProcess(evt);
			}

			public void keyReleased(KeyEvent evt) {
			}

			public void keyTyped(KeyEvent evt) {
			}

		});
		// Each wheel notch moves the first shown row by barincrement, clamped to 0..barmax; for
		// example rotation 3 at row 998 with barmax 1000 ends at 1000. Setting the bar fires its
		// adjustment listener, which repositions the text.
		top.addMouseWheelListener(new MouseWheelListener() {
			public void mouseWheelMoved(MouseWheelEvent e) {
				int mw = e.getWheelRotation();
				barvalue += barincrement * mw;
				if (barvalue > barmax)
					barvalue = barmax;
				if (barvalue < 0)
					barvalue = 0;
				bar.setValue(barvalue);
				top.repaint();
			}
		});
		// No layout manager here: setBottom and resetButtons place every bottom component with
		// setBounds.
		bottom.setLayout(null);
		bottom.setBackground(Color.cyan);
		open.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				fc.approveSelection();
				int returnVal = fc.showOpenDialog(Reader.this);
				String path = "";
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					path = fc.getSelectedFile().getPath();
				}
				// An empty path means the dialog was cancelled or nothing was chosen.
				if (!path.equals("")) {
					File file = new File(path);
					try {
						// Opening and closing a stream checks that the file can be read; any
						// exception on this path, including one from loading, shows the not-found
						// warning.
						FileInputStream fis = new FileInputStream(file);
						fis.close();
						// A blank untitled window takes the file itself; otherwise a new 510 by
						// 590 window opens and joins Cinfo.windows.
						if (untitled) {
							untitled = false;
							top.setup(path);
							setBottom();

							newTitle(path);

						} else {
							Reader rd = new Reader(path);
							rd.setSize(510, 590);
							Cinfo.windows.add(rd);
						}
					} catch (Exception ex) {
						Warn noFile = new Warn("File not found");
						noFile.show();
					}
				}
			}
		});
		close.setActionCommand(title);
		close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {

				closeWnd();

			}
		});
		// Switching the glyph file only rebuilds the bitmaps from the existing code index; the
		// text bytes are unchanged.
		simplified.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				fontfile = new File("Csf/Cclib.j24");
				top.setFontFile();
				top.repaint();
			}
		});
		traditional.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				fontfile = new File("Csf/Cclib.f24");
				top.setFontFile();

				top.repaint();
			}
		});
		bg.add(simplified);
		bg.add(traditional);
		simplified.setSelected(true);
		print.setActionCommand("print");

		// The recent list is saved before the JVM exits, as on the last-window close path.
		exit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				RList.saveList(Cinfo.rlist);
				System.exit(0);
			}
		});
		content2.setLayout(null);

		// The bar starts at 0 with an extent of 1, so a maximum of barmax + 1 lets the value reach
		// barmax; resizeSetup later sets the maximum from the text length.
		bar = new JScrollBar(Adjustable.VERTICAL, 0, 1, 0, barmax + 1);
		content.add(bar, BorderLayout.EAST);
		// Any scroll drops the selection and the blinking insertion cursor, puts the cursor index
		// back on the caret, and runs resizeSetup, whose setStart turns barvalue into a new first
		// row and first glyph index.
		bar.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				selected = false;

				barvalue = bar.getValue();

				top.dat.forcursor = top.fortimer = false;

				top.dat.cursor = top.dat.line;

				resizeSetup();

				top.repaint();
			}
		});
		addWindowListener(new ReaderWindowListener(this));
		// One level of undo: each edit saves a snapshot in olddat and raises olddat.old; restoring
		// clears the flag, so a second Undo does nothing until another edit happens.
		undo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (top.olddat.old) {
					top.olddat.old = false;
					top.setdata();

					// setdata restores only bytes and caret fields; newdata rebuilds the code
					// index and glyphs from the restored bytes, which is skipped for an empty
					// text.
					if (top.dat.gb.gb.size() > 0) {
						top.newdata(top.dat.line, top.dat.startindex);
					}
					top.repaint();
					setMenu();
				}
			}
		});

		// ////////// mnemonics/////////////////////////////

		edit.setMnemonic(KeyEvent.VK_E);
		file.setMnemonic(KeyEvent.VK_F);
		window.setMnemonic(KeyEvent.VK_W);
		help.setMnemonic(KeyEvent.VK_H);
		lookup.setMnemonic(KeyEvent.VK_D);
		fontmenu.setMnemonic(KeyEvent.VK_O);
		undo.setMnemonic(KeyEvent.VK_U);
		cut.setMnemonic(KeyEvent.VK_T);
		copy.setMnemonic(KeyEvent.VK_C);
		paste.setMnemonic(KeyEvent.VK_P);
		find.setMnemonic(KeyEvent.VK_F);
		insertc.setMnemonic(KeyEvent.VK_I);
		selectall.setMnemonic(KeyEvent.VK_A);

		// ///////// Main window edit jmenu ///////////////

		edit.add(undo);
		edit.addSeparator();
		// Cut removes bytes through Gb; newdata then rebuilds index, glyphs and positions while
		// keeping the caret fields.
		cut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cut();
				top.newdata(top.dat.line, top.dat.startindex);
				top.repaint();
			}
		});
		copy.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				copy();
				top.repaint();
			}
		});
		paste.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				paste();
				top.repaint();
			}
		});

		edit.add(cut);
		edit.add(copy);
		edit.add(paste);
		edit.addSeparator();
		edit.add(find);
		edit.add(insertc);
		edit.addSeparator();
		// Select All only sets the flag and repaints; paintComponent then fills every shown glyph,
		// and a later cut, copy or paste passes the flag to Gb.
		selectall.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!selectAll) {
					selectAll = true;
					top.repaint();
				}
			}
		});
		edit.add(selectall);

		// ///////////// Fontmenu/////////////////////////
		simplified.setMnemonic(KeyEvent.VK_S);
		traditional.setMnemonic(KeyEvent.VK_T);

		fontmenu.add(simplified);
		fontmenu.add(traditional);
		// ///////////////// Help menu ////////////////////
		ucs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Help pages 1 and 2 open in the shared help window at different sizes.
				Cinfo.helpw.showPage(1);
				Cinfo.helpw.setBounds(510, 0, 500, 600);
				Cinfo.helpw.show();
			}
		});

		acs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Cinfo.helpw.showPage(2);
				Cinfo.helpw.setBounds(510, 0, 300, 300);
				Cinfo.helpw.show();
			}
		});
		ucs.setMnemonic(KeyEvent.VK_U);
		acs.setMnemonic(KeyEvent.VK_A);
		help.add(ucs);
		help.add(acs);
		// /////////// Dictionary menu //////////////////////
		charlook.setMnemonic(KeyEvent.VK_C);
		complook.setMnemonic(KeyEvent.VK_M);
		radlook.setMnemonic(KeyEvent.VK_R);
		wordlook.setMnemonic(KeyEvent.VK_E);
		closelook.setMnemonic(KeyEvent.VK_L);
		addchar.setMnemonic(KeyEvent.VK_H);
		addcomp.setMnemonic(KeyEvent.VK_O);
		lookup.add(charlook);
		lookup.add(complook);
		lookup.add(radlook);
		lookup.add(wordlook);
		lookup.addSeparator();
		lookup.add(addchar);
		lookup.add(addcomp);
		lookup.addSeparator();
		lookup.add(closelook);
		// Both dictionary add items run addToDict, which picks compound or character mode from
		// whether a selection exists.
		addchar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				addToDict();
			}
		});
		addcomp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				addToDict();
			}
		});

		// /////////////////////////////////////
		mbar.add(file);
		mbar.add(edit);
		mbar.add(fontmenu);
		mbar.add(lookup);
		mbar.add(window);
		mbar.add(help);
		content2.add(mbar);
		mbar.setBounds(10, 0, 300, 30);

		newfile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				newfile();
			}
		});
		// An untitled window has no file yet, so Save falls back to Save As.
		save.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (untitled) {
					saveAs();
				} else {
					save();
				}
			}
		});
		saveas.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				saveAs();
			}
		});
		// Toggling the compound item shows or hides the shared compound window for the caret's
		// record number; the info window is refreshed first with the current glyph file.
		compound.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (compound.isSelected()) {
					Cinfo.infow.setFontFile(fontfile);
					Cinfo.infow.setLabels(top.recNo);
					Cinfo.compw.setSize(new Dimension(440, 480));
					Cinfo.compw.setBounds(550, 50, 440, 480);
					Cinfo.compw.setLabels(top.recNo);
					Cinfo.compw.show();
					Cinfo.compw.setVisible(true);
					Cinfo.compw.setState(0);

				} else {
					Cinfo.compw.setVisible(false);
				}
			}
		});
		character.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (character.isSelected()) {
					showInfoW();
				} else {
					Cinfo.infow.setVisible(false);
				}
			}
		});
		radical.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (radical.isSelected()) {
					Cinfo.infow.setFontFile(fontfile);
					Cinfo.infow.setLabels(top.recNo);

					// The radical window is filled from dict2.getXH for the caret's record.
					Cinfo.radw.setLabels(dict2.getXH(top.recNo));
					Cinfo.radw.show();
					Cinfo.radw.setVisible(true);
					Cinfo.radw.setState(0);

				} else {
					Cinfo.radw.setVisible(false);
				}
			}
		});
		// All look-up items share one group, Close Dictionary included, so only the active mode
		// shows as selected.
		ButtonGroup closegroup = new ButtonGroup();
		closegroup.add(charlook);
		closegroup.add(complook);
		closegroup.add(radlook);
		closegroup.add(wordlook);
		closegroup.add(closelook);
		// setLookChoice takes a mode number; these menus pair 0 with characters, 3 with compounds,
		// 1 with radicals and 2 with English words.
		charlook.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {

				Cinfo.search.setLookChoice(fontfile, 0);
				Cinfo.search.show();
				Cinfo.search.setVisible(true);
				Cinfo.search.setState(0);
			}
		});
		complook.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Cinfo.search.setLookChoice(fontfile, 3);
				Cinfo.search.show();
				Cinfo.search.setVisible(true);
				Cinfo.search.setState(0);
			}
		});
		radlook.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Cinfo.search.setLookChoice(fontfile, 1);
				Cinfo.search.show();
				Cinfo.search.setVisible(true);
				Cinfo.search.setState(0);
			}
		});
		wordlook.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Cinfo.search.setLookChoice(fontfile, 2);
				Cinfo.search.show();
				Cinfo.search.setVisible(true);
				Cinfo.search.setState(0);
			}
		});
		closelook.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			Cinfo.search.setVisible(false);
		}
	});

		newfile.setMnemonic(KeyEvent.VK_N);
		open.setMnemonic(KeyEvent.VK_O);
		save.setMnemonic(KeyEvent.VK_S);
		close.setMnemonic(KeyEvent.VK_C);
		saveas.setMnemonic(KeyEvent.VK_A);
		print.setMnemonic(KeyEvent.VK_P);
		exit.setMnemonic(KeyEvent.VK_X);

		file.add(newfile);
		file.add(open);
		file.add(close);
		file.addSeparator();
		file.add(save);
		file.add(saveas);
		file.addSeparator();
		file.add(print);
		file.addSeparator();
		// The rootSearch result is ordered and kept in Cinfo.forremw, which setLine reuses to
		// refresh the shared-phonetic window when the caret moves.
		phonetic.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Cinfo.infow.setFontFile(fontfile);

				Cinfo.infow.setLabels(top.recNo);
				Cinfo.forremw = CharWnd.rootSearch(2, top.recNo, Cinfo.dic.fc); // phonetic vector
				Cinfo.forremw = CharWnd.orderVec(Cinfo.forremw);

				Cinfo.remw.setLabels(Cinfo.forremw);
				Cinfo.remw.show();
			}
		});
		character.setMnemonic(KeyEvent.VK_C);
		compound.setMnemonic(KeyEvent.VK_O);
		radical.setMnemonic(KeyEvent.VK_R);
		phonetic.setMnemonic(KeyEvent.VK_P);

		window.add(character);
		window.add(compound);
		window.add(radical);
		window.add(phonetic);
		window.addSeparator();
		print.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// Print layout is fixed at width 510 and spacing 30. PrintedPage reads prtpos, and the
				// page count is (lastRow+20)/21.
				prtpos = Gb.getPosition(top.dat.gb.gb, 510, 30);

				// Example: a last row of 41 gives (41 + 20) / 21 = 2 pages, holding rows 0 to 20
				// and 21 to 41. setMenu enables Print only when the text has bytes, so prtpos has
				// a last element here.
				JPrint pr = new JPrint(Reader.this,
						(((int[]) prtpos.lastElement())[1] + 20) / 21);
				pr.setBounds(500, 40, 400, 260);
				pr.setVisible(true);
				pr.show();

			}
		});
		find.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Find and Insert windows take this Reader and act on its pane.
				Find fnd = new Find(Reader.this);
				fnd.setBounds(500, 10, 380, 300);
				fnd.show();
			}
		});
		insertc.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Insert ins = new Insert(Reader.this);
				ins.setBounds(500, 10, 380, 300);
				ins.show();
			}
		});
		// pack sizes the frame from the preferred sizes set above before it is shown.
		pack();
		setVisible(true);
	}

	/**
	 * Prints one PrintedPage with the shared job and page format. The constructor calls run
	 * directly, so the dialog and the printing happen on the constructing thread; the Thread is
	 * not started here.
	 */
	static class PrintThread extends Thread {
		private final Reader reader;

		public PrintThread(Reader wrapper) {
			reader = wrapper;
			this.run();
		}

		public void run() {
			// A missing shared page format is filled from the job's default; JPrint.print also
			// uses Cinfo.prtfmt.
			if (Cinfo.prtfmt == null) {
				Cinfo.prtfmt = Cinfo.job.defaultPage();
			}

			Book book = new Book();
			// The page comes from the no-argument constructor, so it prints page 0.
			book.append(reader.new PrintedPage(), Cinfo.prtfmt);
			Cinfo.job.setPageable(book);
			// Printing happens only if the user accepts the dialog; a print exception is caught
			// and dropped.
			if (Cinfo.job.printDialog()) {
				try {
					Cinfo.job.print();
				} catch (Exception ex) {
				}
			}
		}
	}

	/**
	 * Closes this window. When it is the last one in Cinfo.windows, a fresh untitled window opens
	 * first so one stays open. The title is looked up in Cinfo.stvector and that entry's text in
	 * Cinfo.windows; with duplicate titles the last match wins in each search. Both entries are
	 * removed before dispose.
	 */
	public void closeWnd() {
		if (Cinfo.windows.size() < 2)// creates untitled window
		{
			Reader rd = new Reader();
			Cinfo.windows.add(rd);
		}

		int index = 0, index2 = 0;// find index of frame
		for (int i = 0; i < Cinfo.stvector.size(); i++) // stvector matches
			// titles of windows and menu items
		{
			if (((String) Cinfo.stvector.elementAt(i)).equals(getTitle())) {
				index = i;
			}
		}
		for (int i = 0; i < Cinfo.windows.size(); i++)
		{
			if (((String) Cinfo.stvector.elementAt(index)).equals(((JFrame) Cinfo.windows
					.elementAt(i))
					.getTitle())) {
				index2 = i;
			}
		}
		Cinfo.windows.removeElementAt(index2);
		Cinfo.stvector.removeElementAt(index);
		this.dispose();
	}

	/**
	 * Draws one printed page; page selects text rows page * 21 through page * 21 + 20 of prtpos,
	 * so each page holds 21 rows.
	 */
	class PrintedPage implements Printable// class used for printing
	{
		int page = 0, pstart = 0, pend = 0;

		public PrintedPage(int pg) {
			page = pg;
		}

		public PrintedPage() {
		}

		/**
		 * The same page is drawn for any pn and 0 (Printable.PAGE_EXISTS) is always returned. The
		 * Book decides how many pages exist, one PrintedPage per page.
		 */
		public int print(Graphics graphics, PageFormat pf, int pn)
		throws PrinterException {
			// pstart and pend are recomputed on each call from page and prtpos. The row is shifted
			// by page * 21 so the page's first row draws at the top, plus a margin of 3 on both
			// axes. Glyphs come from top.bytes, which must still match prtpos.
			Graphics2D g2d = (Graphics2D) graphics;
			g2d.setPaint(Color.black);
			setPStart();
			setPEnd();
			int pnd = pend;
			for (int i = pstart; i < pnd; i++) {
				JTool
				.drawCharacter(
						g2d,
						(int[]) top.bytes.elementAt(i),
						((int[]) prtpos.elementAt(i))[0] + 3,
						((int[]) prtpos.elementAt(i))[1] + 3 - page
								* 21, 30, 30);
			}
			return 0;
		}

		/**
		 * pstart becomes the index of the earliest glyph found on row page * 21, then moves back
		 * while the previous glyph shares its row. If no glyph sits on that row, pstart keeps its
		 * earlier value, initially 0.
		 */
		public void setPStart() // finds position index of beginning of
		// current page
		{
			// Setting i past the end stops the scan at the first match; the final entry is not
			// examined.
			for (int i = 0; i < prtpos.size() - 1; i++) {
				if (((int[]) prtpos.elementAt(i))[1] == page * 21) {
					pstart = i;
					i = prtpos.size();
				}
			}
			while (pstart > 0
					&& ((int[]) prtpos.elementAt(pstart - 1))[1] == ((int[]) prtpos
							.elementAt(pstart))[1]) {
				pstart--;
			}
		}

		/**
		 * pend is an exclusive end. With pages after this one it is the first glyph on row (page +
		 * 1) * 21; on the last page it is prtpos.size(); past the last page it is 0, so nothing
		 * draws. Example: last row 41, page 0: 2 > 1, so pend is the first glyph of row 21.
		 */
		public void setPEnd() // finds position index of end of current page
		{
			if (((((int[]) prtpos.lastElement())[1] + 20) / 21) > page + 1) {
				for (int i = 0; i < prtpos.size(); i++) {
					if (((int[]) prtpos.elementAt(i))[1] == (1 + page)
							* 21) {
						pend = i;
						i = prtpos.size();
					}
				}
				while (pend > 0
						&& ((int[]) prtpos.elementAt(pend - 1))[1] == ((int[]) prtpos
								.elementAt(pend))[1]) {
					pend--;
				}
			} else if (((((int[]) prtpos.lastElement())[1] + 20) / 21) < page + 1) {
				pend = 0;
			} else if (((((int[]) prtpos.lastElement())[1] + 20) / 21) == page + 1) {
				pend = prtpos.size();
			}
		}
	}

	/**
	 * Builds the bottom panel's components. lb1 0, 1 and 4 are plain labels, 0 and 1 in 12-point
	 * Times and each paired with an extrapy label; lb1 2 and 3 are pyJLabels. gbb follows, then
	 * four small buttons at x 2, 28, 54 and 80, 26 pixels square. resetButtons later moves and
	 * fills them all.
	 */
	public void setBottom() {
		for (int i = 0; i < records.length; i++) {
			if (i >= 2 && i != 4) {
				lb1[i] = new pyJLabel();
			} else {
				lb1[i] = new JLabel();
				lb1[i].setFont(new Font("Times", Font.PLAIN, 12));
				if (i < 2) {
					extrapy[i] = new pyJLabel();
					extrapy[i].setForeground(Color.black);
					bottom.add(extrapy[i]);
				}
			}
			lb1[i].setForeground(Color.black);
			bottom.add(lb1[i]);
		}
		gbb = new GbButton();
		bottom.add(gbb);
		gbb.setBackground(Color.cyan);
		gbb.setBorder(BorderFactory.createLineBorder(Color.cyan, 0));

		for (int i = 0; i < 4; i++) {
			gbb2[i] = new GbButton();
			gbb2[i].setBackground(Color.cyan);
			gbb2[i].setBorder(BorderFactory.createLineBorder(Color.cyan, 0));
			gbb2[i].setSize(24);
			gbb2[i].setBounds(2 + i * 26, 35, 26, 26);
			bottom.add(gbb2[i]);
		}
		lb1[0].setBounds(400, 38, 150, 20);
		lb1[2].setBounds(60, 15, 350, 20);
		lb1[3].setBounds(60, 38, 350, 20);
		lb1[4].setBounds(400, 5, 50, 20);
	}

	/////////////// Edit Menu methods //////////

	public void cut() {

		top.olddat.setdata(top.dat, this.selected, this.selectAll, this.barvalue);// Stores
		// data for undo
		top.olddat.old = true;
		Vector vec = new Vector();
		int start = 0, end = 0;
		if (this.selected) {
			if (top.dat.line > top.dat.line2) {
				start = top.dat.line2;
				end = top.dat.line;
			} else {
				start = top.dat.line;
				end = top.dat.line2;
			}
			start += top.dat.startindex;
			end += (1 + top.dat.startindex);
			this.selected = false;
		} else {
			start = top.dat.line + top.dat.startindex;
			end = start + 1;
		}
		// Gb.cut returns the removed bytes; they go to the clipboard shared by all windows, and
		// setMenu then enables Paste.
		vec = top.dat.gb.cut(start, end, this.selectAll);
		Cinfo.board.setData(vec);
		setMenu();
	}

	/**
	 * Uses the same range rules as cut, but takes no undo snapshot and leaves the text unchanged.
	 */
	public void copy() {
		Vector vec = new Vector();
		int start = 0, end = 0;

		if (this.selected) {
			if (top.dat.line > top.dat.line2) {
				start = top.dat.line2;
				end = top.dat.line;
			} else {
				start = top.dat.line;
				end = top.dat.line2;
			}
			start += top.dat.startindex;
			end += (1 + top.dat.startindex);
			this.selected = false;
		} else {
			start = top.dat.line + top.dat.startindex;
			end = start + 1;
		}
		vec = top.dat.gb.copy(start, end, this.selectAll);
		Cinfo.board.setData(vec);
		setMenu();
	}

	/**
	 * Replaces the selected range, or inserts at the caret when nothing is selected, since end
	 * then equals start. When the insertion cursor is active, cursor minus line goes to Gb as an
	 * extra offset.
	 */
	public void paste() {
		top.olddat.setdata(top.dat, this.selected, this.selectAll, this.barvalue);
		top.olddat.old = true;
		Vector vec = Cinfo.board.getData();
		int start = 0, end = 0;
		// An empty text has no bottom labels yet, so after the first paste the view restarts at
		// glyph 0 and setBottom builds them.
		boolean empty = false;
		if (top.dat.gb.gb.size() < 1) {
			empty = true;
		}
		if (this.selected) {
			if (top.dat.line > top.dat.line2) {
				start = top.dat.line2;
				end = top.dat.line;
			} else {
				start = top.dat.line;
				end = top.dat.line2;
			}
			start += top.dat.startindex;
			end += (1 + top.dat.startindex);

			this.selected = false;

		} else {
			start = top.dat.line + top.dat.startindex;
			end = start;
		}

		if (top.dat.forcursor) {
			top.dat.gb.paste(vec, start, end, this.selectAll, top.dat.cursor - top.dat.line);

		} else {
			top.dat.gb.paste(vec, start, end, this.selectAll, 0);

		}
		if (empty) {
			top.newdata(0, 0);
			setBottom();
		} else {
			top.newdata(top.dat.line, top.dat.startindex);

		}
		// Any paste ends the blinking cursor and puts the cursor index back on the caret; a
		// non-empty text clears untitled so that mouse handling starts.
		top.dat.forcursor = false;
		top.fortimer = false;
		top.dat.cursor = top.dat.line;
		if (top.dat.gb.gb.size() > 0) {
			untitled = false;
		}
		setMenu();
	}
	/////////// File menu Methods///////////

	public void newfile() {
		// Opens a further blank window; setup has already shown it, and it joins Cinfo.windows for
		// the menus and the closing logic.
		Reader nf = new Reader();
		nf.show();
		Cinfo.windows.add(nf);
	}

	/**
	 * encoding 0 writes the stored bytes as they are. Any other value converts them first with
	 * Gb.gbb5dat. A write error shows a warning.
	 */
	public void save() {
		// FileOutputStream.write(int) writes only the low eight bits, so each Integer element
		// becomes one byte. The Big5 conversion result also replaces gb.b5.
		File tmpfile = top.dat.gb.getFile();
		try {
			FileOutputStream fos = new FileOutputStream(tmpfile);
			if (top.dat.gb.encoding == 0) {
				for (int i = 0; i < top.dat.gb.gb.size(); i++) {
					fos.write((Integer) top.dat.gb.gb.elementAt(i));
				}
			} else {
				top.dat.gb.b5 = Gb.gbb5dat(top.dat.gb.gb);
				for (int i = 0; i < top.dat.gb.b5.size(); i++) {
					fos.write((Integer) top.dat.gb.b5.elementAt(i));
				}
			}
			fos.close();
		} catch (Exception ex) {
			Cinfo.warn("File could not be saved");
		}
	}

	/**
	 * Filter positions set in setup decide the format: position 0 appends .gb when missing and
	 * keeps encoding 0; position 1 appends .b5 unless the name ends in .b5 or .big and uses
	 * encoding 1; position 2, accept-all, keeps the path as typed with encoding 0.
	 */
	public void saveAs() {
		fcsave.approveSelection();
		int returnVal = fcsave.showSaveDialog(Reader.this);
		String path = "";
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			int encoding = 0;
			path = fcsave.getSelectedFile().getPath();
			if (fcsave.getFileFilter() == fcsave.getChoosableFileFilters()[0]) {
				if (!path.endsWith(".gb")) {
					path += ".gb";
				}
			} else if (fcsave.getFileFilter() == fcsave
					.getChoosableFileFilters()[1]) {
				if (!path.endsWith(".b5") && !path.endsWith(".big")) {
					path += ".b5";
				}
				encoding = 1;
			} else if (fcsave.getFileFilter() == fcsave
					.getChoosableFileFilters()[2]) {
			}
			File file = new File(path);
			// The write mirrors save. Here a write exception shows no warning, and the new file,
			// encoding and title are taken on either way.
			try {
				FileOutputStream fos = new FileOutputStream(file);
				if (encoding != 0) {
					top.dat.gb.b5 = Gb.gbb5dat(top.dat.gb.gb);
					for (int i = 0; i < top.dat.gb.b5.size(); i++) {
						fos.write((Integer) top.dat.gb.b5.elementAt(i));
					}
				} else {
					for (int i = 0; i < top.dat.gb.gb.size(); i++) {
						fos.write((Integer) top.dat.gb.gb.elementAt(i));
					}
				}
				fos.close();
			} catch (Exception ex) {
			}
			top.dat.gb.file = file;
			top.dat.gb.encoding = encoding;
			newTitle(path);
			// When an untitled window ends up holding text, the saved file is read back into the
			// pane and the bottom labels are built.
			if (top.dat.gb.gb.size() > 0 && untitled)
			{
				untitled = false;
				top.setup(path);
				setBottom();
			}
		}
	}

	/////////////// Menu update method////////////

	public void setMenu() {
		// Rebuilds the File and Window menus from the shared lists and syncs item states. Each
		// window activation runs it, so every frame's menus follow Cinfo.rlist and Cinfo.stvector.
		Cinfo.rlist = RList.removeDup(Cinfo.rlist);
		// The first 9 file-menu items are fixed. Everything after index 9 is rebuilt, and a
		// count above 16 runs the rebuild again.
		if (!file.compare(Cinfo.rlist) || file.getItemCount() > 16) // Adds
		// menu items if the history has changed
		{
			// The fixed part is New, Open, Close, separator, Save, Save As, separator, Print,
			// separator. The rebuild adds four recent entries, a separator and Exit, 15 items in
			// all; Cinfo.rlist needs at least four entries here.
			for (int i = file.getItemCount(); i > 9; i--) {
				file.remove(9);
			}
			// Entries are added from rlist position 3 down to 0, so position 0 ends up just above
			// the separator.
			for (int i = 4; i > 0; i--) {
				JMenuItem itmp = new JMenuItem(
						(String) Cinfo.rlist.elementAt(i - 1));

				itmp.setActionCommand((String) Cinfo.rlist.elementAt(i - 1));
				itmp.addActionListener(new ActionListener() {
					// A recent entry first looks for an open window with exactly that title and
					// brings it forward; otherwise the file loads into this window when it is
					// untitled, or into a new 510 by 590 window.
					public void actionPerformed(ActionEvent evt) {
						int index = Cinfo.windows.size();
						for (int i = 0; i < Cinfo.windows.size(); i++) // looks for
						// an open window with the item's title
						{
							if (((JMenuItem) evt.getSource()).getText().equals(
									((JFrame) Cinfo.windows.elementAt(i))
											.getTitle())) {
								index = i;
								i = Cinfo.windows.size();
							}
						}
						if (index < Cinfo.windows.size()) {
							((Reader) Cinfo.windows.elementAt(index)).show();
							((Reader) Cinfo.windows.elementAt(index))
									.setState(Frame.NORMAL);
						} else {
							if (untitled) {
								untitled = false;
								top.setup(((JMenuItem) evt.getSource()).getText());
								setBottom();
								newTitle(((JMenuItem) evt.getSource())
										.getText());
							} else {

								Reader rd = new Reader(((JMenuItem) evt
										.getSource()).getText());
								rd.setSize(510, 590);
								Cinfo.windows.add(rd);
							}
						}
					}
				});
				file.add(itmp);
			}
			file.addSeparator();
			file.add(exit);
			file.setList(Cinfo.rlist);
			if (file.getItemCount() > 16) {
				this.setMenu();
			}
		}
		if (!window.compare(Cinfo.stvector)) // Adds menu items if
		// the window list has changed
		{
			// The Window menu keeps its first five items, four helper toggles and a separator, and
			// lists one item per title in Cinfo.stvector after them.
			for (int i = window.getItemCount(); i > 5; i--) {
				window.remove(5);
			}
			for (int i = 0; i < Cinfo.stvector.size(); i++) {
				JMenuItem itmp = new JMenuItem(
						(String) Cinfo.stvector.elementAt(i));
				itmp.setActionCommand((String) Cinfo.stvector.elementAt(i));
				itmp.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						int index = 0;
						for (int i = 0; i < Cinfo.stvector.size(); i++) // Shows
						// the window corresponding to menu item
						{
							// Titles are compared with ==, so the match is the very String object
							// stored as this item's action command. The found position is then
							// used as an index into Cinfo.windows, which assumes both lists hold
							// the windows in the same order.
							if ((String) Cinfo.stvector.elementAt(i) == evt
									.getActionCommand()) {
								index = i;
							}
						}
						((Reader) Cinfo.windows.elementAt(index)).show();
						((Reader) Cinfo.windows.elementAt(index))
								.setState(Frame.NORMAL);
					}
				});
				window.add(itmp);
			}
			window.setList(Cinfo.stvector);
		}
		// Check marks are set from whether each shared helper window is showing at this moment.
		if (!Cinfo.infow.isShowing()) {
			character.setSelected(false);
		} else {
			character.setSelected(true);
		}
		if (!Cinfo.radw.isShowing()) {
			radical.setSelected(false);
		} else {
			radical.setSelected(true);
		}
		if (!Cinfo.compw.isShowing()) {
			compound.setSelected(false);
		} else {
			compound.setSelected(true);
		}
		if (!Cinfo.remw.isShowing()) {
			phonetic.setSelected(false);
		} else {
			phonetic.setSelected(true);
		}
		// Paste needs clipboard data, Undo a snapshot, Find and Print some text, and Close
		// Dictionary a visible search window.
		if (Cinfo.board.data.size() < 1) {
			paste.setEnabled(false);
		} else {
			paste.setEnabled(true);
		}
		if (top.olddat.old) {
			undo.setEnabled(true);
		} else {
			undo.setEnabled(false);
		}
		if (top.dat.gb.gb.size() > 0) {
			find.setEnabled(true);
			print.setEnabled(true);
		} else {
			find.setEnabled(false);
			print.setEnabled(false);
		}
		if (Cinfo.search.isShowing()) {
			closelook.setEnabled(true);
		} else {
			closelook.setEnabled(false);
		}
	}
	/////////// Listener handling classes/////////////

	static class ReaderWindowListener extends WindowAdapter {
		/**
		 * Installed on each Reader: activation refreshes its menus, and closing either removes the
		 * window from the shared lists or, for the last window, saves the recent list and exits.
		 */
		private final Reader reader;

		ReaderWindowListener(Reader wrapper) {
			reader = wrapper;
		}

		public void windowActivated(WindowEvent e) {

			reader.setMenu();
		}

		public void windowClosing(WindowEvent evt) {
			// With two or more windows, the index of this window in Cinfo.windows is found, with
			// the loop bounded by Cinfo.stvector's size, and that same index is removed from both
			// lists.
			if (Cinfo.windows.size() >= 2) {
				int index = 0;
				for (int i = 0; i < Cinfo.stvector.size(); i++) {
					if ((Reader) Cinfo.windows.elementAt(i) == evt
							.getWindow()) {
						index = i;
					}
				}
				evt.getWindow().dispose();
				Cinfo.windows.removeElementAt(index);
				Cinfo.stvector.removeElementAt(index);
			} else {
				RList.saveList(Cinfo.rlist);
				System.exit(0);
			}
		}
	}

	/**
	 * Drags on the pane move the selection end through setLine2; Select All is dropped first.
	 */
	static class MMListener extends MouseMotionAdapter {
		private final Reader reader;

		MMListener(Reader wrapper) {
			reader = wrapper;
		}

		public void mouseDragged(MouseEvent e) {
			reader.selectAll = false;

			if (!reader.untitled) {
				Point pt = new Point(e.getX(), e.getY());

				reader.top.setLine2(pt);
			}
		}
	}

	/**
	 * Press, release and click handling for the pane. Select All and the cursor are reset on any
	 * event, but caret and selection work happens only once the window is no longer untitled.
	 */
	static class MListener extends MouseAdapter {
		private final Reader reader;

		MListener(Reader wrapper) {
			reader = wrapper;
		}

		public void mousePressed(MouseEvent e) {
			reader.selectAll = false;
			// A press stops the blinking cursor before the caret moves.
			reader.stoptimer();
			
			if (!reader.untitled) {

				Point pt = new Point(e.getX(), e.getY());

				reader.rightclick = new bool(false);
				// A right press opens the popup without moving the caret, and its items act on
				// top.recNo from the last paint. Voice compound stays off when no compound covers
				// the caret, Compound list when compkey has none for the character, and Shared
				// phonetic list when rootSearch finds fewer than two characters.
				if (SwingUtilities.isRightMouseButton(e)) {
					CPop pop = new CPop(reader);
					if (reader.getComRecNo(reader.top.recNo).length <= 0) {
						pop.open[1].setEnabled(false);
					}
					if (compkey.getRecNos(reader.top.recNo).size() == 0) {
						pop.open[5].setEnabled(false);
					}
					if (CharWnd.rootSearch(2, reader.top.recNo,
							Cinfo.dic.fc).size() < 2) {
						pop.open[4].setEnabled(false);
					}
					pop.show(reader.top, e.getX(), e.getY());

				} else {
					// A left press moves the caret to the clicked glyph, or sets the insertion
					// point when it misses.
					reader.top.setLine(pt);
				}
			}
		}

		public void mouseReleased(MouseEvent e) {
			reader.selectAll = false;
			if (!reader.untitled) {
				// Releasing the left button sets the selection end, so a press and release on
				// different glyphs select the range between them.
				if (!SwingUtilities.isRightMouseButton(e)) {
					Point pt = new Point(e.getX(), e.getY());
					reader.top.setLine2(pt);

					reader.rightclick = new bool(false);
				}
			}
		}

		public void mouseClicked(MouseEvent e) {
			reader.selectAll = false;
			if (!reader.untitled) {
				Point pt = new Point(e.getX(), e.getY());
				// A double-click turns on the insertion cursor when the last press missed every
				// glyph, and opens the info window when it lands on one.
				if (e.getClickCount() == 2) {

					reader.top.insertCursor(reader.top.dat.ICursor);
					for (int i = 0; i < reader.top.rect.size(); i++) {
						if (((Rectangle2D.Double) reader.top.rect.elementAt(i))
								.contains(pt)) {
							reader.showInfoW();
						}
					}
				}
			}
		}
	}

	// //////////////////// Text Alteration methods
	// /////////////////////////////////////

	public void resetButtons(int recNo) {
		// Fills the bottom panel for recNo, the caret's record number; paintComponent calls it on
		// every repaint. Negative values mean no character, values above 3754 go to the rare
		// dictionary, and the rest to the main one. Main entries show either as part of a compound
		// found around the caret or as a single character with up to four readings.
		int[] tmpbytes = (int[]) top.bytes.elementAt(top.dat.line
				+ top.dat.startindex);
		// Add character stays off except in the branch for a character missing from the rare
		// dictionary.
		addchar.setEnabled(false);
		gbb.setBytes(tmpbytes);
		for (int i = 0; i < 4; i++) {
			gbb2[i].setVisible(false);
		}
		for (int i = 0; i < 2; i++) {
			extrapy[i].setVisible(false);
		}
		if (recNo < 0) {
			gbb.setSize(48);
			gbb.setBounds(2, 5, 50, 50);
			lb1[0].setBounds(60, 0, 150, 20);
			lb1[0].setText("Not a Character");
			for (int i = 1; i < 5; i++) {
				lb1[i].setVisible(false);
			}
		} else {
			if (recNo > 3754) {
				gbb.setSize(48);
				gbb.setBounds(2, 5, 50, 50);
				RareInfo ri = dictRare.getRI(recNo);
				// A RareInfo whose recNo is above 3754 has its pinyin and definition shown with a
				// Rare tag; any other result counts as absent and F4 adding is offered, but not
				// while a selection exists.
				if (ri.recNo > 3754) {
					String[] st = new String[] { "" + recNo, top.guobiao,
							ri.py + ":  " + ri.def, "", "Rare" };
					for (int i = 0; i < st.length; i++) {
						lb1[i].setText(records[i] + st[i]);
						if (st[i].equals("")) {
							lb1[i].setVisible(false);
						} else {
							lb1[i].setVisible(true);
						}
					}
					lb1[4].setFont(new Font("Times", Font.PLAIN, 12));
					lb1[2].setBounds(65, 8, 350, 20);
					lb1[0].setBounds(380, 38, 150, 20);
				} else {
					lb1[0].setBounds(65, 8, 350, 20);
					for (int i = 0; i < 5; i++) {
						if (i == 0) {
							lb1[i].setVisible(true);
						} else {
							lb1[i].setVisible(false);
						}
					}
					lb1[0]
							.setText("Character not in dictionary (press F4 to add)");
					if (selected) {
						addchar.setEnabled(false);
					} else {
						addchar.setEnabled(true);
					}
				}
			} else {
				String[] eng = dict2.getEng(recNo);
				// getComRecNo returns the compound around the caret: element 0 is the key passed
				// to dict2, compkey and mfc, and elements 1 onward are the record numbers of its
				// characters.
				int[] comrecs = this.getComRecNo(top.recNo);
				String[] st = new String[] {};
				// A compound shrinks the main glyph to 24 pixels and shows every compound
				// character in gbb2; with four buttons this covers compounds of up to four
				// characters. lb1[3] starts right of the buttons: a two-character compound, three
				// elements, puts it at x (3 - 1) * 26 + 4 = 56.
				if (comrecs.length > 0) {
					gbb.setSize(24);
					gbb.setBounds(2, 5, 26, 26);
					lb1[0].setBounds(380, 38, 150, 20);
					lb1[2].setBounds(30, 8, 350, 20);
					lb1[3].setBounds((comrecs.length - 1) * 26 + 4, 35, 350,
							20);
					lb1[4].setBounds(380, 5, 50, 20);
					for (int i = 0; i < 4; i++) {
						gbb2[i].setVisible(false);
					}
					for (int i = 0; i < comrecs.length - 1; i++) {
						gbb2[i].setOff(fontfile, comrecs[i + 1] + 846);
						gbb2[i].setVisible(true);
					}
					
					eng[0] = dict2.getRightPyDef(top.recNo, comrecs[0]);
					// With the traditional glyph file, characters that have mfc entries may take
					// their button glyph from mfc.f24 (font[0] 1) or Cclib.j24 (font[0] 3), and
					// the caret character's reading line becomes the mfc pinyin and definition.
					if (fontfile.getName().equalsIgnoreCase("Cclib.f24")) {
						int recNo2 = comrecs[0];
						for (int i = 1; i < comrecs.length; i++) {
							if (Cinfo.dic.mfc[comrecs[i]] > 0) {
								mfc mtmp = mfc.getMfc(recNo2,
										Cinfo.dic.mfc[comrecs[i]], recNo);
								switch (mtmp.font[0]) {
								case 1:
									gbb2[i - 1].setOff(new File("Csf/mfc.f24"),
											mtmp.font[1]);
									break;
								case 3:
									gbb2[i - 1]
											.setOff(new File("Csf/Cclib.j24"),
													comrecs[i] + 846);
									break;
								}

							}
						}
						if (Cinfo.dic.mfc[recNo] > 0) {
							mfc mtmp = mfc.getMfc(recNo2,
									Cinfo.dic.mfc[recNo], recNo);
							eng[0] = mtmp.py + ":   " + mtmp.def;
						}
					}

					st = new String[] { "" + top.recNo, top.guobiao, eng[0],
							compkey.getCompString(comrecs[0]), eng[2] };

				} else {
					CharInfo ci = (CharInfo) Cinfo.dic.charinfo
							.elementAt(recNo);
					int pycount = ci.pycnt;
					if (pycount > 1) {
						st = new String[] { "" + top.recNo, top.guobiao, eng[0],
								eng[1], eng[2] };
					} else if (pycount == 1) {
						st = new String[] { "" + top.recNo, top.guobiao, eng[0], "",
								eng[2] };
					}
					if (fontfile.getName().equalsIgnoreCase("Cclib.f24")) {
						int mlen = Cinfo.dic.mfc[recNo];

						if (mlen > 0) {
							mfc mtmp2 = mfc.getDefaultMfc(mlen, recNo);
							eng[0] = mtmp2.py + ":   " + mtmp2.def;
							st = new String[] {
									"" + top.recNo,
									top.guobiao,
									mtmp2.py + ":   " + mtmp2.def,
									"", eng[2] };
						}

					}
					gbb.setSize(48);
					gbb.setBounds(2, 5, 50, 50);
					lb1[0].setBounds(380, 38, 150, 20);
					lb1[2].setBounds(60, 8, 350, 20);
					lb1[3].setBounds(60, 35, 350, 20);
					lb1[4].setBounds(380, 5, 50, 20);
					if (pycount == 3) {
						lb1[2].setBounds(60, 0, 350, 20);
						lb1[3].setBounds(60, 20, 350, 20);
						extrapy[0].setText(ci.py[2] + ":   " + ci.def[2]);
						extrapy[0].setVisible(true);
						extrapy[0].setBounds(60, 40, 350, 20);
					} else if (pycount == 4) {
						lb1[2].setBounds(60, 0, 350, 20);
						lb1[3].setBounds(60, 15, 350, 20);
						extrapy[0].setText(ci.py[2] + ":   " + ci.def[2]);
						extrapy[0].setBounds(60, 30, 350, 20);
						extrapy[0].setVisible(true);
						extrapy[1].setVisible(true);
						extrapy[1].setText(ci.py[3] + ":   " + ci.def[3]);
						extrapy[1].setBounds(60, 45, 350, 20);
					}
				}
				// Labels whose text is empty are hidden; the others get their caption from
				// records.
				lb1[4].setFont(new Font("Times", Font.BOLD, 30));
				for (int i = 0; i < st.length; i++) {
					lb1[i].setText(records[i] + st[i]);
					if (st[i].equals("")) {
						lb1[i].setVisible(false);
					} else {
						lb1[i].setVisible(true);
					}
				}
				/// Demo
				if (eng[2].equals("***") || eng[2].equals("**")) {

				} else {
					// Reached unless eng[2] is "***" or "**": the reading line keeps only the text
					// before the first ": " in st[2], followed by a fixed notice, so st[2] must
					// contain ": " here.
					int index = st[2].indexOf(": ");
					String pinyin = st[2].substring(0, index);
					String tmpst = pinyin + ":    Not available in demo version";
					lb1[2].setText(tmpst);
				}

				// The first field of the caret's fc entry gates the phonetic, character and
				// compound window items; values of 3 or more disable them, the same test used by
				// showInfoW and CPop.
				if (((int[]) Cinfo.dic.fc
						.elementAt(top.recNo))[0] < 3) {
					phonetic.setEnabled(true);
					character.setEnabled(true);
					compound.setEnabled(true);
				} else {
					phonetic.setEnabled(false);
					character.setEnabled(false);
					compound.setEnabled(false);
				}

			}

		}

	}

	/**
	 * Compound lookup around any absolute glyph index; setbytes calls it while glyphs are built.
	 * For each compound compkey lists for recNo, with minus characters, it scans index - minus + 1
	 * to index + minus - 1, clamped to the text and pulled inward off entries below 846, which
	 * hold no character. Example: minus 2 at index 10 scans 9 to 11.
	 */
	public int[] getComRecNo(int recNo, int index) {
		int[] rtntmp;
		Vector cv = compkey.getRecNos(recNo);
		Vector tmpv = new Vector();
		int count = cv.size();
		for (int i = 0; i < count; i++) {
			int[] tmpa = (int[]) cv.elementAt(i);
			int minus = tmpa.length - 1;
			int start = 0, end = 0;
			start = index - minus + 1;
			if (start < 0) {
				start = 0;
			}
			if (start > top.index.size() - 1) {
				start = top.index.size() - 1;
			}

			while (((Integer) top.index.elementAt(start)).intValue() < 846
					&& start < top.index.size() - 2) {
				start += 1;
			}
			end = index + minus - 1;
			while (end > top.index.size() - 1) {
				end -= 1;
			}
			if (end < 0) {
				end = 0;
			}
			while (((Integer) top.index.elementAt(end)).intValue() < 846
					&& end > 1) {
				end -= 1;
			}

			// Gb.adjust also receives the caret's absolute index.
			int[] checkarry = top.dat.gb.adjust(start, end, top.dat.line
					+ top.dat.startindex);
			int[] matcharry = new int[minus];
			// Every run of minus values in checkarry is compared with the compound's characters,
			// and each hit is kept with its offset j.
			for (int j = 0; j < checkarry.length - minus + 1; j++) {
				for (int k = 0; k < minus; k++) {
					matcharry[k] = checkarry[j + k];
				}
				if (match2(matcharry, tmpa)) {
					tmpv.add(new compound(j, tmpa));
				}
			}
		}
		// The longest compound among the hits wins. Ties go to the last hit whose offset is
		// smaller than that of the hit before it, else to the first: offsets 3, 1, 2 choose the
		// second hit. No hit gives an empty array.
		if (tmpv.size() > 1) {
			int max = ((compound) tmpv.elementAt(0)).recNos.length;
			int[] tmpa = new int[tmpv.size()];
			for (int i = 0; i < tmpv.size(); i++) {
				tmpa[i] = ((compound) tmpv.elementAt(i)).recNos.length;
				if (tmpa[i] > max) {
					max = tmpa[i];
				}
			}
			Vector v = new Vector();
			for (int i = 0; i < tmpv.size(); i++) {
				if (tmpa[i] == max) {
					v.add((compound) tmpv.elementAt(i));
				}
			}
			if (v.size() == 1) {
				rtntmp = ((compound) v.elementAt(0)).recNos;
			} else {
				int c = 0;
				for (int i = 0; i < v.size(); i++) {
					tmpa[i] = ((compound) v.elementAt(i)).k;
					if (i > 0) {
						if (tmpa[i] < tmpa[i - 1]) {
							c = i;
						}
					}
				}
				rtntmp = ((compound) v.elementAt(c)).recNos;
			}
		} else if (tmpv.size() == 1) {
			rtntmp = ((compound) tmpv.elementAt(0)).recNos;
		} else {
			rtntmp = new int[] {};
		}
		return rtntmp;
	}

	/**
	 * Another lookup: for each compound holding the caret's record, index is where that record
	 * sits among the characters (its last occurrence, counted from 0), and match tests the text at
	 * that alignment. The first compound that matches is returned, else an empty array.
	 */
	public int[] getComRecNo0(int recNo) {
		Vector tmpv = compkey.getRecNos(recNo);
		// max equal to tmpv.size() means nothing found yet; the first match stops the loop.
		int max = tmpv.size();
		for (int i = 0; i < tmpv.size(); i++) {
			int[] tmpa = (int[]) tmpv.elementAt(i);
			int index = tmpa.length;
			for (int j = 1; j < tmpa.length; j++) {
				if (top.recNo == tmpa[j]) {
					index = j - 1;
				}
			}
			if (index < tmpa.length) {
				if (top.dat.line - index + top.dat.startindex >= 0) {
					if (match(index, tmpa)) {
						max = i;
					}
				}
			}
			if (max < tmpv.size()) {
				i = tmpv.size();
			}
		}
		if (max < tmpv.size()) {
			return (int[]) tmpv.elementAt(max);
		} else {
			return new int[] {};
		}
	}

	/**
	 * The same search as the two-argument version, but centred on the caret's absolute index;
	 * resetButtons, MListener, checkNext, the Ctrl arrow keys and voiceChar call it.
	 */
	public int[] getComRecNo(int recNo) {
		int[] rtntmp;
		Vector tmpv = compkey.getRecNos(recNo);
		Vector rtnv = new Vector();
		for (int i = 0; i < tmpv.size(); i++) {
			int[] tmpa = (int[]) tmpv.elementAt(i);
			int minus = tmpa.length - 1;
			int start = 0, end = 0;
			start = top.dat.line - minus + 1 + top.dat.startindex;
			if (start < 0) {
				start = 0;
			}
			if (start > top.index.size() - 1) {
				start = top.index.size() - 1;
			}

			while (((Integer) top.index.elementAt(start)).intValue() < 846
					&& start < top.index.size() - 2) {
				start += 1;
			}
			end = top.dat.line + minus - 1 + top.dat.startindex;
			while (end > top.index.size() - 1) {
				end -= 1;
			}
			if (end < 0) {
				end = 0;
			}
			while (((Integer) top.index.elementAt(end)).intValue() < 846
					&& end > 1) {
				end -= 1;
			}

			int[] checkarry = top.dat.gb.adjust(start, end, top.dat.line
					+ top.dat.startindex);
			int[] matcharry = new int[minus];
			for (int j = 0; j < checkarry.length - minus + 1; j++) {
				for (int k = 0; k < minus; k++) {
					matcharry[k] = checkarry[j + k];
				}
				if (match2(matcharry, tmpa)) {
					rtnv.add(new compound(j, tmpa));
				}
			}
		}
		if (rtnv.size() > 1) {
			int max = ((compound) rtnv.elementAt(0)).recNos.length;
			int[] tmpa = new int[rtnv.size()];
			for (int i = 0; i < rtnv.size(); i++) {
				tmpa[i] = ((compound) rtnv.elementAt(i)).recNos.length;
				if (tmpa[i] > max) {
					max = tmpa[i];
				}
			}
			Vector v = new Vector();
			for (int i = 0; i < rtnv.size(); i++) {
				if (tmpa[i] == max) {
					v.add((compound) rtnv.elementAt(i));
				}
			}
			if (v.size() == 1) {
				rtntmp = ((compound) v.elementAt(0)).recNos;
			} else {
				int c = 0;
				for (int i = 0; i < v.size(); i++) {
					tmpa[i] = ((compound) v.elementAt(i)).k;
					if (i > 0) {
						if (tmpa[i] < tmpa[i - 1]) {
							c = i;
						}
					}
				}
				rtntmp = ((compound) v.elementAt(c)).recNos;
			}
		} else if (rtnv.size() == 1) {
			rtntmp = ((compound) rtnv.elementAt(0)).recNos;
		} else {
			rtntmp = new int[] {};
		}
		return rtntmp;
	}

	/**
	 * Checks that the text holds arry's characters, from element 1 on, with element index + 1 at
	 * the caret. Each text entry equal to the character plus 846 adds one; positions outside the
	 * text subtract one, so any out-of-range slot makes the count fall short.
	 */
	public boolean match(int index, int[] arry) {
		int t = 0;

		for (int i = 1; i < arry.length; i++) {
			if (i - 1 + (top.dat.line - index) + top.dat.startindex >= 0
					&& i - 1 + (top.dat.line - index) + top.dat.startindex < top.index
							.size()) {
				if (((Integer) top.index.elementAt(i - 1
						+ (top.dat.line - index) + top.dat.startindex))
						.intValue() == arry[i] + 846) {
					t++;
				}
			} else {
				t -= 1;
			}
		}
		if (t == arry.length - 1) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * True only when arry has one entry fewer than array and equals array from element 1 on,
	 * element by element; element 0 of array is not compared.
	 */
	public boolean match2(int[] arry, int[] array) {
		if (arry.length != array.length - 1) {
			return false;
		}
		int t = 0;
		for (int i = 0; i < arry.length; i++) {
			if (arry[i] == array[i + 1]) {
				t++;
			}
		}
		if (t == arry.length) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Turns off the insertion cursor and its blink flag and puts the cursor index back on the
	 * caret glyph.
	 */
	public void stoptimer() {
		top.dat.forcursor = top.fortimer = false;
		top.dat.cursor = top.dat.line;
	}

	/**
	 * Mode 0 deletes backwards and any other mode forwards, after an undo snapshot. For backspace
	 * the returned size shifts startindex by size / 2 - 1: a size of 2 keeps it, 0 lowers it by
	 * one, while the caret line stays.
	 */
	public void delete(int mode) {

		stoptimer();
		top.olddat.setdata(top.dat, this.selected, this.selectAll, this.barvalue);
		top.olddat.old = true;
		if (mode == 0)// backspace
		{
			int size = top.dat.gb.delete(top.dat.line + top.dat.startindex, 0);
			top.newdata(top.dat.line, top.dat.startindex - 1 + size / 2);
		} else // delete
		{
			top.dat.gb.delete(top.dat.line + top.dat.startindex, 1);
			top.newdata(top.dat.line, top.dat.startindex);
		}

		top.repaint();
	}

	/**
	 * Maps key codes to stored codes, inserts at the caret, then rebuilds. Digits 48 to 57 become
	 * 203 to 212 (53 gives 208), 46 becomes 2, and 304 and 313, which keyProcess makes from
	 * shifted 0 and 9, become 196 and 195. Code 47 is never inserted.
	 */
	public void insert(int keycode) {
		top.olddat.setdata(top.dat, this.selected, this.selectAll, this.barvalue);
		top.olddat.old = true;
		boolean empty = false;
		if (top.dat.gb.gb.size() < 1) {
			empty = true;
		}

		if (keycode > 47 && keycode < 58) {
			keycode = keycode + 203 - 48;
		}
		if (keycode == 46) {
			keycode = 2;
		}
		if (keycode == 304) {
			keycode = 196;
		}
		if (keycode == 313) {
			keycode = 195;
		}
		if (keycode != 47)
		{

			// With the insertion cursor active, the offset cursor - line is passed to Gb along
			// with the caret position.
			if (top.dat.forcursor) {
				top.dat.gb.insert(top.dat.line + top.dat.startindex, keycode,
						top.dat.cursor - top.dat.line);
			} else {
				top.dat.gb.insert(top.dat.line + top.dat.startindex, keycode, 0);
			}

			// Enter keeps startindex; other codes raise it by one so that line + startindex lands
			// one glyph further.
			if (keycode == KeyEvent.VK_ENTER) {
				top.newdata(top.dat.line, top.dat.startindex);
			} else {
				top.newdata(top.dat.line, top.dat.startindex + 1);
			}
			top.repaint();
		}
		top.dat.cursor = top.dat.line;
		// For the first text in an empty document, the view restarts at glyph 0 and setBottom
		// builds the bottom labels.
		if (empty) {
			top.newdata(0, 0);
			setBottom();
		}
		if (top.dat.gb.gb.size() > 0) {
			untitled = false;
		}
	}

	/**
	 * Settles the caret after a step back: it moves left past entries below 846, then, if the
	 * glyph belongs to a compound, moves back by the compound's length minus 2, e.g. one place for
	 * a three-element, two-character compound.
	 */
	public void checkNext() {
		if (top.dat.line > 0) {
			while (((Integer) top.index.elementAt(top.dat.line
					+ top.dat.startindex)).intValue()
					- 846 < 0 && top.dat.line > 0) {
				top.dat.line--;
				if (top.dat.line < 0) {
					top.dat.line = 0;
				}
			}
		}
		top.recNo = ((Integer) top.index.elementAt(
				top.dat.line + top.dat.startindex)).intValue()
				- 846;
		if (top.recNo >= 0) {
			int[] tmpa = new int[] {};
			tmpa = getComRecNo(top.recNo);
			if (tmpa.length > 0) {
				top.dat.line = top.dat.line - (tmpa.length - 2);
			}
		}
	}

	/**
	 * Central key handler. Escape closes the window and F1 shows help. Digits and the period
	 * insert even in an untitled window, advancing the drawn cursor point by one column and
	 * wrapping to x 32 on the next row past w - 32. All else needs loaded text: Ctrl keys move by
	 * character or compound, cut, copy, paste, find and insert; Shift arrows move the selection
	 * end; plain keys scroll, delete and move.
	 */
	public void keyProcess(KeyEvent evt) {
		selectAll = false;
		if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
			closeWnd();
		}
		if (evt.getKeyCode() == KeyEvent.VK_F1) {
			Cinfo.helpw.setBounds(520, 20, 500, 500);
			Cinfo.helpw.show();
		}
		/////// numbers////////////
		if (evt.isShiftDown()) {
			// Only shifted 0 and 9 insert here; insert maps their codes plus 256 to 196 and 195.
			if (evt.getKeyCode() == 48 || evt.getKeyCode() == 57) {
				insert(evt.getKeyCode() + 256);
				top.dat.cursorpt.x += top.space;
				if (top.dat.cursorpt.x > top.w - 32) {
					top.dat.cursorpt.x = 32;
					top.dat.cursorpt.y += top.linespace;
				}
				// cursor is set two past the caret, the same +2 offset setLine uses for an
				// insertion point after a glyph.
				top.dat.cursor = top.dat.line + 2;

			}
		} else {
			if (evt.getKeyCode() > 45 && evt.getKeyCode() < 58
					&& evt.getKeyCode() != 47) {
				insert(evt.getKeyCode());
				top.dat.cursorpt.x += top.space;
				if (top.dat.cursorpt.x > top.w - 32) {
					top.dat.cursorpt.x = 32;
					top.dat.cursorpt.y += top.linespace;

				}
				top.dat.cursor = top.dat.line + 2;

			}
		}
		////////////////////////////
		if (!untitled) {
			if (evt.isControlDown()) {
				if (evt.getKeyCode() == KeyEvent.VK_F)// find
				{
					Find fnd = new Find(this);
					fnd.setBounds(500, 10, 380, 300);
					fnd.show();
				} else if (evt.getKeyCode() == KeyEvent.VK_I)// Insert Char
				{
					Insert ins = new Insert(this);
					ins.setBounds(500, 10, 380, 300);
					ins.show();
				} else if (evt.getKeyCode() == KeyEvent.VK_LEFT)// prev char

				{

					// Ctrl-Left with a selection just drops it. Otherwise the caret leaves
					// non-character entries, then jumps to the start of its compound: on element 3
					// of [key, A, B, C] it moves back 2 to A. At the first character, or outside
					// compounds, it steps back one and checkNext settles it.
					if (selected) {
						selected = false;
					} else {
						if (top.dat.line > 0) {
							while (((Integer) top.index.elementAt(top.dat.line
									+ top.dat.startindex)).intValue()
									- 846 < 0 && top.dat.line > 0) {
								top.dat.line--;
								if (top.dat.line < 0) {
									top.dat.line = 0;
								}
							}
						}
						int[] tmpa = new int[] {};
						top.recNo = ((Integer) top.index.elementAt(top.dat.line
								+ top.dat.startindex)).intValue()
								- 846;
						if (top.recNo >= 0) {
							tmpa = getComRecNo(top.recNo);
						}
						if (tmpa.length > 0) {
							int index = 0;
							for (int i = 0; i < tmpa.length; i++) {
								if (top.recNo == tmpa[i]) {
									index = i;
								}
							}
							if (index > 1) {
								top.dat.line = top.dat.line - (index - 1);
							} else {
								top.dat.line--;
								checkNext();
							}
						} else {
							top.dat.line--;
							checkNext();
						}
					}
					if (top.dat.line < 0) {
						top.dat.line = 0;
					}
					stoptimer();
					top.repaint();
				} else if (evt.getKeyCode() == KeyEvent.VK_RIGHT)// next char
				{

					// Ctrl-Right with a selection puts the caret just after line2. Otherwise,
					// inside a compound it moves past the end: on A of [key, A, B, C], element 1,
					// it moves 4 - 1 = 3 places. It relies on top.recNo from the last paint.
					if (selected) {
						if (top.dat.line < top.rect.size() - 1) {

							top.dat.line = top.dat.line2 + 1;
						}
						selected = false;
					} else {
						int[] tmpa = new int[] {};
						if (top.recNo >= 0) {
							tmpa = getComRecNo(top.recNo);
						}
						if (tmpa.length > 0) {
							int index = 0;
							for (int i = 0; i < tmpa.length; i++) {
								if (top.recNo == tmpa[i]) {
									index = i;
								}
							}
							top.dat.line = top.dat.line + (tmpa.length - index);
						} else {
							top.dat.line++;
						}
					}
					// It then skips forward over non-character entries, stopping at the last shown
					// glyph.
					while (((Integer) top.index.elementAt(top.dat.line
							+ top.dat.startindex)).intValue()
							- 846 < 0 && top.dat.line < top.rect.size() - 1) {
						top.dat.line++;
					}
					
					stoptimer();
					top.repaint();
				} else if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
					// Ctrl-Enter inserts a line break; the drawn cursor point moves to the start
					// of the next row and the cursor index advances by 4.
					insert(evt.getKeyCode());
					top.dat.cursorpt.x = 32;
					top.dat.cursorpt.y += top.linespace;
					top.dat.cursor += 4;
				} else if (evt.getKeyCode() == KeyEvent.VK_X)// CTRl-X cut
				{
					cut();
					top.newdata(top.dat.line, top.dat.startindex);
					stoptimer();
					top.repaint();
				} else if (evt.getKeyCode() == KeyEvent.VK_C)// CTRl-C copy
				{
					copy();
				} else if (evt.getKeyCode() == KeyEvent.VK_V)// CTRl-V paste
				{
					paste();
					stoptimer();
					top.repaint();
				}
			} else if (evt.isShiftDown()) {
				// Shift arrows move only line2, starting a selection; left and right stop at the
				// first and last shown glyph.
				if (evt.getKeyCode() == KeyEvent.VK_LEFT) {
					if (!selected) {
						selected = true;
					}
					if (top.dat.line2 > 0) {
						top.dat.line2--;
					}
					stoptimer();
					top.repaint();
				} else if (evt.getKeyCode() == KeyEvent.VK_RIGHT) {
					if (!selected) {
						selected = true;
					}
					if (top.dat.line2 < top.rect.size() - 1) {
						top.dat.line2++;
					}
					stoptimer();
					top.repaint();
				} else if (evt.getKeyCode() == KeyEvent.VK_UP) {
					if (top.dat.line2 > 0) {
						if (!selected) {
							selected = true;
						}

						// Grid column and row come from dividing the rectangle's x and y by space.
						// Up walks line2 back until it reaches the previous row, then further back
						// while that glyph lies right of the starting column, and steps forward
						// one if it went into a higher row left of that column.
						int x = (int) (((Rectangle2D.Double) top.rect
								.elementAt(top.dat.line2)).x / top.space);
						int y = (int) (((Rectangle2D.Double) top.rect
								.elementAt(top.dat.line2)).y / top.space);

						while (top.dat.line2 > 0
								&& (int) (((Rectangle2D.Double) top.rect
										.elementAt(top.dat.line2)).y / top.space) > y - 1) {
							top.dat.line2--;
						}
						while (top.dat.line2 > 0
								&& x < (int) (((Rectangle2D.Double) top.rect
										.elementAt(top.dat.line2)).x / top.space)) {
							top.dat.line2--;
						}
						if ((int) (((Rectangle2D.Double) top.rect
								.elementAt(top.dat.line2)).y / top.space) < y
								&& x > (int) (((Rectangle2D.Double) top.rect
										.elementAt(top.dat.line2)).x / top.space)) {
							top.dat.line2++;
						}
					}
					stoptimer();
					top.repaint();
				} else if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
					if (top.dat.line2 < top.rect.size() - 1) {
						if (!selected) {
							selected = true;
						}

						// Down mirrors Up: forward to the next row, forward while left of the
						// column, and one step back if it went into a later row right of it.
						int x = (int) (((Rectangle2D.Double) top.rect
								.elementAt(top.dat.line2)).x / top.space);
						int y = (int) (((Rectangle2D.Double) top.rect
								.elementAt(top.dat.line2)).y / top.space);

						while (top.dat.line2 < top.rect.size() - 1
								&& (int) (((Rectangle2D.Double) top.rect
										.elementAt(top.dat.line2)).y / top.space) < y + 1) {
							top.dat.line2++;
						}
						while (top.dat.line2 < top.rect.size() - 1
								&& x > (int) (((Rectangle2D.Double) top.rect
										.elementAt(top.dat.line2)).x / top.space)) {
							top.dat.line2++;
						}
						if ((int) (((Rectangle2D.Double) top.rect
								.elementAt(top.dat.line2)).y / top.space) > y
								&& x < (int) (((Rectangle2D.Double) top.rect
										.elementAt(top.dat.line2)).x / top.space)) {
							top.dat.line2--;
						}
					}
					stoptimer();
					top.repaint();
				}
			} else if (evt.getKeyCode() == KeyEvent.VK_PAGE_UP)// Pg Up
			{
				// Page keys, Home, End and the plain arrows call the pane's navigation methods;
				// each then stops the cursor.
				top.setPageup();
				stoptimer();
			} else if (evt.getKeyCode() == KeyEvent.VK_BACK_SPACE)// backspace
			{
				delete(0);
				stoptimer();
			} else if (evt.getKeyCode() == KeyEvent.VK_DELETE)// Delete
			{
				delete(1);
				stoptimer();
			} else if (evt.getKeyCode() == KeyEvent.VK_PAGE_DOWN)// Pg Dn
			{
				top.setPagedown();
				stoptimer();
			} else if (evt.getKeyCode() == KeyEvent.VK_END) {
				top.setEnd();
				stoptimer();
			} else if (evt.getKeyCode() == KeyEvent.VK_HOME) {
				top.setHome();
				stoptimer();
			} else if (evt.getKeyCode() == KeyEvent.VK_LEFT)// left arrow
			{
				top.setLine(-1);
				stoptimer();
			} else if (evt.getKeyCode() == KeyEvent.VK_UP) // up arrow
			{
				top.setUp();
				stoptimer();
				top.repaint();
			} else if (evt.getKeyCode() == KeyEvent.VK_RIGHT) {
				top.setLine(1);
				stoptimer();
			} else if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
				top.setDown();
				stoptimer();
				top.repaint();
			} else if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
				if (!evt.isControlDown()) {
					showInfoW();
				}
			} else if (evt.getKeyCode() == KeyEvent.VK_F4) {
				addToDict();
			}
		}
	}

	/**
	 * Plays the sound for the caret character. Inside a compound, index is the character's
	 * position among the compound's characters and picks that syllable from the compound's pinyin
	 * and sound lists; a character not found among them falls back to 0. Otherwise the single
	 * pinyin plays from Csv/, its first letter and .csv: for ma3 that is Csv/m.csv.
	 */
	public void voiceChar()// voices the character under the cursor
	{
		int[] tmpa = getComRecNo(top.recNo);
		if (tmpa.length > 0) {
			int index = 0;
			for (int i = 1; i < tmpa.length; i++) {
				if (top.recNo == tmpa[i]) {
					index = i - 1;
				}
			}
			String[] py = compkey.compStArray(tmpa[0]);
			Vector bnov = Cinfo.bno.getBNos(py);
			csv.play(((File[]) bnov.elementAt(0))[index],
					((int[]) bnov.elementAt(1))[index]);

		} else {
			String py = dict2.getPy(top.recNo);
			csv
					.play(new File("Csv/" + py.substring(0, 1) + ".csv"),
							Cinfo.bno.getBNo(py));

		}
	}

	/**
	 * Reads the selected bytes, or the caret glyph, splits them into runs of characters, and
	 * voices each run as compounds where compkey knows them, else as single readings. Nothing
	 * plays for fewer than two syllables.
	 */
	public void voiceSelection() {
		int start = 0, end = 0;

		Vector rectanstring = new Vector();
		Vector rectanstrings = new Vector();

		if (this.selected) {
			if (top.dat.line > top.dat.line2) {
				start = top.dat.line2;
				end = top.dat.line;
			} else {
				start = top.dat.line;
				end = top.dat.line2;
			}
			start += top.dat.startindex;
			end += (1 + top.dat.startindex);

		} else {
			start = top.dat.line + top.dat.startindex;
			end = start + 1;
		}

		Vector copyvec = top.dat.gb.copy(start, end, this.selectAll);
		int len = copyvec.size();
		for (int i = 0; i < len; i++)// break up selection into strings of
		// characters
		{
			// Values below 160 end the current run.
			if (((Integer) copyvec.elementAt(i)).intValue() < 160) {
				if (rectanstring.size() > 0) {
					rectanstrings.add(rectanstring);
					rectanstring = new Vector();
				}
			} else {
				if (i + 1 < len) {
					// Two bytes form an index (lead - 167) * 94 + (trail - 161), with +256 % 256
					// keeping each value in 0 to 255. Lead 176 with trail 162 gives 9 * 94 + 1 =
					// 847, record 1; 176 with 161 gives 846, which is not above 846 and ends the
					// run.
					int gbindex = ((((Integer) copyvec.elementAt(i))
							.intValue() + 256) % 256 - 167) * 94 + (((Integer) copyvec
							.elementAt(i + 1)).intValue() + 256) % 256 - 161;
					i += 1;
					if (gbindex > 846) {
						rectanstring.add(new RecNo(gbindex - 846));
					} else {
						if (rectanstring.size() > 0) {
							rectanstrings.add(rectanstring);
							rectanstring = new Vector();
						}
					}
				}
			}
		}
		if (rectanstring.size() > 0) {
			rectanstrings.add(rectanstring);
		}
		String[] tmpstarry = new String[] {};
		Vector tmpv = new Vector(); // pinyin syllables to voice
		// Greedy matching: at each position the longest compound of 4, 3 or 2 characters that fits
		// in the rest of the run is tried first, and j is advanced after a match. Unmatched
		// characters with records below 3755 add their first reading.
		for (int i = 0; i < rectanstrings.size(); i++) {
			Vector tmpv2 = ((Vector) rectanstrings.elementAt(i));
			for (int j = 0; j < tmpv2.size(); j++)// string of characters
			{
				int recNo = ((RecNo) tmpv2.elementAt(j)).recNo;
				// getComp234 gives the compounds containing recNo grouped by length; getCompStArry
				// picks group comSize - 2.
				Vector comvtmp = compkey.getComp234(recNo);
				if (j + 3 < tmpv2.size()) {
					tmpstarry = getCompStArry(tmpv2, j, 4, comvtmp);
					if (tmpstarry.length == 4) {
						for (int k = 0; k < 4; k++) {
							tmpv.add(tmpstarry[k]);
						}
						j += 3;
					} else {
						tmpstarry = getCompStArry(tmpv2, j, 3, comvtmp);
						if (tmpstarry.length == 3) {
							for (int k = 0; k < 3; k++) {
								tmpv.add(tmpstarry[k]);
							}
							j += 2;
						} else {
							tmpstarry = getCompStArry(tmpv2, j, 2, comvtmp);
							if (tmpstarry.length == 2) {
								for (int k = 0; k < 2; k++) {
									tmpv.add(tmpstarry[k]);
								}
								j += 1;
							} else {
								// play single
								if (recNo < 3755) {
									tmpv.add(((CharInfo) Cinfo.dic.charinfo
											.elementAt(recNo)).py[0]);
								}
							}
						}
					}
				} else if (j + 2 < tmpv2.size()) {
					tmpstarry = getCompStArry(tmpv2, j, 3, comvtmp);
					if (tmpstarry.length == 3) {
						for (int k = 0; k < 3; k++) {
							tmpv.add(tmpstarry[k]);
						}
						j += 3;
					} else {
						tmpstarry = getCompStArry(tmpv2, j, 2, comvtmp);
						if (tmpstarry.length == 2) {
							for (int k = 0; k < 2; k++) {
								tmpv.add(tmpstarry[k]);
							}
							j += 1;
						} else {
							if (recNo < 3755) {
								tmpv.add(((CharInfo) Cinfo.dic.charinfo
										.elementAt(recNo)).py[0]);
							}
						}
					}
				} else if (j + 1 < tmpv2.size()) {
					tmpstarry = getCompStArry(tmpv2, j, 2, comvtmp);
					if (tmpstarry.length == 2) {
						for (int k = 0; k < 2; k++) {
							tmpv.add(tmpstarry[k]);
						}
						j += 1;
					} else {
						if (recNo < 3755) {
							tmpv.add(((CharInfo) Cinfo.dic.charinfo
									.elementAt(recNo)).py[0]);
						}
					}
				} else {// play single
					if (recNo < 3755) {
						tmpv.add(((CharInfo) Cinfo.dic.charinfo
								.elementAt(recNo)).py[0]);
					}
				}
			}
		}
		if (tmpv.size() > 1) {
			Vector bnov = Cinfo.bno.getBNos(tmpv);
			csv.comPlay((File[]) bnov.elementAt(0),
					(int[]) bnov.elementAt(1));
		}

	}

	/**
	 * Returns the pinyin array of the first compound in the comSize group whose characters equal v
	 * from index on, or an empty array; an empty comVector or an empty group also give an empty
	 * array. A non-empty comVector must hold that group at position comSize - 2.
	 */
	public String[] getCompStArry(Vector v, int index, int comSize,
			Vector comVector) {
		String[] tmpa = new String[] {};
		if (comVector.size() < 1) {
			return tmpa;
		}
		Vector itmp = ((Vector) comVector.elementAt(comSize - 2));
		if (itmp.size() < 1) {
			return tmpa;
		}
		for (int i = 0; i < itmp.size(); i++) {
			if (match3(v, index, comSize, ((int[]) itmp.elementAt(i)))) {
				return compkey.compStArray(((int[]) itmp.elementAt(i))[0]);
			}
		}
		return tmpa;
	}

	/**
	 * end is a count, not an index: end records from start are compared with a[1] onward. Callers
	 * keep start + end within v through their j + 3, j + 2 and j + 1 checks.
	 */
	public boolean match3(Vector v, int start, int end, int[] a) {
		int t = 0;
		for (int i = 0; i < end; i++) {
			if (((RecNo) v.elementAt(i + start)).recNo == a[i + 1]) {
				t += 1;
			}
		}
		if (t == end) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * A selection may hold up to 8 bytes, which is four two-byte characters. Every lead byte must
	 * be 167 or more. A single character can be added only when recNo is above 3754 and not
	 * already in the rare dictionary.
	 */
	public void addToDict() {
		if (selected) {
			int start = 0, end = 0;
			if (top.dat.line > top.dat.line2) {
				start = top.dat.line2;
				end = top.dat.line;
			} else {
				start = top.dat.line;
				end = top.dat.line2;
			}
			start += top.dat.startindex;
			end += (1 + top.dat.startindex);
			// The selection is copied without selectAll so only the marked glyphs count; even
			// positions hold lead bytes and each must be at least 167.
			Vector tmpv = top.dat.gb.copy(start, end, false);
			boolean warn = false;
			if (tmpv.size() > 8) {
				Cinfo.warn("Selection is too long");
			} else {
				for (int i = 0; i < tmpv.size(); i++) {
					if (i % 2 == 0) {
						if (((Integer) tmpv.elementAt(i)).intValue() < 167) {
							warn = true;
						}
					}
				}
				if (warn) {
					Cinfo.warn("Selection includes non-character");
				} else {
					int[] eles = new int[tmpv.size()];
					for (int i = 0; i < tmpv.size(); i++) {
						eles[i] = ((Integer) tmpv.elementAt(i)).intValue();
					}
					if (compkey.IsCompInDic(eles)) {
						Cinfo.warn("This compound is in Dictionary");
					} else {
						// Compound mode gets every selected byte, and Add builds its pinyin from
						// them two at a time.
						Add add = new Add(this, true, eles);
						add.setBounds(500, 20, 370, 150);
						add.show();
					}
				}
			}
		} else {
			if (top.recNo > 3754 && !dictRare.IsInRareDic(top.recNo)) {
				// In character mode Add keeps only eles[0], the record number.
				int[] eles = new int[] { top.recNo, 0 };
				Add add = new Add(Reader.this, false, eles);
				add.setBounds(500, 20, 370, 150);
				add.show();
			} else {
				Cinfo.warn("This Character is in dictionary");
			}
		}
	}

	public void resizeSetup() // recalculate the resizing parameters of the text
	{
		// Recomputes the layout for the pane's current size; pos holds [column, row] for every
		// glyph. With h 465 and linespace 35, 13 rows fit, so a last row of 40 gives barmax 40 -
		// 13 + 2 = 29, while a last row of 5 gives -6, raised to 13.
		top.w = top.getWidth();

		top.h = top.getHeight();

		top.pos = Gb.getPosition(top.dat.gb.gb, top.w,
		top.space); // positions of the characters

		barmax = ((int[]) top.pos.lastElement())[1]
		- (top.h / top.linespace) + 2;

		if (barmax < (top.h / top.linespace))
		{
			barmax = (top.h / top.linespace);
		}
		bar.setMaximum(barmax);
		bar.setUnitIncrement(barincrement);
		// textLength, 28 for a last row of 40, is the divisor setPageup and setPagedown use to
		// scale a page.
		top.textLength = ((int[]) top.pos.lastElement())[1]
				- (top.h / top.linespace) + 1;

		top.setStart(); // sets start and startindex from the scroll bar value
	}

	/**
	 * Moves the caret to the previous (mode 0) or next occurrence of recNo found by findchar, and
	 * does nothing when there is none.
	 */
	public void setTopText(int mode, int recNo) {
		int index = findchar(mode, recNo);
		if (index != -1) {
			// barmax exceeds the last row only when it was raised to the visible row count, that
			// is when the whole text fits in the window, so the index is used directly as the
			// caret line.
			if (barmax > ((int[]) top.pos.lastElement())[1])
			{
				top.dat.line = index;
			} else {
				// A match already on screen just moves the caret relative to startindex.
				if (top.dat.startindex + top.rect.size() > index && index > top.dat.startindex - 1) {
					top.dat.line = index - top.dat.startindex;
				} else {
					// Otherwise the bar scrolls: a match within the first screenful resets it to
					// 0, and a later one puts its row just below the top, e.g. row 50 sets
					// barvalue 49. column takes the match's column.
					int line = ((int[]) top.pos.elementAt(index))[1];
					column = ((int[]) top.pos.elementAt(index))[0];
					if (line < (top.h / top.linespace))
					{
						bar.setValue(0);

						top.setStart();

						top.dat.line = index;
					} else {
						barvalue = line - 1;
						bar.setValue(barvalue);

						top.setStart();

						top.dat.line = index - top.dat.startindex;
					}
				}
			}
			top.repaint();
		}
	}

	/**
	 * Scans index for recNo + 846, backwards from the glyph before the caret when dir is 0 and
	 * forwards from the one after it otherwise, so the caret's own glyph is skipped and repeated
	 * searches move on. Returns the absolute index, or -1.
	 */
	public int findchar(int dir, int recNo) {
		int start = 0;
		int end = top.index.size();
		if (dir == 0) {
			for (int i = top.dat.line + top.dat.startindex - 1; i > start - 1; i--) {
				if (((Integer) top.index.elementAt(i)).intValue() == recNo + 846) {
					return i;
				}
			}
			return -1;
		} else {
			for (int i = top.dat.line + top.dat.startindex + 1; i < end; i++) {
				if (((Integer) top.index.elementAt(i)).intValue() == recNo + 846) {
					return i;
				}
			}
			return -1;
		}
	}

	/**
	 * Pane holding one document. index has one code per glyph, bytes its 72-value bitmap, pos its
	 * [column, row] and rect the screen rectangle of each shown glyph, where rect position i
	 * stands for glyph startindex + i. dat is the live editor state and olddat the undo snapshot;
	 * space is the column width and linespace the row height.
	 */
	public static class GbTextPane extends JPanel {
		String guobiao;
		int recNo;
		int w, h, space, linespace, textLength;
		Vector index, bytes, pos, rect;
		EditorState dat, olddat;
		boolean fortimer;
		private final Reader reader;

		/**
		 * Blank pane: index, bytes and pos stay null until setup loads a file.
		 */
		public GbTextPane(Reader wrapper) {
			reader = wrapper;
			this.guobiao = "";
			this.recNo = 0;
			this.space = 30;
			this.linespace = 35;
			dat = new EditorState();
			olddat = new EditorState();
			fortimer = false;
		}

		public GbTextPane(Reader wrapper, String path) {
			reader = wrapper;
			this.guobiao = "";
			this.recNo = 0;
			this.space = 30;
			this.linespace = 35;
			dat = new EditorState();
			olddat = new EditorState();
			fortimer = false;
			dat.gb = new Gb(path);
			index = Gb.getIndex(dat.gb.gb);
			bytes = setbytes(index);
			// resizeSetup works through wrapper.top, which during this constructor does not yet
			// refer to this pane.
			wrapper.resizeSetup();
		}

		public GbTextPane(Reader wrapper, File file) {
			reader = wrapper;
			this.guobiao = "";
			this.recNo = 0;
			this.space = 30;
			this.linespace = 35;
			dat = new EditorState();
			olddat = new EditorState();
			fortimer = false;
			dat.gb = new Gb(file);
			index = Gb.getIndex(dat.gb.gb);
			bytes = setbytes(index);
			wrapper.resizeSetup();
		}

		/**
		 * Loads a file: bytes, then codes, then glyphs, then positions. The order matters, because
		 * setbytes may read the new index through reader.top and resizeSetup needs the glyph list.
		 */
		public void setup(String path) {
			dat.gb = new Gb(path);
			index = Gb.getIndex(dat.gb.gb);
			bytes = setbytes(index);
			reader.resizeSetup();
			this.repaint();
		}

		/**
		 * Rebuilds codes, glyphs and positions after an edit, sets the caret line and first glyph,
		 * and refreshes the menus.
		 */
		public void newdata(int line, int startindex) {
			index = Gb.getIndex(dat.gb.gb);
			bytes = setbytes(index);
			dat.line = line;
			dat.startindex = startindex;
			reader.resizeSetup();
			reader.setMenu();
		}

		/**
		 * Restores the undo snapshot into dat and into the Reader's selection and scroll fields,
		 * then recomputes positions. index and bytes are not rebuilt here; the Undo action calls
		 * newdata for that.
		 */
		public void setdata() {
			reader.selected = olddat.selected;
			reader.selectAll = olddat.selectAll;
			reader.barvalue = olddat.barvalue;
			dat.gb.gb = EditorState.replace(olddat.gb.gb);
			dat.forcursor = olddat.forcursor;
			dat.line = olddat.line;
			dat.line2 = olddat.line2;
			dat.cursor = olddat.cursor;
			dat.startindex = olddat.startindex;
			dat.start = olddat.start;
			dat.cursorpt = olddat.cursorpt;
			reader.resizeSetup();
		}

		/**
		 * Runs after fontfile changes and rebuilds every glyph from the same codes.
		 */
		public void setFontFile() {
			bytes = setbytes(index);
			reader.resizeSetup();
		}

		/**
		 * Paints the visible glyphs, highlights, caret and cursor, and finishes by refreshing the
		 * bottom panel through resetButtons. An empty text returns at once, leaving rect as the
		 * previous paint left it.
		 */
		@Override
		public void paintComponent(Graphics graphics) {
			super.paintComponent(graphics);

			Graphics2D g2d = (Graphics2D) graphics;
			if (dat.gb.gb.size() < 1)
			{

				return;
			}
			
			rect = new Vector();

			// Only glyphs on rows start to start + h / linespace - 1 get a rectangle, at x =
			// (column + 1) * space and y = (row - start) * linespace + 10; column 2 on row start +
			// 1 gives (90, 45).
			for (int i = dat.startindex; i < index.size(); i++) {
				if (((int[]) pos.elementAt(i))[1] < dat.start + h
						/ linespace) // only rows that fit in the window
				{
					rect
							.add(new Rectangle2D.Double(
									((int[]) pos.elementAt(i))[0] * space
											+ space,
									(((int[]) pos.elementAt(i))[1] - dat.start)
											* linespace + 10, space, space));
				}
			}
			if (dat.line == dat.line2) {
				reader.selected = false;
			}
			if (reader.selectAll) {
				g2d.setPaint(Color.yellow);
				for (int i = 0; i < rect.size(); i++) {
					g2d.fill((Rectangle2D.Double) rect.elementAt(i));
				}
			}
			// Add compound is enabled only for a selection of two to four glyphs whose bytes
			// compkey reports as a new compound.
			reader.addcomp.setEnabled(false);
			if (reader.selected) {
				if (dat.line2 < 0) {
					dat.line2 = 0;
				}

				reader.addchar.setEnabled(false);
				if ((dat.line - dat.line2 < 4 && dat.line
						- dat.line2 > 0)
						|| (dat.line2 - dat.line < 4 && dat.line2
								- dat.line > 0)) {
					Vector v = new Vector();
					int start = 0, end = 0;
					if (reader.top.dat.line > reader.top.dat.line2) {
						start = dat.line2;
						end = dat.line;
					} else {
						start = dat.line;
						end = dat.line2;
					}
					start += dat.startindex;
					end += (1 + dat.startindex);
					v = reader.top.dat.gb.copy(start, end, false);

					if (compkey.isNewCompd(v)) {
						reader.addcomp.setEnabled(true);
					} else {
						reader.addcomp.setEnabled(false);
					}

				}
				g2d.setPaint(Color.yellow);
				if (dat.line > dat.line2) {

					for (int i = dat.line2; i < dat.line + 1; i++) {
						if (i < rect.size()) {

							g2d.fill((Rectangle2D.Double) rect.elementAt(i));

						}
					}
				} else {

					for (int i = dat.line; i < dat.line2 + 1; i++) {
						if (i < rect.size() && i > -1) {

							g2d.fill((Rectangle2D.Double) rect.elementAt(i));

						}
					}
				}
			}
			// drawCharacter multiplies column + 1 by space and the row by linespace, so each glyph
			// lands inside its rectangle.
			for (int i = dat.startindex; i < index.size(); i++) // draws the
			// characters from the first displayed index
			{
				if (((int[]) pos.elementAt(i))[1] < dat.start + h
						/ linespace) // only rows that fit in the window
				{
					drawCharacter(g2d, (int[]) bytes.elementAt(i),
							(((int[]) pos.elementAt(i))[0] + 1), (((int[]) pos
									.elementAt(i))[1] - dat.start));
				}
			}
			g2d.setPaint(Color.red);
			g2d.setStroke(new BasicStroke(2.0f));
			// The caret is clamped to the shown glyphs; a negative line takes the saved column.
			if (dat.line > rect.size() - 1) {
				dat.line = rect.size() - 1;
			}
			if (dat.line < 0) {
				dat.line = reader.column;
			}
			guobiao = "" + getgb(((Integer) index.elementAt(dat.startindex
					+ dat.line)).intValue());
			recNo = ((Integer) index.elementAt(dat.line
					+ dat.startindex)).intValue() - 846;
			// After setUp scrolled up, the caret goes to the saved column on the first row,
			// counted from the first rectangle's column and stepped back while on a later row;
			// after setDown it starts at the last glyph and steps back to the column. Each flag is
			// used once.
			if (reader.lineup) {

				reader.lineup = false;
				if ((int) (((Rectangle2D.Double) rect.firstElement()).x / space) <= reader.column) {
					dat.line = (reader.column - (int) (((Rectangle2D.Double) rect
							.firstElement()).x / space));
					while ((int) (((Rectangle2D.Double) rect.elementAt(dat.line)).y / linespace) > (int) (((Rectangle2D.Double) rect
							.firstElement()).y / linespace)) {
						dat.line -= 1;
					}
				} else {

					dat.line = 0;
				}
			} else if (reader.linedown) {

				reader.linedown = false;

				dat.line = rect.size() - 1;
				if ((int) (((Rectangle2D.Double) rect.lastElement()).x / space) > reader.column) {
					while ((int) (((Rectangle2D.Double) rect.elementAt(dat.line)).x / space) > reader.column) {
						dat.line -= 1;
						if (dat.line < 0) {
							dat.line = 0;
						}
					}
				}
			}
			if (dat.line >= 0 && dat.line < rect.size()) {
				g2d
						.draw(new Line2D.Double(
								((Rectangle2D.Double) rect.elementAt(dat.line)).x,
								((Rectangle2D.Double) rect.elementAt(dat.line)).y + 27,
								((Rectangle2D.Double) rect.elementAt(dat.line)).x + 24,
								((Rectangle2D.Double) rect.elementAt(dat.line)).y + 27));
				if (fortimer) {
					drawCursor(g2d, dat.cursorpt.x, dat.cursorpt.y + 24);
				}
			}
			reader.resetButtons(recNo);
		}

		/**
		 * Maps barvalue to the first shown row start and its first glyph startindex. It scans pos
		 * from the end down to position 1 for glyphs on that row, ends on the lowest such index
		 * and backs up to the row's first glyph. With no glyph on that row startindex keeps its
		 * old value, and start 0 forces 0.
		 */
		public void setStart() {
			int old = dat.start;
			int oldi = dat.startindex;
			dat.start = reader.barvalue;
			for (int i = pos.size() - 1; i > 0; i--) {
				if (((int[]) pos.elementAt(i))[1] == dat.start) {
					dat.startindex = i;
					if (((int[]) pos.elementAt(i))[1] < dat.start) {
						dat.startindex = oldi;
						if (dat.start >= old) {
							dat.start -= 1;
						} else {
							dat.start += 1;
						}
						if (dat.start < 0) {
							dat.start = 0;
							i = 0;
						}
					}
				}
			}
			if (dat.start == 0) {
				dat.startindex = 0;
			}
			while (dat.startindex > 0
					&& ((int[]) pos.elementAt(dat.startindex - 1))[1] == ((int[]) pos
							.elementAt(dat.startindex))[1]) {
				dat.startindex--;
			}
			if (!reader.lineup && !reader.linedown) {
				dat.line = dat.line - (dat.startindex - oldi);
			}
		}

		/**
		 * true turns on both the insertion cursor and its blink flag; false clears both.
		 */
		public void insertCursor(boolean forcursor) {

			if (forcursor) {
				dat.forcursor = true;
				fortimer = true;
			} else {
				reader.top.dat.forcursor = reader.top.fortimer = false;
				dat.forcursor = false;
			}
			reader.top.repaint();
		}

		/**
		 * Places the caret from a click. Points left of the first column move one column right. A
		 * hit sets line and clears ICursor; a miss sets ICursor and steps left a column at a time,
		 * and the first glyph hit takes the caret, cursor becomes line + 2 and the drawn cursor
		 * point goes just right of that glyph.
		 */
		public void setLine(Point pt) {
			if (pt.x < space) {
				pt.x += space;
			}
			int line = rect.size();
			boolean notcharfound = true;
			for (int i = 0; i < rect.size(); i++) {
				if (((Rectangle2D.Double) rect.elementAt(i)).contains(pt)) {
					dat.line = i;
					dat.cursor = dat.line;
					line = i;
					i = rect.size();
					notcharfound = false;
				}
			}
			if (notcharfound) {
				dat.ICursor = true;
			} else {
				dat.ICursor = false;
			}
			while (pt.x > 0 && notcharfound) {

				for (int i = 0; i < rect.size(); i++) {
					if (((Rectangle2D.Double) rect.elementAt(i)).contains(pt)) {
						dat.line = i;
						dat.cursor = dat.line + 2;
						line = i;
						i = rect.size();
						notcharfound = false;
						dat.cursorpt = new Point((int) (((Rectangle2D.Double) rect
								.elementAt(dat.line)).x)
								+ space,
								(int) (((Rectangle2D.Double) rect
										.elementAt(dat.line)).y));
					}
				}
				if (line == rect.size()) {
					pt.x -= space;
				}
			}
			// Still nothing, as on an empty row: the cursor point goes to x 32 on the clicked row,
			// the caret to the glyph before the first rectangle whose top lies below pt.y -
			// linespace, and cursor to line + 2 plus two per row between them.
			if (notcharfound) {
				dat.cursorpt = new Point(32, (pt.y / linespace) * linespace);

				int cnt = rect.size();
				for (int i = 0; i < rect.size(); i++) {
					if (((Rectangle2D.Double) rect.elementAt(i)).y > pt.y
							- linespace)
					{
						cnt = i;
						i = rect.size();
					}
				}
				dat.line = cnt - 1;
				dat.cursor = dat.line + 2
						+ 2
						* (dat.cursorpt.y - (int) (((Rectangle2D.Double) rect
								.elementAt(dat.line)).y)) / linespace;
			}
			// The click also ends any selection and sets the saved column and recNo for the new
			// caret.
			dat.line2 = dat.line;
			reader.column = (int) (((Rectangle2D.Double) rect.elementAt(dat.line)).x / space);
			recNo = ((Integer) index.elementAt(dat.line + dat.startindex)).intValue() - 846;
			// Every open helper window is refreshed when the newly selected character is in the dictionary.
			if (reader.top.recNo < 3755 && reader.top.recNo > -1) {
			if (Cinfo.infow.isShowing()) {
				Cinfo.infow.setFontFile(reader.fontfile);
				int cvc = 0;
					if (Cinfo.dic.mfc[reader.top.recNo] > 0) {
						cvc = mfc
								.getVC(Cinfo.dic.mfc[reader.top.recNo]);
					}
					if (cvc > 2) {
						Cinfo.infow.cpan1
								.setPreferredSize(new Dimension(375,
										90 + cvc * 30));
					} else {
						Cinfo.infow.cpan1
								.setPreferredSize(new Dimension(375, 90));
					}
				Cinfo.infow.setBounds(510, 0, 340, Dinfow.getH(
						reader.top.recNo, cvc));
				Cinfo.infow.setLabels(recNo);
			}
			if (Cinfo.compw.isShowing()) {
				Cinfo.infow.setFontFile(reader.fontfile);
				Cinfo.infow.setLabels(reader.top.recNo);
				Cinfo.compw.setLabels(Cinfo.comp1);
				Cinfo.compw.setSize(new Dimension(440, 480));

			}
			if (Cinfo.radw.isShowing()) {
				Cinfo.infow.setLabels(reader.top.recNo);
			}
			if (Cinfo.remw.isShowing()) {
				Cinfo.infow.setFontFile(reader.fontfile);
				Cinfo.infow.setLabels(reader.top.recNo);
				Cinfo.remw.setLabels(Cinfo.forremw);
				Cinfo.remw.setBounds(600, 80, 380, Math.min(480,
						Cinfo.forremw.size() * 32 + 70));
			}
			if (Cinfo.charw.isShowing()) {
				Cinfo.infow.setFontFile(reader.fontfile);
				Cinfo.infow.setLabels(reader.top.recNo);

				Cinfo.charw.setLabels(Cinfo.sameRad1);
				Cinfo.charw.setBounds(630, 120, 380, Math.min(480,
						Cinfo.sameRad1.size() * 32 + 70));
			}
			}

			this.repaint();
		}

		/**
		 * Sets the selection end from a drag or release: looks for the rectangle under the point,
		 * then one column further left each time, until one is found or x drops below 0. An end
		 * different from line marks a selection.
		 */
		public void setLine2(Point pt) {
			int variable = 0;
			while (variable == 0) {
				for (int i = 0; i < rect.size(); i++) {

					if (((Rectangle2D.Double) rect.elementAt(i)).contains(pt)) {

						dat.line2 = i;

						variable++;
					}
				}
				pt = new Point(pt.x - space, pt.y);
				if (pt.x < 0) {
					variable++;
				}
			}
			if (dat.line != dat.line2) {
				reader.selected = true;
				this.repaint();
			} else {
				reader.selected = false;
			}
		}

		/**
		 * Moves up about one screen: barvalue drops by h * barmax / linespace / textLength in
		 * integer steps from left to right. With h 465, barmax 29, linespace 35 and textLength 28
		 * that is 13485 / 35 = 385, then 385 / 28 = 13 rows. A zero textLength skips the move;
		 * both page moves collapse the selection.
		 */
		public void setPageup() {
			if (textLength != 0)
				reader.barvalue = reader.barvalue - h * reader.barmax / linespace
						/ textLength;
			if (reader.barvalue < 0) {
				reader.barvalue = 0;
			}
			reader.bar.setValue(reader.barvalue);
			dat.line2 = dat.line;
			this.repaint();
		}

		/**
		 * The same step downwards, clamped at barmax.
		 */
		public void setPagedown() {
			if (textLength != 0)
				reader.barvalue = reader.barvalue + reader.barmax * h / linespace
						/ textLength;
			if (reader.barvalue > reader.barmax) {
				reader.barvalue = reader.barmax;
			}
			reader.bar.setValue(reader.barvalue);
			dat.line2 = dat.line;
			this.repaint();
		}

		/**
		 * Moves right along the row while the column is below w / space - 3 (13 for w 485) and a
		 * next glyph exists, stopping once the next glyph is on another row; ref is -1 past the
		 * last glyph so the walk ends there.
		 */
		public void setEnd() {
			int end = 0;
			int ref = 0;
			while (end == ref) {
				if (((int[]) pos.elementAt(dat.line + dat.startindex))[0] < (w
						/ space - 3) && dat.line + dat.startindex + 1 < pos.size()) {
					dat.line++;
				}
				end = ((int[]) pos.elementAt(dat.line + dat.startindex))[1];
				// The last glyph has no next one, so the walk ends there.
				ref = dat.line + dat.startindex + 1 < pos.size() ? ((int[]) pos.elementAt(dat.line + dat.startindex + 1))[1] : -1;
			}
			reader.column = (int) (((Rectangle2D.Double) rect.elementAt(dat.line)).x / space);
			dat.line2 = dat.line;
			this.repaint();
		}

		/**
		 * Moves left while the column is above 0, stopping once the previous glyph is on another
		 * row; at the first glyph line becomes 0 and ref 2, which ends the walk for a glyph on row
		 * 0.
		 */
		public void setHome() {
			int home = 0;
			int ref = 0;
			while (home == ref) {
				if (((int[]) pos.elementAt(dat.line + dat.startindex))[0] > 0) {
					dat.line--;
				}
				home = ((int[]) pos.elementAt(dat.line + dat.startindex))[1];

				if (dat.line + dat.startindex > 0) {
					ref = ((int[]) pos.elementAt(dat.line + dat.startindex - 1))[1];
				} else {
					dat.line = 0;

					ref = 2;
				}
			}
			reader.column = (int) (((Rectangle2D.Double) rect.elementAt(dat.line)).x / space);
			dat.line2 = dat.line;
			this.repaint();
		}

		/**
		 * Up arrow; a negative line is handed to setDown. When line is at most the saved column
		 * the caret counts as on the first row: the bar moves up by its unit increment and lineup
		 * lets paintComponent place the caret.
		 */
		public void setUp() {
			if (dat.line < 0) {
				setDown();
			} else {

				if (dat.line <= reader.column) // cursor is on the first row
				{
					if (reader.barvalue > 0) {
						reader.barvalue = reader.barvalue
								- reader.bar.getUnitIncrement();
					}

					if (reader.barvalue < 0) {
						reader.barvalue = 0;
					}
					reader.lineup = true;
				}
				if (dat.line > rect.size() - 1) {
					dat.line = rect.size() - 1;
				}
				int line = (int) (((Rectangle2D.Double) rect.elementAt(dat.line)).y / linespace);
				int tmp = dat.line;
				// Otherwise the caret moves to the previous row: the first loop reaches that row's
				// last glyph (col1), the second its first glyph (col2). If the row starts left of
				// the saved column, the caret takes the last glyph when the row ends at or before
				// the column, else walks back from the end to it; otherwise the first glyph stays.
				if (line > (int) (((Rectangle2D.Double) rect.firstElement()).y / linespace))
				{
					int tmpline;
					tmpline = line + 1;
					while (tmpline >= line) {
						if (dat.line > 0) {
							dat.line--;
							tmpline = (int) (((Rectangle2D.Double) rect
									.elementAt(dat.line)).y / linespace);
						} else {
							tmpline = line - 1;
						}
					}
					int col1 = (int) (((Rectangle2D.Double) rect
							.elementAt(dat.line)).x / space);
					int col2 = 0;
					line = tmpline;
					tmp = dat.line;
					while (tmpline == line) {
						if (dat.line > 0) {
							dat.line--;
							tmpline = (int) (((Rectangle2D.Double) rect
									.elementAt(dat.line)).y / linespace);
						} else {
							tmpline = line - 1;
						}
					}
					if (dat.line > 0) {
						dat.line++;
					}
					col2 = (int) (((Rectangle2D.Double) rect
							.elementAt(dat.line)).x / space);
					if (col2 != col1) {
						if (col2 < reader.column) {
							if (col1 <= reader.column) {
								dat.line = tmp;
							} else {
								dat.line = tmp;
								col2 = (int) (((Rectangle2D.Double) rect
										.elementAt(dat.line)).x / space);
								while (col2 > reader.column && dat.line > 0) {
									dat.line -= 1;
									col2 = (int) (((Rectangle2D.Double) rect
											.elementAt(dat.line)).x / space);
								}
							}
						}
					}
				}

				// Setting the bar fires its listener when the value changes, which repositions the
				// text.
				reader.bar.setValue(reader.barvalue);
				dat.line2 = dat.line;
			}
		}

		/**
		 * Down arrow, mirroring setUp: on the last shown row it scrolls by one increment and sets
		 * linedown, and a caret below 1 is first moved to 1.
		 */
		public void setDown() {
			if (dat.line > rect.size() - 1) {
				setUp();
			} else {
				if ((int) (((Rectangle2D.Double) rect.elementAt(dat.line)).y) == (int) (((Rectangle2D.Double) rect
						.lastElement()).y)) {
					if (reader.barvalue < reader.barmax) {
						reader.barvalue = reader.barvalue
								+ reader.bar.getUnitIncrement();
					}

					if (reader.barvalue > reader.barmax) {
						reader.barvalue = reader.barmax;
					}
					reader.linedown = true;
				}

				if (dat.line < 1) {
					dat.line = 1;
				}
				int tmp = dat.line;
				int line = (int) (((Rectangle2D.Double) rect.elementAt(dat.line)).y / linespace);
				int tmpline = line - 1;

				// Otherwise the first loop reaches the next row's first glyph (col1, kept in tmp)
				// and the second its last glyph (col2). If the row ends right of the saved column,
				// the caret keeps the first glyph when that is already right of it, else walks
				// forward to the column; otherwise the last glyph stays.
				if (line < (int) (((Rectangle2D.Double) rect.lastElement()).y / linespace)) {
					while (tmpline <= line && dat.line < rect.size() - 1) {
						dat.line++;

						tmpline = (int) (((Rectangle2D.Double) rect
								.elementAt(dat.line)).y / linespace);
					}

					int col1, col2;
					col1 = (int) (((Rectangle2D.Double) rect
							.elementAt(dat.line)).x / space);
					line = tmpline;
					tmp = dat.line;
					while (tmpline == line && dat.line < rect.size() - 1) {
						dat.line++;
						tmpline = (int) (((Rectangle2D.Double) rect
								.elementAt(dat.line)).y / linespace);
					}
					dat.line--;
					col2 = (int) (((Rectangle2D.Double) rect
							.elementAt(dat.line)).x / space);

					if (col1 != col2) {
						if (col2 > reader.column) {
							if (col1 > reader.column) {
								dat.line = tmp;
							} else {
								dat.line = tmp;
								col2 = (int) (((Rectangle2D.Double) rect
										.elementAt(dat.line)).x / space);
								while (col2 < reader.column
										&& dat.line < rect.size() - 1) {
									dat.line++;
									col2 = (int) (((Rectangle2D.Double) rect
											.elementAt(dat.line)).x / space);
								}
							}
						}
					}
				}
				reader.bar.setValue(reader.barvalue);
				dat.line2 = dat.line;
			}
		}

		/**
		 * Left for a negative dir, else right, by one glyph. At the edge of the view it scrolls
		 * one row instead; the bar listener then runs setStart, which shifts line by the change in
		 * startindex, so the caret keeps its glyph. Right stops at the text's last glyph.
		 */
		public void setLine(int dir) {
			if (dir < 0) {
				if (dat.line > 0) {
					dat.line--;
				} else {
					if (dat.line == 0) {
						if (dat.start > 0) {
							reader.barvalue--;
							reader.bar.setValue(reader.barvalue);
							if (dat.line > 0) {
								dat.line--;
							}
						}
					}
				}
			} else {
				if (dat.line < rect.size() - 1) {
					dat.line++;
				} else {
					if (dat.line == rect.size() - 1) {
						if ((dat.startindex + dat.line) < index.size() - 1) {
							reader.barvalue++;
							reader.bar.setValue(reader.barvalue);
							if (dat.line < rect.size() - 1) {
								dat.line++;
							}
						}
					}
				}
			}
			// The saved column is not updated on the last shown glyph.
			if (dat.line < rect.size() - 1) {
				reader.column = (int) (((Rectangle2D.Double) rect.elementAt(dat.line)).x / space);
			}
			dat.line2 = dat.line;
			this.repaint();
		}

		/**
		 * Works out the two code bytes from an index: lead = index / 94 + 167, trail = index % 94
		 * + 161, each printed as two hex digits. Index 900 gives 176 and 215, shown as "B0 D7".
		 */
		public String getgb(int index) // takes a GB index and returns its
		// GuoBiao code in hex
		{
			int bbyte, bbyte2, get1, get2, get3, get4;
			String st = "";
			bbyte = index / 94 + 167;
			bbyte2 = index % 94 + 161;
			get1 = bbyte % 16;
			get2 = bbyte / 16;
			get3 = bbyte2 % 16;
			get4 = bbyte2 / 16;
			st = getst(get2) + getst(get1) + " " + getst(get4) + getst(get3);
			return st;
		}

		/**
		 * Hex digit for 0 to 15; other values give an empty string.
		 */
		public String getst(int n) {
			String ret = "";
			if (n < 10) {
				ret += n;
			} else {
				switch (n) {
				case 10:
					ret = "A";
					break;
				case 11:
					ret = "B";
					break;
				case 12:
					ret = "C";
					break;
				case 13:
					ret = "D";
					break;
				case 14:
					ret = "E";
					break;
				case 15:
					ret = "F";
					break;
				}
			}
			return ret;
		}

		/**
		 * One 72-value bitmap per index entry. With Cclib.f24 and an entry from 846 to 4600, a
		 * character with mfc entries takes its glyph from mfc font[0], using the compound around
		 * position i when getComRecNo finds one, else the default entry: 1 reads mfc.f24 at
		 * font[1], 2 and 3 read Cclib.f24 or Cclib.j24. Any other value leaves a blank all-zero
		 * glyph. Other entries come from fontfile.
		 */
		public Vector setbytes(Vector index) {
			Vector rtnv = new Vector();
			for (int i = 0; i < index.size(); i++) {
				int[] tmpa = new int[72];
				if (reader.fontfile.getName().equalsIgnoreCase("Cclib.f24")
						&& (Integer) index.elementAt(i) < 4601
						&& (Integer) index.elementAt(i) > 845) {

					int recNo = (Integer) index.elementAt(i) - 846;
					int mlen = Cinfo.dic.mfc[recNo];

					if (mlen > 0) {
						// getComRecNo reads reader.top.index, so the new index must already be
						// assigned, as setup and newdata do before calling this.
						int[] tmpa2 = reader.getComRecNo(recNo, i);
						if (tmpa2.length > 0) {
							mfc mtmp2;
							mtmp2 = mfc.getMfc(tmpa2[0], mlen, recNo);
							switch (mtmp2.font[0]) {
							case 1: // mfc.f24
								tmpa = gbfont.getbytes(new File("Csf/mfc.f24"),
										mtmp2.font[1]);
								break;
							case 2: // Cclib.f24
								tmpa = gbfont.getbytes(new File("Csf/Cclib.f24"),
										recNo + 846);
								break;
							case 3: // Cclib.j24
								tmpa = gbfont.getbytes(new File("Csf/Cclib.j24"),
										recNo + 846);
								break;
							}

						} else {
							mfc mtmp22 = mfc.getDefaultMfc(mlen, recNo);
							switch (mtmp22.font[0]) {
							case 1: // mfc.f24
								tmpa = gbfont.getbytes(new File("Csf/mfc.f24"),
										mtmp22.font[1]);
								break;
							case 2: // Cclib.f24
								tmpa = gbfont.getbytes(new File("Csf/Cclib.f24"),
										recNo + 846);
								break;
							case 3: // Cclib.j24
								tmpa = gbfont.getbytes(new File("Csf/Cclib.j24"),
										recNo + 846);
								break;
							}
						}
					} else {
						tmpa = gbfont.getbytes(reader.fontfile,(Integer) index
								.elementAt(i));

					}
				} else {
					tmpa = gbfont.getbytes(reader.fontfile,(Integer) index.elementAt(i));
				}
				rtnv.add(tmpa);
			}
			return rtnv;
		}

		/**
		 * Returns glyph as int[] for given gb code
		 */
		public int[] getbytes(int index) {
			// Reads glyph number index from Cclib.j24, 72 bytes from offset index * 72, as values
			// 0 to 255. On a read error a message is printed and an all-zero glyph returned.
			int[] tmpa = new int[72];
			byte[] bytes1 = new byte[72];
			File file = new File("Csf/Cclib.j24");
			try {
				FileInputStream fis = new FileInputStream(file);
				fis.skip(index * 72);
				fis.read(bytes1);
				fis.close();
			} catch (Exception ex) {
				System.err.println("Attempted to read Csf/Cclib.j24 from gbTextPane, offset: " + index);
			}
			for (int i = 0; i < 72; i++) {
				tmpa[i] = bytes1[i];
				if (tmpa[i] < 0) {
					tmpa[i] += 256;
				}
				tmpa[i] = tmpa[i] % 256;
			}
			return tmpa;
		}

		/**
		 * Sets both column width and row height to spce and repaints; positions are not recomputed
		 * here.
		 */
		public void setSpace(int spce, int max) {
			this.space = spce;
			linespace = spce;

			this.repaint();
		}

		public void setLineSpace(int spce) {
			linespace = spce;

			this.repaint();
		}

		/**
		 * row is scaled by space for x and col by linespace for y. A glyph is 24 lines of 3 bytes,
		 * and byte j covers pixels j * 8 to j * 8 + 7 of its line.
		 */
		public void drawCharacter(Graphics2D g2d, int[] glyph, int row, int col) {

			for (int i = 0; i < 24; i++) {
				for (int j = 0; j < 3; j++) {
					drawPixels(g2d, glyph[i * 3 + j], row * space + j
							* 8, col * linespace + i + 10);
				}
			}

		}

		/**
		 * Draws a blue one-pixel line for each set bit, most significant bit leftmost.
		 */
		public void drawPixels(Graphics2D g2d, int n, int x, int y) {
			int[] toFill = toBits(n);
			for (int i = 0; i < 8; i++) {
				if (toFill[i] == 1) {
					g2d.setColor(Color.blue);
					g2d.drawLine(x + i, y, x + i, y);
				}
			}
		}

		/**
		 * Entry i is bit 7 - i of n: n mod 2^(8 - i) divided by 2^(7 - i). For 160 the result is
		 * 1, 0, 1, 0, 0, 0, 0, 0.
		 */
		public int[] toBits(int n) {
			int[] rtnArray = { 0, 0, 0, 0, 0, 0, 0, 0 };
			for (int i = 0; i < 8; i++) {
				rtnArray[i] = n % (int) Math.pow(2, 8 - i) / (int) Math.pow(2, 7 - i);
			}
			return rtnArray;
		}

		/**
		 * A pink dashed vertical bar of four 4-pixel dashes from y up to y - 22, with short ticks
		 * on both sides at the top and bottom.
		 */
		public void drawCursor(Graphics2D g2d, int x, int y) {
			g2d.setColor(Color.pink);
			g2d.setStroke(new BasicStroke(1.0f));
			g2d.draw(new Line2D.Double(x, y, x, y - 4));
			g2d.draw(new Line2D.Double(x, y - 10, x, y - 6));
			g2d.draw(new Line2D.Double(x, y - 16, x, y - 12));
			g2d.draw(new Line2D.Double(x, y - 22, x, y - 18));
			g2d.draw(new Line2D.Double(x - 1, y - 23, x - 3, y - 23));
			g2d.draw(new Line2D.Double(x + 1, y - 23, x + 3, y - 23));
			g2d.draw(new Line2D.Double(x - 1, y + 1, x - 3, y + 1));
			g2d.draw(new Line2D.Double(x + 1, y + 1, x + 3, y + 1));
		}

	}

	/**
	 * Window for choosing a character by pinyin, strokes, a number in fc or a record number, then
	 * inserting it into its Reader. Results appear as up to 300 glyph buttons in a scrolled panel.
	 */
	public static class Insert extends JFrame
	{
		int charcount, frecNo;
		JComboBox charChoiceBox;
		JLabel charChoicelb;
		JTextField tfchar;
		JButton charlook;
		JLabel[] instruction;
		JPanel north0, north2b0, north2b1;
		GbButton fchar; // chosen character
		JButton[] fbtn; // 0 = insert,1=cancel
		GbButton[] gbchar; // array of characters
		JPanel content, cpane0, cpane1, cpane2, cpane3;
		JScrollBar vbar, hbar;
		int winh, winw, hbarvalue, vbarvalue;
		skJLabel strokelb;
		JLabel stkcnt, stkodr;
		JTextField stkcntf;
		final Reader reader;

		public Insert(Reader wrapper) {
			super("Insert");
			reader = wrapper;
			charcount = 0;
			frecNo = 0;
			charChoiceBox = new JComboBox(Cinfo.boxStrc);
			charChoicelb = new JLabel("Search By: ");
			tfchar = new JTextField(7);
			charlook = new JButton("Search");
			instruction = new JLabel[2];
			north0 = new JPanel();
			north2b0 = new JPanel();
			north2b1 = new JPanel();
			fchar = new GbButton();
			fbtn = new JButton[2]; // 0 = insert,1=cancel
			// 300 buttons are made up front and stay hidden until a search fills them; charcount
			// caps how many are laid out.
			gbchar = new GbButton[300]; // array of characters
			content = new JPanel();
			cpane0 = new JPanel();
			winh = 0;
			winw = 0;
			hbarvalue = 0;
			vbarvalue = 0;
			strokelb = new skJLabel();
			stkcnt = new JLabel("Stroke count:");
			stkodr = new JLabel("Stroke order:");
			stkcntf = new JTextField(2);
			addWindowListener(new InsertCloseAdapter(this));
			setIconImage(JTool.getImage("P17.gif"));
			// cpane1 holds the scroll bar and cpane2
			cpane1 = new JPanel();

			// pack runs before and after the content is built; the second call sizes the window.
			pack();
			setContentPane(content);
			content.setLayout(new BorderLayout());
			north0.setLayout(new BorderLayout());
			content.add(north0, BorderLayout.NORTH);
			content.add(cpane0, BorderLayout.CENTER);
			north0.add(north2b0, BorderLayout.CENTER);
			north0.add(north2b1, BorderLayout.NORTH);
			// cpane3 sits inside cpane2 and is moved as the bar scrolls, which produces the
			// scrolling.
			cpane3 = new InfoJPanel(this); // holds the instruction label and
			// the character buttons
			cpane2 = new JPanel(); // contains cpane3
			instruction[0] = new JLabel("Press search to look");
			cpane0.setLayout(new BorderLayout());
			cpane0.add(cpane1, BorderLayout.CENTER);
			cpane3.add(instruction[0]);
			instruction[0].setBounds(100, 0, 200, 20);
			cpane1.setBackground(Color.white);
			cpane1.setLayout(new BorderLayout());
			// Both bars run 0 to 100 with an extent of 5, so their value works as a percent of the
			// scrollable range.
			vbar = new JScrollBar(Adjustable.VERTICAL, 0, 5, 0, 100 + 5);
			hbar = new JScrollBar(Adjustable.HORIZONTAL, 0, 5, 0, 100 + 5);
			cpane1.add(vbar, BorderLayout.EAST);
			cpane2.setBackground(Color.white);
			cpane2.setLayout(null);
			cpane3.setLayout(null);
			cpane3.setBackground(Color.white);
			cpane1.add(cpane2, BorderLayout.CENTER);
			cpane2.add(cpane3);
			cpane3.setBounds(0, 0, 500, 800);
			vbar.setUnitIncrement(10);

			hbar.addAdjustmentListener(new InsertHbarListener(this));
			vbar.addAdjustmentListener(new InsertVbarListener(this));
			north2b0.add(charChoicelb);
			north2b0.add(charChoiceBox);
			north2b0.add(strokelb);
			strokelb.setPreferredSize(new Dimension(340, 26));
			strokelb.setVisible(false);
			north2b0.add(stkcnt);
			north2b0.add(stkcntf);
			north2b0.add(stkodr);
			stkcnt.setVisible(false);
			stkodr.setVisible(false);
			stkcntf.setVisible(false);
			north2b0.add(tfchar);
			north2b0.add(charlook);

			for (int i = 0; i < gbchar.length; i++) {
				gbchar[i] = new GbButton();
				cpane3.add(gbchar[i]);
				gbchar[i]
						.setBackground(Color.white);
				gbchar[i].setBorder(BorderFactory.createLineBorder(
						Color.white, 0));
				gbchar[i]
						.addActionListener(new InsertCharClickListener(this));
			}

			fchar.setBackground(Color.gray);
			fchar.setBorder(BorderFactory.createLineBorder(Color.white, 0));
			north2b1.setLayout(new FlowLayout());
			fchar.setPreferredSize(new Dimension(28, 28));
			north2b1.add(fchar);
			fchar.setVisible(false);
			String[] btns = { "Insert Character", "Cancel" };

			for (int i = 0; i < 2; i++) {
				fbtn[i] = new JButton(btns[i]);
				north2b1.add(fbtn[i]);
				fbtn[i].addActionListener(new InsertActionListener(this, i));
			}
			charlook.addActionListener(new InsertSearchListener(this));

			charChoiceBox.addItemListener(new InsertStrokeListener(this));
			tfchar.addActionListener(new InsertSearchFieldListener(this));
			stkcntf.addActionListener(new InsertSearchConfirmListener(this));
			content.setPreferredSize(new Dimension(370, 445));
			// Two dispatchers join the shared focus manager: a KeyAct and one for Escape on this
			// window.
			KeyboardFocusManager kfm = KeyboardFocusManager
					.getCurrentKeyboardFocusManager();
			kfm.addKeyEventDispatcher(new KeyAct());
			tfchar.requestFocus();
			kfm
					.addKeyEventDispatcher(new InsertEscapeDispatcher(this));
			pack();
		}

		/**
		 * Runs the search chosen in the combo box; both text fields empty is rejected. Choices 1
		 * to 3 parse numbers with Integer.parseInt, so non-numeric text throws
		 * NumberFormatException out of search. Choice 3 shows the given record in fchar directly
		 * for 0 to 6768.
		 */
		public void search() {
			int choicei = charChoiceBox.getSelectedIndex();
			String castBox = tfchar.getText().trim();
			String castBoxst = stkcntf.getText();
			if (castBox.equals("") && castBoxst.equals("")) {
				instruction[0].setText("Please try again");

			} else {
				Vector vtmp = new Vector();
				switch (choicei) {
				case 0:

					vtmp = searchCharPY(castBox);
					setCpane0(InfoWnd.fontfile, vtmp);

					break;
				case 1:
					Vector vtmpb = new Vector();
					if (!castBox.equals("")) {
						// Choice 1 filters by stroke string, then by stroke count when that field
						// is filled; with no stroke string the count filters the whole dictionary.
						vtmpb = searchWH(castBox);
						if (!castBoxst.equals("")) {
							vtmpb = searchCount(Integer.parseInt(castBoxst),
									vtmpb);
						}
					} else {
						vtmpb = searchCount(Integer.parseInt(castBoxst),
								Cinfo.dic.charinfo);
					}
					setCpane0(InfoWnd.fontfile, vtmpb);
					break;
				case 2:
					vtmp = searchCharXH(Integer.parseInt(castBox));
					setCpane0(InfoWnd.fontfile, vtmp);
					break;
				case 3:
					int recNo = Integer.parseInt(castBox);
					if (recNo >= 0 && recNo <= 6768) {
						instruction[0].setText("Character is on top window");
						fchar.setVisible(true);
						fchar.setOff(recNo + 846);
						frecNo = recNo;
						north2b1.repaint();
					} else {
						instruction[0].setText("Try betwwen 0 and 3754");
					}
					break;
				}
			}
		}

		/**
		 * The stroke controls show only with the taller 96-pixel search area.
		 */
		public void strokelayout(boolean on) {
			if (on) {
				north2b0.setPreferredSize(new Dimension(375, 96));
				strokelb.setVisible(true);
				stkcnt.setVisible(true);
				stkodr.setVisible(true);
				stkcntf.setVisible(true);
			} else {
				north2b0.setPreferredSize(new Dimension(375, 44));
				strokelb.setVisible(false);
				stkcnt.setVisible(false);
				stkodr.setVisible(false);
				stkcntf.setVisible(false);
			}
			content.repaint();
		}

		public void initCpanes() {
			for (int i = 0; i < (gbchar.length); i++) {
				gbchar[i].setVisible(false);
			}
		}

		/**
		 * A reading matches when it starts with the query, ignoring case, and either the query
		 * ends in a digit or the reading has a digit just after the query's length. "ma" matches
		 * "ma3" but not "mai2", and "ma3" matches readings starting with "ma3". charcount is
		 * capped at the 300 buttons.
		 */
		public Vector searchCharPY(String py) {
			int i = 0, j = 0;
			Vector store = new Vector();
			Vector tmpc = Cinfo.dic.charinfo;
			for (i = 0; i < tmpc.size(); i++) {
				int match = 0;
				int len = py.length();
				for (j = 0; j < ((CharInfo) tmpc.elementAt(i)).py.length; j++) {
					if ((((CharInfo) tmpc.elementAt(i)).py[j].toLowerCase()
							.startsWith(py.toLowerCase())
							&& Character.isDigit(py.charAt(len - 1)))
							|| (((CharInfo) tmpc.elementAt(i)).py[j]
									.toLowerCase()
									.startsWith(py.toLowerCase())
									&& Character
											.isDigit(((CharInfo) tmpc
													.elementAt(i)).py[j]
													.charAt(len)))) {
						match += 1;
					}
				}
				if (match > 0) {
					store.add(tmpc.elementAt(i));
				}
			}
			charcount = Math.min(gbchar.length, store.size());
			if (charcount > 0) {
				instruction[0].setText("Select desired character:");
			} else {
				instruction[0].setText("No match found, Try again.");
			}
			return store;
		}

		/**
		 * Keeps characters whose wh number, in decimal, starts with the digits of strokes.
		 */
		public Vector searchWH(int strokes) {
			int i = 0;
			Vector store = new Vector();
			Vector tmpc = Cinfo.dic.charinfo;
			for (i = 0; i < tmpc.size(); i++) {
				if ((Integer
						.toString(((CharInfo) tmpc.elementAt(i)).wh))
						.startsWith((Integer.toString(strokes)))) {
					store.add(tmpc.elementAt(i));
				}
			}
			charcount = Math.min(gbchar.length, store.size());
			if (charcount > 0) {
				instruction[0].setText("Select desired character:");

			} else {
				instruction[0].setText("No match found, Try again.");

			}
			return store;
		}

		/**
		 * A trailing * makes the rest a prefix, so "25*" matches 25 and 251; without it the number
		 * must match exactly.
		 */
		public Vector searchWH(String strokes) {
			int i = 0;
			Vector store = new Vector();
			Vector tmpc = Cinfo.dic.charinfo;
			if (strokes.endsWith("*")) {
				strokes = strokes.substring(0, strokes.indexOf("*"));

				for (i = 0; i < tmpc.size(); i++) {
					if ((Integer
							.toString(((CharInfo) tmpc.elementAt(i)).wh))
							.startsWith((strokes))) {
						store.add(tmpc.elementAt(i));
					}
				}

			} else {
				for (i = 0; i < tmpc.size(); i++) {
					if ((Integer
							.toString(((CharInfo) tmpc.elementAt(i)).wh))
							.equals((strokes))) {
						store.add(tmpc.elementAt(i));
					}
				}
			}

			charcount = Math.min(gbchar.length, store.size());
			if (charcount > 0) {
				instruction[0].setText("Select desired character:");

			} else {
				instruction[0].setText("No matches found, Try again.");

			}
			return store;
		}

		/**
		 * Keeps the entries of v whose scount equals count.
		 */
		public Vector searchCount(int count, Vector v) {
			int i = 0;
			Vector store = new Vector();
			for (i = 0; i < v.size(); i++) {
				if (((CharInfo) v.elementAt(i)).scount == count) {
					store.add(v.elementAt(i));

				}
			}
			charcount = Math.min(gbchar.length, store.size());
			if (charcount > 0) {
				instruction[0].setText("Select desired character:");

			} else {
				instruction[0].setText("No match found, Try again.");

			}
			return store;
		}

		/**
		 * Keeps characters whose fc entry has num at position 4; charinfo and fc are read at the
		 * same index.
		 */
		public Vector searchCharXH(int num) {
			int i = 0;
			Vector store = new Vector();
			Vector tmpc = Cinfo.dic.fc;
			for (i = 0; i < tmpc.size(); i++) {
				if (((int[]) tmpc.elementAt(i))[4] == num) {
					store.add(Cinfo.dic.charinfo.elementAt(i));
				}
			}
			charcount = Math.min(gbchar.length, store.size());
			if (charcount > 0) {
				instruction[0].setText("Select desired character:");
			} else {
				instruction[0].setText("No match found, Try again.");
			}
			return store;
		}

		/**
		 * Orders results through Search.ordercharbyfc, hides all buttons and shows the first ones,
		 * up to 300, with glyph record + 846 from fontfile.
		 */
		public void setCpane0(File fontfile,
				Vector searchResults)
		{
			searchResults = Search.ordercharbyfc(searchResults);
			for (int i = 0; i < (gbchar.length); i++) {
				gbchar[i].setVisible(false);
			}
			int len = Math.min(gbchar.length, searchResults.size());

			for (int i = 0; i < len; i++) {
				gbchar[i].setOff(fontfile,
						((CharInfo) searchResults.elementAt(i)).recNo + 846);
				gbchar[i].setVisible(true);
				vbar.setValue(0);
			}
			cpane3.repaint();
		}

		/**
		 * Lays out the result buttons and applies scrolling on each paint.
		 */
		public static class InfoJPanel extends JPanel // content pane
		{
			private final Insert owner;

			public InfoJPanel(Insert wrapper) {
				owner = wrapper;
			}

			public void paintComponent(Graphics g) {
				super.paintComponent(g);
				((Graphics2D) g).setPaint(Color.blue);
				int h = owner.cpane2.getHeight();
				int w = owner.cpane2.getWidth();
				// Buttons per row are (w - 10) / 28. With w 360 that is 12, so button 13 goes to x
				// 5 + 1 * 28 = 33 and y 20 + 1 * 28 = 48.
				for (int i = 0; i < owner.charcount; i++) {
					owner.gbchar[i].setBounds(5 + i
							% ((w - 10) / 28) * 28, 20 + i
							/ ((w - 10) / 28) * 28, 26, 26);
				}
				// The content height is taken as 333: a taller view hides the bar, a shorter one
				// shows it with unit increment 2800 / (333 - h), e.g. 40 for h 263.
				owner.winh = 333;
				if (h >= owner.winh) {
					owner.vbar.setValue(0);
					owner.vbar.setVisible(false);
				} else {
					owner.vbar.setVisible(true);
					owner.vbar.setUnitIncrement(2800
							/ (owner.winh - h));
				}
				owner.hbar.setVisible(false);
				int match = getFontMetrics(
						owner.instruction[0].getFont())
						.stringWidth(
								owner.instruction[0].getText());
				if (w > match) {
					owner.instruction[0].setBounds((w - match) / 2, 0,
							match + 2, 20);
				} else {
					owner.instruction[0].setBounds(0, 0, match + 2, 20);
				}
				// The panel moves up by vbarvalue percent of the hidden height, so a value of 100
				// shows the bottom.
				this.setBounds(-owner.hbarvalue * (owner.winw - w) / 100,
						-owner.vbarvalue * (owner.winh - h) / 100, 420, 900);
			}
		}
	}

	/////////////////////////////////////////////////////////////////////////////////////////

	public static class Find extends JFrame
	{
		/**
		 * Same search window as Insert, but its three buttons find the next or previous occurrence
		 * or cancel, through FindActionListener with the button index.
		 */
		int charcount, frecNo;
		JComboBox charChoiceBox;
		JLabel charChoicelb;
		JTextField tfchar;
		JButton charlook;
		JLabel[] instruction;
		JPanel north0, north2b0, north2b1;
		GbButton fchar; // chosen character
		JButton[] fbtn; // 0 = next, 1 = previous, 2 = cancel
		GbButton[] gbchar; // array of characters
		JPanel content, cpane0, cpane1, cpane2, cpane3;
		JScrollBar vbar, hbar;
		int winh, winw, hbarvalue, vbarvalue;
		skJLabel strokelb;
		JLabel stkcnt, stkodr;
		JTextField stkcntf;
		final Reader reader;

		public Find(Reader wrapper) {
			super("Find");
			reader = wrapper;
			charcount = 0;
			frecNo = 0;
			charChoiceBox = new JComboBox(Cinfo.boxStrc);
			charChoicelb = new JLabel("Search By: ");
			tfchar = new JTextField(7);
			charlook = new JButton("Search");
			instruction = new JLabel[2];
			north0 = new JPanel();
			north2b0 = new JPanel();
			north2b1 = new JPanel();
			fchar = new GbButton();
			fbtn = new JButton[3]; // 0 = next, 1 = previous, 2 = cancel
			gbchar = new GbButton[300]; // array of characters
			content = new JPanel();
			cpane0 = new JPanel();
			winh = 0;
			winw = 0;
			hbarvalue = 0;
			vbarvalue = 0;
			strokelb = new skJLabel();
			stkcnt = new JLabel("Stroke count:");
			stkodr = new JLabel("Stroke order:");
			stkcntf = new JTextField(2);
			addWindowListener(new FindCloseAdapter(this));
			setIconImage(JTool.getImage("P17.gif"));
			// cpane1 holds the scroll bar and cpane2
			cpane1 = new JPanel();

			pack();
			setContentPane(content);
			content.setLayout(new BorderLayout());
			north0.setLayout(new BorderLayout());
			content.add(north0, BorderLayout.NORTH);
			content.add(cpane0, BorderLayout.CENTER);
			north0.add(north2b0, BorderLayout.CENTER);
			north0.add(north2b1, BorderLayout.NORTH);
			cpane3 = new InfoJPanel(this); // holds the instruction label and
			// the character buttons
			cpane2 = new JPanel(); // contains cpane3
			instruction[0] = new JLabel("Press search to look");
			cpane0.setLayout(new BorderLayout());
			cpane0.add(cpane1, BorderLayout.CENTER);
			cpane3.add(instruction[0]);
			instruction[0].setBounds(100, 0, 200, 20);
			cpane1.setBackground(Color.white);
			cpane1.setLayout(new BorderLayout());
			vbar = new JScrollBar(Adjustable.VERTICAL, 0, 5, 0, 100 + 5);
			hbar = new JScrollBar(Adjustable.HORIZONTAL, 0, 5, 0, 100 + 5);
			cpane1.add(vbar, BorderLayout.EAST);
			cpane2.setBackground(Color.white);
			cpane2.setLayout(null);
			cpane3.setLayout(null);
			cpane3.setBackground(Color.white);
			cpane1.add(cpane2, BorderLayout.CENTER);
			cpane2.add(cpane3);
			cpane3.setBounds(0, 0, 500, 800);
			vbar.setUnitIncrement(10);

			hbar.addAdjustmentListener(new FindHbarListener(this));
			vbar.addAdjustmentListener(new FindVbarListener(this));
			north2b0.add(charChoicelb);
			north2b0.add(charChoiceBox);
			north2b0.add(strokelb);
			strokelb.setPreferredSize(new Dimension(340, 26));
			strokelb.setVisible(false);
			north2b0.add(stkcnt);
			north2b0.add(stkcntf);
			north2b0.add(stkodr);
			stkcnt.setVisible(false);
			stkodr.setVisible(false);
			stkcntf.setVisible(false);
			north2b0.add(tfchar);
			north2b0.add(charlook);

			for (int i = 0; i < gbchar.length; i++) {
				gbchar[i] = new GbButton();
				cpane3.add(gbchar[i]);
				gbchar[i]
						.setBackground(Color.white);
				gbchar[i].setBorder(BorderFactory.createLineBorder(
						Color.white, 0));
				gbchar[i].addActionListener(new FindCharClickListener(this));
			}

			fchar.setBackground(Color.gray);
			fchar.setBorder(BorderFactory.createLineBorder(Color.white, 0));
			north2b1.setLayout(new FlowLayout());
			fchar.setPreferredSize(new Dimension(28, 28));
			north2b1.add(fchar);
			fchar.setVisible(false);
			String[] btns = { "Find next", "Find previous", "Cancel" };

			for (int i = 0; i < 3; i++) {
				fbtn[i] = new JButton(btns[i]);
				north2b1.add(fbtn[i]);
				fbtn[i].addActionListener(new FindActionListener(this, i));
			}
			charlook.addActionListener(new FindSearchListener(this));

			charChoiceBox.addItemListener(new FindStrokeListener(this));
			tfchar.addActionListener(new FindSearchFieldListener(this));
			stkcntf.addActionListener(new FindSearchConfirmListener(this));
			content.setPreferredSize(new Dimension(370, 445));

			tfchar.requestFocus();
			KeyboardFocusManager kfm = KeyboardFocusManager
					.getCurrentKeyboardFocusManager();
			kfm.addKeyEventDispatcher(new KeyAct());
			kfm
					.addKeyEventDispatcher(new FindEscapeDispatcher(this));

			pack();
		}

		/**
		 * Same search rules as Insert.search, including the NumberFormatException on non-numeric
		 * input for choices 1 to 3.
		 */
		public void search() {
			int choicei = charChoiceBox.getSelectedIndex();
			String castBox = tfchar.getText().trim();
			String castBoxst = stkcntf.getText();
			if (castBox.equals("") && castBoxst.equals("")) {
				instruction[0].setText("Please try again");

			} else {
				Vector vtmp = new Vector();
				switch (choicei) {
				case 0:

					vtmp = searchCharPY(castBox);
					setCpane0(InfoWnd.fontfile, vtmp);

					break;
				case 1:
					Vector vtmpb = new Vector();
					if (!castBox.equals("")) {
						vtmpb = searchWH(castBox);
						if (!castBoxst.equals("")) {
							vtmpb = searchCount(Integer.parseInt(castBoxst),
									vtmpb);
						}
					} else {
						vtmpb = searchCount(Integer.parseInt(castBoxst),
								Cinfo.dic.charinfo);
					}
					setCpane0(InfoWnd.fontfile, vtmpb);
					break;
				case 2:
					vtmp = searchCharXH(Integer.parseInt(castBox));
					setCpane0(InfoWnd.fontfile, vtmp);
					break;
				case 3:
					int recNo = Integer.parseInt(castBox);
					if (recNo >= 0 && recNo <= 6768) {
						instruction[0].setText("Character is on top window");
						fchar.setVisible(true);
						fchar.setOff(recNo + 846);
						frecNo = recNo;
						north2b1.repaint();
					} else {
						instruction[0].setText("Try betwwen 0 and 3754");
					}
					break;
				}
			}
		}

		public void strokelayout(boolean on) {
			if (on) {
				north2b0.setPreferredSize(new Dimension(375, 96));
				strokelb.setVisible(true);
				stkcnt.setVisible(true);
				stkodr.setVisible(true);
				stkcntf.setVisible(true);
			} else {
				north2b0.setPreferredSize(new Dimension(375, 44));
				strokelb.setVisible(false);
				stkcnt.setVisible(false);
				stkodr.setVisible(false);
				stkcntf.setVisible(false);
			}
			content.repaint();
		}

		public void initCpanes() {
			for (int i = 0; i < (gbchar.length); i++) {
				gbchar[i].setVisible(false);
			}
		}

		/**
		 * Same pinyin rule as Insert.searchCharPY.
		 */
		public Vector searchCharPY(String py) {
			int i = 0, j = 0;
			Vector store = new Vector();
			Vector tmpc = Cinfo.dic.charinfo;
			for (i = 0; i < tmpc.size(); i++) {
				int match = 0;
				int len = py.length();
				for (j = 0; j < ((CharInfo) tmpc.elementAt(i)).py.length; j++) {
					if ((((CharInfo) tmpc.elementAt(i)).py[j].toLowerCase()
							.startsWith(py.toLowerCase())
							&& Character.isDigit(py.charAt(len - 1)))
							|| (((CharInfo) tmpc.elementAt(i)).py[j]
									.toLowerCase()
									.startsWith(py.toLowerCase())
									&& Character
											.isDigit(((CharInfo) tmpc
													.elementAt(i)).py[j]
													.charAt(len)))) {
						match += 1;
					}
				}
				if (match > 0) {
					store.add(tmpc.elementAt(i));
				}
			}
			charcount = Math.min(gbchar.length, store.size());
			if (charcount > 0) {
				instruction[0].setText("Select desired character:");
			} else {
				instruction[0].setText("No match found, Try again.");
			}
			return store;
		}

		public Vector searchWH(int strokes) {
			int i = 0;
			Vector store = new Vector();
			Vector tmpc = Cinfo.dic.charinfo;
			for (i = 0; i < tmpc.size(); i++) {
				if ((Integer
						.toString(((CharInfo) tmpc.elementAt(i)).wh))
						.startsWith((Integer.toString(strokes)))) {
					store.add(tmpc.elementAt(i));
				}
			}
			charcount = Math.min(gbchar.length, store.size());
			if (charcount > 0) {
				instruction[0].setText("Select desired character:");

			} else {
				instruction[0].setText("No match found, Try again.");

			}
			return store;
		}

		/**
		 * Same rule as in Insert: a trailing * means prefix, otherwise an exact match.
		 */
		public Vector searchWH(String strokes) {
			int i = 0;
			Vector store = new Vector();
			Vector tmpc = Cinfo.dic.charinfo;
			if (strokes.endsWith("*")) {
				strokes = strokes.substring(0, strokes.indexOf("*"));

				for (i = 0; i < tmpc.size(); i++) {
					if ((Integer
							.toString(((CharInfo) tmpc.elementAt(i)).wh))
							.startsWith((strokes))) {
						store.add(tmpc.elementAt(i));
					}
				}

			} else {
				for (i = 0; i < tmpc.size(); i++) {
					if ((Integer
							.toString(((CharInfo) tmpc.elementAt(i)).wh))
							.equals((strokes))) {
						store.add(tmpc.elementAt(i));
					}
				}
			}

			charcount = Math.min(gbchar.length, store.size());
			if (charcount > 0) {
				instruction[0].setText("Select desired character:");

			} else {
				instruction[0].setText("No matches found, Try again.");

			}
			return store;
		}

		public Vector searchCount(int count, Vector v) {
			int i = 0;
			Vector store = new Vector();
			for (i = 0; i < v.size(); i++) {
				if (((CharInfo) v.elementAt(i)).scount == count) {
					store.add(v.elementAt(i));

				}
			}
			charcount = Math.min(gbchar.length, store.size());
			if (charcount > 0) {
				instruction[0].setText("Select desired character:");

			} else {
				instruction[0].setText("No match found, Try again.");

			}
			return store;
		}

		public Vector searchCharXH(int num) {
			int i = 0;
			Vector store = new Vector();
			Vector tmpc = Cinfo.dic.fc;
			for (i = 0; i < tmpc.size(); i++) {
				if (((int[]) tmpc.elementAt(i))[4] == num) {
					store.add(Cinfo.dic.charinfo.elementAt(i));
				}
			}
			charcount = Math.min(gbchar.length, store.size());
			if (charcount > 0) {
				instruction[0].setText("Select desired character:");
			} else {
				instruction[0].setText("No match found, Try again.");
			}
			return store;
		}

		public void setCpane0(File fontfile,
				Vector searchResults)
		{
			searchResults = Search.ordercharbyfc(searchResults);
			for (int i = 0; i < (gbchar.length); i++) {
				gbchar[i].setVisible(false);
			}
			int len = Math.min(gbchar.length, searchResults.size());

			for (int i = 0; i < len; i++) {
				gbchar[i].setOff(fontfile,
						((CharInfo) searchResults.elementAt(i)).recNo + 846);
				gbchar[i].setVisible(true);
				vbar.setValue(0);
			}
			cpane3.repaint();
		}

		public static class InfoJPanel extends JPanel // content pane
		{
			private final Find owner;

			public InfoJPanel(Find wrapper) {
				owner = wrapper;
			}

			/**
			 * Same layout as Insert's panel: (w - 10) / 28 buttons per row, content height 333 and
			 * percent scrolling.
			 */
			public void paintComponent(Graphics g) {
				super.paintComponent(g);
				((Graphics2D) g).setPaint(Color.blue);
				int h = owner.cpane2.getHeight();
				int w = owner.cpane2.getWidth();
				for (int i = 0; i < owner.charcount; i++) {
					owner.gbchar[i].setBounds(5 + i
							% ((w - 10) / 28) * 28, 20 + i
							/ ((w - 10) / 28) * 28, 26, 26);
				}
				owner.winh = 333;
				if (h >= owner.winh) {
					owner.vbar.setValue(0);
					owner.vbar.setVisible(false);
				} else {
					owner.vbar.setVisible(true);
					owner.vbar.setUnitIncrement(2800
							/ (owner.winh - h));
				}
				owner.hbar.setVisible(false);
				int match = getFontMetrics(
						owner.instruction[0].getFont())
						.stringWidth(
								owner.instruction[0].getText());
				if (w > match) {
					owner.instruction[0].setBounds((w - match) / 2, 0,
							match + 2, 20);
				} else {
					owner.instruction[0].setBounds(0, 0, match + 2, 20);
				}
				this.setBounds(-owner.hbarvalue * (owner.winw - w) / 100,
						-owner.vbarvalue * (owner.winh - h) / 100, 420, 900);
			}
		}
	}

	/**
	 * Print options window. It lists the system's print services with the default selected and
	 * offers all pages, a page range or the selection, plus a copy count. pages is the count from
	 * the Print action and fills the "to" field.
	 */
	static class JPrint extends JFrame // print dialog
	{
		JPanel content;
		JTextField jt;
		JRadioButton[] pagebtn;
		JTextField[] tf2;
		JComboBox printerBox;
		PrintService[] ps;
		private final Reader reader;

		public JPrint(Reader rd, int pages) {
			super("Print");
			reader = rd;
			content = new JPanel();
			jt = new JTextField("1", 4);
			pagebtn = new JRadioButton[3];
			tf2 = new JTextField[2];
			ps = new PrintService[] {};
			setIconImage(JTool.getImage("P17.gif"));
			addWindowListener(new PrintCloseAdapter(this));
			setContentPane(content);
			content.setLayout(null);
			ps = PrinterJob.lookupPrintServices();
			String[] pserv = new String[ps.length];
			for (int i = 0; i < ps.length; i++) {
				pserv[i] = ps[i].getName();
			}
			printerBox = new JComboBox(pserv);
			PrintService psdef = PrintServiceLookup.lookupDefaultPrintService();
			for (int i = 0; i < ps.length; i++) {
				// The default service is found by identity in the looked-up array.
				if (ps[i] == psdef) {
					printerBox.setSelectedIndex(i);
				}
			}
			content.add(printerBox);
			printerBox.setBounds(90, 10, 280, 25);
			final JButton[] scroll = new JButton[2];
			String[] st = { "u18.gif", "d18.gif" };
			final ImageIcon[] ic = new ImageIcon[2];
			for (int i = 0; i < 2; i++) {
				ic[i] = new ImageIcon(st[i]);
				scroll[i] = new JButton(ic[i]);
				content.add(scroll[i]);
				scroll[i].setBounds(338, 145 + i * 11, 20, 11);
			}
			content.add(jt);
			jt.setBounds(290, 145, 50, 22);

			ButtonGroup bg = new ButtonGroup();
			String[] st2 = { "All Pages", "Pages", "Selection" };
			String[] st3 = { "Page setup", "Print", "Cancel" };
			JButton[] jbtn = new JButton[3];
			for (int i = 0; i < 3; i++) {
				pagebtn[i] = new JRadioButton(st2[i]);
				bg.add(pagebtn[i]);
				content.add(pagebtn[i]);
				pagebtn[i].setBounds(20, 75 + i * 35, 75, 25);
				jbtn[i] = new JButton(st3[i]);
				content.add(jbtn[i]);
			}

			// The Page setup button gets no position or listener here.
			jbtn[1].setBounds(150, 190, 80, 25);
			jbtn[2].setBounds(250, 190, 80, 25);
			jbtn[1].addActionListener(new PrintRunListener(this));
			jbtn[2]
					.addActionListener(new PrintCancelListener(this));
			pagebtn[0].setSelected(true);
			String[] st4 = { "from:", "to:", "Number of copies:",
					"Printer Name:", "Print range" };
			JLabel[] labels = new JLabel[st4.length];
			for (int i = 0; i < labels.length; i++) {
				labels[i] = new JLabel(st4[i]);
				content.add(labels[i]);
				if (i < 2) {
					tf2[i] = new JTextField(10);
					content.add(tf2[i]);
					labels[i].setBounds(95 + i * 95, 110, 50, 25);
					tf2[i].setBounds(135 + i * 75, 110, 50, 25);
				}

			}
			labels[2].setBounds(175, 145, 150, 20); // number of copies
			labels[3].setBounds(5, 10, 150, 20); // printer name
			labels[4].setBounds(5, 45, 100, 20); // print range
			tf2[0].setText("1");
			tf2[1].setText("" + pages);
			scroll[0]
					.addActionListener(new PrintIncrementListener(this));
			scroll[1]
					.addActionListener(new PrintDecrementListener(this));
			pack();
		}

		/**
		 * Builds a Book and prints on the chosen service. Setting service, copies and portrait
		 * orientation share one try, so an error in one, such as non-numeric copies, skips the
		 * rest without notice. Every branch returns true.
		 */
		public boolean print() {
			PrinterJob job = PrinterJob.getPrinterJob();
			Book book = new Book();
			try {
				job.setPrintService(ps[printerBox.getSelectedIndex()]);
				job.setCopies(Integer.parseInt(jt.getText()));
				Cinfo.prtfmt.setOrientation(PageFormat.PORTRAIT);
			} catch (Exception ex) {
			}
			// All pages: one PrintedPage per page, counted from prtpos as (last row + 20) / 21.
			if (pagebtn[0].isSelected()) {
				int pgs = (((int[]) reader.prtpos.lastElement())[1] + 20)
						/ 21;
				for (int j = 0; j < pgs; j++) {
					book.append(reader.new PrintedPage(j), Cinfo.prtfmt);
				}
				job.setPageable(book);
				try {
					job.print(); // Send print job to the selected printer
				} catch (Exception ex) {
				}
				return true;
			} else if (pagebtn[1].isSelected()) {
				// Range fields are 1-based and inclusive; an empty "to" prints only the "from"
				// page.
				int start = Integer.parseInt(tf2[0].getText());
				int end = 0;
				if (tf2[1].getText().equals("")) {
					end = start;
				} else {
					end = Integer.parseInt(tf2[1].getText());
				}
				for (int j = start - 1; j < end; j++) {
					book.append(reader.new PrintedPage(j), Cinfo.prtfmt);
				}
				job.setPageable(book);
				try {
					job.print(); // Send print job to the selected printer
				} catch (Exception ex) {
				}

				return true;
			} else if (pagebtn[2].isSelected()) {
				// Selection with Select All prints everything; a marked range goes to Selection
				// with its bytes and glyph bitmaps. With neither, nothing prints.
				if (reader.selectAll) {
					int pgs = (((int[]) reader.prtpos.lastElement())[1] + 20)
							/ 21;
					for (int j = 0; j < pgs; j++) {
						book.append(reader.new PrintedPage(j), Cinfo.prtfmt);
					}
					job.setPageable(book);
					try {
						job.print(); // Send print job to the selected printer
					} catch (Exception ex) {
					}

				} else if (reader.selected) {
					int start = 0, end = 0;
					if (reader.top.dat.line > reader.top.dat.line2) {
						start = reader.top.dat.line2;
						end = reader.top.dat.line;
					} else {
						start = reader.top.dat.line;
						end = reader.top.dat.line2;
					}
					start += reader.top.dat.startindex;
					end += (1 + reader.top.dat.startindex);
					Vector copyv = reader.top.dat.gb.copy(start, end, false);
					Vector v = new Vector();
					for (int j = start; j < end; j++) {
						v.add((int[]) reader.top.bytes.elementAt(j));
					}
					Selection sel = new Selection(copyv, v);
					sel.print(job, book);
				}
				return true;
			} else {
				return true;
			}
		}
	}

	/**
	 * Dialog for adding a compound or a single character to the dictionary; the Add button's
	 * listener differs by mode.
	 */
	public static class Add extends JFrame {
		JTextField py, def;
		JButton add, cancel;
		JLabel lb1, lb2;
		int[] gbb;
		final Reader reader;

		public Add(Reader rd, boolean compound, int[] gbbin) {
			reader = rd;
			py = new JTextField(10);
			def = new JTextField(20);
			add = new JButton("Add");
			cancel = new JButton("Cancel");
			lb1 = new JLabel("Pinyin");
			lb2 = new JLabel("English (25 letters maximum)");
			gbb = new int[] {};
			addWindowListener(new AddCloseAdapter(this));
			cancel
					.addActionListener(new AddCancelListener(this));
			setIconImage(JTool.getImage("P17.gif"));
			JPanel cont = new JPanel();
			setContentPane(cont);
			cont.setLayout(null);
			cont.add(py);
			cont.add(def);
			cont.add(cancel);
			cont.add(add);
			cont.add(lb1);
			cont.add(lb2);
			add.setBounds(220, 85, 75, 25);
			cancel.setBounds(50, 85, 75, 25);
			def.setBounds(180, 45, 170, 25);
			lb2.setBounds(5, 45, 175, 25);
			lb1.setBounds(5, 5, 175, 25);
			add.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
			cancel.setBorder(BorderFactory
					.createBevelBorder(BevelBorder.RAISED));

			def.getDocument().addDocumentListener(
					new AddEnglishDocumentListener(this));

			// Compound mode fills the pinyin field by reading each two-byte pair through
			// compkey.gbToIndex and dict2.getPy, joined with no separator.
			if (compound) {
				setTitle("Add Compound to Dictionary");
				py.setBounds(180, 5, 140, 25);
				py.getDocument().addDocumentListener(
						new AddPinyinDocumentListener(this));
				gbb = gbbin;
				String pytmp = "";
				for (int i = 0; i < gbb.length / 2; i++) {
					int[] tmpa = { gbb[i * 2], gbb[i * 2 + 1] };
					pytmp += dict2.getPy(compkey.gbToIndex(tmpa));
				}
				py.setText(pytmp);
				lb1.setText("Pinyin (20 letters maximum)");
				add.addActionListener(new AddOkListener(this));
			} else {
				setTitle("Add Character to Dictionary");
				py.setBounds(180, 5, 60, 25);
				lb1.setText("Pinyin (7 letters maximum)");
				// Character mode keeps only the record number from gbbin.
				gbb = new int[2];
				gbb[0] = gbbin[0];
				py.getDocument().addDocumentListener(new AddRarePinyinDocumentListener(this));
				add.addActionListener(new AddRareOkListener(this));
			}
			pack();
		}
	}

	// ////////// Right button popup //////////////////////
	public static class CPop extends JPopupMenu {
		/**
		 * Right-click menu for the caret character. Items 0 and 1, the voice items, are created
		 * disabled and get no listener here; MListener may disable more after construction.
		 */
		String[] st;
		JMenuItem[] open;
		final Reader reader;

		public CPop(Reader rd) {
			super();
			reader = rd;
			st = new String[] { "Voice character     F2",
					"Voice compound    F3", "Character information", "Radical information",
					"Shared phonetic list", "Compound list" };

			open = new JMenuItem[st.length];
			for (int i = 0; i < open.length; i++) {
				open[i] = new JMenuItem(st[i]);
				this.add(open[i]);
			}

			open[2].addActionListener(new CPopInfoListener(this));
			open[0].setEnabled(false);
			open[1].setEnabled(false);
			open[3].addActionListener(new CPopRadicalListener(this));
			open[4]
					.addActionListener(new CPopRemainderListener(this));
			open[5].addActionListener(new CPopCompListener(this));
			// Characters outside the dictionary get no radical info, and they and those with
			// fc[recNo][0] of 3 or more get no character info, compound list or shared phonetic
			// list.
			boolean outside = reader.top.recNo < 0 || reader.top.recNo >= Cinfo.dic.fc.size();
			if (outside)
				open[3].setEnabled(false);
			if (outside || ((int[]) Cinfo.dic.fc
					.elementAt(reader.top.recNo))[0] >= 3) {
				open[2].setEnabled(false); // character info
				open[5].setEnabled(false); // compound list
				open[4].setEnabled(false); // shared phonetic list
			}
			this.pack();
		}

	}

	/**
	 * Opens the shared info window for the caret character when its fc entry's first field is
	 * below 3, otherwise shows a warning window. Each mfc reading beyond two adds 30 pixels: cvc 4
	 * gives 90 + 60 = 150.
	 */
	public void showInfoW() {
		if (((int[]) Cinfo.dic.fc
				.elementAt(top.recNo))[0] < 3) {
			Cinfo.infow.setFontFile(fontfile);
			Cinfo.infow.setLabels(top.recNo);
			int cvc = 0;
			if (top.recNo > -1 && top.recNo < 3755) {
				if (Cinfo.dic.mfc[top.recNo] > 0) {
					cvc = mfc.getVC(Cinfo.dic.mfc[top.recNo]);
				}
			}
			if (cvc > 2) {
				Cinfo.infow.cpan1
						.setPreferredSize(new Dimension(375,
								90 + (cvc - 2) * 30));

			} else {
				Cinfo.infow.cpan1
						.setPreferredSize(new Dimension(375, 90));
			}
			// The window is shown at height 600 first and then resized to Dinfow.getH for the
			// record and reading count.
			Cinfo.infow.setBounds(510, 0, 340, 600);
			Cinfo.infow.show();
			Cinfo.infow.setVisible(true);
			Cinfo.infow.setState(Frame.NORMAL);

			Cinfo.infow.setBounds(510, 0, 340, Dinfow.getH(
					top.recNo, cvc));
		} else {
			new Warn("Character information not available for demo version")
					.show();
		}
	}

	/**
	 * Shows the compound window for Cinfo.comp1 after refreshing the info window with the current
	 * glyph file and record.
	 */
	public void showCompW() {
		Cinfo.infow.setFontFile(fontfile);
		Cinfo.infow.setLabels(top.recNo);
		Cinfo.compw.setSize(new Dimension(440, 480));
		Cinfo.compw.setBounds(550, 50, 440, 480);
		Cinfo.compw.setLabels(Cinfo.comp1);
		Cinfo.compw.show();
		Cinfo.compw.setVisible(true);
		Cinfo.compw.setState(Frame.NORMAL);

	}
}
