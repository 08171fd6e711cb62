/*
 * Writes Android log output under the tag "PDC", filtered by a global switch and a minimum level.
 * Each LogLevel constant decides for itself whether to print, and builds a caller prefix from the
 * current stack trace.
 */
package app.pedestrian;

import android.util.Log;

public abstract class Logger2 {

	public static boolean enabled = true;
	/**
	 * Holds the minimum level as an ordinal. A level prints when level <= its ordinal, so the
	 * TRACE default lets everything through, and ERROR.ordinal() (4) allows only ERROR and
	 * EXCEPTION.
	 */
	public static int level = LogLevel.TRACE.ordinal();
	public static boolean stackTraceEnabled = true;
	
	public static boolean isEnabled() {
		return enabled;
	}
	
	public static int getLevel() {
		return level;
	}
	
	public static boolean isStackTraceEnabled() {
		return stackTraceEnabled;
	}
	
	public static void debug(String message) {
		LogLevel.DEBUG.log(message);
	}
	
	public static void error(String message) {
		LogLevel.ERROR.log(message);
	}
	
	/**
	 * Logs the exception text, then one line per stack frame, then recurses into the cause chain;
	 * none of these lines carries a caller prefix.
	 */
	public static void logException(Throwable error) {
		LogLevel.EXCEPTION.log(error.toString());
		StackTraceElement[] element = error.getStackTrace();
		for (int i = 0; i < element.length; i++) {
			LogLevel.EXCEPTION.log(element[i].toString());
		}
		
		Throwable cause = error.getCause();
		if (cause != null) {
			logException(cause);
		}
	}
	
	public static void info(String message) {
		LogLevel.INFO.log(message);
	}
	
	public static void trace() {
		LogLevel.TRACE.log("");
	}
	
	public enum LogLevel {
		/**
		 * Logs only the caller prefix, without a separator; the message argument is ignored.
		 */
		TRACE {
			@Override
			public String log(String message) {
				boolean flag = false;
				if (isEnabled() && getLevel() <= ordinal()) {
					flag = true;
				}
				
				String result = LogLevel.prefix(false);
				
				if (flag) {
					Log.v("PDC", result);
				}
				
				return result;
			}
		},
		
		DEBUG {
			@Override
			public String log(String message) {
				boolean flag = false;
				if (isEnabled() && getLevel() <= ordinal()) {
					flag = true;
				}
				
				String result = LogLevel.prefix(true) + message;
				
				if (flag) {
					Log.d("PDC", result);
				}
				
				return result;
			}
		},
		
		INFO {
			@Override
			public String log(String message) {
				boolean flag = false;
				if (isEnabled() && getLevel() <= ordinal()) {
					flag = true;
				}
				
				String result = LogLevel.prefix(true) + message;
				
				if (flag) {
					Log.i("PDC", result);
				}
				
				return result;
			}
		},
		
		WARN {
			@Override
			public String log(String message) {
				boolean flag = false;
				if (isEnabled() && getLevel() <= ordinal()) {
					flag = true;
				}
				
				String result = LogLevel.prefix(true) + message;
				
				if (flag) {
					Log.w("PDC", result);
				}
				
				return result;
			}
		},
		
		ERROR {
			@Override
			public String log(String message) {
				boolean flag = false;
				if (isEnabled() && getLevel() <= ordinal()) {
					flag = true;
				}
				
				String result = LogLevel.prefix(true) + message;
				
				if (flag) {
					Log.e("PDC", result);
				}
				
				return result;
			}
		},
		
		/**
		 * Prints the message as it is, with no prefix, and returns null rather than the text.
		 */
		EXCEPTION {
			@Override
			public String log(String message) {
				if (isEnabled() && getLevel() <= ordinal()) {
					Log.e("PDC", message);
				}
				
				return null;
			}
		};
		
		public static String prefix(boolean isOpenSeparator) {
			return callerTag(isOpenSeparator);
		}
		
		/**
		 * With stack traces disabled the prefix is empty, so DEBUG through ERROR print the bare
		 * message.
		 */
		public static String callerTag(boolean isOpenSeperator) {
			if ( !isStackTraceEnabled()) {
				return "";
			}
			
			StackTraceElement[] traces = Thread.currentThread().getStackTrace();
			StringBuffer buf = new StringBuffer();

			if (traces.length >= 4) {
				// The frame index is fixed, so which caller gets named depends on the exact call
				// chain. Calling log or prefix directly, instead of through the Logger2 methods,
				// names a different frame.
				String trace = traces[6].toString();
				// Cuts off the package and class, so "app.pedestrian.Foo.run(Foo.java:12)" becomes
				// "run(Foo.java:12)".
				int start = trace.lastIndexOf('.', trace.indexOf('(')) + 1;
				buf.append(trace.substring(start));
			}
			if (isOpenSeperator) {
				buf.append(" - ");
			}
			
			return buf.toString();
		}
		
		
		public abstract String log(String message);
	}
}
