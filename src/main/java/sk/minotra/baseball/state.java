/*
 * Persists one record in the RMS_GLOBALS record store. Saving deletes and recreates the store
 * before adding the record, loading reads the first record found, and failures are swallowed. The
 * static recordStore is shared by both paths.
 */
package sk.minotra.baseball;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class state {
	
	static private RecordStore recordStore = null;
	
	static void saveGlobals() {
		String rstoreName = "RMS_GLOBALS";
		// Deleting first leaves the store holding only the record added below.
		deleteGlobals();

		try {
			recordStore = RecordStore.openRecordStore(rstoreName, true);

			ByteArrayOutputStream outputBuffer = new ByteArrayOutputStream();
			new DataOutputStream(outputBuffer);

			byte[] b = outputBuffer.toByteArray();

			recordStore.addRecord(b, 0, b.length);

			recordStore.closeRecordStore();

		} catch (Exception ex) {
			// On failure the store is removed so a half-written one is not kept.
			deleteGlobals();
		} finally {
			// Also reached after the close above; a second close throws and is ignored.
			if (recordStore != null) {
				try {
					recordStore.closeRecordStore();
				} catch (Exception e) {
				}
			}
		}
	}
	
	static void loadGlobals() {
		try {
			// Passing false means a missing store throws, which the empty catch turns into a
			// silent no-op.
			recordStore = RecordStore.openRecordStore("RMS_GLOBALS", false);

			RecordEnumeration recordEnum = recordStore.enumerateRecords(null,
					null, false);
			// Takes the first id the enumeration returns; an empty store throws here.
			int recordId = recordEnum.nextRecordId();
			byte[] buffer = recordStore.getRecord(recordId);

			new DataInputStream(
					new ByteArrayInputStream(buffer));

			recordStore.closeRecordStore();

		} catch (Exception ex) {

		} finally {
			if (recordStore != null) {
				try {
					recordStore.closeRecordStore();
				} catch (Exception e) {}
			}
		}

	}
	
	static void deleteGlobals() {
		String rstoreName = "RMS_GLOBALS";

		try {
			// This fails when the store does not exist, and that failure is ignored.
			RecordStore.deleteRecordStore(rstoreName);
		} catch (Exception e) {
		}

	}
}
