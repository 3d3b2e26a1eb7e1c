/*
 * Runs one race session: it builds the rider list for a track, steps the simulation, draws the 3D
 * scene with a 2D touch and pause layer, and routes key and pointer input. The game, loadGame,
 * startLevel or the level constructor fills the shared static actors, playerRider, trackData and
 * hud through loadLevel and buildStartingGrid before update and render use them. update and render
 * run each frame, and both read the paused flag that the input handlers and returnToMenu set.
 * saveGame and loadGame keep the same layout in the "GameState" record: actors, then reserve
 * actors, then GameProgress.
 */
package dormerix.race;

import dormerix.b.Screen;
import dormerix.system.Storage;
import dormerix.graphics.Painter;
import dormerix.input.KeyEvent;
import dormerix.input.PointerEvent;
import dormerix.scene.Renderer3D;
import dormerix.scene.SceneNode;
import dormerix.scene.Sky;
import dormerix.system.FrameFlags;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.m3g.Graphics3D;

public final class RaceScreen {
	/**
	 * Number of AI riders placed by the practice grid; the qualifying grid uses its own count of 7
	 * instead.
	 */
	private static int aiRiderCount;

	public static int MODE_PRACTICE;
	public static int MODE_QUALIFY;
	public static int MODE_RACE;
	public static int MODE_NONE;
	/**
	 * Session type for the next grid build; buildStartingGrid tests it against 0 (the initial
	 * MODE_PRACTICE value), MODE_RACE and MODE_QUALIFY.
	 */
	public static int mode;

	public static ActorList actors;
	/**
	 * Riders ranked by ScoreComparator across events, restored by loadGame; in a restored game the
	 * player's entry is the same object as in actors.
	 */
	private static ActorList reserveActors;

	private static Actor playerRider;

	public static TrackData trackData;

	public static Hud hud;

	/**
	 * Set when the pause button or pause key is pressed; the pause menu opens only if it is still
	 * set on release.
	 */
	private static boolean exitPending;
	/**
	 * When true, update passes each simulated step to every actor's addTime in milliseconds.
	 */
	public static boolean useRealTime;

	private boolean paused;
	public static int lapCount;

	/**
	 * Number of simulation passes per update call; the loop runs while the pass index is below it,
	 * so 1.0 gives one pass and 2.5 gives three.
	 */
	public static float timeScale;
	private Controller overlay;
	private float elapsed;

	public static boolean btnRightPressed;
	public static boolean btnBottomPressed;
	public static boolean btnLeftPressed;
	public static boolean btnMiddlePressed;
	public static int[] levelModes;
	private static String[] levelFiles;
	private String[] backgroundFiles;

	public static int currentLevel;

	public static Actor getPlayerRider() {
		return playerRider;
	}

	/**
	 * Zeroes the score of every reserve rider; does nothing before a game has been restored.
	 */
	public static void resetReserveScores() {
		if (reserveActors != null) {
			int i = 0;
			while (i < reserveActors.size()) {
				Actor actor;
				(actor = (Actor) reserveActors.elementAt(i)).score = 0;
				i++;
			}
		}
	}

