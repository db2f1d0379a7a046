import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Creates menu screen with low strings as list of items.
 */
public class LowMenusCanvas extends Canvas implements CommandListener {
	
	// created needed variables
	private final Command back;
	private final Command select;
	private final MainMidlet midlet;
	private final MainMenuCanvas mainCanvas;
	private DaysMenuCanvas daysCanvas;
	private final String menuTitle;
	private String daysMenuTitle;
	private final String[] lowStrings;
	private String[] daysStrings;
	private int selectedIndex = 0;
	private final Image bgImage;
	private final Image titleImage;
	
	// Initialize menu Canvas key codes.
	public static int iKEY_UP = -1;
	public static int iKEY_DOWN = -2;
	public static int iKEY_LEFT = -3;
	public static int iKEY_RIGHT = -4;
	public static int iKEY_FIRE = -5;
	public static int iKEY_SOFT1 = -6;
	public static int iKEY_SOFT2 = -7;
	
/**
 * Constructs LowMenusCanvas with the given values from MainMenuCanvas.
 * @param midlet MainMidlet - reference
 * @param mainCanvas MainMenuCanvas - reference
 * @param lowStrings String[] - low menu strings
 * @param lowMenuTitle String - menu titile
 * @param bgImage Image - background image
 * @param titleImage Image - title image
 */	
	public LowMenusCanvas(MainMidlet midlet, MainMenuCanvas mainCanvas, String[] lowStrings, String lowMenuTitle, Image bgImage, Image titleImage){
		
		// Initialize values
		this.midlet = midlet;
		this.mainCanvas = mainCanvas;
		this.lowStrings = lowStrings;
		this.menuTitle = lowMenuTitle;
		this.bgImage = bgImage;
		this.titleImage = titleImage;
		//Create new commands, 'back' and 'select'
		back = new Command("Back", Command.BACK, 1);
		addCommand(back);
		select = new Command("Select", Command.OK, 1);
		addCommand(select);
		//Set CommandListener on this new commands
		setCommandListener(this);
	}
	
/**
 * Allows user to output graphics and text on a screen.
 */
	protected void paint(Graphics g) {
		
		// Draw background & titile image and set Anchor 
		g.fillRect(0, 0, getWidth(), getHeight());
		g.drawImage(bgImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(titleImage, getWidth() / 2, 0, Graphics.HCENTER
				| Graphics.TOP);
		
		// Call drawMenu to draw once per call of this method
		drawMenu(g);
	}

/**
 * Draws the low menu.
 * @param g Graphics - allows user to output graphics and text on a screen
 */
	void drawMenu(Graphics g) {
		
		// Initialize local variables
		int width = getWidth();
		int div = lowStrings.length + 1;
		// Same layout as the days menu: the title takes one slot. With 3 items div is 4, so a
		// 320-pixel screen gives height 240 and a row step of 60.
		int height = getHeight() - getHeight() / div;

		// Set selection indicator color
		g.setColor(102, 102, 102);
		
		// For selected index, create and fill a roundRect to make it used as a indicator
		if (selectedIndex == 0)
			g.fillRoundRect(0, height / div * 2, width, height / 10, 10, 10);
		else if (selectedIndex == 1)
			g.fillRoundRect(0, height / div * 3, width, height / 10, 10, 10);
		else if (selectedIndex == 2)
			g.fillRoundRect(0, height / div * 4, width, height / 10, 10, 10);
		
		// Set default text color and font depending on the device height
		g.setColor(0,0,0);
		
		if(getHeight() < 290){
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD | Font.STYLE_UNDERLINED, Font.SIZE_SMALL));
			g.drawString(menuTitle, width / 2, height / div, Graphics.HCENTER	| Graphics.TOP);
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD | Font.STYLE_ITALIC, Font.SIZE_SMALL));
		}
		else if(getHeight() > 320){
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD | Font.STYLE_UNDERLINED, Font.SIZE_LARGE));
			g.drawString(menuTitle, width / 2, height / div, Graphics.HCENTER	| Graphics.TOP);
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD | Font.STYLE_ITALIC, Font.SIZE_LARGE));
		}
		else{
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD | Font.STYLE_UNDERLINED, Font.SIZE_MEDIUM));
			g.drawString(menuTitle, width / 2, height / div, Graphics.HCENTER	| Graphics.TOP);
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD | Font.STYLE_ITALIC, Font.SIZE_MEDIUM));
		}
		
		// Draw low menu strings at given height from top
		for (int i = 0; i < lowStrings.length; i++) {
			if (i == 0)
				g.drawString(lowStrings[i], width / 2, height / div * 2,Graphics.HCENTER | Graphics.TOP);
			else
				g.drawString(lowStrings[i], width / 2, height / div * (i + 2),Graphics.HCENTER | Graphics.TOP);
		}
	}

