package app.repository;

import android.util.Log;

import da.Beacon;
import app.repository.BeaconManager;
import da.Identifier;
import da.Region;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import s7.Observable;
import s7.ObservableEmitter;

public class BeaconRepository implements BeaconSource {
    private final BeaconManager ranger;


    public BeaconRepository(BeaconManager ranger) {
       this.ranger = ranger;
    }


    /**
     * Forwards each beacon as its own onNext, so one batch becomes many items and an empty batch
     * emits nothing.
     */
    private void onBeaconsRanged(ObservableEmitter emitter, Collection<Beacon> beacons, Region region) {
        Log.i("BeaconManager", "Beacons found: " + beacons.size() + " (# of notifiers: "+ranger.E().size()+") in region " + region.d());
        for (Beacon beacon : beacons) {
            emitter.onNext(beacon);
        }
    }

    private void startRanging(List uuids, ObservableEmitter emitter) throws Exception {

        for (Object ouuid : uuids) {
            // Raw list: an element that isn't a UUID throws ClassCastException inside the emitter
            // lambda.
            UUID uuid = (UUID)ouuid;
            ranger.e((beacons, region) -> {
                onBeaconsRanged(emitter, beacons, region);
            });
            // Region names are "BeaconDiscovery-" plus the UUID, so each UUID gets a distinct
            // name.
            Region region = new Region("BeaconDiscovery-" + uuid.toString(), Identifier.fromUuid(uuid),
                    null, null);
            Log.i("BeaconManager", "Start ranging beacons in region. (# of notifiers: "+ranger.E().size()+")");
            ranger.X(region);
        }
    }

    private void stopRanging()  throws Exception{
        ranger.S();
        Collection<Region> regions = ranger.D();
        for(Region region: regions) {
            ranger.Y(region);
        }
        Log.i("BeaconManager", "Stop ranging beacons in region. (# of notifiers: "+ranger.E().size()+")");
    }

    @Override
    public Observable<Beacon> observeBeacons(List<UUID> uuids){
        return Observable.<Beacon>create(emitter ->{
            startRanging(uuids, emitter);
        }).o(()->{
            stopRanging();
        });
    }
}
