// Stand-in for the phone's M3G (JSR-184) renderer: keeps the scene graph, draws nothing.
package javax.microedition.m3g;

public class World extends Group {
}
