package dormerix.race;

import java.util.Vector;

// A list kept in the order of its Ordering: the greatest first.
public final class ActorList extends Vector {
	private final Ordering ordering;

	public ActorList(Ordering ordering) {
		this.ordering = ordering;
	}

	// Insertion sort: the list is nearly in order from one frame to the next, and equal entries keep their places.
	public final void sort() {
		for (int i = 1; i < size(); i++) {
			Object entry = elementAt(i);
			int j = i;
			while (j > 0 && ordering.isGreater(entry, elementAt(j - 1))) {
				setElementAt(elementAt(j - 1), j);
				j--;
			}
			setElementAt(entry, j);
		}
	}
}
