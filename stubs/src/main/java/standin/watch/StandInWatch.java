// Stand-in for the smartwatch: a plain in-process device speaking the app's BLE protocol.
package standin.watch;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.radio.Radio;
import standin.radio.RemoteLink;
import standin.radio.RemotePeripheral;

/**
 * A watch in range of the phone (see {@link Radio}). It serves the device-information and battery
 * reads, takes DF frames on the Nordic UART RX characteristic in 20-byte writes, acks every one
 * with a 9-byte FD frame (id at 4, key at 5, result at 8) and answers on TX in 20-byte
 * notifications, each frame starting a new one. It keeps what it is set, answers the requests
 * from what it holds, and pushes the health records, sport-mode sessions and workouts handed to it. Files pushed on the file
 * service are kept by type; a pushed dial takes its faces' last slot.
 */
public class StandInWatch implements RemotePeripheral {

    static final UUID NUS = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9F");
    static final UUID NUS_RX = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9F");
    static final UUID NUS_TX = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9F");
    static final UUID DIS = uuid16(0x180A);
    static final UUID BATTERY = uuid16(0x180F);
    static final UUID FILE_SERVICE = uuid16(0xFE00);
    static final UUID FILE_WRITE = uuid16(0xFE01);
    static final UUID FILE_NOTIFY = uuid16(0xFE02);

    static UUID uuid16(int id) {
        return UUID.fromString(String.format("0000%04X-0000-1000-8000-00805F9B34FB", id));
    }

    private final String address;
    private final String name;
    private volatile RemoteLink link;

    // What the watch is and reports.
    public int rssi = -60;
    public int battery = 80;
    public String protocolVersion = "V3.1";
    public String firmwareRevision = "1.0.7";
    public String serialNumber = "10000002-0001";
    public String firmwareVersion = "2.4.1";
    public String projectName = "W11";
    /**
     * The feature list (0xAA first): temperature, hour and unit switches, languages (English and
     * Chinese), blood oxygen, watch faces (set, custom, push), four sport modes, device info,
     * drink water, message reminders, workouts, sedentary reminder, a 12-hour clock switch,
     * sleep monitoring and Strava.
     */
    public byte[] features = {(byte) 0xAA, 0x1F, (byte) 0xE2, 0x01, (byte) 0xC0, 0, 0, 0, 0, 0, 0, 0, 0,
            (byte) 0xF0, 0x00, 0x27, 0x00, 0x00, 0x00, (byte) 0x82, 0, 0, 0, 0x10, 0, 0, 0, 0x40};

    // What the watch keeps.
    public boolean bound;
    public final Map<Integer, byte[]> settings = new HashMap<>();
    public int stepGoal = 8000;
    public boolean metric = true;
    public boolean vibration = true;
    public int temperatureUnit = 0;
    public boolean hour24 = true;
    public int language = 0;
    public byte[] sleepWindow = {1, 22, 0, 8, 0};
    public byte[] alarms = {0};
    public byte[] notifySwitches = new byte[12];
    public byte[] drinkWater = {0, 0, 4, 8, 22, 0x7F};
    public byte[] sedentary = {0, 0, 0, 100, 2, 8, 22, 0x7F};
    /** Installed faces by slot: two built-in, the custom face (customFace's code), the pushed-dial slot. */
    public int[] faceCodes = {0x1001, 0x1002, 0x2001, 0};
    public int currentFace = 0x1001;
    public long dialSize = 300 * 1024;
    public long paperSize = 116 * 1024;
    public byte[] customFace = {0, 0, 0x20, 0x01, (byte) 0xFF, (byte) 0xFF, 1, 4, 0, 20, 0, 40, 0};
    public final Map<Integer, byte[]> files = new HashMap<>();
    /** The incoming calls the phone told of (command 0x06), by the caller it named. */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    /** Every DF frame received, whole and checked, and every FD ack the app sent. */
    public final List<byte[]> received = new CopyOnWriteArrayList<>();
    public final List<byte[]> appAcks = new CopyOnWriteArrayList<>();
    /**
     * What an on-demand measurement (command 0x0C, key 1 heart rate, 2 blood pressure, 3 blood
     * oxygen, 4 temperature in tenths of a degree) reads, measureMillis after it starts: bpm,
     * {high, low}, percent, tenths. Null: the watch can't measure and ends the test at once.
     */
    public final Map<Integer, int[]> measureReadings = new HashMap<>();
    public long measureMillis = 5000;
    private final Map<Integer, Runnable> measuring = new HashMap<>();
    private final Handler clock = new Handler(Looper.getMainLooper());
    /** When false the watch takes commands but never acks them. */
    public volatile boolean acking = true;

