import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Mobile Week Planner is an organizer that allows the user to view, create, edit and delete any of 
 * his school and home schedules created on the phone and/or on the server.  
 */
public class MainMidlet extends MIDlet {
	
	// Create private instance variables for Display and Canvas
	private Display display;
	private MainMenuCanvas mainCanvas;
	
/**	
 * Main Constructor of MainMidlet, which gets current display and creates the first canvas, MainMenuCanvas. 
 */
	public MainMidlet() {
		
		// get current display
  	   	display = Display.getDisplay(this);
  	   	
		// Set and create the first items to the list 
		mainCanvas = new MainMenuCanvas(this);
	}
	
/**
 * Invoked to indicate that the midlet is being started
 */
	protected void startApp() {
		
		// Sets initial screen, when midlet is started.
		display.setCurrent(mainCanvas);
	}
	
/**
 * Invoked to indicate that the midlet can be paused
 */
	protected void pauseApp() {}
	
/**
 * Invoked to indicate that the midlet can be destroyed
 */
	protected void destroyApp(boolean unconditional) {
		
		// Exit from the midlet
		this.notifyDestroyed();
	}
	
/**
 * Tells the display that the midlet needs to exit
 */
	public void exitMIDlet() {
		
		// Destroy the midlet
		destroyApp(true);
	}
	
/**	
 * Gets the Display object for the MIDlet's Display.
 * 	@return display Display -  the MIDlet Display object
 */	
	public Display getDisplay() {
		
		// The display is fetched once in the constructor and shared by all canvases for switching
		// screens.
		return display;
	}
}
