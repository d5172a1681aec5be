/*
 * Stand-in for the BLE beacons around the device (there is no Bluetooth radio under Robolectric).
 * AltBeacon's own BeaconService runs in-process and scans as usual; at the end of each scan cycle
 * it takes the beacons placed here through the library's BeaconSimulator hook, matches them to the
 * ranged regions and calls the app's range notifiers.
 */
package stubs.beacon;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.simulator.BeaconSimulator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PlacedBeacons implements BeaconSimulator, BeaconConsumer {
    private static final PlacedBeacons INSTANCE = new PlacedBeacons();
    private final List<Beacon> beacons = new CopyOnWriteArrayList<>();
    private Context context;

    /** Call once the Application exists and before anything gets the BeaconManager. */
    public static void install(Context context) throws ReflectiveOperationException {
        // Robolectric binds the manifest's own services for real only with this property.
        System.setProperty("robolectric.bindRealServices", "true");
        // Each run has a new Application, but BeaconManager keeps its instance in a static field.
        Field instance = BeaconManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        INSTANCE.context = context.getApplicationContext();
        INSTANCE.beacons.clear();
        // AltBeacon feeds simulated beacons only into a debuggable app.
        INSTANCE.context.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        BeaconManager.setBeaconSimulator(INSTANCE);
        BeaconManager manager = BeaconManager.getInstanceForApplication(INSTANCE.context);
        // The in-process BeaconService instead of ScanJob (Robolectric's JobScheduler runs no jobs).
        manager.setEnableScheduledScanJobs(false);
        // Holds the service bound from the start, so that ranging asked for right after the
        // app's own bind() reaches it (the connection arrives later, on the main looper).
        manager.bind(INSTANCE);
    }

    public static void place(UUID uuid, int major, int minor, String macAddress, int rssi) {
        INSTANCE.beacons.add(new Beacon.Builder()
                .setId1(uuid.toString()).setId2(String.valueOf(major)).setId3(String.valueOf(minor))
                .setBluetoothAddress(macAddress).setRssi(rssi).build());
    }

    public static void clear() {
        INSTANCE.beacons.clear();
    }

    @Override
    public List<Beacon> getBeacons() {
        return new ArrayList<>(beacons);
    }

    @Override
    public void onBeaconServiceConnect() {
    }

    @Override
    public Context getApplicationContext() {
        return context;
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        return context.bindService(intent, connection, flags);
    }

    @Override
    public void unbindService(ServiceConnection connection) {
        context.unbindService(connection);
    }
}
