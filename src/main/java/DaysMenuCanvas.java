import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Creates menu screen with days strings as list of items.
 */

public class DaysMenuCanvas extends Canvas implements CommandListener {
	
	// create needed variables
	private Command back;
	private Command select;
	private Command delete;
	private MainMidlet midlet;
	private  LowMenusCanvas lowCanvas;
	private String dayMenuTitle;
	private String dayOfDate;
	private String[] daysStrings;
	private int selectedIndex = 0;
	private Date date;
	private Calendar calendar;
	private Image bgImage;
	private Image titleImage;
	private RecordStore rs = null;
	
	// Initialize menu Canvas key codes.
	public static int iKEY_UP = -1;
	public static int iKEY_DOWN = -2;
	public static int iKEY_LEFT = -3;
	public static int iKEY_RIGHT = -4;
	public static int iKEY_FIRE = -5;
	public static int iKEY_SOFT1 = -6;
	public static int iKEY_SOFT2 = -7;
	
/**
 * Constructs DaysMenuCanvas with the given parameters from LowMenusCanvas.
 * @param midlet MainMidlet - reference
 * @param lowCanvas LowMenusCanvas - reference
 * @param daysStrings String[] - days menu strings
 * @param dayMenuTitle String - menu titile
 * @param bgImage Image - background image
 * @param titleImage Image - title image
 */
	public DaysMenuCanvas(MainMidlet midlet, LowMenusCanvas lowCanvas, String[] daysStrings, String dayMenuTitle, Image bgImage, Image titleImage){	
		//initialize values
		this.midlet = midlet;
		this.lowCanvas = lowCanvas;
		this.daysStrings = daysStrings;
		this.dayMenuTitle = dayMenuTitle;
		this.bgImage = bgImage;
		this.titleImage = titleImage;
		
		// Get a Calendar instance
		calendar = Calendar.getInstance();
		
		//Create new commands, 'back' and 'select'/'delete' depending on the selection
		back = new Command("Back", Command.BACK, 1);
		addCommand(back);
		
		// The title string picks the OK command. Only "Delete" gets the delete command, and every
		// other title gets select, so commandAction sees exactly one of them.
		if(dayMenuTitle.equals("Delete")){
			delete = new Command("Delete", Command.OK, 1);
			addCommand(delete);
		}
		else{
			select = new Command("Select", Command.OK, 1);
			addCommand(select);
		}
		
		//Set CommandListener on this new commands
		setCommandListener(this);
		
		//Preselect the current day for the 'View' menu
		if(dayMenuTitle.equals("View")){
			date = new Date();
	    	calendar.setTime(date);
	    	// Date.toString() begins with the English three-letter weekday, so the first three
	    	// characters lowercased give e.g. "mon" or "sun". This relies on that fixed format,
	    	// not on the device locale.
	    	dayOfDate = (calendar.getTime().toString()).substring(0, 3).toLowerCase();
	    	
	    	if(dayOfDate.equals("mon"))
	    		selectedIndex = 0;
	    	else if(dayOfDate.equals("tue"))
	    		selectedIndex = 1;
	    	else if(dayOfDate.equals("wed"))
	    		selectedIndex = 2;
	    	else if(dayOfDate.equals("thu"))
	    		selectedIndex = 3;
	    	else if(dayOfDate.equals("fri"))
	    		selectedIndex = 4;
	    	else if(dayOfDate.equals("sat"))
	    		selectedIndex = 5;
	    	// Only the 7-item home list has a Sunday row. On a 6-item school list a Sunday leaves
	    	// selectedIndex at its default 0, so Monday is preselected.
	    	if(daysStrings.length == 7)
	    		if(dayOfDate.equals("sun"))
		    		selectedIndex = 6;	
		}		
	}
	
/**
 * Allows user to output graphics and text on a screen
 */
	protected void paint(Graphics g){			
		
		// This fills the whole canvas in the current colour first, so areas the background image
		// does not cover are cleared on each repaint.
		g.fillRect(0, 0, getWidth(), getHeight());
		g.drawImage(bgImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(titleImage, getWidth() / 2, 0, Graphics.HCENTER
						| Graphics.TOP);
		drawMenu(g);
	}
	
/**
 * Draws the days menu. 	
 * @param g Graphics - allows user to output graphics and text on a screen
 */	
	private void drawMenu(Graphics g){
		
		// Initialize local variables
		int width = getWidth();
		// The title takes one slot, so with 6 days div is 7. On a 320-pixel screen height is 320 -
		// 45 = 275 and each row step is 275 / 7 = 39 pixels.
		int div = daysStrings.length + 1;
		int height = getHeight() - getHeight() / div;
		
		// Set selection indicator color
		g.setColor(102, 102, 102);
		
		// For selected index, create and fill a roundRect to make it used as a indicator
		if (selectedIndex == 0)
			g.fillRoundRect(0, height / div * 2, width, height / 12, 10, 10);
		else if (selectedIndex == 1)
			g.fillRoundRect(0, height / div * 3, width, height / 12, 10, 10);
		else if (selectedIndex == 2)
			g.fillRoundRect(0, height / div * 4, width, height / 12, 10, 10);
		else if (selectedIndex == 3)
			g.fillRoundRect(0, height / div * 5, width, height / 12, 10, 10);
		else if (selectedIndex == 4)
			g.fillRoundRect(0, height / div * 6, width, height / 12, 10, 10);
		else if (selectedIndex == 5)
			g.fillRoundRect(0, height / div * 7, width, height / 12, 10, 10);
		else if (selectedIndex == 6)
			g.fillRoundRect(0, height / div * 8, width, height / 12, 10, 10);
		else if (selectedIndex == 7)
			g.fillRoundRect(0, height / div * 9, width, height / 12, 10, 10);
		
		// Set default text color and font depending on the device height
		g.setColor(0,0,0);
		// Screens from 290 to 320 pixels high get the medium font, below 290 the small one and
		// above 320 the large one.
		if(getHeight() < 290){
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD | Font.STYLE_UNDERLINED, Font.SIZE_SMALL));
			g.drawString(dayMenuTitle, width / 2, height / div, Graphics.HCENTER
					| Graphics.TOP);
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD | Font.STYLE_ITALIC, Font.SIZE_SMALL));
		}
		else if(getHeight() > 320){
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD | Font.STYLE_UNDERLINED, Font.SIZE_LARGE));
			g.drawString(dayMenuTitle, width / 2, height / div, Graphics.HCENTER
					| Graphics.TOP);
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD | Font.STYLE_ITALIC, Font.SIZE_LARGE));
		}
		else{	
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD | Font.STYLE_UNDERLINED, Font.SIZE_MEDIUM));
			g.drawString(dayMenuTitle, width / 2, height / div, Graphics.HCENTER
					| Graphics.TOP);
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD | Font.STYLE_ITALIC, Font.SIZE_MEDIUM));
		}
		// Draw days menu strings at given height from top
		for (int i = 0; i < daysStrings.length; i++) {
			// The i == 0 branch gives the same y as the general formula (i + 2 = 2).
			if (i == 0)
				g.drawString(daysStrings[i], width / 2, height / div * 2,
						Graphics.HCENTER | Graphics.TOP);
			else
				g.drawString(daysStrings[i], width / 2, height / div * (i + 2),
						Graphics.HCENTER | Graphics.TOP);
		}
	}
	
	
