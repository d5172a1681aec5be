/*
 * Abstraction over beacon discovery: observeBeacons emits each beacon ranged for the given UUIDs.
 */
package app.repository;

import org.altbeacon.beacon.Beacon;

import java.util.List;
import java.util.UUID;

import io.reactivex.Observable;

public interface BeaconSource {

    Observable<Beacon> observeBeacons(List<UUID> uuids);
}