    // Health records, each kept as the payload of a 0x05 frame with its key.
    private final List<Integer> keys = new ArrayList<>();
    private final List<byte[]> records = new ArrayList<>();
    private volatile boolean live;

    private byte[] rx;
    private int rxPos;
    private final FileReceiver fileReceiver = new FileReceiver();

    public StandInWatch(String address, String name) {
        this.address = address.toUpperCase();
        this.name = name;
    }

    /** Comes in range: scans find it and a pending reconnect connects. */
    public StandInWatch switchOn() {
        Radio.inRange(this);
        return this;
    }

    /** Goes out of range, losing the link. */
    public void switchOff() {
        Radio.outOfRange(this);
        RemoteLink current = link;
        link = null;
        if (current != null) {
            current.drop();
        }
    }

    public boolean isConnected() {
        return link != null;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getRssi() {
        return rssi;
    }

    @Override
    public boolean hasCharacteristic(UUID service, UUID characteristic) {
        if (service.equals(NUS)) {
            return characteristic.equals(NUS_RX) || characteristic.equals(NUS_TX);
        }
        if (service.equals(DIS)) {
            return characteristic.equals(uuid16(0x2A25)) || characteristic.equals(uuid16(0x2A26))
                    || characteristic.equals(uuid16(0x2A27)) || characteristic.equals(uuid16(0x2A28));
        }
        if (service.equals(BATTERY)) {
            return characteristic.equals(uuid16(0x2A19));
        }
        return service.equals(FILE_SERVICE) && (characteristic.equals(FILE_WRITE) || characteristic.equals(FILE_NOTIFY));
    }

    @Override
    public byte[] onRead(UUID service, UUID characteristic) {
        if (characteristic.equals(uuid16(0x2A19))) {
            return new byte[]{(byte) battery};
        } else if (characteristic.equals(uuid16(0x2A27))) {
            return protocolVersion.getBytes(StandardCharsets.US_ASCII);
        } else if (characteristic.equals(uuid16(0x2A26))) {
            return firmwareRevision.getBytes(StandardCharsets.US_ASCII);
        } else if (characteristic.equals(uuid16(0x2A25))) {
            return serialNumber.getBytes(StandardCharsets.US_ASCII);
        } else if (characteristic.equals(uuid16(0x2A28))) {
            return features.clone();
        }
        return null;
    }

    @Override
    public void onConnected(RemoteLink link) {
        this.link = link;
        rx = null;
        live = false;
    }

    @Override
    public void onDisconnected() {
        link = null;
        live = false;
        for (Runnable running : measuring.values()) {
            clock.removeCallbacks(running);
        }
        measuring.clear();
    }

    @Override
    public synchronized void onWrite(UUID service, UUID characteristic, byte[] value) {
        if (characteristic.equals(FILE_WRITE)) {
            fileReceiver.onWrite(value);
            return;
        }
        if (!characteristic.equals(NUS_RX)) {
            return;
        }
        if (rx == null) {
            if ((value[0] & 0xFF) == 0xFD) {
                appAcks.add(value);
                return;
            }
            if ((value[0] & 0xFF) != 0xDF || value.length < 3) {
                return;
            }
            rx = new byte[(((value[1] & 0xFF) << 8) | (value[2] & 0xFF)) + 4];
            rxPos = 0;
        }
        if (rxPos + value.length > rx.length) {
            rx = null;
            return;
        }
        System.arraycopy(value, 0, rx, rxPos, value.length);
        rxPos += value.length;
        if (rxPos == rx.length) {
            byte[] frame = rx;
            rx = null;
            onFrame(frame);
        }
    }

    private void onFrame(byte[] frame) {
        int cmd = frame[4] & 0xFF;
        int key = frame[6] & 0xFF;
        if (frame.length < 9 || frame[3] != checksum(frame)) {
            ack(cmd, key, 0);
            return;
        }
        received.add(frame);
        byte[] p = Arrays.copyOfRange(frame, 9, frame.length);
        switch (cmd) {
            case 0x19:
                send(0x19, 0x01, features);
                ack(cmd, key, 1);
                break;
            case 0xF3:
                send(0xF3, 0x01, concat(lengthPrefixed(firmwareVersion), lengthPrefixed(projectName)));
                ack(cmd, key, 1);
                break;
            case 0x03:
                bound = true;
                ack(cmd, key, 1);
                send(0x09, 0x01, settingsReport());
                break;
            case 0x09:
                send(0x09, 0x01, settingsReport());
                ack(cmd, key, 1);
                break;
            case 0x04:
                bound = false;
                ack(cmd, key, 1);
                break;
            case 0x08:
                send(0x08, 0x01, alarms);
                ack(cmd, key, 1);
                break;
            case 0x11:
                send(0x11, 0x01, drinkWater);
                ack(cmd, key, 1);
                break;
            case 0x12:
                send(0x12, 0x01, notifySwitches);
                ack(cmd, key, 1);
                break;
            case 0x14:
                send(0x14, 0x01, sedentary);
                ack(cmd, key, 1);
                break;
            case 0x0F:
                onWatchFace(key, p);
                break;
            case 0x06:
                calls.add(new String(p, StandardCharsets.UTF_8));
                ack(cmd, key, 1);
                break;
            case 0x02:
                ack(cmd, key, applySetting(key, p) ? 1 : 0);
                break;
            case 0x05:
                if (key == 0x02) {
                    live = p.length > 0 && p[0] == 1;
                }
                pushRecords();
                ack(cmd, key, 1);
                break;
            case 0x0C:
                onMeasure(key, p);
                break;
            case 0x17:
                ack(cmd, key, 1);
                break;
            default:
                ack(cmd, key, 0);
                break;
        }
    }

    /**
     * A measurement switch: stop (0) drops the running one; start (1) gives the reading handed for
     * it as a health record (kept, and sent at once) after measureMillis, or, with none, ends the
     * test with a 0x0C frame of value 0.
     */
    private void onMeasure(int key, byte[] p) {
        Runnable running = measuring.remove(key);
        if (running != null) {
            clock.removeCallbacks(running);
        }
        ack(0x0C, key, 1);
        if (p.length == 0 || p[0] != 1) {
            return;
        }
        int[] reading = measureReadings.get(key);
        if (reading == null) {
            send(0x0C, key, new byte[]{0});
            return;
        }
        Runnable done = () -> {
            measuring.remove(key);
            Calendar now = Calendar.getInstance();
            if (key == 1) {
                addHeartRate(now, reading[0]);
            } else if (key == 2) {
                addBloodPressure(now, reading[0], reading[1]);
            } else if (key == 3) {
                addBloodOxygen(now, reading[0]);
            } else {
                addTemperature(now, reading[0]);
            }
            if (!live) {
                send(0x05, keys.get(keys.size() - 1), records.get(records.size() - 1));
            }
        };
        measuring.put(key, done);
        clock.postDelayed(done, measureMillis);
    }

    private void onWatchFace(int key, byte[] p) {
        if (key == 0x01) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(faceCodes.length);
            writeInt(out, currentFace);
            for (int code : faceCodes) {
                writeInt(out, code);
            }
            writeInt(out, (int) dialSize);
            writeInt(out, (int) paperSize);
            send(0x0F, 0x02, out.toByteArray());
            ack(0x0F, key, 1);
        } else if (key == 0x04) {
            send(0x0F, 0x05, customFace);
            ack(0x0F, key, 1);
        } else if (key == 0x03 && p.length == 4) {
            int code = readInt(p, 0);
            boolean installed = Arrays.stream(faceCodes).anyMatch(c -> c == code && c != 0);
            if (installed) {
                currentFace = code;
            }
            ack(0x0F, key, installed ? 1 : 0);
        } else if (key == 0x05 && p.length == 13) {
            customFace = p.clone();
            ack(0x0F, key, 1);
            if (p[12] == 1) {
                // A new background is pending: ask for the picture.
                send(0x0F, 0x06, new byte[]{1});
            }
        } else {
            ack(0x0F, key, 0);
        }
    }

