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

    /** Queues a cancel request with the given status. */
    public static final void publishStatus(int status) {
        NetworkClient.getInstance().enqueue(new CancelRequest(status));
    }

    /** Queues a location request for a shared network. */
    public static final void publishSharedPassword(long networkId, String naym, double latitude, double longitude) {
        NetworkClient.getInstance().enqueue(new LocationRequest(networkId, naym, latitude, longitude));
    }

    /** Queues a password submission with the stored coordinates; the subject is not sent. */
    public static final void publishPasswordWithLocation(String sender, long timestamp, String subject, String body) {
        // ShareConfirmListener passes the network id as timestamp, and populateList later matches
        // network ids against PasswordInfo.timestamp.
        NetworkClient.getInstance().enqueue(new PasswordSubmitRequest(sender, body, timestamp, latitude, longitude));
    }

    /** Queues a request carrying the given network IDs. */
    public static final void publishNetworkIds(long[] networkIds) {
        NetworkClient.getInstance().enqueue(new IdListRequest(networkIds));
    }

    /** Queues a check request for the given network. */
    public static final void publishRemoval(int networkId) {
        NetworkClient.getInstance().enqueue(new CheckRequest(networkId));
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
