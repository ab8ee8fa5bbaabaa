package soltara.wifi;

import unnamed.CancelRequest;
import unnamed.CheckRequest;
import unnamed.IdListRequest;
import unnamed.LocationRequest;
import unnamed.NetworkClient;
import unnamed.PasswordSubmitRequest;
import unnamed.PositionRequest;

/** Provides an interface for sending events through the NetworkClient class. */
public class EventPublisher {

    /**
     * Shared by all screens and the service. Written by fetchLocation and updateLocationPrefs; 0
     * for both means no location.
     */
    public static double latitude;
    public static double longitude;

    /** Queues a position request with the stored coordinates. */
    public static final void publishLocation() {
        NetworkClient.getInstance().enqueue(new PositionRequest(latitude, longitude));
    }

    /** Queues a good vote for a shared password. */
    public static final void publishGoodVote(int passwordId) {
        NetworkClient.getInstance().enqueue(new CancelRequest(passwordId));
    }

    /** Queues a location request for a shared network. */
    public static final void publishSharedPassword(long networkId, String name, double latitude, double longitude) {
        NetworkClient.getInstance().enqueue(new LocationRequest(networkId, name, latitude, longitude));
    }

    /** Queues a password submission with the stored coordinates; the subject is not sent. */
    public static final void publishPasswordWithLocation(String sender, long networkId, String subject, String password) {
        NetworkClient.getInstance().enqueue(new PasswordSubmitRequest(sender, password, networkId, latitude, longitude));
    }

    /** Queues a request carrying the given network IDs. */
    public static final void publishNetworkIds(long[] networkIds) {
        NetworkClient.getInstance().enqueue(new IdListRequest(networkIds));
    }

    /** Queues a bad vote for a shared password. */
    public static final void publishBadVote(int passwordId) {
        NetworkClient.getInstance().enqueue(new CheckRequest(passwordId));
    }

    /**
     * True only when both are exactly 0. A single zero coordinate counts as set.
     */
    public final static boolean isLocationUnset () {
        if (EventPublisher.latitude == 0 && EventPublisher.longitude == 0) {
            return true;
        } else {
            return false;
        }
    }
}