/**
 * Takes care of the command, 'back' or 'select'.	
 * @param c Command - Creates new command
 * @param d Displayable - Takes Canvas as a parameter to set commandaction on it
 */
	public void commandAction(Command c, Displayable d){
		
		// Set current canvas to MainMenuCanvas, when Back command is Invoked
		if (c == back)
			midlet.getDisplay().setCurrent(mainCanvas);
		
		// Call keypressFIRE method to specify the canvas, when Select command is Invoked
		if (c == select)
			keypressFIRE();
	}
	
/**
 * Allows user to navigate through forms using keypad.	 
 * @param keyCode int - Receives range integer key values, where Select is specified for keyCode = -5
 */
	public void keyPressed(int keyCode){
		
		// Down menu navigation
		if (keyCode == iKEY_DOWN) {
			// The wrap keeps selectedIndex inside lowStrings, whose length is 2 or 3.
			if (selectedIndex < lowStrings.length - 1)
				selectedIndex++;
			else if (selectedIndex == lowStrings.length - 1)
				selectedIndex = 0;
		}
		// Up menu navigation
		else if (keyCode == iKEY_UP) {
			if (selectedIndex > 0)
				selectedIndex--;
			else if (selectedIndex == 0)
				selectedIndex = lowStrings.length - 1;
		}
		// Set new canvas, when left soft button or select is pressed
		else if (keyCode == iKEY_SOFT1 || keyCode == iKEY_FIRE)
			keypressFIRE();
		repaint();
	}
	
/**
 * Initializes the days strings for creating a new Canvas.
 * @param days int - number of menu items
 * @param str String - days menu title
 */
	private void initDaysStrings(int days, String str){
		
		// Initialize days string array
		daysStrings = new String[days];
		daysStrings[0] = "Monday";
		daysStrings[1] = "Tuesday";
		daysStrings[2] = "Wednesday";
		daysStrings[3] = "Thursday";
		daysStrings[4] = "Friday";
		daysStrings[5] = "Saturday";
		
		// For 'Delete' Canvas item list
		if(days == 7 && str.equals("Delete"))
			daysStrings[6] = "Delete All";
		else if(days == 7)
			daysStrings[6] = "Sunday";
		// An 8-item list is only used by the home Delete menu: Sunday followed by "Delete All".
		if(days == 8){
			daysStrings[6] = "Sunday";
			daysStrings[7] = "Delete All";
		}	
	}
	
/**
 * Executes certain thing based on the selection, like depending on the type view or get from server  creates new Canvas. 
 */
	public void keypressFIRE(){
		
		// ----------------- Creates Canvas as per the selection ------------------- //
		
		// For 'View' menu
		if(menuTitle.equals("View Menu")){
			daysMenuTitle = "View";
			
			// School schedule days
			if(selectedIndex == 0)		
				initDaysStrings(6, daysMenuTitle);
			
			// Home schedule days
			else if(selectedIndex == 1)
				initDaysStrings(7, daysMenuTitle);
			
			// Get from sever days
			else if(selectedIndex == 2){
				daysMenuTitle = "Get from Server";
				initDaysStrings(6, daysMenuTitle);
			}
		}
		
		// For 'create' menu
		else if(menuTitle.equals("Create Menu")){
			// Create and Edit offer only two items, so selectedIndex is 0 or 1 here and
			// daysStrings is always rebuilt.
			daysMenuTitle = "Create";
			
			// School schedule days
			if(selectedIndex == 0)
				initDaysStrings(6, daysMenuTitle);
			
			// Home schedule days
			else if(selectedIndex == 1)
				initDaysStrings(7, daysMenuTitle);		
		}
		
		// For 'edit' menu
		else if(menuTitle.equals("Edit Menu")){
			daysMenuTitle = "Edit";
			
			// School schedule days
			if(selectedIndex == 0)
				initDaysStrings(6, daysMenuTitle);
			
			// Home schedule days
			else if(selectedIndex == 1)
				initDaysStrings(7, daysMenuTitle);
		}
		
		// For 'delete' menu
		else if(menuTitle.equals("Delete Menu")){
			daysMenuTitle = "Delete";
			
			// School schedule days
			if(selectedIndex == 0)
				initDaysStrings(7, daysMenuTitle);
			
			// Home schedule days
			else if(selectedIndex == 1)
				initDaysStrings(8, daysMenuTitle);		
		}
		// Show new canvas depending on the days stings
		daysCanvas = new DaysMenuCanvas(midlet, this, daysStrings, daysMenuTitle, bgImage, titleImage);	
		midlet.getDisplay().setCurrent(daysCanvas);
	}
}
