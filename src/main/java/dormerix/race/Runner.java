/*
 * Kart driven by the game's left, right, brake and boost inputs, with health, a boost meter, and
 * wall and kart collisions. update sets a target speed from the route section and GameProgress
 * difficulty, applies steering, drift and braking, predicts the next position with computeTarget,
 * bounces off walls, separates from other actors, settles height onto groundHeight and then
 * updates the boost meter. Forward motion uses negative speed: scale is negated before use,
 * acceleration pushes speed down toward scale and braking adds toward 0. Actor.processHits calls
 * refillBoost and resetHealth on the player rider through this class.
 */
package dormerix.race;

import dormerix.system.SysApp;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Runner extends Actor {
  /**
   * Brake rate indexed directly by GameProgress.wins, so wins must stay within 0..3.
   */
  private static float[] speedScales = new float[]{1.0F, 1.6F, 1.8F, 2.2F};
  /**
   * Negated full-health top speed; the tachometer divides speed by it.
   */
  private float reverseSpeed;
  /**
   * 899 is full health; each hit removes 10, so about 90 hits empty it.
   */
  private int health = 899;
  private float healthRatio = 1.0F;
  private float cosHeading;
  private float sinHeading;
  private float speedFactor;
  /**
   * Speed cap inside slow route sections (types 2 to 5); once speed goes past it, update brakes.
   */
  private float currentSpeed = 0.0F;
  /**
   * Boost meter from 0 to 1; a dash starts only at exactly 1.0.
   */
  private float boost = 0.0F;
  private boolean dashing = false;
  /**
   * airTime counts held steering, and past 0.3 s the kart drifts; idleTime counts time without
   * steering.
   */
  private float airTime = 0.0F;
  private float idleTime = 0.0F;
  private boolean airborne = false;
  private int frameCount = 0;
  private float groundHeight;
  /**
   * While positive, input, speed control and HUD updates are skipped; movement and collisions
   * still run.
   */
  private float stunTimer = 0.0F;
  /**
   * Predicted x and z for this update, filled by computeTarget.
   */
  private float[] nextPos = new float[2];
  private float animPhase = 0.0F;

  public final void refillBoost() { this.boost = 1.0F; }
  public final float getBoost() { return this.boost; }
  public final void resetHealth() { this.health = 899; this.healthRatio = 1.0F; }

  private void damage(int amount) {
    this.health -= 10;
    if(this.health < 0) {
      this.health = 0;
    }

    // Example: 449 health gives 449/899, about 0.499.
    this.healthRatio = (float)this.health / 899.0F;
  }

  public final float getHealthRatio() { return this.healthRatio; }

  public final void onEvent(int code) {
    if(code == RaceScreen.trackData.lapEventId) {
      super.finishAction();
    }

  }

  public final void setGroundHeight(float height) {
    // Only lifts the kart; a drop to lower ground happens in update at most 0.6 per call.
    if(this.position[1] < height) {
      this.position[1] = height;
    }

    this.groundHeight = height;
  }

  public final void reset() {
    this.nodeIndex = 0;
    super.resetTimers();
    // -1 so that the first pass over node 0, through the lap event and endLap, brings the lap to
    // 0.
    this.lap = -1;
    super.setSpeed(0.0F);
  }

  public final void update(float deltaSeconds) {
    // Outside real-time mode only the height settling at the end runs.
    if(RaceScreen.useRealTime) {
      super.snapToNode();
      Actor actor = this;
      float ratio = 1.0F;
      TrackNode node;
      // In a slow section (types 2 to 5), ratio is the squared distance to the first node ahead
      // outside such a section, divided by 1000 and capped at 1; if none lies within 9 nodes it
      // stays 1.
      if((node = (TrackNode)RaceScreen.trackData.route.nodes.elementAt(actor.nodeIndex)).type > 1 && node.type < 6) {
        for(int offset = 1; offset < 10; ++offset) {
          TrackNode ahead = (TrackNode)RaceScreen.trackData.route.nodes.elementAt((actor.nodeIndex + offset) % RaceScreen.trackData.route.nodes.size());
          if(!(ahead.type >= 2 && ahead.type <= 5)) {
            Waypoint target = TrackGeometry.getWaypoint(ahead.pointIndex);
            float dx = (target.position[0] - actor.position[0]) * (target.position[0] - actor.position[0]);
            float dz = (target.position[2] - actor.position[2]) * (target.position[2] - actor.position[2]);
            ratio = (dx + dz) / 1000.0F;
            if(ratio > 1.0F) {
              ratio = 1.0F;
            }
            break;
          }
        }
      }

      float smoothing = ratio;
      float drag = 1.0F;
      TrackNode current;
      if((current = (TrackNode)RaceScreen.trackData.route.nodes.elementAt(this.nodeIndex)).type == 2 ||
          current.type == 3) {
        drag = 0.75F;
      }

      if(current.type == 4 || current.type == 5) {
        drag = 0.5F;
      }

      // Uses scale as left by the previous update, already negated; only when
      // OptionsScreen.vibrationOn is set is it cut, for example drag 0.5 with ratio 0.25 gives
      // 0.5*0.75+0.25 = 0.625 of it.
      this.currentSpeed = this.scale;
      if(drag != 1.0F && OptionsScreen.vibrationOn) {
        this.currentSpeed *= drag * (1.0F - smoothing) + smoothing * 1.0F;
      }

      if(this.stunTimer <= 0.0F) {
        float dt = deltaSeconds;
        this.airborne = false;
        float targetSpeed;
        float turnRate;
        // Difficulty rises with GameProgress.wins; 3 or more uses the top values.
        switch(GameProgress.wins) {
          case 0:
            targetSpeed = 0.6F;
            turnRate = 0.1F;
            break;
          case 1:
            targetSpeed = 0.7F;
            turnRate = 0.3F;
            break;
          case 2:
            targetSpeed = 0.85F;
            turnRate = 0.5F;
            break;
          default:
            targetSpeed = 1.0F;
            turnRate = 0.7F;
        }

        float acceleration;
        // In MODE_NONE top speed drops to a tenth, and the steering branches below are disabled.
        if(RaceScreen.mode == RaceScreen.MODE_NONE) {
          this.scale = GameProgress.blendSpeed(targetSpeed) * 0.1F;
          acceleration = GameProgress.blendAccel(targetSpeed);
          if(!(this.speed / this.scale < -0.9F)) {
          }
        } else {
          this.scale = GameProgress.blendSpeed(targetSpeed);
          acceleration = GameProgress.blendAccel(targetSpeed);
        }

        float rotationDelta = GameProgress.blendHandling(turnRate);
        if(this.dashing) {
          acceleration *= 3.0F;
          this.scale *= 1.6F;
        }

        // Health scales top speed but never below 30%.
        this.speedFactor = this.healthRatio;
        if(this.speedFactor < 0.3F) {
          this.speedFactor = 0.3F;
        }

        // reverseSpeed takes the full-health value, and scale becomes the negative health-scaled
        // limit: a blended 1.0 at health ratio 0.5 gives reverseSpeed -1.0 and scale -0.5.
        this.reverseSpeed = -this.scale;
        this.scale *= this.speedFactor;
        this.scale = -this.scale;
        float deceleration = speedScales[GameProgress.wins];
        float oldHeading = this.heading;
        // Fraction of the current limit reached; at full speed it is 1, so drift pitch is held
        // within 20 degrees either way.
        float ratioToScale = this.speed / this.scale;
        if(Game.isLeftPressed() && RaceScreen.mode != RaceScreen.MODE_NONE) {
          this.airTime += dt;
          this.heading -= rotationDelta * dt;
          this.idleTime = 0.0F;
          // After 0.3 s of held steering the kart drifts: opposite pitch unwinds at 40 per second,
          // pitch then grows at 15 per second up to the limit, and forward speed eases by
          // |pitch|/36 per second.
          if(this.airTime > 0.3F) {
            this.airborne = true;
            if(this.speed < -0.7F) {
              this.speed += Math.abs(this.pitch / 36.0F) * dt;
            }

            if(this.pitch < 0.0F) {
              this.pitch += 40.0F * dt;
            }

            if(this.pitch < 20.0F * ratioToScale) {
              this.pitch += 15.0F * dt;
              if(this.pitch > 20.0F * ratioToScale) {
                this.pitch = 20.0F * ratioToScale;
              }
            }
          }

          if(RaceEvents.listenerCount > 0) {
            RaceEvents.steerLeft();
          }
        } else if(Game.isRightPressed() && RaceScreen.mode != RaceScreen.MODE_NONE) {
          this.airTime += dt;
          this.heading += rotationDelta * dt;
          this.idleTime = 0.0F;
          if(this.airTime > 0.3F) {
            this.airborne = true;
            if(this.speed < -0.7F) {
              this.speed += Math.abs(this.pitch / 36.0F) * dt;
            }

            if(this.pitch > 0.0F) {
              this.pitch -= 40.0F * dt;
            }

            if(this.pitch > -20.0F * ratioToScale) {
              this.pitch -= 15.0F * dt;
              if(this.pitch < -20.0F * ratioToScale) {
                this.pitch = -20.0F * ratioToScale;
              }
            }
          }

          if(RaceEvents.listenerCount > 0) {
            RaceEvents.steerRight();
          }
        } else {
          // After 0.2 s without steering the drift ends and sound 10 stops; sound 6 keeps playing
          // while brake is held.
          this.idleTime += dt;
          if(this.idleTime > 0.2F) {
            this.airTime = 0.0F;
            Game.sounds.stop(10);
            if(!Game.isBrakePressed()) {
              Game.sounds.stop(6);
            }
          }
        }

        // Outside a drift, pitch returns to 0 at rotationDelta per second without overshooting.
        if(this.airTime == 0.0F) {
          if(this.pitch < 0.0F) {
            this.pitch += rotationDelta * dt;
            if(this.pitch > 0.0F) {
              this.pitch = 0.0F;
            }
          }

          if(this.pitch > 0.0F) {
            this.pitch -= rotationDelta * dt;
            if(this.pitch < 0.0F) {
              this.pitch = 0.0F;
            }
          }
        }

        // The turn is undone unless chooseHeading accepts the new heading for the current cell.
        this.heading = chooseHeading(oldHeading, this.heading, this.cellIndex);
        // Only while laps remain; afterwards speed is divided by 1.1 on each update, leaving about
        // 0.39 of it after 10 updates.
        if(this.lap < RaceScreen.lapCount) {
          boolean slowing = false;
          // Forward speed is negative, so speed < 0.1 holds whenever the kart is moving forward.
          if(Game.isBrakePressed() && this.speed < 0.1F) {
            slowing = true;
            if(RaceEvents.listenerCount > 0) {
              RaceEvents.brake();
            }
          }

          if(this.currentSpeed > this.speed) {
            slowing = true;
          }

          if(!slowing) {
            // When tiltAmount is below -0.1, the kart only eases back toward a quarter of its
            // limit instead of accelerating.
            if(this.tiltAmount < -0.1F) {
              if(this.speed < this.scale / 4.0F) {
                this.speed += deceleration / 2.0F * dt;
              }
            } else {
              // Acceleration drives speed more negative, floored at the limit scale.
              this.speed -= acceleration * dt;
              if(this.speed < this.scale) {
                this.speed = this.scale;
              }
            }
          } else if(slowing) {
            // Braking adds toward zero and never makes speed positive.
            this.speed += deceleration * dt;
            if(this.speed > 0.0F) {
              this.speed = 0.0F;
            }

            Game.sounds.play(10, null);
          }

          RaceHud.setTimer(this.getTime());
        } else {
          this.speed /= 1.1F;
        }

        RaceHud.setTime(this.getBestLapTime());
        // First value is the fraction of full-health top speed; the second is scaled by
        // GameProgress.speedScale.
        RaceHud.setTacho(this.speed / this.reverseSpeed, -this.speed / GameProgress.speedScale);
        RaceHud.addLapTime(RaceScreen.actors.indexOf(RaceScreen.getPlayerRider()));
        RaceHud.setLap(this.lap, RaceScreen.lapCount);
        RaceHud.setProgress(this.boost);
        if(GameMode.current == 2) {
          if(this.airborne) {
            this.animPhase += dt;
            if(this.animPhase > 1.0F) {
              this.animPhase = 0.0F;
            }
          } else {
            this.animPhase = 0.0F;
          }
        }
      } else {
        // Stunned: only the timer counts down before movement.
        this.stunTimer -= deltaSeconds;
      }

      // The cell is refreshed after control; radius and the wall checks below depend on it.
      this.cellIndex = RaceScreen.trackData.route.cellAt(this.position[0], this.position[2]);
      RaceScreen.hud.setCell(0, this.cellIndex);
      this.radius = TrackGeometry.radiusAt(this.cellIndex, this.position[0], this.position[2]);
      this.computeTarget(deltaSeconds);
      if(this.speed != 0.0F) {
        float[] target = this.nextPos;
        float dt = deltaSeconds;

        // Bounce off walls until the next position no longer crosses one.
        while(true) {
          int wall = 0;
          // The first check takes precedence and turns the kart by a negative step, the second by
          // a positive one.
          if(RaceScreen.trackData.route.crossesWall(this.position[0], this.position[2], target[0], target[1], true)) {
            wall = -1;
          }

          if(wall == 0 && RaceScreen.trackData.route.crossesWall(this.position[0], this.position[2], target[0], target[1], false)) {
            wall = 1;
          }

          if(wall == 0) {
            break;
          }

          // Each bounce halves speed and turns 60*(1.1 - grip) degrees, 30 degrees at grip 0.6,
          // and costs 10 health and a 0.25 s stun; the loop ends once the shortened target no
          // longer crosses a wall.
          float heightDamping = 1.1F - RaceScreen.trackData.route.getGrip();
          this.speed /= 2.0F;
          this.heading += 60.0F * heightDamping * wall;
          SysApp.vibrate(50);
          this.damage(10);
          this.stunTimer = 0.25F;
          this.computeTarget(dt);
        }
      }

      float nextX = this.nextPos[0];
      float nextZ = this.nextPos[1];

      // Each other actor is tested twice: against this kart's predicted position and against its
      // current one.
      for(int index = 0; index < RaceScreen.actors.size(); ++index) {
        Actor other;
        float dx;
        float dz;
        float reach;
        if((other = (Actor)RaceScreen.actors.elementAt(index)) != this) {
          dx = nextX - other.position[0];
          dz = nextZ - other.position[2];
          reach = dx * dx + dz * dz;
          this.cosHeading = (float)Math.cos(Math.toRadians(this.heading));
          this.sinHeading = (float)Math.sin(Math.toRadians(this.heading));
          // Squared distance under 4.5 means centres closer than about 2.12 units.
          if(reach < 4.5F) {
            float dist = (float)Math.sqrt(reach);
            float clearance = (other.speed + this.speed) / 2.0F;
            float offsetX = dx / dist;
            float offsetZ = dz / dist;
            float facing;
            // facing is the dot product of the push direction with the heading vector: above 0.3
            // this kart takes the averaged speed plus 0.3, otherwise the other actor gets +0.3;
            // above 0.5 this kart also takes damage.
            if((facing = offsetX * this.cosHeading + offsetZ * this.sinHeading) > 0.3F) {
              this.speed = clearance + 0.3F;
            } else {
              other.setSpeed(other.getSpeed() + 0.3F);
            }

            // Moves the point along the separation direction by 1.5 - dist; at dist 1 it moves
            // 0.5.
            nextX += offsetX * (1.5F - dist);
            nextZ += offsetZ * (1.5F - dist);
            float heading = this.heading;
            // The kart takes the other actor's heading only if chooseHeading accepts it.
            this.heading = other.heading;
            this.heading = chooseHeading(heading, this.heading, this.cellIndex);
            if(facing > 0.5F) {
              this.damage(10);
              SysApp.vibrate(50);
            }
          }

          dx = this.position[0] - other.position[0];
          dz = this.position[2] - other.position[2];
          if((reach = dx * dx + dz * dz) < 4.5F) {
            float dist = (float)Math.sqrt(reach);
            float clearance = (other.speed + this.speed) / 2.0F;
            float offsetX = dx / dist;
            float offsetZ = dz / dist;
            float facing;
            if((facing = offsetX * this.cosHeading + offsetZ * this.sinHeading) > 0.3F) {
              this.speed = clearance + 0.3F;
            } else {
              other.setSpeed(other.getSpeed() + 0.3F);
            }

            nextX += offsetX * (1.5F - dist);
            nextZ += offsetZ * (1.5F - dist);
            float currentHeading = this.heading;
            this.heading = other.heading;
            this.heading = chooseHeading(currentHeading, this.heading, this.cellIndex);
            if(facing > 0.5F) {
              SysApp.vibrate(50);
              this.damage(10);
            }
          }
        }
      }

      // Height falls at most 0.6 per update and then snaps to the ground; the drop also sets the
      // tilt.
      float drop = this.position[1] - this.groundHeight;
      this.setTilt(drop);
      if(drop > 0.6F) {
        this.position[1] -= 0.6F;
      } else {
        this.position[1] = this.groundHeight;
      }
      // The ground-plane position takes nextPos, the result of computeTarget and the wall loop.
      this.position[0] = this.nextPos[0];
      this.position[2] = this.nextPos[1];
      float dt = deltaSeconds;
      // Outside a dash the meter refills at 0.05 per second, 20 s from empty, and while racing an
      // overshoot past 1 is clamped back to exactly 1 with sound 13; a dash drains 0.3 per second,
      // about 3.3 s from full.
      if(!this.dashing) {
        if(this.boost > 1.0F && this.lap < RaceScreen.lapCount) {
          if(this.lap < RaceScreen.lapCount) {
            Game.sounds.play(13, null);
          }

          this.boost = 1.0F;
        } else if(this.boost < 1.0F) {
          this.boost += 0.05F * dt;
        }
      } else {
        this.boost -= 0.3F * dt;
        if(this.boost <= 0.0F) {
          this.dashing = false;
        }
      }

      if(Game.isBoostPressed()) {
        // The exact comparison holds because the refill clamps to 1.0 and refillBoost sets 1.0.
        if(this.boost == 1.0F && this.lap < RaceScreen.lapCount) {
          Game.sounds.play(14, null);
          this.dashing = true;
          if(RaceEvents.listenerCount > 0) {
            RaceEvents.boost();
          }
        }
      }
    } else {
      float ratio = 0.0F;
      float drop = this.position[1] - this.groundHeight;
      this.setTilt(drop);
      if(drop > 0.6F) {
        this.position[1] -= 0.6F;
      } else {
        this.position[1] = this.groundHeight;
      }
    }
  }

  private void computeTarget(float dt) {
    // Direction is heading plus three quarters of pitch, and the step is 10 * dt * speed: speed -1
    // for 0.05 s moves 0.5 units against the heading vector.
    float cosTheta = (float)Math.cos(Math.toRadians(this.heading + 3.0F * this.pitch / 4.0F));
    float sinTheta = (float)Math.sin(Math.toRadians(this.heading + 3.0F * this.pitch / 4.0F));
    this.nextPos[0] = this.position[0] + 10.0F * dt * this.speed * cosTheta;
    this.nextPos[1] = this.position[2] + 10.0F * dt * this.speed * sinTheta;
  }

  private static float chooseHeading(float current, float proposed, int cellIndex) {
    // Keeps proposed only when TrackGeometry.alignment for it in this cell is below -0.5;
    // otherwise current stays.
    return TrackGeometry.alignment(proposed, cellIndex) < -0.5 ? proposed : current;
  }

  public final void save(DataOutputStream out) throws IOException {
    // A leading int 0 is written before the shared fields.
    out.writeInt(0);
    this.writeState(out);
  }

  public final void load(DataInputStream in) throws IOException {
    this.readState(in);
  }

  public final boolean isVisible() {
    return true;
  }
}