    /** Keeps a setting (command 0x02); false when its payload doesn't fit the key. */
    private boolean applySetting(int key, byte[] p) {
        switch (key) {
            case 0x01:
                vibration = p.length == 1 && p[0] == 1;
                break;
            case 0x04:
                if (p.length != 4) {
                    return false;
                }
                stepGoal = readInt(p, 0);
                break;
            case 0x05:
                if (p.length != 12) {
                    return false;
                }
                notifySwitches = p.clone();
                break;
            case 0x08:
                if (p.length < 1 || p.length != 1 + (p[0] & 0xFF) * 6) {
                    return false;
                }
                alarms = p.clone();
                break;
            case 0x0A:
                if (p.length != 8) {
                    return false;
                }
                sedentary = p.clone();
                break;
            case 0x0B:
                if (p.length != 6) {
                    return false;
                }
                drinkWater = p.clone();
                break;
            case 0x0D:
                temperatureUnit = p[0];
                break;
            case 0x0E:
                hour24 = p[0] == 1;
                break;
            case 0x0F:
                if (p.length != 5) {
                    return false;
                }
                sleepWindow = p.clone();
                break;
            case 0x15:
                language = p[0];
                break;
            case 0x1B:
                metric = p[0] == 1;
                break;
            default:
                break;
        }
        settings.put(key, p.clone());
        return true;
    }

