/*
 * Presents a SequenceParser as a Joda DateTimeParser, forwarding both parse entry points and the
 * length estimate to the wrapped parser. Together with ParserAdapter it forms a two-way bridge;
 * wrap unwraps instead of nesting, so a round trip returns the original object.
 */
package joda.format.bridge;

import org.joda.time.format.DateTimeParser;
import org.joda.time.format.DateTimeParserBucket;

public class
	ParserBridge
	implements DateTimeParser, SequenceParser
{
	public final SequenceParser wrapped;

	public ParserBridge(SequenceParser wrapped) {
		this.wrapped = wrapped;
	}

	public static DateTimeParser wrap(SequenceParser sequence)
	{
		// Unwrapping an adapter hands back its original parser; for example,
		// ParserBridge.wrap(ParserAdapter.wrap(p)) returns p.
		if( sequence instanceof ParserAdapter ) return ((ParserAdapter)sequence).parser;
		// Covers a ParserBridge itself, which is both types.
		if( sequence instanceof DateTimeParser ) return (DateTimeParser)sequence;
		if( sequence == null ) return null;
		return new ParserBridge(sequence);
	}

		/* DateTimeParser overrides. */

	@Override
	public int estimateParsedLength()
	{
		return wrapped.estimateParsedLength();
	}

	@Override
	public int parseInto(DateTimeParserBucket bucket, String sequence, int i)
	{
		return wrapped.parseSequence(bucket, sequence, i);
	}

		/* SequenceParser overrides. */

	@Override
	public int parseSequence(DateTimeParserBucket bucket, CharSequence sequence, int i)
	{
		return wrapped.parseSequence(bucket, sequence, i);
	}

		/* Object overrides. */
	
	@Override
	public boolean equals(Object obj)
	{
		if( obj == this ) return true;
		if( obj instanceof ParserBridge ) {
			ParserBridge that = (ParserBridge)obj;
			// Equality follows the wrapped parser, so two bridges over equal parsers compare
			// equal.
			return this.wrapped.equals(that.wrapped);
		}
		return false;
	}

	// Equal bridges hash alike, as equals asks.
	@Override
	public int hashCode()
	{
		return wrapped.hashCode();
	}
}
