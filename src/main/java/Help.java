/*
 * Shows HTML help pages from the working directory in a read-only text pane inside a scrolling
 * frame. setup builds the pane and installs a link listener that either lets the HTML document
 * handle frame links or loads the link target. It then loads help.html and registers a key
 * dispatcher that disposes the window on Escape while the window is active. showPage switches
 * between help.html and about.html and sets the title to match.
 */
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

public class Help extends JFrame {
    JTextPane text;
    JScrollPane spane;
    int w;
    int h;
    public Help() {
      super("");
      setup();
    }
    public Help(String title) {
      super(title);
      setup();
    }
    public void setup() {
     setIconImage(JTool.getImage("P17.gif"));

     text = new JTextPane();
     spane = new JScrollPane(text);
     this.setContentPane(spane);
     text.setEditable(false);
      text.addHyperlinkListener(new HyperlinkListener() {
	      public void hyperlinkUpdate(HyperlinkEvent e) {
		 if (e.getEventType() ==
		  HyperlinkEvent.EventType.ACTIVATED) {
		  JEditorPane pane =
		   (JEditorPane) e.getSource();
		  // Get the new URL and load it.
		  if (e instanceof HTMLFrameHyperlinkEvent) {
		     HTMLFrameHyperlinkEvent  evt =
		      (HTMLFrameHyperlinkEvent)e;
		     HTMLDocument doc =
		      (HTMLDocument)pane.getDocument();
		     // Frame links are handed to the document so only the targeted frame reloads instead
		     // of the whole pane.
		     doc.processHTMLFrameHyperlinkEvent(evt);
		  } else {
		     try {
			pane.setPage(e.getURL());
		     } catch(Throwable t) {
			t.printStackTrace();
		     }
		  }
		 }
	      }
	   });
     try {
      // If the page cannot be loaded, the exception is dropped and the pane stays empty.
      text.setPage(getURL("help.html"));
     }
     catch (Exception ex) {
     }
     KeyboardFocusManager manager =
       KeyboardFocusManager.getCurrentKeyboardFocusManager();

  // The dispatcher receives key events from the whole application; the isActive check limits it to
  // times when this frame is the active window.
  manager.addKeyEventDispatcher(new KeyEventDispatcher() {
      public boolean dispatchKeyEvent(KeyEvent e) {
        boolean keyHandled = false;
        if (isActive()) {
          if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
              dispose();
              keyHandled = true;
          }
        }
        // Returning false for other keys lets normal dispatch go on.
        return keyHandled;
      }
    });
    pack();
    }

    public void showPage(int page) {
     // Any page number other than 1 shows the about page.
     if (page == 1) {
      setTitle("Using Clavis Sinica");
     try {
               text.setPage(getURL("help.html"));
             }
             catch (Exception ex) {}
     }
     else {
      setTitle("About Clavis Sinica");
      try {
               text.setPage(getURL("about.html"));
             }
             catch (Exception ex) {}
     }

    }
    protected URL getURL(String filename) {
     URL url = null;
    try {
        // Resolves names against the current working directory, so help.html becomes file: plus
        // user.dir plus /help.html; a malformed URL returns null.
        URL base = new URL("file:" +
         System.getProperty("user.dir") + "/");
        url = new URL(base, filename);
     } catch(MalformedURLException e) {
        System.out.println(" bad URL");
     }
     return url;
  }

}
