/*
 * Holds shared pixel sizes and resource paths that screens read when laying out headers, footers,
 * buttons and dialog boxes.
 */
package dormerix.race;

public final class LayoutConstants
{
	public static String fontFile = "/kimberly.fte";
	public static String imageFile = "/kimberly.png";

	public static int topMargin = -4;
	public static int bottomMargin = 0;
	public static int leftMargin = 0;
	public static int rightMargin = 0;

	public static int gap = 0;
	public static int lineSpacing = 4;

	public static int headerHeight = 64;
	public static int footerHeight = 115;

	public static int buttonHeight = 23;
	public static int borderWidth = 5;

	/**
	 * The dialog screens use menuY and menuHeight as their box's top and height, inset by
	 * borderWidth on each side.
	 */
	public static int menuY = 75;
	public static int menuHeight = 170;
}
