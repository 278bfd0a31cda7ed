/*
 * Wraps a StringBuilder so that appends chain from a static factory.
 */
package elvilia;

/**
 * A chained StringBuilder: StrBuilder.of("a").append(b).toString().
 */
public final class StrBuilder {
	private final StringBuilder builder;

	private StrBuilder(String start) {
		// A null start throws NullPointerException, as StringBuilder(String) does.
		builder = new StringBuilder(start);
	}

	public static StrBuilder of(String start) {
		return new StrBuilder(start);
	}

	public StrBuilder append(Object value) {
		// Uses StringBuilder.append(Object), so a null value appends "null".
		builder.append(value);
		return this;
	}

	@Override
	public String toString() {
		return builder.toString();
	}
}
