// Stand-in for the phone's M3G (JSR-184) renderer: keeps the scene graph, draws nothing.
package javax.microedition.m3g;

import java.util.Vector;

public class Group extends Node {
	private final Vector children = new Vector();

	public void addChild(Node child) {
		// Here a node that already has a parent is moved, whereas M3G throws
		// IllegalArgumentException.
		if (child.parent != null) {
			child.parent.removeChild(child);
		}
		child.parent = this;
		children.addElement(child);
	}

	public void removeChild(Node child) {
		if (children.removeElement(child)) {
			child.parent = null;
		}
	}

	public int getChildCount() {
		return children.size();
	}

	public Node getChild(int index) {
		return (Node) children.elementAt(index);
	}

	public Object3D find(int userID) {
		Object3D found = super.find(userID);
		for (int i = 0; found == null && i < children.size(); i++) {
			found = getChild(i).find(userID);
		}
		return found;
	}
}
