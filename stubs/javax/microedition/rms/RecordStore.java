/*
 * Stand-in J2ME-to-Android bridge: a small working replacement written from the game's callers.
 * A record store is one file in the app's files dir holding the next record id and the records;
 * every change is written through at once, so closing has nothing left to do.
 */
package javax.microedition.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import inlogic.android.app.InlogicMidletActivity;

public class RecordStore {
	private final File file;
	private int nextId = 1;
	private final TreeMap<Integer, byte[]> records = new TreeMap<Integer, byte[]>();

	private RecordStore(File file) {
		this.file = file;
	}

	private static File fileOf(String name) {
		return new File(InlogicMidletActivity.DEFAULT_ACTIVITY.getFilesDir(), name + ".rms");
	}

	/** Opens the store; a missing one is created, or with create false RecordStoreNotFoundException is thrown. */
	public static RecordStore openRecordStore(String name, boolean create) throws RecordStoreException {
		RecordStore rs = new RecordStore(fileOf(name));
		if (!rs.file.exists()) {
			if (!create) {
				throw new RecordStoreNotFoundException(name);
			}
			rs.save();
			return rs;
		}
		try (DataInputStream in = new DataInputStream(new FileInputStream(rs.file))) {
			rs.nextId = in.readInt();
			for (int n = in.readInt(); n > 0; n--) {
				int id = in.readInt();
				byte[] data = new byte[in.readInt()];
				in.readFully(data);
				rs.records.put(id, data);
			}
		} catch (IOException e) {
			throw new RecordStoreException(e.toString());
		}
		return rs;
	}

	public static void deleteRecordStore(String name) throws RecordStoreException {
		if (!fileOf(name).delete()) {
			throw new RecordStoreNotFoundException(name);
		}
	}

	private void save() throws RecordStoreException {
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
			out.writeInt(nextId);
			out.writeInt(records.size());
			for (Map.Entry<Integer, byte[]> r : records.entrySet()) {
				out.writeInt(r.getKey());
				out.writeInt(r.getValue().length);
				out.write(r.getValue());
			}
		} catch (IOException e) {
			throw new RecordStoreException(e.toString());
		}
	}

	public void closeRecordStore() {
	}

	public int getNumRecords() {
		return records.size();
	}

	/** Adds a copy of the bytes as a new record (ids count from 1) and returns its id. */
	public int addRecord(byte[] data, int offset, int numBytes) throws RecordStoreException {
		// Null data, which MIDP accepts as an empty record, throws here.
		records.put(nextId, Arrays.copyOfRange(data, offset, offset + numBytes));
		nextId++;
		save();
		return nextId - 1;
	}

	public void setRecord(int id, byte[] data, int offset, int numBytes) throws RecordStoreException {
		record(id);
		records.put(id, Arrays.copyOfRange(data, offset, offset + numBytes));
		save();
	}

	public byte[] getRecord(int id) throws RecordStoreException {
		// An empty record gives an empty array here; MIDP gives null.
		return record(id).clone();
	}

	private byte[] record(int id) throws RecordStoreException {
		byte[] data = records.get(id);
		if (data == null) {
			// MIDP throws its subclass InvalidRecordIDException here.
			throw new RecordStoreException("no record " + id);
		}
		return data;
	}

	/** The record ids in ascending order; the game passes no filter or comparator. */
	public RecordEnumeration enumerateRecords(RecordFilter filter, RecordComparator comparator,
			boolean keepUpdated) {
		final Iterator<Integer> ids = new ArrayList<Integer>(records.keySet()).iterator();
		return new RecordEnumeration() {
			public int nextRecordId() {
				return ids.next();
			}
		};
	}
}
