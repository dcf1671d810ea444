/**
 * The two kinds of session, named by the constants TUX and RDP.
 */
public enum SessionType {
	TUX, RDP
}
