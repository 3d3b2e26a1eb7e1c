/*
 * Callbacks for a race controller: resume, pause, timed update, finish and coded events.
 */
package dormerix.race;

public interface Controller {
  void onResume();
  void onPause();
  void onUpdate(float dt);
  void onFinish();
  void onEvent(int code);
}
