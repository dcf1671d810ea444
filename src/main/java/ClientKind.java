/**
 * The two client types a backend reports through getClientType.
 */
public enum ClientKind {
	Java, Native
}
