/*
 * Opens an untitled frame whose content pane is a read-only text pane loading splash.html from the
 * working directory; main builds and shows it, then disposes it.
 */
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.JTextPane;

public class splash extends JFrame {
	JTextPane text;
	public static void main(String[] args){
		new splash().dispose();
	}
	public splash(){
		super("");
		
		setup();
	}

	public void setup(){
		setIconImage(JTool.getImage("P17.gif"));
		text = new JTextPane();
		setContentPane(text);
		text.setEditable(false);
		try{
			// A failed page load is ignored, so the frame still packs and shows.
			text.setPage(getURL("splash.html"));
		}
		catch(Exception ex){
		}
		pack();
		show();

	}
	

	//resolve a filename against the working directory as a file URL
	protected URL getURL(String filename){
		URL u;
		try{
				URL temp=new URL("file:"+System.getProperty("user.dir")+"/");
			u = new URL(temp, filename);
		}catch(MalformedURLException e){
			System.out.println(" bad URL");
			u=null;
		}
		return u;
	}

}
