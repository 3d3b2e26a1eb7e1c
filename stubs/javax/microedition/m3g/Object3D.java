// Stand-in for the phone's M3G (JSR-184) renderer: keeps the scene graph, draws nothing.
package javax.microedition.m3g;

public abstract class Object3D {
	private int userID;

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public int getUserID() {
		return userID;
	}

	public Object3D find(int userID) {
		return this.userID == userID ? this : null;
	}
}
