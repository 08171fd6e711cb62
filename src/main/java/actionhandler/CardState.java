/*
 * Lists the states a stored card can be in, and fromName returns the constant with exactly that
 * name, or null.
 */
package actionhandler;

import java.util.EnumSet;

public enum CardState {
	INCOMP_CANCEL_API,
	INCOMP_RESOURCE,
	INCOMP_DISPLAY,
	DISPLAYED,
	GONE,
	FAILED,
	CANCELED,
	
	INCOMP_API;
	
	public static CardState fromName(String name) {
		for (CardState s : EnumSet.allOf(CardState.class)) {
			if (s.name().equals(name)) {
				return s;
			}
		}
		return null;
	}
}
