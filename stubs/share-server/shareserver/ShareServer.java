/*
 * Stand-in for the app's share server (see README), which can't be had here. It speaks the wire
 * protocol as the app's client (unnamed.NetworkClient) reads and writes it, and keeps what
 * clients send in memory. Start it alone with: java stubs/share-server/shareserver/ShareServer.java [port]
 */
package shareserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class ShareServer {
    static final int HANDSHAKE = 0x10000001;
    static final int LOGIN = 0, PING = 2, NETWORK_IDS = 3, PASSWORD_LIST = 4, PASSWORD = 5;
    static final int GOOD_VOTE = 6, BAD_VOTE = 7, POSITION = 50, NETWORK_LIST = 51, SHARED_NETWORK = 52;

    static class Password {
        int id;
        long networkId;
        String sharer;
        String password;
        int good;
        int bad;
        long time;
    }

    static class SharedNetwork {
        long networkId;
        String description;
        String ssid;
        double latitude;
        double longitude;
        long time;
    }

    private final List<Password> passwords = new ArrayList<>();
    private final Map<Long, SharedNetwork> networks = new LinkedHashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 33333;
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        System.out.println("share server on " + server.getLocalSocketAddress());
        ShareServer state = new ShareServer();
        for (;;) {
            Socket socket = server.accept();
            new Thread(() -> state.talk(socket)).start();
        }
    }

    /** One client: the handshake in clear, then XOR-ed frames both ways. */
    void talk(Socket socket) {
        try (socket) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            OutputStream out = socket.getOutputStream();
            int key = ThreadLocalRandom.current().nextInt(1, 256);
            ByteArrayOutputStream keyBody = new ByteArrayOutputStream();
            new DataOutputStream(keyBody).writeInt(key);
            out.write(frame(HANDSHAKE, 0, 0, keyBody.toByteArray(), 0));
            String device = "";
            for (;;) {
                byte[] frame = new byte[in.readInt() - 4];
                in.readFully(frame);
                for (int i = 0; i < frame.length; i++)
                    frame[i] ^= key;
                DataInputStream message = new DataInputStream(new ByteArrayInputStream(frame));
                int type = message.readInt();
                message.skipBytes(4);
                int sequence = message.readInt();
                message.skipBytes(12);
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                DataOutputStream answer = new DataOutputStream(body);
                int answerType = -1;
                try {
                    switch (type) {
                    case LOGIN:
                        message.readInt();
                        message.readInt();
                        message.readUTF();
                        message.readUTF();
                        message.readUTF();
                        message.readInt();
                        device = message.readUTF();
                        break;
                    case PING:
                        answerType = PING;
                        break;
                    case NETWORK_IDS:
                        answerType = PASSWORD_LIST;
                        long[] ids = new long[message.readInt()];
                        for (int i = 0; i < ids.length; i++)
                            ids[i] = message.readLong();
                        writePasswords(answer, ids);
                        break;
                    case PASSWORD:
                        addPassword(message.readLong(), message.readUTF(), message.readUTF());
                        break;
                    case GOOD_VOTE:
                    case BAD_VOTE:
                        vote(message.readInt(), type == GOOD_VOTE);
                        break;
                    case POSITION:
                        answerType = NETWORK_LIST;
                        writeNetworks(answer);
                        break;
                    case SHARED_NETWORK:
                        shareNetwork(message.readLong(), device, message.readUTF(), message.readDouble(), message.readDouble());
                        break;
                    default:
                        break;
                    }
                } catch (IOException malformed) {
                    // A body shorter than its type asks for (a login without a device name) is
                    // taken as far as it goes.
                }
                if (answerType >= 0)
                    out.write(frame(answerType, 1, sequence, body.toByteArray(), key));
            }
        } catch (IOException closed) {
            // the client went away
        }
    }

    /** Length, type, flags, sequence, status, server time, body; XOR-ed from byte 4 with key. */
    public static byte[] frame(int type, int flags, int sequence, byte[] body, int key) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(24 + body.length);
        out.writeInt(type);
        out.writeInt(flags);
        out.writeInt(sequence);
        out.writeInt(0);
        out.writeInt((int) (System.currentTimeMillis() / 1000));
        out.write(body);
        byte[] frame = bytes.toByteArray();
        for (int i = 4; i < frame.length; i++)
            frame[i] ^= key;
        return frame;
    }

    synchronized void addPassword(long networkId, String sharer, String password) {
        Password entry = new Password();
        entry.id = passwords.size() + 1;
        entry.networkId = networkId;
        entry.sharer = sharer;
        entry.password = password;
        entry.time = System.currentTimeMillis();
        passwords.add(entry);
    }

    synchronized void vote(int passwordId, boolean good) {
        for (Password entry : passwords) {
            if (entry.id == passwordId) {
                if (good)
                    entry.good++;
                else
                    entry.bad++;
            }
        }
    }

    synchronized void shareNetwork(long networkId, String device, String ssid, double latitude, double longitude) {
        SharedNetwork network = new SharedNetwork();
        network.networkId = networkId;
        network.description = device;
        network.ssid = ssid;
        network.latitude = latitude;
        network.longitude = longitude;
        network.time = System.currentTimeMillis();
        networks.put(networkId, network);
    }

    /** One group for each asked network that has passwords. */
    synchronized void writePasswords(DataOutputStream out, long[] ids) throws IOException {
        List<List<Password>> groups = new ArrayList<>();
        for (long id : ids) {
            List<Password> group = new ArrayList<>();
            for (Password entry : passwords) {
                if (entry.networkId == id)
                    group.add(entry);
            }
            if (!group.isEmpty())
                groups.add(group);
        }
        out.writeInt(groups.size());
        for (List<Password> group : groups) {
            out.writeInt(group.size());
            for (Password entry : group) {
                out.writeInt(entry.id);
                out.writeLong(entry.networkId);
                out.writeUTF(entry.sharer);
                out.writeUTF(entry.password);
                out.writeInt(entry.good);
                out.writeInt(entry.bad);
                out.writeLong(entry.time);
            }
        }
    }

    synchronized void writeNetworks(DataOutputStream out) throws IOException {
        out.writeInt(networks.size());
        for (SharedNetwork network : networks.values()) {
            out.writeLong(network.networkId);
            out.writeUTF(network.description);
            out.writeUTF(network.ssid);
            out.writeDouble(network.latitude);
            out.writeDouble(network.longitude);
            out.writeLong(network.time);
        }
    }
}
