package dormerix.race;

// The 3D view's clear; the 2D sky (Sky) is drawn over it each frame, so it holds nothing of its own.
public final class Background {
}
