package dormerix.system;

/**
 * Static and mutable: any code can switch the detail level. It is false by default.
 */
public final class DeviceInfo {
	// low-detail models for slow devices
	public static boolean lowDetail = false;
}