/**
 * Takes care of the command, 'back' or 'select'/'delete'.	 
 * @param c Command - Creates new command
 * @param d Displayable - Takes Canvas as a parameter to set commandaction on it
 */
	public void commandAction(Command c, Displayable d) {
		
		// Set current canvas to LowMenusCanvas, when Back command is Invoked
		if (c == back) 
			midlet.getDisplay().setCurrent(lowCanvas);
		
		// Call keypressFIRE method to specify the canvas, when Select/Delete command is Invoked
		if (c == select || c == delete) {
			keypressFIRE();
		}
	}
	
/**
 * Allows user to navigate through forms using keypad.		 
 * @param keyCode int - Receives range integer key values, where Select is specified for keyCode = -5
 */
	public void keyPressed(int keyCode) {
		
		// Down menu navigation
		if (keyCode == iKEY_DOWN) {
			// Down wraps from the last item to the first, and up wraps from the first to the last,
			// so selectedIndex always stays within 0 to length - 1.
			if (selectedIndex < daysStrings.length - 1)
				selectedIndex++;
			else if (selectedIndex == daysStrings.length - 1)
				selectedIndex = 0;
		}
		// Up menu navigation
		else if (keyCode == iKEY_UP) {
			if (selectedIndex > 0)
				selectedIndex--;
			else if (selectedIndex == 0)
				selectedIndex = daysStrings.length - 1;
		} 
		// Set new canvas, when left soft button or select is pressed
		else if (keyCode == iKEY_SOFT1 || keyCode == iKEY_FIRE)
			keypressFIRE();
	
		// This repaints on every key, including unhandled ones and FIRE after another screen has
		// been shown.
		repaint();
	}
/**
 * Checks if schedule with give type and day is already created or not.
 * @param day String - day string
 * @param type String - type string
 * @return created boolean - Returns true, if the schedule is already created
 */
	private boolean isScheduleCreated(String day, String type){
		
		// Initialize local variable
		boolean created = false;
		
		// Open recordStore with the specific name
		rs = RecordStoreOperations.openRecStore(day+type+"RecStore");

		// Check if there is atleast a single record present or not 
		try{
			if(rs.getNumRecords() >= 1)
				created = true;
		}catch(RecordStoreNotOpenException rsnoe){
			// If the store is not open, created stays false, so the caller treats the schedule as
			// missing.
			rsnoe.printStackTrace();
		}
		
		// Close recordStore
		RecordStoreOperations.closeRecStore(rs);
		
		// Return selected day schedule status
		return created;
	}
	
