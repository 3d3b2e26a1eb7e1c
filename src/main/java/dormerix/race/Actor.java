/*
 * Base state and behaviour for race actors: ground position and height, heading, pitch and tilt,
 * speed, lap timing, and a few serialized settings. processHits resolves pickups on the actor's
 * current route node and then calls the subclass's update. snapToNode moves nodeIndex forward
 * along the route and raises the lap event when it wraps to node 0, which Runner answers with
 * endLap to close the lap timer. draw builds model matrices from position, heading, pitch and tilt
 * to render a shadow and one of six kart meshes, and needs initStatic to have run first.
 * writeState and readState must keep the same field order.
 */
package dormerix.race;

import dormerix.render.Matrix;
import dormerix.render.Mesh;
import dormerix.system.DeviceInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public abstract class Actor {
  /**
   * Degrees of roll per unit of tiltAmount in draw; at the 0.5 cap the kart rolls 12.5 degrees.
   */
  private float tiltDegrees = 25.0F;
  private Matrix matrix = new Matrix();
  /**
   * Shared by every actor; it stays null until initStatic runs, and draw renders it.
   */
  private static Mesh shadowModel;
  /**
   * Selects the kart mesh as frame % 6 in draw, and is saved and loaded with the shared state.
   */
  private int frame = 0;
  public int typeId = -1;
  protected float radius = 0.5F;
  protected float pitch = 0.0F;
  float heading = 0.0F;
  public float scale = 1.0F;
  public float speed = 0.0F;
  /**
   * Indices 0 and 2 are the ground-plane coordinates used in every distance and route check here;
   * index 1 is height.
   */
  float[] position = new float[3];
  float spin = 0.0F;
  float drift = 0.0F;
  public byte lap = 0;
  /**
   * Starts at 600000, so the first completed lap shorter than that becomes the best.
   */
  private long bestLapTime = 600000L;
  /**
   * elapsedTime is the running lap; baseTime holds the sum of closed laps, added up in endLap.
   */
  private long elapsedTime;
  long baseTime;
  public int score;
  public int nodeIndex = 0;
  public int cellIndex = 5;
  private String name = "";
  float tiltAmount = 0.0F;
  /**
   * Static scratch for pickup positions, shared by all actors, so processHits calls must not
   * overlap.
   */
  private static float[] tmpPos = new float[3];
  /**
   * Per-actor scratch: draw copies the camera position into scratchA and the player rider's
   * position into scratchB.
   */
  private float[] scratchA = new float[3];
  private float[] scratchB = new float[3];

  /**
   * Sets the tilt, capped at 0.5.
   * @param value The new tilt
   */
  public final void setTilt(float value) {
    this.tiltAmount = value;
    // Only the upper bound applies; negative values pass through, and Runner.update tests
    // tiltAmount against -0.1.
    if(this.tiltAmount > 0.5F) {
      this.tiltAmount = 0.5F;
    }

  }

  /**
   * The accumulated time plus the time of the current lap.
   * @return the total time
   */
  public final long getTime() {
    return this.baseTime + this.elapsedTime;
  }

  public Actor() {
    new ParticleEmitter("/smoke_particle.png", 20);
  }

  public final void addParticle(String path, int count) {
    new ParticleEmitter(path, 20);

  }

  public final void processHits(float dt) {
    Actor actor = this;
    // Only pickups attached to the current route node are tested, so nodeIndex must be up to date
    // before this runs.
    Vector pickups = RaceScreen.trackData.route.getNode(actor.nodeIndex).pickups;

    for(int index = 0; index < pickups.size(); ++index) {
      Pickup pickup;
      (pickup = (Pickup)pickups.elementAt(index)).copyPosition(tmpPos);
      float dx = tmpPos[0] - actor.position[0];
      float dy = tmpPos[1] - actor.position[1];
      float dz = tmpPos[2] - actor.position[2];
      float distance;
      // Squared distance, so the pickup reach is sqrt(20), about 4.47 units; inactive pickups are
      // skipped.
      if(!((distance = dx * dx + dy * dy + dz * dz) > 20.0F) && pickup.active) {
        // Crates stay in the list and return through respawnIn; repair and boost pickups are
        // removed for good.
        if(pickup.isCrate()) {
          pickup.active = false;
          pickup.respawnIn(90.0F);
        } else if(pickup.isRepair()) {
          // The reward goes to the player rider from RaceScreen.getPlayerRider, whichever actor
          // touched the pickup.
          pickup.active = false;
          // index-- makes the loop revisit this slot, which now holds the element that shifted
          // down.
          pickups.removeElementAt(index--);
          ((Runner)RaceScreen.getPlayerRider()).resetHealth();
        } else if(pickup.isBoost()) {
          pickup.active = false;
          pickups.removeElementAt(index--);
          ((Runner)RaceScreen.getPlayerRider()).refillBoost();
        }
      }
    }

    // The subclass's update runs only after pickups are resolved.
    this.update(dt);
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final String getName() {
    return this.name;
  }

  public final void setNodeIndex(int nodeIndex) {
    this.nodeIndex = nodeIndex;
  }

  public final float getRadius() {
    return this.radius;
  }

  public abstract void update(float dt);

  public final void snapToNode() {
    TrackNode node = RaceScreen.trackData.route.getNode(this.nodeIndex);
    Waypoint waypoint = TrackGeometry.getWaypoint(node.pointIndex);
    // the next node is passed once the kart is past its waypoint along this piece; node 0 is the start line
    int next = (this.nodeIndex + 1) % RaceScreen.trackData.route.nodes.size();
    Waypoint ahead = TrackGeometry.getWaypoint(RaceScreen.trackData.route.getNode(next).pointIndex);
    // Dot product of the segment direction (waypoint to ahead) with the vector from ahead to the
    // actor, in x and z only: with waypoint at (0,0), ahead at (10,0) and the actor at x=11 it is
    // 10*1=10, so the node advances; at x=9 it is -10 and it does not.
    if((ahead.position[0] - waypoint.position[0]) * (this.position[0] - ahead.position[0])
        + (ahead.position[2] - waypoint.position[2]) * (this.position[2] - ahead.position[2]) >= 0.0F) {
      this.setNodeIndex(next);
      // The modulo wraps the route: with 12 nodes, leaving node 11 gives next 0 and raises
      // lapEventId.
      if(next == 0) {
        this.onEvent(RaceScreen.trackData.lapEventId);
      }
    }
  }

  /**
   * Sets the model variant; it is used modulo 6.
   * @param frame The model variant
   */
  public final void setFrame(int frame) {
    this.frame = frame;
  }

  public final float getHeading() {
    return this.heading;
  }

  public final void finishAction() {
    this.endLap();
  }

  public final void resetMotion() {
    this.heading = 0.0F;
    this.pitch = 0.0F;
    this.tiltAmount = 0.0F;
  }

  public final void rewind() {
    --this.lap;
  }

  public final void addTime(long time) {
    this.elapsedTime += time;
  }

  public abstract void onEvent(int code);

  public final long getBestLapTime() {
    return this.bestLapTime;
  }

  public final void resetTimers() {
    // Clears both the lap and total time; bestLapTime is kept.
    this.baseTime = this.elapsedTime = 0L;
  }

  /**
   * Closes the current lap: adds its time to the total and keeps the best lap time.
   */
  public final void endLap() {
    // Example: baseTime 60000 and elapsedTime 45000 give a total of 105000, and 45000 replaces a
    // best of 50000.
    this.baseTime += this.elapsedTime;
    if(this.elapsedTime < this.bestLapTime) {
      this.bestLapTime = this.elapsedTime;
    }

    this.elapsedTime = 0L;
    ++this.lap;
    int index;
    // In qualify mode the actor at the end of RaceScreen.actors is dropped from that list once it
    // completes a lap.
    if((index = RaceScreen.actors.indexOf(this)) >= RaceScreen.actors.size() - 1 && RaceScreen.mode == RaceScreen.MODE_QUALIFY) {
      RaceScreen.actors.removeElement(this);
    }

  }

  public final float[] getPosition() {
    return this.position;
  }

  /**
   * Copies the values, whereas getPosition returns the live array.
   */
  public final void copyPosition(float[] target) {
    target[0] = this.position[0];
    target[1] = this.position[1];
    target[2] = this.position[2];
  }

  public final void setPosition(float x, float z, float y) {
    this.position[0] = x;
    // Height starts at 0; Runner.setGroundHeight raises it to the ground.
    this.position[1] = 0.0F;
    this.position[2] = y;
  }

  public final void setSpeed(float value) {
    this.speed = value;
  }

  public final float getSpeed() {
    return this.speed;
  }

  public final void resetHeading(float value) {
    this.heading = 0.0F;
  }

  public final void setSpin(float value) {
    this.spin = value;
  }

  public final void setDrift(float value) {
    this.drift = value;
  }

  public abstract boolean isVisible();

  /**
   * Draws the shadow and the kart model.
   */
  public final void draw() {
    if(this.isVisible()) {
      try {
        this.matrix.setIdentity();
        this.matrix.translate(this.position[0], this.position[1], this.position[2]);
        // The shadow turns with heading only, ignoring pitch and tilt, and is stretched by the
        // scale below.
        this.matrix.rotate(-this.heading, 0.0F, 1.0F, 0.0F);
        this.matrix.scale(2.8F, 1.0F, 0.8F);
        // The shadow depends on OptionsScreen.soundEnabled; other actors get one only within
        // squared distance 400 (20 units) of the player rider.
        if(OptionsScreen.soundEnabled) {
          if(this != RaceScreen.getPlayerRider()) {
            RaceScreen.getPlayerRider().copyPosition(this.scratchB);
            float dx = this.scratchB[0] - this.position[0];
            float dz = this.scratchB[2] - this.position[2];
            if(dx * dx + dz * dz < 400.0F) {
              shadowModel.render(this.matrix);
            }
          } else {
            shadowModel.render(this.matrix);
          }
        }

        this.matrix.setIdentity();
        this.matrix.translate(this.position[0], this.position[1], this.position[2]);
        // Pitch is added to the model's yaw, so a drift swings the mesh; tiltAmount becomes a roll
        // about Z.
        this.matrix.rotate(-90.0F - this.heading + this.pitch, 0.0F, 1.0F, 0.0F);
        this.matrix.rotate(this.tiltAmount * this.tiltDegrees, 0.0F, 0.0F, 1.0F);
        this.matrix.scale(1.0F, 1.0F, 1.0F);
        // Far from the camera, or on low-detail devices, the second mesh set is used.
        int lod = 0;
        Camera.copyPosition(this.scratchA);
        float dx = this.position[0] - this.scratchA[0];
        float dz = this.position[2] - this.scratchA[2];
        // Squared distance 80 is about 8.94 units; the non-short-circuit | evaluates both
        // operands.
        if(dx * dx + dz * dz > 80.0F | DeviceInfo.lowDetail) {
          lod = 1;
        }

        if(lod == 1) {
          SceneAssets.kartMeshesB[this.frame % 6].setEnabled(true);
          SceneAssets.kartMeshesB[this.frame % 6].render(this.matrix);
          return;
        }

        SceneAssets.kartMeshesA[this.frame % 6].setEnabled(true);
        SceneAssets.kartMeshesA[this.frame % 6].render(this.matrix);
        return;
      } catch (Exception ex) {
        Exception error = ex;
        ex.printStackTrace();
      }
    }

  }

  /**
   * Writes this actor to the given stream.
   * @param out The stream to write to.
   * @throws IOException
   */
  public abstract void save(DataOutputStream out) throws IOException;

  /**
   * Reads this actor from the given stream.
   * @param in The stream to read from.
   * @throws IOException
   */
  public abstract void load(DataInputStream in) throws IOException;

  /**
   * Writes the settings shared by all actors to the given stream.
   * @param out The stream to write to.
   * @throws IOException
   */
  public final void writeState(DataOutputStream out) throws IOException {
    // Order spin, name, score, typeId, frame must match readState exactly.
    out.writeFloat(this.spin);
    out.writeUTF(this.name);
    out.writeInt(this.score);
    out.writeInt(this.typeId);
    out.writeInt(this.frame);
  }

  /**
   * Reads the settings shared by all actors from the given stream.
   * @param in The stream to read from.
   * @throws IOException
   */
  public final void readState(DataInputStream in) throws IOException {
    this.spin = in.readFloat();
    this.name = in.readUTF();
    this.score = in.readInt();
    this.typeId = in.readInt();
    this.frame = in.readInt();
  }

  /**
   * Creates the shared shadow model.
   */
  public static void initStatic() {
    // Must run before draw, which renders this mesh whenever the shadow condition holds.
    shadowModel = new Mesh((short)1, (short)1);
  }

  /**
   * Searches the current node and the next three, wrapping past the last, for a marked pickup, and
   * returns the squared ground-plane distance to that node's waypoint rather than to the pickup;
   * -1 means none was found.
   */
  protected final float distanceToNearestTarget() {
    for(int step = 0; step < 4; ++step) {
      TrackNode node = (TrackNode)RaceScreen.trackData.route.nodes.elementAt((this.nodeIndex + step) % RaceScreen.trackData.route.nodes.size());

      for(int index = 0; index < node.pickups.size(); ++index) {
        Pickup pickup;
        if((pickup = (Pickup)node.pickups.elementAt(index)).marked) {
          Waypoint waypoint = TrackGeometry.getWaypoint(node.pointIndex);
          return (waypoint.position[0] - this.position[0]) * (waypoint.position[0] - this.position[0])
              + (waypoint.position[2] - this.position[2]) * (waypoint.position[2] - this.position[2]);
        }
      }
    }

    return -1.0F;
  }
}
