/*
 * Loads the race's 3D models and UI images into shared static fields that the rest of the game
 * reads. loadGameImages runs first: through loadModels it fills namedModels and namedModelIds from
 * the circuit and transparent model files, builds the edge point lists in bandLowerEdges and
 * bandUpperEdges via loadBands and collectBandPoints, and wraps kart nodes in kartMeshesA and
 * kartMeshesB. After that it loads the game images. findModelByPrefix and findIdByName then look
 * up what was registered, so they return results only after loading has run. loadMenuImages is
 * separate and fills only the menu and status bar images.
 */
package dormerix.race;

import java.util.Vector;

import dormerix.graphics.ImageLoader;
import dormerix.graphics.UiImage;
import dormerix.scene.SceneNode;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.World;

public final class SceneAssets {
    /**
     * Holds TaggedValue entries pairing a SceneNode with its name, in load order: Monaco track
     * pieces, Monaco fences and buildings, common banners, Singapore track, Singapore buildings,
     * Australia track, Australia scenery, then transparent pieces. findModelByPrefix scans it in
     * this order, so the first match wins.
     */
    private static Vector namedModels = new Vector();
    /**
     * Holds TaggedValue entries pairing an Integer type with a name, for track pieces only;
     * fences, banners, buildings, scenery and transparent pieces get no entry here, so
     * findIdByName returns -1 for them.
     */
    private static Vector namedModelIds = new Vector();
    /**
     * loadModels fills only slots 0 to 5 of each kart array; slots 6 and 7 keep their initial
     * null.
     */
    public static SceneNode[] kartMeshesA = new SceneNode[8];
    public static SceneNode[] kartMeshesB = new SceneNode[8];

    /**
     * Each entry is a Vector of Point3 for one band, and the two lists share an index: band IDs
     * 502, 501, 503, 504 and 500 land at indexes 0 to 4. loadBands replaces both fields with new
     * Vectors each time it runs.
     */
    public static Vector bandLowerEdges = new Vector();
    public static Vector bandUpperEdges = new Vector();

    /**
     * The name, ID and type arrays in each group are parallel: entry i of the names goes with
     * entry i of the IDs, and of the types where a group has them. The loops run over the ID
     * array's length and index the others with the same i, so the arrays must stay the same
     * length.
     */
    private static String[] l2TrackNames = {"AA_L2_LONG", "AA_L2_TRACK8", "AA_L2_TURN2", "AA_L2_TURN1", "AA_L2_TRACK6", "AA_L2_TUNEL_START", "AA_L2_TURN_TUNEL", "AA_L2_TUNEL_END", "AA_L2_TRACK_SMALL1", "AA_L2_LONG_OUT", "AA_L2_LONG_IN", "AA_L2_LONG_UP", "AA_L2_TURN_UP"};
    private static int[] l2TrackIds = {700, 701, 702, 703, 704, 705, 706, 707, 708, 709, 710, 711, 712};
    /**
     * These type values are what findIdByName returns for the matching track name, for example 3
     * for "AA_L2_TRACK8".
     */
    private static int[] l2TrackTypes = {1, 3, 4, 0, 3, 1, 4, 1, 2, 1, 1, 1, 4};
    
    /**
     * These IDs are looked up only in the Monaco world, while the common banner IDs below are
     * looked up in common.m3g. The same number can therefore name different objects in different
     * files.
     */
    private static String[] l1FenceNames = {"AA_L1_FENCE_LONG_1", "AA_L1_FENCE_LONG_4", "AA_L1_FENCE_LONG_5", "AA_L1_FENCE_SHORT_1", "AA_L1_FENCE_SHORT_2", "AA_L1_FENCE_SHORT_3", "AA_L1_FENCE_SHORT_4", "AA_L2_BUILD1", "AA_L2_PARTERRE", "AA_L2_BUILD2", "AA_L2_BUILD3", "AA_L2_BUILD4", "AA_L2_BUILD5", "AA_L2_BUILD6", "AA_L2_BUILD7", "AA_L2_BUILD8", "AA_L2_BUILD9", "AA_L2_BUILD10"};
    private static int[] l1FenceIds = {800, 801, 802, 803, 804, 805, 806, 807, 808, 809, 810, 811, 812, 813, 814, 815, 816, 817};

