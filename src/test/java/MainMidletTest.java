import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.Socket;
import java.util.Calendar;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;
import org.microemu.util.MemoryRecordStoreManager;
import org.microemu.util.RecordStoreImpl;

/**
 * Runs the real MainMidlet in MicroEmulator's Headless host and drives it as a user does: keys on
 * the canvas on screen, commands through the screen's own CommandListener, text typed into fields.
 */
class MainMidletTest {

	static final String[] DAYS = { "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday" };
	static final int UP = -1, DOWN = -2, FIRE = -5;
	static final int VIEW = 0, CREATE = 1, EDIT = 2, DELETE = 3, HELP = 4;
	static final int SCHOOL = 0, HOME = 1, SERVER = 2;

	MainMidlet midlet;
	int mainAt;

	@BeforeEach
	void start() {
		Headless.main(new String[] { "--usesystemclassloader", "MainMidlet" });
		midlet = (MainMidlet) MIDletBridge.getCurrentMIDlet();
		await(() -> current() instanceof MainMenuCanvas);
		sync();
	}

	@AfterEach
	void deleteRecordStores() throws Exception {
		String[] names = RecordStore.listRecordStores();
		for (int i = 0; names != null && i < names.length; i++)
			RecordStore.deleteRecordStore(names[i]);
	}

	@Test
	void menusMoveWrapOpenGoBackAndExit() {
		Displayable main = current();
		press(UP, FIRE); // Up from View wraps to Help
		assertEquals("HELP", current().getTitle());
		command("Back");
		press(DOWN, FIRE); // the menu keeps Help selected, and Down from it wraps to View
		Displayable viewMenu = current();
		assertTrue(viewMenu instanceof LowMenusCanvas);
		press(UP, FIRE); // the View menu's third item: View from a server
		Displayable daysList = current();
		assertTrue(daysList instanceof DaysMenuCanvas);
		press(UP, FIRE); // the server days list ends on Saturday
		assertEquals("Get from Server", current().getTitle());
		command("Cancel");
		assertEquals(daysList, current());
		command("Back");
		assertEquals(viewMenu, current());
		command("Back");
		assertEquals(main, current());
		press(DOWN, DOWN, DOWN, FIRE, DOWN, FIRE, UP, FIRE); // Delete Home list ends on Delete All
		assertEquals("Do you really want to delete All HOME schedule??", alertText());
		command("No");
		assertTrue(current() instanceof DaysMenuCanvas);
		command("Back");
		command("Back");
		command("Exit");
		await(() -> MIDletBridge.getCurrentMIDlet() != midlet);
	}

	@Test
	void createSavesTheDayAndReturnsToTheDaysList() throws Exception {
		Displayable daysList = openDays(CREATE, SCHOOL, 0);
		assertEquals("Set School Schedule", current().getTitle());
		fill("Maths", "", "", "", "", "Sport");
		command("Create");
		assertEquals(daysList, current());
		String[] saved = records("MondaySchoolRecStore");
		assertEquals(9, saved.length);
		assertEquals("Hour 1: Maths", saved[0]);
		assertEquals("Hour 1: Sport", saved[5]);

		press(FIRE);
		assertEquals("You've already created Monday SCHOOL Schedule \nDelete it First or Edit it", alertText());
		assertEquals(9, records("MondaySchoolRecStore").length);

		// the phone's storage is full: the save is refused and the form stays, with its hours
		storageFull();
		command("OK");
		press(DOWN, FIRE);
		fill("Maths");
		Displayable form = current();
		command("Create");
		assertEquals("Can't Save Schedule \n Storage Error", alertText());
		command("OK");
		assertEquals(form, current());
		assertEquals("Maths", field(0).getString());
		assertFalse(storeNames().contains("TuesdaySchoolRecStore"));
	}

	@Test
	void viewPreselectsTodayAndShowsTheHoursUnderTheirHeaders() {
		String today = DAYS[today(6)];
		create(SCHOOL, today(6), "Maths", "", "", "", "", "Sport");
		openDays(VIEW, SCHOOL, -1);
		assertEquals(today + " SCHOOL Schedule", current().getTitle());
		String view = formText();
		assertTrue(view.startsWith(today + " Morning\nHour 1: Maths\n"), view);
		assertTrue(view.contains("Hour 5: \n\n BREAK \n\n" + today + " Afternoon\nHour 1: Sport\n"), view);
		command("Back");
		assertTrue(current() instanceof DaysMenuCanvas);
	}

