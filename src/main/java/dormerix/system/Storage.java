/*
 * Saves and loads one data stream as the single record of a named RMS record store. openForReading
 * copies that record into an in-memory DataInputStream at once and closes the store.
 * openForWriting only buffers bytes in memory; nothing reaches the store until close, which
 * creates the store if needed.
 */
package dormerix.system;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;

// One saved record: a record store of the given name holding a single record.
public final class Storage {
	private String name;
	private DataInputStream input;
	private ByteArrayOutputStream bytes;
	private DataOutputStream output;

	private Storage(String name) {
		this.name = name;
	}

	public static Storage openForReading(String name) {
		Storage storage = new Storage(name);
		try {
			RecordStore store = RecordStore.openRecordStore(name, false);
			if (store.getNumRecords() > 0) {
				// Record ids start at 1, so record 1 is the only record written here; any failure,
				// a missing store included, leaves input null.
				storage.input = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
			}
			store.closeRecordStore();
		} catch (Exception e) {
		}
		return storage;
	}

	public static Storage openForWriting(String name) {
		Storage storage = new Storage(name);
		storage.bytes = new ByteArrayOutputStream();
		storage.output = new DataOutputStream(storage.bytes);
		return storage;
	}

	// null when nothing is saved under this name
	public DataInputStream getInputStream() {
		return input;
	}

	public DataOutputStream getOutputStream() {
		return output;
	}

	// Stores what was written; throws when it could not be stored.
	public void close() throws IOException {
		if (output == null) {
			return;
		}
		// Clearing output before storing makes a second close return at once instead of writing
		// the record again.
		output = null;
		try {
			byte[] data = bytes.toByteArray();
			RecordStore store = RecordStore.openRecordStore(name, true);
			try {
				// The first save adds the record, which then takes id 1; every later save
				// overwrites record 1.
				if (store.getNumRecords() == 0) {
					store.addRecord(data, 0, data.length);
				} else {
					store.setRecord(1, data, 0, data.length);
				}
			} finally {
				store.closeRecordStore();
			}
		} catch (Exception e) {
			// Any record-store error is rethrown as an IOException carrying the original message.
			throw new IOException(e.toString());
		}
	}

	public static void delete(String name) {
		try {
			RecordStore.deleteRecordStore(name);
		} catch (Exception e) {
		}
	}

	public static boolean exists(String name) {
		String[] names = RecordStore.listRecordStores();
		// listRecordStores returns null when no store exists yet, hence the null check in the loop
		// condition.
		for (int i = 0; names != null && i < names.length; i++) {
			if (names[i].equals(name)) {
				return true;
			}
		}
		return false;
	}
}
