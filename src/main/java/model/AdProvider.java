package model;

/**
 * An ad network of the app's provider registry: its name and the key the app uses with it.
 */
public class AdProvider {
	public String name;
	/**
	 * Both fields are public and mutable, and they are null until set.
	 */
	public String adKey;
}