	@Test
	void editOpensTheSavedHoursAndSaveReplacesThem() throws Exception {
		create(SCHOOL, 1, "Maths", "", "", "", "", "Sport");
		Displayable daysList = openDays(EDIT, SCHOOL, 1);
		assertEquals("Update School Schedule", current().getTitle());
		assertEquals("Maths", field(0).getString());
		assertEquals("Sport", field(5).getString());
		field(0).setString("Physics");
		command("Save");
		assertEquals(daysList, current());
		String[] saved = records("TuesdaySchoolRecStore");
		assertEquals(9, saved.length);
		assertEquals("Hour 1: Physics", saved[0]);
		assertEquals("Hour 1: Sport", saved[5]);
	}

	@Test
	void deleteAsksFirstAndNoKeepsTheSchedule() throws Exception {
		create(SCHOOL, 2, "Maths");
		openDays(DELETE, SCHOOL, 2);
		assertEquals("Do you really want to delete this schedule??", alertText());
		command("No");
		assertEquals(9, records("WednesdaySchoolRecStore").length);
		press(FIRE);
		command("Yes");
		assertTrue(current() instanceof DaysMenuCanvas);
		assertFalse(storeNames().contains("WednesdaySchoolRecStore"));
	}

	@Test
	void deleteAllRemovesOneTypeAndLeavesTheOther() throws Exception {
		create(SCHOOL, 0, "Maths");
		create(SCHOOL, 5, "Maths");
		create(HOME, 6, "Cooking");
		openDays(DELETE, SCHOOL, 6);
		assertEquals("Do you really want to delete All SCHOOL schedule??", alertText());
		command("Yes");
		Vector names = storeNames();
		assertFalse(names.contains("MondaySchoolRecStore"));
		assertFalse(names.contains("SaturdaySchoolRecStore"));
		assertEquals(9, records("SundayHomeRecStore").length);
	}

	@Test
	void getFromServerShowsTheGradesHoursAndKeepsTheSettings() throws Exception {
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/TimetableServer.java")
				.redirectErrorStream(true).redirectOutput(new File("target/timetable-server.log")).start();
		try {
			await(MainMidletTest::serverListens);
			Displayable daysList = openDays(VIEW, SERVER, 1);
			assertEquals("Get from Server", current().getTitle());
			fill("localhost", "school", "timetable", "6A");
			command("Connect");
			assertEquals("Getting from Server", current().getTitle());
			await(() -> formText().contains("Biology\nFrench\nMathematics\n"));
			command("Back");
			assertEquals(daysList, current());
			press(FIRE);
			command("Cancel"); // a Cancel keeps the last Connect's values too
			press(FIRE);
			assertEquals("localhost", field(0).getString());
			assertEquals("school", field(1).getString());
			assertEquals("timetable", field(2).getString());
			assertEquals("6A", field(3).getString());

			// with the storage full, Connect tells that the values are not kept and still fetches
			storageFull();
			command("Connect");
			assertEquals("Can't Save Settings \n Storage Error", alertText());
			command("OK");
			await(() -> formText().contains("Biology\nFrench\nMathematics\n"));
		} finally {
			server.destroy();
			server.waitFor();
		}
	}

	@Test
	void helpShowsTheTextAndBackReturnsToTheMainMenu() {
		Displayable main = current();
		press(DOWN, DOWN, DOWN, DOWN, FIRE);
		assertEquals("HELP", current().getTitle());
		assertTrue(formText().contains("Select \"Create Schedule\" in the main menu"));
		command("Back");
		assertEquals(main, current());
	}

	@Test
	void anAllEmptyFormIsRefusedAndNothingIsSaved() throws Exception {
		openDays(CREATE, HOME, 0);
		Displayable form = current();
		command("Create");
		assertEquals("Can't Save Empty Schedule \n Set schedule First", alertText());
		command("OK");
		assertEquals(form, current());
		assertEquals(0, records("MondayHomeRecStore").length);
	}

	@Test
	void viewEditAndDeleteAreRefusedWhereTheDayHasNoSchedule() {
		openDays(VIEW, HOME, -1);
		assertEquals("No " + DAYS[today(7)] + " HOME Schedule to view \nCreate One First", alertText());
		home();
		openDays(EDIT, SCHOOL, 3);
		assertEquals("No Thursday SCHOOL Schedule to Edit \nCreate One First", alertText());
		home();
		openDays(DELETE, HOME, 4);
		assertEquals("No Friday HOME Schedule to Delete \nCreate One First", alertText());
	}

	@Test
	void homeWeekdaysKeepFourHoursAndWeekendsNineWithABreakOnlyAfterMorningHours() throws Exception {
		create(HOME, 0, "Homework");
		create(HOME, 5, "Football", "", "", "", "", "Reading");
		assertEquals(4, records("MondayHomeRecStore").length);
		assertEquals(9, records("SaturdayHomeRecStore").length);
		openDays(VIEW, HOME, 0);
		assertEquals("Monday Afternoon\nHour 1: Homework\nHour 2: \nHour 3: \nHour 4: \n", formText());
		home();
		openDays(VIEW, HOME, 5);
		String weekend = formText();
		assertTrue(weekend.startsWith("Saturday Morning\nHour 1: Football\n"), weekend);
		assertTrue(weekend.contains("\n BREAK \n\nSaturday Afternoon\nHour 1: Reading\n"), weekend);
	}

