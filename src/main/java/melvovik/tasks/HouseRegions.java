/*
 * Keeps a fixed, ordered route of region points inside an instanced house, plus home, altar and
 * portal points, and resolves each one to the nearest matching world tile to tell where the player
 * stands and which point comes next. Route order is list order. nextPoint, nextAfter and
 * pointAfterNearest all step forward through that list and wrap to the start. Each route point's
 * flag is stored next to it in pointFlags.
 */
package melvovik.tasks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public class HouseRegions {
    public HouseRegions() {
    }

    private static int[] constants;
    public static final int plane;
    private final static RegionPoint home;

    private final static List<RegionPoint> points;

    private final static RegionPoint portal;
    private final static RegionPoint altar;
    private final static HashMap<RegionPoint, Boolean> pointFlags;

    static {
        // Must come first, because every assignment and addPoint call below reads the constants
        // array.
        initConstants();
        plane = constants[1];
        home = new RegionPoint(constants[4],constants[5], constants[0], constants[1]);
        altar = new RegionPoint(constants[4],constants[6], constants[0], constants[1]);
        portal = new RegionPoint(constants[4],constants[7], constants[0], constants[1]);
        pointFlags = new HashMap<>();
        points = new ArrayList<>();
        // These seventeen calls build the route, and their order is the walking order, so moving
        // or inserting a call changes what nextPoint and nextAfter return.
        addPoint(constants[8],constants[9], constants[3] != 0);

        addPoint(constants[8],constants[6], constants[0] != 0);
        addPoint(constants[8],constants[10], constants[3] != 0);

        addPoint(constants[8],constants[11], constants[0] != 0);

        addPoint(constants[8],constants[12], constants[3] != 0);
        addPoint(constants[13],constants[12], constants[3] != 0);
        addPoint(constants[14],constants[12], constants[0] != 0);
        addPoint(constants[15],constants[12], constants[3] != 0);
        addPoint(constants[16],constants[12], constants[0] != 0);
        addPoint(constants[17],constants[10], constants[3] != 0);
        addPoint(constants[18],constants[14], constants[3] != 0);
        addPoint(constants[18],constants[5], constants[3] != 0);
        addPoint(constants[17],constants[8], constants[0] != 0);
        addPoint(constants[16],constants[4], constants[3] != 0);
        addPoint(constants[13],constants[8], constants[3] != 0);
        addPoint(constants[7],constants[8], constants[0] != 0);
        addPoint(constants[5],constants[5], constants[3] != 0);

    }

    public WorldPoint getHome() {
        return toNearestWorld(home);
    }


    public boolean isAtPortal() {
        return (Players.getLocal().getWorldLocation().equals(toNearestWorld(portal)));
    }


    @SuppressWarnings("SimplifiableConditionalExpression")

    // nearest instanced copy of the point that lies on the client's current plane
    public static WorldPoint toNearestWorld(RegionPoint point) {
        // toLocalInstance can give several copies of one template point. Copies on the client's
        // plane are kept, and others only when constants[0] is non-zero. The copy nearest the
        // local player wins, or null when none is left.
        final Client client = Static.getClient();
        return WorldPoint.toLocalInstance(client, point.toWorld()).stream()
                .filter(p -> (p.getPlane() == (client.getPlane()) ? constants[3] != 0 : constants[0] != 0))
                .min(Comparator.comparingInt(p -> p.distanceTo(Players.getLocal())))
                .orElse(null);
    }

    /**
     * From home this returns the point at index constants[0]. Elsewhere it returns the point after
     * the current one, wrapping: with 17 points, index 16 gives (16 + 1) % 17 = 0. If the player
     * is on no route point, indexOf gives -1 (constants[2]) and the result is null.
     */
    public RegionPoint nextPoint() {
        if ((isAtHome() ? constants[3] != 0 : constants[0] != 0)) {
            return points.get(constants[0]);
        } else {
            RegionPoint current = currentPoint();
            int idx = points.indexOf(current);
            if (idx == constants[2]) {
                return null;
            }else return points.get((idx + constants[3]) % points.size());
        }

    }
    /**
     * At home this reports true. Elsewhere the constants[0] != 0 default covers a null current
     * point or home, since neither has a stored flag.
     */
    public boolean isCurrentFlagged() {
        if (isAtHome() ? constants[3] != 0 : constants[0] != 0){
            return constants[3] != 0;
        }
        return pointFlags.getOrDefault(currentPoint(),constants[0] != 0);
    }
    /**
     * Route points are tested before home, so a route point wins if both resolve to the player's
     * tile. A point that resolves to null never matches.
     */
    public RegionPoint currentPoint() {
        WorldPoint player = Players.getLocal().getWorldLocation();
        for(RegionPoint point: points){
            if(player.equals(toNearestWorld(point))){
                return point;
            }
        }
        if(player.equals(toNearestWorld(home))){
            return home;
        }
        return null;
    }
    /**
     * Needs no exact tile match: it compares region coordinates and keeps the first of equally
     * close points, since the test is strict. It returns the world tile of the point after the
     * nearest one, or null if that tile can't be resolved.
     */
    public WorldPoint pointAfterNearest() {
        RegionPoint player = RegionPoint.fromWorld(Players.getLocal().getWorldLocation());
        RegionPoint closest = null;
        double distance = Double.MAX_VALUE;
        for(RegionPoint point: points){
            double dist = point.distanceTo(player);
            if (Double.compare(dist, distance) < 0){
                distance = dist;
                closest= point;
            }
        }
        return toNearestWorld(nextAfter(closest));

    }
    public boolean isAtAltar(){
        return (Players.getLocal().getWorldLocation().equals(toNearestWorld(altar)));
    }
    public WorldPoint getAltar(){
        return toNearestWorld(altar);
    }

    /**
     * constants[2] is -1, which matches indexOf's not-found result. constants[3] is 1, which
     * serves as the step to the next point and as the true value in flag tests.
     */
    private static void initConstants() {
        constants = new int[19];
        constants[0] = (20 + 191 - 200 + 237 ^ 151 + 61 - 45 + 13) & (0x49 ^ 0x7E ^ (0x57 ^ 0x2C) ^ -(" ".length()));
        constants[1] = -(~0x23B0 & 0x73BD) & (~0xA1 & 0x7DFF);
        constants[2] = -" ".length();
        constants[3] = " ".length();
        constants[4] = 0x24 ^ 0x1E ^ (3 ^ 0x22);
        constants[5] = 0xA ^ 0x12;
        constants[6] = 0x6A ^ 0x7B;
        constants[7] = 0x50 ^ 0x45;
        constants[8] = 0x6A ^ 0x70;
        constants[9] = 95 + 89 - 176 + 145 ^ 74 + 81 - 132 + 116;
        constants[10] = 0x99 ^ 0x97;
        constants[11] = 0x49 ^ 0x4D ^ (0x35 ^ 0x3C);
        constants[12] = 0x3B ^ 0x31;
        constants[13] = 0x4A ^ 0x6A ^ (0xF1 ^ 0xC5);
        constants[14] = 35 + 1 - -87 + 39 ^ 167 + 9 - 17 + 18;
        constants[15] = 0x4F ^ 0x2F ^ (0x6D ^ 0x1D);
        constants[16] = 0xBA ^ 0xB5;
        constants[17] = 0x97 ^ 0xC7 ^ (0x24 ^ 0x7F);
        constants[18] = 0xA7 ^ 0xAE;
    }
    /**
     * This is the same index nextPoint returns at home, so this is where the route starts.
     */
    public WorldPoint getFirstWorldPoint() {
        return toNearestWorld(points.get(constants[0]));
    }

    public RegionPoint nextAfter(RegionPoint currentPoint) {
        int idx = points.indexOf(currentPoint);
        if (idx == constants[2]) {
            return null;
        }else return points.get((idx + constants[3]) % points.size());

    }

    private static void addPoint(int regionX, int regionY, boolean flagged) {
        final RegionPoint point = new RegionPoint(regionX, regionY, constants[0], constants[1]);
        points.add(point);
        pointFlags.put(point,flagged);
    }

    public static boolean isAtHome() {
        return (Players.getLocal().getWorldLocation().equals(toNearestWorld(home)));
    }

}