    private byte[] settingsReport() {
        return new byte[]{(byte) (vibration ? 1 : 0), (byte) temperatureUnit, (byte) (hour24 ? 1 : 0), (byte) language,
                sleepWindow[0], sleepWindow[1], sleepWindow[2], sleepWindow[3], sleepWindow[4]};
    }

    // ---- health records ----

    /** 15-minute step slot (0-95) of a day; distance in metres, calories in small calories. */
    public synchronized void addSteps(Calendar day, int slot, int steps, int distance, int calorie) {
        ByteArrayOutputStream out = dated(day, 1);
        out.write(slot);
        writeBe(out, steps, 2);
        writeBe(out, distance, 2);
        writeBe(out, calorie, 4);
        addRecord(0x01, out.toByteArray());
    }

    /**
     * A night's sleep as minute records of the day it ends on: each pair is a minute of the day
     * and the stage that starts then (1 deep, 2 light, 3 awake); the last pair ends the night.
     * The night's total record follows: start, light, deep, end and awake minutes.
     */
    public synchronized void addSleep(Calendar day, int... offsetModePairs) {
        addRecord(0x03, sleepMinutesRecord(day, offsetModePairs));
        int[] stageMinutes = new int[4];
        for (int i = 0; i + 2 < offsetModePairs.length; i += 2) {
            if (offsetModePairs[i + 1] >= 1 && offsetModePairs[i + 1] <= 3) {
                stageMinutes[offsetModePairs[i + 1]] += offsetModePairs[i + 2] - offsetModePairs[i];
            }
        }
        ByteArrayOutputStream total = new ByteArrayOutputStream();
        total.write(date(day), 0, 2);
        writeBe(total, offsetModePairs[0], 2);
        writeBe(total, stageMinutes[2], 2);
        writeBe(total, stageMinutes[1], 2);
        writeBe(total, offsetModePairs[offsetModePairs.length - 2], 2);
        writeBe(total, stageMinutes[3], 2);
        addRecord(0x04, total.toByteArray());
    }

