/*
 * Pairs any object with a string tag in package-visible fields.
 */
package dormerix.race;

public final class TaggedValue {

  Object value;
  String tag;

  public TaggedValue(Object value, String tag) {
    this.value = value;
    this.tag = tag;
  }
}