	/**
	 * Rebuilds the riders from the saved record. Each record starts with an int type id: 0 makes
	 * the player Runner, any other value an AiRider. A reserve entry of type 0 reuses the player
	 * object already loaded, so its load overwrites that rider's state. A missing or empty stream
	 * leaves the current state unchanged.
	 */
	public static void loadGame() {
		Storage saveFile;
		DataInputStream stream;

		saveFile = Storage.openForReading("GameState");

		try {
			if ((stream = saveFile.getInputStream()) != null && stream.available() > 0) {
				DataInputStream stream1 = stream;
				// The comparator is built with 1, while buildStartingGrid passes the session's lap
				// count to the same constructor.
				actors = new ActorList(new PositionComparator(1));

				int actorCount;
				int i;
				Actor actor;
				int typeId;
				actorCount = stream1.readInt();
				i = 0;
				while (i < actorCount) {
					if ((typeId = stream1.readInt()) == 0) {
						actor = playerRider = new Runner();
					} else {
						actor = new AiRider();
						// Restored AI riders get speed -0.5, unlike the 0 set by the grid
						// builders.
						actor.setSpeed(-0.5F);
					}

					actor.load(stream1);
					actors.addElement(actor);
					i++;
				}

				reserveActors = new ActorList(new ScoreComparator());

				int reserveCount;
				Actor reserveActor;
				int reserveType;
				reserveCount = stream1.readInt();
				i = 0;
				while (i < reserveCount) {
					if ((reserveType = stream1.readInt()) == 0) {
						reserveActor = playerRider;
					} else {
						reserveActor = new AiRider();
					}

					reserveActor.load(stream1);
					reserveActors.addElement(reserveActor);
					i++;
				}

				reserveActors.sort();
				GameProgress.load(stream1);
				// The HUD is sized by the reserve count, not by the number of riders on track.
				hud = new Hud(reserveCount, Colors.primary);
			}

			saveFile.close();
			return;
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * Reads the track file and sky for the level index, then builds the riders according to
	 * GameMode.current: 1 uses the current mode, 2 takes the mode from levelModes at the event
	 * index, and anything else places the player alone for the default lap count.
	 */
	private void loadLevel(int level) {
		try {
			this.currentLevel = level;

			InputStream resourceAsStream;
			DataInputStream stream;
			resourceAsStream = Game.getInstance().getClass().getResourceAsStream(levelFiles[level]);
			stream = new DataInputStream(resourceAsStream);
			try {
				trackData = TrackData.load(stream);
			} finally {
				stream.close();
			}
			// backgroundFiles is an instance field, so this call needs the no-argument constructor
			// to have run first.
			Sky.load(backgroundFiles[level], trackData.backgroundColor);

			RaceScreen screen = (RaceScreen) this;
			screen.useRealTime = false;

			switch (GameMode.current) {
			case 1:
				buildStartingGrid();
				break;

			case 2:
				RaceScreen screen2 = screen;
				// levelModes repeats practice, qualify, race, so an event index of 4 selects
				// MODE_QUALIFY.
				screen2.mode = levelModes[GameProgress.eventIndex];
				buildStartingGrid();
				break;

			default:
				float[] pos = new float[3];
				lapCount = Constants.defaultLapCount;
				actors = new ActorList(new PositionComparator(lapCount));
				playerRider = new Runner();
				playerRider.typeId = 0;
				TrackData.getStartPosition(pos, 0);
				playerRider.setPosition(pos[0], 0.0F, pos[1]);
				playerRider.setName(PlayerNameScreen.playerName);
				playerRider.setFrame(GameProgress.wins);
				actors.addElement(playerRider);

				lapCount = Constants.defaultLapCount;
				hud = new Hud(1, Colors.primary);
				break;
			}

			try {
				// Particle setup failing is swallowed so that the level still loads.
				playerRider.addParticle(trackData.particles, 20);
			} catch (Exception e1) {
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stops every rider and resets its motion, for example before a start.
	 */
	public static void prepareActors() {
		int i = 0;
		while (i < actors.size()) {
			Actor actor;
			(actor = (Actor) actors.elementAt(i)).setSpeed(0.0F);

			actor.resetMotion();
			i++;
		}
	}

	/**
	 * Replaces actors and hud for the current mode. Practice: the player takes start slot 7 and 7
	 * AI riders take slots 0 to 6, over 3 laps. Race: the player alone, 1 lap. Qualify: the same
	 * layout as practice, over 7 laps. For any other mode, actors is left as it was and only the
	 * hud is rebuilt.
	 */
	private static void buildStartingGrid() {
		int lane;
		int posIndex;
		int i;

		if (mode == 0) {
			float[] pos = new float[3];
			GridPosition gridPos = GameProgress.getCar(GameProgress.wins);
			lapCount = 3;
			actors = new ActorList(new PositionComparator(lapCount));
			playerRider = new Runner();
			// The player takes the start slot after the AI riders, while posIndex gives the AI
			// slots 0 upward.
			TrackData.getStartPosition(pos, aiRiderCount);
			playerRider.setPosition(pos[0], 0.0F, pos[1]);
			playerRider.typeId = 0;
			playerRider.setName(PlayerNameScreen.playerName);
			actors.addElement(playerRider);
			playerRider.setFrame(GameProgress.wins);
			// AI riders get the same speed and acceleration values as the player's car, taken from
			// the grid entry for GameProgress.wins.
			playerRider.setSpin(-GameProgress.blendSpeed(gridPos.speed));
			playerRider.setDrift(GameProgress.blendAccel(gridPos.accel));

			i = lane = 0;
			posIndex = 0;

			while (i < aiRiderCount) {
				// skip the lane taken by the player's car
				if ((lane % 4) == GameProgress.wins) {
					lane++;
				}

				AiRider rider2;

				(rider2 = new AiRider()).typeId = i + 1;
				// The name key is RIDER_NAME_ followed by the rider index, looked up in the
				// selected language.
				rider2.setName(Game.texts.get(OptionsScreen.languageIndex,
						new StringBuffer().append("RIDER_NAME_").append(i).toString()));
				// With wins = 1, the seven riders get frames 0, 2, 3, 4, 0, 1, 2, because lanes 1
				// and 5 are skipped and the lane wraps modulo 6.
				rider2.setFrame(lane % 6);
				lane++;
				rider2.setSpeed(0.0F);
				rider2.setSpin(-GameProgress.blendSpeed(gridPos.speed));
				rider2.setDrift(GameProgress.blendAccel(gridPos.accel));
				TrackData.getStartPosition(pos, posIndex++);
				rider2.setStartHeading(pos[2]);
				rider2.setPosition(pos[0], 0.0F, pos[1]);
				actors.addElement(rider2);
				i++;
			}

			lapCount = 3;
		} else {
			int lane2;
			if (mode == MODE_RACE) {
				float[] pos = new float[3];
				GridPosition gridPos = GameProgress.getCar(GameProgress.wins);
				lapCount = 1;
				actors = new ActorList(new PositionComparator(lapCount));
				playerRider = new Runner();

				TrackData.getStartPosition(pos, 0);
				playerRider.setPosition(pos[0], 0.0F, pos[1]);
				playerRider.typeId = 0;
				playerRider.setName(PlayerNameScreen.playerName);
				actors.addElement(playerRider);
				playerRider.setFrame(GameProgress.wins);
				playerRider.setSpin(-GameProgress.blendSpeed(gridPos.speed));
				playerRider.setDrift(GameProgress.blendAccel(gridPos.accel));
				lapCount = 1;
			} else if (mode == MODE_QUALIFY) {
				float[] pos = new float[3];
				GridPosition gridPos = GameProgress.getCar(GameProgress.wins);
				lapCount = 7;
				actors = new ActorList(new PositionComparator(lapCount));
				playerRider = new Runner();
				// lane2 is both the player's start slot and the number of AI riders placed below.
				TrackData.getStartPosition(pos, (lane2 = 7));
				playerRider.setPosition(pos[0], 0.0F, pos[1]);
				playerRider.typeId = 0;
				playerRider.setName(PlayerNameScreen.playerName);
				actors.addElement(playerRider);
				playerRider.setFrame(GameProgress.wins);
				playerRider.setSpin(-GameProgress.blendSpeed(gridPos.speed));
				playerRider.setDrift(GameProgress.blendAccel(gridPos.accel));

				i = lane = 0;
				posIndex = 0;

				while (i < lane2) {
					// skip the lane taken by the player's car
					if ((lane % 4) == GameProgress.wins) {
						lane++;
					}

					AiRider rider;

					(rider = new AiRider()).typeId = i + 1;
					rider.setName(Game.texts.get(
							OptionsScreen.languageIndex,
							new StringBuffer().append("RIDER_NAME_").append(i).toString()));
					rider.setFrame(lane % 6);
					lane++;
					rider.setSpeed(0.0F);
					rider.setSpin(-GameProgress.blendSpeed(gridPos.speed));
					rider.setDrift(GameProgress.blendAccel(gridPos.accel));
					TrackData.getStartPosition(pos, posIndex++);
					rider.setStartHeading(pos[2]);
					rider.setPosition(pos[0], 0.0F, pos[1]);
					actors.addElement(rider);
					i++;
				}

				lapCount = 7;
			}
		}

		// Sized from the list just built, so in race mode the HUD covers one rider.
		hud = new Hud(actors.size(), Colors.primary);
		return;
	}

	/**
	 * Puts the player back on start slot 0 with heading 0 and resets the camera.
	 */
	public static void resetCamera() {
		float[] pos;

		TrackData.getStartPosition(pos = new float[3], 0);
		playerRider.setPosition(pos[0], 0.0F, pos[1]);
		playerRider.resetHeading(0.0F);
		CameraRig.reset(0.0F);
	}

	public final void pause() {
		this.paused = true;
	}

	public final void resume() {
		this.paused = false;
	}

	public final boolean isPaused() {
		return this.paused;
	}

	/**
	 * Sets up the weather for the current track before the level-select overlay opens: rain gives
	 * type 1, snow type 2, otherwise 0. Rain takes priority when both flags are set.
	 */
	public final void openLevelSelect() {
		Game.weather.init(50, 30);
		if (trackData.weatherRain) {
			WeatherEffect target = Game.weather;

			int state = 1;
			target.type = state;
		} else if (trackData.weatherSnow) {
			WeatherEffect target = Game.weather;

			int state = 2;
			target.type = state;
		} else {
			WeatherEffect target = Game.weather;

			int state = 0;
			target.type = state;
		}

		setOverlay(new LevelSelectOverlay(currentLevel));
	}

	/**
	 * The 18 background paths line up with levelFiles, three entries per track image.
	 */
	public RaceScreen() {
		backgroundFiles = new String[] { "/bg1.png", "/bg1.png", "/bg1.png",
				"/bg2.png", "/bg2.png", "/bg2.png", "/bg3.png", "/bg3.png",
				"/bg3.png", "/bg4.png", "/bg4.png", "/bg4.png", "/bg5.png",
				"/bg5.png", "/bg5.png", "/bg6.png", "/bg6.png", "/bg6.png" };

		new Background();
	}

	/**
	 * Prepares the camera before loadLevel, then loads the level; a failure is printed and leaves
	 * the screen partly set up.
	 */
	public RaceScreen(int levelIndex) {
		this();

		try
		{
			CameraRig.init();
			loadLevel(levelIndex);
		  return;
		}
		catch (java.lang.Exception ex) {
		ex.printStackTrace();
		}
	}

	/**
	 * Keeps the screen paused while the level loads, so update returns false during loading; then
	 * it clears any active Screen and resumes.
	 */
	public final void startLevel(int level) {
		this.currentLevel = level;

		try {
			RaceScreen screen = this;
			screen.paused = true;
			loadLevel(level);
			Screen.show((Screen) null);
			RaceScreen screen2 = this;
			screen2.paused = false;
			return;
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}

	/**
	 * The old overlay gets onPause and the new one gets onResume before it becomes current; render
	 * then calls its onFinish and update its onUpdate.
	 */
	public final void setOverlay(Controller next) {
		if (this.overlay != null) {
			this.overlay.onPause();
		}

		next.onResume();
		this.overlay = next;
	}

	/**
	 * Returns false while paused and true otherwise. When FrameFlags.running is off, it returns
	 * without stepping anything.
	 */
	public final boolean update(float delta) {
		RaceScreen screen = (RaceScreen) this;
		if (screen.paused) {
			return false;
		} else if (!FrameFlags.running) {
			return true;
		} else {
			float step;
			Actor actor;
			int i = 0;
			while (i < this.timeScale) {
				step = delta;
				RaceScreen screen2 = this;
				screen2.elapsed += step;
				// Re-sorting on each pass keeps the rider order current for the actors that are
				// processed next.
				actors.sort();
				int j = 0;
				while (j < actors.size()) {
					actor = (Actor) actors.elementAt(j);

					if (screen2.useRealTime) {
						// The step in seconds becomes whole milliseconds, e.g. 0.0166 s becomes
						// 16.
						actor.addTime((long) (step * 1000F));
					}

					actor.processHits(step);
					j++;
				}

				i++;
			}

			if (this.overlay != null) {
				// The overlay and camera advance once per call with the unscaled delta, whatever
				// timeScale is.
				this.overlay.onUpdate(delta);
			}

			CameraRig.update(delta);
		}
		return true;
	}

	/**
	 * Pauses the race screen held by Game and shows the pause menu.
	 */
	public static void returnToMenu() {
		RaceScreen screen;
		(screen = Game.getRaceScreen()).paused = true;
		Screen.show(new PauseMenu());
	}

	/**
	 * Writes the rider count and each rider's record, then the reserve count and each reserve
	 * record, then GameProgress. A null list is written as a count of 0. An I/O error ends the
	 * save without closing the storage.
	 */
	public static void saveGame() {
		try {
			Storage saveFile;

			saveFile = Storage.openForWriting("GameState");
			DataOutputStream stream;
			try {

				DataOutputStream out;
				out = stream = saveFile.getOutputStream();

				int i;
				if (actors != null) {
					out.writeInt(actors.size());
					i = 0;
					for (; i < actors.size(); i++)
						((Actor) actors.elementAt(i)).save(out);
				}
				else
					out.writeInt(0);

				if (reserveActors != null) {
					out.writeInt(reserveActors.size());
					i = 0;
					for (; i < reserveActors.size(); i++)
						((Actor) reserveActors.elementAt(i)).save(out);
				}
				else
					out.writeInt(0);

				GameProgress.save(out);
				saveFile.close();
			} catch (IOException e) {
				return;
			}
		} catch (Exception e) {
		}
	}

	public static boolean hasSavedGame() {
		String saveName = "GameState";
		return Storage.exists("GameState");
	}

	public static void deleteGame() {
		Storage.delete("GameState");
	}

	/**
	 * Draws the 3D pass into the bound target, then releases it before 2D drawing. Any exception
	 * also releases the target so that the next frame can bind again.
	 */
	public final void render() {
		try {
			Renderer3D.graphics3D = Graphics3D.getInstance();
			Renderer3D.graphics3D.setCamera(CameraRig.getCamera(), CameraRig.getTransform());
			Renderer3D.graphics3D.bindTarget(Painter.getTarget(), true, 0);

			Renderer3D.graphics3D.setViewport(0, 0, Game.screenWidth, Game.screenHeight);
			RaceScreen screen = this;

			// The sky scroll is four times the camera angle, truncated to int.
			Sky.setOffset((int) (4F * CameraRig.getAngle()));
			Sky.draw();

			int i;
			Actor actor;
			TrackObject object;
			if (FrameFlags.draw3D) {
				trackData.draw();

				i = 0;
				while (i < actors.size()) {
					if (((actor = (Actor) actors.elementAt(i)) != playerRider)
							|| (CameraRig.getMode() != 2)) {
						actor.draw();
					}

					i++;
				}

				// The visible track objects are sorted before drawing, so that they are drawn in
				// the order the sort gives.
				trackData.visible.sort();

				i = 0;
				while (i < trackData.visible.size()) {
					(object = (TrackObject) trackData.visible.elementAt(i)).draw();

					i++;
				}
			}

			Renderer3D.graphics3D.releaseTarget();

			if (FrameFlags.draw2D) {
				RaceScreen other;
				Actor player;
				if ((!(other = Game.getRaceScreen()).paused) &&
						((player = playerRider).lap == 0) &&
						(player.nodeIndex < 8)) {
					Camera.drawStartLights();
				}

				if ((other = Game.getRaceScreen()).paused) {
					// darken the paused frame with every other line
					Painter.setColor(0);
					int y = 0;
					// Drawing black on every second row from 0 leaves the odd rows of the frame
					// showing.
					while (y < Game.screenHeight) {
						Painter.drawLine(0, y, Game.screenWidth, y);
						y += 2;
					}
				}

				if(!(other = Game.getRaceScreen()).paused) {
					if(!exitPending) {
						Painter.drawImage(SceneAssets.sbPauseImage, Game.screenWidth, Game.screenHeight, 40);
					} else {
						Painter.drawImage(SceneAssets.sbPauseSelectedImage, Game.screenWidth, Game.screenHeight, 40);
					}
				}
				if (Game.touchScreen) {
					if (btnLeftPressed) {
						Painter.drawImage(SceneAssets.touchLeftImages[1],
								0, 140, 20);
					} else {
						Painter.drawImage(SceneAssets.touchLeftImages[0],
								0, 140, 20);
					}

					if (btnMiddlePressed) {
						Painter.drawImage(SceneAssets.touchRightImages[1], Game.screenWidth, 140, 24);
					} else {
						Painter.drawImage(SceneAssets.touchRightImages[0], Game.screenWidth, 140, 24);
					}

					if (btnBottomPressed) {
						Painter.drawImage(SceneAssets.touchBrakeImages[1],
								0, Game.screenHeight - 45, 36);
					} else {
						Painter.drawImage(SceneAssets.touchBrakeImages[0],
								0, Game.screenHeight - 45, 36);
					}

					int showAccel = 1;
					float boost;
					// the accelerator button blinks while the boost is at 1
					if ((boost = ((Runner) playerRider).getBoost()) == 1F
							&& (int) (screen.elapsed * 1000F) % 400 > 200) {
						showAccel = 0;
					}

					if (showAccel == 1) {
						if (btnRightPressed) {
							Painter.drawImage(SceneAssets.touchAccelImages[1],
									(Game.screenWidth - SceneAssets.touchAccelImages[1]
											.getWidth()), 140, 36);
						} else {
							Painter.drawImage(SceneAssets.touchAccelImages[0],
									(Game.screenWidth - SceneAssets.touchAccelImages[0]
											.getWidth()), 140, 36);
						}
					}
				}
			}

			// Weather is advanced and drawn only on rain or snow tracks and only while sound is
			// enabled.
			if ((trackData.weatherRain || trackData.weatherSnow)
					&& OptionsScreen.soundEnabled) {
				TrackNode segment;
				SceneNode node;
				int nodeIndex = playerRider.nodeIndex;
				segment = trackData.route.getNode(nodeIndex);

				node = segment.node;

				Game.weather.update(Game.frameTime);
				Game.weather.draw();
			}

			if ((overlay != null) && (FrameFlags.draw2D)) {
				overlay.onFinish();
			}

			// Called on the normal path only; the catch path skips it.
			FrameFlags.endFrame();
			return;
		} catch (Exception e) {
			Renderer3D.graphics3D.releaseTarget();
			return;
		}
	}

	/**
	 * A press sets the flag of each touch button whose rectangle contains the point, and arms
	 * exitPending inside the pause image's corner. A release in that corner while armed pauses and
	 * opens the menu; any other release clears all button flags. Exceptions are swallowed.
	 */
	public final void onPointerEvent(PointerEvent pointer) {
		try {
			if (pointer.pressed) {
				if (Screen.getActive() == null)
					if (pointer.y > Game.screenHeight -
							SceneAssets.sbPauseImage.getHeight() &&
							pointer.x > Game.screenWidth -
							SceneAssets.sbPauseImage.getWidth())
						exitPending = true;


				// The left and middle buttons both span from y 140 down to 140 plus the left
				// image's height.
				int bottom = 140 + SceneAssets.touchLeftImages[0].getHeight();
				int right = 0 + SceneAssets.touchLeftImages[0].getWidth();

				if ((pointer.y >= 140) && (pointer.y <= bottom) &&
						(pointer.x >= 0) &&
						(pointer.x <= right)) {
					btnLeftPressed = true;
				}

				int x = Game.screenWidth - SceneAssets.touchRightImages[0].getWidth();
				right = x + SceneAssets.touchRightImages[0].getWidth();

				if ((pointer.y >= 140) &&
						(pointer.y <= bottom) && (pointer.x >= x) &&
						(pointer.x <= right)) {
					btnMiddlePressed = true;
				}

				// The brake rectangle ends 45 pixels above the bottom edge and is as tall as the
				// brake image.
				int brakeBottom = Game.screenHeight - 45;

				int brakeTop = brakeBottom - SceneAssets.touchBrakeImages[0].getHeight();
				int brakeRight = 0 + SceneAssets.touchBrakeImages[0].getWidth();

				if ((pointer.y >= brakeTop) && (pointer.y <= brakeBottom) &&
						(pointer.x >= 0) &&
						(pointer.x <= brakeRight)) {
					btnBottomPressed = true;
				}

				// The accelerator hit area lies above y 140 at the right edge; its height comes
				// from the left button image.
				int accelTop = 140 - SceneAssets.touchLeftImages[0].getHeight();
				int accelRight = Game.screenWidth;
				int accelLeft = accelRight - SceneAssets.touchAccelImages[0].getWidth();

				if ((pointer.y >= accelTop) && (pointer.y <= 140) &&
						(pointer.x >= accelLeft) &&
						(pointer.x <= accelRight)) {
					btnRightPressed = true;
				}
				return;
			}

			if (Screen.getActive() == null) {
				if ((exitPending) &&
						(pointer.y > Game.screenHeight -
								SceneAssets.sbPauseImage.getHeight()) &&
						(pointer.x > Game.screenWidth -
								SceneAssets.sbPauseImage.getWidth())) {
					exitPending = false;
					RaceScreen screen = this;
					screen.paused = true;
					Screen.show(new PauseMenu());
					return;
				}
			}

			// An early return for a release in the pause corner skips this reset.
			btnMiddlePressed = false;

			btnLeftPressed = false;
			btnBottomPressed = false;
			btnRightPressed = false;
			exitPending = false;
		} catch (Exception e) {
		}
	}

	/**
	 * A press of the pause key only arms exitPending; the menu opens on its release. Other key
	 * releases go to the overlay, and other presses are not forwarded.
	 */
	public final void onKeyEvent(KeyEvent key) {
		if (key.pressed) {
			if (key.keyCode == 6)
				return;
			if (Screen.getActive() == null)
				if (key.keyCode == Game.pauseKey) {
					exitPending = true;
					return;
				}
		}
		else {
			if (Screen.getActive() == null && key.keyCode == Game.pauseKey) {
				exitPending = false;
				RaceScreen screen = this;
				screen.paused = true;
				Screen.show(new PauseMenu());
				return;
			}
			if (this.overlay != null) {
				this.overlay.onEvent(key.keyCode);
			}
		}
	}

	static {
		// Values given to the statics when the class loads; the mode constants are ordinary static
		// ints.
		aiRiderCount = 7;
		MODE_PRACTICE = 0;
		MODE_QUALIFY = 1;
		MODE_RACE = 2;
		MODE_NONE = -1;
		mode = MODE_PRACTICE;
		actors = null;
		new Vector();
		reserveActors = null;
		playerRider = null;
		trackData = null;
		hud = null;
		exitPending = false;
		useRealTime = false;
		lapCount = 0;
		timeScale = 1.0F;
		btnRightPressed = false;
		btnBottomPressed = false;
		btnLeftPressed = false;
		btnMiddlePressed = false;

		int[] arrayOfInt = new int[18];

		arrayOfInt[0] = 0;

		arrayOfInt[1] = MODE_QUALIFY;
		arrayOfInt[2] = MODE_RACE;
		arrayOfInt[3] = 0;

		arrayOfInt[4] = MODE_QUALIFY;
		arrayOfInt[5] = MODE_RACE;
		arrayOfInt[6] = 0;

		arrayOfInt[7] = MODE_QUALIFY;
		arrayOfInt[8] = MODE_RACE;
		arrayOfInt[9] = 0;

		arrayOfInt[10] = MODE_QUALIFY;
		arrayOfInt[11] = MODE_RACE;
		arrayOfInt[12] = 0;

		arrayOfInt[13] = MODE_QUALIFY;
		arrayOfInt[14] = MODE_RACE;
		arrayOfInt[15] = 0;

		arrayOfInt[16] = MODE_QUALIFY;
		arrayOfInt[17] = MODE_RACE;
		// 18 entries indexed by event, giving each track a practice, qualify and race event in
		// that order.
		levelModes = arrayOfInt;

		// Track resources indexed by level, three consecutive levels per track, matching
		// backgroundFiles.
		levelFiles = new String[] { "/monaco.be", "/monaco.be", "/monaco.be",
				"/germany.be", "/germany.be", "/germany.be", "/singapur.be",
				"/singapur.be", "/singapur.be", "/abudhabi.be",
				"/abudhabi.be", "/abudhabi.be", "/belgium.be", "/belgium.be",
				"/belgium.be", "/australia.be", "/australia.be",
				"/australia.be" };
	}
}
