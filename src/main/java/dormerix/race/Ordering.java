/*
 * Provides strict and non-strict greater-than tests that each comparator here implements.
 */
package dormerix.race;

interface Ordering {
	
	boolean isGreater(Object left, Object right);
	
	boolean isGreaterOrEqual(Object left, Object right);
	
}