    /** The minute-record payload (key 0x03) of addSleep. */
    public static byte[] sleepMinutesRecord(Calendar day, int... offsetModePairs) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(date(day), 0, 2);
        out.write(0);
        out.write(offsetModePairs.length / 2);
        for (int i = 0; i + 1 < offsetModePairs.length; i += 2) {
            writeBe(out, offsetModePairs[i], 2);
            out.write(0);
            out.write(offsetModePairs[i + 1]);
        }
        return out.toByteArray();
    }

    /**
     * A night in the newer record: (start, end, stage) parts in minutes of the day, an end before
     * its start crossing midnight (1 light, 2 deep, 3 REM, 5 awake), then (start, end) naps.
     */
    public synchronized void addSleepParts(Calendar day, int[] parts, int... naps) {
        addRecord(0x05, sleepPartsRecord(day, parts, naps));
    }

    /** The payload (key 0x05) of addSleepParts. */
    public static byte[] sleepPartsRecord(Calendar day, int[] parts, int... naps) {
        ByteArrayOutputStream out = dated(day, parts.length / 3);
        out.write(naps.length / 2);
        for (int i = 0; i + 2 < parts.length; i += 3) {
            writeBe(out, parts[i], 2);
            writeBe(out, parts[i + 1], 2);
            out.write(parts[i + 2]);
        }
        for (int i = 0; i + 1 < naps.length; i += 2) {
            writeBe(out, naps[i], 2);
            writeBe(out, naps[i + 1], 2);
        }
        return out.toByteArray();
    }

    public synchronized void addHeartRate(Calendar time, int bpm) {
        ByteArrayOutputStream out = timed(time);
        out.write(bpm);
        addRecord(0x06, out.toByteArray());
    }

    public synchronized void addBloodPressure(Calendar time, int high, int low) {
        ByteArrayOutputStream out = timed(time);
        out.write(high);
        out.write(low);
        addRecord(0x07, out.toByteArray());
    }

    public synchronized void addBloodOxygen(Calendar time, int percent) {
        ByteArrayOutputStream out = timed(time);
        out.write(percent);
        addRecord(0x08, out.toByteArray());
    }

    /** Temperature in tenths of a degree Celsius, e.g. 365. */
    public synchronized void addTemperature(Calendar time, int tenths) {
        ByteArrayOutputStream out = timed(time);
        writeBe(out, tenths, 2);
        addRecord(0x09, out.toByteArray());
    }

    /**
     * A session of one of the watch's sport modes (0 running, 1 rope skipping, 2 sit-ups,
     * 3 cycling) from start, lasting seconds: its count, metres, steps, heart rate and kcal.
     */
    public synchronized void addSportMode(Calendar start, int mode, int seconds, int count, int metres, int steps,
                                          int heartRate, int kcal) {
        ByteArrayOutputStream out = dated(start, 1);
        int from = start.get(Calendar.HOUR_OF_DAY) * 3600 + start.get(Calendar.MINUTE) * 60 + start.get(Calendar.SECOND);
        out.write(mode);
        writeBe(out, from, 3);
        writeBe(out, from + seconds, 3);
        writeBe(out, count, 2);
        writeBe(out, metres, 3);
        writeBe(out, steps, 2);
        out.write(heartRate);
        writeBe(out, kcal, 2);
        addRecord(0x0C, out.toByteArray());
    }

    /**
     * A workout: sport mode code (e.g. 98 running, 5 walking), its start, duration in seconds,
     * distance in metres and calories.
     */
    public synchronized void addWorkout(Calendar start, int mode, int seconds, int metres, int calories) {
        ByteArrayOutputStream out = dated(start, 1);
        out.write(mode);
        out.write(start.get(Calendar.HOUR_OF_DAY));
        out.write(start.get(Calendar.MINUTE));
        out.write(start.get(Calendar.SECOND));
        writeBe(out, seconds, 2);
        writeBe(out, metres, 4);
        writeBe(out, calories, 2);
        addRecord(0x0B, out.toByteArray());
    }

    private void addRecord(int key, byte[] payload) {
        keys.add(key);
        records.add(payload);
        if (live && link != null) {
            send(0x05, key, payload);
            send(0x05, 0x0A, new byte[0]);
        }
    }

    /** Sends every record held, then the end-of-records frame (key 0x0A). */
    private synchronized void pushRecords() {
        for (int i = 0; i < records.size(); i++) {
            send(0x05, keys.get(i), records.get(i));
        }
        send(0x05, 0x0A, new byte[0]);
    }

    private static byte[] date(Calendar day) {
        int value = ((day.get(Calendar.YEAR) - 2000) << 9) | ((day.get(Calendar.MONTH) + 1) << 5) | day.get(Calendar.DAY_OF_MONTH);
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    private static ByteArrayOutputStream dated(Calendar day, int count) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(date(day), 0, 2);
        out.write(count);
        return out;
    }

    /** Date, count 1, hour, minute. */
    private static ByteArrayOutputStream timed(Calendar time) {
        ByteArrayOutputStream out = dated(time, 1);
        out.write(time.get(Calendar.HOUR_OF_DAY));
        out.write(time.get(Calendar.MINUTE));
        return out;
    }

    // ---- framing ----

    static byte checksum(byte[] frame) {
        int sum = 0;
        for (int i = 0; i < frame.length; i++) {
            if (i != 3) {
                sum += frame[i];
            }
        }
        return (byte) sum;
    }

    /** A DF frame: DF, length (total - 4), checksum, command, version, key, payload length, payload. */
    static byte[] frame(int cmd, int key, byte[] payload) {
        byte[] f = new byte[9 + payload.length];
        int length = f.length - 4;
        f[0] = (byte) 0xDF;
        f[1] = (byte) (length >> 8);
        f[2] = (byte) length;
        f[4] = (byte) cmd;
        f[5] = 3;
        f[6] = (byte) key;
        f[7] = (byte) (payload.length >> 8);
        f[8] = (byte) payload.length;
        System.arraycopy(payload, 0, f, 9, payload.length);
        f[3] = checksum(f);
        return f;
    }

    /** Sends a frame on TX in 20-byte notifications. */
    public void send(int cmd, int key, byte[] payload) {
        notifyTx(frame(cmd, key, payload));
    }

    /** Sends bytes on TX as they are, in 20-byte notifications. */
    public void notifyTx(byte[] data) {
        RemoteLink current = link;
        if (current == null) {
            return;
        }
        for (int i = 0; i < data.length; i += 20) {
            current.notify(NUS, NUS_TX, Arrays.copyOfRange(data, i, Math.min(data.length, i + 20)));
        }
    }

    private void ack(int cmd, int key, int result) {
        if (acking) {
            ackNow(cmd, key, result);
        }
    }

    /** Sends an FD ack now, even while acking is off. */
    public void ackNow(int cmd, int key, int result) {
        byte[] ack = {(byte) 0xFD, 0x00, 0x05, 0x00, (byte) cmd, (byte) key, 0x00, 0x00, (byte) result};
        ack[3] = checksum(ack);
        notifyTx(ack);
    }

    private static byte[] lengthPrefixed(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        return concat(new byte[]{(byte) bytes.length}, bytes);
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >> 24);
        out.write(value >> 16);
        out.write(value >> 8);
        out.write(value);
    }

    private static int readInt(byte[] b, int p) {
        return (b[p] & 0xFF) << 24 | (b[p + 1] & 0xFF) << 16 | (b[p + 2] & 0xFF) << 8 | (b[p + 3] & 0xFF);
    }

    private static void writeBe(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = bytes - 1; i >= 0; i--) {
            out.write(value >> (8 * i));
        }
    }

    /** A pushed dial (type 5, "<code in hex>:<face>") takes the last slot. */
    private void installDial(int type, byte[] file) {
        String text = new String(file, StandardCharsets.US_ASCII);
        if (type == 5 && text.matches("(?s)[0-9a-fA-F]{1,8}:.*")) {
            faceCodes[faceCodes.length - 1] = Integer.parseInt(text.substring(0, text.indexOf(':')), 16);
        }
    }

    /**
     * The contacts the watch holds, "name number", read from the pushed contacts file (type 4):
     * a 16-byte MD5, the count, a zero, per contact a 2-byte little-endian offset into the body,
     * the name's length in UTF-8 bytes and the number's length, then the body of names and
     * numbers run together.
     */
    public List<String> contacts() {
        List<String> out = new ArrayList<>();
        byte[] f = files.get(4);
        int count = f == null ? 0 : f[16] & 0xFF;
        for (int i = 0; i < count; i++) {
            int p = 18 + i * 4;
            int at = 18 + count * 4 + ((f[p] & 0xFF) | (f[p + 1] & 0xFF) << 8);
            int nameLen = f[p + 2] & 0xFF;
            out.add(new String(f, at, nameLen, StandardCharsets.UTF_8) + " "
                    + new String(f, at + nameLen, f[p + 3] & 0xFF, StandardCharsets.UTF_8));
        }
        return out;
    }

    /**
     * File pushes on FE01: start [01, type, sub, size (4, big-endian)], data [02, sequence (2),
     * bytes...], end [03, sum of the bytes (4)]; each start and end is answered on FE02 with
     * [same op, 0 = OK or 1 = refused].
     */
    private class FileReceiver {
        private int type;
        private ByteArrayOutputStream data;
        private int size;
        private int nextSeq;

        void onWrite(byte[] v) {
            switch (v[0]) {
                case 0x01:
                    type = v[1];
                    size = readInt(v, 3);
                    data = new ByteArrayOutputStream();
                    nextSeq = 0;
                    reply(0x01, 0);
                    break;
                case 0x02:
                    int seq = (v[1] & 0xFF) << 8 | (v[2] & 0xFF);
                    if (data != null && seq == (nextSeq & 0xFFFF)) {
                        data.write(v, 3, v.length - 3);
                        nextSeq++;
                    } else {
                        data = null;
                    }
                    break;
                case 0x03:
                    byte[] file = data == null ? null : data.toByteArray();
                    int sum = 0;
                    if (file != null) {
                        for (byte b : file) {
                            sum += b & 0xFF;
                        }
                    }
                    boolean ok = file != null && file.length == size && sum == readInt(v, 1);
                    if (ok) {
                        files.put(type, file);
                        installDial(type, file);
                    }
                    data = null;
                    reply(0x03, ok ? 0 : 1);
                    break;
                default:
                    break;
            }
        }

        private void reply(int op, int status) {
            RemoteLink current = link;
            if (current != null) {
                current.notify(FILE_SERVICE, FILE_NOTIFY, new byte[]{(byte) op, (byte) status});
            }
        }
    }
}
