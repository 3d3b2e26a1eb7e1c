/*
 * Drives started races frame by frame and checks the kart's own acceleration, steering, braking
 * and boost, its collisions and pickups, computer karts, the HUD, lap counting and ranking. Each
 * test starts a race through the helpers of RaceStartTest. It then writes kart fields directly to
 * set up a case and runs more frames.
 */
package dormerix.race;

import static dormerix.race.GameTestSupport.*;
import static dormerix.race.RaceStartTest.*;
import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RaceDrivingTest {
	private Game game;

	@Before
	public void boot() throws Exception {
		game = start();
		Game.sounds.disable();
	}

	@After
	public void soundOn() {
		Game.sounds.enable();
	}

	/**
	 * The key stays down for exactly count frames and is then released.
	 */
	private void hold(int keyCode, int count) {
		game.key(keyCode, true);
		frames(count);
		game.key(keyCode, false);
	}

	/**
	 * Reads a private static field by reflection. get(null) returns primitives boxed, which is why
	 * the callers cast to Long, Integer and Float.
	 */
	private static Object hud(String field) throws Exception {
		java.lang.reflect.Field f = RaceHud.class.getDeclaredField(field);
		f.setAccessible(true);
		return f.get(null);
	}

	@Test
	public void theKartSpeedsUpByItselfSteersBrakesAndBoosts() {
		startRace(0, RaceScreen.MODE_RACE, 0);
		go();
		Runner kart = player();
		// Forward motion is negative speed along -x. Left alone for 60 frames, the kart passes a
		// speed of -1 and an x of -10.
		frames(60);
		float top = kart.speed;
		assertTrue(top < -1.0F && kart.getPosition()[0] < -10.0F);
		hold(Canvas.KEY_NUM4, 5);
		assertTrue(kart.getHeading() < -5.0F);
		float heading = kart.getHeading();
		// A touch 5 pixels from the right edge counts as the middle button and steers back the
		// other way.
		game.pointer(Game.screenWidth - 5, 150, true);
		frames(5);
		assertTrue(RaceScreen.btnMiddlePressed);
		game.pointer(Game.screenWidth - 5, 150, false);
		assertTrue(kart.getHeading() > heading + 5.0F);
		// NUM8 brakes, so speed ends more than 0.3 above top, that is, less negative.
		hold(Canvas.KEY_NUM8, 15);
		assertTrue(kart.speed > top + 0.3F);
		hold(Canvas.KEY_NUM2, 2);
		assertTrue(kart.getBoost() < 1.0F);
		frames(20);
		assertTrue(kart.speed > top - 0.1F);
		// A second boost from full must get below 1.3 times top within 30 frames; with top at
		// -1.2, that means beyond -1.56.
		kart.refillBoost();
		hold(Canvas.KEY_NUM2, 2);
		frames(30);
		assertTrue(kart.speed < 1.3F * top);
		assertTrue(kart.getBoost() < 1.0F);
	}

	@Test
	public void wallsBounceAndDamageKartsCollideAndPickupsRepairRefillOrComeBack() {
		startRace(0, RaceScreen.MODE_RACE, 0);
		go();
		Runner kart = player();
		// at the right wall (z = -6) of the start straight, turned 40 degrees towards it
		kart.setPosition(-40.0F, 0.0F, -3.0F);
		kart.heading = 40.0F;
		kart.setSpeed(-1.5F);
		// nearest keeps the lowest z reached, so the kart must stop short of the wall at -6,
		// bounce off it and take damage.
		float nearest = 0.0F;
		for (int i = 0; i < 20; i++) {
			frames(1);
			nearest = Math.min(nearest, kart.getPosition()[2]);
		}
		assertTrue(nearest > -6.0F);
		assertTrue(kart.getHeading() < 30.0F);
		assertTrue(kart.getHealthRatio() < 1.0F);

		// Each pickup is put on the stopped kart. The loop ends because collected pickups leave
		// the vector and the test removes crates itself.
		for (int n = 0; n < RaceScreen.trackData.route.nodes.size(); n++) {
			Vector pickups = RaceScreen.trackData.route.getNode(n).pickups;
			while (pickups.size() > 0) {
				Pickup pickup = (Pickup) pickups.elementAt(0);
				float boost = kart.getBoost();
				float health = kart.getHealthRatio();
				pickup.copyPosition(kart.getPosition());
				kart.setNodeIndex(n);
				kart.setSpeed(0.0F);
				frames(1);
				// A crate comes back only after more than 89000, and at most 91000, has been added
				// by addTime.
				if (pickup.isCrate()) {
					assertFalse(pickup.active);
					kart.addTime(89000);
					frames(1);
					assertFalse(pickup.active);
					kart.addTime(2000);
					frames(1);
					assertTrue(pickup.active);
					assertTrue(RaceScreen.trackData.visible.contains(pickup));
					pickups.removeElement(pickup);
				} else {
					assertFalse(pickups.contains(pickup));
					assertTrue(pickup.isRepair() ? health < 1.0F && kart.getHealthRatio() == 1.0F : boost < 1.0F && kart.getBoost() == 1.0F);
				}
			}
		}

		// The player starts one unit behind another kart at -1.5, so the crash costs health and
		// speed within one frame.
		startRace(1, RaceScreen.MODE_PRACTICE, 0);
		go();
		kart = player();
		Actor other = (Actor) RaceScreen.actors.elementAt(RaceScreen.actors.indexOf(kart) == 0 ? 1 : 0);
		kart.setPosition(other.getPosition()[0] + 1.0F, 0.0F, other.getPosition()[2]);
		kart.setNodeIndex(other.nodeIndex);
		kart.heading = 0.0F;
		kart.setSpeed(-1.5F);
		frames(1);
		assertTrue(kart.getHealthRatio() < 1.0F);
		assertTrue(kart.speed > -1.5F);
	}

	@Test
	public void computerKartsFollowTheRouteAndFinishTheirLapsWhileTheHudShowsTheRace() throws Exception {
		startRace(1, RaceScreen.MODE_PRACTICE, 2);
		go();
		frames(30);
		assertEquals("1/3", hud("lapText"));
		assertTrue(((Long) hud("timer")).longValue() > 900);
		assertTrue(((Integer) hud("lapAverage")).intValue() >= 6);
		assertTrue(((Float) hud("tachoLevel")).floatValue() > 0.0F);
		// timeScale 20 lets the first computer kart reach lap 3 within 600 frames, and it must
		// visit every route node on the way.
		RaceScreen.timeScale = 20.0F;
		Actor computer = (Actor) RaceScreen.actors.elementAt(0);
		boolean[] passed = new boolean[RaceScreen.trackData.route.nodes.size()];
		for (int i = 0; i < 600 && computer.lap < 3; i++) {
			frames(1);
			passed[computer.nodeIndex] = true;
		}
		for (int n = 0; n < passed.length; n++) {
			assertTrue(passed[n]);
		}
		// After 300 more frames, all seven AiRiders have done three laps and have almost stopped.
		frames(300);
		int done = 0;
		for (int i = 0; i < RaceScreen.actors.size(); i++) {
			Actor actor = (Actor) RaceScreen.actors.elementAt(i);
			if (actor instanceof AiRider) {
				assertEquals(3, actor.lap);
				assertTrue(actor.speed > -0.01F);
				done++;
			}
		}
		assertEquals(7, done);
	}

	@Test
	public void lapsCountAtTheStartLineOnlyGoingForwardAndKartsRankByLapsNodesAndFinishTime() {
		startRace(0, RaceScreen.MODE_RACE, 0);
		go();
		Runner kart = player();
		RaceScreen.lapCount = 3;
		toLine(kart, 0, 0.0F);
		frames(5);
		assertEquals(1, kart.lap);
		assertEquals(0, kart.nodeIndex);
		// Turned round, the kart drives back over the line, and a backward crossing changes
		// neither lap nor node.
		kart.setPosition(-3.0F, 0.0F, 0.0F);
		kart.heading = 180.0F;
		frames(10);
		assertEquals(1, kart.lap);
		assertEquals(0, kart.nodeIndex);

		Actor a = new AiRider();
		Actor b = new AiRider();
		Actor c = new AiRider();
		// Karts rank by laps, then by node (c at 10 ahead of b at 9), then, when both tie, by
		// which kart is further along -x.
		ActorList list = new ActorList(new PositionComparator(3));
		list.addElement(c);
		list.addElement(b);
		list.addElement(a);
		a.lap = 2;
		b.lap = 1;
		b.setNodeIndex(9);
		c.lap = 1;
		c.setNodeIndex(9);
		b.setPosition(-20.0F, 0.0F, 0.0F);
		c.setPosition(-10.0F, 0.0F, 0.0F);
		list.sort();
		assertSame(a, list.elementAt(0));
		assertSame(b, list.elementAt(1));
		c.setNodeIndex(10);
		list.sort();
		assertSame(c, list.elementAt(1));
		// At lap 3 the lower baseTime ranks first, so 80000 comes before 90000.
		a.lap = 3;
		a.baseTime = 90000;
		b.lap = 3;
		b.baseTime = 80000;
		list.sort();
		assertSame(b, list.elementAt(0));
		assertSame(a, list.elementAt(1));
	}
}