    private static String[] transparentNames = {"AA_PARKAN_T_TYRE_LONG", "AA_PARKAN_T_TYRE_SHORT", "AA_PARKAN_T_WALL_LONG", "AA_PARKAN_T_WALL_SHORT", "AA_TREE_1", "AA_TREE_2", "AA_TREE_WALL_1", "AA_TREE_WALL_2"};
    private static int[] transparentIds = {852, 853, 854, 855, 856, 857, 858, 859};

    private static String[] commonBannerNames = {"AA_BANNER_T1_1", "AA_BANNER_T1_10", "AA_BANNER_T1_11", "AA_BANNER_T1_12", "AA_BANNER_T1_2", "AA_BANNER_T1_3", "AA_BANNER_T1_4", "AA_BANNER_T1_5", "AA_BANNER_T1_6", "AA_BANNER_T1_7", "AA_BANNER_T1_8", "AA_BANNER_T1_9", "AA_BRIDGE_1", "AA_L1_BANNER_1", "AA_L1_BANNER_3", "AA_L1_LAMP1", "AA_L1_LATTICE1", "AA_L1_LATTICE2", "AA_L1_START_1", "AA_LATTICE_B_1", "AA_LATTICE_B_3", "AA_SIGN_1", "AA_SIGN_2", "AA_SIGN_3", "AA_SIGN_4"};
    private static int[] commonBannerIds = {800, 801, 802, 803, 804, 805, 806, 807, 808, 809, 810, 811, 812, 813, 814, 815, 816, 817, 818, 819, 820, 821, 822, 823, 824};

    private static String[] l4TrackNames = {"AA_L4_LONG2", "AA_L4_TRACK6", "AA_L4_TURN1", "AA_L4_TRACK_SMALL1", "AA_L4_TURN2", "AA_L4_LONG"};
    private static int[] l4TrackIds = {700, 701, 702, 703, 704, 705};
    private static int[] l4TrackTypes = {1, 3, 0, 2, 4, 1};

    private static String[] l4BuildNames = {"AA_L4_BUILD1", "AA_L4_BUILD10", "AA_L4_BUILD12", "AA_L4_BUILD13", "AA_L4_BUILD14", "AA_L4_BRIDGE"};
    private static int[] l4BuildIds = {800, 801, 802, 803, 804, 805};

    private static String[] l5TrackNames = {"AA_L5_W2_LONG1", "AA_L5_W2_LONG2_IN", "AA_L5_W2_LONG2_OUT", "AA_L5_W2_LONG2_UP", "AA_L5_TRACK_SMALL", "AA_L5_TURN2", "AA_L5_TURN2_TRAP", "AA_L5_TURN2_UP", "AA_L5_TURN1", "AA_L5_TURN1_TRAP", "AA_L5_TURN1_UP", "AA_L5_TRACK6", "AA_L5_TRACK7"};
    private static int[] l5TrackIds = {700, 701, 702, 703, 704, 705, 706, 707, 708, 709, 710, 711, 712};
    private static int[] l5TrackTypes = {1, 1, 1, 1, 2, 4, 4, 4, 0, 0, 0, 3, 3};

    private static String[] sceneryNames = {"AA_HANGAR1", "AA_HANGAR2", "AA_HANGAR3", "AA_HANGAR4", "AA_HANGAR5", "AA_L1_B_1", "AA_L1_B_2", "AA_L1_PIT_1", "AA_L1_PIT_3", "AA_L1_PIT_4", "AA_L1_PIT_5", "AA_L1_PIT_6", "AA_L1_PIT_7", "AA_L1_PIT_8", "AA_L1_PIT_9", "AA_PARKAN_BAN_LONG_1", "AA_PARKAN_BAN_SHORT_1", "AA_PARKAN_BAN_SHORT_2", "AA_PARKAN_BAN_SHORT_3", "AA_PARKAN_TYRE_LONG_1", "AA_PARKAN_TYRE_SHORT_1", "AA_PARKAN_WALL_LONG_1", "AA_PARKAN_WALL_SHORT_1", "AA_TRIBUNE2_BAN_1", "AA_TRIBUNE3_1", "AA_TRIBUNE3_BAN_1", "AA_TRIBUNE3_BAN_4", "AA_TRIBUNE4_BAN_1", "AA_TRIBUNE4_BAN_3", "AA_TRIBUNE4_BAN_4"};
    private static int[] sceneryIds = {800, 801, 802, 803, 804, 805, 806, 807, 808, 809, 810, 811, 812, 813, 814, 815, 816, 817, 818, 819, 820, 821, 822, 823, 824, 825, 826, 827, 828, 829};

