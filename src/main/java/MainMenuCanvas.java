import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Creates menu screen with menu strings as list of items.
 */
public class MainMenuCanvas extends Canvas implements CommandListener{
	
	// created needed variables
	private Command exit;
	private Command select;
	private  MainMidlet midlet;
	private  LowMenusCanvas lowCanvas;
	private  String[] lowStrings; 
	private  String lowMenuTitle;
	private int div;
	private Image bgImage;
	private Image titleImage;
	
	private String[] myStrings = { "View Schedule", "Create Schedule", "Edit Schedule", "Delete Schedule", "Help"};
	private int selectedIndex = 0;
	
	// Initialize menu Canvas key codes.
	public static int iKEY_UP = -1;
	public static int iKEY_DOWN = -2;
	public static int iKEY_LEFT = -3;
	public static int iKEY_RIGHT = -4;
	public static int iKEY_FIRE = -5;
	public static int iKEY_SOFT1 = -6;
	public static int iKEY_SOFT2 = -7;

	
/**
 * Constructs MainMenuCanvas with the given parameter MainMidlet.
 * @param midlet MainMidlet - takes MainMidlet as a reference
 */	
	public MainMenuCanvas(MainMidlet midlet){	
		
		// Set the param midlet value to this one.
		this.midlet = midlet;
		//Create new commands, 'exit' and 'select'
		exit = new Command("Exit", Command.EXIT, 1);
		addCommand(exit);
		select = new Command("Select", Command.OK, 1);
		addCommand(select);
		//Set CommandListener on this new commands
		setCommandListener(this);
	}
	

/**
 * Allows user to output graphics and text on a screen.
 */
	protected void paint(Graphics g) {
		
		// Initialize background & titile image and set Anchor 
		g.fillRect(0, 0, getWidth(), getHeight());
		
			// The images are reloaded on every paint. Wider screens get the large background.
			try {
				if (getWidth() > 240)
					bgImage = Image.createImage("/background_large.jpg");
				else
					bgImage = Image.createImage("/background.jpg");
				
				titleImage = Image.createImage("/title.gif");
			} catch (IOException ex){
				// On a load failure the previous images are kept, or they stay null on the first
				// paint.
				ex.printStackTrace();
			}
		
		g.drawImage(bgImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(titleImage, getWidth() / 2, 0, Graphics.HCENTER
						| Graphics.TOP);
		
		// Call drawMenu to draw once per call of this method
		drawMenu(g);	
	}
	
/**
 * Draws the main menu.
 * @param g Graphics - allows user to output graphics and text on a screen
 */
	private void drawMenu(Graphics g){

		// Initialize local variables
		int width = getWidth();
		// Five fixed items: the row step is one fifth of the reduced height, and item i is drawn
		// at step times (i + 1).
		div = 5;
		int height = getHeight() - getHeight()/div;
		
		// Set selection indicator color
		g.setColor(102, 102, 102);
		
		// For selected index, create and fill a roundRect to make it used as a indicator
		if (selectedIndex == 0)
			g.fillRoundRect(0, height / div, width, height / 10, 10, 10);
		else if (selectedIndex == 1)
			g.fillRoundRect(0, height / div * 2, width, height / 10, 10, 10);
		else if (selectedIndex == 2)
			g.fillRoundRect(0, height / div * 3, width, height / 10, 10, 10);
		else if (selectedIndex == 3)
			g.fillRoundRect(0, height / div * 4, width, height / 10, 10, 10);
		else if (selectedIndex == 4)
			g.fillRoundRect(0, height / div * 5, width, height / 10, 10, 10);
		
		// Set default text color and font depending on the device height
		g.setColor(0,0,0);
		if(getHeight() < 290)
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD | Font.STYLE_ITALIC, Font.SIZE_SMALL));
		else if(getHeight() > 320)
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD | Font.STYLE_ITALIC, Font.SIZE_LARGE));
		else	
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD | Font.STYLE_ITALIC, Font.SIZE_MEDIUM));

		// Draw menu strings at given height from top 
		for(int i = 0; i < myStrings.length; i++) {
			if (i == 0)
				g.drawString(myStrings[i], width / 2, height / div, Graphics.HCENTER | Graphics.TOP);
			else
				g.drawString(myStrings[i], width / 2, height / div * (i+1), Graphics.HCENTER | Graphics.TOP);
		}
		
		g.setColor(0,0,0);
	}

/**
 * Takes care of the command, 'exit' or 'select'.	 
 * @param c Command - Creates new command
 * @param d Displayable - Takes Canvas as a parameter to set commandaction on it
 */
	public void commandAction(Command c, Displayable d) {
		
		// Exit the MIDlet, when Exit command is invoked
			if (c == exit)
				midlet.exitMIDlet();

		// Call keypressFIRE method to specify the canvas, when Select command is Invoked
			if (c == select) 
				keypressFIRE();
	}

/**
 * Allows user to navigate through forms using keypad.		 
 * @param keyCode int - Receives range integer key values, where Select is specified for keyCode = -5
 */
	public void keyPressed(int keyCode) {
		
		// Down menu navigation
		if (keyCode == iKEY_DOWN) 
		{
			// The hard-coded bounds 4 and 0 match the five entries of myStrings.
			if (selectedIndex < 4)
				selectedIndex++;
			else if(selectedIndex == 4)
				selectedIndex = 0;
		} 
		// Up menu navigation
		else if (keyCode == iKEY_UP) 
		{
			if (selectedIndex > 0)
				selectedIndex--;
			else if(selectedIndex == 0)
				selectedIndex = 4;
		}
		
		// Set new canvas, when left soft button or select is pressed
		else if (keyCode == iKEY_SOFT1 || keyCode == iKEY_FIRE)
			keypressFIRE();
		repaint();
	}
	
/**
 * Initializes the low string for creating a new Canvas.
 * @param days int - number of menu items
 * @param str String - string
 */
	private void initLowString(int days, String str){
		
		// Initialize local variable
		lowStrings = new String[days];

		// With days = 2 only the school and home entries exist. With 3, a server entry is added
		// for the View menu.
		lowStrings[0] = str+" School Schedule";
		lowStrings[1] = str+" Home Schedule";
		if(days == 3)
			lowStrings[2] = "View from a server";
	}
	
/**
 * Executes certain thing based on the selection, like depending on the type view or get from server creates new Canvas,
 *  while help gives a pop up window displaying the help/about message.
 */
	public void keypressFIRE(){
		
		// Depending on the selectedIndex value from 0-3, new canvas will be created
		if(selectedIndex < 4){
			// The titles set here are matched by exact string in LowMenusCanvas.keypressFIRE.
			if (selectedIndex == 0){
			lowMenuTitle = "View Menu";
			initLowString(3, "View");
			}
			else if (selectedIndex == 1) {
			lowMenuTitle = "Create Menu";
			initLowString(2, "Create");
			}
			else if (selectedIndex == 2) {
			lowMenuTitle = "Edit Menu";
			initLowString(2, "Edit");
			}
			else if (selectedIndex == 3) {
			lowMenuTitle = "Delete Menu";
			initLowString(2, "Delete");
			}

			// This passes the images loaded by paint, so they are set once the main menu has been
			// painted.
			lowCanvas = new LowMenusCanvas(midlet, this, lowStrings, lowMenuTitle, bgImage, titleImage);
			midlet.getDisplay().setCurrent(lowCanvas);
		}
		// Help/About-about pop up window.
		else if(selectedIndex == 4){
			// Index 4 is Help, which opens a form instead of a submenu.
			Treatment.helpForm(midlet, this);
		}
	}
}
