/*
 * Turns AltBeacon ranging into an Observable of individual beacons. Subscribing registers a range
 * notifier and starts ranging one region per requested UUID, and each ranging callback pushes the
 * detected beacons into the emitter. The stream never completes on its own, so ranging ends only
 * on error or disposal, when doFinally clears the manager's notifiers and regions.
 */
package app.repository;

import android.util.Log;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class BeaconRepository implements BeaconSource {
    private final BeaconManager ranger;


    public BeaconRepository(BeaconManager ranger) {
       this.ranger = ranger;
    }


    /**
     * Runs once per ranging pass. A pass with no beacons emits nothing, and a beacon seen in
     * several passes is emitted again in each of them.
     */
    private void onBeaconsRanged(ObservableEmitter emitter, Collection<Beacon> beacons, Region region) {
        Log.i("BeaconManager", "Beacons found: " + beacons.size() + " (# of notifiers: "+ranger.getRangingNotifiers().size()+") in region " + region.getUniqueId());
        for (Beacon beacon : beacons) {
            emitter.onNext(beacon);
        }
    }

    private void startRanging(List uuids, ObservableEmitter emitter) throws Exception {

        ranger.addRangeNotifier((beacons, region) -> {
            onBeaconsRanged(emitter, beacons, region);
        });
        for (Object ouuid : uuids) {
            UUID uuid = (UUID)ouuid;
            // The region id is "BeaconDiscovery-" followed by the UUID. The null second and third
            // identifiers match any value.
            Region region = new Region("BeaconDiscovery-" + uuid.toString(), Identifier.fromUuid(uuid),
                    null, null);
            Log.i("BeaconManager", "Start ranging beacons in region. (# of notifiers: "+ranger.getRangingNotifiers().size()+")");
            ranger.startRangingBeaconsInRegion(region);
        }
    }

    private void stopRanging()  throws Exception{
        // Removes every notifier on the manager, not only the one this subscription added, then
        // stops each region the manager is ranging.
        ranger.removeAllRangeNotifiers();
        Collection<Region> regions = ranger.getRangedRegions();
        for(Region region: regions) {
            ranger.stopRangingBeaconsInRegion(region);
        }
        Log.i("BeaconManager", "Stop ranging beacons in region. (# of notifiers: "+ranger.getRangingNotifiers().size()+")");
    }

    @Override
    public Observable<Beacon> observeBeacons(List<UUID> uuids){
        // Exceptions thrown by startRanging reach the subscriber through onError.
        return Observable.<Beacon>create(emitter ->{
            startRanging(uuids, emitter);
        }).doFinally(()->{
            stopRanging();
        });
    }
}