	// ------------------------------------------------------------------ helpers

	/** From now on, the phone has no room left for a record. */
	void storageFull() {
		((Common) MIDletBridge.getMicroEmulator()).setRecordStoreManager(new MemoryRecordStoreManager() {
			public int getSizeAvailable(RecordStoreImpl store) {
				return 0;
			}
		});
	}

	Displayable current() {
		return midlet.getDisplay().getCurrent();
	}

	/** Presses keys as the phone's keypad does, one after the other. */
	void press(int... keys) {
		for (int key : keys) {
			access().keyPressed(key);
			sync();
		}
	}

	/** Chooses the command with this label on the screen on show, as its soft key does. */
	void command(String label) {
		Displayable screen = current();
		Vector commands = access().getCurrentUI().getCommandsUI();
		for (int i = 0; i < commands.size(); i++) {
			Command c = ((CommandUI) commands.elementAt(i)).getCommand();
			if (c.getLabel().equals(label)) {
				access().commandAction(c, screen);
				sync();
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + screen);
	}

	DisplayAccess access() {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	/**
	 * Waits until the host has handled what is queued so far, and the screen changes that this
	 * queued in turn.
	 */
	void sync() {
		for (int round = 0; round < 2 && MIDletBridge.getCurrentMIDlet() == midlet; round++) {
			CountDownLatch done = new CountDownLatch(1);
			midlet.getDisplay().callSerially(done::countDown);
			try {
				assertTrue(done.await(10, TimeUnit.SECONDS), "the host did not answer");
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * From the main menu, opens an item, a submenu item and the day at dayIndex, or, with -1, the
	 * day that the list preselects.
	 */
	Displayable openDays(int mainItem, int lowItem, int dayIndex) {
		for (; mainAt != mainItem; mainAt = (mainAt + 1) % 5)
			press(DOWN); // the main menu keeps its selection
		press(FIRE);
		for (int i = 0; i < lowItem; i++)
			press(DOWN);
		press(FIRE);
		Displayable days = current();
		int preselected = mainItem == VIEW && lowItem != SERVER ? today(lowItem == SCHOOL ? 6 : 7) : 0;
		for (int i = preselected; i < dayIndex; i++)
			press(DOWN);
		for (int i = preselected; i > dayIndex && dayIndex >= 0; i--)
			press(UP);
		press(FIRE);
		return days;
	}

	/** Back to the main menu, dismissing an alert on the way. */
	void home() {
		while (!(current() instanceof MainMenuCanvas))
			command(current() instanceof Alert ? "OK" : "Back");
	}

	/** Creates a schedule through the Create menu and returns to the main menu. */
	void create(int type, int dayIndex, String... hours) {
		openDays(CREATE, type, dayIndex);
		fill(hours);
		command("Create");
		home();
	}

	/** Types into the text fields of the form on screen, in order. */
	void fill(String... texts) {
		for (int i = 0; i < texts.length; i++)
			field(i).setString(texts[i]);
	}

	TextField field(int n) {
		Form form = (Form) current();
		for (int i = 0; i < form.size(); i++)
			if (form.get(i) instanceof TextField && n-- == 0)
				return (TextField) form.get(i);
		throw new AssertionError("no such field");
	}

	String formText() {
		Form form = (Form) current();
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < form.size(); i++)
			if (form.get(i) instanceof StringItem)
				text.append(((StringItem) form.get(i)).getText());
		return text.toString();
	}

	String alertText() {
		return ((Alert) current()).getString();
	}

	/** The index of today in a days list of this length, the way the View list preselects it. */
	static int today(int length) {
		int index = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
		return index == 6 && length == 6 ? 0 : index;
	}

	static String[] records(String storeName) throws Exception {
		RecordStore store = RecordStore.openRecordStore(storeName, false);
		String[] records = new String[store.getNumRecords()];
		for (int i = 0; i < records.length; i++)
			records[i] = new String(store.getRecord(i + 1));
		store.closeRecordStore();
		return records;
	}

	static Vector storeNames() {
		Vector names = new Vector();
		String[] list = RecordStore.listRecordStores();
		for (int i = 0; list != null && i < list.length; i++)
			names.add(list[i]);
		return names;
	}

	static boolean serverListens() {
		try (Socket socket = new Socket("localhost", 8080)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Waits, ten seconds at the most, for a condition. */
	static void await(Supplier<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.get()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
