/*
 * Wraps the MIDP record store calls used for the timetables. A store is opened or created by name,
 * filled with one string per record through writeRecord, and read back as a string array or a
 * Form. Open, close and delete report no failure, except that openRecStore then returns null.
 */
import javax.microedition.lcdui.Form;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class RecordStoreOperations {

	// ouvre un recordStore, le crée s'il n'existe pas
	public static RecordStore openRecStore(String dayRecStoreName) {
		RecordStore recStore = null;
		try {
			// The true flag creates the store when the name is new, so a first save finds an empty
			// store.
			recStore = RecordStore.openRecordStore(dayRecStoreName, true);
		} catch (Exception error) {
		}
		return recStore;
	}

	// ferme un record
	public static void closeRecStore(RecordStore recStore) {
		try {
			recStore.closeRecordStore();
		} catch (Exception error) {
		}
	}

	// supprime un recordStore
	public static void deleteRecStore(String recStoreName) {
		try {
			RecordStore.deleteRecordStore(recStoreName);
		} catch (Exception error) {
		}
	}

	// ecrit l'enrgistrement stringrecord dans recStore
	// une erreur d'ecriture est renvoyee a l'appelant
	public static void writeRecord(RecordStore recStore, String stringRecord)
			throws RecordStoreException {
		// Each string becomes one new record, and addRecord gives it the next ID, so records read
		// back in write order.
		byte[] record = stringRecord.getBytes();
		try {
			recStore.addRecord(record, 0, record.length);
		} catch (Exception e) {
			System.out.println(e.getMessage());
			throw new RecordStoreException(e.getMessage());
		}
	}

	// lis tous les enregistrements de recStore et les retourne dans un string
	// array
	public static String[] readRecordsForEdit(RecordStore recStore) {
		String[] listRecords = null;
		try {
			listRecords = new String[recStore.getNumRecords()];
			byte[] recData = new byte[100];
			// Record IDs start at 1, so index i reads ID i + 1. The buffer is replaced only when a
			// record is larger, and len bounds the string.
			for (int i = 0; i < recStore.getNumRecords(); i++) {
				if (recStore.getRecordSize(i + 1) > recData.length)
					recData = new byte[recStore.getRecordSize(i + 1)];
				int len = recStore.getRecord(i + 1, recData, 0);
				listRecords[i] = new String(recData, 0, len);
			}
		} catch (Exception e) {
		}
		return listRecords;
	}

	// pour lire les enregistrements et les afficher dans un Form
	public static Form readRecords(RecordStore recStore, String day,
			int numbOfDays) {

		Form form = null;

		// A value of 6 gives a school form and 7 a home form. Each starts with a Morning header,
		// except home weekdays, which start with Afternoon.
		if (numbOfDays == 6 || (numbOfDays == 7 && day.equals("Saturday"))
				|| (numbOfDays == 7 && day.equals("Sunday"))) {
			if (numbOfDays == 6)
				form = new Form(day + " SCHOOL Schedule");
			else
				form = new Form(day + " HOME Schedule");
			form.append(day + " Morning\n");
		} else if (numbOfDays == 7) {
			form = new Form(day + " HOME Schedule");
			form.append(day + " Afternoon\n");
		}

		try {

			byte[] recData = new byte[200];
			int len;
			for (int i = 1; i <= recStore.getNumRecords(); i++) {
				if (recStore.getRecordSize(i) > recData.length)
					recData = new byte[recStore.getRecordSize(i)];
				// The break and the Afternoon header go in before the sixth record, so five
				// morning records come first. A home weekday store written with four records never
				// reaches this.
				if (i == 6) {
					form.append("\n BREAK \n\n");
					form.append(day + " Afternoon\n");
				}
				len = recStore.getRecord(i, recData, 0);
				String recDay = new String(recData, 0, len);
				form.append(recDay + "\n");
			}
		} catch (Exception e) {
			form.append("\n Can't Read Whole Schedule \n");
		}

		return form;

	}
}
