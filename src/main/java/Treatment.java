import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class Treatment {
	static Form dayForm;
	static Form serverForm;
	static Command create;
	static Command cancel;
	static Command back;
	static Command save;
	static Command connect;
	private static Command yes;
	private static Command no;
	static TextField amH1;
	static TextField amH2;
	static TextField amH3;
	static TextField amH4;
	static TextField amH5;
	static TextField pmH1;
	static TextField pmH2;
	static TextField pmH3;
	static TextField pmH4;
	static TextField server;
	static TextField servletDir;
	static TextField servletName;
	static TextField classroom;
	static private String dayRecStoreName;
	static String serverRecStoreName = "serverRecStore";
	static String serv, servd, servn, classr, servday;

	private static String settings[];
	private static RecordStore recStore;
	static RecordStore serverRecStore;

	// permet de cree les champs formulaires TextField pour le Matin
	// recebe en paramètre le Form où afficher les TextField
	private static void createAmTextField(Form form) {
		amH1 = new TextField("Hour 1: ", "", 100, TextField.ANY);
		form.append(amH1);
		amH2 = new TextField("Hour 2: ", "", 100, TextField.ANY);
		form.append(amH2);
		amH3 = new TextField("Hour 3: ", "", 100, TextField.ANY);
		form.append(amH3);
		amH4 = new TextField("Hour 4: ", "", 100, TextField.ANY);
		form.append(amH4);
		amH5 = new TextField("Hour 5: ", "", 100, TextField.ANY);
		form.append(amH5);
	}

	// permet de cree les champs formulaires TextField pour l'AprèsMidi
	// recebe en paramètre le Form où afficher les TextField
	private static void createPmTextField(Form form) {
		pmH1 = new TextField("Hour 1: ", "", 100, TextField.ANY);
		form.append(pmH1);
		pmH2 = new TextField("Hour 2: ", "", 100, TextField.ANY);
		form.append(pmH2);
		pmH3 = new TextField("Hour 3: ", "", 100, TextField.ANY);
		form.append(pmH3);
		pmH4 = new TextField("Hour 4: ", "", 100, TextField.ANY);
		form.append(pmH4);
	}

	// Permet de Editer un TimeTable
	// recebe en parametre le nom du recordStore où charger l'enregistrement, le
	// Jour, et l'entier
	// numbOfDays pour autoriser certaines branches
	private static void setTextFieldForEdit(String dayRecStoreName, String day,
			int numbOfDays) {

		recStore = RecordStoreOperations.openRecStore(dayRecStoreName);

		if (numbOfDays == 6 || (numbOfDays == 7 && day.equals("Saturday"))
				|| (numbOfDays == 7 && day.equals("Sunday"))) {
			String[] record = RecordStoreOperations.readRecordsForEdit(recStore);
			// Each record is stored as field label plus text, and every label here ("Hour 1: " to
			// "Hour 5: ") is 8 characters, so substring(8) leaves only the user's text. Changing a
			// label's length breaks this offset.
			amH1.setString(record[0].substring(8));
			amH2.setString(record[1].substring(8));
			amH3.setString(record[2].substring(8));
			amH4.setString(record[3].substring(8));
			amH5.setString(record[4].substring(8));
			pmH1.setString(record[5].substring(8));
			pmH2.setString(record[6].substring(8));
			pmH3.setString(record[7].substring(8));
			pmH4.setString(record[8].substring(8));
		} else if (numbOfDays == 7) {
			String[] record = RecordStoreOperations.readRecordsForEdit(recStore);
			pmH1.setString(record[0].substring(8));
			pmH2.setString(record[1].substring(8));
			pmH3.setString(record[2].substring(8));
			pmH4.setString(record[3].substring(8));
		}

		RecordStoreOperations.closeRecStore(recStore);

	}

	// permet de voir un TimeTable
	// recebe en parametre le Midlet pour commencer l'execution, le
	// daysMenuCanvas
	// pour l'afficher après ecran, une chaine précisant l'opération en cour,
	// une chaine
	// accompagné du jour de la semaine concerné, un entier numbOfDays pour
	// particulariser certaines branches
	public static void dayViewForm(final MainMidlet midlet,
			final DaysMenuCanvas previous, String oper, String day,
			int numbOfDays) {
		// The store name must match the one built in dayCreateOrEditForm and dayDeleteForm, which
		// is the day followed by "SchoolRecStore" or "HomeRecStore".
		if (numbOfDays == 6)
			dayRecStoreName = day + "SchoolRecStore";
		else if (numbOfDays == 7)
			dayRecStoreName = day + "HomeRecStore";

		recStore = RecordStoreOperations.openRecStore(dayRecStoreName);
		dayForm = RecordStoreOperations.readRecords(recStore, day, numbOfDays);
		RecordStoreOperations.closeRecStore(recStore);
		back = new Command("Back", Command.BACK, 1);
		dayForm.addCommand(back);
		dayForm.setCommandListener(dayFormCommandListener(midlet, previous,
				day, numbOfDays));
		midlet.getDisplay().setCurrent(dayForm);

	}
  private static boolean isSettingsSaved(String serverRecStoreName){
	  boolean settingsSaved=false;
	  serverRecStore = RecordStoreOperations.openRecStore(serverRecStoreName);
	  try {
		// Any record at all counts as saved settings. getFromServerForm then reads settings[0..3]
		// and expects all four to be there.
		if(serverRecStore.getNumRecords()>=1)
			  settingsSaved=true;
	} catch (RecordStoreNotOpenException e) {
		e.printStackTrace();
	}
	 RecordStoreOperations.closeRecStore(serverRecStore);
	  return settingsSaved; 
  }
	// permet d'obtenir un TimeTable du serveur
	// recebe en parametre le Midlet pour commencer l'execution, le
	// daysMenuCanvas
	// pour l'afficher après ecran, une chaine précisant l'opération en cour,
	// une chaine
	// accompagné du jour de la semaine concerné, un entier numbOfDays pour
	// particulariser certaines branches

	public static void getFromServerForm(final MainMidlet midlet,
			final DaysMenuCanvas previous, String oper, String day,
			int numbOfDays) {
		dayForm = new Form("Get from Server");

		if (isSettingsSaved(serverRecStoreName)) {
			serverRecStore = RecordStoreOperations.openRecStore(serverRecStoreName);
			settings = RecordStoreOperations.readRecordsForEdit(serverRecStore);
            RecordStoreOperations.closeRecStore(serverRecStore);
			server = new TextField("Server:", settings[0], 200,
					TextField.ANY);
			servletDir = new TextField("Servlet Directory:", settings[1], 200,
					TextField.ANY);
			servletName = new TextField("Servlet Name:", settings[2], 200,
					TextField.ANY);
			classroom = new TextField("Grade:", settings[3], 200, TextField.ANY);
		} else {
			server = new TextField("Server:", "", 200, TextField.ANY);
			servletDir = new TextField("Servlet Directory:", "", 200, TextField.ANY);
			servletName = new TextField("Servlet Name:", "", 200, TextField.ANY);
			classroom = new TextField("Grade:", "", 200, TextField.ANY);

		}
		dayForm.append(server);
		dayForm.append(servletDir);
		dayForm.append(servletName);
		dayForm.append(classroom);

		connect = new Command("Connect", Command.SCREEN, 1);
		dayForm.addCommand(connect);
		cancel = new Command("Cancel", Command.CANCEL, 1);
		dayForm.addCommand(cancel);

		dayForm.setCommandListener(dayFormCommandListener(midlet, previous,
				day, numbOfDays));

		midlet.getDisplay().setCurrent(dayForm);

	}

	// permet d'éditer ou de créer un TimeTable
	// recebe en parametre le Midlet pour commencer l'execution, le
	// daysMenuCanvas
	// pour l'afficher après ecran, une chaine précisant l'opération en cour, si
	// create,on va créer
	// si edit, on va éditer les jours
	// une chaine accompagné du jour de la semaine concerné, un entier
	// numbOfDays pour particulariser certaines branches
	public static void dayCreateOrEditForm(final MainMidlet midlet,
			final DaysMenuCanvas previous, String oper, String day,
			int numbOfDays) {

		String title = null;

		if (oper.equals("Create")) {

			if (numbOfDays == 6)
				title = new String("Set School Schedule");
			else if (numbOfDays == 7)
				title = new String("Set Home Schedule");
		} else if (oper.equals("Edit")) {

			if (numbOfDays == 6)
				title = new String("Update School Schedule");
			else if (numbOfDays == 7)
				title = new String("Update Home Schedule");
		}

		if (numbOfDays == 6) {
			dayRecStoreName = day + "SchoolRecStore";
			dayForm = new Form(title);
			dayForm.append(day + " Morning\n");
			createAmTextField(dayForm);

			dayForm.append("\n BREAK \n\n");
			dayForm.append(day + " Afternoon\n");
			createPmTextField(dayForm);
			// Fields are filled only after both blocks exist, because setTextFieldForEdit writes
			// into all of them.
			if (oper.equals("Edit"))
				setTextFieldForEdit(dayRecStoreName, day, numbOfDays);

		} else if (numbOfDays == 7) {
			dayRecStoreName = day + "HomeRecStore";

			dayForm = new Form(title);
			// Weekend Home days get the five morning fields as well, which matches the weekend
			// branches in saveSchedule and the checks on save.
			if (day.equals("Saturday") || day.equals("Sunday")) {
				dayForm.append(day + " Daytime\n");
				createAmTextField(dayForm);
				dayForm.append("\n");
			}

			dayForm.append(day + " Afternoon\n");
			createPmTextField(dayForm);
			if (oper.equals("Edit"))
				setTextFieldForEdit(dayRecStoreName, day, numbOfDays);
		}

		if (oper.equals("Create")) {
			create = new Command("Create", Command.SCREEN, 1);
			dayForm.addCommand(create);
		} else if (oper.equals("Edit")) {
			save = new Command("Save", Command.SCREEN, 1);
			dayForm.addCommand(save);
		}
		cancel = new Command("Cancel", Command.CANCEL, 1);
		dayForm.addCommand(cancel);

		dayForm.setCommandListener(dayFormCommandListener(midlet, previous,
				day, numbOfDays));
		midlet.getDisplay().setCurrent(dayForm);

	}

	// sauvegarde le Matin d'un TimeTable
	private static void saveAmSchedule() throws RecordStoreException {

		RecordStoreOperations.writeRecord(recStore, amH1.getLabel()
				+ amH1.getString());
		RecordStoreOperations.writeRecord(recStore, amH2.getLabel()
				+ amH2.getString());
		RecordStoreOperations.writeRecord(recStore, amH3.getLabel()
				+ amH3.getString());
		RecordStoreOperations.writeRecord(recStore, amH4.getLabel()
				+ amH4.getString());
		RecordStoreOperations.writeRecord(recStore, amH5.getLabel()
				+ amH5.getString());
	}

	// sauvegarde un TimeTable
	// recebe en parametre le JOur concerné et un entier pour particulariser
	// certaines branches
	static void saveSchedule(String day, int numbOfDays) throws RecordStoreException {
		// The store is deleted before writing so old records do not pile up and record IDs start
		// again at 1. The readers rely on this, since they fetch IDs 1..n in order.
		RecordStoreOperations.deleteRecStore(dayRecStoreName);
		recStore = RecordStoreOperations.openRecStore(dayRecStoreName);
		// The morning block must be written before the afternoon block. The readers take the first
		// five records as morning and the rest as afternoon.
		if (numbOfDays == 6)
			saveAmSchedule();
		else if (numbOfDays == 7 && day.equals("Saturday"))
			saveAmSchedule();
		else if (numbOfDays == 7 && day.equals("Sunday"))
			saveAmSchedule();

		RecordStoreOperations.writeRecord(recStore, pmH1.getLabel()
				+ pmH1.getString());

		RecordStoreOperations.writeRecord(recStore, pmH2.getLabel()
				+ pmH2.getString());

		RecordStoreOperations.writeRecord(recStore, pmH3.getLabel()
				+ pmH3.getString());

		RecordStoreOperations.writeRecord(recStore, pmH4.getLabel()
				+ pmH4.getString());

		RecordStoreOperations.closeRecStore(recStore);
	}

	// la Commande listener de l'écran d'ajout/edition/consultation du TimeTable
	// recebe en parametre le Midlet pour commencer l'execution, le
	// daysMenuCanvas
	// pour l'afficher après ecran,le JOur concerné et un entier pour
	// particulariser
	// certaines branches
	static CommandListener dayFormCommandListener(final MainMidlet midlet,
			final DaysMenuCanvas previous, final String day,
			final int numbOfDays) {
		return new CommandListener() {

			public void commandAction(Command command, Displayable displayable) {
				// Commands are matched by identity against the static fields. Each form build
				// replaces these fields, so only the most recently created instance matches.
				if (command == cancel || command == back)
					midlet.getDisplay().setCurrent(previous);
				else if (command == connect) {
					// The store is dropped before Connect appends the four values. This keeps exactly
					// four records, at IDs 1..4, which readRecordsForEdit maps to settings[0..3].
					RecordStoreOperations.deleteRecStore(serverRecStoreName);
					serverRecStore = RecordStoreOperations.openRecStore(serverRecStoreName);
					boolean settingsSaved = true;
					try {
						RecordStoreOperations.writeRecord(serverRecStore, server.getString());
						RecordStoreOperations.writeRecord(serverRecStore, servletDir.getString());
						RecordStoreOperations.writeRecord(serverRecStore, servletName.getString());
						RecordStoreOperations.writeRecord(serverRecStore, classroom.getString());
					} catch (RecordStoreException e) {
						settingsSaved = false;
					}
					RecordStoreOperations.closeRecStore(serverRecStore);
					// A partial store would be read as saved settings and lack some of the four.
					if (!settingsSaved)
						RecordStoreOperations.deleteRecStore(serverRecStoreName);

					// The values are copied into static fields before the thread starts because
					// the run method reads them later from another thread.
					serv = server.getString();
					servd = servletDir.getString();
					servn = servletName.getString();
					classr = classroom.getString();
					servday=day;
					// serverForm is created before t1 starts, so the thread always has a form to
					// append the response to.
					serverForm = new Form("Getting from Server");

					// The HTTP request runs on its own thread so the command callback returns at
					// once and the UI is not blocked while it waits on the network.
					Thread t1 = new Thread() {
						public void run() {
							String url="http://" + serv + ":8080/"
							+ servd + "/"
							+ servn + "?"
							+ "classr=" + classr + "&day=" + servday;
							StringBuffer sb = new StringBuffer();
							HttpConnection hc = null;
							DataInputStream dis = null;
							try {
								hc = (HttpConnection) Connector.open(url);
								hc.setRequestProperty("User-Agent", "Profile/MIDP-1.0, Configuration/CLDC-1.0");
								hc.setRequestProperty("Content-Language", "en-US");
								hc.setRequestMethod(HttpConnection.GET);
								dis = hc.openDataInputStream();
								int c;
								// Each byte is turned into one char, so only single-byte text
								// comes through unchanged.
								while ((c = dis.read()) != -1) {
									sb.append((char) c);
								}
								serverForm.append(sb.toString());
							} catch (Exception e) {
								System.out.println(e.getMessage());
								serverForm.append("Can't Get Timetable from Server");
							} finally {
								// Closed on every path, so a failed read does not keep the connection.
								try {
									if (dis != null)
										dis.close();
									if (hc != null)
										hc.close();
								} catch (IOException e) {
								}
							}

						}
					};
					t1.start();	
					
					back = new Command("Back", Command.BACK, 1);
					serverForm.addCommand(back);
					serverForm.setCommandListener(dayFormCommandListener(midlet, previous,
						day, numbOfDays));
					if (settingsSaved)
						midlet.getDisplay().setCurrent(serverForm);
					else
						displayErrorForm(midlet, serverForm, "Can't Save Settings \n Storage Error");
						
					
				} else if (command == create || command == save) { // les commandes créer et enregistrer


					// The save is refused only when both blocks are empty.
					boolean amFilled = true, pmFilled = true;

					if (numbOfDays == 6) {
						if (amH1.getString().equals("")
								&& amH2.getString().equals("")
								&& amH3.getString().equals("")
								&& amH4.getString().equals("")
								&& amH5.getString().equals(""))
							amFilled = false;

					} else if (numbOfDays == 7 && day.equals("Saturday")) {
						if (amH1.getString().equals("")
								&& amH2.getString().equals("")
								&& amH3.getString().equals("")
								&& amH4.getString().equals("")
								&& amH5.getString().equals(""))
							amFilled = false;
					} else if (numbOfDays == 7 && day.equals("Sunday")) {
						if (amH1.getString().equals("")
								&& amH2.getString().equals("")
								&& amH3.getString().equals("")
								&& amH4.getString().equals("")
								&& amH5.getString().equals(""))
							amFilled = false;
					} else
						amFilled = false;


					if (pmH1.getString().equals("")
							&& pmH2.getString().equals("")
							&& pmH3.getString().equals("")
							&& pmH4.getString().equals(""))
						pmFilled = false;


					if (amFilled == false && pmFilled == false) { // affiche un
																// message
																// d'erreur et
																// rest sur le
																// formulaire
						Treatment
								.displayErrorForm(midlet, dayForm,
										"Can't Save Empty Schedule \n Set schedule First");
					} else {

						// permet de sauvegarder l'enregistrement
						try {
							Treatment.saveSchedule(day, numbOfDays);

							// Control returns to the menu only after a successful save. An empty
							// schedule or a failed write leaves the user on the form behind the alert.
							midlet.getDisplay().setCurrent(previous);
						} catch (RecordStoreException e) {
							// The part written is dropped, so no partial schedule is kept.
							RecordStoreOperations.closeRecStore(recStore);
							RecordStoreOperations.deleteRecStore(dayRecStoreName);
							Treatment.displayErrorForm(midlet, dayForm,
									"Can't Save Schedule \n Storage Error");
						}
						
					}
				}
			}
		};
	}

	// c'est le code qui prend en charge la suppression d'une journée
	// recceoit en parametre le Midet pour l'execution, un DaysMenuCanvas pour
	// qu'on y reviene après l'op'ration, un jour de la schaine, l'entier,et
	// une chaine

	public static void dayDeleteForm(final MainMidlet midlet,
			final DaysMenuCanvas previous, final String day,
			final int numbOfDays, final String format) {

		String toOperate = "one";
		String question = "Do you really want to delete this schedule??";
		dayRecStoreName = day + format + "RecStore"; // on obient le nom du
													// RecordStore
		displayConfirmForm(midlet, previous, question, dayRecStoreName,
				toOperate, format); // on appel la methode pour afficher le
									// formulaire de confirmation

	}

	// ce code prend en charge la suppression de tous le TimeTable, optionnent
	// recceoit en parametre le Midet pour l'execution, un DaysMenuCanvas pour
	// qu'on y reviene après l'op'ration,
	// et une chaine pour determiner le format du TimeTable
	public static void dayDeleteAllForm(final MainMidlet midlet,
			final DaysMenuCanvas previous, final String format) {

		String toOperate = "all";
		String question = null;
		if (format.equals("School"))
			question = "Do you really want to delete All SCHOOL schedule??";
		else if (format.equals("Home"))
			question = "Do you really want to delete All HOME schedule??";
		// The "all" branch builds every store name itself from the day names and format, so this
		// name is not used there.
		dayRecStoreName = "";

		displayConfirmForm(midlet, previous, question, dayRecStoreName,
				toOperate, format); // on appel la methode pour afficher le
									// formulaire de confirmation

	}

	public static void helpForm(final MainMidlet midlet,
			final MainMenuCanvas mainCanvas) {
		dayForm = new Form("HELP");
		dayForm.append("SchoolSchedule v1.0\n" + "Author: Paul Durand\n"
				+ "mail: paul.durand@mail.example\n\n"
				+ "--> Select \"Create Schedule\" in the main menu to enter your TimeTable. "
				+ "Next, select \"Create School Schedule\" for school TimeTable or \"Create Home Schedule\""
				+ " for Home TimeTable. Then select a day, set the selected day timetable and save. "
				+ "Do the same for the others days of the week.\n\n"
				+ "--> Select \"View Schedule\" in the main menu and then select \"View School Schedule\" "
				+ "or \"View Home Schedule\" to View your TimeTable. Select \"Get From Server\" to retreive timetable from your school server."
				+ " Your school must implement a server first and give you parameters."
				+ "\n\n"
				+ "--> Select \"Edit Schedule\" in the main menu and then select \"Edit School Schedule\" or \"Edit Home Schedule\" "
				+ "to Edit your TimeTable.\n\n"
				+ "--> Select \"Delete Schedule\" in the main menu and then select \"Delete School Schedule\" "
				+ "or \"Delete Home Schedule\" to Delete your TimeTable. You can delete all School or home TimeTable by selecting \"Delete All\".");
		back = new Command("Back", Command.BACK, 1);
		dayForm.addCommand(back);
		dayForm.setCommandListener(new CommandListener() {

			public void commandAction(Command command, Displayable displayable) {
				if (command == back)
					midlet.getDisplay().setCurrent(mainCanvas);

			}

		});
		midlet.getDisplay().setCurrent(dayForm);
	}

	// Permet d'afficher un message d'erreur
	// recçeoit en parametre le Midet pour l'execution, un DaysMenuCanvas pour
	// qu'on y reviene après avoir afficher le message,
	// et une chaine pour le message

	public static void displayErrorForm(final MainMidlet midlet,
			final DaysMenuCanvas previous, String errorMessage) {
		final Alert a = new Alert("Error", errorMessage, null, AlertType.ERROR);
		// With FOREVER the alert stays until the user dismisses it, and then previous is shown.
		a.setTimeout(Alert.FOREVER);

		midlet.getDisplay().setCurrent(a, previous);
	}

	// Permet d'afficher un message d'erreur
	// recçeoit en parametre le Midet pour l'execution, un Form pour
	// qu'on y reviene après avoir afficher le message,
	// et une chaine pour le message
	public static void displayErrorForm(final MainMidlet midlet,
			final Form previous, String errorMessage) {
		final Alert a = new Alert("Error", errorMessage, null, AlertType.ERROR);
		a.setTimeout(Alert.FOREVER);

		midlet.getDisplay().setCurrent(a, previous);
	}

	// Permet d'afficher le message de confirmation des opérations sensibles
	// recçeoit en parametre le Midet pour l'execution, un DaysMenuCanvas pour
	// qu'on y reviene après l'opération,
	// le nom du RecordSTore, ls operateurs, et une chaine
	public static void displayConfirmForm(final MainMidlet midlet,
			final DaysMenuCanvas previous, String question,
			final String dayRecStoreName, final String toOperate,
			final String format) {
		final Alert a = new Alert("Confirmation", question, null,
				AlertType.CONFIRMATION);
		a.setTimeout(Alert.FOREVER);
		yes = new Command("Yes", Command.SCREEN, 1);
		no = new Command("No", Command.CANCEL, 1);
		a.addCommand(no);
		a.addCommand(yes);

		a.setCommandListener(confirmCommandListener(midlet, previous,
				dayRecStoreName, toOperate, format));

		// The Alert has its own listener, so it stays up until Yes or No is chosen, and the
		// listener sets the next screen.
		midlet.getDisplay().setCurrent(a, previous);
	}

	// Commande listener pour l'écran de confirmation
	// recceoit en parametre le Midet pour l'execution, un DaysMenuCanvas
	// pour qu'on y reviene après l'opération,
	// le nom du RecordSTore, ls operateurs, et une chaine pour determiner le
	// format du TimeTable

	private static CommandListener confirmCommandListener(
			final MainMidlet midlet, final DaysMenuCanvas previous,
			final String dayRecStoreName, final String toOperate,
			final String format) {
		return new CommandListener() {
			public void commandAction(Command command, Displayable displayable) {
				if (command == yes) {
					if (toOperate.equals("one")) // pour supprimer un jour
						RecordStoreOperations.deleteRecStore(dayRecStoreName);
					else if (toOperate.equals("all")) {

						RecordStoreOperations.deleteRecStore("Monday" + format
								+ "RecStore");
						RecordStoreOperations.deleteRecStore("Tuesday" + format
								+ "RecStore");
						RecordStoreOperations.deleteRecStore("Wednesday"
								+ format + "RecStore");
						RecordStoreOperations.deleteRecStore("Thursday"
								+ format + "RecStore");
						RecordStoreOperations.deleteRecStore("Friday" + format
								+ "RecStore");
						RecordStoreOperations.deleteRecStore("Saturday"
								+ format + "RecStore");
						// School schedules cover only six days, so a Sunday store exists only in
						// the Home format.
						if (format.equals("Home"))
							RecordStoreOperations.deleteRecStore("Sunday"
									+ format + "RecStore");
					}
					midlet.getDisplay().setCurrent(previous);
				}
				if (command == no) // si l'utilisateur n'est pas d'accord
					midlet.getDisplay().setCurrent(previous); // retour au menu
			}
		};
	}
}
