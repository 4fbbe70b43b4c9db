/*
 * Keeps the sound and vibration options as static fields and persists them as one record in the
 * RMS store named by RS_SETTINGS. loadSettings reads that record back; on any failure it resets
 * the fields to defaults and creates the store with them. saveSettings overwrites the record, and
 * existSettings reports whether the store can be opened.
 */
package sk.minotra.baseball;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class Settings {

    private static final String RS_SETTINGS = "settings";

    // sound settings
    public static boolean bMusic;
    /**
     * Volumes are written with writeByte and read with readByte, so only 0-127 round-trip
     * unchanged: the default 100 fits, while 200 would come back as -56.
     */
    public static int iMusicVol;

    public static boolean bSounds;
    public static int iSoundsVol;

    public static boolean bVibration;	// boolean Vibrator

    private static RecordStore rsobj_settings;

    private static void defaultSettings() {
        bMusic = true;
        iMusicVol = 100;

        bSounds = true;
        iSoundsVol = 100;
        bVibration = true;
    }

    private static void createSettings() {
        try {
            rsobj_settings = RecordStore.openRecordStore(RS_SETTINGS, true);

            // Writes the record only into an empty store, so an existing record is never
            // duplicated; its layout is boolean, byte, boolean, byte, boolean, five bytes in all.
            if (rsobj_settings.getNumRecords() == 0) {
                ByteArrayOutputStream array = new ByteArrayOutputStream();
                DataOutputStream data = new DataOutputStream(array);

                 data.writeBoolean(bMusic);
                 data.writeByte(iMusicVol);
                 data.writeBoolean(bSounds);
                 data.writeByte(iSoundsVol);
                 data.writeBoolean(bVibration);
                 rsobj_settings.addRecord(array.toByteArray(), 0, array.toByteArray().length);
            }

            rsobj_settings.closeRecordStore();

        } catch (Exception e) {
        }
    }

    public static void loadSettings() {
        boolean b_OK = true;

        try {
            rsobj_settings =
                    RecordStore.openRecordStore(RS_SETTINGS, false);

            // Reads whichever record the enumeration gives first; an empty store makes
            // nextRecordId throw, which falls into the defaults branch below.
            RecordEnumeration enumeration = rsobj_settings.enumerateRecords(null, null, false);

            int i = enumeration.nextRecordId();
            byte[] record = rsobj_settings.getRecord(i);

            DataInputStream data = new DataInputStream(new ByteArrayInputStream(record));

           bMusic = data.readBoolean();
           iMusicVol = data.readByte();
           bSounds = data.readBoolean();
           iSoundsVol = data.readByte();
           bVibration = data.readBoolean();

            rsobj_settings.closeRecordStore();

        } catch (Exception e) {
            b_OK = false;
        }

        // Any failure, from a missing store to a record shorter than five bytes, replaces all
        // fields with defaults and writes them out.
        if (b_OK == false) {
            defaultSettings();
            createSettings();
        }

    }

    public static void saveSettings() {

        try {
            rsobj_settings =
                    RecordStore.openRecordStore(RS_SETTINGS, false);

            ByteArrayOutputStream array = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(array);

            data.writeBoolean(bMusic);
            data.writeByte(iMusicVol);
            data.writeBoolean(bSounds);
            data.writeByte(iSoundsVol);
            data.writeBoolean(bVibration);

            // Overwrites record id 1, the id RMS gives the first record added to a new store,
            // which is the one createSettings adds; if the store does not exist, opening it throws
            // and nothing is saved.
            rsobj_settings.setRecord(1, array.toByteArray(), 0, array.toByteArray().length);

            rsobj_settings.closeRecordStore();
        } catch (Exception e) {
        }

    }

    /**
     * Only checks that the store opens; the record itself is not read.
     */
    public static boolean existSettings() {
        try {
            rsobj_settings =
                    RecordStore.openRecordStore(RS_SETTINGS, false);
            rsobj_settings.closeRecordStore();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