    /**
     * Scratch buffer that findModelByPrefix shares across calls. It copies each model name into
     * it, so every registered name must be 100 characters or fewer, or getChars throws.
     */
    private static char[] nameChars = new char[100];

    /**
     * Moves the named pieces of one circuit out of its loaded world into named models and returns
     * whether every step finished. Index 0 is Monaco (plus the common banners), 1 is Singapore and
     * 2 is Australia; any other index loads nothing and returns true. An exception stops the
     * current circuit partway, keeps the models it has already added, and returns false.
     */
    private static boolean loadCircuit(int circuitIndex) {
        try {
            Object3D[] rootNodes;
            World circuitWorld;
            Group targetGroup;

            switch (circuitIndex) {
                case 0:
                    rootNodes = Loader.load("/monaco.m3g");
                    // Casting the first loaded root to World throws ClassCastException if the
                    // file's first object is not a World. The catch at the end turns that into a
                    // false return.
                    circuitWorld = (World) rootNodes[0];

                    // A piece missing from the file is skipped without an entry in either list.
                    // Nothing marks it as missing.
                    for (int i = 0; i < l2TrackIds.length; i++) {
                        targetGroup = new Group();
                        // World.find searches the loaded scene for the object with this user ID.
                        Node foundNode = (Node) circuitWorld.find(l2TrackIds[i]);
                        if (foundNode != null) {
                            // An M3G node may have only one parent. It is detached from the loaded
                            // world here, before addChild puts it under the new Group.
                            circuitWorld.removeChild(foundNode);
                            targetGroup.addChild(foundNode);
                            SceneNode sceneNodeModel = new SceneNode(targetGroup);
                            namedModels.addElement(new TaggedValue(sceneNodeModel, l2TrackNames[i]));
                            // Only track pieces also get a type entry, stored under the same name
                            // as their model.
                            namedModelIds.addElement(new TaggedValue(new Integer(l2TrackTypes[i]), l2TrackNames[i]));
                        }
                    }

                    // This call rebuilds both band lists from bands.m3g, replacing whatever an
                    // earlier loadBands call produced.
                    loadBands();

                    for (int i = 0; i < l1FenceIds.length; i++) {
                        targetGroup = new Group();
                        Node foundNode = (Node) circuitWorld.find(l1FenceIds[i]);
                        if (foundNode != null) {
                            circuitWorld.removeChild(foundNode);
                            targetGroup.addChild(foundNode);
                            SceneNode sceneNodeModel = new SceneNode(targetGroup);
                            namedModels.addElement(new TaggedValue(sceneNodeModel, l1FenceNames[i]));
                        }
                    }

                    // Monaco also pulls the shared banners, bridge, lamps, lattices and signs from
                    // common.m3g. Since they are loaded only in this branch, a failure earlier in
                    // this branch also leaves them unloaded.
                    rootNodes = Loader.load("/common.m3g");
                    World commonWorld = (World) rootNodes[0];

                    for (int i = 0; i < commonBannerIds.length; i++) {
                        targetGroup = new Group();
                        Node foundNode = (Node) commonWorld.find(commonBannerIds[i]);
                        if (foundNode != null) {
                            commonWorld.removeChild(foundNode);
                            targetGroup.addChild(foundNode);
                            SceneNode sceneNodeModel = new SceneNode(targetGroup);
                            namedModels.addElement(new TaggedValue(sceneNodeModel, commonBannerNames[i]));
                        }
                    }
                    break;

                case 1:
                    rootNodes = Loader.load("/singapore.m3g");
                    circuitWorld = (World) rootNodes[0];

                    for (int i = 0; i < l4TrackIds.length; i++) {
                        targetGroup = new Group();
                        Node foundNode = (Node) circuitWorld.find(l4TrackIds[i]);
                        if (foundNode != null) {
                            circuitWorld.removeChild(foundNode);
                            targetGroup.addChild(foundNode);
                            SceneNode sceneNodeModel = new SceneNode(targetGroup);
                            namedModels.addElement(new TaggedValue(sceneNodeModel, l4TrackNames[i]));
                            namedModelIds.addElement(new TaggedValue(new Integer(l4TrackTypes[i]), l4TrackNames[i]));
                        }
                    }

                    for (int i = 0; i < l4BuildIds.length; i++) {
                        targetGroup = new Group();
                        Node foundNode = (Node) circuitWorld.find(l4BuildIds[i]);
                        if (foundNode != null) {
                            circuitWorld.removeChild(foundNode);
                            targetGroup.addChild(foundNode);
                            SceneNode sceneNodeModel = new SceneNode(targetGroup);
                            namedModels.addElement(new TaggedValue(sceneNodeModel, l4BuildNames[i]));
                        }
                    }
                    break;

                case 2:
                    rootNodes = Loader.load("/australia.m3g");
                    circuitWorld = (World) rootNodes[0];

                    for (int i = 0; i < l5TrackIds.length; i++) {
                        targetGroup = new Group();
                        Node foundNode = (Node) circuitWorld.find(l5TrackIds[i]);
                        if (foundNode != null) {
                            circuitWorld.removeChild(foundNode);
                            targetGroup.addChild(foundNode);
                            SceneNode sceneNodeModel = new SceneNode(targetGroup);
                            namedModels.addElement(new TaggedValue(sceneNodeModel, l5TrackNames[i]));
                            namedModelIds.addElement(new TaggedValue(new Integer(l5TrackTypes[i]), l5TrackNames[i]));
                        }
                    }

                    for (int i = 0; i < sceneryIds.length; i++) {
                        targetGroup = new Group();
                        Node foundNode = (Node) circuitWorld.find(sceneryIds[i]);
                        if (foundNode != null) {
                            circuitWorld.removeChild(foundNode);
                            targetGroup.addChild(foundNode);
                            SceneNode sceneNodeModel = new SceneNode(targetGroup);
                            namedModels.addElement(new TaggedValue(sceneNodeModel, sceneryNames[i]));
                        }
                    }
                    break;
            }
            // Reaching this line means no load, cast or lookup threw for the chosen circuit.
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Loads the bands, all three circuits, the transparent pieces and the kart meshes, in that
     * order, and always returns true. Failures are absorbed by the catches and by loadCircuit's
     * own return value, which is not checked here.
     */
    private static boolean loadModels() {
        loadBands();

        try {
            // Each circuit is independent: a failure inside loadCircuit(0) returns false and does
            // not stop circuits 1 and 2.
            loadCircuit(0);
            loadCircuit(1);
            loadCircuit(2);

            World transparentWorld = null;
            try {
                // The inner try means a failure in transparent.m3g leaves the circuit models
                // already registered in place. Kart loading below runs either way.
                Object3D[] rootNodes = Loader.load("/transparent.m3g");
                if (rootNodes != null) {
                    transparentWorld = (World) rootNodes[0];

                    for (int i = 0; i < transparentIds.length; i++) {
                        Group targetGroup = new Group();
                        Node foundNode = (Node) transparentWorld.find(transparentIds[i]);

                        if (foundNode != null) {
                            transparentWorld.removeChild(foundNode);
                            targetGroup.addChild(foundNode);
                            SceneNode sceneNodeModel = new SceneNode(targetGroup);
                            namedModels.addElement(new TaggedValue(sceneNodeModel, transparentNames[i]));
                            // The wrapper Group's user ID is set to -1 only after the SceneNode
                            // has been built from it. This makes it differ from the source IDs 852
                            // to 859.
                            targetGroup.setUserID(-1);
                        }
                    }
                }
            } catch (Exception e) {
            }
        } catch (Exception e) {
        }

        try {
            World kartsWorld = null;

            // If karts.m3g fails to load, no slot is assigned. If a later step throws, the slots
            // set before it stay set.
            kartsWorld = (World) Loader.load("/karts.m3g")[0];
            kartMeshesA[0] = new SceneNode((Node) kartsWorld.find(100));
            kartMeshesA[1] = new SceneNode((Node) kartsWorld.find(101));
            kartMeshesA[2] = new SceneNode((Node) kartsWorld.find(102));
            // Slots 3 to 5 reuse the nodes of slots 1, 0 and 1, so several SceneNodes wrap the
            // same M3G node. The B array repeats the same pattern with IDs 200 to 202.
            kartMeshesA[3] = new SceneNode((Node) kartsWorld.find(101));
            kartMeshesA[4] = new SceneNode((Node) kartsWorld.find(100));
            kartMeshesA[5] = new SceneNode((Node) kartsWorld.find(101));
            kartMeshesB[0] = new SceneNode((Node) kartsWorld.find(200));
            kartMeshesB[1] = new SceneNode((Node) kartsWorld.find(201));
            kartMeshesB[2] = new SceneNode((Node) kartsWorld.find(202));
            kartMeshesB[3] = new SceneNode((Node) kartsWorld.find(201));
            kartMeshesB[4] = new SceneNode((Node) kartsWorld.find(200));
            kartMeshesB[5] = new SceneNode((Node) kartsWorld.find(201));
        } catch (Exception e) {
        }

        return true;
    }
    
    // Returns the first model whose name starts with the first `length` bytes of the prefix.
    public static SceneNode findModelByPrefix(byte[] prefixBytes, int length) {
        // Entries are checked in namedModels order, and the first match is returned.
        for (int i = 0; i < namedModels.size(); i++) {
            int difference;
            TaggedValue entry = (TaggedValue) namedModels.elementAt(i);
            // Only the first tag.length() characters of nameChars are overwritten. Older
            // characters beyond that point are never read, because the comparison stops at the
            // tag's length.
            entry.tag.getChars(0, entry.tag.length(), nameChars, 0);
            char[] modelNameChars = nameChars;

            int j = 0;
            while (true) {
                // Once all length prefix bytes have matched, the entry matches. With length 0 this
                // holds at once, so the first registered model is returned.
                if (j >= length) {
                    difference = 0;
                    break;
                }
                // Each signed byte is compared with a char, which agrees for ASCII names. A prefix
                // longer than the name gives -1, a mismatch. Example: the prefix "AA_L2_TURN" with
                // length 10 skips "AA_L2_LONG" at index 6 ('T' against 'L') and matches
                // "AA_L2_TURN2".
                difference = j < entry.tag.length() ? prefixBytes[j] - modelNameChars[j] : -1;
                if (difference != 0) {
                    difference = -1;
                    break;
                }
                j++;
            }

            if (difference == 0) {
                return (SceneNode) entry.value;
            }
        }
        // Null means nothing matched, which is also the result before any models have been loaded.
        return null;
    }

    /**
     * Returns the type registered for a track piece whose name equals searchName exactly, or -1 if
     * there is none. A null searchName throws NullPointerException once at least one entry exists.
     */
    public static int findIdByName(String searchName) {
        for (int i = 0; i < namedModelIds.size(); i++) {
            TaggedValue entry = (TaggedValue) namedModelIds.elementAt(i);
            // compareTo is 0 only for equal strings, so a prefix alone does not match. If a name
            // appeared twice, its first entry would win.
            if (searchName.compareTo(entry.tag) == 0) {
                return ((Integer) entry.value).intValue();
            }
        }
        return -1;
    }

    /**
     * Offset along z that moves each band edge point away from its node: lower points shift by
     * -0.7 and upper points by +0.7.
     */
    private static float bandHalfWidth = 0.7f;

    /**
     * Rebuilds both band lists with exactly five entries, in the order 502, 501, 503, 504, 500.
     * This holds even when bands.m3g cannot be loaded.
     */
    private static void loadBands() {
        World bandsWorld = null;
        try {
            // On a load failure bandsWorld stays null. Each collectBandPoints call then throws
            // inside its own try, and its lists stay empty.
            Object3D[] rootNodes = Loader.load("/bands.m3g");
            bandsWorld = (World) rootNodes[0];
        } catch (Exception e) {
        }

        // Fresh Vectors replace the old lists, so repeated calls do not pile up entries.
        bandLowerEdges = new Vector();
        bandUpperEdges = new Vector();

        Vector bandPointsLow = new Vector();
        Vector bandPointsUp = new Vector();
        collectBandPoints(bandsWorld, 502, bandPointsLow, bandPointsUp);
        bandLowerEdges.addElement(bandPointsLow);
        bandUpperEdges.addElement(bandPointsUp);

        bandPointsLow = new Vector();
        bandPointsUp = new Vector();
        collectBandPoints(bandsWorld, 501, bandPointsLow, bandPointsUp);
        bandLowerEdges.addElement(bandPointsLow);
        bandUpperEdges.addElement(bandPointsUp);

        bandPointsLow = new Vector();
        bandPointsUp = new Vector();
        collectBandPoints(bandsWorld, 503, bandPointsLow, bandPointsUp);
        bandLowerEdges.addElement(bandPointsLow);
        bandUpperEdges.addElement(bandPointsUp);

        bandPointsLow = new Vector();
        bandPointsUp = new Vector();
        collectBandPoints(bandsWorld, 504, bandPointsLow, bandPointsUp);
        bandLowerEdges.addElement(bandPointsLow);
        bandUpperEdges.addElement(bandPointsUp);

        bandPointsLow = new Vector();
        bandPointsUp = new Vector();
        collectBandPoints(bandsWorld, 500, bandPointsLow, bandPointsUp);
        bandLowerEdges.addElement(bandPointsLow);
        bandUpperEdges.addElement(bandPointsUp);
    }

    /**
     * Walks one band Group's markers pairwise: lower markers have IDs 300, 301, … and upper
     * markers 400, 401, …. Each marker's x and z become a Point3 with y flattened to 0. Any
     * exception, including a null world or a band ID that is missing or not a Group, ends
     * collection quietly and keeps the points already added.
     */
    private static void collectBandPoints(World bandsWorld, int bandId, Vector lowerPoints, Vector upperPoints) {
        try {
            Node foundNode = (Node) bandsWorld.find(bandId);
            Group bandGroup = (Group) foundNode;
            float[] translation = new float[3];

            int index = 0;
            while (true) {
                // A marker is added whenever it is found, even if its partner at the same index is
                // missing.
                Node lowerNode = (Node) bandGroup.find(index + 300);
                if (lowerNode != null) {
                    lowerNode.getTranslation(translation);
                    // Example: a marker at (10, 2, 5) becomes the lower point (10, 0, 4.3); an
                    // upper marker there would give (10, 0, 5.7).
                    lowerPoints.addElement(new Point3(translation[0], 0.0f, translation[2] - bandHalfWidth));
                }

                Node upperNode = (Node) bandGroup.find(index + 400);
                if (upperNode != null) {
                    upperNode.getTranslation(translation);
                    upperPoints.addElement(new Point3(translation[0], 0.0f, translation[2] + bandHalfWidth));
                }

                // The walk stops at the first index where either marker is missing, so any markers
                // after a gap are never read. If lower markers end at 302 but 403 exists, index 3
                // still adds that upper point, so the upper list ends one point longer.
                if (lowerNode == null || upperNode == null) {
                    break;
                }
                index++;
            }
        } catch (Exception e) {
        }
    }

    public static UiImage footerImage = null;
    public static UiImage headerImage = null;
    public static UiImage menuBackgroundImage = null;

    public static UiImage menuStrip1Image = null;
    public static UiImage menuStrip2Image = null;
    public static UiImage menuStrip3Image = null;

    public static UiImage nitroActiveImage = null;

    public static UiImage sbBackImage = null;
    public static UiImage sbBackSelectedImage = null;
    public static UiImage sbOkImage = null;
    public static UiImage sbOkSelectedImage = null;
    public static UiImage sbCancelImage = null;
    public static UiImage sbCancelSelectedImage = null;
    public static UiImage sbPauseImage = null;
    public static UiImage sbPauseSelectedImage = null;

    private static UiImage[] medalImages = new UiImage[3];

    public static UiImage keyboardImage = null;
    public static UiImage keyboardAImage = null;

    public static UiImage scrollDownListImage = null;
    public static UiImage scrollUpListImage = null;
    public static UiImage scrollDownListWhiteImage = null;
    public static UiImage scrollUpListWhiteImage = null;

    public static UiImage scrollLeftImage = null;
    public static UiImage scrollRightImage = null;
    public static UiImage scrollLeftWhiteImage = null;
    public static UiImage scrollRightWhiteImage = null;

    public static UiImage buttonGreyImage = null;
    public static UiImage buttonSelectedImage = null;

    public static UiImage scrollUpImage = null;
    public static UiImage scrollUpWhiteImage = null;
    public static UiImage scrollDownImage = null;
    public static UiImage scrollDownWhiteImage = null;

    public static UiImage[] spareImages = new UiImage[9];
    public static UiImage cockpitImage = null;
    public static UiImage[] wheelImages = new UiImage[3];
    public static UiImage[] tyreImages = new UiImage[3];

    private static UiImage[] carSettingsVerticalImages = null;
    private static UiImage[] carSettingsRectangleImages = null;

    public static UiImage[] achievementImages = new UiImage[2];
    public static UiImage achievementBgImage = null;
    public static UiImage raceGradientImage = null;

    public static UiImage[] touchLeftImages = new UiImage[2];
    public static UiImage[] touchRightImages = new UiImage[2];
    public static UiImage[] touchBrakeImages = new UiImage[2];
    public static UiImage[] touchAccelImages = new UiImage[2];
    private static UiImage[] hudButtonImages = new UiImage[8];

    public static UiImage fpIconImage = null;
    public static UiImage cashIconImage = null;

    public static UiImage damageBarImage = null;
    public static UiImage damageBarFillImage = null;

    public static UiImage setRightImage = null;
    public static UiImage setUpImage = null;
    public static UiImage setDownImage = null;

    /**
     * Loads the status bar, button, scroll, strip, background, header, footer, icon and damage bar
     * images into their fields and always returns true. It does not depend on loadGameImages or
     * the model loading.
     */
    public static boolean loadMenuImages() {
        sbBackImage = ImageLoader.loadImage("/sb_back.png");
        sbBackSelectedImage = ImageLoader.loadImage("/sb_back_s.png");
        sbOkImage = ImageLoader.loadImage("/sb_ok.png");
        sbOkSelectedImage = ImageLoader.loadImage("/sb_ok_s.png");
        sbCancelImage = ImageLoader.loadImage("/sb_cancel.png");
        sbCancelSelectedImage = ImageLoader.loadImage("/sb_cancel_s.png");
        sbPauseImage = ImageLoader.loadImage("/sb_pause.png");
        sbPauseSelectedImage = ImageLoader.loadImage("/sb_pause_s.png");

        buttonSelectedImage = ImageLoader.loadImage("/button_s.png");
        buttonGreyImage = ImageLoader.loadImage("/button_grey.png");

        scrollUpImage = ImageLoader.loadImage("/scrollUp.png");
        scrollUpWhiteImage = ImageLoader.loadImage("/scrollUpW.png");
        scrollDownImage = ImageLoader.loadImage("/scrollDown.png");
        scrollDownWhiteImage = ImageLoader.loadImage("/scrollDownW.png");

        menuStrip1Image = ImageLoader.loadImage("/menu_strip_1.png");
        menuStrip2Image = ImageLoader.loadImage("/menu_strip_2.png");
        menuStrip3Image = ImageLoader.loadImage("/menu_strip_3.png");

        nitroActiveImage = ImageLoader.loadImage("/nitro_active.png");
        menuBackgroundImage = ImageLoader.loadImage("/menu_background.png");

        footerImage = ImageLoader.loadImage("/footerImage.png");
        headerImage = ImageLoader.loadImage("/header.png");

        fpIconImage = ImageLoader.loadImage("/ico_fp.png");
        cashIconImage = ImageLoader.loadImage("/ico_cash.png");

        damageBarImage = ImageLoader.loadImage("/damage_bar.png");
        damageBarFillImage = ImageLoader.loadImage("/damage_bar_fill.png");
        return true;
    }

    /**
     * Loads all models first, then calls RaceHud.drawPlaceholder and Camera.init, then loads the
     * remaining images, with Actor.initStatic and RaceHud.loadImages run partway through. It
     * always returns true, whatever the model loading did.
     */
    public static boolean loadGameImages() {
        // loadModels runs before everything else in this method, so the named models, band lists
        // and kart meshes are filled before any of the later calls.
        loadModels();
        RaceHud.drawPlaceholder();
        Camera.init();

        keyboardImage = ImageLoader.loadImage("/keyboard.png");
        keyboardAImage = ImageLoader.loadImage("/keyboard_a.png");
        
        ImageLoader.loadImage("/select.png");
        ImageLoader.loadImage("/car_select_bar.png");

        // Both car settings arrays are reallocated on every call, so each call replaces the
        // previous images.
        carSettingsVerticalImages = new UiImage[2];
        carSettingsVerticalImages[0] = ImageLoader.loadImage("/car_settings_grey_vertical.png");
        carSettingsVerticalImages[1] = ImageLoader.loadImage("/car_settings_select_vertical.png");

        carSettingsRectangleImages = new UiImage[2];
        carSettingsRectangleImages[0] = ImageLoader.loadImage("/car_settings_white_rectangle.png");
        carSettingsRectangleImages[1] = ImageLoader.loadImage("/car_settings_purple_rectangle.png");

        // These list scroll fields load the same files as scrollUpImage and its siblings in
        // loadMenuImages, but are held in their own fields.
        scrollUpListImage = ImageLoader.loadImage("/scrollUp.png");
        scrollDownListImage = ImageLoader.loadImage("/scrollDown.png");
        scrollDownListWhiteImage = ImageLoader.loadImage("/scrollDownW.png");
        scrollUpListWhiteImage = ImageLoader.loadImage("/scrollUpW.png");

        scrollLeftImage = ImageLoader.loadImage("/scroll_left.png");
        scrollRightImage = ImageLoader.loadImage("/scroll_right.png");
        scrollLeftWhiteImage = ImageLoader.loadImage("/scroll_leftW.png");
        scrollRightWhiteImage = ImageLoader.loadImage("/scroll_rightW.png");

        ImageLoader.loadImage("/set_left.png");
        setRightImage = ImageLoader.loadImage("/set_right.png");
        setUpImage = ImageLoader.loadImage("/set_up.png");
        setDownImage = ImageLoader.loadImage("/set_down.png");
        ImageLoader.loadImage("/flag_double.png");
        ImageLoader.loadImage("/green_lights.png");
        ImageLoader.loadImage("/red_lights.png");
        ImageLoader.loadImage("/lock.png");

        Actor.initStatic();
        RaceHud.loadImages();

        // The cockpit, tyre and wheel images are the only ones loaded with the extra true
        // argument. Tyre index 1 is the right-turn image, while wheel index 2 is the right one.
        cockpitImage = ImageLoader.loadImage("/kokpit_1.png", true);
        tyreImages[0] = ImageLoader.loadImage("/tyre_straight.png", true);
        tyreImages[1] = ImageLoader.loadImage("/tyre_right.png", true);
        tyreImages[2] = ImageLoader.loadImage("/tyre_left.png", true);

        wheelImages[0] = ImageLoader.loadImage("/wheel_left.png", true);
        wheelImages[1] = ImageLoader.loadImage("/wheel_straight.png", true);
        wheelImages[2] = ImageLoader.loadImage("/wheel_right.png", true);

        ImageLoader.loadImage("/line.png");
        medalImages[0] = ImageLoader.loadImage("/gold_medal.png");
        medalImages[1] = ImageLoader.loadImage("/silver_medal.png");
        medalImages[2] = ImageLoader.loadImage("/bronze_medal.png");

        ImageLoader.loadImage("/menu_redSquare.png");
        ImageLoader.loadImage("/menu_whiteSquare.png");

        // Slot 1 and achievementBgImage load the same file, achievement_bg.png.
        achievementImages[0] = ImageLoader.loadImage("/achievement_grey.png");
        achievementImages[1] = ImageLoader.loadImage("/achievement_bg.png");
        achievementBgImage = ImageLoader.loadImage("/achievement_bg.png");
        raceGradientImage = ImageLoader.loadImage("/race_gradient.png");
        ImageLoader.loadImage("/weather_gradient.png");
        ImageLoader.loadImage("/alarmClock.png");
        ImageLoader.loadImage("/redTime.png");
        ImageLoader.loadImage("/greenTime.png");

        Log.write(16, "Loading button image for touch devices");
        hudButtonImages[0] = ImageLoader.loadImage("/hud_easy_left.png");
        hudButtonImages[1] = ImageLoader.loadImage("/hud_easy_right.png");
        hudButtonImages[2] = ImageLoader.loadImage("/hud_hard_left.png");
        hudButtonImages[3] = ImageLoader.loadImage("/hud_hard_right.png");
        hudButtonImages[4] = ImageLoader.loadImage("/hud_turn_left.png");
        hudButtonImages[5] = ImageLoader.loadImage("/hud_turn_right.png");
        hudButtonImages[6] = ImageLoader.loadImage("/hud_bridge.png");
        hudButtonImages[7] = ImageLoader.loadImage("/hud_jump.png");

        // Both slots of each touch control pair are filled from the same file.
        touchLeftImages[0] = ImageLoader.loadImage("/Touch_left.png");
        touchLeftImages[1] = ImageLoader.loadImage("/Touch_left.png");
        touchRightImages[0] = ImageLoader.loadImage("/Touch_right.png");
        touchRightImages[1] = ImageLoader.loadImage("/Touch_right.png");
        touchBrakeImages[0] = ImageLoader.loadImage("/Touch_Brake.png");
        touchBrakeImages[1] = ImageLoader.loadImage("/Touch_Brake.png");
        touchAccelImages[0] = ImageLoader.loadImage("/Touch_accel.png");
        touchAccelImages[1] = ImageLoader.loadImage("/Touch_accel.png");

        // Reached whether or not the models or any image loaded.
        return true;
    }
}
