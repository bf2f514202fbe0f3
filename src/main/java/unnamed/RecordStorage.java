/*
 * Keeps the music flag and ten scores in one record of the record store; load reads them and save
 * writes them in the same order: one boolean, then ten ints. load creates that record with default
 * values when the store is empty. On a fresh device load therefore has to run before save, because
 * save's setRecord needs record 1 to exist. Both methods catch every exception and only print a
 * message.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * 数据存储记录类。
 * Data storage class.
 */
public final class RecordStorage {
    /**
     * 是一个长度为10的数组，保存在记录存储中。
     * A 10-length array saved in the record store.
     */
    public int[] scores;

    /**
     * 静态变量，该游戏存储名的字符。
     * A static variable, the character of the game's storage name.
     */
    private static String storeName;

    public RecordStorage() {
        System.out.println("初始化 rms");
        // The length 10 must match the ten ints in the stored record, since load and save both
        // loop over this array's length.
        this.scores = new int[10];
    }

    /**
     * 读取存盘。
     * Loads the saved game records.
     */
    public final void load() {
        System.out.println("loadRecord rms");

        try {
            final RecordStore open;
            // Record IDs in a new store start at 1, so the record added here is the one read back
            // as record 1 below.
            if ((open = RecordStore.openRecordStore(RecordStorage.storeName, true)).getNumRecords() <= 0) {
                final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                final DataOutputStream dataOutputStream;
                (dataOutputStream = new DataOutputStream(byteArrayOutputStream)).writeBoolean(org.ikags.core.Engine.musicEnabled);
                // The first store starts with every score at 5, read back below like any later load.
                dataOutputStream.writeInt(5);
                dataOutputStream.writeInt(5);
                dataOutputStream.writeInt(5);
                dataOutputStream.writeInt(5);
                dataOutputStream.writeInt(5);
                dataOutputStream.writeInt(5);
                dataOutputStream.writeInt(5);
                dataOutputStream.writeInt(5);
                dataOutputStream.writeInt(5);
                dataOutputStream.writeInt(5);
                dataOutputStream.flush();
                final byte[] byteArray = byteArrayOutputStream.toByteArray();
                open.addRecord(byteArray, 0, byteArray.length);
                dataOutputStream.close();
            }
            final byte[] record = open.getRecord(1);
            final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(record);
            final DataInputStream dataInputStream;
            // The flag is read first because it was written first, and the ints must follow in the
            // same order.
            org.ikags.core.Engine.musicEnabled = (dataInputStream = new DataInputStream(byteArrayInputStream)).readBoolean();
            for (int i = 0; i < this.scores.length; ++i) {
                this.scores[i] = dataInputStream.readInt();
            }
            dataInputStream.close();
            open.closeRecordStore();
        }
        catch (Exception ex) {
            // On failure the scores keep whatever was read before the error, or the zeros from the
            // constructor if nothing was read.
            System.out.println("load rms error");
        }
    }

    /**
     * 保存存盘。
     * Saves the game records.
     */
    public final void save() {
        System.out.println("saveRecord rms");
        try {
            final RecordStore open = RecordStore.openRecordStore(RecordStorage.storeName, true);
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            dataOutputStream.writeBoolean(org.ikags.core.Engine.musicEnabled);
            for (int i = 0; i < this.scores.length; ++i) {
                dataOutputStream.writeInt(this.scores[i]);
            }
            dataOutputStream.flush();
            final byte[] byteArray = byteArrayOutputStream.toByteArray();
            // This overwrites record 1 with the 41-byte layout that load expects: 1 byte for the
            // boolean plus 10 times 4 bytes for the ints.
            open.setRecord(1, byteArray, 0, byteArray.length);
            dataOutputStream.close();
            open.closeRecordStore();
        }
        catch (Exception ex) {
            System.out.println("save rms error");
        }
    }

    static {
        RecordStorage.storeName = "ikafruitninja";
    }
}