/**
 * Executes certain thing based on the selection, like depending on the view, get from server, create, 
 * edit or delete it calls specific functions at Treatment class. 
 * Also, checks each selected day if exists or not and also is there anything to delete or not.	
 */
	public void keypressFIRE() {
		
		// Initialize local variables
		String error = null;
		// status stays false and error stays null when the list length matches neither branch.
		boolean status = false;
		
		// ----------------- Creates Canvas as per the selection ------------------- //
		
		// For view menu
		if(dayMenuTitle.equals("View")){
		  // For school schedule days
			if(daysStrings.length == 6){
				status = isScheduleCreated(daysStrings[selectedIndex], "School");
				error = new String("No "+daysStrings[selectedIndex]+" SCHOOL Schedule to view "+"\nCreate One First");
			}
			  // For home schedule days
			else if(daysStrings.length == 7){
				status = isScheduleCreated(daysStrings[selectedIndex], "Home");
				error = new String("No "+daysStrings[selectedIndex]+" HOME Schedule to view "+"\nCreate One First");	
			}
			// Displays appropriate error form, if the selected day schedule has not been created
			if(status == false)
				Treatment.displayErrorForm(midlet, this, error);
			else
				Treatment.dayViewForm(midlet, this, dayMenuTitle, daysStrings[selectedIndex], daysStrings.length);
		}
		// For get from server menu
		else if(dayMenuTitle.equals("Get from Server"))
			Treatment.getFromServerForm(midlet, this, dayMenuTitle, daysStrings[selectedIndex], daysStrings.length);
		// For create menu
		else if(dayMenuTitle.equals("Create")){
			
			// For school schedule days
			if(daysStrings.length == 6){
				// For Create the check is inverted: an existing schedule is the error case.
				status = isScheduleCreated(daysStrings[selectedIndex], "School");
				error = new String("You've already created "+daysStrings[selectedIndex]+" SCHOOL Schedule "+"\n"+"Delete it First or Edit it");	
			}
			// For home schedule days
			else if(daysStrings.length == 7){
				status = isScheduleCreated(daysStrings[selectedIndex], "Home");
				error = new String("You've already created "+daysStrings[selectedIndex]+" HOME Schedule "+"\n"+"Delete it First or Edit it");
			}
			// Displays appropriate error form, if the selected day schedule has already been created
			if(status == true)
				Treatment.displayErrorForm(midlet, this, error);
			else
				Treatment.dayCreateOrEditForm(midlet, this, dayMenuTitle, daysStrings[selectedIndex], daysStrings.length);
		}
		// For edit menu
		else if(dayMenuTitle.equals("Edit")){
			
			// For school schedule days
			if(daysStrings.length == 6){
				status = isScheduleCreated(daysStrings[selectedIndex],"School");
				error = new String("No "+daysStrings[selectedIndex]+" SCHOOL Schedule to Edit "+"\nCreate One First");	
			}    
			// For home schedule days
			else if(daysStrings.length == 7){
				status = isScheduleCreated(daysStrings[selectedIndex],"Home");	
				error = new String("No "+daysStrings[selectedIndex]+" HOME Schedule to Edit "+"\nCreate One First");	
			}
			// Displays an error form, if the selected day schedule has not been created
			if(status == false)
				Treatment.displayErrorForm(midlet, this, error);
			else
				Treatment.dayCreateOrEditForm(midlet, this, dayMenuTitle, daysStrings[selectedIndex], daysStrings.length);
		}
		// For delete menu
		else if(dayMenuTitle.equals("Delete")){
			String flagType = null;
			
			// For school schedule days
			if(daysStrings.length == 7){	
				status = isScheduleCreated(daysStrings[selectedIndex], "School");
				error = new String("No "+daysStrings[selectedIndex]+" SCHOOL Schedule to Delete"+"\nCreate One First");	
				flagType = new String("School");
				// "Delete All" is the last item. It has no store of its own, so it is always let
				// through to the delete-all form.
				if(selectedIndex == 6)
					status = true;
			}    
			// For home schedule days
			else if(daysStrings.length == 8){
				status = isScheduleCreated(daysStrings[selectedIndex], "Home");
				error = new String("No "+daysStrings[selectedIndex]+" HOME Schedule to Delete "+"\nCreate One First");	
				flagType = new String("Home");
				if(selectedIndex == 7)
					status = true;				
			}
			// Displays appropriate error form, if the selected day schedule has not been created
			if(status == false)
				Treatment.displayErrorForm(midlet, this, error);
			else{
				// 'Delete All' item deletes the whole schedule type, any other item a single day
				if(selectedIndex == 6 && flagType.equals("School"))
					Treatment.dayDeleteAllForm(midlet, this, flagType);
				else if(selectedIndex == 7 && flagType.equals("Home"))
					Treatment.dayDeleteAllForm(midlet, this, flagType);
				else
					Treatment.dayDeleteForm(midlet, this, daysStrings[selectedIndex], daysStrings.length, flagType);
			}
		}		
	}
}
